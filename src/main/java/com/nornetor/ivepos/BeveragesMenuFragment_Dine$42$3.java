/*
 * Click handler that dismisses the captured dialog and then calls donotshowKeyboard on the outer
 * object.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;

class BeveragesMenuFragment_Dine$42$3 implements View.OnClickListener {
    final /* synthetic */ BeveragesMenuFragment_Dine$42 this$1;
    final /* synthetic */ Dialog val$dialog;

    BeveragesMenuFragment_Dine$42$3(BeveragesMenuFragment_Dine$42 this$1, Dialog dialog) {
        this.this$1 = this$1;
        this.val$dialog = dialog;
    }

    public void onClick(View v) {
        this.val$dialog.dismiss();
        // donotshowKeyboard is static and takes the outer object as its argument.
        BeveragesMenuFragment_Dine.donotshowKeyboard(this.this$1.this$0);
    }
}
