/*
 * Manages the vendor list of the indent screens. The activity opens the app database, binds every
 * Vendor_details row to a two-line list, and on a tap starts the vendor history screen with that
 * row's name and phone. The add dialog checks that name and phone are filled and rejects a phone
 * already stored. It then inserts through the sync content provider and rebuilds the list from a
 * fresh query.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.nornetor.ivepos.syncapp.StubProviderApp;

/**
 * Vendors of item indents (Vendor_details): lists them, opens a vendor's indents
 * (Inventory_Indent_Vendor_History) and adds new vendors with the add-vendor dialog; name and
 * phone are required and a phone number may be entered only once.
 */
public class Inventory_Indent_Vendor_list extends AppCompatActivity {
    /**
     * Opened in onCreate and used for the list query and the duplicate-phone check; inserts go
     * through the content provider instead.
     */
    SQLiteDatabase db;
    ListView vendorList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inventory_indent_vendor_list);
        db = openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        vendorList = (ListView) findViewById(R.id.list);
        showVendors();
        findViewById(R.id.vendor_add).setOnClickListener(v -> addVendor());
        // The item at a position is the adapter's cursor moved to that row, so the name and phone
        // are read from the tapped vendor.
        vendorList.setOnItemClickListener((parent, view, position, id) -> {
            Cursor vendor = (Cursor) parent.getItemAtPosition(position);
            startActivity(new Intent(this, Inventory_Indent_Vendor_History.class)
                    .putExtra("vendor_name", vendor.getString(vendor.getColumnIndex("vendor_name")))
                    .putExtra("vendor_phoneno", vendor.getString(vendor.getColumnIndex("vendor_phoneno"))));
        });
    }

    void showVendors() {
        Cursor cursor = db.rawQuery("SELECT * FROM Vendor_details", null);
        // SimpleCursorAdapter needs an _id column, so Vendor_details must supply one through
        // SELECT *. Each call builds a new adapter over a new cursor, which is how a newly added
        // vendor appears.
        vendorList.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, cursor,
                new String[]{"vendor_name", "vendor_phoneno"}, new int[]{android.R.id.text1, android.R.id.text2}, 0));
    }

    void addVendor() {
        Dialog dialog = new Dialog(this, R.style.timepicker_date_dialog);
        dialog.setContentView(R.layout.dialog_inventory_intent_add_vendor);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.findViewById(R.id.canceledit).setOnClickListener(v -> dialog.dismiss());
        EditText name = (EditText) dialog.findViewById(R.id.nameedit);
        EditText phone = (EditText) dialog.findViewById(R.id.phonenoedit);
        TextInputLayout nameLayout = (TextInputLayout) dialog.findViewById(R.id.nameedit_layout);
        TextInputLayout phoneLayout = (TextInputLayout) dialog.findViewById(R.id.phonenoedit_layout);
        dialog.findViewById(R.id.okedit).setOnClickListener(v -> {
            // Both errors are set before the check, so an empty name and an empty phone are
            // flagged together; a field holding only spaces counts as filled.
            nameLayout.setError(name.getText().toString().equals("") ? "Enter name" : null);
            phoneLayout.setError(phone.getText().toString().equals("") ? "Enter Phone no." : null);
            if (name.getText().toString().equals("") || phone.getText().toString().equals("")) {
                return;
            }
            // The phone match is exact text, so the same number typed with a space or a prefix
            // passes as new.
            Cursor cursor = db.rawQuery("SELECT * FROM Vendor_details WHERE vendor_phoneno = ?", new String[]{phone.getText().toString()});
            boolean exists = cursor.moveToFirst();
            cursor.close();
            if (exists) {
                phoneLayout.setError("Phone no. already entered");
                return;
            }
            ContentValues values = new ContentValues();
            values.put("vendor_name", name.getText().toString());
            values.put("vendor_phoneno", phone.getText().toString());
            values.put("vendor_email", ((EditText) dialog.findViewById(R.id.emailidedit)).getText().toString());
            values.put("vendor_address", ((EditText) dialog.findViewById(R.id.addressedit)).getText().toString());
            values.put("vendor_gst", ((EditText) dialog.findViewById(R.id.gsttinedit)).getText().toString());
            // The row goes in through the provider at CONTENT_URI plus Vendor_details, and the
            // change is announced on the returned uri so observers of that row hear of it.
            Uri inserted = getContentResolver().insert(Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Vendor_details"), values);
            getContentResolver().notifyChange(inserted, null);
            dialog.dismiss();
            // Rebuilding after dismiss picks up the inserted row from the database.
            showVendors();
        });
    }
}
