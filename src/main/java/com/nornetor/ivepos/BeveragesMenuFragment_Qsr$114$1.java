/*
 * Cancel button handler: closes the shared dialog and calls the fragment's donotshowKeyboard
 * helper, without changing any data.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Qsr$114$1 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$114 parent;

    BeveragesMenuFragment_Qsr$114$1(BeveragesMenuFragment_Qsr$114 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.fragment.popupDialog.dismiss();
        BeveragesMenuFragment_Qsr.donotshowKeyboard(parent.fragment);
    }
}
