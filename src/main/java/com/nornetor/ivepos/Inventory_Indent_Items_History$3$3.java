/*
 * A click listener that opens a date picker preset to today. On selection, it records the year,
 * the zero-based month and the day on the enclosing activity in year, month and day. It then fills
 * editText2 and editText22 of the given dialog with the date in two layouts. It writes the same 24
 * activity string fields as Inventory_Indent_Items_History$3$2, picking one by month and by the
 * number of day digits. When both listeners have run, a field holds the text from whichever set it
 * last.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class Inventory_Indent_Items_History$3$3 implements View.OnClickListener {

    /**
     * Enclosing listener; through its this$0 the code reaches the activity's date fields and its
     * support fragment manager.
     */
    final Inventory_Indent_Items_History$3 parent;
    /**
     * Dialog that contains editText2 and editText22; the views are fetched from it each time
     * populateSetDate runs.
     */
    final Dialog dialog;

    Inventory_Indent_Items_History$3$3(Inventory_Indent_Items_History$3 outer, Dialog dialog) {
        super();
        parent = outer;
        this.dialog = dialog;
        // Built once per listener instance and handed to every picker opened by onClick, so all
        // selections flow into populateSetDate below.
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                // The month from the picker counts from 0, and the activity's month field stores
                // it unchanged; only the argument passed on is shifted by one, so choosing
                // December sends 12.
                parent.this$0.year = year;
                parent.this$0.month = month;
                parent.this$0.day = day;
                populateSetDate(parent.this$0.year, parent.this$0.month+1, parent.this$0.day);
            }
        };
    }

    DatePickerDialog.OnDateSetListener dateSetListener;

    /**
     * Every click creates a fresh picker starting at today's date from the default Calendar,
     * rather than at the last date chosen.
     */
    public void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH already counts from 0, which is the form newInstance expects, so no
        // adjustment is made before showing the picker under the tag "Datepickerdialog".
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(dateSetListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show(parent.this$0.getSupportFragmentManager(), "Datepickerdialog");
    }

    /**
     * Works only for months 1 to 12; a value outside that range passes every test and changes
     * nothing. editText2 receives the year, the month number and the day, while editText22
     * receives the day, the month abbreviation and the year. For day 7 of month 11 in year Y, that
     * gives "Y 11 07" and "07 Nov Y"; for day 30, "Y 11 30" and "30 Nov Y".
     */
    public void populateSetDate(int year, int month, int day) {

        TextView editText2 = (TextView) dialog.findViewById(R.id.editText2);
        TextView editText22 = (TextView) dialog.findViewById(R.id.editText22);
        // A day under 10 is padded with "0" so both strings show two day digits. Single-digit
        // January days land in stashedTextS and later January days in stashedTextG, leaving the
        // other 23 fields untouched.
        if ((month == 1) && (day < 10)) {
            editText2.setText(year + " 01 0" + day);
            parent.this$0.stashedTextS = "0" + day + " Jan " + year;
            editText22.setText(parent.this$0.stashedTextS);
        }
        else if (month == 1) {
            editText2.setText(year + " 01 " + day);
            parent.this$0.stashedTextG = "" + day + " Jan " + year;
            editText22.setText(parent.this$0.stashedTextG);
        }

        // Each month has its own if statement, yet month has one value per call, so at most one of
        // these blocks takes effect.
        if ((month == 2) && (day < 10)) {
            editText2.setText(year + " 02 0" + day);
            parent.this$0.stashedTextE = "0" + day + " Feb " + year;
            editText22.setText(parent.this$0.stashedTextE);
        }
        else if (month == 2) {
            editText2.setText(year + " 02 " + day);
            parent.this$0.stashedTextH = "" + day + " Feb " + year;
            editText22.setText(parent.this$0.stashedTextH);
        }

        if ((month == 3) && (day < 10)) {
            editText2.setText(year + " 03 0" + day);
            parent.this$0.stashedTextF = "0" + day + " Mar " + year;
            editText22.setText(parent.this$0.stashedTextF);
        }
        else if (month == 3) {
            editText2.setText(year + " 03 " + day);
            parent.this$0.stashedTextI = "" + day + " Mar " + year;
            editText22.setText(parent.this$0.stashedTextI);
        }

        if ((month == 4) && (day < 10)) {
            editText2.setText(year + " 04 0" + day);
            parent.this$0.stashedTextV = "0" + day + " Apr " + year;
            editText22.setText(parent.this$0.stashedTextV);
        }
        else if (month == 4) {
            editText2.setText(year + " 04 " + day);
            parent.this$0.stashedTextJ = "" + day + " Apr " + year;
            editText22.setText(parent.this$0.stashedTextJ);
        }

        if ((month == 5) && (day < 10)) {
            editText2.setText(year + " 05 0" + day);
            parent.this$0.stashedTextW = "0" + day + " May " + year;
            editText22.setText(parent.this$0.stashedTextW);
        }
        else if (month == 5) {
            editText2.setText(year + " 05 " + day);
            parent.this$0.stashedTextK = "" + day + " May " + year;
            editText22.setText(parent.this$0.stashedTextK);
        }

        if ((month == 6) && (day < 10)) {
            editText2.setText(year + " 06 0" + day);
            parent.this$0.stashedTextX = "0" + day + " Jun " + year;
            editText22.setText(parent.this$0.stashedTextX);
        }
        else if (month == 6) {
            editText2.setText(year + " 06 " + day);
            parent.this$0.stashedTextL = "" + day + " Jun " + year;
            editText22.setText(parent.this$0.stashedTextL);
        }

        if ((month == 7) && (day < 10)) {
            editText2.setText(year + " 07 0" + day);
            parent.this$0.stashedTextY = "0" + day + " Jul " + year;
            editText22.setText(parent.this$0.stashedTextY);
        }
        else if (month == 7) {
            editText2.setText(year + " 07 " + day);
            parent.this$0.stashedTextM = "" + day + " Jul " + year;
            editText22.setText(parent.this$0.stashedTextM);
        }

        if ((month == 8) && (day < 10)) {
            editText2.setText(year + " 08 0" + day);
            parent.this$0.stashedTextZ = "0" + day + " Aug " + year;
            editText22.setText(parent.this$0.stashedTextZ);
        }
        else if (month == 8) {
            editText2.setText(year + " 08 " + day);
            parent.this$0.stashedTextN = "" + day + " Aug " + year;
            editText22.setText(parent.this$0.stashedTextN);
        }

        if ((month == 9) && (day < 10)) {
            editText2.setText(year + " 09 0" + day);
            parent.this$0.stashedTextA0 = "0" + day + " Sep " + year;
            editText22.setText(parent.this$0.stashedTextA0);
        }
        else if (month == 9) {
            editText2.setText(year + " 09 " + day);
            parent.this$0.stashedTextO = "" + day + " Sep " + year;
            editText22.setText(parent.this$0.stashedTextO);
        }

        if ((month == 10) && (day < 10)) {
            editText2.setText(year + " 10 0" + day);
            parent.this$0.stashedTextB0 = "0" + day + " Oct " + year;
            editText22.setText(parent.this$0.stashedTextB0);
        }
        else if (month == 10) {
            editText2.setText(year + " 10 " + day);
            // For October days of 10 or more, the text goes to fromDateHidden, the same field that
            // $3$2 writes for that case.
            parent.this$0.fromDateHidden = "" + day + " Oct " + year;
            editText22.setText(parent.this$0.fromDateHidden);
        }

        if ((month == 11) && (day < 10)) {
            editText2.setText(year + " 11 0" + day);
            parent.this$0.stashedTextC0 = "0" + day + " Nov " + year;
            editText22.setText(parent.this$0.stashedTextC0);
        }
        else if (month == 11) {
            editText2.setText(year + " 11 " + day);
            // November days of 10 or more are stored in toDateHidden, which $3$2 also sets for the
            // same case.
            parent.this$0.toDateHidden = "" + day + " Nov " + year;
            editText22.setText(parent.this$0.toDateHidden);
        }

        if ((month == 12) && (day < 10)) {
            editText2.setText(year + " 12 0" + day);
            parent.this$0.stashedTextD0 = "0" + day + " Dec " + year;
            editText22.setText(parent.this$0.stashedTextD0);
        }
        else if (month == 12) {
            editText2.setText(year + " 12 " + day);
            parent.this$0.stashedTextR = "" + day + " Dec " + year;
            editText22.setText(parent.this$0.stashedTextR);
        }

    }
    }
