/*
 * A click listener that opens a date picker preset to today. When the user chooses a date, it
 * stores the year, the zero-based month and the day on the enclosing activity in year1, month1 and
 * day1. It then writes the date into two text views of the given dialog, in two formats. The
 * month, and whether the day has one or two digits, decide which one of 24 string fields on the
 * activity also gets the day-month-year text. The listener in Inventory_Indent_Items_History$3$3
 * writes the same 24 fields, so whichever selection runs last sets a field's value.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class Inventory_Indent_Items_History$3$2 implements View.OnClickListener {

    /**
     * Enclosing listener; its this$0 is the activity that receives the chosen date and supplies
     * the fragment manager for the picker.
     */
    final Inventory_Indent_Items_History$3 parent;
    /**
     * Dialog holding editText1 and editText11; populateSetDate looks both views up in it again on
     * every call instead of keeping references.
     */
    final Dialog dialog;

    Inventory_Indent_Items_History$3$2(Inventory_Indent_Items_History$3 outer, Dialog dialog) {
        super();
        parent = outer;
        this.dialog = dialog;
        // The field has no initializer, so nothing replaces this listener after the constructor,
        // and every picker opened by onClick reports back here.
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                // The picker reports a zero-based month (0 for January), and month1 keeps it that
                // way; the +1 below converts it to the 1 to 12 range that populateSetDate tests,
                // so choosing March arrives there as 3.
                parent.this$0.year1 = year;
                parent.this$0.month1 = month;
                parent.this$0.day1 = day;
                populateSetDate(parent.this$0.year1, parent.this$0.month1+1, parent.this$0.day1);
            }
        };
    }

    DatePickerDialog.OnDateSetListener dateSetListener;

    /**
     * Each click builds a new picker preset to the current date from the default Calendar, and all
     * of them share the single dateSetListener.
     */
    public void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, matching the month argument newInstance takes; the picker
        // is shown through the activity's support fragment manager under the tag
        // "Datepickerdialog".
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(dateSetListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show(parent.this$0.getSupportFragmentManager(), "Datepickerdialog");
    }

    /**
     * Expects a month from 1 to 12; any other value matches no block and leaves both views and
     * every field unchanged. editText1 gets the year, a two-digit month and a two-digit day
     * separated by spaces, while editText11 gets the day, a three-letter month and the year. For
     * day 5 of month 3 in year Y, that is "Y 03 05" and "05 Mar Y"; for day 21, "Y 03 21" and "21
     * Mar Y".
     */
    public void populateSetDate(int year, int month, int day) {

        TextView editText1 = (TextView) dialog.findViewById(R.id.editText1);
        TextView editText11 = (TextView) dialog.findViewById(R.id.editText11);
        // Days below 10 get a leading zero so both texts keep two day digits. Here single-digit
        // January days go to stashedTextS and the rest go to stashedTextG; the other 23 fields
        // keep what they held.
        if ((month == 1) && (day < 10)) {
            editText1.setText(year + " 01 0" + day);
            parent.this$0.stashedTextS = "0" + day + " Jan " + year;
            editText11.setText(parent.this$0.stashedTextS);
        }
        else if (month == 1) {
            editText1.setText(year + " 01 " + day);
            parent.this$0.stashedTextG = "" + day + " Jan " + year;
            editText11.setText(parent.this$0.stashedTextG);
        }

        // These are separate if statements rather than one else-if chain, but month holds a single
        // value, so at most one month block runs.
        if ((month == 2) && (day < 10)) {
            editText1.setText(year + " 02 0" + day);
            parent.this$0.stashedTextE = "0" + day + " Feb " + year;
            editText11.setText(parent.this$0.stashedTextE);
        }
        else if (month == 2) {
            editText1.setText(year + " 02 " + day);
            parent.this$0.stashedTextH = "" + day + " Feb " + year;
            editText11.setText(parent.this$0.stashedTextH);
        }

        if ((month == 3) && (day < 10)) {
            editText1.setText(year + " 03 0" + day);
            parent.this$0.stashedTextF = "0" + day + " Mar " + year;
            editText11.setText(parent.this$0.stashedTextF);
        }
        else if (month == 3) {
            editText1.setText(year + " 03 " + day);
            parent.this$0.stashedTextI = "" + day + " Mar " + year;
            editText11.setText(parent.this$0.stashedTextI);
        }

        if ((month == 4) && (day < 10)) {
            editText1.setText(year + " 04 0" + day);
            parent.this$0.stashedTextV = "0" + day + " Apr " + year;
            editText11.setText(parent.this$0.stashedTextV);
        }
        else if (month == 4) {
            editText1.setText(year + " 04 " + day);
            parent.this$0.stashedTextJ = "" + day + " Apr " + year;
            editText11.setText(parent.this$0.stashedTextJ);
        }

        if ((month == 5) && (day < 10)) {
            editText1.setText(year + " 05 0" + day);
            parent.this$0.stashedTextW = "0" + day + " May " + year;
            editText11.setText(parent.this$0.stashedTextW);
        }
        else if (month == 5) {
            editText1.setText(year + " 05 " + day);
            parent.this$0.stashedTextK = "" + day + " May " + year;
            editText11.setText(parent.this$0.stashedTextK);
        }

        if ((month == 6) && (day < 10)) {
            editText1.setText(year + " 06 0" + day);
            parent.this$0.stashedTextX = "0" + day + " Jun " + year;
            editText11.setText(parent.this$0.stashedTextX);
        }
        else if (month == 6) {
            editText1.setText(year + " 06 " + day);
            parent.this$0.stashedTextL = "" + day + " Jun " + year;
            editText11.setText(parent.this$0.stashedTextL);
        }

        if ((month == 7) && (day < 10)) {
            editText1.setText(year + " 07 0" + day);
            parent.this$0.stashedTextY = "0" + day + " Jul " + year;
            editText11.setText(parent.this$0.stashedTextY);
        }
        else if (month == 7) {
            editText1.setText(year + " 07 " + day);
            parent.this$0.stashedTextM = "" + day + " Jul " + year;
            editText11.setText(parent.this$0.stashedTextM);
        }

        if ((month == 8) && (day < 10)) {
            editText1.setText(year + " 08 0" + day);
            parent.this$0.stashedTextZ = "0" + day + " Aug " + year;
            editText11.setText(parent.this$0.stashedTextZ);
        }
        else if (month == 8) {
            editText1.setText(year + " 08 " + day);
            parent.this$0.stashedTextN = "" + day + " Aug " + year;
            editText11.setText(parent.this$0.stashedTextN);
        }

        if ((month == 9) && (day < 10)) {
            editText1.setText(year + " 09 0" + day);
            parent.this$0.stashedTextA0 = "0" + day + " Sep " + year;
            editText11.setText(parent.this$0.stashedTextA0);
        }
        else if (month == 9) {
            editText1.setText(year + " 09 " + day);
            parent.this$0.stashedTextO = "" + day + " Sep " + year;
            editText11.setText(parent.this$0.stashedTextO);
        }

        if ((month == 10) && (day < 10)) {
            editText1.setText(year + " 10 0" + day);
            parent.this$0.stashedTextB0 = "0" + day + " Oct " + year;
            editText11.setText(parent.this$0.stashedTextB0);
        }
        else if (month == 10) {
            editText1.setText(year + " 10 " + day);
            // October days from 10 up are stored in fromDateHidden rather than a stashedText
            // field; the listener in $3$3 writes the same field for the same case.
            parent.this$0.fromDateHidden = "" + day + " Oct " + year;
            editText11.setText(parent.this$0.fromDateHidden);
        }

        if ((month == 11) && (day < 10)) {
            editText1.setText(year + " 11 0" + day);
            parent.this$0.stashedTextC0 = "0" + day + " Nov " + year;
            editText11.setText(parent.this$0.stashedTextC0);
        }
        else if (month == 11) {
            editText1.setText(year + " 11 " + day);
            // November days from 10 up go to toDateHidden, a field also written by the listener in
            // $3$3.
            parent.this$0.toDateHidden = "" + day + " Nov " + year;
            editText11.setText(parent.this$0.toDateHidden);
        }

        if ((month == 12) && (day < 10)) {
            editText1.setText(year + " 12 0" + day);
            parent.this$0.stashedTextD0 = "0" + day + " Dec " + year;
            editText11.setText(parent.this$0.stashedTextD0);
        }
        else if (month == 12) {
            editText1.setText(year + " 12 " + day);
            parent.this$0.stashedTextR = "" + day + " Dec " + year;
            editText11.setText(parent.this$0.stashedTextR);
        }

    }
    }
