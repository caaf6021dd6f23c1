/*
 * Click handler for the category picker's delete bar that empties its search box.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Qsr$4$4$5$2 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$4$4$5 this$3;

    BeveragesMenuFragment_Qsr$4$4$5$2(BeveragesMenuFragment_Qsr$4$4$5 this$3) {
        this.this$3 = this$3;
    }

    public void onClick(View v) {
        // The empty text reaches the search watcher as an empty filter, which brings back the full
        // list.
        this.this$3.this$2.this$1.this$0.pickerSearchInput.setText("");
    }
}
