package com.nornetor.ivepos;

import android.text.Editable;
import android.text.TextWatcher;

    /**
     * Watcher on the barcode field; each change clears the error shown on barcodeLayout.
     */
    class BeveragesMenuFragment_Dine$4$5$4 implements TextWatcher {

        final BeveragesMenuFragment_Dine$4$5 this$2;

        BeveragesMenuFragment_Dine$4$5$4(BeveragesMenuFragment_Dine$4$5 outer) {
            this.this$2 = outer;
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // barcodeLayout must be assigned before the first keystroke, or this throws a
            // NullPointerException.
            this$2.this$1.this$0.barcodeLayout.setError(null);
        }

        public void afterTextChanged(Editable editable) {
        }
    }
