/*
 * Receives the date chosen in the platform date dialog, copies it into the activity's year1,
 * month1 and day1 fields, and passes it on to be displayed.
 */
package com.nornetor.ivepos;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class GenOrderlistActivity_Retail$1$1 implements DatePickerDialog.OnDateSetListener {
   final GenOrderlistActivity_Retail$1 owner;

   GenOrderlistActivity_Retail$1$1(GenOrderlistActivity_Retail$1 owner) {
       this.owner = owner;
   }

   @Override
   public void onDateSet(DatePicker picker, int year, int month, int day) {
      this.owner.activity.year1 = year;
      this.owner.activity.month1 = month;
      this.owner.activity.day1 = day;
      // The dialog reports months zero-based, so one is added: March arrives as 2 and reaches
      // populateSetDate as 3.
      this.owner.populateSetDate(this.owner.activity.year1, this.owner.activity.month1 + 1, this.owner.activity.day1);
   }
}
