/*
 * Chains a VendorAddHandler over a VendorDialogHandler for the activity reached through
 * add.this$2.this$1. It passes that chain, the add-vendor form's fields, their layouts and the
 * dialog to VendorSaveClickListener, and adds no behavior of its own.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/** Save button of the vendor history's add-vendor dialog: VendorSaveClickListener. */
class Inventory_Indent_Vendor_History$6$2$6$4 extends VendorSaveClickListener {
    Inventory_Indent_Vendor_History$6$2$6$4(Inventory_Indent_Vendor_History$6$2$6 add, EditText name, EditText phone, TextInputLayout nameLayout,
                                            TextInputLayout phoneLayout, EditText email, EditText address, EditText gstin, Dialog dialog) {
        super(new VendorAddHandler(new VendorDialogHandler(add.this$2.this$1)), name, phone, nameLayout, phoneLayout, email, address, gstin, dialog);
    }
}
