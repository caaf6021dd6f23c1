/*
 * Closes the quantity pane by dismissing the fragment's popupDialog, then calls the fragment's
 * static donotshowKeyboard with that fragment.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Dine$110$1 implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$110 outer;

    BeveragesMenuFragment_Dine$110$1(BeveragesMenuFragment_Dine$110 outer) {

        this.outer = outer;
    }

    public void onClick(View view) {
        outer.fragment.popupDialog.dismiss();
        BeveragesMenuFragment_Dine.donotshowKeyboard(outer.fragment);
    }
}
