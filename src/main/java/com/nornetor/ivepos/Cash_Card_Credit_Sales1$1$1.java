/*
 * Receives the date picked in the dialog that Cash_Card_Credit_Sales1$1 opens. It saves the year,
 * the 0-based month and the day on the activity's year1, month1 and day1, then calls that
 * listener's populateSetDate with the month plus one, so January arrives as 1.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class Cash_Card_Credit_Sales1$1$1 implements
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener {

    final Cash_Card_Credit_Sales1$1 this$1;

    Cash_Card_Credit_Sales1$1$1(Cash_Card_Credit_Sales1$1 clickListener) {
        this.this$1 = clickListener;
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        this.this$1.this$0.year1 = year;
        this.this$1.this$0.month1 = monthOfYear;
        this.this$1.this$0.day1 = dayOfMonth;
        this.this$1.populateSetDate(this.this$1.this$0.year1, this.this$1.this$0.month1 + 1, this.this$1.this$0.day1);
    }
}
