/*
 * Opens the report filter dialog when its view is clicked. It fills the from and to date and time
 * fields with the current moment, checks the radio button that matches the screen's
 * selectedFilter, and hands the buttons, dialog and computed values to the apply listener. The
 * dialog's views are stored in fields of the history screen, so the nested date, time and apply
 * listeners reach them through that shared object. Each click builds a new dialog and rebinds
 * those fields to its views.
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

class Inventory_Indent_History$7 implements View.OnClickListener {

    /**
     * The screen that owns the dialog: it is the dialog's context, it supplies selectedFilter, and
     * it keeps the dialog's views in its fields.
     */
    final Inventory_Indent_History history;
    final Cursor cursor;
    final EditText searchText;

    Inventory_Indent_History$7(Inventory_Indent_History history, Cursor cursor, EditText searchText) {
        this.history = history;
        this.cursor = cursor;
        this.searchText = searchText;
    }

    @Override
    public void onClick(View arg0) {
        // create a Dialog component
        final Dialog dialog = new Dialog(history, R.style.timepicker_date_dialog);
        // The layout has to be set before any of the findViewById calls below, because those
        // lookups search the dialog's content view.
        dialog.setContentView(R.layout.dialog_inventory_indent_report_filter);
        
		dialog.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE ); 

		// setSoftInputMode replaces the whole mode value each time it is called, so the
		// always-hidden keyboard state set here is the mode left in force.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); 
		
		dialog.setCanceledOnTouchOutside(false); // Sets whether this dialog is

		// canceled when touched outside its bounds.
		dialog.show();
		
		// The close icon only dismisses the dialog, so selectedFilter and the screen's list stay
		// as they were.
		ImageView closetext = (ImageView) dialog.findViewById(R.id.closetext);
		closetext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				dialog.dismiss();
				
			}
		});
		
		// today is a compact year-month-day string in which text order matches date order; date is
		// the readable form shown to the user.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
		// get the current date
		 String today = df.format(new Date());
		 
		SimpleDateFormat datef = new SimpleDateFormat("dd MMM yyyy");
		// get the current date
		 String date = datef.format(new Date());
		 
		 // time is the current time in 24-hour HH:mm form and is passed to the apply listener
		 // below.
		 SimpleDateFormat df_time = new SimpleDateFormat("HH:mm");
		 String time = df_time.format(new Date());

		 SimpleDateFormat df_time_am = new SimpleDateFormat("HH:mm aa");
		 String timeam = df_time_am.format(new Date());
		 
			// Calendar.add carries over month and year ends, so adding one day to the last day of
			// a month gives the first day of the next month.
			Calendar c = Calendar.getInstance();   
			c.add(Calendar.DAY_OF_YEAR, 1);  //tomorrow date
			Date tomorrow = c.getTime();
			
			Calendar c1 = Calendar.getInstance();   
			c1.add(Calendar.DAY_OF_YEAR, -1);  //yesterday date
			Date yesterday = c1.getTime();

		// The from and to fields both start at today. They are kept on history so the nested
		// listeners can read and change them.
		history.text = (TextView) dialog.findViewById(R.id.editText1);
		history.text.setText(today);
		
		history.text2 = (TextView) dialog.findViewById(R.id.editText2);
		history.text2.setText(today);


		history.textk = (TextView) dialog.findViewById(R.id.editText11);
		history.textk.setText(date);
		
		history.textk2 = (TextView) dialog.findViewById(R.id.editText22);
		history.textk2.setText(date);
		
		
		// Each time bound has a visible 12-hour view and a hidden HHmm view. Both start with the
		// current time, so open and close begin equal.
		history.openDfTimeHidden = (TextView) dialog
				.findViewById(R.id.editText_from_day_hide);
		history.openDfTimeDisplay = (TextView) dialog
				.findViewById(R.id.editText_from_day_visible);
		history.closeDfTimeHidden = (TextView) dialog
				.findViewById(R.id.editText_to_day_hide);
		history.closeDfTimeDisplay = (TextView) dialog
				.findViewById(R.id.editText_to_day_visible);

		Date curDateTime = new Date();
		// The shown time is 12-hour with AM or PM; the hidden one uses HHmm, 0 to 23 hours without
		// a colon, so 3:05 PM becomes 1505.
		SimpleDateFormat df_open_try = new SimpleDateFormat("hh:mm aa");
		String dftimeString_open1 = df_open_try.format(curDateTime);
		
		Date curDateTime2 = new Date();
		SimpleDateFormat dfftimeString_try = new SimpleDateFormat("HHmm");
		String dftimeString_open2 = dfftimeString_try.format(curDateTime2);
		

		history.openDfTimeDisplay.setText(dftimeString_open1);
		history.openDfTimeHidden.setText(dftimeString_open2);

		history.closeDfTimeDisplay.setText(dftimeString_open1);
		history.closeDfTimeHidden.setText(dftimeString_open2);

		// The date listeners also receive the dialog; the time listeners get only this object and
		// reach the views through history.
		history.textk.setOnClickListener(new Inventory_Indent_History$7$2(this, dialog));
		history.textk2.setOnClickListener(new Inventory_Indent_History$7$3(this, dialog));

		history.openDfTimeDisplay.setOnClickListener(new Inventory_Indent_History$7$4(this));
		history.closeDfTimeDisplay
				.setOnClickListener(new Inventory_Indent_History$7$5(this));

		RadioGroup rg = (RadioGroup) dialog
				.findViewById(R.id.filter_selection);
		
		final RadioButton workingHours = (RadioButton) dialog
				.findViewById(R.id.working_hours);
		final RadioButton customTime = (RadioButton) dialog
				.findViewById(R.id.custom_time);
		final RadioButton allTime = (RadioButton) dialog
				.findViewById(R.id.all_time);
		
		final RadioButton pendingList = (RadioButton) dialog
				.findViewById(R.id.pending_list);
		
		final RadioButton paidList = (RadioButton) dialog
				.findViewById(R.id.paid_list);
		
		final RadioButton otherDues = (RadioButton) dialog
				.findViewById(R.id.other_dues);
		
		// Working hours is checked first as the default. A selectedFilter of 1 to 6 then checks
		// working hours, custom time, all time, pending, paid or other dues, and any other value
		// keeps the default.
		workingHours.setChecked(true);
		if (!(workingHours.isChecked() || customTime.isChecked() || allTime.isChecked()|| pendingList.isChecked() || paidList.isChecked()|| otherDues.isChecked())){

			workingHours.setChecked(true);
		}
		
		if (history.selectedFilter.toString().equals("1"))
		{
			workingHours.setChecked(true);
		}
		
		if (history.selectedFilter.toString().equals("2"))
		{
			customTime.setChecked(true);
		}
		
		if (history.selectedFilter.toString().equals("3"))
		{
			allTime.setChecked(true);
		}
		
		if (history.selectedFilter.toString().equals("4"))
		{
			pendingList.setChecked(true);
		}
		

		if (history.selectedFilter.toString().equals("5"))
		{
			paidList.setChecked(true);
		}
		

		if (history.selectedFilter.toString().equals("6"))
		{
			otherDues.setChecked(true);
		}
		
		Button quantityapply_filter = (Button) dialog
				.findViewById(R.id.quantityapply_filter);
		// The apply listener gets the radio buttons, the dialog, and the today, date, time,
		// yesterday and tomorrow values worked out when this dialog opened, not when apply is
		// pressed.
		quantityapply_filter.setOnClickListener(new Inventory_Indent_History$7$6(this, workingHours, today, date, time, yesterday, tomorrow, dialog, customTime, allTime, pendingList, paidList, otherDues));
		
		
	}
}
