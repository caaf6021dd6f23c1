/*
 * Handles the confirm click of an item-edit popup on a dine-in order. It checks the discount and
 * the new quantity, writes the price, discount and quantity changes to the table's sales table,
 * and moves item and ingredient stock by the quantity change. Stock tables are written through the
 * content resolver under StubProviderApp.CONTENT_URI, and each of those writes is followed by a
 * notifyChange URI that carries operation=update and the row key. Item stock is also copied into
 * Items_Virtual. The listener overwrites shared fragment fields (itemStock, stockItemId,
 * stockAmount, unitPrice, tableUri, changeUri and others), so after a click they hold the values
 * of the branch that last ran. It ends by refreshing the table list and the fragment's totals.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.nornetor.ivepos.syncapp.StubProviderApp;

import it.sephiroth.android.library.widget.HListView;

import java.util.Locale;

/**
 * Keeps the views and quantity strings captured when the popup was built and has no mutable state
 * of its own; everything it changes lives in the fragment reached through parentListener.this$0,
 * in the captured views or in the databases.
 */
class BeveragesMenuFragment_Dine$124$3 implements View.OnClickListener {
	/**
	 * Gives the fragment (this$0) and the val$ values the click reads, such as the item names used
	 * in queries, the shown-quantity and amount views, and the unit price val$k.
	 */
	final BeveragesMenuFragment_Dine$124 parentListener;
	/**
	 * Its selected position picks the cap rule in the first check, while its selected item text
	 * (for example "%") picks the discount formula and is stored as disc_type.
	 */
	final Spinner discountSpinner;
	/**
	 * Empty text or exactly "0" stores disc_thereornot = "no"; any other text, including "0.0",
	 * counts as a discount.
	 */
	final EditText discountVariableEdit;
	/**
	 * It is parsed before the position is tested, so its text must be numeric whenever the
	 * discount field is non-empty and the percentage clause is false, even at position 0.
	 */
	final TextView discountPriceText;
	/**
	 * The ingredient check and the ingredient stock update measure the new quantity against this
	 * value, not against oldQuantity.
	 */
	final String selectedItemsQty;
	/**
	 * Multiplied by val$j to get the line amount before discount and, for a fixed discount, by the
	 * discount value.
	 */
	final EditText amountEdit;
	/**
	 * On removal it is added back to itemStock. Otherwise its difference from the new quantity
	 * moves item stock and is passed to setstock_transfer.
	 */
	final String oldQuantity;
	/**
	 * Quantity and note go to the row whose _id equals this value and to every row whose parentid
	 * equals it, and it filters the child-row total.
	 */
	final String parentId;

	/**
	 * Only stores the references; the strings are parsed with Float.parseFloat at click time, so a
	 * non-numeric one surfaces there as NumberFormatException.
	 */
	BeveragesMenuFragment_Dine$124$3(BeveragesMenuFragment_Dine$124 parentListener, Spinner discountSpinner,
			EditText discountVariableEdit, TextView discountPriceText, String selectedItemsQty, EditText amountEdit,
			String oldQuantity, String parentId) {
		this.parentListener = parentListener;
		this.discountSpinner = discountSpinner;
		this.discountVariableEdit = discountVariableEdit;
		this.discountPriceText = discountPriceText;
		this.selectedItemsQty = selectedItemsQty;
		this.amountEdit = amountEdit;
		this.oldQuantity = oldQuantity;
		this.parentId = parentId;
	}

