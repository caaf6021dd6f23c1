/*
 * Handles the confirm click that removes an opened line from the current table. It reads the
 * item's stock from Items and deletes the line's rows and the table's payment rows from db1. It
 * writes the restored stock back and records a "remove" stock transfer for each store. When the
 * X5/Y5/Z5 check passes, it also returns the ingredient amounts to stock through the content
 * provider. It ends by requerying the list, closing the popup and recomputing totals. It relies on
 * the fragment's db, db1, tableNo and lineId holding the current table and line before the click.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nornetor.ivepos.syncapp.StubProviderApp;

import it.sephiroth.android.library.widget.HListView;
import java.util.Locale;

class BeveragesMenuFragment_Retail$111$2
        implements View.OnClickListener
{
    final BeveragesMenuFragment_Retail$111 parent;
    /**
     * Quantity being removed, kept as text; it feeds every stock transfer and, in the ingredient
     * branch, is parsed as a float, so it must be numeric there.
     */
    final String quantity;

    public void onClick(View paramView)
    {
        // Items is searched by val$e while the table rows below are searched by val$c; column 3 of
        // the first match becomes itemStock, for example "10" gives 10.0, and a non-numeric value
        // throws NumberFormatException.
        Cursor localCursor1 = parent.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(parent.val$e) });
        boolean found = localCursor1.moveToFirst();
        if (found)
        {
            String str13 = localCursor1.getString(3);
            parent.this$0.itemStock = Float.parseFloat(str13);
        }
        localCursor1.close();
        // val$f's child views are cleared before any rows are deleted, whether or not a matching
        // line is found.
        parent.val$f.removeAllViews();
        // The table name is built from tableNo, so tableNo has to hold the current table's suffix before
        // this runs; the item name goes in as a bound argument.
        Cursor localCursor2 = parent.this$0.db1.rawQuery("SELECT * FROM Table" + parent.this$0.tableNo + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(parent.val$c), String.valueOf(parent.this$0.lineId) });
        if (localCursor2.moveToFirst())
        {
            // Remove the opened item row (lineId) together with its child rows and the table's payment entries
            String str7 = localCursor2.getString(0);
            parent.this$0.db1.delete("Table" + parent.this$0.tableNo, "_id = ?", new String[] { String.valueOf(str7) });
            parent.this$0.db1.delete("Table" + parent.this$0.tableNo, "parentid = ?", new String[] { String.valueOf(str7) });
            // The payment table is emptied with no condition, so every payment row of this table
            // goes, not only rows tied to this line.
            parent.this$0.db1.delete("Table" + parent.this$0.tableNo + "payment", null, null);
            String str9 = parent.val$d.getText().toString();
            // stockAmount is itemStock, the item's column 3 value read above, plus the number shown in val$d. itemStock
            // keeps its earlier value when the item isn't found in Items, and no stock is written.
            parent.this$0.stockAmount = parent.this$0.itemStock + Float.parseFloat(str9);
            // updateItemStock runs only when the Items lookup matched; for example itemStock 10
            // plus "2" in val$d gives a stockAmount of 12.
            if (found)
                parent.this$0.updateItemStock(Integer.valueOf(parent.val$g));
        }
        localCursor2.close();
        // Each entry of storeList receives a "remove" stock transfer for val$c and the removed quantity,
        // whether or not a table row was found and deleted.
        for (int j = 0; j < parent.this$0.storeList.size(); j++)
        {
            parent.this$0.setstock_transfer(parent.val$c, quantity, parent.this$0.storeList.get(j), "remove");
        }
        // Both texts are parsed as int, so non-numeric text in Y5 or Z5 throws
        // NumberFormatException before any ingredient is touched.
        if (parent.this$0.X5.getText().toString().equals("Activated")
                && Integer.parseInt(parent.this$0.Y5.getText().toString()) > Integer.parseInt(parent.this$0.Z5))
        {
            // Put the ingredient quantities of the removed item back into stock
            Cursor localCursor3 = parent.this$0.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?", new String[] { String.valueOf(parent.val$e) });
            if (localCursor3.moveToFirst())
            {
                do
                {
                    localCursor3.getString(0);
                    String str2 = localCursor3.getString(1);
                    String str3 = localCursor3.getString(4);
                    // Each column passes through a TextView so that an empty or null value reads
                    // as "0" before parsing.
                    TextView localTextView = new TextView(parent.this$0);
                    localTextView.setText(str3);
                    if (localTextView.getText().toString().equals(""))
                        localTextView.setText("0");
                    localCursor3.getString(0);
                    String str4 = localCursor3.getString(3);
                    String str5 = localCursor3.getString(4);
                    TextView localObject1 = new TextView(parent.this$0);
                    localObject1.setText(str4);
                    TextView localObject2 = new TextView(parent.this$0);
                    localObject2.setText(str5);
                    if (localObject1.getText().toString().equals(""))
                        localObject1.setText("0");
                    if (localObject2.getText().toString().equals(""))
                        localObject2.setText("0");
                    // New stock is column 3 times the removed quantity plus column 4; for example
                    // 0.5 per unit, quantity 2 and a current 7 give 8.0.
                    float f = Float.parseFloat(localObject1.getText().toString()) * Float.parseFloat(quantity) + Float.parseFloat(localTextView.getText().toString());
                    Float.parseFloat(localObject2.getText().toString());
                    ContentValues localObject3 = new ContentValues();
                    // Locale.US keeps a dot as the decimal separator, so 8.0 is stored as "8.00"
                    // whatever the device locale is.
                    localObject3.put("currnet_stock", String.format(Locale.US, "%.2f", new Object[] { Float.valueOf(f) }));
                    String str6 = "ingredient_name = ?";
                    parent.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                    // The row is updated through the provider by ingredient_name, and the notify
                    // URI then carries the operation and the key so observers can see which row
                    // changed.
                    parent.this$0.getContentResolver().update(parent.this$0.tableUri, localObject3, str6, new String[] { str2 });
                    parent.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", str2).build();
                    parent.this$0.getContentResolver().notifyChange(parent.this$0.changeUri, null);
                    // Each Ingredients row with the same name, matched by its _id, receives the
                    // same value f that was written to Ingredient_items_list.
                    Cursor localCursor4 = parent.this$0.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[] { String.valueOf(str2) });
                    if (localCursor4.moveToFirst())
                    {
                        do
                        {
                            String str10 = localCursor4.getString(0);
                            ContentValues localContentValues = new ContentValues();
                            localContentValues.put("current_stock", String.format(Locale.US, "%.2f", new Object[] { Float.valueOf(f) }));
                            String str12 = "_id = ?";
                            parent.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                            parent.this$0.getContentResolver().update(parent.this$0.tableUri, localContentValues, str12, new String[] { str10 });
                            parent.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", str10).build();
                            parent.this$0.getContentResolver().notifyChange(parent.this$0.changeUri, null);
                        }
                        while (localCursor4.moveToNext());
                    }
                    localCursor4.close();
                }
                while (localCursor3.moveToNext());
            }
            localCursor3.close();
        }
        // Requerying after the deletes makes val$h reflect the removed rows before the adapter is
        // told to redraw.
        parent.val$h.moveToPosition(parent.val$i);
        parent.val$h.requery();
        parent.this$0.itemsAdapter.notifyDataSetChanged();
        parent.this$0.popupDialog.dismiss();
        parent.this$0.tableListView = ((HListView)parent.this$0.findViewById(R.id.tablegridview));
        LayoutInflater localLayoutInflater = (LayoutInflater)parent.this$0.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new cell view is inflated with no parent each time, only to be passed to clickedw
        // below.
        parent.this$0.tableCellView = localLayoutInflater.inflate(R.layout.tables_listview, null);
        // Refreshes the table list through clickedw only when the grid isn't selected and tableClickState is 1;
        // a selected grid just resets tableClickState to 0.
        if (parent.this$0.tableListView.isSelected())
        {
            parent.this$0.tableClickState = 0;
        }
        else if (parent.this$0.tableClickState == 1)
        {
            parent.this$0.clickedw(parent.this$0.tableListView, parent.this$0.tableCellView, parent.this$0.tablePosition, 1L);
        }
        // Totals and the item count are recomputed last, after all deletes, so they leave out the
        // removed line.
        parent.this$0.totalup();
        parent.this$0.displaytotalitems();
        BeveragesMenuFragment_Retail.donotshowKeyboard(parent.this$0);
    }

    BeveragesMenuFragment_Retail$111$2(BeveragesMenuFragment_Retail$111 parent, String paramString)
    {
        this.parent = parent;
        quantity = paramString;
    }
}
