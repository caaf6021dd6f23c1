/*
 * Receives the date picked in the dialog opened by General_HomeDelivery_Sales$1, stores it on the
 * activity as year1, month1 and day1, and passes it on to populateSetDate for display.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class General_HomeDelivery_Sales$1$1 implements DatePickerDialog.OnDateSetListener
{

    final General_HomeDelivery_Sales$1 clickListener;

    General_HomeDelivery_Sales$1$1(General_HomeDelivery_Sales$1 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDateSet(DatePickerDialog fragment,int yr, int m, int d)
    {
        clickListener.sales.year1=yr;
        clickListener.sales.month1=m;
        clickListener.sales.day1=d;
        // The month comes back counted from 0, as Calendar.MONTH was, so adding 1 gives the 1 to
        // 12 value that populateSetDate tests; January arrives as 0 and is passed as 1.
        clickListener.populateSetDate(clickListener.sales.year1,clickListener.sales.month1+1,clickListener.sales.day1);

    }
}
