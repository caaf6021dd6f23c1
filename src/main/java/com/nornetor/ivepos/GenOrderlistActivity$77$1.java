/*
 * Receives the date from the library picker opened by GenOrderlistActivity$77, stores it in the
 * activity's year1, month1 and day1, and forwards it with the 0-based month raised by one.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

 class GenOrderlistActivity$77$1 implements DatePickerDialog.OnDateSetListener {

	final GenOrderlistActivity$77 clickListener;

	GenOrderlistActivity$77$1(GenOrderlistActivity$77 clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear,
			int dayOfMonth) {
		clickListener.activity.year1 = year;
		clickListener.activity.month1 = monthOfYear;
		clickListener.activity.day1 = dayOfMonth;
		clickListener.populateSetDate(clickListener.activity.year1, clickListener.activity.month1+1, clickListener.activity.day1);
		
	}
}
