/*
 * Handles clicks on the first date field of the Refundswise_Saleslist activity by opening a
 * DatePickerDialog set to today's date. The Refundswise_Saleslist$1$1 listener stores the picked
 * year, zero-based month and day in year1, month1 and day1 on the activity. It then calls
 * populateSetDate with the month shifted to the range 1..12. populateSetDate writes the date
 * twice, as "year MM DD" into editText1 and as "DD Mon year" into editText11, and keeps the
 * readable form in a per-month field of the activity that Refundswise_Saleslist$2 also writes.
 */
package com.nornetor.ivepos;

import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class Refundswise_Saleslist$1 implements View.OnClickListener
{
    /**
     * Listener that receives the picked date
     */
    DatePickerDialog.OnDateSetListener dateListener = new Refundswise_Saleslist$1$1(this);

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
    Refundswise_Saleslist$1(final Refundswise_Saleslist r)
    {
        // Keeps the activity so the click handler can reach its fragment manager and views, and so
        // the listener can write year1, month1 and day1 on it.
        saleslist = r;
    }

    /**
     * The function called when the view
     * is clicked.
     * Displays the DatePickerdialog giving the
     * current date to the function
     * newInstance() as a parameter
     * <p>
     * When the date is set, the dateListener is called
     *
     * @param view
     */
    @Override
    public void onClick(final View view)
    {
        // A fresh Calendar is taken on each click, so the dialog always opens on the current date
        // rather than on the date picked before.
        final Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, which is what the dialog expects and what it hands back as
        // monthOfYear; the +1 is added only in the listener, just before populateSetDate.
        final DatePickerDialog dpd = DatePickerDialog.newInstance(dateListener,
              calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The dialog is shown as a fragment under the tag "Datepickerdialog"; the picked date
        // arrives later through dateListener, not as a return value here.
        dpd.show(saleslist.getSupportFragmentManager(), "Datepickerdialog");
    }

    /**
     * Function to set the day, month, year
     * of the text fields
     * <p>
     * Converts the integer type month to string
     *
     * @param year  selected year value
     * @param month selected month value
     * @param day   selected day value
     */
    public void populateSetDate(final int year, final int month, final int day)
    {
        // Both views are looked up on every call; editText1 takes the numeric "year MM DD" form
        // and editText11 the readable "DD Mon year" form.
        final TextView tv = (TextView) saleslist.findViewById(R.id.editText1);
        final TextView set = (TextView) saleslist.findViewById(R.id.editText11);

        // Each month has a pair of branches: days below 10 get a leading zero in both forms, and
        // later days are used as they are. For month 3, day 7 gives "<year> 03 07" and "07 Mar
        // <year>", kept in marDatePadded, while day 21 gives "<year> 03 21" and "21 Mar <year>",
        // kept in marDate. A month outside 1..12 leaves both views and all fields unchanged.
        if (month == 1 && day < 10) {
            tv.setText(year + " 01 0" + day);
            saleslist.janDatePadded = "0" + day + " Jan " + year;

            set.setText(saleslist.janDatePadded);

        } else if (month == 1) {
            tv.setText(year + " 01 " + day);
            // The padded and unpadded forms go to different fields, so a later pick in the same
            // month with the other day width leaves the earlier field holding its old value.
            saleslist.janDate = day + " Jan " + year;

            set.setText(saleslist.janDate);

        }

        if (month == 2 && day < 10) {
            tv.setText(year + " 02 0" + day);
            saleslist.febDatePadded = "0" + day + " Feb " + year;

            set.setText(saleslist.febDatePadded);

        } else if (month == 2) {
            tv.setText(year + " 02 " + day);
            saleslist.febDate = day + " Feb " + year;

            set.setText(saleslist.febDate);

        }

        if (month == 3 && day < 10) {
            tv.setText(year + " 03 0" + day);
            saleslist.marDatePadded = "0" + day + " Mar " + year;

            set.setText(saleslist.marDatePadded);

        } else if (month == 3) {
            tv.setText(year + " 03 " + day);
            saleslist.marDate = day + " Mar " + year;

            set.setText(saleslist.marDate);

        }

        if (month == 4 && day < 10) {
            tv.setText(year + " 04 0" + day);
            saleslist.aprDatePadded = "0" + day + " Apr " + year;

            set.setText(saleslist.aprDatePadded);

        } else if (month == 4) {
            tv.setText(year + " 04 " + day);
            saleslist.aprDate = day + " Apr " + year;

            set.setText(saleslist.aprDate);

        }

        if (month == 5 && day < 10) {
            tv.setText(year + " 05 0" + day);
            saleslist.mayDatePadded = "0" + day + " May " + year;

            set.setText(saleslist.mayDatePadded);

        } else if (month == 5) {
            tv.setText(year + " 05 " + day);
            saleslist.mayDate = day + " May " + year;

            set.setText(saleslist.mayDate);

        }

        if (month == 6 && day < 10) {
            tv.setText(year + " 06 0" + day);
            saleslist.junDatePadded = "0" + day + " Jun " + year;

            set.setText(saleslist.junDatePadded);

        } else if (month == 6) {
            tv.setText(year + " 06 " + day);
            saleslist.junDate = day + " Jun " + year;

            set.setText(saleslist.junDate);

        }

        if (month == 7 && day < 10) {
            tv.setText(year + " 07 0" + day);
            saleslist.julDatePadded = "0" + day + " Jul " + year;

            set.setText(saleslist.julDatePadded);

        } else if (month == 7) {
            tv.setText(year + " 07 " + day);
            saleslist.julDate = day + " Jul " + year;

            set.setText(saleslist.julDate);

        }

        if (month == 8 && day < 10) {
            tv.setText(year + " 08 0" + day);
            saleslist.augDatePadded = "0" + day + " Aug " + year;

            set.setText(saleslist.augDatePadded);

        } else if (month == 8) {
            tv.setText(year + " 08 " + day);
            saleslist.augDate = day + " Aug " + year;

            set.setText(saleslist.augDate);

        }

        if (month == 9 && day < 10) {
            tv.setText(year + " 09 0" + day);
            saleslist.sepDatePadded = "0" + day + " Sep " + year;

            set.setText(saleslist.sepDatePadded);

        } else if (month == 9) {
            tv.setText(year + " 09 " + day);
            saleslist.sepDate = day + " Sep " + year;

            set.setText(saleslist.sepDate);

        }

        if (month == 10 && day < 10) {
            tv.setText(year + " 10 0" + day);
            saleslist.octDatePadded = "0" + day + " Oct " + year;

            set.setText(saleslist.octDatePadded);

        } else if (month == 10) {
            tv.setText(year + " 10 " + day);
            saleslist.octDate = day + " Oct " + year;

            set.setText(saleslist.octDate);

        }

        if (month == 11 && day < 10) {
            tv.setText(year + " 11 0" + day);
            saleslist.novDatePadded = "0" + day + " Nov " + year;

            set.setText(saleslist.novDatePadded);

        } else if (month == 11) {
            tv.setText(year + " 11 " + day);
            saleslist.novDate = day + " Nov " + year;

            set.setText(saleslist.novDate);

        }

        // Only one of the twelve month blocks matches, so for months 1 to 12 each view is set
        // exactly once per call.
        if (month == 12 && day < 10) {
            tv.setText(year + " 12 0" + day);
            saleslist.decDatePadded = "0" + day + " Dec " + year;

            set.setText(saleslist.decDatePadded);

        } else if (month == 12) {
            tv.setText(year + " 12 " + day);
            saleslist.decDate = day + " Dec " + year;

            set.setText(saleslist.decDate);

        }

    }

}
