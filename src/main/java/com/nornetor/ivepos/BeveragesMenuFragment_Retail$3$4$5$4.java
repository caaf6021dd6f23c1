package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class BeveragesMenuFragment_Retail$3$4$5$4
  implements AdapterView.OnItemClickListener
{
  final BeveragesMenuFragment_Retail$3$4$5 parent;
  final Dialog dialog;
  
  BeveragesMenuFragment_Retail$3$4$5$4(BeveragesMenuFragment_Retail$3$4$5 param5, Dialog paramDialog)
  {
    this.parent = param5;
    this.dialog = paramDialog;
  }
  
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The position refers to pickerListView's current, possibly filtered, adapter.
    String str = this.parent.this$2.this$1.this$0.pickerListView.getItemAtPosition(paramInt).toString();
    // Writes the selected value into categoryView before the dialog closes.
    this.parent.this$2.this$1.this$0.categoryView.setText(str);
    this.dialog.dismiss();
  }
}
