/*
 * Removes one item line from the bill when the dialog's remove button is tapped. It first reads
 * the item's column 3 value and its id from Items. It then clears the line's row views, deletes
 * the line and its add-on rows from the table's database table, clears that table's payment rows,
 * sets stockAmount and calls updateItemStock. Stock transfers are reversed for each store. When
 * the fragment's ingredient check passes, each ingredient of the item gets its stock raised by
 * usage times the removed quantity through the content provider. The dialog is closed and totals
 * refreshed last, after all database changes.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import com.nornetor.ivepos.syncapp.StubProviderApp;

class BeveragesMenuFragment_Qsr$128$2 implements View.OnClickListener {
   final BeveragesMenuFragment_Qsr$128 this$1;
   /**
    * Quantity of the line as shown when the dialog opened; every stock reversal below uses it.
    */
   final String val$quantity;

   BeveragesMenuFragment_Qsr$128$2(BeveragesMenuFragment_Qsr$128 listener, String quantity) {
      this.this$1 = listener;
      this.val$quantity = quantity;
   }

   public void onClick(View clicked) {
      Cursor itemCursor = this.this$1.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{this.this$1.itemName});
      if(itemCursor.moveToFirst()) {
         // Caches the item's stock and id in storedStock and itemIntId; if the item is missing, both keep their
         // earlier values and are still used in the total below.
         float itemPrice = Float.parseFloat(itemCursor.getString(3));
         this.this$1.fragment.storedStock = itemPrice;
         int itemId = Integer.parseInt(itemCursor.getString(0));
         this.this$1.fragment.itemIntId = itemId;
      }

      itemCursor.close();
      // The line's TableRows are emptied and the removed view is taken out of billTable before any
      // database work, so the line leaves the screen even if no database row matches.
      this.this$1.mainRow.removeAllViews();
      this.this$1.innerRow.removeAllViews();
      this.this$1.detailRow.removeAllViews();
      this.this$1.detailRow.removeAllViews();
      this.this$1.fragment.billTable.removeView(this.this$1.removedView);
      this.this$1.mainRow.setPadding(0, 0, 0, 0);
      this.this$1.detailRow.setPadding(0, 0, 0, 0);
      // Only the first row with this item name is used. Its _id is read before the deletes, and
      // the add-on rows that point to it through parentid are deleted too.
      Cursor tableCursor = this.this$1.fragment.db1.rawQuery("SELECT * FROM Table" + this.this$1.fragment.tableNumber + " WHERE itemname = ?", new String[]{this.this$1.tableItemName});
      if(tableCursor.moveToFirst()) {
         String rowId = tableCursor.getString(0);
         String idClause = "_id = ? ";
         this.this$1.fragment.db1.delete("Table" + this.this$1.fragment.tableNumber, idClause, new String[]{rowId});
         String parentClause = "parentid = ? ";
         this.this$1.fragment.db1.delete("Table" + this.this$1.fragment.tableNumber, parentClause, new String[]{rowId});
         // A null where clause deletes every row of this table's payment table, so any payment
         // already entered for the table is discarded.
         this.this$1.fragment.db1.delete("Table" + this.this$1.fragment.tableNumber + "payment", null, null);
         String amount = this.this$1.amountView.getText().toString();
         BeveragesMenuFragment_Qsr fragment = this.this$1.fragment;
         // stockAmount is storedStock plus the amount shown in amountView; for example, 10 and 2
         // give 12. updateItemStock is then called with the enclosing listener's itemId.
         float total = this.this$1.fragment.storedStock + Float.parseFloat(amount);
         fragment.stockAmount = total;
         this.this$1.fragment.updateItemStock(Integer.valueOf(this.this$1.itemId));
      }

      tableCursor.close();

      // Stock transfer is reversed once for each entry in storeList, using the quantity captured when the
      // dialog opened.
      for(int i = 0; i < this.this$1.fragment.storeList.size(); ++i) {
         BeveragesMenuFragment_Qsr fragment = this.this$1.fragment;
         String itemName = this.this$1.tableItemName;
         String quantity = this.val$quantity;
         fragment.setstock_transfer(itemName, quantity, fragment.storeList.get(i), "remove");
      }

      // This block runs only when u6 reads "Activated" and v6's number is greater than w6's;
      // Integer.parseInt throws if either text is not a whole number.
      if(this.this$1.fragment.u6.getText().toString().equals("Activated") && Integer.parseInt(this.this$1.fragment.v6.getText().toString()) > Integer.parseInt(this.this$1.fragment.w6)) {
         // Ingredients are looked up by itemName rather than tableItemName.
         Cursor ingredientCursor = this.this$1.fragment.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?", new String[]{this.this$1.itemName});
         if(ingredientCursor.moveToFirst()) {
            do {
               ingredientCursor.getString(0);
               String ingredientName = ingredientCursor.getString(1);
               String stockValue = ingredientCursor.getString(4);
               TextView stockView = new TextView(this.this$1.fragment);
               stockView.setText(stockValue);
               // Blank columns are turned into "0" so that the Float.parseFloat calls below don't
               // throw on empty text.
               if(stockView.getText().toString().equals("")) {
                  stockView.setText("0");
               }

               ingredientCursor.getString(0);
               String usageValue = ingredientCursor.getString(3);
               String limitValue = ingredientCursor.getString(4);
               TextView usageView = new TextView(this.this$1.fragment);
               usageView.setText(usageValue);
               TextView limitView = new TextView(this.this$1.fragment);
               limitView.setText(limitValue);
               if(usageView.getText().toString().equals("")) {
                  usageView.setText("0");
               }

               if(limitView.getText().toString().equals("")) {
                  limitView.setText("0");
               }

               float usage = Float.parseFloat(usageView.getText().toString());
               float quantity = Float.parseFloat(this.val$quantity);
               // Example: usage 0.5 per unit and a removed quantity of 2 return 1.0; with a
               // current stock of 3.0 the new stock is 4.0, stored as "4.00".
               float returnedStock = usage * quantity;
               float currentStock = Float.parseFloat(stockView.getText().toString());
               float newStock = returnedStock + currentStock;
               Float.parseFloat(limitView.getText().toString());
               ContentValues values = new ContentValues();
               Object[] formatArgs = new Object[]{Float.valueOf(newStock)};
               // The new stock is formatted with a decimal point so that it parses back as a float.
               String formattedStock = String.format(Locale.US, "%.2f", formatArgs);
               values.put("currnet_stock", formattedStock);
               // The ingredient name is passed as a selection argument.
               String selection = "ingredient_name = ?";
               // This update goes through the content provider rather than db, and the rows are
               // matched by ingredient name.
               this.this$1.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
               this.this$1.fragment.getContentResolver().update(this.this$1.fragment.tableUri, values, selection, new String[]{ingredientName});
               BeveragesMenuFragment_Qsr fragment = this.this$1.fragment;
               // A change URI naming the table, the operation and the ingredient is built and
               // stored in changeUri before notifyChange, which reads it back from that field.
               Uri.Builder builder = new Uri.Builder();
               Uri.Builder withScheme = builder.scheme("content");
               Uri.Builder withAuthority = withScheme.authority("com.nornetor.ivepos.syncapp.provider");
               Uri.Builder withPath = withAuthority.path("Ingredient_items_list");
               Uri.Builder withOperation = withPath.appendQueryParameter("operation", "update");
               Uri.Builder withName = withOperation.appendQueryParameter("ingredient_name", ingredientName);
               Uri changeUri = withName.build();
               fragment.changeUri = changeUri;
               this.this$1.fragment.getContentResolver().notifyChange(this.this$1.fragment.changeUri, null);
               // Every Ingredients row with the same name is set to the same newStock; each is
               // updated by its _id and announced with its own change URI.
               Cursor stockCursor = this.this$1.fragment.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[]{ingredientName});
               if(stockCursor.moveToFirst()) {
                  do {
                     String stockId = stockCursor.getString(0);
                     ContentValues stockValues = new ContentValues();
                     String column = "current_stock";
                     Object[] stockArgs = new Object[]{Float.valueOf(newStock)};
                     String stockText = String.format(Locale.US, "%.2f", stockArgs);
                     stockValues.put(column, stockText);
                     String idSelection = "_id = '" + stockId + "'";
                     this.this$1.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                     this.this$1.fragment.getContentResolver().update(this.this$1.fragment.tableUri, stockValues, idSelection, new String[0]);
                     BeveragesMenuFragment_Qsr owner = this.this$1.fragment;
                     Uri.Builder stockBuilder = new Uri.Builder();
                     Uri.Builder stockScheme = stockBuilder.scheme("content");
                     Uri.Builder stockAuthority = stockScheme.authority("com.nornetor.ivepos.syncapp.provider");
                     Uri.Builder stockPath = stockAuthority.path("Ingredients");
                     Uri.Builder stockOperation = stockPath.appendQueryParameter("operation", "update");
                     Uri.Builder stockIdParam = stockOperation.appendQueryParameter("_id", stockId);
                     Uri stockUri = stockIdParam.build();
                     owner.changeUri = stockUri;
                     this.this$1.fragment.getContentResolver().notifyChange(this.this$1.fragment.changeUri, null);
                  } while(stockCursor.moveToNext());
               }

               stockCursor.close();
            } while(ingredientCursor.moveToNext());
         }

         ingredientCursor.close();
      }

      // Closing the dialog and calling totalup and displaytotalitems come only after all deletes
      // and stock updates are done.
      this.this$1.fragment.popupDialog.dismiss();
      this.this$1.fragment.totalup();
      this.this$1.fragment.displaytotalitems();
      BeveragesMenuFragment_Qsr.donotshowKeyboard(this.this$1.fragment);
   }
}
