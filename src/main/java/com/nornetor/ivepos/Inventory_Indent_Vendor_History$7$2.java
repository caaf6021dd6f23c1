/*
 * Opens a date picker when its view is tapped and writes the picked date into the date fields of a
 * dialog given at construction. The picker starts on today and reports back through the callback
 * created in the constructor. That callback stores the date on the activity and calls
 * populateSetDate with a month from 1 to 12. populateSetDate fills editText1 with a spaced year,
 * month and day form and editText11 with a day, month abbreviation and year label. It also keeps
 * that label in one of the activity's per-month fields.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class Inventory_Indent_Vendor_History$7$2 implements View.OnClickListener {

final Inventory_Indent_Vendor_History$7 listener;
	DatePickerDialog.OnDateSetListener ondate;
	final Dialog dialog;
    
	Inventory_Indent_Vendor_History$7$2(Inventory_Indent_Vendor_History$7 param,
										Dialog param2) {

		this.listener = param;
		this.dialog = param2;
	// Built once in the constructor, so every picker opened by this listener reports to the same
	// callback.
	ondate=new Inventory_Indent_Vendor_History$7$2$1(this);
	}


	@Override
	public void onClick(View arg0) {
        
		Calendar now = Calendar.getInstance();
		 // Calendar.MONTH is zero-based, the same convention the picker uses, so the current month
		 // is passed as is.
		 DatePickerDialog dpd = DatePickerDialog.newInstance(ondate,now.get(Calendar.YEAR),now.get(Calendar.MONTH),now.get(Calendar.DAY_OF_MONTH));
		
	       // The picker is a fragment, so it is shown through the activity's support fragment
	       // manager under a fixed tag.
	       dpd.show(listener.history.getSupportFragmentManager(), "Datepickerdialog");
	       
		}
		
	/**
	 * Expects month from 1 to 12, since the callback adds one to the picker's month before
	 * calling. Any other month leaves both fields unchanged.
	 */
	public void populateSetDate(int year, int month, int day) {
		final TextView datee = (TextView) dialog.findViewById(R.id.editText1);
      final TextView datee2 = (TextView) dialog.findViewById(R.id.editText11);
      // Each month has an if and else-if pair on day below 10. The conditions on month exclude
      // each other, so at most one branch writes. Days below 10 gain a leading zero: day 5 of
      // month 1 gives the year followed by " 01 05", and the label "05 Jan" followed by the year.
      if (month == 1 && day < 10) {
          datee.setText(year + " " + "01" + " " + "0" + day);
          // Padded labels go to the Padded field and others to the plain field, so each call
          // updates only one of the two fields for that month.
          listener.history.janDatePadded = "0" + day + " " + "Jan" + " " + year;
          datee2.setText(listener.history.janDatePadded);
      }

      else if (month == 1 ) {
          // Days from 10 up are used as they are: day 17 gives the year followed by " 01 17", and
          // the label "17 Jan" followed by the year.
          datee.setText(year + " " + "01" + " " + day);
          listener.history.janDate = day + " " + "Jan" + " " + year;
          datee2.setText(listener.history.janDate.toString());
      }

      if (month == 2 && day < 10) {
          datee.setText(year + " " + "02" + " " + "0" + day);
          listener.history.febDatePadded = "0" + day + " " + "Feb" + " " + year;
          datee2.setText(listener.history.febDatePadded);
      }

      else if (month == 2) {
          datee.setText(year + " " + "02" + " " + day);
          listener.history.febDate = day + " " + "Feb" + " " + year;
          datee2.setText(listener.history.febDate.toString());
      }

      if (month == 3 && day < 10) {
          datee.setText(year + " " + "03" + " " + "0" + day);
          listener.history.marDatePadded = "0" + day + " " + "Mar" + " " + year;
          datee2.setText(listener.history.marDatePadded);
      }

      else if (month == 3) {
          datee.setText(year + " " + "03" + " " + day);
          listener.history.marDate = day + " " + "Mar" + " " + year;
          datee2.setText(listener.history.marDate.toString());
      }


      if (month == 4 && day < 10) {
          datee.setText(year + " " + "04" + " " + "0" + day);
          listener.history.aprDatePadded = "0" + day + " " + "Apr" + " " + year;
          datee2.setText(listener.history.aprDatePadded);
      }

      else if (month == 4) {
          datee.setText(year + " " + "04" + " " + day);
          listener.history.aprDate = day + " " + "Apr" + " " + year;
          datee2.setText(listener.history.aprDate.toString());
      }

      if (month == 5 && day < 10) {
          datee.setText(year + " " + "05" + " " + "0" + day);
          listener.history.mayDatePadded = "0" + day + " " + "May" + " " + year;
          datee2.setText(listener.history.mayDatePadded);
      }

      else if (month == 5) {
          datee.setText(year + " " + "05" + " " + day);
          listener.history.mayDate = day + " " + "May" + " " + year;
          datee2.setText(listener.history.mayDate.toString());
      }

      if (month == 6 && day < 10) {
          datee.setText(year + " " + "06" + " " + "0" + day);
          listener.history.junDatePadded = "0" + day + " " + "Jun" + " " + year;
          datee2.setText(listener.history.junDatePadded);
      }

      else if (month == 6) {
          datee.setText(year + " " + "06" + " " + day);
          listener.history.junDate = day + " " + "Jun" + " " + year;
          datee2.setText(listener.history.junDate.toString());
      }
      
      if (month == 7 && day < 10) {
          datee.setText(year + " " + "07" + " " + "0" + day);
          listener.history.julDatePadded = "0" + day + " " + "Jul" + " " + year;
          datee2.setText(listener.history.julDatePadded);
      }

      else if (month == 7) {
          datee.setText(year + " " + "07" + " " + day);
          listener.history.julDate = day + " " + "Jul" + " " + year;
          datee2.setText(listener.history.julDate.toString());
      }

      if (month == 8 && day < 10) {
          datee.setText(year + " " + "08" + " " + "0" + day);
          listener.history.augDatePadded = "0" + day + " " + "Aug" + " " + year;
          datee2.setText(listener.history.augDatePadded);
      }

      else if (month == 8) {
          datee.setText(year + " " + "08" + " " + day);
          listener.history.augDate = day + " " + "Aug" + " " + year;
          datee2.setText(listener.history.augDate.toString());
      }
      
      if (month == 9 && day < 10) {
          datee.setText(year + " " + "09" + " " + "0" + day);
          listener.history.sepDatePadded = "0" + day + " " + "Sep" + " " + year;
          datee2.setText(listener.history.sepDatePadded);
      }

      else if (month == 9) {
          datee.setText(year + " " + "09" + " " + day);
          listener.history.sepDate = day + " " + "Sep" + " " + year;
          datee2.setText(listener.history.sepDate.toString());
      }

      // Month numbers are written as two-digit literals, so the month part of the hidden form is
      // always two characters wide.
      if (month == 10 && day < 10) {
          datee.setText(year + " " + "10" + " " + "0" + day);
          listener.history.octDatePadded = "0" + day + " " + "Oct" + " " + year;
          datee2.setText(listener.history.octDatePadded);
      }

      else if (month == 10) {
          datee.setText(year + " " + "10" + " " + day);
          listener.history.octDate = day + " " + "Oct" + " " + year;
          datee2.setText(listener.history.octDate.toString());
      }

      if (month == 11 && day < 10) {
          datee.setText(year + " " + "11" + " " + "0" + day);
          listener.history.novDatePadded = "0" + day + " " + "Nov" + " " + year;
          datee2.setText(listener.history.novDatePadded);
      }

      else if (month == 11) {
          datee.setText(year + " " + "11" + " " + day);
          listener.history.novDate = day + " " + "Nov" + " " + year;
          datee2.setText(listener.history.novDate.toString());
      }

      // Day 9 of month 12 gives the year followed by " 12 09", and the label "09 Dec" followed by
      // the year, stored in decDatePadded.
      if (month == 12 && day < 10) {
          datee.setText(year + " " + "12" + " " + "0" + day);
          listener.history.decDatePadded = "0" + day + " " + "Dec" + " " + year;
          datee2.setText(listener.history.decDatePadded);
      }

      else if (month == 12) {
          // The plain December label is stored in decDate and stays there until a later December
          // pick of day 10 or more replaces it.
          datee.setText(year + " " + "12" + " " + day);
          listener.history.decDate = day + " " + "Dec" + " " + year;
          datee2.setText(listener.history.decDate.toString());
      }

	}

		
	}
