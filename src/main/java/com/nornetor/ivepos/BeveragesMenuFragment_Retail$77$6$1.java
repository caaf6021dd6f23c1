/*
 * Cancel handler for the other-currency amount dialog: it dismisses that dialog and calls
 * donotshowKeyboard on the fragment, reached through this$2.this$1.this$0.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;

class BeveragesMenuFragment_Retail$77$6$1 implements View.OnClickListener {

    final Dialog val$confirm_dialog;
    final BeveragesMenuFragment_Retail$77$6 this$2;

    BeveragesMenuFragment_Retail$77$6$1(BeveragesMenuFragment_Retail$77$6 this$1, Dialog dialog) {
        this.this$2 = this$1;
        this.val$confirm_dialog = dialog;
    }

    public void onClick(View view) {
        this.val$confirm_dialog.dismiss();
        BeveragesMenuFragment_Retail.donotshowKeyboard(this.this$2.this$1.this$0);
    }
}
