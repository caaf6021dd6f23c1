/*
 * Stores the date picked in the dialog opened by the enclosing click listener in the sales
 * screen's year1, month1 and day1 fields, then has that listener display it.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class Cash_Card_Credit_Sales$1$1 implements DatePickerDialog.OnDateSetListener
{
    final Cash_Card_Credit_Sales$1 clickListener;

    Cash_Card_Credit_Sales$1$1(final Cash_Card_Credit_Sales$1 clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public void onDateSet(final DatePickerDialog dialog, final int year, final int monthOfYear, final int dayOfMonth)
    {
        // month1 keeps the month as the picker gives it, so March is stored as 2, and only the
        // argument passed on becomes 3.
        this.clickListener.sales.year1 = year;
        this.clickListener.sales.month1 = monthOfYear;
        this.clickListener.sales.day1 = dayOfMonth;
        // the picker reports months zero-based
        this.clickListener.populateSetDate(this.clickListener.sales.year1, this.clickListener.sales.month1 + 1, this.clickListener.sales.day1);
    }
}
