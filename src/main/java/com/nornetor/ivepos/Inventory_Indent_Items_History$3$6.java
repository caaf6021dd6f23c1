/*
 * Applies the report filter chosen in the dialog to the history screen. Whichever of the
 * working-hours, custom or all-time buttons is checked sets the outer activity's from/to date and
 * time fields, clears the history list and starts that mode's background loader. It then fills the
 * vendor count, paid, total and pending summaries from Vendor_sold_details. The dates and current
 * time it uses were captured by the enclosing listener when the dialog opened, and range bounds
 * are date digits followed by time digits, compared against datetimee_new_from. Each branch ends
 * by dismissing the dialog and storing filterMode, which the enclosing listener reads to preselect
 * the same option next time.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class Inventory_Indent_Items_History$3$6 implements View.OnClickListener {
   /**
    * Enclosing dialog listener; its this$0 is the history activity whose fields every branch reads
    * and writes.
    */
   final Inventory_Indent_Items_History$3 this$1;
   final RadioButton workingHoursButton__;
   /**
    * Today as yyyyMMdd, formatted when the dialog opened; todayDisplay holds the same day as dd
    * MMM yyyy.
    */
   final String todayDate__;
   final String todayDisplay__;
   /**
    * Time of day as HH:mm when the dialog opened; parsed below against the working hours, not
    * re-read at Apply.
    */
   final String currentTime__;
   /**
    * Yesterday and tomorrow relative to when the dialog opened; they are only formatted to dates
    * below, so their time part does not matter.
    */
   final Date yesterdayDate__;
   final Date tomorrowDate__;
   final Dialog dialog__;
   final RadioButton customTimeButton__;
   final RadioButton allTimeButton__;

   Inventory_Indent_Items_History$3$6(Inventory_Indent_Items_History$3 listener, RadioButton workingHoursButton, String todayDate, String todayDisplay, String currentTime, Date yesterdayDate, Date tomorrowDate, Dialog dialog, RadioButton customTimeButton, RadioButton allTimeButton) {
      this.this$1 = listener;
      this.workingHoursButton__ = workingHoursButton;
      this.todayDate__ = todayDate;
      this.todayDisplay__ = todayDisplay;
      this.currentTime__ = currentTime;
      this.yesterdayDate__ = yesterdayDate;
      this.tomorrowDate__ = tomorrowDate;
      this.dialog__ = dialog;
      this.customTimeButton__ = customTimeButton;
      this.allTimeButton__ = allTimeButton;
   }

   @Override
   public void onClick(View view) {
      // The three checks are separate ifs, so each button that reports checked runs its branch, in
      // the order working hours, custom, all time.
      if(this.workingHoursButton__.isChecked()) {
         // Starts from a same-day range; the overnight logic below may move it to yesterday–today
         // or today–tomorrow.
         this.this$1.this$0.fromDate.setText(this.todayDate__);
         this.this$1.this$0.toDate.setText(this.todayDate__);
         this.this$1.this$0.fromDateDisplay.setText(this.todayDisplay__);
         this.this$1.this$0.toDateDisplay.setText(this.todayDisplay__);
         // Only the first Working_hours row is used; if the table is empty, fromDateTime and
         // toDateTime keep their previous text and the queries below use that.
         Cursor workingHours = this.this$1.this$0.db.rawQuery("SELECT * FROM Working_hours", null);
         if(workingHours.moveToFirst()) {
            // Columns by position: 2 and 4 are the display times, 3 the end-day marker, and 5 and
            // 6 the HH:mm times that are parsed and turned into keys.
            String fromTimeDisplay = workingHours.getString(2);
            String toTimeDisplay = workingHours.getString(4);
            String fromTime = workingHours.getString(5);
            String toTime = workingHours.getString(6);
            String endDay = workingHours.getString(3);
            this.this$1.this$0.fromTime.setText(fromTime);
            this.this$1.this$0.fromTimeDisplay.setText(fromTimeDisplay);
            this.this$1.this$0.toTime.setText(toTime);
            this.this$1.this$0.toTimeDisplay.setText(toTimeDisplay);
            // working hours that run past midnight
            if(endDay.toString().equals("Tomorrow")) {
               try {
                  // Each HH:mm parse yields that time on the epoch's first day, so every
                  // comparison below works on clock times alone: start is opening time on day one,
                  // endOfDay 23:59 on day one, and the next-day values sit on day two. The
                  // zero-day add has no effect because setTime overwrites the calendar.
                  Date startTime = new SimpleDateFormat("HH:mm").parse(fromTime);
                  Calendar start = Calendar.getInstance();
                  start.add(Calendar.DAY_OF_YEAR, 0);
                  start.setTime(startTime);
                  Date endOfDayTime = new SimpleDateFormat("HH:mm").parse("23:59");
                  Calendar endOfDay = Calendar.getInstance();
                  endOfDay.setTime(endOfDayTime);
                  Date midnightTime = new SimpleDateFormat("HH:mm").parse("00:00");
                  Calendar nextDayStart = Calendar.getInstance();
                  nextDayStart.setTime(midnightTime);
                  // This is 00:00 on the following day.
                  nextDayStart.add(Calendar.DATE, 1);
                  Date nextStartTime = new SimpleDateFormat("HH:mm").parse(fromTime);
                  Calendar nextDayOpening = Calendar.getInstance();
                  nextDayOpening.setTime(nextStartTime);
                  nextDayOpening.add(Calendar.DATE, 1);
                  // now is the current clock time on day one and nowNextDay the same clock time on
                  // day two, so one test checks the evening part of the shift and the other the
                  // early-morning part.
                  Date nowTime = new SimpleDateFormat("HH:mm").parse(this.currentTime__);
                  Calendar now = Calendar.getInstance();
                  now.setTime(nowTime);
                  Date nowNextTime = new SimpleDateFormat("HH:mm").parse(this.currentTime__);
                  Calendar nowNextDay = Calendar.getInstance();
                  nowNextDay.setTime(nowNextTime);
                  nowNextDay.add(Calendar.DATE, 1);
                  Date nowDate = now.getTime();
                  Date nowNextDate = nowNextDay.getTime();
                  // Taken when the current time lies strictly inside neither (opening, 23:59) nor
                  // (next 00:00, next opening): exactly at opening, at 23:59, or exactly at
                  // midnight. These fall back to a today-to-tomorrow range.
                  if((!nowDate.after(start.getTime()) || !nowDate.before(endOfDay.getTime())) && (!nowNextDate.after(nextDayStart.getTime()) || !nowNextDate.before(nextDayOpening.getTime()))) {
                     String tomorrowDisplay = (new SimpleDateFormat("dd MMM yyyy")).format(this.tomorrowDate__);
                     String tomorrow = (new SimpleDateFormat("yyyyMMdd")).format(this.tomorrowDate__);
                     this.this$1.this$0.fromDateDisplay.setText(this.todayDisplay__);
                     this.this$1.this$0.toDateDisplay.setText(tomorrowDisplay);
                     this.this$1.this$0.fromDate.setText(this.todayDate__);
                     this.this$1.this$0.toDate.setText(tomorrow);
                  } else {
                     System.out.println(true);
                     String yesterdayDisplay = (new SimpleDateFormat("dd MMM yyyy")).format(this.yesterdayDate__);
                     String yesterday = (new SimpleDateFormat("yyyyMMdd")).format(this.yesterdayDate__);
                     String tomorrowDisplay = (new SimpleDateFormat("dd MMM yyyy")).format(this.tomorrowDate__);
                     String tomorrow = (new SimpleDateFormat("yyyyMMdd")).format(this.tomorrowDate__);
                     // Example with opening 18:00: at 20:30 the time is after opening and before
                     // 23:59, so the shift started this evening and the range is today to
                     // tomorrow.
                     if(nowDate.after(start.getTime()) && nowDate.before(endOfDay.getTime())) {
                        this.this$1.this$0.fromDateDisplay.setText(this.todayDisplay__);
                        this.this$1.this$0.toDateDisplay.setText(tomorrowDisplay);
                        this.this$1.this$0.fromDate.setText(this.todayDate__);
                        this.this$1.this$0.toDate.setText(tomorrow);
                     }

                     // Example with opening 18:00: at 02:00 the day-two time lies between midnight
                     // and the next opening, so the shift began yesterday and the range is
                     // yesterday to today.
                     if(nowNextDate.after(nextDayStart.getTime()) && nowNextDate.before(nextDayOpening.getTime())) {
                        this.this$1.this$0.fromDateDisplay.setText(yesterdayDisplay);
                        this.this$1.this$0.toDateDisplay.setText(this.todayDisplay__);
                        this.this$1.this$0.fromDate.setText(yesterday);
                        this.this$1.this$0.toDate.setText(this.todayDate__);
                     }
                  }
               } catch (ParseException e) {
                  // If a time does not parse as HH:mm, the same-day dates set above stay in place.
                  e.printStackTrace();
               }
            }

            // Keys drop the colon, so 18:00 becomes 1800: four digits that follow the eight-digit
            // yyyyMMdd date.
            if(fromTime.toString().contains(":")) {
               fromTime = fromTime.replace(":", "");
            }

            if(toTime.toString().contains(":")) {
               toTime = toTime.replace(":", "");
            }

            // The date is read back from the field rather than taken from today, so it picks up
            // any yesterday or tomorrow chosen above.
            String fromDate = this.this$1.this$0.fromDate.getText().toString();
            String toDate = this.this$1.this$0.toDate.getText().toString();
            String fromDateKey;
            // Spaces are removed so the key stays all digits; the yyyyMMdd values set above
            // contain none.
            if(fromDate.toString().contains(" ")) {
               fromDateKey = fromDate.replace(" ", "");
            } else {
               fromDateKey = fromDate;
            }

            String toDateKey;
            if(toDate.toString().contains(" ")) {
               toDateKey = toDate.replace(" ", "");
            } else {
               toDateKey = toDate;
            }

            // Each bound is eight date digits then four time digits, a twelve-character string
            // whose text order matches date-then-time order.
            this.this$1.this$0.fromDateTime.setText(fromDateKey + fromTime);
            this.this$1.this$0.toDateTime.setText(toDateKey + toTime);
         }

         workingHours.close();
         // The list is cleared before this mode's loader starts, so old rows are not shown while
         // it runs.
         this.this$1.this$0.historyList.setAdapter(null);
         this.this$1.this$0.new DownloadMusicfromInternet().execute(new Void[0]);
         // Both bounds are inclusive in the three range queries below.
         String[] range = new String[]{this.this$1.this$0.fromDateTime.getText().toString(), this.this$1.this$0.toDateTime.getText().toString()};
         ((TextView)this.this$1.this$0.findViewById(R.id.no_of_vendors)).setText(String.valueOf(this.this$1.this$0.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? GROUP BY vendor_phoneno", range).getCount()));
         TextView paidView = (TextView)this.this$1.this$0.findViewById(R.id.paid_his_filter);
         // SUM returns a single row even with no matches, so moveToFirst succeeds here.
         Cursor paidCursor = this.this$1.this$0.db.rawQuery("SELECT SUM(pay) FROM Vendor_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ?", range);
         if(paidCursor.moveToFirst()) {
            paidView.setText(String.valueOf(paidCursor.getFloat(0)));
         }

         TextView totalView = (TextView)this.this$1.this$0.findViewById(R.id.total_his_filter);
         float total = 0.0F;
         // Grouping by datetimee_new_from yields one row per distinct timestamp. For each, the
         // first row stored with that timestamp is fetched again and its column 9 added, so
         // timestamps whose first rows hold 150 and 75.5 give 225.5, however many rows share each
         // timestamp.
         Cursor entries = this.this$1.this$0.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? GROUP BY datetimee_new_from", range);
         if(entries.moveToFirst()) {
            do {
               String dateTime = entries.getString(13);
               Cursor entry = this.this$1.this$0.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from = ?", new String[]{String.valueOf(dateTime)});
               if(entry.moveToFirst()) {
                  // Column 9 is parsed from text; a null or non-numeric value throws here and ends
                  // the handler before the dialog is dismissed.
                  total += Float.parseFloat(entry.getString(9));
               }
               entry.close();
            } while(entries.moveToNext());
         }

         totalView.setText(String.valueOf(total));
         // Pending is derived from the text just shown: with total 225.5 and paid 100.0 it shows
         // 125.5.
         float pending = Float.parseFloat(totalView.getText().toString()) - Float.parseFloat(paidView.getText().toString());
         ((TextView)this.this$1.this$0.findViewById(R.id.pending_his_filter)).setText(String.valueOf(pending));
         this.dialog__.dismiss();
         // Mode 1 makes the next opening of the dialog preselect working hours.
         this.this$1.this$0.filterMode = 1;
      }

      if(this.customTimeButton__.isChecked()) {
         // These dialog fields start at today's date and the current time when the dialog opens;
         // whatever they hold at Apply forms the custom range.
         String filterFrom = this.this$1.this$0.filterFromDate.getText().toString();
         String filterTo = this.this$1.this$0.filterToDate.getText().toString();
         String filterFromKey;
         if(filterFrom.toString().contains(" ")) {
            filterFromKey = filterFrom.replace(" ", "");
         } else {
            filterFromKey = filterFrom;
         }

         String filterToKey;
         if(filterTo.toString().contains(" ")) {
            filterToKey = filterTo.replace(" ", "");
         } else {
            filterToKey = filterTo;
         }

         // The hidden time fields hold "HHmm" digits without a colon, so date plus time forms the
         // same key layout as the working-hours branch.
         this.this$1.this$0.customFromDateTime.setText(filterFromKey + this.this$1.this$0.filterFromTime.getText().toString());
         this.this$1.this$0.customToDateTime.setText(filterToKey + this.this$1.this$0.filterToTime.getText().toString());
         // The chosen values are copied into the screen's main date and time fields, so the screen
         // shows the custom range.
         this.this$1.this$0.fromDate.setText(this.this$1.this$0.filterFromDate.getText().toString());
         this.this$1.this$0.fromDateDisplay.setText(this.this$1.this$0.filterFromDateDisplay.getText().toString());
         this.this$1.this$0.toDate.setText(this.this$1.this$0.filterToDate.getText().toString());
         this.this$1.this$0.toDateDisplay.setText(this.this$1.this$0.filterToDateDisplay.getText().toString());
         this.this$1.this$0.fromTime.setText(this.this$1.this$0.filterFromTime.getText().toString());
         this.this$1.this$0.fromTimeDisplay.setText(this.this$1.this$0.filterFromTimeDisplay.getText().toString());
         this.this$1.this$0.toTime.setText(this.this$1.this$0.filterToTime.getText().toString());
         this.this$1.this$0.toTimeDisplay.setText(this.this$1.this$0.filterToTimeDisplay.getText().toString());
         this.this$1.this$0.historyList.setAdapter(null);
         this.this$1.this$0.new DownloadMusicfromInternet_df().execute(new Void[0]);
         // Unlike the working-hours branch, the range comes from customFromDateTime and
         // customToDateTime.
         String[] range = new String[]{this.this$1.this$0.customFromDateTime.getText().toString(), this.this$1.this$0.customToDateTime.getText().toString()};
         ((TextView)this.this$1.this$0.findViewById(R.id.no_of_vendors)).setText(String.valueOf(this.this$1.this$0.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? GROUP BY vendor_phoneno", range).getCount()));
         TextView paidView = (TextView)this.this$1.this$0.findViewById(R.id.paid_his_filter);
         Cursor paidCursor = this.this$1.this$0.db.rawQuery("SELECT SUM(pay) FROM Vendor_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ?", range);
         if(paidCursor.moveToFirst()) {
            paidView.setText(String.valueOf(paidCursor.getFloat(0)));
         }

         TextView totalView = (TextView)this.this$1.this$0.findViewById(R.id.total_his_filter);
         float total = 0.0F;
         Cursor entries = this.this$1.this$0.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? GROUP BY datetimee_new_from", range);
         if(entries.moveToFirst()) {
            do {
               String dateTime = entries.getString(13);
               Cursor entry = this.this$1.this$0.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from = ?", new String[]{String.valueOf(dateTime)});
               if(entry.moveToFirst()) {
                  total += Float.parseFloat(entry.getString(9));
               }
               entry.close();
            } while(entries.moveToNext());
         }

         totalView.setText(String.valueOf(total));
         float pending = Float.parseFloat(totalView.getText().toString()) - Float.parseFloat(paidView.getText().toString());
         ((TextView)this.this$1.this$0.findViewById(R.id.pending_his_filter)).setText(String.valueOf(pending));
         this.dialog__.dismiss();
         // Mode 2 makes the next opening preselect the custom option.
         this.this$1.this$0.filterMode = 2;
      }

      if(this.allTimeButton__.isChecked()) {
         // The first row this grouped query returns supplies the start shown on screen, with
         // column 11 as date display and column 10 as time display. With an empty table, the from
         // displays keep their old text.
         Cursor firstEntry = this.this$1.this$0.db.rawQuery("SELECT * FROM Vendor_sold_details GROUP BY datetimee_new_from", null);
         if(firstEntry.moveToFirst()) {
            String firstDateDisplay = firstEntry.getString(11);
            String firstTimeDisplay = firstEntry.getString(10);
            this.this$1.this$0.fromDateDisplay.setText(firstDateDisplay);
            this.this$1.this$0.fromTimeDisplay.setText(firstTimeDisplay);
         }

         // The end starts at today; the overnight check below may move it to tomorrow.
         this.this$1.this$0.toDate.setText(this.todayDate__);
         this.this$1.this$0.toDateDisplay.setText(this.todayDisplay__);
         Cursor workingHours = this.this$1.this$0.db.rawQuery("SELECT * FROM Working_hours", null);
         if(workingHours.moveToFirst()) {
            workingHours.getString(2);
            String toTimeDisplay = workingHours.getString(4);
            // The opening time is read only for the overnight check; the from time fields are left
            // as they were.
            String fromTime = workingHours.getString(5);
            String toTime = workingHours.getString(6);
            String endDay = workingHours.getString(3);
            this.this$1.this$0.toTime.setText(toTime);
            this.this$1.this$0.toTimeDisplay.setText(toTimeDisplay);
            // working hours that run past midnight
            if(endDay.toString().equals("Tomorrow")) {
               try {
                  Date startTime = new SimpleDateFormat("HH:mm").parse(fromTime);
                  Calendar start = Calendar.getInstance();
                  start.add(Calendar.DAY_OF_YEAR, 0);
                  start.setTime(startTime);
                  Date endOfDayTime = new SimpleDateFormat("HH:mm").parse("23:59");
                  Calendar endOfDay = Calendar.getInstance();
                  endOfDay.setTime(endOfDayTime);
                  Date midnightTime = new SimpleDateFormat("HH:mm").parse("00:00");
                  Calendar nextDayStart = Calendar.getInstance();
                  nextDayStart.setTime(midnightTime);
                  nextDayStart.add(Calendar.DATE, 1);
                  Date nextStartTime = new SimpleDateFormat("HH:mm").parse(fromTime);
                  Calendar nextDayOpening = Calendar.getInstance();
                  nextDayOpening.setTime(nextStartTime);
                  nextDayOpening.add(Calendar.DATE, 1);
                  Date nowTime = new SimpleDateFormat("HH:mm").parse(this.currentTime__);
                  Calendar now = Calendar.getInstance();
                  now.setTime(nowTime);
                  Date nowNextTime = new SimpleDateFormat("HH:mm").parse(this.currentTime__);
                  Calendar nowNextDay = Calendar.getInstance();
                  nowNextDay.setTime(nowNextTime);
                  nowNextDay.add(Calendar.DATE, 1);
                  Date nowDate = now.getTime();
                  Date nowNextDate = nowNextDay.getTime();
                  // Same clock-time test as the working-hours branch, but only the end date
                  // changes: tomorrow in the evening part of the shift and in the edge cases,
                  // today in the early-morning part.
                  if((!nowDate.after(start.getTime()) || !nowDate.before(endOfDay.getTime())) && (!nowNextDate.after(nextDayStart.getTime()) || !nowNextDate.before(nextDayOpening.getTime()))) {
                     String tomorrowDisplay = (new SimpleDateFormat("dd MMM yyyy")).format(this.tomorrowDate__);
                     String tomorrow = (new SimpleDateFormat("yyyyMMdd")).format(this.tomorrowDate__);
                     this.this$1.this$0.toDateDisplay.setText(tomorrowDisplay);
                     this.this$1.this$0.toDate.setText(tomorrow);
                  } else {
                     System.out.println(true);
                     new SimpleDateFormat("dd MMM yyyy").format(this.yesterdayDate__);
                     new SimpleDateFormat("yyyyMMdd").format(this.yesterdayDate__);
                     String tomorrowDisplay = (new SimpleDateFormat("dd MMM yyyy")).format(this.tomorrowDate__);
                     String tomorrow = (new SimpleDateFormat("yyyyMMdd")).format(this.tomorrowDate__);
                     if(nowDate.after(start.getTime()) && nowDate.before(endOfDay.getTime())) {
                        this.this$1.this$0.toDateDisplay.setText(tomorrowDisplay);
                        this.this$1.this$0.toDate.setText(tomorrow);
                     }

                     if(nowNextDate.after(nextDayStart.getTime()) && nowNextDate.before(nextDayOpening.getTime())) {
                        this.this$1.this$0.toDateDisplay.setText(this.todayDisplay__);
                        this.this$1.this$0.toDate.setText(this.todayDate__);
                     }
                  }
               } catch (ParseException e) {
                  e.printStackTrace();
               }
            }

            if(fromTime.toString().contains(":")) {
               fromTime.replace(":", "");
            }

            if(toTime.toString().contains(":")) {
               toTime = toTime.replace(":", "");
            }

            // Only the to bound is rebuilt here; no from key is built in this branch.
            String toDate = this.this$1.this$0.toDate.getText().toString();
            if(toDate.toString().contains(" ")) {
               toDate = toDate.replace(" ", "");
            }

            this.this$1.this$0.toDateTime.setText(toDate + toTime);
         }

         workingHours.close();
         this.this$1.this$0.historyList.setAdapter(null);
         this.this$1.this$0.new DownloadMusicfromInternet_alltime().execute(new Void[0]);
         ((TextView)this.this$1.this$0.findViewById(R.id.no_of_vendors)).setText(String.valueOf(this.this$1.this$0.db.rawQuery("SELECT * FROM Vendor_sold_details GROUP BY vendor_phoneno", null).getCount()));
         TextView paidView = (TextView)this.this$1.this$0.findViewById(R.id.paid_his_filter);
         // All-time summaries query every row, with no range bound.
         Cursor paidCursor = this.this$1.this$0.db.rawQuery("SELECT SUM(pay) FROM Vendor_sold_details", null);
         if(paidCursor.moveToFirst()) {
            paidView.setText(String.valueOf(paidCursor.getFloat(0)));
         }

         TextView totalView = (TextView)this.this$1.this$0.findViewById(R.id.total_his_filter);
         float total = 0.0F;
         // Same per-timestamp total as the other branches, over the whole table.
         Cursor entries = this.this$1.this$0.db.rawQuery("SELECT * FROM Vendor_sold_details GROUP BY datetimee_new_from", null);
         if(entries.moveToFirst()) {
            do {
               String dateTime = entries.getString(13);
               Cursor entry = this.this$1.this$0.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from = ?", new String[]{String.valueOf(dateTime)});
               if(entry.moveToFirst()) {
                  total += Float.parseFloat(entry.getString(9));
               }
               entry.close();
            } while(entries.moveToNext());
         }

         totalView.setText(String.valueOf(total));
         float pending = Float.parseFloat(totalView.getText().toString()) - Float.parseFloat(paidView.getText().toString());
         ((TextView)this.this$1.this$0.findViewById(R.id.pending_his_filter)).setText(String.valueOf(pending));
         this.dialog__.dismiss();
         // Mode 3 makes the next opening preselect the all-time option.
         this.this$1.this$0.filterMode = 3;
      }

   }
}
