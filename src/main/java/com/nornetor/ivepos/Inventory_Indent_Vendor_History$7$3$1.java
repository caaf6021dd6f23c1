/*
 * Receives the date picked in a picker opened from the $7$3 listener and stores it on the history
 * activity as year, month and day. It then asks that listener to show the date, with the
 * zero-based month raised by one.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class Inventory_Indent_Vendor_History$7$3$1
				implements DatePickerDialog.OnDateSetListener {

	final Inventory_Indent_Vendor_History$7$3 owner;

		Inventory_Indent_Vendor_History$7$3$1(Inventory_Indent_Vendor_History$7$3 param) {
		this.owner = param;
	}
	@Override
	public void onDateSet(DatePickerDialog datePickerDialog,
			int year, int month, int day) {

		owner.this$1.history.year = year;
		owner.this$1.history.month = month;
		owner.this$1.history.day = day;
		owner.populateSetDate(owner.this$1.history.year, owner.this$1.history.month+1, owner.this$1.history.day);
			
	}
	
}
