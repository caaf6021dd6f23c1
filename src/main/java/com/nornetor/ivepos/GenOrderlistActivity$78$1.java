/*
 * Receives the library picker's date for GenOrderlistActivity$78, stores it in the activity's
 * year, month and day (not year1/month1/day1), and forwards it with the 0-based month raised by
 * one.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

 class GenOrderlistActivity$78$1 implements DatePickerDialog.OnDateSetListener  {

	final GenOrderlistActivity$78 clickListener;

	GenOrderlistActivity$78$1(GenOrderlistActivity$78 clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear,
			int dayOfMonth) {
		clickListener.activity.year = year;
		clickListener.activity.month = monthOfYear;
		clickListener.activity.day = dayOfMonth;
		clickListener.populateSetDate(clickListener.activity.year, clickListener.activity.month+1, clickListener.activity.day);
	
			
	}
}
