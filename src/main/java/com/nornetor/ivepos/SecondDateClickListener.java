/*
 * Handles the second date of the vendor dialog's range. A click opens the material date picker on
 * today's date, and the chosen date is saved into history.year, month and day before
 * populateSetDate fills editText2 and editText22. The saved month stays zero-based, while the
 * formatted text uses 1–12. populateSetDate writes a numeric form and a day-month-year form, and
 * the second form is also kept in one of history's per-month strings.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class SecondDateClickListener implements android.view.View.OnClickListener {

    /**
     * Built in the constructor and shared by every picker opened from this listener.
     */
    DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * Must contain the views editText2 and editText22; populateSetDate looks them up on each call
     * rather than keeping references to them.
     */
    final Dialog dialog;
    /**
     * Route to outer1.history, which owns year, month, day, the support fragment manager and the
     * per-month strings written below.
     */
    final VendorDialogHandler this$1;

    SecondDateClickListener(VendorDialogHandler thistype, Dialog dialog)
    {
        this$1 = thistype;
        this.dialog = dialog;
        dateSetListener = new DatePickerDialog.OnDateSetListener()
        {

            // i is the year, j the month counted from 0 and k the day; history.month keeps the
            // zero-based value, e.g. 2 for March.
            public void onDateSet(DatePickerDialog datepickerdialog, int i, int j, int k)
            {
                this$1.outer1.history.year = i;
                this$1.outer1.history.month = j;
                this$1.outer1.history.day = k;
                // Only here is the month shifted into 1–12: 25 December 2023 arrives as (2023, 11,
                // 25) and is passed on as (2023, 12, 25).
                populateSetDate(this$1.outer1.history.year, this$1.outer1.history.month + 1, this$1.outer1.history.day);
            }
        };
    }

    /**
     * Each click creates a new picker opened on today's date, so an earlier pick is not
     * preselected.
     */
    public void onClick(View view)
    {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, the same convention the picker uses for its starting date
        // and in onDateSet.
        DatePickerDialog datepickerdialog = DatePickerDialog.newInstance(dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Uses the tag "Datepickerdialog", identical to FirstDateClickListener's tag.
        datepickerdialog.show(this$1.outer1.history.getSupportFragmentManager(), "Datepickerdialog");
    }

    /**
     * Expects year i, month j in 1–12 and day k; with j outside 1–12 no branch matches and nothing
     * is written. Each month has its own pair of branches keyed on j, so only one pair can fire,
     * and within that pair the day's width picks the branch.
     */
    public void populateSetDate(int i, int j, int k)
    {
        // editText2 shows "year MM dd" with both month and day as two digits, e.g. (2023, 12, 25)
        // gives "2023 12 25" and (2023, 6, 4) gives "2023 06 04".
        TextView textview = (TextView)dialog.findViewById(R.id.editText2);
        // editText22 shows the day, the three-letter month and the year, e.g. "25 Dec 2023" or "04
        // Jun 2023", and the same text is kept in history.
        TextView textview1 = (TextView)dialog.findViewById(R.id.editText22);
        // The ...PickedDate fields written here are the same ones FirstDateClickListener writes, so
        // after both pickers run each field holds the latest write for its month and padding case.
        if(j == 1 && k < 10)
        {
            // When k is below 10, the " 0" literal adds the leading zero, so day 4 prints as "04".
            textview.setText((new StringBuilder()).append(i).append(" ").append("01").append(" 0").append(k).toString());
            // A padded day updates only janPickedPaddedDate and leaves janPickedDate as it was;
            // the branch below does the reverse.
            this$1.outer1.history.janPickedPaddedDate = (new StringBuilder()).append("0").append(k).append(" Jan ").append(i).toString();
            textview1.setText(this$1.outer1.history.janPickedPaddedDate);
        } else
        if(j == 1)
        {
            // Two-digit days need no padding and are appended directly.
            textview.setText((new StringBuilder()).append(i).append(" ").append("01").append(" ").append(k).toString());
            // For example, (2024, 1, 31) stores "31 Jan 2024".
            this$1.outer1.history.janPickedDate = (new StringBuilder()).append(k).append(" Jan ").append(i).toString();
            textview1.setText(this$1.outer1.history.janPickedDate);
        }
        if(j == 2 && k < 10)
        {
            // February through December repeat this layout, each with its own month digits,
            // abbreviation and history fields.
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
            // For June with a single-digit day, (2023, 6, 4) sets junPickedPaddedDate to "04 Jun
            // 2023" and leaves junPickedDate untouched.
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
            this$1.outer1.history.decPickedPaddedDate = (new StringBuilder()).append("0").append(k).append(" Dec ").append(i).toString();
            textview1.setText(this$1.outer1.history.decPickedPaddedDate);
        } else
        if(j == 12)
        {
            // Example for the last month: (2023, 12, 25) writes "2023 12 25" to editText2, and
            // writes "25 Dec 2023" to decPickedDate and editText22.
            textview.setText((new StringBuilder()).append(i).append(" ").append("12").append(" ").append(k).toString());
            this$1.outer1.history.decPickedDate = (new StringBuilder()).append(k).append(" Dec ").append(i).toString();
            textview1.setText(this$1.outer1.history.decPickedDate);
        }
    }
}
