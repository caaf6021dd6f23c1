/*
 * Receives the date picked in the first picker, stores it on the sales screen as year1, month1 and
 * day1, and passes it to the owning handler for display.
 */
package com.nornetor.ivepos.paytm;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class Cash_Card_Credit_Sales2$1$1 implements DatePickerDialog.OnDateSetListener
{
    final Cash_Card_Credit_Sales2$1 this$1;
    
    Cash_Card_Credit_Sales2$1$1(final Cash_Card_Credit_Sales2$1 this$1) {
        super();
        this.this$1= this$1;
    }
    
    @Override
    public void onDateSet(final DatePickerDialog datePickerDialog, final int year, final int monthOfYear, final int dayOfMonth) {
        // month1 keeps the picker's zero-based value; only the call below adds one.
        this.this$1.sales.year1 = year;
        this.this$1.sales.month1 = monthOfYear;
        this.this$1.sales.day1 = dayOfMonth;

        // the picker reports a zero-based month
        this.this$1.populateSetDate(this.this$1.sales.year1 , this.this$1.sales.month1+1, this.this$1.sales.day1 );
    }

}
