package com.nornetor.ivepos;

import android.view.View;

/**
 * Close button listener that dismisses dialog popupDialog and hides the keyboard.
 */
class BeveragesMenuFragment_Qsr$127$1 implements View.OnClickListener
{

    final BeveragesMenuFragment_Qsr$127 this$1;


    BeveragesMenuFragment_Qsr$127$1(BeveragesMenuFragment_Qsr$127 outer)
    {
        this.this$1 = outer;
    }

    public void onClick(View view)
    {
        this.this$1.this$0.popupDialog.dismiss();
        BeveragesMenuFragment_Qsr.donotshowKeyboard(this.this$1.this$0);
    }
}
