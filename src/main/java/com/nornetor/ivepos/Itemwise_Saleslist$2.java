/*
 * Handles taps on the second date field of the sales list screen. Each tap opens a date picker
 * that starts at today and adds one to the activity's secondDatePickerClickCount. The picked date
 * returns through the nested listener, which calls populateSetDate. That method writes a numeric
 * form into editText2 and a readable form into editText22, and stores the readable string in the
 * same per-month activity fields the first date field's listener uses.
 */
package com.nornetor.ivepos;

import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class Itemwise_Saleslist$2 implements View.OnClickListener
{
/**
 * The owning activity; it supplies the views, the fragment manager, and the fields shared with the
 * first date field's listener.
 */
final Itemwise_Saleslist saleslist;
/**
 * Built once in the constructor and reused for every dialog shown.
 */
DatePickerDialog.OnDateSetListener dateSetListener;

 Itemwise_Saleslist$2(final Itemwise_Saleslist saleslist) {
	  this.saleslist = saleslist;
	  
      // Passing this lets the nested listener reach saleslist and populateSetDate.
      this.dateSetListener = new Itemwise_Saleslist$2$1(this);
  }
    
    @Override
    public void onClick(final View view) {
        // A new Calendar is read on each tap, so the earlier pick in year, month and day is not
        // the starting date.
        final Calendar instance = Calendar.getInstance();
        // The fields read are YEAR, MONTH and DAY_OF_MONTH, so the picker opens on
        // today with a zero-based month.
        DatePickerDialog.newInstance(this.dateSetListener, instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH)).
        show(this.saleslist.getSupportFragmentManager(), "Datepickerdialog");
        // Counts taps rather than picks: it rises as soon as the dialog is shown, even if the
        // dialog is then dismissed without choosing a date.
        saleslist.secondDatePickerClickCount++;
    }
    
    // Writes the picked date as "yyyy MM dd" and as "dd Mon yyyy"; days below 10 get a leading zero
    public void populateSetDate(int year,int month, int day) {
        // This pair, editText2 and editText22, is distinct from the editText1 and editText11 pair
        // the first listener fills.
        TextView textView =(TextView)saleslist.findViewById(R.id.editText2);
    	TextView date=(TextView)saleslist.findViewById(R.id.editText22);
         // month must be 1 to 12, or nothing is written. Example: month 1, day 7, year Y gives "Y
         // 01 07" and "07 Jan Y".
         if (month==1&&day < 10) {
        	 textView.setText(year+" "+"01"+" "+"0"+day);
             // janDatePadded is also written by the first listener, so when both dates fall in the
             // same month and padding case, the later pick replaces the earlier string.
             saleslist.janDatePadded="0"+day+" "+"Jan"+" "+year;
             date.setText(saleslist.janDatePadded);
         }else if(month==1){
        	 textView.setText(year+" "+"01"+" "+day);
        	 saleslist.janDate=day+" "+"Jan"+" "+year;
        	 date.setText(saleslist.janDate);
         }
         
         // At most one month block runs, since the blocks test distinct values of month.
         if (month==2&&day < 10) {
        	 textView.setText(year+" "+"02"+" "+"0"+day);
             saleslist.febDatePadded="0"+day+" "+"Feb"+" "+year;
             date.setText(saleslist.febDatePadded);
         }else if(month==2){
        	 textView.setText(year+" "+"02"+" "+day);
        	 saleslist.febDate=day+" "+"Feb"+" "+year;
        	 date.setText(saleslist.febDate);
         }
         
         if (month==3&&day < 10) {
        	 textView.setText(year+" "+"03"+" "+"0"+day);
             saleslist.marDatePadded="0"+day+" "+"Mar"+" "+year;
             date.setText(saleslist.marDatePadded);
         }else if(month==3){
        	 textView.setText(year+" "+"03"+" "+day);
        	 saleslist.marDate=day+" "+"Mar"+" "+year;
        	 date.setText(saleslist.marDate);
         }
         
         if (month==4&&day < 10) {
        	 textView.setText(year+" "+"04"+" "+"0"+day);
             saleslist.aprDatePadded="0"+day+" "+"Apr"+" "+year;
             date.setText(saleslist.aprDatePadded);
         }else if(month==4){
        	 textView.setText(year+" "+"04"+" "+day);
        	 saleslist.aprDate=day+" "+"Apr"+" "+year;
        	 date.setText(saleslist.aprDate);
         }
         
         if (month==5&&day < 10) {
        	 textView.setText(year+" "+"05"+" "+"0"+day);
             saleslist.mayDatePadded="0"+day+" "+"May"+" "+year;
             date.setText(saleslist.mayDatePadded);
         }else if(month==5){
        	 textView.setText(year+" "+"05"+" "+day);
        	 saleslist.mayDate=day+" "+"May"+" "+year;
        	 date.setText(saleslist.mayDate);
         }
         
         if (month==6&&day < 10) {
        	 textView.setText(year+" "+"06"+" "+"0"+day);
             saleslist.junDatePadded="0"+day+" "+"Jun"+" "+year;
             date.setText(saleslist.junDatePadded);
         }else if(month==6){
        	 textView.setText(year+" "+"06"+" "+day);
        	 saleslist.junDate=day+" "+"Jun"+" "+year;
        	 date.setText(saleslist.junDate);
         }
         
         if (month==7&&day < 10) {
        	 textView.setText(year+" "+"07"+" "+"0"+day);
             saleslist.julDatePadded="0"+day+" "+"Jul"+" "+year;
             date.setText(saleslist.julDatePadded);
         }else if(month==7){
        	 textView.setText(year+" "+"07"+" "+day);
        	 saleslist.julDate=day+" "+"Jul"+" "+year;
        	 date.setText(saleslist.julDate);
         }
         
         if (month==8&&day < 10) {
        	 textView.setText(year+" "+"08"+" "+"0"+day);
             saleslist.augDatePadded="0"+day+" "+"Aug"+" "+year;
             date.setText(saleslist.augDatePadded);
         }else if(month==8){
        	 textView.setText(year+" "+"08"+" "+day);
        	 saleslist.augDate=day+" "+"Aug"+" "+year;
        	 date.setText(saleslist.augDate);
         }
         
         if (month==9&&day < 10) {
        	 textView.setText(year+" "+"09"+" "+"0"+day);
             saleslist.sepDatePadded="0"+day+" "+"Sep"+" "+year;
             date.setText(saleslist.sepDatePadded);
         }else if(month==9){
        	 textView.setText(year+" "+"09"+" "+day);
        	 saleslist.sepDate=day+" "+"Sep"+" "+year;
        	 date.setText(saleslist.sepDate);
         }
         
         if (month==10&&day < 10) {
        	 textView.setText(year+" "+"10"+" "+"0"+day);
             saleslist.octDatePadded="0"+day+" "+"Oct"+" "+year;
             date.setText(saleslist.octDatePadded);
         }else if(month==10){
        	 textView.setText(year+" "+"10"+" "+day);
        	 saleslist.octDate=day+" "+"Oct"+" "+year;
        	 date.setText(saleslist.octDate);
         }
         
         if (month==11&&day < 10) {
        	 textView.setText(year+" "+"11"+" "+"0"+day);
             saleslist.novDatePadded="0"+day+" "+"Nov"+" "+year;
             date.setText(saleslist.novDatePadded);
         }else if(month==11){
        	 textView.setText(year+" "+"11"+" "+day);
        	 saleslist.novDate=day+" "+"Nov"+" "+year;
        	 date.setText(saleslist.novDate);
         }
         
         if (month==12&&day < 10) {
        	 textView.setText(year+" "+"12"+" "+"0"+day);
             saleslist.decDatePadded="0"+day+" "+"Dec"+" "+year;
             date.setText(saleslist.decDatePadded);
         }else if(month==12){
        	 textView.setText(year+" "+"12"+" "+day);
        	 // Only day and month are padded; the year is concatenated as given.
        	 saleslist.decDate=day+" "+"Dec"+" "+year;
        	 date.setText(saleslist.decDate);
         }
    }
}
