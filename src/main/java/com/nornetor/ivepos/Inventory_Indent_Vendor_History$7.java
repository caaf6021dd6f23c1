/*
 * Opens a report filter dialog when clicked. Today's date and the current time are written into
 * its from/to fields, and those views are stored on the history activity. Pickers are attached to
 * the visible date and time labels, and one filter option is checked from the activity's
 * defaultFlag. The apply button then gets a listener carrying the prepared strings, yesterday,
 * tomorrow, the dialog and the option buttons. Each click builds a new dialog and reassigns those
 * activity fields, so after a click they point to the newest dialog's views.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class Inventory_Indent_Vendor_History$7 implements View.OnClickListener {
    final Cursor nSearchResult;
    final EditText searchItem;

    final Inventory_Indent_Vendor_History history;
    final Inventory_Indent_Vendor_History activity;
    final Inventory_Indent_Vendor_History this$0;
    final Cursor cursor;
    final EditText searchBox;

    /**
     * Keeps the activity, the search cursor and the search box; each argument is stored under
     * several final fields that refer to the same object.
     */
    Inventory_Indent_Vendor_History$7(Inventory_Indent_Vendor_History history, Cursor searchResult, EditText searchText) {
        this.history= history;
        this.nSearchResult = searchResult;
        this.searchItem = searchText;
        this.activity = history;
        this.this$0 = history;
        this.cursor = searchResult;
        this.searchBox = searchText;
    }

    public void onClick(View view)
    {

        // The activity serves as the dialog's context, styled with R.style.timepicker_date_dialog;
        // the layout must be set before the findViewById calls below, which search this content.
        final Dialog dialog = new Dialog(history, R.style.timepicker_date_dialog);
        dialog.setContentView(R.layout.dialog_inventory_indent_report_filter);

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The always-hidden mode replaces the resize mode set just above, because setSoftInputMode overwrites
        // rather than combines, so only this value takes effect.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Touching outside does not close the dialog; the close icon below dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        ((ImageView) dialog.findViewById(R.id.closetext)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        // Format DATE and TIME

        SimpleDateFormat rawDateFormatA = new SimpleDateFormat("yyyyMMdd");
        String rawDateTime = rawDateFormatA.format(new Date());

        // Display form with a zero-padded day and a month abbreviation from the default locale,
        // e.g. day 5 of March shows as 05 Mar followed by the year.
        SimpleDateFormat rawDateFormatB = new SimpleDateFormat("dd MMM yyyy");
        String uiDateTime = rawDateFormatB.format(new Date());

        // 24-hour time with a colon, e.g. 14:30, handed to the apply listener.
        SimpleDateFormat rawDateFormatC = new SimpleDateFormat("HH:mm");
        String rawTimeTime = rawDateFormatC.format(new Date());

        SimpleDateFormat rawDateFormatD = new SimpleDateFormat("HH:mm aa");
        String uiTimeTime = rawDateFormatD.format(new Date());

        // Tomorrow at the current time; Calendar.add carries into the year, so one day after the
        // last day of a year is the first day of the next.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        Date NextDate = calendar.getTime();

        // Yesterday at the current time, carried back across month and year starts the same way.
        Calendar calendar2 = Calendar.getInstance();
        calendar2.add(Calendar.DAY_OF_YEAR, -1);
        Date PrevDate = calendar2.getTime();

        // Both ends of the range start at today: raw yyyyMMdd in the hidden fields, display form
        // in the labels the user sees. Keeping the views on the activity lets code holding the
        // activity read and change them after this method returns.
        history.fromDateText = (TextView) dialog.findViewById(R.id.editText1);
        history.fromDateText.setText(rawDateTime);
        history.toDateText = (TextView) dialog.findViewById(R.id.editText2);
        history.toDateText.setText(rawDateTime);
        history.fromDateLabel = (TextView) dialog.findViewById(R.id.editText11);
        history.fromDateLabel.setText(uiDateTime);
        history.toDateLabel = (TextView) dialog.findViewById(R.id.editText22);
        history.toDateLabel.setText(uiDateTime);

        history.openDfTime24 = (TextView) dialog.findViewById(R.id.editText_from_day_hide);
        history.openDfTime = (TextView) dialog.findViewById(R.id.editText_from_day_visible);

        history.closeDfTime24 = (TextView) dialog.findViewById(R.id.editText_to_day_hide);
        history.closeDfTime = (TextView) dialog.findViewById(R.id.editText_to_day_visible);

        java.util.Date CurDate01 = new java.util.Date();
        // The visible time is 12-hour, e.g. 02:30 PM. The hidden one uses "HHmm" (hours 0-23, no
        // colon), e.g. 1430, and half past midnight shows as 0030.
        String CurrentTime01 = new SimpleDateFormat("hh:mm aa").format(CurDate01);

        java.util.Date CurDate01zz = new java.util.Date();
        String CurrentTime01zz = new SimpleDateFormat("HHmm").format(CurDate01zz);

        // From and to times start equal, both set to now, each as a 12-hour visible text and an
        // HHmm hidden text.
        history.openDfTime.setText(CurrentTime01);
        history.openDfTime24.setText(CurrentTime01zz);
        history.closeDfTime.setText(CurrentTime01);
        history.closeDfTime24.setText(CurrentTime01zz);

        // Date pickers for the from/to dates, time pickers for the from/to times
        history.fromDateLabel.setOnClickListener(new Inventory_Indent_Vendor_History$7$2(this, dialog));
        // The date listeners also receive the dialog; the time listeners receive only this
        // handler.
        history.toDateLabel.setOnClickListener(new Inventory_Indent_Vendor_History$7$3(this, dialog));
        history.openDfTime.setOnClickListener(new Inventory_Indent_Vendor_History$7$4(this));
        history.closeDfTime.setOnClickListener(new Inventory_Indent_Vendor_History$7$5(this));


        RadioGroup filter_selection = (RadioGroup) dialog.findViewById(R.id.filter_selection);
        final RadioButton working_hour = (RadioButton) dialog.findViewById(R.id.working_hours);
        RadioButton custom_time = (RadioButton) dialog.findViewById(R.id.custom_time);
        RadioButton all_time = (RadioButton) dialog.findViewById(R.id.all_time);
        RadioButton pending_list = (RadioButton) dialog.findViewById(R.id.pending_list);
        RadioButton paid_list = (RadioButton) dialog.findViewById(R.id.paid_list);
        RadioButton other_dues = (RadioButton) dialog.findViewById(R.id.other_dues);

        // Working hours is checked first; a matching defaultFlag below then checks its own option.
        working_hour.setChecked(true);

// Default Option for Report Filter
        if (working_hour.isChecked() == false && custom_time.isChecked() == false && all_time.isChecked() == false && pending_list.isChecked() == false && paid_list.isChecked() == false && other_dues.isChecked() == false) {
            working_hour.setChecked(true);
        }


        // defaultFlag is matched by its text: 1 to 6 select working hours, custom time, all time,
        // pending, paid and other dues in that order. Any other text leaves working hours checked,
        // and a null defaultFlag throws NullPointerException here.
        if (history.defaultFlag.toString().equals("1") || history.defaultFlag.toString().equals("1")) {
            working_hour.setChecked(true);
        }
        if (history.defaultFlag.toString().equals("2") || history.defaultFlag.toString().equals("2")) {
            custom_time.setChecked(true);
        }
        if (history.defaultFlag.toString().equals("3") || history.defaultFlag.toString().equals("3")) {
            all_time.setChecked(true);
        }
        if (history.defaultFlag.toString().equals("4") || history.defaultFlag.toString().equals("4")) {
            pending_list.setChecked(true);
        }
        if (history.defaultFlag.toString().equals("5") || history.defaultFlag.toString().equals("5")) {
            paid_list.setChecked(true);
        }
        if (history.defaultFlag.toString().equals("6") || history.defaultFlag.toString().equals("6")) {
            other_dues.setChecked(true);
        }

        ((Button) dialog.findViewById(R.id.quantityapply_filter)).setOnClickListener(new Inventory_Indent_Vendor_History$7$6(this, working_hour, rawDateTime, uiDateTime, rawTimeTime, PrevDate, NextDate, dialog, custom_time, all_time, pending_list, paid_list, other_dues));
    }
}
