package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class BeveragesMenuFragment_Qsr$4$4$5$4 implements AdapterView.OnItemClickListener {
    final BeveragesMenuFragment_Qsr$4$4$5 this$3;
    final Dialog val$dialog;

    BeveragesMenuFragment_Qsr$4$4$5$4(BeveragesMenuFragment_Qsr$4$4$5 this$3, Dialog dialog) {
        this.this$3 = this$3;
        this.val$dialog = dialog;
    }

    /**
     * The position refers to the adapter on pickerListView; the selected entry's text becomes the category
     * label and the picker closes.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String catName = this.this$3.this$2.this$1.this$0.pickerListView.getItemAtPosition(position).toString();
        this.this$3.this$2.this$1.this$0.categoryView.setText(catName);
        this.val$dialog.dismiss();
    }
}
