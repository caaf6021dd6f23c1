/*
 * Closes the dialog it was given, then calls the fragment's static donotshowKeyboard helper with
 * the fragment.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;

class BeveragesMenuFragment_Retail$78$3 implements View.OnClickListener {
   final BeveragesMenuFragment_Retail$78 parent;
   final Dialog bs;

   BeveragesMenuFragment_Retail$78$3(BeveragesMenuFragment_Retail$78 parent, Dialog bs) {
      this.parent = parent;
      this.bs = bs;
   }

   public void onClick(View view) {
      this.bs.dismiss();
      BeveragesMenuFragment_Retail.donotshowKeyboard(this.parent.this$0);
   }
}
