/*
 * Opens a time picker from a click, using the history activity's saved hour and minute and its
 * time-set listener.
 */
package com.nornetor.ivepos;

import android.app.TimePickerDialog;
import android.view.View;

class Micro_Inventory_Indent_Vendor_History$6$3$3 implements View.OnClickListener {
    final Micro_Inventory_Indent_Vendor_History$6$3 this$2;

    Micro_Inventory_Indent_Vendor_History$6$3$3(final Micro_Inventory_Indent_Vendor_History$6$3 this$2) {
        this.this$2 = this$2;
    }

    @Override
    public void onClick(final View view) {
        // The last argument false sets the clock to 12-hour mode with AM and PM. The picker starts
        // from the activity's hour and minute fields as they are when the user taps.
        new TimePickerDialog(this.this$2.enclosing.history, R.style.timepicker_date_dialog, this.this$2.enclosing.history.timePickerListener_open_dp, this.this$2.enclosing.history.hour, this.this$2.enclosing.history.minute, false).show();
    }
}
