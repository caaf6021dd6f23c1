/*
 * Lets the user pick a start date from a dialog and writes it into two text views of the owning
 * screen. A click opens the picker preset to today. When a date is set, the callback built in the
 * constructor copies the year, zero-based month and day into the owner's year1, month1 and day1
 * fields, then calls populateSetDate with the month shifted to 1-12. That method writes a "year MM
 * dd" text and a "dd Mon year" label, and stores the label in the owner's field for that month, a
 * field the end-date listener also writes.
 */
package com.nornetor.ivepos;

import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

/**
 * Each instance keeps one callback, so every dialog it opens reports back to the same owner
 * fields.
 */
class Userwise_Saleslist$1 implements View.OnClickListener {
    /**
     * Owner whose date fields, month-label fields and views this listener reads and writes; set
     * once in the constructor.
     */
    final Userwise_Saleslist saleslist;
    DatePickerDialog.OnDateSetListener dateSetListener;

    Userwise_Saleslist$1(Userwise_Saleslist owner) {
        saleslist = owner;
        // Built once per listener and reused by every dialog opened in onClick, so a later pick
        // overwrites the values of an earlier one.
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                // month1 keeps the picker's zero-based month, e.g. 2 for March; only the value
                // passed on to populateSetDate is shifted.
                saleslist.year1 = year;
                saleslist.month1 = monthOfYear;
                saleslist.day1 = dayOfMonth;
                // The picker reports months from 0, the display expects them from 1
                populateSetDate(saleslist.year1, saleslist.month1 + 1, saleslist.day1);
            }
        };
    }

    @Override
    public void onClick(View view) {
        // A fresh Calendar on each click presets the dialog to the current date; Calendar.MONTH is
        // zero-based, matching the months the picker takes and reports.
        final Calendar calendar = Calendar.getInstance();
        final DatePickerDialog dialog = DatePickerDialog.newInstance(dateSetListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The result does not come back from this call; it arrives later, and only through
        // dateSetListener.
        dialog.show(saleslist.getSupportFragmentManager(), "Datepickerdialog");
    }

    // Shows the picked start date and keeps its "day Mon year" text in the month's field
    public void populateSetDate(int year, int month, int day) {
        // editText1 gets the numeric "year MM dd" form and editText11 the "dd Mon year" form.
        TextView dateView = (TextView) saleslist.findViewById(R.id.editText1);
        TextView dateLabelView = (TextView) saleslist.findViewById(R.id.editText11);
        // Each month has its own if/else-if pair and the pairs are independent, so for a month
        // from 1 to 12 exactly one pair runs, and any other value changes neither view nor any
        // field. Days below 10 get a leading zero in both texts: the 5th of January gives year + "
        // 01 05" and janDatePadded "05 Jan " + year.
        if (month == 1 && day < 10) {
            dateView.setText(year + " 01 0" + day);
            saleslist.janDatePadded = "0" + day + " Jan " + year;
            dateLabelView.setText(saleslist.janDatePadded);
        } else if (month == 1) {
            dateView.setText(year + " 01 " + day);
            saleslist.janDate = day + " Jan " + year;
            dateLabelView.setText(saleslist.janDate);
        }

        // Same pattern as January: the 14th of February arrives as monthOfYear 1, becomes month 2,
        // and gives year + " 02 14" and febDate "14 Feb " + year.
        if (month == 2 && day < 10) {
            dateView.setText(year + " 02 0" + day);
            saleslist.febDatePadded = "0" + day + " Feb " + year;
            dateLabelView.setText(saleslist.febDatePadded);
        } else if (month == 2) {
            dateView.setText(year + " 02 " + day);
            saleslist.febDate = day + " Feb " + year;
            dateLabelView.setText(saleslist.febDate);
        }

        if (month == 3 && day < 10) {
            dateView.setText(year + " 03 0" + day);
            saleslist.marDatePadded = "0" + day + " Mar " + year;
            dateLabelView.setText(saleslist.marDatePadded);
        } else if (month == 3) {
            dateView.setText(year + " 03 " + day);
            saleslist.marDate = day + " Mar " + year;
            dateLabelView.setText(saleslist.marDate);
        }

        if (month == 4 && day < 10) {
            dateView.setText(year + " 04 0" + day);
            saleslist.aprDatePadded = "0" + day + " Apr " + year;
            dateLabelView.setText(saleslist.aprDatePadded);
        } else if (month == 4) {
            dateView.setText(year + " 04 " + day);
            saleslist.aprDate = day + " Apr " + year;
            dateLabelView.setText(saleslist.aprDate);
        }

        if (month == 5 && day < 10) {
            dateView.setText(year + " 05 0" + day);
            saleslist.mayDatePadded = "0" + day + " May " + year;
            dateLabelView.setText(saleslist.mayDatePadded);
        } else if (month == 5) {
            dateView.setText(year + " 05 " + day);
            saleslist.mayDate = day + " May " + year;
            dateLabelView.setText(saleslist.mayDate);
        }

        if (month == 6 && day < 10) {
            dateView.setText(year + " 06 0" + day);
            saleslist.junDatePadded = "0" + day + " Jun " + year;
            dateLabelView.setText(saleslist.junDatePadded);
        } else if (month == 6) {
            dateView.setText(year + " 06 " + day);
            saleslist.junDate = day + " Jun " + year;
            dateLabelView.setText(saleslist.junDate);
        }

        if (month == 7 && day < 10) {
            dateView.setText(year + " 07 0" + day);
            saleslist.julDatePadded = "0" + day + " Jul " + year;
            dateLabelView.setText(saleslist.julDatePadded);
        } else if (month == 7) {
            dateView.setText(year + " 07 " + day);
            saleslist.julDate = day + " Jul " + year;
            dateLabelView.setText(saleslist.julDate);
        }

        if (month == 8 && day < 10) {
            dateView.setText(year + " 08 0" + day);
            saleslist.augDatePadded = "0" + day + " Aug " + year;
            dateLabelView.setText(saleslist.augDatePadded);
        } else if (month == 8) {
            dateView.setText(year + " 08 " + day);
            saleslist.augDate = day + " Aug " + year;
            dateLabelView.setText(saleslist.augDate);
        }

        if (month == 9 && day < 10) {
            dateView.setText(year + " 09 0" + day);
            saleslist.sepDatePadded = "0" + day + " Sep " + year;
            dateLabelView.setText(saleslist.sepDatePadded);
        } else if (month == 9) {
            dateView.setText(year + " 09 " + day);
            saleslist.sepDate = day + " Sep " + year;
            dateLabelView.setText(saleslist.sepDate);
        }

        if (month == 10 && day < 10) {
            dateView.setText(year + " 10 0" + day);
            saleslist.octDatePadded = "0" + day + " Oct " + year;
            dateLabelView.setText(saleslist.octDatePadded);
        } else if (month == 10) {
            dateView.setText(year + " 10 " + day);
            saleslist.octDate = day + " Oct " + year;
            dateLabelView.setText(saleslist.octDate);
        }

        if (month == 11 && day < 10) {
            dateView.setText(year + " 11 0" + day);
            saleslist.novDatePadded = "0" + day + " Nov " + year;
            dateLabelView.setText(saleslist.novDatePadded);
        } else if (month == 11) {
            dateView.setText(year + " 11 " + day);
            saleslist.novDate = day + " Nov " + year;
            dateLabelView.setText(saleslist.novDate);
        }

        // December is reached when the picker reports 11, which the callback turns into 12.
        if (month == 12 && day < 10) {
            dateView.setText(year + " 12 0" + day);
            saleslist.decDatePadded = "0" + day + " Dec " + year;
            dateLabelView.setText(saleslist.decDatePadded);
        } else if (month == 12) {
            dateView.setText(year + " 12 " + day);
            saleslist.decDate = day + " Dec " + year;
            dateLabelView.setText(saleslist.decDate);
        }

    }

}
