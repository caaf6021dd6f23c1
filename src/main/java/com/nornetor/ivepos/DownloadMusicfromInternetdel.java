/*
 * Deletes every tax whose row is checked in the tax list view, then rebuilds that list.
 * onPreExecute dismisses the confirmation dialog and shows the loading layout. For each checked
 * position, doInBackground resets the tax in Items, either directly on the web service or through
 * sync requests, deletes its Taxes row, blanks it in Customerdetails, and deletes it by _id
 * through the content provider with a change notification. onPostExecute posts a runnable that
 * reloads taxList from Taxes and sets a new adapter. All three steps share the database handles,
 * list and views of the object reached through parent.this$1.this$0.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.nornetor.ivepos.sync.SyncHelper;
import com.nornetor.ivepos.syncapp.StubProviderApp;

import java.util.ArrayList;

/**
 * Deletes the checked taxes, clears them from items and customers, then reloads the tax list.
 */
class DownloadMusicfromInternetdel extends AsyncTask<String, Void, Integer> {

    /**
     * Chain to the outer object whose db, db1, taxList, list view and loading views every step
     * reads and writes.
     */
    final DatabasetaxesActivity_Retail$8$2 parent;
    /**
     * Confirmation dialog, dismissed in onPreExecute before the background work starts.
     */
    final Dialog dialog;
    /**
     * Action mode of the current checked selection, finished in onPostExecute once the list is
     * rebuilt.
     */
    final ActionMode mode;

    DownloadMusicfromInternetdel(final DatabasetaxesActivity_Retail$8$2 parent, final Dialog dialog, final ActionMode mode) {
        this.parent = parent;
        this.dialog = dialog;
        this.mode = mode;
    }

