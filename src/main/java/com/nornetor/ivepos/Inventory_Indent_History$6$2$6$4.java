/*
 * Saves a new vendor from the add-vendor dialog after checking that name and phone are filled in
 * and that no Vendor_details row already has that phone number. A valid entry is inserted through
 * the app's content provider rather than the db handle. Observers of the returned Uri are then
 * notified and the dialog closes. Otherwise errors are set on the matching input layouts and the
 * dialog stays open.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.nornetor.ivepos.syncapp.StubProviderApp;

class Inventory_Indent_History$6$2$6$4
        implements View.OnClickListener {
    final Inventory_Indent_History$6$2$6 this$3;
    final EditText val$vendor_name;
    final EditText val$vendor_contact_no;
    final TextInputLayout val$vendor_name_layout;
    final TextInputLayout val$vendor_contact_layout;
    final EditText val$vendor_email;
    final EditText val$vendor_address;
    final EditText val$vendor_GST;
    final Dialog val$dialog_vendor_add;

    Inventory_Indent_History$6$2$6$4(Inventory_Indent_History$6$2$6 this$3, final EditText val$vendor_name, final EditText val$vendor_contact_no, final TextInputLayout val$vendor_name_layout, final TextInputLayout val$vendor_contact_layout, final EditText val$vendor_email, final EditText val$vendor_address, final EditText val$vendor_GST, final Dialog val$dialog_vendor_add) {
        this.this$3 = this$3;
        this.val$vendor_name = val$vendor_name;
        this.val$vendor_contact_no = val$vendor_contact_no;
        this.val$vendor_name_layout = val$vendor_name_layout;
        this.val$vendor_contact_layout = val$vendor_contact_layout;
        this.val$vendor_email = val$vendor_email;
        this.val$vendor_address = val$vendor_address;
        this.val$vendor_GST = val$vendor_GST;
        this.val$dialog_vendor_add = val$dialog_vendor_add;
    }

    @Override
    public void onClick(View view) {
        // Both fields are compared with the empty string after toString, so whitespace-only input
        // passes this check. Email, address and GST may be empty.
        if ((!val$vendor_name.getText().toString().equals("")) && (!val$vendor_contact_no.getText().toString().equals(""))) {
            // The phone is bound as a query argument. A match on any row means the number is
            // taken, while vendor names may repeat freely.
            Cursor cursor = this$3.this$2.this$1.this$0.db.rawQuery("SELECT * FROM Vendor_details WHERE vendor_phoneno = ?", new String[]{val$vendor_contact_no.getText().toString()});
            boolean exists = cursor.moveToFirst();
            if (exists == true) {
                // The dialog stays open on this path, so the user can change the number and tap
                // again.
                val$vendor_contact_layout.setError("Phone no. already entered");
            } else {
                ContentValues values = new ContentValues();
                values.put("vendor_name", val$vendor_name.getText().toString());
                values.put("vendor_phoneno", val$vendor_contact_no.getText().toString());
                values.put("vendor_email", val$vendor_email.getText().toString());
                values.put("vendor_address", val$vendor_address.getText().toString());
                values.put("vendor_gst", val$vendor_GST.getText().toString());
                // The target Uri is CONTENT_URI with Vendor_details appended as a path segment.
                this$3.this$2.this$1.this$0.unusedUriL = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Vendor_details");
                // The Uri returned by insert is kept on the shared object and used by notifyChange
                // on the next line.
                this$3.this$2.this$1.this$0.unusedUriM = this$3.this$2.this$1.this$0.getContentResolver().insert(this$3.this$2.this$1.this$0.unusedUriL, values);
                this$3.this$2.this$1.this$0.getContentResolver().notifyChange(this$3.this$2.this$1.this$0.unusedUriM, null);
                val$dialog_vendor_add.dismiss();
            }
        } else {
            // The two checks run independently, so when both fields are empty each layout shows
            // its own error at once.
            if (val$vendor_name.getText().toString().equals("")) {
                val$vendor_name_layout.setError("Enter name");
            }
            if (val$vendor_contact_no.getText().toString().equals("")) {
                val$vendor_contact_layout.setError("Enter Phone no.");
            }
        }
    }
}
