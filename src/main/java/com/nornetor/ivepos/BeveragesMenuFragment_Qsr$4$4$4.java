package com.nornetor.ivepos;

import android.text.Editable;
import android.text.TextWatcher;

class BeveragesMenuFragment_Qsr$4$4$4 implements TextWatcher {
    final BeveragesMenuFragment_Qsr$4$4 this$2;

    BeveragesMenuFragment_Qsr$4$4$4(BeveragesMenuFragment_Qsr$4$4 this$2) {
        this.this$2 = this$2;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Any edit removes the error shown on barcodeLayout, so a previous validation message does not linger.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.this$2.this$1.this$0.barcodeLayout.setError(null);
    }

    public void afterTextChanged(Editable s) {
    }
}
