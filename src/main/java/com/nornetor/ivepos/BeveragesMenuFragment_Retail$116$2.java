/*
 * Removes one line from the bill when the dialog's remove button is pressed. It reads the item's
 * stock and numeric id from Items, clears the line's layouts and takes its row off billTable. It
 * then deletes the bill row and its child rows, drops the bill's payment table and writes back the
 * restored stock. Last come one stock-transfer call per store, closing the dialog and refreshing
 * the totals.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;

class BeveragesMenuFragment_Retail$116$2
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Retail$116 listener;
  final String quantityText;
  
  BeveragesMenuFragment_Retail$116$2(BeveragesMenuFragment_Retail$116 listener, String quantityText)
  {
    this.listener = listener;
    this.quantityText = quantityText;
  }
  
  @Override
  public void onClick(View view)
  {
    Cursor cursor = listener.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(listener.catalogItemName) });
    boolean found = cursor.moveToFirst();
    // The index is declared here and counted up by the store loop further down.
    int i = 0;
    if (found)
    {
      String price = cursor.getString(3);
      // Column 3 of Items is read as the item's stock and column 0 as its integer id.
      listener.fragment.itemStock = Float.parseFloat(price);
      String itemId = cursor.getString(0);
      listener.fragment.itemIntId = Integer.parseInt(itemId);
    }
    cursor.close();
    listener.optionsLayout.removeAllViews();
    listener.extrasLayout.removeAllViews();
    listener.priceLayout.removeAllViews();
    listener.priceLayout.removeAllViews();
    // The row leaves the on-screen table before the database is touched, so it goes even when no
    // bill row matches lineId.
    listener.fragment.billTable.removeView(listener.itemRow);
    listener.optionsLayout.setPadding(0, 0, 0, 0);
    listener.priceLayout.setPadding(0, 0, 0, 0);
    // This looks up the opened row by item name and its _id (lineId).
    Cursor rowCursor = listener.fragment.db1.rawQuery("SELECT * FROM Table" + listener.fragment.tableNo + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(listener.itemName), String.valueOf(listener.fragment.lineId) });
    if (rowCursor.moveToFirst())
    {
      String rowId = rowCursor.getString(0);
      // remove the item row and all of its child rows
      listener.fragment.db1.delete("Table" + listener.fragment.tableNo, "_id = ? ", new String[] { String.valueOf(rowId) });
      // Child rows point at their parent through parentid, so deleting by the parent's _id removes
      // every extra attached to this line.
      listener.fragment.db1.delete("Table" + listener.fragment.tableNo, "parentid = ? ", new String[] { String.valueOf(rowId) });
      // The bill's payment table is dropped whenever a line is removed.
      listener.fragment.db1.execSQL("DROP TABLE IF EXISTS Table" + listener.fragment.tableNo + "payment");
      // The stock put back uses the quantity the row shows at this moment, not the one captured
      // when the dialog opened.
      String quantity = listener.quantityView.getText().toString();
      // stockAmount is the item's stock plus the quantity, for example 50 + 2 = 52.
      listener.fragment.stockAmount = listener.fragment.itemStock + Float.parseFloat(quantity);
      // updateItemStock runs only if the Items lookup succeeded, because otherwise itemStock and
      // itemIntId still hold values from an earlier lookup.
      if (found)
        listener.fragment.updateItemStock(Integer.valueOf(listener.fragment.itemIntId));
    }
    rowCursor.close();
    // One stock call is made for each entry in storeList, using the quantity captured when the dialog
    // opened.
    for (; i < listener.fragment.storeList.size(); i++)
    {
      listener.fragment.setstock_transfer(listener.itemName, quantityText, listener.fragment.storeList.get(i), "remove");
    }
    // The dialog closes before totalup and displaytotalitems recompute from the rows that remain.
    listener.fragment.popupDialog.dismiss();
    listener.fragment.totalup();
    listener.fragment.displaytotalitems();
  }
}
