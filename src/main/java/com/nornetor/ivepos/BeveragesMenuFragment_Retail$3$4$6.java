/*
 * Runs when the tax field of the add-item form is tapped. It shows a list of getTaxValues() in its
 * own dialog. Unlike the category picker, it has no search filter and no delete or return bar. The
 * only way out shown here is choosing a row, which $3$4$6$1 writes into taxView before it closes
 * the dialog.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

class BeveragesMenuFragment_Retail$3$4$6 implements View.OnClickListener {
    final BeveragesMenuFragment_Retail$3$4 this$2;

    BeveragesMenuFragment_Retail$3$4$6(BeveragesMenuFragment_Retail$3$4 this$2) {
        this.this$2 = this$2;
    }

    public void onClick(View v) {
        final Dialog dialogtax = new Dialog(this$2.this$1.this$0, R.style.notitle);
        dialogtax.setContentView(R.layout.spinnerlisttax);
        // pickerListView is repointed here because the item click listener reads the chosen entry back through
        // pickerListView.
        this$2.this$1.this$0.pickerListView = (ListView) dialogtax.findViewById(R.id.listView5);
        final ArrayList<String> usersList = this$2.this$1.this$0.getTaxValues();
        // Rows use the same spinner_row layout as the category picker, and only the data source
        // differs.
        final ArrayAdapter<String> adapterTax = new ArrayAdapter<>(this$2.this$1.this$0, R.layout.spinner_row, usersList);
        this$2.this$1.this$0.pickerListView.setAdapter(adapterTax);

        this$2.this$1.this$0.pickerListView.setOnItemClickListener(new BeveragesMenuFragment_Retail$3$4$6$1(this, dialogtax));
        dialogtax.show();
    }
}
