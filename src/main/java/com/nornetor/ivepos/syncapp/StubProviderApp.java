/*
 * A generic ContentProvider that treats each URI's first path segment as the table name and
 * forwards query, insert, update and delete to one lazily opened SQLiteDatabase. Subclasses switch
 * the backing database by overriding databaseName, which database() reads once, on first use.
 */
package com.nornetor.ivepos.syncapp;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Content provider over the app database mydb_Appdata: content://com.nornetor.ivepos.syncapp.provider/&lt;table&gt;.
 * The first path segment names the table; callers notify their own change URIs for the sync observers.
 */
public class StubProviderApp extends ContentProvider {
    public static final String AUTHORITY = "com.nornetor.ivepos.syncapp.provider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);
    private SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        // Returning true without opening anything defers the database work to the first operation.
        return true;
    }

    protected String databaseName() {
        return "mydb_Appdata";
    }

    /**
     * Opens once and caches the handle; later calls reuse it, so databaseName must not change
     * after the first use.
     */
    SQLiteDatabase database() {
        if (database == null) {
            database = getContext().openOrCreateDatabase(databaseName(), android.content.Context.MODE_PRIVATE, null);
        }
        return database;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Path segments after the first, such as an appended id, are ignored; only the selection
        // narrows the result.
        return database().query(uri.getPathSegments().get(0), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = database().insert(uri.getPathSegments().get(0), null, values);
        // SQLiteDatabase.insert returns -1 when the row is not inserted, and that value is then
        // what gets appended as the id.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return database().update(uri.getPathSegments().get(0), values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return database().delete(uri.getPathSegments().get(0), selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/" + uri.getAuthority() + "." + uri.getPathSegments().get(0);
    }
}
