/*
 * Handles clicks on the second date control: each click opens a date dialog on today's date and
 * adds one to the outer activity's secondDateClicks. The picked date comes back through the nested
 * listener to populateSetDate, which writes it into editText2 as year, month and day numbers and
 * into editText22 as day, short month name and year. The day-first text is also stored in the
 * activity's per-month field for that month, padded or unpadded by whether the day is below 10.
 * The first date handler writes these same fields, so each holds the last date set by either
 * handler.
 */
package com.nornetor.ivepos;

import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

/**
 * Keeps the outer activity for access to its views, fragment manager, click counter and date
 * fields.
 */
class Discountwise_Saleslist$2 implements View.OnClickListener {
    final Discountwise_Saleslist this$0;
    /**
     * Built once in the constructor and reused by every dialog this handler shows.
     */
    DatePickerDialog.OnDateSetListener dateSetListener;

    Discountwise_Saleslist$2(Discountwise_Saleslist this$0) {
        this.this$0 = this$0;
        // The listener keeps this handler so its callback can call populateSetDate.
        this.dateSetListener = new Discountwise_Saleslist$2$1(this);
    }

    @Override
    public void onClick(View v) {
        // Taken at each click, so the dialog starts on the current date in the default time zone.
        Calendar now1 = Calendar.getInstance();
        // The fields read are YEAR, MONTH and DAY_OF_MONTH; the dialog opens on today
        // with a 0-based month.
        DatePickerDialog.newInstance(this.dateSetListener, now1.get(Calendar.YEAR), now1.get(Calendar.MONTH), now1.get(Calendar.DAY_OF_MONTH)).show(this.this$0.getSupportFragmentManager(), "Datepickerdialog");
        // Incremented after show on every click, whether or not a date is then picked, so it
        // counts openings rather than choices.
        this.this$0.secondDateClicks++;
    }

