/*
 * Toggles one tax when its row is tapped. The row's check box is kept in the view's tag under
 * R.id.check and is flipped here. Then every Taxes row in db1 whose taxname matches the row's
 * label has its checked column set to "checked" or cleared, through StubProviderApp's content URI,
 * with a change notification naming each row. The select-all box passed in is then set from
 * whether the activity's shownTaxList selection count equals the list's row count. filterAdapter
 * is notified last so the list redraws with the new state.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.nornetor.ivepos.syncapp.StubProviderApp;

/**
 * Holds the enclosing Customer_Info_Activity$9$10 instance, the tax list view and the select-all
 * box that this listener keeps in step with the rows.
 */
class TaxItemClickListener implements AdapterView.OnItemClickListener {

    final Customer_Info_Activity$9$10 parent;
    final ListView listView;
    final CheckBox checkBox;


    TaxItemClickListener(Customer_Info_Activity$9$10 outerClass, ListView listView1, CheckBox checkBox1) {
        parent = outerClass;
        listView = listView1;
        checkBox = checkBox1;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, final View view,
                            int position, long id) {

        TextView text = (TextView) view.findViewById(R.id.label);
        // The label text is the key that matches Taxes rows by name.
        String s = text.getText().toString();


        // The check box comes from the row's tag rather than from findViewById, so the adapter
        // must have stored it under R.id.check. Without that tag, chkBox is null.
        CheckBox chkBox = (CheckBox) view.getTag(R.id.check);
        // The code flips this box itself: a box that was checked before the tap means deselect.
        if(chkBox.isChecked())
        {
            chkBox.setChecked(false);

            // Matching is by name, so every Taxes row with this taxname is updated, not just one.
            Cursor c5 = parent.parent.activity.db1.rawQuery("SELECT * FROM Taxes WHERE taxname = ?", new String[] { text.getText().toString() });
            if (c5.moveToFirst()) {
                do {

                    String TaxName = "";
                    String tax_id1 = "";
                    TaxName = c5.getString(1);
                    tax_id1 = c5.getString(0);

                    ContentValues values = new ContentValues();
                    // An empty string marks the tax as not chosen. SaveDefaultTaxClickListener
                    // copies only rows whose checked column is "checked".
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
                    // The change URI carries operation=update and the row's _id, as in the
                    // select-all listener.
                    parent.parent.activity.changeUri =
                            new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Taxes")
                                    .appendQueryParameter("operation", "update").appendQueryParameter("_id", tax_id1).build();

                    parent.parent.activity.getContentResolver().notifyChange(parent.parent.activity.changeUri, null);
                } while (c5.moveToNext());
            }
            c5.close();
        }
        else
        {

            chkBox.setChecked(true);
            // Same lookup as the other branch, but it writes "checked" so the tax is picked up
            // when the default taxes are saved.
            Cursor c5 = parent.parent.activity.db1.rawQuery("SELECT * FROM Taxes WHERE taxname = ?", new String[] { text.getText().toString() });
            if (c5.moveToFirst()) {
                do {

                    String TaxName = "";
                    String tax_id1 = "";
                    TaxName = c5.getString(1);
                    tax_id1 = c5.getString(0);

                    ContentValues values = new ContentValues();
                    values.put("checked", "checked");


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
        // The header box follows the selection after each click: it is checked only when the
        // selected shownTaxList count equals the list's row count. For example, selecting the last
        // unselected of 4 rows checks it, and deselecting any row clears it.
        int selectcount=0;
        int count1 = parent.parent.activity.shownTaxList.size();
        for (int i=0;i<count1;i++)
        {
            if (parent.parent.activity.shownTaxList.get(i).isSelected() == true)
            {
                selectcount++;



            }
        }


        // Counts are compared after the flip above, so this tap's change is included only if it
        // has reached shownTaxList.
        if (listView.getCount() == selectcount)
        {

            checkBox.setChecked(true);

        }
        else
        {
            checkBox.setChecked(false);

        }
        // Notified once, after the database writes and the header update.
        parent.parent.activity.filterAdapter.notifyDataSetChanged();

    }
}
