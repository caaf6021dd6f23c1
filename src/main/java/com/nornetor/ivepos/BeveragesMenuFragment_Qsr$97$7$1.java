package com.nornetor.ivepos;

import android.view.View;

/**
 * Close button of a variant picker. It only dismisses variantDialog.
 */
class BeveragesMenuFragment_Qsr$97$7$1 implements View.OnClickListener {
   final BeveragesMenuFragment_Qsr$97$7 this$2;

   BeveragesMenuFragment_Qsr$97$7$1(BeveragesMenuFragment_Qsr$97$7 outer) {
      this.this$2 = outer;
   }

   public void onClick(View view) {
      this.this$2.this$1.this$0.variantDialog.dismiss();
   }
}
