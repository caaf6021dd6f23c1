/*
 * Receives the date chosen in the second date picker, stores it in year, month and day on
 * this$2.this$1.this$0, and hands it to this$2.populateSetDate.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class Micro_Inventory_Indent_Processing$4$6$1 implements DatePickerDialog.OnDateSetListener
{
    final Micro_Inventory_Indent_Processing$4$6 this$2;

    Micro_Inventory_Indent_Processing$4$6$1(final Micro_Inventory_Indent_Processing$4$6 this$2) {
        this.this$2 = this$2;
    }

    @Override
    public void onDateSet(final DatePickerDialog datePickerDialog, final int year, final int month, final int day) {
        this.this$2.this$1.this$0.year = year;
        this.this$2.this$1.this$0.month = month;
        this.this$2.this$1.this$0.day = day;
        // The stored month stays 0-based as the picker gives it; the +1 yields the 1 to 12 value
        // that populateSetDate tests, so a pick in October passes 10.
        this.this$2.populateSetDate(this.this$2.this$1.this$0.year, this.this$2.this$1.this$0.month + 1, this.this$2.this$1.this$0.day);
    }
}
