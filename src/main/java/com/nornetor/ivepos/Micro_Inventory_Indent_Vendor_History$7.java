/*
 * Handles a tap that opens the indent report filter dialog and fills it with today's date and the
 * current time. Each date and time appears twice, in a compact form (yyyyMMdd or HHmm) and a
 * readable form, and these views are stored in fields of the Micro_Inventory_Indent_Vendor_History
 * activity instead of local variables. Tapping a readable date or time runs one of the $7$2 to
 * $7$5 listeners. The radio button matching the activity's filterType string is checked. The apply
 * button gets a $7$6 listener holding the buttons, the dialog and the date values computed here.
 * Everything is rebuilt on each tap, so each opening starts from the present moment.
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

/**
 * cursor and val$a hold the same constructor cursor, and history and this$0 hold the same
 * activity, so either name of a pair reaches one object.
 */
class Micro_Inventory_Indent_Vendor_History$7 implements View.OnClickListener {
   final Cursor cursor;
   final EditText text;
   final Micro_Inventory_Indent_Vendor_History history;
   final Micro_Inventory_Indent_Vendor_History this$0;
   final Cursor val$a;

   Micro_Inventory_Indent_Vendor_History$7(Micro_Inventory_Indent_Vendor_History history, Cursor cursor, EditText text) {
      this.history = history;
      this.cursor = cursor;
      this.text = text;
      this.this$0 = history;
      this.val$a = cursor;
   }

