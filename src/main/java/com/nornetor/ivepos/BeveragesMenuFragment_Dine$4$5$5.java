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
     * Opens a searchable picker of table values and writes the chosen one into categoryView.
     */
    class BeveragesMenuFragment_Dine$4$5$5 implements View.OnClickListener {

        final BeveragesMenuFragment_Dine$4$5 this$2;

        BeveragesMenuFragment_Dine$4$5$5(BeveragesMenuFragment_Dine$4$5 outer) {
            this.this$2 = outer;
        }

        public void onClick(View view) {
            final Dialog dialog = new Dialog(this$2.this$1.this$0, R.style.notitle);
            dialog.setContentView(R.layout.spinnerlist);
            // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard hidden until the user taps the search box.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // pickerListView is a shared fragment field, so opening another picker afterwards replaces it; the
            // item handler below reads from pickerListView.
            this$2.this$1.this$0.pickerListView = (ListView) dialog.findViewById(R.id.listView5);
            // A fresh list from getTableValues is loaded every time the picker opens, so newly
            // added tables appear without restarting.
            ArrayList tableValues = this$2.this$1.this$0.getTableValues();
            final ArrayAdapter arrayAdapter = new ArrayAdapter(this$2.this$1.this$0, R.layout.spinner_row, tableValues);
            this$2.this$1.this$0.pickerListView.setAdapter(arrayAdapter);
            this$2.this$1.this$0.pickerSearchInput = (EditText) dialog.findViewById(R.id.searchView);
            // Filters the table list as the user types
            this$2.this$1.this$0.pickerSearchInput.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable editable) {
                }

                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    // Filtering is asynchronous on the adapter; positions seen by the item click
                    // are those of the filtered list.
                    arrayAdapter.getFilter().filter(charSequence.toString());
                }
            });
            ((LinearLayout) dialog.findViewById(R.id.custombar_del_wrapper)).setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    // Emptying the search box makes the watcher clear the filter and show every
                    // table again.
                    this$2.this$1.this$0.pickerSearchInput.setText("");
                }
            });
            ((LinearLayout) dialog.findViewById(R.id.custombar_return_wrapper)).setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    // Closing here leaves categoryView as it was, "None" if nothing was picked before.
                    dialog.dismiss();
                }
            });
            this$2.this$1.this$0.pickerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                    // The picked text is copied into categoryView and the picker closes at once, so only one
                    // pick per opening counts.
                    String item = this$2.this$1.this$0.pickerListView.getItemAtPosition(i).toString();
                    this$2.this$1.this$0.categoryView.setText(item);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
