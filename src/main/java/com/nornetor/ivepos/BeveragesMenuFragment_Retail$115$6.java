/*
 * Wires the increase button of the pane that $115 builds to RetailPane.step with a step of 1f. The
 * pane's quantity, total and discount widgets are captured when the handler is made. The fragment,
 * item name, parent id and price view are read from the $115 instance at each click.
 */
package com.nornetor.ivepos;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

/** "+" button of the line pane: the quantity by 1, the line total and the discount shown again. */
class BeveragesMenuFragment_Retail$115$6 implements View.OnClickListener {
    final BeveragesMenuFragment_Retail$115 parent;
    final EditText quantityText;
    final TextView totalView;
    final EditText discountText;
    final TextView discountView;
    final Spinner discountTypeSpinner;

    BeveragesMenuFragment_Retail$115$6(BeveragesMenuFragment_Retail$115 parent, EditText quantityText, TextView totalView,
                                       EditText discountText, TextView discountView, Spinner discountTypeSpinner) {
        this.parent = parent;
        this.quantityText = quantityText;
        this.totalView = totalView;
        this.discountText = discountText;
        this.discountView = discountView;
        this.discountTypeSpinner = discountTypeSpinner;
    }

    /**
     * $115$7 makes the same call with -1f. Only the sign of the last argument tells the two
     * buttons apart, so a change to the argument order must be made in both classes.
     */
    public void onClick(View view) {
        RetailPane.step(parent.fragment, parent.itemName, parent.parentId, quantityText, totalView, discountText, discountView,
                discountTypeSpinner, parent.priceView, 1f);
    }
}
