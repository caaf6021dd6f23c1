/*
 * Lets the user pick a date and writes it into two text fields of the dialog given to the
 * constructor. The constructor builds dateSetListener. When a date is picked, that listener stores
 * year, 0-based month and day in the activity's year1, month1 and day1. It then calls
 * populateSetDate with the month shifted to 1-based. populateSetDate writes a "year MM day" form
 * to editText1 and a "day Mon year" form to editText11. It also stores the second form in the
 * activity field for that month, using the Padded field when the day is below 10.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class Micro_Inventory_Indent_Vendor_History$6$2$3 implements View.OnClickListener {

	/**
	 * Created once in the constructor and reused for every picker that onClick opens.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener;
    public void onClick(View v) {

		// The picker starts on today's date; Calendar.MONTH is 0-based, the same convention the
		// picker reports back.
		Calendar now = Calendar.getInstance();

		DatePickerDialog dpd

				= DatePickerDialog.newInstance(dateSetListener, now.get(Calendar.YEAR),                // Initial year selection
				now.get(Calendar.MONTH),               // Initial month selection
				now.get(Calendar.DAY_OF_MONTH)         // Inital day selection

		);
		// The picker is shown as a fragment under the tag "Datepickerdialog"; the chosen date
		// arrives later through dateSetListener, not as a return value.
		dpd.show(outer.outer.outer.getSupportFragmentManager(), "Datepickerdialog");


	}

	// month is 1-based here
	public void populateSetDate(int year, int month, int day) {

		// Both views are looked up in the held dialog on every call, so its layout must contain
		// editText1 and editText11.
		TextView txtvw = (TextView) dialog.findViewById(R.id.editText1);
		TextView txtvw1 = (TextView) dialog.findViewById(R.id.editText11);


		// Only days below 10 get a leading zero; the month part is a fixed two-digit literal. For
		// month 1, day 5, year Y, this gives "Y 01 05" and "05 Jan Y".
		if (month == 1 && day < 10) {
			txtvw.setText(String.valueOf(year) + " 01 " + "0" + String.valueOf(day));
			outer.outer.outer.janPickedPaddedDate = "0" + String.valueOf(day) + " Jan " + String.valueOf(year);
			txtvw1.setText(outer.outer.outer.janPickedPaddedDate);
		} else if (month == 1) {
			txtvw.setText(String.valueOf(year) + " 01 " + String.valueOf(day));
			outer.outer.outer.janPickedDate = String.valueOf(day) + " Jan " + String.valueOf(year);
			txtvw1.setText(outer.outer.outer.janPickedDate);
		}

		// Each month test is a separate if, but a month can equal only one value, so exactly one
		// pair of writes runs for months 1 to 12. The later months repeat this pattern with their
		// own literal and fields.
		if (month == 2 && day < 10) {
			txtvw.setText(String.valueOf(year) + " 02 " + "0" + String.valueOf(day));
			outer.outer.outer.febPickedPaddedDate = "0" + String.valueOf(day) + " Feb " + String.valueOf(year);
			txtvw1.setText(outer.outer.outer.febPickedPaddedDate);
		} else if (month == 2) {
			txtvw.setText(String.valueOf(year) + " 02 " + String.valueOf(day));
			outer.outer.outer.febPickedDate = String.valueOf(day) + " Feb " + String.valueOf(year);
			txtvw1.setText(outer.outer.outer.febPickedDate);
		}

		if (month == 3 && day < 10) {
			txtvw.setText(String.valueOf(year) + " 03 " + "0" + String.valueOf(day));
			outer.outer.outer.marPickedPaddedDate = "0" + String.valueOf(day) + " Mar " + String.valueOf(year);
			txtvw1.setText(outer.outer.outer.marPickedPaddedDate);
		} else if (month == 3) {
			txtvw.setText(String.valueOf(year) + " 03 " + String.valueOf(day));
			outer.outer.outer.marPickedDate = String.valueOf(day) + " Mar " + String.valueOf(year);
			txtvw1.setText(outer.outer.outer.marPickedDate);
		}

		if (month == 4 && day < 10) {
			txtvw.setText(String.valueOf(year) + " 04 " + "0" + String.valueOf(day));
			outer.outer.outer.aprPickedPaddedDate = "0" + String.valueOf(day) + " Apr " + String.valueOf(year);
			txtvw1.setText(outer.outer.outer.aprPickedPaddedDate);
		} else if (month == 4) {
			txtvw.setText(String.valueOf(year) + " 04 " + String.valueOf(day));
			outer.outer.outer.aprPickedDate = String.valueOf(day) + " Apr " + String.valueOf(year);
			txtvw1.setText(outer.outer.outer.aprPickedDate);
		}

		if (month == 5 && day < 10) {
			txtvw.setText(String.valueOf(year) + " 05 " + "0" + String.valueOf(day));
			outer.outer.outer.mayPickedPaddedDate = "0" + String.valueOf(day) + " May " + String.valueOf(year);
			txtvw1.setText(outer.outer.outer.mayPickedPaddedDate);
		} else if (month == 5) {
			txtvw.setText(String.valueOf(year) + " 05 " + String.valueOf(day));
			outer.outer.outer.mayPickedDate = String.valueOf(day) + " May " + String.valueOf(year);
			txtvw1.setText(outer.outer.outer.mayPickedDate);
		}

		if (month == 6 && day < 10) {
			txtvw.setText(String.valueOf(year) + " 06 " + "0" + String.valueOf(day));
			outer.outer.outer.junPickedPaddedDate = "0" + String.valueOf(day) + " Jun " + String.valueOf(year);
			txtvw1.setText(outer.outer.outer.junPickedPaddedDate);
		} else if (month == 6) {
			txtvw.setText(String.valueOf(year) + " 06 " + String.valueOf(day));
			outer.outer.outer.junPickedDate = String.valueOf(day) + " Jun " + String.valueOf(year);
			txtvw1.setText(outer.outer.outer.junPickedDate);
		}

		if (month == 7 && day < 10) {
			txtvw.setText(String.valueOf(year) + " 07 " + "0" + String.valueOf(day));
			outer.outer.outer.julPickedPaddedDate = "0" + String.valueOf(day) + " Jul " + String.valueOf(year);
			txtvw1.setText(outer.outer.outer.julPickedPaddedDate);
		} else if (month == 7) {
			txtvw.setText(String.valueOf(year) + " 07 " + String.valueOf(day));
			outer.outer.outer.julPickedDate = String.valueOf(day) + " Jul " + String.valueOf(year);
			txtvw1.setText(outer.outer.outer.julPickedDate);
		}

		if (month == 8 && day < 10) {
			txtvw.setText(String.valueOf(year) + " 08 " + "0" + String.valueOf(day));
			outer.outer.outer.augPickedPaddedDate = "0" + String.valueOf(day) + " Aug " + String.valueOf(year);
			txtvw1.setText(outer.outer.outer.augPickedPaddedDate);
		} else if (month == 8) {
			txtvw.setText(String.valueOf(year) + " 08 " + String.valueOf(day));
			outer.outer.outer.augPickedDate = String.valueOf(day) + " Aug " + String.valueOf(year);
			txtvw1.setText(outer.outer.outer.augPickedDate);
		}

		if (month == 9 && day < 10) {
			txtvw.setText(String.valueOf(year) + " 09 " + "0" + String.valueOf(day));
			outer.outer.outer.sepPickedPaddedDate = "0" + String.valueOf(day) + " Sep " + String.valueOf(year);
			txtvw1.setText(outer.outer.outer.sepPickedPaddedDate);
		} else if (month == 9) {
			txtvw.setText(String.valueOf(year) + " 09 " + String.valueOf(day));
			outer.outer.outer.sepPickedDate = String.valueOf(day) + " Sep " + String.valueOf(year);
			txtvw1.setText(outer.outer.outer.sepPickedDate);
		}

		if (month == 10 && day < 10) {
			txtvw.setText(String.valueOf(year) + " 10 " + "0" + String.valueOf(day));
			outer.outer.outer.octPickedPaddedDate = "0" + String.valueOf(day) + " Oct " + String.valueOf(year);
			txtvw1.setText(outer.outer.outer.octPickedPaddedDate);
		} else if (month == 10) {
			txtvw.setText(String.valueOf(year) + " 10 " + String.valueOf(day));
			outer.outer.outer.octPickedDate = String.valueOf(day) + " Oct " + String.valueOf(year);
			txtvw1.setText(outer.outer.outer.octPickedDate);
		}

		if (month == 11 && day < 10) {
			txtvw.setText(String.valueOf(year) + " 11 " + "0" + String.valueOf(day));
			outer.outer.outer.novPickedPaddedDate = "0" + String.valueOf(day) + " Nov " + String.valueOf(year);
			txtvw1.setText(outer.outer.outer.novPickedPaddedDate);
		} else if (month == 11) {
			txtvw.setText(String.valueOf(year) + " 11 " + String.valueOf(day));
			outer.outer.outer.novPickedDate = String.valueOf(day) + " Nov " + String.valueOf(year);
			txtvw1.setText(outer.outer.outer.novPickedDate);
		}

		// A month outside 1 to 12 matches no branch and leaves both text views and all month
		// fields unchanged.
		if (month == 12 && day < 10) {
			txtvw.setText(String.valueOf(year) + " 12 " + "0" + String.valueOf(day));
			outer.outer.outer.decPickedPaddedDate = "0" + String.valueOf(day) + " Dec " + String.valueOf(year);
			txtvw1.setText(outer.outer.outer.decPickedPaddedDate);
		} else if (month == 12) {
			txtvw.setText(String.valueOf(year) + " 12 " + String.valueOf(day));
			outer.outer.outer.decPickedDate = String.valueOf(day) + " Dec " + String.valueOf(year);
			txtvw1.setText(outer.outer.outer.decPickedDate);
		}

	}
	/**
	 * Dialog holding the two date text fields, supplied by the code that creates this listener.
	 */
	final Dialog dialog;

	/**
	 * The parent and dialog must be set before the listener is built, because the listener reaches
	 * both through this instance.
	 */
	Micro_Inventory_Indent_Vendor_History$6$2$3(Micro_Inventory_Indent_Vendor_History$6$2 parent, Dialog dialog) {
		super();
		this.outer= parent;
		this.dialog=dialog;

		// Built here so the callback can call this instance's populateSetDate.
		dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int Yr, int Month, int day) {

                // Stored as the picker reports them, so month1 keeps the 0-based month.
                outer.outer.outer.year1 = Yr;
                outer.outer.outer.month1 = Month;
                outer.outer.outer.day1 = day;

                // The +1 turns the picker's 0-based month into the 1-based month populateSetDate
                // expects, e.g. the third month arrives as 2 and takes the Mar branch.
                populateSetDate(outer.outer.outer.year1, outer.outer.outer.month1 + 1, outer.outer.outer.day1);
            }
        };
	}
    /**
     * Parent listener; outer.outer.outer is the activity that owns the date fields and the
     * fragment manager.
     */
    final Micro_Inventory_Indent_Vendor_History$6$2 outer;
}
