/*
 * Receives the date chosen in the second date field's picker and stores its year, zero-based month
 * and day in the activity's year, month and day fields. It then asks the owning click listener to
 * show that date in the text fields.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class UserwiseOrderlistActivity$3$1
  implements DatePickerDialog.OnDateSetListener
{
  final UserwiseOrderlistActivity$3 clickListener;

  UserwiseOrderlistActivity$3$1(UserwiseOrderlistActivity$3 clickListener)
  {
    this.clickListener = clickListener;
  }
  
  @Override
  public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth)
  {
    // These three fields hold the picker's raw values, with the month still zero-based.
    this.clickListener.activity.year = year;
    this.clickListener.activity.month = monthOfYear;
    this.clickListener.activity.day = dayOfMonth;
    // The picker reports zero-based months
    this.clickListener.populateSetDate(this.clickListener.activity.year, 1 + this.clickListener.activity.month, this.clickListener.activity.day);
  }
}
