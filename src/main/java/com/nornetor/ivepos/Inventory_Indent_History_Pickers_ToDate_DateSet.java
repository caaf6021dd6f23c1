/*
 * Receives the date chosen in the to-date picker, saves it on the history activity as year, month
 * and day, and has the ToDate listener fill its dialog.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class Inventory_Indent_History_Pickers_ToDate_DateSet implements DatePickerDialog.OnDateSetListener {
        final Inventory_Indent_History_Pickers_ToDate toDate;

        Inventory_Indent_History_Pickers_ToDate_DateSet(Inventory_Indent_History_Pickers_ToDate inventory_i_h_p_td) {
            toDate = inventory_i_h_p_td;
        }

        @Override
        public void onDateSet(DatePickerDialog datePickerDialog, int i, int i1, int i2) {
            toDate.pickers.history.year = i;
            // The stored month stays zero-based, so December is saved as 11; only the argument
            // passed to populateSetDate is shifted.
            toDate.pickers.history.month = i1;
            toDate.pickers.history.day = i2;
            // The picker's month is zero-based
            toDate.populateSetDate(toDate.pickers.history.year, toDate.pickers.history.month+1, toDate.pickers.history.day);
        }
    }
