package com.nornetor.ivepos;

import android.widget.EditText;

/**
 * Posted shortly after a scan so that focus returns to barcodeInput. Nothing happens if barcodeInput is null.
 */
class BeveragesMenuFragment_Retail$3$5 implements Runnable {
    final BeveragesMenuFragment_Retail$3 this$1;

    BeveragesMenuFragment_Retail$3$5(BeveragesMenuFragment_Retail$3 this$1) {
        this.this$1 = this$1;
    }

    public void run() {
        EditText barcodeInput = this$1.this$0.barcodeInput;
        if (barcodeInput != null) {
            barcodeInput.requestFocus();
        }
    }
}
