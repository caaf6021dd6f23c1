/*
 * Removes an item from the current table when tapped. It reads the item's stock from Items, then
 * deletes the first matching cart row, that row's add-on rows and the table's payment rows, and
 * updates the item stock. It issues a "remove" stock transfer per store. When the d7/e7/f7
 * condition holds, it writes each ingredient's stock through the sync content provider. Afterwards
 * it requeries the list cursor, refreshes the tables adapter, closes popupDialog, may reopen the
 * selected table and recomputes totals. stockOnHand and stockAmount are fragment fields set here
 * before updateItemStock runs.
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

class BeveragesMenuFragment_Dine$126$2 implements View.OnClickListener {

	final BeveragesMenuFragment_Dine$126 parent;
	final String displayquntity;

	BeveragesMenuFragment_Dine$126$2 (BeveragesMenuFragment_Dine$126 parent, String displayquntity) {
		this.parent = parent;
		this.displayquntity = displayquntity;
	}

	@Override
	public void onClick(View v) {
		// stockOnHand keeps the item's stock from the Items table; it is added to the amount shown to form stockAmount.
		Cursor c1 = this.parent.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.parent.stockItemName)});
		// Column 3 of Items must parse as a float; with no match, stockOnHand keeps its previous
		// value.
		if (c1.moveToFirst()) {
			String cost = c1.getString(3);
			this.parent.fragment.stockOnHand = Float.parseFloat(cost);
		}
		c1.close();
		// rowContainer is emptied before any database change, whatever the lookups find.
		this.parent.rowContainer.removeAllViews();

		// Only the first row with this item name is deleted; its _id also removes every row whose
		// parentid points to it.
		Cursor c = this.parent.fragment.salesDb.rawQuery("SELECT * FROM " + "Table" + this.parent.fragment.tableNumber + " WHERE itemname = ?", new String[]{String.valueOf(this.parent.itemName)});
		if (c.moveToFirst()) {
			String itemcartid = c.getString(0);
			String whereClause1 = "_id = ? ";
			this.parent.fragment.salesDb.delete("Table" + this.parent.fragment.tableNumber, whereClause1, new String[]{String.valueOf(itemcartid)});

			String whereClause2 = "parentid = ? ";
			this.parent.fragment.salesDb.delete("Table" + this.parent.fragment.tableNumber, whereClause2, new String[]{String.valueOf(itemcartid)});

			// A null where clause deletes every row of the Table<n>payment table.
			this.parent.fragment.salesDb.delete("Table" + this.parent.fragment.tableNumber + "payment", null, null);
			String amt = this.parent.val$textviewamount1.getText().toString();

			// e.g. stockOnHand 10 and a shown amount of "2" give stockAmount 12; the amount text
			// must parse as a float.
			this.parent.fragment.stockAmount = (this.parent.fragment.stockOnHand + Float.parseFloat(amt));

			// stockAmount is assigned just before this call.
			this.parent.fragment.updateItemStock(Integer.valueOf(this.parent.rowPosition));
		}

		c.close();

		// Issues one "remove" stock transfer per entry in storeList, each using the full displayed
		// quantity.
		for (int ik = 0; ik < this.parent.fragment.storeList.size(); ik++) {
			// The loop runs whether or not a cart row was found above.
			this.parent.fragment.setstock_transfer(this.parent.itemName, this.displayquntity, this.parent.fragment.storeList.get(ik), "remove");
		}

		// give the ingredients of the removed quantity back to stock
		if ((this.parent.fragment.d7.getText().toString().equals("Activated")) && (Integer.parseInt(this.parent.fragment.e7.getText().toString()) > Integer.parseInt(this.parent.fragment.f7))) {
			// The block runs only when d7 reads "Activated" and e7's integer exceeds f7; both
			// texts must parse as int, or the handler stops with NumberFormatException.
			String ingredient_qnty = "0";

			float ingredient_current_stock = 0.0F;
			float new_current_stock = 0.0F;

			// Each Ingredient_items_list row for the item gives an ingredient name (column 1), a
			// per-item quantity (column 3) and the column 4 value read into priceshow.
			Cursor ingredientprice = this.parent.fragment.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?", new String[]{String.valueOf(this.parent.stockItemName)});
			if (ingredientprice.moveToFirst()) {
				do {
					String priceshow = "";
					String itid1 = ingredientprice.getString(0);
					String ingredient_name = ingredientprice.getString(1);
					priceshow = ingredientprice.getString(4);
					TextView priceshow_txt = new TextView(this.parent.fragment);
					priceshow_txt.setText(priceshow);
					if (priceshow_txt.getText().toString().equals("")) {
						priceshow_txt.setText("0");
					}
					itid1 = ingredientprice.getString(0);
					ingredient_qnty = ingredientprice.getString(3);
					priceshow = ingredientprice.getString(4);

					TextView ingredient_qnty_txt = new TextView(this.parent.fragment);
					ingredient_qnty_txt.setText(ingredient_qnty);
					priceshow_txt = new TextView(this.parent.fragment);
					priceshow_txt.setText(priceshow);
					// Empty column text is replaced with "0" so parseFloat does not fail.
					if (ingredient_qnty_txt.getText().toString().equals("")) {
						ingredient_qnty_txt.setText("0");
					}
					if (priceshow_txt.getText().toString().equals("")) {
						priceshow_txt.setText("0");
					}

					// e.g. a per-item quantity of 0.5, a removed quantity of 3 and a priceshow of
					// 20 give 0.5 * 3 + 20 = 21.5, stored as "21.50".
					ingredient_current_stock = Float.parseFloat(ingredient_qnty_txt.getText().toString()) * Float.parseFloat(this.displayquntity) + Float.parseFloat(priceshow_txt.getText().toString());

					Float.parseFloat(priceshow_txt.getText().toString());

					new_current_stock = ingredient_current_stock;

					ContentValues value1 = new ContentValues();
					// Locale.US keeps a dot as the decimal separator whatever the device locale.
					value1.put("currnet_stock", String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(new_current_stock)}));
					String where1 = "ingredient_name = ?";

					// The update goes through the content resolver, matching by ingredient_name,
					// and a change URI with operation=update and the name is then announced.
					this.parent.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
					this.parent.fragment.getContentResolver().update(this.parent.fragment.tableUri, value1, where1, new String[]{ingredient_name});

					this.parent.fragment.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", ingredient_name).build();

					this.parent.fragment.getContentResolver().notifyChange(this.parent.fragment.changeUri, null);

					// Every Ingredients row with that name gets the same value in current_stock,
					// each matched by its _id and followed by its own change notice.
					Cursor ingredientprice22 = this.parent.fragment.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[]{String.valueOf(ingredient_name)});
					if (ingredientprice22.moveToFirst()) {
						do {
							itid1 = ingredientprice22.getString(0);

							value1 = new ContentValues();
							value1.put("current_stock", String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(new_current_stock)}));
							// The _id is placed inline in the where clause, so an empty
							// selection-argument array is passed.
							where1 = "_id = '" + itid1 + "'";
							this.parent.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
							this.parent.fragment.getContentResolver().update(this.parent.fragment.tableUri, value1, where1, new String[0]);

							this.parent.fragment.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", itid1).build();

							this.parent.fragment.getContentResolver().notifyChange(this.parent.fragment.changeUri, null);
						}
						while (ingredientprice22.moveToNext());
					}

					ingredientprice22.close();
				}
				while (ingredientprice.moveToNext());
			}

			ingredientprice.close();
		}

		// The list cursor is moved back to cursorPosition and requeried so the adapter shows the
		// deletion.
		this.parent.listCursor.moveToPosition(this.parent.cursorPosition);
		this.parent.listCursor.requery();
		this.parent.fragment.tablesAdapter.notifyDataSetChanged();
		this.parent.fragment.popupDialog.dismiss();
		// tableListView and tableCellView are refreshed first, because clickedw receives them with
		// selectedTable and id 1.
		this.parent.fragment.tableListView = ((HListView)this.parent.fragment.findViewById(R.id.tablegridview));

		LayoutInflater inflater = (LayoutInflater)this.parent.fragment.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.parent.fragment.tableCellView = inflater.inflate(R.layout.tables_listview, null);

		// tableClickState is reset when the table grid is selected; otherwise tableClickState == 1 reopens the current table
		// view.
		if (this.parent.fragment.tableListView.isSelected()) {
			this.parent.fragment.tableClickState = 0;
		}
		else if (this.parent.fragment.tableClickState == 1) {
			this.parent.fragment.clickedw(this.parent.fragment.tableListView, this.parent.fragment.tableCellView, this.parent.fragment.selectedTable, 1L);
		}
		// Totals and the item count are recomputed last, after all deletions and stock writes.
		this.parent.fragment.totalup();
		this.parent.fragment.displaytotalitems();
		BeveragesMenuFragment_Dine.donotshowKeyboard(this.parent.fragment);
	}
}
