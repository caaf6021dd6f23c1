/*
 * Search field listener that refilters historyAdapter with the full current text on every change;
 * the before and after callbacks do nothing.
 */
package com.nornetor.ivepos;

import android.text.Editable;
import android.text.TextWatcher;

class Micro_Inventory_Indent_Vendor_History$7$6$5 implements TextWatcher {
    final Micro_Inventory_Indent_Vendor_History$7$6 this$2;

    Micro_Inventory_Indent_Vendor_History$7$6$5(Micro_Inventory_Indent_Vendor_History$7$6 outer) {
        this.this$2 = outer;
    }

    @Override
    public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        // Because s is the whole field, an emptied field filters with an empty string.
        this.this$2.this$1.this$0.historyAdapter.getFilter().filter(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }
}
