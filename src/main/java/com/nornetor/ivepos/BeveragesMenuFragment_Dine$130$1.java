/*
 * Dismisses the fragment's shared popupDialog, then passes the fragment to the static
 * donotshowKeyboard.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Dine$130$1 implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$130 this$1;

    BeveragesMenuFragment_Dine$130$1(BeveragesMenuFragment_Dine$130 this$1) {
        this.this$1 = this$1;
    }

    public void onClick(View view) {
        this.this$1.this$0.popupDialog.dismiss();
        BeveragesMenuFragment_Dine.donotshowKeyboard(this.this$1.this$0);
    }
}
