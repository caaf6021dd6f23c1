package com.nornetor.ivepos;

import android.view.View;

/**
 * Cancel button. It closes the dialog held in popupDialog without saving and hides the keyboard.
 */
class BeveragesMenuFragment_Dine$17$2
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Dine$17 listener;

  BeveragesMenuFragment_Dine$17$2(BeveragesMenuFragment_Dine$17 listener)
  {
    this.listener = listener;
  }

  public void onClick(View view)
  {
    this.listener.this$0.popupDialog.dismiss();
    BeveragesMenuFragment_Dine.donotshowKeyboard(this.listener.this$0);
  }
}
