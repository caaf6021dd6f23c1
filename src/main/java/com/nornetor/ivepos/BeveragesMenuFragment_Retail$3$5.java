package com.nornetor.ivepos;

import android.widget.EditText;

/**
 * Posted shortly after a scan so that focus returns to J5. Nothing happens if J5 is null.
 */
class BeveragesMenuFragment_Retail$3$5 implements Runnable {
    final BeveragesMenuFragment_Retail$3 this$1;

    BeveragesMenuFragment_Retail$3$5(BeveragesMenuFragment_Retail$3 this$1) {
        this.this$1 = this$1;
    }

    public void run() {
        EditText barcodeInput = this$1.this$0.J5;
        if (barcodeInput != null) {
            barcodeInput.requestFocus();
        }
    }
}
