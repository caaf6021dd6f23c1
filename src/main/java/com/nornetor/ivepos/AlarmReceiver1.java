/*
 * On each alarm, queries mydb_Salesdata for customers whose reminder is on and whose birth day and
 * month match today. It posts a notification for each, then closes the cursor and database.
 */
package com.nornetor.ivepos;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The birthday reminder set from the customer's birthday wish dialog: posts one notification for
 * each customer whose reminder is on (dob_alaram) and whose date of birth ("dd MMM yyyy") is today.
 */
public class AlarmReceiver1 extends BroadcastReceiver {
    static final String CHANNEL = "customer_birthday";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Locale.US keeps the month abbreviation the same whatever the device language. For
        // example, 5 March gives "05 Mar", and the pattern "05 Mar %" matches a dob of "05 Mar
        // 1990".
        String today = new SimpleDateFormat("dd MMM", Locale.US).format(new Date());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Customer birthdays", NotificationManager.IMPORTANCE_DEFAULT));
        }
        SQLiteDatabase db = context.openOrCreateDatabase("mydb_Salesdata", Context.MODE_PRIVATE, null);
        // Grouping by phone number gives one row per customer; SQLite takes name and phoneno from
        // the row with the largest _id.
        Cursor cursor = db.rawQuery("SELECT MAX(_id), name, phoneno FROM Customerdetails WHERE dob_alaram = 'on' AND dob LIKE ? GROUP BY phoneno", new String[]{today + " %"});
        while (cursor.moveToNext()) {
            // That _id is the notification id, so a second alarm on the same day replaces a
            // customer's notification instead of adding another.
            manager.notify(cursor.getInt(0), new NotificationCompat.Builder(context, CHANNEL)
                    .setSmallIcon(android.R.drawable.ic_popup_reminder)
                    .setContentTitle("Birthday today")
                    .setContentText(cursor.getString(1) + " " + cursor.getString(2))
                    .build());
        }
        cursor.close();
        db.close();
    }
}
