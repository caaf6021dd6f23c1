/*
 * Reads addItemDialog when clicked rather than when built, so it dismisses whichever dialog the
 * fragment holds then, and no field is read or cleared.
 */
package com.nornetor.ivepos;

import android.view.View;

/**
 * Closes addItemDialog without saving anything.
 */
class BeveragesMenuFragment_Qsr$4$4$13$8 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$4$4$13 outer;

    BeveragesMenuFragment_Qsr$4$4$13$8(BeveragesMenuFragment_Qsr$4$4$13 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.outer.outer.fragment.addItemDialog.dismiss();
    }
}
