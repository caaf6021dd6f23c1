/*
 * Cancel handler for the $131 quantity dialog: it dismisses the dialog and calls donotshowKeyboard
 * on the fragment.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Dine$131$1 implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$131 outer;

    BeveragesMenuFragment_Dine$131$1(BeveragesMenuFragment_Dine$131 o) {
        outer = o;
    }

    @Override
    public void onClick(View v) {
        outer.fragment.quantityDialog.dismiss();
        BeveragesMenuFragment_Dine.donotshowKeyboard(outer.fragment);
    }
}
