/*
 * Focus listener that asks the fragment's showInputMethod to open the keyboard for the focused
 * view whenever focus is gained; losing focus does nothing.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Qsr$4$2$2
        implements View.OnFocusChangeListener
{
    final BeveragesMenuFragment_Qsr$4$2 outer;

    BeveragesMenuFragment_Qsr$4$2$2(BeveragesMenuFragment_Qsr$4$2 outer)
    {
        this.outer = outer;
    }

    public void onFocusChange(View paramView, boolean paramBoolean)
    {
        if (paramBoolean)
        {
            outer.this$1.this$0.showInputMethod(paramView.findFocus());
        }
    }
}
