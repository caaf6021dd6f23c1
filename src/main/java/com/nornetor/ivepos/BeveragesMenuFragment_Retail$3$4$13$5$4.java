package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class BeveragesMenuFragment_Retail$3$4$13$5$4
  implements AdapterView.OnItemClickListener
{
  final BeveragesMenuFragment_Retail$3$4$13$5 parent;
  final Dialog dialog;
  
  BeveragesMenuFragment_Retail$3$4$13$5$4(BeveragesMenuFragment_Retail$3$4$13$5 param5, Dialog paramDialog)
  {
    this.parent = param5;
    this.dialog = paramDialog;
  }
  
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Reads the item by position from pickerListView's adapter. Because pickerListView holds the filtered adapter, the
    // position matches the filtered rows the user sees.
    String str = this.parent.parent.parent.this$1.this$0.pickerListView.getItemAtPosition(paramInt).toString();
    // Shows the chosen table value in categoryView, replacing the "None" placeholder.
    this.parent.parent.parent.this$1.this$0.categoryView.setText(str);
    this.dialog.dismiss();
  }
}
