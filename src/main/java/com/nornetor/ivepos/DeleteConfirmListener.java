/*
 * Confirmation click handler that passes its saved parent, action mode and dialog to a new
 * DownloadMusicfromInternetdel task and starts it. That task dismisses the dialog and does the
 * deletion.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;

/**
 * Starts deleting the checked taxes once the deletion is confirmed.
 */
class DeleteConfirmListener implements View.OnClickListener {

    final DatabasetaxesActivity_Retail$8$2 parent;
    final ActionMode mode;
    final Dialog dialog;

    DeleteConfirmListener(final DatabasetaxesActivity_Retail$8$2 parent, final ActionMode mode, final Dialog dialog) {
        this.parent = parent;
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        // The argument order differs from this constructor: the dialog comes before the mode.
        new DownloadMusicfromInternetdel(this.parent, this.dialog, this.mode)
                .execute();
    }
}
