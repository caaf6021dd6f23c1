/*
 * Removes the order line that is open in the dialog. It first reads the item's stock and id from
 * Items and clears the two on-screen rows. It then deletes the line, its child rows and the
 * table's payment rows, and hands the restored stock to updateItemStock. Next it calls the stock
 * transfer once for each store and, when the ingredient feature is active, writes new ingredient
 * stock through the content provider. It finishes by closing the dialog and refreshing the totals.
 * State is shared through fragment fields: itemStock, itemIntId and stockAmount are set here
 * before updateItemStock runs.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.nornetor.ivepos.syncapp.StubProviderApp;
import java.util.Locale;

 class BeveragesMenuFragment_Retail$112$2 implements View.OnClickListener {
   final BeveragesMenuFragment_Retail$112 outer;
   /**
    * The quantity string shown when the dialog opened; the stock transfer and the ingredient
    * arithmetic use it, while stockAmount uses the quantity view's current text.
    */
   final String quantity;

   BeveragesMenuFragment_Retail$112$2(BeveragesMenuFragment_Retail$112 outer, String quantity) {
     this.outer = outer;
     this.quantity = quantity;
   }

   public void onClick(View view) {
     BeveragesMenuFragment_Retail fragment = outer.fragment;
     // itemStock and itemIntId are only updated when the item exists in Items; otherwise earlier values stay.
     Cursor db_cursor = fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{outer.itemName});
     boolean found = db_cursor.moveToFirst();
     if (found) {
       // Items column 3 is parsed into itemStock and column 0 into itemIntId; a non-numeric value
       // throws NumberFormatException.
       String price = db_cursor.getString(3);
       fragment.itemStock = Float.parseFloat(price);
       String str_iditem = db_cursor.getString(0);
       fragment.itemIntId = Integer.parseInt(str_iditem);

     }
     db_cursor.close();
     // Both rows lose their child views and padding, so the line collapses on screen before the
     // database rows go.
     outer.row.removeAllViews();
     outer.secondRow.removeAllViews();
     outer.secondRow.removeAllViews();
     outer.row.setPadding(0, 0, 0, 0);
     outer.secondRow.setPadding(0, 0, 0, 0);
     // Only the opened row (tableRowId) is deleted, together with its children (parentid),
     // even if several rows share the name.
     Cursor cursor = fragment.db1.rawQuery("SELECT * FROM Table" + fragment.tableNo + " WHERE itemname = ? AND _id = ?", new String[]{outer.tableItemName, String.valueOf(fragment.tableRowId)});
     if (cursor.moveToFirst()) {
       String   rowId = cursor.getString(0);
       String str_idstring = "_id = ? ";
       // Deletes the line by its _id and then every row whose parentid is that id, i.e. the line
       // together with its child rows.
       fragment.db1.delete("Table" +fragment.tableNo,str_idstring,new String[]{rowId});

       String str_parentstring = "parentid = ? ";
       fragment.db1.delete("Table" +fragment.tableNo,str_parentstring,new String[]{rowId});
         // With a null where clause, delete removes every row of this table's payment table.
         fragment.db1.delete("Table" +fragment.tableNo+"payment",null,null);
       String quantityText = outer.quantityView.getText().toString();
       // The stock goes back up by the line's quantity, e.g. itemStock 10 and quantity "2" give
       // stockAmount 12.0.
       fragment.stockAmount = (fragment.itemStock +(Float.parseFloat(quantityText)));
         if (found)
           fragment.updateItemStock(outer.position);

     }
       cursor.close();
         int i;
       // Stock transfer is called once per entry in storeList, each with the quantity shown when the
       // dialog opened.
       for (i = 0; i < fragment.storeList.size(); i++) {

         fragment.setstock_transfer(outer.tableItemName,quantity,fragment.storeList.get(i),"remove");
       }

       // Update ingredient stock for the removed item
       if(fragment.X5.getText().toString().equals("Activated")){
           // Ingredient stock changes only when X5 shows "Activated" and Y5's number is greater
           // than Z5's; non-integer text in either throws NumberFormatException.
           if(Integer.parseInt(fragment.Y5.getText().toString()) > Integer.parseInt(fragment.Z5)){

               Cursor ingredientCursor = fragment.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?", new String[]{outer.itemName});
               if(ingredientCursor.moveToFirst()){
                   do {
                       String ID_ing               = ingredientCursor.getString(0);
                       String ingredient_name      = ingredientCursor.getString(1);
                       String price_cost             = ingredientCursor.getString(4);

                       // TextViews serve only as string holders here, so empty column values can
                       // be replaced with "0" before parsing.
                       TextView currnet_stock1 = new TextView(fragment);
                       currnet_stock1.setText(price_cost);

                       if(currnet_stock1.getText().toString().equals("")){
                           currnet_stock1.setText("0");
                       }
                       String ID_ing1              = ingredientCursor.getString(0);
                       String current_stock        = ingredientCursor.getString(3);
                       String price_cost1          = ingredientCursor.getString(4);
                       // Current stock and unit
                       TextView currnet_stock = new TextView(fragment);
                       currnet_stock.setText(current_stock);

                       // Price and cost
                       TextView price_cost2 = new TextView(fragment);
                       price_cost2.setText(price_cost1);
                       if(currnet_stock.getText().toString().equals("")){
                           currnet_stock.setText("0");
                       }
                       if(price_cost2.getText().toString().equals("")){
                           price_cost2.setText("0");
                       }
                       // The new stock is column 3 times the quantity plus column 4, e.g. 0.5 ×
                       // "2" + 3 = 4.0, stored as "4.00".
                       float result_add = (Float.parseFloat(currnet_stock.getText().toString()) * Float.parseFloat(quantity)  ) + Float.parseFloat(currnet_stock1.getText().toString());
                       float result_add_cost = Float.parseFloat(price_cost2.getText().toString());

                       ContentValues cv = new ContentValues();
                       // Locale.US keeps a dot as the decimal separator in the stored text,
                       // whatever the device locale.
                       cv.put("currnet_stock", String.format(Locale.US, "%.2f", new Object[]{(Float) (result_add)}));

                       String whereClause3 = "ingredient_name = ?";

                       fragment.tableUri =
                               Uri.withAppendedPath(StubProviderApp.CONTENT_URI,
                                       "Ingredient_items_list");
                       // The update goes through the content resolver and matches every
                       // Ingredient_items_list row with this ingredient_name.
                       fragment.getContentResolver().update(fragment.tableUri, cv, whereClause3, new String[]{ingredient_name});
                       // tableUri and changeUri are fragment fields overwritten on each pass; the
                       // notification URI names the table, the operation and the key that was
                       // updated.
                       fragment.changeUri = new Uri.Builder()
                               .scheme("content")
                               .authority("com.nornetor.ivepos.syncapp.provider")
                               .path("Ingredient_items_list")
                               .appendQueryParameter("operation","update")
                               .appendQueryParameter("ingredient_name",ingredient_name)
                               .build();

                       fragment.getContentResolver().notifyChange(fragment.changeUri, null);


                       Cursor stockCursor = fragment.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[]{ingredient_name});

                       if(stockCursor.moveToFirst()){
                           do {
                               String id = stockCursor.getString(0);
                               ContentValues cv1 = new ContentValues();
                               // Each Ingredients row with the same name gets the same value as
                               // current_stock, updated by its _id, with one change notification
                               // per row.
                               cv1.put("current_stock", String.format(Locale.US, "%.2f", new Object[]{(Float) (result_add)}));

                               String whereClause2 = "_id = ?";

                               fragment.tableUri =
                                       Uri.withAppendedPath(StubProviderApp.CONTENT_URI,
                                               "Ingredients");

                               fragment.getContentResolver().update(fragment.tableUri, cv1, whereClause2, new String[]{id});
                               fragment.changeUri = new Uri.Builder()
                                       .scheme("content")
                                       .authority("com.nornetor.ivepos.syncapp.provider")
                                       .path("Ingredients")
                                       .appendQueryParameter("operation","update")
                                       .appendQueryParameter("_id",id)
                                       .build();

                               fragment.getContentResolver().notifyChange(fragment.changeUri, null);

                           } while (stockCursor.moveToNext());
                       }

                       stockCursor.close();

                   } while (ingredientCursor.moveToNext());
               }
               ingredientCursor.close();
           }
       }

       // The dialog is dismissed only after every database change, and the totals and item count
       // are then recomputed from the updated tables.
       fragment.popupDialog.dismiss();
       fragment.totalup();

       fragment.displaytotalitems();
       BeveragesMenuFragment_Retail.donotshowKeyboard(fragment);

   }
 }
