/*
 * Handles keys on a dialog. The back key dismisses val$dialog and starts Micro_inventory_indent
 * with the same "hii" extra and flag used by Micro_Inventory_Indent_Processing$4$8$3$1.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

class Micro_Inventory_Indent_Processing$4$8$3$2 implements DialogInterface.OnKeyListener {
    final Micro_Inventory_Indent_Processing$4$8$3 this$3;
    final Dialog val$dialog;

    Micro_Inventory_Indent_Processing$4$8$3$2(final Micro_Inventory_Indent_Processing$4$8$3 this$3, final Dialog val$dialog) {
        this.this$3 = this$3;
        this.val$dialog = val$dialog;
    }

    @Override
    public boolean onKey(final DialogInterface dialogInterface, final int keyCode, final KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The dialog is dismissed before the activity starts, so it is not left open over the
            // screen being left.
            this.val$dialog.dismiss();
            final Intent intent = new Intent(this.this$3.this$2.this$1.this$0, Micro_inventory_indent.class);
            intent.putExtra("hii", "2");
            // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing
            // indent screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.this$3.this$2.this$1.this$0.startActivity(intent);
            // Returning true marks the back key as handled, so the dialog's default back handling
            // does not run as well.
            return true;
        }
        // Other keys return false and keep their normal handling.
        return false;
    }
}
