/*
 * Opens a date picker that starts on today and, once a date is chosen, saves it on the object
 * reached through this$2.this$1.this$0 and writes it into two text views of the captured dialog.
 * The picked year, zero-based month and day go into that object's year1, month1 and day1 fields.
 * populateSetDate then receives the month shifted to one-based and fills the editText1 and
 * editText11 views. A month outside 1 to 12 matches no branch and leaves both views unchanged.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class Inventory_Indent_History$6$2$3
        implements View.OnClickListener {
    final Inventory_Indent_History$6$2 this$2;
    /**
     * Dialog that holds the editText1 and editText11 views. The lookups in populateSetDate call
     * setText on their results directly, so those ids must exist in this dialog.
     */
    final Dialog val$dialog;
    /**
     * Built once per listener instance, so every picker this click handler opens reports back here
     * and overwrites the same stored date.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            // The month is stored as delivered, zero-based like Calendar.MONTH, so code reading
            // month1 must add one, as the call below does.
            this$2.this$1.this$0.year1 = year;
            this$2.this$1.this$0.month1 = monthOfYear;
            this$2.this$1.this$0.day1 = dayOfMonth;
            // Example: picking the seventh of March delivers monthOfYear 2, stores month1 = 2, and
            // calls populateSetDate with month 3 and day 7.
            populateSetDate(this$2.this$1.this$0.year1, this$2.this$1.this$0.month1 + 1, this$2.this$1.this$0.day1);
        }
    };

    Inventory_Indent_History$6$2$3(Inventory_Indent_History$6$2 this$2, Dialog val$dialog) {
        this.this$2 = this$2;
        this.val$dialog = val$dialog;
    }

    @Override
    public void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        // The fields read are YEAR, MONTH (0-based) and DAY_OF_MONTH, so the picker
        // opens on today's date.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The picker is shown as a fragment under this tag in the support fragment manager, and it
        // reuses the listener field rather than a new listener.
        DatePickerDialog.newInstance(this.dateSetListener, year, month, day).show(this$2.this$1.this$0.getSupportFragmentManager(), "Datepickerdialog");
    }

    // Shows the picked date as "yyyy MM dd" and as a "dd Mon yyyy" label (month is 1-based).
    public void populateSetDate(int year, int month, int day) {
        TextView dateView = (TextView) this.val$dialog.findViewById(R.id.editText1);
        TextView dateLabelView = (TextView) this.val$dialog.findViewById(R.id.editText11);
        // Each month has its own pair of branches, and only the pair equal to month runs. Days
        // under 10 get a leading zero in both texts: for year Y, month 3 day 7 gives "Y 03 07" and
        // "07 Mar Y", while day 15 gives "Y 03 15" and "15 Mar Y".
        if (month == 1 && day < 10) {
            dateView.setText(year + " 01 0" + day);
            // The label is also saved on the shared object, in a field chosen by month and by
            // whether the day was padded. Twelve months times two cases write twenty-four distinct
            // fields, and fields for other months keep their older values.
            this$2.this$1.this$0.unusedTextE0 = "0" + day + " Jan " + year;
            dateLabelView.setText(this$2.this$1.this$0.unusedTextE0);
        } else if (month == 1) {
            dateView.setText(year + " 01 " + day);
            this$2.this$1.this$0.unusedTextS = day + " Jan " + year;
            dateLabelView.setText(this$2.this$1.this$0.unusedTextS);
        }
        // The month tests are separate ifs, not one else chain, so all twelve tests are evaluated
        // even though at most one pair can match.
        if (month == 2 && day < 10) {
            dateView.setText(year + " 02 0" + day);
            this$2.this$1.this$0.unusedTextF0 = "0" + day + " Feb " + year;
            dateLabelView.setText(this$2.this$1.this$0.unusedTextF0);
        } else if (month == 2) {
            dateView.setText(year + " 02 " + day);
            this$2.this$1.this$0.unusedTextT = day + " Feb " + year;
            dateLabelView.setText(this$2.this$1.this$0.unusedTextT);
        }
        if (month == 3 && day < 10) {
            dateView.setText(year + " 03 0" + day);
            this$2.this$1.this$0.unusedTextG0 = "0" + day + " Mar " + year;
            dateLabelView.setText(this$2.this$1.this$0.unusedTextG0);
        } else if (month == 3) {
            dateView.setText(year + " 03 " + day);
            this$2.this$1.this$0.unusedTextU = day + " Mar " + year;
            dateLabelView.setText(this$2.this$1.this$0.unusedTextU);
        }
        if (month == 4 && day < 10) {
            dateView.setText(year + " 04 0" + day);
            this$2.this$1.this$0.unusedTextH0 = "0" + day + " Apr " + year;
            dateLabelView.setText(this$2.this$1.this$0.unusedTextH0);
        } else if (month == 4) {
            dateView.setText(year + " 04 " + day);
            this$2.this$1.this$0.unusedTextV = day + " Apr " + year;
            dateLabelView.setText(this$2.this$1.this$0.unusedTextV);
        }
        if (month == 5 && day < 10) {
            dateView.setText(year + " 05 0" + day);
            this$2.this$1.this$0.unusedTextI0 = "0" + day + " May " + year;
            dateLabelView.setText(this$2.this$1.this$0.unusedTextI0);
        } else if (month == 5) {
            dateView.setText(year + " 05 " + day);
            this$2.this$1.this$0.unusedTextW = day + " May " + year;
            dateLabelView.setText(this$2.this$1.this$0.unusedTextW);
        }
        if (month == 6 && day < 10) {
            dateView.setText(year + " 06 0" + day);
            this$2.this$1.this$0.unusedTextJ0 = "0" + day + " Jun " + year;
            dateLabelView.setText(this$2.this$1.this$0.unusedTextJ0);
        } else if (month == 6) {
            dateView.setText(year + " 06 " + day);
            this$2.this$1.this$0.unusedTextX = day + " Jun " + year;
            dateLabelView.setText(this$2.this$1.this$0.unusedTextX);
        }
        if (month == 7 && day < 10) {
            dateView.setText(year + " 07 0" + day);
            this$2.this$1.this$0.unusedTextK0 = "0" + day + " Jul " + year;
            dateLabelView.setText(this$2.this$1.this$0.unusedTextK0);
        } else if (month == 7) {
            dateView.setText(year + " 07 " + day);
            this$2.this$1.this$0.unusedTextY = day + " Jul " + year;
            dateLabelView.setText(this$2.this$1.this$0.unusedTextY);
        }
        if (month == 8 && day < 10) {
            dateView.setText(year + " 08 0" + day);
            this$2.this$1.this$0.unusedTextL0 = "0" + day + " Aug " + year;
            dateLabelView.setText(this$2.this$1.this$0.unusedTextL0);
        } else if (month == 8) {
            dateView.setText(year + " 08 " + day);
            this$2.this$1.this$0.unusedTextZ = day + " Aug " + year;
            dateLabelView.setText(this$2.this$1.this$0.unusedTextZ);
        }
        if (month == 9 && day < 10) {
            dateView.setText(year + " 09 0" + day);
            this$2.this$1.this$0.unusedTextM0 = "0" + day + " Sep " + year;
            dateLabelView.setText(this$2.this$1.this$0.unusedTextM0);
        } else if (month == 9) {
            dateView.setText(year + " 09 " + day);
            this$2.this$1.this$0.unusedTextA0 = day + " Sep " + year;
            dateLabelView.setText(this$2.this$1.this$0.unusedTextA0);
        }
        if (month == 10 && day < 10) {
            dateView.setText(year + " 10 0" + day);
            this$2.this$1.this$0.unusedTextN0 = "0" + day + " Oct " + year;
            dateLabelView.setText(this$2.this$1.this$0.unusedTextN0);
        } else if (month == 10) {
            dateView.setText(year + " 10 " + day);
            this$2.this$1.this$0.unusedTextB0 = day + " Oct " + year;
            dateLabelView.setText(this$2.this$1.this$0.unusedTextB0);
        }
        if (month == 11 && day < 10) {
            dateView.setText(year + " 11 0" + day);
            this$2.this$1.this$0.unusedTextO0 = "0" + day + " Nov " + year;
            dateLabelView.setText(this$2.this$1.this$0.unusedTextO0);
        } else if (month == 11) {
            dateView.setText(year + " 11 " + day);
            this$2.this$1.this$0.unusedTextC0 = day + " Nov " + year;
            dateLabelView.setText(this$2.this$1.this$0.unusedTextC0);
        }
        // December is the last case. A month of 0 or 13, which the onDateSet path cannot produce,
        // leaves both views as they were.
        if (month == 12 && day < 10) {
            dateView.setText(year + " 12 0" + day);
            this$2.this$1.this$0.unusedTextP0 = "0" + day + " Dec " + year;
            dateLabelView.setText(this$2.this$1.this$0.unusedTextP0);
        } else if (month == 12) {
            dateView.setText(year + " 12 " + day);
            this$2.this$1.this$0.unusedTextD0 = day + " Dec " + year;
            dateLabelView.setText(this$2.this$1.this$0.unusedTextD0);
        }
    }
}
