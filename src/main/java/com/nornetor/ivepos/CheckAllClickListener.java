/*
 * Handles a click on the select-all box above the global tax list. When the box is checked, it
 * ticks each row's check box and sets the checked column to "checked" on every Taxes row with
 * taxtype Globaltax. When the box is unchecked, it clears both. Each Taxes update goes through the
 * content resolver at StubProviderApp's URI, followed by a change notification that names the row.
 * Afterwards the box's own state is recomputed from the activity's shownTaxList, so it can end up
 * differing from the click. All shared state is reached through parent.parent.activity: db1,
 * filterAdapter, contentUri, changeUri and shownTaxList.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.nornetor.ivepos.syncapp.StubProviderApp;

/**
 * Holds the enclosing Customer_Info_Activity$9$10 instance, the select-all box and the tax list
 * view, all fixed at construction and only read afterwards.
 */
class CheckAllClickListener implements View.OnClickListener {

    final Customer_Info_Activity$9$10 parent;
    final CheckBox checkBox;
    final ListView listView;

    CheckAllClickListener(Customer_Info_Activity$9$10 outerClass, CheckBox checkBox1, ListView listView1) {
        parent = outerClass;
        checkBox = checkBox1;
        listView = listView1;
    }



    @Override
    public void onClick(View view) {

        // A CheckBox toggles its state before its click listener runs, so this reads the state the
        // user has just chosen: checked means select all.
        if (checkBox.isChecked())
        {

            int ccount = listView.getCount();
            for(int i=0;i<ccount;i++) {


                // Each row view is requested from the adapter with no view to reuse and no parent,
                // and the check box with id check inside it is set.
                View v =  listView.getAdapter().getView(i, null, null);
                CheckBox chkBox = v.findViewById(R.id.check);
                chkBox.setChecked(true);

                // The filter adapter is notified once per row, so a list of n rows triggers n
                // refreshes.
                parent.parent.activity.filterAdapter.notifyDataSetChanged();
            }

            // The query takes every Globaltax row in db1, whether or not it appears in listView,
            // and each one found is written through the provider.
            Cursor c5 = parent.parent.activity.db1.rawQuery("SELECT * FROM Taxes WHERE taxtype = 'Globaltax'", null);
            if (c5.moveToFirst()) {
                do {

                    String TaxName = "";
                    String tax_id1 = "";
                    TaxName = c5.getString(1);
                    // Column 0 is the row id that keys both the update and the change URI below.
                    tax_id1 = c5.getString(0);

                    ContentValues values = new ContentValues();
                    values.put("checked", "checked");


                    // The id is quoted as text in the where clause, and the empty argument array
                    // below binds nothing.
                    String selection = "_id" + " = " + "'" + tax_id1 + "'";
                    parent.parent.activity.contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI,
                            "Taxes");
                    parent.parent.activity.getContentResolver().update(
                            parent.parent.activity.contentUri,
                            values,                          // the columns to update
                            selection,                      // the column to select on
                            new String[] { }                   // the value to compare
                    );
                    parent.parent.activity.changeUri =
                            new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Taxes")
                                    .appendQueryParameter("operation", "update").appendQueryParameter("_id", tax_id1).build();

                    parent.parent.activity.getContentResolver().notifyChange(parent.parent.activity.changeUri, null);



                } while (c5.moveToNext());
            }

            // The cursor is closed after the loop, including when no Globaltax row was found.
            c5.close();
        }
        else
        {
            // Mirrors the checked branch: rows are unticked and every Globaltax row's checked
            // column is set to the empty string.
            int ccount = listView.getCount();
            for(int i=0;i<ccount;i++) {


                View v =  listView.getAdapter().getView(i, null, null);
                CheckBox chkBox = v.findViewById(R.id.check);
                chkBox.setChecked(false);
                parent.parent.activity.filterAdapter.notifyDataSetChanged();
            }
            Cursor c5 = parent.parent.activity.db1.rawQuery("SELECT * FROM Taxes WHERE taxtype = 'Globaltax'", null);
            if (c5.moveToFirst()) {
                do {

                    String TaxName = "";
                    String tax_id1 = "";
                    TaxName = c5.getString(1);
                    tax_id1 = c5.getString(0);

                    ContentValues values = new ContentValues();
                    values.put("checked", "");


                    String selection = "_id" + " = " + "'" + tax_id1 + "'";
                    parent.parent.activity.contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI,
                            "Taxes");
                    parent.parent.activity.getContentResolver().update(
                            parent.parent.activity.contentUri,
                            values,                          // the columns to update
                            selection,                      // the column to select on
                            new String[] { }                   // the value to compare
                    );
                    parent.parent.activity.changeUri =
                            new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Taxes")
                                    .appendQueryParameter("operation", "update").appendQueryParameter("_id", tax_id1).build();

                    parent.parent.activity.getContentResolver().notifyChange(parent.parent.activity.changeUri, null);

                } while (c5.moveToNext());
            }

            c5.close();

        }


        // The box is not left as the user clicked it. It ends checked only when the number of
        // selected shownTaxList entries equals the list's row count: 3 of 3 keeps it checked, 2 of 3 clears
        // it. An empty list with no selected entries counts as all selected.
        int selectcount=0;
        int count1 = parent.parent.activity.shownTaxList.size();
        for (int i=0;i<count1;i++)
        {
            if (parent.parent.activity.shownTaxList.get(i).isSelected() == true)
            {
                selectcount++;

            }
        }




        // This compares the selection count with listView's row count rather than with
        // shownTaxList.size(). If the two sizes differ, the box reflects that difference.
        if (listView.getCount() == selectcount)
        {
            checkBox.setChecked(true);
        }
        else
        {
            checkBox.setChecked(false);
        }
    }
}
