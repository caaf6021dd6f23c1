/*
 * Confirms removal of an item line from the current table's order. It reloads the item's stock,
 * then deletes the first matching row of Table<tableNo> together with its child rows, and clears
 * that table's payment table. When a row was deleted it also recomputes and stores the stock. It
 * records a "remove" stock transfer for each store and, when the ingredient feature condition
 * holds, adds the ingredient stock back. Finally it dismisses popupDialog and refreshes the table
 * list and totals. All state is read and written on the enclosing screen reached through
 * this$1.this$0.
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

class BeveragesMenuFragment_Retail$94$2
	implements View.OnClickListener
{

	final BeveragesMenuFragment_Retail$94 this$1;
	/**
	 * This quantity string is sent in every "remove" stock transfer and is the multiplier for
	 * restored ingredient stock.
	 */
	final String quantity;

	BeveragesMenuFragment_Retail$94$2(BeveragesMenuFragment_Retail$94 outer, String quantity)
	{
		this$1 = outer;
		this.quantity = quantity;
	}

	@Override
	public void onClick(View view)
	{
		BeveragesMenuFragment_Retail retail = this$1.this$0;
		// Column 3 of the Items row is read as the item's stock; if there is no match, itemStock keeps
		// its old value.
		Cursor cursor = retail.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] {
			this$1.val$c
		});
		if(cursor.moveToFirst())
		{
			String priceText = cursor.getString(3);
			// Float.parseFloat throws NumberFormatException if column 3 is not numeric text.
			retail.itemStock = Float.parseFloat(priceText);
		}
		cursor.close();
		// All child views of val$e are removed before the database changes are made.
		this$1.val$e.removeAllViews();
		// Each table has its own order table named "Table" followed by tableNo, with a second
		// "...payment" table beside it.
		String s = (new StringBuilder("SELECT * FROM Table")).append(retail.tableNo).append(" WHERE itemname = ?").toString();
		Cursor cursor1 = retail.db1.rawQuery(s, new String[] {
			this$1.val$c
		});
		String rowId;
		if(cursor1.moveToFirst())
		{
			// Only the first row matching the item is removed; column 0 is taken as its _id.
			rowId = cursor1.getString(0);
			String idSelection = "_id = ? ";
			retail.db1.delete((new StringBuilder("Table")).append(retail.tableNo).toString(), idSelection, new String[] {
				rowId
			});
			// Rows whose parentid equals the deleted row's id are removed too, so the line's
			// add-ons go with it.
			String parentSelection = "parentid = ? ";
			retail.db1.delete((new StringBuilder("Table")).append(retail.tableNo).toString(), parentSelection, new String[] {
				rowId
			});
			// A null where clause deletes every row of the table's payment table, not just rows
			// for this item.
			retail.db1.delete((new StringBuilder("Table")).append(retail.tableNo).append("payment").toString(), null, null);
			String quantityText = this$1.val$d.getText().toString();
			// stockAmount is the item's stock plus the quantity typed in the dialog, and it is set only
			// when a row was deleted.
			retail.stockAmount = retail.itemStock + Float.parseFloat(quantityText);
			retail.updateItemStock(Integer.valueOf(this$1.val$f));
		}
		cursor1.close();
		// The transfer loop runs whether or not a matching row was found and deleted.
		for(int i = 0; i < retail.storeList.size(); i++)
			retail.setstock_transfer(this$1.val$c, quantity, retail.storeList.get(i), "remove");

		// Put the removed item's ingredients back into stock
		if(retail.X5.getText().toString().equals("Activated") && Integer.parseInt(retail.Y5.getText().toString()) > Integer.parseInt(retail.Z5))
		{
			Cursor cursor2 = retail.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?", new String[] {
				this$1.val$c
			});
			if(cursor2.moveToFirst())
				do
				{
					cursor2.getString(0);
					String ingredientName = cursor2.getString(1);
					String stockText = cursor2.getString(4);
					TextView textview = new TextView(retail);
					textview.setText(stockText);
					if(textview.getText().toString().equals(""))
						textview.setText("0");
					cursor2.getString(0);
					String usageText = cursor2.getString(3);
					String stockText2 = cursor2.getString(4);
					TextView textview1 = new TextView(retail);
					textview1.setText(usageText);
					TextView textview2 = new TextView(retail);
					textview2.setText(stockText2);
					if(textview1.getText().toString().equals(""))
						textview1.setText("0");
					if(textview2.getText().toString().equals(""))
						textview2.setText("0");
					// The restored stock is usage × quantity + current stock, with empty texts
					// already replaced by "0". For example, usage 0.25, quantity 2 and stock 10
					// give 10.50.
					float newStock = Float.parseFloat(textview1.getText().toString()) * Float.parseFloat(quantity) + Float.parseFloat(textview.getText().toString());
					Float.parseFloat(textview2.getText().toString());
					ContentValues contentvalues = new ContentValues();
					// Locale.US keeps "." as the decimal separator whatever the device locale is.
					// The column name currnet_stock is used as it stands.
					contentvalues.put("currnet_stock", String.format(Locale.US, "%.2f", Float.valueOf(newStock)));
					String ingredientSelection = "ingredient_name = ?";
					retail.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
					// The update matches on ingredient_name, so every Ingredient_items_list row
					// with that name gets the same value.
					retail.getContentResolver().update(retail.tableUri, contentvalues, ingredientSelection, new String[] {
						ingredientName
					});
					retail.changeUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", ingredientName).build();
					retail.getContentResolver().notifyChange(retail.changeUri, null);
					Cursor cursor3 = retail.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[] {
						ingredientName
					});
					if(cursor3.moveToFirst())
						do
						{
							// The same new stock value is written into Ingredients.current_stock,
							// row by row by _id, for every row with that ingredient name.
							String ingredientId = cursor3.getString(0);
							ContentValues contentvalues1 = new ContentValues();
							contentvalues1.put("current_stock", String.format(Locale.US, "%.2f", Float.valueOf(newStock)));
							String idSelection = "_id = ?";
							retail.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
							retail.getContentResolver().update(retail.tableUri, contentvalues1, idSelection, new String[] {
								ingredientId
							});
							retail.changeUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", ingredientId).build();
							retail.getContentResolver().notifyChange(retail.changeUri, null);
						} while(cursor3.moveToNext());
					cursor3.close();
				} while(cursor2.moveToNext());
			cursor2.close();
		}
		retail.popupDialog.dismiss();
		retail.tableListView = (HListView)retail.findViewById(R.id.tablegridview);
		LayoutInflater layoutinflater = (LayoutInflater)retail.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A freshly inflated cell view is what clickedw receives when the table list is redrawn.
		retail.tableCellView = layoutinflater.inflate(R.layout.tables_listview, null);
		// The table list is redrawn only when it is not selected and tableClickState is 1; when it is selected,
		// tableClickState is reset to 0 instead.
		if(retail.tableListView.isSelected())
			retail.tableClickState = 0;
		else
		if(retail.tableClickState == 1)
			retail.clickedw(retail.tableListView, retail.tableCellView, retail.tablePosition, 1L);
		// Totals and the item count are recomputed only after the deletions and stock updates are
		// done.
		retail.totalup();
		retail.displaytotalitems();
		BeveragesMenuFragment_Retail.donotshowKeyboard(retail);
	}
}
