/*
 * Opens a date picker on today's date and, once a date is chosen, writes it into two text fields
 * of the given dialog, editText1 and editText11. The DateSet listener built at construction
 * receives the choice, stores it on the history activity and calls populateSetDate with a
 * one-based month. For each month, populateSetDate builds a numeric form and a month-name form of
 * the date, adding a leading zero to days below 10. It also stores the month-name text in a
 * per-month field on the history activity, and the to-date picker writes the same fields, so
 * whichever picker ran last holds their value.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Objects;

class Inventory_Indent_History_Pickers_FromDate implements View.OnClickListener {
        /**
         * The field initializer runs before the constructor body, so the listener already holds
         * this instance when onClick first shows the picker.
         */
        DatePickerDialog.OnDateSetListener date1 = new Inventory_Indent_History_Pickers_FromDate_DateSet(this);
        /**
         * This is the dialog that holds the editText1 and editText11 fields; the listener only
         * looks them up and never shows or dismisses it.
         */
        final Dialog dialog;
        final Inventory_Indent_History_Pickers pickers;

        Inventory_Indent_History_Pickers_FromDate(Inventory_Indent_History_Pickers inventory_Indent_History_Pickers, Dialog dialog1) {
            pickers = inventory_Indent_History_Pickers;
            dialog = dialog1;
        }

        @Override
        public void onClick(View view) {
            // A new Calendar is made on each click, so the picker always opens on the current
            // date, not on the last date chosen.
            Calendar calendar = Calendar.getInstance();
            // The tag identifies the dialog fragment in the activity's support fragment manager;
            // the to-date picker uses the same tag.
            DatePickerDialog.newInstance(this.date1, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)).show(pickers.history.getSupportFragmentManager(), "Datepickerdialog");
        }

        // Shows the picked date as "yyyy MM dd" and as "dd Mon yyyy"
        public void populateSetDate(int year1, int month1, int day1) {

            // Both views are looked up on each call, so the dialog must still hold editText1 and
            // editText11 when a date is set.
            TextView to_date = (TextView) dialog.findViewById(R.id.editText1);
            TextView display_date = (TextView) dialog.findViewById(R.id.editText11);

            // Days below 10 get a leading zero; for month 3 and day 7, to_date shows the year
            // followed by " 03 07" and display_date shows "07 Mar" followed by the year.
            if (Objects.equals(month1, 1) && day1 < 10) {
                to_date.setText(year1 + " 01 0" + day1 + "");
                // paddedJanDate lives on the history activity and is also written by the to-date
                // picker.
                pickers.history.paddedJanDate = "0" + day1 + " Jan " + year1;
                display_date.setText(pickers.history.paddedJanDate);
            } else if (Objects.equals(month1, 1)) {
                to_date.setText(year1 + " 01 " + day1+"");
                pickers.history.janDate = day1 + " Jan " + year1;
                display_date.setText(pickers.history.janDate);
            }

            // Each month has its own if chain, and only the chain for the given month matches; a
            // month outside 1 to 12 leaves both views and all month fields untouched.
            if (Objects.equals(month1, 2) && day1 < 10) {
                to_date.setText(year1 + " 02 0" + day1);
                pickers.history.paddedFebDate = "0" + day1 + " Feb " + year1;
                display_date.setText(pickers.history.paddedFebDate);
            } else if (Objects.equals(month1, 2)) {
                // Each chain writes only its own month's field, so fields for other months keep
                // the text left by earlier picks.
                to_date.setText(year1 + " 02 " + day1+"");
                pickers.history.febDate = day1 + " Feb " + year1;
                display_date.setText(pickers.history.febDate);
            }

            if (Objects.equals(month1, 3) && day1 < 10) {
                to_date.setText(year1 + " 03 0" + day1);
                pickers.history.paddedMarDate = "0" + day1 + " Mar " + year1;
                display_date.setText(pickers.history.paddedMarDate);
            } else if (Objects.equals(month1, 3)) {
                to_date.setText(year1 + " 03 " + day1+"");
                pickers.history.marDate = day1 + " Mar " + year1;
                display_date.setText(pickers.history.marDate);
            }

            if (Objects.equals(month1, 4) && day1 < 10) {
                to_date.setText(year1 + " 04 0" + day1);
                pickers.history.paddedAprDate = "0" + day1 + " Apr " + year1;
                display_date.setText(pickers.history.paddedAprDate);
            } else if (Objects.equals(month1,4)) {
                to_date.setText(year1 + " 04 " + day1+"");
                pickers.history.aprDate = day1 + " Apr " + year1;
                display_date.setText(pickers.history.aprDate);
            }

            if (Objects.equals(month1, 5) && day1 < 10) {
                to_date.setText(year1 + " 05 0" + day1);
                pickers.history.paddedMayDate = "0" + day1 + " May " + year1;
                display_date.setText(pickers.history.paddedMayDate);
            } else if (Objects.equals(month1, 5)) {
                to_date.setText(year1 + " 05 " + day1+"");
                pickers.history.mayDate = day1 + " May " + year1;
                display_date.setText(pickers.history.mayDate);
            }

            // June follows the same pattern: day 5 gives " 06 05" in to_date and "05 Jun" in
            // display_date, each with the year.
            if (Objects.equals(month1, 6) && day1 < 10) {
                to_date.setText(year1 + " 06 0" + day1);
                pickers.history.paddedJunDate = "0" + day1 + " Jun " + year1;
                display_date.setText(pickers.history.paddedJunDate);
            } else if (Objects.equals(month1, 6)) {
                to_date.setText(year1 + " 06 " + day1+"");
                pickers.history.junDate = day1 + " Jun " + year1;
                display_date.setText(pickers.history.junDate);
            }

            if (Objects.equals(month1, 7) && day1 < 10) {
                to_date.setText(year1 + " 07 0" + day1);
                pickers.history.paddedJulDate = "0" + day1 + " Jul " + year1;
                display_date.setText(pickers.history.paddedJulDate);
            } else if (Objects.equals(month1, 7)) {
                to_date.setText(year1 + " 07 " + day1+"");
                pickers.history.julDate = day1 + " Jul " + year1;
                display_date.setText(pickers.history.julDate);
            }

            if (Objects.equals(month1, 8) && day1 < 10) {
                to_date.setText(year1 + " 08 0" + day1);
                pickers.history.paddedAugDate = "0" + day1 + " Aug " + year1;
                display_date.setText(pickers.history.paddedAugDate);
            } else if (Objects.equals(month1, 8)) {
                to_date.setText(year1 + " 08 " + day1+"");
                pickers.history.augDate = day1 + " Aug " + year1;
                display_date.setText(pickers.history.augDate);
            }

            if (Objects.equals(month1, 9) && day1 < 10) {
                to_date.setText(year1 + " 09 0" + day1);
                pickers.history.paddedSepDate = "0" + day1 + " Sep " + year1;
                display_date.setText(pickers.history.paddedSepDate);
            } else if (Objects.equals(month1, 9)) {
                to_date.setText(year1 + " 09 " + day1+"");
                pickers.history.sepDate = day1 + " Sep " + year1;
                display_date.setText(pickers.history.sepDate);
            }

            if (Objects.equals(month1, 10) && day1 < 10) {
                to_date.setText(year1 + " 10 0" + day1);
                pickers.history.paddedOctDate = "0" + day1 + " Oct " + year1;
                display_date.setText(pickers.history.paddedOctDate);
            } else if (Objects.equals(month1, 10)) {
                to_date.setText(year1 + " 10 " + day1 + "");
                pickers.history.octDate = day1 + " Oct " + year1;
                display_date.setText(pickers.history.octDate);
            }

            if (Objects.equals(month1, 11) && day1 < 10) {
                to_date.setText(year1 + " 11 0" + day1);
                pickers.history.paddedNovDate = "0" + day1 + " Nov " + year1;
                display_date.setText(pickers.history.paddedNovDate);
            } else if (Objects.equals(month1, 11)) {
                to_date.setText(year1 + " 11 " + day1 + "");
                pickers.history.novDate = day1 + " Nov " + year1;
                display_date.setText(pickers.history.novDate);
            }

            // December is the last chain; it is reached when the picker reports month 11, which
            // the DateSet listener shifts to 12.
            if (Objects.equals(month1,12) && day1 < 10) {
                to_date.setText(year1 + " 12 0" + day1);
                pickers.history.paddedDecDate = "0" + day1 + " Dec " + year1;
                display_date.setText(pickers.history.paddedDecDate);
            } else if (Objects.equals(month1, 12)) {
                to_date.setText(year1 + " 12 " + day1 + "");
                pickers.history.decDate = day1 + " Dec " + year1;
                display_date.setText(pickers.history.decDate);
            }
        }

    }
