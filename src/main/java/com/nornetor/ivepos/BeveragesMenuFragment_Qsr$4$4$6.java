/*
 * Opens the tax picker: a dialog lists the values from getTaxValues, and a tapped row is copied to
 * the tax label by $6$1, which also closes the dialog.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

class BeveragesMenuFragment_Qsr$4$4$6 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$4$4 this$2;

    BeveragesMenuFragment_Qsr$4$4$6(BeveragesMenuFragment_Qsr$4$4 this$2) {
        this.this$2 = this$2;
    }

    public void onClick(View v) {
        final Dialog dialog = new Dialog(this.this$2.this$1.this$0, R.style.notitle);
        dialog.setContentView(R.layout.spinnerlisttax);
        // Reassigning pickerListView replaces any list the category picker left there.
        this.this$2.this$1.this$0.pickerListView = (ListView) dialog.findViewById(R.id.listView5);
        // Unlike the category picker there is no search box, so rows are never filtered and
        // positions match the list from getTaxValues.
        this.this$2.this$1.this$0.pickerListView.setAdapter(new ArrayAdapter(this.this$2.this$1.this$0, R.layout.spinner_row, this.this$2.this$1.this$0.getTaxValues()));
        this.this$2.this$1.this$0.pickerListView.setOnItemClickListener(new BeveragesMenuFragment_Qsr$4$4$6$1(this, dialog));
        dialog.show();
    }
}