   public void onClick(View view) {
      // The dialog is built on the activity as its context and uses the timepicker_date_dialog
      // style.
      Dialog dialog = new Dialog(this.history, R.style.timepicker_date_dialog);
      dialog.setContentView(R.layout.dialog_inventory_indent_report_filter);
      // The second call replaces the first, so only the always-hidden mode is in effect when the dialog opens.
      dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
      dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      // Touches outside the dialog do not close it; the close icon's listener below dismisses it.
      dialog.setCanceledOnTouchOutside(false);
      dialog.show();
      ((ImageView)dialog.findViewById(R.id.closetext)).setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            dialog.dismiss();
         }
      });
      // yyyyMMdd gives eight zero-padded digits, year then month then day, so these strings order
      // the same way as the dates they encode.
      String compactDate = (new SimpleDateFormat("yyyyMMdd")).format(new Date());
      String displayDate = (new SimpleDateFormat("dd MMM yyyy")).format(new Date());
      String currentTime = (new SimpleDateFormat("HH:mm")).format(new Date());
      (new SimpleDateFormat("HH:mm aa")).format(new Date());
      Calendar tomorrowCalendar = Calendar.getInstance();
      // These give the same clock time one day ahead and one
      // day behind, rolling over month and year ends.
      tomorrowCalendar.add(Calendar.DAY_OF_YEAR, 1);
      Date tomorrow = tomorrowCalendar.getTime();
      Calendar yesterdayCalendar = Calendar.getInstance();
      yesterdayCalendar.add(Calendar.DAY_OF_YEAR, -1);
      Date yesterday = yesterdayCalendar.getTime();
      // The hidden compact field and the readable field for each date both start at today, so by
      // default the range covers a single day.
      this.history.fromDateText = (TextView)dialog.findViewById(R.id.editText1);
      this.history.fromDateText.setText(compactDate);
      this.history.toDateText = (TextView)dialog.findViewById(R.id.editText2);
      this.history.toDateText.setText(compactDate);
      this.history.fromDateDisplay = (TextView)dialog.findViewById(R.id.editText11);
      this.history.fromDateDisplay.setText(displayDate);
      this.history.toDateDisplay = (TextView)dialog.findViewById(R.id.editText22);
      this.history.toDateDisplay.setText(displayDate);
      // Each time has a hidden field (the _hide id) and a visible one (the _visible id), filled at
      // the same moment in two formats.
      this.history.fromTimeText = (TextView)dialog.findViewById(R.id.editText_from_day_hide);
      this.history.fromTimeDisplay = (TextView)dialog.findViewById(R.id.editText_from_day_visible);
      this.history.toTimeText = (TextView)dialog.findViewById(R.id.editText_to_day_hide);
      this.history.toTimeDisplay = (TextView)dialog.findViewById(R.id.editText_to_day_visible);
      Date now = new Date();
      String displayTime = (new SimpleDateFormat("hh:mm aa")).format(now);
      Date nowForKey = new Date();
      // HHmm is a 24-hour clock from 00 to 23, so midnight is 0000; e.g. 00:15 gives "0015", as a
      // picked time (IndentTime).
      String compactTime = (new SimpleDateFormat("HHmm")).format(nowForKey);
      // For 14:05 the visible fields show "02:05 PM" (hh:mm aa, AM/PM text from the default
      // locale) and the hidden fields hold "1405".
      this.history.fromTimeDisplay.setText(displayTime);
      this.history.fromTimeText.setText(compactTime);
      this.history.toTimeDisplay.setText(displayTime);
      this.history.toTimeText.setText(compactTime);
      // The date listeners receive the dialog as well as this listener, while the time listeners
      // receive only this listener.
      this.history.fromDateDisplay.setOnClickListener(new Micro_Inventory_Indent_Vendor_History$7$2(this, dialog));
      this.history.toDateDisplay.setOnClickListener(new Micro_Inventory_Indent_Vendor_History$7$3(this, dialog));
      this.history.fromTimeDisplay.setOnClickListener(new Micro_Inventory_Indent_Vendor_History$7$4(this));
      this.history.toTimeDisplay.setOnClickListener(new Micro_Inventory_Indent_Vendor_History$7$5(this));
      RadioGroup filterGroup = (RadioGroup)dialog.findViewById(R.id.filter_selection);
      RadioButton workingHoursButton = (RadioButton)dialog.findViewById(R.id.working_hours);
      RadioButton customTimeButton = (RadioButton)dialog.findViewById(R.id.custom_time);
      RadioButton allTimeButton = (RadioButton)dialog.findViewById(R.id.all_time);
      RadioButton pendingListButton = (RadioButton)dialog.findViewById(R.id.pending_list);
      RadioButton paidListButton = (RadioButton)dialog.findViewById(R.id.paid_list);
      RadioButton otherDuesButton = (RadioButton)dialog.findViewById(R.id.other_dues);
      // Working hours is the default choice; a filterType from "1" to "6" then checks its own
      // button, and any other value leaves working hours checked.
      workingHoursButton.setChecked(true);
      if(!workingHoursButton.isChecked() && !customTimeButton.isChecked() && !allTimeButton.isChecked() && !pendingListButton.isChecked() && !paidListButton.isChecked() && !otherDuesButton.isChecked()) {
         workingHoursButton.setChecked(true);
      }

      // filterType is compared as a string, so it must hold exactly the digit text; for example "
      // 2" or "02" matches none of these tests.
      if(this.history.filterType.toString().equals("1")) {
         workingHoursButton.setChecked(true);
      }

      if(this.history.filterType.toString().equals("2")) {
         customTimeButton.setChecked(true);
      }

      if(this.history.filterType.toString().equals("3")) {
         allTimeButton.setChecked(true);
      }

      // Type 4 selects the pending list and type 5 the paid list.
      if(this.history.filterType.toString().equals("4")) {
         pendingListButton.setChecked(true);
      }

      if(this.history.filterType.toString().equals("5")) {
         paidListButton.setChecked(true);
      }

      if(this.history.filterType.toString().equals("6")) {
         otherDuesButton.setChecked(true);
      }

      ((Button)dialog.findViewById(R.id.quantityapply_filter)).setOnClickListener(new Micro_Inventory_Indent_Vendor_History$7$6(this, workingHoursButton, compactDate, displayDate, currentTime, yesterday, tomorrow, dialog, customTimeButton, allTimeButton, pendingListButton, paidListButton, otherDuesButton));
   }
}
