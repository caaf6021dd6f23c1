package com.nornetor.ivepos;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Removes priceLayout's error on any text change, so the message does not stay after the user edits.
 */
class BeveragesMenuFragment_Qsr$4$4$13$2 implements TextWatcher {
    final BeveragesMenuFragment_Qsr$4$4$13 outer;

    BeveragesMenuFragment_Qsr$4$4$13$2(BeveragesMenuFragment_Qsr$4$4$13 outer) {
        this.outer = outer;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) {
        // When user changed the Text
        outer.outer.outer.fragment.priceLayout.setError(null);
    }


    @Override
    public void afterTextChanged(Editable editable) {
    }
}
