/*
 * Opens a time picker on the activity's last hour and minute, and routes the pick to
 * timePickerListener_open_dp.
 */
package com.nornetor.ivepos;

import android.app.TimePickerDialog;
import android.view.View;

class Micro_Inventory_Indent_History$6$3$3 implements View.OnClickListener {
    final Micro_Inventory_Indent_History$6$3 this$2;

    Micro_Inventory_Indent_History$6$3$3(Micro_Inventory_Indent_History$6$3 parent) {
        this$2 = parent;
    }

    @Override
    public void onClick(View view) {
    	
        // false asks for a 12-hour clock; setTime stores each pick in hour and minute, so the next
        // picker opens there.
        new TimePickerDialog(
                this$2.this$1.this$0,
                R.style.timepicker_date_dialog,   
                this$2.this$1.this$0.timePickerListener_open_dp,
                this$2.this$1.this$0.hour,
                this$2.this$1.this$0.minute,
                false
                ).show();
    }
}
