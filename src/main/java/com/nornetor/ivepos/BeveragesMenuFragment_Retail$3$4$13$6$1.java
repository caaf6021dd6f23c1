package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class BeveragesMenuFragment_Retail$3$4$13$6$1
  implements AdapterView.OnItemClickListener
{
  final BeveragesMenuFragment_Retail$3$4$13$6 parent;
  final Dialog dialog;
  
  BeveragesMenuFragment_Retail$3$4$13$6$1(BeveragesMenuFragment_Retail$3$4$13$6 param6, Dialog paramDialog)
  {
    this.parent = param6;
    this.dialog = paramDialog;
  }
  
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Looks the row up through the shared pickerListView field. This relies on this tax dialog having been the
    // last to assign pickerListView.
    String str = this.parent.parent.parent.this$1.this$0.pickerListView.getItemAtPosition(paramInt).toString();
    // Shows the chosen tax value in taxView, replacing the "None" placeholder.
    this.parent.parent.parent.this$1.this$0.taxView.setText(str);
    this.dialog.dismiss();
  }
}
