package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;

/**
 * Closes a separately passed dialog, not popupDialog, and hides the keyboard.
 */
class BeveragesMenuFragment_Retail$14$3
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Retail$14 this$1;
  final Dialog dialog;

  BeveragesMenuFragment_Retail$14$3(BeveragesMenuFragment_Retail$14 outer, Dialog dialog)
  {
    this.this$1 = outer;
    this.dialog = dialog;
  }
  
  public void onClick(View view)
  {
    dialog.dismiss();
    // Without this call the keyboard stays up after the dialog goes.
    BeveragesMenuFragment_Retail.donotshowKeyboard(this.this$1.this$0);
  }
}
