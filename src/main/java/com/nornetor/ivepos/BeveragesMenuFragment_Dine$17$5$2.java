package com.nornetor.ivepos;

import android.view.View;

/**
 * Cancel for the nested dialog. It closes popupDialog without saving.
 */
class BeveragesMenuFragment_Dine$17$5$2
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Dine$17$5 listener;

  BeveragesMenuFragment_Dine$17$5$2(BeveragesMenuFragment_Dine$17$5 listener)
  {
    this.listener = listener;
  }

  public void onClick(View view)
  {
    this.listener.this$1.this$0.popupDialog.dismiss();
  }
}
