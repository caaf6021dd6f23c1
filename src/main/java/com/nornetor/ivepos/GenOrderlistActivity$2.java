/*
 * Handles the second date field. A click opens a platform date picker set to today, and the pick
 * flows through the single listener back into populateSetDate, which writes editText2, editText22
 * and one of the activity's month string fields. It shares year1/month1/day1 and all twenty-four
 * month strings with GenOrderlistActivity$1, so whichever picker was used last decides their
 * values. It also counts how many times its dialog was opened in activity.toDateClickCount.
 */
package com.nornetor.ivepos;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

 /**
  * Click handler that opens a platform date picker preset to today and fills editText2 and
  * editText22 inside activity.rootView with the chosen date.
  */
 class GenOrderlistActivity$2 implements View.OnClickListener {
		
		        
		        /**
		         * Made once in the constructor and used by every dialog this handler shows.
		         */
		        DatePickerDialog.OnDateSetListener dateSetListener;

				/**
				 * Screen that provides the context, rootView and the shared date fields; it is
				 * never reassigned after construction.
				 */
				final GenOrderlistActivity activity;

				 GenOrderlistActivity$2(GenOrderlistActivity activity) {
					this.activity = activity;
					// Passing this lets the listener call back into populateSetDate and reach
					// activity when a date is set.
					dateSetListener = new GenOrderlistActivity$2$1(this);
				}

				@Override
				 public void onClick(View v) {
					
					 // A new Calendar per click means the dialog always opens on the current day;
					 // its MONTH is 0-based, matching what DatePickerDialog takes.
					 Calendar selectDate = Calendar.getInstance();
				        DatePickerDialog d = new DatePickerDialog(activity.getActivity(), 
				          dateSetListener, 
				          selectDate.get(Calendar.YEAR), 
				          selectDate.get(Calendar.MONTH), 
				                selectDate.get(Calendar.DAY_OF_MONTH));
				        // show() does not block; the date comes back later through
				        // dateSetListener.
				        d.show();
				        // activity.toDateClickCount is incremented as soon as the dialog is shown, before and
				        // regardless of whether a date is actually picked.
				        activity.toDateClickCount++;
				}
				// Shows the picked date (1-based month) as "yyyy MM dd" and as "dd Mon yyyy".
				public void populateSetDate(int year, int month, int day) {
					
			    	// These views are resolved in activity.rootView on each call, so that layout must
			    	// contain editText2 and editText22 by the time a date is set.
			    	TextView tt2 = (TextView) activity.rootView.findViewById(R.id.editText2);
			    	TextView tt22 = (TextView) activity.rootView.findViewById(R.id.editText22);
			    	
					// Expects a 1-based month from 1 to 12; 0 or 13 matches nothing and leaves
					// views and fields as they were. Example: monthOfYear 0, dayOfMonth 3 in year
					// Y reaches here as month 1, day 3, so editText2 shows "Y 01 03" and
					// janDatePadded becomes "03 Jan Y".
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
			    	
			    	// Each month has its own if rather than an else-if from the previous month,
			    	// yet a single call enters at most one block because month holds one value.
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
			    	
			    	// Last month case; with a valid month exactly one activity string field
			    	// changes per call, and the rest hold whatever an earlier pick stored.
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
