package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Retail$3$4$8 implements View.OnClickListener {
    final BeveragesMenuFragment_Retail$3$4 this$2;

    BeveragesMenuFragment_Retail$3$4$8(BeveragesMenuFragment_Retail$3$4 this$2) {
        this.this$2 = this$2;
    }

    /**
     * Closes the add-item dialog addItemDialog and keeps nothing that was typed in it.
     */
    public void onClick(View v) {
        this$2.this$1.this$0.addItemDialog.dismiss();
    }
}
