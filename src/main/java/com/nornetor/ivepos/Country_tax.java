package com.nornetor.ivepos;

/** One tax of the default-tax list: its name and whether it is ticked. */
public class Country_tax {
    private final String name;
    private boolean selected;

    public Country_tax(String name) {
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

    /**
     * Views that render items by toString show the tax name.
     */
    @Override
    public String toString() {
        return name;
    }
}
