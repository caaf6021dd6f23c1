/*
 * Click listener that starts EmailSetup with FLAG_ACTIVITY_CLEAR_TOP, so activities above an
 * existing instance in the task are finished, and then dismisses its dialog.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class RefundPromptSetup implements View.OnClickListener {
    final Dialog dialog;
    final RefundPromptRunnable prompt;

    RefundPromptSetup(RefundPromptRunnable r, Dialog d) {
        prompt = r;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(prompt.owner.click.activity, EmailSetup.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        prompt.owner.click.activity.startActivity(i);
        dialog.dismiss();
    }
}
