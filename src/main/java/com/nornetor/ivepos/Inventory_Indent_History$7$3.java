package com.nornetor.ivepos;

import android.app.Dialog;

/** The history filter dialog's ToDate field: Inventory_Indent_History_Pickers_ToDate on the dialog's history screen. */
class Inventory_Indent_History$7$3 extends Inventory_Indent_History_Pickers_ToDate {
    Inventory_Indent_History$7$3(Inventory_Indent_History$7 filterListener, Dialog dialog) {
        // A new pickers object on the filter listener's screen and cursor, made for this field.
        super(new Inventory_Indent_History_Pickers(filterListener.history, filterListener.cursor), dialog);
    }
}
