/*
 * Lets the user pick a date for the second pair of date fields on the sales screen. A click opens
 * a date picker set to today and adds one to the screen's click counter. The chosen date is saved
 * in the screen's year, month and day fields. populateSetDate then writes it as "year MM DD" into
 * one text field and as "DD Mon year" into the other. The second form is also stored in per-month
 * fields that the first date listener writes too, so the most recent pick for a given month and
 * padding case decides that field.
 */
package com.nornetor.ivepos.paytm;

import android.view.View;
import android.widget.TextView;

import com.nornetor.ivepos.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class Cash_Card_Credit_Sales4$2 implements View.OnClickListener {
    /**
     * Screen that owns the target text fields, the fragment manager, the click counter and the
     * shared date text fields.
     */
    final Cash_Card_Credit_Sales4 sales;
    DatePickerDialog.OnDateSetListener dateSetListener;

    Cash_Card_Credit_Sales4$2(Cash_Card_Credit_Sales4 sales) {
        this.sales = sales;

        // One callback serves every dialog this handler opens.
        this.dateSetListener=new DatePickerDialog.OnDateSetListener(){

            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                // These are the fields without the 1 suffix, separate from the ones the first date
                // listener sets.
                sales.year=year;
                sales.month=monthOfYear;
                sales.day=dayOfMonth;
                // The stored month stays zero-based; adding one maps the picker's 0 to 11 onto the
                // 1 to 12 that populateSetDate tests.
                populateSetDate(sales.year, sales.month + 1, sales.day);
            }
        };


    }

    public void onClick(View v) {
        // Each dialog opens on today rather than on the last picked date.
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                dateSetListener,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );

        dpd.show(sales.getSupportFragmentManager(), "Datepickerdialog");
        // Counted when the dialog is shown, so it also goes up when the user closes the dialog
        // without picking a date.
        sales.  dateClickCount++;
    }

    // Shows the picked date in both text fields and keeps the display text per month (day padded below 10 or not).
    public void populateSetDate(int year, int month,int day){

        // Writes to editText2 and editText22; a month outside 1 to 12 changes nothing.
        TextView t=(TextView)sales.findViewById(R.id.editText2);
        TextView t1=(TextView)sales.findViewById(R.id.editText22);
        // A day below 10 is padded in both texts: day 7 of month 1 gives "<year> 01 07" and "07
        // Jan <year>", while day 20 gives "<year> 01 20" and "20 Jan <year>".
        if(month==1&&day<10){
            t.setText(year+" 01 "+0+day);
            sales. janDatePadded="0"+day+" Jan "+year;
            t1.setText(sales. janDatePadded);
        }
        else if(month==1) {
            t.setText(year+" 01 "+day);
            // The unary plus leaves day unchanged, so the stored text has the same layout as in
            // the other months.
            sales.janDate=+day+" Jan "+year;
            t1.setText(sales.janDate);
        }
        // Month tests are separate ifs, but the month value can match only one of them, so a
        // single branch runs per call.
        if(month==2&&day<10){
            t.setText(year+" 02 "+0+day);
            sales. febDatePadded="0"+day+" Feb "+year;
            t1.setText(sales. febDatePadded);
        }
        else if(month==2) {
            t.setText(year+" 02 "+day);
            sales. febDate=day+" Feb "+year;
            t1.setText(sales. febDate);
        }
        if(month==3&&day<10){
            t.setText(year+" 03 "+0+day);
            sales. marDatePadded="0"+day+" Mar "+year;
            t1.setText(sales. marDatePadded);
        }
        else if(month==3) {
            t.setText(year+" 03 "+day);
            sales. marDate=day+" Mar "+year;
            t1.setText(sales. marDate);
        }
        if(month==4&&day<10){
            t.setText(year+" 04 "+0+day);
            sales. aprDatePadded="0"+day+" Apr "+year;
            t1.setText(sales. aprDatePadded);
        }
        else if(month==4) {
            t.setText(year+" 04 "+day);
            sales. aprDate=day+" Apr "+year;
            t1.setText(sales. aprDate);
        }
        if(month==5&&day<10){
            t.setText(year+" 05 "+0+day);
            sales. mayDatePadded="0"+day+" May "+year;
            t1.setText(sales. mayDatePadded);
        }
        else if(month==5) {
            t.setText(year+" 05 "+day);
            sales. mayDate=day+" May "+year;
            t1.setText(sales. mayDate);
        }
        // Only the branch for the given month and padding case stores its text; the other months'
        // fields, and the other variant of this month, keep their earlier values.
        if(month==6&&day<10){
            t.setText(year+" 06 "+0+day);
            sales. junDatePadded="0"+day+" Jun "+year;
            t1.setText(sales. junDatePadded);
        }
        else if(month==6) {
            t.setText(year+" 06 "+day);
            sales.junDate=day+" Jun "+year;
            t1.setText(sales. junDate);
        }
        if(month==7&&day<10){
            t.setText(year+" 07 "+0+day);
            sales. julDatePadded="0"+day+" Jul "+year;
            t1.setText(sales. julDatePadded);
        }
        else if(month==7) {
            t.setText(year+" 07 "+day);
            sales. julDate=day+" Jul "+year;
            t1.setText(sales. julDate);
        }
        if(month==8&&day<10){
            t.setText(year+" 08 "+0+day);
            sales. augDatePadded="0"+day+" Aug "+year;
            t1.setText(sales. augDatePadded);
        }
        else if(month==8) {
            t.setText(year+" 08 "+day);
            sales. augDate=day+" Aug "+year;
            t1.setText(sales. augDate);
        }
        if(month==9&&day<10){
            t.setText(year+" 09 "+0+day);
            sales. sepDatePadded="0"+day+" Sep "+year;
            t1.setText(sales. sepDatePadded);
        }
        else if(month==9) {
            t.setText(year+" 09 "+day);
            sales. sepDate=day+" Sep "+year;
            t1.setText(sales. sepDate);
        }
        if(month==10&&day<10){
            t.setText(year+" 10 "+0+day);
            sales. octDatePadded="0"+day+" Oct "+year;
            t1.setText(sales. octDatePadded);
        }
        else if(month==10) {
            t.setText(year+" 10 "+day);
            sales. octDate=day+" Oct "+year;
            t1.setText(sales. octDate);
        }
        if(month==11&&day<10){
            t.setText(year+" 11 "+0+day);
            sales. novDatePadded="0"+day+" Nov "+year;
            t1.setText(sales. novDatePadded);
        }
        else if(month==11) {
            t.setText(year+" 11 "+day);
            sales. novDate=day+" Nov "+year;
            t1.setText(sales. novDate);
        }
        // The padded branch builds the zero from the int 0 in the first field and from the literal
        // "0" in the stored text: day 3 gives "<year> 12 03" and "03 Dec <year>".
        if(month==12&&day<10){
            t.setText(year+" 12 "+0+day);
            sales.decDatePadded="0" + day+" Dec "+year;
            t1.setText(sales. decDatePadded);
        }
        else if(month==12){
            t.setText(year+" 12 "+day);
            sales. decDate=day+" Dec "+year;
            t1.setText(sales. decDate);
        }

    }
}
