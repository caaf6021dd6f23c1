/*
 * Opens a date picker when its view is clicked, and formats a picked year, month and day into two
 * text fields of the dialog held in val$dialog. onClick seeds the picker with the current calendar
 * date and hands it dateSetListener, which the constructor builds around this instance.
 * populateSetDate writes a numeric form into editText2 and a day-month-name-year form into
 * editText22. It also stores that second form in one of two month-specific fields of
 * this$1.this$0, chosen by whether the day needs a leading zero. The constructor must have run
 * before any click, because the listener the picker receives is created there.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class Inventory_Indent_Vendor_History$7$3
implements View.OnClickListener {
    /**
     * Created once in the constructor and reused by every click, so each picker that is shown
     * reports to the same listener object.
     */
    DatePickerDialog.OnDateSetListener dateSetListener;
    final Inventory_Indent_Vendor_History$7 this$1;
    final Dialog val$dialog;

    /**
     * this$1 and val$dialog are assigned before the listener is built, so the
     * Inventory_Indent_Vendor_History$7$3$1 receives an instance whose fields are already set.
     */
    Inventory_Indent_Vendor_History$7$3(Inventory_Indent_Vendor_History$7 outer, Dialog dialog) {
        this.this$1 = outer;
        this.val$dialog = dialog;
        this.dateSetListener = new Inventory_Indent_Vendor_History$7$3$1(this);
    }

    @Override
    public void onClick(View view) {
        // MONTH is 0-based,
        // so the dialog opens on today's date.
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // Each click creates and shows a new picker through this$1.this$0's support fragment
        // manager, under the tag "Datepickerdialog".
        DatePickerDialog.newInstance(this.dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show(this.this$1.this$0.getSupportFragmentManager(), "Datepickerdialog");
    }

    /**
     * Expects month in 1..12. Any other value matches no branch, and then neither text field nor
     * any stored field changes. The month blocks are separate if statements, but they test
     * distinct values, so at most one block runs per call.
     */
    public void populateSetDate(int year, int month, int day) {
        // Both views are looked up in val$dialog on every call, so that dialog's layout must
        // contain editText2 and editText22 for the setText calls below to work.
        TextView tf_from = (TextView)this.val$dialog.findViewById(R.id.editText2);
        TextView tf = (TextView)this.val$dialog.findViewById(R.id.editText22);
        // Days below 10 get a leading zero in both strings. For example, month 1 and day 7 give
        // tf_from the text year followed by "01 07", and set janPickedPaddedDate to "07 Jan"
        // followed by the year.
        if (month == 1 && day < 10) {
            tf_from.setText(year + " 01 0" + day);
            this.this$1.this$0.janPickedPaddedDate = "0" + day + " Jan " + year;
            tf.setText(this.this$1.this$0.janPickedPaddedDate);
        } else if (month == 1) {
            tf_from.setText(year + " 01 " + day);
            this.this$1.this$0.janPickedDate = day + " Jan " + year;
            tf.setText(this.this$1.this$0.janPickedDate);
        }
        if (month == 2 && day < 10) {
            tf_from.setText(year + " 02 0" + day);
            this.this$1.this$0.febPickedPaddedDate = "0" + day + " Feb " + year;
            tf.setText(this.this$1.this$0.febPickedPaddedDate);
        } else if (month == 2) {
            tf_from.setText(year + " 02 " + day);
            this.this$1.this$0.febPickedDate = day + " Feb " + year;
            tf.setText(this.this$1.this$0.febPickedDate);
        }
        if (month == 3 && day < 10) {
            tf_from.setText(year + " 03 0" + day);
            this.this$1.this$0.marPickedPaddedDate = "0" + day + " Mar " + year;
            tf.setText(this.this$1.this$0.marPickedPaddedDate);
        } else if (month == 3) {
            tf_from.setText(year + " 03 " + day);
            this.this$1.this$0.marPickedDate = day + " Mar " + year;
            tf.setText(this.this$1.this$0.marPickedDate);
        }
        if (month == 4 && day < 10) {
            tf_from.setText(year + " 04 0" + day);
            this.this$1.this$0.aprPickedPaddedDate = "0" + day + " Apr " + year;
            tf.setText(this.this$1.this$0.aprPickedPaddedDate);
        } else if (month == 4) {
            tf_from.setText(year + " 04 " + day);
            this.this$1.this$0.aprPickedDate = day + " Apr " + year;
            tf.setText(this.this$1.this$0.aprPickedDate);
        }
        if (month == 5 && day < 10) {
            tf_from.setText(year + " 05 0" + day);
            this.this$1.this$0.mayPickedPaddedDate = "0" + day + " May " + year;
            tf.setText(this.this$1.this$0.mayPickedPaddedDate);
        } else if (month == 5) {
            tf_from.setText(year + " 05 " + day);
            this.this$1.this$0.mayPickedDate = day + " May " + year;
            tf.setText(this.this$1.this$0.mayPickedDate);
        }
        if (month == 6 && day < 10) {
            tf_from.setText(year + " 06 0" + day);
            this.this$1.this$0.junPickedPaddedDate = "0" + day + " Jun " + year;
            tf.setText(this.this$1.this$0.junPickedPaddedDate);
        } else if (month == 6) {
            tf_from.setText(year + " 06 " + day);
            this.this$1.this$0.junPickedDate = day + " Jun " + year;
            tf.setText(this.this$1.this$0.junPickedDate);
        }
        if (month == 7 && day < 10) {
            tf_from.setText(year + " 07 0" + day);
            this.this$1.this$0.julPickedPaddedDate = "0" + day + " Jul " + year;
            tf.setText(this.this$1.this$0.julPickedPaddedDate);
        } else if (month == 7) {
            tf_from.setText(year + " 07 " + day);
            this.this$1.this$0.julPickedDate = day + " Jul " + year;
            tf.setText(this.this$1.this$0.julPickedDate);
        }
        if (month == 8 && day < 10) {
            tf_from.setText(year + " 08 0" + day);
            this.this$1.this$0.augPickedPaddedDate = "0" + day + " Aug " + year;
            tf.setText(this.this$1.this$0.augPickedPaddedDate);
        } else if (month == 8) {
            tf_from.setText(year + " 08 " + day);
            this.this$1.this$0.augPickedDate = day + " Aug " + year;
            tf.setText(this.this$1.this$0.augPickedDate);
        }
        if (month == 9 && day < 10) {
            tf_from.setText(year + " 09 0" + day);
            this.this$1.this$0.sepPickedPaddedDate = "0" + day + " Sep " + year;
            tf.setText(this.this$1.this$0.sepPickedPaddedDate);
        } else if (month == 9) {
            tf_from.setText(year + " 09 " + day);
            this.this$1.this$0.sepPickedDate = day + " Sep " + year;
            tf.setText(this.this$1.this$0.sepPickedDate);
        }
        if (month == 10 && day < 10) {
            tf_from.setText(year + " 10 0" + day);
            this.this$1.this$0.octPickedPaddedDate = "0" + day + " Oct " + year;
            tf.setText(this.this$1.this$0.octPickedPaddedDate);
        } else if (month == 10) {
            tf_from.setText(year + " 10 " + day);
            this.this$1.this$0.octPickedDate = day + " Oct " + year;
            tf.setText(this.this$1.this$0.octPickedDate);
        }
        if (month == 11 && day < 10) {
            tf_from.setText(year + " 11 0" + day);
            this.this$1.this$0.novPickedPaddedDate = "0" + day + " Nov " + year;
            tf.setText(this.this$1.this$0.novPickedPaddedDate);
        } else if (month == 11) {
            tf_from.setText(year + " 11 " + day);
            this.this$1.this$0.novPickedDate = day + " Nov " + year;
            tf.setText(this.this$1.this$0.novPickedDate);
        }
        // December follows the same pattern. Day 25 puts "25 Dec" plus the year into
        // decPickedDate, while tf_from shows the year followed by "12 25".
        if (month == 12 && day < 10) {
            tf_from.setText(year + " 12 0" + day);
            this.this$1.this$0.decPickedPaddedDate = "0" + day + " Dec " + year;
            tf.setText(this.this$1.this$0.decPickedPaddedDate);
        } else if (month == 12) {
            tf_from.setText(year + " 12 " + day);
            this.this$1.this$0.decPickedDate = day + " Dec " + year;
            tf.setText(this.this$1.this$0.decPickedDate);
        }
    }

}
