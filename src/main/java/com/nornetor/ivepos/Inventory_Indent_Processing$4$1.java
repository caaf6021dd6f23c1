/*
 * Click handler that dismisses the activity's indentDialog, reaching the activity through the
 * enclosing handler's this$0 reference.
 */
package com.nornetor.ivepos;

import android.view.View;

class Inventory_Indent_Processing$4$1 implements View.OnClickListener {
    final Inventory_Indent_Processing$4 this$1;

    Inventory_Indent_Processing$4$1(final Inventory_Indent_Processing$4 this$1) {
        this.this$1 = this$1;
    }
    
    public void onClick(final View view) {
        this$1.this$0.indentDialog.dismiss();
    }
}
