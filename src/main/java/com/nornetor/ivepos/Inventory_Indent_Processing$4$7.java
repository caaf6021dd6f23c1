/*
 * Opens a platform time picker styled with timepicker_date_dialog. It starts at the activity's
 * hour and minute, uses a 12-hour display, and reports the chosen time to the activity's
 * timePickerListener_open.
 */
package com.nornetor.ivepos;

import android.app.TimePickerDialog;
import android.view.View;

class Inventory_Indent_Processing$4$7 implements View.OnClickListener {
    final Inventory_Indent_Processing$4 this$1;

    Inventory_Indent_Processing$4$7(final Inventory_Indent_Processing$4 this$1) {
        this.this$1 = this$1;
    }

    public void onClick(final View view) {
        new TimePickerDialog(this.this$1.this$0, R.style.timepicker_date_dialog, this.this$1.this$0.timePickerListener_open, this.this$1.this$0.hour, this.this$1.this$0.minute, false).show();
    }
}
