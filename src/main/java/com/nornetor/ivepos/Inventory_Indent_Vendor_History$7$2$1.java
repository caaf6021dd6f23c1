/*
 * Receives the date picked in the picker and stores year, month and day on the history activity as
 * year1, month1 and day1. It then passes them on with the month raised by one, because the picker
 * counts January as 0.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class Inventory_Indent_Vendor_History$7$2$1
					implements DatePickerDialog.OnDateSetListener {
	
	final Inventory_Indent_Vendor_History$7$2 owner;

		Inventory_Indent_Vendor_History$7$2$1(Inventory_Indent_Vendor_History$7$2 param) {
			this.owner = param;
	}

	@Override
	public void onDateSet(DatePickerDialog datePickerDialog, int year, int month,int day) {


		owner.listener.history.year1 = year;
		owner.listener.history.month1 = month;
		owner.listener.history.day1 = day;
		owner.populateSetDate(owner.listener.history.year1, owner.listener.history.month1+1, owner.listener.history.day1);
		
		 
	}
			
}
