/*
 * Cancel button of the weight dialog: it dismisses that dialog, then calls the fragment's static
 * donotshowKeyboard with the fragment as its argument.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;

class BeveragesMenuFragment_Qsr$97$3 implements View.OnClickListener {
   final BeveragesMenuFragment_Qsr$97 this$1;
   final Dialog val$dialog;

   BeveragesMenuFragment_Qsr$97$3(BeveragesMenuFragment_Qsr$97 outer, Dialog dialog) {
      this.this$1 = outer;
      this.val$dialog = dialog;
   }

   public void onClick(View view) {
      this.val$dialog.dismiss();
      BeveragesMenuFragment_Qsr.donotshowKeyboard(this.this$1.this$0);
   }
}
