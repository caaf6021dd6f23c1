/*
 * Saves the order line edit dialog in one pass. It checks the discount against a cap, then writes
 * the price, discount columns, quantity and note to the "Table"+tableNo line. It then moves stock
 * in Items, Items_Virtual, Ingredient_items_list and Ingredients by the change in quantity. The
 * shared fields of parent.fragment, such as itemStock, stockOnHand, stockItemId and stockAmount,
 * are overwritten here as working values between queries. The Stockcontrol flag picks one of two
 * branches: the Off branch saves without checks and records a stock transfer for each store, while
 * the checked branch first requires enough item and ingredient stock. In both branches a shown or
 * edited quantity at or below zero deletes the line and its child lines and returns the old
 * quantity to stock; afterwards the table list may be rebuilt through clickedw and the keyboard is
 * hidden.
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
 * Click handler for the save button of the order line edit dialog. It saves price, discount, note
 * and quantity for one line of "Table"+tableNo, and moves item and ingredient stock by the change in
 * quantity.
 */
class BeveragesMenuFragment_Retail$41$3 implements View.OnClickListener {
	/**
	 * Enclosing listener; every database handle, the dialog, the row ids and the order list row
	 * views used here are reached through it or its fragment field.
	 */
	final BeveragesMenuFragment_Retail$41 parent;
	final Spinner discountTypeSpinner;
	final EditText discountInput;
	final TextView priceView;
	/**
	 * Holds the stockquan constructor argument; the ingredient math and the out-of-stock test use
	 * it as the line's quantity before the edit.
	 */
	final String originalQty;
	final EditText unitPriceField;
	/**
	 * Holds the stockcount constructor argument; item stock deltas, the restock on delete and the
	 * transfer amounts are measured from it.
	 */
	final String quantityText;
	final EditText noteField;

	/**
	 * The two strings are fixed when the listener is built, while the views are read again on each
	 * click, so the "before" quantities do not follow later edits in the dialog.
	 */
	BeveragesMenuFragment_Retail$41$3(
			BeveragesMenuFragment_Retail$41 parent,
			Spinner discountTypeSpinner, EditText discountInput,
			TextView priceView, String stockquan,
			EditText unitPriceField, String stockcount,
			EditText noteField) {
		this.parent = parent;
		this.discountTypeSpinner = discountTypeSpinner;
		this.discountInput = discountInput;
		this.priceView = priceView;
		this.originalQty = stockquan;
		this.unitPriceField = unitPriceField;
		this.quantityText = stockcount;
		this.noteField = noteField;
	}

