/*
 * Reaches the dialog through this$1.this$0 at click time, so it closes whatever variantDialog
 * holds then, not a dialog captured when the listener was made.
 */
package com.nornetor.ivepos;

import android.view.View;

/**
 * Dismisses the variant picker kept in variantDialog.
 */
class BeveragesMenuFragment_Retail$77$1 implements View.OnClickListener {
    final BeveragesMenuFragment_Retail$77 this$1;

    BeveragesMenuFragment_Retail$77$1(BeveragesMenuFragment_Retail$77 this$1) {
        this.this$1 = this$1;
    }

    public void onClick(View view) {
        this$1.this$0.variantDialog.dismiss();
    }
}
