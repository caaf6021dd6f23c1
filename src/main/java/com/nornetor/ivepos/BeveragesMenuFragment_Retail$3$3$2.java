package com.nornetor.ivepos;

import android.view.View;

/**
 * Clears the item-name filter field itemSearchInput. Its text watcher then removes the list filter.
 */
class BeveragesMenuFragment_Retail$3$3$2 implements View.OnClickListener {
    final BeveragesMenuFragment_Retail$3$3 parent;

    BeveragesMenuFragment_Retail$3$3$2(BeveragesMenuFragment_Retail$3$3 outer) {
        this.parent = outer;
    }

    public void onClick(View view) {
        this.parent.parent.fragment.itemSearchInput.setText("");
    }
}
