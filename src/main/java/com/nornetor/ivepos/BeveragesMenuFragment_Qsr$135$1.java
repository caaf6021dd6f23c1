/*
 * Dismisses the fragment's shared popupDialog, then passes the fragment to the static
 * donotshowKeyboard.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Qsr$135$1
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Qsr$135 outer;

  BeveragesMenuFragment_Qsr$135$1(BeveragesMenuFragment_Qsr$135 outer)
  {
    this.outer = outer;
  }
  
  public void onClick(View v)
  {
    outer.this$0.popupDialog.dismiss();
    BeveragesMenuFragment_Qsr.donotshowKeyboard(outer.this$0);
  }
}
