package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

 /**
  * Click handler for a Dialog that opens a material date picker capped at today and fills
  * editText1_dialog and editText11_dialog in that dialog.
  */
 class GenOrderlistActivity$77 implements View.OnClickListener {
			
	        DatePickerDialog.OnDateSetListener dateSetListener;
	        final Dialog dialog;
			

			 GenOrderlistActivity$77(GenOrderlistActivity activity, Dialog dialog) {
				this.activity = activity;
				this.dialog = dialog;
				// Created last so the listener's back reference sees activity and dialog already
				// set.
				dateSetListener = new GenOrderlistActivity$77$1(this);
			}

			@Override
			 public void onClick(View v) {
				
				Calendar selectDate = Calendar.getInstance();
				// The material picker is shown as a fragment, so it needs a FragmentManager
				// instead of a Context.
				DatePickerDialog d = DatePickerDialog.newInstance(dateSetListener,
						selectDate.get(Calendar.YEAR), 
				          selectDate.get(Calendar.MONTH), 
				          selectDate.get(Calendar.DAY_OF_MONTH));
					// Caps selection at the moment of the click, so future dates cannot be chosen.
					d.setMaxDate(Calendar.getInstance());
				// The tag names the fragment inside the activity's FragmentManager.
				d.show(activity.getActivity().getSupportFragmentManager(), "Datepickerdialog");
			}
			 final GenOrderlistActivity activity;
			 // Shows the picked date (1-based month) as "yyyy MM dd" and as "dd Mon yyyy".
			 public void populateSetDate(int year, int month, int day) {
				
		    	// Views come from the passed Dialog, not activity.m6, so that dialog must still
		    	// hold these ids when the date arrives.
		    	TextView tt1 = (TextView) dialog.findViewById(R.id.editText1_dialog);
		    	TextView tt11 = (TextView) dialog.findViewById(R.id.editText11_dialog);
		    	
		    	// For 2024, month 1, day 5 this produces "2024 01 05" and "05 Jan 2024"; day 15
		    	// produces "2024 01 15" and "15 Jan 2024".
		    	if (month==1 && day<10){
		        	tt1.setText((year)+" " +"01" + " " + "0" + day);

		    		// These are the same activity fields the other date handlers write, so
		    		// whichever handler runs last sets their value.
		    		activity.q3 = "0"+day+" "+"Jan"+" "+year;
		    		tt11.setText(activity.q3);	
		    	}
		    	else if (month==1){
		    		tt1.setText((year)+" " +"01" + " " + day);

		    		activity.e3 = day+" "+"Jan"+" "+year;
		    		tt11.setText(activity.e3);
		    	}
		    	
		    	if (month==2 && day<10){
		        	tt1.setText((year)+" " +"02" + " " + "0"+day);

		    		activity.r3 = "0"+day+" "+"Feb"+" "+year;
		    		tt11.setText(activity.r3);	
		    	}
		    	else if (month==2){
		    		tt1.setText((year)+" " +"02" + " " + day);

		    		activity.f3 = day+" "+"Feb"+" "+year;
		    		tt11.setText(activity.f3);
		    	}	
		    	
		    	if (month==3 && day<10){
		        	tt1.setText((year)+" " +"03" + " " + "0"+day);

		    		activity.s3 = "0"+day+" "+"Mar"+" "+year;
		    		tt11.setText(activity.s3);	
		    	}
		    	else if (month==3){
		    		tt1.setText((year)+" " +"03" + " " + day);

		    		activity.g3 = day+" "+"Mar"+" "+year;
		    		tt11.setText(activity.g3);
		    	}
		    	
		    	if (month==4 && day<10){
		        	tt1.setText((year)+" " +"04" + " " + "0"+day);

		    		activity.t3 = "0"+day+" "+"Apr"+" "+year;
		    		tt11.setText(activity.t3);
		    	}
		    	else if (month==4){
		    		tt1.setText((year)+" " +"04" + " " + day);

		    		activity.h3 = day+" "+"Apr"+" "+year;
		    		tt11.setText(activity.h3);
		    	}
		    	
		    	if (month==5 && day<10){
		        	tt1.setText((year)+" " +"05" + " " + "0"+day);

		    		activity.u3 = "0"+day+" "+"May"+" "+year;
		    		tt11.setText(activity.u3);
		    	}
		    	else if (month==5){
		    		tt1.setText((year)+" " +"05" + " " + day);

		    		activity.i3 = day+" "+"May"+" "+year;
		    		tt11.setText(activity.i3);
		    	}
		    	
		    	if (month==6 && day<10){
		        	tt1.setText((year)+" " +"06" + " " + "0"+day);

		    		activity.v3 = "0"+day+" "+"Jun"+" "+year;
		    		tt11.setText(activity.v3);
		    	}
		    	else if (month==6){
		    		tt1.setText((year)+" " +"06" + " " + day);

		    		activity.j3 = day+" "+"Jun"+" "+year;
		    		tt11.setText(activity.j3);
		    	}
		    	
		    	if (month==7 && day<10){
		        	tt1.setText((year)+" " +"07" + " " + "0"+day);

		    		activity.w3 = "0"+day+" "+"Jul"+" "+year;
		    		tt11.setText(activity.w3);
		    	}
		    	else if (month==7){
		    		tt1.setText((year)+" " +"07" + " " + day);

		    		activity.k3 = day+" "+"Jul"+" "+year;
		    		tt11.setText(activity.k3);
		    	}
		    	
		    	if (month==8 && day<10){
		        	tt1.setText((year)+" " +"08" + " " + "0"+day);

		    		activity.x3 = "0"+day+" "+"Aug"+" "+year;
		    		tt11.setText(activity.x3);
		    	}
		    	else if (month==8){
		    		tt1.setText((year)+" " +"08" + " " + day);

		    		activity.l3 = day+" "+"Aug"+" "+year;
		    		tt11.setText(activity.l3);
		    	}
		    	
		    	if (month==9 && day<10){
		        	tt1.setText((year)+" " +"09" + " " + "0"+day);

		    		activity.y3 = "0"+day+" "+"Sep"+" "+year;
		    		tt11.setText(activity.y3);
		    	}
		    	else if (month==9){
		    		tt1.setText((year)+" " +"09" + " " + day);

		    		activity.m3 = day+" "+"Sep"+" "+year;
		    		tt11.setText(activity.m3);
		    	}
		    	
		    	if (month==10 && day<10){
		        	tt1.setText((year)+" " +"10" + " " + "0"+day);

		    		activity.z3 = "0"+day+" "+"Oct"+" "+year;
		    		tt11.setText(activity.z3);
		    	}
		    	else if (month==10){
		    		tt1.setText((year)+" " +"10" + " " + day);

		    		activity.n3 = day+" "+"Oct"+" "+year;
		    		tt11.setText(activity.n3);
		    	}
		    	
		    	if (month==11 && day<10){
		        	tt1.setText((year)+" " +"11" + " " + "0"+day);

		    		activity.A3 = "0"+day+" "+"Nov"+" "+year;
		    		tt11.setText(activity.A3);
		    	}
		    	else if (month==11){
		    		tt1.setText((year)+" " +"11" + " " + day);

		    		activity.o3 = day+" "+"Nov"+" "+year;
		    		tt11.setText(activity.o3);
		    	}
		    	
		    	// A month outside 1 to 12 changes nothing.
		    	if (month==12 && day<10){
		        	tt1.setText((year)+" " +"12" + " " + "0"+day);

		    		activity.B3 = "0"+day+" "+"Dec"+" "+year;
		    		tt11.setText(activity.B3);
		    	}
		    	else if (month==12){
		    		tt1.setText((year)+" " +"12" + " " +day);

		    		activity.p3 = day+" "+"Dec"+" "+year;
		    		tt11.setText(activity.p3);
		    	}
		    	
		   
		    }
}
