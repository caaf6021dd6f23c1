/*
 * Receives the date chosen in the from-date picker, stores it on the history activity as year1,
 * month1 and day1, and has the FromDate listener fill its dialog.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class Inventory_Indent_History_Pickers_FromDate_DateSet implements DatePickerDialog.OnDateSetListener {
            final Inventory_Indent_History_Pickers_FromDate fromDate;

            Inventory_Indent_History_Pickers_FromDate_DateSet(Inventory_Indent_History_Pickers_FromDate inventory_i_h_p_fd) {
                fromDate = inventory_i_h_p_fd;
            }

            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int i, int i1, int i2) {
                fromDate.pickers.history.year1 = i;
                // month1 keeps the picker's zero-based value, so March is stored as 2; only the
                // argument passed to populateSetDate is shifted.
                fromDate.pickers.history.month1 = i1;
                fromDate.pickers.history.day1 = i2;
                // The picker's month is zero-based
                fromDate.populateSetDate(fromDate.pickers.history.year1, fromDate.pickers.history.month1+1, fromDate.pickers.history.day1);
            }
}
