/*
 * Click listener that only dismisses the dialog it was built with, leaving the underlying activity
 * running.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;

class RefundPromptDismissAlt implements View.OnClickListener {
    final Dialog dialog;

    RefundPromptDismissAlt(RefundPromptRunnable p,Dialog d) {
        dialog = d;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
