/*
 * Shows a date picker for the customer's date of birth and writes the chosen date into the dobedit
 * field of the dialog passed in. onClick opens the picker on today's date. When a date is picked,
 * dateSetListener stores year, month and day on the activity and calls populateSetDate.
 * populateSetDate formats the text and also keeps it in one of the activity's per-month fields.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class DobClickListener implements View.OnClickListener {
    /**
     * The picker reports the month 0-based, as Calendar does, and that value is stored unchanged
     * in month1; only the argument passed to populateSetDate has 1 added.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

            activity.year1 = year;
            activity.month1 = monthOfYear;
            activity.day1 = dayOfMonth;
            populateSetDate(activity.year1, activity.month1 + 1, activity. day1);

        }

    };

    /**
     * The customer dialog that holds dobedit; populateSetDate looks the field up in it rather than
     * keeping a reference.
     */
    final Dialog dialog;

    final Customer_Info_Activity activity;

    DobClickListener(Customer_Info_Activity activity, Dialog d) {
        this.activity = activity;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        // The picker starts at the current date on every click, not at a birth date chosen
        // earlier.
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                dateSetListener,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(activity.getSupportFragmentManager(), "Datepickerdialog");
    }

    // Writes the picked date as "dd Mon yyyy" into the dob field; month is 1-based
    public void populateSetDate(int year, int month, int day) {
        // The field is looked up on each call, so the dialog must still contain dobedit when the
        // date is picked.
        TextView dobedit = (TextView) dialog.findViewById(R.id.dobedit);
        // Days below 10 get a leading zero and go to the month's Padded field; other days go to
        // its plain field. Example: year 1990, month 3, day 7 gives "07 Mar 1990" in
        // marPaddedDate, while day 15 gives "15 Mar 1990" in marDate.
        if (month == 1 && day < 10) {
            activity.janPaddedDate = "0" + day + " Jan " + year;
            dobedit.setText(activity.janPaddedDate);
        } else if (month == 1) {
            activity.janDate = day + " Jan " + year;
            dobedit.setText(activity.janDate);
        }

        // Month is a single value, so at most one of the twelve blocks matches, and the others
        // leave their activity fields untouched. A month outside 1 to 12 sets no text at all.
        if (month == 2 && day < 10) {
            activity.febPaddedDate = "0" + day + " Feb " + year;
            dobedit.setText(activity.febPaddedDate);
        } else if (month == 2) {
            activity.febDate = day + " Feb " + year;
            dobedit.setText(activity.febDate);
        }
        if (month == 3 && day < 10) {
            activity.marPaddedDate = "0" + day + " Mar " + year;
            dobedit.setText(activity.marPaddedDate);
        } else if (month == 3) {
            activity.marDate = day + " Mar " + year;
            dobedit.setText(activity.marDate);
        }
        if (month == 4 && day < 10) {
            activity.aprPaddedDate = "0" + day + " Apr " + year;
            dobedit.setText(activity.aprPaddedDate);
        } else if (month == 4) {
            activity.aprDate = day + " Apr " + year;
            dobedit.setText(activity.aprDate);
        }
        if (month == 5 && day < 10) {
            activity.mayPaddedDate = "0" + day + " May " + year;
            dobedit.setText(activity.mayPaddedDate);
        } else if (month == 5) {
            activity.mayDate = day + " May " + year;
            dobedit.setText(activity.mayDate);
        }
        if (month == 6 && day < 10) {
            activity.junPaddedDate = "0" + day + " Jun " + year;
            dobedit.setText(activity.junPaddedDate);
        } else if (month == 6) {
            activity.junDate = day + " Jun " + year;
            dobedit.setText(activity.junDate);
        }
        if (month == 7 && day < 10) {
            activity.julPaddedDate = "0" + day + " Jul " + year;
            dobedit.setText(activity.julPaddedDate);
        } else if (month == 7) {
            activity.julDate = day + " Jul " + year;
            dobedit.setText(activity.julDate);
        }
        if (month == 8 && day < 10) {
            activity.augPaddedDate = "0" + day + " Aug " + year;
            dobedit.setText(activity.augPaddedDate);
        } else if (month == 8) {
            activity.augDate = day + " Aug " + year;
            dobedit.setText(activity.augDate);
        }
        if (month == 9 && day < 10) {
            activity.sepPaddedDate = "0" + day + " Sep " + year;
            dobedit.setText(activity.sepPaddedDate);
        } else if (month == 9) {
            activity.sepDate = day + " Sep " + year;
            dobedit.setText(activity.sepDate);
        }
        if (month == 10 && day < 10) {
            activity.octPaddedDate = "0" + day + " Oct " + year;
            dobedit.setText(activity.octPaddedDate);
        } else if (month == 10) {
            activity.octDate = day + " Oct " + year;
            dobedit.setText(activity.octDate);
        }
        if (month == 11 && day < 10) {
            activity.novPaddedDate = "0" + day + " Nov " + year;
            dobedit.setText(activity.novPaddedDate);
        } else if (month == 11) {
            activity.novDate = day + " Nov " + year;
            dobedit.setText(activity.novDate);
        }
        // December follows the same pattern: day 5 of month 12 in 2001 yields "05 Dec 2001" in
        // decPaddedDate.
        if (month == 12 && day < 10) {
            activity.decPaddedDate = "0" + day + " Dec " + year;
            dobedit.setText(activity.decPaddedDate);
        } else if (month == 12) {
            activity.decDate = day + " Dec " + year;
            dobedit.setText(activity.decDate);
        }
    }
}
