package com.nornetor.ivepos;

import android.view.View;

/**
 * Cancel for the edit dialog held in popupDialog: closes it without saving.
 */
class BeveragesMenuFragment_Retail$14$2
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Retail$14 this$1;

  BeveragesMenuFragment_Retail$14$2(BeveragesMenuFragment_Retail$14 outer)
  {
    this.this$1 = outer;
  }
  
  public void onClick(View view)
  {
    this.this$1.this$0.popupDialog.dismiss();
    // The keyboard is hidden after the dismiss so it does not stay over the list.
    BeveragesMenuFragment_Retail.donotshowKeyboard(this.this$1.this$0);
  }
}
