/*
 * A click listener that opens a platform time picker styled timepicker_date_dialog. It starts at
 * the activity's stored hour and minute and sends the chosen time to timePickerListener_close_df.
 */
package com.nornetor.ivepos;

import android.app.TimePickerDialog;
import android.view.View;

class Inventory_Indent_Items_History$3$5 implements View.OnClickListener {

    final Inventory_Indent_Items_History$3 parent;

    Inventory_Indent_Items_History$3$5(Inventory_Indent_Items_History$3 outer) {
        super();
        parent = outer;
    }

    public void onClick(View view) {
        // The picker starts from the same hour and minute fields the $3$4 listener reads; false
        // shows a 12-hour clock, and each click builds a new dialog.
        new TimePickerDialog(parent.this$0, R.style.timepicker_date_dialog, parent.this$0.timePickerListener_close_df,
                parent.this$0.hour, parent.this$0.minute, false).show();
    }
}
