package com.nornetor.ivepos;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the error on itemNameLayout as soon as its text changes.
 */
class BeveragesMenuFragment_Qsr$4$4$1 implements TextWatcher {
    final BeveragesMenuFragment_Qsr$4$4 outer;

    BeveragesMenuFragment_Qsr$4$4$1(BeveragesMenuFragment_Qsr$4$4 outer) {
        this.outer = outer;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) {
        // When user changed the Text
        outer.outer.fragment.itemNameLayout.setError(null);
    }


    @Override
    public void afterTextChanged(Editable editable) {
    }
}
