/*
 * Lets a user pick one date from a Material date-picker dialog and writes it into two text fields
 * of an owning dialog, each in its own format. A click opens a picker set to today. When the user
 * confirms, the set-date callback makes the month one-based and passes year, month and day to
 * populateSetDate. That method also stores the day-month-year text in a per-month field on the
 * history activity reached through parent.owner.history, keeping padded and unpadded values in
 * separate fields.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class DatePickerClickListener implements View.OnClickListener {
    /**
     * Through owner.history this reaches the activity whose fragment manager shows the picker and
     * whose month fields receive the formatted date.
     */
    final Inventory_Indent_Vendor_History.PopupFragment.ListenerImplDialog parent;
    DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * Dialog holding the two date fields, which are looked up by id each time a date is set.
     */
    final Dialog dialog;

    DatePickerClickListener(Inventory_Indent_Vendor_History.PopupFragment.ListenerImplDialog listenerImplDialog, Dialog dialog1) {
        parent = listenerImplDialog;
        dialog = dialog1;
        // The picker reports a zero-based month, so adding one makes January 1, which the month
        // checks in populateSetDate expect; for example, March arrives as 2 and is passed on as 3.
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePickerDialog datepickerdialog, int year, int monthOfYear, int dayOfMonth) {
                populateSetDate(year, monthOfYear + 1, dayOfMonth);
            }
        };
    }
    @Override
    public void onClick(View v) {
        Calendar currentDate = Calendar.getInstance();
        // Calendar.MONTH is zero-based, the same convention the picker takes, so the dialog opens
        // on today's date.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(dateSetListener, currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show(parent.owner.history.getSupportFragmentManager(), "Datepickerdialog");
    }
    // Fills both date fields; days below 10 get a leading zero.
    public void populateSetDate(int year, int month, int day) {
        TextView txtFrom = (TextView)dialog.findViewById(R.id.editText1);
        TextView txtTill = (TextView)dialog.findViewById(R.id.editText11);
        // For year 2021, month 3 and day 5, the first field becomes "2021 03 05", and
        // marDatePadded and the second field become "05 Mar 2021". Day 15 takes the else branch
        // instead, giving "2021 03 15" and marDate "15 Mar 2021". Any month outside 1 to 12 leaves
        // both fields and all stored strings unchanged.
        if(month==1 & day<10){ txtFrom.setText(year+" 01 0"+day); parent.owner.history.janDatePadded = "0"+day+" Jan "+year; txtTill.setText(parent.owner.history.janDatePadded); }
        else if(month==1){ txtFrom.setText(year+" 01 "+day); parent.owner.history.janDate = day+" Jan "+year; txtTill.setText(parent.owner.history.janDate);}
        if(month==2 & day<10){ txtFrom.setText(year+" 02 0"+day); parent.owner.history.febDatePadded = "0"+day+" Feb "+year; txtTill.setText(parent.owner.history.febDatePadded);}
        else if(month==2){ txtFrom.setText(year+" 02 "+day); parent.owner.history.febDate = day+" Feb "+year; txtTill.setText(parent.owner.history.febDate);}
        if(month==3 & day<10){ txtFrom.setText(year+" 03 0"+day); parent.owner.history.marDatePadded = "0"+day+" Mar "+year; txtTill.setText(parent.owner.history.marDatePadded); }
        else if(month==3){ txtFrom.setText(year+" 03 "+day); parent.owner.history.marDate = day+" Mar "+year; txtTill.setText(parent.owner.history.marDate);}
        if(month==4 & day<10){ txtFrom.setText(year+" 04 0"+day); parent.owner.history.aprDatePadded = "0"+day+" Apr "+year; txtTill.setText(parent.owner.history.aprDatePadded);}
        else if(month==4){ txtFrom.setText(year+" 04 "+day); parent.owner.history.aprDate = day+" Apr "+year; txtTill.setText(parent.owner.history.aprDate);}
        if(month==5 & day<10){ txtFrom.setText(year+" 05 0"+day); parent.owner.history.mayDatePadded = "0"+day+" May "+year; txtTill.setText(parent.owner.history.mayDatePadded);}
        else if(month==5){ txtFrom.setText(year+" 05 "+day); parent.owner.history.mayDate = day+" May "+year; txtTill.setText(parent.owner.history.mayDate);}
        if(month==6 & day<10){ txtFrom.setText(year+" 06 0"+day); parent.owner.history.junDatePadded = "0"+day+" Jun "+year; txtTill.setText(parent.owner.history.junDatePadded);}
        else if(month==6){ txtFrom.setText(year+" 06 "+day); parent.owner.history.junDate = day+" Jun "+year; txtTill.setText(parent.owner.history.junDate);}
        if(month==7 & day<10){ txtFrom.setText(year+" 07 0"+day); parent.owner.history.julDatePadded = "0"+day+" Jul "+year; txtTill.setText(parent.owner.history.julDatePadded);}
        else if(month==7){ txtFrom.setText(year+" 07 "+day); parent.owner.history.julDate = day+" Jul "+year; txtTill.setText(parent.owner.history.julDate);}
        if(month==8 & day<10){ txtFrom.setText(year+" 08 0"+day); parent.owner.history.augDatePadded = "0"+day+" Aug "+year; txtTill.setText(parent.owner.history.augDatePadded);}
        else if(month==8){ txtFrom.setText(year+" 08 "+day); parent.owner.history.augDate = day+" Aug "+year; txtTill.setText(parent.owner.history.augDate);}
        if(month==9 & day<10){ txtFrom.setText(year+" 09 0"+day); parent.owner.history.sepDatePadded = "0"+day+" Sep "+year; txtTill.setText(parent.owner.history.sepDatePadded);}
        else if(month==9){ txtFrom.setText(year+" 09 "+day); parent.owner.history.sepDate = day+" Sep "+year; txtTill.setText(parent.owner.history.sepDate);}
        if(month==10 & day<10){ txtFrom.setText(year+" 10 0"+day); parent.owner.history.octDatePadded = "0"+day+" Oct "+year; txtTill.setText(parent.owner.history.octDatePadded);}
        else if(month==10){ txtFrom.setText(year+" 10 "+day); parent.owner.history.octDate = day+" Oct "+year; txtTill.setText(parent.owner.history.octDate);}
        if(month==11 & day<10){ txtFrom.setText(year+" 11 0"+day); parent.owner.history.novDatePadded = "0"+day+" Nov "+year; txtTill.setText(parent.owner.history.novDatePadded);}
        else if(month==11){ txtFrom.setText(year+" 11 "+day); parent.owner.history.novDate = day+" Nov "+year; txtTill.setText(parent.owner.history.novDate);}
        // The month pairs are independent ifs, so every month test runs even after a match, but
        // only one pair can match a given month.
        if(month==12 & day<10){ txtFrom.setText(year+" 12 0"+day); parent.owner.history.decDatePadded = "0"+day+" Dec "+year; txtTill.setText(parent.owner.history.decDatePadded);}
        else if(month==12){ txtFrom.setText(year+" 12 "+day); parent.owner.history.decDate = day+" Dec "+year; txtTill.setText(parent.owner.history.decDate);}
    }
}
