/*
 * On click, logs a fixed message and passes the outer handler's menuItemName to the fragment's
 * modifier_selection method.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Dine$127$1
        implements View.OnClickListener {

    final BeveragesMenuFragment_Dine$127 outer;

    BeveragesMenuFragment_Dine$127$1(BeveragesMenuFragment_Dine$127 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        System.out.println("selected modifier");
        outer.fragment.modifier_selection(outer.menuItemName);

    }

}
