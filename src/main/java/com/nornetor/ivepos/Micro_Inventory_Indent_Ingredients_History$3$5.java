/*
 * Each click opens a new 12-hour TimePickerDialog that reports to timePickerListener_close_df. It
 * starts from the same hour and minute fields as the $3$4 picker.
 */
package com.nornetor.ivepos;

import android.app.TimePickerDialog;
import android.view.View;

class Micro_Inventory_Indent_Ingredients_History$3$5 implements View.OnClickListener {
	final Micro_Inventory_Indent_Ingredients_History$3  outer;

	Micro_Inventory_Indent_Ingredients_History$3$5(Micro_Inventory_Indent_Ingredients_History$3 this$1) {
		outer = this$1;
	}

	@Override
	public void onClick(View v) {
		new TimePickerDialog(outer.history, R.style.timepicker_date_dialog, outer.history.timePickerListener_close_df, outer.history.hour, outer.history.minute, false).show();
	}
}
