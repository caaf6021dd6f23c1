/*
 * Opens a searchable vendor picker and copies the chosen vendor's details into the six views
 * captured from the enclosing screen. The list comes from the owning activity's
 * getTableValuesall(). The search box narrows it through the adapter's filter, and the return bar
 * only closes the dialog. Picking an entry turns its text into a key and scans
 * Vendor_details_micro twice against name plus phone. The first pass fills the name; the second
 * fills phone, email, address and GST and shows the address block.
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

/**
 * Keeps only the target views; each click builds a fresh dialog and adapter, so no list or filter
 * state carries over between clicks.
 */
class Micro_Inventory_Indent_History$6$2$2
        implements View.OnClickListener
{
    final Micro_Inventory_Indent_History$6$2 this$2;
    final TextView val$addr;
    final LinearLayout val$addr_wrapper;
    final TextView val$email;
    final TextView val$gst;
    final TextView val$phone;
    final TextView val$vend;


    /**
     * Argument order is vend, phone, email, addr, gst, then the wrapper; swapping two TextViews
     * here would put values in the wrong fields without any error.
     */
    Micro_Inventory_Indent_History$6$2$2(Micro_Inventory_Indent_History$6$2 outer, TextView textView, TextView textView1, TextView textView2, TextView textView3, TextView textView4, 
            LinearLayout linearlayout)
    {
        this$2 = outer;
        val$vend = textView;
        val$phone = textView1;
        val$email = textView2;
        val$addr = textView3;
        val$gst = textView4;
        val$addr_wrapper = linearlayout;
    }

    public void onClick(View view)
    {
        final Dialog dialog = new Dialog(this$2.this$1.this$0, R.style.notitle);
        // This mode combines "state always hidden" with "adjust unspecified", so the keyboard does
        // not pop up when the dialog opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.setContentView(R.layout.dialog_vendor_list);
        final ListView list_view = (ListView)dialog.findViewById(R.id.listView5);
        // Each entry's toString() later becomes the selection key in onItemClick, so matching only
        // works while these strings keep the layout that key expects.
        ArrayList arraylist = this$2.this$1.this$0.getTableValuesall();
        final ArrayAdapter adapter = new ArrayAdapter(this$2.this$1.this$0, R.layout.spinner_row, arraylist);
        list_view.setAdapter(adapter);
        ((EditText)dialog.findViewById(R.id.searchView)).addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable editable)
            {
            }

            public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
            {
            }

            public void onTextChanged(CharSequence charsequence, int i, int j, int k)
            {
                // Filtering runs on every keystroke; clearing the box passes an empty string,
                // which brings the full list back.
                adapter.getFilter().filter(charsequence.toString());
            }
        });
        ((LinearLayout)dialog.findViewById(R.id.custombar_return_wrapper)).setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View view1)
            {
                // The keyboard mode is set again before the dialog is dismissed, the same as when
                // it opened.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialog.dismiss();
            }
        });
        list_view.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView adapterview, View view, int i, long l)
            {
                // Reads through the list view rather than the original list, so after filtering,
                // position i still maps to the row the user actually tapped.
                String s = list_view.getItemAtPosition(i).toString();
                if (s.toString().contains(" - "))
                {
                    // Removing the separator makes the key comparable with column 1 + column 2, so
                    // "Store - 12345" becomes "Store12345".
                    s = s.replace(" - ", "");
                }
                // list entries are shown as "name - phone"; match them against name + phone
                Cursor cursor = this$2.this$1.this$0.db.rawQuery("SELECT * FROM Vendor_details_micro", null);
                // On an empty table moveToFirst is false and no view changes, but the dialog still
                // closes below.
                if (cursor.moveToFirst())
                {
                    do
                    {
                        String vendorName = cursor.getString(1);
                        String s1 = cursor.getString(2);
                        // Columns are read by position from SELECT *, so indices 1 and 2 assume
                        // name and phone are the second and third columns; if several rows match,
                        // the last one's name stays.
                        if ((new StringBuilder()).append(vendorName).append(s1).toString().equals(s))
                        {
                            val$vend.setText(vendorName);
                        }
                    } while (cursor.moveToNext());
                }
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialog.dismiss();
                // This second scan uses the same key; the dialog is already dismissed, but the
                // target views came from the constructor rather than the dialog, so updating them
                // still works.
                cursor = this$2.this$1.this$0.db.rawQuery("SELECT * FROM Vendor_details_micro", null);
                if (cursor.moveToFirst())
                {
                    do
                    {
                        String s2 = cursor.getString(1);
                        String phoneNo = cursor.getString(2);
                        String s3 = cursor.getString(3);
                        String s4 = cursor.getString(4);
                        String s5 = cursor.getString(5);
                        // Columns 3 to 5 are taken as email, address and GST in that order, and
                        // each matching row overwrites the values written by the one before.
                        if ((new StringBuilder()).append(s2).append(phoneNo).toString().equals(s))
                        {
                            val$phone.setText(phoneNo);
                            val$email.setText(s3);
                            val$addr.setText(s4);
                            val$gst.setText(s5);
                            // The address block is only revealed once a vendor has matched.
                            val$addr_wrapper.setVisibility(View.VISIBLE);
                        }
                    } while (cursor.moveToNext());
                }
            }
        });
        // All listeners are attached before show, so the first keystroke or tap is already
        // handled.
        dialog.show();
    }

}
