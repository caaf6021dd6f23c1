/*
 * Receives the date picked in the first dialog, saves it in the activity's year1, month1 and day1,
 * then passes it to the enclosing listener's populateSetDate.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class Itemwise_Saleslist$1$1 implements DatePickerDialog.OnDateSetListener
{
final Itemwise_Saleslist$1 this$1;

 Itemwise_Saleslist$1$1(final Itemwise_Saleslist$1 this$1) {
        this.this$1 = this$1;
    }

@Override
public void onDateSet(final DatePickerDialog datePickerDialog, final int year, final int monthOfYear, final int dayOfMonth) {
        // month1 keeps the picker's zero-based value; only the forwarded argument is shifted.
        this.this$1.saleslist.year1 = year;
        this.this$1.saleslist.month1 = monthOfYear;
        this.this$1.saleslist.day1 = dayOfMonth;
        // picker months are zero-based
        this.this$1.populateSetDate(this.this$1.saleslist.year1, this.this$1.saleslist.month1 + 1, this.this$1.saleslist.day1);
    }
}
