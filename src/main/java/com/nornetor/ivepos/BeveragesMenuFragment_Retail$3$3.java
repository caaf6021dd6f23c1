/*
 * Opens the item-name picker for a barcode that matched no item. A dialog lists every name from
 * getTableValuesall, a text field filters the list as the user types, a clear button empties the
 * filter, and a return button closes the dialog. Taps on a name go to $3$3$4, which reads
 * barcodeValue from here for the confirmation.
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

class BeveragesMenuFragment_Retail$3$3 implements View.OnClickListener {
    final BeveragesMenuFragment_Retail$3 parent;
    /**
     * barcodeValue is the scanned code that this picker assigns to an item.
     */
    final String barcodeValue;

    BeveragesMenuFragment_Retail$3$3(BeveragesMenuFragment_Retail$3 outer, String str) {
        this.parent = outer;
        this.barcodeValue = str;
    }

    public void onClick(View view) {
        final Dialog dialog = new Dialog(this.parent.fragment, R.style.timepicker_date_dialog);
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard closed when the list opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.setContentView(R.layout.itemname_listview);
        dialog.show();
        this.parent.fragment.pickerListView = (ListView) dialog.findViewById(R.id.listView5);
        // The names are fetched once when the picker opens, so items added later appear only after
        // it is reopened.
        final ArrayList<String> tableValuesall = this.parent.fragment.getTableValuesall();
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.parent.fragment, R.layout.spinner_row,
                tableValuesall);
        this.parent.fragment.pickerListView.setAdapter(adapter);
        this.parent.fragment.itemSearchInput = dialog.findViewById(R.id.searchView);
        this.parent.fragment.itemSearchInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // ArrayAdapter's filter runs asynchronously. It ignores case and keeps names that
                // start with the text or have a space-separated word starting with it, so "la"
                // keeps "Latte" and "Cafe Latte".
                adapter.getFilter().filter(charSequence.toString());
            }
        });
        ((LinearLayout) dialog.findViewById(R.id.custombar_del_wrapper)).
                setOnClickListener(new BeveragesMenuFragment_Retail$3$3$2(this));
        ((LinearLayout) dialog.findViewById(R.id.custombar_return_wrapper)).
                setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // pickerListView is a fragment field, so the picker reads the list that is current at the time of the
        // tap.
        this.parent.fragment.pickerListView.setOnItemClickListener(new BeveragesMenuFragment_Retail$3$3$4(this, dialog));
    }
}
