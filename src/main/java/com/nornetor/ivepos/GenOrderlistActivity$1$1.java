/*
 * Receives the date picked in the dialog opened by GenOrderlistActivity$1, stores it in the
 * activity's year1, month1 and day1, and passes it on with the 0-based month raised by one.
 */
package com.nornetor.ivepos;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

 class GenOrderlistActivity$1$1 implements DatePickerDialog.OnDateSetListener {

	final GenOrderlistActivity$1 clickListener;

	GenOrderlistActivity$1$1(GenOrderlistActivity$1 clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		clickListener.activity.year1 = year;
		clickListener.activity.month1 = monthOfYear;
		clickListener.activity.day1 = dayOfMonth;
		clickListener.populateSetDate(clickListener.activity.year1, clickListener.activity.month1+1, clickListener.activity.day1);
		
	}
      
}
