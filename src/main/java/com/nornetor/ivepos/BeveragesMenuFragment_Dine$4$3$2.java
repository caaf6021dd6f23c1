/*
 * Opens the soft keyboard when the search view's query field gains focus, passing whichever view
 * currently holds focus; losing focus does nothing.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Dine$4$3$2 implements View.OnFocusChangeListener {
    final BeveragesMenuFragment_Dine$4$3 outer;

    BeveragesMenuFragment_Dine$4$3$2(BeveragesMenuFragment_Dine$4$3 outer) {
        this.outer = outer;
    }

    public void onFocusChange(View view, boolean queryTextFocused) {
        if (queryTextFocused) {
            outer.outer.fragment.showInputMethod(view.findFocus());
        }
    }
}
