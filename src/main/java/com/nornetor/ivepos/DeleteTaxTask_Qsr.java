/*
 * Deletes every tax whose row is checked in the screen's tax list, then redraws that list. On a
 * worker thread it walks the checked positions. For each tax it resets the five item tax slots
 * that name it, clears item status flags, deletes the Taxes row, blanks the fifteen customer tax
 * slots in db1 and deletes the row through the content provider. The Items and Taxes statements
 * also go to the sync adapter or the web service, depending on connectivity. onPreExecute and
 * onPostExecute wrap this with a loading panel and a list rebuild, and all shared state lives on
 * parent.host.screen.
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
     * execute() is called without arguments and the result is null, so onPostExecute gets no value
     * from the background work.
     */
    class DeleteTaxTask_Qsr extends AsyncTask<String, Void, Integer>
    {
        /**
         * The path to the shared screen: parent.host.screen holds the list, selection, database
         * handles and views that this task reads and replaces.
         */
        final DatabasetaxesActivity_Qsr$8$2 parent;
        /**
         * The delete confirmation prompt, which onPreExecute dismisses before any work starts.
         */
        final Dialog dialog;
        /**
         * The contextual action mode of the selection, finished in the posted refresh so the
         * selection bar closes after the delete.
         */
        final android.view.ActionMode mode;

        DeleteTaxTask_Qsr(DatabasetaxesActivity_Qsr$8$2 o, Dialog dialog, ActionMode mode)
        {
            this.parent = o;
            this.dialog = dialog;
            this.mode = mode;
        }

        /**
         * Does every delete off the main thread. Any exception is printed and ends the loop, so
         * taxes at later checked positions remain, and statements already run for earlier taxes
         * are not rolled back.
         */
        @Override
        protected Integer doInBackground(String... params)
        {
            try
            {
                // Checked positions come from the ListView, and each checked index is looked up in
                // screen.countries, so the list rows must follow that list's order.
                int count = this.parent.host.screen.taxListView.getCount();
                SparseBooleanArray checkedItemPositions = this.parent.host.screen.taxListView
                        .getCheckedItemPositions();

                Cursor c;
                // Reopens the private app database on each run and stores the handle on the
                // screen, replacing the one that later screen code uses, including the rebuild in
                // onPostExecute.
                this.parent.host.screen.db = this.parent.host.screen.getActivity()
                        .openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                for (int i = 0; i < count; i++)
                {
                    // Example: with four rows and positions 1 and 3 checked, only countries.get(1)
                    // and countries.get(3) are deleted; unchecked positions read false from the
                    // SparseBooleanArray.
                    if (checkedItemPositions.get(i))
                    {
                        // The name drives every item, tax and customer match below, while the code
                        // feeds only the content provider delete and the change notice.
                        Country1 mn = this.parent.host.screen.countries.get(i);
                        String taxname = mn.getName();
                        String id = mn.getCode();
                        // Items have five tax slots, and these five statements together reset any
                        // slot that names this tax to 'None' with an empty value.
                        this.parent.host.screen.db
                                .execSQL("UPDATE Items SET itemtax = 'None' , tax_value = '' WHERE itemtax = ?",
                                        new Object[] { taxname });

                        this.parent.host.screen.db
                                .execSQL("UPDATE Items SET itemtax2 = 'None' , tax_value2 = '' WHERE itemtax2 = ?",
                                        new Object[] { taxname });

                        this.parent.host.screen.db
                                .execSQL("UPDATE Items SET itemtax3 = 'None' , tax_value3 = '' WHERE itemtax3 = ?",
                                        new Object[] { taxname });

                        this.parent.host.screen.db
                                .execSQL("UPDATE Items SET itemtax4 = 'None' , tax_value4 = '' WHERE itemtax4 = ?",
                                        new Object[] { taxname });

                        this.parent.host.screen.db
                                .execSQL("UPDATE Items SET itemtax5 = 'None' , tax_value5 = '' WHERE itemtax5 = ?",
                                        new Object[] { taxname });

                        // This statement has no WHERE, so status_temp and status_perm are blanked
                        // on every item, once per deleted tax.
                        this.parent.host.screen.db
                                .execSQL("UPDATE Items SET status_temp = '' , status_perm = ''");

                        // Offline: hand the queries to the sync adapter instead of the web service
                        if (!this.parent.host.screen.isDeviceOnline())
                        {
                            // Offline, the same statements are rebuilt as SQL text for
                            // TaxEditor.requestQuerySync. sqlEscapeString quotes the name and
                            // doubles inner quotes, so Svc's becomes 'Svc''s'.
                            TaxEditor.requestQuerySync("UPDATE Items SET itemtax = 'None' , tax_value = '' WHERE itemtax = "
                                    + DatabaseUtils.sqlEscapeString(taxname));
                            TaxEditor.requestQuerySync("UPDATE Items SET itemtax2 = 'None' , tax_value2 = '' WHERE itemtax2 = "
                                    + DatabaseUtils.sqlEscapeString(taxname));
                            TaxEditor.requestQuerySync("UPDATE Items SET itemtax3 = 'None' , tax_value3 = '' WHERE itemtax3 = "
                                    + DatabaseUtils.sqlEscapeString(taxname));
                            TaxEditor.requestQuerySync("UPDATE Items SET itemtax4 = 'None' , tax_value4 = '' WHERE itemtax4 = "
                                    + DatabaseUtils.sqlEscapeString(taxname));
                            TaxEditor.requestQuerySync("UPDATE Items SET itemtax5 = 'None' , tax_value5 = '' WHERE itemtax5 = "
                                    + DatabaseUtils.sqlEscapeString(taxname));
                            TaxEditor.requestQuerySync("UPDATE Items SET status_temp = '' , status_perm = ''");
                        }
                        else
                        {
                            // Online, the same SQL text goes to the screen's webservicequery,
                            // matching the changes just applied to the local db.
                            this.parent.host.screen
                                    .webservicequery("UPDATE Items SET itemtax = 'None' , tax_value = '' WHERE itemtax = "
                                            + DatabaseUtils.sqlEscapeString(taxname));
                            this.parent.host.screen
                                    .webservicequery("UPDATE Items SET itemtax2 = 'None' , tax_value2 = '' WHERE itemtax2 = "
                                            + DatabaseUtils.sqlEscapeString(taxname));
                            this.parent.host.screen
                                    .webservicequery("UPDATE Items SET itemtax3 = 'None' , tax_value3 = '' WHERE itemtax3 = "
                                            + DatabaseUtils.sqlEscapeString(taxname));
                            this.parent.host.screen
                                    .webservicequery("UPDATE Items SET itemtax4 = 'None' , tax_value4 = '' WHERE itemtax4 = "
                                            + DatabaseUtils.sqlEscapeString(taxname));
                            this.parent.host.screen
                                    .webservicequery("UPDATE Items SET itemtax5 = 'None' , tax_value5 = '' WHERE itemtax5 = "
                                            + DatabaseUtils.sqlEscapeString(taxname));
                            this.parent.host.screen
                                    .webservicequery("UPDATE Items SET status_temp = '' , status_perm = ''");
                        }

                        // Deletes every local Taxes row with this name, not only the row whose
                        // code is id.
                        this.parent.host.screen.db
                                .execSQL("delete from Taxes WHERE taxname = ?",
                                        new Object[] { taxname });

                        // Connectivity is checked again here, so the item statements and this
                        // delete can take different routes if the state changes between the two
                        // calls.
                        if (!this.parent.host.screen.isDeviceOnline())
                        {
                            // The delete statement travels in the sync request's extras under
                            // "query" and is flagged as a manual sync. Automatic syncing is
                            // switched on for SyncHelper.mAccount and the provider authority
                            // before the request.
                            Bundle settingsBundle = new Bundle();
                            settingsBundle.putString(
                                    "query",
                                    "delete from Taxes WHERE taxname = "
                                            + DatabaseUtils.sqlEscapeString(taxname));
                            settingsBundle.putBoolean(
                                    ContentResolver.SYNC_EXTRAS_MANUAL, true);
                            ContentResolver.setSyncAutomatically(
                                    SyncHelper.mAccount,
                                    "com.nornetor.ivepos.syncapp.provider", true);
                            ContentResolver
                                    .requestSync(
                                            null,
                                            "com.nornetor.ivepos.syncapp.provider",
                                            settingsBundle);
                        }
                        else
                        {
                            // Online, the Taxes delete goes to the web service like the item
                            // statements.
                            this.parent.host.screen
                                    .webservicequery("delete from Taxes WHERE taxname = "
                                            + DatabaseUtils.sqlEscapeString(taxname));
                        }

                        // Customer tax slots are cleared through db1, a different handle from db.
                        c = this.parent.host.screen.db1.rawQuery(
                                "SELECT * FROM Customerdetails", null);
                        // moveToLast makes the following moveToNext fail, so the body runs once
                        // when Customerdetails has rows and not at all when it is empty. Each
                        // update matches by name across the whole table, not by the cursor row.
                        if (c.moveToLast())
                        {
                            do
                            {
                                // Fifteen customer tax slots each pair a name with a value. Any
                                // slot naming the deleted tax gets both set to empty strings; for
                                // example, tax3 = 'Levy' turns tax3 and tax3_value into ''.
                                ContentValues taxValue1 = new ContentValues();
                                taxValue1.put("tax1", "");
                                taxValue1.put("tax1_value", "");
                                String where1 = "tax1 = ? ";
                                this.parent.host.screen.db1.update(
                                        "Customerdetails", taxValue1, where1, new String[] { taxname });

                                ContentValues taxValue2 = new ContentValues();
                                taxValue2.put("tax2", "");
                                taxValue2.put("tax2_value", "");
                                String where2 = "tax2 = ? ";
                                this.parent.host.screen.db1.update(
                                        "Customerdetails", taxValue2, where2, new String[] { taxname });

                                ContentValues taxValue3 = new ContentValues();
                                taxValue3.put("tax3", "");
                                taxValue3.put("tax3_value", "");
                                String where3 = "tax3 = ? ";
                                this.parent.host.screen.db1.update(
                                        "Customerdetails", taxValue3, where3, new String[] { taxname });

                                ContentValues taxValue4 = new ContentValues();
                                taxValue4.put("tax4", "");
                                taxValue4.put("tax4_value", "");
                                String where4 = "tax4 = ? ";
                                this.parent.host.screen.db1.update(
                                        "Customerdetails", taxValue4, where4, new String[] { taxname });

                                ContentValues taxValue5 = new ContentValues();
                                taxValue5.put("tax5", "");
                                taxValue5.put("tax5_value", "");
                                String where5 = "tax5 = ? ";
                                this.parent.host.screen.db1.update(
                                        "Customerdetails", taxValue5, where5, new String[] { taxname });

                                ContentValues taxValue6 = new ContentValues();
                                taxValue6.put("tax6", "");
                                taxValue6.put("tax6_value", "");
                                String where6 = "tax6 = ? ";
                                this.parent.host.screen.db1.update(
                                        "Customerdetails", taxValue6, where6, new String[] { taxname });

                                ContentValues taxValue7 = new ContentValues();
                                taxValue7.put("tax7", "");
                                taxValue7.put("tax7_value", "");
                                String where7 = "tax7 = ? ";
                                this.parent.host.screen.db1.update(
                                        "Customerdetails", taxValue7, where7, new String[] { taxname });

                                ContentValues taxValue8 = new ContentValues();
                                taxValue8.put("tax8", "");
                                taxValue8.put("tax8_value", "");
                                String where8 = "tax8 = ? ";
                                this.parent.host.screen.db1.update(
                                        "Customerdetails", taxValue8, where8, new String[] { taxname });

                                ContentValues taxValue9 = new ContentValues();
                                taxValue9.put("tax9", "");
                                taxValue9.put("tax9_value", "");
                                String where9 = "tax9 = ? ";
                                this.parent.host.screen.db1.update(
                                        "Customerdetails", taxValue9, where9, new String[] { taxname });

                                ContentValues taxValue10 = new ContentValues();
                                taxValue10.put("tax10", "");
                                taxValue10.put("tax10_value", "");
                                String where10 = "tax10 = ? ";
                                this.parent.host.screen.db1.update(
                                        "Customerdetails", taxValue10, where10, new String[] { taxname });

                                ContentValues taxValue11 = new ContentValues();
                                taxValue11.put("tax11", "");
                                taxValue11.put("tax11_value", "");
                                String where11 = "tax11 = ? ";
                                this.parent.host.screen.db1.update(
                                        "Customerdetails", taxValue11, where11, new String[] { taxname });

                                ContentValues taxValue12 = new ContentValues();
                                taxValue12.put("tax12", "");
                                taxValue12.put("tax12_value", "");
                                String where12 = "tax12 = ? ";
                                this.parent.host.screen.db1.update(
                                        "Customerdetails", taxValue12, where12, new String[] { taxname });

                                ContentValues taxValue13 = new ContentValues();
                                taxValue13.put("tax13", "");
                                taxValue13.put("tax13_value", "");
                                String where13 = "tax13 = ? ";
                                this.parent.host.screen.db1.update(
                                        "Customerdetails", taxValue13, where13, new String[] { taxname });

                                ContentValues taxValue14 = new ContentValues();
                                taxValue14.put("tax14", "");
                                taxValue14.put("tax14_value", "");
                                String where14 = "tax14 = ? ";
                                this.parent.host.screen.db1.update(
                                        "Customerdetails", taxValue14, where14, new String[] { taxname });

                                ContentValues taxValue15 = new ContentValues();
                                taxValue15.put("tax15", "");
                                taxValue15.put("tax15_value", "");
                                String where15 = "tax15 = ? ";
                                this.parent.host.screen.db1.update(
                                        "Customerdetails", taxValue15, where15, new String[] { taxname });
                            } while (c.moveToNext());

                        }
                        // The cursor only decides whether the updates run, so it is closed right
                        // after them.
                        c.close();
                        // The code is escaped into the WHERE text itself, so code 7 gives _id =
                        // '7' and the selection-argument array passed with it is empty.
                        String where = "_id = " + DatabaseUtils.sqlEscapeString(id) + " ";
                        // itemsUri and insertedUri are stored on the screen, so after the task
                        // they hold the values of the last tax deleted.
                        this.parent.host.screen.itemsUri = Uri
                                .withAppendedPath(
                                        com.nornetor.ivepos.syncapp.StubProviderApp.CONTENT_URI,
                                        "Taxes");
                        // Deletes the same tax through the content provider, in addition to the
                        // direct SQL delete above.
                        this.parent.host.screen.getActivity().getContentResolver()
                                .delete(this.parent.host.screen.itemsUri, where, new String[0]);
                        // The notice URI uses the provider authority and path Taxes, with
                        // operation=delete and the tax code as query parameters. Observers of it
                        // are notified right after the provider delete.
                        this.parent.host.screen.insertedUri = new Uri.Builder()
                                .scheme("content")
                                .authority(
                                        "com.nornetor.ivepos.syncapp.provider")
                                .path("Taxes")
                                .appendQueryParameter("operation", "delete")
                                .appendQueryParameter("_id", id).build();
                        this.parent.host.screen.getActivity().getContentResolver()
                                .notifyChange(this.parent.host.screen.insertedUri, null);
                    }
                }
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // This is the only return, so the result is always null, including after a caught
            // exception.
            return null;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // The prompt closes on the main thread before doInBackground starts. The loading
            // layout with "Deleting..." stays up until the posted runnable hides it.
            this.dialog.dismiss();
            this.parent.host.screen.loadingLayout.setVisibility(View.VISIBLE);
            this.parent.host.screen.progressText.setText("Deleting...");
        }

        /**
         * Runs on the main thread once doInBackground returns, whether the loop finished or
         * stopped at an exception.
         */
        @Override
        protected void onPostExecute(Integer result)
        {
            // The Handler is created in onPostExecute on the main thread, so the runnable
            // also runs there.
            Handler h = new Handler();
            // The list is rebuilt from the local database, which is already updated at this point.
            h.post(new Runnable()
            {
                public void run()
                {
                    // With no activity there is nothing to toast or rebuild against, so the whole
                    // refresh is skipped and the loading layout and action mode are left as they
                    // are.
                    if (DeleteTaxTask_Qsr.this.parent.host.screen.getActivity() == null) {
                        return;
                    }
                    DeleteTaxTask_Qsr.this.parent.host.screen.loadingLayout.setVisibility(View.GONE);
                    // Ends the contextual action mode opened for the selection.
                    DeleteTaxTask_Qsr.this.mode.finish();
                    DeleteTaxTask_Qsr.this.parent.host.screen.taxListView
                            .invalidateViews();
                    DeleteTaxTask_Qsr.this.parent.host.screen.progressText.setText("");
                    Toast.makeText(DeleteTaxTask_Qsr.this.parent.host.screen.getActivity(), "Deleted",
                            Toast.LENGTH_SHORT).show();
                    // groupName chooses the source query. Any value other than "All" filters Taxes
                    // by taxtype; for example, "Sales" lists only rows whose taxtype is 'Sales'.
                    // groupName is not changed between the two tests, so exactly one branch runs.
                    if (!DeleteTaxTask_Qsr.this.parent.host.screen.groupName.equals("All"))
                    {
                        // A new list replaces screen.countries, so the positions used by the next
                        // delete refer to the rebuilt rows.
                        DeleteTaxTask_Qsr.this.parent.host.screen.countries = new ArrayList<Country1>();
                        try
                        {
                            Cursor cursorTax = DeleteTaxTask_Qsr.this.parent.host.screen.db
                                    .rawQuery(
                                            "SELECT * FROM Taxes WHERE taxtype = ?",
                                            new String[] { DeleteTaxTask_Qsr.this.parent.host.screen.groupName });
                            System.out.println("COUNT : " + cursorTax.getCount());
                            if (cursorTax.moveToFirst())
                            {
                                do
                                {
                                    // Columns 0 and 1 become the two Country1 constructor
                                    // arguments, in that order.
                                    String tax_name = cursorTax.getString(0);
                                    String tax_type = cursorTax.getString(1);

                                    String tax_value = cursorTax.getString(2);
                                    // Rows whose column 1 equals "None" are left out of the list.
                                    if (!tax_type.toString().equals("None"))
                                    {
                                        Country1 mn = new Country1(tax_name,
                                                tax_type);
                                        DeleteTaxTask_Qsr.this.parent.host.screen.countries.add(mn);
                                    }
                                }
                                while (cursorTax.moveToNext());
                            }
                            cursorTax.close();
                        }
                        catch (Exception e)
                        {
                            // A failure while reading Taxes shows a toast and leaves countries
                            // holding whatever rows were added before it.
                            Toast.makeText(
                                    DeleteTaxTask_Qsr.this.parent.host.screen.getActivity(),
                                    "Error encountered.",
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    // The same rebuild as above, but over the whole Taxes table with no taxtype
                    // filter.
                    if (DeleteTaxTask_Qsr.this.parent.host.screen.groupName.equals("All"))
                    {
                        DeleteTaxTask_Qsr.this.parent.host.screen.countries = new ArrayList<Country1>();
                        try
                        {
                            Cursor cursorTax = DeleteTaxTask_Qsr.this.parent.host.screen.db
                                    .rawQuery("SELECT * FROM Taxes ", null);
                            System.out.println("COUNT : " + cursorTax.getCount());
                            if (cursorTax.moveToFirst())
                            {
                                do
                                {
                                    String tax_name = cursorTax.getString(0);
                                    String tax_type = cursorTax.getString(1);

                                    String tax_value = cursorTax.getString(2);
                                    if (!tax_type.toString().equals("None"))
                                    {
                                        Country1 mn = new Country1(tax_name,
                                                tax_type);
                                        DeleteTaxTask_Qsr.this.parent.host.screen.countries.add(mn);
                                    }
                                }
                                while (cursorTax.moveToNext());
                            }
                            cursorTax.close();
                        }
                        catch (Exception e)
                        {
                            Toast.makeText(
                                    DeleteTaxTask_Qsr.this.parent.host.screen.getActivity(),
                                    "Error encountered.",
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    // A new adapter over the rebuilt countries replaces the old one on the
                    // ListView found in rootView, rather than notifying the old adapter.
                    DeleteTaxTask_Qsr.this.parent.host.screen.taxAdapter = DeleteTaxTask_Qsr.this.parent.host.screen.new MyCustomAdapter(
                            DeleteTaxTask_Qsr.this.parent.host.screen.getActivity(), R.layout.items_deletionbox,
                            DeleteTaxTask_Qsr.this.parent.host.screen.countries);
                    ListView lv = (ListView) DeleteTaxTask_Qsr.this.parent.host.screen.rootView
                            .findViewById(R.id.listView);
                    lv.setAdapter(DeleteTaxTask_Qsr.this.parent.host.screen.taxAdapter);

                }
            });

        }
    }
