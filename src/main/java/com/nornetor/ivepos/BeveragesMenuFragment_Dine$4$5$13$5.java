/*
 * Opens a picker dialog listing values from getTableValues, with a search box that filters the
 * list as the user types. A delete button clears the box, a return button closes the dialog, and a
 * row tap copies the chosen value into categoryView. The list and the search box are kept in
 * fragment fields so the nested handlers can reach them.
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

class BeveragesMenuFragment_Dine$4$5$13$5 implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$4$5$13 outer;

    public void onClick(View v) {
        final Dialog dialog = new Dialog(outer.outer.outer.fragment, R.style.notitle);
        dialog.setContentView(R.layout.spinnerlist);
        // Keeps the keyboard hidden when the dialog opens, so the list stays visible until the
        // search box is tapped.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // pickerListView and pickerSearchInput are shared fragment fields, so only the most recent picker can be used through
        // them.
        outer.outer.outer.fragment.pickerListView = (ListView) dialog.findViewById(R.id.listView5);
        ArrayList<String> itemsList = outer.outer.outer.fragment.getTableValues();
        final ArrayAdapter<String> adapter = new ArrayAdapter(outer.outer.outer.fragment, R.layout.spinner_row, itemsList);
        outer.outer.outer.fragment.pickerListView.setAdapter(adapter);
        outer.outer.outer.fragment.pickerSearchInput = (EditText) dialog.findViewById(R.id.searchView);
        outer.outer.outer.fragment.pickerSearchInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke refilters asynchronously, and the adapter keeps entries whose
                // text or any word starts with the input, ignoring case.
                adapter.getFilter().filter(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        ((LinearLayout) dialog.findViewById(R.id.custombar_del_wrapper)).setOnClickListener(new BeveragesMenuFragment_Dine$4$5$13$5$2(this));
        ((LinearLayout) dialog.findViewById(R.id.custombar_return_wrapper)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        outer.outer.outer.fragment.pickerListView.setOnItemClickListener(new BeveragesMenuFragment_Dine$4$5$13$5$4(this, dialog));
        // The dialog is shown only after every listener is attached, unlike the item picker, which
        // is shown before its listeners are set.
        dialog.show();
    }

    BeveragesMenuFragment_Dine$4$5$13$5(BeveragesMenuFragment_Dine$4$5$13 outer) {
        this.outer = outer;
    }
}
