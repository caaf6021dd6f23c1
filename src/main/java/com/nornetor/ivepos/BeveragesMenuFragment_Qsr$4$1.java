/*
 * Click listener that only calls dismiss on the fragment's barcodeNotFoundDialog, reached through
 * this$0 of the enclosing $4 listener; the field itself is not cleared.
 */
package com.nornetor.ivepos;

import android.view.View;

/**
 * Dismisses the barcodeNotFoundDialog held by the fragment.
 */
class BeveragesMenuFragment_Qsr$4$1
        implements View.OnClickListener
{
    final BeveragesMenuFragment_Qsr$4 outer;

    BeveragesMenuFragment_Qsr$4$1(BeveragesMenuFragment_Qsr$4 outer)
    {
        this.outer = outer;
    }

    public void onClick(View paramView)
    {
        outer.this$0.barcodeNotFoundDialog.dismiss();
    }
}
