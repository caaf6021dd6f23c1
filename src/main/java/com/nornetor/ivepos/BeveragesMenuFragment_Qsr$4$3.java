/*
 * Lets the user attach a barcode to an existing item. A click opens a searchable list of item
 * names, and picking a name opens a confirmation that shows the barcode and that name. OK writes
 * the barcode into the item's barcode_value column in the Items table through the app's content
 * provider and announces the change with a notification. It then repeats the write on the local
 * Items_Virtual table through the fragment's db, which must already be open. The picker list,
 * search field and URIs are kept in shared fragment fields, so later pickers overwrite them.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nornetor.ivepos.syncapp.StubProviderApp;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;

class BeveragesMenuFragment_Qsr$4$3 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$4 outer;
    /**
     * Value written to barcode_value when the user confirms; it is fixed when the listener is
     * built.
     */
    final String barcode;

    BeveragesMenuFragment_Qsr$4$3(BeveragesMenuFragment_Qsr$4 outer, String barcode) {
        this.outer = outer;
        this.barcode = barcode;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog_listview = new Dialog(outer.fragment, R.style.timepicker_date_dialog);
        // Keeps the soft keyboard hidden when the dialog takes focus, so the list is visible
        // first.
        dialog_listview.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog_listview.setContentView(R.layout.itemname_listview);
        dialog_listview.show();

        outer.fragment.pickerListView = dialog_listview.findViewById(R.id.listView5);

        // retrieve values from selected table from database for spinner
        final ArrayList<String> own1 = outer.fragment.getTableValuesall();

        // own1 backs the adapter, and the adapter's filter narrows only what the list shows.
        final ArrayAdapter<String> itemname_spinner_adapter = new ArrayAdapter<>(outer.fragment, R.layout.spinner_row, own1);

        outer.fragment.pickerListView.setAdapter(itemname_spinner_adapter);

        outer.fragment.itemSearchInput = dialog_listview.findViewById(R.id.searchView);

        outer.fragment.itemSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // ArrayAdapter's filter keeps rows whose lowercased text starts with the
                // lowercased query, or that have a space-separated word that does. For example,
                // "co" keeps both "Cold Coffee" and "Iced coffee". Filtering runs asynchronously,
                // and an empty query brings back every row.
                itemname_spinner_adapter.getFilter().filter(cs.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        final LinearLayout custombar_del_wrapper = dialog_listview.findViewById(R.id.custombar_del_wrapper);
        custombar_del_wrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field fires onTextChanged with an empty string, which restores the
                // full list.
                outer.fragment.itemSearchInput.setText("");
            }
        });

        final LinearLayout custombar_return_wrapper = dialog_listview.findViewById(R.id.custombar_return_wrapper);
        custombar_return_wrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_listview.dismiss();
            }
        });


        outer.fragment.pickerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition reads through the adapter, so the position maps to the row in
                // the filtered list, not to an index in own1.
                final String listItemText = outer.fragment.pickerListView.getItemAtPosition(position).toString();

                final Dialog dialog_confirm = new Dialog(outer.fragment, R.style.timepicker_date_dialog);
                dialog_confirm.setContentView(R.layout.add_barcode_itemanme_confirmation);
                dialog_confirm.show();

                TextView barvalue = dialog_confirm.findViewById(R.id.barvalue);
                barvalue.setText(barcode.toString());

                TextView itemname = dialog_confirm.findViewById(R.id.itemname);
                itemname.setText(listItemText);

                ImageView closetext = dialog_confirm.findViewById(R.id.closetext);
                closetext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog_confirm.dismiss();
                    }
                });

                Button cancel= dialog_confirm.findViewById(R.id.cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog_confirm.dismiss();
                    }
                });

                Button ok= dialog_confirm.findViewById(R.id.ok);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog_confirm.dismiss();

                        // Every Items row whose itemname exactly equals the chosen name gets this
                        // barcode, and the name is passed as a bound argument.
                        ContentValues values_addbarcode = new ContentValues();
                        values_addbarcode.put("barcode_value", barcode.toString());
                        String whereClause_addbarcode = "itemname = ?";
                        outer.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI,
                                "Items");
                        outer.fragment.getContentResolver().update(outer.fragment.tableUri, values_addbarcode, whereClause_addbarcode, new String[] { listItemText });

                        outer.fragment.changeUri = new Uri.Builder()
                                .scheme(ContentResolver.SCHEME_CONTENT)
                                .authority("com.nornetor.ivepos.syncapp.provider")
                                .path("Items").appendQueryParameter("operation", "update")
                                .appendQueryParameter("itemname", listItemText).build();
                        outer.fragment.getContentResolver().notifyChange(outer.fragment.changeUri, null);

                        String whereClause_addbarcode1 = "itemname = ?";
                        // Applies the same barcode to the matching Items_Virtual rows in the local
                        // database, which requires fragment.db to be non-null and open.
                        outer.fragment.db.update("Items_Virtual", values_addbarcode, whereClause_addbarcode1, new String[] { listItemText } );

                        // Closes the picker and barcodeNotFoundDialog; the confirmation dialog was
                        // already dismissed above.
                        dialog_listview.dismiss();
                        outer.fragment.barcodeNotFoundDialog.dismiss();

                        // x5 is re-read from hListView1 and itemCellView gets a freshly inflated
                        // item_listview row with no parent. If x5 is selected, L0 is reset to 0.
                        // Otherwise, when L0 is 1, clickedww runs with x5, that row, O0 and 1, and
                        // in any other case nothing happens.
                        outer.fragment.x5 = (HListView)outer.fragment.findViewById(R.id.hListView1);
                        LayoutInflater inflater4 = (LayoutInflater) outer.fragment.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
                        outer.fragment.itemCellView = inflater4.inflate( R.layout.item_listview, null );
                        if (outer.fragment.x5.isSelected()) {
                            outer.fragment.L0 = 0;
                        } else if (outer.fragment.L0 == 1) {
                            outer.fragment.clickedww (outer.fragment.x5, outer.fragment.itemCellView, outer.fragment.O0, 1);
                        }
                    }
                });
            }
        });

    }
}
