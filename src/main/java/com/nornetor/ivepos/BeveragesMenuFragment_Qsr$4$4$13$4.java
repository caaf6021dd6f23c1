package com.nornetor.ivepos;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Removes barcodeLayout's error on any text change, so the message does not stay after the user edits.
 */
class BeveragesMenuFragment_Qsr$4$4$13$4 implements TextWatcher {
    final BeveragesMenuFragment_Qsr$4$4$13 outer;

    BeveragesMenuFragment_Qsr$4$4$13$4(BeveragesMenuFragment_Qsr$4$4$13 outer) {
        this.outer = outer;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) {
        // When user changed the Text
        outer.outer.outer.fragment.barcodeLayout.setError(null);
    }


    @Override
    public void afterTextChanged(Editable editable) {
    }
}
