package com.nornetor.ivepos.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

public class SyncHelper {
    public static final String AUTHORITY = "com.nornetor.ivepos.provider";
    public static final long SECONDS_PER_MINUTE = 60L;
    public static final long SYNC_INTERVAL_IN_MINUTES = 1L;
    /**
     * The value is in seconds, as addPeriodicSync expects: 1 minute × 60 = 60 seconds.
     */
    public static final long SYNC_INTERVAL = SYNC_INTERVAL_IN_MINUTES * SECONDS_PER_MINUTE;
    public static final String ACCOUNT = "default_account_dine";
    public static final String ACCOUNT_TYPE = "intuitiondine.com";
    Uri tableUri;
    String logTag = "SyncHelper";
    public static final String SCHEME = "content";

    ContentResolver contentResolver;

    SQLiteDatabase database = null;

    public static Account mAccount;

    public SyncHelper(){}

    /**
     *
     * Marks the account as syncable for the provider if it is currently not syncable.
     *
     */
    private void setAccountSyncable() {
        // Only an explicit 0 (not syncable) is changed to 1. A negative "unknown" state is left as
        // it is.
        if (ContentResolver.getIsSyncable(mAccount, AUTHORITY) == 0) {
            ContentResolver.setIsSyncable(mAccount, AUTHORITY,
                    1);
        }
    }

