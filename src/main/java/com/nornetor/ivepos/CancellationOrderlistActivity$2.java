/*
 * Opens a date picker set to today. Once a date is chosen through
 * CancellationOrderlistActivity$2$1, it writes that date into two text views under rootView:
 * editText1 as year, two-digit month and two-digit day, and editText11 as day, short month name
 * and year. The display text is also kept in a per-month field of the activity, with one field for
 * days under 10 and one for the rest. Each opening adds one to firstDatePickCount. The per-month
 * fields are shared with the picker in CancellationOrderlistActivity$3, so whichever picker set a
 * date last decides their value.
 */
package com.nornetor.ivepos;

import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class CancellationOrderlistActivity$2 implements View.OnClickListener {
    final CancellationOrderlistActivity this$0;
    /**
     * Built once with this, so the same listener serves every picker this handler opens and can
     * call back into populateSetDate.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new CancellationOrderlistActivity$2$1(this);
    /**
     * This is the root view of the screen; editText1 and editText11 are looked up in it each time
     * a date is set.
     */
    final View val$rootView;

    CancellationOrderlistActivity$2(CancellationOrderlistActivity orderlistActivity, View view) {
        this.this$0 = orderlistActivity;
        this.val$rootView = view;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        // The fields read are YEAR, MONTH and DAY_OF_MONTH, so the picker opens on
        // today's date.
        DatePickerDialog.newInstance(this.dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show(this.this$0.getActivity().getSupportFragmentManager(), "Datepickerdialog");
        // The count goes up when the picker opens, whether or not a date is then chosen.
        this.this$0.firstDatePickCount++;
    }

    /**
     * Expects month as 1 to 12; any other value matches no branch and leaves both views as they
     * were. For example, year Y, month 3, day 7 gives "Y 03 07" and "07 Mar Y", while day 17 gives
     * "Y 03 17" and "17 Mar Y".
     */
    public void populateSetDate(int year, int month, int day) {
        // Both views are looked up again on every call rather than kept between calls.
        TextView dates = (TextView) this.val$rootView.findViewById(R.id.editText1);
        TextView dates2 = (TextView) this.val$rootView.findViewById(R.id.editText11);
        // Days 1 to 9 get a leading zero and go to the Padded field, while days 10 and up go to
        // the plain field. Whichever of the two is not written keeps its earlier value.
        if (month == 1 && day < 10) {
            dates.setText(year + " 01 0" + day);
            this.this$0.janDatePadded = "0" + day + " Jan " + year;
            dates2.setText(this.this$0.janDatePadded);
        } else if (month == 1) {
            dates.setText(year + " 01 " + day);
            this.this$0.janDate = day + " Jan " + year;
            dates2.setText(this.this$0.janDate);
        }
        // The month checks are separate if statements, but a month value matches at most one of
        // them, so only one pair of writes happens.
        if (month == 2 && day < 10) {
            dates.setText(year + " 02 0" + day);
            this.this$0.febDatePadded = "0" + day + " Feb " + year;
            dates2.setText(this.this$0.febDatePadded);
        } else if (month == 2) {
            dates.setText(year + " 02 " + day);
            this.this$0.febDate = day + " Feb " + year;
            dates2.setText(this.this$0.febDate);
        }
        if (month == 3 && day < 10) {
            dates.setText(year + " 03 0" + day);
            this.this$0.marDatePadded = "0" + day + " Mar " + year;
            dates2.setText(this.this$0.marDatePadded);
        } else if (month == 3) {
            dates.setText(year + " 03 " + day);
            this.this$0.marDate = day + " Mar " + year;
            dates2.setText(this.this$0.marDate);
        }
        if (month == 4 && day < 10) {
            dates.setText(year + " 04 0" + day);
            this.this$0.aprDatePadded = "0" + day + " Apr " + year;
            dates2.setText(this.this$0.aprDatePadded);
        } else if (month == 4) {
            dates.setText(year + " 04 " + day);
            this.this$0.aprDate = day + " Apr " + year;
            dates2.setText(this.this$0.aprDate);
        }
        if (month == 5 && day < 10) {
            dates.setText(year + " 05 0" + day);
            this.this$0.mayDatePadded = "0" + day + " May " + year;
            dates2.setText(this.this$0.mayDatePadded);
        } else if (month == 5) {
            dates.setText(year + " 05 " + day);
            this.this$0.mayDate = day + " May " + year;
            dates2.setText(this.this$0.mayDate);
        }
        if (month == 6 && day < 10) {
            dates.setText(year + " 06 0" + day);
            this.this$0.junDatePadded = "0" + day + " Jun " + year;
            dates2.setText(this.this$0.junDatePadded);
        } else if (month == 6) {
            dates.setText(year + " 06 " + day);
            this.this$0.junDate = day + " Jun " + year;
            dates2.setText(this.this$0.junDate);
        }
        if (month == 7 && day < 10) {
            dates.setText(year + " 07 0" + day);
            this.this$0.julDatePadded = "0" + day + " Jul " + year;
            dates2.setText(this.this$0.julDatePadded);
        } else if (month == 7) {
            dates.setText(year + " 07 " + day);
            this.this$0.julDate = day + " Jul " + year;
            dates2.setText(this.this$0.julDate);
        }
        if (month == 8 && day < 10) {
            dates.setText(year + " 08 0" + day);
            this.this$0.augDatePadded = "0" + day + " Aug " + year;
            dates2.setText(this.this$0.augDatePadded);
        } else if (month == 8) {
            dates.setText(year + " 08 " + day);
            this.this$0.augDate = day + " Aug " + year;
            dates2.setText(this.this$0.augDate);
        }
        if (month == 9 && day < 10) {
            dates.setText(year + " 09 0" + day);
            this.this$0.sepDatePadded = "0" + day + " Sep " + year;
            dates2.setText(this.this$0.sepDatePadded);
        } else if (month == 9) {
            dates.setText(year + " 09 " + day);
            this.this$0.sepDate = day + " Sep " + year;
            dates2.setText(this.this$0.sepDate);
        }
        if (month == 10 && day < 10) {
            dates.setText(year + " 10 0" + day);
            this.this$0.octDatePadded = "0" + day + " Oct " + year;
            dates2.setText(this.this$0.octDatePadded);
        } else if (month == 10) {
            dates.setText(year + " 10 " + day);
            this.this$0.octDate = day + " Oct " + year;
            dates2.setText(this.this$0.octDate);
        }
        if (month == 11 && day < 10) {
            dates.setText(year + " 11 0" + day);
            this.this$0.novDatePadded = "0" + day + " Nov " + year;
            dates2.setText(this.this$0.novDatePadded);
        } else if (month == 11) {
            dates.setText(year + " 11 " + day);
            this.this$0.novDate = day + " Nov " + year;
            dates2.setText(this.this$0.novDate);
        }
        if (month == 12 && day < 10) {
            dates.setText(year + " 12 0" + day);
            this.this$0.decDatePadded = "0" + day + " Dec " + year;
            dates2.setText(this.this$0.decDatePadded);
        } else if (month == 12) {
            dates.setText(year + " 12 " + day);
            this.this$0.decDate = day + " Dec " + year;
            dates2.setText(this.this$0.decDate);
        }
    }
}
