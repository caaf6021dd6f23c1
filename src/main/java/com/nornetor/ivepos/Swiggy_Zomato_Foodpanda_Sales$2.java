package com.nornetor.ivepos;

import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

/**
 * Click handler for the second date field; it opens a picker seeded with today and formats the
 * chosen date into editText2 and editText22.
 */
class Swiggy_Zomato_Foodpanda_Sales$2
        implements View.OnClickListener
{
    final Swiggy_Zomato_Foodpanda_Sales sales;
    DatePickerDialog.OnDateSetListener dateSetListener;

    Swiggy_Zomato_Foodpanda_Sales$2(Swiggy_Zomato_Foodpanda_Sales sales)
    {
        this.sales = sales;
        // One listener is built per handler and reused on every click, so each picker reports back
        // to this handler.
        this.dateSetListener = new Swiggy_Zomato_Foodpanda_Sales$2$1(this);
    }

    @Override
    public void onClick(View view)
    {
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; MONTH is zero-based, which
        // matches what the picker expects as its initial month.
        DatePickerDialog.newInstance(this.dateSetListener, calendar.get(1), calendar.get(2), calendar.get(5)).show(this.sales.getSupportFragmentManager(), "Datepickerdialog");
        // Z1 counts how many times this picker has been opened, whether or not a date is then
        // chosen; the first handler does not change it.
        this.sales.Z1 = (1 + this.sales.Z1);
    }

    /**
     * Expects a one-based month from 1 to 12; other values change nothing. The output matches the
     * first handler's method, but goes to editText2 and editText22. For example, year 2021, month
     * 12, day 3 gives "2021 12 03" and "03 Dec 2021".
     */
    public void populateSetDate(int year, int month, int day)
    {
        TextView dateView = (TextView)this.sales.findViewById(R.id.editText2);
        TextView dateLabelView = (TextView)this.sales.findViewById(R.id.editText22);
        // Writes the same N1 to Y1 and B1 to M1 fields as the first handler, so picking a date
        // here can replace a label stored by the first picker in the same month slot.
        if ((month == 1) && (day < 10))
        {
            dateView.setText(year + " 01 0" + day);
            this.sales.N1 = ("0" + day + " Jan " + year);
            dateLabelView.setText(this.sales.N1);
        }
        else if (month == 1)
        {
            dateView.setText(year + " 01 " + day);
            this.sales.B1 = (day + " Jan " + year);
            dateLabelView.setText(this.sales.B1);
        }
        // At most one month block matches, since the month takes only one value per call.
        if ((month == 2) && (day < 10))
        {
            dateView.setText(year + " 02 0" + day);
            this.sales.O1 = ("0" + day + " Feb " + year);
            dateLabelView.setText(this.sales.O1);
        }
        else if (month == 2)
        {
            dateView.setText(year + " 02 " + day);
            this.sales.C1 = (day + " Feb " + year);
            dateLabelView.setText(this.sales.C1);
        }
        if ((month == 3) && (day < 10))
        {
            dateView.setText(year + " 03 0" + day);
            this.sales.P1 = ("0" + day + " Mar " + year);
            dateLabelView.setText(this.sales.P1);
        }
        else if (month == 3)
        {
            dateView.setText(year + " 03 " + day);
            this.sales.D1 = (day + " Mar " + year);
            dateLabelView.setText(this.sales.D1);
        }
        if ((month == 4) && (day < 10))
        {
            dateView.setText(year + " 04 0" + day);
            this.sales.Q1 = ("0" + day + " Apr " + year);
            dateLabelView.setText(this.sales.Q1);
        }
        else if (month == 4)
        {
            dateView.setText(year + " 04 " + day);
            this.sales.E1 = (day + " Apr " + year);
            dateLabelView.setText(this.sales.E1);
        }
        if ((month == 5) && (day < 10))
        {
            dateView.setText(year + " 05 0" + day);
            this.sales.R1 = ("0" + day + " May " + year);
            dateLabelView.setText(this.sales.R1);
        }
        else if (month == 5)
        {
            dateView.setText(year + " 05 " + day);
            this.sales.F1 = (day + " May " + year);
            dateLabelView.setText(this.sales.F1);
        }
        if ((month == 6) && (day < 10))
        {
            dateView.setText(year + " 06 0" + day);
            this.sales.S1 = ("0" + day + " Jun " + year);
            dateLabelView.setText(this.sales.S1);
        }
        else if (month == 6)
        {
            dateView.setText(year + " 06 " + day);
            this.sales.G1 = (day + " Jun " + year);
            dateLabelView.setText(this.sales.G1);
        }
        if ((month == 7) && (day < 10))
        {
            dateView.setText(year + " 07 0" + day);
            this.sales.T1 = ("0" + day + " Jul " + year);
            dateLabelView.setText(this.sales.T1);
        }
        else if (month == 7)
        {
            dateView.setText(year + " 07 " + day);
            this.sales.H1 = (day + " Jul " + year);
            dateLabelView.setText(this.sales.H1);
        }
        if ((month == 8) && (day < 10))
        {
            dateView.setText(year + " 08 0" + day);
            this.sales.U1 = ("0" + day + " Aug " + year);
            dateLabelView.setText(this.sales.U1);
        }
        else if (month == 8)
        {
            dateView.setText(year + " 08 " + day);
            this.sales.I1 = (day + " Aug " + year);
            dateLabelView.setText(this.sales.I1);
        }
        if ((month == 9) && (day < 10))
        {
            dateView.setText(year + " 09 0" + day);
            this.sales.V1 = ("0" + day + " Sep " + year);
            dateLabelView.setText(this.sales.V1);
        }
        else if (month == 9)
        {
            dateView.setText(year + " 09 " + day);
            this.sales.J1 = (day + " Sep " + year);
            dateLabelView.setText(this.sales.J1);
        }
        if ((month == 10) && (day < 10))
        {
            dateView.setText(year + " 10 0" + day);
            this.sales.W1 = ("0" + day + " Oct " + year);
            dateLabelView.setText(this.sales.W1);
        }
        else if (month == 10)
        {
            dateView.setText(year + " 10 " + day);
            this.sales.K1 = (day + " Oct " + year);
            dateLabelView.setText(this.sales.K1);
        }
        if ((month == 11) && (day < 10))
        {
            dateView.setText(year + " 11 0" + day);
            this.sales.X1 = ("0" + day + " Nov " + year);
            dateLabelView.setText(this.sales.X1);
        }
        else if (month == 11)
        {
            dateView.setText(year + " 11 " + day);
            this.sales.L1 = (day + " Nov " + year);
            dateLabelView.setText(this.sales.L1);
        }
        if ((month == 12) && (day < 10))
        {
            dateView.setText(year + " 12 0" + day);
            this.sales.Y1 = ("0" + day + " Dec " + year);
            dateLabelView.setText(this.sales.Y1);
        }
        else if (month == 12)
        {
            dateView.setText(year + " 12 " + day);
            this.sales.M1 = (day + " Dec " + year);
            dateLabelView.setText(this.sales.M1);
        }
    }
}
