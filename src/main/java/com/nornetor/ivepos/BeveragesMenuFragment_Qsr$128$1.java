/*
 * Cancel handler for the dialog opened by the enclosing listener: it dismisses the fragment's
 * popupDialog and then calls donotshowKeyboard on the fragment.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Qsr$128$1 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$128 this$1;

    BeveragesMenuFragment_Qsr$128$1(BeveragesMenuFragment_Qsr$128 listener) {
        this.this$1 = listener;
    }

    public void onClick(View clicked) {
        this.this$1.fragment.popupDialog.dismiss();
        BeveragesMenuFragment_Qsr.donotshowKeyboard(this.this$1.fragment);
    }
}
