/*
 * Lets the user pick an end date from a dialog and writes it into the second pair of text views of
 * the owning screen. A click opens the picker preset to today and adds one to the owner's
 * secondDateClicks counter. When a date is set, the callback stores year, zero-based month and day
 * in the owner's year, month and day fields, and populateSetDate formats them with the month
 * shifted to 1-12. The month-label fields it fills are the same ones the start-date listener
 * writes, so whichever pick comes last holds that month's label.
 */
package com.nornetor.ivepos;

import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

/**
 * Each instance keeps one callback, so all dialogs it opens report back to the same owner fields.
 */
class Userwise_Saleslist$2 implements View.OnClickListener {
    /**
     * Owner whose end-date fields, click counter, month-label fields and views this listener uses;
     * set once in the constructor.
     */
    final Userwise_Saleslist saleslist;
    DatePickerDialog.OnDateSetListener dateSetListener;

    Userwise_Saleslist$2(Userwise_Saleslist owner) {
        saleslist = owner;
        // Created once in the constructor and handed to every dialog opened in onClick.
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                // month keeps the picker's zero-based value, e.g. 11 for December; only the
                // argument passed to populateSetDate is shifted to 12.
                saleslist.year = year;
                saleslist.month = monthOfYear;
                saleslist.day = dayOfMonth;
                // The picker reports months from 0, the display expects them from 1
                populateSetDate(saleslist.year, saleslist.month + 1, saleslist.day);
            }
        };
    }

    @Override
    public void onClick(View view) {
        // The current date from a fresh Calendar presets the dialog; Calendar.MONTH is zero-based,
        // as the picker expects.
        final Calendar calendar = Calendar.getInstance();
        final DatePickerDialog dialog = DatePickerDialog.newInstance(dateSetListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show(saleslist.getSupportFragmentManager(), "Datepickerdialog");
        // Counted each time the dialog opens, not when a date is set, so a dismissed dialog still
        // adds one; nothing in this class resets it.
        ++saleslist.secondDateClicks;
    }

    // Shows the picked end date and keeps its "day Mon year" text in the month's field
    public void populateSetDate(int year, int month, int day) {
        // editText2 gets the numeric "year MM dd" form and editText22 the "dd Mon year" form.
        TextView dateView = (TextView) saleslist.findViewById(R.id.editText2);
        TextView dateLabelView = (TextView) saleslist.findViewById(R.id.editText22);
        // Exactly one independent if/else-if pair matches a month from 1 to 12, and any other
        // value leaves both views and all fields as they were. A day below 10 is zero-padded in
        // both texts: the 3rd of January gives year + " 01 03" and janDatePadded "03 Jan " + year,
        // replacing any January label the start-date listener stored there.
        if (month == 1 && day < 10) {
            dateView.setText(year + " 01 0" + day);
            saleslist.janDatePadded = "0" + day + " Jan " + year;
            dateLabelView.setText(saleslist.janDatePadded);
        } else if (month == 1) {
            dateView.setText(year + " 01 " + day);
            saleslist.janDate = day + " Jan " + year;
            dateLabelView.setText(saleslist.janDate);
        }

        // Same scheme as January: the 20th of February (monthOfYear 1, month 2) gives year + " 02
        // 20" and febDate "20 Feb " + year.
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

        // The last branch; month 12 only comes from the picker's 11 plus one, so nothing after it
        // needs handling.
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
