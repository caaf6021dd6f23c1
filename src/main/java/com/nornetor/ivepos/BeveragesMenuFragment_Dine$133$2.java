package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;

class BeveragesMenuFragment_Dine$133$2
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Dine$133 lineClick;
  final String idsp;

  BeveragesMenuFragment_Dine$133$2(BeveragesMenuFragment_Dine$133 paramLineClick, String paramIdsp)
  {
    this.lineClick = paramLineClick;
    this.idsp = paramIdsp;
  }

  public void onClick(View paramView)
  {
    // stockOnHand and lineItemId come from columns 3 and 0 of the catalogue item. If no row matches, they keep
    // their earlier values.
    Cursor localCursor1 = this.lineClick.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(this.lineClick.val$d) });
    if (localCursor1.moveToFirst())
    {
      this.lineClick.this$0.stockOnHand = Float.parseFloat(localCursor1.getString(3));
      this.lineClick.this$0.lineItemId = Integer.parseInt(localCursor1.getString(0));
    }
    localCursor1.close();
    // Clears the line's views and removes its row group from itemsLayout before the database rows are
    // deleted.
    this.lineClick.val$a.removeAllViews();
    this.lineClick.val$e.removeAllViews();
    this.lineClick.val$f.removeAllViews();
    this.lineClick.val$f.removeAllViews();
    this.lineClick.this$0.itemsLayout.removeView(this.lineClick.val$g);
    this.lineClick.val$a.setPadding(0, 0, 0, 0);
    this.lineClick.val$f.setPadding(0, 0, 0, 0);
    // The line opened (its _id read into lineId) is removed, even if several lines share the name.
    Cursor localCursor2 = this.lineClick.this$0.salesDb.rawQuery("SELECT * FROM Table" + this.lineClick.this$0.tableNumber + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(this.lineClick.val$b), this.lineClick.this$0.lineId });
    if (localCursor2.moveToFirst())
    {
      // drop the line, its modifiers and any pending payment table
      String str1 = localCursor2.getString(0);
      String str2 = "_id = '" + str1 + "' ";
      // The modifiers are deleted by parentid after the line itself, so none of its modifiers stay
      // behind.
      this.lineClick.this$0.salesDb.delete("Table" + this.lineClick.this$0.tableNumber, str2, new String[0]);
      String str3 = "parentid = '" + str1 + "' ";
      this.lineClick.this$0.salesDb.delete("Table" + this.lineClick.this$0.tableNumber, str3, new String[0]);
      // Dropping the payment table forces any payment data for this table to be rebuilt.
      this.lineClick.this$0.salesDb.execSQL("DROP TABLE IF EXISTS Table" + this.lineClick.this$0.tableNumber + "payment");
      String str4 = this.lineClick.val$c.getText().toString();
      // stockAmount is stockOnHand plus the number in val$c. For example, 20 + 3 gives 23. The text in val$c must
      // parse as a float.
      this.lineClick.this$0.stockAmount = this.lineClick.this$0.stockOnHand + Float.parseFloat(str4);
      this.lineClick.this$0.updateItemStock(Integer.valueOf(this.lineClick.this$0.lineItemId));
    }
    localCursor2.close();
    // One stock transfer marked "remove" is made for each entry in storeList.
    for (int i = 0; i < this.lineClick.this$0.storeList.size(); i++)
    {
      BeveragesMenuFragment_Dine localBeveragesMenuFragment_Dine = this.lineClick.this$0;
      localBeveragesMenuFragment_Dine.setstock_transfer(this.lineClick.val$b, this.idsp, localBeveragesMenuFragment_Dine.storeList.get(i), "remove");
    }
    this.lineClick.this$0.popupDialog.dismiss();
    // Totals are recalculated after the deletes, so they leave out the removed line.
    this.lineClick.this$0.totalup();
    this.lineClick.this$0.displaytotalitems();
  }
}
