/*
 * Opens a 12-hour time picker for the opening time, starting at the preference's hour and minute
 * fields. The picked value is delivered to the preference's open-time callback rather than
 * processed in this class.
 */
package com.nornetor.ivepos;

import android.app.TimePickerDialog;
import android.view.View;

// QSR open time picker listener
class QsrOpenTimePickerListener implements View.OnClickListener {

    final QsrWorkingHoursListener parent;

    QsrOpenTimePickerListener(QsrWorkingHoursListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        new TimePickerDialog(this.parent.preference.getActivity(), R.style.timepicker_date_dialog,
                this.parent.preference.timePickerListener_open,
                (this.parent.preference.hour),
                this.parent.preference.minute, false).show();
    }
}
