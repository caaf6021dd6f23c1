/*
 * Runs when the category field of the add-item form is tapped, and shows a searchable list dialog
 * built from getTableValues(). Typing in the search field narrows the list through the adapter's
 * filter. The delete bar is handled by $3$4$5$2, and the return bar only closes the dialog.
 * Tapping a row is handled by $3$4$5$4, which gets the dialog so it can close it. Everything is
 * wired before the dialog is shown.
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

class BeveragesMenuFragment_Retail$3$4$5 implements View.OnClickListener {
    final BeveragesMenuFragment_Retail$3$4 this$2;

    BeveragesMenuFragment_Retail$3$4$5(BeveragesMenuFragment_Retail$3$4 this$2) {
        this.this$2 = this$2;
    }

    public void onClick(View v) {
        // this$0 serves as the Context for the dialog and the adapter, so the picker belongs to
        // the same screen as the add-item form.
        final Dialog dialog = new Dialog(this$2.this$1.this$0, R.style.notitle);
        dialog.setContentView(R.layout.spinnerlist);
        // The keyboard stays hidden when the dialog opens, so the full list is visible until the
        // user taps the search field.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // This overwrites the shared field pickerListView, so later reads of pickerListView see this list until another
        // dialog reassigns it.
        this$2.this$1.this$0.pickerListView = (ListView) dialog.findViewById(R.id.listView5);
        final ArrayList<String> usersList = this$2.this$1.this$0.getTableValues();
        // The adapter wraps usersList, and its filter works from the full list, so clearing the
        // search text brings back every entry.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this$2.this$1.this$0, R.layout.spinner_row, usersList);
        this$2.this$1.this$0.pickerListView.setAdapter(adapter);
        this$2.this$1.this$0.pickerSearchInput = (EditText) dialog.findViewById(R.id.searchView);
        this$2.this$1.this$0.pickerSearchInput.addTextChangedListener(new TextWatcher() {
            // ArrayAdapter's default filter ignores case and keeps an entry whose text, or any
            // space-separated word in it, starts with the typed text. For example, "dr" keeps
            // "Cold Drinks".
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // When user changed the Text
                adapter.getFilter().filter(cs.toString());
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        ((LinearLayout) dialog.findViewById(R.id.custombar_del_wrapper))
                .setOnClickListener(new BeveragesMenuFragment_Retail$3$4$5$2(this));
        ((LinearLayout) dialog.findViewById(R.id.custombar_return_wrapper)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The listener is set on pickerListView, which was just pointed at this dialog's list, so
        // the row positions it gets match usersList as currently filtered.
        this$2.this$1.this$0.pickerListView.setOnItemClickListener(new BeveragesMenuFragment_Retail$3$4$5$4(this, dialog));

        dialog.show();
    }
}
