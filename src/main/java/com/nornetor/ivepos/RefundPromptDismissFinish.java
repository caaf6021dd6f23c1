package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler that closes the dialog and then finishes the refund activity.
 */
class RefundPromptDismissFinish implements View.OnClickListener {
    final Dialog dialog;
    final RefundPromptRunnable prompt;

    RefundPromptDismissFinish(RefundPromptRunnable p, Dialog d) {
        prompt = p;
        dialog = d;
    }

    /**
     * onClick Override for key to call remove the dialog
     * box and finish the refund activity
     */
    public void onClick(View view) {
        // The dialog is dismissed before finish so it is not left attached to a closing activity.
        dialog.dismiss();
        prompt.owner.click.activity.finish();
    }
}
