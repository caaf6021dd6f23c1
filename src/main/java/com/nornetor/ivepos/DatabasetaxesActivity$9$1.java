/*
 * Handles a tap on a row of the tax list. The tapped Country1 is stored as the activity's
 * selectedTax, and the Taxes table is queried for a row with that name and _id. If the row exists,
 * an edit dialog is opened, the row's id and name are copied into activity fields, and the update
 * task is started. If no row matches, the list is reloaded from Taxes, either filtered by the
 * current taxType or unfiltered for "All", and a new adapter is installed.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;

 class DatabasetaxesActivity$9$1 implements AdapterView.OnItemClickListener
{
  /**
   * Outer listener whose activity field is the shared state: db, dialog, list view, countries and
   * the selected tax.
   */
  final DatabasetaxesActivity$9 holder;

  DatabasetaxesActivity$9$1(DatabasetaxesActivity$9 holder)
  {
    this.holder = holder;
  }
  
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long row)
  {
    // The element must be a Country1 whose getName is the tax name and getCode the row _id,
    // matching how the list is built below from columns 1 and 0.
    holder.activity.selectedTax = (Country1)adapterView.getItemAtPosition(position);
    
    Cursor cursor = holder.activity.db.rawQuery("SELECT * FROM Taxes WHERE taxname = ? AND _id = ? ", new String[] { holder.activity.selectedTax.getName(), holder.activity.selectedTax.getCode() });
    // A match means the tax still exists and can be edited; no match means the shown list is
    // stale, so the else branch rebuilds it.
    if (cursor.moveToFirst())
    {
      holder.activity.dialog = new Dialog(holder.activity.getActivity(), R.style.timepicker_date_dialog);
      holder.activity.dialog.setContentView(R.layout.fragment_update_tax);
      holder.activity.dialog.setCanceledOnTouchOutside(false);
      // The always-hidden soft input mode is set before show() so the keyboard is not raised when the dialog
      // opens.
      holder.activity.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      holder.activity.dialog.show();

      ((ImageButton)holder.activity.dialog.findViewById(R.id.btncancel)).setOnClickListener(new DatabasetaxesActivity$9$1$1(this));
      // These activity fields are repointed at views inside the new dialog, so any code that reads
      // them afterwards works on this dialog's views.
      holder.activity.detailLayout = ((RelativeLayout)holder.activity.dialog.findViewById(R.id.progressbar));
      holder.activity.contentLayout = ((RelativeLayout)holder.activity.dialog.findViewById(R.id.header));
      holder.activity.buttonsLayout = ((LinearLayout)holder.activity.dialog.findViewById(R.id.content));
      Cursor taxCursor = holder.activity.db.rawQuery("SELECT * FROM Taxes WHERE taxname = ? AND _id = ? ", new String[] { holder.activity.selectedTax.getName(), holder.activity.selectedTax.getCode() });
      // If several rows matched, the loop leaves the last row's _id (column 0) and taxname (column
      // 1) in taxId and oldTaxName.
      if (taxCursor.moveToFirst()) {
        do
        {
          holder.activity.taxId = taxCursor.getString(0);
          holder.activity.oldTaxName = taxCursor.getString(1);
        } while (taxCursor.moveToNext());
      }
      taxCursor.close();
      // Started only after taxId and oldTaxName are filled, with no arguments.
      holder.activity.new DownloadMusicfromInternetde_update01().execute(new String[0]);
    }
    else
    {
      holder.activity.taxListView.invalidateViews();
      // Filtered reload: only rows whose taxtype equals taxType are listed, and rows named "None"
      // are left out.
      if (!holder.activity.taxType.equals("All"))
      {
        holder.activity.countries = new ArrayList();
        try
        {
          Cursor listCursor = holder.activity.db.rawQuery("SELECT * FROM Taxes WHERE taxtype = ?", new String[] { holder.activity.taxType });
          System.out.println("COUNT : " + listCursor.getCount());
          if (listCursor.moveToFirst()) {
            do
            {
              String taxID = listCursor.getString(0);
              String taxname = listCursor.getString(1);
              listCursor.getString(2);
              if (!taxname.toString().equals("None"))
              {
                Country1 country = new Country1(taxID, taxname);
                holder.activity.countries.add(country);
              }
            }while (listCursor.moveToNext());
          }
          listCursor.close();
        }
        catch (Exception e)
        {
          Toast.makeText(holder.activity.getActivity(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
      }
      // This test and the one above are exclusive, so exactly one reload runs.
      if (holder.activity.taxType.equals("All"))
      {
        holder.activity.countries = new ArrayList();
        try
        {
          Cursor listCursor = holder.activity.db.rawQuery("SELECT * FROM Taxes ", null);
          System.out.println("COUNT : " + listCursor.getCount());
          if (listCursor.moveToFirst()) {
            do
            {
              String taxID = listCursor.getString(0);
              String taxname = listCursor.getString(1);
              listCursor.getString(2);
              if (!taxname.toString().equals("None"))
              {
                Country1 country = new Country1(taxID, taxname);
                holder.activity.countries.add(country);
              }
            }while (listCursor.moveToNext());
          }
          listCursor.close();
        }
        catch (Exception e)
        {
          Toast.makeText(holder.activity.getActivity(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
      }
      // A fresh adapter over the new countries list replaces the old one on the list view in
      // rootView.
      holder.activity.adapter = holder.activity.new MyCustomAdapter(holder.activity.getActivity(), R.layout.items_deletionbox, holder.activity.countries);
      ((ListView)holder.activity.rootView.findViewById(R.id.listView)).setAdapter(holder.activity.adapter);
    }
    // The lookup cursor is closed on both branches.
    cursor.close();
  }
}
