/*
 * Receives the date chosen in the material-style picker, copies it into the activity's year1,
 * month1 and day1, and passes it on for display.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class GenOrderlistActivity_Retail$74$1 implements DatePickerDialog.OnDateSetListener {
   final GenOrderlistActivity_Retail$74 owner;

   GenOrderlistActivity_Retail$74$1(GenOrderlistActivity_Retail$74 owner) {
       this.owner = owner;
   }

   @Override
   public void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
      this.owner.activity.year1 = year;
      this.owner.activity.month1 = month;
      this.owner.activity.day1 = day;
      // This picker also reports months zero-based, so one is added: January's 0 reaches
      // populateSetDate as 1.
      this.owner.populateSetDate(this.owner.activity.year1, this.owner.activity.month1 + 1, this.owner.activity.day1);
   }
}
