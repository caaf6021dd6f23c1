/*
 * Saves the date picked in the dialog opened by the enclosing second click listener in the sales
 * screen's year, month and day fields, then has that listener fill its own pair of text fields.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class Cash_Card_Credit_Sales$2$1 implements DatePickerDialog.OnDateSetListener
{
    final Cash_Card_Credit_Sales$2 clickListener;

    Cash_Card_Credit_Sales$2$1(final Cash_Card_Credit_Sales$2 clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public void onDateSet(final DatePickerDialog dialog, final int year, final int monthOfYear, final int dayOfMonth)
    {
        // The stored month keeps the picker's value, so March is kept as 2; only the copy handed
        // to populateSetDate is 3.
        this.clickListener.sales.year = year;
        this.clickListener.sales.month = monthOfYear;
        this.clickListener.sales.day = dayOfMonth;
        // the picker reports months zero-based
        this.clickListener.populateSetDate(this.clickListener.sales.year, this.clickListener.sales.month + 1, this.clickListener.sales.day);
    }
}
