package com.nornetor.ivepos;

import android.view.View;

    /**
     * Prints a barcode using the contents of the current add-item dialog addItemDialog.
     */
    class BeveragesMenuFragment_Dine$4$5$3 implements View.OnClickListener {

        final BeveragesMenuFragment_Dine$4$5 this$2;

        BeveragesMenuFragment_Dine$4$5$3(BeveragesMenuFragment_Dine$4$5 outer) {
            this.this$2 = outer;
        }

        public void onClick(View view) {
            // addItemDialog is read when the click happens, so this always refers to the dialog most recently
            // opened.
            this$2.this$1.this$0.printbarcode_bill1(this$2.this$1.this$0.addItemDialog);
        }
    }
