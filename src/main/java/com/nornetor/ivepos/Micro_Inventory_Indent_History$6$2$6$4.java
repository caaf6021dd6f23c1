/*
 * Saves a new vendor from the add-vendor dialog once the name and phone pass their checks. An
 * empty name or phone sets an error on the matching input wrapper, and a phone already in
 * Vendor_details_micro sets a duplicate error instead. Otherwise the five entered fields become
 * one row, inserted through the content resolver at the table's URI under
 * StubProviderApp.CONTENT_URI. A change is then signalled on the returned URI and the dialog
 * closes.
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

class Micro_Inventory_Indent_History$6$2$6$4
        implements View.OnClickListener
{

    final Micro_Inventory_Indent_History$6$2$6 this$3;
    final EditText val$AEDvendor;
    final EditText val$AEDvendor_Email;
    final EditText val$AEDvendor_Gst;
    final EditText val$AEDvendor_address;
    final EditText val$AEDvendor_phone;
    final TextInputLayout val$addvendor_name_wrapper;
    final TextInputLayout val$addvendor_phno_wrapper;
    final Dialog val$dialog;

    Micro_Inventory_Indent_History$6$2$6$4(Micro_Inventory_Indent_History$6$2$6 outer, EditText edittext, EditText edittext1, TextInputLayout textinputlayout, TextInputLayout textinputlayout1, EditText edittext2, EditText edittext3, 
            EditText edittext4, Dialog dialog)
    {
        this$3 = outer;
        val$AEDvendor = edittext;
        val$AEDvendor_phone = edittext1;
        val$addvendor_name_wrapper = textinputlayout;
        val$addvendor_phno_wrapper = textinputlayout1;
        val$AEDvendor_Email = edittext2;
        val$AEDvendor_address = edittext3;
        val$AEDvendor_Gst = edittext4;
        val$dialog = dialog;
    }

    public void onClick(View view)
    {
        // The two checks below run independently, so if both name and phone are empty, both
        // wrappers show an error on the same tap.
        if (val$AEDvendor.getText().toString().equals("") || val$AEDvendor_phone.getText().toString().equals(""))
        {
            if (val$AEDvendor.getText().toString().equals(""))
            {
                val$addvendor_name_wrapper.setError("Enter name");
            }
            if (val$AEDvendor_phone.getText().toString().equals(""))
            {
                val$addvendor_phno_wrapper.setError("Enter Phone no.");
            }
        } else
        {
            // The phone number is the uniqueness key; it is bound as a parameter and compared
            // exactly, so "12345" and "12345 " count as different numbers.
            Cursor cursor = this$3.this$2.this$1.this$0.db.rawQuery("SELECT * FROM Vendor_details_micro WHERE vendor_phoneno = ?", new String[] { val$AEDvendor_phone.getText().toString() });
            if (cursor.moveToFirst())
            {
                val$addvendor_phno_wrapper.setError("Phone no. already entered");
            } else
            {
                ContentValues contentvalues = new ContentValues();
                contentvalues.put("vendor_name", val$AEDvendor.getText().toString());
                contentvalues.put("vendor_phoneno", val$AEDvendor_phone.getText().toString());
                // Email, address and GST are not checked, so empty text is stored as an empty
                // string.
                contentvalues.put("vendor_email", val$AEDvendor_Email.getText().toString());
                contentvalues.put("vendor_address", val$AEDvendor_address.getText().toString());
                contentvalues.put("vendor_gst", val$AEDvendor_Gst.getText().toString());
                this$3.this$2.this$1.this$0.vendorTableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Vendor_details_micro");
                // The row goes through the content provider rather than db directly, and the
                // returned row URI is kept on the activity as insertedUri.
                this$3.this$2.this$1.this$0.insertedUri = this$3.this$2.this$1.this$0.getContentResolver().insert(this$3.this$2.this$1.this$0.vendorTableUri, contentvalues);
                this$3.this$2.this$1.this$0.getContentResolver().notifyChange(this$3.this$2.this$1.this$0.insertedUri, null);
                // The dialog is dismissed only after a successful insert; every error path leaves
                // it open for correction.
                val$dialog.dismiss();
            }
        }
    }
}
