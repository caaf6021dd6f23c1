/*
 * Empties itemSearchInput on a delete-button click, which through the picker's text watcher also
 * clears the item list filter.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Dine$4$4$2 implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$4$4 outer;

    BeveragesMenuFragment_Dine$4$4$2(BeveragesMenuFragment_Dine$4$4 outer) {
        this.outer = outer;
    }

    public void onClick(View v) {
        outer.outer.fragment.itemSearchInput.setText("");
    }
}
