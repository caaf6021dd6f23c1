/*
 * On click, it opens EmailSetup_Recipients with FLAG_ACTIVITY_CLEAR_TOP, finishing activities
 * above any instance already in the task, and then closes the stored dialog.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class RefundPromptRecipientsAlt implements View.OnClickListener {
    final Dialog dialog;
    final RefundPromptRunnable prompt;

    RefundPromptRecipientsAlt(RefundPromptRunnable r,Dialog d) {
        prompt = r;
        dialog = d;
    }

    public void onClick(View v) {
        Intent i = new Intent(prompt.owner.click.activity, EmailSetup_Recipients.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        prompt.owner.click.activity.startActivity(i);
        dialog.dismiss();
    }
}
