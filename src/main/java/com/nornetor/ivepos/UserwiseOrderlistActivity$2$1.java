/*
 * Receives the date chosen in the first date field's picker and stores its year, zero-based month
 * and day in the activity's year1, month1 and day1 fields. It then asks the owning click listener
 * to write that date into the text fields.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class UserwiseOrderlistActivity$2$1
  implements DatePickerDialog.OnDateSetListener
{
  final UserwiseOrderlistActivity$2 clickListener;

  UserwiseOrderlistActivity$2$1(UserwiseOrderlistActivity$2 clickListener)
  {
    this.clickListener = clickListener;
  }
  
  @Override
  public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth)
  {
    // These fields are kept zero-based, exactly as the picker reports them.
    this.clickListener.activity.year1 = year;
    this.clickListener.activity.month1 = monthOfYear;
    this.clickListener.activity.day1 = dayOfMonth;
    // The picker reports zero-based months
    this.clickListener.populateSetDate(this.clickListener.activity.year1, 1 + this.clickListener.activity.month1, this.clickListener.activity.day1);
  }
}
