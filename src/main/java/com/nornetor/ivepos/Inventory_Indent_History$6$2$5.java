/*
 * Opens a 12-hour time picker preset to the stored hour and minute of the object reached through
 * this$2.this$1.this$0. The chosen time goes only to that object's timePickerListener_open_dv
 * callback.
 */
package com.nornetor.ivepos;

import android.app.TimePickerDialog;
import android.view.View;

class Inventory_Indent_History$6$2$5
        implements View.OnClickListener {
    final Inventory_Indent_History$6$2 this$2;

    Inventory_Indent_History$6$2$5(Inventory_Indent_History$6$2 this$2) {
        this.this$2 = this$2;
    }

    @Override
    public void onClick(View view) {
        new TimePickerDialog(this$2.this$1.this$0, R.style.timepicker_date_dialog, this$2.this$1.this$0.timePickerListener_open_dv, this$2.this$1.this$0.hour, this$2.this$1.this$0.minute, false).show();
    }
}
