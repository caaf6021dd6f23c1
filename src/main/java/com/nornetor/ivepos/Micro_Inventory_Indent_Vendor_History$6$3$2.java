/*
 * Fills a date field in a dialog from a date picker. A tap starts a DatePickerDialog on today's
 * date, hosted by the fragment manager of the history activity reached through
 * this$2.enclosing.history. The dateSetListener built in the constructor goes to every picker that
 * opens. populateSetDate fills two text views in the dialog and stores the displayed string in the
 * activity, in one field for each month and padding case, which the activity shares with other
 * code.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class Micro_Inventory_Indent_Vendor_History$6$3$2 implements View.OnClickListener {
    /**
     * Dialog whose layout must contain editText1 and editText11, because populateSetDate looks
     * both up here on each call.
     */
    final Dialog dialog;
    /**
     * Link to the enclosing handler, used only to reach the history activity for its fragment
     * manager and its date string fields.
     */
    final Micro_Inventory_Indent_Vendor_History$6$3 this$2;
    /**
     * Built once for each click handler, so every picker opened by repeated taps gets the same
     * listener object.
     */
    DatePickerDialog.OnDateSetListener dateSetListener;

    Micro_Inventory_Indent_Vendor_History$6$3$2(final Micro_Inventory_Indent_Vendor_History$6$3 this$2, final Dialog dialog) {
        this.this$2 = this$2;
        this.dialog = dialog;
        // Passing this lets the listener reach back to this handler and its dialog.
        this.dateSetListener = new Micro_Inventory_Indent_Vendor_History$6$3$2$1(this);
    }

    @Override
    public void onClick(final View view) {
        // Calendar.getInstance uses the device's default time zone and locale, so "today" is local
        // to the device.
        final Calendar instance = Calendar.getInstance();
        // The fields read are YEAR, MONTH and DAY_OF_MONTH, so the picker opens on
        // today's date. MONTH here is zero-based, unlike the 1 to 12 month that populateSetDate
        // expects.
        DatePickerDialog.newInstance(this.dateSetListener, instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH)).show(this.this$2.enclosing.history.getSupportFragmentManager(), "Datepickerdialog");
    }

    // Writes the picked date into the dialog; days below 10 get a leading zero.
    public void populateSetDate(final int year, final int month, final int day) {
        // editText1 gets the numeric form (year, two-digit month, two-digit day, separated by
        // spaces), and editText11 gets the readable day, month abbreviation and year form.
        final TextView dateText = (TextView)this.dialog.findViewById(R.id.editText1);
        final TextView displayText = (TextView)this.dialog.findViewById(R.id.editText11);
        // Worked case: month 1, day 5 makes editText1 the year followed by " 01 05", and makes
        // editText11 and janPaddedDate "05 Jan" followed by the year.
        if (month == 1 && day < 10) {
            dateText.setText(year + " 01 0" + day);
            // Padded and unpadded strings go into separate fields (janPaddedDate and janDate), so
            // a call changes only one of the pair and the other keeps its earlier value.
            this.this$2.enclosing.history.janPaddedDate = "0" + day + " Jan " + year;
            displayText.setText(this.this$2.enclosing.history.janPaddedDate);
        }
        else if (month == 1) {
            dateText.setText(year + " 01 " + day);
            this.this$2.enclosing.history.janDate = day + " Jan " + year;
            displayText.setText(this.this$2.enclosing.history.janDate);
        }
        // Each month has its own if/else pair, but month holds one value, so at most one pair runs
        // per call. For a month outside 1 to 12 no branch matches, and the views and fields stay
        // as they were.
        if (month == 2 && day < 10) {
            dateText.setText(year + " 02 0" + day);
            this.this$2.enclosing.history.febPaddedDate = "0" + day + " Feb " + year;
            displayText.setText(this.this$2.enclosing.history.febPaddedDate);
        }
        else if (month == 2) {
            dateText.setText(year + " 02 " + day);
            this.this$2.enclosing.history.febDate = day + " Feb " + year;
            displayText.setText(this.this$2.enclosing.history.febDate);
        }
        if (month == 3 && day < 10) {
            dateText.setText(year + " 03 0" + day);
            this.this$2.enclosing.history.marPaddedDate = "0" + day + " Mar " + year;
            displayText.setText(this.this$2.enclosing.history.marPaddedDate);
        }
        else if (month == 3) {
            dateText.setText(year + " 03 " + day);
            this.this$2.enclosing.history.marDate = day + " Mar " + year;
            displayText.setText(this.this$2.enclosing.history.marDate);
        }
        if (month == 4 && day < 10) {
            dateText.setText(year + " 04 0" + day);
            this.this$2.enclosing.history.aprPaddedDate = "0" + day + " Apr " + year;
            displayText.setText(this.this$2.enclosing.history.aprPaddedDate);
        }
        else if (month == 4) {
            dateText.setText(year + " 04 " + day);
            this.this$2.enclosing.history.aprDate = day + " Apr " + year;
            displayText.setText(this.this$2.enclosing.history.aprDate);
        }
        if (month == 5 && day < 10) {
            dateText.setText(year + " 05 0" + day);
            this.this$2.enclosing.history.mayPaddedDate = "0" + day + " May " + year;
            displayText.setText(this.this$2.enclosing.history.mayPaddedDate);
        }
        else if (month == 5) {
            dateText.setText(year + " 05 " + day);
            this.this$2.enclosing.history.mayDate = day + " May " + year;
            displayText.setText(this.this$2.enclosing.history.mayDate);
        }
        // The month number is written as a two-digit literal in each branch and not computed, so
        // month 6 always appears as "06".
        if (month == 6 && day < 10) {
            dateText.setText(year + " 06 0" + day);
            this.this$2.enclosing.history.junPaddedDate = "0" + day + " Jun " + year;
            displayText.setText(this.this$2.enclosing.history.junPaddedDate);
        }
        else if (month == 6) {
            dateText.setText(year + " 06 " + day);
            this.this$2.enclosing.history.junDate = day + " Jun " + year;
            displayText.setText(this.this$2.enclosing.history.junDate);
        }
        if (month == 7 && day < 10) {
            dateText.setText(year + " 07 0" + day);
            this.this$2.enclosing.history.julPaddedDate = "0" + day + " Jul " + year;
            displayText.setText(this.this$2.enclosing.history.julPaddedDate);
        }
        else if (month == 7) {
            dateText.setText(year + " 07 " + day);
            this.this$2.enclosing.history.julDate = day + " Jul " + year;
            displayText.setText(this.this$2.enclosing.history.julDate);
        }
        if (month == 8 && day < 10) {
            dateText.setText(year + " 08 0" + day);
            this.this$2.enclosing.history.augPaddedDate = "0" + day + " Aug " + year;
            displayText.setText(this.this$2.enclosing.history.augPaddedDate);
        }
        else if (month == 8) {
            dateText.setText(year + " 08 " + day);
            this.this$2.enclosing.history.augDate = day + " Aug " + year;
            displayText.setText(this.this$2.enclosing.history.augDate);
        }
        if (month == 9 && day < 10) {
            dateText.setText(year + " 09 0" + day);
            this.this$2.enclosing.history.sepPaddedDate = "0" + day + " Sep " + year;
            displayText.setText(this.this$2.enclosing.history.sepPaddedDate);
        }
        else if (month == 9) {
            dateText.setText(year + " 09 " + day);
            this.this$2.enclosing.history.sepDate = day + " Sep " + year;
            displayText.setText(this.this$2.enclosing.history.sepDate);
        }
        if (month == 10 && day < 10) {
            dateText.setText(year + " 10 0" + day);
            this.this$2.enclosing.history.octPaddedDate = "0" + day + " Oct " + year;
            displayText.setText(this.this$2.enclosing.history.octPaddedDate);
        }
        else if (month == 10) {
            dateText.setText(year + " 10 " + day);
            this.this$2.enclosing.history.octDate = day + " Oct " + year;
            displayText.setText(this.this$2.enclosing.history.octDate);
        }
        if (month == 11 && day < 10) {
            dateText.setText(year + " 11 0" + day);
            this.this$2.enclosing.history.novPaddedDate = "0" + day + " Nov " + year;
            displayText.setText(this.this$2.enclosing.history.novPaddedDate);
        }
        else if (month == 11) {
            dateText.setText(year + " 11 " + day);
            this.this$2.enclosing.history.novDate = day + " Nov " + year;
            displayText.setText(this.this$2.enclosing.history.novDate);
        }
        // December follows the same pattern, where day 9 gives " 12 09" and "09 Dec" and stores
        // the result in decPaddedDate.
        if (month == 12 && day < 10) {
            dateText.setText(year + " 12 0" + day);
            this.this$2.enclosing.history.decPaddedDate = "0" + day + " Dec " + year;
            displayText.setText(this.this$2.enclosing.history.decPaddedDate);
        }
        else if (month == 12) {
            dateText.setText(year + " 12 " + day);
            this.this$2.enclosing.history.decDate = day + " Dec " + year;
            displayText.setText(this.this$2.enclosing.history.decDate);
        }
    }
}
