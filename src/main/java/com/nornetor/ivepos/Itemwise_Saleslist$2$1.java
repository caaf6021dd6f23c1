/*
 * Receives the date picked in the second dialog, saves it in the activity's year, month and day,
 * then passes it to the enclosing listener's populateSetDate.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class Itemwise_Saleslist$2$1 implements DatePickerDialog.OnDateSetListener
{
final Itemwise_Saleslist$2 this$1;

 Itemwise_Saleslist$2$1(final Itemwise_Saleslist$2 this$1) {
        this.this$1 = this$1;
    }

@Override
public void onDateSet(final DatePickerDialog datePickerDialog, final int year, final int monthOfYear, final int dayOfMonth) {
        // These fields are separate from year1, month1 and day1, so the two picked dates don't
        // overwrite each other here; month stays zero-based.
        this.this$1.saleslist.year = year;
        this.this$1.saleslist.month = monthOfYear;
        this.this$1.saleslist.day = dayOfMonth;
        // picker months are zero-based
        this.this$1.populateSetDate(this.this$1.saleslist.year, this.this$1.saleslist.month + 1, this.this$1.saleslist.day);
    }
}
