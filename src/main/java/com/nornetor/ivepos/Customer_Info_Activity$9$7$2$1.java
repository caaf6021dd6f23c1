/*
 * Receives the date picked in the birthday dialog's picker, stores year, 0-based month and day on
 * the activity as year1, month1 and day1, and passes them to populateSetDate with the month made
 * 1-based, so a picked March arrives as 3.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class Customer_Info_Activity$9$7$2$1 implements DatePickerDialog.OnDateSetListener {
    final Customer_Info_Activity$9$7$2 this$3;

    Customer_Info_Activity$9$7$2$1(Customer_Info_Activity$9$7$2 customer_Info_Activity$9$7$2) {
        this.this$3 = customer_Info_Activity$9$7$2;
    }

    @Override // com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener
    public void onDateSet(DatePickerDialog datePickerDialog, int i, int i2, int i3) {
        this.this$3.this$2.this$1.this$0.year1 = i;
        this.this$3.this$2.this$1.this$0.month1 = i2;
        this.this$3.this$2.this$1.this$0.day1 = i3;
        this.this$3.populateSetDate(this.this$3.this$2.this$1.this$0.year1, this.this$3.this$2.this$1.this$0.month1 + 1, this.this$3.this$2.this$1.this$0.day1);
    }
}
