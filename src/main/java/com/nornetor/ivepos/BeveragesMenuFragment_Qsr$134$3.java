/*
 * Confirms an edit made in an order-line popup. It first checks the entered value against a cap
 * picked by the spinner, then checks stock, then writes price, discount and quantity changes into
 * Table<tableNumber> in db1 and the matching stock change into the Items data. If the new or shown
 * quantity is zero or below, the line and its child rows are deleted and the old quantity is put
 * back into stock. Otherwise the line and its children get the new quantity, stock moves by the
 * difference, a transfer is recorded per store and all row totals are recomputed. Stock goes both
 * to Items_Virtual in db and to Items through the content resolver, followed by a change
 * notification. The handler reads and overwrites fields on outer.fragment such as lineId,
 * stockOnHand, stockItemId, stockAmount and linePrice, so their values outlive this click.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.nornetor.ivepos.syncapp.StubProviderApp;

/**
 * Holds views and values taken from the enclosing listener so the click can use them later; every
 * field is set once in the constructor and never reassigned.
 */
class BeveragesMenuFragment_Qsr$134$3 implements View.OnClickListener {
	final BeveragesMenuFragment_Qsr$134 outer;
	final Spinner spinner;
	final EditText quantityInput;
	/**
	 * Parsed as a float in the cap check whenever the spinner is at position 1, so it must hold a
	 * number then.
	 */
	final TextView availableView;
	/**
	 * Row _id used by the discount writes and the deletion, while the price and quantity writes
	 * use fragment.lineId instead.
	 */
	final String itemKey;
	final EditText priceInput;
	/**
	 * Quantity of the line before this edit, as text; the stock check, the raise-or-lower choice
	 * and the stock given back on deletion are all computed against it.
	 */
	final String stockQuantity;

	BeveragesMenuFragment_Qsr$134$3(BeveragesMenuFragment_Qsr$134 outer, Spinner spinner, EditText quantityInput, TextView availableView, String itemKey, EditText priceInput, String stockQuantity) {
		this.outer = outer;
		this.spinner = spinner;
		this.quantityInput = quantityInput;
		this.availableView = availableView;
		this.itemKey = itemKey;
		this.priceInput = priceInput;
		this.stockQuantity = stockQuantity;
	}

