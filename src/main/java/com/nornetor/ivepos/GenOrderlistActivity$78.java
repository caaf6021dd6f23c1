/*
 * Fills the second date pair inside a separate Dialog. A click builds a material date picker
 * preset to today, with today as the latest selectable day. It shows the picker through the host's
 * support fragment manager and counts the opening in activity.toDateClickCount. The pick comes
 * back through the constructor-made listener, which stores it in year/month/day. populateSetDate
 * then writes editText2_dialog, editText22_dialog and one of the month string fields that
 * GenOrderlistActivity$2 also writes.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

 class GenOrderlistActivity$78 implements View.OnClickListener {
		/**
		 * Made once in the constructor and passed to each picker, so every pick returns to this
		 * instance.
		 */
		DatePickerDialog.OnDateSetListener dateSetListener;
		/**
		 * Dialog holding the target fields; the lookups in populateSetDate go through it, not
		 * through activity.rootView.
		 */
		final Dialog dialog;

		

		 GenOrderlistActivity$78(GenOrderlistActivity activity, Dialog dialog) {
			this.activity = activity;
			this.dialog = dialog;
			dateSetListener = new GenOrderlistActivity$78$1(this);
		}

		@Override
		 public void onClick(View v) {
			
			 // A new Calendar per click opens the picker on the current day; MONTH is 0-based, as
			 // newInstance takes it.
			 Calendar selectDate = Calendar.getInstance();
			 DatePickerDialog d = DatePickerDialog.newInstance(dateSetListener,
			 selectDate.get(Calendar.YEAR), 
	          selectDate.get(Calendar.MONTH), 
	          selectDate.get(Calendar.DAY_OF_MONTH));
			 // Caps the picker at the current moment, so days after today cannot be picked.
			 d.setMaxDate(Calendar.getInstance());
			 d.show(activity.getActivity().getSupportFragmentManager(), "Datepickerdialog");
			 // Incremented right after show(), before and whatever the user picks, so it counts
			 // openings, not chosen dates.
			 activity.toDateClickCount++;
		}


		/**
		 * Host screen that supplies the fragment manager, toDateClickCount, year/month/day and the
		 * month string fields.
		 */
		final GenOrderlistActivity activity;
		 // Shows the picked date (1-based month) as "yyyy MM dd" and as "dd Mon yyyy".
		 public void populateSetDate(int year, int month, int day) {
			
	    	// findViewById returns null if the dialog lacks these ids, and the setText calls below
	    	// would then throw NullPointerException, so the dialog must still hold this layout
	    	// when a date is set.
	    	TextView tt2 = (TextView) dialog.findViewById(R.id.editText2_dialog);
	    	TextView tt22 = (TextView) dialog.findViewById(R.id.editText22_dialog);
	    	
			// month must be 1 to 12, or no block runs and nothing changes. Example: monthOfYear 0
			// and dayOfMonth 4 in year Y arrive as month 1, day 4, giving "Y 01 04" and
			// janDatePadded "04 Jan Y".
			if (month ==1 && day<10){
	        	tt2.setText((year)+" " +"01" + " 0" + day);
	        	activity.janDatePadded = "0"+day+" "+"Jan"+" "+year;
	    		tt22.setText(activity.janDatePadded);	
	    	}
	    	else if (month ==1){
	    		tt2.setText((year)+" " +"01" + " " + day);
	    		activity.janDate = day+" "+"Jan"+" "+year;
	    		tt22.setText(activity.janDate);	
	    	}
	    	
	    	// Each month is its own if; because month has one value, at most one block runs per
	    	// call, so only one string field changes.
	    	if(month ==2 && day<10){
	        	tt2.setText((year)+" " +"02" + " 0" + day);
	        	activity.febDatePadded = "0"+day+" "+"Feb"+" "+year;
	    		tt22.setText(activity.febDatePadded);	
	    	}
	    	else if (month ==2){
	    		tt2.setText((year)+" " +"02" + " " + day);
	    		activity.febDate = day+" "+"Feb"+" "+year;
	    		tt22.setText(activity.febDate);	
	    	}
	    	
	    	if(month ==3 && day<10){
	        	tt2.setText((year)+" " +"03" + " 0" + day);
	    		activity.marDatePadded = "0"+day+" "+"Mar"+" "+year;
	    		tt22.setText(activity.marDatePadded);	
	    	}
	    	else if (month ==3){
	    		tt2.setText((year)+" " +"03" + " " + day);
	    		activity.marDate = day+" "+"Mar"+" "+year;
	    		tt22.setText(activity.marDate);	
	    	}
	    	
	    	if(month ==4 && day<10){
	        	tt2.setText((year)+" " +"04" + " 0" + day);
	    		activity.aprDatePadded = "0"+day+" "+"Apr"+" "+year;
	    		tt22.setText(activity.aprDatePadded);	
	    	}
	    	else if(month ==4){
	    		tt2.setText((year)+" " +"04" + " " + day);
	    		activity.aprDate = day+" "+"Apr"+" "+year;
	    		tt22.setText(activity.aprDate);	
	    	}
	    	
	    	if(month ==5 && day<10){
	        	tt2.setText((year)+" " +"05" + " 0" + day);
	    		activity.mayDatePadded = "0"+day+" "+"May"+" "+year;
	    		tt22.setText(activity.mayDatePadded);	
	    	}
	    	else if(month ==5){
	    		tt2.setText((year)+" " +"05" + " " + day);
	    		activity.mayDate = day+" "+"May"+" "+year;
	    		tt22.setText(activity.mayDate);	
	    	}
	    	
	    	if(month ==6 && day<10){
	        	tt2.setText((year)+" " +"06" + " 0" + day);
	    		activity.junDatePadded = "0"+day+" "+"Jun"+" "+year;
	    		tt22.setText(activity.junDatePadded);	
	    	}
	    	else if(month ==6){
	    		tt2.setText((year)+" " +"06" + " " + day);
	    		activity.junDate = day+" "+"Jun"+" "+year;
	    		tt22.setText(activity.junDate);	
	    	}
	    	
	    	if(month ==7 && day<10){
	        	tt2.setText((year)+" " +"07" + " 0" + day);
	    		activity.julDatePadded = "0"+day+" "+"Jul"+" "+year;
	    		tt22.setText(activity.julDatePadded);	
	    	}
	    	else if(month ==7){
	    		tt2.setText((year)+" " +"07" + " " + day);
	    		activity.julDate = day+" "+"Jul"+" "+year;
	    		tt22.setText(activity.julDate);	
	    	}
	    	
	    	if(month ==8 && day<10){
	        	tt2.setText((year)+" " +"08" + " 0" + day);
	    		activity.augDatePadded = "0"+day+" "+"Aug"+" "+year;
	    		tt22.setText(activity.augDatePadded);	
	    	}
	    	else if(month ==8){
	    		tt2.setText((year)+" " +"08" + " " + day);
	    		activity.augDate = day+" "+"Aug"+" "+year;
	    		tt22.setText(activity.augDate);	
	    	}
	    	
	    	if(month ==9 && day<10){
	        	tt2.setText((year)+" " +"09" + " 0" + day);
	    		activity.sepDatePadded = "0"+day+" "+"Sep"+" "+year;
	    		tt22.setText(activity.sepDatePadded);	
	    	}
	    	else if(month ==9){
	    		tt2.setText((year)+" " +"09" + " " + day);
	    		activity.sepDate = day+" "+"Sep"+" "+year;
	    		tt22.setText(activity.sepDate);	
	    	}
	    	
	    	if(month ==10 && day<10){
	        	tt2.setText((year)+" " +"10" + " 0" + day);
	    		activity.octDatePadded = "0"+day+" "+"Oct"+" "+year;
	    		tt22.setText(activity.octDatePadded);	
	    	}
	    	else if(month ==10){
	    		tt2.setText((year)+" " +"10" + " " + day);
	    		activity.octDate = day+" "+"Oct"+" "+year;
	    		tt22.setText(activity.octDate);	
	    	}
	    	
	    	if(month ==11 && day<10){
	        	tt2.setText((year)+" " +"11" + " 0" + day);
	    		activity.novDatePadded = "0"+day+" "+"Nov"+" "+year;
	    		tt22.setText(activity.novDatePadded);	
	    	}
	    	else if(month ==11){
	    		tt2.setText((year)+" " +"11" + " " + day);
	    		activity.novDate = day+" "+"Nov"+" "+year;
	    		tt22.setText(activity.novDate);	
	    	}
	    	
	    	if(month ==12 && day<10){
	        	tt2.setText((year)+" " +"12" + " 0" + day);
	    		activity.decDatePadded = "0"+day+" "+"Dec"+" "+year;
	    		tt22.setText(activity.decDatePadded);	
	    	}
	    	else if(month ==12){
	    		tt2.setText((year)+" " +"12" + " " + day);
	    		activity.decDate = day+" "+"Dec"+" "+year;
	    		tt22.setText(activity.decDate);	
	    	}			   
	    	
	    
	    }
}
