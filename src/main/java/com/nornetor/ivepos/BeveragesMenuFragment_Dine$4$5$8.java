package com.nornetor.ivepos;

import android.view.View;

    /**
     * Cancel button of the add-item dialog addItemDialog; closes it without saving anything.
     */
    class BeveragesMenuFragment_Dine$4$5$8 implements View.OnClickListener {

        final BeveragesMenuFragment_Dine$4$5 this$2;

        BeveragesMenuFragment_Dine$4$5$8(BeveragesMenuFragment_Dine$4$5 outer) {
            this.this$2 = outer;
        }

        public void onClick(View view) {
            // addItemDialog is looked up at click time, so this dismisses the dialog opened most recently.
            this$2.this$1.this$0.addItemDialog.dismiss();
        }
    }
