package com.nornetor.ivepos;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Removes itemNameLayout's error as soon as the user edits the text, so a stale message does not stay.
 */
class BeveragesMenuFragment_Qsr$4$4$13$1 implements TextWatcher {
    final BeveragesMenuFragment_Qsr$4$4$13 outer;

    BeveragesMenuFragment_Qsr$4$4$13$1(BeveragesMenuFragment_Qsr$4$4$13 outer) {
        this.outer = outer;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) {
        // When user changed the Text
        outer.outer.outer.fragment.itemNameLayout.setError(null);
    }


    @Override
    public void afterTextChanged(Editable editable) {
    }
}
