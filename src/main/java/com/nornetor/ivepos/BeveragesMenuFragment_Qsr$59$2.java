/*
 * Removes one line from a table order on click. It reads the item's stored stock and id from
 * Items, adds the removed quantity back and saves it, sends a remove stock transfer for each
 * store, deletes the line and its child rows from the table, and empties that table's payment
 * table. When u6 reads Activated and v6 exceeds w6, each ingredient of the item has its stock
 * raised through the content provider; the popup then closes and clickedw runs.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import com.nornetor.ivepos.syncapp.StubProviderApp;

class BeveragesMenuFragment_Qsr$59$2
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Qsr$59 outer;

  BeveragesMenuFragment_Qsr$59$2(BeveragesMenuFragment_Qsr$59 outer)
  {
    this.outer = outer;
  }
  
  public void onClick(View view)
  {
    // Only the first Items row with this exact name is read; column 0 is parsed as the integer id
    // and column 3 as the stored stock, and either parse throws on non-numeric text.
    Cursor itemCursor = this.outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(this.outer.itemName) });
    // If no item row matches, storedStock and itemIntId keep their previous values, and those are used below.
    if (itemCursor.moveToFirst())
    {
      String str1 = itemCursor.getString(3);
      this.outer.fragment.storedStock = Float.parseFloat(str1);
      String str2 = itemCursor.getString(0);
      this.outer.fragment.itemIntId = Integer.parseInt(str2);
    }
    itemCursor.close();
    // An empty or non-numeric quantity makes Float.parseFloat throw here, after the item cursor is
    // closed and before anything is changed.
    String quantity = this.outer.quantityField.getText().toString();
    // stockAmount = stored value + removed quantity, e.g. 5 + 2 = 7; column 3 is taken as the stock amount.
    this.outer.fragment.stockAmount = (this.outer.fragment.storedStock + Float.parseFloat(quantity));
    // updateItemStock is given only the id; stockAmount is set on the fragment just before it.
    this.outer.fragment.updateItemStock(Integer.valueOf(this.outer.fragment.itemIntId));
    this.outer.container.removeAllViews();
    // One stock-transfer "remove" call is made per entry in storeList.
    for (int i = 0; i < this.outer.fragment.storeList.size(); i++)
    {
      this.outer.fragment.setstock_transfer(this.outer.itemName, quantity, this.outer.fragment.storeList.get(i), "remove");
    }
    // Order tables are named by appending tableNumber, e.g. 3 gives Table3; the line is deleted by
    // _id and its add-on rows by matching parentid.
    this.outer.fragment.db1.delete("Table" + this.outer.fragment.tableNumber, "_id = ? ", new String[] { String.valueOf(this.outer.itemId) });
    this.outer.fragment.db1.delete("Table" + this.outer.fragment.tableNumber, "parentid = ? ", new String[] { String.valueOf(this.outer.itemId) });
    // The payment table, e.g. Table3payment, is emptied entirely, since a null where clause
    // matches every row.
    this.outer.fragment.db1.delete("Table" + this.outer.fragment.tableNumber + "payment", null, null);
    // Give the ingredients used by the removed item back to stock
    if ((this.outer.fragment.u6.getText().toString().equals("Activated")) && (Integer.parseInt(this.outer.fragment.v6.getText().toString()) > Integer.parseInt(this.outer.fragment.w6)))
    {
      Cursor ingredientCursor = this.outer.fragment.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?", new String[] { String.valueOf(this.outer.itemName) });
      if (ingredientCursor.moveToFirst())
      {
        do
        {
          ingredientCursor.getString(0);
          String ingredientName = ingredientCursor.getString(1);
          String currentStock = ingredientCursor.getString(4);
          // These TextViews only hold the column text so that empty values can be defaulted to "0"
          // before parsing.
          TextView currentStockView = new TextView(this.outer.fragment);
          currentStockView.setText(currentStock);
          if (currentStockView.getText().toString().equals(""))
          {
            currentStockView.setText("0");
          }
          ingredientCursor.getString(0);
          String usedQuantity = ingredientCursor.getString(3);
          String stock = ingredientCursor.getString(4);
          TextView usedQuantityView = new TextView(this.outer.fragment);
          usedQuantityView.setText(usedQuantity);
          TextView stockView = new TextView(this.outer.fragment);
          stockView.setText(stock);
          if (usedQuantityView.getText().toString().equals(""))
          {
            usedQuantityView.setText("0");
          }
          if (stockView.getText().toString().equals(""))
          {
            stockView.setText("0");
          }
          // Column 3 is the amount used per item and column 4 the current stock: e.g. 0.5 per item
          // with 2 removed and 10 on hand gives 0.5 × 2 + 10 = 11, saved as "11.00".
          float newStock = Float.parseFloat(usedQuantityView.getText().toString()) * Float.parseFloat(quantity) + Float.parseFloat(currentStockView.getText().toString());
          Float.parseFloat(stockView.getText().toString());
          ContentValues itemListValues = new ContentValues();
          itemListValues.put("currnet_stock", String.format(Locale.US, "%.2f", Float.valueOf(newStock)));
          String str1 = "ingredient_name = ?";
          // Stock updates go through the content resolver at StubProviderApp.CONTENT_URI rather
          // than db, and each is followed by notifyChange on a provider URI naming the table, the
          // update operation and the row's key.
          this.outer.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
          this.outer.fragment.getContentResolver().update(this.outer.fragment.tableUri, itemListValues, str1, new String[] { ingredientName });
          this.outer.fragment.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", ingredientName).build();
          this.outer.fragment.getContentResolver().notifyChange(this.outer.fragment.changeUri, null);
          // Every Ingredients row with this name gets the same new stock, each updated and
          // notified by its _id.
          Cursor stockCursor = this.outer.fragment.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[] { String.valueOf(ingredientName) });
          if (stockCursor.moveToFirst()) {
            do
            {
              String ingredientId = stockCursor.getString(0);
              ContentValues ingredientValues = new ContentValues();
              ingredientValues.put("current_stock", String.format(Locale.US, "%.2f", Float.valueOf(newStock)));
              String str2 = "_id = ?";
              this.outer.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
              this.outer.fragment.getContentResolver().update(this.outer.fragment.tableUri, ingredientValues, str2, new String[] { ingredientId });
              this.outer.fragment.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", ingredientId).build();
              this.outer.fragment.getContentResolver().notifyChange(this.outer.fragment.changeUri, null);
            } while (stockCursor.moveToNext());
          }
          stockCursor.close();
        } while (ingredientCursor.moveToNext());
      }
      ingredientCursor.close();
    }
    this.outer.fragment.popupDialog.dismiss();
    this.outer.fragment.clickedw();
  }
}
