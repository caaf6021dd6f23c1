package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * Handles a pick in the tax list and closes that dialog.
 */
class BeveragesMenuFragment_Retail$3$4$6$1 implements AdapterView.OnItemClickListener {
    final BeveragesMenuFragment_Retail$3$4$6 this$3;

    final Dialog dialog;

    BeveragesMenuFragment_Retail$3$4$6$1(BeveragesMenuFragment_Retail$3$4$6 this$3, Dialog dialog) {
        this.this$3 = this$3;
        this.dialog = dialog;
    }

    /**
     * The item is read through pickerListView, not parent, so pickerListView must still hold the tax list when this fires.
     * The choice replaces taxView's text.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object listItem = this$3.this$2.this$1.this$0.pickerListView.getItemAtPosition(position);
        String valuee = listItem.toString();
        this$3.this$2.this$1.this$0.taxView.setText(valuee);
        this.dialog.dismiss();
    }
}
