/*
 * Lets the user pick a date and writes it back into two text fields and into the activity's
 * per-month string fields. Each click builds a new platform DatePickerDialog wired to the single
 * listener made in the constructor. That listener saves the raw pick in activity.year1/month1/day1
 * and calls populateSetDate with a 1-based month. populateSetDate runs twelve month checks, of
 * which at most one matches, and both writes the views and stores the long form in the matching
 * activity field. The activity is shared state: its rootView must be laid out before a pick
 * arrives, and its date strings are also written by the other picker handlers.
 */
package com.nornetor.ivepos;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

 /**
  * Click handler that opens a platform date picker preset to today and fills editText1 and
  * editText11 inside activity.rootView with the chosen date.
  */
 class GenOrderlistActivity$1 implements View.OnClickListener {
	        
	        /**
	         * Built once in the constructor and reused by every dialog this handler opens, so each
	         * pick flows back through populateSetDate of this same instance.
	         */
	        DatePickerDialog.OnDateSetListener dateSetListener;

			

			 GenOrderlistActivity$1(GenOrderlistActivity activity) {
				this.activity = activity;
				// Passing this lets the listener reach activity and populateSetDate when a date is
				// set.
				dateSetListener = new GenOrderlistActivity$1$1(this);
			}

			@Override
			 public void onClick(View v) {
				
				 // A fresh Calendar on each click presets the dialog to the current day;
				 // Calendar.MONTH is 0-based, which is the form DatePickerDialog expects.
				 Calendar selectDate = Calendar.getInstance();
			        DatePickerDialog d =  new DatePickerDialog(activity.getActivity(), 
			          dateSetListener, 
			          selectDate.get(Calendar.YEAR), 
			          selectDate.get(Calendar.MONTH), 
			                selectDate.get(Calendar.DAY_OF_MONTH));
			        // show() returns at once; the chosen date arrives later through
			        // dateSetListener.
			        d.show();
			}
			/**
			 * Owning screen: supplies getActivity() for the dialog, rootView for the lookups, and
			 * the year1/month1/day1 and month string fields written here and by the listener.
			 */
			final GenOrderlistActivity activity;
			 // Shows the picked date (1-based month) as "yyyy MM dd" and as "dd Mon yyyy".
			 public void populateSetDate(int year, int month, int day) {
				
		    	// Both views are looked up in activity.rootView on every call, so rootView must already hold a
		    	// layout containing these ids when a date is set.
		    	TextView tt1 = (TextView) activity.rootView.findViewById(R.id.editText1);
		    	TextView tt11 = (TextView) activity.rootView.findViewById(R.id.editText11);
		    	
		    	// month must be 1 to 12; any other value matches no branch and leaves both views
		    	// and all string fields unchanged. Example: a pick with monthOfYear 0 and
		    	// dayOfMonth 7 in year Y arrives here as month 1, day 7, giving "Y 01 07" and
		    	// janDatePadded "07 Jan Y".
		    	if (month==1 && day<10){
		        	tt1.setText((year)+" " +"01" + " " + "0" + day);

		    		activity.janDatePadded = "0"+day+" "+"Jan"+" "+year;
		    		tt11.setText(activity.janDatePadded);	
		    	}
		    	else if (month==1){
		    		tt1.setText((year)+" " +"01" + " " + day);

		    		activity.janDate = day+" "+"Jan"+" "+year;
		    		tt11.setText(activity.janDate);
		    	}
		    	
		    	// The month checks are separate if statements rather than one chain, but because
		    	// month holds a single value only one block runs per call.
		    	if (month==2 && day<10){
		        	tt1.setText((year)+" " +"02" + " " + "0"+day);

		    		activity.febDatePadded = "0"+day+" "+"Feb"+" "+year;
		    		tt11.setText(activity.febDatePadded);	
		    	}
		    	else if (month==2){
		    		tt1.setText((year)+" " +"02" + " " + day);

		    		activity.febDate = day+" "+"Feb"+" "+year;
		    		tt11.setText(activity.febDate);
		    	}	
		    	
		    	if (month==3 && day<10){
		        	tt1.setText((year)+" " +"03" + " " + "0"+day);

		    		activity.marDatePadded = "0"+day+" "+"Mar"+" "+year;
		    		tt11.setText(activity.marDatePadded);	
		    	}
		    	else if (month==3){
		    		tt1.setText((year)+" " +"03" + " " + day);

		    		activity.marDate = day+" "+"Mar"+" "+year;
		    		tt11.setText(activity.marDate);
		    	}
		    	
		    	if (month==4 && day<10){
		        	tt1.setText((year)+" " +"04" + " " + "0"+day);

		    		activity.aprDatePadded = "0"+day+" "+"Apr"+" "+year;
		    		tt11.setText(activity.aprDatePadded);
		    	}
		    	else if (month==4){
		    		tt1.setText((year)+" " +"04" + " " + day);

		    		activity.aprDate = day+" "+"Apr"+" "+year;
		    		tt11.setText(activity.aprDate);
		    	}
		    	
		    	if (month==5 && day<10){
		        	tt1.setText((year)+" " +"05" + " " + "0"+day);

		    		activity.mayDatePadded = "0"+day+" "+"May"+" "+year;
		    		tt11.setText(activity.mayDatePadded);
		    	}
		    	else if (month==5){
		    		tt1.setText((year)+" " +"05" + " " + day);

		    		activity.mayDate = day+" "+"May"+" "+year;
		    		tt11.setText(activity.mayDate);
		    	}
		    	
		    	if (month==6 && day<10){
		        	tt1.setText((year)+" " +"06" + " " + "0"+day);

		    		activity.junDatePadded = "0"+day+" "+"Jun"+" "+year;
		    		tt11.setText(activity.junDatePadded);
		    	}
		    	else if (month==6){
		    		tt1.setText((year)+" " +"06" + " " + day);

		    		activity.junDate = day+" "+"Jun"+" "+year;
		    		tt11.setText(activity.junDate);
		    	}
		    	
		    	if (month==7 && day<10){
		        	tt1.setText((year)+" " +"07" + " " + "0"+day);

		    		activity.julDatePadded = "0"+day+" "+"Jul"+" "+year;
		    		tt11.setText(activity.julDatePadded);
		    	}
		    	else if (month==7){
		    		tt1.setText((year)+" " +"07" + " " + day);

		    		activity.julDate = day+" "+"Jul"+" "+year;
		    		tt11.setText(activity.julDate);
		    	}
		    	
		    	if (month==8 && day<10){
		        	tt1.setText((year)+" " +"08" + " " + "0"+day);

		    		activity.augDatePadded = "0"+day+" "+"Aug"+" "+year;
		    		tt11.setText(activity.augDatePadded);
		    	}
		    	else if (month==8){
		    		tt1.setText((year)+" " +"08" + " " + day);

		    		activity.augDate = day+" "+"Aug"+" "+year;
		    		tt11.setText(activity.augDate);
		    	}
		    	
		    	if (month==9 && day<10){
		        	tt1.setText((year)+" " +"09" + " " + "0"+day);

		    		activity.sepDatePadded = "0"+day+" "+"Sep"+" "+year;
		    		tt11.setText(activity.sepDatePadded);
		    	}
		    	else if (month==9){
		    		tt1.setText((year)+" " +"09" + " " + day);

		    		activity.sepDate = day+" "+"Sep"+" "+year;
		    		tt11.setText(activity.sepDate);
		    	}
		    	
		    	if (month==10 && day<10){
		        	tt1.setText((year)+" " +"10" + " " + "0"+day);

		    		activity.octDatePadded = "0"+day+" "+"Oct"+" "+year;
		    		tt11.setText(activity.octDatePadded);
		    	}
		    	else if (month==10){
		    		tt1.setText((year)+" " +"10" + " " + day);

		    		activity.octDate = day+" "+"Oct"+" "+year;
		    		tt11.setText(activity.octDate);
		    	}
		    	
		    	if (month==11 && day<10){
		        	tt1.setText((year)+" " +"11" + " " + "0"+day);

		    		activity.novDatePadded = "0"+day+" "+"Nov"+" "+year;
		    		tt11.setText(activity.novDatePadded);
		    	}
		    	else if (month==11){
		    		tt1.setText((year)+" " +"11" + " " + day);

		    		activity.novDate = day+" "+"Nov"+" "+year;
		    		tt11.setText(activity.novDate);
		    	}
		    	
		    	// December is the last case, so a call with a valid month changes exactly one
		    	// activity string field and the other twenty-three keep earlier values.
		    	if (month==12 && day<10){
		        	tt1.setText((year)+" " +"12" + " " + "0"+day);

		    		activity.decDatePadded = "0"+day+" "+"Dec"+" "+year;
		    		tt11.setText(activity.decDatePadded);
		    	}
		    	else if (month==12){
		    		tt1.setText((year)+" " +"12" + " " +day);

		    		activity.decDate = day+" "+"Dec"+" "+year;
		    		tt11.setText(activity.decDate);
		    	}
		    	
		   
		    }
         
   }
