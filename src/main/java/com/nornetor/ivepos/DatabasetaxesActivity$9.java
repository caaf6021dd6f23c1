/*
 * Rebuilds the on-screen tax list whenever a tax type is picked from a dropdown. The chosen text
 * goes into the outer activity's taxType. The Taxes table in the app database is then queried,
 * filtered by that type or unfiltered for "All". Each row whose value is not "None" becomes a
 * Country1 in a fresh countries list. That list gets a new adapter on the listView, along with
 * click and multi-select listeners.
 */
package com.nornetor.ivepos;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

class DatabasetaxesActivity$9
  implements AdapterView.OnItemSelectedListener
{
  /**
   * Outer activity whose taxType, db, countries, adapter and list view fields this listener reads
   * and replaces.
   */
  final DatabasetaxesActivity this$0;
  final DatabasetaxesActivity activity;

  DatabasetaxesActivity$9(DatabasetaxesActivity activity)
  {
    this$0 = activity;
    this.activity = activity;
  }
  
  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    // The entry's text decides the branch: "All" runs the unfiltered query and any other text is
    // used as the taxtype filter.
    this$0.taxType = parent.getItemAtPosition(position).toString();
    // A specific tax type lists only the taxes of that type
    if (!this$0.taxType.equals("All"))
    {
      this$0.countries = new ArrayList<>();
      try
      {
        this$0.db = this$0.getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        // The type is bound as a query argument, so its text is never spliced into the SQL.
        Cursor cursor = this$0.db.rawQuery("SELECT * FROM Taxes WHERE taxtype = ?", new String[] { this$0.taxType });
        System.out.println("COUNT : " + cursor.getCount());
        if (cursor.moveToFirst()) {
          do
          {
            // Columns are read by position: 0 is the name, 1 the value, and 2 is read but
            // discarded.
            String taxName = cursor.getString(0);
            String taxValue = cursor.getString(1);
            cursor.getString(2);
            // A null value column would throw here and end the loop through the catch below.
            if (!taxValue.toString().equals("None"))
            {
              Country1 country = new Country1(taxName, taxValue);
              this$0.countries.add(country);
            }
          } while (cursor.moveToNext());
        }
        cursor.close();
      }
      catch (Exception e)
      {
        // The list keeps any rows added before the failure and is still displayed.
        Toast.makeText(this$0.getActivity(), "Error encountered.", Toast.LENGTH_LONG).show();
      }
    }
    // "All" lists every tax
    if (this$0.taxType.equals("All"))
    {
      this$0.countries = new ArrayList<>();
      try
      {
        this$0.db = this$0.getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor = this$0.db.rawQuery("SELECT * FROM Taxes ", null);
        System.out.println("COUNT : " + cursor.getCount());
        if (cursor.moveToFirst()) {
          do
          {
            String taxName = cursor.getString(0);
            String taxValue = cursor.getString(1);
            cursor.getString(2);
            if (!taxValue.toString().equals("None"))
            {
              Country1 country = new Country1(taxName, taxValue);
              this$0.countries.add(country);
            }
          } while (cursor.moveToNext());
        }
        cursor.close();
      }
      catch (Exception e)
      {
        Toast.makeText(this$0.getActivity(), "Error encountered.", Toast.LENGTH_LONG).show();
      }
    }
    DatabasetaxesActivity activity = this$0;
    // A new adapter is built on every selection, so the view shows only the latest query result.
    activity.adapter = activity.new MyCustomAdapter(activity.getActivity(), R.layout.items_deletionbox, this$0.countries);
    this$0.taxListView = (ListView)this$0.rootView.findViewById(R.id.listView);
    this$0.taxListView.setAdapter(this$0.adapter);
    this$0.taxListView.setOnItemClickListener(new DatabasetaxesActivity$9$1(this));
    // With CHOICE_MODE_MULTIPLE_MODAL a long press starts the
    // multi-select action mode handled by the listener set next.
    this$0.taxListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
    this$0.taxListView.setMultiChoiceModeListener(new DatabasetaxesActivity$9$2(this));
  }
  
  /**
   * With no selection the current list stays as it is.
   */
  @Override
  public void onNothingSelected(AdapterView<?> parent) {}
}
