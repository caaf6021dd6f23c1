package com.nornetor.ivepos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Daily alarm set by the settings' scheduled deletion (DeleteDBon_off / DeleteDB_time): while the
 * schedule is "On", empties every table of the sales data but the ids' counters (sqlite_sequence), so
 * the ids go on above the rows the sync already sent, and puts back the first rows that the start makes
 * (BillCount's, which the billing screens update, so the bill numbers start again).
 */
public class AlarmReceiver2 extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SQLiteDatabase db = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        String status = "";
        Cursor c = db.rawQuery("SELECT * FROM DeleteDBon_off WHERE _id = '1'", null);
        if (c.moveToFirst()) {
            status = c.getString(1);
        }
        c.close();
        // Anything but exactly "On", including a missing row 1, leaves the sales data alone.
        if (!"On".equals(status)) {
            return;
        }

        SQLiteDatabase db1 = context.openOrCreateDatabase("mydb_Salesdata", Context.MODE_PRIVATE, null);
        // Table names come from sqlite_master, so every table is emptied, including tables added
        // later.
        Cursor tables = db1.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name <> ?", new String[]{"sqlite_sequence"});
        while (tables.moveToNext()) {
            db1.execSQL("delete from " + tables.getString(0));
        }
        tables.close();
        // vacuum shrinks the file after the mass delete. It cannot run inside a transaction.
        db1.execSQL("vacuum");
        // Runs after the deletes so the starting rows are made again.
        DatabaseSchema.create(context);
    }
}
