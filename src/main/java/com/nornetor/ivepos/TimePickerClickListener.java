/*
 * Opens a platform time picker on click, set to the hour and minute stored on the history activity
 * and shown in 12-hour mode, and passes the chosen time to that activity's own listener.
 */
package com.nornetor.ivepos;

import android.app.TimePickerDialog;
import android.view.View;

class TimePickerClickListener implements View.OnClickListener {
    final Inventory_Indent_Vendor_History.PopupFragment.ListenerImplDialog parent;

    TimePickerClickListener(Inventory_Indent_Vendor_History.PopupFragment.ListenerImplDialog listenerImplDialog) {
        parent = listenerImplDialog;
    }
    @Override
    public void onClick(View v) {
        TimePickerDialog tpd = new TimePickerDialog(parent.owner.history, R.style.timepicker_date_dialog, parent.owner.history.timePickerListener_open_dp,
                parent.owner.history.hour, parent.owner.history.minute, false);
        tpd.show();
    }
}
