package com.nornetor.ivepos;

import android.view.View;

/**
 * Dismiss handler: closes dialog popupDialog and keeps the keyboard hidden.
 */
class BeveragesMenuFragment_Qsr$59$1
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Qsr$59 outer;

  BeveragesMenuFragment_Qsr$59$1(BeveragesMenuFragment_Qsr$59 outer)
  {
    this.outer = outer;
  }
  
  public void onClick(View view)
  {
    this.outer.fragment.popupDialog.dismiss();
    BeveragesMenuFragment_Qsr.donotshowKeyboard(this.outer.fragment);
  }
}
