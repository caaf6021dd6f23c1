package com.nornetor.ivepos;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Any edit to the field clears itemNameLayout's error message, so a stale validation error does not stay on
 * screen.
 */
class BeveragesMenuFragment_Retail$3$4$1 implements TextWatcher {
    final BeveragesMenuFragment_Retail$3$4 parent;

    BeveragesMenuFragment_Retail$3$4$1(BeveragesMenuFragment_Retail$3$4 outer) {
        this.parent = outer;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.parent.parent.fragment.itemNameLayout.setError(null);
    }
}
