/*
 * Text watcher that clears the error on the outer object's price layout as soon as the price text
 * changes.
 */
package com.nornetor.ivepos;

import android.text.Editable;
import android.text.TextWatcher;

class BeveragesMenuFragment_Qsr$4$4$2 implements TextWatcher {
    final BeveragesMenuFragment_Qsr$4$4 this$2;

    BeveragesMenuFragment_Qsr$4$4$2(BeveragesMenuFragment_Qsr$4$4 this$2) {
        this.this$2 = this$2;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Passing null removes the message and its icon, so an earlier validation error goes away
        // while the user corrects the value.
        this.this$2.this$1.this$0.priceLayout.setError(null);
    }

    public void afterTextChanged(Editable s) {
    }
}
