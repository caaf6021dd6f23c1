/*
 * Closes the given dialog and then calls the fragment's static donotshowKeyboard with the
 * fragment, in that order.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;

class BeveragesMenuFragment_Qsr$96$3 implements View.OnClickListener {
    final com.nornetor.ivepos.BeveragesMenuFragment_Qsr$96 this$1;
    final Dialog val$dialog1;

    BeveragesMenuFragment_Qsr$96$3(BeveragesMenuFragment_Qsr$96 outer, Dialog dialog) {
        this.this$1 = outer;

        this.val$dialog1 = dialog;
    }

    public void onClick(View v) {
        this.val$dialog1.dismiss();

        BeveragesMenuFragment_Qsr.donotshowKeyboard(this.this$1.this$0);
    }
}
