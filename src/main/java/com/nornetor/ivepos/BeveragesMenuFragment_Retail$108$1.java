package com.nornetor.ivepos;

import android.view.View;

/** Cancel button of the line pane: closes it and keeps the keyboard hidden. */
class BeveragesMenuFragment_Retail$108$1 implements View.OnClickListener {
    final BeveragesMenuFragment_Retail$108 parent;

    BeveragesMenuFragment_Retail$108$1(BeveragesMenuFragment_Retail$108 parent) {
        this.parent = parent;
    }

    public void onClick(View view) {
        // parent.this$0 is the billing screen that owns the pane; the pane is closed on it.
        RetailPane.close(parent.this$0);
    }
}
