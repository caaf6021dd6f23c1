/*
 * Click listener reaching the fragment two levels out, through the enclosing $91$7 listener and
 * its this$1 field.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Dine$91$7$1 implements View.OnClickListener {
  final BeveragesMenuFragment_Dine$91$7 this$2;

  BeveragesMenuFragment_Dine$91$7$1(BeveragesMenuFragment_Dine$91$7 outer) {
    this.this$2 = outer;
  }
  
  public void onClick(View view) {
    // Closes the dialog held in variantDialog.
    this.this$2.this$1.this$0.variantDialog.dismiss();
  }
}
