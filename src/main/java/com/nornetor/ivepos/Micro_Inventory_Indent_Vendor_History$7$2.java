/*
 * Sets the from date of the vendor history's filter dialog with a date picker opened on today's
 * date, and keeps the picked year, month and day in year1, month1 and day1 on the activity.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * From date of the filter dialog: opens a date picker starting today; the date picked goes to
 * editText1 as "yyyy MM dd" and editText11 as "dd MMM yyyy".
 */
class Micro_Inventory_Indent_Vendor_History$7$2 implements View.OnClickListener {
    final Micro_Inventory_Indent_Vendor_History$7 this$1;
    final Dialog val$dialog;

    Micro_Inventory_Indent_Vendor_History$7$2(Micro_Inventory_Indent_Vendor_History$7 outer, Dialog dialog) {
        this.this$1 = outer;
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Micro_Inventory_Indent_Vendor_History history = this.this$1.this$0;
        Calendar now = Calendar.getInstance();
        // The picker's month is 0-based, as GregorianCalendar expects, so it is passed on without
        // the +1 that populateSetDate needs.
        DatePickerDialog.newInstance((picker, y, m, d) -> {
            history.year1 = y;
            history.month1 = m;
            history.day1 = d;
            // Built from the picked values alone; its time of day is midnight, which the two date
            // formats do not show.
            Calendar picked = new GregorianCalendar(y, m, d);
            ((TextView) val$dialog.findViewById(R.id.editText1)).setText(new SimpleDateFormat("yyyy MM dd").format(picked.getTime()));
            ((TextView) val$dialog.findViewById(R.id.editText11)).setText(new SimpleDateFormat("dd MMM yyyy").format(picked.getTime()));
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show(history.getSupportFragmentManager(), "Datepickerdialog");
    }
}
