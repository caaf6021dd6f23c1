/*
 * Takes the date chosen in the second picker and stores its year, zero-based month and day in the
 * activity's year, month and day fields. It then passes them to the second click handler's
 * populateSetDate with the month shifted into 1 to 12.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class Swiggy_Zomato_Foodpanda_Sales$2$1
        implements DatePickerDialog.OnDateSetListener {

    final Swiggy_Zomato_Foodpanda_Sales$2 parent;

    Swiggy_Zomato_Foodpanda_Sales$2$1(Swiggy_Zomato_Foodpanda_Sales$2 parent)
    {
        this.parent = parent;
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth)
    {
        this.parent.sales.year = year;
        this.parent.sales.month = monthOfYear;
        this.parent.sales.day = dayOfMonth;
        // the picker reports months zero-based
        this.parent.populateSetDate(this.parent.sales.year, 1 + this.parent.sales.month, this.parent.sales.day);

    }
}
