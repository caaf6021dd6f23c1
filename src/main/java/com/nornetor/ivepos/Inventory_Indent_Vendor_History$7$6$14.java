/*
 * Passes every change of the watched text to historyAdapter's filter; the other two callbacks are
 * empty.
 */
package com.nornetor.ivepos;

import android.text.Editable;
import android.text.TextWatcher;

class Inventory_Indent_Vendor_History$7$6$14
implements TextWatcher {
    final Inventory_Indent_Vendor_History$7$6 this$2;

    Inventory_Indent_Vendor_History$7$6$14(Inventory_Indent_Vendor_History$7$6 outer) {
        this.this$2 = outer;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int beforeLength, int count) {
        // The whole current text is used as the constraint, so deleting characters widens the
        // filter again.
        this.this$2.this$1.this$0.historyAdapter.getFilter().filter(s.toString());
    }
}
