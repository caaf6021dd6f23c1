/*
 * Cancel handler that closes the add-item dialog without saving.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Qsr$4$4$8 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$4$4 this$2;

    BeveragesMenuFragment_Qsr$4$4$8(BeveragesMenuFragment_Qsr$4$4 this$2) {
        this.this$2 = this$2;
    }

    public void onClick(View v) {
        // It dismisses whatever dialog addItemDialog holds at click time, which is the most
        // recently built one.
        this.this$2.this$1.this$0.addItemDialog.dismiss();
    }
}
