/*
 * Opens a platform TimePickerDialog in 12-hour mode, starting at the activity's hour and minute,
 * and sends the chosen time to the activity's timePickerListener_open_dv.
 */
package com.nornetor.ivepos;

import android.app.TimePickerDialog;
import android.view.View;

class Micro_Inventory_Indent_Vendor_History$6$2$5 implements View.OnClickListener {


    public void onClick(View v) {
        new TimePickerDialog(outer.outer.outer, R.style.timepicker_date_dialog, outer.outer.outer.timePickerListener_open_dv, outer.outer.outer.hour, outer.outer.outer.minute,
                false).show();
    }

    Micro_Inventory_Indent_Vendor_History$6$2$5(Micro_Inventory_Indent_Vendor_History$6$2 parent) {
        super();
        this.outer = parent;
    }
    final Micro_Inventory_Indent_Vendor_History$6$2 outer;
}
