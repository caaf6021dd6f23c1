/*
 * Receives the date chosen in the second material-style picker and stores it in the activity's
 * year, month and day rather than year1, month1 and day1.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class GenOrderlistActivity_Retail$75$1 implements DatePickerDialog.OnDateSetListener {
   final GenOrderlistActivity_Retail$75 owner;

   GenOrderlistActivity_Retail$75$1(GenOrderlistActivity_Retail$75 owner) {
       this.owner = owner;
   }

   @Override
   public void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
      this.owner.activity.year = year;
      this.owner.activity.month = month;
      this.owner.activity.day = day;
      // The picker's month is zero-based, so one is added: 9 arrives and populateSetDate sees 10,
      // October.
      this.owner.populateSetDate(this.owner.activity.year, this.owner.activity.month + 1, this.owner.activity.day);
   }
}
