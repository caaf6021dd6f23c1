/*
 * Each write queries the matching rows again, updates one row by _id through the content resolver
 * and then posts a change notification for that row. dob is written first, then dob_alaram as "on"
 * or "off". A wake-up broadcast to AlarmReceiver1 is scheduled only when the switch is on. M1 gets
 * "on" or "off", and M2 gets the date after the dialog is dismissed.
 */
package com.nornetor.ivepos;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.nornetor.ivepos.sync.StubProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Saves the birthday from the dialog and the birthday reminder switch to every customer row with
 * the phone number in phoneNumberView, then mirrors both on screen.
 */
class Customer_Info_Activity$9$7$3 implements View.OnClickListener {
    final Customer_Info_Activity$9$7 this$2;
    final Switch val$alaram;
    final Dialog val$dialog;
    final TextView val$from_date;

    Customer_Info_Activity$9$7$3(Customer_Info_Activity$9$7 customer_Info_Activity$9$7, TextView textView, Switch alaramSwitch, Dialog dialog) {
        this.this$2 = customer_Info_Activity$9$7;
        this.val$from_date = textView;
        this.val$alaram = alaramSwitch;
        this.val$dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Cursor rawQuery = this.this$2.this$1.this$0.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{this.this$2.this$1.this$0.phoneNumberView.getText().toString()});
        if (rawQuery.moveToFirst()) {
            do {
                // Column 0 is used as the row's _id and placed inside quotes in the selection
                // string, which is why the selection-args array is empty.
                String string = rawQuery.getString(0);
                ContentValues contentValues = new ContentValues();
                contentValues.put("dob", this.val$from_date.getText().toString());
                String str = "_id = '" + string + "'";
                // contentUri and changeUri are activity fields reassigned for each row, so after
                // the loop they hold the values for the last updated row.
                this.this$2.this$1.this$0.contentUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "Customerdetails");
                this.this$2.this$1.this$0.getContentResolver().update(this.this$2.this$1.this$0.contentUri, contentValues, str, new String[0]);
                // The notification URI carries operation=update and the row's _id as query
                // parameters, so an observer of Customerdetails can tell which row changed; a null
                // observer argument lets every registered observer receive it.
                this.this$2.this$1.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.provider").path("Customerdetails").appendQueryParameter("operation", "update").appendQueryParameter("_id", string).build();
                this.this$2.this$1.this$0.getContentResolver().notifyChange(this.this$2.this$1.this$0.changeUri, null);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        if (this.val$alaram.isChecked()) {
            Cursor rawQuery2 = this.this$2.this$1.this$0.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{this.this$2.this$1.this$0.phoneNumberView.getText().toString()});
            if (rawQuery2.moveToFirst()) {
                do {
                    String string2 = rawQuery2.getString(0);
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("dob_alaram", "on");
                    String str2 = "_id = '" + string2 + "'";
                    this.this$2.this$1.this$0.contentUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "Customerdetails");
                    this.this$2.this$1.this$0.getContentResolver().update(this.this$2.this$1.this$0.contentUri, contentValues2, str2, new String[0]);
                    this.this$2.this$1.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.provider").path("Customerdetails").appendQueryParameter("operation", "update").appendQueryParameter("_id", string2).build();
                    this.this$2.this$1.this$0.getContentResolver().notifyChange(this.this$2.this$1.this$0.changeUri, null);
                } while (rawQuery2.moveToNext());
            }
            rawQuery2.close();
            // The alarm goes off on the next day and month of the saved birthday, at the current
            // time of day: this year's, or next year's once this year's has passed.
            Calendar now = Calendar.getInstance();
            // Cloned so that now keeps the current instant for the comparison below while calendar
            // is moved to the birthday's month and day.
            Calendar calendar = (Calendar) now.clone();
            try {
                Calendar birthday = Calendar.getInstance();
                // The pattern fits the text populateSetDate writes, e.g. "07 Apr" plus a year, and
                // Locale.US makes the English month names parse on any device. If parsing fails,
                // calendar stays equal to now, before() is false, and the alarm is set for the
                // current moment.
                birthday.setTime(new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(this.val$from_date.getText().toString()));
                calendar.set(Calendar.MONTH, birthday.get(Calendar.MONTH));
                calendar.set(Calendar.DAY_OF_MONTH, birthday.get(Calendar.DAY_OF_MONTH));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Example: saving in August for a March birthday puts calendar in March of this year,
            // which is before now, so one year is added.
            if (calendar.before(now)) {
                calendar.add(Calendar.YEAR, 1);
            }
            AlarmManager alarmManager = (AlarmManager) this.this$2.this$1.this$0.getSystemService(Context.ALARM_SERVICE);
            // Request code 0 and an intent with no extras are the same for every customer, so each
            // save with the switch on replaces the alarm set by the previous one.
            PendingIntent broadcast = PendingIntent.getBroadcast(this.this$2.this$1.this$0, 0, new Intent(this.this$2.this$1.this$0, AlarmReceiver1.class), PendingIntent.FLAG_IMMUTABLE);
            // With RTC_WAKEUP the time is wall-clock milliseconds and the alarm wakes the
            // device.
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), broadcast);
            // M1 is the first view passed to Customer_Info_Activity$9$7; it shows the same "on" or
            // "off" text that was just stored.
            this.this$2.val$M1.setText("on");
        } else {
            // Switch off: the rows get "off" and no alarm call is made.
            Cursor rawQuery3 = this.this$2.this$1.this$0.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{this.this$2.this$1.this$0.phoneNumberView.getText().toString()});
            if (rawQuery3.moveToFirst()) {
                do {
                    String string3 = rawQuery3.getString(0);
                    ContentValues contentValues3 = new ContentValues();
                    contentValues3.put("dob_alaram", "off");
                    String str3 = "_id = '" + string3 + "'";
                    this.this$2.this$1.this$0.contentUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "Customerdetails");
                    this.this$2.this$1.this$0.getContentResolver().update(this.this$2.this$1.this$0.contentUri, contentValues3, str3, new String[0]);
                    this.this$2.this$1.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.provider").path("Customerdetails").appendQueryParameter("operation", "update").appendQueryParameter("_id", string3).build();
                    this.this$2.this$1.this$0.getContentResolver().notifyChange(this.this$2.this$1.this$0.changeUri, null);
                } while (rawQuery3.moveToNext());
            }
            rawQuery3.close();
            this.this$2.val$M1.setText("off");
        }
        this.val$dialog.dismiss();
        // M2 receives the label text as displayed, so it matches the dob value just written.
        this.this$2.val$M2.setText(this.val$from_date.getText().toString());
    }
}
