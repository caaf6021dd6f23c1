/*
 * Opens the report filter dialog when its view is clicked. It fills the date fields with today in
 * two forms, a yyyyMMdd string and readable dd MMM yyyy text, and fills the time fields with the
 * current time. These views are stored on the activity, so they outlive this call. The starting
 * radio button comes from the activity's defaultCountryFlag, and each visible date or time field
 * gets its own click listener. The apply button's listener gets the radio buttons, today's
 * strings, yesterday, tomorrow and the dialog.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class Micro_Inventory_Indent_History$7 implements View.OnClickListener {
	/**
	 * The activity: it is the dialog's context and holds the date and time views set below.
	 */
	final Micro_Inventory_Indent_History history;
	/**
	 * Cursor from the constructor, which the listeners given this object can reach.
	 */
	final Cursor cursor;
	final EditText text;
	/**
	 * Holds the same object as history, since both come from one constructor argument.
	 */
	final Micro_Inventory_Indent_History this$0;
	/**
	 * Holds the same EditText as text.
	 */
	final EditText val$searchEditText;
	
	Micro_Inventory_Indent_History$7(Micro_Inventory_Indent_History history, Cursor cursor, EditText text) {
		this.history = history;
		this.cursor = cursor;
		this.text = text;
		this.this$0 = history;
		this.val$searchEditText = text;
	}
	
	@Override
	public void onClick(View arg0) {
		{
			final Dialog dialog = new Dialog(history, R.style.timepicker_date_dialog);
			dialog.setContentView(R.layout.dialog_inventory_indent_report_filter);
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			// A touch outside does not close the dialog; the closetext icon below dismisses it.
			dialog.setCanceledOnTouchOutside(false);

			dialog.show();

			ImageView button3 = (ImageView) dialog.findViewById(R.id.closetext);
			button3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});
			
			Date todaydate = new Date();
			// yyyyMMdd gives eight digits with the year first, so comparing two such strings as
			// text puts them in date order.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
			String ddm = dateFormat.format(todaydate);

			// The same day as ddm, in the readable form used by the visible date fields.
			SimpleDateFormat dateFormat_display = new SimpleDateFormat("dd MMM yyyy");
			String ddm_display = dateFormat_display.format(todaydate);
			
			// The 24-hour HH:mm time, passed to the apply listener as min.
			String min = new SimpleDateFormat("HH:mm").format(todaydate);
			String min_display = new SimpleDateFormat("HH:mm aa").format(todaydate);
			
			Calendar c = Calendar.getInstance(); 
		    // Calendar.add carries over month and year ends, so on the last day of a month the
		    // result is the first day of the next month.
		    c.add(Calendar.DAY_OF_YEAR, 1);
		    Date tomorrowdate =  c.getTime();
		    
		    // A separate instance, so yesterday is counted back from now and not from the tomorrow
		    // already set on c.
		    Calendar c1 = Calendar.getInstance(); 
		    c1.add(Calendar.DAY_OF_YEAR, -1);
		    Date yesterdaydate =  c1.getTime();
			
			// The hidden from and to date fields start at today's yyyyMMdd string, and the visible
			// pair below starts at the same day in display form.
			history.editText = (TextView) dialog.findViewById(R.id.editText1);
			history.editText.setText(ddm);
			
			history.editText2 = (TextView) dialog.findViewById(R.id.editText2);
			history.editText2.setText(ddm);
			
			history.editText11 = (TextView) dialog.findViewById(R.id.editText11);
			history.editText11.setText(ddm_display);

			history.editText22 = (TextView) dialog.findViewById(R.id.editText22);
			history.editText22.setText(ddm_display);

			history.editText_from_day_hide = (TextView) dialog.findViewById(R.id.editText_from_day_hide);
			history.editText_from_day_visible = (TextView) dialog.findViewById(R.id.editText_from_day_visible);

			history.editText_to_day_hide = (TextView) dialog.findViewById(R.id.editText_to_day_hide);
			history.editText_to_day_visible = (TextView) dialog.findViewById(R.id.editText_to_day_visible);


			Date todaydate1 = new Date();
			// hh counts 1 to 12 with an AM or PM marker, so just after midnight this reads 12:05
			// AM.
			SimpleDateFormat timeFormat_display = new SimpleDateFormat("hh:mm aa");
			String time_display = timeFormat_display.format(todaydate1);
			
			Date todaytime = new Date();
			// The HH pattern counts hours 0 to 23, so just after midnight this gives 0005, as a
			// picked time (IndentTime).
			SimpleDateFormat time1Format = new SimpleDateFormat("HHmm");
			String time1 = time1Format.format(todaytime);


			// The visible fields get the 12-hour text and the hidden ones get the HHmm digits, and
			// both start at the current time.
			history.editText_from_day_visible.setText(time_display);
			history.editText_from_day_hide.setText(time1);

			history.editText_to_day_visible.setText(time_display);
			history.editText_to_day_hide.setText(time1);

			// Each visible date field gets a listener that holds this object and the dialog; the
			// listeners on the time fields below hold only this object.
			history.editText11.setOnClickListener(new Micro_Inventory_Indent_History$7$2(this, dialog));
			
			history.editText22.setOnClickListener(new Micro_Inventory_Indent_History$7$3(this, dialog));

			history.editText_from_day_visible.setOnClickListener(new Micro_Inventory_Indent_History$7$4(this));

			history.editText_to_day_visible.setOnClickListener(new Micro_Inventory_Indent_History$7$5(this));


			RadioGroup icombine = (RadioGroup) dialog.findViewById(R.id.filter_selection);

			RadioButton workinghours = (RadioButton) dialog.findViewById(R.id.working_hours);
			RadioButton customtime = (RadioButton) dialog.findViewById(R.id.custom_time);
			RadioButton alltime = (RadioButton) dialog.findViewById(R.id.all_time);
			RadioButton pending = (RadioButton) dialog.findViewById(R.id.pending_list);
			RadioButton paid = (RadioButton) dialog.findViewById(R.id.paid_list);
			RadioButton other = (RadioButton) dialog.findViewById(R.id.other_dues);

			// Working hours is checked first, so it stays the choice when defaultCountryFlag
			// matches none of 1 to 6.
			workinghours.setChecked(true);

			if(!workinghours.isChecked() && !customtime.isChecked() && !alltime.isChecked() && !pending.isChecked() && !paid.isChecked() && !other.isChecked())
			{
				workinghours.setChecked(true);
			}

			// Flag values 1 to 6 each check one button, in the order of the list above; for
			// example, 3 checks alltime.
			if(history.defaultCountryFlag.toString().equals("1"))
			{
				workinghours.setChecked(true);
			}

			if(history.defaultCountryFlag.toString().equals("2"))
			{
				customtime.setChecked(true);
			}
			if(history.defaultCountryFlag.toString().equals("3"))
			{
				alltime.setChecked(true);
			}
			if(history.defaultCountryFlag.toString().equals("4"))
			{
				pending.setChecked(true);
			}
			if(history.defaultCountryFlag.toString().equals("5"))
			{
				paid.setChecked(true);
			}
			if(history.defaultCountryFlag.toString().equals("6"))
			{
				other.setChecked(true);
			}


			Button convertButton = (Button) dialog.findViewById(R.id.quantityapply_filter);
			// The apply listener gets today's yyyyMMdd and display strings, the HH:mm time,
			// yesterday and tomorrow as Dates, every radio button and the dialog.
			convertButton.setOnClickListener(new Micro_Inventory_Indent_History$7$6(this, workinghours, ddm, ddm_display, min, yesterdaydate, tomorrowdate, dialog, customtime, alltime, pending, paid, other));
		}
	
}
}
