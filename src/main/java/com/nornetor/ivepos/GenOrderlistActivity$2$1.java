/*
 * Receives the date chosen in the dialog opened by GenOrderlistActivity$2, saves it in the
 * activity's year1, month1 and day1, and forwards it with the 0-based month plus one.
 */
package com.nornetor.ivepos;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

 class GenOrderlistActivity$2$1 implements DatePickerDialog.OnDateSetListener {

	final GenOrderlistActivity$2 clickListener;

	GenOrderlistActivity$2$1(GenOrderlistActivity$2 clickListener) {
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
