/*
 * Removes a bill line. It reads the item's stock and id from Items, clears the line's row views,
 * and deletes the line and its add-on rows from the order table. It then drops the table's payment
 * table and sets stockAmount to the stored stock plus the line's quantity before calling
 * updateItemStock. After that it makes one transfer call per store, dismisses the pane, and
 * refreshes the totals and item count.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;

class BeveragesMenuFragment_Qsr$135$2
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Qsr$135 outer;
  final String itemId;

  BeveragesMenuFragment_Qsr$135$2(BeveragesMenuFragment_Qsr$135 outer, String itemId)
  {
    this.outer = outer;
    this.itemId = itemId;
  }
  
  public void onClick(View v)
  {
    // storedStock and itemIntId keep earlier values when no Items row matches.
    Cursor l = outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(outer.val$d) });
    boolean found = l.moveToFirst();
    if (found)
    {
      String quant1 = l.getString(3);
      // Column 3 of the Items row is parsed as the stored stock and column 0 as the item's integer
      // id.
      outer.this$0.storedStock = Float.parseFloat(quant1);
      String itmid = l.getString(0);
      outer.this$0.itemIntId = Integer.parseInt(itmid);
    }
    l.close();
    outer.val$a.removeAllViews();
    outer.val$e.removeAllViews();
    outer.val$f.removeAllViews();
    outer.val$f.removeAllViews();
    outer.this$0.billTable.removeView(outer.val$g);
    outer.val$a.setPadding(0, 0, 0, 0);
    outer.val$f.setPadding(0, 0, 0, 0);
    // Only the first line matching the item name is deleted, together with the rows whose parentid
    // is that line's _id.
    Cursor m = outer.this$0.db1.rawQuery("SELECT * FROM Table" + outer.this$0.tableNumber + " WHERE itemname = ?", new String[] { String.valueOf(outer.val$b) });
    if (m.moveToFirst())
    {
      String shw12 = m.getString(0);
      String where = "_id = '" + shw12 + "' ";
      outer.this$0.db1.delete("Table" + outer.this$0.tableNumber, where, new String[0]);
      String where0 = "parentid = '" + shw12 + "' ";
      outer.this$0.db1.delete("Table" + outer.this$0.tableNumber, where0, new String[0]);
      outer.this$0.db1.execSQL("DROP TABLE IF EXISTS Table" + outer.this$0.tableNumber + "payment");
      String quant = outer.val$c.getText().toString();
      // Stock is updated only when the Items lookup found a row.
      if (found)
      {
        // For example, a stored stock of 10 plus a removed quantity of 2 gives a stockAmount of
        // 12.
        outer.this$0.stockAmount = (outer.this$0.storedStock + Float.parseFloat(quant));
        outer.this$0.updateItemStock(Integer.valueOf(outer.this$0.itemIntId));
      }
    }
    m.close();
    // One stock-transfer "remove" call is made for each entry of storeList.
    for (int i = 0; i < outer.this$0.storeList.size(); i++)
    {
      outer.this$0.setstock_transfer(outer.val$b, itemId, outer.this$0.storeList.get(i), "remove");
    }
    outer.this$0.popupDialog.dismiss();
    outer.this$0.totalup();
    outer.this$0.displaytotalitems();
  }
}
