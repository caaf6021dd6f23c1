/*
 * Opens a date picker set to today's date when its view is clicked, and shows the chosen date in
 * the editText1 and editText11 fields of the sales screen. The listener made in the constructor
 * stores the pick on the screen and calls populateSetDate with a one-based month. That method
 * writes the date once as year, two-digit month and day, and once as day, short month name and
 * year, and saves the second form in a per-month field of the screen.
 * Dinein_Takeawa_Homedeli_Sales$2 writes the same per-month fields, so whichever picker ran last
 * leaves its value there.
 */
package com.nornetor.ivepos;

import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class Dinein_Takeawa_Homedeli_Sales$1 implements View.OnClickListener {
    /**
     * Made once in the constructor and reused for every dialog this listener opens.
     */
    DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * Screen that owns the text fields, the fragment manager and the stored date fields.
     */
    final Dinein_Takeawa_Homedeli_Sales sales;

    Dinein_Takeawa_Homedeli_Sales$1(final Dinein_Takeawa_Homedeli_Sales sales) {
        this.sales = sales;
        this.dateSetListener = new Dinein_Takeawa_Homedeli_Sales$1$1(this);
    }

    @Override
    public void onClick(final View view) {
        // A new Calendar is read on each click, so the dialog always opens on the current day.
        final Calendar instance = Calendar.getInstance();
        // Calendar months are zero-based like the picker's, so today's values pass unchanged; the
        // tag names the dialog in the fragment manager.
        DatePickerDialog.newInstance(this.dateSetListener, instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH)).show(this.sales.getSupportFragmentManager(), "Datepickerdialog");
    }

    // month is 1-based; days below 10 are written with a leading zero
    public void populateSetDate(final int year, final int month, final int day) {
        // textView gets the numeric form and textView2 the named form; if either id is missing
        // from the screen's layout, findViewById returns null and the setText calls throw.
        final TextView textView = (TextView)this.sales.findViewById(R.id.editText1);
        final TextView textView2 = (TextView)this.sales.findViewById(R.id.editText11);
        // Each month has a padded and a plain branch, and only the branch for the given month and
        // day runs; for month 3 and day 7 the first field shows the year then 03 07, and
        // marDatePadded becomes 07 Mar followed by the year.
        if (month == 1 && day < 10) {
            textView.setText(year + " 01 0" + day);
            this.sales.janDatePadded = "0" + day + " Jan " + year;
            textView2.setText(this.sales.janDatePadded);
        }
        else if (month == 1) {
            textView.setText(year + " 01 " + day);
            this.sales.janDate = day + " Jan " + year;
            textView2.setText(this.sales.janDate);
        }
        if (month == 2 && day < 10) {
            textView.setText(year + " 02 0" + day);
            this.sales.febDatePadded = "0" + day + " Feb " + year;
            textView2.setText(this.sales.febDatePadded);
        }
        else if (month == 2) {
            textView.setText(year + " 02 " + day);
            this.sales.febDate = day + " Feb " + year;
            textView2.setText(this.sales.febDate);
        }
        // Only the field of the matching month is written; the other months' fields keep whatever
        // earlier picks stored in them.
        if (month == 3 && day < 10) {
            textView.setText(year + " 03 0" + day);
            this.sales.marDatePadded = "0" + day + " Mar " + year;
            textView2.setText(this.sales.marDatePadded);
        }
        else if (month == 3) {
            textView.setText(year + " 03 " + day);
            this.sales.marDate = day + " Mar " + year;
            textView2.setText(this.sales.marDate);
        }
        if (month == 4 && day < 10) {
            textView.setText(year + " 04 0" + day);
            this.sales.aprDatePadded = "0" + day + " Apr " + year;
            textView2.setText(this.sales.aprDatePadded);
        }
        else if (month == 4) {
            textView.setText(year + " 04 " + day);
            this.sales.aprDate = day + " Apr " + year;
            textView2.setText(this.sales.aprDate);
        }
        if (month == 5 && day < 10) {
            textView.setText(year + " 05 0" + day);
            this.sales.mayDatePadded = "0" + day + " May " + year;
            textView2.setText(this.sales.mayDatePadded);
        }
        else if (month == 5) {
            textView.setText(year + " 05 " + day);
            this.sales.mayDate = day + " May " + year;
            textView2.setText(this.sales.mayDate);
        }
        if (month == 6 && day < 10) {
            textView.setText(year + " 06 0" + day);
            this.sales.junDatePadded = "0" + day + " Jun " + year;
            textView2.setText(this.sales.junDatePadded);
        }
        else if (month == 6) {
            textView.setText(year + " 06 " + day);
            this.sales.junDate = day + " Jun " + year;
            textView2.setText(this.sales.junDate);
        }
        if (month == 7 && day < 10) {
            textView.setText(year + " 07 0" + day);
            this.sales.julDatePadded = "0" + day + " Jul " + year;
            textView2.setText(this.sales.julDatePadded);
        }
        else if (month == 7) {
            textView.setText(year + " 07 " + day);
            this.sales.julDate = day + " Jul " + year;
            textView2.setText(this.sales.julDate);
        }
        if (month == 8 && day < 10) {
            textView.setText(year + " 08 0" + day);
            this.sales.augDatePadded = "0" + day + " Aug " + year;
            textView2.setText(this.sales.augDatePadded);
        }
        else if (month == 8) {
            textView.setText(year + " 08 " + day);
            this.sales.augDate = day + " Aug " + year;
            textView2.setText(this.sales.augDate);
        }
        if (month == 9 && day < 10) {
            textView.setText(year + " 09 0" + day);
            this.sales.sepDatePadded = "0" + day + " Sep " + year;
            textView2.setText(this.sales.sepDatePadded);
        }
        else if (month == 9) {
            textView.setText(year + " 09 " + day);
            this.sales.sepDate = day + " Sep " + year;
            textView2.setText(this.sales.sepDate);
        }
        if (month == 10 && day < 10) {
            textView.setText(year + " 10 0" + day);
            this.sales.octDatePadded = "0" + day + " Oct " + year;
            textView2.setText(this.sales.octDatePadded);
        }
        else if (month == 10) {
            textView.setText(year + " 10 " + day);
            this.sales.octDate = day + " Oct " + year;
            textView2.setText(this.sales.octDate);
        }
        if (month == 11 && day < 10) {
            textView.setText(year + " 11 0" + day);
            this.sales.novDatePadded = "0" + day + " Nov " + year;
            textView2.setText(this.sales.novDatePadded);
        }
        else if (month == 11) {
            textView.setText(year + " 11 " + day);
            this.sales.novDate = day + " Nov " + year;
            textView2.setText(this.sales.novDate);
        }
        // A month outside 1 to 12 matches no branch, so neither text field nor any stored field
        // changes.
        if (month == 12 && day < 10) {
            textView.setText(year + " 12 0" + day);
            this.sales.decDatePadded = "0" + day + " Dec " + year;
            textView2.setText(this.sales.decDatePadded);
            return;
        }
        if (month == 12) {
            textView.setText(year + " 12 " + day);
            this.sales.decDate = day + " Dec " + year;
            textView2.setText(this.sales.decDate);
        }
    }
}
