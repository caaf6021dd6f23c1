/*
 * Closes the fragment's current variantDialog, reached through this$1.this$0, when the cancel
 * button is tapped.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Dine$92$1
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Dine$92 this$1;

  BeveragesMenuFragment_Dine$92$1(final BeveragesMenuFragment_Dine$92 this$1) {
    this.this$1 = this$1;
  }
  
  public void onClick(final View view) {
    this.this$1.this$0.variantDialog.dismiss();
  }
}
