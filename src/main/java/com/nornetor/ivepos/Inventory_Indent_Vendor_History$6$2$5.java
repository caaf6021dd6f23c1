package com.nornetor.ivepos;

/** The time field of the vendor history's indent edit dialog: OpenTimeClickListener. */
class Inventory_Indent_Vendor_History$6$2$5 extends OpenTimeClickListener {
    Inventory_Indent_Vendor_History$6$2$5(Inventory_Indent_Vendor_History$6$2 edit) {
        // Only the handler is passed here. Unlike the two date fields, no dialog goes to the
        // superclass.
        super(new VendorDialogHandler(edit.this$1));
    }
}
