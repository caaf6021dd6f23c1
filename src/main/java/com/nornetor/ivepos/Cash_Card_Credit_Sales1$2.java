/*
 * Handles a date choice on Cash_Card_Credit_Sales1 for the editText2 and editText22 views. onClick
 * opens a DatePickerDialog on today and counts the opening in the activity's secondDateClickCount.
 * The nested listener Cash_Card_Credit_Sales1$2$1 then stores the pick in year, month and day and
 * calls populateSetDate with a 1-based month. populateSetDate builds a numeric string and a
 * month-name string and keeps the latter in a per-month field of the activity. Those per-month
 * fields are the same ones Cash_Card_Credit_Sales1$1 writes, so whichever pick came last decides
 * their content.
 */
package com.nornetor.ivepos;

import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

/**
 * Works like Cash_Card_Credit_Sales1$1 except for the target views, the activity fields its
 * listener sets and the click counter.
 */
class Cash_Card_Credit_Sales1$2 implements View.OnClickListener {

    /**
     * One listener per handler, created in the constructor and reused by every dialog opened from
     * it.
     */
    DatePickerDialog.OnDateSetListener mDataSetListener;
    /**
     * The activity that supplies the fragment manager, the views and all the fields written here.
     */
    final Cash_Card_Credit_Sales1 this$0;

    Cash_Card_Credit_Sales1$2(Cash_Card_Credit_Sales1 activity) {
        this.this$0 = activity;
        // Passing this gives onDateSet access to populateSetDate and, through this$0, to the
        // activity's year, month and day.
        this.mDataSetListener = new Cash_Card_Credit_Sales1$2$1(this);
    }

