/*
 * Click listener that launches EmailSetup with FLAG_ACTIVITY_CLEAR_TOP, which finishes activities
 * above an existing instance in this task, and then dismisses its dialog.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class RefundPromptSetupSecond implements View.OnClickListener {
    final Dialog dialog;
    final RefundPromptRunnable prompt;

    RefundPromptSetupSecond(RefundPromptRunnable r, Dialog d) {
        prompt = r;
        dialog = d;
    }

    public void onClick(View v) {
        Intent i = new Intent(prompt.owner.click.activity, EmailSetup.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        prompt.owner.click.activity.startActivity(i);
        dialog.dismiss();
    }
}
