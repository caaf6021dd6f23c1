package com.nornetor.ivepos;

import android.view.View;

/**
 * Cancel button of the quantity dialog opened by a bill row: closes it without changes.
 */
class BeveragesMenuFragment_Qsr$137$1 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$137 this$1;

    BeveragesMenuFragment_Qsr$137$1(BeveragesMenuFragment_Qsr$137 listener) {
        this.this$1 = listener;
    }

    public void onClick(View clicked) {
        // The pane closes first; donotshowKeyboard then only sets the window's keyboard mode to
        // hidden.
        this.this$1.fragment.popupDialog.dismiss();
        BeveragesMenuFragment_Qsr.donotshowKeyboard(this.this$1.fragment);
    }
}
