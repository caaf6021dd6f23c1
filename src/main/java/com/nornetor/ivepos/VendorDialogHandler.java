package com.nornetor.ivepos;

/** The vendor history row (Inventory_Indent_Vendor_History$6) that the indent edit dialog's vendor, date and time fields work on. */
class VendorDialogHandler {
    /**
     * Set once in the constructor; the dialog's fields write back through this row.
     */
    final Inventory_Indent_Vendor_History$6 outer1;

    VendorDialogHandler(Inventory_Indent_Vendor_History$6 outer1) {
        this.outer1 = outer1;
    }
}
