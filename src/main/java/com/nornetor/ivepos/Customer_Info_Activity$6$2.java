/*
 * Lets the user pick a from date: a click opens a material date picker that starts at today, and
 * the chosen date comes back through the $6$2$1 listener into populateSetDate. That method writes
 * the date into the given dialog twice, as a hidden "year MM DD" text and a visible "DD Mon year"
 * text. It also stores the visible text in one of the activity's per-month fields, which the
 * to-date picker writes as well.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class Customer_Info_Activity$6$2 implements View.OnClickListener {
final Customer_Info_Activity$6 outer;
final Dialog dialogBox;
/**
 * Created once in the constructor and reused for every picker this listener opens.
 */
DatePickerDialog.OnDateSetListener dateSetListener;

    Customer_Info_Activity$6$2(Customer_Info_Activity$6 outer, Dialog dialogBox) {
        this.outer = outer;
        this.dialogBox = dialogBox;
        this.dateSetListener = new Customer_Info_Activity$6$2$1(this);
    }

    @Override
        public void onClick(View v) {
        Calendar c = Calendar.getInstance();
        int startYear = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is also what the picker expects; the set listener
        // adds one later.
        int startMonth = c.get(Calendar.MONTH);
        int startDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dpd = DatePickerDialog.newInstance(
                dateSetListener,
                startYear,                                         // initial year selection
                startMonth,                                        // initial month selection
                startDay                                           // initial day selection
        );
        // The picker is a support fragment, so it is shown through the activity's support fragment
        // manager under this tag.
        dpd.show(outer.owner.getSupportFragmentManager(), "Datepickerdialog");
    }

    /**
     * Expects month in 1–12; any other month matches no branch and leaves both views unchanged.
     * For month 3, day 7 and year Y, the hidden view gets "Y 03 07" and the visible one "07 Mar
     * Y"; day 17 gives "Y 03 17" and "17 Mar Y".
     */
    public void populateSetDate(int year, int month,
                                 int day) {
        TextView schedule =  (TextView) dialogBox.findViewById(R.id.from_date_visible);
        TextView schedulehide = (TextView) dialogBox.findViewById(R.id.from_date_hide);
        // Each month has its own if rather than else-if, but only one can match because month is
        // fixed; within it, days below 10 get a leading zero.
        if(month == 1 && day < 10) {

            schedulehide.setText(year+ " 01 0" + day);
            // Padded and unpadded dates go to different activity fields, so one pick updates only
            // one of the pair and the other keeps its previous value.
            outer.owner.janDatePadded = "0" + day + " Jan " +  year;
            schedule.setText(outer.owner.janDatePadded);

        } else if (month == 1){

            schedulehide.setText(year + " 01 " + day);
            outer.owner.janDate = day +  " Jan " + year;
            schedule.setText(outer.owner.janDate);

        }
        // The hidden text always uses a two-digit month, so it reads as year, month, day with a
        // fixed-width month.
        if(month == 2 && day < 10) {

            schedulehide.setText(year+ " 02 0" + day);
            outer.owner.febDatePadded = "0" + day + " Feb " + year;
            schedule.setText(outer.owner.febDatePadded);

        } else if (month == 2){

            schedulehide.setText(year + " 02 " + day);
            outer.owner.febDate = day + " Feb " + year;
            schedule.setText(outer.owner.febDate);

        }
        if(month == 3 && day < 10) {

            schedulehide.setText(year+ " 03 0" + day);
            outer.owner.marDatePadded = "0" + day + " Mar " + year;
            schedule.setText(outer.owner.marDatePadded);

        } else if (month == 3){

            schedulehide.setText(year + " 03 " + day);
            outer.owner.marDate = day +  " Mar " + year;
            schedule.setText(outer.owner.marDate);

        }
        if(month == 4 && day < 10) {

            schedulehide.setText(year+ " 04 0" + day);
            outer.owner.aprDatePadded = "0" + day + " Apr " +   year;
            schedule.setText(outer.owner.aprDatePadded);

        } else if (month == 4){

            schedulehide.setText(year + " 04 " + day);
            outer.owner.aprDate = day + " Apr " + year;
            schedule.setText(outer.owner.aprDate);

        }
        if(month == 5 && day < 10) {

            schedulehide.setText(year+ " 05 0" + day);
            outer.owner.mayDatePadded = "0" + day + " May " +  year;
            schedule.setText(outer.owner.mayDatePadded);

        } else if (month == 5){

            schedulehide.setText(year + " 05 " + day);
            outer.owner.mayDate = day + " May " + year;
            schedule.setText(outer.owner.mayDate);

        }
        if(month == 6 && day < 10) {

            schedulehide.setText(year+ " 06 0" + day);
            outer.owner.junDatePadded = "0" + day + " Jun " +  year;
            schedule.setText(outer.owner.junDatePadded);

        } else if (month == 6){

            schedulehide.setText(year + " 06 " + day);
            outer.owner.junDate = day +  " Jun " + year;
            schedule.setText(outer.owner.junDate);

        }
        if(month == 7 && day < 10) {

            schedulehide.setText(year+ " 07 0" + day);
            outer.owner.julDatePadded = "0" + day + " Jul " +   year;
            schedule.setText(outer.owner.julDatePadded);

        } else if (month == 7){

            schedulehide.setText(year + " 07 " + day);
            outer.owner.julDate = day + " Jul " + year;
            schedule.setText(outer.owner.julDate);

        }
        if(month == 8 && day < 10) {

            schedulehide.setText(year+ " 08 0" + day);
            outer.owner.augDatePadded = "0" + day + " Aug " +  year;
            schedule.setText(outer.owner.augDatePadded);

        } else if (month == 8){

            schedulehide.setText(year + " 08 " + day);
            outer.owner.augDate = day + " Aug " +   year;
            schedule.setText(outer.owner.augDate);

        }
        if(month == 9 && day < 10) {

            schedulehide.setText(year+ " 09 0" + day);
            outer.owner.sepDatePadded = "0" + day + " Sep " + year;
            schedule.setText(outer.owner.sepDatePadded);

        } else if (month == 9){

            schedulehide.setText(year + " 09 " + day);
            outer.owner.sepDate = day + " Sep " + year;
            schedule.setText(outer.owner.sepDate);

        }
        // Months 10 to 12 already have two digits, so only the day is padded.
        if(month == 10 && day < 10) {

            schedulehide.setText(year+ " 10 0" + day);
            outer.owner.octDatePadded = "0" + day + " Oct " + year;
            schedule.setText(outer.owner.octDatePadded);

        } else if (month == 10){

            schedulehide.setText(year + " 10 " + day);
            outer.owner.octDate = day +  " Oct " + year;
            schedule.setText(outer.owner.octDate);

        }
        if(month == 11 && day < 10) {

            schedulehide.setText(year+ " 11 0" + day);
            outer.owner.novDatePadded = "0" + day + " Nov " +   year;
            schedule.setText(outer.owner.novDatePadded);

        } else if (month == 11){

            schedulehide.setText(year + " 11 " + day);
            outer.owner.novDate = day +  " Nov " +   year;
            schedule.setText(outer.owner.novDate);

        }
        if(month == 12 && day < 10) {

            schedulehide.setText(year+ " 12 0" + day);
            outer.owner.decDatePadded = "0" + day + " Dec " +  year;
            schedule.setText(outer.owner.decDatePadded);

        } else if (month == 12){

            // Days of 10 and above are written as they are: day 25 gives "Y 12 25" and "25 Dec Y".
            schedulehide.setText(year + " 12 " + day);
            outer.owner.decDate = day +  " Dec " +   year;
            schedule.setText(outer.owner.decDate);

        }
    }
    }
