/*
 * Removes one bill line when the dialog's remove button is pressed. It first reads the item's
 * Items row by itemIndex. It then empties the line's table rows, deletes the line, its add-ons and
 * every payment row for the table, and passes a stock amount to updateItemStock. Next it records a
 * stock transfer for each entry in storeList. When the u6/v6/w6 check passes, each ingredient of
 * the item gets its usage times the quantity added back to its stock. Last, it closes the dialog
 * and calls totalup and displaytotalitems, which run only after all the deletes.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.nornetor.ivepos.syncapp.StubProviderApp;

import java.util.Locale;

class BeveragesMenuFragment_Qsr$114$2 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$114 parent;
    final String quantity;

    BeveragesMenuFragment_Qsr$114$2(BeveragesMenuFragment_Qsr$114 parent, String quantity) {
        this.parent = parent;
        this.quantity = quantity;
    }

    @Override
    public void onClick(View view) {
        Cursor cursor = parent.fragment.db.rawQuery("SELECT * FROM Items WHERE _id = ?",
                new String[] {String.valueOf(parent.itemIndex)});
        // The Items row that the stock is written to below (itemIndex, so the item of a variant
        // line); an item no longer in Items has no row to write.
        if (cursor.moveToFirst()) {
            String itemPrice = cursor.getString(3);
            // Column 3 of Items becomes storedStock and column 0 itemIntId. With no matching row,
            // both keep their earlier values, and the stock sum further down still uses
            // storedStock.
            parent.fragment.storedStock = Float.parseFloat(itemPrice);
            String itemId = cursor.getString(0);
            parent.fragment.itemIntId = Integer.parseInt(itemId);
        }
        cursor.close();
        // The row views stay in billTable but lose all children and padding; only dividerRow is
        // removed from the table itself.
        parent.itemRow.removeAllViews();
        parent.detailRow.removeAllViews();
        parent.extraRow.removeAllViews();
        parent.extraRow.removeAllViews();
        parent.fragment.billTable.removeView(parent.dividerRow);
        parent.itemRow.setPadding(0, 0, 0, 0);
        parent.extraRow.setPadding(0, 0, 0, 0);
        Cursor lineCursor = parent.fragment.db1.rawQuery("SELECT * FROM Table" + parent.fragment.tableNumber
                + " WHERE itemname = ? AND _id = ?", new String[] {String.valueOf(parent.itemName), parent.rowId});
        // Only the opened line is deleted, even when the bill holds several lines of the same item.
        if (lineCursor.moveToFirst()) {
            // Add-ons point at their line through parentid holding the line's _id, so both deletes
            // use the same id from column 0.
            String lineId = lineCursor.getString(0);
            String lineWhere = "_id = '" + lineId + "' ";
            parent.fragment.db1.delete("Table" + parent.fragment.tableNumber, lineWhere, new String[0]);
            String addonWhere = "parentid = '" + lineId + "' ";
            parent.fragment.db1.delete("Table" + parent.fragment.tableNumber, addonWhere, new String[0]);
            // A null where clause deletes every row of the table's payment table, not only rows
            // for this line.
            parent.fragment.db1.delete("Table" + parent.fragment.tableNumber + "payment", null, null);
            String amount = parent.amountView.getText().toString();
            // Adds the dialog's amount text to storedStock. Example: storedStock 20 and amount
            // "9.00" give stockAmount 29.0. Non-numeric amount text throws here.
            parent.fragment.stockAmount = parent.fragment.storedStock + Float.parseFloat(amount);
            parent.fragment.updateItemStock(Integer.valueOf(parent.itemIndex));
        }
        lineCursor.close();
        // Each entry of storeList receives a stock transfer for the quantity that was on the line before
        // the dialog opened, not the one typed in it.
        for (int i = 0; i < parent.fragment.storeList.size(); i++) {
            parent.fragment.setstock_transfer(parent.itemName, quantity, parent.fragment.storeList.get(i), "remove");
        }
        // give the used ingredients back to stock when inventory tracking is active
        if (parent.fragment.u6.getText().toString().equals("Activated")
                && Integer.parseInt(parent.fragment.v6.getText().toString()) > Integer.parseInt(parent.fragment.w6)) {
            Cursor ingredientCursor = parent.fragment.db.rawQuery(
                    "SELECT * FROM Ingredient_items_list WHERE itemname = ?",
                    new String[] {String.valueOf(parent.itemName)});
            if (ingredientCursor.moveToFirst()) {
                do {
                    ingredientCursor.getString(0);
                    String ingredientName = ingredientCursor.getString(1);
                    // Column 1 is the ingredient name, column 3 its usage per item and column 4
                    // its current stock. The TextViews turn a null or empty column into "0" before
                    // parsing.
                    String stockText = ingredientCursor.getString(4);
                    TextView stockView = new TextView(parent.fragment);
                    stockView.setText(stockText);
                    if (stockView.getText().toString().equals("")) {
                        stockView.setText("0");
                    }
                    ingredientCursor.getString(0);
                    String usageText = ingredientCursor.getString(3);
                    String stockText1 = ingredientCursor.getString(4);
                    TextView usageView = new TextView(parent.fragment);
                    usageView.setText(usageText);
                    TextView stockView1 = new TextView(parent.fragment);
                    stockView1.setText(stockText1);
                    if (usageView.getText().toString().equals("")) {
                        usageView.setText("0");
                    }
                    if (stockView1.getText().toString().equals("")) {
                        stockView1.setText("0");
                    }
                    // Example: usage 0.25, quantity "2" and stock 10 give newStock 10.5, stored as
                    // "10.50".
                    float newStock = Float.parseFloat(usageView.getText().toString()) * Float.parseFloat(quantity)
                            + Float.parseFloat(stockView.getText().toString());
                    Float.parseFloat(stockView1.getText().toString());
                    ContentValues values = new ContentValues();
                    values.put("currnet_stock", String.format(Locale.US, "%.2f", Float.valueOf(newStock)));
                    String ingredientWhere = "ingredient_name = ?";
                    // The update changes every Ingredient_items_list row with this ingredient
                    // name. The notify URI then carries the operation and the name as query
                    // parameters for observers of that URI.
                    parent.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                    parent.fragment.getContentResolver().update(parent.fragment.tableUri, values, ingredientWhere,
                            new String[] {ingredientName});
                    parent.fragment.changeUri = new Uri.Builder().scheme("content")
                            .authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list")
                            .appendQueryParameter("operation", "update")
                            .appendQueryParameter("ingredient_name", ingredientName).build();
                    parent.fragment.getContentResolver().notifyChange(parent.fragment.changeUri, null);
                    Cursor stockCursor = parent.fragment.db.rawQuery(
                            "SELECT * FROM Ingredients WHERE ingredient_name = ?",
                            new String[] {String.valueOf(ingredientName)});
                    // Every Ingredients row with this name gets the same two-decimal value,
                    // updated by its _id and announced with its own change notification.
                    if (stockCursor.moveToFirst()) {
                        do {
                            String stockId = stockCursor.getString(0);
                            ContentValues stockValues = new ContentValues();
                            stockValues.put("current_stock", String.format(Locale.US, "%.2f", Float.valueOf(newStock)));
                            String stockWhere = "_id = '" + stockId + "'";
                            parent.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                            parent.fragment.getContentResolver().update(parent.fragment.tableUri, stockValues, stockWhere,
                                    new String[0]);
                            parent.fragment.changeUri = new Uri.Builder().scheme("content")
                                    .authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients")
                                    .appendQueryParameter("operation", "update").appendQueryParameter("_id", stockId)
                                    .build();
                            parent.fragment.getContentResolver().notifyChange(parent.fragment.changeUri, null);
                        } while (stockCursor.moveToNext());
                    }
                    stockCursor.close();
                } while (ingredientCursor.moveToNext());
            }
            ingredientCursor.close();
        }
        // Dismissing comes before the totals refresh, and the keyboard is hidden last.
        parent.fragment.popupDialog.dismiss();
        parent.fragment.totalup();
        parent.fragment.displaytotalitems();
        BeveragesMenuFragment_Qsr.donotshowKeyboard(parent.fragment);
    }
}
