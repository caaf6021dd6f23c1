/*
 * Drives the date-of-birth field of the new-customer dialog. A tap opens a date picker on today's
 * date, and the chosen date comes back through CustomerActivity$5$1$1 into populateSetDate.
 * populateSetDate writes the date as a day, a three-letter month and the year into the dialog's
 * dobedit view. It also stores that text in a per-month field on CustomerActivity.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

    /**
     * Click listener for the dob field of one new-customer dialog.
     */
    class CustomerActivity$5$1 implements View.OnClickListener {
        final CustomerActivity$5 outer;
        /**
         * Built once in the constructor and reused each time the picker is opened.
         */
        DatePickerDialog.OnDateSetListener dateSetListener;
        /**
         * The dialog whose dobedit view receives the formatted date.
         */
        final Dialog dialog;

        CustomerActivity$5$1(CustomerActivity$5 outer2, Dialog dialog) {
            this.outer = outer2;
            this.dialog = dialog;
            this.dateSetListener = new CustomerActivity$5$1$1(this);
        }

        @Override
        public void onClick(View v) {
            // Calendar.getInstance uses the default time zone, so "today" follows the device clock
            // and zone.
            Calendar calendar = Calendar.getInstance();
            // The fields read are YEAR, MONTH and DAY_OF_MONTH, so the picker opens on
            // today's date.
            DatePickerDialog.newInstance(this.dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show(this.outer.outer.getActivity().getSupportFragmentManager(), "Datepickerdialog");
        }

        /**
         * Expects month as 1–12. A value outside that range matches no branch and leaves the text
         * unchanged; day is not range-checked.
         */
        public void populateSetDate(int year, int month, int day) {


            // The view is looked up in this listener's own dialog, so each dialog gets its own
            // date.
            final TextView dob_edit = this.dialog.findViewById(R.id.dobedit);

            // Days 1–9 get a leading zero, so the day is always two digits. Day 7 with month 1
            // gives "07 Jan" followed by the year, which is appended as a plain int.
            if (month == 1 && day < 10) {
                this.outer.outer.dobJanPadded = "0" + day + " " + "Jan" + " " + year;
                dob_edit.setText(outer.outer.dobJanPadded);
            } else if(month == 1){
                // Days 10 and above are used as is, for example "15 Jan" followed by the year.
                this.outer.outer.dobJan = day + " " + "Jan" + " " + year;
                dob_edit.setText(outer.outer.dobJan);
            }

            // The month checks are independent and at most one matches. Each month has its own
            // padded and unpadded field, so fields set for earlier picks in other months keep
            // their text.
            if (month == 2 && day < 10) {
                this.outer.outer.dobFebPadded = "0" + day + " " + "Feb" + " " + year;
                dob_edit.setText(outer.outer.dobFebPadded);
            } else if(month == 2) {
                this.outer.outer.dobFeb = day + " " + "Feb" + " " + year;
                dob_edit.setText(outer.outer.dobFeb);
            }

            if (month == 3 && day < 10) {
                this.outer.outer.dobMarPadded = "0" + day + " " + "Mar" + " " + year;
                dob_edit.setText(outer.outer.dobMarPadded);
            } else if(month == 3) {
                this.outer.outer.dobMar = day + " " + "Mar" + " " + year;
                dob_edit.setText(outer.outer.dobMar);
            }

            if (month == 4 && day < 10) {
                this.outer.outer.dobAprPadded = "0" + day + " " + "Apr" + " " + year;
                dob_edit.setText(outer.outer.dobAprPadded);
            } else if(month == 4) {
                this.outer.outer.dobApr = day + " " + "Apr" + " " + year;
                dob_edit.setText(outer.outer.dobApr);
            }

            if (month == 5 && day < 10) {
                this.outer.outer.dobMayPadded = "0" + day + " " + "May" + " " + year;
                dob_edit.setText(outer.outer.dobMayPadded);
            } else if(month == 5) {
                this.outer.outer.dobMay = day + " " + "May" + " " + year;
                dob_edit.setText(outer.outer.dobMay);
            }

            if (month == 6 && day < 10) {
                this.outer.outer.dobJunPadded = "0" + day + " " + "Jun" + " " + year;
                dob_edit.setText(outer.outer.dobJunPadded);
            } else if(month == 6) {
                this.outer.outer.dobJun = day + " " + "Jun" + " " + year;
                dob_edit.setText(outer.outer.dobJun);
            }

            if (month == 7 && day < 10) {
                this.outer.outer.dobJulPadded = "0" + day + " " + "Jul" + " " + year;
                dob_edit.setText(outer.outer.dobJulPadded);
            } else if(month == 7) {
                this.outer.outer.dobJul = day + " " + "Jul" + " " + year;
                dob_edit.setText(outer.outer.dobJul);
            }

            if (month == 8 && day < 10) {
                this.outer.outer.dobAugPadded = "0" + day + " " + "Aug" + " " + year;
                dob_edit.setText(outer.outer.dobAugPadded);
            } else if(month == 8) {
                this.outer.outer.dobAug = day + " " + "Aug" + " " + year;
                dob_edit.setText(outer.outer.dobAug);
            }

            if (month == 9 && day < 10) {
                this.outer.outer.dobSepPadded = "0" + day + " " + "Sep" + " " + year;
                dob_edit.setText(outer.outer.dobSepPadded);
            } else if(month == 9) {
                this.outer.outer.dobSep = day + " " + "Sep" + " " + year;
                dob_edit.setText(outer.outer.dobSep);
            }

            if (month == 10 && day < 10) {
                this.outer.outer.dobOctPadded = "0" + day + " " + "Oct" + " " + year;
                dob_edit.setText(outer.outer.dobOctPadded);
            } else if(month == 10) {
                this.outer.outer.dobOct = day + " " + "Oct" + " " + year;
                dob_edit.setText(outer.outer.dobOct);
            }

            if (month == 11 && day < 10) {
                this.outer.outer.dobNovPadded = "0" + day + " " + "Nov" + " " + year;
                dob_edit.setText(outer.outer.dobNovPadded);
            } else if(month == 11) {
                this.outer.outer.dobNov = day + " " + "Nov" + " " + year;
                dob_edit.setText(outer.outer.dobNov);
            }

            if (month == 12 && day < 10) {
                this.outer.outer.dobDecPadded = "0" + day + " " + "Dec" + " " + year;
                dob_edit.setText(outer.outer.dobDecPadded);
            } else if(month == 12) {
                this.outer.outer.dobDec = day + " " + "Dec" + " " + year;
                dob_edit.setText(outer.outer.dobDec);
            }

        }
    }
