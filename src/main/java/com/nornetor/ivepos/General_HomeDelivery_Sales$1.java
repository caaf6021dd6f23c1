/*
 * Opens a date picker that starts on today's date when its view is clicked, and writes the picked
 * date into the activity's editText1 and editText11 views. The picker reports back through the
 * General_HomeDelivery_Sales$1$1 listener held in dateSetListener. That listener stores the year,
 * month and day on the activity, then calls populateSetDate with a month counted from 1.
 * populateSetDate writes the date in two forms: a numeric year month day text, and a day
 * month-name year text that is also kept in a per-month string field on the activity.
 * General_HomeDelivery_Sales$2 writes the same month fields, so a later pick in either class
 * replaces the stored text for that month.
 */
package com.nornetor.ivepos;

import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class General_HomeDelivery_Sales$1 implements View.OnClickListener
{

    /**
     * Activity whose views and date fields this listener reads and writes; it is assigned once, in
     * the constructor.
     */
    final General_HomeDelivery_Sales sales;

    // date picker dialog
    DatePickerDialog.OnDateSetListener dateSetListener = new General_HomeDelivery_Sales$1$1(this);

    /**
     * Field initialisers run after super(), so dateSetListener is built before sales is assigned;
     * this causes no problem because the listener reads sales only later, when a date is set.
     */
    General_HomeDelivery_Sales$1(General_HomeDelivery_Sales generalhomedeliverysales) {
        super();
        this.sales = generalhomedeliverysales;


    }

    @Override
    public void onClick(View v)
    {
        // The picker opens on the current date; Calendar.MONTH counts from 0, and the picked month
        // comes back in the same form.
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(dateSetListener, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // The dialog is shown through the activity's support fragment manager under the tag
        // Datepickerdialog; the chosen date arrives later through dateSetListener, not as a result
        // of this call.
        dpd.show(sales.getSupportFragmentManager(), "Datepickerdialog");
    }
    // Shows the chosen date in both fields and keeps the formatted text in the field for its month
    public void populateSetDate(int y,int i,int i1)
    {
        // The numeric form goes to editText1 and the month-name form to editText11.
        TextView text2 = (TextView) sales.findViewById(R.id.editText1);
        TextView text3 = (TextView) sales.findViewById(R.id.editText11);
        // i is the month from 1 to 12 and i1 the day; a day below 10 gets a leading zero, so year
        // y, month 1, day 5 gives y 01 05 and 05 Jan y, stored in janDatePadded, while day 15
        // gives y 01 15 and 15 Jan y, stored in janDate.
        if(i==1 && i1<10)
        {

            text2.setText(y+" 01 0"+i1);
            sales.janDatePadded="0"+i1+" Jan "+y;
            text3.setText(sales.janDatePadded);
        }
        else if(i==1)
        {
            text2.setText(y+" 01 "+i1);
            sales.janDate=i1+" Jan "+y;
            text3.setText(sales.janDate);
        }
        // Each month has its own if/else-if pair, so for a given i only one pair can match; a
        // month outside 1 to 12 matches none and leaves both views unchanged.
        if(i==2 && i1<10)
        {
            text2.setText(y+" 02 0"+i1);
            sales.febDatePadded="0"+i1+" Feb "+y;
            text3.setText(sales.febDatePadded);
        }
        else if(i==2)
        {
            text2.setText(y+" 02 "+i1);
            sales.febDate=i1+" Feb "+y;
            text3.setText(sales.febDate);
        }
        if(i==3 && i1<10)
        {
            text2.setText(y+" 03 0"+i1);
            sales.marDatePadded="0"+i1+" Mar "+y;
            text3.setText(sales.marDatePadded);
        }
        else if(i==3)
        {
            text2.setText(y+" 03 "+i1);
            sales.marDate=i1+" Mar "+y;
            text3.setText(sales.marDate);
        }
        // Padded and unpadded texts go to separate fields, so one month can hold both a
        // day-below-10 text and a day-10-or-above text left by different picks.
        if(i==4 && i1<10)
        {
            text2.setText(y+" 04 0"+i1);
            sales.aprDatePadded="0"+i1+" Apr "+y;
            text3.setText(sales.aprDatePadded);
        }
        else if(i==4)
        {
            text2.setText(y+" 04 "+i1);
            sales.aprDate=i1+" Apr "+y;
            text3.setText(sales.aprDate);
        }
        if(i==5 && i1<10)
        {
            text2.setText(y+" 05 0"+i1);
            sales.mayDatePadded="0"+i1+" May "+y;
            text3.setText(sales.mayDatePadded);
        }
        else if(i==5)
        {
            text2.setText(y+" 05 "+i1);
            sales.mayDate=i1+" May "+y;
            text3.setText(sales.mayDate);
        }
        if(i==6 && i1<10)
        {
            text2.setText(y+" 06 0"+i1);
            sales.junDatePadded="0"+i1+" Jun "+y;
            text3.setText(sales.junDatePadded);
        }
        else if(i==6)
        {
            text2.setText(y+" 06 "+i1);
            sales.junDate=i1+" Jun "+y;
            text3.setText(sales.junDate);
        }
        if(i==7 && i1<10)
        {
            text2.setText(y+" 07 0"+i1);
            sales.julDatePadded="0"+i1+" Jul "+y;
            text3.setText(sales.julDatePadded);
        }
        else if(i==7)
        {
            text2.setText(y+" 07 "+i1);
            sales.julDate=i1+" Jul "+y;
            text3.setText(sales.julDate);
        }
        if(i==8 && i1<10)
        {
            text2.setText(y+" 08 0"+i1);
            sales.augDatePadded="0"+i1+" Aug "+y;
            text3.setText(sales.augDatePadded);
        }
        else if(i==8)
        {
            text2.setText(y+" 08 "+i1);
            sales.augDate=i1+" Aug "+y;
            text3.setText(sales.augDate);
        }
        if(i==9 && i1<10)
        {
            text2.setText(y+" 09 0"+i1);
            sales.sepDatePadded="0"+i1+" Sep "+y;
            text3.setText(sales.sepDatePadded);
        }
        else if(i==9)
        {
            text2.setText(y+" 09 "+i1);
            sales.sepDate=i1+" Sep "+y;
            text3.setText(sales.sepDate);
        }
        if(i==10 && i1<10)
        {
            text2.setText(y+" 10 0"+i1);
            sales.octDatePadded="0"+i1+" Oct "+y;
            text3.setText(sales.octDatePadded);
        }
        else if(i==10)
        {
            text2.setText(y+" 10 "+i1);
            sales.octDate=i1+" Oct "+y;
            text3.setText(sales.octDate);
        }
        if(i==11 && i1<10)
        {
            text2.setText(y+" 11 0"+i1);
            sales.novDatePadded="0"+i1+" Nov "+y;
            text3.setText(sales.novDatePadded);
        }
        else if(i==11)
        {
            text2.setText(y+" 11 "+i1);
            sales.novDate=i1+" Nov "+y;
            text3.setText(sales.novDate);
        }
        // December is the last check, so the method ends with both views showing the same date in
        // their two formats.
        if(i==12 && i1<10)
        {
            text2.setText(y+" 12 0"+i1);
            sales.decDatePadded="0"+i1+" Dec "+y;
            text3.setText(sales.decDatePadded);
        }
        else if(i==12)
        {
            text2.setText(y+" 12 "+i1);
            sales.decDate=i1+" Dec "+y;
            text3.setText(sales.decDate);
        }

    }
}
