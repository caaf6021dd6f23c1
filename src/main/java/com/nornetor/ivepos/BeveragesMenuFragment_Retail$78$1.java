package com.nornetor.ivepos;

import android.view.View;

/**
 * Cancel button of the variants dialog: closes variantDialog and adds nothing to the cart.
 */
class BeveragesMenuFragment_Retail$78$1 implements View.OnClickListener {
   final BeveragesMenuFragment_Retail$78 parent;

   BeveragesMenuFragment_Retail$78$1(BeveragesMenuFragment_Retail$78 parent) {
      this.parent = parent;
   }

   public void onClick(View view) {
      this.parent.this$0.variantDialog.dismiss();
   }
}
