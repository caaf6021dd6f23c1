/*
 * Receives the date from the second platform date dialog, stores it in the activity's year1,
 * month1 and day1, and hands it on for display.
 */
package com.nornetor.ivepos;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class GenOrderlistActivity_Retail$2$1 implements DatePickerDialog.OnDateSetListener {
   final GenOrderlistActivity_Retail$2 owner;

   GenOrderlistActivity_Retail$2$1(GenOrderlistActivity_Retail$2 owner) {
       this.owner = owner;
   }

   @Override
   public void onDateSet(DatePicker picker, int year, int month, int day) {
      this.owner.activity.year1 = year;
      this.owner.activity.month1 = month;
      this.owner.activity.day1 = day;
      // Months come back zero-based, so one is added: 11 becomes 12 before populateSetDate matches
      // December.
      this.owner.populateSetDate(this.owner.activity.year1, this.owner.activity.month1 + 1, this.owner.activity.day1);
   }
}
