/*
 * Wraps the edit dialog's activity (edit.this$1) in a VendorDialogHandler and passes it, with the
 * dialog's vendor views and details layout, to VendorSearchClickListener; the class adds nothing
 * else.
 */
package com.nornetor.ivepos;

import android.widget.LinearLayout;
import android.widget.TextView;

/** Vendor field of the vendor history's indent edit dialog: VendorSearchClickListener. */
class Inventory_Indent_Vendor_History$6$2$2 extends VendorSearchClickListener {
    Inventory_Indent_Vendor_History$6$2$2(Inventory_Indent_Vendor_History$6$2 edit, TextView name, TextView phone, TextView email, TextView address,
                                          TextView gstin, LinearLayout details) {
        super(new VendorDialogHandler(edit.this$1), name, phone, email, address, gstin, details);
    }
}
