package com.nornetor.ivepos;

import android.app.TimePickerDialog;
import android.view.View;

/**
 * Pay time of the pay dialog: opens a time picker whose result goes to timePickerListener_open_dp.
 */
class Micro_Inventory_Indent_History$6$3$3 implements View.OnClickListener {
    final Micro_Inventory_Indent_History$6$3 this$2;

    Micro_Inventory_Indent_History$6$3$3(Micro_Inventory_Indent_History$6$3 this$2) {
        this.this$2 = this$2;
    }

    @Override
    public void onClick(View view) {
        Micro_Inventory_Indent_History history = this.this$2.this$1.this$0;
        new TimePickerDialog(history, R.style.timepicker_date_dialog, history.timePickerListener_open_dp, history.hour, history.minute, false).show();
    }
}
