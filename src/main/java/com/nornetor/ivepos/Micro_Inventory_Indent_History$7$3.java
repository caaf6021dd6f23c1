/*
 * Opens a date picker preset to the current date when its view is clicked, and writes the picked
 * date into the dialog's editText2 and editText22 views. The nested listener receives the pick,
 * stores it on the activity's year, month and day fields, and calls populateSetDate with a 1-based
 * month. populateSetDate builds a numeric form and a month-name form, and also keeps the name form
 * in a per-month activity field. The other date listener shares those month fields, so a later
 * pick in either dialog field overwrites the stored text.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class Micro_Inventory_Indent_History$7$3 implements View.OnClickListener {
    /**
     * The dialog holding editText2 and editText22, which are looked up each time a date is
     * written.
     */
    final Dialog val$dialog;
    /**
     * One date listener belongs to each click listener, so repeated clicks reuse it and every pick
     * reaches this object's populateSetDate.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new Micro_Inventory_Indent_History$7$3$1(this);
    final Micro_Inventory_Indent_History$7 this$1;

    Micro_Inventory_Indent_History$7$3(Micro_Inventory_Indent_History$7 parent, Dialog dialog) {
        this.this$1 = parent;
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        // The fields read are YEAR, MONTH (0-based) and DAY_OF_MONTH.
        DatePickerDialog.newInstance(this.dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show(this.this$1.history.getSupportFragmentManager(), "Datepickerdialog");
    }

    // Shows the picked date as "yyyy MM dd" and as "dd Mon yyyy"; month is 1-based
    public void populateSetDate(int year, int month, int day) {
        // editText2 receives the numeric form with the year first, and editText22 receives the
        // form with the day first and the short month name.
        TextView textView = (TextView) this.val$dialog.findViewById(R.id.editText2);
        TextView textView2 = (TextView) this.val$dialog.findViewById(R.id.editText22);
        // Each month has a padded branch for days 1 to 9 and a plain branch for days 10 and above.
        // For example, month 7 and day 4 give "Y 07 04" and "04 Jul Y", while month 7 and day 21
        // give "Y 07 21" and "21 Jul Y".
        if (month == 1 && day < 10) {
            textView.setText(year + " 01 " + "0" + day);
            // The padded and plain name forms are stored in separate activity fields, so only the
            // field matching this pick changes and its partner keeps its earlier text.
            this.this$1.history.janDatePadded = "0" + day + " Jan " + year;
            textView2.setText(this.this$1.history.janDatePadded);
        } else if (month == 1) {
            textView.setText(year + " 01 " + day);
            this.this$1.history.janDate = day + " Jan " + year;
            textView2.setText(this.this$1.history.janDate);
        }
        // Only the block whose month matches does anything. A month below 1 or above 12 falls
        // through every test and leaves both views and all stored fields as they were.
        if (month == 2 && day < 10) {
            textView.setText(year + " 02 " + "0" + day);
            this.this$1.history.febDatePadded = "0" + day + " Feb " + year;
            textView2.setText(this.this$1.history.febDatePadded);
        } else if (month == 2) {
            textView.setText(year + " 02 " + day);
            this.this$1.history.febDate = day + " Feb " + year;
            textView2.setText(this.this$1.history.febDate);
        }
        if (month == 3 && day < 10) {
            textView.setText(year + " 03 " + "0" + day);
            this.this$1.history.marDatePadded = "0" + day + " Mar " + year;
            textView2.setText(this.this$1.history.marDatePadded);
        } else if (month == 3) {
            textView.setText(year + " 03 " + day);
            this.this$1.history.marDate = day + " Mar " + year;
            textView2.setText(this.this$1.history.marDate);
        }
        if (month == 4 && day < 10) {
            textView.setText(year + " 04 " + "0" + day);
            this.this$1.history.aprDatePadded = "0" + day + " Apr " + year;
            textView2.setText(this.this$1.history.aprDatePadded);
        } else if (month == 4) {
            textView.setText(year + " 04 " + day);
            this.this$1.history.aprDate = day + " Apr " + year;
            textView2.setText(this.this$1.history.aprDate);
        }
        if (month == 5 && day < 10) {
            textView.setText(year + " 05 " + "0" + day);
            this.this$1.history.mayDatePadded = "0" + day + " May " + year;
            textView2.setText(this.this$1.history.mayDatePadded);
        } else if (month == 5) {
            textView.setText(year + " 05 " + day);
            this.this$1.history.mayDate = day + " May " + year;
            textView2.setText(this.this$1.history.mayDate);
        }
        if (month == 6 && day < 10) {
            textView.setText(year + " 06 " + "0" + day);
            this.this$1.history.junDatePadded = "0" + day + " Jun " + year;
            textView2.setText(this.this$1.history.junDatePadded);
        } else if (month == 6) {
            textView.setText(year + " 06 " + day);
            this.this$1.history.junDate = day + " Jun " + year;
            textView2.setText(this.this$1.history.junDate);
        }
        if (month == 7 && day < 10) {
            textView.setText(year + " 07 " + "0" + day);
            this.this$1.history.julDatePadded = "0" + day + " Jul " + year;
            textView2.setText(this.this$1.history.julDatePadded);
        } else if (month == 7) {
            textView.setText(year + " 07 " + day);
            this.this$1.history.julDate = day + " Jul " + year;
            textView2.setText(this.this$1.history.julDate);
        }
        if (month == 8 && day < 10) {
            textView.setText(year + " 08 " + "0" + day);
            this.this$1.history.augDatePadded = "0" + day + " Aug " + year;
            textView2.setText(this.this$1.history.augDatePadded);
        } else if (month == 8) {
            textView.setText(year + " 08 " + day);
            this.this$1.history.augDate = day + " Aug " + year;
            textView2.setText(this.this$1.history.augDate);
        }
        if (month == 9 && day < 10) {
            textView.setText(year + " 09 " + "0" + day);
            this.this$1.history.sepDatePadded = "0" + day + " Sep " + year;
            textView2.setText(this.this$1.history.sepDatePadded);
        } else if (month == 9) {
            textView.setText(year + " 09 " + day);
            this.this$1.history.sepDate = day + " Sep " + year;
            textView2.setText(this.this$1.history.sepDate);
        }
        if (month == 10 && day < 10) {
            textView.setText(year + " 10 " + "0" + day);
            this.this$1.history.octDatePadded = "0" + day + " Oct " + year;
            textView2.setText(this.this$1.history.octDatePadded);
        } else if (month == 10) {
            textView.setText(year + " 10 " + day);
            this.this$1.history.octDate = day + " Oct " + year;
            textView2.setText(this.this$1.history.octDate);
        }
        if (month == 11 && day < 10) {
            textView.setText(year + " 11 " + "0" + day);
            this.this$1.history.novDatePadded = "0" + day + " Nov " + year;
            textView2.setText(this.this$1.history.novDatePadded);
        } else if (month == 11) {
            textView.setText(year + " 11 " + day);
            this.this$1.history.novDate = day + " Nov " + year;
            textView2.setText(this.this$1.history.novDate);
        }
        // December closes the sequence. The month part is always a fixed two-digit literal, so the
        // day alone decides whether a zero is added.
        if (month == 12 && day < 10) {
            textView.setText(year + " 12 " + "0" + day);
            this.this$1.history.decDatePadded = "0" + day + " Dec " + year;
            textView2.setText(this.this$1.history.decDatePadded);
        } else if (month == 12) {
            textView.setText(year + " 12 " + day);
            this.this$1.history.decDate = day + " Dec " + year;
            textView2.setText(this.this$1.history.decDate);
        }
    }
}
