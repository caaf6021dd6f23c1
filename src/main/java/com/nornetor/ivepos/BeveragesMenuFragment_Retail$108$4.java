/*
 * Passes each keystroke in the quantity field of the pane that $108 opens to
 * RetailPane.quantityChanged. It sends the fragment, the line's item name and parent id, and the
 * pane's quantity field and total view.
 */
package com.nornetor.ivepos;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/** Quantity watcher of the line pane: the line total follows the typed quantity. */
class BeveragesMenuFragment_Retail$108$4 implements TextWatcher {
    /**
     * val$itemName and val$parentId are read from the $108 instance at every change, not copied
     * here.
     */
    final BeveragesMenuFragment_Retail$108 parent;
    final EditText quantityText;
    final TextView totalView;

    BeveragesMenuFragment_Retail$108$4(BeveragesMenuFragment_Retail$108 parent, EditText quantityText, TextView totalView) {
        this.parent = parent;
        this.quantityText = quantityText;
        this.totalView = totalView;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Runs while the text is still changing, so a half-typed value such as an empty field or a
     * lone "." reaches RetailPane as it stands.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        RetailPane.quantityChanged(parent.this$0, parent.val$itemName, parent.val$parentId, quantityText, totalView);
    }

    public void afterTextChanged(Editable s) {
    }
}
