/*
 * Opens a date picker on click and fills two views in val$dialog with the chosen date: editText2
 * gets "yyyy MM dd" and editText22 gets "dd Mon yyyy". The pick reaches
 * Micro_Inventory_Indent_Processing$4$6$1.onDateSet, which saves year, month and day on
 * this$1.this$0 and then calls populateSetDate with a 1-based month. populateSetDate keeps the
 * display text in month-specific fields on this$1.this$0. These fields are shared with
 * Micro_Inventory_Indent_Processing$4$5, so each holds the latest date picked by either handler
 * for that month and padding.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class Micro_Inventory_Indent_Processing$4$6 implements View.OnClickListener
{
    final Micro_Inventory_Indent_Processing$4 this$1;
    final Dialog val$dialog;
    DatePickerDialog.OnDateSetListener dateSetListener;

    Micro_Inventory_Indent_Processing$4$6(final Micro_Inventory_Indent_Processing$4 this$1, final Dialog val$dialog) {
        this.this$1 = this$1;
        this.val$dialog = val$dialog;
        // One listener instance, made here, serves every picker this handler shows.
        this.dateSetListener = new Micro_Inventory_Indent_Processing$4$6$1(this);
    }

    @Override
    public void onClick(final View view) {
        // Calendar.getInstance reads the device's default time zone and locale, so today means the
        // local date.
        final Calendar instance = Calendar.getInstance();
        // The fields read are YEAR, 0-based MONTH and DAY_OF_MONTH, so the picker
        // starts on today.
        DatePickerDialog.newInstance(this.dateSetListener, instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH)).show(this.this$1.this$0.getSupportFragmentManager(), "Datepickerdialog");
    }

    // Writes the picked date as "yyyy MM dd" and as "dd Mon yyyy" into the two dialog fields
    public void populateSetDate(final int year, final int month, final int day) {
        // The lookups run on each call, so editText2 and editText22 must still be in val$dialog
        // whenever a date is set.
        final TextView dateView = (TextView)this.val$dialog.findViewById(R.id.editText2);
        final TextView displayDateView = (TextView)this.val$dialog.findViewById(R.id.editText22);
        // month is 1 to 12 here. Days 1 to 9 take the padded branch first, and later days take the
        // plain one. Month 11 with day 3 gives "y 11 03" and novDatePadded "03 Nov y"; day 23
        // gives "y 11 23" and novDate "23 Nov y".
        if (month == 1 && day < 10) {
            dateView.setText(year + " 01 " + "0" + day);
            this.this$1.this$0.janDatePadded = "0" + day + " Jan " + year;
            displayDateView.setText(this.this$1.this$0.janDatePadded);
        }
        else if (month == 1) {
            dateView.setText(year + " 01 " + day);
            this.this$1.this$0.janDate = day + " Jan " + year;
            displayDateView.setText(this.this$1.this$0.janDate);
        }
        // Each month is its own if chain, and only the chain for the given month runs; any other
        // month value changes neither view.
        if (month == 2 && day < 10) {
            dateView.setText(year + " 02 " + "0" + day);
            this.this$1.this$0.febDatePadded = "0" + day + " Feb " + year;
            displayDateView.setText(this.this$1.this$0.febDatePadded);
        }
        else if (month == 2) {
            dateView.setText(year + " 02 " + day);
            this.this$1.this$0.febDate = day + " Feb " + year;
            displayDateView.setText(this.this$1.this$0.febDate);
        }
        if (month == 3 && day < 10) {
            dateView.setText(year + " 03 " + "0" + day);
            this.this$1.this$0.marDatePadded = "0" + day + " Mar " + year;
            displayDateView.setText(this.this$1.this$0.marDatePadded);
        }
        else if (month == 3) {
            dateView.setText(year + " 03 " + day);
            this.this$1.this$0.marDate = day + " Mar " + year;
            displayDateView.setText(this.this$1.this$0.marDate);
        }
        if (month == 4 && day < 10) {
            dateView.setText(year + " 04 " + "0" + day);
            this.this$1.this$0.aprDatePadded = "0" + day + " Apr " + year;
            displayDateView.setText(this.this$1.this$0.aprDatePadded);
        }
        else if (month == 4) {
            dateView.setText(year + " 04 " + day);
            this.this$1.this$0.aprDate = day + " Apr " + year;
            displayDateView.setText(this.this$1.this$0.aprDate);
        }
        if (month == 5 && day < 10) {
            dateView.setText(year + " 05 " + "0" + day);
            this.this$1.this$0.mayDatePadded = "0" + day + " May " + year;
            displayDateView.setText(this.this$1.this$0.mayDatePadded);
        }
        else if (month == 5) {
            dateView.setText(year + " 05 " + day);
            this.this$1.this$0.mayDate = day + " May " + year;
            displayDateView.setText(this.this$1.this$0.mayDate);
        }
        if (month == 6 && day < 10) {
            dateView.setText(year + " 06 " + "0" + day);
            this.this$1.this$0.junDatePadded = "0" + day + " Jun " + year;
            displayDateView.setText(this.this$1.this$0.junDatePadded);
        }
        else if (month == 6) {
            dateView.setText(year + " 06 " + day);
            this.this$1.this$0.junDate = day + " Jun " + year;
            displayDateView.setText(this.this$1.this$0.junDate);
        }
        // Padded and plain texts live in separate fields, such as julDatePadded and julDate, so
        // one does not clear the other.
        if (month == 7 && day < 10) {
            dateView.setText(year + " 07 " + "0" + day);
            this.this$1.this$0.julDatePadded = "0" + day + " Jul " + year;
            displayDateView.setText(this.this$1.this$0.julDatePadded);
        }
        else if (month == 7) {
            dateView.setText(year + " 07 " + day);
            this.this$1.this$0.julDate = day + " Jul " + year;
            displayDateView.setText(this.this$1.this$0.julDate);
        }
        if (month == 8 && day < 10) {
            dateView.setText(year + " 08 " + "0" + day);
            this.this$1.this$0.augDatePadded = "0" + day + " Aug " + year;
            displayDateView.setText(this.this$1.this$0.augDatePadded);
        }
        else if (month == 8) {
            dateView.setText(year + " 08 " + day);
            this.this$1.this$0.augDate = day + " Aug " + year;
            displayDateView.setText(this.this$1.this$0.augDate);
        }
        if (month == 9 && day < 10) {
            dateView.setText(year + " 09 " + "0" + day);
            this.this$1.this$0.sepDatePadded = "0" + day + " Sep " + year;
            displayDateView.setText(this.this$1.this$0.sepDatePadded);
        }
        else if (month == 9) {
            dateView.setText(year + " 09 " + day);
            this.this$1.this$0.sepDate = day + " Sep " + year;
            displayDateView.setText(this.this$1.this$0.sepDate);
        }
        if (month == 10 && day < 10) {
            dateView.setText(year + " 10 " + "0" + day);
            this.this$1.this$0.octDatePadded = "0" + day + " Oct " + year;
            displayDateView.setText(this.this$1.this$0.octDatePadded);
        }
        else if (month == 10) {
            dateView.setText(year + " 10 " + day);
            this.this$1.this$0.octDate = day + " Oct " + year;
            displayDateView.setText(this.this$1.this$0.octDate);
        }
        if (month == 11 && day < 10) {
            dateView.setText(year + " 11 " + "0" + day);
            this.this$1.this$0.novDatePadded = "0" + day + " Nov " + year;
            displayDateView.setText(this.this$1.this$0.novDatePadded);
        }
        else if (month == 11) {
            dateView.setText(year + " 11 " + day);
            this.this$1.this$0.novDate = day + " Nov " + year;
            displayDateView.setText(this.this$1.this$0.novDate);
        }
        // Each branch writes its month as a fixed two-digit literal, so only the day is given a
        // leading zero.
        if (month == 12 && day < 10) {
            dateView.setText(year + " 12 " + "0" + day);
            this.this$1.this$0.decDatePadded = "0" + day + " Dec " + year;
            displayDateView.setText(this.this$1.this$0.decDatePadded);
        }
        else if (month == 12) {
            dateView.setText(year + " 12 " + day);
            this.this$1.this$0.decDate = day + " Dec " + year;
            displayDateView.setText(this.this$1.this$0.decDate);
        }
    }
}
