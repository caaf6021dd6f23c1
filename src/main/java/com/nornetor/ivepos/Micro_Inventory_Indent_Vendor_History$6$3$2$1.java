package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

/**
 * Receives the payment date picked and stores it on the activity.
 */
class Micro_Inventory_Indent_Vendor_History$6$3$2$1 implements DatePickerDialog.OnDateSetListener {
    final Micro_Inventory_Indent_Vendor_History$6$3$2 this$3;

    Micro_Inventory_Indent_Vendor_History$6$3$2$1(Micro_Inventory_Indent_Vendor_History$6$3$2 this$3) {
        this.this$3 = this$3;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Micro_Inventory_Indent_Vendor_History history = this.this$3.this$2.enclosing.history;
        // These keep the picker's 0-based month; only the value passed to populateSetDate is
        // shifted.
        history.year1 = year;
        history.month1 = monthOfYear;
        history.day1 = dayOfMonth;
        // the picker's month is 0-based; populateSetDate takes 1 to 12
        this.this$3.populateSetDate(year, monthOfYear + 1, dayOfMonth);
    }
}
