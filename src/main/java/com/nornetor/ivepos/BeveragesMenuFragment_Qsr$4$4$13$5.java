/*
 * On click, shows a dialog that lists values from getTableValues, with a text field that filters
 * the list as the user types. Choosing a row copies its text into categoryView and closes the
 * dialog. The clear control empties the filter, and the return control closes the dialog without a
 * choice. The list view and search field are stored in the shared pickerListView and
 * pickerSearchInput fields, replacing whatever an earlier picker left there.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Opens a searchable category picker and writes the chosen value into categoryView.
 */
class BeveragesMenuFragment_Qsr$4$4$13$5 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$4$4$13 outer;

    BeveragesMenuFragment_Qsr$4$4$13$5(BeveragesMenuFragment_Qsr$4$4$13 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        final Dialog itemcategory_dialog = new Dialog(outer.outer.outer.fragment, R.style.notitle);
        itemcategory_dialog.setContentView(R.layout.spinnerlist);

        // Keeps the soft keyboard hidden when the dialog gains focus, so the list is shown first.
        itemcategory_dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        outer.outer.outer.fragment.pickerListView = (ListView) itemcategory_dialog.findViewById(R.id.listView5);
        // retrieve values from selected table from database for spinner
        final ArrayList<String> own = outer.outer.outer.fragment.getTableValues();

        final ArrayAdapter<String> itemcategory_spinner_adapter = new ArrayAdapter<>(outer.outer.outer.fragment, R.layout.spinner_row, own);

        outer.outer.outer.fragment.pickerListView.setAdapter(itemcategory_spinner_adapter);


        outer.outer.outer.fragment.pickerSearchInput = (EditText) itemcategory_dialog.findViewById(R.id.searchView);

        outer.outer.outer.fragment.pickerSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // Uses ArrayAdapter's prefix filter, so "ju" keeps "Juices" and "Fresh juice", and
                // an empty query restores every row.
                itemcategory_spinner_adapter.getFilter().filter(cs.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        LinearLayout custombar_del_wrapper = (LinearLayout) itemcategory_dialog.findViewById(R.id.custombar_del_wrapper);
        custombar_del_wrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text triggers onTextChanged, so the list goes back to the full
                // set.
                outer.outer.outer.fragment.pickerSearchInput.setText("");
            }
        });


        LinearLayout custombar_return_wrapper = (LinearLayout) itemcategory_dialog.findViewById(R.id.custombar_return_wrapper);
        custombar_return_wrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemcategory_dialog.dismiss();
            }
        });

        outer.outer.outer.fragment.pickerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition goes through the adapter, so after filtering the position
                // selects the visible row rather than an entry of own.
                String itemcategory_id = outer.outer.outer.fragment.pickerListView.getItemAtPosition(position).toString();
                outer.outer.outer.fragment.categoryView.setText(itemcategory_id);

                itemcategory_dialog.dismiss();

            }
        });
        // The dialog is shown only after the adapter and listeners are attached, so the first tap
        // already has handlers.
        itemcategory_dialog.show();
    }
}
