/*
 * Opens a tax picker dialog listing the fragment's getTaxValues. The list is kept in the
 * fragment's pickerListView, replacing any earlier one, and the row-click handler gets this
 * listener and the dialog.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Tap on the tax row of the add-item form: lists the taxes; a pick goes into taxView.
 */
class BeveragesMenuFragment_Dine$4$5$13$6 implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$4$5$13 outer;

    BeveragesMenuFragment_Dine$4$5$13$6(BeveragesMenuFragment_Dine$4$5$13 outer) {
        this.outer = outer;
    }

    public void onClick(View view) {
        // Three outer links reach the fragment, which also serves as the dialog's context.
        BeveragesMenuFragment_Dine fragment = outer.outer.outer.fragment;
        Dialog dialog = new Dialog(fragment, R.style.notitle);
        dialog.setContentView(R.layout.spinnerlisttax);
        fragment.pickerListView = (ListView) dialog.findViewById(R.id.listView5);
        fragment.pickerListView.setAdapter(new ArrayAdapter<>(fragment, R.layout.spinner_row, fragment.getTaxValues()));
        fragment.pickerListView.setOnItemClickListener(new BeveragesMenuFragment_Dine$4$5$13$6$1(this, dialog));
        dialog.show();
    }
}
