/*
 * Lets the user pick a date and fills the editText1 and editText11 fields of the dialog passed in.
 * MyDateSetListener stores the picker's raw year, zero-based month and day in the activity's
 * year1, month1 and day1. It then calls populateSetDate with the month moved into 1 to 12.
 * populateSetDate chooses one of 24 branches by month and by whether the day is below 10, and
 * saves the day-first text in that month's field on the activity.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class Micro_Inventory_Indent_History$6$2$3
        implements View.OnClickListener
{
    /**
     * Non-static inner class, so it reaches this$2 and calls populateSetDate on the listener that
     * created it.
     */
    class MyDateSetListener
            implements DatePickerDialog.OnDateSetListener
    {

        public void onDateSet(DatePickerDialog datepickerdialog, int i, int j, int k)
        {
            // The raw picker values are kept as they are, so month1 stays zero-based, with 0 for
            // January, for any later reader.
            this$2.this$1.this$0.year1 = i;
            this$2.this$1.this$0.month1 = j;
            this$2.this$1.this$0.day1 = k;
            // Adding 1 here is what lets populateSetDate test j against 1 to 12; a month1 of 0
            // (January) becomes j = 1.
            populateSetDate(this$2.this$1.this$0.year1, this$2.this$1.this$0.month1 + 1, this$2.this$1.this$0.day1);
        }
    }


    final Micro_Inventory_Indent_History$6$2 this$2;
    /**
     * The dialog whose editText1 and editText11 receive the formatted date; both views are looked
     * up again on every pick.
     */
    final Dialog val$dialog;
    /**
     * Created once in the constructor and reused for every picker this listener opens.
     */
    DatePickerDialog.OnDateSetListener fDateSetListener;

    Micro_Inventory_Indent_History$6$2$3(Micro_Inventory_Indent_History$6$2 outer, Dialog dialog)
    {
        this$2 = outer;
        val$dialog = dialog;
        fDateSetListener = new MyDateSetListener();
    }

    /**
     * Each click opens a new picker, and the previous pick is not used as its starting date.
     */
    public void onClick(View view)
    {
        Calendar calendar = Calendar.getInstance();
        // The fields read are YEAR, MONTH (zero-based) and DAY_OF_MONTH, so the picker
        // opens on today's date.
        DatePickerDialog.newInstance(fDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show(this$2.this$1.this$0.getSupportFragmentManager(), "Datepickerdialog");
    }

    // Writes the picked date as "yyyy MM dd" and as "dd Mon yyyy" into the dialog's two fields
    public void populateSetDate(int i, int j, int k)
    {
        // Looked up on the dialog on each call; if the layout lacks these ids, the setText calls
        // below throw.
        TextView textview = (TextView)val$dialog.findViewById(R.id.editText1);
        TextView textview1 = (TextView)val$dialog.findViewById(R.id.editText11);
        // For every month, a day below 10 gets a leading "0": j = 1 and k = 5 give "<year> 01 05"
        // and "05 Jan <year>".
        if (j == 1 && k < 10)
        {
            textview.setText((new StringBuilder()).append(i).append(" 01 ").append("0").append(k).toString());
            this$2.this$1.this$0.janDatePadded = (new StringBuilder()).append("0").append(k).append(" Jan ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.janDatePadded);
        } else
        if (j == 1)
        {
            textview.setText((new StringBuilder()).append(i).append(" 01 ").append(k).toString());
            // From day 10 on no padding is added, so k = 23 gives "<year> 01 23" and "23 Jan
            // <year>", stored in janDate rather than janDatePadded.
            this$2.this$1.this$0.janDate = (new StringBuilder()).append(k).append(" Jan ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.janDate);
        }
        // The month tests are separate ifs, but j can match only one of them; a j outside 1 to 12
        // leaves both fields and every month string untouched.
        if (j == 2 && k < 10)
        {
            textview.setText((new StringBuilder()).append(i).append(" 02 ").append("0").append(k).toString());
            // February day 9 puts "09 Feb <year>" in febDatePadded, while febDate keeps whatever
            // value it held before.
            this$2.this$1.this$0.febDatePadded = (new StringBuilder()).append("0").append(k).append(" Feb ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.febDatePadded);
        } else
        if (j == 2)
        {
            textview.setText((new StringBuilder()).append(i).append(" 02 ").append(k).toString());
            this$2.this$1.this$0.febDate = (new StringBuilder()).append(k).append(" Feb ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.febDate);
        }
        if (j == 3 && k < 10)
        {
            // The month code " 03 " is written literally, so March day 4 gives "<year> 03 04".
            textview.setText((new StringBuilder()).append(i).append(" 03 ").append("0").append(k).toString());
            this$2.this$1.this$0.marDatePadded = (new StringBuilder()).append("0").append(k).append(" Mar ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.marDatePadded);
        } else
        if (j == 3)
        {
            textview.setText((new StringBuilder()).append(i).append(" 03 ").append(k).toString());
            // With k = 10 the test k < 10 fails, so this branch yields "10 Mar <year>" with no
            // leading zero.
            this$2.this$1.this$0.marDate = (new StringBuilder()).append(k).append(" Mar ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.marDate);
        }
        if (j == 4 && k < 10)
        {
            // April keeps two strings apart: aprDatePadded for days 1 to 9 and aprDate for day 10
            // and later.
            textview.setText((new StringBuilder()).append(i).append(" 04 ").append("0").append(k).toString());
            this$2.this$1.this$0.aprDatePadded = (new StringBuilder()).append("0").append(k).append(" Apr ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.aprDatePadded);
        } else
        if (j == 4)
        {
            textview.setText((new StringBuilder()).append(i).append(" 04 ").append(k).toString());
            this$2.this$1.this$0.aprDate = (new StringBuilder()).append(k).append(" Apr ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.aprDate);
        }
        if (j == 5 && k < 10)
        {
            // May day 1 gives "<year> 05 01" and "01 May <year>".
            textview.setText((new StringBuilder()).append(i).append(" 05 ").append("0").append(k).toString());
            this$2.this$1.this$0.mayDatePadded = (new StringBuilder()).append("0").append(k).append(" May ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.mayDatePadded);
        } else
        if (j == 5)
        {
            textview.setText((new StringBuilder()).append(i).append(" 05 ").append(k).toString());
            this$2.this$1.this$0.mayDate = (new StringBuilder()).append(k).append(" May ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.mayDate);
        }
        if (j == 6 && k < 10)
        {
            // Like every branch, this one writes the year-first text first, then stores and shows
            // the day-first text.
            textview.setText((new StringBuilder()).append(i).append(" 06 ").append("0").append(k).toString());
            this$2.this$1.this$0.junDatePadded = (new StringBuilder()).append("0").append(k).append(" Jun ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.junDatePadded);
        } else
        if (j == 6)
        {
            textview.setText((new StringBuilder()).append(i).append(" 06 ").append(k).toString());
            this$2.this$1.this$0.junDate = (new StringBuilder()).append(k).append(" Jun ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.junDate);
        }
        if (j == 7 && k < 10)
        {
            // July day 8 gives "<year> 07 08", while July day 31 goes to the else branch below.
            textview.setText((new StringBuilder()).append(i).append(" 07 ").append("0").append(k).toString());
            this$2.this$1.this$0.julDatePadded = (new StringBuilder()).append("0").append(k).append(" Jul ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.julDatePadded);
        } else
        if (j == 7)
        {
            textview.setText((new StringBuilder()).append(i).append(" 07 ").append(k).toString());
            this$2.this$1.this$0.julDate = (new StringBuilder()).append(k).append(" Jul ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.julDate);
        }
        if (j == 8 && k < 10)
        {
            // Only the field for the chosen form changes, so augDate and augDatePadded can hold
            // different days at the same time.
            textview.setText((new StringBuilder()).append(i).append(" 08 ").append("0").append(k).toString());
            this$2.this$1.this$0.augDatePadded = (new StringBuilder()).append("0").append(k).append(" Aug ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.augDatePadded);
        } else
        if (j == 8)
        {
            textview.setText((new StringBuilder()).append(i).append(" 08 ").append(k).toString());
            this$2.this$1.this$0.augDate = (new StringBuilder()).append(k).append(" Aug ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.augDate);
        }
        if (j == 9 && k < 10)
        {
            // September day 9 lands in sepDatePadded as "09 Sep <year>".
            textview.setText((new StringBuilder()).append(i).append(" 09 ").append("0").append(k).toString());
            this$2.this$1.this$0.sepDatePadded = (new StringBuilder()).append("0").append(k).append(" Sep ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.sepDatePadded);
        } else
        if (j == 9)
        {
            textview.setText((new StringBuilder()).append(i).append(" 09 ").append(k).toString());
            this$2.this$1.this$0.sepDate = (new StringBuilder()).append(k).append(" Sep ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.sepDate);
        }
        if (j == 10 && k < 10)
        {
            // The October code is already two digits, so only the day ever gets a leading zero:
            // "<year> 10 03".
            textview.setText((new StringBuilder()).append(i).append(" 10 ").append("0").append(k).toString());
            this$2.this$1.this$0.octDatePadded = (new StringBuilder()).append("0").append(k).append(" Oct ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.octDatePadded);
        } else
        if (j == 10)
        {
            textview.setText((new StringBuilder()).append(i).append(" 10 ").append(k).toString());
            this$2.this$1.this$0.octDate = (new StringBuilder()).append(k).append(" Oct ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.octDate);
        }
        if (j == 11 && k < 10)
        {
            // November day 6 gives "<year> 11 06" and "06 Nov <year>".
            textview.setText((new StringBuilder()).append(i).append(" 11 ").append("0").append(k).toString());
            this$2.this$1.this$0.novDatePadded = (new StringBuilder()).append("0").append(k).append(" Nov ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.novDatePadded);
        } else
        if (j == 11)
        {
            textview.setText((new StringBuilder()).append(i).append(" 11 ").append(k).toString());
            this$2.this$1.this$0.novDate = (new StringBuilder()).append(k).append(" Nov ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.novDate);
        }
        if (j == 12 && k < 10)
        {
            // December is the last case tested, so a j of 0 or 13 would match none of the
            // branches.
            textview.setText((new StringBuilder()).append(i).append(" 12 ").append("0").append(k).toString());
            this$2.this$1.this$0.decDatePadded = (new StringBuilder()).append("0").append(k).append(" Dec ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.decDatePadded);
        } else
        if (j == 12)
        {
            // December day 20 gives "<year> 12 20" and "20 Dec <year>", stored in decDate.
            textview.setText((new StringBuilder()).append(i).append(" 12 ").append(k).toString());
            this$2.this$1.this$0.decDate = (new StringBuilder()).append(k).append(" Dec ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.decDate);
        }
    }

}
