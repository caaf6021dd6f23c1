package com.nornetor.ivepos;

import android.view.View;

/** Remove button of the line pane: the line leaves the bill and its quantity goes back into stock. */
class BeveragesMenuFragment_Retail$41$2 implements View.OnClickListener {
    final BeveragesMenuFragment_Retail$41 parent;

    BeveragesMenuFragment_Retail$41$2(BeveragesMenuFragment_Retail$41 parent) {
        this.parent = parent;
    }

    public void onClick(View view) {
        // The quantity is read from the field when pressed, so an edited but unsaved quantity is
        // the amount removed.
        RetailPane.removeLine(parent.fragment, parent.itemName, parent.rowId, parent.quantityField.getText().toString());
    }
}
