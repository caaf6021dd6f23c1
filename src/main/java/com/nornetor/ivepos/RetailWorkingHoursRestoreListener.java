/*
 * Asks for confirmation before resetting the retail working hours to the defaults. Yes hands off
 * to RetailWorkingHoursRestoreConfirmListener, which does the write. No only closes the prompt and
 * leaves the working-hours dialog open.
 */
package com.nornetor.ivepos;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

// Retail working hours dialog restore listener
class RetailWorkingHoursRestoreListener implements View.OnClickListener {

    final RetailWorkingHoursListener parent;
    /**
     * This is the working-hours dialog, kept so the confirm step can dismiss it once the reset is
     * done.
     */
    final Dialog dialog;

    RetailWorkingHoursRestoreListener(final RetailWorkingHoursListener parent, final Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        AlertDialog.Builder adb = new AlertDialog.Builder(this.parent.preference.getActivity());
        adb.setTitle("Warning");
        adb.setMessage("\nDo you want to reset to default working hours(12:01 AM to 11:59 PM)?\n");

        adb.setPositiveButton(android.R.string.yes, new RetailWorkingHoursRestoreConfirmListener(this));
        adb.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        adb.show();

    }
}
