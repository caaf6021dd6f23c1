/*
 * Receives the chosen date from the picker, stores year, zero-based month and day on
 * CustomerActivity, and passes them on to populateSetDate.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

    class CustomerActivity$5$1$1 implements DatePickerDialog.OnDateSetListener {
        final CustomerActivity$5$1 outer;

        CustomerActivity$5$1$1(CustomerActivity$5$1 outer) {
            this.outer = outer;
        }

        @Override
        public void onDateSet(DatePickerDialog view, int year, int month, int day) {
            this.outer.outer.outer.year1 = year;
            this.outer.outer.outer.month1 = month;
            this.outer.outer.outer.day1 = day;
            CustomerActivity$5$1 clickListener = this.outer;
            // The month is shifted to 1–12 for populateSetDate. Picking March gives 2 from the
            // picker, and 3 is passed on.
            clickListener.populateSetDate(clickListener.outer.outer.year1, this.outer.outer.outer.month1+1, this.outer.outer.outer.day1);
        }
    }
