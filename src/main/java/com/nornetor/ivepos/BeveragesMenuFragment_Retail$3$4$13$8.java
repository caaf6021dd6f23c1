/*
 * Cancel button of the add-item dialog: dismisses addItemDialog without saving, leaving whatever
 * was typed unsaved.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Retail$3$4$13$8
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Retail$3$4$13 parent;
  
  BeveragesMenuFragment_Retail$3$4$13$8(BeveragesMenuFragment_Retail$3$4$13 param13)
  {
    this.parent = param13;
  }
  
  public void onClick(View paramView)
  {
    this.parent.parent.this$1.this$0.addItemDialog.dismiss();
  }
}
