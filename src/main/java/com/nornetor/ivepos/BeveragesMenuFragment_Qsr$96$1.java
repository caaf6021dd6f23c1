/*
 * Keeps only the enclosing handler and reaches variantDialog through it, so that field must hold
 * the shown dialog when this listener fires.
 */
package com.nornetor.ivepos;

import android.view.View;

/**
 * Closes the fragment's variantDialog without choosing anything.
 */
class BeveragesMenuFragment_Qsr$96$1 implements View.OnClickListener {
    final com.nornetor.ivepos.BeveragesMenuFragment_Qsr$96 this$1;

    BeveragesMenuFragment_Qsr$96$1(BeveragesMenuFragment_Qsr$96 outer) {
        this.this$1 = outer;
    }

    public void onClick(View v) {
        this.this$1.this$0.variantDialog.dismiss();
    }
}