    @Override
    public void onClick(View view) {
        // Read only for the dialog's starting year, month and day, in the device's default time
        // zone.
        Calendar calendar = Calendar.getInstance();
        // The fields read are YEAR, MONTH (0-based) and DAY_OF_MONTH, so the dialog
        // opens on today's date in the picker's 0-based month convention.
        DatePickerDialog.newInstance(this.mDataSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show(this.this$0.getSupportFragmentManager(), "Datepickerdialog");
        // Counted right after show is called, so each opening adds one whether the user then sets
        // a date or dismisses the dialog.
        this.this$0.secondDateClickCount++;
    }

    // Writes the picked date (month is 1-based) as "yyyy MM dd" and as "dd Mon yyyy" into the two fields.
    public void populateSetDate(int year, int month, int day) {
        // Looked up again on every call; editText2 takes the numeric text and editText22 takes the
        // month-name text.
        TextView mEditText = (TextView) this.this$0.findViewById(R.id.editText2);
        TextView mEditText1 = (TextView) this.this$0.findViewById(R.id.editText22);
        String date;

        // At most one month's pair of branches runs; a month outside 1 to 12 leaves both views and
        // all per-month fields untouched. Day 4 in month 1 gives year + " 01 04" and "04 Jan " +
        // year, while day 24 gives year + " 01 24" and "24 Jan " + year.
        if (month == 1 && day < 10) {
            date = year + " 01 0" + day;
            mEditText.setText(date);
            // The padded and unpadded texts go to separate fields, paddedJanDate and janDate, so
            // after a pick the other field of the pair may still hold an earlier date.
            this.this$0.paddedJanDate = "0" + day + " Jan " + year;
            mEditText1.setText(this.this$0.paddedJanDate);
        } else if (month == 1) {
            date = year + " 01 " + day;
            mEditText.setText(date);
            this.this$0.janDate = day + " Jan " + year;
            mEditText1.setText(this.this$0.janDate);
        }
        // Each month is tested with its own if rather than chained to the previous one, so all
        // twelve tests run on every call.
        if (month == 2 && day < 10) {
            date = year + " 02 0" + day;
            mEditText.setText(date);
            this.this$0.paddedFebDate = "0" + day + " Feb " + year;
            mEditText1.setText(this.this$0.paddedFebDate);
        } else if (month == 2) {
            date = year + " 02 " + day;
            mEditText.setText(date);
            this.this$0.febDate = day + " Feb " + year;
            mEditText1.setText(this.this$0.febDate);
        }
        if (month == 3 && day < 10) {
            date = year + " 03 0" + day;
            mEditText.setText(date);
            this.this$0.paddedMarDate = "0" + day + " Mar " + year;
            mEditText1.setText(this.this$0.paddedMarDate);
        } else if (month == 3) {
            date = year + " 03 " + day;
            mEditText.setText(date);
            this.this$0.marDate = day + " Mar " + year;
            mEditText1.setText(this.this$0.marDate);
        }
        if (month == 4 && day < 10) {
            date = year + " 04 0" + day;
            mEditText.setText(date);
            this.this$0.paddedAprDate = "0" + day + " Apr " + year;
            mEditText1.setText(this.this$0.paddedAprDate);
        } else if (month == 4) {
            date = year + " 04 " + day;
            mEditText.setText(date);
            this.this$0.aprDate = day + " Apr " + year;
            mEditText1.setText(this.this$0.aprDate);
        }
        if (month == 5 && day < 10) {
            date = year + " 05 0" + day;
            mEditText.setText(date);
            this.this$0.paddedMayDate = "0" + day + " May " + year;
            mEditText1.setText(this.this$0.paddedMayDate);
        } else if (month == 5) {
            date = year + " 05 " + day;
            mEditText.setText(date);
            this.this$0.mayDate = day + " May " + year;
            mEditText1.setText(this.this$0.mayDate);
        }
        if (month == 6 && day < 10) {
            date = year + " 06 0" + day;
            mEditText.setText(date);
            this.this$0.paddedJunDate = "0" + day + " Jun " + year;
            mEditText1.setText(this.this$0.paddedJunDate);
        } else if (month == 6) {
            date = year + " 06 " + day;
            mEditText.setText(date);
            this.this$0.junDate = day + " Jun " + year;
            mEditText1.setText(this.this$0.junDate);
        }
        if (month == 7 && day < 10) {
            date = year + " 07 0" + day;
            mEditText.setText(date);
            this.this$0.paddedJulDate = "0" + day + " Jul " + year;
            mEditText1.setText(this.this$0.paddedJulDate);
        } else if (month == 7) {
            date = year + " 07 " + day;
            mEditText.setText(date);
            this.this$0.julDate = day + " Jul " + year;
            mEditText1.setText(this.this$0.julDate);
        }
        if (month == 8 && day < 10) {
            date = year + " 08 0" + day;
            mEditText.setText(date);
            this.this$0.paddedAugDate = "0" + day + " Aug " + year;
            mEditText1.setText(this.this$0.paddedAugDate);
        } else if (month == 8) {
            date = year + " 08 " + day;
            mEditText.setText(date);
            this.this$0.augDate = day + " Aug " + year;
            mEditText1.setText(this.this$0.augDate);
        }
        if (month == 9 && day < 10) {
            date = year + " 09 0" + day;
            mEditText.setText(date);
            this.this$0.paddedSepDate = "0" + day + " Sep " + year;
            mEditText1.setText(this.this$0.paddedSepDate);
        } else if (month == 9) {
            date = year + " 09 " + day;
            mEditText.setText(date);
            this.this$0.sepDate = day + " Sep " + year;
            mEditText1.setText(this.this$0.sepDate);
        }
        // A two-digit month needs no padding of the month itself; only a day below 10 is padded,
        // so month 10, day 5 yields year + " 10 05" and "05 Oct " + year.
        if (month == 10 && day < 10) {
            date = year + " 10 0" + day;
            mEditText.setText(date);
            this.this$0.paddedOctDate = "0" + day + " Oct " + year;
            mEditText1.setText(this.this$0.paddedOctDate);

        } else if (month == 10) {
            date = year + " 10 " + day;
            mEditText.setText(date);
            this.this$0.octDate = day + " Oct " + year;
            mEditText1.setText(this.this$0.octDate);

        }
        if (month == 11 && day < 10) {
            date = year + " 11 0" + day;
            mEditText.setText(date);
            this.this$0.paddedNovDate = "0" + day + " Nov " + year;
            mEditText1.setText(this.this$0.paddedNovDate);

        } else if (month == 11) {
            date = year + " 11 " + day;
            mEditText.setText(date);
            this.this$0.novDate = day + " Nov " + year;
            mEditText1.setText(this.this$0.novDate);

        }
        // This is the last month test; with no match the local date is never assigned and neither
        // view changes.
        if (month == 12 && day < 10) {
            date = year + " 12 0" + day;
            mEditText.setText(date);
            this.this$0.paddedDecDate = "0" + day + " Dec " + year;
            mEditText1.setText(this.this$0.paddedDecDate);


        } else if (month == 12) {
            date = year + " 12 " + day;
            mEditText.setText(date);
            this.this$0.decDate = day + " Dec " + year;
            mEditText1.setText(this.this$0.decDate);
        }

    }
}
