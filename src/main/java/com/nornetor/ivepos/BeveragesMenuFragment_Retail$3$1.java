package com.nornetor.ivepos;

import android.view.View;

/**
 * Closes barcodeNotFoundDialog without doing anything else.
 */
class BeveragesMenuFragment_Retail$3$1 implements View.OnClickListener {
    /**
     * parent gives access to the fragment that owns barcodeNotFoundDialog.
     */
    final BeveragesMenuFragment_Retail$3 parent;

    BeveragesMenuFragment_Retail$3$1(BeveragesMenuFragment_Retail$3 outer) {
        this.parent = outer;
    }

    public void onClick(View view) {
        // Only dismisses, and the unmatched barcode is not kept here.
        this.parent.fragment.barcodeNotFoundDialog.dismiss();
    }
}
