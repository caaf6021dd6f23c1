/*
 * Cancel button of the amount-entry dialog: it closes the dialog without touching any weight or
 * amount.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;

class BeveragesMenuFragment_Dine$92$6$1 implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$92$6 this$2;
    final Dialog val$dialog;

    BeveragesMenuFragment_Dine$92$6$1(BeveragesMenuFragment_Dine$92$6 outer, Dialog dialog) {
        this.this$2 = outer;
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.val$dialog.dismiss();
        // Called on the owning activity once the dialog is gone; the same call also ends the flow
        // in $92$7.
        BeveragesMenuFragment_Dine.donotshowKeyboard(this.this$2.this$1.this$0);
    }
}
