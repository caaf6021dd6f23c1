/*
 * Opens a date picker on today for a dialog of the indent history and writes the picked date into
 * two text fields of that dialog. onClick shows the picker with the listener built in the
 * constructor. populateSetDate takes year i, month j and day k. It writes a numeric form into
 * editText1 and a day, month-name, year form into editText11, and stores that second form on the
 * activity in one field per month and padding case.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class Micro_Inventory_Indent_History$6$3$2 implements View.OnClickListener {
    /**
     * Built once in the constructor around this object, so every picker opened by this button
     * reports to the same listener.
     */
    DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * The dialog whose editText1 and editText11 receive the date.
     */
    final Dialog val$dialog;

    /**
     * Reaches the activity through this$1.this$0 for the fragment manager and the month fields.
     */
    final Micro_Inventory_Indent_History$6$3 this$2;

    Micro_Inventory_Indent_History$6$3$2(Micro_Inventory_Indent_History$6$3 parent, Dialog dialog) {
        this$2 = parent;
        val$dialog = dialog;
        dateSetListener = new Micro_Inventory_Indent_History$6$3$2$1(this);
    }

    @Override
    public void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        // The fields read are YEAR, MONTH and DAY_OF_MONTH, so the picker opens on
        // today; Calendar's MONTH is zero-based, January being 0.
        DatePickerDialog.newInstance(dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show(this$2.this$1.this$0.getSupportFragmentManager(), "Datepickerdialog");
    }

    // Shows the picked date in both fields and keeps the text in the field for its month,
    // the zero-padded one for days below 10
    public void populateSetDate(int i, int j, int k) {
       
        // Both views are looked up in the dialog on every call, so they must exist in its layout;
        // editText1 takes year, month number and day, and editText11 takes day, month name and
        // year.
        TextView mEditText = (TextView)val$dialog.findViewById(R.id.editText1);
        TextView mEditText1 = (TextView)val$dialog.findViewById(R.id.editText11);
       // j is read as 1 for January through 12 for December; any other value matches no branch and
       // leaves both fields as they were. For j 3 and k 7 the padded branch writes the year, then
       // 03 07, and 07 Mar with the year.
       if(j == 1 && k < 10)
            {
                // Padding keeps the day two digits wide, so day 5 is written as 05.
                mEditText.setText(i+" "+"01"+" "+"0"+k);
                this$2.this$1.this$0.
                paddedJanDate = "0"+k+" "+"Jan"+" "+i;
                 mEditText1.setText(this$2.this$1.this$0.paddedJanDate);
            }
        
        else if(j == 1)
        {
            // Days 10 and up already have two digits and go into janDate rather than
            // paddedJanDate.
            mEditText.setText(i+" "+"01"+" "+k);
            this$2.this$1.this$0.
            janDate = k+" "+"Jan"+" "+i;
            mEditText1.setText(this$2.this$1.this$0.janDate);
        }

        // Each month starts a new if rather than an else-if, yet only one month's pair can match a
        // given j.
        if(j == 2 && k < 10)
        {
           mEditText.setText(i+" "+"02"+" "+"0"+k);
            this$2.this$1.this$0.
            paddedFebDate = "0"+k+" "+"Feb"+" "+i;
            mEditText1.setText(this$2.this$1.this$0.paddedFebDate);
        }
    
        else if(j == 2)
        {
            mEditText.setText(i+" "+"02"+" "+k);
            this$2.this$1.this$0.
            febDate = k+" "+"Feb"+" "+i;
            mEditText1.setText(this$2.this$1.this$0.febDate);
        }

        if(j == 3 && k < 10)
        {
           mEditText.setText(i+" "+"03"+" "+"0"+k);
            this$2.this$1.this$0.
            paddedMarDate = "0"+k+" "+"Mar"+" "+i;
            mEditText1.setText(this$2.this$1.this$0.paddedMarDate);
        }
       
        else if(j == 3)
        {
            mEditText.setText(i+" "+"03"+" "+k);
            this$2.this$1.this$0.
            marDate = k+" "+"Mar"+" "+i;
            mEditText1.setText(this$2.this$1.this$0.marDate);
        }

        // Only the field for the matched month and padding case is written; the other month fields
        // keep whatever an earlier pick left.
        if(j == 4 && k < 10)
        {
            mEditText.setText(i+" "+"04"+" "+"0"+k);
            this$2.this$1.this$0.
            paddedAprDate = "0"+k+" "+"Apr"+" "+i;
            mEditText1.setText(this$2.this$1.this$0.paddedAprDate);
        }
        
        else if(j == 4)
        {
            mEditText.setText(i+" "+"04"+" "+k);
            this$2.this$1.this$0.
            aprDate = k+" "+"Apr"+" "+i;
            mEditText1.setText(this$2.this$1.this$0.aprDate);
        }

        if(j == 5 && k < 10)
        {
           mEditText.setText(i+" "+"05"+" "+"0"+k);
            this$2.this$1.this$0.
            paddedMayDate = "0"+k+" "+"May"+" "+i;
            mEditText1.setText(this$2.this$1.this$0.paddedMayDate);
        }
       
        else if(j == 5)
        {
            mEditText.setText(i+" "+"05"+" "+k);
            this$2.this$1.this$0.
            mayDate = k+" "+"May"+" "+i;
            mEditText1.setText(this$2.this$1.this$0.mayDate);
        }
        if(j == 6 && k < 10)
        {
           mEditText.setText(i+" "+"06"+" "+"0"+k);
            this$2.this$1.this$0.
            paddedJunDate = "0"+k+" "+"Jun"+" "+i;
            mEditText1.setText(this$2.this$1.this$0.paddedJunDate);
        }
       
        else if(j == 6)
        {
            mEditText.setText(i+" "+"06"+" "+k);
            this$2.this$1.this$0.
            junDate = k+" "+"Jun"+" "+i;
            mEditText1.setText(this$2.this$1.this$0.junDate);
        }
        if(j == 7 && k < 10)
        {
            mEditText.setText(i+" "+"07"+" "+"0"+k);
            this$2.this$1.this$0.
            paddedJulDate = "0"+k+" "+"Jul"+" "+i;
            mEditText1.setText(this$2.this$1.this$0.paddedJulDate);
        }
       
        else if(j == 7)
        {
            mEditText.setText(i+" "+"07"+" "+k);
            this$2.this$1.this$0.
            julDate = k+" "+"Jul"+" "+i;
            mEditText1.setText(this$2.this$1.this$0.julDate);
        }

        if(j == 8 && k < 10)
        {
           mEditText.setText(i+" "+"08"+" "+"0"+k);
            this$2.this$1.this$0.
            paddedAugDate = "0"+k+" "+"Aug"+" "+i;
            mEditText1.setText(this$2.this$1.this$0.paddedAugDate);
        }
        
        else if(j == 8)
        {
            mEditText.setText(i+" "+"08"+" "+k);
            this$2.this$1.this$0.
            augDate = k+" "+"Aug"+" "+i;
            mEditText1.setText(this$2.this$1.this$0.augDate);
        }

        if(j == 9 && k < 10)
        {
           mEditText.setText(i+" "+"09"+" "+"0"+k);
            this$2.this$1.this$0.
            paddedSepDate = "0"+k+" "+"Sep"+" "+i;
            mEditText1.setText(this$2.this$1.this$0.paddedSepDate);
        }
       
        else if(j == 9)
        {
            mEditText.setText(i+" "+"09"+" "+k);
            this$2.this$1.this$0.
            sepDate = k+" "+"Sep"+" "+i;
            mEditText1.setText(this$2.this$1.this$0.sepDate);
        }
        // From October on, the month number needs no padding, so 10, 11 and 12 are written as they
        // are.
        if(j == 10 && k < 10)
        {
           mEditText.setText(i+" "+"10"+" "+"0"+k);
            this$2.this$1.this$0.
            paddedOctDate = "0"+k+" "+"Oct"+" "+i;
            mEditText1.setText(this$2.this$1.this$0.paddedOctDate);
        }
       
        else if(j == 10)
        {
            mEditText.setText(i+" "+"10"+" "+k);
            this$2.this$1.this$0.
            octDate = k+" "+"Oct"+" "+i;
            mEditText1.setText(this$2.this$1.this$0.octDate);
        }

        if(j == 11 && k < 10)
        {
           mEditText.setText(i+" "+"11"+" "+"0"+k);
            this$2.this$1.this$0.
            paddedNovDate = "0"+k+" "+"Nov"+" "+i;
            mEditText1.setText(this$2.this$1.this$0.paddedNovDate);
        }
       
        else if(j == 11)
        {
            mEditText.setText(i+" "+"11"+" "+k);
            this$2.this$1.this$0.
            novDate = k+" "+"Nov"+" "+i;
            mEditText1.setText(this$2.this$1.this$0.novDate);
        }

        // December is the last case; j 12 with k 20 writes the year, then 12 20, and 20 Dec with
        // the year.
        if(j == 12 && k < 10)
        {
            mEditText.setText(i+" "+"12"+" "+"0"+k);
            this$2.this$1.this$0.
            paddedDecDate = "0"+k+" "+"Dec"+" "+i;
            mEditText1.setText(this$2.this$1.this$0.paddedDecDate);
        }
       
        else if(j == 12)
        {
            mEditText.setText(i+" "+"12"+" "+k);
            this$2.this$1.this$0.
            decDate = k+" "+"Dec"+" "+i;
            mEditText1.setText(this$2.this$1.this$0.decDate);
        }
        }
}
