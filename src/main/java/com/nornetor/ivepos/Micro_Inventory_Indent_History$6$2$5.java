/*
 * Opens the platform time picker with the timepicker_date_dialog style, starting at the activity's
 * hour and minute, and passes the chosen time to the activity's timePickerListener_open_dv.
 */
package com.nornetor.ivepos;

import android.app.TimePickerDialog;
import android.view.View;

class Micro_Inventory_Indent_History$6$2$5
        implements View.OnClickListener
{

    final Micro_Inventory_Indent_History$6$2 this$2;

    Micro_Inventory_Indent_History$6$2$5(Micro_Inventory_Indent_History$6$2 outer)
    {
        this$2 = outer;
    }

    public void onClick(View view)
    {
        // Passing false selects the 12-hour clock with an AM/PM choice.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this$2.this$1.this$0, R.style.timepicker_date_dialog, this$2.this$1.this$0.timePickerListener_open_dv, this$2.this$1.this$0.hour, this$2.this$1.this$0.minute, false);
        timePickerDialog.show();
    }
}