	/**
	 * Everything runs on the click's thread: raw queries, direct db1 writes and content resolver
	 * updates. A parse of non-numeric text throws part-way and leaves any earlier writes in place.
	 */
	@Override
	public void onClick(View view) {
		// A lone "." in the quantity counts as 0.
		if (unitPriceField.getText().toString().equals(".")) {
			// Replaces a lone "." in the unit price field with "0", so the later Float.parseFloat
			// calls on that field get a number.
			unitPriceField.setText("0");
		}
		// The position is used only for the cap test; the stored disc_type later comes from the
		// selected item's text instead.
		int spinner_position = discountTypeSpinner
				.getSelectedItemPosition();
		// Spinner position 0 is a percentage, so it is capped at 100. Position 1 is an amount, so
		// it is capped at the shown price. An empty discount field is no discount and skips the check.
		if (!discountInput.getText().toString().equals("")
				&& ((Float.parseFloat(discountInput.getText().toString()) > 100.0f && spinner_position == 0)
				|| (Float.parseFloat(discountInput.getText().toString()) > Float
						.parseFloat(priceView.getText().toString()) && spinner_position == 1))) {

			// A rejected discount writes nothing and leaves the dialog open. Example: position 1
			// with the price view at "40" and a discount of 45 shows this toast, as does position
			// 0 with 120; a position above 1 is never capped.
			Toast.makeText(parent.fragment, "Enter lesser value",
					Toast.LENGTH_SHORT).show();

		} else {

			// This price write runs before the Stockcontrol lookup and before every stock check,
			// so the line keeps priceString even when a later check stops the save.
			final ContentValues priceValues = new ContentValues();
			priceValues.put("price", parent.fragment.priceString);
			// The row id is quoted straight into the where text, and selectionArgs stays null.
			String priceSelection = " _id = '" + parent.rowId + "' ";
			String[] priceSelectionArgs = null;
			parent.fragment.db1.update("Table" + parent.fragment.tableNo,
					priceValues, priceSelection, priceSelectionArgs);

			// Column 3 of Items is loaded into itemStock as the item's stock, and column 0 into itemIntId. The
			// stock-controlled branch checks the requested quantity against itemStock, so this lookup
			// must come first.
			Cursor cursor4 = parent.fragment.db
					.rawQuery(
							"SELECT * FROM Items WHERE itemname = ?",
							new String[] { String.valueOf(parent.itemName) });
			// When no Items row matches, itemStock and itemIntId keep whatever an earlier click
			// left in them.
			if (cursor4.moveToFirst()) {
				String k2 = cursor4.getString(3);
				parent.fragment.itemStock = Float.parseFloat(k2);
				String id = cursor4.getString(0);
				parent.fragment.itemIntId = Integer.parseInt(id);
			}
			cursor4.close();

			// Reads column 1 of the Stockcontrol row with _id '1'; if several rows came back, the
			// loop would keep the last one's value.
			Cursor stockcontrol = parent.fragment.db.rawQuery(
					"SELECT * FROM Stockcontrol WHERE _id='1' ", null);
			// With no Stockcontrol row the status stays empty, which is not "Off", so the checked
			// branch runs; the test is case-sensitive, so "off" also goes there.
			String stock_on_off_status = "";
			if (stockcontrol.moveToFirst()) {
				do {
					stock_on_off_status = stockcontrol
							.getString(1);
				} while (stockcontrol.moveToNext());
			}
			stockcontrol.close();

			// Stock control off: save the edited order line without checking item stock
			if (stock_on_off_status.toString().equals("Off")) {

				// The dialog's displayquantity text is the edited quantity, and it is parsed again
				// for each ingredient row.
				EditText quantitv2 = (EditText) parent.fragment.popupDialog
						.findViewById(R.id.displayquantity);

				// Ingredient stock moves only when the X5 text is exactly "Activated" and the Y5
				// text, parsed as an int, is greater than Z5; otherwise only item stock changes.
				if (parent.fragment.X5.getText().toString()
						.equals("Activated")
						&& Integer.parseInt(parent.fragment.Y5.getText()
								.toString()) > Integer
						.parseInt(parent.fragment.Z5)) {
					// Each matching row is one ingredient of the item: column 1 is the name the
					// updates key on, column 3 is multiplied by the change in quantity, and column
					// 4 is the stock on hand.
					Cursor cursor = parent.fragment.db.rawQuery(
							"SELECT * FROM Ingredient_items_list WHERE itemname = ?",
							new String[] { String.valueOf(parent.itemName) });
					if (cursor.moveToFirst()) {
						do {
							String id = cursor.getString(0);
							String ingredient_name = cursor.getString(1);
							String current_stock = cursor.getString(4);
							String Quantity = cursor.getString(0);
							String defined_stock = cursor.getString(3);
							String available_stock = cursor.getString(4);

							TextView defined_stock_in_hand_view = new TextView(
									parent.fragment);
							defined_stock_in_hand_view.setText(defined_stock);

							TextView stock_in_hand_view = new TextView(
									parent.fragment);
							stock_in_hand_view.setText(available_stock);

							// Empty column text becomes "0" so that the parseFloat calls below get
							// a number.
							if (defined_stock_in_hand_view.getText()
									.toString().equals("")) {
								defined_stock_in_hand_view.setText("0");
							}
							if (stock_in_hand_view.getText().toString()
									.equals("")) {
								stock_in_hand_view.setText("0");
							}

							// This branch runs only when the new quantity is strictly above
							// originalQty; equal quantities go to the else branch, where the
							// change is zero.
							if (Float.parseFloat(quantitv2.getText()
									.toString()) > Float
									.parseFloat(originalQty)) {
								// Example: originalQty "2" and a new quantity of 5 give a change
								// of 3.
								Float my_variable2 = Float
										.parseFloat(quantitv2.getText()
												.toString())
												- Float.parseFloat(originalQty);

								Float my_variable1 = Float
										.parseFloat(defined_stock_in_hand_view
												.getText().toString())
												* my_variable2;

								// Example continued: a per-unit amount of 0.5 and stock of 10 use
								// 0.5 × 3 = 1.5, so the new stock is 8.5, written as "8.50".
								Float increase_variable = Float
										.parseFloat(stock_in_hand_view
												.getText().toString())
												- my_variable1;

								final ContentValues values6 = new ContentValues();
								// String.format without a Locale uses the device's default locale
								// for the decimal separator; the line totals further down pass
								// Locale.US instead.
								values6.put("currnet_stock",
										String.format("%.2f",
												increase_variable));
								String selection5 = " ingredient_name = ?";
								String[] selectionArgs5 = new String[] { ingredient_name };
								// Ingredient stock is written through the content resolver at
								// StubProviderApp.CONTENT_URI with the table name appended, while
								// order lines are written straight through db1.
								parent.fragment.tableUri = Uri
										.withAppendedPath(
												StubProviderApp.CONTENT_URI,
												"Ingredient_items_list");
								parent.fragment.getContentResolver()
								.update(parent.fragment.tableUri,
										values6, selection5,
										selectionArgs5);
								// The change URI names the table in its path and carries
								// operation=update and the ingredient name, so observers of that
								// authority get the changed key.
								parent.fragment.changeUri = new Uri.Builder()
								.scheme("content")
								.authority(
										"com.nornetor.ivepos.syncapp.provider")
										.path("Ingredient_items_list")
										.appendQueryParameter(
												"operation",
												"update")
												.appendQueryParameter(
														"ingredient_name",
														ingredient_name)
														.build();
								parent.fragment
								.getContentResolver()
								.notifyChange(
										parent.fragment.changeUri,
												null);

								// Every Ingredients row with this ingredient name is set to the
								// same value computed from the Ingredient_items_list row, not from
								// its own current_stock.
								Cursor kitchenids_cursor = parent.fragment.db
										.rawQuery(
												"SELECT * FROM Ingredients WHERE ingredient_name = ?",
														new String[] { ingredient_name });
								if (kitchenids_cursor
										.moveToFirst()) {
									do {
										String individual_stock_player_id = kitchenids_cursor
												.getString(0);

										final ContentValues values_increase_stock = new ContentValues();
										values_increase_stock
										.put("current_stock",
												String.format(
														"%.2f",
														increase_variable));
										// Each Ingredients row is matched by its column 0 id,
										// quoted into the where text.
										String selection_kitchen = " _id = '"
												+ individual_stock_player_id
												+ "'";
										String[] selectionArgs_kitchen = null;
										parent.fragment.tableUri = Uri
												.withAppendedPath(
														StubProviderApp.CONTENT_URI,
														"Ingredients");
										parent.fragment
										.getContentResolver()
										.update(parent.fragment.tableUri,
												values_increase_stock,
												selection_kitchen,
												selectionArgs_kitchen);

										parent.fragment.changeUri = new Uri.Builder()
										.scheme("content")
										.authority(
												"com.nornetor.ivepos.syncapp.provider")
												.path("Ingredients")
												.appendQueryParameter(
														"operation",
														"update")
														.appendQueryParameter(
																"_id",
																individual_stock_player_id)
																.build();
										parent.fragment
										.getContentResolver()
										.notifyChange(
												parent.fragment.changeUri,
												null);
									} while (kitchenids_cursor
											.moveToNext());
								}
								kitchenids_cursor.close();

							} else {

								// Example for a lowered quantity: originalQty "5" and a new
								// quantity of 2 give 3, which is returned to each ingredient;
								// equal quantities give 0 and write the stock back unchanged.
								Float my_variable2 = Float
										.parseFloat(originalQty)
										- Float.parseFloat(quantitv2
												.getText().toString());

								Float my_variable1 = Float
										.parseFloat(defined_stock_in_hand_view
												.getText().toString())
												* my_variable2;

								// With a per-unit amount of 0.5 and stock of 10 this gives 10 +
								// 1.5 = 11.5, written as "11.50".
								Float stock_asper_defined_qty = my_variable1
										+ Float.parseFloat(stock_in_hand_view
												.getText().toString());

								final ContentValues values6 = new ContentValues();
								values6.put(
										"currnet_stock",
										String.format("%.2f",
												stock_asper_defined_qty));
								String selection5 = " ingredient_name = ?";
								String[] selectionArgs5 = new String[] { ingredient_name };

								parent.fragment.tableUri = Uri
										.withAppendedPath(
												StubProviderApp.CONTENT_URI,
												"Ingredient_items_list");
								parent.fragment.getContentResolver()
								.update(parent.fragment.tableUri,
										values6, selection5,
										selectionArgs5);
								parent.fragment.changeUri = new Uri.Builder()
								.scheme("content")
								.authority(
										"com.nornetor.ivepos.syncapp.provider")
										.path("Ingredient_items_list")
										.appendQueryParameter(
												"operation", "update")
												.appendQueryParameter(
														"ingredient_name",
														ingredient_name)
														.build();
								parent.fragment.getContentResolver()
								.notifyChange(parent.fragment.changeUri,
										null);

								// Same fan-out as for a raised quantity: each Ingredients row with
								// this name gets the returned stock and its own change URI.
								Cursor kitchenids_cursor = parent.fragment.db
										.rawQuery(
												"SELECT * FROM Ingredients WHERE ingredient_name = ?",
														new String[] { ingredient_name });

								if (kitchenids_cursor.moveToFirst()) {
									do {
										String individual_stock_player_id = kitchenids_cursor
												.getString(0);

										final ContentValues values_increase_stock = new ContentValues();
										values_increase_stock
										.put("current_stock",
												String.format("%.2f",
														stock_asper_defined_qty));
										String selection_kitchen = " _id = '"
												+ individual_stock_player_id
												+ "'";
										String[] selectionArgs_kitchen = null;
										parent.fragment.tableUri = Uri
												.withAppendedPath(
														StubProviderApp.CONTENT_URI,
														"Ingredients");
										parent.fragment
										.getContentResolver()
										.update(parent.fragment.tableUri,
												values_increase_stock,
												selection_kitchen,
												selectionArgs_kitchen);

										parent.fragment.changeUri = new Uri.Builder()
										.scheme("content")
										.authority(
												"com.nornetor.ivepos.syncapp.provider")
												.path("Ingredients")
												.appendQueryParameter(
														"operation",
														"update")
														.appendQueryParameter(
																"_id",
																individual_stock_player_id)
																.build();
										parent.fragment
										.getContentResolver()
										.notifyChange(
												parent.fragment.changeUri,
												null);
									} while (kitchenids_cursor
											.moveToNext());
								}

								kitchenids_cursor.close();

							}

						} while (cursor.moveToNext());

					}
					// The ingredient cursor stays open across the nested updates and queries and
					// is closed only after all its rows are done.
					cursor.close();
				}

				final TextView actualpricecheck = (TextView) parent.fragment.popupDialog
						.findViewById(R.id.price);

				final Spinner spinner2 = (Spinner) parent.fragment.popupDialog
						.findViewById(R.id.disc_spinner);

				// These views are looked up on popupDialog; the amounts below read disc_variable
				// through editText2, while the empty and "0" test reads the captured
				// discountInput.
				final EditText editText2 = (EditText) parent.fragment.popupDialog
						.findViewById(R.id.disc_variable);

				final TextView discprice2 = (TextView) parent.fragment.popupDialog
						.findViewById(R.id.disc_price);

				// The selected item's text becomes disc_type; any text other than "%" goes through
				// the amount branch.
				String discountspinner = discountTypeSpinner
						.getSelectedItem().toString();

				// Only the exact strings "" and "0" mean no discount, so "0.0" or "00" is stored
				// as a discount with disc_thereornot set to "yes".
				if (discountInput.getText().toString().equals("") == false
						&& discountInput.getText().toString().equals("0") == false) {

					// Discount columns go to the row named by discountRowId, a separate id from
					// the rowId used for price and quantity.
					final ContentValues values2 = new ContentValues();
					values2.put(
							"disc_thereornot",
							"yes");
					String selection2 = " _id = '"
							+ parent.discountRowId + "' ";
					String[] selectionArgs2 = null;
					parent.fragment.db1.update("Table" + parent.fragment.tableNo,
							values2, selection2, selectionArgs2);

					// Changes to discount type update in table

					final ContentValues values3 = new ContentValues();
					// disc_type and disc_value are stored before the branch below, so they are
					// saved even when the percentage branch skips its sums.
					values3.put(
							"disc_type",
							discountspinner);
					values3.put(
							"disc_value",
							editText2.getText().toString());
					String selection3 = " _id = '"
							+ parent.discountRowId + "' ";
					String[] selectionArgs3 = null;
					parent.fragment.db1.update("Table" + parent.fragment.tableNo,
							values3, selection3, selectionArgs3);

					// Exact match on "%"; any other spinner text takes the amount branch.
					if (discountspinner.toString().equals("%") == true) {

						// The percentage is only applied when the discount field is visible
						// and not empty.
						if (editText2.getVisibility() == View.VISIBLE
								&& editText2.getText().toString()
								.equals("") == false) {

							// Example: unit price 50 and multiplierField 2 give a gross of 100.
							Float ok3 = Float
									.parseFloat(unitPriceField
											.getText()
											.toString())
											* Float.parseFloat(parent.multiplierField
													.getText()
													.toString());

							// One percent of the gross, so a gross of 100 gives 1.
							Float ok2 = ok3 / 100;

							// With a discount of 10 this gives 1 × 10 = 10, shown in disc_price as
							// "-10.00".
							Float discpricetxt = ok2
									* Float.parseFloat(editText2
											.getText().toString());
							String discprice = String.format(Locale.US, "%.2f",
									discpricetxt);
							discprice2.setText("-" + discprice);

							Float ok7 = Float
									.parseFloat(unitPriceField
											.getText()
											.toString())
											* Float.parseFloat(parent.multiplierField
													.getText()
													.toString());

							// Example continued: 100 - 1 × 10 = 90, stored as newtotal "90.00".
							Float finaltotal2 = ok7
									- (ok2 * Float
											.parseFloat(editText2
													.getText()
													.toString()));

							String finaltotal3 = String.format(
									Locale.US, "%.2f", finaltotal2);

							// disc_indiv_total holds the discount without its minus sign, and
							// disc_value and disc_type are written again with the same values as
							// before.
							final ContentValues updatvalues221 = new ContentValues();
							updatvalues221.put(
									"disc_indiv_total",
									discprice);
							updatvalues221.put(
									"newtotal",
									finaltotal3);
							updatvalues221.put(
									"disc_value",
									editText2.getText()
									.toString());
							updatvalues221.put(
									"disc_type",
									"%");

							String updateselect21 = " _id = '"
									+ parent.discountRowId + "' ";
							String[] selectupdateArgs21 = null;
							parent.fragment.db1.update("Table" + parent.fragment.tableNo,
									updatvalues221,
									updateselect21,
									selectupdateArgs21);

						}
					} else {

						// Gross for the line is unit price times multiplierField, as in the
						// percentage branch.
						Float ok7 = Float
								.parseFloat(unitPriceField.getText()
										.toString())
										* Float.parseFloat(parent.multiplierField
												.getText()
												.toString());

						// The deduction is the discount value times the unit price, not times the
						// gross. Example: discount 2, unit price 10 and multiplier 3 give a
						// deduction of 20.
						Float ok5 = Float.parseFloat(editText2
								.getText().toString())
								* Float.parseFloat(unitPriceField
										.getText().toString());

						String discprice = String.format(Locale.US, "%.2f", ok5);
						discprice2.setText("-" + discprice);

						Float ok6 = Float.parseFloat(editText2
								.getText().toString())
								* Float.parseFloat(unitPriceField
										.getText().toString());
						// Example continued: a gross of 30 minus 20 leaves newtotal "10.00".
						Float finaltotal2 = ok7 - ok6;

						String finaltotal3 = String.format(Locale.US, "%.2f",
								finaltotal2);

						final ContentValues updatvalues2211 = new ContentValues();
						updatvalues2211
						.put("disc_indiv_total",
								discprice);
						updatvalues2211.put(
								"newtotal",
								finaltotal3);
						updatvalues2211.put(
								"disc_value",
								editText2.getText()
								.toString());
						// The stored type comes from the dialog's disc_spinner view rather than
						// from discountTypeSpinner.
						updatvalues2211.put(
								"disc_type",
								spinner2.getSelectedItem()
								.toString());

						String updateselect211 = " _id = '"
								+ parent.discountRowId + "' ";
						String[] selectupdateArgs211 = null;
						parent.fragment.db1.update("Table" + parent.fragment.tableNo,
								updatvalues2211, updateselect211,
								selectupdateArgs211);
					}
				} else {

					// Only the flag is reset to "no"; disc_type, disc_value, disc_indiv_total and
					// newtotal keep their earlier values.
					final ContentValues values2 = new ContentValues();
					values2.put(
							"disc_thereornot", "no");
					String selection2 = " _id = '"
							+ parent.discountRowId + "' ";
					String[] selectionArgs2 = null;
					parent.fragment.db1.update("Table" + parent.fragment.tableNo,
							values2, selection2, selectionArgs2);

				}

				// The edited quantity must be read before the next statement overwrites this view
				// with quantityField's text, or the new value would be lost.
				EditText quantitv = (EditText) parent.fragment.popupDialog
						.findViewById(R.id.displayquantity);
				String editedstockcount = quantitv.getText()
						.toString();
				// From here on displayquantity shows the quantity from the order list row, not the
				// edited one.
				quantitv.setText(parent.quantityField.getText()
						.toString());

				String quanvalue2 = parent.quantityField.getText()
						.toString();
				// value3 is the quantity still shown in the order list row, because quantityField
				// is only updated further down.
				Float value3 = Float.parseFloat(quanvalue2);

				// The line is removed if either the shown or the edited quantity is at or below
				// zero. Example: quantityText "3" edited to 0 deletes the row and adds 3 back to
				// stock.
				if (value3 <= 0 || Float.parseFloat(editedstockcount) <= 0) {

					// Quantity cleared: remove the order line and return its stock
					EditText qntv = (EditText) parent.fragment.popupDialog
							.findViewById(R.id.displayquantity);
					qntv.getText().toString();

					// Empties the order list row's view of its children; the row container itself
					// stays.
					parent.itemRow.removeAllViews();

					String selection = " _id = '" + parent.rowId + "' ";
					String[] selectionArgs = null;
					// Removes the line whose _id is rowId; its child lines go in the next call.
					parent.fragment.db1.delete(
							"Table"
							+ parent.fragment.tableNo, selection,
							selectionArgs);
					// its add-on rows go with it
					parent.fragment.db1.delete("Table" + parent.fragment.tableNo, "parentid = ?", new String[] { parent.rowId });

					// With a null where clause, every row of the table's payment table is deleted.
					parent.fragment.db1.delete(
							"Table"
							+ parent.fragment.tableNo + "payment",
							null, null);

					// Column 3 of the Items row is the stock on hand before the line's quantity is
					// returned.
					Cursor itemnamecursor4 = parent.fragment.db
							.rawQuery(
									"SELECT * FROM Items WHERE itemname = ?",
									new String[] { String.valueOf(parent.itemName) });
					if (itemnamecursor4.moveToFirst()) {
						String k22 = itemnamecursor4.getString(3);
						parent.fragment.stockOnHand = Float.parseFloat(k22);
					}
					itemnamecursor4.close();

					// Same Items query, this time for column 0, which becomes the id for the stock
					// writes.
					Cursor itemnamecursor = parent.fragment.db
							.rawQuery(
									"SELECT * FROM Items WHERE itemname = ?",
									new String[] { String.valueOf(parent.itemName) });
					if (itemnamecursor.moveToFirst()) {
						String itemnamecursor2 = itemnamecursor
								.getString(0);
						parent.fragment.stockItemId = itemnamecursor2;
					}
					itemnamecursor.close();

					// Example: stockOnHand 20 and quantityText "3" give 23.
					Float a = parent.fragment.stockOnHand + Float.parseFloat(quantityText);

					final ContentValues values7 = new ContentValues();
					// stockquan is stored as a Float value, not as formatted text.
					values7.put("stockquan", a);
					String selection3 = " _id = '" + parent.fragment.stockItemId + "' ";
					String[] selectionArgs3 = null;

					// The Items row is picked by stockItemId; if no Items row matched above, the
					// id left by an earlier lookup is used.
					parent.fragment.tableUri = Uri.withAppendedPath(
							StubProviderApp.CONTENT_URI,
							"Items");
					parent.fragment.getContentResolver().update(
							parent.fragment.tableUri, values7, selection3,
							selectionArgs3);
					parent.fragment.changeUri = new Uri.Builder()
					.scheme("content")
					.authority(
							"com.nornetor.ivepos.syncapp.provider")
							.path("Items")
							.appendQueryParameter("operation",
									"update")
									.appendQueryParameter("_id", parent.fragment.stockItemId)
									.build();
					parent.fragment.getContentResolver()
					.notifyChange(parent.fragment.changeUri, null);

					parent.fragment.tableUri = Uri.withAppendedPath(
							StubProviderApp.CONTENT_URI,
							"Items");
					parent.fragment.getContentResolver().update(
							parent.fragment.tableUri, values7, selection3,
							selectionArgs3);
					parent.fragment.changeUri = new Uri.Builder()
					.scheme("content")
					.authority(
							"com.nornetor.ivepos.syncapp.provider")
							.path("Items")
							.appendQueryParameter("operation",
									"update")
									.appendQueryParameter("_id", parent.fragment.stockItemId)
									.build();
					parent.fragment.getContentResolver()
					.notifyChange(parent.fragment.changeUri, null);

					String itemid = parent.fragment.stockItemId;
					final ContentValues values = new ContentValues();
					values.put("stockquan", a);
					// Items_Virtual is keyed by docid, which is given the Items _id, and is
					// written through db directly rather than through the content resolver.
					String selection10 = " docid = '" + itemid + "' ";
					String[] selectionArgs10 = null;
					parent.fragment.db.update(
							"Items_Virtual",
							values, selection10, selectionArgs10);

					// On the delete path the dialog closes once the stock has been returned.
					parent.fragment.popupDialog.dismiss();

				} else {

					// Items is read again for stockOnHand and stockItemId, which the quantity
					// change below uses.
					Cursor itemnamecursor4 = parent.fragment.db
							.rawQuery(
									"SELECT * FROM Items WHERE itemname = ?",
									new String[] { String.valueOf(parent.itemName) });
					if (itemnamecursor4.moveToFirst()) {
						String k22 = itemnamecursor4.getString(3);
						parent.fragment.stockOnHand = Float.parseFloat(k22);
					}
					itemnamecursor4.close();

					Cursor itemnamecursor = parent.fragment.db
							.rawQuery(
									"SELECT * FROM Items WHERE itemname = ?",
									new String[] { String.valueOf(parent.itemName) });
					if (itemnamecursor.moveToFirst()) {
						String itemnamecursor2 = itemnamecursor
								.getString(0);
						parent.fragment.stockItemId = itemnamecursor2;
					}
					itemnamecursor.close();

					// itemLineId holds the id of the first line with this item name, and childLineId holds the id
					// of its child line under rowId. The zero-quantity path does not set them.
					Cursor itemnamecursor1 = parent.fragment.db1
							.rawQuery(
									"SELECT * FROM Table"
											+ parent.fragment.tableNo
											+ " WHERE itemname = ?",
											new String[] { String.valueOf(parent.itemName) });
					// Only the first matching line is used.
					if (itemnamecursor1.moveToFirst()) {
						String itemnamecursor21 = itemnamecursor1
								.getString(0);
						parent.fragment.itemLineId = itemnamecursor21;
					}
					itemnamecursor1.close();

					// Looks for a line with this item name whose parentid is rowId; the item name
					// is bound and rowId is quoted into the text.
					Cursor itemnamecursord = parent.fragment.db1
							.rawQuery(
									"SELECT * FROM Table"
											+ parent.fragment.tableNo
											+ " WHERE itemname = ? AND parentid = '" + parent.rowId + "'",
											new String[] { String.valueOf(parent.itemName) });
					if (itemnamecursord.moveToFirst()) {
						String itemnamecursor2d = itemnamecursord
								.getString(0);
						// Integer.parseInt throws if column 0 is not an integer string.
						parent.fragment.childLineId = Integer
								.parseInt(itemnamecursor2d);
					}
					itemnamecursord.close();

					// The dialog closes before the order list row is updated; those views are
					// still reached through parent.
					parent.fragment.popupDialog.dismiss();

					// stockAmount and quantityDifference always hold the size of the change, never its sign. The branch
					// below decides whether stock goes up or down.
					if (Float.parseFloat(quantityText) > Float
							.parseFloat(editedstockcount)) {
						// Example: quantityText "5" edited to "3" puts 2 into both fields.
						parent.fragment.stockAmount = Float
								.parseFloat(quantityText)
								- Float.parseFloat(editedstockcount);
						parent.fragment.quantityDifference = Float
								.parseFloat(quantityText)
								- Float.parseFloat(editedstockcount);
					} else {

						// Example: quantityText "3" edited to "8" puts 5 into both; equal
						// quantities give 0.
						parent.fragment.stockAmount = Float
								.parseFloat(editedstockcount)
								- Float.parseFloat(quantityText);
						parent.fragment.quantityDifference = Float
								.parseFloat(editedstockcount)
								- Float.parseFloat(quantityText);

					}

					// The same comparison picks the direction: a lower edit returns stock, and an
					// equal or higher edit takes stock.
					if (Float.parseFloat(quantityText) > Float
							.parseFloat(editedstockcount)) {

						// The order list row now shows the edited quantity, which the line total
						// is computed from.
						parent.quantityField.setText(editedstockcount);

						Float value11 = Float.parseFloat(parent.quantityField
								.getText().toString());
						// The line total shown is the new quantity times unitMultiplier, after the
						// currencySymbol prefix.
						Float value22 = (Float) (value11 * parent.unitMultiplier);
						Float value33 = value22;
						// String.valueOf prints the Float unformatted, so 3 × 4.5 shows as 13.5,
						// not 13.50.
						parent.totalView.setText(parent.fragment.currencySymbol);
						parent.totalView.append(String.valueOf(value33));

						// Quantity lowered: the difference goes back into stock
						float a1 = parent.fragment.stockOnHand + parent.fragment.stockAmount;

						// itemStock is refreshed from Items column 3, while a1 was already
						// computed from the stockOnHand read earlier.
						Cursor itemnamecursor41 = parent.fragment.db
								.rawQuery(
										"SELECT * FROM Items WHERE itemname = ?",
										new String[] { String.valueOf(parent.itemName) });
						if (itemnamecursor41.moveToFirst()) {
							String k21 = itemnamecursor41
									.getString(3);
							parent.fragment.itemStock = Float.parseFloat(k21);
						}
						itemnamecursor41.close();

						final ContentValues values2 = new ContentValues();
						// The edited quantity text is stored as it is in the line's quantity
						// column.
						values2.put("quantity",
								editedstockcount);
						String selection2 = " _id = '" + parent.rowId
								+ "' ";
						String[] selectionArgs2 = null;
						parent.fragment.db1.update(
								"Table"
								+ parent.fragment.tableNo, values2,
								selection2, selectionArgs2);

						// On the Off branch the note comes from the captured noteField; the
						// checked branch reads the dialog's add_note view instead.
						String notetxt = noteField.getText().toString();
						final ContentValues valuesnote = new ContentValues();
						valuesnote.put("add_note", notetxt);

						String selectionnote = " _id = '" + parent.rowId
								+ "' ";
						String[] selectionArgsnote = null;
						parent.fragment.db1.update(
								"Table"
								+ parent.fragment.tableNo, valuesnote,
								selectionnote, selectionArgsnote);

						// values2 now holds both the new quantity and the note, so the next update
						// gives every child line under rowId the same quantity and note.
						values2.put("add_note", notetxt);

						String selection = " parentid = '" + parent.rowId
								+ "' ";
						String[] selectionArgs = null;
						parent.fragment.db1.update(
								"Table"
								+ parent.fragment.tableNo, values2,
								selection, selectionArgs);

						// The table's payment rows are cleared after the line's quantity changes.
						parent.fragment.db1.delete(
								"Table"
								+ parent.fragment.tableNo + "payment",
								null, null);

						// Example: stockOnHand 20 and a quantity lowered from 5 to 3 give a1 = 22.
						final ContentValues values7 = new ContentValues();
						values7.put("stockquan",
								a1);
						String selection3 = " _id = '"
								+ parent.fragment.stockItemId + "' ";
						String[] selectionArgs3 = null;

						parent.fragment.tableUri = Uri.withAppendedPath(
								StubProviderApp.CONTENT_URI,
								"Items");
						parent.fragment.getContentResolver()
						.update(parent.fragment.tableUri,
								values7, selection3,
								selectionArgs3);
						parent.fragment.changeUri = new Uri.Builder()
						.scheme("content")
						.authority(
								"com.nornetor.ivepos.syncapp.provider")
								.path("Items")
								.appendQueryParameter(
										"operation", "update")
										.appendQueryParameter("_id",
												parent.fragment.stockItemId)
												.build();
						parent.fragment.getContentResolver()
						.notifyChange(parent.fragment.changeUri,
								null);

						// One stock transfer of size stockAmount is recorded for each entry in storeList.
						for (int i = 0; i < parent.fragment.storeList.size(); i++) {
							// The marker passed is "qty_dec"; with an empty storeList no transfer
							// is recorded.
							parent.fragment
							.setstock_transfer(
									parent.itemName,
									String.valueOf(parent.fragment.stockAmount),
									parent.fragment.storeList
									.get(i),
									"qty_dec");
						}

						parent.fragment.tableUri = Uri
								.withAppendedPath(
										StubProviderApp.CONTENT_URI,
										"Items");
						parent.fragment
						.getContentResolver()
						.update(parent.fragment.tableUri,
								values7, selection3,
								selectionArgs3);
						parent.fragment.changeUri = new Uri.Builder()
						.scheme("content")
						.authority(
								"com.nornetor.ivepos.syncapp.provider")
								.path("Items")
								.appendQueryParameter(
										"operation", "update")
										.appendQueryParameter("_id",
												parent.fragment.stockItemId)
												.build();
						parent.fragment
						.getContentResolver()
						.notifyChange(parent.fragment.changeUri,
								null);

						String itemid = parent.fragment.stockItemId;
						final ContentValues values = new ContentValues();
						// Items_Virtual gets the same a1 as Items.
						values.put("stockquan", a1);
						String selection10 = " docid = '" + itemid + "' ";
						String[] selectionArgs10 = null;
						parent.fragment.db
						.update("Items_Virtual",
								values, selection10,
								selectionArgs10);

						// Recomputes total for every line of the table, not only this item's line,
						// as column 1 times column 3.
						Cursor cur = parent.fragment.db1.rawQuery(
								"SELECT * FROM Table"
										+ parent.fragment.tableNo + " ", null);

						if (cur.moveToFirst()) {
							do {

								String id1 = cur.getString(0);
								String kl = cur.getString(1);
								String uprice = cur.getString(3);
								// Example: column 1 "3" and column 3 "2.5" store total "7.50";
								// non-numeric text in either column throws and ends the click.
								float f2 = Float.parseFloat(kl);
								float f1 = Float.parseFloat(uprice);
								float fi = f1 * f2;

								final ContentValues values23 = new ContentValues();
								values23.put("total",
										String.format(Locale.US, "%.2f", fi));
								String selection23 = " _id = '" + id1
										+ "' ";
								String[] selectionArgs23 = null;
								parent.fragment.db1
								.update("Table"
										+ parent.fragment.tableNo,
										values23, selection23,
										selectionArgs23);

							} while (cur.moveToNext());
						}
						cur.close();

						// Reset to 0 so that, when no line has this item name, the row amount
						// below is just the line total.
						parent.fragment.linePrice = (float) 0;
						Cursor itemnamecursord1 = parent.fragment.db1
								.rawQuery(
										"SELECT * FROM Table"
												+ parent.fragment.tableNo
												+ " WHERE itemname = ?",
												new String[] { String.valueOf(parent.itemName) });
						// The loop runs once for each line with this item name, and each pass runs
						// the same child-sum query with the same arguments.
						if (itemnamecursord1.moveToFirst()) {

							do {

								String itemnamecursor2 = itemnamecursord1
										.getString(3);
								String id = itemnamecursord1
										.getString(0);
								// This sums the totals of the child lines under rowId. getFloat
								// keeps the fraction, so 12.75 stays 12.75. Only the last value
								// read stays in linePrice.
								Cursor c1 = parent.fragment.db1
										.rawQuery(
												"SELECT Sum(total) FROM Table"
														+ parent.fragment.tableNo
														+ " WHERE parent = ? AND parentid = '" + parent.rowId + "' ",
														new String[] { String.valueOf(parent.itemName) });
								if (c1.moveToFirst()) {

									do {

										String itemnamecursor5 = String
												.valueOf(c1.getFloat(0));
										parent.fragment.linePrice = Float
												.parseFloat(itemnamecursor5);

									} while (c1.moveToNext());
								}
								c1.close();

							} while (itemnamecursord1.moveToNext());
						}
						itemnamecursord1.close();

						// Example: a line total of 13.5 plus child lines summing to 4 shows
						// "17.50" after the currency symbol.
						Float xxx11 = (Float.parseFloat(String
								.valueOf(value33)))
								+ (parent.fragment.linePrice);

						// setText puts in the currency symbol first and append adds the amount, so
						// the view gets exactly one prefix.
						parent.amountViews[0].setText(parent.fragment.currencySymbol);
						parent.amountViews[0].append(String.format("%.2f", xxx11));

						// Show the item's discount in the order list
						Cursor c2 = parent.fragment.db1.rawQuery(
								"Select * from Table"
										+ parent.fragment.tableNo
										+ " WHERE itemname = ? ",
										new String[] { String.valueOf(parent.itemName) });
						// Only the first line with this item name is read for the discount.
						if (c2.moveToFirst()) {

							// Column 15 is the shown discount and column 14 is compared with "no".
							String dic = c2
									.getString(15);
							String disc_type = c2
									.getString(14);

							TextView disc_txt = new TextView(
									parent.fragment);
							disc_txt.setText(disc_type);

							// Any column 14 text other than "no", including empty text, shows the
							// discount; with "no", discountView keeps its previous text.
							if (disc_txt.getText()
									.toString()
									.equals("no") == false) {
								parent.discountView.setText("-" + dic);
							}
						}
						c2.close();

					} else {

						// Also reached when the quantities are equal; stockAmount is then 0 and
						// the stock is written back unchanged.
						parent.fragment.stockAmount = Float.parseFloat(editedstockcount)
								- Float.parseFloat(quantityText);
						parent.fragment.quantityDifference = Float.parseFloat(editedstockcount)
								- Float.parseFloat(quantityText);

						parent.quantityField.setText(editedstockcount);

						// The product is turned into a String and parsed back without change.
						// Example: quantity 4 and unitMultiplier 2.5 show 10.0.
						Float value11 = Float.parseFloat(String
								.valueOf(Float.parseFloat(parent.quantityField
										.getText().toString())
										* parent.unitMultiplier));
						parent.totalView.setText(parent.fragment.currencySymbol);
						parent.totalView.append(String.valueOf(value11));

						// Quantity raised: the difference is taken from stock
						float a2 = parent.fragment.stockOnHand - parent.fragment.stockAmount;

						// Refreshes itemStock from Items column 3; a2 already uses the stockOnHand
						// read earlier.
						Cursor itemnamecursor4d1 = parent.fragment.db
								.rawQuery(
										"SELECT * FROM Items WHERE itemname = ?",
										new String[] { String.valueOf(parent.itemName) });
						if (itemnamecursor4d1.moveToFirst()) {
							String k22d1 = itemnamecursor4d1
									.getString(3);
							parent.fragment.itemStock = Float.parseFloat(k22d1);
						}
						itemnamecursor4d1.close();

						// As in the lowered branch, the edited text goes into the quantity column
						// of rowId.
						final ContentValues values21 = new ContentValues();
						values21.put("quantity",
								editedstockcount);
						String selection21 = " _id = '" + parent.rowId
								+ "' ";
						String[] selectionArgs21 = null;
						parent.fragment.db1.update(
								"Table"
								+ parent.fragment.tableNo, values21,
								selection21, selectionArgs21);

						String notetxt2 = noteField.getText().toString();
						final ContentValues valuesnote2 = new ContentValues();
						valuesnote2.put("add_note",
								notetxt2);

						String selectionnote2 = " _id = '" + parent.rowId
								+ "' ";
						String[] selectionArgsnote2 = null;
						parent.fragment.db1.update(
								"Table"
								+ parent.fragment.tableNo, valuesnote2,
								selectionnote2, selectionArgsnote2);

						// Adding the note to values21 gives the child lines under rowId the same
						// quantity and note.
						values21.put("add_note", notetxt2);

						String selection1 = " parentid = '" + parent.rowId
								+ "' ";
						String[] selectionArgs1 = null;
						parent.fragment.db1.update(
								"Table"
								+ parent.fragment.tableNo, values21,
								selection1, selectionArgs1);

						// Payment rows for the table are cleared on this path too.
						parent.fragment.db1.delete(
								"Table"
								+ parent.fragment.tableNo + "payment",
								null, null);

						// Example: stockOnHand 20 and a raise from 3 to 8 give a2 = 15.
						final ContentValues values72 = new ContentValues();
						values72.put(
								"stockquan",
								a2);
						String selection33 = " _id = '"
								+ parent.fragment.stockItemId + "' ";
						String[] selectionArgs33 = null;

						parent.fragment.tableUri = Uri.withAppendedPath(
								StubProviderApp.CONTENT_URI,
								"Items");
						parent.fragment.getContentResolver()
						.update(parent.fragment.tableUri,
								values72, selection33,
								selectionArgs33);
						parent.fragment.changeUri = new Uri.Builder()
						.scheme("content")
						.authority(
								"com.nornetor.ivepos.syncapp.provider")
								.path("Items")
								.appendQueryParameter(
										"operation", "update")
										.appendQueryParameter("_id",
												parent.fragment.stockItemId)
												.build();
						parent.fragment.getContentResolver()
						.notifyChange(parent.fragment.changeUri,
								null);

						String itemid = parent.fragment.stockItemId;
						final ContentValues values = new ContentValues();
						values.put("stockquan", a2);
						String selection10 = " docid = '" + itemid + "' ";
						String[] selectionArgs10 = null;
						parent.fragment.db
						.update("Items_Virtual",
								values, selection10,
								selectionArgs10);

						// On this path the row amount shows the price view text as it is, with no
						// child-line sum added.
						parent.amountViews[0].setText(parent.fragment.currencySymbol);
						parent.amountViews[0].append(priceView.getText()
								.toString());

						for (int i = 0; i < parent.fragment.storeList.size(); i++) {
							// Same loop as the lowered branch but marked "qty_inc"; an equal
							// quantity still records a transfer of 0 for each store.
							parent.fragment
							.setstock_transfer(
									parent.itemName,
									String.valueOf(parent.fragment.stockAmount),
									parent.fragment.storeList
									.get(i),
									"qty_inc");
						}
					}
				}
				// Looked up on the fragment's own layout, not on the dialog.
				parent.fragment.tableListView = (HListView) parent.fragment
						.findViewById(R.id.tablegridview);
				LayoutInflater inflator = (LayoutInflater) parent.fragment
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				// Inflated with a null parent only to be passed to clickedw.
				parent.fragment.tableCellView = inflator.inflate(
						R.layout.tables_listview, null);

				// The table list is only rebuilt through clickedw when the list is not selected
				// and tableClickState is 1. A selected list resets tableClickState to 0 instead.
				if (parent.fragment.tableListView.isSelected()) {
					parent.fragment.tableClickState = 0;
				} else if (parent.fragment.tableClickState == 1) {
					// The id argument is the constant 1, and the position comes from
					// tablePosition.
					parent.fragment.clickedw(
							parent.fragment.tableListView,
							parent.fragment.tableCellView,
							parent.fragment.tablePosition,
							1l);

				}
				// Runs on every path through the Off branch, including the delete path.
				BeveragesMenuFragment_Retail
				.donotshowKeyboard(parent.fragment);
			} else {

				// Edited quantity from the dialog; originalQty is the quantity before the edit.
				EditText qntity = (EditText) parent.fragment.popupDialog
						.findViewById(R.id.displayquantity);

				// Only the increase over the line's previous quantity is compared with the item
				// stock in itemStock. When it fails, nothing further is saved.
				if (parent.fragment.itemStock < Float.parseFloat(qntity.getText()
						.toString()) - Float.parseFloat(originalQty)) {

					// Example: itemStock 4, originalQty "2" and a new quantity of 7 need 5, so the
					// toast shows and only the price written earlier stays. A lowered quantity
					// gives a negative need, which passes whenever itemStock is zero or more.
					Toast.makeText(parent.fragment, "Out of stock",
							Toast.LENGTH_SHORT).show();

				} else {

					// Every ingredient must have enough stock for the added quantity
					boolean check_ingredient_stocks = true;

					// Uses the same X5, Y5 and Z5 gate as the write pass, so with the gate closed
					// check_ingredient_stocks stays true.
					if (parent.fragment.X5.getText().toString()
							.equals("Activated")
							&& Integer.parseInt(parent.fragment.Y5.getText()
									.toString()) > Integer
									.parseInt(parent.fragment.Z5)) {

						// This pass only tests ingredient stock; nothing is written to the
						// ingredient tables here.
						Cursor cursor2 = parent.fragment.db
								.rawQuery(
										"SELECT * FROM Ingredient_items_list WHERE itemname = ?",
										new String[] { String.valueOf(parent.itemName) });

						if (cursor2.moveToFirst()) {
							// The loop stops as soon as an ingredient fails, so the flag ends
							// false if any row failed and true otherwise.
							do {

								String id = cursor2.getString(0);
								String ingredient_name = cursor2.getString(1);
								String current_stock = cursor2.getString(4);
								String Quantity = cursor2.getString(0);
								String defined_stock = cursor2.getString(3);
								String available_stock = cursor2.getString(4);

								TextView defined_stock_in_hand_view = new TextView(
										parent.fragment);
								defined_stock_in_hand_view
								.setText(defined_stock);

								TextView stock_in_hand_view = new TextView(
										parent.fragment);
								stock_in_hand_view.setText(available_stock);

								if (defined_stock_in_hand_view.getText()
										.toString().equals("")) {
									defined_stock_in_hand_view.setText("0");
								}
								if (stock_in_hand_view.getText().toString()
										.equals("")) {
									stock_in_hand_view.setText("0");
								}

								// For a raise, the change times the per-unit amount is the stock
								// needed.
								if (Float.parseFloat(qntity.getText()
										.toString()) > Float
										.parseFloat(originalQty)) {
									Float my_variable2 = Float
											.parseFloat(qntity.getText()
													.toString())
													- Float.parseFloat(originalQty);
									Float my_variable1 = Float
											.parseFloat(defined_stock_in_hand_view
													.getText().toString())
													* my_variable2;

									// The need must be strictly below the stock. Example: per-unit
									// amount 1, stock 3 and a raise of 3 need 3, which fails.
									if (my_variable1 < Float
											.parseFloat(stock_in_hand_view
													.getText().toString())) {
										check_ingredient_stocks = true;
									} else {
										check_ingredient_stocks = false;
									}
								} else {

									// A lowered or equal quantity gives stock back, so that
									// ingredient passes.
									Float before_minus_variable2 = Float
											.parseFloat(originalQty)
											- Float.parseFloat(qntity.getText()
													.toString());

									Float before_minus_variable1 = Float
											.parseFloat(defined_stock_in_hand_view
													.getText().toString())
													* before_minus_variable2;

									Float increase_variable = Float
											.parseFloat(stock_in_hand_view
													.getText().toString())
													+ before_minus_variable1;

									check_ingredient_stocks = true;
								}
							} while (cursor2.moveToNext()
									&& check_ingredient_stocks
									&& check_ingredient_stocks);
						}

						cursor2.close();
					}

					// If an ingredient fails, nothing below runs and no message is shown; only the
					// price written earlier stays.
					if (check_ingredient_stocks) {

						if (parent.fragment.X5.getText().toString()
								.equals("Activated")
								&& Integer.parseInt(parent.fragment.Y5
										.getText().toString()) > Integer
										.parseInt(parent.fragment.Z5)) {
							// Second pass over the same ingredient rows, now writing the new stock
							// values.
							Cursor cursor2 = parent.fragment.db
									.rawQuery(
											"SELECT * FROM Ingredient_items_list WHERE itemname = ?",
											new String[] { String.valueOf(parent.itemName) });

							if (cursor2.moveToFirst()) {
								do {

									String id = cursor2.getString(0);
									String ingredient_name = cursor2
											.getString(1);
									String current_stock = cursor2
											.getString(4);
									String Quantity = cursor2.getString(0);
									String defined_stock = cursor2
											.getString(3);
									String available_stock = cursor2
											.getString(4);

									TextView defined_stock_in_hand_view = new TextView(
											parent.fragment);
									defined_stock_in_hand_view
									.setText(defined_stock);

									TextView stock_in_hand_view = new TextView(
											parent.fragment);
									stock_in_hand_view
									.setText(available_stock);

									if (defined_stock_in_hand_view.getText()
											.toString().equals("")) {
										defined_stock_in_hand_view
										.setText("0");
									}
									if (stock_in_hand_view.getText()
											.toString().equals("")) {
										stock_in_hand_view.setText("0");
									}

									if (Float.parseFloat(qntity.getText()
											.toString()) > Float
											.parseFloat(originalQty)) {

										Float my_variable2 = Float
												.parseFloat(qntity.getText()
														.toString())
														- Float.parseFloat(originalQty);

										Float my_variable1 = Float
												.parseFloat(defined_stock_in_hand_view
														.getText().toString())
														* my_variable2;

										// Each ingredient is tested again before it is written; a
										// row failing here is skipped while the other rows are
										// still written.
										if (my_variable1 < Float
												.parseFloat(stock_in_hand_view
														.getText().toString())) {

											// Example: per-unit amount 0.5, stock 10 and a raise
											// of 3 store "8.50".
											Float increase_variable = Float
													.parseFloat(stock_in_hand_view
															.getText()
															.toString())
															- my_variable1;

											final ContentValues values6 = new ContentValues();
											values6.put(
													"currnet_stock",
													String.format(
															"%.2f",
															increase_variable));
											String selection5 = " ingredient_name = ?";
											String[] selectionArgs5 = new String[] { ingredient_name };
											parent.fragment.tableUri = Uri
													.withAppendedPath(
															StubProviderApp.CONTENT_URI,
															"Ingredient_items_list");
											parent.fragment
											.getContentResolver()
											.update(parent.fragment.tableUri,
													values6,
													selection5,
													selectionArgs5);
											parent.fragment.changeUri = new Uri.Builder()
											.scheme("content")
											.authority(
													"com.nornetor.ivepos.syncapp.provider")
													.path("Ingredient_items_list")
													.appendQueryParameter(
															"operation",
															"update")
															.appendQueryParameter(
																	"ingredient_name",
																	ingredient_name)
																	.build();
											parent.fragment
											.getContentResolver()
											.notifyChange(
													parent.fragment.changeUri,
													null);

											// All Ingredients rows with this name get the value
											// computed from the list row.
											Cursor kitchenids_cursor = parent.fragment.db
													.rawQuery(
															"SELECT * FROM Ingredients WHERE ingredient_name = ?",
																	new String[] { ingredient_name });
											if (kitchenids_cursor
													.moveToFirst()) {
												do {
													String individual_stock_player_id = kitchenids_cursor
															.getString(0);

													final ContentValues values_increase_stock = new ContentValues();
													values_increase_stock
													.put("current_stock",
															String.format(
																	"%.2f",
																	increase_variable));
													String selection_kitchen = " _id = '"
															+ individual_stock_player_id
															+ "'";
													String[] selectionArgs_kitchen = null;
													parent.fragment.tableUri = Uri
															.withAppendedPath(
																	StubProviderApp.CONTENT_URI,
																	"Ingredients");
													parent.fragment
													.getContentResolver()
													.update(parent.fragment.tableUri,
															values_increase_stock,
															selection_kitchen,
															selectionArgs_kitchen);

													parent.fragment.changeUri = new Uri.Builder()
													.scheme("content")
													.authority(
															"com.nornetor.ivepos.syncapp.provider")
															.path("Ingredients")
															.appendQueryParameter(
																	"operation",
																	"update")
																	.appendQueryParameter(
																			"_id",
																			individual_stock_player_id)
																			.build();
													parent.fragment
													.getContentResolver()
													.notifyChange(
															parent.fragment.changeUri,
															null);
												} while (kitchenids_cursor
														.moveToNext());
											}

											kitchenids_cursor.close();
										}

									} else {

										// For a lowered or equal quantity, the difference times
										// the per-unit amount is added back.
										Float my_variable2 = Float
												.parseFloat(originalQty)
												- Float.parseFloat(qntity
														.getText().toString());

										Float my_variable1 = Float
												.parseFloat(defined_stock_in_hand_view
														.getText().toString())
														* my_variable2;

										// Example: per-unit amount 2, stock 4 and a drop of 1
										// store "6.00".
										Float increase_variable = Float
												.parseFloat(stock_in_hand_view
														.getText().toString())
														+ my_variable1;

										final ContentValues values6 = new ContentValues();
										values6.put(
												"currnet_stock",
												String.format(
														"%.2f",
														increase_variable));
										String selection5 = " ingredient_name = ?";
										String[] selectionArgs5 = new String[] { ingredient_name };

										parent.fragment.tableUri = Uri
												.withAppendedPath(
														StubProviderApp.CONTENT_URI,
														"Ingredient_items_list");
										parent.fragment
										.getContentResolver()
										.update(parent.fragment.tableUri,
												values6,
												selection5,
												selectionArgs5);
										parent.fragment.changeUri = new Uri.Builder()
										.scheme("content")
										.authority(
												"com.nornetor.ivepos.syncapp.provider")
												.path("Ingredient_items_list")
												.appendQueryParameter(
														"operation",
														"update")
														.appendQueryParameter(
																"ingredient_name",
																ingredient_name)
																.build();
										parent.fragment.getContentResolver()
										.notifyChange(
												parent.fragment.changeUri,
												null);

										Cursor kitchenids_cursor = parent.fragment.db
												.rawQuery(
														"SELECT * FROM Ingredients WHERE ingredient_name = ?",
																new String[] { ingredient_name });

										if (kitchenids_cursor
												.moveToFirst()) {
											do {
												String individual_stock_player_id = kitchenids_cursor
														.getString(0);

												final ContentValues values_increase_stock = new ContentValues();
												values_increase_stock
												.put("current_stock",
														String.format(
																"%.2f",
																increase_variable));
												String selection_kitchen = " _id = '"
														+ individual_stock_player_id
														+ "'";
												String[] selectionArgs_kitchen = null;
												parent.fragment.tableUri = Uri
														.withAppendedPath(
																StubProviderApp.CONTENT_URI,
																"Ingredients");
												parent.fragment
												.getContentResolver()
												.update(parent.fragment.tableUri,
														values_increase_stock,
														selection_kitchen,
														selectionArgs_kitchen);

												parent.fragment.changeUri = new Uri.Builder()
												.scheme("content")
												.authority(
														"com.nornetor.ivepos.syncapp.provider")
														.path("Ingredients")
														.appendQueryParameter(
																"operation",
																"update")
																.appendQueryParameter(
																		"_id",
																		individual_stock_player_id)
																		.build();
												parent.fragment
												.getContentResolver()
												.notifyChange(
														parent.fragment.changeUri,
														null);
											} while (kitchenids_cursor
													.moveToNext());
										}

										kitchenids_cursor.close();

									}

								} while (cursor2.moveToNext());

							}
							cursor2.close();
						}

						final TextView actualpricecheck = (TextView) parent.fragment.popupDialog
								.findViewById(R.id.price);

						final Spinner spinner2 = (Spinner) parent.fragment.popupDialog
								.findViewById(R.id.disc_spinner);

						final EditText editText2 = (EditText) parent.fragment.popupDialog
								.findViewById(R.id.disc_variable);

						final TextView discprice2 = (TextView) parent.fragment.popupDialog
								.findViewById(R.id.disc_price);

						// On this branch the note comes from the dialog's add_note view.
						final EditText noteedit = (EditText) parent.fragment.popupDialog
								.findViewById(R.id.add_note);

						String discountspinner = discountTypeSpinner
								.getSelectedItem().toString();

						// Same discount save as the Off branch: "" and "0" set the flag to "no",
						// and any other text sets it to "yes" and stores the type and value.
						if (discountInput.getText().toString().equals("") == false
								&& discountInput.getText().toString().equals("0") == false) {

							final ContentValues values2 = new ContentValues();
							values2.put(
									"disc_thereornot",
									"yes");
							String selection2 = " _id = '"
									+ parent.discountRowId + "' ";
							String[] selectionArgs2 = null;
							parent.fragment.db1.update(
									"Table"
									+ parent.fragment.tableNo,
									values2, selection2,
									selectionArgs2);

							// Changes to discount type update in table

							final ContentValues values3 = new ContentValues();
							values3.put(
									"disc_type",
									discountspinner);
							values3.put(
									"disc_value",
									editText2.getText()
									.toString());
							String selection3 = " _id = '"
									+ parent.discountRowId + "' ";
							String[] selectionArgs3 = null;
							parent.fragment.db1.update(
									"Table"
									+ parent.fragment.tableNo,
									values3, selection3,
									selectionArgs3);

							if (discountspinner.toString().equals("%") == true) {

								if (editText2.getVisibility() == View.VISIBLE
										&& editText2.getText().toString()
										.equals("") == false) {

									// Example: unit price 12 and multiplier 5 give a gross of 60
									// and one percent of 0.6; 25 percent then gives "-15.00" and
									// newtotal "45.00".
									Float ok3 = Float
											.parseFloat(unitPriceField
													.getText()
													.toString())
													* Float.parseFloat(parent.multiplierField
															.getText()
															.toString());

									Float ok2 = ok3 / 100;

									Float discpricetxt = ok2
											* Float.parseFloat(editText2
													.getText()
													.toString());
									String discprice = String.format(
											Locale.US, "%.2f", discpricetxt);
									discprice2.setText("-" + discprice);

									Float ok7 = Float
											.parseFloat(unitPriceField
													.getText()
													.toString())
													* Float.parseFloat(parent.multiplierField
															.getText()
															.toString());

									Float finaltotal2 = ok7
											- (ok2 * Float
													.parseFloat(editText2
															.getText()
															.toString()));

									String finaltotal3 = String.format(
											Locale.US, "%.2f", finaltotal2);

									final ContentValues updatvalues221 = new ContentValues();
									updatvalues221
									.put("disc_indiv_total",
											discprice);
									updatvalues221
									.put("newtotal",
											finaltotal3);
									updatvalues221
									.put("disc_value",
											editText2.getText()
											.toString());
									updatvalues221
									.put("disc_type",
											"%");

									String updateselect21 = " _id = '"
											+ parent.discountRowId + "' ";
									String[] selectupdateArgs21 = null;
									parent.fragment.db1
									.update("Table"
											+ parent.fragment.tableNo,
											updatvalues221,
											updateselect21,
											selectupdateArgs21);

								}
							} else {

								// Example: discount 1.5, unit price 8 and multiplier 4 give a
								// gross of 32 and a deduction of 1.5 × 8 = 12, so newtotal is
								// "20.00".
								Float ok7 = Float
										.parseFloat(unitPriceField.getText()
												.toString())
												* Float.parseFloat(parent.multiplierField
														.getText()
														.toString());

								Float ok5 = Float.parseFloat(editText2
										.getText().toString())
										* Float.parseFloat(unitPriceField
												.getText().toString());

								String discprice = String.format(Locale.US, "%.2f", ok5);
								discprice2.setText("-" + discprice);

								Float ok6 = Float.parseFloat(editText2
										.getText().toString())
										* Float.parseFloat(unitPriceField
												.getText().toString());
								Float finaltotal2 = ok7 - ok6;

								String finaltotal3 = String.format(Locale.US, "%.2f",
										finaltotal2);

								final ContentValues updatvalues2211 = new ContentValues();
								updatvalues2211
								.put("disc_indiv_total",
										discprice);
								updatvalues2211
								.put("newtotal",
										finaltotal3);
								updatvalues2211
								.put("disc_value",
										editText2.getText()
										.toString());
								// Here too the type is taken from the dialog's disc_spinner.
								updatvalues2211
								.put("disc_type",
										spinner2.getSelectedItem()
										.toString());

								String updateselect211 = " _id = '"
										+ parent.discountRowId + "' ";
								String[] selectupdateArgs211 = null;
								parent.fragment.db1
								.update("Table"
										+ parent.fragment.tableNo,
										updatvalues2211,
										updateselect211,
										selectupdateArgs211);
							}
						} else {

							final ContentValues values2 = new ContentValues();
							values2.put(
									"disc_thereornot", "no");
							String selection2 = " _id = '"
									+ parent.discountRowId + "' ";
							String[] selectionArgs2 = null;
							parent.fragment.db1.update(
									"Table"
									+ parent.fragment.tableNo,
									values2, selection2,
									selectionArgs2);

						}

						// The edited quantity has to be read before the view is reset to
						// quantityField's text.
						EditText quantitv = (EditText) parent.fragment.popupDialog
								.findViewById(R.id.displayquantity);
						String editedstockcount = quantitv.getText()
								.toString();
						quantitv.setText(parent.quantityField.getText()
								.toString());

						String quanvalue2 = parent.quantityField.getText()
								.toString();
						Float value3 = Float.parseFloat(quanvalue2);

						// Example: a shown quantity of 4 edited to "0" takes the delete path and
						// returns quantityText to stock.
						if (value3 <= 0 || Float.parseFloat(editedstockcount) <= 0) {

							// Quantity cleared: remove the order line and return its stock
							EditText qntv = (EditText) parent.fragment.popupDialog
									.findViewById(R.id.displayquantity);
							qntv.getText().toString();

							// The row's child views are cleared before its database rows are
							// deleted.
							parent.itemRow.removeAllViews();

							String selection = " _id = '" + parent.rowId + "' ";
							String[] selectionArgs = null;
							parent.fragment.db1.delete(
									"Table"
									+ parent.fragment.tableNo, selection,
									selectionArgs);
							// its add-on rows go with it
							parent.fragment.db1.delete("Table" + parent.fragment.tableNo, "parentid = ?", new String[] { parent.rowId });

							parent.fragment.db1.delete(
									"Table"
									+ parent.fragment.tableNo + "payment",
									null, null);

							// Stock on hand as read before the returned quantity is added.
							Cursor itemnamecursor4 = parent.fragment.db
									.rawQuery(
											"SELECT * FROM Items WHERE itemname = ?",
											new String[] { String.valueOf(parent.itemName) });
							if (itemnamecursor4.moveToFirst()) {
								String k22 = itemnamecursor4.getString(3);
								parent.fragment.stockOnHand = Float.parseFloat(k22);
							}
							itemnamecursor4.close();

							Cursor itemnamecursor = parent.fragment.db
									.rawQuery(
											"SELECT * FROM Items WHERE itemname = ?",
											new String[] { String.valueOf(parent.itemName) });
							if (itemnamecursor.moveToFirst()) {
								String itemnamecursor2 = itemnamecursor
										.getString(0);
								parent.fragment.stockItemId = itemnamecursor2;
							}
							itemnamecursor.close();

							// Example: stockOnHand 7.5 and quantityText "2" give 9.5, written to
							// Items and Items_Virtual.
							Float a = parent.fragment.stockOnHand + Float.parseFloat(quantityText);

							final ContentValues values7 = new ContentValues();
							values7.put("stockquan", a);
							String selection3 = " _id = '" + parent.fragment.stockItemId + "' ";
							String[] selectionArgs3 = null;

							parent.fragment.tableUri = Uri.withAppendedPath(
									StubProviderApp.CONTENT_URI,
									"Items");
							parent.fragment.getContentResolver().update(
									parent.fragment.tableUri, values7, selection3,
									selectionArgs3);
							parent.fragment.changeUri = new Uri.Builder()
							.scheme("content")
							.authority(
									"com.nornetor.ivepos.syncapp.provider")
									.path("Items")
									.appendQueryParameter("operation",
											"update")
											.appendQueryParameter("_id", parent.fragment.stockItemId)
											.build();
							parent.fragment.getContentResolver()
							.notifyChange(parent.fragment.changeUri, null);

							String itemid = parent.fragment.stockItemId;
							final ContentValues values = new ContentValues();
							values.put("stockquan", a);
							String selection10 = " docid = '" + itemid + "' ";
							String[] selectionArgs10 = null;
							parent.fragment.db.update(
									"Items_Virtual",
									values, selection10, selectionArgs10);

							// The dialog closes right after the stock is returned.
							parent.fragment.popupDialog.dismiss();

						} else {

							// Items is read again here for stockOnHand and stockItemId, which the
							// branches below use.
							Cursor itemnamecursor4 = parent.fragment.db
									.rawQuery(
											"SELECT * FROM Items WHERE itemname = ?",
											new String[] { String.valueOf(parent.itemName) });
							if (itemnamecursor4.moveToFirst()) {
								String k22 = itemnamecursor4.getString(3);
								parent.fragment.stockOnHand = Float.parseFloat(k22);
							}
							itemnamecursor4.close();

							Cursor itemnamecursor = parent.fragment.db
									.rawQuery(
											"SELECT * FROM Items WHERE itemname = ?",
											new String[] { String.valueOf(parent.itemName) });
							if (itemnamecursor.moveToFirst()) {
								String itemnamecursor2 = itemnamecursor
										.getString(0);
								parent.fragment.stockItemId = itemnamecursor2;
							}
							itemnamecursor.close();

							// itemLineId becomes column 0 of the first line with this item name.
							Cursor itemnamecursor1 = parent.fragment.db1
									.rawQuery(
											"SELECT * FROM Table"
													+ parent.fragment.tableNo
													+ " WHERE itemname = ?",
													new String[] { String.valueOf(parent.itemName) });
							if (itemnamecursor1.moveToFirst()) {
								String itemnamecursor21 = itemnamecursor1
										.getString(0);
								parent.fragment.itemLineId = itemnamecursor21;
							}
							itemnamecursor1.close();

							// childLineId becomes column 0 of a line with this item name under
							// rowId, parsed as an int.
							Cursor itemnamecursord = parent.fragment.db1
									.rawQuery(
											"SELECT * FROM Table"
													+ parent.fragment.tableNo
													+ " WHERE itemname = ? AND parentid = '" + parent.rowId + "'",
													new String[] { String.valueOf(parent.itemName) });
							if (itemnamecursord.moveToFirst()) {
								String itemnamecursor2d = itemnamecursord
										.getString(0);
								parent.fragment.childLineId = Integer
										.parseInt(itemnamecursor2d);
							}
							itemnamecursord.close();

							// As on the Off branch, the dialog closes before the order list row is
							// updated.
							parent.fragment.popupDialog.dismiss();

							// Same unsigned difference as on the Off branch. Example: "4" edited
							// to "6" gives 2.
							if (Float.parseFloat(quantityText) > Float
									.parseFloat(editedstockcount)) {
								parent.fragment.stockAmount = Float
										.parseFloat(quantityText)
										- Float.parseFloat(editedstockcount);
								parent.fragment.quantityDifference = Float
										.parseFloat(quantityText)
										- Float.parseFloat(editedstockcount);
							} else {

								parent.fragment.stockAmount = Float
										.parseFloat(editedstockcount)
										- Float.parseFloat(quantityText);
								parent.fragment.quantityDifference = Float
										.parseFloat(editedstockcount)
										- Float.parseFloat(quantityText);

							}

							// A lower edited quantity takes this branch; unlike the Off branch,
							// neither this branch nor the raise branch records a stock transfer.
							if (Float.parseFloat(quantityText) > Float
									.parseFloat(editedstockcount)) {

								parent.quantityField.setText(editedstockcount);

								Float value11 = Float
										.parseFloat(parent.quantityField
												.getText().toString());
								Float value22 = (Float) (value11 * parent.unitMultiplier);
								Float value33 = value22;
								parent.totalView.setText(parent.fragment.currencySymbol);
								parent.totalView.append(String
										.valueOf(value33));

								// Quantity lowered: the difference goes back into stock
								float a1 = parent.fragment.stockOnHand + parent.fragment.stockAmount;

								// itemStock is refreshed from Items column 3 after a1 has been
								// computed.
								Cursor itemnamecursor41 = parent.fragment.db
										.rawQuery(
												"SELECT * FROM Items WHERE itemname = ?",
												new String[] { String.valueOf(parent.itemName) });
								if (itemnamecursor41.moveToFirst()) {
									String k21 = itemnamecursor41
											.getString(3);
									parent.fragment.itemStock = Float.parseFloat(k21);
								}
								itemnamecursor41.close();

								final ContentValues values2 = new ContentValues();
								values2.put("quantity",
										editedstockcount);
								String selection2 = " _id = '" + parent.rowId
										+ "' ";
								String[] selectionArgs2 = null;
								parent.fragment.db1.update(
										"Table"
										+ parent.fragment.tableNo, values2,
										selection2, selectionArgs2);

								// The note comes from the dialog's add_note view, not the captured
								// noteField.
								String notetxt = noteedit.getText().toString();
								final ContentValues valuesnote = new ContentValues();
								valuesnote.put("add_note",
										notetxt);

								String selectionnote = " _id = '" + parent.rowId
										+ "' ";
								String[] selectionArgsnote = null;
								parent.fragment.db1.update(
										"Table"
										+ parent.fragment.tableNo,
										valuesnote, selectionnote,
										selectionArgsnote);

								// The quantity and note in values2 are copied to every child line
								// under rowId.
								values2.put("add_note", notetxt);

								String selection = " parentid = '" + parent.rowId
										+ "' ";
								String[] selectionArgs = null;
								parent.fragment.db1.update(
										"Table"
										+ parent.fragment.tableNo, values2,
										selection, selectionArgs);

								// Clears all payment rows of the table.
								parent.fragment.db1.delete(
										"Table"
										+ parent.fragment.tableNo
										+ "payment", null, null);

								// Example: stockOnHand 12 and a quantity lowered from 6 to 4 give
								// a1 = 14.
								final ContentValues values7 = new ContentValues();
								values7.put(
										"stockquan",
										a1);
								String selection3 = " _id = '"
										+ parent.fragment.stockItemId + "' ";
								String[] selectionArgs3 = null;

								parent.fragment.tableUri = Uri.withAppendedPath(
										StubProviderApp.CONTENT_URI,
										"Items");
								parent.fragment.getContentResolver()
								.update(parent.fragment.tableUri, values7,
										selection3, selectionArgs3);
								parent.fragment.changeUri = new Uri.Builder()
								.scheme("content")
								.authority(
										"com.nornetor.ivepos.syncapp.provider")
										.path("Items")
										.appendQueryParameter(
												"operation", "update")
												.appendQueryParameter("_id",
														parent.fragment.stockItemId)
														.build();
								parent.fragment.getContentResolver()
								.notifyChange(parent.fragment.changeUri,
										null);

								// Items_Virtual is matched on docid with the Items id and set to
								// the same a1.
								String itemid = parent.fragment.stockItemId;
								final ContentValues values = new ContentValues();
								values.put("stockquan", a1);
								String selection10 = " docid = '" + itemid
										+ "' ";
								String[] selectionArgs10 = null;
								parent.fragment.db
								.update("Items_Virtual",
										values, selection10,
										selectionArgs10);

								// Every line in the table gets total recomputed as column 1 times
								// column 3, formatted with Locale.US.
								Cursor cur = parent.fragment.db1.rawQuery(
										"SELECT * FROM Table"
												+ parent.fragment.tableNo + " ", null);

								if (cur.moveToFirst()) {
									do {

										String id1 = cur.getString(0);
										String kl = cur.getString(1);
										String uprice = cur.getString(3);
										float f2 = Float.parseFloat(kl);
										float f1 = Float.parseFloat(uprice);
										float fi = f1 * f2;

										final ContentValues values23 = new ContentValues();
										values23.put("total",
												String.format(Locale.US, "%.2f", fi));
										String selection23 = " _id = '" + id1
												+ "' ";
										String[] selectionArgs23 = null;
										parent.fragment.db1
										.update("Table"
												+ parent.fragment.tableNo,
												values23, selection23,
												selectionArgs23);

									} while (cur.moveToNext());
								}
								cur.close();

								// Starts at 0 so that, with no line for this item name, only the
								// line total is shown.
								parent.fragment.linePrice = (float) 0;
								Cursor itemnamecursord1 = parent.fragment.db1
										.rawQuery(
												"SELECT * FROM Table"
														+ parent.fragment.tableNo
														+ " WHERE itemname = ?",
														new String[] { String.valueOf(parent.itemName) });
								if (itemnamecursord1.moveToFirst()) {

									do {

										String itemnamecursor2 = itemnamecursord1
												.getString(3);
										String id = itemnamecursord1
												.getString(0);
										// Sums total over the child lines under rowId whose parent
										// column equals the item name; the sum query is the same
										// on every pass.
										Cursor c1 = parent.fragment.db1
												.rawQuery(
														"SELECT Sum(total) FROM Table"
																+ parent.fragment.tableNo
																+ " WHERE parent = ? AND parentid = '" + parent.rowId + "' ",
																new String[] { String.valueOf(parent.itemName) });
										if (c1.moveToFirst()) {

											do {

												String itemnamecursor5 = String
														.valueOf(c1.getFloat(0));
												parent.fragment.linePrice = Float
														.parseFloat(itemnamecursor5);

											} while (c1.moveToNext());
										}
										c1.close();

									} while (itemnamecursord1.moveToNext());
								}
								itemnamecursord1.close();

								// Example: a line total of 8.0 and a child sum of 2.25 show
								// "10.25".
								Float xxx11 = (Float.parseFloat(String
										.valueOf(value33)))
										+ (parent.fragment.linePrice);

								parent.amountViews[0].setText(parent.fragment.currencySymbol);
								parent.amountViews[0].append(String
										.format("%.2f", xxx11));

								// Show the item's discount in the order list
								Cursor c2 = parent.fragment.db1.rawQuery(
										"Select * from Table"
												+ parent.fragment.tableNo
												+ " WHERE itemname = ? ",
												new String[] { String.valueOf(parent.itemName) });
								// Only the first line with this item name decides what
								// discountView shows.
								if (c2.moveToFirst()) {

									String dic = c2
											.getString(15);
									String disc_type = c2
											.getString(14);

									TextView disc_txt = new TextView(
											parent.fragment);
									disc_txt.setText(disc_type);

									if (disc_txt.getText()
											.toString()
											.equals("no") == false) {
										parent.discountView.setText("-" + dic);
									}
								}
								c2.close();

							} else {

								// Also taken for an equal quantity, which leaves stockAmount at 0.
								parent.fragment.stockAmount = Float
										.parseFloat(editedstockcount)
										- Float.parseFloat(quantityText);
								parent.fragment.quantityDifference = Float
										.parseFloat(editedstockcount)
										- Float.parseFloat(quantityText);

								parent.quantityField.setText(editedstockcount);

								// Example: quantity 6 and unitMultiplier 1.5 show 9.0 after the
								// currency symbol.
								Float value11 = Float.parseFloat(String
										.valueOf(Float
												.parseFloat(parent.quantityField
														.getText().toString())
														* parent.unitMultiplier));
								parent.totalView.setText(parent.fragment.currencySymbol);
								parent.totalView.append(String
										.valueOf(value11));

								// Quantity raised: the difference is taken from stock
								float a2 = parent.fragment.stockOnHand - parent.fragment.stockAmount;

								// itemStock is refreshed from Items column 3; a2 already uses the
								// earlier stockOnHand.
								Cursor itemnamecursor4d1 = parent.fragment.db
										.rawQuery(
												"SELECT * FROM Items WHERE itemname = ?",
												new String[] { String.valueOf(parent.itemName) });
								if (itemnamecursor4d1.moveToFirst()) {
									String k22d1 = itemnamecursor4d1
											.getString(3);
									parent.fragment.itemStock = Float.parseFloat(k22d1);
								}
								itemnamecursor4d1.close();

								final ContentValues values21 = new ContentValues();
								values21.put("quantity",
										editedstockcount);
								String selection21 = " _id = '" + parent.rowId
										+ "' ";
								String[] selectionArgs21 = null;
								parent.fragment.db1.update(
										"Table"
										+ parent.fragment.tableNo,
										values21, selection21,
										selectionArgs21);

								// Note text from the dialog's add_note view.
								String notetxt2 = noteedit.getText()
										.toString();
								final ContentValues valuesnote2 = new ContentValues();
								valuesnote2.put("add_note",
										notetxt2);

								String selectionnote2 = " _id = '" + parent.rowId
										+ "' ";
								String[] selectionArgsnote2 = null;
								parent.fragment.db1.update(
										"Table"
										+ parent.fragment.tableNo,
										valuesnote2, selectionnote2,
										selectionArgsnote2);

								// values21 now carries the quantity and the note for the child
								// lines under rowId.
								values21.put("add_note", notetxt2);

								String selection1 = " parentid = '" + parent.rowId
										+ "' ";
								String[] selectionArgs1 = null;
								parent.fragment.db1.update(
										"Table"
										+ parent.fragment.tableNo,
										values21, selection1,
										selectionArgs1);

								// Payment rows are cleared here as well.
								parent.fragment.db1.delete(
										"Table"
										+ parent.fragment.tableNo
										+ "payment", null, null);

								// Example: stockOnHand 12 and a quantity raised from 4 to 7 give
								// a2 = 9.
								final ContentValues values72 = new ContentValues();
								values72.put(
										"stockquan",
										a2);
								String selection33 = " _id = '"
										+ parent.fragment.stockItemId + "' ";
								String[] selectionArgs33 = null;

								parent.fragment.tableUri = Uri.withAppendedPath(
										StubProviderApp.CONTENT_URI,
										"Items");
								parent.fragment
								.getContentResolver()
								.update(parent.fragment.tableUri,
										values72, selection33,
										selectionArgs33);
								parent.fragment.changeUri = new Uri.Builder()
								.scheme("content")
								.authority(
										"com.nornetor.ivepos.syncapp.provider")
										.path("Items")
										.appendQueryParameter(
												"operation", "update")
												.appendQueryParameter("_id",
														parent.fragment.stockItemId)
														.build();
								parent.fragment.getContentResolver()
								.notifyChange(parent.fragment.changeUri,
										null);

								// The Items_Virtual row with the same docid gets a2.
								String itemid = parent.fragment.stockItemId;
								final ContentValues values = new ContentValues();
								values.put("stockquan", a2);
								String selection10 = " docid = '" + itemid
										+ "' ";
								String[] selectionArgs10 = null;
								parent.fragment.db
								.update("Items_Virtual",
										values, selection10,
										selectionArgs10);

								// On this path the currency prefix comes from the Rs string
								// resource rather than from currencySymbol.
								parent.amountViews[0].setText(R.string.Rs);
								// The appended amount is the price view text as it is, so child
								// lines are not added on this path.
								parent.amountViews[0].append(priceView
										.getText().toString());
							}
						}
						// Same table list refresh as at the end of the Off branch.
						parent.fragment.tableListView = (HListView) parent.fragment
								.findViewById(R.id.tablegridview);
						LayoutInflater inflator = (LayoutInflater) parent.fragment
								.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

						parent.fragment.tableCellView = inflator.inflate(
								R.layout.tables_listview, null);

						// A selected list only resets tableClickState; otherwise clickedw runs
						// when tableClickState is 1.
						if (parent.fragment.tableListView.isSelected()) {
							parent.fragment.tableClickState = 0;
						} else if (parent.fragment.tableClickState == 1) {
							parent.fragment.clickedw(
									parent.fragment.tableListView,
									parent.fragment.tableCellView,
									parent.fragment.tablePosition,
									1l);

						}
						// The keyboard is hidden at the end of the checked save, after the delete
						// path as well.
						BeveragesMenuFragment_Retail
						.donotshowKeyboard(parent.fragment);
					}
				}

			}

		}
	}
}
