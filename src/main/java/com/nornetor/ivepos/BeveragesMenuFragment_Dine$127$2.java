/*
 * On click, dismisses the fragment's shared popupDialog and then calls donotshowKeyboard with the
 * fragment, in that order.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Dine$127$2
        implements View.OnClickListener {

    final BeveragesMenuFragment_Dine$127 outer;

    BeveragesMenuFragment_Dine$127$2(BeveragesMenuFragment_Dine$127 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.fragment.popupDialog.dismiss();
        BeveragesMenuFragment_Dine.donotshowKeyboard(outer.fragment);

    }

}
