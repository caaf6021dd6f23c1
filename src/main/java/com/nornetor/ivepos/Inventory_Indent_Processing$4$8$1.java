/*
 * Cancel-button handler for the save confirmation; it only dismisses the activity's
 * saveConfirmDialog, leaving the form unchanged.
 */
package com.nornetor.ivepos;

import android.view.View;

class Inventory_Indent_Processing$4$8$1 implements View.OnClickListener {
    final Inventory_Indent_Processing$4$8 this$2;

    Inventory_Indent_Processing$4$8$1(final Inventory_Indent_Processing$4$8 this$2) {
        this.this$2 = this$2;
    }

    public void onClick(final View view) {
        this.this$2.this$1.this$0.saveConfirmDialog.dismiss();
    }
}
