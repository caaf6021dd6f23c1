/*
 * Receives the date picked for the second date pair, keeps it in the activity's year, month and
 * day fields, and forwards it to populateSetDate.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class Inventory_Indent_Processing$4$6$1 implements DatePickerDialog.OnDateSetListener {
    final Inventory_Indent_Processing$4$6 this$2;

    Inventory_Indent_Processing$4$6$1(final Inventory_Indent_Processing$4$6 this$2) {
        this.this$2 = this$2;
    }

    public void onDateSet(final DatePickerDialog datePickerDialog, final int year, final int month, final int day) {
        this.this$2.this$1.this$0.year = year;
        this.this$2.this$1.this$0.month = month;
        this.this$2.this$1.this$0.day = day;
         // The picker's month is 0-based and is stored that way; the call adds 1, so the picker's
         // 11 arrives as 12.
         this.this$2.populateSetDate(this.this$2.this$1.this$0.year, this.this$2.this$1.this$0.month + 1, this.this$2.this$1.this$0.day);
    }
}
