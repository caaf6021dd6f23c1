/*
 * Receives the date picked in the from-date picker and stores year, 0-based month and day in the
 * activity's year1, month1 and day1. It passes them on with the month raised by one, so
 * populateSetDate can match 1 for January.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class ItemwiseOrderlistActivity$2$1 implements DatePickerDialog.OnDateSetListener {
    final ItemwiseOrderlistActivity$2 clickListener;

    ItemwiseOrderlistActivity$2$1(ItemwiseOrderlistActivity$2 clickListener) {
        this.clickListener = clickListener;
    }

    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        clickListener.activity.year1 = year;
        clickListener.activity.month1 = monthOfYear;
        clickListener.activity.day1 = dayOfMonth;
        clickListener.populateSetDate(clickListener.activity.year1, clickListener.activity.month1 + 1, clickListener.activity.day1);
    }
}
