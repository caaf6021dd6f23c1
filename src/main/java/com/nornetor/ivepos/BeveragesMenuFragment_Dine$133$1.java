/*
 * Cancel button of the pane opened by the $133 click handler: it dismisses the fragment's shared
 * popupDialog, then passes the fragment to the static donotshowKeyboard.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Dine$133$1
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Dine$133 lineClick;

  BeveragesMenuFragment_Dine$133$1(BeveragesMenuFragment_Dine$133 paramLineClick)
  {
    this.lineClick = paramLineClick;
  }

  public void onClick(View paramView)
  {
    this.lineClick.this$0.popupDialog.dismiss();
    BeveragesMenuFragment_Dine.donotshowKeyboard(this.lineClick.this$0);
  }
}
