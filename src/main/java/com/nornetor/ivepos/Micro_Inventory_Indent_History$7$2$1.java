/*
 * Receives the date chosen in the picker that its parent opens. It stores the year, the 0-based
 * month and the day in the activity's year1, month1 and day1 fields, then passes them on with the
 * month made 1-based, so that the parent can write the date.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class Micro_Inventory_Indent_History$7$2$1 implements DatePickerDialog.OnDateSetListener {
    final Micro_Inventory_Indent_History$7$2 this$2;

    Micro_Inventory_Indent_History$7$2$1(Micro_Inventory_Indent_History$7$2 parent) {
        this.this$2 = parent;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        this.this$2.this$1.history.year1 = year;
        this.this$2.this$1.history.month1 = monthOfYear;
        this.this$2.this$1.history.day1 = dayOfMonth;
        Micro_Inventory_Indent_History$7$2 parent = this.this$2;
        int selectedYear = this.this$2.this$1.history.year1;
        int selectedMonth = this.this$2.this$1.history.month1 + 1;
        int selectedDay = this.this$2.this$1.history.day1;
        parent.populateSetDate(selectedYear, selectedMonth, selectedDay);
    }
}
