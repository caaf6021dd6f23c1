/*
 * Handles taps on the first date field of the sales list screen. Each tap opens a date picker that
 * starts at today, and the picked date comes back through the nested listener, which calls
 * populateSetDate. That method writes a numeric form into editText1 and a readable form into
 * editText11, and saves the readable string in a per-month field of the activity. All state lives
 * on the activity reached through saleslist, which the nested listener also reads and writes.
 */
package com.nornetor.ivepos;

import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class Itemwise_Saleslist$1 implements View.OnClickListener
{
/**
 * The owning activity; it supplies the views, the fragment manager for the dialog, and the date
 * fields written here and by the nested listener.
 */
final Itemwise_Saleslist saleslist;
/**
 * Built once in the constructor and reused for every dialog this listener shows.
 */
DatePickerDialog.OnDateSetListener dateSetListener;

 Itemwise_Saleslist$1(final Itemwise_Saleslist saleslist) {
	  this.saleslist = saleslist;
	  
        // Passing this gives the nested listener access to both saleslist and populateSetDate.
        this.dateSetListener = new Itemwise_Saleslist$1$1(this);
    }
    
    @Override
    public void onClick(final View view) {
        // A new Calendar is read on each tap, so the last pick stored in year1, month1 and day1 is
        // not used as the starting date.
        final Calendar instance = Calendar.getInstance();
        // The fields read are YEAR, MONTH and DAY_OF_MONTH, so the picker opens on
        // today with a zero-based month.
        DatePickerDialog.newInstance(this.dateSetListener, instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH)).
        show(this.saleslist.getSupportFragmentManager(), "Datepickerdialog");
    }
    
    // Writes the picked date as "yyyy MM dd" and as "dd Mon yyyy"; days below 10 get a leading zero
    public void populateSetDate(int year1, int month, int day) {
        // Both views are looked up on every call; editText1 receives the numeric form and
        // editText11 the readable one.
        TextView textView =(TextView)this.saleslist.findViewById(R.id.editText1);
    	TextView date=(TextView)this.saleslist.findViewById(R.id.editText11);
         // month must be 1 to 12; any other value matches no block and both views keep their text.
         // Example: month 1, day 5, year Y gives "Y 01 05" and "05 Jan Y".
         if (month==1&&day < 10) {
        	 textView.setText(year1+" "+"01"+" "+"0"+day);
             // Padded and unpadded strings go to separate fields, janDatePadded and janDate, so
             // the one not written keeps whatever an earlier pick left there.
             this.saleslist.janDatePadded="0"+day+" "+"Jan"+" "+year1;
             date.setText(this.saleslist.janDatePadded);
         }else if(month==1){
        	 textView.setText(year1+" "+"01"+" "+day);
        	 this.saleslist.janDate=day+" "+"Jan"+" "+year1;
        	 date.setText(this.saleslist.janDate);
         }
         
         // Each month has its own if rather than one else-if chain, but month holds a single
         // value, so at most one block writes the views.
         if (month==2&&day < 10) {
        	 textView.setText(year1+" "+"02"+" "+"0"+day);
             this.saleslist.febDatePadded="0"+day+" "+"Feb"+" "+year1;
             date.setText(this.saleslist.febDatePadded);
         }else if(month==2){
        	 textView.setText(year1+" "+"02"+" "+day);
        	 this.saleslist.febDate=day+" "+"Feb"+" "+year1;
        	 date.setText(this.saleslist.febDate);
         }
         
         if (month==3&&day < 10) {
        	 textView.setText(year1+" "+"03"+" "+"0"+day);
             this.saleslist.marDatePadded="0"+day+" "+"Mar"+" "+year1;
             date.setText(this.saleslist.marDatePadded);
         }else if(month==3){
        	 textView.setText(year1+" "+"03"+" "+day);
        	 this.saleslist.marDate=day+" "+"Mar"+" "+year1;
        	 date.setText(this.saleslist.marDate);
         }
         
         if (month==4&&day < 10) {
        	 textView.setText(year1+" "+"04"+" "+"0"+day);
             this.saleslist.aprDatePadded="0"+day+" "+"Apr"+" "+year1;
             date.setText(this.saleslist.aprDatePadded);
         }else if(month==4){
        	 textView.setText(year1+" "+"04"+" "+day);
        	 this.saleslist.aprDate=day+" "+"Apr"+" "+year1;
        	 date.setText(this.saleslist.aprDate);
         }
         
         if (month==5&&day < 10) {
        	 textView.setText(year1+" "+"05"+" "+"0"+day);
             this.saleslist.mayDatePadded="0"+day+" "+"May"+" "+year1;
             date.setText(this.saleslist.mayDatePadded);
         }else if(month==5){
        	 textView.setText(year1+" "+"05"+" "+day);
        	 this.saleslist.mayDate=day+" "+"May"+" "+year1;
        	 date.setText(this.saleslist.mayDate);
         }
         
         if (month==6&&day < 10) {
        	 textView.setText(year1+" "+"06"+" "+"0"+day);
             this.saleslist.junDatePadded="0"+day+" "+"Jun"+" "+year1;
             date.setText(this.saleslist.junDatePadded);
         }else if(month==6){
        	 textView.setText(year1+" "+"06"+" "+day);
        	 this.saleslist.junDate=day+" "+"Jun"+" "+year1;
        	 date.setText(this.saleslist.junDate);
         }
         
         if (month==7&&day < 10) {
        	 textView.setText(year1+" "+"07"+" "+"0"+day);
             this.saleslist.julDatePadded="0"+day+" "+"Jul"+" "+year1;
             date.setText(this.saleslist.julDatePadded);
         }else if(month==7){
        	 textView.setText(year1+" "+"07"+" "+day);
        	 this.saleslist.julDate=day+" "+"Jul"+" "+year1;
        	 date.setText(this.saleslist.julDate);
         }
         
         if (month==8&&day < 10) {
        	 textView.setText(year1+" "+"08"+" "+"0"+day);
             this.saleslist.augDatePadded="0"+day+" "+"Aug"+" "+year1;
             date.setText(this.saleslist.augDatePadded);
         }else if(month==8){
        	 textView.setText(year1+" "+"08"+" "+day);
        	 this.saleslist.augDate=day+" "+"Aug"+" "+year1;
        	 date.setText(this.saleslist.augDate);
         }
         
         if (month==9&&day < 10) {
        	 textView.setText(year1+" "+"09"+" "+"0"+day);
             this.saleslist.sepDatePadded="0"+day+" "+"Sep"+" "+year1;
             date.setText(this.saleslist.sepDatePadded);
         }else if(month==9){
        	 textView.setText(year1+" "+"09"+" "+day);
        	 this.saleslist.sepDate=day+" "+"Sep"+" "+year1;
        	 date.setText(this.saleslist.sepDate);
         }
         
         if (month==10&&day < 10) {
        	 textView.setText(year1+" "+"10"+" "+"0"+day);
             this.saleslist.octDatePadded="0"+day+" "+"Oct"+" "+year1;
             date.setText(this.saleslist.octDatePadded);
         }else if(month==10){
        	 textView.setText(year1+" "+"10"+" "+day);
        	 this.saleslist.octDate=day+" "+"Oct"+" "+year1;
        	 date.setText(this.saleslist.octDate);
         }
         
         if (month==11&&day < 10) {
        	 textView.setText(year1+" "+"11"+" "+"0"+day);
             this.saleslist.novDatePadded="0"+day+" "+"Nov"+" "+year1;
             date.setText(this.saleslist.novDatePadded);
         }else if(month==11){
        	 textView.setText(year1+" "+"11"+" "+day);
        	 this.saleslist.novDate=day+" "+"Nov"+" "+year1;
        	 date.setText(this.saleslist.novDate);
         }
         
         if (month==12&&day < 10) {
        	 textView.setText(year1+" "+"12"+" "+"0"+day);
             this.saleslist.decDatePadded="0"+day+" "+"Dec"+" "+year1;
             date.setText(this.saleslist.decDatePadded);
         }else if(month==12){
        	 // Only day and month are padded; the year is concatenated as given, so a year below
        	 // 1000 prints with fewer than four digits.
        	 textView.setText(year1+" "+"12"+" "+day);
        	 this.saleslist.decDate=day+" "+"Dec"+" "+year1;
        	 date.setText(this.saleslist.decDate);
         }
    }
}
