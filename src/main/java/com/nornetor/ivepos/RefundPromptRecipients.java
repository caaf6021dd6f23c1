/*
 * Click listener that starts EmailSetup_Recipients with FLAG_ACTIVITY_CLEAR_TOP, so activities
 * above an existing instance in the task are finished, and then dismisses its dialog.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class RefundPromptRecipients implements View.OnClickListener {
    final Dialog dialog;
    final RefundPromptRunnable prompt;

    RefundPromptRecipients(RefundPromptRunnable p, Dialog d) {
        prompt = p;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(prompt.owner.click.activity, EmailSetup_Recipients.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        prompt.owner.click.activity.startActivity(i);
        dialog.dismiss();
    }
}
