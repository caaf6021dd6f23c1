/*
 * Clears the chosen vendor by emptying the vendor name and vendorExtraText fields. It also hides
 * the layout that the vendor row handler makes visible.
 */
package com.nornetor.ivepos;

import android.view.View;
import android.widget.LinearLayout;

class Inventory_Indent_Processing$4$4 implements View.OnClickListener {
    final Inventory_Indent_Processing$4 this$1;
    final LinearLayout val$layout;

    Inventory_Indent_Processing$4$4(final Inventory_Indent_Processing$4 this$1, final LinearLayout val$layout) {
        this.this$1 = this$1;
        this.val$layout = val$layout;
    }

     public void onClick(final View view) {
        this.this$1.this$0.vendorNameText.setText((CharSequence)"");
        this.val$layout.setVisibility(View.GONE);
        this.this$1.this$0.vendorExtraText.setText((CharSequence)"");
    }
}
