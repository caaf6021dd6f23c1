/*
 * Click handler that dismisses the fragment's variantDialog, whichever dialog that field holds at
 * the moment of the click.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Qsr$97$1 implements View.OnClickListener {
   final BeveragesMenuFragment_Qsr$97 this$1;

   BeveragesMenuFragment_Qsr$97$1(BeveragesMenuFragment_Qsr$97 outer) {
      this.this$1 = outer;
   }

   public void onClick(View view) {
      this.this$1.this$0.variantDialog.dismiss();
   }
}
