/*
 * Handles clicks on the second date control of the sales screen by opening a date picker and
 * counting each click. A single listener, made in the constructor, receives the picked date, saves
 * it on the screen and calls populateSetDate with a one-based month. populateSetDate fills a
 * numeric "yyyy MM dd" view and a "dd Mon yyyy" view, both different from the first handler's
 * views. Like the first handler, it stores the display string in the screen's month-named fields,
 * so whichever handler sets a date in a given month last decides that field's value.
 */
package com.nornetor.ivepos.paytm;

import android.view.View;
import android.widget.TextView;

import com.nornetor.ivepos.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class Cash_Card_Credit_Sales2$2 implements View.OnClickListener
{
    /**
     * Screen that owns the views, the fragment manager, the click counter and the month-named
     * fields used below.
     */
    final Cash_Card_Credit_Sales2 sales;
    DatePickerDialog.OnDateSetListener dateSetListener;
    
    Cash_Card_Credit_Sales2$2(final Cash_Card_Credit_Sales2 sales2) {
        super();
        sales = sales2;
        // Built once, so every dialog this handler opens reports to the same listener and ends in
        // populateSetDate of this instance.
        dateSetListener = new Cash_Card_Credit_Sales2$2$1(this);
    }
    
    @Override
    public void onClick(final View view) {

        // Today's date seeds the dialog; Calendar.MONTH is already zero-based, which matches what
        // the picker takes.
        Calendar calendar = Calendar.getInstance();
        final DatePickerDialog instance = DatePickerDialog.newInstance(dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // show returns at once; the picked date comes back later through dateSetListener, and
        // cancelling the dialog calls nothing here.
        instance.show(sales.getSupportFragmentManager(), "Datepickerdialog");

        // The count rises on every click that opens the dialog, whether or not a date is then
        // chosen.
        sales.dateClickCount++;

    }

    // month is one-based; fills the raw "yyyy MM dd" field and the "dd Mon yyyy" display field
    public void populateSetDate( final int year, final int month,int day) {
        // These views differ from the first handler's pair; both are fetched and cast on each call
        // and must exist as TextViews in the screen's layout.
        TextView cashCreditDate   = (TextView) sales.findViewById(R.id.editText2);
        TextView cashCreditDisplayDate   = (TextView) sales.findViewById(R.id.editText22);
        // A month matches only its own pair of branches; days below 10 are given a leading zero in
        // both strings.
        if (month == 1 && day < 10 )   {
            cashCreditDate.setText(year + " 01 " + "0" + day );
            // Padded and unpadded values sit in separate fields, so setting one leaves the other
            // with its earlier value.
            sales.janDatePadded = "0" +day + " Jan " + year;
            cashCreditDisplayDate.setText(sales.janDatePadded);
        } else if(month == 1) {
            cashCreditDate.setText(year + " 01 " + day);
            sales.janDate  = day + " Jan " + year;
            cashCreditDisplayDate.setText(sales.janDate);

        }
        // Every month check runs in turn, because each starts a new if; a month outside 1 to 12
        // changes neither view.
        if (month == 2 && day < 10 ){
            cashCreditDate.setText(year + " 02 " + "0" + day);
            sales.febDatePadded = "0" +day + " Feb " + year;
            cashCreditDisplayDate.setText(sales.febDatePadded);
        } else if(month == 2) {
            cashCreditDate.setText(year + " 02 " + day );
            sales.febDate = day + " Feb " + year;
            cashCreditDisplayDate.setText(sales.febDate);
        }
        if (month == 3 && day < 10 ) {
            cashCreditDate.setText(year + " 03 " + "0" + day );
            sales.marDatePadded = "0" +day+ " Mar " + year;
            cashCreditDisplayDate.setText(sales.marDatePadded);
        } else if(month == 3) {
            cashCreditDate.setText(year + " 03 " + day);
            sales.marDate = day + " Mar " + year;
            cashCreditDisplayDate.setText(sales.marDate);
        }
        if (month == 4 && day < 10 ){
            cashCreditDate.setText(year + " 04 " + "0" + day);
            // The empty string adds nothing, so the result matches the other months: day 7 gives
            // "07 Apr <year>" and a raw value of "<year> 04 07".
            sales.aprDatePadded = "0"+"" +day + " Apr " +year;
            cashCreditDisplayDate.setText(sales.aprDatePadded);
        } else if(month == 4) {
            cashCreditDate.setText(year + " 04 " + day);
            sales.aprDate  = day + " Apr " + year;
            cashCreditDisplayDate.setText(sales.aprDate);
        }
        if (month == 5 && day < 10 ){
            cashCreditDate.setText(year + " 05 " + "0" + day);
            sales.mayDatePadded = "0" +day + " May " + year;
            cashCreditDisplayDate.setText(sales.mayDatePadded);
        } else if(month == 5) {
            cashCreditDate.setText(year + " 05 " + day);
            sales.mayDate  = day + " May " + year;
            cashCreditDisplayDate.setText(sales.mayDate);
        }
        if (month == 6 && day < 10 ){
            cashCreditDate.setText(year + " 06 " + "0" + day);
            sales.junDatePadded = "0" +day + " Jun " + year;
            cashCreditDisplayDate.setText(sales.junDatePadded);
        } else if(month == 6) {
            cashCreditDate.setText(year + " 06 " + day);
            sales.junDate = day + " Jun " + year;
            cashCreditDisplayDate.setText(sales.junDate);
        }
        if (month == 7 && day < 10 ){
            cashCreditDate.setText(year + " 07 " + "0" + day);
            sales.julDatePadded = "0" +day + " Jul " + year;
            cashCreditDisplayDate.setText(sales.julDatePadded);
        } else if(month == 7) {
            cashCreditDate.setText(year + " 07 " + day);
            sales.julDate = day + " Jul " + year;
            cashCreditDisplayDate.setText(sales.julDate);
        }
        if (month == 8 && day < 10 ) {
            cashCreditDate.setText(year + " 08 " + "0" + day);
            sales.augDatePadded = "0" +day + " Aug " + year;
            cashCreditDisplayDate.setText(sales.augDatePadded);
        } else if(month == 8) {
            cashCreditDate.setText(year + " 08 " + day);
            sales.augDate = day + " Aug " + year;
            cashCreditDisplayDate.setText(sales.augDate);
        }
        if (month == 9 && day < 10 ){
            cashCreditDate.setText(year + " 09 " + "0" + day);
            sales.sepDatePadded = "0" +day + " Sep " + year;
            cashCreditDisplayDate.setText(sales.sepDatePadded);
        } else if(month == 9) {
            cashCreditDate.setText(year + " 09 " + day);
            sales.sepDate = day + " Sep " + year;
            cashCreditDisplayDate.setText(sales.sepDate);
        }
        // Worked case: day 12 of month 10 skips padding and writes "<year> 10 12" and "12 Oct
        // <year>", storing the latter in octDate.
        if (month == 10 && day < 10 ) {
            cashCreditDate.setText(year + " 10 " + "0" + day);
            sales.octDatePadded = "0" +day + " Oct " + year;
            cashCreditDisplayDate.setText(sales.octDatePadded);
        } else if(month == 10) {
            cashCreditDate.setText(year + " 10 " + day);
            sales.octDate = day + " Oct " + year;
            cashCreditDisplayDate.setText(sales.octDate);
        }
        if (month == 11 && day < 10 ){
            cashCreditDate.setText( year + " 11 " + "0" + day);
            sales.novDatePadded = "0" +day + " Nov " + year;
            cashCreditDisplayDate.setText(sales.novDatePadded);

        } else if(month == 11) {
            cashCreditDate.setText( year + " 11 "  + day);
            sales.novDate = day + " Nov " + year;
            cashCreditDisplayDate.setText(sales.novDate);

        }
        if (month == 12 && day < 10 ){
            cashCreditDate.setText(year + " 12 " + "0" + day);
            sales.decDatePadded = "0" +day + " Dec " + year;
            cashCreditDisplayDate.setText(sales.decDatePadded);
        } else if(month == 12) {
            // This is the last branch, so after it the method returns, having changed the two
            // views and at most one month field.
            cashCreditDate.setText(year + " 12 " + day);
            sales.decDate = day + " Dec " + year;
            cashCreditDisplayDate.setText(sales.decDate);
        }

    }

}
