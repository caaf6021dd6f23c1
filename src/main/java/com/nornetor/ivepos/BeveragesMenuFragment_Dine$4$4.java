/*
 * Opens a searchable list of all item names so that a barcode with no match can be attached to an
 * existing item. The names come from getTableValuesall into an ArrayAdapter whose filter follows
 * each edit of the search box. The delete button clears that box, the return button closes the
 * dialog, and a row tap leads to the confirmation step. The barcode string travels down the
 * handler chain through this object's field.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

class BeveragesMenuFragment_Dine$4$4 implements View.OnClickListener {
    /**
     * Taken from outer.this$0 in the constructor; the code here reaches the fragment through
     * outer.fragment instead.
     */
    final BeveragesMenuFragment_Dine fragment;
    final BeveragesMenuFragment_Dine$4 outer;
    final String barcode;

    public void onClick(View arg0) {
        final Dialog dialog = new Dialog(outer.fragment, R.style.timepicker_date_dialog);
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard shut until the search box is
        // tapped.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.setContentView(R.layout.itemname_listview);
        // The dialog is shown before its views are looked up, which works because findViewById
        // only needs setContentView to have run.
        dialog.show();
        // pickerListView and itemSearchInput are shared fields on the fragment; other dialogs that reuse them overwrite
        // them.
        outer.fragment.pickerListView = (ListView) dialog.findViewById(R.id.listView5);
        ArrayList<String> itemsList = outer.fragment.getTableValuesall();
        ArrayAdapter<String> adapter = new ArrayAdapter(outer.fragment, R.layout.spinner_row, itemsList);
        outer.fragment.pickerListView.setAdapter(adapter);
        outer.fragment.itemSearchInput = (EditText) dialog.findViewById(R.id.searchView);
        final ArrayAdapter<String> arrayAdapter = adapter;
        outer.fragment.itemSearchInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs asynchronously with ArrayAdapter's default rule, keeping names
                // whose text or any word begins with the typed text, ignoring case.
                arrayAdapter.getFilter().filter(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        ((LinearLayout) dialog.findViewById(R.id.custombar_del_wrapper)).setOnClickListener(new BeveragesMenuFragment_Dine$4$4$2(this));
        ((LinearLayout) dialog.findViewById(R.id.custombar_return_wrapper)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        outer.fragment.pickerListView.setOnItemClickListener(new BeveragesMenuFragment_Dine$4$4$4(this, dialog));
    }

    BeveragesMenuFragment_Dine$4$4(BeveragesMenuFragment_Dine$4 outer, String str) {
        this.outer = outer;
        barcode = str;
        this.fragment = outer.this$0;
    }
}
