/*
 * Receives the date picked for the first date pair, keeps it in year1, month1 and day1, and hands
 * it to populateSetDate.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class Inventory_Indent_Processing$4$5$1 implements DatePickerDialog.OnDateSetListener {
    final Inventory_Indent_Processing$4$5 this$2;

    Inventory_Indent_Processing$4$5$1(final Inventory_Indent_Processing$4$5 this$2) {
        this.this$2 = this$2;
    }

    public void onDateSet(final DatePickerDialog datePickerDialog, final int year, final int month, final int day) {
        this.this$2.this$1.this$0.year1 = year;
        this.this$2.this$1.this$0.month1 = month;
        this.this$2.this$1.this$0.day1 = day;
         // The stored month stays 0-based; only the argument gets 1 added, so picking the third
         // month passes 3.
         this.this$2.populateSetDate(this.this$2.this$1.this$0.year1, this.this$2.this$1.this$0.month1 + 1, this.this$2.this$1.this$0.day1);
    }
}
