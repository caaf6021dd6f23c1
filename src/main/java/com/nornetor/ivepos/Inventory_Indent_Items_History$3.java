/*
 * Builds and shows the report filter dialog when its view is clicked. It binds the activity's
 * filter date and time fields to the dialog's views, fills them with today's date and the current
 * time, attaches listeners to the four visible fields and preselects the option last applied. The
 * Apply button receives a listener holding today, yesterday, tomorrow and the current time as
 * computed here, so a dialog left open uses the moment it was opened. Touches outside the dialog
 * do not close it.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class Inventory_Indent_Items_History$3 implements View.OnClickListener {
   final Inventory_Indent_Items_History this$0;

   Inventory_Indent_Items_History$3(Inventory_Indent_Items_History history) {
      this.this$0 = history;
   }

   @Override
   public void onClick(View view) {
      final Dialog dialog = new Dialog(this.this$0, R.style.timepicker_date_dialog);
      dialog.setContentView(R.layout.dialog_inventory_indent_report_filter);
      // The second call replaces the first, so only the always-hidden mode takes effect.
      dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
      dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      dialog.setCanceledOnTouchOutside(false);
      dialog.show();
      ((ImageView)dialog.findViewById(R.id.closetext)).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View closeView) {
            dialog.dismiss();
         }
      });
      // Three forms of now: yyyyMMdd for keys, dd MMM yyyy for display, and HH:mm for the
      // overnight working-hours test in the apply listener.
      String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
      String todayDisplay = new SimpleDateFormat("dd MMM yyyy").format(new Date());
      String currentTime = new SimpleDateFormat("HH:mm").format(new Date());
      new SimpleDateFormat("HH:mm aa").format(new Date());
      // Tomorrow and yesterday are whole-day offsets from now; the apply listener formats only
      // their dates.
      Calendar tomorrowCalendar = Calendar.getInstance();
      // Adding ±1 to DAY_OF_YEAR rolls across month and year ends correctly.
      tomorrowCalendar.add(Calendar.DAY_OF_YEAR, 1);
      Date tomorrow = tomorrowCalendar.getTime();
      Calendar yesterdayCalendar = Calendar.getInstance();
      yesterdayCalendar.add(Calendar.DAY_OF_YEAR, -1);
      Date yesterday = yesterdayCalendar.getTime();
      // These activity fields are reassigned on each opening, so the apply listener reads this
      // dialog's views.
      this.this$0.filterFromDate = (TextView)dialog.findViewById(R.id.editText1);
      this.this$0.filterFromDate.setText(today);
      this.this$0.filterToDate = (TextView)dialog.findViewById(R.id.editText2);
      this.this$0.filterToDate.setText(today);
      this.this$0.filterFromDateDisplay = (TextView)dialog.findViewById(R.id.editText11);
      this.this$0.filterFromDateDisplay.setText(todayDisplay);
      this.this$0.filterToDateDisplay = (TextView)dialog.findViewById(R.id.editText22);
      this.this$0.filterToDateDisplay.setText(todayDisplay);
      this.this$0.filterFromTime = (TextView)dialog.findViewById(R.id.editText_from_day_hide);
      this.this$0.filterFromTimeDisplay = (TextView)dialog.findViewById(R.id.editText_from_day_visible);
      this.this$0.filterToTime = (TextView)dialog.findViewById(R.id.editText_to_day_hide);
      this.this$0.filterToTimeDisplay = (TextView)dialog.findViewById(R.id.editText_to_day_visible);
      Date now = new Date();
      // Display uses 12-hour time with a marker and the key 24-hour digits: at 14:05 the visible
      // field shows something like 02:05 PM and the hidden one 1405.
      String nowDisplay = (new SimpleDateFormat("hh:mm aa")).format(now);
      Date nowForKey = new Date();
      // "HHmm" gives hours 0–23, so midnight is 0000 in the hidden time fields, as a picked time
      // (IndentTime).
      String nowKey = (new SimpleDateFormat("HHmm")).format(nowForKey);
      this.this$0.filterFromTimeDisplay.setText(nowDisplay);
      this.this$0.filterFromTime.setText(nowKey);
      this.this$0.filterToTimeDisplay.setText(nowDisplay);
      this.this$0.filterToTime.setText(nowKey);
      // Each of the four visible fields gets its own listener; the two date ones also receive the
      // dialog.
      this.this$0.filterFromDateDisplay.setOnClickListener(new Inventory_Indent_Items_History$3$2(this, dialog));
      this.this$0.filterToDateDisplay.setOnClickListener(new Inventory_Indent_Items_History$3$3(this, dialog));
      this.this$0.filterFromTimeDisplay.setOnClickListener(new Inventory_Indent_Items_History$3$4(this));
      this.this$0.filterToTimeDisplay.setOnClickListener(new Inventory_Indent_Items_History$3$5(this));
      RadioGroup filterGroup = (RadioGroup)dialog.findViewById(R.id.filter_selection);
      RadioButton workingHours = (RadioButton)dialog.findViewById(R.id.working_hours);
      RadioButton customTime = (RadioButton)dialog.findViewById(R.id.custom_time);
      RadioButton allTime = (RadioButton)dialog.findViewById(R.id.all_time);
      RadioButton pendingList = (RadioButton)dialog.findViewById(R.id.pending_list);
      RadioButton paidList = (RadioButton)dialog.findViewById(R.id.paid_list);
      RadioButton otherDues = (RadioButton)dialog.findViewById(R.id.other_dues);
      // These three options are hidden on this screen.
      pendingList.setVisibility(View.GONE);
      paidList.setVisibility(View.GONE);
      otherDues.setVisibility(View.GONE);
      // Working hours is the default choice.
      workingHours.setChecked(true);
      if(!workingHours.isChecked() && !customTime.isChecked() && !allTime.isChecked() && !pendingList.isChecked() && !paidList.isChecked() && !otherDues.isChecked()) {
         workingHours.setChecked(true);
      }

      // filterMode, stored by the last Apply, reselects that option; any other value leaves the
      // default.
      if(this.this$0.filterMode == 1) {
         workingHours.setChecked(true);
      }

      if(this.this$0.filterMode == 2) {
         customTime.setChecked(true);
      }

      if(this.this$0.filterMode == 3) {
         allTime.setChecked(true);
      }

      ((Button)dialog.findViewById(R.id.quantityapply_filter)).setOnClickListener(new Inventory_Indent_Items_History$3$6(this, workingHours, today, todayDisplay, currentTime, yesterday, tomorrow, dialog, customTime, allTime));
   }
}
