package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

/**
 * Date listener for the second date field; writes the pick into year, month and day on the
 * activity, which are kept separate from the first field's year1, month1 and day1.
 */
class Refundswise_Saleslist$2$1 implements DatePickerDialog.OnDateSetListener
{

    /**
     * The Refundswise_Saleslist$2 in which the compiler generated
     * this class.
     */
    private final Refundswise_Saleslist$2 parent;

    /**
     * Constructor for the class
     *
     * @param r Refundswise_Saleslist$2
     */
    Refundswise_Saleslist$2$1(final Refundswise_Saleslist$2 r)
    {
        parent = r;
    }

    /**
     * Called when the date is selected from the DatePicker
     * Stores the date and redirects to populateSetDate(year,monthOfYear + 1,dayOfMonth)
     *
     * @param view
     * @param year        selected year value
     * @param monthOfYear selected month value (zero based)
     * @param dayOfMonth  selected day value
     */
    @Override
    public void onDateSet(final DatePickerDialog view,
       final int year,
       final int monthOfYear,
       final int dayOfMonth)
    {
        parent.saleslist.year = year;
        parent.saleslist.month = monthOfYear;
        parent.saleslist.day = dayOfMonth;
        // The month from the picker is zero-based and is raised by one here because
        // populateSetDate matches months 1 to 12; dropping the increment would move each date back
        // one month.
        parent.populateSetDate(parent.saleslist.year, parent.saleslist.month + 1, parent.saleslist.day);
    }
}
