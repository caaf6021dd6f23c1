/*
 * Each click opens a new 12-hour TimePickerDialog styled by timepicker_date_dialog, starting at
 * the hour and minute on outer.history, and reports the chosen time to timePickerListener_open_df.
 */
package com.nornetor.ivepos;

import android.app.TimePickerDialog;
import android.view.View;

class Micro_Inventory_Indent_Ingredients_History$3$4 implements View.OnClickListener {
	final Micro_Inventory_Indent_Ingredients_History$3  outer;

	Micro_Inventory_Indent_Ingredients_History$3$4(Micro_Inventory_Indent_Ingredients_History$3 this$1) {
		outer = this$1;
	}

	@Override
	public void onClick(View v) {
		new TimePickerDialog(outer.history, R.style.timepicker_date_dialog, outer.history.timePickerListener_open_df, outer.history.hour, outer.history.minute, false).show();
	}
}
