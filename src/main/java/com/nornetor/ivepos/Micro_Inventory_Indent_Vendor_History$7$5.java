/*
 * Opens a themed system time picker on click, seeded from the activity's hour and minute fields,
 * and hands the chosen time to timePickerListener_close_df.
 */
package com.nornetor.ivepos;

import android.app.TimePickerDialog;
import android.view.View;

class Micro_Inventory_Indent_Vendor_History$7$5 implements View.OnClickListener {
    final Micro_Inventory_Indent_Vendor_History$7 this$1;

    Micro_Inventory_Indent_Vendor_History$7$5(Micro_Inventory_Indent_Vendor_History$7 outer) {
        this.this$1 = outer;
    }

    @Override
    public void onClick(View v) {
        // Same hour and minute seed as the other picker; false gives a 12-hour clock.
        new TimePickerDialog(this.this$1.this$0, R.style.timepicker_date_dialog, this.this$1.this$0.timePickerListener_close_df, this.this$1.this$0.hour, this.this$1.this$0.minute,
                false).show();
    }
}
