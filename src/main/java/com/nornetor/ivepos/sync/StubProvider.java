package com.nornetor.ivepos.sync;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.nornetor.ivepos.syncapp.StubProviderApp;

/**
 * Content provider over the sales database mydb_Salesdata: content://com.nornetor.ivepos.provider/&lt;table&gt;,
 * working as {@link StubProviderApp} does.
 */
public class StubProvider extends StubProviderApp {
    /**
     * This hides StubProviderApp.CONTENT_URI with the sales authority. Code in this class
     * therefore reaches the sales provider.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + SyncHelper.AUTHORITY);

    /** Inserts a sales row and tells SyncHelper's observers of it: the table's path, operation insert and the row's _id. */
    public static Uri insertAndNotify(Context context, String table, ContentValues values) {
        Uri inserted = context.getContentResolver().insert(Uri.withAppendedPath(CONTENT_URI, table), values);
        // Observers get the table path with operation=insert and the new row's _id. When insert
        // returns null, the _id parameter is left empty.
        context.getContentResolver().notifyChange(Uri.withAppendedPath(CONTENT_URI, table).buildUpon().appendQueryParameter("operation", "insert")
                .appendQueryParameter("_id", inserted == null ? "" : inserted.getLastPathSegment()).build(), null);
        return inserted;
    }

    @Override
    protected String databaseName() {
        // This override alone points the inherited query, insert, update and delete at the sales
        // database.
        return "mydb_Salesdata";
    }
}
