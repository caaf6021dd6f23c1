/*
 * Receives the date picked for the to-date field, stores the year, zero-based month and day on the
 * activity, and calls populateSetDate with the month moved into the 1–12 range.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class Customer_Info_Activity$6$3$1 implements DatePickerDialog.OnDateSetListener {
final Customer_Info_Activity$6$3 outer;

    Customer_Info_Activity$6$3$1(Customer_Info_Activity$6$3 outer) {
        this.outer = outer;
    }

    @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        outer.outer.owner.year1 = year;
        outer.outer.owner.month1 = monthOfYear;
        outer.outer.owner.day1 = dayOfMonth;
        outer.populateSetDate(outer.outer.owner.year1, (outer.outer.owner.month1 + 1), outer.outer.owner.day1);
    }
    }
