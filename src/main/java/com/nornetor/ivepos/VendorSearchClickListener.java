/*
 * Opens a searchable list of vendors and, when one is tapped, copies its details into the vendor
 * dialog's views. The list comes from history.getTableValuesall and is filtered as the user types.
 * A tap turns the list text into a key by removing " - ", then scans every Vendor_details row for
 * one whose columns 1 and 2, joined, equal that key. A matching row fills the name view and the
 * four detail views and makes the vendor info layout visible.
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

class VendorSearchClickListener implements View.OnClickListener {

    final VendorDialogHandler this$1;

    /**
     * val$pv1 gets the matched row's column 1; val$vv1 to val$vv4 get columns 2 to 5, and
     * val$vendor_info is made visible once any row matches.
     */
    final TextView val$pv1;
    final LinearLayout val$vendor_info;
    final TextView val$vv1;
    final TextView val$vv2;
    final TextView val$vv3;
    final TextView val$vv4;

    VendorSearchClickListener(VendorDialogHandler thistype, TextView textview, TextView textview1, TextView textview2, TextView textview3, TextView textview4, LinearLayout linearlayout) {
        this$1 = thistype;
        val$pv1 = textview;
        val$vv1 = textview1;
        val$vv2 = textview2;
        val$vv3 = textview3;
        val$vv4 = textview4;
        val$vendor_info = linearlayout;
    }

    public void onClick(View view) {
        final Dialog dialog1 = new Dialog(this$1.outer1.history, R.style.notitle);
        // With SOFT_INPUT_STATE_ALWAYS_HIDDEN the keyboard stays hidden
        // until the search box is tapped.
        dialog1.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog1.setContentView(R.layout.dialog_vendor_list);
        final ListView lv = dialog1.findViewById(R.id.listView5);
        ArrayList arraylist = this$1.outer1.history.getTableValuesall();
        final ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this$1.outer1.history, R.layout.spinner_row, arraylist);
        lv.setAdapter(arrayAdapter);
        ((EditText) dialog1.findViewById(R.id.searchView)).addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable editable) {
            }


            public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
            }


            public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
                // Each keystroke refilters the adapter with the whole current text, using
                // ArrayAdapter's own filter, which runs asynchronously.
                arrayAdapter.getFilter().filter(charsequence.toString());
            }
        });
        ((LinearLayout) dialog1.findViewById(R.id.custombar_return_wrapper)).setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View view) {
                dialog1.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialog1.dismiss();
            }
        });
        lv.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView adapterview, View view, int i, long l) {
                // list entries hold the vendor name and phone number joined by " - "
                String s = lv.getItemAtPosition(i).toString();
                // For example, an entry "Name - 123" becomes "Name123", which is compared with
                // column 1 plus column 2 of each row; an entry without " - " is compared as it
                // stands.
                if (s.toString().contains(" - "))
                    s = s.replace(" - ", "");
                Cursor cursor = this$1.outer1.history.db.rawQuery("SELECT * FROM Vendor_details", null);
                String s1;
                if (cursor.moveToFirst()) {
                    // Every row is checked and the loop has no break, so if several rows join to
                    // the same key, the last one's value stays in val$pv1.
                    do {
                        s1 = cursor.getString(1);
                        if ((s1 + cursor.getString(2)).toString().equals(s))
                            val$pv1.setText(s1);
                    } while (cursor.moveToNext());
                }
                // The list dialog is dismissed before the detail pass; the views filled next
                // belong to the vendor dialog, not to this one.
                dialog1.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialog1.dismiss();
                Cursor cursor1 = this$1.outer1.history.db.rawQuery("SELECT * FROM Vendor_details", null);
                if (cursor1.moveToFirst()) {
                    do {
                        String s2 = cursor1.getString(1);
                        String s3 = cursor1.getString(2);
                        String s4 = cursor1.getString(3);
                        String s5 = cursor1.getString(4);
                        String s6 = cursor1.getString(5);
                        // Uses the same match rule as the first pass; if no row matches, the
                        // detail views keep their old text and val$vendor_info keeps its current
                        // visibility.
                        if ((s2 + s3).toString().equals(s)) {
                            val$vv1.setText(s3);
                            val$vv2.setText(s4);
                            val$vv3.setText(s5);
                            val$vv4.setText(s6);
                            val$vendor_info.setVisibility(View.VISIBLE);
                        }
                    } while (cursor1.moveToNext());
                }
            }
        });
        dialog1.show();
    }
}
