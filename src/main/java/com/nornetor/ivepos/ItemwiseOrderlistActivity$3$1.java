/*
 * Handles a date set in the to-date picker: year, 0-based month and day are saved to the
 * activity's year, month and day. populateSetDate then gets month plus one, e.g. picker month 11
 * becomes 12 for December.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class ItemwiseOrderlistActivity$3$1 implements DatePickerDialog.OnDateSetListener {
    final ItemwiseOrderlistActivity$3 clickListener;

    ItemwiseOrderlistActivity$3$1(ItemwiseOrderlistActivity$3 clickListener) {
        this.clickListener = clickListener;
    }

    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        clickListener.activity.year = year;
        clickListener.activity.month = monthOfYear;
        clickListener.activity.day = dayOfMonth;

        clickListener.populateSetDate(clickListener.activity.year, clickListener.activity.month + 1, clickListener.activity.day);
    }


}
