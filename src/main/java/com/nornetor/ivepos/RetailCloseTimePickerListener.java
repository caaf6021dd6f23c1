/*
 * Opens a 12-hour time picker for the closing time, starting at the preference's hour and minute
 * fields. The selected time is passed to the preference's close-time callback and is not handled
 * in this class.
 */
package com.nornetor.ivepos;

import android.app.TimePickerDialog;
import android.view.View;

// Retail close time picker listener
class RetailCloseTimePickerListener implements View.OnClickListener {

    final RetailWorkingHoursListener parent;

    RetailCloseTimePickerListener(RetailWorkingHoursListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        new TimePickerDialog(this.parent.preference.getActivity(), R.style.timepicker_date_dialog, this.parent.preference.timePickerListener_close, (this.parent.preference.hour), this.parent.preference.minute, false).show();
    }
}