    /**
     * Runs off the main thread and returns null on every path, so onPostExecute never receives a
     * count.
     */
    @Override
    protected Integer doInBackground(final String... Url) {

        // One try spans the whole loop, so an exception on any tax stops the remaining checked
        // taxes from being processed. Taxes already handled stay deleted.
        try {
            // Positions are read from the list view, and taxList must still be in the same order for
            // index i to point to the right tax.
            int cntChoice1 = this.parent.this$1.this$0.taxListView.getCount();
            // Holds a true entry for each checked position. Positions that were never checked read
            // back as false through get(i).
            SparseBooleanArray sparseBooleanArray = this.parent.this$1.this$0.taxListView
                    .getCheckedItemPositions();

            // Reopens the app database by name and stores the handle in the shared db field, which
            // onPostExecute later queries to rebuild the list.
            this.parent.this$1.this$0.db = this.parent.this$1.this$0.getActivity().openOrCreateDatabase("mydb_Appdata",
                    Context.MODE_PRIVATE, null);

            // Scans every position below the view count. For example, with 4 rows and positions 1
            // and 3 checked, the body runs only for i = 1 and i = 3.
            for (int i = 0; i < cntChoice1; i++) {
                if (sparseBooleanArray.get(i)) {

                    // Index i of the checked list view position selects the matching entry in taxList.
                    final Country1 coun = this.parent.this$1.this$0.taxList.get(i);
                    // The tax name is the key for every Items, Taxes and Customerdetails update
                    // below.
                    final String tttt = coun.getName();
                    // The code serves as the _id for the provider delete and the notification URI.
                    final String iddd = coun.getCode();
                    // Escaped literal for the queries that are passed on as plain strings.
                    // sqlEscapeString wraps the name in single quotes and doubles any inner quote,
                    // so GST becomes 'GST' and A'B becomes 'A''B'.
                    final String taxLiteral = DatabaseUtils.sqlEscapeString(tttt);

                    // Each of the five tax slots in Items is reset to 'None' with an empty value
                    // where it held this tax. Bound arguments keep the name from being parsed as
                    // SQL.
                    this.parent.this$1.this$0.db.execSQL("UPDATE Items SET itemtax = 'None' , tax_value = '' WHERE itemtax = ?", new Object[]{tttt});
                    this.parent.this$1.this$0.db.execSQL("UPDATE Items SET itemtax2 = 'None' , tax_value2 = '' WHERE itemtax2 = ?", new Object[]{tttt});
                    this.parent.this$1.this$0.db.execSQL("UPDATE Items SET itemtax3 = 'None' , tax_value3 = '' WHERE itemtax3 = ?", new Object[]{tttt});
                    this.parent.this$1.this$0.db.execSQL("UPDATE Items SET itemtax4 = 'None' , tax_value4 = '' WHERE itemtax4 = ?", new Object[]{tttt});
                    this.parent.this$1.this$0.db.execSQL("UPDATE Items SET itemtax5 = 'None' , tax_value5 = '' WHERE itemtax5 = ?", new Object[]{tttt});

                    // Blanks status_temp and status_perm on every Items row, not only the rows
                    // that held the tax, and repeats this once per deleted tax.
                    this.parent.this$1.this$0.db.execSQL("UPDATE Items SET status_temp = '' , status_perm = ''");


                    // When online, the same Items updates go straight to the web service. When
                    // offline, they are handed to the sync mechanism instead.
                    if (this.parent.this$1.this$0.isDeviceOnline()) {
                        this.parent.this$1.this$0.webservicequery("UPDATE Items SET itemtax = 'None' , tax_value = '' WHERE itemtax = " + taxLiteral);
                        this.parent.this$1.this$0.webservicequery("UPDATE Items SET itemtax2 = 'None' , tax_value2 = '' WHERE itemtax2 = " + taxLiteral);
                        this.parent.this$1.this$0.webservicequery("UPDATE Items SET itemtax3 = 'None' , tax_value3 = '' WHERE itemtax3 = " + taxLiteral);
                        this.parent.this$1.this$0.webservicequery("UPDATE Items SET itemtax4 = 'None' , tax_value4 = '' WHERE itemtax4 = " + taxLiteral);
                        this.parent.this$1.this$0.webservicequery("UPDATE Items SET itemtax5 = 'None' , tax_value5 = '' WHERE itemtax5 = " + taxLiteral);

                        this.parent.this$1.this$0.webservicequery("UPDATE Items SET status_temp = '' , status_perm = ''");
                    } else {

                        // Request Sync

                        final Bundle extras = new Bundle();
                        // The first four slot updates and the status reset go through
                        // TaxEditor.requestQuerySync. The fifth slot update is carried in the
                        // query extra of the sync request below.
                        TaxEditor.requestQuerySync("UPDATE Items SET itemtax = 'None' , tax_value = '' WHERE itemtax = " + taxLiteral);
                        TaxEditor.requestQuerySync("UPDATE Items SET itemtax2 = 'None' , tax_value2 = '' WHERE itemtax2 = " + taxLiteral);
                        TaxEditor.requestQuerySync("UPDATE Items SET itemtax3 = 'None' , tax_value3 = '' WHERE itemtax3 = " + taxLiteral);
                        TaxEditor.requestQuerySync("UPDATE Items SET itemtax4 = 'None' , tax_value4 = '' WHERE itemtax4 = " + taxLiteral);
                        TaxEditor.requestQuerySync("UPDATE Items SET status_temp = '' , status_perm = ''");
                        extras.putString("query", "UPDATE Items SET itemtax5 = 'None' , tax_value5 = '' WHERE itemtax5 = " + taxLiteral);

                        // SYNC_EXTRAS_MANUAL marks the request as user-initiated, so it is not
                        // held back by the automatic sync settings.
                        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
                        // Turns on automatic sync for SyncHelper.mAccount and the app provider
                        // authority before the request is made.
                        ContentResolver.setSyncAutomatically(SyncHelper.mAccount,
                                "com.nornetor.ivepos.syncapp.provider",
                                true);
                        // A null account asks the content resolver to sync every account that has
                        // this authority.
                        ContentResolver.requestSync(null,
                                "com.nornetor.ivepos.syncapp.provider",
                                extras);

                    }

                    // The Taxes row is deleted only after the Items cleanup, locally by name with
                    // a bound argument.
                    this.parent.this$1.this$0.db.execSQL("delete from Taxes WHERE taxname = ?", new Object[]{tttt});

                    // Online status is checked again here, so the Items and Taxes changes can take
                    // different routes if connectivity changes in between.
                    if (this.parent.this$1.this$0.isDeviceOnline()) {
                        this.parent.this$1.this$0.webservicequery("delete from Taxes WHERE taxname = " + taxLiteral);
                    } else {
                        // Request Sync

                        final Bundle extras = new Bundle();
                        // Each offline delete is its own sync request with a single query extra.
                        extras.putString("query", "delete from Taxes WHERE taxname = " + taxLiteral);
                        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
                        ContentResolver.setSyncAutomatically(SyncHelper.mAccount,
                                "com.nornetor.ivepos.syncapp.provider",
                                true);
                        ContentResolver.requestSync(null,
                                "com.nornetor.ivepos.syncapp.provider",
                                extras);
                    }

                    // local db
                    final Cursor cur = this.parent.this$1.this$0.db1.rawQuery("SELECT * FROM Customerdetails", null);
                    // Starting from the last row, the body runs once per Customerdetails row. Each
                    // update is table-wide through its where clause and does not read the cursor.
                    // If the table is empty, no customer column is cleared.
                    if (cur.moveToLast()) {
                        do {

                            // Each of the fifteen tax slots gets its own ContentValues and update:
                            // taxN and taxN_value become empty on every customer row where taxN
                            // equals the deleted name.
                            final ContentValues args = new ContentValues();

                            args.put("tax1", "");
                            args.put("tax1_value", "");
                            final String custwhere1 = "tax1 = ? ";
                            this.parent.this$1.this$0.db1.update("Customerdetails", args, custwhere1, new String[]{tttt});

                            final ContentValues args2 = new ContentValues();

                            args2.put("tax2", "");
                            args2.put("tax2_value", "");
                            final String custwhere2 = "tax2 = ? ";
                            this.parent.this$1.this$0.db1.update("Customerdetails", args2, custwhere2, new String[]{tttt});

                            final ContentValues args3 = new ContentValues();

                            args3.put("tax3", "");
                            args3.put("tax3_value", "");
                            final String custwhere3 = "tax3 = ? ";
                            this.parent.this$1.this$0.db1.update("Customerdetails", args3, custwhere3, new String[]{tttt});

                            final ContentValues args4 = new ContentValues();

                            args4.put("tax4", "");
                            args4.put("tax4_value", "");
                            final String custwhere4 = "tax4 = ? ";
                            this.parent.this$1.this$0.db1.update("Customerdetails", args4, custwhere4, new String[]{tttt});

                            final ContentValues args5 = new ContentValues();

                            args5.put("tax5", "");
                            args5.put("tax5_value", "");
                            final String custwhere5 = "tax5 = ? ";
                            this.parent.this$1.this$0.db1.update("Customerdetails", args5, custwhere5, new String[]{tttt});

                            final ContentValues args6 = new ContentValues();

                            args6.put("tax6", "");
                            args6.put("tax6_value", "");
                            final String custwhere6 = "tax6 = ? ";
                            this.parent.this$1.this$0.db1.update("Customerdetails", args6, custwhere6,
                                    new String[]{tttt});

                            final ContentValues args7 = new ContentValues();

                            args7.put("tax7", "");
                            args7.put("tax7_value", "");
                            final String custwhere7 = "tax7 = ? ";
                            this.parent.this$1.this$0.db1.update("Customerdetails", args7, custwhere7,
                                    new String[]{tttt});

                            final ContentValues args8 = new ContentValues();

                            args8.put("tax8", "");
                            args8.put("tax8_value", "");
                            final String custwhere8 = "tax8 = ? ";
                            this.parent.this$1.this$0.db1.update("Customerdetails", args8, custwhere8,
                                    new String[]{tttt});

                            final ContentValues args9 = new ContentValues();

                            args9.put("tax9", "");
                            args9.put("tax9_value", "");
                            final String custwhere9 = "tax9 = ? ";
                            this.parent.this$1.this$0.db1.update("Customerdetails", args9, custwhere9,
                                    new String[]{tttt});

                            final ContentValues args10 = new ContentValues();

                            args10.put("tax10", "");
                            args10.put("tax10_value", "");
                            final String custwhere10 = "tax10 = ? ";
                            this.parent.this$1.this$0.db1.update("Customerdetails", args10, custwhere10,
                                    new String[]{tttt});

                            final ContentValues args11 = new ContentValues();

                            args11.put("tax11", "");
                            args11.put("tax11_value", "");
                            final String custwhere11 = "tax11 = ? ";
                            this.parent.this$1.this$0.db1.update("Customerdetails", args11, custwhere11,
                                    new String[]{tttt});

                            final ContentValues args12 = new ContentValues();

                            args12.put("tax12", "");
                            args12.put("tax12_value", "");
                            final String custwhere12 = "tax12 = ? ";
                            this.parent.this$1.this$0.db1.update("Customerdetails", args12, custwhere12,
                                    new String[]{tttt});

                            final ContentValues args13 = new ContentValues();

                            args13.put("tax13", "");
                            args13.put("tax13_value", "");
                            final String custwhere13 = "tax13 = ? ";
                            this.parent.this$1.this$0.db1.update("Customerdetails", args13, custwhere13,
                                    new String[]{tttt});

                            final ContentValues args14 = new ContentValues();

                            args14.put("tax14", "");
                            args14.put("tax14_value", "");
                            final String custwhere14 = "tax14 = ? ";
                            this.parent.this$1.this$0.db1.update("Customerdetails", args14, custwhere14,
                                    new String[]{tttt});

                            final ContentValues args15 = new ContentValues();

                            args15.put("tax15", "");
                            args15.put("tax15_value", "");
                            final String custwhere15 = "tax15 = ? ";
                            this.parent.this$1.this$0.db1.update("Customerdetails", args15, custwhere15,
                                    new String[]{tttt});

                        } while (cur.moveToNext());
                    }
                    // Closed inside each tax iteration, so a new cursor is opened and released for
                    // every deleted tax.
                    cur.close();

                    // The code is joined into the where clause inside single quotes, so the empty
                    // selection argument array below has no placeholders to fill. With code 7 the
                    // clause is _id = '7'.
                    final String where = "_id = '" + iddd + "' ";
                    // Stored on the shared contentUri field as the Taxes path under
                    // StubProviderApp.CONTENT_URI.
                    this.parent.this$1.this$0.contentUri = Uri.withAppendedPath(
                            StubProviderApp.CONTENT_URI,
                            "Taxes");
                    // Deletes the tax row through the content resolver, matched by _id rather than
                    // by name.
                    this.parent.this$1.this$0.getActivity().getContentResolver().delete(this.parent.this$1.this$0.contentUri, where, new String[]{});

                    // The notification URI uses the provider authority with path Taxes and carries
                    // operation=delete and the tax's _id as query parameters.
                    this.parent.this$1.this$0.notifyUri = new Uri.Builder()
                            .scheme("content")
                            .authority(
                                    "com.nornetor.ivepos.syncapp.provider")
                            .path("Taxes")
                            .appendQueryParameter("operation", "delete")
                            .appendQueryParameter("_id", iddd).build();
                    // Observers of that URI are told about the delete. A null observer means no
                    // observer is excluded.
                    this.parent.this$1.this$0.getActivity().getContentResolver().notifyChange(this.parent.this$1.this$0.notifyUri, null);

                }
            }

        } catch (NumberFormatException ex) {
            // Exceptions are only printed. The task still moves on to onPostExecute, which
            // rebuilds the list from whatever the database then holds.
            ex.printStackTrace();
        } catch (SQLException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Runs on the main thread before doInBackground, so the dialog closes and the loading layout
     * with its Deleting... text appears before any row is touched.
     */
    protected void onPreExecute() {
        super.onPreExecute();
        this.dialog.dismiss();

        this.parent.this$1.this$0.loadingLayout.setVisibility(View.VISIBLE);

        this.parent.this$1.this$0.progressText.setText("Deleting...");

    }

    @Override
    protected void onPostExecute(final Integer result) {

        // The list is rebuilt from the local database, which is already updated at this point.
        final Handler handler = new Handler();
        // onPostExecute runs on the main thread, so this Handler posts to that thread's looper and
        // the rebuild runs on a later pass of the message queue.
        handler.post(new Runnable() {
            public void run() {

                // Stops if the host is no longer attached to an activity, because the toast and
                // adapter below need one.
                if (DownloadMusicfromInternetdel.this.parent.this$1.this$0.getActivity() == null) {
                    return;
                }

                DownloadMusicfromInternetdel.this.parent.this$1.this$0.loadingLayout.setVisibility(View.GONE);

                // Ending the action mode leaves the selection mode once the deletion has finished.
                DownloadMusicfromInternetdel.this.mode.finish();

                // Redraws the rows of the current adapter before taxList is replaced.
                DownloadMusicfromInternetdel.this.parent.this$1.this$0.taxListView.invalidateViews();

                DownloadMusicfromInternetdel.this.parent.this$1.this$0.progressText.setText("");
                Toast.makeText(DownloadMusicfromInternetdel.this.parent.this$1.this$0.getActivity(),
                        "Deleted", Toast.LENGTH_SHORT).show();

                // For a specific tax type, only taxes of that taxtype are reloaded. The All case
                // is handled by the next block, which tests the same value.
                if (DownloadMusicfromInternetdel.this.parent.this$1.this$0.selectedTaxType.equals("All")) {
                } else {
                    // A new list object replaces taxList, so the adapter built below sees only the
                    // reloaded rows.
                    DownloadMusicfromInternetdel.this.parent.this$1.this$0.taxList = new ArrayList<Country1>();

                    try {
                        // Reads from db, the handle opened in doInBackground, where the deleted
                        // rows are already gone.
                        final Cursor taxtotal1 = DownloadMusicfromInternetdel.this.parent.this$1.this$0.db.rawQuery("SELECT * FROM Taxes WHERE taxtype = ?", new String[]{DownloadMusicfromInternetdel.this.parent.this$1.this$0.selectedTaxType});

                        System.out.println("COUNT : " + taxtotal1.getCount());

                        if (taxtotal1.moveToFirst()) {
                            do {

                                // Column 0 becomes the code and column 1 the name of each
                                // Country1, which relies on the column order of Taxes.
                                final String taxnumber = taxtotal1.getString(0);
                                final String taxname = taxtotal1.getString(1);
                                final String taxtype = taxtotal1.getString(2);

                                // A row named None is left out. For example, rows (1, VAT) and (2,
                                // None) give a taxList holding only VAT.
                                if (taxname.toString().equals("None")) {
                                } else {


                                    final Country1 java_course = new Country1(taxnumber, taxname);
                                    DownloadMusicfromInternetdel.this.parent.this$1.this$0.taxList.add(java_course);

                                }

                            } while (taxtotal1.moveToNext());
                        }
                        taxtotal1.close();
                    } catch (final Exception e) {

                        Toast.makeText(DownloadMusicfromInternetdel.this.parent.this$1.this$0.getActivity(),
                                "Error encountered.", Toast.LENGTH_LONG);

                    }

                }

                // With All selected, every Taxes row except None is loaded, with no taxtype
                // filter.
                if (DownloadMusicfromInternetdel.this.parent.this$1.this$0.selectedTaxType.equals("All")) {

                    DownloadMusicfromInternetdel.this.parent.this$1.this$0.taxList = new ArrayList<Country1>();

                    try {
                        final Cursor taxtotal1 = DownloadMusicfromInternetdel.this.parent.this$1.this$0.db.rawQuery("SELECT * FROM Taxes ", null);

                        System.out.println("COUNT : " + taxtotal1.getCount());

                        if (taxtotal1.moveToFirst()) {
                            do {

                                final String taxnumber = taxtotal1.getString(0);
                                final String taxname = taxtotal1.getString(1);
                                final String taxtype = taxtotal1.getString(2);

                                if (taxname.toString().equals("None")) {
                                } else {


                                    final Country1 java_course = new Country1(taxnumber, taxname);
                                    DownloadMusicfromInternetdel.this.parent.this$1.this$0.taxList.add(java_course);

                                }

                            } while (taxtotal1.moveToNext());
                        }
                        taxtotal1.close();
                    } catch (final Exception e) {

                        Toast.makeText(DownloadMusicfromInternetdel.this.parent.this$1.this$0.getActivity(),
                                "Error encountered.", Toast.LENGTH_LONG);

                    }

                }


                // A fresh adapter is set so the list drops the deleted taxes. This also changes
                // the positions that later checks index into taxList.
                DownloadMusicfromInternetdel.this.parent.this$1.this$0.taxAdapter = DownloadMusicfromInternetdel.this.parent.this$1.this$0.new MyCustomAdapter(DownloadMusicfromInternetdel.this.parent.this$1.this$0.getActivity(),
                        R.layout.items_deletionbox, DownloadMusicfromInternetdel.this.parent.this$1.this$0.taxList);
                // The new adapter is set on the list view found in rootView, which replaces the
                // rows shown before the delete.
                final ListView listViewItems = (ListView) DownloadMusicfromInternetdel.this.parent.this$1.this$0.rootView.findViewById(R.id.listView);
                listViewItems.setAdapter(DownloadMusicfromInternetdel.this.parent.this$1.this$0.taxAdapter);


            }
        });

    }
}
