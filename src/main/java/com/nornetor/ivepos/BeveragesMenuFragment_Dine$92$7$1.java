package com.nornetor.ivepos;

import android.view.View;

/**
 * Cancel button of the variant picker; closes the shared dialog variantDialog.
 */
class BeveragesMenuFragment_Dine$92$7$1 implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$92$7 this$2;

    BeveragesMenuFragment_Dine$92$7$1(BeveragesMenuFragment_Dine$92$7 outer) {
        this.this$2 = outer;
    }

    @Override
    public void onClick(View view) {
        this.this$2.this$1.this$0.variantDialog.dismiss();
    }
}
