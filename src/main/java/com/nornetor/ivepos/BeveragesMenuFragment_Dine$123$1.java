package com.nornetor.ivepos;

import android.view.View;

/**
 * Close button of the dialog held in popupDialog: dismisses it and hides the soft keyboard.
 */
class BeveragesMenuFragment_Dine$123$1 implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$123 this$1;
    
    BeveragesMenuFragment_Dine$123$1(final BeveragesMenuFragment_Dine$123 this$1) {
        this.this$1 = this$1;
    }
    
    @Override
    public void onClick(final View view) {
        this.this$1.this$0.popupDialog.dismiss();
        BeveragesMenuFragment_Dine.donotshowKeyboard(this.this$1.this$0);
    }
}
