/*
 * Opens the platform time picker in 12-hour mode with the timepicker_date_dialog style, starting
 * at history.hour and history.minute; the chosen time is handed to
 * history.timePickerListener_open_dv, not handled here.
 */
package com.nornetor.ivepos;

import android.app.TimePickerDialog;
import android.view.View;

class OpenTimeClickListener implements android.view.View.OnClickListener {

    final VendorDialogHandler this$1;

    OpenTimeClickListener(VendorDialogHandler thistype)
    {
        this$1 = thistype;
    }

    public void onClick(View view)
    {
        TimePickerDialog timepickerdialog = new TimePickerDialog(this$1.outer1.history, R.style.timepicker_date_dialog, this$1.outer1.history.timePickerListener_open_dv, this$1.outer1.history.hour, this$1.outer1.history.minute, false);
        timepickerdialog.show();
    }
}
