/*
 * Click listener with no state of its own beyond the enclosing $91 listener, which links it to the
 * fragment and that fragment's shared dialog.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Dine$91$1 implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$91 this$1;

    BeveragesMenuFragment_Dine$91$1(final BeveragesMenuFragment_Dine$91 outer) {
        this$1 = outer;
    }

    public void onClick(final View view) {
        // Closes the variant selection dialog held in variantDialog.
        this$1.this$0.variantDialog.dismiss();
    }
}
