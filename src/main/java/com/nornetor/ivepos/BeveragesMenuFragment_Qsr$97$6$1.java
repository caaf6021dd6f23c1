/*
 * Cancel button of the amount entry dialog: it dismisses that dialog without touching weightInput
 * or the amount view, then calls donotshowKeyboard on the fragment.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;

class BeveragesMenuFragment_Qsr$97$6$1 implements View.OnClickListener {
   final BeveragesMenuFragment_Qsr$97$6 this$2;
   final Dialog val$dialog_finaldialog_rs;

   BeveragesMenuFragment_Qsr$97$6$1(BeveragesMenuFragment_Qsr$97$6 outer, Dialog dialog) {
      this.this$2 = outer;
      this.val$dialog_finaldialog_rs = dialog;
   }

   public void onClick(View view) {
      this.val$dialog_finaldialog_rs.dismiss();
      BeveragesMenuFragment_Qsr.donotshowKeyboard(this.this$2.this$1.this$0);
   }
}
