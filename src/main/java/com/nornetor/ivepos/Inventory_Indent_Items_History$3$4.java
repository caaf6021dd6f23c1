/*
 * A click listener that opens a new platform time picker on the activity. It starts at the
 * activity's hour and minute in 12-hour mode and reports to timePickerListener_open_df.
 */
package com.nornetor.ivepos;

import android.app.TimePickerDialog;
import android.view.View;

class Inventory_Indent_Items_History$3$4 implements View.OnClickListener {

    final Inventory_Indent_Items_History$3 parent;

    Inventory_Indent_Items_History$3$4(Inventory_Indent_Items_History$3 outer) {
        super();
        parent = outer;
    }

    public void onClick(View view) {
        // The false argument selects the 12-hour clock, and a new dialog is built on each click
        // from the current hour and minute fields.
        new TimePickerDialog(parent.this$0, R.style.timepicker_date_dialog, parent.this$0.timePickerListener_open_df,
                parent.this$0.hour, parent.this$0.minute, false).show();
    }
}
