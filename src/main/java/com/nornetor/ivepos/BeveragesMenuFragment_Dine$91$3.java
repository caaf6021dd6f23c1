/*
 * Cancel handler for a dialog: it dismisses the captured dialog and then calls the fragment's
 * static donotshowKeyboard with the fragment.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;

class BeveragesMenuFragment_Dine$91$3 implements View.OnClickListener {
  final BeveragesMenuFragment_Dine$91 this$1;
  final Dialog val$dialog;

  BeveragesMenuFragment_Dine$91$3(BeveragesMenuFragment_Dine$91 outer, Dialog dialog) {
    this.this$1 = outer;
    this.val$dialog = dialog;
  }
  
  public void onClick(View view) {
    this.val$dialog.dismiss();
    BeveragesMenuFragment_Dine.donotshowKeyboard(this.this$1.this$0);
  }
}
