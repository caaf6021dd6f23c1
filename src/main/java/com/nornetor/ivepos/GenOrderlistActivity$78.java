package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

 /**
  * Click handler for a Dialog that opens a material date picker capped at today and fills
  * editText2_dialog and editText22_dialog in that dialog.
  */
 class GenOrderlistActivity$78 implements View.OnClickListener {
		DatePickerDialog.OnDateSetListener dateSetListener;
		final Dialog dialog;

		

		 GenOrderlistActivity$78(GenOrderlistActivity activity, Dialog dialog) {
			this.activity = activity;
			this.dialog = dialog;
			// Built after both final fields are set because the listener reaches them through this
			// handler.
			dateSetListener = new GenOrderlistActivity$78$1(this);
		}

		@Override
		 public void onClick(View v) {
			
			 Calendar selectDate = Calendar.getInstance();
			 DatePickerDialog d = DatePickerDialog.newInstance(dateSetListener,
			 selectDate.get(Calendar.YEAR), 
	          selectDate.get(Calendar.MONTH), 
	          selectDate.get(Calendar.DAY_OF_MONTH));
			 // Limits the picker to dates no later than the click.
			 d.setMaxDate(Calendar.getInstance());
			 d.show(activity.getActivity().getSupportFragmentManager(), "Datepickerdialog");
			 // The counter rises when the picker is shown, even if the user cancels it.
			 activity.C3++;
		}


		final GenOrderlistActivity activity;
		 // Shows the picked date (1-based month) as "yyyy MM dd" and as "dd Mon yyyy".
		 public void populateSetDate(int year, int month, int day) {
			
	    	// Both views are looked up in the given Dialog, which must still contain them when a
	    	// date is set.
	    	TextView tt2 = (TextView) dialog.findViewById(R.id.editText2_dialog);
	    	TextView tt22 = (TextView) dialog.findViewById(R.id.editText22_dialog);
	    	
			// Padding comes from the " 0" separator: 2024, August 3 gives "2024 08 03" and "03 Aug
			// 2024".
			if (month ==1 && day<10){
	        	tt2.setText((year)+" " +"01" + " 0" + day);
	        	activity.q3 = "0"+day+" "+"Jan"+" "+year;
	    		tt22.setText(activity.q3);	
	    	}
	    	else if (month ==1){
	    		// Two-digit days go unpadded: 2024, January 28 gives "2024 01 28" and "28 Jan
	    		// 2024".
	    		tt2.setText((year)+" " +"01" + " " + day);
	    		activity.e3 = day+" "+"Jan"+" "+year;
	    		tt22.setText(activity.e3);	
	    	}
	    	
	    	if(month ==2 && day<10){
	        	tt2.setText((year)+" " +"02" + " 0" + day);
	        	activity.r3 = "0"+day+" "+"Feb"+" "+year;
	    		tt22.setText(activity.r3);	
	    	}
	    	else if (month ==2){
	    		tt2.setText((year)+" " +"02" + " " + day);
	    		activity.f3 = day+" "+"Feb"+" "+year;
	    		tt22.setText(activity.f3);	
	    	}
	    	
	    	if(month ==3 && day<10){
	        	tt2.setText((year)+" " +"03" + " 0" + day);
	    		activity.s3 = "0"+day+" "+"Mar"+" "+year;
	    		tt22.setText(activity.s3);	
	    	}
	    	else if (month ==3){
	    		tt2.setText((year)+" " +"03" + " " + day);
	    		activity.g3 = day+" "+"Mar"+" "+year;
	    		tt22.setText(activity.g3);	
	    	}
	    	
	    	if(month ==4 && day<10){
	        	tt2.setText((year)+" " +"04" + " 0" + day);
	    		activity.t3 = "0"+day+" "+"Apr"+" "+year;
	    		tt22.setText(activity.t3);	
	    	}
	    	else if(month ==4){
	    		tt2.setText((year)+" " +"04" + " " + day);
	    		activity.h3 = day+" "+"Apr"+" "+year;
	    		tt22.setText(activity.h3);	
	    	}
	    	
	    	if(month ==5 && day<10){
	        	tt2.setText((year)+" " +"05" + " 0" + day);
	    		activity.u3 = "0"+day+" "+"May"+" "+year;
	    		tt22.setText(activity.u3);	
	    	}
	    	else if(month ==5){
	    		tt2.setText((year)+" " +"05" + " " + day);
	    		activity.i3 = day+" "+"May"+" "+year;
	    		tt22.setText(activity.i3);	
	    	}
	    	
	    	if(month ==6 && day<10){
	        	tt2.setText((year)+" " +"06" + " 0" + day);
	    		activity.v3 = "0"+day+" "+"Jun"+" "+year;
	    		tt22.setText(activity.v3);	
	    	}
	    	else if(month ==6){
	    		tt2.setText((year)+" " +"06" + " " + day);
	    		activity.j3 = day+" "+"Jun"+" "+year;
	    		tt22.setText(activity.j3);	
	    	}
	    	
	    	if(month ==7 && day<10){
	        	tt2.setText((year)+" " +"07" + " 0" + day);
	    		activity.w3 = "0"+day+" "+"Jul"+" "+year;
	    		tt22.setText(activity.w3);	
	    	}
	    	else if(month ==7){
	    		tt2.setText((year)+" " +"07" + " " + day);
	    		activity.k3 = day+" "+"Jul"+" "+year;
	    		tt22.setText(activity.k3);	
	    	}
	    	
	    	if(month ==8 && day<10){
	        	tt2.setText((year)+" " +"08" + " 0" + day);
	    		activity.x3 = "0"+day+" "+"Aug"+" "+year;
	    		tt22.setText(activity.x3);	
	    	}
	    	else if(month ==8){
	    		tt2.setText((year)+" " +"08" + " " + day);
	    		activity.l3 = day+" "+"Aug"+" "+year;
	    		tt22.setText(activity.l3);	
	    	}
	    	
	    	if(month ==9 && day<10){
	        	tt2.setText((year)+" " +"09" + " 0" + day);
	    		activity.y3 = "0"+day+" "+"Sep"+" "+year;
	    		tt22.setText(activity.y3);	
	    	}
	    	else if(month ==9){
	    		tt2.setText((year)+" " +"09" + " " + day);
	    		activity.m3 = day+" "+"Sep"+" "+year;
	    		tt22.setText(activity.m3);	
	    	}
	    	
	    	if(month ==10 && day<10){
	        	tt2.setText((year)+" " +"10" + " 0" + day);
	    		activity.z3 = "0"+day+" "+"Oct"+" "+year;
	    		tt22.setText(activity.z3);	
	    	}
	    	else if(month ==10){
	    		tt2.setText((year)+" " +"10" + " " + day);
	    		activity.n3 = day+" "+"Oct"+" "+year;
	    		tt22.setText(activity.n3);	
	    	}
	    	
	    	if(month ==11 && day<10){
	        	tt2.setText((year)+" " +"11" + " 0" + day);
	    		activity.A3 = "0"+day+" "+"Nov"+" "+year;
	    		tt22.setText(activity.A3);	
	    	}
	    	else if(month ==11){
	    		tt2.setText((year)+" " +"11" + " " + day);
	    		activity.o3 = day+" "+"Nov"+" "+year;
	    		tt22.setText(activity.o3);	
	    	}
	    	
	    	// Any month outside 1 to 12 falls through every branch without any update.
	    	if(month ==12 && day<10){
	        	tt2.setText((year)+" " +"12" + " 0" + day);
	    		activity.B3 = "0"+day+" "+"Dec"+" "+year;
	    		tt22.setText(activity.B3);	
	    	}
	    	else if(month ==12){
	    		tt2.setText((year)+" " +"12" + " " + day);
	    		activity.p3 = day+" "+"Dec"+" "+year;
	    		tt22.setText(activity.p3);	
	    	}			   
	    	
	    
	    }
}
