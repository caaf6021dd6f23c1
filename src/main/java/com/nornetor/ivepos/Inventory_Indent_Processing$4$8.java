/*
 * Handles the indent form's save button. When a vendor name is present, it builds the confirmation
 * dialog in the activity's saveConfirmDialog field, shows it and wires its three controls; with an
 * empty name the click does nothing. Cancel and the close icon dismiss the dialog, and OK starts
 * the activity's task.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

class Inventory_Indent_Processing$4$8 implements View.OnClickListener {
    final Inventory_Indent_Processing$4 this$1;

    Inventory_Indent_Processing$4$8(final Inventory_Indent_Processing$4 this$1) {
        this.this$1 = this$1;
    }

    public void onClick(final View view) {
        // Only an exactly empty name is refused; a name made of spaces still opens the dialog.
        if (!this.this$1.this$0.vendorNameText.getText().toString().equals("")) {
            // Each click builds a new dialog and replaces the field, which is what the three
            // control handlers dismiss.
            this.this$1.this$0.saveConfirmDialog = new Dialog(this.this$1.this$0, R.style.timepicker_date_dialog);
            this.this$1.this$0.saveConfirmDialog.setContentView(R.layout.dialog_inventory_indent_confirmation_save);
            // Adjust resize is replaced right away by the always-hidden mode, which hides the keyboard,
            // so only the second call has any effect.
            this.this$1.this$0.saveConfirmDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            this.this$1.this$0.saveConfirmDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // Touches outside do not close it, so one of the three controls must be used.
            this.this$1.this$0.saveConfirmDialog.setCanceledOnTouchOutside(false);
            this.this$1.this$0.saveConfirmDialog.show();
            ((Button)this.this$1.this$0.saveConfirmDialog.findViewById(R.id.cancel)).setOnClickListener(new Inventory_Indent_Processing$4$8$1(this));
            ((ImageView)this.this$1.this$0.saveConfirmDialog.findViewById(R.id.closetext)).setOnClickListener((View.OnClickListener)new Inventory_Indent_Processing$4$8$2(this));
            ((Button)this.this$1.this$0.saveConfirmDialog.findViewById(R.id.ok)).setOnClickListener(new Inventory_Indent_Processing$4$8$3(this));
        }
    }
}
