/*
 * Fills the second date pair of the same dialog, editText2 and editText22, from a date picker. It
 * follows the same flow as the $3$2 listener: a click opens a material DatePickerDialog at today's
 * date, and the chosen date is saved into year, month and day on outer.history. populateSetDate
 * then formats it into both text views and into the per-month fields on outer.history. Those month
 * fields are shared with the $3$2 picker, so picking a date here can overwrite a value that picker
 * stored for the same month.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class Micro_Inventory_Indent_Ingredients_History$3$3 implements View.OnClickListener {

	/**
	 * Created once per listener and reused by every picker this listener opens.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener;
	final Micro_Inventory_Indent_Ingredients_History$3  outer;
	/**
	 * Must contain editText2 and editText22 whenever a date is chosen, because populateSetDate
	 * looks them up through it without a null check.
	 */
	Dialog dialog;

	Micro_Inventory_Indent_Ingredients_History$3$3(Micro_Inventory_Indent_Ingredients_History$3 this$1, Dialog paramDialog) {
		outer = this$1;
		dateSetListener =  new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
				// Unlike the $3$2 listener, this one stores into year, month and day. The stored
				// month is zero-based, so a December pick leaves month at 11.
				outer.history.year = year;
				outer.history.month = monthOfYear;
				outer.history.day = dayOfMonth;
				// The one added here is what makes a December pick reach the month == 12 branch;
				// without it, every month would land one branch too early and a January pick would
				// match nothing.
				populateSetDate(outer.history.year, outer.history.month + 1, outer.history.day);
			}
		};
		this.dialog = paramDialog;
	}

	@Override
	public void onClick(View v) {
		// The time comes from the device clock when the view is clicked, so the picker never
		// reopens on the previously chosen date.
		Calendar now = Calendar.getInstance();
		DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(dateSetListener, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

		// The tag is the same string the $3$2 picker uses.
		datePickerDialog.show(outer.history.getSupportFragmentManager(), "Datepickerdialog");
	}

	/**
	 * Both strings are rebuilt from the numbers on each call, so repeated picks simply overwrite
	 * the text views.
	 */
	public void populateSetDate(int year, int month, int day) {

		// The first view gets the year-first form, for example the year followed by " 03 07" for
		// day 7 of month 3.
		TextView localEditText1 = (TextView) this.dialog.findViewById(R.id.editText2);
		// The second view gets the day-first form, for example "07 Mar" plus the year for the same
		// pick.
		TextView localEditText2 = (TextView) this.dialog.findViewById(R.id.editText22);

		if ((month == 1) && (day < 10)) {
			localEditText1.setText(String.valueOf(year) + " 01 0" + String.valueOf(day));
			outer.history.janDatePadded = "0" + String.valueOf(day) + " Jan " + String.valueOf(year);
			localEditText2.setText(outer.history.janDatePadded);
		}else if (month == 1) {
			localEditText1.setText(String.valueOf(year) + " 01 " + String.valueOf(day));
			outer.history.janDate = String.valueOf(day) + " Jan " + String.valueOf(year);
			localEditText2.setText(outer.history.janDate);
		}

		// The day < 10 test sends days 1 to 9 to the Padded field and all other days to the plain
		// field. Day 9 becomes "09 Feb" and day 10 stays "10 Feb".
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

		// Each block repeats the month-1 pattern; only the month number, short name and target
		// field pair change.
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
			outer.history.augDate = String.valueOf(day) + " Aug " + String.valueOf(year);
			localEditText2.setText(outer.history.augDate);
		}

		if ((month == 9) && (day < 10)) {
			localEditText1.setText(String.valueOf(year) + " 09 0" + String.valueOf(day));
			outer.history.sepDatePadded = "0" + String.valueOf(day) + " Sep " + String.valueOf(year);
			localEditText2.setText(outer.history.sepDatePadded);
		}else if (month == 9) {
			localEditText1.setText(String.valueOf(year) + " 09 " + String.valueOf(day));
			outer.history.sepDate = String.valueOf(day) + " Sep " + String.valueOf(year);
			localEditText2.setText(outer.history.sepDate);
		}

		// From month 10 on, the number written after the year needs no added zero; only the day
		// may still be padded.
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

		// The last case. A month above 12 or below 1 skips every block and changes nothing.
		if ((month == 12) && (day < 10)) {
			localEditText1.setText(String.valueOf(year) + " 12 0" + String.valueOf(day));
			outer.history.decDatePadded = "0" + String.valueOf(day) + " Dec " + String.valueOf(year);
			localEditText2.setText(outer.history.decDatePadded);
		}else if (month == 12) {
			// Only the plain field is written here, so decDatePadded keeps whatever an earlier
			// pick of a day below 10 left in it.
			localEditText1.setText(String.valueOf(year) + " 12 " + String.valueOf(day));
			outer.history.decDate = String.valueOf(day) + " Dec " + String.valueOf(year);
			localEditText2.setText(outer.history.decDate);
		}
	}
}
