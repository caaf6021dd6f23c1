/*
 * Receives the date picked in the second picker, stores it on the sales screen as year, month and
 * day, and passes it on for display.
 */
package com.nornetor.ivepos.paytm;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class Cash_Card_Credit_Sales2$2$1 implements DatePickerDialog.OnDateSetListener
{
    final Cash_Card_Credit_Sales2$2 this$1;
    
    Cash_Card_Credit_Sales2$2$1(final Cash_Card_Credit_Sales2$2 this$1) {
        super();
        this.this$1= this$1;
    }
    
    @Override
    public void onDateSet(final DatePickerDialog datePickerDialog, final int year, final int monthOfYear, final int dayOfMonth) {
        // These are kept apart from year1, month1 and day1, which the first picker's listener
        // writes; month stays zero-based.
        this.this$1.sales.year = year;
        this.this$1.sales.month = monthOfYear;
        this.this$1.sales.day = dayOfMonth;


        // the picker reports a zero-based month
        this.this$1.populateSetDate(this.this$1.sales.year , this.this$1.sales.month+1, this.this$1.sales.day);

    }

}
