package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

    /**
     * Opens a picker of tax values with no search; the chosen value is written into taxView.
     */
    class BeveragesMenuFragment_Dine$4$5$6 implements View.OnClickListener {

        final BeveragesMenuFragment_Dine$4$5 this$2;

        BeveragesMenuFragment_Dine$4$5$6(BeveragesMenuFragment_Dine$4$5 outer) {
            this.this$2 = outer;
        }

        public void onClick(View view) {
            final Dialog dialog = new Dialog(this$2.this$1.this$0, R.style.notitle);
            dialog.setContentView(R.layout.spinnerlisttax);
            // pickerListView is shared with the table picker, so the item handler reads whichever list this
            // dialog set last.
            this$2.this$1.this$0.pickerListView = (ListView) dialog.findViewById(R.id.listView5);
            // The tax list is reloaded on every opening, so it reflects current stored values.
            ArrayAdapter arrayAdapter = new ArrayAdapter(this$2.this$1.this$0, R.layout.spinner_row, this$2.this$1.this$0.getTaxValues());
            this$2.this$1.this$0.pickerListView.setAdapter(arrayAdapter);
            this$2.this$1.this$0.pickerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                    String item = this$2.this$1.this$0.pickerListView.getItemAtPosition(i).toString();
                    this$2.this$1.this$0.taxView.setText(item);
                    dialog.dismiss();
                }
            });
            // Leaving without a choice keeps taxView at its previous text, "None" at first.
            dialog.show();
        }
    }