    /**
     *
     * Creates or reuses the default account and starts periodic background sync of provider data.
     *
     * @param updateConfigInterval The sync interval, in seconds.
     * @param context To retrieve the account manager.
     * @param extras A bundle extras object to pass with the sync request to invoke
     *               syncadapter as per extra spec; may be null.
     */
    public void beginPeriodicSync(long updateConfigInterval, Context context, Bundle extras) {
        Log.d(logTag, "beginPeriodicSync() called with: " + "updateConfigInterval = [" + updateConfigInterval + "]");
        mAccount = new Account(
                ACCOUNT, ACCOUNT_TYPE);

        AccountManager accountManager =
                (AccountManager) context.getSystemService(
                        Context.ACCOUNT_SERVICE);
        // This returns false when the account already exists. In that case the first account of
        // this type is reused, which assumes at least one exists.
        if (!accountManager.addAccountExplicitly(mAccount, null, null)) {
            Account[] accounts = accountManager.getAccountsByType(SyncHelper.ACCOUNT_TYPE);
            mAccount = accounts[0];
        }
        setAccountSyncable();
        // A null extras value is replaced by Bundle.EMPTY, because addPeriodicSync needs a bundle.
        if (extras != null) {
            try {
                ContentResolver.addPeriodicSync(
                        mAccount, AUTHORITY, extras, updateConfigInterval);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                ContentResolver.addPeriodicSync(mAccount, AUTHORITY, Bundle.EMPTY, updateConfigInterval);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.d("beginPeriodicSync", "beginPeriodicSync");
        // Automatic sync is enabled after the periodic sync is registered, so that
        // change-triggered requests are also honoured.
        ContentResolver.setSyncAutomatically(mAccount, AUTHORITY, true);
    }

    /**
     *
     * This method helps to register table observer for all tables listed in the sync database.
     *
     */
    public void tablesync(Context context) {
        contentResolver = context.getContentResolver();
        // One observer is shared by all tables, and onChange recovers the table from the URI path.
        TableObserver tableObserver = new TableObserver(new Handler());

        database = context.openOrCreateDatabase("syncdb", Context.MODE_PRIVATE, null);

        /***
         * Read all table name from Sync DB.
         * */
        String query = "SELECT * FROM salesdata";
        Cursor validateCursor = database.rawQuery(query, null);

        if (validateCursor.moveToFirst()) {
            do {
                // Column index 1 of salesdata holds the table name that is used as the URI path.
                String table = validateCursor.getString(1);

                /**
                 * Register Observer with table Uri.
                 * */
                Uri.Builder build = new Uri.Builder();
                tableUri = build.scheme(SCHEME).authority(AUTHORITY).path(table).build();
                // With notifyForDescendants set to true, changes notified on URIs below the table
                // path also reach this observer.
                contentResolver.registerContentObserver(tableUri, true, tableObserver);
                Log.d("table sync", "table sync");
            } while (validateCursor.moveToNext());
        }
        validateCursor.close();
    }

    /**
     *
     * Class defining observation action.
     * onChange() method is responsible to do action when table content observed a change, insert, update,delete.
     *
     */
    public class TableObserver extends ContentObserver {

        public TableObserver(Handler handler) {
            super(handler);
        }

        public String getTableName(Uri uri) {
            // Every slash is removed, not only the leading one. "/orders" becomes "orders", and a
            // nested path "/a/b" would become "ab".
            String table = uri.getPath().replace("/", "");
            return table;
        }

        @Override
        public void onChange(boolean selfChange) {
            // Delegates to the two-argument form, so that all handling lives in one place.
            this.onChange(selfChange, null);
        }

        /**
         *
         * This method is responsible for doing sync action on table observed. If any change observed on Table.
         * insert, update, delete.
         * @param uri to identify the changes done by content operation and table.
         *
         */
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            Log.e("onChange", uri.toString());
            String where = "";

            if (uri.getQueryParameter("operation") != null) {
                if (uri.getQueryParameter("operation").equalsIgnoreCase("update")) {
                    String[] urlDiff = uri.getQuery().split("&");
                    // Index 0 is skipped because the operation pair is taken to come first in the
                    // query. For example, "operation=update&id=5&name=O'Brien" gives the where
                    // clause "id='5' AND name='O''Brien'".
                    for (int urlCount = 1; urlCount < urlDiff.length; urlCount++) {

                        // A limit of 2 keeps any '=' inside the value, so "note=a=b" yields the
                        // value "a=b".
                        String[] currentPair = urlDiff[urlCount].split("=", 2);
                        // The value is wrapped in single quotes, and each embedded quote is
                        // doubled so it stays inside the SQL string literal.
                        String clause = "'" + currentPair[1].replace("'", "''") + "'";
                        if (urlCount > 1) {
                            where += " AND ";
                        }
                        where += currentPair[0] + "=" + clause;
                    }
                    Bundle config = new Bundle();
                    config.putString("table", getTableName(uri));
                    config.putString("where", where);
                    config.putString("operation", "update");
                    // A manual sync is started even when auto-sync is off or a backoff applies.
                    config.putBoolean(
                            ContentResolver.SYNC_EXTRAS_MANUAL, true);
                    ContentResolver.setSyncAutomatically(mAccount, AUTHORITY, true);
                    // A null account asks for sync of every account that has this authority.
                    ContentResolver.requestSync(null, AUTHORITY, config);

                } else if (uri.getQueryParameter("operation").equalsIgnoreCase("delete")) {
                    // The pairs after the operation pair are joined with AND, with no quoting.
                    // So "operation=delete&id=5" yields the where clause "id=5".
                    String[] urlDiff = uri.getQuery().split("&");
                    for (int urlCount = 1; urlCount < urlDiff.length; urlCount++) {
                        if (urlCount > 1) {
                            where += " AND ";
                        }
                        where += urlDiff[urlCount];
                    }
                    Bundle config = new Bundle();
                    config.putString("table", getTableName(uri));
                    config.putString("where", where);
                    config.putString("operation", "delete");
                    config.putBoolean(
                            ContentResolver.SYNC_EXTRAS_MANUAL, true);
                    ContentResolver.setSyncAutomatically(mAccount, AUTHORITY, true);
                    ContentResolver.requestSync(null, AUTHORITY, config);

                } else {
                    // An unknown operation is treated like an insert: only the table is sent and
                    // no where clause.
                    Log.e("onChange insert", uri.toString());
                    Bundle config = new Bundle();
                    config.putString("table", getTableName(uri));
                    Log.e("onChange table", getTableName(uri));

                    config.putBoolean(
                            ContentResolver.SYNC_EXTRAS_MANUAL, true);
                    ContentResolver.setSyncAutomatically(mAccount, AUTHORITY, true);
                    ContentResolver.requestSync(null, AUTHORITY, config);
                }
            } else {
                // A URI without an operation parameter is handled as an insert, the same as an
                // unknown operation.
                Log.e("onChange insert", uri.toString());
                Bundle config = new Bundle();
                config.putString("table", getTableName(uri));
                Log.e("onChange table", getTableName(uri));

                config.putBoolean(
                        ContentResolver.SYNC_EXTRAS_MANUAL, true);
                ContentResolver.setSyncAutomatically(mAccount, AUTHORITY, true);
                ContentResolver.requestSync(null, AUTHORITY, config);
            }
        }
    }
}
