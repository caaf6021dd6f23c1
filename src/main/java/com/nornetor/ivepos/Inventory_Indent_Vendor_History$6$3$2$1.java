/*
 * Takes the date picked in the material date picker, stores year, month and day on the activity
 * and passes them to the enclosing listener's populateSetDate.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class Inventory_Indent_Vendor_History$6$3$2$1 implements DatePickerDialog.OnDateSetListener {
    final Inventory_Indent_Vendor_History$6$3$2 this$3;

    Inventory_Indent_Vendor_History$6$3$2$1(Inventory_Indent_Vendor_History$6$3$2 this$3) {
        this.this$3 = this$3;
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
        this.this$3.this$2.this$1.this$0.year1 = year;
        // month1 keeps the picker's zero-based value; only the copy passed on is shifted, so 2 is
        // stored and 3 is passed.
        this.this$3.this$2.this$1.this$0.month1 = month;
        this.this$3.this$2.this$1.this$0.day1 = day;
        // The picker's month is zero-based
        this.this$3.populateSetDate(this.this$3.this$2.this$1.this$0.year1, this.this$3.this$2.this$1.this$0.month1 + 1, this.this$3.this$2.this$1.this$0.day1);
    }
}
