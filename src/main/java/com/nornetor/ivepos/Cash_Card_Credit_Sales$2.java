/*
 * Handles clicks on a second date control of the sales screen. Each click opens a date picker
 * preset to the current date and adds one to the screen's toDateClickCount. The OnDateSetListener
 * made in the constructor stores the chosen date in the screen's year, month and day fields and
 * calls populateSetDate. That method writes a numeric form to editText2 and a day, month name and
 * year form to editText22. It also stores the second form in the same per-month fields the first
 * click listener fills, so whichever picker was used last decides their contents.
 */
package com.nornetor.ivepos;

import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class Cash_Card_Credit_Sales$2 implements View.OnClickListener
{
    final Cash_Card_Credit_Sales sales;
    /**
     * Created once in the constructor and reused by every dialog opened here, so each pick calls
     * back into this object's populateSetDate.
     */
    DatePickerDialog.OnDateSetListener dateSetListener;

    Cash_Card_Credit_Sales$2(final Cash_Card_Credit_Sales sales)
    {
        this.sales = sales;
        this.dateSetListener = new Cash_Card_Credit_Sales$2$1(this);
    }

    public void onClick(final View view)
    {
        // A new Calendar on each click presets the dialog to today, not to the date picked before.
        final Calendar instance = Calendar.getInstance();
        // The fields read are YEAR, MONTH (zero-based) and DAY_OF_MONTH.
        final int year = instance.get(Calendar.YEAR);
        final int month = instance.get(Calendar.MONTH);
        // show attaches the dialog as a fragment tagged "Datepickerdialog" through the screen's
        // support fragment manager.
        DatePickerDialog.newInstance(this.dateSetListener, year, month, instance.get(Calendar.DAY_OF_MONTH)).show(this.sales.getSupportFragmentManager(), "Datepickerdialog");
        final Cash_Card_Credit_Sales owner = this.sales;
        // The count goes up as soon as the dialog is shown, whether or not a date is then picked,
        // so it counts clicks and not chosen dates.
        ++owner.toDateClickCount;
    }

    public void populateSetDate(final int n, final int n2, final int i)
    {
        // n is the year, n2 the month from 1 to 12 and i the day. Any other month matches no
        // block, and the call changes nothing.
        final TextView textView = (TextView)this.sales.findViewById(R.id.editText2);
        final TextView textView2 = (TextView)this.sales.findViewById(R.id.editText22);
        // Each block pads a day below 10 with a zero and stores into the month's Padded field;
        // otherwise it stores into the plain field. The text is built by plain concatenation, but
        // it matches what the first click listener writes for the same date.
        if(n2 == 1 )//Jan
        {
            if(i < 10){
                // Month 1 with day 4 gives the year followed by " 01 04" in editText2, and "04 Jan
                // " plus the year in editText22.
                textView.setText(n + " " + "01" + " " + "0" + i);
                this.sales.janDatePadded= "0" + i + " " + "Jan" + " " + n;
                textView2.setText(this.sales.janDatePadded);
            }
            else if(n2 == 1 ){
                // Day 20 skips the zero: the year followed by " 01 20", and "20 Jan " plus the
                // year, kept in janDate.
                textView.setText(n + " " + "01" + " " + i);
                this.sales.janDate = i + " " + "Jan" + " " + n;
                textView2.setText(this.sales.janDate);
            }
        }
        if(n2 == 2 )//Feb
        {
            if(i < 10){
                textView.setText(n + " " + "02" + " " + "0" + i);
                this.sales.febDatePadded= "0" + i + " " + "Feb" + " " + n;
                textView2.setText(this.sales.febDatePadded);
            }
            else if(n2 == 2 ){
                textView.setText(n + " " + "02" + " " + i);
                this.sales.febDate = i + " " + "Feb" + " " + n;
                textView2.setText(this.sales.febDate);
            }
        }
        if(n2 == 3 )//Mar
        {
            if(i < 10){
                textView.setText(n + " " + "03" + " " + "0" + i);
                this.sales.marDatePadded= "0" + i + " " + "Mar" + " " + n;
                textView2.setText(this.sales.marDatePadded);
            }
            else if(n2 == 3 ){
                textView.setText(n + " " + "03" + " " + i);
                this.sales.marDate = i + " " + "Mar" + " " + n;
                textView2.setText(this.sales.marDate);
            }
        }
        if(n2 == 4 )//Apr
        {
            if(i < 10){
                textView.setText(n + " " + "04" + " " + "0" + i);
                this.sales.aprDatePadded= "0" + i + " " + "Apr" + " " + n;
                textView2.setText(this.sales.aprDatePadded);
            }
            else if(n2 == 4 ){
                textView.setText(n + " " + "04" + " " + i);
                this.sales.aprDate = i + " " + "Apr" + " " + n;
                textView2.setText(this.sales.aprDate);
            }
        }
        // Writing mayDatePadded or mayDate here replaces any value the first click listener stored
        // for May.
        if(n2 == 5 )//May
        {
            if(i < 10){
                textView.setText(n + " " + "05" + " " + "0" + i);
                this.sales.mayDatePadded= "0" + i + " " + "May" + " " + n;
                textView2.setText(this.sales.mayDatePadded);
            }
            else if(n2 == 5 ){
                textView.setText(n + " " + "05" + " " + i);
                this.sales.mayDate = i + " " + "May" + " " + n;
                textView2.setText(this.sales.mayDate);
            }
        }
        if(n2 == 6 )//Jun
        {
            if(i < 10){
                textView.setText(n + " " + "06" + " " + "0" + i);
                this.sales.junDatePadded= "0" + i + " " + "Jun" + " " + n;
                textView2.setText(this.sales.junDatePadded);
            }
            else if(n2 == 6 ){
                textView.setText(n + " " + "06" + " " + i);
                this.sales.junDate = i + " " + "Jun" + " " + n;
                textView2.setText(this.sales.junDate);
            }
        }
        if(n2 == 7 )//Jul
        {
            if(i < 10){
                textView.setText(n + " " + "07" + " " + "0" + i);
                this.sales.julDatePadded= "0" + i + " " + "Jul" + " " + n;
                textView2.setText(this.sales.julDatePadded);
            }
            else if(n2 == 7 ){
                textView.setText(n + " " + "07" + " " + i);
                this.sales.julDate = i + " " + "Jul" + " " + n;
                textView2.setText(this.sales.julDate);
            }
        }
        if(n2 == 8 )//Aug
        {
            if(i < 10){
                textView.setText(n + " " + "08" + " " + "0" + i);
                this.sales.augDatePadded= "0" + i + " " + "Aug" + " " + n;
                textView2.setText(this.sales.augDatePadded);
            }
            else if(n2 == 8 ){
                textView.setText(n + " " + "08" + " " + i);
                this.sales.augDate = i + " " + "Aug" + " " + n;
                textView2.setText(this.sales.augDate);
            }
        }
        if(n2 == 9 )//Sep
        {
            if(i < 10){
                textView.setText(n + " " + "09" + " " + "0" + i);
                this.sales.sepDatePadded= "0" + i + " " + "Sep" + " " + n;
                textView2.setText(this.sales.sepDatePadded);
            }
            else if(n2 == 9){
                textView.setText(n + " " + "09" + " " + i);
                this.sales.sepDate = i + " " + "Sep" + " " + n;
                textView2.setText(this.sales.sepDate);
            }
        }
        // Months 10 to 12 already have two-digit codes, so only the day is padded.
        if(n2 == 10 )//Oct
        {
            if(i < 10){
                textView.setText(n + " " + "10" + " " + "0" + i);
                this.sales.octDatePadded= "0" + i + " " + "Oct" + " " + n;
                textView2.setText(this.sales.octDatePadded);
            }
            else if(n2 == 10){
                textView.setText(n + " " + "10" + " " + i);
                this.sales.octDate = i + " " + "Oct" + " " + n;
                textView2.setText(this.sales.octDate);
            }
        }
        if(n2 == 11 )//Nov
        {
            if(i < 10){
                textView.setText(n + " " + "11" + " " + "0" + i);
                this.sales.novDatePadded= "0" + i + " " + "Nov" + " " + n;
                textView2.setText(this.sales.novDatePadded);
            }
            else if(n2 == 11){
                textView.setText(n + " " + "11" + " " + i);
                this.sales.novDate = i + " " + "Nov" + " " + n;
                textView2.setText(this.sales.novDate);
            }
        }
        // The last block; as with the others, it is a separate if, so every month test runs on
        // each call.
        if(n2 == 12 )//Dec
        {
            if(i < 10){
                textView.setText(n + " " + "12" + " " + "0" + i);
                this.sales.decDatePadded= "0" + i + " " + "Dec" + " " + n;
                textView2.setText(this.sales.decDatePadded);
            }
            else if(n2 == 12){
                // Day 31 gives the year plus " 12 31" in editText2, and "31 Dec " plus the year in
                // decDate and editText22.
                textView.setText(n + " " + "12" + " " + i);
                this.sales.decDate = i + " " + "Dec" + " " + n;
                textView2.setText(this.sales.decDate);
            }
        }
    }
}
