/*
 * Receives the date picked in the second date dialog, stores it on the sales screen as year, month
 * and day, and passes it on for display.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class Dinein_Takeawa_Homedeli_Sales$2$1 implements DatePickerDialog.OnDateSetListener {
    final Dinein_Takeawa_Homedeli_Sales$2 this$1;

    Dinein_Takeawa_Homedeli_Sales$2$1(final Dinein_Takeawa_Homedeli_Sales$2 clickListener) {
        this.this$1 = clickListener;
    }

    @Override
    public void onDateSet(final DatePickerDialog datePickerDialog, final int year, final int monthOfYear, final int dayOfMonth) {
        this.this$1.sales.year = year;
        this.this$1.sales.month = monthOfYear;
        this.this$1.sales.day = dayOfMonth;
        // populateSetDate expects a one-based month, so one is added to the picker's zero-based
        // month here, while sales.month keeps the zero-based value.
        this.this$1.populateSetDate(this.this$1.sales.year, this.this$1.sales.month + 1, this.this$1.sales.day);
    }
}
