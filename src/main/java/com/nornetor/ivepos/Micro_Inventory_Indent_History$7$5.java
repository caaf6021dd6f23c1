/*
 * On click, opens a 12-hour time picker in the date dialogs' style, preset to the activity's hour
 * and minute fields. The chosen time is delivered to the activity's timePickerListener_close_df.
 */
package com.nornetor.ivepos;

import android.app.TimePickerDialog;
import android.view.View;

class Micro_Inventory_Indent_History$7$5 implements View.OnClickListener {
    final Micro_Inventory_Indent_History$7 this$1;

    Micro_Inventory_Indent_History$7$5(Micro_Inventory_Indent_History$7 parent) {
        this.this$1 = parent;
    }

    @Override
    public void onClick(View v) {
        new TimePickerDialog(this.this$1.history, R.style.timepicker_date_dialog, this.this$1.history.timePickerListener_close_df, this.this$1.history.hour, this.this$1.history.minute, false).show();
    }
}