	/**
	 * All database work runs inside this click callback, on the main thread, with no transaction
	 * around the separate updates.
	 */
	public void onClick(View view) {
		int position = this.spinner.getSelectedItemPosition();
		// Position 0 caps the entry at 100, position 1 caps it at the value shown in
		// availableView; an empty entry skips these caps, a non-numeric entry throws
		// NumberFormatException here before any write.
		if (!this.quantityInput.getText().toString().equals("") && ((Float.parseFloat(this.quantityInput.getText().toString()) > 100.0F && position == 0) || (Float.parseFloat(this.quantityInput.getText().toString()) > Float.parseFloat(this.availableView.getText().toString()) && position == 1))) {
			Toast.makeText(this.outer.fragment, "Enter lesser value", Toast.LENGTH_SHORT).show();
		} else {
			// The popup's quantity entry; its text is the new quantity and must parse as a float,
			// as must stockQuantity.
			EditText quantityView = (EditText)this.outer.fragment.popupDialog.findViewById(R.id.displayquantity);
			// stockOnHand is the stock figure held by the fragment; if the increase over the old quantity
			// is larger than that, nothing is written.
			if (this.outer.fragment.stockOnHand < Float.parseFloat(quantityView.getText().toString()) - Float.parseFloat(this.stockQuantity)) {
				// Example: stockOnHand 5, old quantity 2 and new quantity 8 give an increase of 6,
				// more than 5, so this toast shows; a lowered quantity gives a negative increase
				// and passes whenever stockOnHand is zero or more.
				Toast.makeText(this.outer.fragment, "Out of stock", Toast.LENGTH_SHORT).show();
			} else {
				ContentValues priceValues = new ContentValues();
				// The price written is fragment.priceString, not the priceInput entry that the
				// discount arithmetic below reads.
				priceValues.put("price", this.outer.fragment.priceString);
				String where = "_id = '" + this.outer.fragment.lineId + "' ";
				// The price update is keyed by lineId, while the discount updates below are keyed by
				// itemKey, so the two can touch different rows.
				this.outer.fragment.db1.update("Table" + this.outer.fragment.tableNumber, priceValues, where, new String[0]);
				final TextView priceView = (TextView)this.outer.fragment.popupDialog.findViewById(R.id.price);
				final Spinner discSpinner = (Spinner)this.outer.fragment.popupDialog.findViewById(R.id.disc_spinner);
				final EditText discInput = (EditText)this.outer.fragment.popupDialog.findViewById(R.id.disc_variable);
				final TextView discPriceView = (TextView)this.outer.fragment.popupDialog.findViewById(R.id.disc_price);
				// discType is the text of this.spinner's selected item, so the same spinner sets
				// both the cap above and whether the discount is a percentage.
				String discType = this.spinner.getSelectedItem().toString();
				// Only the exact strings "" and "0" count as no discount; "0.0" still takes this
				// branch and marks the discount on.
				if (!this.quantityInput.getText().toString().equals("") && !this.quantityInput.getText().toString().equals("0")) {
					ContentValues discValues = new ContentValues();
					discValues.put("disc_thereornot", "yes");
					discValues.put("disc_type", discType);
					discValues.put("disc_value", discInput.getText().toString());
					where = "_id = '" + this.itemKey + "' ";
					// This flag write happens before any totals are worked out, so it stays in
					// place even when the percentage path below writes nothing more.
					this.outer.fragment.db1.update("Table" + this.outer.fragment.tableNumber, discValues, where, new String[0]);
					if (discType.toString().equals("%")) {
						float onePercent;
						// If discInput is hidden or empty, only the flag write above happens and
						// neither disc_price nor the row totals change.
						if (discInput.getVisibility() == View.VISIBLE && !discInput.getText().toString().equals("")) {
							// onePercent is one percent of priceInput times rateInput; example:
							// price 40 and rate 3 give 1.2, and a discount of 10 gives
							// disc_indiv_total 12.00 and newtotal 120 - 12 = 108.00.
							onePercent = Float.parseFloat(this.priceInput.getText().toString()) * Float.parseFloat(this.outer.rateInput.getText().toString()) / 100.0F;
							discPriceView.setText("-" + String.format("%.2f", new Object[]{Float.valueOf(onePercent * Float.parseFloat(discInput.getText().toString()))}));
							ContentValues totalValues = new ContentValues();
							totalValues.put("disc_indiv_total", String.format("%.2f", new Object[]{Float.valueOf(onePercent * Float.parseFloat(discInput.getText().toString()))}));
							totalValues.put("newtotal", String.format("%.2f", new Object[]{Float.valueOf(Float.parseFloat(this.priceInput.getText().toString()) * Float.parseFloat(this.outer.rateInput.getText().toString()) - onePercent * Float.parseFloat(discInput.getText().toString()))}));
							totalValues.put("disc_value", discInput.getText().toString());
							totalValues.put("disc_type", "%");
							where = "_id = '" + this.itemKey + "' ";
							this.outer.fragment.db1.update("Table" + this.outer.fragment.tableNumber, totalValues, where, new String[0]);
						}
					} else {
						// Non-percentage discount is discInput times priceInput; example:
						// discInput 2, price 40 and rate 3 give disc_indiv_total 80.00 and
						// newtotal 120 - 80 = 40.00.
						discPriceView.setText("-" + String.format("%.2f", new Object[]{Float.valueOf(Float.parseFloat(discInput.getText().toString()) * Float.parseFloat(this.priceInput.getText().toString()))}));
						ContentValues totalValues = new ContentValues();
						totalValues.put("disc_indiv_total", String.format("%.2f", new Object[]{Float.valueOf(Float.parseFloat(discInput.getText().toString()) * Float.parseFloat(this.priceInput.getText().toString()))}));
						totalValues.put("newtotal", String.format("%.2f", new Object[]{Float.valueOf(Float.parseFloat(this.priceInput.getText().toString()) * Float.parseFloat(this.outer.rateInput.getText().toString()) - Float.parseFloat(discInput.getText().toString()) * Float.parseFloat(this.priceInput.getText().toString()))}));
						totalValues.put("disc_value", discInput.getText().toString());
						// disc_type here comes from the popup's disc_spinner, while the earlier
						// flag write used this.spinner's text.
						totalValues.put("disc_type", discSpinner.getSelectedItem().toString());
						where = "_id = '" + this.itemKey + "' ";
						this.outer.fragment.db1.update("Table" + this.outer.fragment.tableNumber, totalValues, where, new String[0]);
					}
				} else {
					ContentValues discValues = new ContentValues();
					// Only the flag is turned off; any disc_value, disc_type and totals written
					// earlier stay in the row.
					discValues.put("disc_thereornot", "no");
					where = "_id = '" + this.itemKey + "' ";
					this.outer.fragment.db1.update("Table" + this.outer.fragment.tableNumber, discValues, where, new String[0]);
				}

				// Same view as quantityView; newQuantity is taken before the field is overwritten
				// with the text of outer.availableView.
				final EditText displayQuantity = (EditText)this.outer.fragment.popupDialog.findViewById(R.id.displayquantity);
				final String newQuantity = displayQuantity.getText().toString();
				String shownQuantity = this.outer.availableView.getText().toString();
				displayQuantity.setText(shownQuantity);
				// Example: shown quantity 2 with new quantity 0 takes the delete path; both texts
				// must parse as floats.
				if (Float.parseFloat(shownQuantity) <= 0.0F || Float.parseFloat(newQuantity) <= 0.0F) {
					// A zero quantity removes the line and returns its stock
					displayQuantity.getText().toString();
					// Clears all child views of outer.spinner and outer.layout before the rows are
					// deleted.
					this.outer.spinner.removeAllViews();
					this.outer.layout.removeAllViews();
					where = "_id = '" + this.itemKey + "' ";
					// Deletes the row keyed by itemKey and then every row whose parentid is
					// itemKey, so child rows go with their parent.
					this.outer.fragment.db1.delete("Table" + this.outer.fragment.tableNumber, where, new String[0]);
					this.outer.fragment.db1.delete("Table" + this.outer.fragment.tableNumber, "parentid = ?", new String[] { String.valueOf(this.itemKey) });
					// Drops the table named Table<tableNumber>payment, the same step both update
					// paths take after changing quantities.
					this.outer.fragment.db1.execSQL("DROP TABLE IF EXISTS Table" + this.outer.fragment.tableNumber + "payment");
					// Re-reads column 3 of the first Items row named outer.itemName as current
					// stock; with no match, stockOnHand keeps its earlier value.
					Cursor itemCursor = this.outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.outer.itemName)});
					if (itemCursor.moveToFirst()) {
						this.outer.fragment.stockOnHand = Float.parseFloat(itemCursor.getString(3));
					}

					itemCursor.close();
					// A second query on the same name takes column 0 as the id for the stock
					// writes; with no match, stockItemId keeps its earlier value.
					itemCursor = this.outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.outer.itemName)});
					if (itemCursor.moveToFirst()) {
						this.outer.fragment.stockItemId = itemCursor.getString(0);
					}

					itemCursor.close();
					// Example: stockOnHand 8 and old quantity 2 give 10, which replaces stockquan.
					float restoredStock = this.outer.fragment.stockOnHand + Float.parseFloat(this.stockQuantity);
					ContentValues stockValues = new ContentValues();
					stockValues.put("stockquan", restoredStock);
					where = "_id = '" + this.outer.fragment.stockItemId + "' ";
					String docWhere = "docid = '" + this.outer.fragment.stockItemId + "' ";
					// The same stockquan value goes to Items_Virtual matched by docid and to the
					// provider's Items matched by _id.
					this.outer.fragment.db.update("Items_Virtual", stockValues, docWhere, new String[0]);
					this.outer.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
					this.outer.fragment.getContentResolver().update(this.outer.fragment.tableUri, stockValues, where, new String[0]);
					// Observers get a content URI on the syncapp provider authority with path
					// Items and the query parameters operation=update and _id set to stockItemId.
					this.outer.fragment.changeUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.outer.fragment.stockItemId).build();
					this.outer.fragment.getContentResolver().notifyChange(this.outer.fragment.changeUri, null);
					// The popup closes after all writes; the refresh calls after this branch still
					// run.
					this.outer.fragment.popupDialog.dismiss();
				} else {
					// Same two Items lookups as the delete path, refreshing stockOnHand and
					// stockItemId before the stock arithmetic.
					Cursor itemCursor = this.outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.outer.itemName)});
					if (itemCursor.moveToFirst()) {
						this.outer.fragment.stockOnHand = Float.parseFloat(itemCursor.getString(3));
					}

					itemCursor.close();
					itemCursor = this.outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.outer.itemName)});
					if (itemCursor.moveToFirst()) {
						this.outer.fragment.stockItemId = itemCursor.getString(0);
					}

					itemCursor.close();
					// Keeps the id of the first order row whose itemname equals
					// String.valueOf(outer.quantityInput) in matchedLineId.
					Cursor orderCursor = this.outer.fragment.db1.rawQuery("SELECT * FROM Table" + this.outer.fragment.tableNumber + " WHERE itemname = ?", new String[]{String.valueOf(this.outer.quantityInput)});
					if (orderCursor.moveToFirst()) {
						this.outer.fragment.matchedLineId = orderCursor.getString(0);
					}

					orderCursor.close();
					// Narrows the match to rows whose parentid is lineId; childLineId takes the id
					// as an int, so a non-numeric id throws here.
					orderCursor = this.outer.fragment.db1.rawQuery("SELECT * FROM Table" + this.outer.fragment.tableNumber + " WHERE itemname = ? AND parentid = '" + this.outer.fragment.lineId + "'", new String[]{String.valueOf(this.outer.quantityInput)});
					if (orderCursor.moveToFirst()) {
						this.outer.fragment.childLineId = Integer.parseInt(orderCursor.getString(0));
					}

					orderCursor.close();
					// newQuantity was captured earlier, so the steps below read nothing from the
					// dismissed popup.
					this.outer.fragment.popupDialog.dismiss();
					Cursor resultCursor;
					// The direction of the change decides whether stockAmount is added to or taken from
					// stock and which transfer tag, qty_dec or qty_inc, is sent.
					if (Float.parseFloat(this.stockQuantity) > Float.parseFloat(newQuantity)) {
						// Quantity lowered: the difference goes back to stock
						this.outer.fragment.stockAmount = Float.parseFloat(this.stockQuantity) - Float.parseFloat(newQuantity);
						// quantityMoved gets the same difference as stockAmount; example: old 5
						// and new 3 give 2 for both.
						this.outer.fragment.quantityMoved = Float.parseFloat(this.stockQuantity) - Float.parseFloat(newQuantity);
						// outer.availableView now shows the new quantity, and its text is parsed
						// back to build itemTotal.
						this.outer.availableView.setText(newQuantity);
						// itemTotal is the new quantity times linePrice, e.g. 3 × 40.0 = "120.0".
						String itemTotal = String.valueOf(Float.parseFloat(this.outer.availableView.getText().toString()) * this.outer.unitPrice.floatValue());
						float lineTotal = Float.parseFloat(itemTotal);
						this.outer.totalView.setText(R.string.Rs);
						// This setText replaces the Rs text set just before with the plain number,
						// whereas the raise branch appends the number after it.
						this.outer.totalView.setText(String.format("%.2f", new Object[]{Float.valueOf(lineTotal)}));
						// Example: stockOnHand 8 plus a returned 2 gives newStock 10.
						float newStock = this.outer.fragment.stockOnHand + this.outer.fragment.stockAmount;
						Cursor cursor = this.outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.outer.itemName)});
						if (cursor.moveToFirst()) {
							// Columns 3 and 2 of the item row give storedStock and itemUnitPrice;
							// the stored total uses itemUnitPrice, while the shown total used
							// outer.unitPrice.
							this.outer.fragment.storedStock = Float.parseFloat(cursor.getString(3));
							this.outer.fragment.itemUnitPrice = Float.parseFloat(cursor.getString(2));
						}

						cursor.close();
						// Example: new quantity 3 times itemUnitPrice 40 gives "120.00" for the
						// line and its child rows.
						String total = String.format("%.2f", new Object[]{Float.valueOf(Float.parseFloat(newQuantity) * this.outer.fragment.itemUnitPrice)});
						ContentValues quantityValues = new ContentValues();
						quantityValues.put("quantity", newQuantity);
						quantityValues.put("total", total);
						where = "_id = '" + this.outer.fragment.lineId + "' ";
						// The same quantity and total go to the line (_id = lineId) and to every row
						// whose parentid is lineId, so add-ons follow the parent quantity.
						this.outer.fragment.db1.update("Table" + this.outer.fragment.tableNumber, quantityValues, where, new String[0]);
						where = "parentid = '" + this.outer.fragment.lineId + "' ";
						this.outer.fragment.db1.update("Table" + this.outer.fragment.tableNumber, quantityValues, where, new String[0]);
						this.outer.fragment.db1.execSQL("DROP TABLE IF EXISTS Table" + this.outer.fragment.tableNumber + "payment");
						ContentValues stockValues = new ContentValues();
						stockValues.put("stockquan", newStock);
						where = "_id = '" + this.outer.fragment.stockItemId + "' ";
						this.outer.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
						// In this path the provider update comes before the per-store transfers
						// and the Items_Virtual update, the reverse of the delete path's order.
						this.outer.fragment.getContentResolver().update(this.outer.fragment.tableUri, stockValues, where, new String[0]);
						this.outer.fragment.changeUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.outer.fragment.stockItemId).build();
						this.outer.fragment.getContentResolver().notifyChange(this.outer.fragment.changeUri, null);

						for(int i = 0; i < this.outer.fragment.storeList.size(); ++i) {
							// One stock transfer is recorded per entry in storeList, each for the amount
							// stockAmount.
							this.outer.fragment.setstock_transfer(this.outer.quantityInput, String.valueOf(this.outer.fragment.stockAmount), this.outer.fragment.storeList.get(i), "qty_dec");
						}

						String docWhere = "docid = '" + this.outer.fragment.stockItemId + "' ";
						this.outer.fragment.db.update("Items_Virtual", stockValues, docWhere, new String[0]);
						// Recomputes total for every row in the table, not only this line, as
						// column 3 times column 1, e.g. 40 × 3 = "120.00"; each row must hold
						// numbers in both columns.
						cursor = this.outer.fragment.db1.rawQuery("SELECT * FROM Table" + this.outer.fragment.tableNumber + " ", (String[])null);
						if (cursor.moveToFirst()) {
							do {
								String rowId = cursor.getString(0);
								String rowQuantity = cursor.getString(1);
								float rowTotal = Float.parseFloat(cursor.getString(3)) * Float.parseFloat(rowQuantity);
								ContentValues totalValues = new ContentValues();
								totalValues.put("total", String.format("%.2f", new Object[]{Float.valueOf(rowTotal)}));
								where = "_id = '" + rowId + "' ";
								this.outer.fragment.db1.update("Table" + this.outer.fragment.tableNumber, totalValues, where, new String[0]);
							} while(cursor.moveToNext());
						}

						cursor.close();
						// Reset so linePrice stays 0 when no row named outer.quantityInput exists
						// or no add-on rows match.
						this.outer.fragment.linePrice = 0.0F;
						cursor = this.outer.fragment.db1.rawQuery("SELECT * FROM Table" + this.outer.fragment.tableNumber + " WHERE itemname = ?", new String[]{String.valueOf(this.outer.quantityInput)});
						if (cursor.moveToFirst()) {
							do {
								cursor.getString(3);
								String parentId = cursor.getString(0);
								Cursor sumCursor = this.outer.fragment.db1.rawQuery("SELECT Sum(total) FROM Table" + this.outer.fragment.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(this.outer.quantityInput), String.valueOf(this.outer.fragment.lineId)});
								if (sumCursor.moveToFirst()) {
									do {
										// The sum is read as a float, keeping fractional add-on
										// totals; linePrice is the edited line lineId's own add-on sum.
										String sum = String.valueOf(sumCursor.getFloat(0));
										this.outer.fragment.linePrice = Float.parseFloat(sum);
									} while(sumCursor.moveToNext());
								}

								sumCursor.close();
							} while(cursor.moveToNext());
						}

						cursor.close();
						// Example: itemTotal 120 plus an add-on sum of 15 shows 135.00 after the
						// Rs text.
						Float grandTotal = Float.parseFloat(itemTotal) + this.outer.fragment.linePrice;
						this.outer.totalView.setText(R.string.Rs);
						this.outer.totalView.append(String.format("%.2f", new Object[]{grandTotal}));
						resultCursor = this.outer.fragment.db1.rawQuery("Select * from Table" + this.outer.fragment.tableNumber + " WHERE itemname = ? ", new String[]{String.valueOf(this.outer.quantityInput)});
						if (resultCursor.moveToFirst()) {
							resultCursor.getString(15);
							String flag = resultCursor.getString(14);
							TextView flagView = new TextView(this.outer.fragment);
							flagView.setText(flag);
							flagView.getText().toString().equals("no");
						}
					} else {
						// Quantity raised: the difference is taken from stock
						this.outer.fragment.stockAmount = Float.parseFloat(newQuantity) - Float.parseFloat(this.stockQuantity);
						this.outer.fragment.quantityMoved = Float.parseFloat(newQuantity) - Float.parseFloat(this.stockQuantity);
						this.outer.availableView.setText(newQuantity);
						// Same itemTotal as in the lowering branch: new quantity times
						// outer.unitPrice.
						String itemTotal = String.valueOf(Float.parseFloat(this.outer.availableView.getText().toString()) * this.outer.unitPrice.floatValue());
						float lineTotal = Float.parseFloat(itemTotal);
						this.outer.totalView.setText(R.string.Rs);
						this.outer.totalView.append(String.format("%.2f", new Object[]{Float.valueOf(lineTotal)}));
						// New stock is stockOnHand minus the increase, e.g. 10 - 2 = 8; nothing here stops
						// it from going below zero.
						float newStock = this.outer.fragment.stockOnHand - this.outer.fragment.stockAmount;
						Cursor cursor = this.outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.outer.itemName)});
						if (cursor.moveToFirst()) {
							this.outer.fragment.storedStock = Float.parseFloat(cursor.getString(3));
							this.outer.fragment.itemUnitPrice = Float.parseFloat(cursor.getString(2));
						}

						cursor.close();
						// Example: new quantity 5 times itemUnitPrice 40 gives "200.00" for the
						// line and its child rows.
						String total = String.format("%.2f", new Object[]{Float.valueOf(Float.parseFloat(newQuantity) * this.outer.fragment.itemUnitPrice)});
						ContentValues quantityValues = new ContentValues();
						quantityValues.put("quantity", newQuantity);
						quantityValues.put("total", total);
						where = "_id = '" + this.outer.fragment.lineId + "' ";
						this.outer.fragment.db1.update("Table" + this.outer.fragment.tableNumber, quantityValues, where, new String[0]);
						where = "parentid = '" + this.outer.fragment.lineId + "' ";
						this.outer.fragment.db1.update("Table" + this.outer.fragment.tableNumber, quantityValues, where, new String[0]);
						this.outer.fragment.db1.execSQL("DROP TABLE IF EXISTS Table" + this.outer.fragment.tableNumber + "payment");
						ContentValues stockValues = new ContentValues();
						stockValues.put("stockquan", newStock);
						where = "_id = '" + this.outer.fragment.stockItemId + "' ";
						this.outer.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
						this.outer.fragment.getContentResolver().update(this.outer.fragment.tableUri, stockValues, where, new String[0]);
						this.outer.fragment.changeUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.outer.fragment.stockItemId).build();
						this.outer.fragment.getContentResolver().notifyChange(this.outer.fragment.changeUri, null);

						for(int i = 0; i < this.outer.fragment.storeList.size(); ++i) {
							this.outer.fragment.setstock_transfer(this.outer.quantityInput, String.valueOf(this.outer.fragment.stockAmount), this.outer.fragment.storeList.get(i), "qty_inc");
						}

						String docWhere = "docid = '" + this.outer.fragment.stockItemId + "' ";
						this.outer.fragment.db.update("Items_Virtual", stockValues, docWhere, new String[0]);
						// As in the lowering branch, every row's total is rebuilt from columns 3
						// and 1, not just this line's.
						cursor = this.outer.fragment.db1.rawQuery("SELECT * FROM Table" + this.outer.fragment.tableNumber + " ", (String[])null);
						if (cursor.moveToFirst()) {
							do {
								String rowId = cursor.getString(0);
								String rowQuantity = cursor.getString(1);
								float rowTotal = Float.parseFloat(cursor.getString(3)) * Float.parseFloat(rowQuantity);
								ContentValues totalValues = new ContentValues();
								totalValues.put("total", String.format("%.2f", new Object[]{Float.valueOf(rowTotal)}));
								where = "_id = '" + rowId + "' ";
								this.outer.fragment.db1.update("Table" + this.outer.fragment.tableNumber, totalValues, where, new String[0]);
							} while(cursor.moveToNext());
						}

						cursor.close();
						this.outer.fragment.linePrice = 0.0F;
						cursor = this.outer.fragment.db1.rawQuery("SELECT * FROM Table" + this.outer.fragment.tableNumber + " WHERE itemname = ?", new String[]{String.valueOf(this.outer.quantityInput)});
						if (cursor.moveToFirst()) {
							do {
								cursor.getString(3);
								String parentId = cursor.getString(0);
								Cursor sumCursor = this.outer.fragment.db1.rawQuery("SELECT Sum(total) FROM Table" + this.outer.fragment.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(this.outer.quantityInput), String.valueOf(this.outer.fragment.lineId)});
								if (sumCursor.moveToFirst()) {
									do {
										String sum = String.valueOf(sumCursor.getFloat(0));
										this.outer.fragment.linePrice = Float.parseFloat(sum);
									} while(sumCursor.moveToNext());
								}

								sumCursor.close();
							} while(cursor.moveToNext());
						}

						cursor.close();
						Float grandTotal = Float.parseFloat(itemTotal) + this.outer.fragment.linePrice;
						this.outer.totalView.setText(R.string.Rs);
						this.outer.totalView.append(String.format("%.2f", new Object[]{grandTotal}));
						resultCursor = this.outer.fragment.db1.rawQuery("Select * from Table" + this.outer.fragment.tableNumber + " WHERE itemname = ? ", new String[]{String.valueOf(this.outer.quantityInput)});
						if (resultCursor.moveToFirst()) {
							resultCursor.getString(15);
							String flag = resultCursor.getString(14);
							TextView flagView = new TextView(this.outer.fragment);
							flagView.setText(flag);
							flagView.getText().toString().equals("no");
						}
					}

					// Both quantity branches leave resultCursor open for this single close.
					resultCursor.close();
				}

				// These refreshes run after both the delete and the update paths, once all writes
				// are done; they are skipped when either check above shows a toast.
				this.outer.fragment.clickedw();
				this.outer.fragment.totalup();
				this.outer.fragment.displaytotalitems();
				BeveragesMenuFragment_Qsr.donotshowKeyboard(this.outer.fragment);
			}
		}

	}
}
