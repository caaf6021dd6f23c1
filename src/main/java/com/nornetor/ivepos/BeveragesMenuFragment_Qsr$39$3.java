/*
 * Closes the dialog on click and then calls the fragment's static donotshowKeyboard with the
 * owning screen, in that order.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;

class BeveragesMenuFragment_Qsr$39$3 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$39 owner;
    final Dialog dialog;

    BeveragesMenuFragment_Qsr$39$3(BeveragesMenuFragment_Qsr$39 owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        BeveragesMenuFragment_Qsr.donotshowKeyboard(owner.this$0);
    }
}
