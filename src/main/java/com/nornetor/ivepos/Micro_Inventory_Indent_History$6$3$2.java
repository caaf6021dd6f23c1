package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Pay date of the pay dialog: opens a date picker starting today; the date picked goes to the
 * dialog's editText1 as yyyyMMdd and editText11 as dd MMM yyyy.
 */
class Micro_Inventory_Indent_History$6$3$2 implements View.OnClickListener {
    final Micro_Inventory_Indent_History$6$3 this$2;
    final Dialog val$dialog;
    final DatePickerDialog.OnDateSetListener dateSetListener;

    Micro_Inventory_Indent_History$6$3$2(Micro_Inventory_Indent_History$6$3 this$2, Dialog dialog) {
        this.this$2 = this$2;
        this.val$dialog = dialog;
        this.dateSetListener = new Micro_Inventory_Indent_History$6$3$2$1(this);
    }

    @Override
    public void onClick(View view) {
        Calendar today = Calendar.getInstance();
        DatePickerDialog.newInstance(dateSetListener, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
                .show(this.this$2.this$1.this$0.getSupportFragmentManager(), "Datepickerdialog");
    }

    // month runs 1 to 12
    public void populateSetDate(int year, int month, int day) {
        Calendar picked = new GregorianCalendar(year, month - 1, day);
        ((TextView) val$dialog.findViewById(R.id.editText1)).setText(new java.text.SimpleDateFormat("yyyyMMdd").format(picked.getTime()));
        ((TextView) val$dialog.findViewById(R.id.editText11)).setText(new java.text.SimpleDateFormat("dd MMM yyyy").format(picked.getTime()));
    }
}
