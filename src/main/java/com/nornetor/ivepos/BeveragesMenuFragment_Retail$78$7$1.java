/*
 * Close button of the variant picker. It dismisses the fragment-wide variantDialog, so no variant
 * is added.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Retail$78$7$1 implements View.OnClickListener {
    final BeveragesMenuFragment_Retail$78$7 this$2;

    public void onClick(View view) {
        this$2.this$1.this$0.variantDialog.dismiss();
    }

    BeveragesMenuFragment_Retail$78$7$1(BeveragesMenuFragment_Retail$78$7 beveragesMenuFragment_Retail$78$7) {
        this$2 = beveragesMenuFragment_Retail$78$7;
    }
}
