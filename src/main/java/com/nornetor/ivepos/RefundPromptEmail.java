/*
 * Click listener that hands its dialog to email1 on the activity reached through
 * prompt.owner.click; the dialog itself is not dismissed here.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;

class RefundPromptEmail implements View.OnClickListener {
    final Dialog dialog;
    final RefundPromptRunnable prompt;

    RefundPromptEmail(RefundPromptRunnable p, Dialog d) {
        prompt = p;
        dialog = d;
    }

    public void onClick(View view) {
        prompt.owner.click.activity.email1(dialog);
    }
}
