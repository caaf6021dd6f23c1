package com.nornetor.ivepos;

import android.app.Dialog;

/** The history filter dialog's FromDate field: Inventory_Indent_History_Pickers_FromDate on the dialog's history screen. */
class Inventory_Indent_History$7$2 extends Inventory_Indent_History_Pickers_FromDate {
    Inventory_Indent_History$7$2(Inventory_Indent_History$7 filterListener, Dialog dialog) {
        // A new pickers object on the filter listener's screen and cursor, made for this field.
        super(new Inventory_Indent_History_Pickers(filterListener.history, filterListener.cursor), dialog);
    }
}
