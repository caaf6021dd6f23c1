package com.nornetor.ivepos;

import android.widget.EditText;

/**
 * Puts focus back on the scan field after a key event is handled.
 */
class BeveragesMenuFragment_Dine$4$6 implements Runnable {
    final /* synthetic */ BeveragesMenuFragment_Dine$4 this$1;

    BeveragesMenuFragment_Dine$4$6(BeveragesMenuFragment_Dine$4 this$1) {
        this.this$1 = this$1;
    }

    public void run() {
        EditText scanField = this.this$1.this$0.barcodeField;
        // barcodeField is checked for null because this runs later on the handler, when the field may not be
        // set.
        if (scanField != null) {
            scanField.requestFocus();
        }
    }
}
