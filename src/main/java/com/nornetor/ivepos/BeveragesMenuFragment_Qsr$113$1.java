package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Qsr$113$1
implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$113 this$1;

    BeveragesMenuFragment_Qsr$113$1(BeveragesMenuFragment_Qsr$113 outer) {
        this.this$1 = outer;
    }

    /**
     * Closes the dialog held in popupDialog and hides the soft keyboard, leaving the order untouched.
     */
    public void onClick(View view) {
        this.this$1.this$0.popupDialog.dismiss();
        BeveragesMenuFragment_Qsr.donotshowKeyboard(this.this$1.this$0);
    }
}
