/*
 * Reads addItemDialog at click time rather than at construction, so printbarcode_bill1 gets
 * whichever dialog the fragment holds when clicked.
 */
package com.nornetor.ivepos;

import android.view.View;

/**
 * Prints a barcode using addItemDialog.
 */
class BeveragesMenuFragment_Qsr$4$4$13$3 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$4$4$13 outer;

    BeveragesMenuFragment_Qsr$4$4$13$3(BeveragesMenuFragment_Qsr$4$4$13 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.outer.outer.fragment.printbarcode_bill1(outer.outer.outer.fragment.addItemDialog);
    }
}
