package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Qsr$4$4$3 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$4$4 this$2;

    BeveragesMenuFragment_Qsr$4$4$3(BeveragesMenuFragment_Qsr$4$4 this$2) {
        this.this$2 = this$2;
    }

    public void onClick(View v) {
        // Prints a barcode using the content of the current add-item dialog addItemDialog.
        this.this$2.this$1.this$0.printbarcode_bill1(this.this$2.this$1.this$0.addItemDialog);
    }
}
