package com.nornetor.ivepos;

import android.app.Dialog;
import android.widget.EditText;

/** Save button of the vendor history's payment dialog: Inventory_Indent_Vendor_History_PayListener. */
class Inventory_Indent_Vendor_History$6$3$4 extends Inventory_Indent_Vendor_History_PayListener {
    Inventory_Indent_Vendor_History$6$3$4(Inventory_Indent_Vendor_History$6$3 pay, EditText amount, Dialog dialog) {
        // The pay dialog object wraps the whole payment dialog, pay. The amount field and the
        // dialog go to the superclass.
        super(new Inventory_Indent_Vendor_History_PayDialog(pay), amount, dialog);
    }
}
