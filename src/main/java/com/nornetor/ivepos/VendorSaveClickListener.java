/*
 * Saves a new vendor from the add dialog's fields once the name and phone are filled and the phone
 * number is not already in Vendor_details. A duplicate phone number shows an error on the phone
 * field and keeps the dialog open. A successful save inserts the row through the app's content
 * provider, notifies observers with the new row's URI and dismisses the dialog.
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

class VendorSaveClickListener implements View.OnClickListener {

    final EditText nameV;
    final TextInputLayout nameLayout;
    final TextInputLayout phoneLayout;
    final EditText phoneV;
    final EditText emailV;
    final EditText addressV;
    final EditText gstV;
    final Dialog dialog;
    final VendorAddHandler this$1;

    VendorSaveClickListener(VendorAddHandler thistype, EditText edittext, EditText edittext1, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, EditText edittext2, EditText edittext3, EditText edittext4, Dialog dialog)
    {
        this$1 = thistype;
        nameV = edittext;
        phoneV = edittext1;
        nameLayout = textInputLayout;
        phoneLayout = textInputLayout2;
        emailV = edittext2;
        addressV = edittext3;
        gstV = edittext4;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        // Both name and phone must be non-empty; email, address and GST may be empty and are then
        // stored as empty strings.
        if(!nameV.getText().toString().equals("") && !phoneV.getText().toString().equals(""))
        {
            String s = "SELECT * FROM Vendor_details WHERE vendor_phoneno = ?";
            // The phone number acts as the uniqueness key: any existing row with the same
            // vendor_phoneno blocks the save.
            Cursor cursor = this$1.outer2.outer1.history.db.rawQuery(s, new String[]{phoneV.getText().toString()});
            if(cursor.moveToFirst())
            {
                phoneLayout.setError("Phone no. already entered");
            } else
            {
                ContentValues contentvalues = new ContentValues();
                contentvalues.put("vendor_name", nameV.getText().toString());
                contentvalues.put("vendor_phoneno", phoneV.getText().toString());
                contentvalues.put("vendor_email", emailV.getText().toString());
                contentvalues.put("vendor_address", addressV.getText().toString());
                contentvalues.put("vendor_gst", gstV.getText().toString());
                // The insert goes through StubProviderApp.CONTENT_URI with the table name
                // appended, not through the db handle queried above. The returned URI is stored in
                // history and then used for the change notification.
                this$1.outer2.outer1.history.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Vendor_details");
                this$1.outer2.outer1.history.insertedUri = this$1.outer2.outer1.history.getContentResolver().insert(this$1.outer2.outer1.history.tableUri, contentvalues);
                this$1.outer2.outer1.history.getContentResolver().notifyChange(this$1.outer2.outer1.history.insertedUri, null);
                dialog.dismiss();
            }
        } else
        {
            // The two checks run independently, so when both fields are empty both layouts show an
            // error at once.
            if(nameV.getText().toString().equals(""))
            {
                nameLayout.setError("Enter name");
            }
            if(phoneV.getText().toString().equals(""))
            {
                phoneLayout.setError("Enter Phone no.");
            }
        }
    }
}
