/*
 * Opens the tax picker, a dialog listing getTaxValues() whose tapped row is written into taxView
 * by the item-click handler, which then closes the dialog. Unlike the table picker, this handler
 * wires no search filter or clear button.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

class BeveragesMenuFragment_Retail$3$4$13$6
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Retail$3$4$13 parent;
  
  BeveragesMenuFragment_Retail$3$4$13$6(BeveragesMenuFragment_Retail$3$4$13 param13)
  {
    this.parent = param13;
  }
  
  public void onClick(View paramView)
  {
    Dialog localDialog = new Dialog(this.parent.parent.this$1.this$0, R.style.notitle);
    localDialog.setContentView(R.layout.spinnerlisttax);
    // This overwrites the shared pickerListView field, which the table picker also uses for its item lookups.
    this.parent.parent.this$1.this$0.pickerListView = (ListView)localDialog.findViewById(R.id.listView5);
    ArrayList localArrayList = this.parent.parent.this$1.this$0.getTaxValues();
    // Rows appear in the order getTaxValues() returns them and are drawn with spinner_row; an
    // empty list simply gives an empty dialog.
    ArrayAdapter localArrayAdapter = new ArrayAdapter(this.parent.parent.this$1.this$0, R.layout.spinner_row, localArrayList);
    this.parent.parent.this$1.this$0.pickerListView.setAdapter(localArrayAdapter);
    this.parent.parent.this$1.this$0.pickerListView.setOnItemClickListener(new BeveragesMenuFragment_Retail$3$4$13$6$1(this, localDialog));
    localDialog.show();
  }
}
