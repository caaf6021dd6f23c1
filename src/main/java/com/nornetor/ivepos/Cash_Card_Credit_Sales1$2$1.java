/*
 * Receives the date set in the dialog that Cash_Card_Credit_Sales1$2 opens and stores it on the
 * activity's year, month and day, with the month still 0-based. It then passes the date to that
 * listener's populateSetDate with the month shifted up by one.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class Cash_Card_Credit_Sales1$2$1 implements
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener {

    final Cash_Card_Credit_Sales1$2 this$1;

    Cash_Card_Credit_Sales1$2$1(Cash_Card_Credit_Sales1$2 clickListener) {
        this.this$1 = clickListener;
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        this.this$1.this$0.year = year;
        this.this$1.this$0.month = monthOfYear;
        this.this$1.this$0.day = dayOfMonth;
        this.this$1.populateSetDate(this.this$1.this$0.year, this.this$1.this$0.month + 1, this.this$1.this$0.day);
    }
}
