/*
 * On click, opens a 12-hour TimePickerDialog set to history.hour and history.minute, and the
 * chosen time goes to history.timePickerListener_open_df.
 */
package com.nornetor.ivepos;

import android.app.TimePickerDialog;
import android.view.View;

class Inventory_Indent_History_Pickers_OpenTime implements View.OnClickListener {
        final Inventory_Indent_History_Pickers pickers;

        Inventory_Indent_History_Pickers_OpenTime(Inventory_Indent_History_Pickers inventory_Indent_History_Pickers) {
            pickers = inventory_Indent_History_Pickers;
        }

        @Override
        public void onClick(View view) {
             // The false argument turns off 24-hour view, so the picker shows AM and PM.
             new TimePickerDialog(pickers.history, R.style.timepicker_date_dialog, pickers.history.timePickerListener_open_df, pickers.history.hour, pickers.history.minute,
                    false).show();
        }

    }
