package com.nornetor.ivepos;

import android.app.Dialog;

/** The indent date field of the vendor history's indent edit dialog: FirstDateClickListener. */
class Inventory_Indent_Vendor_History$6$2$3 extends FirstDateClickListener {
    Inventory_Indent_Vendor_History$6$2$3(Inventory_Indent_Vendor_History$6$2 edit, Dialog dialog) {
        // A new VendorDialogHandler is built from edit.this$1 for each instance. The dialog is
        // passed on as given.
        super(new VendorDialogHandler(edit.this$1), dialog);
    }
}
