/*
 * Lets the user pick a second date and fills the editText2 and editText22 fields of the dialog
 * passed in. MyDateSetListener records the raw picker result in the activity's year, month and
 * day. It then hands populateSetDate a month moved from 0–11 to 1–12. populateSetDate formats the
 * date per month and keeps the day-first text in the activity's field for that month. Both date
 * listeners in this document write those month fields through this$2.this$1.this$0, so when they
 * share an activity the later pick for a month replaces the earlier one.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class Micro_Inventory_Indent_History$6$2$4
        implements View.OnClickListener
{
    /**
     * Non-static inner class, so it calls the populateSetDate of the listener that built it and
     * reaches the activity through this$2.
     */
    class MyDateSetListener
            implements DatePickerDialog.OnDateSetListener
    {

        public void onDateSet(DatePickerDialog datepickerdialog, int i, int j, int k)
        {
            // month is kept zero-based, as the picker gives it, so December is stored as 11.
            this$2.this$1.this$0.year = i;
            this$2.this$1.this$0.month = j;
            this$2.this$1.this$0.day = k;
            // The + 1 turns the picker's 11 for December into j = 12, the value the last branch
            // checks.
            populateSetDate(this$2.this$1.this$0.year, this$2.this$1.this$0.month + 1, this$2.this$1.this$0.day);
        }
    }


    final Micro_Inventory_Indent_History$6$2 this$2;
    /**
     * The source of editText2 and editText22, which are looked up again on every pick.
     */
    final Dialog val$dialog;
    /**
     * Built once in the constructor and shared by every picker this click handler opens.
     */
    DatePickerDialog.OnDateSetListener tDateSetListener;

    Micro_Inventory_Indent_History$6$2$4(Micro_Inventory_Indent_History$6$2 outer, Dialog dialog)
    {
        this$2 = outer;
        val$dialog = dialog;
        tDateSetListener = new MyDateSetListener();
    }

    /**
     * Every click opens a fresh picker, and it does not start from the last value picked.
     */
    public void onClick(View view)
    {
        Calendar calendar = Calendar.getInstance();
        // The fields read are YEAR, MONTH and DAY_OF_MONTH, so the picker starts on
        // today's date.
        DatePickerDialog.newInstance(tDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show(this$2.this$1.this$0.getSupportFragmentManager(), "Datepickerdialog");
    }

    // Writes the picked date as "yyyy MM dd" and as "dd Mon yyyy" into the dialog's two fields
    public void populateSetDate(int i, int j, int k)
    {
        // If the dialog's layout lacks these ids, the setText calls that follow throw.
        TextView textview = (TextView)val$dialog.findViewById(R.id.editText2);
        TextView textview1 = (TextView)val$dialog.findViewById(R.id.editText22);
        // j = 1 and k = 2 write "<year> 01 02" and "02 Jan <year>"; the "0" is added only because
        // k is below 10.
        if (j == 1 && k < 10)
        {
            textview.setText((new StringBuilder()).append(i).append(" 01 ").append("0").append(k).toString());
            this$2.this$1.this$0.janDatePadded = (new StringBuilder()).append("0").append(k).append(" Jan ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.janDatePadded);
        } else
        if (j == 1)
        {
            // Days 10 to 31 skip the padding and are stored in janDate.
            textview.setText((new StringBuilder()).append(i).append(" 01 ").append(k).toString());
            this$2.this$1.this$0.janDate = (new StringBuilder()).append(k).append(" Jan ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.janDate);
        }
        // Only one month test can be true; values of j outside 1 to 12 change nothing.
        if (j == 2 && k < 10)
        {
            textview.setText((new StringBuilder()).append(i).append(" 02 ").append("0").append(k).toString());
            this$2.this$1.this$0.febDatePadded = (new StringBuilder()).append("0").append(k).append(" Feb ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.febDatePadded);
        } else
        if (j == 2)
        {
            textview.setText((new StringBuilder()).append(i).append(" 02 ").append(k).toString());
            // February day 14 gives "14 Feb <year>" in febDate.
            this$2.this$1.this$0.febDate = (new StringBuilder()).append(k).append(" Feb ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.febDate);
        }
        if (j == 3 && k < 10)
        {
            // March day 3 becomes "<year> 03 03" in editText2.
            textview.setText((new StringBuilder()).append(i).append(" 03 ").append("0").append(k).toString());
            this$2.this$1.this$0.marDatePadded = (new StringBuilder()).append("0").append(k).append(" Mar ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.marDatePadded);
        } else
        if (j == 3)
        {
            textview.setText((new StringBuilder()).append(i).append(" 03 ").append(k).toString());
            this$2.this$1.this$0.marDate = (new StringBuilder()).append(k).append(" Mar ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.marDate);
        }
        if (j == 4 && k < 10)
        {
            textview.setText((new StringBuilder()).append(i).append(" 04 ").append("0").append(k).toString());
            // April day 7 is kept in aprDatePadded as "07 Apr <year>".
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
            // May day 9 is the largest day that still gets padded: "<year> 05 09".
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
            textview.setText((new StringBuilder()).append(i).append(" 06 ").append("0").append(k).toString());
            this$2.this$1.this$0.junDatePadded = (new StringBuilder()).append("0").append(k).append(" Jun ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.junDatePadded);
        } else
        if (j == 6)
        {
            // June day 15 gives "<year> 06 15" and "15 Jun <year>".
            textview.setText((new StringBuilder()).append(i).append(" 06 ").append(k).toString());
            this$2.this$1.this$0.junDate = (new StringBuilder()).append(k).append(" Jun ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.junDate);
        }
        if (j == 7 && k < 10)
        {
            // July day 2 gives "02 Jul <year>" in julDatePadded.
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
            textview.setText((new StringBuilder()).append(i).append(" 08 ").append("0").append(k).toString());
            // August keeps two strings, so augDatePadded and augDate may refer to different days.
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
            // September day 1 gives "<year> 09 01".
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
            textview.setText((new StringBuilder()).append(i).append(" 10 ").append("0").append(k).toString());
            this$2.this$1.this$0.octDatePadded = (new StringBuilder()).append("0").append(k).append(" Oct ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.octDatePadded);
        } else
        if (j == 10)
        {
            // October day 30 is unpadded: "30 Oct <year>" in octDate.
            textview.setText((new StringBuilder()).append(i).append(" 10 ").append(k).toString());
            this$2.this$1.this$0.octDate = (new StringBuilder()).append(k).append(" Oct ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.octDate);
        }
        if (j == 11 && k < 10)
        {
            // November day 4 gives "<year> 11 04" and "04 Nov <year>".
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
            // December is the final case; past this point no other value of j is handled.
            textview.setText((new StringBuilder()).append(i).append(" 12 ").append("0").append(k).toString());
            this$2.this$1.this$0.decDatePadded = (new StringBuilder()).append("0").append(k).append(" Dec ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.decDatePadded);
        } else
        if (j == 12)
        {
            // December day 31 gives "<year> 12 31" and "31 Dec <year>" in decDate.
            textview.setText((new StringBuilder()).append(i).append(" 12 ").append(k).toString());
            this$2.this$1.this$0.decDate = (new StringBuilder()).append(k).append(" Dec ").append(i).toString();
            textview1.setText(this$2.this$1.this$0.decDate);
        }
    }

}
