/*
 * Opens the add-vendor dialog from the bill dialog and handles its OK. OK checks the two required
 * fields, then looks for an existing Vendor_details_micro row with the same phone. Only when none
 * is found does it insert the vendor through the app's content provider and close the dialog. On
 * any failed check the dialog stays open with the error shown on the field.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.android.material.textfield.TextInputLayout;
import com.nornetor.ivepos.syncapp.StubProviderApp;

/**
 * Adds a vendor (Vendor_details_micro) from the indent bill dialog; name and phone are required and
 * a phone number already entered is refused.
 */
class Micro_Inventory_Indent_Processing$4$9 implements View.OnClickListener {
    final Micro_Inventory_Indent_Processing$4 this$1;

    Micro_Inventory_Indent_Processing$4$9(Micro_Inventory_Indent_Processing$4 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onClick(View view) {
        Micro_Inventory_Indent_Processing activity = this.this$1.this$0;
        Dialog vendorDialog = new Dialog(activity, R.style.timepicker_date_dialog);
        vendorDialog.setContentView(R.layout.dialog_inventory_intent_add_vendor);
        // Lets the soft keyboard resize the dialog so the lower fields stay reachable while
        // typing.
        vendorDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        vendorDialog.setCanceledOnTouchOutside(false);
        vendorDialog.show();
        ((ImageButton) vendorDialog.findViewById(R.id.canceledit)).setOnClickListener(v -> vendorDialog.dismiss());
        EditText nameEdit = (EditText) vendorDialog.findViewById(R.id.nameedit);
        EditText phoneEdit = (EditText) vendorDialog.findViewById(R.id.phonenoedit);
        EditText emailEdit = (EditText) vendorDialog.findViewById(R.id.emailidedit);
        EditText addressEdit = (EditText) vendorDialog.findViewById(R.id.addressedit);
        EditText gstinEdit = (EditText) vendorDialog.findViewById(R.id.gsttinedit);
        TextInputLayout nameLayout = (TextInputLayout) vendorDialog.findViewById(R.id.nameedit_layout);
        TextInputLayout phoneLayout = (TextInputLayout) vendorDialog.findViewById(R.id.phonenoedit_layout);
        ((ImageButton) vendorDialog.findViewById(R.id.okedit)).setOnClickListener(v -> {
            // Both checks run before returning, so an empty name and an empty phone are flagged
            // together.
            if (nameEdit.getText().toString().equals("")) {
                nameLayout.setError("Enter name");
            }
            if (phoneEdit.getText().toString().equals("")) {
                phoneLayout.setError("Enter Phone no.");
            }
            if (nameEdit.getText().toString().equals("") || phoneEdit.getText().toString().equals("")) {
                return;
            }
            // Duplicates are judged on the phone text alone, as typed, so the same name with a new
            // number is accepted.
            Cursor cursor = activity.db.rawQuery("SELECT * FROM Vendor_details_micro WHERE vendor_phoneno = ?", new String[]{phoneEdit.getText().toString()});
            boolean known = cursor.moveToFirst();
            // Closed before branching, so the cursor is released on both paths.
            cursor.close();
            if (known) {
                phoneLayout.setError("Phone no. already entered");
                return;
            }
            // Email, address and GSTIN are optional and are stored as entered, possibly empty.
            ContentValues values = new ContentValues();
            values.put("vendor_name", nameEdit.getText().toString());
            values.put("vendor_phoneno", phoneEdit.getText().toString());
            values.put("vendor_email", emailEdit.getText().toString());
            values.put("vendor_address", addressEdit.getText().toString());
            values.put("vendor_gst", gstinEdit.getText().toString());
            Uri inserted = activity.getContentResolver().insert(Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Vendor_details_micro"), values);
            // Observers of the inserted row's URI are notified of the change.
            activity.getContentResolver().notifyChange(inserted, null);
            vendorDialog.dismiss();
        });
    }
}
