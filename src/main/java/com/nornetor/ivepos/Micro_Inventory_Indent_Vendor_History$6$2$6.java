/*
 * Opens the shared add-vendor layout over the vendor history's indent edit dialog. It passes the
 * input fields, their error layouts and the dialog itself to the OK handler, which runs the checks
 * and the insert and can close the dialog.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Adds a vendor from the indent edit dialog; OK (Micro_Inventory_Indent_Vendor_History$6$2$6$4)
 * checks and saves it.
 */
class Micro_Inventory_Indent_Vendor_History$6$2$6 implements View.OnClickListener {
    /** the indent row's handler; outer.outer is the activity */
    final Micro_Inventory_Indent_Vendor_History$6 outer;

    Micro_Inventory_Indent_Vendor_History$6$2$6(Micro_Inventory_Indent_Vendor_History$6 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        // The dialog's context is outer.history, the vendor history activity. The cancel button
        // only dismisses and saves nothing.
        Dialog dialog = new Dialog(outer.history, R.style.timepicker_date_dialog);
        dialog.setContentView(R.layout.dialog_inventory_intent_add_vendor);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.findViewById(R.id.canceledit).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.okedit).setOnClickListener(new Micro_Inventory_Indent_Vendor_History$6$2$6$4(this,
                (EditText) dialog.findViewById(R.id.nameedit), (EditText) dialog.findViewById(R.id.phonenoedit),
                (TextInputLayout) dialog.findViewById(R.id.nameedit_layout), (TextInputLayout) dialog.findViewById(R.id.phonenoedit_layout),
                (EditText) dialog.findViewById(R.id.emailidedit), (EditText) dialog.findViewById(R.id.addressedit),
                (EditText) dialog.findViewById(R.id.gsttinedit), dialog));
    }
}
