package com.nornetor.ivepos;

/** The history filter dialog's OpenTime field: Inventory_Indent_History_Pickers_OpenTime on the dialog's history screen. */
class Inventory_Indent_History$7$4 extends Inventory_Indent_History_Pickers_OpenTime {
    Inventory_Indent_History$7$4(Inventory_Indent_History$7 filterListener) {
        // New pickers on the filter listener's screen and cursor, for this field.
        super(new Inventory_Indent_History_Pickers(filterListener.history, filterListener.cursor));
    }
}
