/*
 * Receives the date chosen in the first picker, stores it in the activity's year1, month1 and
 * day1, and has the owning click listener write it out.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class CancellationOrderlistActivity$2$1 implements DatePickerDialog.OnDateSetListener {
    final CancellationOrderlistActivity$2 this$1;

    CancellationOrderlistActivity$2$1(CancellationOrderlistActivity$2 activity2) {
        this.this$1 = activity2;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        this.this$1.this$0.year1 = year;
        this.this$1.this$0.month1 = monthOfYear;
        this.this$1.this$0.day1 = dayOfMonth;
        // The picker's month is zero-based like Calendar.MONTH, so one is added here: March
        // arrives as 2 and is passed on as 3, while month1 keeps 2.
        this.this$1.populateSetDate(this.this$1.this$0.year1, this.this$1.this$0.month1 + 1, this.this$1.this$0.day1);
    }
}