	/**
	 * Each database and resolver write is issued on its own with no enclosing transaction, so
	 * writes already made stay in place if a later parse or query throws.
	 */
	@Override
	public void onClick(View p1) {
		BeveragesMenuFragment_Dine fragment = parentListener.this$0;
		int position = discountSpinner.getSelectedItemPosition();

		// Spinner position 0 is checked as a percentage and capped at 100. Position 1 is capped at
		// the amount shown in discountPriceText. An empty discount field skips this check; a
		// non-numeric one throws NumberFormatException here, before anything is written.
		if (!discountVariableEdit.getText().toString().equals("") && (((Float.parseFloat(discountVariableEdit.getText().toString()) > 100) && (position == 0)) || (((Float.parseFloat(discountVariableEdit.getText().toString()) > Float
				.parseFloat(discountPriceText.getText().toString())) && (position == 1)))))
		 {

			// Only a toast is shown; nothing has been written yet and the dialog stays open.
			Toast.makeText(fragment, "Enter lesser value", Toast.LENGTH_SHORT).show();

		} else {

		// The quantity typed in the popup. The same field is read again later as gare, before its
		// text is replaced.
		EditText displayquantity1 = (EditText) fragment.popupDialog.findViewById(R.id.displayquantity);

		// Turns false at the first ingredient that cannot cover the added quantity; that ends the
		// scan and makes the click return before any stock update.
		boolean ok = true;
		// quantity check, when the quantity goes up
		if (Float.parseFloat(displayquantity1.getText().toString()) > Float.parseFloat(selectedItemsQty) && parentListener.val$i < Float.parseFloat(displayquantity1.getText().toString())) {

			// Reached when the quantity rises above selectedItemsQty and also exceeds val$i. With
			// 2, 5 and 4 that is 5 > 2 and 4 < 5. A new quantity of 4 passes, because 4 < 4 is
			// false.
			Toast.makeText(fragment, "Out of stock", Toast.LENGTH_SHORT).show();

		} else {

			// The price column of the selected line (fragment.lineId) is written before the ingredient
			// check. So this write survives even when that check returns early below.
			ContentValues values0 = new ContentValues();
			values0.put("price", fragment.priceString);
			String itemselect0 = "_id = '" + fragment.lineId + "' ";
			// The table name is built from tableNumber, so each dine-in table has its own sales
			// table; the payment table below follows the same naming with a "payment" suffix.
			fragment.salesDb.update("Table" + fragment.tableNumber, values0, itemselect0, null);

			// every ingredient must have enough stock for the added quantity
			if ((fragment.d7.getText().toString().equals("Activated"))
					&& (Integer.parseInt(fragment.e7.getText()
							.toString()) > Integer
							.parseInt(fragment.f7))) {

				// Ingredient rows are matched by val$d, while sales lines are matched by val$b.
				// Column 3 is multiplied by the added quantity and compared with column 4.
				Cursor cursor = fragment.db
						.rawQuery(
								"SELECT * FROM Ingredient_items_list WHERE itemname = ?",
								new String[] { String.valueOf(parentListener.val$d) });

				if (cursor.moveToFirst()) {
					do {
						// The TextViews only hold each column's text so that a null or empty value
						// can be replaced by "0" before parsing.
						TextView mx_text = new TextView(fragment);
						mx_text.setText(cursor.getString(3));
						TextView req_ingre_text = new TextView(fragment);
						req_ingre_text.setText(cursor.getString(4));
						if ((mx_text.getText().toString()).equals("")) {
							mx_text.setText("0");

						}
						if ((req_ingre_text.getText().toString())
								.equals("")) {
							req_ingre_text.setText("0");

						}

						// Only an increase can fail: column 3 × the added quantity must be
						// strictly below column 4. With column 3 = 2 and 3 added the need is 6, so
						// a column 4 of 6 fails and 7 passes.
						if (Float.parseFloat(displayquantity1
								.getText().toString()) > Float
								.parseFloat(selectedItemsQty)) {
							float multny_check = ((Float
									.parseFloat(displayquantity1
											.getText().toString())) - Float
									.parseFloat(selectedItemsQty));
							float check_prise = (Float.parseFloat(mx_text
									.getText().toString())) * multny_check;
							if (!(check_prise < Float
									.parseFloat(req_ingre_text
											.getText().toString()))) {
								ok = false;
							}

						} else {
							Float.parseFloat(selectedItemsQty);
							Float.parseFloat(displayquantity1.getText().toString());
							Float.parseFloat(mx_text.getText().toString());
							Float.parseFloat(req_ingre_text.getText().toString());
						}

					} while (ok && cursor.moveToNext());

				}
				cursor.close();
			}
			if (!ok) {
				// Returns before any stock, discount or quantity write; the popup stays open and
				// no message is shown.
				return;
			}

			// deducts or returns ingredient stock for the quantity change
			if ((fragment.d7.getText().toString()
					.equals("Activated"))
					&& (Integer.parseInt(fragment.e7.getText()
							.toString()) > Integer
							.parseInt(fragment.f7))) {

				// A second pass over the same rows that applies the change. It runs only after
				// every row passed the check, and under the same d7, e7 and f7 condition.
				Cursor cursor = fragment.db
						.rawQuery(
								"SELECT * FROM Ingredient_items_list WHERE itemname = ?",
								new String[] { String.valueOf(parentListener.val$d) });

				if (cursor.moveToFirst()) {
					do {
						// Column 1 is the key for both tables updated below: ingredient_name in
						// Ingredient_items_list and in Ingredients.
						String ingredient_name = cursor.getString(1);

						TextView mx_text = new TextView(fragment);
						mx_text.setText(cursor.getString(3));
						TextView req_ingre_text = new TextView(fragment);
						req_ingre_text.setText(cursor.getString(4));
						if ((mx_text.getText().toString())
								.equals("")) {
							mx_text.setText("0");

						}
						if ((req_ingre_text.getText().toString())
								.equals("")) {
							req_ingre_text.setText("0");

						}
						Cursor cursor10;
						// On an increase, new stock = column 4 − column 3 × added quantity; for
						// example 10 − 2 × 3 = 4, stored as "4.00".
						if (Float.parseFloat(displayquantity1
								.getText().toString()) > Float
								.parseFloat(selectedItemsQty)) {
							float multny_check = ((Float
									.parseFloat(displayquantity1
											.getText().toString())) - Float
									.parseFloat(selectedItemsQty));
							float check_prise = (Float.parseFloat(mx_text
									.getText().toString())) * multny_check;

							float curr_stock = (Float
									.parseFloat(req_ingre_text
											.getText().toString()));
							float final_price = curr_stock - check_prise;

							ContentValues values = new ContentValues();
							// Locale.US keeps "." as the decimal separator whatever the device
							// locale, so the stored text stays parseable by Float.parseFloat.
							String dked = String.format(Locale.US, "%.2f", final_price);
							values.put("currnet_stock", dked);

							String wherex = "ingredient_name = ?";
							// tableUri and changeUri are fragment fields, and each write here and
							// later overwrites them.
							fragment.tableUri = Uri
									.withAppendedPath(
											StubProviderApp.CONTENT_URI,
											"Ingredient_items_list");
							fragment.getContentResolver().update(
									fragment.tableUri, values, wherex, new String[] { ingredient_name });
							// The change URI names the table and the updated key, so observers of
							// this authority can tell which row changed.
							fragment.changeUri = new Uri.Builder()
									.scheme("content")
									.authority(
											"com.nornetor.ivepos.syncapp.provider")
									.path("Ingredient_items_list")
									.appendQueryParameter("operation",
											"update")
									.appendQueryParameter(
											"ingredient_name", ingredient_name)
									.build();
							fragment.getContentResolver().notifyChange(
									fragment.changeUri, null);

							// Every Ingredients row with the same name gets the same formatted
							// value under current_stock, addressed by its own _id.
							cursor10 = fragment.db
									.rawQuery(
											"SELECT * FROM Ingredients WHERE ingredient_name = ?",
											new String[] { String.valueOf(ingredient_name) });
							if (cursor10.moveToFirst()) {
								do {
									String iteid = cursor10
											.getString(0);

									ContentValues values2 = new ContentValues();
									values2.put("current_stock", dked);
									String wherex2 = "_id = '"
											+ iteid + "'";
									fragment.tableUri = Uri.withAppendedPath(
											StubProviderApp.CONTENT_URI,
											"Ingredients");
									fragment.getContentResolver()
											.update(fragment.tableUri, values2,
													wherex2, new String[0]);
									fragment.changeUri = new Uri.Builder()
											.scheme("content")
											.authority(
													"com.nornetor.ivepos.syncapp.provider")
											.path("Ingredients")
											.appendQueryParameter(
													"operation", "update")
											.appendQueryParameter(
													"_id",
													iteid).build();
									fragment.getContentResolver()
											.notifyChange(fragment.changeUri,
													null);

								} while (cursor10.moveToNext());

							}

						} else {

							// On a decrease or no change, new stock = column 4 + column 3 ×
							// (selectedItemsQty − new quantity); for example 4 + 2 × (5 − 3) = 8,
							// stored as "8.00". Equal quantities write the value back unchanged.
							float prise = Float
									.parseFloat(req_ingre_text
											.getText().toString());
							float check_prise = Float
									.parseFloat(selectedItemsQty)
									- Float.parseFloat(displayquantity1
											.getText().toString());

							float multny_check = (Float.parseFloat(mx_text
									.getText().toString())) * check_prise;

							float final_price = multny_check + prise;

							ContentValues values = new ContentValues();
							String dked = String.format(Locale.US, "%.2f", final_price);
							values.put("currnet_stock", dked);

							String wherex = "ingredient_name = ?";
							fragment.tableUri = Uri
									.withAppendedPath(
											StubProviderApp.CONTENT_URI,
											"Ingredient_items_list");
							fragment.getContentResolver().update(
									fragment.tableUri, values, wherex, new String[] { ingredient_name });
							fragment.changeUri = new Uri.Builder()
									.scheme("content")
									.authority(
											"com.nornetor.ivepos.syncapp.provider")
									.path("Ingredient_items_list")
									.appendQueryParameter("operation",
											"update")
									.appendQueryParameter(
											"ingredient_name", ingredient_name)
									.build();
							fragment.getContentResolver().notifyChange(
									fragment.changeUri, null);

							cursor10 = fragment.db
									.rawQuery(
											"SELECT * FROM Ingredients WHERE ingredient_name = ?",
											new String[] { String.valueOf(ingredient_name) });
							if (cursor10.moveToFirst()) {
								do {
									String iteid = cursor10
											.getString(0);

									ContentValues values2 = new ContentValues();
									values2.put("current_stock", dked);
									String wherex2 = "_id = '"
											+ iteid + "'";
									fragment.tableUri = Uri.withAppendedPath(
											StubProviderApp.CONTENT_URI,
											"Ingredients");
									fragment.getContentResolver()
											.update(fragment.tableUri, values2,
													wherex2, new String[0]);
									fragment.changeUri = new Uri.Builder()
											.scheme("content")
											.authority(
													"com.nornetor.ivepos.syncapp.provider")
											.path("Ingredients")
											.appendQueryParameter(
													"operation", "update")
											.appendQueryParameter(
													"_id",
													iteid).build();
									fragment.getContentResolver()
											.notifyChange(fragment.changeUri,
													null);

								} while (cursor10.moveToNext());

							}

						}
						// cursor10 is assigned in both branches, so it is open here on every pass.
						cursor10.close();

					} while (cursor.moveToNext());

				}
				cursor.close();
			}

			TextView p = (TextView) fragment.popupDialog
					.findViewById(R.id.price);

			Spinner spinner = (Spinner) fragment.popupDialog
					.findViewById(R.id.disc_spinner);
			EditText disc_variable = (EditText) fragment.popupDialog
					.findViewById(R.id.disc_variable);
			TextView disc_price = (TextView) fragment.popupDialog
					.findViewById(R.id.disc_price);
			EditText add_note = (EditText) fragment.popupDialog
					.findViewById(R.id.add_note);

			// Only the exact text "%" selects the percentage formula below; any other text is
			// handled as a fixed amount.
			String disc_type = discountSpinner.getSelectedItem().toString();

			// Only the flag is set here; disc_type, disc_value and the computed totals stay as
			// they were on the line.
			if (discountVariableEdit.getText().toString().equals("")
					|| discountVariableEdit.getText().toString().equals("0")) {
				ContentValues values = new ContentValues();
				values.put("disc_thereornot", "no");
				String itemselect = "_id = '" + fragment.lineId + "' ";
				fragment.salesDb.update("Table" + fragment.tableNumber, values, itemselect, null);
			} else {

				// The flag, type and value are written first; the computed amounts follow in a
				// second update on the same line.
				ContentValues values = new ContentValues();
				values.put("disc_thereornot", "yes");

				values.put("disc_type", disc_type);
				values.put("disc_value", disc_variable.getText().toString());
				String itemselect = "_id = '" + fragment.lineId + "' ";
				fragment.salesDb.update("Table" + fragment.tableNumber, values, itemselect, null);

				if (disc_type.toString().equals("%")) {
					// A hidden or empty discount field leaves disc_indiv_total and newtotal
					// unchanged, even though the flag is already "yes".
					if (disc_variable.getVisibility() == View.VISIBLE) {
						if (!disc_variable.getText().toString()
								.equals("")) {
							// Percentage: line amount = amountEdit × val$j, and discount = amount
							// / 100 × percent. With 2 × 5.00 = 10 and 15 the discount is 1.50,
							// shown as "-1.50", and newtotal is 8.50.
							float final_price = Float
									.parseFloat(amountEdit.getText()
											.toString())
									* Float.parseFloat(parentListener.val$j.getText()
											.toString());
							float indivi = final_price / 100;
							float final_disc_price = indivi
									* Float.parseFloat(disc_variable.getText()
											.toString());
							String disc_indiv_price = String.format("%.2f",
									final_disc_price);
							disc_price.setText("-" + disc_indiv_price);
							float total = final_price - final_disc_price;
							String disc_via_price1 = String.format("%.2f",
									total);
							ContentValues values1 = new ContentValues();
							values1.put("disc_indiv_total", disc_indiv_price);
							values1.put("newtotal", disc_via_price1);
							values1.put("disc_value", disc_variable
									.getText().toString());
							values1.put("disc_type", "%");

							itemselect = "_id = '" + fragment.lineId + "' ";
							fragment.salesDb.update("Table" + fragment.tableNumber, values1,
									itemselect, null);
						}
					}

				} else {
					// Fixed discount per unit: discount = value × amountEdit. With 1.50 and 2 that
					// is 3.00, so a 10.00 line gives newtotal 7.00.
					float final_price = Float.parseFloat(amountEdit.getText()
							.toString())
							* Float.parseFloat(parentListener.val$j.getText().toString());
					String disc_indiv_price = String.format("%.2f",
							(Float.parseFloat(disc_variable.getText()
									.toString()) * Float
									.parseFloat(amountEdit.getText().toString())));
					disc_price.setText("-" + disc_indiv_price);
					float total = final_price
							- (Float.parseFloat(disc_variable.getText()
									.toString()) * Float
									.parseFloat(amountEdit.getText().toString()));
					String disc_via_price1 = String.format("%.2f", total);
					ContentValues values1 = new ContentValues();
					values1.put("disc_indiv_total", disc_indiv_price);
					values1.put("newtotal", disc_via_price1);
					values1.put("disc_value", disc_variable.getText()
							.toString());
					// Here disc_type comes from the popup's own spinner rather than from
					// discountSpinner.
					values1.put("disc_type", spinner.getSelectedItem().toString());
					itemselect = "_id = '" + fragment.lineId + "' ";
					fragment.salesDb.update("Table" + fragment.tableNumber, values1, itemselect, null);
				}
			}

			EditText displayquantity = (EditText) fragment.popupDialog
					.findViewById(R.id.displayquantity);
			// gare is read before the field is reset to val$c's text; swapping these two lines
			// would lose the typed quantity.
			String gare = displayquantity.getText().toString();
			String shownQuantity = parentListener.val$c.getText().toString();
			displayquantity.setText(shownQuantity);

			// Zero or less in either the shown or the typed quantity removes the line. The code
			// clears val$a and val$f, deletes the line and the whole payment table, and adds
			// oldQuantity back, so a stock of 7 with oldQuantity 3 becomes 10.
			if ((Float.parseFloat(shownQuantity) <= 0.0 || (Float.parseFloat(gare) <= 0.0))) {
				((EditText) fragment.popupDialog.findViewById(R.id.displayquantity)).getText().toString();
				parentListener.val$a.removeAllViews();
				parentListener.val$f.removeAllViews();
				String Query = "_id = '" + fragment.lineId + "' ";
				fragment.salesDb.delete("Table" + fragment.tableNumber, Query, null);
				fragment.salesDb.delete("Table" + fragment.tableNumber + "payment", null, null);
				// If no Items row matches val$d, itemStock and stockItemId keep whatever values
				// the fragment already held.
				Cursor cursor = fragment.db.rawQuery("SELECT * FROM Items "
						+ "WHERE itemname = ?", new String[] { String.valueOf(parentListener.val$d) });
				if (cursor.moveToFirst()) {

					String pr = cursor.getString(3);
					fragment.itemStock = Float.parseFloat(pr);

				}
				cursor.close();

				cursor = fragment.db.rawQuery("SELECT * FROM Items "
						+ "WHERE itemname = ?", new String[] { String.valueOf(parentListener.val$d) });
				if (cursor.moveToFirst()) {
					fragment.stockItemId = cursor.getString(0);
				}
				cursor.close();

				float restoredStock = fragment.itemStock + Float.parseFloat(oldQuantity);

				ContentValues values = new ContentValues();
				values.put("stockquan", Float.valueOf(restoredStock));
				String itemselect = "_id = '" + fragment.stockItemId + "' ";
				fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
				fragment.getContentResolver().update(fragment.tableUri, values, itemselect, new String[0]);
				fragment.changeUri = new Uri.Builder()
						.scheme("content")
						.authority("com.nornetor.ivepos.syncapp.provider")
						.path("Items")
						.appendQueryParameter("operation", "update")
						.appendQueryParameter("_id", fragment.stockItemId)
						.build();

				fragment.getContentResolver().notifyChange(fragment.changeUri, null);

				String wherel = "docid = '" + fragment.stockItemId + "' ";
				// Items_Virtual is keyed by docid and gets the same stockquan value; this write
				// goes straight to the database with no notifyChange.
				fragment.db.update("Items_Virtual", values, wherel, null);
				// In this path the dialog closes only after all removal writes have run.
				fragment.popupDialog.dismiss();

			} else {

				Cursor cursor = fragment.db.rawQuery("SELECT * FROM Items "
						+ "WHERE itemname = ?", new String[] { String.valueOf(parentListener.val$d) });
				if (cursor.moveToFirst()) {

					String pr = cursor.getString(3);
					fragment.itemStock = Float.parseFloat(pr);

				}
				cursor.close();

				cursor = fragment.db.rawQuery("SELECT * FROM Items "
						+ "WHERE itemname = ?", new String[] { String.valueOf(parentListener.val$d) });
				if (cursor.moveToFirst()) {
					fragment.stockItemId = cursor.getString(0);
				}
				cursor.close();

				// itemLineId takes the first row named val$b. childLineId needs a row matching
				// both val$b and parentId, and Integer.parseInt throws if that row's _id is not an
				// integer.
				cursor = fragment.salesDb.rawQuery(
						"SELECT * " + "FROM Table" + fragment.tableNumber + " WHERE "
								+ "itemname = ?", new String[] { String.valueOf(parentListener.val$b) });
				if (cursor.moveToFirst()) {
					fragment.itemLineId = cursor.getString(0);

				}

				cursor.close();
				cursor = fragment.salesDb.rawQuery("SELECT * FROM Table" + fragment.tableNumber
						+ " WHERE " + "itemname = ? AND "
						+ "parentid = ?", new String[] { String.valueOf(parentListener.val$b), String.valueOf(parentId) });
				if (cursor.moveToFirst()) {
					String t = cursor.getString(0);

					fragment.childLineId = Integer.parseInt(t);
				}

				cursor.close();

				// The dialog is dismissed before the updates; views obtained earlier, such as
				// add_note, are still read afterwards.
				fragment.popupDialog.dismiss();
				// This branch handles a decrease. stockAmount is the positive difference, and item stock
				// goes up by it. For example, a stock of 10 and a change from 5 to 3 gives 12.
				if (Float.parseFloat(oldQuantity) > Float
						.parseFloat(gare)) {

					fragment.stockAmount = Float.parseFloat(oldQuantity)
							- Float.parseFloat(gare);
					fragment.quantityDifference = Float.parseFloat(oldQuantity)
							- Float.parseFloat(gare);

					parentListener.val$c.setText(gare);
					// w1 is the new quantity × val$k as text, for example 3 × 2.50 gives "7.5"; h
					// parses it back for formatting.
					String w1 = String.valueOf(Float.parseFloat(parentListener.val$c.getText()
							.toString())
							* parentListener.val$k.floatValue());
					Float h = Float.parseFloat(w1);

					// The line amount shown in val$l is the currencySymbol prefix followed by the new quantity
					// × val$k, to two decimals.
					parentListener.val$l.setText(fragment.currencySymbol);
					parentListener.val$l.append(String.format("%.2f", h));

					float s11 = fragment.itemStock + fragment.stockAmount;

					cursor = fragment.db.rawQuery("SELECT * FROM Items "
							+ "WHERE itemname = ?", new String[] { String.valueOf(parentListener.val$d) });
					if (cursor.moveToFirst()) {

						String pr1 = cursor.getString(3);
						// stockOnHand is read from Items column 3 before the stock write below, so
						// it holds the value before this change.
						fragment.stockOnHand = Float.parseFloat(pr1);
					}

					cursor.close();

					ContentValues values = new ContentValues();
					// Parent and child rows both receive the new quantity and note, so children
					// keep the parent's quantity.
					values.put("quantity", gare);
					values.put("add_note", add_note.getText().toString());

					String Query = "_id = '" + parentId + "' ";
					fragment.salesDb.update("Table" + fragment.tableNumber, values, Query, null);

					Query = "parentid = '" + parentId + "' ";
					fragment.salesDb.update("Table" + fragment.tableNumber, values, Query, null);
					fragment.salesDb.delete("Table" + fragment.tableNumber + "payment", null, null);

					ContentValues values1 = new ContentValues();
					// stockquan is stored as a Float, while the ingredient stock columns above are
					// stored as formatted text.
					values1.put("stockquan", Float.valueOf(s11));
					String value2 = "_id = '" + fragment.stockItemId + "' ";
					fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
					fragment.getContentResolver().update(fragment.tableUri, values1, value2, new String[0]);
					fragment.changeUri = new Uri.Builder()
							.scheme("content")
							.authority("com.nornetor.ivepos.syncapp.provider")
							.path("Items")
							.appendQueryParameter("operation", "update")
							.appendQueryParameter("_id", fragment.stockItemId)
							.build();

					fragment.getContentResolver().notifyChange(fragment.changeUri, null);

					// setstock_transfer is called once per entry of storeList with the same difference.
					// The direction is "qty_dec" here.
					for (int mk = 0; mk < fragment.storeList.size(); mk++)
					{
					// String.valueOf(float) passes text such as "2.0" for the difference.
					fragment.setstock_transfer(parentListener.val$b, String.valueOf(fragment.stockAmount), fragment.storeList.get(mk), "qty_dec");
					}

					String wherel = "docid = '" + fragment.stockItemId + "' ";
					fragment.db.update("Items_Virtual", values1, wherel, null);

					// recalculates every line total of the table
					cursor = fragment.salesDb.rawQuery("SELECT * FROM Table" + fragment.tableNumber + " ",
							null);

					if (cursor.moveToFirst()) {
						do {
							// Column 1 × column 3 becomes the row total, so 2 and 4.50 give
							// "9.00"; column 0 addresses the row.
							String cu3 = cursor.getString(0);
							String cu = cursor.getString(1);
							String ptc = cursor.getString(3);

							float mul = Float.parseFloat(ptc)
									* Float.parseFloat(cu);

							values = new ContentValues();

							values.put("total", String.format("%.2f", mul));

							String hh = "_id = '" + cu3 + "' ";
							fragment.salesDb.update("Table" + fragment.tableNumber, values, hh, null);

						} while (cursor.moveToNext());

					}
					cursor.close();

					// Reset so that, when no row matches val$b, the displayed amount is w1 alone.
					fragment.unitPrice = 0.000f;

					cursor = fragment.salesDb.rawQuery("SELECT * FROM Table" + fragment.tableNumber
							+ " " + "WHERE itemname = ?", new String[] { String.valueOf(parentListener.val$b) });

					// unitPrice ends up holding the summed total of the child rows whose parent is val$b
					// under this parentid. The sum keeps its cents, so 12.75 stays 12.75. The
					// query does not depend on the outer row, so each pass sets the same value.
					if (cursor.moveToFirst()) {
						do {
							// total of the lines attached to this item
							Cursor cursordashboar = fragment.salesDb.rawQuery(
									"SELECT Sum(total) " + "FROM Table" + fragment.tableNumber
											+ " WHERE parent = ? AND parentid = ? ",
									new String[] { String.valueOf(parentListener.val$b), String.valueOf(parentId) });

							if (cursordashboar.moveToFirst()) {
								do {
									String j = String.valueOf(cursordashboar.getFloat(0));
									fragment.unitPrice = Float.parseFloat(j);

								} while (cursordashboar.moveToNext());

							}

							cursordashboar.close();

						} while (cursor.moveToNext());

					}

					cursor.close();
					// The displayed amount is the line amount plus the child-row total.
					Float sum = Float.parseFloat(w1) + fragment.unitPrice;
					parentListener.val$l.setText(fragment.currencySymbol);
					parentListener.val$l.append(String.format("%.2f", sum));

					cursor = fragment.salesDb.rawQuery("Select * from Table"
							+ fragment.tableNumber + " WHERE itemname = ? ",
							new String[] { String.valueOf(parentListener.val$b) });

					if (cursor.moveToFirst()) {
						cursor.getString(15);

						String item_subgroup = cursor.getString(14);

						TextView itemgoup = new TextView(fragment);
						itemgoup.setText(item_subgroup);

						itemgoup.getText().toString().equals("no");
					}
					cursor.close();
				} else {
					// On an increase or no change, stockAmount = gare − oldQuantity is taken from
					// itemStock, so a stock of 10 and a change from 3 to 5 gives 8. Equal
					// quantities give 0, yet setstock_transfer still runs with "0.0".
					fragment.stockAmount = Float.parseFloat(gare)
							- Float.parseFloat(oldQuantity);
					fragment.quantityDifference = Float.parseFloat(gare)
							- Float.parseFloat(oldQuantity);

					parentListener.val$c.setText(gare);
					String w1 = String.valueOf(Float.parseFloat(parentListener.val$c.getText()
							.toString())
							* parentListener.val$k.floatValue());
					Float h = Float.parseFloat(w1);

					parentListener.val$l.setText(fragment.currencySymbol);
					parentListener.val$l.append(String.format("%.2f", h));

					float s11 = fragment.itemStock - fragment.stockAmount;

					cursor = fragment.db.rawQuery("SELECT * FROM Items "
							+ "WHERE itemname = ?", new String[] { String.valueOf(parentListener.val$d) });
					if (cursor.moveToFirst()) {

						String pr1 = cursor.getString(3);
						fragment.stockOnHand = Float.parseFloat(pr1);
					}

					cursor.close();

					ContentValues values = new ContentValues();
					values.put("quantity", gare);
					values.put("add_note", add_note.getText().toString());

					String Query = "_id = '" + parentId + "' ";
					fragment.salesDb.update("Table" + fragment.tableNumber, values, Query, null);

					Query = "parentid = '" + parentId + "' ";
					fragment.salesDb.update("Table" + fragment.tableNumber, values, Query, null);
					fragment.salesDb.delete("Table" + fragment.tableNumber + "payment", null, null);

					ContentValues values1 = new ContentValues();
					values1.put("stockquan", Float.valueOf(s11));
					String value2 = "_id = '" + fragment.stockItemId + "' ";

					fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
					fragment.getContentResolver().update(fragment.tableUri, values1, value2, new String[0]);
					fragment.changeUri = new Uri.Builder()
							.scheme("content")
							.authority("com.nornetor.ivepos.syncapp.provider")
							.path("Items")
							.appendQueryParameter("operation", "update")
							.appendQueryParameter("_id", fragment.stockItemId)
							.build();

					fragment.getContentResolver().notifyChange(fragment.changeUri, null);

					String wherel = "docid = '" + fragment.stockItemId + "' ";
					// In this branch Items_Virtual is updated before the transfers, the reverse of
					// the decrease branch.
					fragment.db.update("Items_Virtual", values1, wherel, null);

					for (int mk = 0; mk < fragment.storeList.size(); mk++)
					{
					// Passes the positive difference with direction "qty_inc", once per storeList
					// entry.
					fragment.setstock_transfer(parentListener.val$b, String.valueOf(fragment.stockAmount), fragment.storeList.get(mk), "qty_inc");
					}

					// recalculates every line total of the table
					cursor = fragment.salesDb.rawQuery("SELECT * FROM Table" + fragment.tableNumber + " ",
							null);

					if (cursor.moveToFirst()) {
						do {
							String cu3 = cursor.getString(0);
							String cu = cursor.getString(1);
							String ptc = cursor.getString(3);

							float mul = Float.parseFloat(ptc)
									* Float.parseFloat(cu);

							values = new ContentValues();

							values.put("total", String.format("%.2f", mul));

							String hh = "_id = '" + cu3 + "' ";
							fragment.salesDb.update("Table" + fragment.tableNumber, values, hh, null);

						} while (cursor.moveToNext());

					}
					cursor.close();

					fragment.unitPrice = 0.000f;

					// The same child-row total as in the decrease branch; whichever branch runs
					// overwrites unitPrice.
					cursor = fragment.salesDb.rawQuery("SELECT * FROM Table" + fragment.tableNumber
							+ " " + "WHERE itemname = ?", new String[] { String.valueOf(parentListener.val$b) });

					if (cursor.moveToFirst()) {
						do {
							// total of the lines attached to this item
							Cursor cursordashboar = fragment.salesDb.rawQuery(
									"SELECT Sum(total) " + "FROM Table" + fragment.tableNumber
											+ " WHERE parent = ? AND parentid = ? ",
									new String[] { String.valueOf(parentListener.val$b), String.valueOf(parentId) });

							if (cursordashboar.moveToFirst()) {
								do {
									String j = String.valueOf(cursordashboar.getFloat(0));
									fragment.unitPrice = Float.parseFloat(j);

								} while (cursordashboar.moveToNext());

							}

							cursordashboar.close();

						} while (cursor.moveToNext());

					}

					cursor.close();
					// With w1 = "7.5" and a child total of 2.25, val$l shows currencySymbol
					// followed by "9.75".
					Float sum = Float.parseFloat(w1) + fragment.unitPrice;
					parentListener.val$l.setText(fragment.currencySymbol);
					parentListener.val$l.append(String.format("%.2f", sum));

					cursor = fragment.salesDb.rawQuery("Select * from Table"
							+ fragment.tableNumber + " WHERE itemname = ? ",
							new String[] { String.valueOf(parentListener.val$b) });

					if (cursor.moveToFirst()) {
						cursor.getString(15);

						String item_subgroup = cursor.getString(14);

						TextView itemgoup = new TextView(fragment);
						itemgoup.setText(item_subgroup);

						itemgoup.getText().toString().equals("no");
					}
					cursor.close();
				}
			}

			// A new tables_listview cell is inflated with no parent on every click and passed to
			// clickedw.
			fragment.tableListView = (HListView) fragment.findViewById(R.id.tablegridview);

			LayoutInflater view_tablee = (LayoutInflater) fragment
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			fragment.tableCellView = view_tablee.inflate(R.layout.tables_listview, null);
			// The table list is refreshed through clickedw only when it is not selected and tableClickState is
			// 1. A selected list resets tableClickState to 0 instead.
			if (fragment.tableListView.isSelected()) {
				fragment.tableClickState = 0;
			} else {
				if (fragment.tableClickState == 1) {
					fragment.clickedw(fragment.tableListView, fragment.tableCellView, fragment.selectedTable, 1L);
				}
			}
			// These three run after either quantity path, but not after a validation toast or the
			// early return.
			fragment.totalup();
			fragment.displaytotalitems();
			BeveragesMenuFragment_Dine.donotshowKeyboard(fragment);
		}

		}

	}
}
