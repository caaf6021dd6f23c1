/*
 * Stores the picked date on the outermost object and hands it to the enclosing click listener for
 * display.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class CustomerActivity$3$1$1 implements DatePickerDialog.OnDateSetListener {
   final /* synthetic */ CustomerActivity$3$1 this$2;

   CustomerActivity$3$1$1(CustomerActivity$3$1 this$2) {
      this.this$2 = this$2;
   }

   @Override
   public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
      this.this$2.this$1.this$0.year1 = year;
      this.this$2.this$1.this$0.month1 = monthOfYear;
      this.this$2.this$1.this$0.day1 = dayOfMonth;
      // Adds one because the picker's month is zero-based and populateSetDate expects 1 for
      // January.
      this.this$2.populateSetDate(this.this$2.this$1.this$0.year1, this.this$2.this$1.this$0.month1 + 1, this.this$2.this$1.this$0.day1);
   }
}
