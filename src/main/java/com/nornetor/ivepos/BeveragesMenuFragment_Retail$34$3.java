/*
 * Closes the dialog first, then calls donotshowKeyboard on the fragment so the keyboard stays away
 * once the dialog is gone.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;

class BeveragesMenuFragment_Retail$34$3 implements View.OnClickListener {
    final BeveragesMenuFragment_Retail$34 this$1;

    final Dialog dialog;

    BeveragesMenuFragment_Retail$34$3(BeveragesMenuFragment_Retail$34 this$1, Dialog dialog) {
        this.this$1 = this$1;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        BeveragesMenuFragment_Retail.donotshowKeyboard(this.this$1.this$0);
    }
}
