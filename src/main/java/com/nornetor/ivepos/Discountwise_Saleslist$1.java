/*
 * Handles clicks on the first date control: each click opens a date dialog on today's date, and
 * the chosen date comes back through the nested listener to populateSetDate. That method writes
 * the date into two text views of the outer activity, one as year, month and day numbers and one
 * as day, short month name and year. Along the way it stores the day-first text in one of the
 * activity's per-month fields, picking the padded or unpadded field by whether the day is below
 * 10. The second date handler writes the same fields, so each keeps whichever date was set last.
 */
package com.nornetor.ivepos;

import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

/**
 * Holds the outer activity so the click and date callbacks can reach its views, fragment manager
 * and date fields.
 */
class Discountwise_Saleslist$1 implements View.OnClickListener {
    final Discountwise_Saleslist this$0;
    /**
     * Made once per handler and reused by every dialog this handler opens.
     */
    DatePickerDialog.OnDateSetListener dateSetListener1;

    Discountwise_Saleslist$1(Discountwise_Saleslist this$0) {
        this.this$0 = this$0;
        // Passing this lets the listener call back into populateSetDate and reach the activity
        // through this$0.
        this.dateSetListener1 = new Discountwise_Saleslist$1$1(this);
    }

    @Override
    public void onClick(View v) {
        // Read fresh on each click, so the dialog opens on the date at click time in the default
        // time zone.
        Calendar now = Calendar.getInstance();
        // The fields read are YEAR, MONTH and DAY_OF_MONTH, so the picker opens on
        // today with a 0-based month, matching what onDateSet returns.
        DatePickerDialog.newInstance(this.dateSetListener1, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show(this.this$0.getSupportFragmentManager(), "Datepickerdialog");
    }

    // Writes the picked date as "yyyy MM dd" and as "dd Mon yyyy"; month is 1-based
    public void populateSetDate(int year1, int month, int day) {
        // Both views are looked up on each call; the first gets the numeric text and the second
        // the day-first text.
        TextView editText1 = (TextView) this.this$0.findViewById(R.id.editText1);
        TextView editText11 = (TextView) this.this$0.findViewById(R.id.editText11);
        // Days below 10 get a leading zero in both texts; for example, year 2024, month 1, day 5
        // yields "2024 01 05" and "05 Jan 2024", which is stored in paddedJanDate.
        if (month == 1 && day < 10) {
            editText1.setText(year1 + " 01 0" + day);
            this.this$0.paddedJanDate = "0" + day + " Jan " + year1;
            editText11.setText(this.this$0.paddedJanDate);
        } else if (month == 1) {
            editText1.setText(year1 + " 01 " + day);
            this.this$0.janDate = day + " Jan " + year1;
            editText11.setText(this.this$0.janDate);
        }
        // Each month has its own if, but only the block matching month runs; a month outside 1 to
        // 12 leaves both views and all fields unchanged.
        if (month == 2 && day < 10) {
            editText1.setText(year1 + " 02 0" + day);
            this.this$0.paddedFebDate = "0" + day + " Feb " + year1;
            editText11.setText(this.this$0.paddedFebDate);
        } else if (month == 2) {
            editText1.setText(year1 + " 02 " + day);
            this.this$0.febDate = day + " Feb " + year1;
            editText11.setText(this.this$0.febDate);
        }
        if (month == 3 && day < 10) {
            editText1.setText(year1 + " 03 0" + day);
            this.this$0.paddedMarDate = "0" + day + " Mar " + year1;
            editText11.setText(this.this$0.paddedMarDate);
        } else if (month == 3) {
            editText1.setText(year1 + " 03 " + day);
            this.this$0.marDate = day + " Mar " + year1;
            editText11.setText(this.this$0.marDate);
        }
        if (month == 4 && day < 10) {
            editText1.setText(year1 + " 04 0" + day);
            this.this$0.paddedAprDate = "0" + day + " Apr " + year1;
            editText11.setText(this.this$0.paddedAprDate);
        } else if (month == 4) {
            editText1.setText(year1 + " 04 " + day);
            this.this$0.aprDate = day + " Apr " + year1;
            editText11.setText(this.this$0.aprDate);
        }
        if (month == 5 && day < 10) {
            editText1.setText(year1 + " 05 0" + day);
            this.this$0.paddedMayDate = "0" + day + " May " + year1;
            editText11.setText(this.this$0.paddedMayDate);
        } else if (month == 5) {
            editText1.setText(year1 + " 05 " + day);
            this.this$0.mayDate = day + " May " + year1;
            editText11.setText(this.this$0.mayDate);
        }
        if (month == 6 && day < 10) {
            editText1.setText(year1 + " 06 0" + day);
            this.this$0.paddedJunDate = "0" + day + " Jun " + year1;
            editText11.setText(this.this$0.paddedJunDate);
        } else if (month == 6) {
            editText1.setText(year1 + " 06 " + day);
            this.this$0.junDate = day + " Jun " + year1;
            editText11.setText(this.this$0.junDate);
        }
        if (month == 7 && day < 10) {
            editText1.setText(year1 + " 07 0" + day);
            this.this$0.paddedJulDate = "0" + day + " Jul " + year1;
            editText11.setText(this.this$0.paddedJulDate);
        } else if (month == 7) {
            editText1.setText(year1 + " 07 " + day);
            this.this$0.julDate = day + " Jul " + year1;
            editText11.setText(this.this$0.julDate);
        }
        // Month 8 arrives when the picker reports 7, since the listener adds 1 to the 0-based
        // month.
        if (month == 8 && day < 10) {
            editText1.setText(year1 + " 08 0" + day);
            this.this$0.paddedAugDate = "0" + day + " Aug " + year1;
            editText11.setText(this.this$0.paddedAugDate);
        } else if (month == 8) {
            editText1.setText(year1 + " 08 " + day);
            this.this$0.augDate = day + " Aug " + year1;
            editText11.setText(this.this$0.augDate);
        }
        if (month == 9 && day < 10) {
            editText1.setText(year1 + " 09 0" + day);
            this.this$0.paddedSepDate = "0" + day + " Sep " + year1;
            editText11.setText(this.this$0.paddedSepDate);
        } else if (month == 9) {
            editText1.setText(year1 + " 09 " + day);
            this.this$0.sepDate = day + " Sep " + year1;
            editText11.setText(this.this$0.sepDate);
        }
        if (month == 10 && day < 10) {
            editText1.setText(year1 + " 10 0" + day);
            this.this$0.paddedOctDate = "0" + day + " Oct " + year1;
            editText11.setText(this.this$0.paddedOctDate);
        } else if (month == 10) {
            editText1.setText(year1 + " 10 " + day);
            this.this$0.octDate = day + " Oct " + year1;
            editText11.setText(this.this$0.octDate);
        }
        if (month == 11 && day < 10) {
            editText1.setText(year1 + " 11 0" + day);
            this.this$0.paddedNovDate = "0" + day + " Nov " + year1;
            editText11.setText(this.this$0.paddedNovDate);
        } else if (month == 11) {
            editText1.setText(year1 + " 11 " + day);
            this.this$0.novDate = day + " Nov " + year1;
            editText11.setText(this.this$0.novDate);
        }
        // December follows the same pattern; for instance, month 12, day 9 of 2023 gives "2023 12
        // 09" and "09 Dec 2023" in paddedDecDate.
        if (month == 12 && day < 10) {
            editText1.setText(year1 + " 12 0" + day);
            this.this$0.paddedDecDate = "0" + day + " Dec " + year1;
            editText11.setText(this.this$0.paddedDecDate);
        } else if (month == 12) {
            editText1.setText(year1 + " 12 " + day);
            this.this$0.decDate = day + " Dec " + year1;
            editText11.setText(this.this$0.decDate);
        }
    }
}
