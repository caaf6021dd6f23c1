/*
 * Opens a TimePickerDialog on click, starting at this$0's hour and minute in 12-hour mode (the
 * false argument), and this$0.timePickerListener_open receives the chosen time.
 */
package com.nornetor.ivepos;

import android.app.TimePickerDialog;
import android.view.View;

class Micro_Inventory_Indent_Processing$4$7 implements View.OnClickListener
{
    final Micro_Inventory_Indent_Processing$4 this$1;

    Micro_Inventory_Indent_Processing$4$7(final Micro_Inventory_Indent_Processing$4 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onClick(final View view) {
        new TimePickerDialog(this.this$1.this$0, R.style.timepicker_date_dialog, this.this$1.this$0.timePickerListener_open, this.this$1.this$0.hour, this.this$1.this$0.minute, false).show();
    }
}
