/*
 * Dismisses the dialog it was given, then calls donotshowKeyboard with the fragment reached
 * through this$1.this$0.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;

class BeveragesMenuFragment_Dine$92$3
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Dine$92 this$1;
  final Dialog val$dialog;

  BeveragesMenuFragment_Dine$92$3(final BeveragesMenuFragment_Dine$92 this$1, final Dialog val$dialog) {
    this.this$1 = this$1;
    this.val$dialog = val$dialog;
  }
  
  public void onClick(final View view) {
    this.val$dialog.dismiss();
    BeveragesMenuFragment_Dine.donotshowKeyboard(this.this$1.this$0);
  }
}
