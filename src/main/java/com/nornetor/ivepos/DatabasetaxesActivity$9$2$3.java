/*
 * Handles the OK button of the delete-confirmation dialog by starting a DeleteTaxTask with the
 * multi-select listener, the dialog and the action mode; the task later dismisses the dialog and
 * finishes the mode.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;

class DatabasetaxesActivity$9$2$3 implements View.OnClickListener {
    final DatabasetaxesActivity$9$2 listener;
    final ActionMode actionMode;
    final Dialog dialog;

    DatabasetaxesActivity$9$2$3(DatabasetaxesActivity$9$2 listener, ActionMode actionMode, Dialog dialog)
    {
      this.listener = listener;
      this.actionMode = actionMode;
      this.dialog = dialog;
    }

    public void onClick(View view)
    {
      new DeleteTaxTask(this.listener, this.dialog, this.actionMode).execute(new String[0]);
    }
}
