/*
 * Cancel handler for the amount-entry dialog: it closes the dialog and then calls the fragment's
 * donotshowKeyboard, leaving the weight and amount as they were.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;

class BeveragesMenuFragment_Qsr$96$6$1
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Qsr$96$6 parent;
  final Dialog dialog;
  
  BeveragesMenuFragment_Qsr$96$6$1(BeveragesMenuFragment_Qsr$96$6 param6, Dialog paramDialog)
  {
    this.parent = param6;
    this.dialog = paramDialog;
  }
  
  public void onClick(View paramView)
  {
    this.dialog.dismiss();
    BeveragesMenuFragment_Qsr.donotshowKeyboard(this.parent.parent.fragment);
  }
}
