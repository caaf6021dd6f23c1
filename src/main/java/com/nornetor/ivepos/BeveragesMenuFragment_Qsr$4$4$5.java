/*
 * Opens a searchable category picker: a dialog lists the values from getTableValues, a search box
 * filters them as the user types, and a tapped row becomes the category label through $5$4. The
 * list view and search box are kept in fields of the outer object so the nested clear and row
 * handlers can reach them, while the return bar closes the dialog without changing the label.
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

class BeveragesMenuFragment_Qsr$4$4$5 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$4$4 this$2;

    BeveragesMenuFragment_Qsr$4$4$5(BeveragesMenuFragment_Qsr$4$4 this$2) {
        this.this$2 = this$2;
    }

    /**
     * Builds a searchable category picker; the list shares field pickerListView with the tax picker, so only
     * the most recently opened picker is reachable through it.
     */
    public void onClick(View v) {
        final Dialog dialog = new Dialog(this.this$2.this$1.this$0, R.style.notitle);
        dialog.setContentView(R.layout.spinnerlist);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.this$2.this$1.this$0.pickerListView = (ListView) dialog.findViewById(R.id.listView5);
        ArrayList<String> values = this.this$2.this$1.this$0.getTableValues();
        final ArrayAdapter<String> adapter = new ArrayAdapter(this.this$2.this$1.this$0, R.layout.spinner_row, values);
        this.this$2.this$1.this$0.pickerListView.setAdapter(adapter);
        this.this$2.this$1.this$0.pickerSearchInput = (EditText) dialog.findViewById(R.id.searchView);
        this.this$2.this$1.this$0.pickerSearchInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // ArrayAdapter filters off the UI thread and then refreshes the list, so positions
                // given to the row click handler refer to the filtered rows.
                adapter.getFilter().filter(cs.toString());
            }

            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            public void afterTextChanged(Editable arg0) {
            }
        });
        ((LinearLayout) dialog.findViewById(R.id.custombar_del_wrapper)).setOnClickListener(new BeveragesMenuFragment_Qsr$4$4$5$2(this));
        ((LinearLayout) dialog.findViewById(R.id.custombar_return_wrapper)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The row handler reads its item through pickerListView, so it relies on that field still
        // pointing at this dialog's list.
        this.this$2.this$1.this$0.pickerListView.setOnItemClickListener(new BeveragesMenuFragment_Qsr$4$4$5$4(this, dialog));
        dialog.show();
    }
}
