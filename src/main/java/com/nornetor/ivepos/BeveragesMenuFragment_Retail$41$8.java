/*
 * Hands a click on the price field of the pane that $41 opens to RetailPane.changePrice. It passes
 * the fragment, the item-name view and the quantity and total widgets captured when the pane was
 * built.
 */
package com.nornetor.ivepos;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/** Price field of the line pane: opens the price-change dialog (price override). */
class BeveragesMenuFragment_Retail$41$8 implements View.OnClickListener {
    final BeveragesMenuFragment_Retail$41 parent;
    final TextView itemNameView;
    final EditText quantityText;
    final TextView totalView;

    BeveragesMenuFragment_Retail$41$8(BeveragesMenuFragment_Retail$41 parent, TextView itemNameView, EditText quantityText, TextView totalView) {
        this.parent = parent;
        this.itemNameView = itemNameView;
        this.quantityText = quantityText;
        this.totalView = totalView;
    }

    /**
     * Passes the item-name view rather than parent.itemName, and no price or multiplier view.
     */
    public void onClick(View view) {
        RetailPane.changePrice(parent.fragment, itemNameView, quantityText, totalView);
    }
}
