/*
 * Receives the date chosen in the second date dialog, saves its year, 0-based month and day on the
 * outer activity, then calls populateSetDate with the month made 1-based.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class Discountwise_Saleslist$2$1 implements DatePickerDialog.OnDateSetListener {
    final Discountwise_Saleslist$2 this$1;

    Discountwise_Saleslist$2$1(Discountwise_Saleslist$2 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        this.this$1.this$0.year = year;
        this.this$1.this$0.month = month;
        this.this$1.this$0.day = day;
        this.this$1.populateSetDate(this.this$1.this$0.year, this.this$1.this$0.month + 1, this.this$1.this$0.day);
    }
}
