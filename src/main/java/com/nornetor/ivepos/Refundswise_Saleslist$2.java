/*
 * Handles clicks on the second date field of the Refundswise_Saleslist activity by opening a
 * DatePickerDialog on today's date and counting each click in secondDateClickCount.
 * Refundswise_Saleslist$2$1 stores the picked year, zero-based month and day in the activity's
 * year, month and day fields, then calls populateSetDate with the month plus one. populateSetDate
 * writes "year MM DD" to editText2 and "DD Mon year" to editText22. It also stores the readable
 * form in the same per-month fields that Refundswise_Saleslist$1 uses, so whichever picker set a
 * date last decides their values.
 */
package com.nornetor.ivepos;

import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class Refundswise_Saleslist$2 implements View.OnClickListener
{
    /**
     * Listener that receives the picked date
     */
    DatePickerDialog.OnDateSetListener dateListener = new Refundswise_Saleslist$2$1(this);

    /**
     * The Refundswise_Saleslist in which the compiler generated
     * this class.
     */
    final Refundswise_Saleslist saleslist;

    /**
     * Constructor for the class
     *
     * @param r Refundswise_Saleslist
     */
    Refundswise_Saleslist$2(final Refundswise_Saleslist r)
    {
        // Keeps the activity so the handler can show the dialog, bump the click count and find the
        // views, and so the listener can write year, month and day on it.
        saleslist = r;
    }

    /**
     * The function called when the view
     * is clicked
     *
     * Displays the DatePickerdialog giving the
     * current date to the function
     * newInstance() as a parameter
     * and counts the click
     *
     * When the date is set, the dateListener is called
     *
     * @param view
     */
    @Override
    public void onClick(final View view)
    {
        // Taken fresh on each click, so the dialog always starts at the current date, not at the
        // previously picked one.
        final Calendar now = Calendar.getInstance();

        // Month is passed zero-based as Calendar gives it; the listener adds 1 only when it
        // forwards the picked month to populateSetDate.
        final DatePickerDialog dpd = DatePickerDialog.newInstance(
            dateListener,
            now.get(Calendar.YEAR),
            now.get(Calendar.MONTH),
            now.get(Calendar.DAY_OF_MONTH));
        // Showing the fragment returns at once; the chosen date is delivered later through
        // dateListener.
        dpd.show(saleslist.getSupportFragmentManager(), "Datepickerdialog");
        // The count rises on every click as soon as the dialog is shown, whether or not a date is
        // then set.
        saleslist.secondDateClickCount++;

    }

    /**
     * Function to set the day, month, year
     * of the text fields
     *
     * Converts the integer type month to string
     * @param year selected year value
     * @param month selected month value
     * @param day selected day value
     */
    public void populateSetDate(final int year, final int month, final int day)
    {
        // editText2 gets the numeric "year MM DD" form and editText22 the readable "DD Mon year"
        // form; both are looked up on every call.
        final TextView tv1 = (TextView) saleslist.findViewById(R.id.editText2);
        final TextView set1 = (TextView) saleslist.findViewById(R.id.editText22);

        // Days below 10 take the padded branch. For month 11, day 5 gives "<year> 11 05" in
        // editText2 and "05 Nov <year>" in novDatePadded, while day 30 gives "<year> 11 30" and
        // "30 Nov <year>" in novDate. A month outside 1..12 matches no block and changes nothing.
        if (month == 1 && day < 10) {
            tv1.setText(year + " 01 0" + day);
            saleslist.janDatePadded = "0" + day + " Jan " + year;

            set1.setText(saleslist.janDatePadded);

        } else if (month == 1) {
            tv1.setText(year + " 01 " + day);
            // The padded and unpadded forms live in separate fields, so each keeps its last value
            // independently of the other.
            saleslist.janDate = day + " Jan " + year;

            set1.setText(saleslist.janDate);
        }

        if (month == 2 && day < 10) {
            tv1.setText(year + " 02 0" + day);
            saleslist.febDatePadded = "0" + day + " Feb " + year;

            set1.setText(saleslist.febDatePadded);

        } else if (month == 2) {
            tv1.setText(year + " 02 " + day);
            saleslist.febDate = day + " Feb " + year;

            set1.setText(saleslist.febDate);
        }

        if (month == 3 && day < 10) {
            tv1.setText(year + " 03 0" + day);
            saleslist.marDatePadded = "0" + day + " Mar " + year;

            set1.setText(saleslist.marDatePadded);

        } else if (month == 3) {
            tv1.setText(year + " 03 " + day);
            saleslist.marDate = day + " Mar " + year;

            set1.setText(saleslist.marDate);
        }

        if (month == 4 && day < 10) {
            tv1.setText(year + " 04 0" + day);
            saleslist.aprDatePadded = "0" + day + " Apr " + year;

            set1.setText(saleslist.aprDatePadded);

        } else if (month == 4) {
            tv1.setText(year + " 04 " + day);
            saleslist.aprDate = day + " Apr " + year;

            set1.setText(saleslist.aprDate);
        }

        if (month == 5 && day < 10) {
            tv1.setText(year + " 05 0" + day);
            saleslist.mayDatePadded = "0" + day + " May " + year;

            set1.setText(saleslist.mayDatePadded);

        } else if (month == 5) {
            tv1.setText(year + " 05 " + day);
            saleslist.mayDate = day + " May " + year;

            set1.setText(saleslist.mayDate);
        }

        if (month == 6 && day < 10) {
            tv1.setText(year + " 06 0" + day);
            saleslist.junDatePadded = "0" + day + " Jun " + year;

            set1.setText(saleslist.junDatePadded);

        } else if (month == 6) {
            tv1.setText(year + " 06 " + day);
            saleslist.junDate = day + " Jun " + year;

            set1.setText(saleslist.junDate);
        }

        if (month == 7 && day < 10) {
            tv1.setText(year + " 07 0" + day);
            saleslist.julDatePadded = "0" + day + " Jul " + year;

            set1.setText(saleslist.julDatePadded);

        } else if (month == 7) {
            tv1.setText(year + " 07 " + day);
            saleslist.julDate = day + " Jul " + year;

            set1.setText(saleslist.julDate);
        }

        if (month == 8 && day < 10) {
            tv1.setText(year + " 08 0" + day);
            saleslist.augDatePadded = "0" + day + " Aug " + year;

            set1.setText(saleslist.augDatePadded);

        } else if (month == 8) {
            tv1.setText(year + " 08 " + day);
            saleslist.augDate = day + " Aug " + year;

            set1.setText(saleslist.augDate);
        }

        if (month == 9 && day < 10) {
            tv1.setText(year + " 09 0" + day);
            saleslist.sepDatePadded = "0" + day + " Sep " + year;

            set1.setText(saleslist.sepDatePadded);

        } else if (month == 9) {
            tv1.setText(year + " 09 " + day);
            saleslist.sepDate = day + " Sep " + year;

            set1.setText(saleslist.sepDate);
        }

        if (month == 10 && day < 10) {
            tv1.setText(year + " 10 0" + day);
            saleslist.octDatePadded = "0" + day + " Oct " + year;

            set1.setText(saleslist.octDatePadded);

        } else if (month == 10) {
            tv1.setText(year + " 10 " + day);
            saleslist.octDate = day + " Oct " + year;

            set1.setText(saleslist.octDate);
        }

        if (month == 11 && day < 10) {
            tv1.setText(year + " 11 0" + day);
            saleslist.novDatePadded = "0" + day + " Nov " + year;

            set1.setText(saleslist.novDatePadded);

        } else if (month == 11) {
            tv1.setText(year + " 11 " + day);
            saleslist.novDate = day + " Nov " + year;

            set1.setText(saleslist.novDate);
        }

        // As the last of twelve exclusive month blocks, at most one of them sets the two views per
        // call.
        if (month == 12 && day < 10) {
            tv1.setText(year + " 12 0" + day);
            saleslist.decDatePadded = "0" + day + " Dec " + year;

            set1.setText(saleslist.decDatePadded);

        } else if (month == 12) {
            tv1.setText(year + " 12 " + day);
            saleslist.decDate = day + " Dec " + year;

            set1.setText(saleslist.decDate);
        }

    }
}
