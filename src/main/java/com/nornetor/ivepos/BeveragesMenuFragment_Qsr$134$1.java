/*
 * Closes the fragment's shared popup dialog, then passes the fragment to its static
 * donotshowKeyboard helper.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Qsr$134$1 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$134 this$1;

    BeveragesMenuFragment_Qsr$134$1(BeveragesMenuFragment_Qsr$134 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onClick(View view) {
        this.this$1.this$0.popupDialog.dismiss();
        BeveragesMenuFragment_Qsr.donotshowKeyboard(this.this$1.this$0);
    }
}
