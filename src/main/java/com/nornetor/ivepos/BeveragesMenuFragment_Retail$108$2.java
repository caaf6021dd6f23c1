package com.nornetor.ivepos;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

/** Remove button of the line pane: the line (its _id is the row's sixth child) leaves the bill. */
class BeveragesMenuFragment_Retail$108$2 implements View.OnClickListener {
    final BeveragesMenuFragment_Retail$108 parent;
    final String quantity;

    BeveragesMenuFragment_Retail$108$2(BeveragesMenuFragment_Retail$108 parent, String quantity) {
        this.parent = parent;
        this.quantity = quantity;
    }

    public void onClick(View view) {
        // Index 5 is the hidden _id view that displayBill adds sixth to each row, so reordering
        // those addView calls breaks this lookup.
        String rowId = ((TextView) parent.val.getChildAt(5)).getText().toString();
        RetailPane.removeLine(parent.this$0, parent.val$itemName, rowId, quantity);
    }
}
