/*
 * Reads the tapped row from the shared pickerListView, not the adapterView argument, so that field
 * must still hold this dialog's list when the tap arrives; the text is written to taxView before
 * the dialog is dismissed.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * Copies the chosen category into taxView and closes the dialog.
 */
class BeveragesMenuFragment_Dine$4$5$13$6$1 implements AdapterView.OnItemClickListener {
    final BeveragesMenuFragment_Dine$4$5$13$6 outer;
    final Dialog dialog;

    public void onItemClick(AdapterView<?> adapterView, View arg1, int arg2, long arg3) {
        String category = outer.outer.outer.outer.fragment.pickerListView.getItemAtPosition(arg2).toString();
        outer.outer.outer.outer.fragment.taxView.setText(category);
        dialog.dismiss();
    }

    BeveragesMenuFragment_Dine$4$5$13$6$1(BeveragesMenuFragment_Dine$4$5$13$6 outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }
}
