/*
 * Receives the date picked in the first date dialog, stores it on the sales screen as year1,
 * month1 and day1, and passes it on for display.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class Dinein_Takeawa_Homedeli_Sales$1$1 implements DatePickerDialog.OnDateSetListener {
    final Dinein_Takeawa_Homedeli_Sales$1 this$1;

    Dinein_Takeawa_Homedeli_Sales$1$1(final Dinein_Takeawa_Homedeli_Sales$1 clickListener) {
        this.this$1 = clickListener;
    }

    @Override
    public void onDateSet(final DatePickerDialog datePickerDialog, final int year, final int monthOfYear, final int dayOfMonth) {
        this.this$1.sales.year1 = year;
        this.this$1.sales.month1 = monthOfYear;
        this.this$1.sales.day1 = dayOfMonth;
        // The picker's month is zero-based, so one is added before display, while month1 keeps the
        // zero-based value.
        this.this$1.populateSetDate(this.this$1.sales.year1, this.this$1.sales.month1 + 1, this.this$1.sales.day1);
    }
}
