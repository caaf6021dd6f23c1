/*
 * Removes an item's line from the current table's cart and adds its quantity back to stock. It
 * reads the item's Items row into storedStock, then deletes the cart row, its add-on rows and the
 * table's payment rows. It sets stockAmount, calls updateItemStock and records a "remove" stock
 * transfer for each storeList entry. When the u6 label reads "Activated" and v6 exceeds w6, each
 * ingredient's stock is raised in Ingredient_items_list and Ingredients through the content
 * provider, with a change notice for each update. Last, it refreshes the list cursor and adapter,
 * closes the popup and recomputes the totals.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.nornetor.ivepos.syncapp.StubProviderApp;

class BeveragesMenuFragment_Qsr$130$2 implements View.OnClickListener 
{

	final BeveragesMenuFragment_Qsr$130 parent;
	/**
	 * The line's quantity when the popup opened; it drives the stock transfers and the ingredient
	 * stock, while stockAmount uses amountField instead.
	 */
	final String val$quantityredit;

	BeveragesMenuFragment_Qsr$130$2(BeveragesMenuFragment_Qsr$130 bq,
			String quantityten) {
		parent = bq;
		val$quantityredit = quantityten;

	}

	public void onClick(View v) {
		Cursor adc = parent.fragment.db
				.rawQuery("SELECT * FROM Items WHERE itemname = ?",
						new String[] { String.valueOf(parent.itemName) });
		if (adc.moveToFirst()) {
			// With no matching item, storedStock keeps its previous value.
			String price = adc.getString(3);
			parent.fragment.storedStock = Float.parseFloat(price);
		}
		adc.close();

		parent.container.removeAllViews();
		// Only the first cart row matching the item name is deleted, together with the rows whose
		// parentid is its _id.
		Cursor cartCursor = parent.fragment.db1.rawQuery("SELECT * FROM Table"
				+ parent.fragment.tableNumber + " WHERE itemname = ?",
				new String[] { String.valueOf(parent.cartItemName) });
		if (cartCursor.moveToFirst()) {

			String id = cartCursor.getString(0);

			String seld1 = "_id = ? ";

			parent.fragment.db1.delete("Table" + parent.fragment.tableNumber, seld1,
					new String[] { String.valueOf(id) });

			String sel = "parentid = ? ";

			parent.fragment.db1.delete("Table" + parent.fragment.tableNumber, sel,
					new String[] { String.valueOf(id) });
			// A null where clause deletes every row of the table's payment table.
			parent.fragment.db1.delete("Table" + parent.fragment.tableNumber + "payment",
					null, null);
			String quantityvalue = parent.amountField.getText().toString();
			// storedStock (Items column 3, the stock) plus the amount field gives stockAmount, e.g. 40 + 2 = 42.
			parent.fragment.stockAmount = parent.fragment.storedStock
					+ Float.parseFloat(quantityvalue);

			// The stock update runs only when a cart row was found and deleted.
			parent.fragment
					.updateItemStock(Integer.valueOf(parent.index));
		}
		cartCursor.close();
		// Every entry of storeList gets a stock transfer marked "remove" for this item and quantity.
		for (int i = 0; i < parent.fragment.storeList.size(); i++) {

			parent.fragment.setstock_transfer(parent.cartItemName,
					val$quantityredit, parent.fragment.storeList.get(i), "remove");

		}
		// Ingredient stock is changed only when the u6 text equals "Activated" and the integer in
		// v6 is greater than w6; non-numeric text in either throws NumberFormatException.
		if (parent.fragment.u6.getText().toString().equals("Activated")) {
			if (Integer.parseInt(parent.fragment.v6.getText().toString()) > Integer
					.parseInt(parent.fragment.w6)) {
				String ingredient_name, current_stock, report_quantity;
				Cursor ingredientItems = parent.fragment.db.rawQuery(
						"SELECT * FROM Ingredient_items_list WHERE itemname = ?",
						new String[] { String.valueOf(parent.itemName) });
				if (ingredientItems.moveToFirst()) {

					do {

						ingredientItems.getString(0);
						ingredient_name = ingredientItems.getString(1);
						current_stock = ingredientItems.getString(4);
						TextView cs = new TextView(parent.fragment);
						cs.setText(current_stock);
						// Empty values are replaced by "0" so the parses below succeed.
						if (cs.getText().toString().equals("")) {
							cs.setText("0");
						}

						ingredientItems.getString(0);
						report_quantity = ingredientItems.getString(3);
						String minimum_stock = ingredientItems.getString(4);
						TextView rq = new TextView(parent.fragment);
						rq.setText(report_quantity);
						TextView ms = new TextView(parent.fragment);
						ms.setText(minimum_stock);
						if (rq.getText().toString().equals("")) {
							rq.setText("0");
						}
						if (ms.getText().toString().equals("")) {
							ms.setText("0");
						}
						// The new stock is report quantity × removed quantity + current stock,
						// e.g. 0.25 × 2 + 10 = 10.50 after formatting.
						float cus = Float.parseFloat(rq.getText()
								.toString())
								* Float.parseFloat(val$quantityredit)
								+ Float.parseFloat(cs.getText()
										.toString());
						Float.parseFloat(ms.getText().toString());

						final ContentValues operationsValues = new ContentValues();
						// Ingredient_items_list is updated under the key currnet_stock and matched
						// by ingredient name.
						operationsValues.put(
								"currnet_stock",
								String.format("%.2f", cus));

						String sWhere4 = "ingredient_name = ?";
						// Each update goes through the StubProviderApp content URI and is followed
						// by notifyChange with the operation and key, so observers of that URI
						// learn of it.
						parent.fragment.tableUri = Uri
								.withAppendedPath(
										StubProviderApp.CONTENT_URI,
										"Ingredient_items_list");
						parent.fragment.getContentResolver()
								.update(parent.fragment.tableUri,
										operationsValues, sWhere4,
										new String[] { ingredient_name });
						// Notify change
						parent.fragment.changeUri = new Uri.Builder()
								.scheme("content")
								.authority(
										"com.nornetor.ivepos.syncapp.provider")
								.path("Ingredient_items_list")
								.appendQueryParameter("operation", "update")
								.appendQueryParameter("ingredient_name",
										ingredient_name)

								.build();
						parent.fragment.getContentResolver().notifyChange(
								parent.fragment.changeUri, null);

						// Every Ingredients row with this name is matched by its _id and gets the
						// same formatted stock value.
						Cursor ingredients = parent.fragment.db.rawQuery(
								"SELECT * FROM Ingredients WHERE ingredient_name = ?",
								new String[] { String.valueOf(ingredient_name) });
						if (ingredients.moveToFirst()) {

							do {
								String id_1 = ingredients.getString(0);
								final ContentValues operationsValues1 = new ContentValues();
								operationsValues1.put(
										"current_stock",
										String.format("%.2f", cus));

								String sWhere5 = "_id = ?";
								parent.fragment.tableUri = Uri
										.withAppendedPath(
												StubProviderApp.CONTENT_URI,
												"Ingredients");
								parent.fragment
										.getContentResolver()
										.update(parent.fragment.tableUri,
												operationsValues1, sWhere5,
												new String[] { id_1 });
								// Notify change
								parent.fragment.changeUri = new Uri.Builder()
										.scheme("content")
										.authority(
												"com.nornetor.ivepos.syncapp.provider")
										.path("Ingredients")
										.appendQueryParameter("operation",
												"update")
										.appendQueryParameter("_id", id_1)

										.build();
								parent.fragment.getContentResolver()
										.notifyChange(parent.fragment.changeUri,
												null);

							} while (ingredients.moveToNext());
						}

						ingredients.close();

					} while (ingredientItems.moveToNext());
				}
				ingredientItems.close();

			}
		}
		// The list cursor is repositioned and requeried before the adapter is notified, so G1
		// redraws from the updated rows.
		parent.listCursor.moveToPosition(parent.position);
		parent.listCursor.requery();
		parent.fragment.G1.notifyDataSetChanged();
		parent.fragment.popupDialog.dismiss();
		// clickedw, totalup and displaytotalitems run only after the popup is dismissed.
		parent.fragment.clickedw();
		parent.fragment.totalup();
		parent.fragment.displaytotalitems();
		BeveragesMenuFragment_Qsr.donotshowKeyboard(parent.fragment);

	}

}
