/*
 * Handles the confirm button of the delete prompt. Each click builds a new DeleteTaxTask_Qsr with
 * the prompt dialog and the current action mode, then starts it, because an AsyncTask can run only
 * once. The task, not this listener, closes the dialog.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;

class DeleteConfirmClickListener_Qsr implements View.OnClickListener
{
    final DatabasetaxesActivity_Qsr$8$2 parent;

    final ActionMode mode;

    final Dialog dialog;

    DeleteConfirmClickListener_Qsr(DatabasetaxesActivity_Qsr$8$2 parent, ActionMode mode, Dialog dialog)
    {
        this.parent = parent;
        this.mode = mode;
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        DeleteTaxTask_Qsr task = new DeleteTaxTask_Qsr(this.parent, this.dialog, this.mode);
        task.execute();
    }
}
