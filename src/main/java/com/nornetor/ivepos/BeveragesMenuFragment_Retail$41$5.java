/*
 * Sends each edit of the quantity field in the pane that $41 opens to RetailPane.quantityChanged.
 * The line is keyed by the parent's rowId, together with the pane's quantity field and total view.
 * The discount field, discount view and discount-type spinner are captured alongside them when the
 * watcher is made.
 */
package com.nornetor.ivepos;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

/** Quantity watcher of the line pane: the line total follows the typed quantity. */
class BeveragesMenuFragment_Retail$41$5 implements TextWatcher {
    final BeveragesMenuFragment_Retail$41 parent;
    final EditText quantityText;
    final TextView totalView;
    final EditText discountText;
    final TextView discountView;
    final Spinner discountTypeSpinner;

    BeveragesMenuFragment_Retail$41$5(BeveragesMenuFragment_Retail$41 parent, EditText quantityText, TextView totalView,
                                      EditText discountText, TextView discountView, Spinner discountTypeSpinner) {
        this.parent = parent;
        this.quantityText = quantityText;
        this.totalView = totalView;
        this.discountText = discountText;
        this.discountView = discountView;
        this.discountTypeSpinner = discountTypeSpinner;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * The key is parent.rowId, where the $108 watcher passes a parent id. The call is made on
     * every edit, including one that leaves the field empty.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        RetailPane.quantityChanged(parent.fragment, parent.itemName, parent.rowId, quantityText, totalView);
    }

    public void afterTextChanged(Editable s) {
    }
}
