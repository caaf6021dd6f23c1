/*
 * Fills one pair of date text views in a dialog from a date picker. A click opens a material
 * DatePickerDialog at today's date. When the user picks a date, the listener saves the year,
 * zero-based month and day into year1, month1 and day1 on outer.history, then calls
 * populateSetDate with the month made one-based. populateSetDate writes the date into editText1 as
 * year, month number and day, and into editText11 as day, short month name and year. It also
 * stores that second form in a per-month field on outer.history, which the $3$3 picker writes as
 * well.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class Micro_Inventory_Indent_Ingredients_History$3$2 implements View.OnClickListener {

	/**
	 * Built once in the constructor and passed to every picker that onClick opens, so every chosen
	 * date goes through the same write-back path.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener;
	/**
	 * Holds the two text views; populateSetDate looks them up here on every call, so the dialog
	 * must contain editText1 and editText11 by the time a date is set.
	 */
	Dialog dialog;
	final Micro_Inventory_Indent_Ingredients_History$3  outer;

	Micro_Inventory_Indent_Ingredients_History$3$2(Micro_Inventory_Indent_Ingredients_History$3 this$1, Dialog paramDialog) {
		outer = this$1;
		dateSetListener =  new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
				// monthOfYear is stored as received, zero-based as in Calendar, so month1 holds 0
				// for January.
				outer.history.year1 = year;
				outer.history.month1 = monthOfYear;
				outer.history.day1 = dayOfMonth;
				// Adding one maps the zero-based month into the 1 to 12 range that the branches
				// below test; a January pick arrives as 0 and is passed on as 1.
				populateSetDate(outer.history.year1, outer.history.month1 + 1, outer.history.day1);
			}
		};
		this.dialog = paramDialog;
	}

	@Override
	public void onClick(View v) {
		// The picker always opens on the current date, not on the stored year1, month1 and day1;
		// Calendar.MONTH is zero-based, the same convention onDateSet reports back.
		Calendar now = Calendar.getInstance();
		DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(dateSetListener, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

		// The dialog is shown through the support fragment manager of outer.history, so that
		// object must provide one.
		datePickerDialog.show(outer.history.getSupportFragmentManager(), "Datepickerdialog");
	}

	/**
	 * Expects month in 1 to 12 and a one-based day. At most one branch runs, because each pair
	 * tests a single month value. A month outside 1 to 12 matches none, so both text views and all
	 * month fields keep their old values.
	 */
	public void populateSetDate(int year, int month, int day) {
		TextView localEditText1 = ((TextView) this.dialog.findViewById(R.id.editText1));
		TextView localEditText2 = (TextView) this.dialog.findViewById(R.id.editText11);

		// Days below 10 get a leading zero in both forms and go to the Padded field. Day 5 of
		// month 1 shows the year followed by " 01 05" and stores "05 Jan" plus the year. The
		// month's unpadded field keeps its previous value.
		if ((month == 1) && (day < 10)) {
			localEditText1.setText(String.valueOf(year) + " 01 0" + String.valueOf(day));
			outer.history.janDatePadded = "0" + String.valueOf(day) + " Jan " + String.valueOf(year);
			localEditText2.setText(outer.history.janDatePadded);
		}else if (month == 1) {
			localEditText1.setText(String.valueOf(year) + " 01 " + String.valueOf(day));
			outer.history.janDate = String.valueOf(day) + " Jan " + String.valueOf(year);
			localEditText2.setText(outer.history.janDate);
		}

		if ((month == 2) && (day < 10)) {
			localEditText1.setText(String.valueOf(year) + " 02 0" + String.valueOf(day));
			outer.history.febDatePadded = "0" + String.valueOf(day) + " Feb " + String.valueOf(year);
			localEditText2.setText(outer.history.febDatePadded);
		}else if (month == 2) {
			localEditText1.setText(String.valueOf(year) + " 02 " + String.valueOf(day));
			outer.history.febDate = String.valueOf(day) + " Feb " + String.valueOf(year);
			localEditText2.setText(outer.history.febDate);
		}

		if ((month == 3) && (day < 10)) {
			localEditText1.setText(String.valueOf(year) + " 03 0" + String.valueOf(day));
			outer.history.marDatePadded = "0" + String.valueOf(day) + " Mar " + String.valueOf(year);
			localEditText2.setText(outer.history.marDatePadded);
		}else if (month == 3) {
			localEditText1.setText(String.valueOf(year) + " 03 " + String.valueOf(day));
			outer.history.marDate = String.valueOf(day) + " Mar " + String.valueOf(year);
			localEditText2.setText(outer.history.marDate);
		}

		if ((month == 4) && (day < 10)) {
			localEditText1.setText(String.valueOf(year) + " 04 0" + String.valueOf(day));
			outer.history.aprDatePadded = "0" + String.valueOf(day) + " Apr " + String.valueOf(year);
			localEditText2.setText(outer.history.aprDatePadded);
		}else if (month == 4) {
			localEditText1.setText(String.valueOf(year) + " 04 " + String.valueOf(day));
			outer.history.aprDate = String.valueOf(day) + " Apr " + String.valueOf(year);
			localEditText2.setText(outer.history.aprDate);
		}

		if ((month == 5) && (day < 10)) {
			localEditText1.setText(String.valueOf(year) + " 05 0" + String.valueOf(day));
			outer.history.mayDatePadded = "0" + String.valueOf(day) + " May " + String.valueOf(year);
			localEditText2.setText(outer.history.mayDatePadded);
		}else if (month == 5) {
			localEditText1.setText(String.valueOf(year) + " 05 " + String.valueOf(day));
			outer.history.mayDate = String.valueOf(day) + " May " + String.valueOf(year);
			localEditText2.setText(outer.history.mayDate);
		}

		if ((month == 6) && (day < 10)) {
			localEditText1.setText(String.valueOf(year) + " 06 0" + String.valueOf(day));
			outer.history.junDatePadded = "0" + String.valueOf(day) + " Jun " + String.valueOf(year);
			localEditText2.setText(outer.history.junDatePadded);
		}else if (month == 6) {
			localEditText1.setText(String.valueOf(year) + " 06 " + String.valueOf(day));
			outer.history.junDate = String.valueOf(day) + " Jun " + String.valueOf(year);
			localEditText2.setText(outer.history.junDate);
		}

		if ((month == 7) && (day < 10)) {
			localEditText1.setText(String.valueOf(year) + " 07 0" + String.valueOf(day));
			outer.history.julDatePadded = "0" + String.valueOf(day) + " Jul " + String.valueOf(year);
			localEditText2.setText(outer.history.julDatePadded);
		}else if (month == 7) {
			localEditText1.setText(String.valueOf(year) + " 07 " + String.valueOf(day));
			outer.history.julDate = String.valueOf(day) + " Jul " + String.valueOf(year);
			localEditText2.setText(outer.history.julDate);
		}

		if ((month == 8) && (day < 10)) {
			localEditText1.setText(String.valueOf(year) + " 08 0" + String.valueOf(day));
			outer.history.augDatePadded = "0" + String.valueOf(day) + " Aug " + String.valueOf(year);
			localEditText2.setText(outer.history.augDatePadded);
		}else if (month == 8) {
			localEditText1.setText(String.valueOf(year) + " 08 " + String.valueOf(day));
			outer.history.augDate =String.valueOf(day) + " Aug " + String.valueOf(year);
			localEditText2.setText(outer.history.augDate);
		}

		// Months 1 to 9 carry a zero in their number, as in " 09" here; months 10 to 12 already
		// have two digits.
		if ((month == 9) && (day < 10)) {
			localEditText1.setText(String.valueOf(year) + " 09 0" + String.valueOf(day));
			outer.history.sepDatePadded = "0" + String.valueOf(day) + " Sep " + String.valueOf(year);
			localEditText2.setText(outer.history.sepDatePadded);
		}else if (month == 9) {
			localEditText1.setText(String.valueOf(year) + " 09 " + String.valueOf(day));
			outer.history.sepDate = String.valueOf(day) + " Sep " + String.valueOf(year);
			localEditText2.setText(outer.history.sepDate);
		}

		if ((month == 10) && (day < 10)) {
			localEditText1.setText(String.valueOf(year) + " 10 0" + String.valueOf(day));
			outer.history.octDatePadded = "0" + String.valueOf(day) + " Oct " + String.valueOf(year);
			localEditText2.setText(outer.history.octDatePadded);
		}else if (month == 10) {
			localEditText1.setText(String.valueOf(year) + " 10 " + String.valueOf(day));
			outer.history.octDate = String.valueOf(day) + " Oct " + String.valueOf(year);
			localEditText2.setText(outer.history.octDate);
		}

		if ((month == 11) && (day < 10)) {
			localEditText1.setText(String.valueOf(year) + " 11 0" + String.valueOf(day));
			outer.history.novDatePadded = "0" + String.valueOf(day) + " Nov " + String.valueOf(year);
			localEditText2.setText(outer.history.novDatePadded);
		}else if (month == 11) {
			localEditText1.setText(String.valueOf(year) + " 11 " + String.valueOf(day));
			outer.history.novDate = String.valueOf(day) + " Nov " + String.valueOf(year);
			localEditText2.setText(outer.history.novDate);
		}

		if ((month == 12) && (day < 10)) {
			localEditText1.setText(String.valueOf(year) + " 12 0" + String.valueOf(day));
			outer.history.decDatePadded = "0" + String.valueOf(day) + " Dec " + String.valueOf(year);
			localEditText2.setText(outer.history.decDatePadded);
		}else if (month == 12) {
			// decDate, like every month field, is shared with the $3$3 picker, so whichever picker
			// ran last sets its value.
			localEditText1.setText(String.valueOf(year) + " 12 " + String.valueOf(day));
			outer.history.decDate = String.valueOf(day) + " Dec " + String.valueOf(year);
			localEditText2.setText(outer.history.decDate);
		}
	}
}
