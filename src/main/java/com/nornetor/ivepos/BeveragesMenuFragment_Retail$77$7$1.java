/*
 * The dialog is reached two levels out, through this$2.this$1.this$0, and read at click time, so
 * whatever variantDialog then holds is closed.
 */
package com.nornetor.ivepos;

import android.view.View;

/**
 * Dismisses the dialog held in variantDialog.
 */
class BeveragesMenuFragment_Retail$77$7$1 implements View.OnClickListener {
    final BeveragesMenuFragment_Retail$77$7 this$2;

    BeveragesMenuFragment_Retail$77$7$1(BeveragesMenuFragment_Retail$77$7 this$2) {
        this.this$2 = this$2;
    }

    public void onClick(View view) {
        this.this$2.this$1.this$0.variantDialog.dismiss();
    }
}
