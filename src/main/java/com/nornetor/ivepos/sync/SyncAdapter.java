/*
 * Pushes local table rows to a server over HTTP and keeps, per table, a high-water mark of the
 * last _id sent. onPerformSync reads the mark from a bookkeeping database, reads rows through the
 * provider client, and posts one JSON request. Only when the server answers with status success
 * does it stamp the sync time and advance the mark. A call without a table becomes one recursive
 * call per bookkeeping row, so each table keeps its own mark and its failures stay its own.
 */
package com.nornetor.ivepos.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SyncResult;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.nornetor.ivepos.SplashScreenActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * What SyncHelper.requestSync and the settings' inventory sync hand on to: sends the rows of the table named
 * in the extras to the server's sync.php. An "update" sends the rows the where clause names, a "delete"
 * sends the where clause, anything else sends the rows after the table's lastsyncedid (syncdb.salesdata for
 * the sales provider, syncdbapp.appdata for the app provider) and moves that id on. The time of each
 * sync the server takes goes into Sync_time. The periodic sync names no table: then each table the bookkeeping
 * lists sends its rows after its lastsyncedid.
 */
public class SyncAdapter extends AbstractThreadedSyncAdapter {

    public SyncAdapter(Context context) {
        // autoInitialize is true, so an initialization request marks the account syncable instead
        // of arriving here as a real sync.
        super(context, true);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        String table = extras.getString("table");
        // The authority picks both the bookkeeping database and its table: the sales authority
        // uses syncdb.salesdata, and any other uses syncdbapp.appdata.
        boolean sales = SyncHelper.AUTHORITY.equals(authority);
        if (table == null) {
            // The names are collected and both handles closed before recursing, because each
            // recursive call opens the same bookkeeping database again on its own.
            SQLiteDatabase bookkeeping = getContext().openOrCreateDatabase(sales ? "syncdb" : "syncdbapp", Context.MODE_PRIVATE, null);
            Cursor tables = bookkeeping.rawQuery("SELECT tablename FROM " + (sales ? "salesdata" : "appdata"), null);
            java.util.List<String> names = new java.util.ArrayList<>();
            while (tables.moveToNext()) {
                names.add(tables.getString(0));
            }
            tables.close();
            bookkeeping.close();
            // Each Bundle carries only "table", so every recursive call runs as an insert. A table
            // without a bookkeeping row is never listed here.
            for (String name : names) {
                Bundle one = new Bundle();
                one.putString("table", name);
                onPerformSync(account, one, authority, provider, syncResult);
            }
            return;
        }
        // A missing operation means insert, the incremental send of the rows after lastsyncedid.
        String operation = extras.getString("operation", "insert");
        String where = extras.getString("where");
        SQLiteDatabase bookkeeping = getContext().openOrCreateDatabase(sales ? "syncdb" : "syncdbapp", Context.MODE_PRIVATE, null);
        String bookTable = sales ? "salesdata" : "appdata";
        try {
            // With no bookkeeping row the mark stays 0, so the first sync of a table sends every
            // row with a positive _id.
            long lastSyncedId = 0;
            Cursor last = bookkeeping.rawQuery("SELECT lastsyncedid FROM " + bookTable + " WHERE tablename = ?", new String[]{table});
            if (last.moveToFirst()) {
                lastSyncedId = last.getLong(0);
            }
            last.close();

            JSONArray rows = new JSONArray();
            long newest = lastSyncedId;
            // A delete reads nothing: rows stays empty and newest stays at the mark, so its
            // bookkeeping row is left as it was.
            if (!operation.equals("delete")) {
                boolean update = operation.equals("update");
                // An update uses the caller's where clause with no arguments; otherwise the rows
                // above the mark are read in _id order. Example: mark 40 with rows 41 to 45 gives
                // five JSON rows and newest 45.
                Cursor cursor = provider.query(Uri.parse("content://" + authority + "/" + table), null,
                        update ? where : "_id > ?", update ? null : new String[]{String.valueOf(lastSyncedId)}, "_id");
                while (cursor.moveToNext()) {
                    JSONObject row = new JSONObject();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        // NULL and BLOB columns are left out of the row object; every other type
                        // is sent as its string form.
                        if (cursor.getType(i) != Cursor.FIELD_TYPE_NULL && cursor.getType(i) != Cursor.FIELD_TYPE_BLOB) {
                            row.put(cursor.getColumnName(i), cursor.getString(i));
                        }
                    }
                    rows.put(row);
                    // newest tracks the largest _id read. An update can raise it, but the mark is
                    // written only for non-update operations below.
                    newest = Math.max(newest, cursor.getLong(cursor.getColumnIndex("_id")));
                }
                cursor.close();
            }

            SharedPreferences preferences = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(getContext());
            JSONObject request = new JSONObject()
                    .put("device", preferences.getString("devicename", null))
                    .put("store", preferences.getString("storename", null))
                    .put("company", preferences.getString("companyname", null))
                    .put("sales", sales).put("table", table).put("operation", operation).put("where", where)
                    .put("rows", rows);
            // server_address, or a built-in default when that preference is unset, is prefixed to
            // /sync.php; the request body is UTF-8 JSON.
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    preferences.getString("server_address", "http://pos-server.example") + "/sync.php").openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            out.write(request.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            // Reading the reply waits for the server. A reply that is not JSON, or that has no
            // status, throws into the catch and leaves the mark alone.
            String status = new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getString("status");
            connection.disconnect();

            if (status.equals("success")) {
                recordSyncTime();
            }
            // The mark only moves forward and only on success. If the server refuses, the same
            // rows after the old mark are sent again next time.
            if (status.equals("success") && newest > lastSyncedId && !operation.equals("update")) {
                ContentValues values = new ContentValues();
                values.put("tablename", table);
                values.put("lastsyncedid", newest);
                // Update first and insert only when no row matched, so each table keeps a single
                // bookkeeping row.
                if (bookkeeping.update(bookTable, values, "tablename = ?", new String[]{table}) == 0) {
                    bookkeeping.insert(bookTable, null, values);
                }
            }
        } catch (Exception e) {
            // The failure is counted as an I/O error in SyncResult, which the sync framework
            // treats as a soft error.
            Log.e("SyncAdapter", "sync of " + table + " failed", e);
            syncResult.stats.numIoExceptions++;
        } finally {
            // In finally so this call's handle is released on success and on failure alike.
            bookkeeping.close();
        }
    }

    /** The time of the last sync that the server took, which the settings page shows (Sync_time). */
    void recordSyncTime() {
        // Writes straight to mydb_Appdata in this process; no change notification is sent for it.
        SQLiteDatabase appdata = getContext().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        ContentValues values = new ContentValues();
        // Twelve-hour time with an AM/PM marker; Locale.US keeps the month name and the marker in
        // English whatever the device language.
        values.put("sync_time", new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.US).format(new Date()));
        // An update with no where clause rewrites every row. Only an empty table gets an insert,
        // so a table that starts empty ends up with one row.
        if (appdata.update("Sync_time", values, null, null) == 0) {
            appdata.insert("Sync_time", null, values);
        }
        appdata.close();
    }
}
