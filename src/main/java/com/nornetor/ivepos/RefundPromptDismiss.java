/*
 * Click listener whose only effect is dismissing the dialog passed to its constructor; the
 * activity stays open.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;

class RefundPromptDismiss implements View.OnClickListener {
    final Dialog dialog;

    RefundPromptDismiss(RefundPromptRunnable p,Dialog d) {
        dialog = d;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
