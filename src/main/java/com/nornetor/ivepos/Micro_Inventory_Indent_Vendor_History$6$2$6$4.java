/*
 * Validates the add-vendor dialog's fields and saves a new vendor. Name and phone are required,
 * and an empty one gets an error on its TextInputLayout. If a Vendor_details_micro row already has
 * the phone number, a duplicate error is shown instead. Otherwise all five fields are inserted
 * through the content resolver and the dialog closes.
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

class Micro_Inventory_Indent_Vendor_History$6$2$6$4 implements View.OnClickListener {

	public void onClick(View v) {

		// Both inner checks run, so an empty name and an empty phone each show their own error at
		// the same time.
		if (vendor_name.getText().toString().equals("") || vendor_phone_no.getText().toString().equals("")) {
			if (vendor_name.getText().toString().equals("")) {
				vendor_name_layout.setError("Enter name");
			}
			if (vendor_phone_no.getText().toString().equals("")) {
				vendor_phone_layout.setError("Enter Phone no.");
			}

		} else {
			// The duplicate test matches the exact phone text only; a repeated name with a
			// different phone passes.
			Cursor ct = outer.outer.outer.db.rawQuery("SELECT * FROM Vendor_details_micro WHERE vendor_phoneno = ?", new String[]{vendor_phone_no.getText().toString()});
			if (ct.moveToFirst()) {
				// The dialog stays open so the user can change the number and try again.
				vendor_phone_layout.setError("Phone no. already entered");
			} else {
				ContentValues values = new ContentValues();

				values.put("vendor_name", vendor_name.getText().toString());
				values.put("vendor_phoneno", vendor_phone_no.getText().toString());
				values.put("vendor_email", vendor_email.getText().toString());
				values.put("vendor_address", vendor_address.getText().toString());
				values.put("vendor_gst", vendor_gst.getText().toString());


				// The insert goes through StubProviderApp rather than the local db handle, and the
				// returned row URI is kept in the activity's insertedUri.
				outer.outer.outer.vendorTableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Vendor_details_micro");
				outer.outer.outer.insertedUri = outer.outer.outer.getContentResolver().insert(outer.outer.outer.vendorTableUri, values);
				// Observers registered on the returned row URI are told the data changed.
				outer.outer.outer.getContentResolver().notifyChange(outer.outer.outer.insertedUri, null);

				// Reached only after the insert; on every validation error the dialog remains
				// open.
				dialog.dismiss();
			}

		}
	}

	/**
	 * Input views and their layouts from the add-vendor dialog, supplied by the constructor and
	 * read on each click.
	 */
	final EditText vendor_name;
    final EditText vendor_phone_no;
    final TextInputLayout vendor_name_layout;
    final TextInputLayout vendor_phone_layout;
    final EditText vendor_email;
    final EditText vendor_address;
    final EditText vendor_gst;
    final Dialog dialog;

	Micro_Inventory_Indent_Vendor_History$6$2$6$4(Micro_Inventory_Indent_Vendor_History$6$2$6 parent, EditText vendor_name, EditText vendor_phone_no, TextInputLayout vendor_name_layout, TextInputLayout vendor_phone_layout, EditText vendor_email, EditText vendor_address, EditText vendor_gst, Dialog dialog) {
		super();
		this.outer= parent;
		this.vendor_name=vendor_name;
		this.vendor_phone_no=vendor_phone_no;
		this.vendor_name_layout=vendor_name_layout;
		this.vendor_phone_layout=vendor_phone_layout;
		this.vendor_email=vendor_email;
		this.vendor_address=vendor_address;
		this.vendor_gst=vendor_gst;
		this.dialog=dialog;
	}
    final Micro_Inventory_Indent_Vendor_History$6$2$6 outer;
}
