/*
 * Receives the date picked in the dialog opened by General_HomeDelivery_Sales$2, stores it on the
 * activity as year, month and day, and passes it on to populateSetDate for display.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class General_HomeDelivery_Sales$2$1 implements DatePickerDialog.OnDateSetListener
{

    final General_HomeDelivery_Sales$2 clickListener;

    General_HomeDelivery_Sales$2$1(General_HomeDelivery_Sales$2 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDateSet(DatePickerDialog fragment,int yr, int m, int d)
    {
        clickListener.sales.year=yr;
        clickListener.sales.month=m;
        clickListener.sales.day=d;
        // The month comes back counted from 0, as Calendar.MONTH was, so adding 1 gives the 1 to
        // 12 value that populateSetDate tests; December arrives as 11 and is passed as 12.
        clickListener.populateSetDate(clickListener.sales.year,clickListener.sales.month+1,clickListener.sales.day);

    }

}
