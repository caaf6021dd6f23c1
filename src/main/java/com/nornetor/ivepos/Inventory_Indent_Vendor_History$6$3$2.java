package com.nornetor.ivepos;

import android.app.Dialog;

/** Pay date field of the vendor history's payment dialog: DatePickerClickListener. */
class Inventory_Indent_Vendor_History$6$3$2 extends DatePickerClickListener {
    Inventory_Indent_Vendor_History$6$3$2(Inventory_Indent_Vendor_History$6$3 pay, Dialog dialog) {
        // The payment dialog's listener is wrapped in a new PopupFragment.ListenerImplDialog, and
        // the dialog is passed on.
        super(new Inventory_Indent_Vendor_History.PopupFragment.ListenerImplDialog(pay.listener), dialog);
    }
}
