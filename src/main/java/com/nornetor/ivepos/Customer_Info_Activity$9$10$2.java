/*
 * Passes the whole current text to the activity's filterAdapter filter on every change, and
 * Android's Filter runs that filtering asynchronously; the other two callbacks are empty but
 * required by TextWatcher.
 */
package com.nornetor.ivepos;

import android.text.Editable;
import android.text.TextWatcher;

class Customer_Info_Activity$9$10$2 implements TextWatcher {
    final /* synthetic */ Customer_Info_Activity$9$10 this$2;

    Customer_Info_Activity$9$10$2(Customer_Info_Activity$9$10 this_) {
        this.this$2 = this_;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.this$2.this$1.this$0.filterAdapter.getFilter().filter(charSequence.toString());
    }
}
