/*
 * Opens a date picker for the to-date field, counts each opening on the activity, and writes the
 * chosen date back. Its listener stores year, month and day in the activity's year, month and day
 * fields and calls populateSetDate with the month made 1-based. populateSetDate fills editText2
 * with a spaced numeric date and editText22 with a readable one. It also saves the readable text
 * in the activity field for that month, padded or not. Those month fields are shared with the
 * from-date handler.
 */
package com.nornetor.ivepos;

import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class ItemwiseOrderlistActivity$3 implements View.OnClickListener {
    final ItemwiseOrderlistActivity activity;
    /**
     * Holds editText2 and editText22; both are looked up again each time a date is set.
     */
    final View view;
    DatePickerDialog.OnDateSetListener dateSetListener;

    ItemwiseOrderlistActivity$3(ItemwiseOrderlistActivity activity, View view) {
        this.activity = activity;
        this.view = view;

        // One listener per handler; it calls back into this object's populateSetDate.
        this.dateSetListener = new ItemwiseOrderlistActivity$3$1(this);
    }

    public void onClick(View v) {
        // The picker starts on today each time, with Calendar's 0-based month as the picker
        // expects.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show(activity.getActivity().getSupportFragmentManager(), "Datepickerdialog");
        // The count goes up on every click, before any date is picked, so a cancelled picker still
        // adds one.
        activity.toDateClickCount++;
    }

    /**
     * Month must be 1 to 12 for any branch to run; otherwise nothing is written. Days 1 to 9 are
     * shown with a leading zero.
     */
    public void populateSetDate(int year, int month, int day) {
        TextView ui_D = (TextView) view.findViewById(R.id.editText2);
        TextView ui_T = (TextView) view.findViewById(R.id.editText22);

        if (month == 1) {
            if (day < 10) {
                // Year Y, month 1, day 7 gives Y 01 07 in ui_D and 07 Jan Y in ui_T; day 21 gives
                // Y 01 21 and 21 Jan Y.
                ui_D.setText(year + " 01" + " 0" + day);
                // Writes the same activity fields the from-date handler writes, so the stored text
                // for a month comes from whichever picker chose that month last.
                activity.janDatePadded = "0" + day + " Jan" + " " + year;
                ui_T.setText(activity.janDatePadded);
            } else {
                ui_D.setText(year + " 01" + " " + day);
                activity.janDate = day + " Jan" + " " + year;
                ui_T.setText(activity.janDate);
            }
        }

        // The remaining branches differ only in month digits and abbreviation.
        if (month == 2) {
            if (day < 10) {
                ui_D.setText(year + " 02" + " 0" + day);
                activity.febDatePadded = "0" + day + " Feb" + " " + year;
                ui_T.setText(activity.febDatePadded);
            } else {
                ui_D.setText(year + " 02" + " " + day);
                activity.febDate = day + " Feb" + " " + year;
                ui_T.setText(activity.febDate);
            }
        }

        if (month == 3) {
            if (day < 10) {
                ui_D.setText(year + " 03" + " 0" + day);
                activity.marDatePadded = "0" + day + " Mar" + " " + year;
                ui_T.setText(activity.marDatePadded);
            } else {
                ui_D.setText(year + " 03" + " " + day);
                activity.marDate = day + " Mar" + " " + year;
                ui_T.setText(activity.marDate);
            }
        }

        if (month == 4) {
            if (day < 10) {
                ui_D.setText(year + " 04" + " 0" + day);
                activity.aprDatePadded = "0" + day + " Apr" + " " + year;
                ui_T.setText(activity.aprDatePadded);
            } else {
                ui_D.setText(year + " 04" + " " + day);
                activity.aprDate = day + " Apr" + " " + year;
                ui_T.setText(activity.aprDate);
            }
        }
        if (month == 5) {
            if (day < 10) {
                ui_D.setText(year + " 05" + " 0" + day);
                activity.mayDatePadded = "0" + day + " May" + " " + year;
                ui_T.setText(activity.mayDatePadded);
            } else {
                ui_D.setText(year + " 05" + " " + day);
                activity.mayDate = day + " May" + " " + year;
                ui_T.setText(activity.mayDate);
            }
        }
        if (month == 6) {
            if (day < 10) {
                ui_D.setText(year + " 06" + " 0" + day);
                activity.junDatePadded = "0" + day + " Jun" + " " + year;
                ui_T.setText(activity.junDatePadded);
            } else {
                ui_D.setText(year + " 06" + " " + day);
                activity.junDate = day + " Jun" + " " + year;
                ui_T.setText(activity.junDate);
            }
        }
        if (month == 7) {
            if (day < 10) {
                ui_D.setText(year + " 07" + " 0" + day);
                activity.julDatePadded = "0" + day + " Jul" + " " + year;
                ui_T.setText(activity.julDatePadded);
            } else {
                ui_D.setText(year + " 07" + " " + day);
                activity.julDate = day + " Jul" + " " + year;
                ui_T.setText(activity.julDate);
            }
        }
        if (month == 8) {
            if (day < 10) {
                ui_D.setText(year + " 08" + " 0" + day);
                activity.augDatePadded = "0" + day + " Aug" + " " + year;
                ui_T.setText(activity.augDatePadded);
            } else {
                ui_D.setText(year + " 08" + " " + day);
                activity.augDate = day + " Aug" + " " + year;
                ui_T.setText(activity.augDate);
            }
        }
        if (month == 9) {
            if (day < 10) {
                ui_D.setText(year + " 09" + " 0" + day);
                activity.sepDatePadded = "0" + day + " Sep" + " " + year;
                ui_T.setText(activity.sepDatePadded);
            } else {
                ui_D.setText(year + " 09" + " " + day);
                activity.sepDate = day + " Sep" + " " + year;
                ui_T.setText(activity.sepDate);
            }
        }
        // October to December need no month padding.
        if (month == 10) {
            if (day < 10) {
                ui_D.setText(year + " 10" + " 0" + day);
                activity.octDatePadded = "0" + day + " Oct" + " " + year;
                ui_T.setText(activity.octDatePadded);
            } else {
                ui_D.setText(year + " 10" + " " + day);
                activity.octDate = day + " Oct" + " " + year;
                ui_T.setText(activity.octDate);
            }
        }
        if (month == 11) {
            if (day < 10) {
                ui_D.setText(year + " 11" + " 0" + day);
                activity.novDatePadded = "0" + day + " Nov" + " " + year;
                ui_T.setText(activity.novDatePadded);
            } else {
                ui_D.setText(year + " 11" + " " + day);
                activity.novDate = day + " Nov" + " " + year;
                ui_T.setText(activity.novDate);
            }
        }
        // Month 12 is the last branch; day 9 gives Y 12 09 and 09 Dec Y.
        if (month == 12) {
            if (day < 10) {
                ui_D.setText(year + " 12" + " 0" + day);
                activity.decDatePadded = "0" + day + " Dec" + " " + year;
                ui_T.setText(activity.decDatePadded);
            } else {
                ui_D.setText(year + " 12" + " " + day);
                activity.decDate = day + " Dec" + " " + year;
                ui_T.setText(activity.decDate);
            }
        }
    }
}
