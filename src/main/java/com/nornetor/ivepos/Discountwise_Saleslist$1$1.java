/*
 * Takes the date chosen in the first date dialog and saves its year, 0-based month and day on the
 * outer activity.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class Discountwise_Saleslist$1$1 implements DatePickerDialog.OnDateSetListener {
    final Discountwise_Saleslist$1 this$1;

    Discountwise_Saleslist$1$1(Discountwise_Saleslist$1 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        this.this$1.this$0.year1 = year;
        this.this$1.this$0.month1 = month;
        this.this$1.this$0.day1 = day;
        // Adding 1 gives populateSetDate the 1 to 12 month it tests; for example, March arrives as
        // 2 and is passed as 3.
        this.this$1.populateSetDate(this.this$1.this$0.year1, this.this$1.this$0.month1 + 1, this.this$1.this$0.day1);
    }
}
