/*
 * When the tax-type spinner changes, reloads rows from the Taxes table of the private mydb_Appdata
 * database into the enclosing screen's countries list. It then rebuilds the adapter and wires the
 * list view for item clicks and modal multi-selection. "All" loads every row, and any other value
 * filters on taxtype. Rows whose second column is "None" are skipped. groupName, db, countries,
 * taxAdapter and taxListView live on the enclosing screen, and DatabasetaxesActivity_Qsr$8$2 reads
 * them later through the activity field.
 */
package com.nornetor.ivepos;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

class DatabasetaxesActivity_Qsr$8
  implements AdapterView.OnItemSelectedListener
{
  /**
   * The code reads and writes the enclosing screen's state through this field, and the
   * multi-choice listener reaches that state through it as well. screen holds the same instance.
   */
  final DatabasetaxesActivity_Qsr activity;
  final DatabasetaxesActivity_Qsr screen;
  
  DatabasetaxesActivity_Qsr$8(DatabasetaxesActivity_Qsr paramDatabasetaxesActivity_Qsr)
  {
    activity = paramDatabasetaxesActivity_Qsr;
    screen = paramDatabasetaxesActivity_Qsr;
  }
  
  public void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    activity.groupName = paramAdapterView.getItemAtPosition(paramInt).toString();
    // The two branches exclude each other because groupName does not change between them. Each
    // branch starts a new list, so rows from an earlier selection never remain.
    if (!activity.groupName.equals("All"))
    {
      activity.countries = new ArrayList();
      try
      {
        activity.db = activity.getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        // Binding the spinner text as a query argument keeps it out of the SQL string.
        Cursor localCursor2 = activity.db.rawQuery("SELECT * FROM Taxes WHERE taxtype = ?", new String[] { activity.groupName });
        int m = localCursor2.getCount();
        System.out.println("COUNT : " + m);
        if (localCursor2.moveToFirst()) {
          do
          {
            String str4 = localCursor2.getString(0);
            String str5 = localCursor2.getString(1);
            localCursor2.getString(2);
            // Column 0 and column 1 become the Country1 pair, and a row is kept only when column 1
            // is not "None".
            if (!str5.toString().equals("None"))
            {
              Country1 localCountry = new Country1(str4, str5);
              activity.countries.add(localCountry);
            }
          } while (localCursor2.moveToNext());
        }
        localCursor2.close();
      }
      catch (Exception localException1)
      {
        // If any step fails, a toast is shown and countries keeps the rows added before the
        // failure. The list below is still built from that partial or empty list.
        Toast.makeText(activity.getActivity(), "Error encountered.", Toast.LENGTH_LONG).show();
      }
    }
    if (activity.groupName.equals("All"))
    {
      activity.countries = new ArrayList();
      try
      {
        activity.db = activity.getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor localCursor1 = activity.db.rawQuery("SELECT * FROM Taxes ", null);
        int k = localCursor1.getCount();
        System.out.println("COUNT : " + k);
        if (localCursor1.moveToFirst()) {
          do
          {
            String str2 = localCursor1.getString(0);
            String str3 = localCursor1.getString(1);
            localCursor1.getString(2);
            if (!str3.toString().equals("None"))
            {
              Country1 localCountry1 = new Country1(str2, str3);
              activity.countries.add(localCountry1);
            }
          } while (localCursor1.moveToNext());
        }
        localCursor1.close();
      }
      catch (Exception localException2)
      {
        Toast.makeText(activity.getActivity(), "Error encountered.", Toast.LENGTH_LONG).show();
      }
    }
    // The adapter and the list wiring are rebuilt on every selection, even after an error, so the
    // list always reflects the current contents of countries.
    activity.taxAdapter = activity.new MyCustomAdapter(activity.getActivity(), R.layout.items_deletionbox, activity.countries);
    activity.taxListView = ((ListView)activity.rootView.findViewById(R.id.listView));
    activity.taxListView.setAdapter(activity.taxAdapter);
    activity.taxListView.setOnItemClickListener(new ListItemClickListener(this));
    // CHOICE_MODE_MULTIPLE_MODAL starts the action mode on long press.
    activity.taxListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
    // The listener gets this object so it can reach the screen's list and data through it.
    activity.taxListView.setMultiChoiceModeListener(new DatabasetaxesActivity_Qsr$8$2(this));
  }
  
  /**
   * Nothing changes here, so the list keeps showing the last selection's rows.
   */
  public void onNothingSelected(AdapterView<?> paramAdapterView) {}
}
