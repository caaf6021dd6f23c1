/*
 * Remove handler for a bill line in the dialog of BeveragesMenuFragment_Retail$109. It reads the
 * item's stock and id from Items, empties the line's layouts and removes its row view from
 * billTable. It then deletes the line's row, its add-on rows and all of the table's payment rows
 * from the bill database. After that it calls setstock_transfer once for each storeList entry.
 * When the X5/Y5/Z5 check passes, it adds the removed quantity's ingredient usage back into
 * Ingredient_items_list and Ingredients through the content provider. Finally it dismisses the
 * dialog and refreshes the totals.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.nornetor.ivepos.syncapp.StubProviderApp;
import java.util.Locale;

class BeveragesMenuFragment_Retail$109$2 implements View.OnClickListener {
	final BeveragesMenuFragment_Retail$109 this$1;
	/**
	 * val$strQuty is the quantity being removed; it is passed to setstock_transfer and scales the
	 * ingredient usage.
	 */
	final String val$strQuty;

	BeveragesMenuFragment_Retail$109$2(BeveragesMenuFragment_Retail$109 outer, String strQuty) {
		this.this$1 = outer;
		this.val$strQuty = strQuty;
	}

	public void onClick(View view) {
		// found records whether the item exists in Items, and later decides whether
		// updateItemStock is called.
		Cursor itemCursor = this.this$1.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?",
				new String[]{String.valueOf(this.this$1.itemName)});
		boolean found = itemCursor.moveToFirst();
		if(found) {
			String value = itemCursor.getString(3);
			// itemStock and itemIntId come from the Items row's stock column 3 and id column 0; Integer.parseInt
			// throws if that id is not an integer string.
			this.this$1.fragment.itemStock = Float.parseFloat(value);
			value = itemCursor.getString(0);
			this.this$1.fragment.itemIntId = Integer.parseInt(value);
		}

		itemCursor.close();
		this.this$1.itemLayout.removeAllViews();
		this.this$1.lineLayout.removeAllViews();
		this.this$1.rowLayout.removeAllViews();
		this.this$1.rowLayout.removeAllViews();
		this.this$1.fragment.billTable.removeView(this.this$1.rowView);
		this.this$1.itemLayout.setPadding(0, 0, 0, 0);
		this.this$1.rowLayout.setPadding(0, 0, 0, 0);
		// The row is matched by rowItemName and the fragment's lineId.
		Cursor rowCursor = this.this$1.fragment.db1.rawQuery("SELECT * FROM Table" + this.this$1.fragment.tableNo + " " +
				"WHERE itemname = ? AND _id = ?", new String[]{String.valueOf(this.this$1.rowItemName), String.valueOf(this.this$1.fragment.lineId)});
		// Only the opened row (lineId) is deleted, even if the bill holds several of this item.
		if(rowCursor.moveToFirst()) {
			String rowId = rowCursor.getString(0);
			String q = "_id = ? ";
			// Deleting by _id removes the line itself, and deleting by parentid removes the add-on
			// rows hung under it.
			this.this$1.fragment.db1.delete("Table" + this.this$1.fragment.tableNo, q, new String[]{rowId});
			String status = "parentid = ? ";
			this.this$1.fragment.db1.delete("Table" + this.this$1.fragment.tableNo, status, new String[]{rowId});
			// The bill's payment table is cleared with no filter, so all of its rows go.
			this.this$1.fragment.db1.delete("Table" + this.this$1.fragment.tableNo + "payment", null, null);
			String p = this.this$1.priceView.getText().toString();
			// stockAmount is itemStock plus the number shown in priceView, e.g. 8 + 2 = 10. It is
			// set before updateItemStock is called with rowIndex.
			this.this$1.fragment.stockAmount = this.this$1.fragment.itemStock + Float.parseFloat(p);
			if (found)
				this.this$1.fragment.updateItemStock(Integer.valueOf(this$1.rowIndex));
		}

		rowCursor.close();

		//code begin for updating quantity of ingredients on remove of product

		for(int pos = 0; pos < this.this$1.fragment.storeList.size(); ++pos) {
			String removeqty = this.val$strQuty;
			BeveragesMenuFragment_Retail fragment = this.this$1.fragment;
			String stockEntry = fragment.storeList.get(pos);
			this.this$1.fragment.setstock_transfer(this.this$1.rowItemName, removeqty, stockEntry, "remove");
		}

		// Ingredient stock is restored only when X5 reads "Activated" and the integer in Y5
		// exceeds Z5. Once X5 matches, non-integer text in Y5 or Z5 throws NumberFormatException.
		if(this.this$1.fragment.X5.getText().toString().equals("Activated") && Integer.parseInt(this.this$1.fragment.Y5
				.getText().toString()) > Integer.parseInt(this.this$1.fragment.Z5)) {
			Cursor ingredientCursor = this.this$1.fragment.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE " +
					"itemname = ?", new String[]{String.valueOf(this.this$1.itemName)});
			if(ingredientCursor.moveToFirst()) {
				do {
					ingredientCursor.getString(0);
					String itemname = ingredientCursor.getString(1);
					String itemcurrentsatck = ingredientCursor.getString(4);
					// Short-lived TextViews turn empty column values into "0" before they are
					// parsed.
					TextView currentStockView = new TextView(this.this$1.fragment);
					currentStockView.setText(itemcurrentsatck);
					if(currentStockView.getText().toString().equals("")) {
						currentStockView.setText("0");
					}

					ingredientCursor.getString(0);
					String menuusage = ingredientCursor.getString(3);
					String menuwastage = ingredientCursor.getString(4);
					TextView usageView = new TextView(this.this$1.fragment);
					usageView.setText(menuusage);
					TextView texHelpusage = new TextView(this.this$1.fragment);
					texHelpusage.setText(menuwastage);
					if(usageView.getText().toString().equals("")) {
						usageView.setText("0");
					}

					if(texHelpusage.getText().toString().equals("")) {
						texHelpusage.setText("0");
					}

					// usage per item times removed quantity goes back to stock
					Float currenttockupdate = Float.parseFloat(usageView.getText().toString()) * Float
							.parseFloat(this.val$strQuty) + Float.parseFloat(currentStockView.getText()
							.toString());
					Float.parseFloat(texHelpusage.getText().toString());
					ContentValues data2 = new ContentValues();
					// Example: usage 0.5 per item, 2 removed and current stock 3 give 4.00,
					// written to two decimals in US locale.
					data2.put("currnet_stock", String.format(Locale.US, "%.2f", currenttockupdate));
					String strFilter2 = "ingredient_name = ?";
					this.this$1.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
					this.this$1.fragment.getContentResolver().update(this.this$1.fragment.tableUri, data2, strFilter2, new String[]{itemname});
					// Each provider update is followed by notifyChange on a URI that carries
					// operation=update and the key used, here the ingredient name.
					Uri.Builder updteUrl2 = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path
							("Ingredient_items_list").appendQueryParameter("operation", "update")
							.appendQueryParameter("ingredient_name", itemname);
					this.this$1.fragment.changeUri = updteUrl2.build();
					this.this$1.fragment.getContentResolver().notifyChange(this.this$1.fragment.changeUri, null);
					Cursor stockCursor = this.this$1.fragment.db.rawQuery("SELECT * FROM Ingredients WHERE " +
							"ingredient_name = ?", new String[]{String.valueOf(itemname)});
					if(stockCursor.moveToFirst()) {
						do {
							String ingredientId = stockCursor.getString(0);
							ContentValues stockValues = new ContentValues();
							// The same recomputed stock is written to every Ingredients row with
							// this ingredient_name, keyed by each row's _id.
							stockValues.put("current_stock", String.format(Locale.US, "%.2f", currenttockupdate));
							String idFilter = "_id = ?";
							this.this$1.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
							this.this$1.fragment.getContentResolver().update(this.this$1.fragment.tableUri, stockValues, idFilter, new
									String[]{ingredientId});
							Uri.Builder stockUrl = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path
									("Ingredients").appendQueryParameter("operation", "update").
									appendQueryParameter("_id", ingredientId);
							this.this$1.fragment.changeUri = stockUrl.build();
							this.this$1.fragment.getContentResolver().notifyChange(this.this$1.fragment.changeUri, null);
						} while(stockCursor.moveToNext());
					}

					stockCursor.close();
				} while(ingredientCursor.moveToNext());
			}

			ingredientCursor.close();
		}

		// The dialog closes and the totals are recalculated only after all deletes and stock
		// updates have run.
		this.this$1.fragment.popupDialog.dismiss();
		this.this$1.fragment.totalup();
		this.this$1.fragment.displaytotalitems();
		BeveragesMenuFragment_Retail.donotshowKeyboard(this.this$1.fragment);
	}
}
