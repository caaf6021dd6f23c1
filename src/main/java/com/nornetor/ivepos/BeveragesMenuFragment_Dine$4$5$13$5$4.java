/*
 * The row text is looked up through the fragment's pickerListView, not the adapterView argument,
 * using the clicked position. While a filter is active, that position refers to the filtered list,
 * so the name shown on the row is the one copied.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * Copies the chosen item name into categoryView and closes the picker.
 */
class BeveragesMenuFragment_Dine$4$5$13$5$4 implements AdapterView.OnItemClickListener {
    final BeveragesMenuFragment_Dine$4$5$13$5 outer;
    final Dialog dialog;

    public void onItemClick(AdapterView<?> adapterView, View arg1, int arg2, long arg3) {
        String itemname = outer.outer.outer.outer.fragment.pickerListView.getItemAtPosition(arg2).toString();
        outer.outer.outer.outer.fragment.categoryView.setText(itemname);
        dialog.dismiss();
    }

    BeveragesMenuFragment_Dine$4$5$13$5$4(BeveragesMenuFragment_Dine$4$5$13$5 outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }
}
