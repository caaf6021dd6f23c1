/*
 * Lets the user pick the first date of a range in the vendor dialog and writes it into two text
 * fields of that dialog. A click opens the material date picker on today's date. When a date is
 * chosen, the picker's callback saves the raw year, zero-based month and day into history.year1,
 * month1 and day1, then calls populateSetDate with the month shifted to 1–12. populateSetDate
 * formats the date twice, once as numbers and once with a month abbreviation, and also stores the
 * abbreviated text in one of history's per-month string fields.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class FirstDateClickListener implements android.view.View.OnClickListener {

    /**
     * Created once in the constructor and reused for every picker this listener opens, so each
     * chosen date lands in the same history fields and the same dialog.
     */
    DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * The dialog whose editText1 and editText11 populateSetDate fills; both views must exist in
     * it, since Dialog.findViewById returns null otherwise and the setText calls would then throw.
     */
    final Dialog dialog;
    /**
     * Gives access to outer1.history, which holds the shared date fields, the fragment manager and
     * the per-month strings.
     */
    final VendorDialogHandler this$1;

    FirstDateClickListener(VendorDialogHandler thistype, Dialog dialog)
    {
        this$1 = thistype;
        this.dialog = dialog;
        dateSetListener = new DatePickerDialog.OnDateSetListener()
        {

            // The picker reports i as the year, j as a zero-based month and k as the day of month.
            // The raw values are stored first, so history.month1 keeps the zero-based month (March
            // is 2), and only the call below adds 1.
            public void onDateSet(DatePickerDialog datepickerdialog, int i, int j, int k)
            {
                this$1.outer1.history.year1 = i;
                this$1.outer1.history.month1 = j;
                this$1.outer1.history.day1 = k;
                // Example: choosing 7 March 2024 arrives as (2024, 2, 7) and is passed on as
                // (2024, 3, 7).
                populateSetDate(this$1.outer1.history.year1, this$1.outer1.history.month1 + 1, this$1.outer1.history.day1);
            }
        };
    }

    /**
     * Each click builds a fresh picker rather than reusing one, so it always opens on the current
     * date, not on the date picked earlier.
     */
    public void onClick(View view)
    {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, which matches what the picker expects here and what
        // onDateSet later receives.
        DatePickerDialog datepickerdialog = DatePickerDialog.newInstance(dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Shown through history's support fragment manager under the tag "Datepickerdialog", the
        // same tag SecondDateClickListener uses.
        datepickerdialog.show(this$1.outer1.history.getSupportFragmentManager(), "Datepickerdialog");
    }

    /**
     * Takes a year, a month from 1 to 12 and a day. A month outside that range matches no branch
     * and leaves both fields and all history strings unchanged. At most one branch runs, because
     * each month's pair of branches is guarded by its own month number.
     */
    public void populateSetDate(int i, int j, int k)
    {
        // editText1 receives the numeric form: year, two-digit month and two-digit day separated
        // by spaces. For example, (2024, 3, 7) gives "2024 03 07" and (2024, 3, 15) gives "2024 03
        // 15".
        TextView textview = (TextView)dialog.findViewById(R.id.editText1);
        // editText11 receives the day, the three-letter month and the year, e.g. "07 Mar 2024" or
        // "15 Mar 2024"; the same string is also stored in history.
        TextView textview1 = (TextView)dialog.findViewById(R.id.editText11);
        // Each month has two branches, day below 10 or not, and each branch writes a different
        // ...PickedDate field. Those same fields are also written by SecondDateClickListener, so
        // they hold whichever date was formatted last.
        if(j == 1 && k < 10)
        {
            // The day is below 10 here, so a literal "0" is written before it to keep two digits:
            // 5 becomes "05".
            textview.setText((new StringBuilder()).append(i).append(" ").append("01").append(" 0").append(k).toString());
            // Padded days go to the ...PaddedDate field and unpadded days to the ...PickedDate
            // field, so for a given month only the field matching the day's width is updated.
            this$1.outer1.history.janPickedPaddedDate = (new StringBuilder()).append("0").append(k).append(" Jan ").append(i).toString();
            textview1.setText(this$1.outer1.history.janPickedPaddedDate);
        } else
        if(j == 1)
        {
            // A day of 10 or above already has two digits and is appended as is.
            textview.setText((new StringBuilder()).append(i).append(" ").append("01").append(" ").append(k).toString());
            // For example, (2024, 1, 23) stores "23 Jan 2024" in janPickedDate, while
            // janPickedPaddedDate keeps whatever it held before.
            this$1.outer1.history.janPickedDate = (new StringBuilder()).append(k).append(" Jan ").append(i).toString();
            textview1.setText(this$1.outer1.history.janPickedDate);
        }
        if(j == 2 && k < 10)
        {
            // Months 2 to 12 repeat the January pattern and differ only in the two-digit month
            // text, the abbreviation and the history fields they write.
            textview.setText((new StringBuilder()).append(i).append(" ").append("02").append(" 0").append(k).toString());
            this$1.outer1.history.febPickedPaddedDate = (new StringBuilder()).append("0").append(k).append(" Feb ").append(i).toString();
            textview1.setText(this$1.outer1.history.febPickedPaddedDate);
        } else
        if(j == 2)
        {
            textview.setText((new StringBuilder()).append(i).append(" ").append("02").append(" ").append(k).toString());
            this$1.outer1.history.febPickedDate = (new StringBuilder()).append(k).append(" Feb ").append(i).toString();
            textview1.setText(this$1.outer1.history.febPickedDate);
        }
        if(j == 3 && k < 10)
        {
            textview.setText((new StringBuilder()).append(i).append(" ").append("03").append(" 0").append(k).toString());
            this$1.outer1.history.marPickedPaddedDate = (new StringBuilder()).append("0").append(k).append(" Mar ").append(i).toString();
            textview1.setText(this$1.outer1.history.marPickedPaddedDate);
        } else
        if(j == 3)
        {
            textview.setText((new StringBuilder()).append(i).append(" ").append("03").append(" ").append(k).toString());
            this$1.outer1.history.marPickedDate = (new StringBuilder()).append(k).append(" Mar ").append(i).toString();
            textview1.setText(this$1.outer1.history.marPickedDate);
        }
        if(j == 4 && k < 10)
        {
            textview.setText((new StringBuilder()).append(i).append(" ").append("04").append(" 0").append(k).toString());
            this$1.outer1.history.aprPickedPaddedDate = (new StringBuilder()).append("0").append(k).append(" Apr ").append(i).toString();
            textview1.setText(this$1.outer1.history.aprPickedPaddedDate);
        } else
        if(j == 4)
        {
            textview.setText((new StringBuilder()).append(i).append(" ").append("04").append(" ").append(k).toString());
            this$1.outer1.history.aprPickedDate = (new StringBuilder()).append(k).append(" Apr ").append(i).toString();
            textview1.setText(this$1.outer1.history.aprPickedDate);
        }
        if(j == 5 && k < 10)
        {
            textview.setText((new StringBuilder()).append(i).append(" ").append("05").append(" 0").append(k).toString());
            this$1.outer1.history.mayPickedPaddedDate = (new StringBuilder()).append("0").append(k).append(" May ").append(i).toString();
            textview1.setText(this$1.outer1.history.mayPickedPaddedDate);
        } else
        if(j == 5)
        {
            textview.setText((new StringBuilder()).append(i).append(" ").append("05").append(" ").append(k).toString());
            this$1.outer1.history.mayPickedDate = (new StringBuilder()).append(k).append(" May ").append(i).toString();
            textview1.setText(this$1.outer1.history.mayPickedDate);
        }
        if(j == 6 && k < 10)
        {
            textview.setText((new StringBuilder()).append(i).append(" ").append("06").append(" 0").append(k).toString());
            this$1.outer1.history.junPickedPaddedDate = (new StringBuilder()).append("0").append(k).append(" Jun ").append(i).toString();
            textview1.setText(this$1.outer1.history.junPickedPaddedDate);
        } else
        if(j == 6)
        {
            textview.setText((new StringBuilder()).append(i).append(" ").append("06").append(" ").append(k).toString());
            this$1.outer1.history.junPickedDate = (new StringBuilder()).append(k).append(" Jun ").append(i).toString();
            textview1.setText(this$1.outer1.history.junPickedDate);
        }
        if(j == 7 && k < 10)
        {
            textview.setText((new StringBuilder()).append(i).append(" ").append("07").append(" 0").append(k).toString());
            this$1.outer1.history.julPickedPaddedDate = (new StringBuilder()).append("0").append(k).append(" Jul ").append(i).toString();
            textview1.setText(this$1.outer1.history.julPickedPaddedDate);
        } else
        if(j == 7)
        {
            textview.setText((new StringBuilder()).append(i).append(" ").append("07").append(" ").append(k).toString());
            this$1.outer1.history.julPickedDate = (new StringBuilder()).append(k).append(" Jul ").append(i).toString();
            textview1.setText(this$1.outer1.history.julPickedDate);
        }
        if(j == 8 && k < 10)
        {
            textview.setText((new StringBuilder()).append(i).append(" ").append("08").append(" 0").append(k).toString());
            this$1.outer1.history.augPickedPaddedDate = (new StringBuilder()).append("0").append(k).append(" Aug ").append(i).toString();
            textview1.setText(this$1.outer1.history.augPickedPaddedDate);
        } else
        if(j == 8)
        {
            textview.setText((new StringBuilder()).append(i).append(" ").append("08").append(" ").append(k).toString());
            this$1.outer1.history.augPickedDate = (new StringBuilder()).append(k).append(" Aug ").append(i).toString();
            textview1.setText(this$1.outer1.history.augPickedDate);
        }
        if(j == 9 && k < 10)
        {
            textview.setText((new StringBuilder()).append(i).append(" ").append("09").append(" 0").append(k).toString());
            this$1.outer1.history.sepPickedPaddedDate = (new StringBuilder()).append("0").append(k).append(" Sep ").append(i).toString();
            textview1.setText(this$1.outer1.history.sepPickedPaddedDate);
        } else
        if(j == 9)
        {
            textview.setText((new StringBuilder()).append(i).append(" ").append("09").append(" ").append(k).toString());
            this$1.outer1.history.sepPickedDate = (new StringBuilder()).append(k).append(" Sep ").append(i).toString();
            textview1.setText(this$1.outer1.history.sepPickedDate);
        }
        if(j == 10 && k < 10)
        {
            textview.setText((new StringBuilder()).append(i).append(" ").append("10").append(" 0").append(k).toString());
            this$1.outer1.history.octPickedPaddedDate = (new StringBuilder()).append("0").append(k).append(" Oct ").append(i).toString();
            textview1.setText(this$1.outer1.history.octPickedPaddedDate);
        } else
        if(j == 10)
        {
            textview.setText((new StringBuilder()).append(i).append(" ").append("10").append(" ").append(k).toString());
            this$1.outer1.history.octPickedDate = (new StringBuilder()).append(k).append(" Oct ").append(i).toString();
            textview1.setText(this$1.outer1.history.octPickedDate);
        }
        if(j == 11 && k < 10)
        {
            textview.setText((new StringBuilder()).append(i).append(" ").append("11").append(" 0").append(k).toString());
            this$1.outer1.history.novPickedPaddedDate = (new StringBuilder()).append("0").append(k).append(" Nov ").append(i).toString();
            textview1.setText(this$1.outer1.history.novPickedPaddedDate);
        } else
        if(j == 11)
        {
            textview.setText((new StringBuilder()).append(i).append(" ").append("11").append(" ").append(k).toString());
            this$1.outer1.history.novPickedDate = (new StringBuilder()).append(k).append(" Nov ").append(i).toString();
            textview1.setText(this$1.outer1.history.novPickedDate);
        }
        if(j == 12 && k < 10)
        {
            textview.setText((new StringBuilder()).append(i).append(" ").append("12").append(" 0").append(k).toString());
            // December follows the same pattern: (2023, 12, 1) writes "2023 12 01" to editText1
            // and stores "01 Dec 2023" in decPickedPaddedDate.
            this$1.outer1.history.decPickedPaddedDate = (new StringBuilder()).append("0").append(k).append(" Dec ").append(i).toString();
            textview1.setText(this$1.outer1.history.decPickedPaddedDate);
        } else
        if(j == 12)
        {
            textview.setText((new StringBuilder()).append(i).append(" ").append("12").append(" ").append(k).toString());
            this$1.outer1.history.decPickedDate = (new StringBuilder()).append(k).append(" Dec ").append(i).toString();
            textview1.setText(this$1.outer1.history.decPickedDate);
        }
    }


}
