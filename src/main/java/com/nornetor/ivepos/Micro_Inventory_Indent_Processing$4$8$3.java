/*
 * Runs directly, not posted, as the last step of the bill dialog's OK handler, after every row is
 * written and that dialog is dismissed. It shows the saved notice, which cannot be closed by
 * touching outside.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.widget.Button;

/**
 * Shows that the indent was saved; its button and the back key return to Micro_inventory_indent.
 */
class Micro_Inventory_Indent_Processing$4$8$3 implements Runnable {
    final Micro_Inventory_Indent_Processing$4$8 this$2;

    Micro_Inventory_Indent_Processing$4$8$3(Micro_Inventory_Indent_Processing$4$8 this$2) {
        this.this$2 = this$2;
    }

    @Override
    public void run() {
        // this$2.this$1.this$0 climbs from the OK listener through the Save listener to the
        // activity, which becomes the dialog's context.
        Dialog dialog = new Dialog(this.this$2.this$1.this$0, R.style.timepicker_date_dialog);
        dialog.setContentView(R.layout.dialog_micro_indent_saved);
        dialog.setCanceledOnTouchOutside(false);
        ((Button) dialog.findViewById(R.id.ok)).setOnClickListener(new Micro_Inventory_Indent_Processing$4$8$3$1(this));
        dialog.setOnKeyListener(new Micro_Inventory_Indent_Processing$4$8$3$2(this, dialog));
        dialog.show();
    }
}
