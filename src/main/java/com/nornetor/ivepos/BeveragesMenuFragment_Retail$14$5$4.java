package com.nornetor.ivepos;

import android.view.View;

/**
 * Cancel handler of the rename dialog opened after the second password check; it closes the
 * fragment's shared dialog popupDialog.
 */
class BeveragesMenuFragment_Retail$14$5$4 implements View.OnClickListener {
    final BeveragesMenuFragment_Retail$14$5 parent;

    BeveragesMenuFragment_Retail$14$5$4(BeveragesMenuFragment_Retail$14$5 outer) {
        this.parent = outer;
    }

    public void onClick(View view) {
        this.parent.parent.fragment.popupDialog.dismiss();
    }
}
