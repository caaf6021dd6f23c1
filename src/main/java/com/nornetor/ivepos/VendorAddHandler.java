package com.nornetor.ivepos;

/** The edit dialog (VendorDialogHandler) whose add-vendor dialog VendorSaveClickListener saves. */
class VendorAddHandler {
    /**
     * Set once in the constructor; the save listener reaches the edit dialog through it.
     */
    final VendorDialogHandler outer2;

    VendorAddHandler(VendorDialogHandler outer2) {
        this.outer2 = outer2;
    }
}
