package com.nornetor.ivepos;

import android.text.Editable;
import android.text.TextWatcher;

    /**
     * Watcher on the price field; each change clears the error shown on the price layout priceLayout.
     */
    class BeveragesMenuFragment_Dine$4$5$2 implements TextWatcher {

        final BeveragesMenuFragment_Dine$4$5 this$2;

        BeveragesMenuFragment_Dine$4$5$2(BeveragesMenuFragment_Dine$4$5 outer) {
            this.this$2 = outer;
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // A null error removes both the message and the error styling.
            this$2.this$1.this$0.priceLayout.setError(null);
        }

        public void afterTextChanged(Editable editable) {
        }
    }
