package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class BeveragesMenuFragment_Qsr$4$4$6$1 implements AdapterView.OnItemClickListener {
    final BeveragesMenuFragment_Qsr$4$4$6 this$3;
    final Dialog val$dialog;

    BeveragesMenuFragment_Qsr$4$4$6$1(BeveragesMenuFragment_Qsr$4$4$6 this$3, Dialog dialog) {
        this.this$3 = this$3;
        this.val$dialog = dialog;
    }

    /**
     * Copies the chosen tax option into taxView and closes the picker; pickerListView must still hold this dialog's
     * list.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String taxOpt = this.this$3.this$2.this$1.this$0.pickerListView.getItemAtPosition(position).toString();
        this.this$3.this$2.this$1.this$0.taxView.setText(taxOpt);
        this.val$dialog.dismiss();
    }
}
