package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Retail$3$4$13$3
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Retail$3$4$13 parent;
  
  BeveragesMenuFragment_Retail$3$4$13$3(BeveragesMenuFragment_Retail$3$4$13 param13)
  {
    this.parent = param13;
  }
  
  public void onClick(View paramView)
  {
    // Prints a barcode using the add-item dialog addItemDialog, which must already have been created by the
    // password handler.
    this.parent.parent.this$1.this$0.printbarcode_bill1(this.parent.parent.this$1.this$0.addItemDialog);
  }
}
