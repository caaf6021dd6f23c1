/*
 * Lets the user pick a vendor from a searchable list dialog and copies that vendor's stored
 * details into the given views. The click handler builds the dialog from the list returned by
 * getTableValuesall on the object reached through this$2.this$1.this$0, which also supplies the
 * Context and the db handle. Typing in the search box narrows the list. Tapping a row turns its
 * text into a name-plus-phone key, scans Vendor_details twice for rows whose columns 1 and 2 join
 * to that key, fills the views and reveals the details layout.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

class Inventory_Indent_History$6$2$2
        implements View.OnClickListener {
    /**
     * Enclosing listener; the chain this$2.this$1.this$0 is how this class reaches the context,
     * the db handle and the vendor list.
     */
    final Inventory_Indent_History$6$2 this$2;
    /**
     * The views from here down are filled in place when a row matches. This class never clears
     * them, so a pick with no match leaves the earlier vendor's values showing.
     */
    final TextView v_name;
    final TextView v_phoneno;
    final TextView v_email;
    final TextView v_address;
    final TextView v_gst;
    final LinearLayout linearLayout_details;

    Inventory_Indent_History$6$2$2(final Inventory_Indent_History$6$2 this$2, final TextView val$v_name, final TextView val$v_phoneno, final TextView val$v_email, final TextView val$v_address, final TextView val$v_gst, final LinearLayout val$linearLayout_details) {
        this.this$2 = this$2;
        this.v_name = val$v_name;
        this.v_phoneno = val$v_phoneno;
        this.v_email = val$v_email;
        this.v_address = val$v_address;
        this.v_gst = val$v_gst;
        this.linearLayout_details = val$linearLayout_details;
    }

    @Override
    public void onClick(View view) {
        final Dialog dialog = new Dialog(this$2.this$1.this$0, R.style.notitle);
        // Keeps the soft keyboard hidden when the dialog opens, until the user taps the search
        // box.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.setContentView(R.layout.dialog_vendor_list);
        final ListView lv = (ListView) dialog.findViewById(R.id.listView5);
        final ArrayList list = this$2.this$1.this$0.getTableValuesall();
        // The adapter shows each element's toString text, and its filter, driven below, decides
        // which of those elements the ListView displays.
        final ArrayAdapter arr = new ArrayAdapter(this$2.this$1.this$0, R.layout.spinner_row, list);
        lv.setAdapter(arr);
        ((EditText) dialog.findViewById(R.id.searchView)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each keystroke. ArrayAdapter filters asynchronously and keeps items
                // whose text, or a space-separated word in it, starts with the typed prefix,
                // ignoring case.
                arr.getFilter().filter(s.toString());
            }
        });
        ((LinearLayout) dialog.findViewById(R.id.custombar_return_wrapper)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialog.dismiss();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // getItemAtPosition reads through the adapter, so after filtering the position
                // maps to the item shown in the filtered list, not its index in the full list.
                String selectedItem = lv.getItemAtPosition(position).toString();
                String itemText = selectedItem.toString();
                boolean hasSeparator = itemText.contains(" - ");
                if (hasSeparator == true) {
                    // Removing the separator builds the lookup key: an item "A - 12" becomes
                    // "A12", which equals the key built below from name "A" in column 1 and phone
                    // "12" in column 2.
                    selectedItem = selectedItem.replace(" - ", "");
                }
                // The first pass sets only the name. Every row is scanned, so if several rows give
                // the same key, the last one wins.
                Cursor cursor = this$2.this$1.this$0.db.rawQuery("SELECT * FROM Vendor_details", null);
                if (cursor.moveToFirst()) {
                    do {
                        String vendorName = cursor.getString(1);
                        StringBuilder key = new StringBuilder().append(vendorName).append(cursor.getString(2));
                        if (key.toString().equals(selectedItem)) {
                            v_name.setText(vendorName);
                        }
                    } while (cursor.moveToNext());
                }
                // Dismissing here does not end this handler; the second pass below still runs and
                // fills the remaining fields.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialog.dismiss();
                Cursor detailsCursor = this$2.this$1.this$0.db.rawQuery("SELECT * FROM Vendor_details", null);
                if (detailsCursor.moveToFirst()) {
                    do {
                        String vendorName = detailsCursor.getString(1);
                        String phoneNo = detailsCursor.getString(2);
                        String email = detailsCursor.getString(3);
                        String address = detailsCursor.getString(4);
                        // Columns are read by position, so this code depends on Vendor_details
                        // keeping name, phone, email, address and GST in columns 1 to 5, in that
                        // order.
                        String gst = detailsCursor.getString(5);
                        StringBuilder key = new StringBuilder().append(vendorName).append(phoneNo);
                        if (key.toString().equals(selectedItem)) {
                            v_phoneno.setText(phoneNo);
                            v_email.setText(email);
                            v_address.setText(address);
                            v_gst.setText(gst);
                            // The details block is shown only when a row
                            // matched.
                            linearLayout_details.setVisibility(View.VISIBLE);
                        }
                    } while (detailsCursor.moveToNext());
                }
            }
        });
        dialog.show();
    }
}
