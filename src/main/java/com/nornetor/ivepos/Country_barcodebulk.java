package com.nornetor.ivepos;

/**
 * One row of the checkable list shown by MyAdapter: a name and whether it is ticked.
 */
public class Country_barcodebulk {
    private final String name;
    /**
     * Starts false, so every row begins unticked; only setSelected changes it.
     */
    private boolean selected;

    public Country_barcodebulk(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
