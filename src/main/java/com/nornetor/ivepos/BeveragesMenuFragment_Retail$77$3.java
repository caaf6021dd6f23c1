/*
 * Cancel handler for a dialog: it dismisses the dialog it was given, then calls donotshowKeyboard
 * on the fragment reached through this$1.this$0.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;

class BeveragesMenuFragment_Retail$77$3 implements View.OnClickListener {
    final Dialog val$kit_dialog;
    final BeveragesMenuFragment_Retail$77 this$1;

    BeveragesMenuFragment_Retail$77$3(BeveragesMenuFragment_Retail$77 this$1, Dialog dialog) {
        this.this$1 = this$1;
        this.val$kit_dialog = dialog;
    }

    public void onClick(View view) {
        this.val$kit_dialog.dismiss();
        BeveragesMenuFragment_Retail.donotshowKeyboard(this.this$1.this$0);
    }
}
