/*
 * On click, passes the fragment's addItemDialog to printbarcode_bill1; the field is read at click
 * time, so whatever it holds at that moment is what gets passed.
 */
package com.nornetor.ivepos;

import android.view.View;

/**
 * Prints a barcode using the current value of addItemDialog.
 */
class BeveragesMenuFragment_Dine$4$5$13$3 implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$4$5$13 outer;

    public void onClick(View v) {
        outer.outer.outer.fragment.printbarcode_bill1(outer.outer.outer.fragment.addItemDialog);
    }

    BeveragesMenuFragment_Dine$4$5$13$3(BeveragesMenuFragment_Dine$4$5$13 outer) {
        this.outer = outer;
    }
}
