/*
 * Shows a 12-hour time picker that starts at this$1.this$0's hour and minute and reports the
 * chosen time to timePickerListener_close_df.
 */
package com.nornetor.ivepos;

import android.app.TimePickerDialog;
import android.view.View;

class Inventory_Indent_Vendor_History$7$5
implements View.OnClickListener {
    final Inventory_Indent_Vendor_History$7 this$1;

    Inventory_Indent_Vendor_History$7$5(Inventory_Indent_Vendor_History$7 outer) {
        this.this$1 = outer;
    }

    @Override
    public void onClick(View view) {
        // Each click builds a fresh dialog from the current hour and minute; false turns off
        // 24-hour mode.
        new TimePickerDialog(this.this$1.this$0, R.style.timepicker_date_dialog, this.this$1.this$0.timePickerListener_close_df, this.this$1.this$0.hour, this.this$1.this$0.minute, false).show();
    }
}
