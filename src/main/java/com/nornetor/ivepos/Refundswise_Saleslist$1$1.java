package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

/**
 * Date listener for the first date field; writes the pick into year1, month1 and day1 on the
 * activity, kept apart from the second field's year, month and day.
 */
class Refundswise_Saleslist$1$1 implements DatePickerDialog.OnDateSetListener
{

    /**
     * The Refundswise_Saleslist$1 in which the compiler generated
     * this class.
     */
    private final Refundswise_Saleslist$1 parent;

    /**
     * Constructor for the class
     *
     * @param r Refundswise_Saleslist$1
     */
    Refundswise_Saleslist$1$1(final Refundswise_Saleslist$1 r)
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
        parent.saleslist.year1 = year;
        parent.saleslist.month1 = monthOfYear;
        parent.saleslist.day1 = dayOfMonth;
        // The picker hands back a zero-based month, so one is added here; populateSetDate matches
        // months 1 to 12, and passing the raw value would shift every date back a month.
        parent.populateSetDate(parent.saleslist.year1, parent.saleslist.month1 + 1, parent.saleslist.day1);
    }
}
