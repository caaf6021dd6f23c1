/*
 * Receives the date chosen in the second picker, stores it in the activity's year, month and day,
 * and has the owning click listener write it out.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class CancellationOrderlistActivity$3$1 implements DatePickerDialog.OnDateSetListener {
    final CancellationOrderlistActivity$3 this$1;

    CancellationOrderlistActivity$3$1(CancellationOrderlistActivity$3 activity3) {
        this.this$1 = activity3;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        this.this$1.this$0.year = year;
        this.this$1.this$0.month = monthOfYear;
        this.this$1.this$0.day = dayOfMonth;
        // The picker's month is zero-based like Calendar.MONTH, so one is added: picking March
        // gives 2, passed on as 3, while month keeps 2.
        this.this$1.populateSetDate(this.this$1.this$0.year, this.this$1.this$0.month + 1, this.this$1.this$0.day);
    }
}
