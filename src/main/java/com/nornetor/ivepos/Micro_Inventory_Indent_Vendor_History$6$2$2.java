/*
 * Opens a searchable vendor picker and fills the screen's vendor fields from the chosen entry. The
 * list shows the strings returned by getTableValuesall() on the activity three levels up. Typing
 * in the search box narrows the list through the adapter's filter. Picking an entry compares it,
 * with every " - " removed, to name plus phone from each Vendor_details_micro row. A matching row
 * sets the six views passed to the constructor and shows the expandable vendor layout.
 */
package com.nornetor.ivepos;

import static android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;

import android.app.Dialog;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

class Micro_Inventory_Indent_Vendor_History$6$2$2 implements View.OnClickListener {

    public void onClick(View v) {
        // A new dialog and adapter are built on every click, so the list always reflects the table
        // values at that moment.
        final Dialog dialog = new Dialog(outer.outer.outer, R.style.notitle);
        // Keeps the keyboard hidden when the dialog opens, even though the dialog contains the
        // search field.
        dialog.getWindow().setSoftInputMode(SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        dialog.setContentView(R.layout.dialog_vendor_list);


        final ListView listView = (ListView) dialog.findViewById(R.id.listView5);


        final ArrayList<String> values = outer.outer.outer.getTableValuesall();
        // Each string in values becomes one row in spinner_row layout; an empty list simply shows
        // an empty dialog.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(outer.outer.outer, R.layout.spinner_row, values);

        listView.setAdapter(adapter);
        EditText search_view = (EditText) dialog.findViewById(R.id.searchView);

        search_view.addTextChangedListener(new TextWatcher() {

                                               public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                                                   // When user changed the Text
                                                   adapter.getFilter().filter(cs.toString());
                                               }


                                               public void beforeTextChanged(CharSequence arg0, int arg1,
                                                                             int arg2, int arg3) {
                                               }


                                               public void afterTextChanged(Editable arg0) {
                                               }
                                           }

        );

        LinearLayout cancel = (LinearLayout) dialog.findViewById(R.id.custombar_return_wrapper);
        cancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.getWindow().setSoftInputMode(SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialog.dismiss();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {



            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String ITEM_NO_Plain;

                // Read through the list view rather than values, so position refers to the
                // filtered list actually on screen.
                ITEM_NO_Plain = (listView.getItemAtPosition(position).toString());

                // Entries are matched against name + phone without the separator
                if (ITEM_NO_Plain.contains(" - ")) {
                    // replace removes every occurrence, e.g. "Acme - 98765" becomes "Acme98765".
                    ITEM_NO_Plain = ITEM_NO_Plain.replace(" - ", "");
                }

                // This first pass only sets vendor_name; every row is scanned, so when several
                // rows match, the last one wins.
                Cursor cct = outer.outer.outer.db.rawQuery("SELECT * FROM Vendor_details_micro", null);

                if (cct.moveToFirst()) {
                    do {
                        String name = cct.getString(1);
                        String phone = cct.getString(2);


                        // Column 1 is taken as name and column 2 as phone, so a row ("Acme",
                        // "98765") matches the entry "Acme - 98765".
                        if ((name + phone).toString().equals(ITEM_NO_Plain)) {

                            vendor_name.setText(name);
                        }

                    } while (cct.moveToNext());
                }


                // The dialog closes before the second pass, which only touches views outside the
                // dialog.
                dialog.getWindow().setSoftInputMode(SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialog.dismiss();

                // The table is queried again to read email (3), address (4) and gst (5) along with
                // name and phone for the same match test.
                Cursor ct = outer.outer.outer.db.rawQuery("SELECT * FROM Vendor_details_micro", null);

                if (ct.moveToFirst()) {
                    do {
                        String name = ct.getString(1);
                        String phone = ct.getString(2);
                        String email = ct.getString(3);
                        String address = ct.getString(4);
                        String gst = ct.getString(5);


                        if ((name + phone).toString().equals(ITEM_NO_Plain)) {

                            // The flex view receives the phone value, not a name.
                            vendor_name_flex.setText(phone);
                            vendor_email.setText(email);
                            vendor_address.setText(address);
                            vendor_gst.setText(gst);
                            // Only reached on a match; with no match, the detail views and the
                            // layout's visibility stay as they were.
                            vendor_expandable_layout.setVisibility(View.VISIBLE);
                        }

                    } while (ct.moveToNext());
                }


            }
        });


        dialog.show();


    }

    /**
     * Views on the screen behind the dialog, passed in by the creator of this listener and written
     * only from onItemClick.
     */
    final TextView vendor_name;
    final TextView vendor_name_flex;
    final TextView vendor_email;
    final TextView vendor_address;
    final TextView vendor_gst;
    final LinearLayout vendor_expandable_layout;

    Micro_Inventory_Indent_Vendor_History$6$2$2(Micro_Inventory_Indent_Vendor_History$6$2 parent, TextView vendor_name, TextView vendor_name_flex, TextView vendor_email, TextView vendor_address, TextView vendor_gst, LinearLayout vendor_expandable_layout) {
        super();
        this.outer = parent;
        this.vendor_name = vendor_name;
        this.vendor_name_flex = vendor_name_flex;
        this.vendor_email = vendor_email;
        this.vendor_address = vendor_address;
        this.vendor_gst = vendor_gst;
        this.vendor_expandable_layout = vendor_expandable_layout;
    }
    /**
     * Parent listener; its own outer chain leads to the activity that supplies context, list
     * values and the db handle.
     */
    final Micro_Inventory_Indent_Vendor_History$6$2 outer;
}
