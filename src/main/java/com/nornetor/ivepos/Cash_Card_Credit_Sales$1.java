/*
 * Opens a date picker preset to today whenever its view is clicked, and writes the chosen date
 * into two text fields of the sales screen. Each click builds a new dialog, but every dialog
 * reuses the one OnDateSetListener made in the constructor. That listener records the raw date on
 * the screen and calls populateSetDate with a one-based month. populateSetDate puts a numeric
 * year, month and day form into editText1 and a day, short month name and year form into
 * editText11. It also keeps the second form in one of twenty-four per-month fields on the screen,
 * and the second date listener writes the same fields.
 */
package com.nornetor.ivepos;

import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class Cash_Card_Credit_Sales$1 implements View.OnClickListener
{
    /**
     * Screen whose views, fragment manager and date fields this listener reads and writes; it is
     * set once and never reassigned.
     */
    final Cash_Card_Credit_Sales sales;
    /**
     * Built once in the constructor and passed to every dialog this listener opens, so each pick
     * comes back to populateSetDate on this same object.
     */
    DatePickerDialog.OnDateSetListener dateSetListener;

    Cash_Card_Credit_Sales$1(final Cash_Card_Credit_Sales sales)
    {
        this.sales = sales;
        this.dateSetListener = new Cash_Card_Credit_Sales$1$1(this);
    }

    public void onClick(final View view)
    {
        // A fresh Calendar on every click gives the current date in the default time zone, so the
        // dialog always opens on today and not on the last pick.
        final Calendar instance = Calendar.getInstance();
        // The fields read are YEAR, MONTH (zero-based) and DAY_OF_MONTH, which matches
        // what newInstance expects.
        final int year = instance.get(Calendar.YEAR);
        final int month = instance.get(Calendar.MONTH);
        // show attaches the dialog as a fragment under the tag "Datepickerdialog" through the
        // screen's support fragment manager.
        DatePickerDialog.newInstance(this.dateSetListener, year, month, instance.get(Calendar.DAY_OF_MONTH)).show(this.sales.getSupportFragmentManager(), "Datepickerdialog");
    }

    // Shows the picked date as "yyyy MM dd" and as "dd Mon yyyy"
    public void populateSetDate(final int n, final int n2, final int i)
    {
        // n is the year, n2 the month from 1 to 12 and i the day of the month. A month outside 1
        // to 12 matches no block below, so neither text field changes and no month field is
        // written.
        final TextView textView = (TextView)this.sales.findViewById(R.id.editText1);
        final TextView textView2 = (TextView)this.sales.findViewById(R.id.editText11);
        // Every month block follows one pattern. A day below 10 gets a leading zero in both texts,
        // and the string goes to that month's Padded field; otherwise the unpadded string goes to
        // the month's plain field. Only one field of the pair is written per call, so the other
        // keeps whatever an earlier pick left there.
        if (n2 == 1)
        {
            if (i < 10)
            {
                // For month 1 and day 7 this writes the year followed by " 01 07", and editText11
                // then shows "07 Jan " followed by the year.
                textView.setText(n + " " + "01" + " " + "0" + i);
                this.sales.janDatePadded = "0" + i + " " + "Jan" + " " + n;
                textView2.setText(this.sales.janDatePadded);
            }
            else if (n2 == 1)
            {
                // Same layout as the padded branch but without the added zero, so day 15 gives the
                // year followed by " 01 15".
                textView.setText(new StringBuilder().append(n).append(" 01 ").append(i).toString());
                this.sales.janDate = i + " " + "Jan" + " " + n;
                textView2.setText(this.sales.janDate);
            }
        }
        if (n2 == 2)
        {
            if (i < 10)
            {
                textView.setText(n + " " + "02" + " " + "0" + i);
                this.sales.febDatePadded = "0" + i + " " + "Feb" + " " + n;
                textView2.setText(this.sales.febDatePadded);
            }
            else if (n2 == 2)
            {
                textView.setText(new StringBuilder().append(n).append(" 02 ").append(i).toString());
                this.sales.febDate = i + " " + "Feb" + " " + n;
                textView2.setText(this.sales.febDate);
            }
        }
        // March with day 3 gives the year plus " 03 03" in editText1, and "03 Mar " plus the year,
        // which is also kept in marDatePadded.
        if (n2 == 3)
        {
            if (i < 10)
            {
                textView.setText(n + " " + "03" + " " + "0" + i);
                this.sales.marDatePadded = "0" + i + " " + "Mar" + " " + n;
                textView2.setText(this.sales.marDatePadded);
            }
            else if (n2 == 3)
            {
                textView.setText(new StringBuilder().append(n).append(" 03 ").append(i).toString());
                this.sales.marDate = i + " " + "Mar" + " " + n;
                textView2.setText(this.sales.marDate);
            }
        }
        if (n2 == 4)
        {
            if (i < 10)
            {
                textView.setText(n + " " + "04" + " " + "0" + i);
                this.sales.aprDatePadded = "0" + i + " " + "Apr" + " " + n;
                textView2.setText(this.sales.aprDatePadded);
            }
            else if (n2 == 4)
            {
                textView.setText(new StringBuilder().append(n).append(" 04 ").append(i).toString());
                this.sales.aprDate = i + " " + "Apr" + " " + n;
                textView2.setText(this.sales.aprDate);
            }
        }
        if (n2 == 5)
        {
            if (i < 10)
            {
                textView.setText(n + " " + "05" + " " + "0" + i);
                this.sales.mayDatePadded = "0" + i + " " + "May" + " " + n;
                textView2.setText(this.sales.mayDatePadded);
            }
            else if (n2 == 5)
            {
                textView.setText(new StringBuilder().append(n).append(" 05 ").append(i).toString());
                this.sales.mayDate = i + " " + "May" + " " + n;
                textView2.setText(this.sales.mayDate);
            }
        }
        if (n2 == 6)
        {
            if (i < 10)
            {
                textView.setText(n + " " + "06" + " " + "0" + i);
                this.sales.junDatePadded = "0" + i + " " + "Jun" + " " + n;
                textView2.setText(this.sales.junDatePadded);
            }
            else if (n2 == 6)
            {
                textView.setText(new StringBuilder().append(n).append(" 06 ").append(i).toString());
                this.sales.junDate = i + " " + "Jun" + " " + n;
                textView2.setText(this.sales.junDate);
            }
        }
        if (n2 == 7)
        {
            if (i < 10)
            {
                textView.setText(n + " " + "07" + " " + "0" + i);
                this.sales.julDatePadded = "0" + i + " " + "Jul" + " " + n;
                textView2.setText(this.sales.julDatePadded);
            }
            else if (n2 == 7)
            {
                textView.setText(new StringBuilder().append(n).append(" 07 ").append(i).toString());
                this.sales.julDate = i + " " + "Jul" + " " + n;
                textView2.setText(this.sales.julDate);
            }
        }
        // Months 8 and 9 are written with their zero ("08", "09") in the numeric form, while the
        // name form uses the three-letter abbreviation.
        if (n2 == 8)
        {
            if (i < 10)
            {
                textView.setText(n + " " + "08" + " " + "0" + i);
                this.sales.augDatePadded = "0" + i + " " + "Aug" + " " + n;
                textView2.setText(this.sales.augDatePadded);
            }
            else if (n2 == 8)
            {
                textView.setText(new StringBuilder().append(n).append(" 08 ").append(i).toString());
                this.sales.augDate = i + " " + "Aug" + " " + n;
                textView2.setText(this.sales.augDate);
            }
        }
        if (n2 == 9)
        {
            if (i < 10)
            {
                textView.setText(n + " " + "09" + " " + "0" + i);
                this.sales.sepDatePadded = "0" + i + " " + "Sep" + " " + n;
                textView2.setText(this.sales.sepDatePadded);
            }
            else if (n2 == 9)
            {
                textView.setText(new StringBuilder().append(n).append(" 09 ").append(i).toString());
                this.sales.sepDate = i + " " + "Sep" + " " + n;
                textView2.setText(this.sales.sepDate);
            }
        }
        // From month 10 on, the month code is already two digits, so only the day may need
        // padding.
        if (n2 == 10)
        {
            if (i < 10)
            {
                textView.setText(n + " " + "10" + " " + "0" + i);
                this.sales.octDatePadded = "0" + i + " " + "Oct" + " " + n;
                textView2.setText(this.sales.octDatePadded);
            }
            else if (n2 == 10)
            {
                textView.setText(new StringBuilder().append(n).append(" 10 ").append(i).toString());
                this.sales.octDate = i + " " + "Oct" + " " + n;
                textView2.setText(this.sales.octDate);
            }
        }
        if (n2 == 11)
        {
            if (i < 10)
            {
                textView.setText(n + " " + "11" + " " + "0" + i);
                this.sales.novDatePadded = "0" + i + " " + "Nov" + " " + n;
                textView2.setText(this.sales.novDatePadded);
            }
            else if (n2 == 11)
            {
                textView.setText(new StringBuilder().append(n).append(" 11 ").append(i).toString());
                this.sales.novDate = i + " " + "Nov" + " " + n;
                textView2.setText(this.sales.novDate);
            }
        }
        // The blocks are separate ifs rather than an else-if chain, so every test runs on each
        // call, but a given month can match only one of them.
        if (n2 == 12)
        {
            if (i < 10)
            {
                textView.setText(n + " " + "12" + " " + "0" + i);
                this.sales.decDatePadded = "0" + i + " " + "Dec" + " " + n;
                textView2.setText(this.sales.decDatePadded);
            }
            else if (n2 == 12)
            {
                // A two-digit day such as 25 gives the year plus " 12 25" in editText1, and "25
                // Dec " plus the year, which is also stored in decDate.
                textView.setText(new StringBuilder().append(n).append(" 12 ").append(i).toString());
                this.sales.decDate = i + " " + "Dec" + " " + n;
                textView2.setText(this.sales.decDate);
            }
        }
    }
}
