/*
 * Cancel button of the amount entry dialog: it dismisses that dialog and then calls
 * donotshowKeyboard with the fragment, reached through $91$6 and $91.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;

class BeveragesMenuFragment_Dine$91$6$1 implements View.OnClickListener {
  final BeveragesMenuFragment_Dine$91$6 this$2;
  final Dialog val$dialog;

  BeveragesMenuFragment_Dine$91$6$1(BeveragesMenuFragment_Dine$91$6 outer, Dialog dialog) {
    this.this$2 = outer;
    this.val$dialog = dialog;
  }
  
  public void onClick(View view) {
    this.val$dialog.dismiss();
    BeveragesMenuFragment_Dine.donotshowKeyboard(this.this$2.this$1.this$0);
  }
}
