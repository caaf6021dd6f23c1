/*
 * Opens a second date picker for the same activity and writes the chosen date to a different pair
 * of views, editText2 and editText22. Its listener stores the raw date in the activity's year,
 * month and day fields and calls back populateSetDate with a 1-based month. Formatting matches the
 * first handler: a numeric year-month-day form, plus a day-month-year label kept in a padded or
 * plain per-month field. Each click also updates toDateClickCount once the dialog has been shown.
 */
package com.nornetor.ivepos;

import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class Swiggy_Zomato_Foodpanda_Sales$2
        implements View.OnClickListener
{
    /**
     * Activity whose views, support fragment manager, click counter and date fields this handler
     * uses.
     */
    final Swiggy_Zomato_Foodpanda_Sales sales;
    DatePickerDialog.OnDateSetListener dateSetListener;

    Swiggy_Zomato_Foodpanda_Sales$2(Swiggy_Zomato_Foodpanda_Sales sales)
    {
        this.sales = sales;
        // Created once here, so every dialog this handler opens calls back into this same
        // instance's populateSetDate.
        this.dateSetListener = new Swiggy_Zomato_Foodpanda_Sales$2$1(this);
    }

    @Override
    public void onClick(View view)
    {
        // A new Calendar on each click makes the dialog open on the current date, not on the last
        // date picked.
        Calendar calendar = Calendar.getInstance();
        // The fields read are YEAR, MONTH and DAY_OF_MONTH; MONTH is zero-based, which
        // matches what the picker expects as its initial month.
        DatePickerDialog.newInstance(this.dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show(this.sales.getSupportFragmentManager(), "Datepickerdialog");
        // toDateClickCount (a String, so each opening puts one more "1" in front) counts how many
        // times this picker has been opened, whether or not a date is then chosen; the first
        // handler does not change it.
        this.sales.toDateClickCount = (1 + this.sales.toDateClickCount);
    }

    /**
     * Takes the 1-based month from the listener; for a month outside 1 to 12 nothing is written.
     * Example with year y: month 11 and day 4 set editText2 to "y 11 04", and editText22 and
     * novDatePadded to "04 Nov y". Day 24 gives "y 11 24", with "24 Nov y" stored in novDate.
     */
    public void populateSetDate(int year, int month, int day)
    {
        // editText2 and editText22 take the place of editText1 and editText11 used by the first
        // handler; the text formats are the same.
        TextView dateView = (TextView)this.sales.findViewById(R.id.editText2);
        TextView dateLabelView = (TextView)this.sales.findViewById(R.id.editText22);
        // Writes the same per-month date label fields as the first handler, so picking a date
        // here can replace a label stored by the first picker in the same month slot.
        if ((month == 1) && (day < 10))
        {
            // The leading "0" goes only on the day; the month is already a two-digit literal in
            // every branch.
            dateView.setText(year + " 01 0" + day);
            this.sales.janDatePadded = ("0" + day + " Jan " + year);
            dateLabelView.setText(this.sales.janDatePadded);
        }
        else if (month == 1)
        {
            dateView.setText(year + " 01 " + day);
            this.sales.janDate = (day + " Jan " + year);
            dateLabelView.setText(this.sales.janDate);
        }
        // Each month starts its own if, so all twelve tests run, yet only the branch equal to
        // month can match.
        if ((month == 2) && (day < 10))
        {
            dateView.setText(year + " 02 0" + day);
            this.sales.febDatePadded = ("0" + day + " Feb " + year);
            dateLabelView.setText(this.sales.febDatePadded);
        }
        else if (month == 2)
        {
            dateView.setText(year + " 02 " + day);
            this.sales.febDate = (day + " Feb " + year);
            dateLabelView.setText(this.sales.febDate);
        }
        if ((month == 3) && (day < 10))
        {
            dateView.setText(year + " 03 0" + day);
            this.sales.marDatePadded = ("0" + day + " Mar " + year);
            dateLabelView.setText(this.sales.marDatePadded);
        }
        else if (month == 3)
        {
            dateView.setText(year + " 03 " + day);
            this.sales.marDate = (day + " Mar " + year);
            dateLabelView.setText(this.sales.marDate);
        }
        if ((month == 4) && (day < 10))
        {
            dateView.setText(year + " 04 0" + day);
            this.sales.aprDatePadded = ("0" + day + " Apr " + year);
            dateLabelView.setText(this.sales.aprDatePadded);
        }
        else if (month == 4)
        {
            dateView.setText(year + " 04 " + day);
            this.sales.aprDate = (day + " Apr " + year);
            dateLabelView.setText(this.sales.aprDate);
        }
        if ((month == 5) && (day < 10))
        {
            dateView.setText(year + " 05 0" + day);
            this.sales.mayDatePadded = ("0" + day + " May " + year);
            dateLabelView.setText(this.sales.mayDatePadded);
        }
        else if (month == 5)
        {
            dateView.setText(year + " 05 " + day);
            this.sales.mayDate = (day + " May " + year);
            dateLabelView.setText(this.sales.mayDate);
        }
        // Padded and plain labels go to separate fields, so junDate and junDatePadded can each
        // hold a different June date at once.
        if ((month == 6) && (day < 10))
        {
            dateView.setText(year + " 06 0" + day);
            this.sales.junDatePadded = ("0" + day + " Jun " + year);
            dateLabelView.setText(this.sales.junDatePadded);
        }
        else if (month == 6)
        {
            dateView.setText(year + " 06 " + day);
            this.sales.junDate = (day + " Jun " + year);
            dateLabelView.setText(this.sales.junDate);
        }
        if ((month == 7) && (day < 10))
        {
            dateView.setText(year + " 07 0" + day);
            this.sales.julDatePadded = ("0" + day + " Jul " + year);
            dateLabelView.setText(this.sales.julDatePadded);
        }
        else if (month == 7)
        {
            dateView.setText(year + " 07 " + day);
            this.sales.julDate = (day + " Jul " + year);
            dateLabelView.setText(this.sales.julDate);
        }
        if ((month == 8) && (day < 10))
        {
            dateView.setText(year + " 08 0" + day);
            this.sales.augDatePadded = ("0" + day + " Aug " + year);
            dateLabelView.setText(this.sales.augDatePadded);
        }
        else if (month == 8)
        {
            dateView.setText(year + " 08 " + day);
            this.sales.augDate = (day + " Aug " + year);
            dateLabelView.setText(this.sales.augDate);
        }
        if ((month == 9) && (day < 10))
        {
            dateView.setText(year + " 09 0" + day);
            this.sales.sepDatePadded = ("0" + day + " Sep " + year);
            dateLabelView.setText(this.sales.sepDatePadded);
        }
        else if (month == 9)
        {
            dateView.setText(year + " 09 " + day);
            this.sales.sepDate = (day + " Sep " + year);
            dateLabelView.setText(this.sales.sepDate);
        }
        if ((month == 10) && (day < 10))
        {
            dateView.setText(year + " 10 0" + day);
            this.sales.octDatePadded = ("0" + day + " Oct " + year);
            dateLabelView.setText(this.sales.octDatePadded);
        }
        else if (month == 10)
        {
            dateView.setText(year + " 10 " + day);
            this.sales.octDate = (day + " Oct " + year);
            dateLabelView.setText(this.sales.octDate);
        }
        if ((month == 11) && (day < 10))
        {
            dateView.setText(year + " 11 0" + day);
            this.sales.novDatePadded = ("0" + day + " Nov " + year);
            dateLabelView.setText(this.sales.novDatePadded);
        }
        else if (month == 11)
        {
            dateView.setText(year + " 11 " + day);
            this.sales.novDate = (day + " Nov " + year);
            dateLabelView.setText(this.sales.novDate);
        }
        // A day of 0 also counts as below 10 and would produce "y 12 00" and "00 Dec y".
        if ((month == 12) && (day < 10))
        {
            dateView.setText(year + " 12 0" + day);
            this.sales.decDatePadded = ("0" + day + " Dec " + year);
            dateLabelView.setText(this.sales.decDatePadded);
        }
        else if (month == 12)
        {
            // Days of 10 or more are written unchanged, for example "y 12 25" and "25 Dec y" in
            // decDate.
            dateView.setText(year + " 12 " + day);
            this.sales.decDate = (day + " Dec " + year);
            dateLabelView.setText(this.sales.decDate);
        }
    }
}
