/*
 * Cancel button of the amount-entry dialog. It closes that dialog and asks the fragment to hide
 * the keyboard, leaving the weight and result fields unchanged.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;

class BeveragesMenuFragment_Retail$78$6$1 implements View.OnClickListener {
    final BeveragesMenuFragment_Retail$78$6 this$2;
    final Dialog val$dialog2;

    public void onClick(View view) {
        val$dialog2.dismiss();
        BeveragesMenuFragment_Retail.donotshowKeyboard(this$2.this$1.this$0);
    }

    BeveragesMenuFragment_Retail$78$6$1(BeveragesMenuFragment_Retail$78$6 beveragesMenuFragment_Retail$78$6, Dialog dialog) {
        this$2 = beveragesMenuFragment_Retail$78$6;
        val$dialog2 = dialog;
    }
}
