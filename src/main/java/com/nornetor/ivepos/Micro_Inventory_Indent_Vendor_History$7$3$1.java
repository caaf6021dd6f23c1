package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

/**
 * Receives the to date picked in the filter dialog and stores it on the activity.
 */
class Micro_Inventory_Indent_Vendor_History$7$3$1 implements DatePickerDialog.OnDateSetListener {
    final Micro_Inventory_Indent_Vendor_History$7$3 this$2;

    Micro_Inventory_Indent_Vendor_History$7$3$1(Micro_Inventory_Indent_Vendor_History$7$3 this$2) {
        this.this$2 = this$2;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The to date is kept in year/month/day, apart from year1/month1/day1 used for the from
        // date. The month is stored 0-based, as the picker gives it.
        Micro_Inventory_Indent_Vendor_History history = this.this$2.this$1.this$0;
        history.year = year;
        history.month = monthOfYear;
        history.day = dayOfMonth;
        // the picker's month is 0-based; populateSetDate takes 1 to 12
        this.this$2.populateSetDate(year, monthOfYear + 1, dayOfMonth);
    }
}
