package com.nornetor.ivepos;

import android.app.Dialog;

/** The due date field of the vendor history's indent edit dialog: SecondDateClickListener. */
class Inventory_Indent_Vendor_History$6$2$4 extends SecondDateClickListener {
    Inventory_Indent_Vendor_History$6$2$4(Inventory_Indent_Vendor_History$6$2 edit, Dialog dialog) {
        // Same wiring as the indent date field: a fresh VendorDialogHandler from edit.this$1, plus
        // the dialog.
        super(new VendorDialogHandler(edit.this$1), dialog);
    }
}
