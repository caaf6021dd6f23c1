/*
 * Reaches the fragment three levels up the outer chain. Only onTextChanged acts, and a null error
 * hides whatever message itemNameLayout showed, on every edit including deletions.
 */
package com.nornetor.ivepos;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing in itemNameLayout removes any validation error shown on it.
 */
class BeveragesMenuFragment_Dine$4$5$13$1 implements TextWatcher {
    final BeveragesMenuFragment_Dine$4$5$13 outer;

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        outer.outer.outer.fragment.itemNameLayout.setError(null);
    }

    BeveragesMenuFragment_Dine$4$5$13$1(BeveragesMenuFragment_Dine$4$5$13 outer) {
        this.outer = outer;
    }
}
