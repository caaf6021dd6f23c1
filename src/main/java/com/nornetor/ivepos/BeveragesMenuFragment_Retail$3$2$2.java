/*
 * Opens the soft keyboard for the search view's query field whenever that field gains focus;
 * losing focus does nothing here.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Retail$3$2$2 implements View.OnFocusChangeListener {
    final BeveragesMenuFragment_Retail$3$2 parent;

    BeveragesMenuFragment_Retail$3$2$2(BeveragesMenuFragment_Retail$3$2 outer) {
        this.parent = outer;
    }

    public void onFocusChange(View view, boolean z) {
        if (z) {
            this.parent.parent.fragment.showInputMethod(view.findFocus());
        }
    }
}
