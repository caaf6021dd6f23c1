/*
 * Forwards a click to modifier_selection on parent.this$0, passing parent.val$g, after printing a
 * trace line to standard output.
 */
package com.nornetor.ivepos;

import android.view.View;

class ModifierClickListener implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$53 parent;

    ModifierClickListener(BeveragesMenuFragment_Dine$53 listener) {
        parent = listener;
    }

    public void onClick(View view) {
        System.out.println("selected modifier");
        parent.this$0.modifier_selection(parent.val$g);
    }
}
