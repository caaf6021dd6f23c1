/*
 * Robolectric tests that each content provider writes through to its own SQLite file. A row
 * inserted through the ContentResolver is read back through the provider and by a raw query on the
 * named database, then updated and deleted, with the row counts checked.
 */
package com.nornetor.ivepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.nornetor.ivepos.sync.StubProvider;
import com.nornetor.ivepos.syncapp.StubProviderApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProviderTest {
    Context context;

    @Before
    public void start() {
        // The splash screen is set up once before each test, and the application context is taken
        // after it for the resolver and database calls.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        context = RuntimeEnvironment.getApplication();
    }

    /** Inserts a row through the provider, reads it back through it and straight from the database, then updates and deletes it. */
    void roundTrip(Uri content, String database, String table, String column) {
        ContentResolver resolver = context.getContentResolver();
        Uri tableUri = Uri.withAppendedPath(content, table);
        ContentValues values = new ContentValues();
        values.put(column, "first");
        // The returned row URI ends in the new _id, which every later selection uses, so each step
        // touches only this row.
        Uri row = resolver.insert(tableUri, values);
        String id = row.getLastPathSegment();

        Cursor cursor = resolver.query(tableUri, new String[]{column}, "_id = ?", new String[]{id}, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("first", cursor.getString(0));
        cursor.close();

        // Reading the database file directly, not through the provider, shows that the provider
        // stores into the file named here.
        SQLiteDatabase db = context.openOrCreateDatabase(database, Context.MODE_PRIVATE, null);
        Cursor direct = db.rawQuery("SELECT " + column + " FROM " + table + " WHERE _id = ?", new String[]{id});
        assertTrue(direct.moveToFirst());
        assertEquals("first", direct.getString(0));
        direct.close();

        values.put(column, "second");
        // update and delete return how many rows matched; 1 shows that the _id selection hit just
        // the inserted row.
        assertEquals(1, resolver.update(tableUri, values, "_id = ?", new String[]{id}));
        Cursor updated = db.rawQuery("SELECT " + column + " FROM " + table + " WHERE _id = ?", new String[]{id});
        assertTrue(updated.moveToFirst());
        assertEquals("second", updated.getString(0));
        updated.close();

        assertEquals(1, resolver.delete(tableUri, "_id = ?", new String[]{id}));
    }

    @Test
    public void appProviderWorksOnTheAppDatabase() {
        // Each test pairs a provider's base URI with the database file, table and text column it
        // is expected to serve.
        roundTrip(StubProviderApp.CONTENT_URI, "mydb_Appdata", "Taxes", "taxname");
    }

    @Test
    public void salesProviderWorksOnTheSalesDatabase() {
        roundTrip(StubProvider.CONTENT_URI, "mydb_Salesdata", "Customerdetails", "name");
    }
}
