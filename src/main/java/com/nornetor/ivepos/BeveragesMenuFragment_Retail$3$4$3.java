package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Retail$3$4$3
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Retail$3$4 parent;
  
  BeveragesMenuFragment_Retail$3$4$3(BeveragesMenuFragment_Retail$3$4 param4)
  {
    this.parent = param4;
  }
  
  public void onClick(View paramView)
  {
    // Prints a barcode from dialog addItemDialog, which must exist before this is clicked.
    this.parent.this$1.this$0.printbarcode_bill1(this.parent.this$1.this$0.addItemDialog);
  }
}
