/*
 * Stores the picked date in the activity's year1, month1 and day1 fields, then passes them to
 * populateSetDate. The picker's 0-based month is shifted to 1-based on the way, so 0 becomes 1.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class Micro_Inventory_Indent_History$6$3$2$1 implements DatePickerDialog.OnDateSetListener {
   final Micro_Inventory_Indent_History$6$3$2 this$3;

   Micro_Inventory_Indent_History$6$3$2$1(Micro_Inventory_Indent_History$6$3$2 parent) {
      this.this$3 = parent;
   }

   @Override
   public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
      this.this$3.this$2.this$1.this$0.year1 = year;
      this.this$3.this$2.this$1.this$0.month1 = monthOfYear;
      this.this$3.this$2.this$1.this$0.day1 = dayOfMonth;
      this.this$3.populateSetDate(this.this$3.this$2.this$1.this$0.year1, this.this$3.this$2.this$1.this$0.month1 + 1, this.this$3.this$2.this$1.this$0.day1);
   }
}
