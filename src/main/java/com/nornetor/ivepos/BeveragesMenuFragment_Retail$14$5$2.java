/*
 * Cancel for the nested edit dialog: dismisses the fragment's popupDialog without saving and
 * leaves the keyboard state unchanged.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Retail$14$5$2
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Retail$14$5 this$2;

  BeveragesMenuFragment_Retail$14$5$2(BeveragesMenuFragment_Retail$14$5 outer)
  {
    this.this$2 = outer;
  }
  
  public void onClick(View view)
  {
    this.this$2.this$1.this$0.popupDialog.dismiss();
  }
}