    // Writes the picked date as "yyyy MM dd" and as "dd Mon yyyy"; month is 1-based
    public void populateSetDate(int year, int month, int day) {
        // Looked up on each call; editText2 takes the numeric form and editText22 the day-first
        // form.
        TextView editText2 = (TextView) this.this$0.findViewById(R.id.editText2);
        TextView editText22 = (TextView) this.this$0.findViewById(R.id.editText22);
        // A day below 10 gets a leading zero: year 2024, month 1, day 7 gives "2024 01 07" and "07
        // Jan 2024", kept in paddedJanDate.
        if (month == 1 && day < 10) {
            editText2.setText(year + " 01 0" + day);
            this.this$0.paddedJanDate = "0" + day + " Jan " + year;
            editText22.setText(this.this$0.paddedJanDate);
        } else if (month == 1) {
            editText2.setText(year + " 01 " + day);
            this.this$0.janDate = day + " Jan " + year;
            editText22.setText(this.this$0.janDate);
        }
        // Months are tested by separate ifs, yet at most one block matches; a month outside 1 to
        // 12 changes nothing.
        if (month == 2 && day < 10) {
            editText2.setText(year + " 02 0" + day);
            this.this$0.paddedFebDate = "0" + day + " Feb " + year;
            editText22.setText(this.this$0.paddedFebDate);
        } else if (month == 2) {
            editText2.setText(year + " 02 " + day);
            this.this$0.febDate = day + " Feb " + year;
            editText22.setText(this.this$0.febDate);
        }
        if (month == 3 && day < 10) {
            editText2.setText(year + " 03 0" + day);
            this.this$0.paddedMarDate = "0" + day + " Mar " + year;
            editText22.setText(this.this$0.paddedMarDate);
        } else if (month == 3) {
            editText2.setText(year + " 03 " + day);
            this.this$0.marDate = day + " Mar " + year;
            editText22.setText(this.this$0.marDate);
        }
        if (month == 4 && day < 10) {
            editText2.setText(year + " 04 0" + day);
            this.this$0.paddedAprDate = "0" + day + " Apr " + year;
            editText22.setText(this.this$0.paddedAprDate);
        } else if (month == 4) {
            editText2.setText(year + " 04 " + day);
            this.this$0.aprDate = day + " Apr " + year;
            editText22.setText(this.this$0.aprDate);
        }
        if (month == 5 && day < 10) {
            editText2.setText(year + " 05 0" + day);
            this.this$0.paddedMayDate = "0" + day + " May " + year;
            editText22.setText(this.this$0.paddedMayDate);
        } else if (month == 5) {
            editText2.setText(year + " 05 " + day);
            this.this$0.mayDate = day + " May " + year;
            editText22.setText(this.this$0.mayDate);
        }
        if (month == 6 && day < 10) {
            editText2.setText(year + " 06 0" + day);
            this.this$0.paddedJunDate = "0" + day + " Jun " + year;
            editText22.setText(this.this$0.paddedJunDate);
        } else if (month == 6) {
            editText2.setText(year + " 06 " + day);
            this.this$0.junDate = day + " Jun " + year;
            editText22.setText(this.this$0.junDate);
        }
        if (month == 7 && day < 10) {
            editText2.setText(year + " 07 0" + day);
            this.this$0.paddedJulDate = "0" + day + " Jul " + year;
            editText22.setText(this.this$0.paddedJulDate);
        } else if (month == 7) {
            editText2.setText(year + " 07 " + day);
            this.this$0.julDate = day + " Jul " + year;
            editText22.setText(this.this$0.julDate);
        }
        if (month == 8 && day < 10) {
            editText2.setText(year + " 08 0" + day);
            this.this$0.paddedAugDate = "0" + day + " Aug " + year;
            editText22.setText(this.this$0.paddedAugDate);
        } else if (month == 8) {
            editText2.setText(year + " 08 " + day);
            this.this$0.augDate = day + " Aug " + year;
            editText22.setText(this.this$0.augDate);
        }
        if (month == 9 && day < 10) {
            editText2.setText(year + " 09 0" + day);
            this.this$0.paddedSepDate = "0" + day + " Sep " + year;
            editText22.setText(this.this$0.paddedSepDate);
        } else if (month == 9) {
            editText2.setText(year + " 09 " + day);
            this.this$0.sepDate = day + " Sep " + year;
            editText22.setText(this.this$0.sepDate);
        }
        // Two-digit months need no padding in the numeric text: month 10, day 3 of 2024 gives
        // "2024 10 03" and "03 Oct 2024".
        if (month == 10 && day < 10) {
            editText2.setText(year + " 10 0" + day);
            this.this$0.paddedOctDate = "0" + day + " Oct " + year;
            editText22.setText(this.this$0.paddedOctDate);
        } else if (month == 10) {
            editText2.setText(year + " 10 " + day);
            this.this$0.octDate = day + " Oct " + year;
            editText22.setText(this.this$0.octDate);
        }
        if (month == 11 && day < 10) {
            editText2.setText(year + " 11 0" + day);
            this.this$0.paddedNovDate = "0" + day + " Nov " + year;
            editText22.setText(this.this$0.paddedNovDate);
        } else if (month == 11) {
            editText2.setText(year + " 11 " + day);
            this.this$0.novDate = day + " Nov " + year;
            editText22.setText(this.this$0.novDate);
        }
        // Month 12 is reached when the picker reports 11, because the listener adds 1 before
        // calling.
        if (month == 12 && day < 10) {
            editText2.setText(year + " 12 0" + day);
            this.this$0.paddedDecDate = "0" + day + " Dec " + year;
            editText22.setText(this.this$0.paddedDecDate);
        } else if (month == 12) {
            editText2.setText(year + " 12 " + day);
            this.this$0.decDate = day + " Dec " + year;
            editText22.setText(this.this$0.decDate);
        }
    }
}
