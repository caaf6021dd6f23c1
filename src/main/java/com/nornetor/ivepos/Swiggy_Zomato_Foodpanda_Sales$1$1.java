/*
 * Takes the date chosen in the first picker and stores its year, zero-based month and day in the
 * activity's year1, month1 and day1 fields. It then passes them to the click handler's
 * populateSetDate with the month shifted into 1 to 12.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class Swiggy_Zomato_Foodpanda_Sales$1$1
        implements DatePickerDialog.OnDateSetListener {

    final Swiggy_Zomato_Foodpanda_Sales$1 parent;

    Swiggy_Zomato_Foodpanda_Sales$1$1(Swiggy_Zomato_Foodpanda_Sales$1 parent)
    {
        this.parent = parent;
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth)
    {
        this.parent.sales.year1 = year;
        this.parent.sales.month1 = monthOfYear;
        this.parent.sales.day1 = dayOfMonth;
        // the picker reports months zero-based
        this.parent.populateSetDate(this.parent.sales.year1, 1 + this.parent.sales.month1, this.parent.sales.day1);

    }
}
