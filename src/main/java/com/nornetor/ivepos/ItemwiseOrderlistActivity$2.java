/*
 * Opens a date picker for the from-date field and writes the chosen date back into it. The picker
 * listener, built once in the constructor, stores year, month and day on the activity and calls
 * populateSetDate with a 1-based month. populateSetDate writes a spaced numeric form to editText1
 * and a readable form to editText11 inside the given view. It also saves the readable form in one
 * of the activity's month fields, split by whether the day was padded. The to-date handler writes
 * the same month fields, so they hold whichever picker set that month last.
 */
package com.nornetor.ivepos;

import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class ItemwiseOrderlistActivity$2 implements View.OnClickListener {
    final ItemwiseOrderlistActivity activity;
    /**
     * Container searched for the two date views on each populateSetDate call, not when this
     * handler is built.
     */
    final View view;
    DatePickerDialog.OnDateSetListener dateSetListener;

    ItemwiseOrderlistActivity$2(ItemwiseOrderlistActivity activity, View view) {
        this.activity = activity;
        this.view = view;
        // Created once, so every picker opened by this handler reports to the same listener, which
        // calls back into this object.
        this.dateSetListener = new ItemwiseOrderlistActivity$2$1(this);
    }

    public void onClick(View v) {
        // The picker opens on today each time, not on the last chosen date; Calendar.MONTH is
        // 0-based, the same base the picker reports back.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        // Shown as a dialog fragment through the support fragment manager of
        // activity.getActivity(), under the tag Datepickerdialog.
        datePickerDialog.show(activity.getActivity().getSupportFragmentManager(), "Datepickerdialog");
    }

    /**
     * Expects month 1 to 12, as the listener adds one; any other month matches no branch and
     * leaves both views and fields unchanged. Days below 10 get a leading zero, and the year is
     * written as given.
     */
    public void populateSetDate(int year, int month, int day) {
        TextView tV1 = (TextView) view.findViewById(R.id.editText1);
        TextView tV11 = (TextView) view.findViewById(R.id.editText11);

        if (month == 1) {
            if (day < 10) {
                // For year Y, month 1, day 5 the numeric view gets Y 01 05 and the readable one 05
                // Jan Y; day 15 gives Y 01 15 and 15 Jan Y.
                tV1.setText(year + " 01" + " 0" + day);
                // Padded and unpadded results go to separate fields, so only the one matching this
                // day changes and the other keeps its earlier value.
                activity.janDatePadded = "0" + day + " Jan" + " " + year;
                tV11.setText(activity.janDatePadded);
            } else {
                tV1.setText(year + " 01" + " " + day);
                activity.janDate = day + " Jan" + " " + year;
                tV11.setText(activity.janDate);
            }
        }

        // Each later branch repeats this shape with its own two-digit month and abbreviation.
        if (month == 2) {
            if (day < 10) {
                tV1.setText(year + " 02" + " 0" + day);
                activity.febDatePadded = "0" + day + " Feb" + " " + year;
                tV11.setText(activity.febDatePadded);
            } else {
                tV1.setText(year + " 02" + " " + day);
                activity.febDate = day + " Feb" + " " + year;
                tV11.setText(activity.febDate);
            }
        }

        if (month == 3) {
            if (day < 10) {
                tV1.setText(year + " 03" + " 0" + day);
                activity.marDatePadded = "0" + day + " Mar" + " " + year;
                tV11.setText(activity.marDatePadded);
            } else {
                tV1.setText(year + " 03" + " " + day);
                activity.marDate = day + " Mar" + " " + year;
                tV11.setText(activity.marDate);
            }
        }

        if (month == 4) {
            if (day < 10) {
                tV1.setText(year + " 04" + " 0" + day);
                activity.aprDatePadded = "0" + day + " Apr" + " " + year;
                tV11.setText(activity.aprDatePadded);
            } else {
                tV1.setText(year + " 04" + " " + day);
                activity.aprDate = day + " Apr" + " " + year;
                tV11.setText(activity.aprDate);
            }
        }
        if (month == 5) {
            if (day < 10) {
                tV1.setText(year + " 05" + " 0" + day);
                activity.mayDatePadded = "0" + day + " May" + " " + year;
                tV11.setText(activity.mayDatePadded);
            } else {
                tV1.setText(year + " 05" + " " + day);
                activity.mayDate = day + " May" + " " + year;
                tV11.setText(activity.mayDate);
            }
        }
        if (month == 6) {
            if (day < 10) {
                tV1.setText(year + " 06" + " 0" + day);
                activity.junDatePadded = "0" + day + " Jun" + " " + year;
                tV11.setText(activity.junDatePadded);
            } else {
                tV1.setText(year + " 06" + " " + day);
                activity.junDate = day + " Jun" + " " + year;
                tV11.setText(activity.junDate);
            }
        }
        if (month == 7) {
            if (day < 10) {
                tV1.setText(year + " 07" + " 0" + day);
                activity.julDatePadded = "0" + day + " Jul" + " " + year;
                tV11.setText(activity.julDatePadded);
            } else {
                tV1.setText(year + " 07" + " " + day);
                activity.julDate = day + " Jul" + " " + year;
                tV11.setText(activity.julDate);
            }
        }
        if (month == 8) {
            if (day < 10) {
                tV1.setText(year + " 08" + " 0" + day);
                activity.augDatePadded = "0" + day + " Aug" + " " + year;
                tV11.setText(activity.augDatePadded);
            } else {
                tV1.setText(year + " 08" + " " + day);
                activity.augDate = day + " Aug" + " " + year;
                tV11.setText(activity.augDate);
            }
        }
        if (month == 9) {
            if (day < 10) {
                tV1.setText(year + " 09" + " 0" + day);
                activity.sepDatePadded = "0" + day + " Sep" + " " + year;
                tV11.setText(activity.sepDatePadded);
            } else {
                tV1.setText(year + " 09" + " " + day);
                activity.sepDate = day + " Sep" + " " + year;
                tV11.setText(activity.sepDate);
            }
        }
        // From October on, the month already has two digits, so only the day may need padding.
        if (month == 10) {
            if (day < 10) {
                tV1.setText(year + " 10" + " 0" + day);
                activity.octDatePadded = "0" + day + " Oct" + " " + year;
                tV11.setText(activity.octDatePadded);
            } else {
                tV1.setText(year + " 10" + " " + day);
                activity.octDate = day + " Oct" + " " + year;
                tV11.setText(activity.octDate);
            }
        }
        if (month == 11) {
            if (day < 10) {
                tV1.setText(year + " 11" + " 0" + day);
                activity.novDatePadded = "0" + day + " Nov" + " " + year;
                tV11.setText(activity.novDatePadded);
            } else {
                tV1.setText(year + " 11" + " " + day);
                activity.novDate = day + " Nov" + " " + year;
                tV11.setText(activity.novDate);
            }
        }
        // Month 12: day 31 gives Y 12 31 and 31 Dec Y.
        if (month == 12) {
            if (day < 10) {
                tV1.setText(year + " 12" + " 0" + day);
                activity.decDatePadded = "0" + day + " Dec" + " " + year;
                tV11.setText(activity.decDatePadded);
            } else {
                tV1.setText(year + " 12" + " " + day);
                activity.decDate = day + " Dec" + " " + year;
                tV11.setText(activity.decDate);
            }
        }
    }
}
