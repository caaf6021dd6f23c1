/*
 * Closes the dialog passed in at construction, not the fragment's popupDialog, then calls
 * donotshowKeyboard on the fragment reached through the listener's this$0.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;

class BeveragesMenuFragment_Dine$17$3
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Dine$17 listener;
  final Dialog dialog;

  BeveragesMenuFragment_Dine$17$3(BeveragesMenuFragment_Dine$17 listener, Dialog dialog)
  {
    this.listener = listener;
    this.dialog = dialog;
  }

  public void onClick(View view)
  {
    this.dialog.dismiss();
    BeveragesMenuFragment_Dine.donotshowKeyboard(this.listener.this$0);
  }
}
