/*
 * Receives the date chosen in the first date picker, stores it in year1, month1 and day1 on
 * this$2.this$1.this$0, and hands it to this$2.populateSetDate.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class Micro_Inventory_Indent_Processing$4$5$1 implements DatePickerDialog.OnDateSetListener
{
    final Micro_Inventory_Indent_Processing$4$5 this$2;

    Micro_Inventory_Indent_Processing$4$5$1(final Micro_Inventory_Indent_Processing$4$5 this$2) {
        this.this$2 = this$2;
    }

    @Override
    public void onDateSet(final DatePickerDialog datePickerDialog, final int year, final int month, final int day) {
        this.this$2.this$1.this$0.year1 = year;
        this.this$2.this$1.this$0.month1 = month;
        this.this$2.this$1.this$0.day1 = day;
        // month arrives 0-based and is stored that way; adding 1 gives the 1 to 12 range that
        // populateSetDate compares against, so a pick in March passes 3.
        this.this$2.populateSetDate(this.this$2.this$1.this$0.year1, this.this$2.this$1.this$0.month1 + 1, this.this$2.this$1.this$0.day1);
    }
}
