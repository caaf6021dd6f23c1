/*
 * Opens a Material date picker set to today when clicked, and writes a chosen year, month and day
 * into two text fields of a dialog. The constructor stores the enclosing listener and that dialog,
 * then builds the date-set listener from this instance, so the callback can reach both.
 * populateSetDate fills editText2 with a numeric form and editText22 with a month-name form. It
 * also stores the month-name form in one of the activity's per-month fields, reached through
 * this$1.this$0.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class Micro_Inventory_Indent_Vendor_History$7$3 implements View.OnClickListener {
    /**
     * Enclosing listener; its this$0 is the activity that supplies the fragment manager and owns
     * the per-month date fields.
     */
    final Micro_Inventory_Indent_Vendor_History$7 this$1;
    /**
     * Dialog searched for editText2 and editText22 on every populateSetDate call, so its content
     * view must already be set by then.
     */
    final Dialog val$dialog;

    Micro_Inventory_Indent_Vendor_History$7$3(Micro_Inventory_Indent_Vendor_History$7 outer, Dialog dialog) {
        this.this$1 = outer;
        this.val$dialog = dialog;
        // Built once and given this, so every picker opened by onClick reports to the same
        // listener object, which can reach back to this instance.
        this.dateSetListener = new Micro_Inventory_Indent_Vendor_History$7$3$1(this);
    }

    @Override
    public void onClick(View v) {
        // A fresh Calendar is read on each click, so the picker opens on the current day in the
        // default time zone even if this object was created on an earlier day.
        Calendar now = Calendar.getInstance();
        // The fields read are YEAR, MONTH and DAY_OF_MONTH, so the picker opens on
        // today's date. MONTH from Calendar counts from 0 (January is 0), while this library's
        // newInstance takes the same zero-based month.
        DatePickerDialog.newInstance(this.dateSetListener, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show(this.this$1.this$0.getSupportFragmentManager(), "Datepickerdialog");
    }

    /**
     * Assigned in the constructor, so it is already set before any click can reach onClick.
     */
    DatePickerDialog.OnDateSetListener dateSetListener;

    // i = year, j = month (1-12), i2 = day of month
    public void populateSetDate(int i, int j, int i2) {
        // findViewById returns null when the dialog has no view with that id, and the setText
        // calls below would then throw.
        TextView setDate = (TextView) this.val$dialog.findViewById(R.id.editText2);
        TextView setDiffDate = (TextView) this.val$dialog.findViewById(R.id.editText22);
        // Month j picks one of twelve pairs of blocks; the first block of a pair handles days
        // below 10 by adding a leading zero, and the else handles the rest. For j=1 and i2=5,
        // editText2 gets the year followed by ' 01 05', and editText22 and janPickedPaddedDate get
        // '05 Jan ' followed by the year.
        if (j == 1 && i2 < 10) {
            setDate.setText("" + i + " 01 0" + i2);
            this.this$1.this$0.janPickedPaddedDate = "0" + i2 + " Jan " + i;
            setDiffDate.setText(this.this$1.this$0.janPickedPaddedDate);
        } else if (j == 1) {
            setDate.setText("" + i + " 01 " + i2);
            this.this$1.this$0.janPickedDate = i2 + " Jan " + i;
            setDiffDate.setText(this.this$1.this$0.janPickedDate);
        }
        // Each month starts a new if rather than an else-if, so all twelve tests run on every
        // call; j holds one value, so at most one pair writes. A j of 0 or 13 matches none and
        // leaves both views and all fields unchanged.
        if (j == 2 && i2 < 10) {
            setDate.setText("" + i + " 02 0" + i2);
            this.this$1.this$0.febPickedPaddedDate = "0" + i2 + " Feb " + i;
            setDiffDate.setText(this.this$1.this$0.febPickedPaddedDate);
        } else if (j == 2) {
            setDate.setText("" + i + " 02 " + i2);
            this.this$1.this$0.febPickedDate = i2 + " Feb " + i;
            setDiffDate.setText(this.this$1.this$0.febPickedDate);
        }
        if (j == 3 && i2 < 10) {
            setDate.setText("" + i + " 03 0" + i2);
            this.this$1.this$0.marPickedPaddedDate = "0" + i2 + " Mar " + i;
            setDiffDate.setText(this.this$1.this$0.marPickedPaddedDate);
        } else if (j == 3) {
            setDate.setText("" + i + " 03 " + i2);
            this.this$1.this$0.marPickedDate = i2 + " Mar " + i;
            setDiffDate.setText(this.this$1.this$0.marPickedDate);
        }
        // The test below 10 has no lower bound, so a day of 0 takes this branch and is written as
        // '00'.
        if (j == 4 && i2 < 10) {
            setDate.setText("" + i + " 04 0" + i2);
            this.this$1.this$0.aprPickedPaddedDate = "0" + i2 + " Apr " + i;
            setDiffDate.setText(this.this$1.this$0.aprPickedPaddedDate);
        } else if (j == 4) {
            setDate.setText("" + i + " 04 " + i2);
            this.this$1.this$0.aprPickedDate = i2 + " Apr " + i;
            setDiffDate.setText(this.this$1.this$0.aprPickedDate);
        }
        if (j == 5 && i2 < 10) {
            setDate.setText("" + i + " 05 0" + i2);
            this.this$1.this$0.mayPickedPaddedDate = "0" + i2 + " May " + i;
            setDiffDate.setText(this.this$1.this$0.mayPickedPaddedDate);
        } else if (j == 5) {
            setDate.setText("" + i + " 05 " + i2);
            this.this$1.this$0.mayPickedDate = i2 + " May " + i;
            setDiffDate.setText(this.this$1.this$0.mayPickedDate);
        }
        if (j == 6 && i2 < 10) {
            setDate.setText("" + i + " 06 0" + i2);
            this.this$1.this$0.junPickedPaddedDate = "0" + i2 + " Jun " + i;
            setDiffDate.setText(this.this$1.this$0.junPickedPaddedDate);
        } else if (j == 6) {
            setDate.setText("" + i + " 06 " + i2);
            this.this$1.this$0.junPickedDate = i2 + " Jun " + i;
            setDiffDate.setText(this.this$1.this$0.junPickedDate);
        }
        if (j == 7 && i2 < 10) {
            setDate.setText("" + i + " 07 0" + i2);
            this.this$1.this$0.julPickedPaddedDate = "0" + i2 + " Jul " + i;
            setDiffDate.setText(this.this$1.this$0.julPickedPaddedDate);
        } else if (j == 7) {
            setDate.setText("" + i + " 07 " + i2);
            this.this$1.this$0.julPickedDate = i2 + " Jul " + i;
            setDiffDate.setText(this.this$1.this$0.julPickedDate);
        }
        if (j == 8 && i2 < 10) {
            setDate.setText("" + i + " 08 0" + i2);
            this.this$1.this$0.augPickedPaddedDate = "0" + i2 + " Aug " + i;
            setDiffDate.setText(this.this$1.this$0.augPickedPaddedDate);
        } else if (j == 8) {
            setDate.setText("" + i + " 08 " + i2);
            this.this$1.this$0.augPickedDate = i2 + " Aug " + i;
            setDiffDate.setText(this.this$1.this$0.augPickedDate);
        }
        if (j == 9 && i2 < 10) {
            setDate.setText("" + i + " 09 0" + i2);
            this.this$1.this$0.sepPickedPaddedDate = "0" + i2 + " Sep " + i;
            setDiffDate.setText(this.this$1.this$0.sepPickedPaddedDate);
        } else if (j == 9) {
            setDate.setText("" + i + " 09 " + i2);
            this.this$1.this$0.sepPickedDate = i2 + " Sep " + i;
            setDiffDate.setText(this.this$1.this$0.sepPickedDate);
        }
        // Months 10 to 12 have literal two-digit codes, so here too only the day is padded.
        if (j == 10 && i2 < 10) {
            setDate.setText("" + i + " 10 0" + i2);
            this.this$1.this$0.octPickedPaddedDate = "0" + i2 + " Oct " + i;
            setDiffDate.setText(this.this$1.this$0.octPickedPaddedDate);
        } else if (j == 10) {
            setDate.setText("" + i + " 10 " + i2);
            this.this$1.this$0.octPickedDate = i2 + " Oct " + i;
            setDiffDate.setText(this.this$1.this$0.octPickedDate);
        }
        if (j == 11 && i2 < 10) {
            setDate.setText("" + i + " 11 0" + i2);
            this.this$1.this$0.novPickedPaddedDate = "0" + i2 + " Nov " + i;
            setDiffDate.setText(this.this$1.this$0.novPickedPaddedDate);
        } else if (j == 11) {
            setDate.setText("" + i + " 11 " + i2);
            this.this$1.this$0.novPickedDate = i2 + " Nov " + i;
            setDiffDate.setText(this.this$1.this$0.novPickedDate);
        }
        if (j == 12 && i2 < 10) {
            setDate.setText("" + i + " 12 0" + i2);
            this.this$1.this$0.decPickedPaddedDate = "0" + i2 + " Dec " + i;
            setDiffDate.setText(this.this$1.this$0.decPickedPaddedDate);
        } else if (j == 12) {
            // For j=12 and i2=14, editText2 gets the year then ' 12 14', and decPickedDate and
            // editText22 get '14 Dec ' then the year.
            setDate.setText("" + i + " 12 " + i2);
            this.this$1.this$0.decPickedDate = i2 + " Dec " + i;
            setDiffDate.setText(this.this$1.this$0.decPickedDate);
        }
    }
}
