/*
 * Empties the picker's search box on click, so its text watcher refilters with empty text and the
 * list shows every entry again.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Dine$4$5$13$5$2 implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$4$5$13$5 outer;

    public void onClick(View v) {
        outer.outer.outer.outer.fragment.pickerSearchInput.setText("");
    }

    BeveragesMenuFragment_Dine$4$5$13$5$2(BeveragesMenuFragment_Dine$4$5$13$5 outer) {
        this.outer = outer;
    }
}
