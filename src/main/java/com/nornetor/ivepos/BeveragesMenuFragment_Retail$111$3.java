/*
 * Saves the edits from an order-line dialog when its button is pressed, for a table whose rows
 * live in db1 under "Table" + tableNo, while item and ingredient stock live in db. The handler
 * checks the discount, writes the price, and moves ingredient stock by the change in quantity. It
 * then writes the discount columns and either deletes the line or updates its quantity, stock and
 * totals, before refreshing the table list. All the state it works on is on outer and outer.this$0
 * (lineId, stockOnHand, stockItemId, linePrice and others), and it overwrites several of those
 * fields in place. The order matters, because the dialog's quantity field is read before it is
 * overwritten and the stock lookups must finish before the stock writes that use them.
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
 * The constructor only stores views and strings captured from the dialog. oldQuantity is the
 * baseline for ingredient stock and originalQuantity the baseline for item stock. itemId keys the
 * discount writes and the delete, while the quantity and price writes use this$0.lineId.
 */
class BeveragesMenuFragment_Retail$111$3 implements View.OnClickListener {
    final BeveragesMenuFragment_Retail$111 outer;
    final Spinner discountSpinner;
    final EditText discountAmount;
    final TextView priceView;
    /**
     * Compared with the dialog's displayquantity value to find how far ingredient stock must move,
     * in either direction.
     */
    final String oldQuantity;
    final String itemId;
    final EditText quantityField;
    /**
     * Baseline for item stock: the delete path adds it all back, and the update path adds or takes
     * away only the difference from the new quantity.
     */
    final String originalQuantity;

    BeveragesMenuFragment_Retail$111$3(BeveragesMenuFragment_Retail$111 outer, Spinner discountSpinner,
            EditText discountAmount, TextView priceView, String oldQuantity, String itemId, EditText quantityField,
            String originalQuantity) {
        this.outer = outer;
        this.discountSpinner = discountSpinner;
        this.discountAmount = discountAmount;
        this.priceView = priceView;
        this.oldQuantity = oldQuantity;
        this.itemId = itemId;
        this.quantityField = quantityField;
        this.originalQuantity = originalQuantity;
    }

    @Override
    public void onClick(final View view) {
        // Read once and used only by the limit check that follows; later branching uses the
        // spinner's text instead.
        final int position = this.discountSpinner.getSelectedItemPosition();
        // position 0 is a percentage discount, position 1 a flat amount
        if (!this.discountAmount.getText().toString().equals("") && ((Float.parseFloat(this.discountAmount.getText().toString()) > 100.0f && position == 0) || (Float.parseFloat(this.discountAmount.getText().toString()) > Float.parseFloat(this.priceView.getText().toString()) && position == 1))) {
            // An empty amount skips the check. For example, 150 with position 0 is refused, and 30
            // with position 1 against a shown price of 25 is refused. Returning here leaves the
            // database untouched for this click.
            Toast.makeText(this.outer.this$0, "Enter lesser value", Toast.LENGTH_SHORT).show();
            return;
        }
        final ContentValues values = new ContentValues();
        // The price is written to the row keyed by lineId before any other update, so it is stored
        // even if a later parse throws.
        values.put("price", this.outer.this$0.priceString);
        // The key is spliced into the WHERE text, not bound as an argument, so the empty String[]
        // matches no placeholders.
        final String priceWhere = "_id = '" + this.outer.this$0.lineId + "' ";
        // Goes straight to db1, not through the content resolver, so no change notification is
        // sent for this row.
        this.outer.this$0.db1.update("Table" + this.outer.this$0.tableNo, values, priceWhere, new String[0]);
        // This is the same displayquantity field read again further down. At this point it still
        // holds the quantity the user typed.
        final EditText quantityText = (EditText) this.outer.this$0.popupDialog.findViewById(R.id.displayquantity);
        // adjust ingredient stock by the change in quantity
        if (this.outer.this$0.X5.getText().toString().equals("Activated") && Integer.parseInt(this.outer.this$0.Y5.getText().toString()) > Integer.parseInt(this.outer.this$0.Z5)) {
            // One pass per ingredient row listed for this item name. Column 1 is the ingredient
            // name, column 3 the amount used per unit and column 4 the stock shown in the list.
            Cursor cursor = this.outer.this$0.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?", new String[]{String.valueOf(this.outer.name)});
            if (cursor.moveToFirst()) {
                do {
                    cursor.getString(0);
                    String ingredientName = cursor.getString(1);
                    cursor.getString(4);
                    cursor.getString(0);
                    String perUnit = cursor.getString(3);
                    String stock = cursor.getString(4);
                    // The throwaway TextViews only act as holders, so an empty column can be
                    // replaced with "0" before parsing.
                    TextView perUnitView = new TextView(this.outer.this$0);
                    perUnitView.setText(perUnit);
                    TextView stockView = new TextView(this.outer.this$0);
                    stockView.setText(stock);
                    // Without these defaults, Float.parseFloat("") would throw
                    // NumberFormatException and stop the whole click.
                    if (perUnitView.getText().toString().equals("")) {
                        perUnitView.setText("0");
                    }
                    if (stockView.getText().toString().equals("")) {
                        stockView.setText("0");
                    }
                    Cursor ingredients;
                    // Increase branch. Example: old 2, new 5 gives added 3; at 0.5 per unit that
                    // uses 1.5, so stock 10 becomes "8.50". Equal quantities fall into the else
                    // branch with a change of 0, which rewrites the stock unchanged.
                    if (Float.parseFloat(quantityText.getText().toString()) > Float.parseFloat(this.oldQuantity)) {
                        final float added = Float.parseFloat(quantityText.getText().toString()) - Float.parseFloat(this.oldQuantity);
                        final float used = Float.parseFloat(perUnitView.getText().toString()) * added;
                        final float remaining = Float.parseFloat(stockView.getText().toString()) - used;
                        final ContentValues listValues = new ContentValues();
                        // The value is stored as a two-decimal string. Locale.US keeps the decimal
                        // separator a dot, whatever the device setting.
                        listValues.put("currnet_stock", String.format(Locale.US, "%.2f", remaining));
                        final String listWhere = "ingredient_name = ?";
                        // The list row is updated through the content provider, and then a change
                        // URI carrying operation=update and the ingredient name is announced, so
                        // observers can tell which row changed.
                        this.outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                        this.outer.this$0.getContentResolver().update(this.outer.this$0.tableUri, listValues, listWhere, new String[]{ingredientName});
                        this.outer.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", ingredientName).build();
                        this.outer.this$0.getContentResolver().notifyChange(this.outer.this$0.changeUri, null);
                        // Every Ingredients row with this name gets the same new stock, each one
                        // written by _id and announced separately.
                        ingredients = this.outer.this$0.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[]{String.valueOf(ingredientName)});
                        if (ingredients.moveToFirst()) {
                            do {
                                String ingredientId = ingredients.getString(0);
                                ContentValues stockValues = new ContentValues();
                                stockValues.put("current_stock", String.format(Locale.US, "%.2f", remaining));
                                String stockWhere = "_id = '" + ingredientId + "'";
                                this.outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                                this.outer.this$0.getContentResolver().update(this.outer.this$0.tableUri, stockValues, stockWhere, new String[0]);
                                this.outer.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", ingredientId).build();
                                this.outer.this$0.getContentResolver().notifyChange(this.outer.this$0.changeUri, null);
                            } while (ingredients.moveToNext());
                        }
                    } else {
                        // Decrease branch. Example: old 5, new 2 gives removed 3; 3 × 0.5 + 10 is
                        // stored as "11.50".
                        final float removed = Float.parseFloat(this.oldQuantity) - Float.parseFloat(quantityText.getText().toString());
                        final float restored = Float.parseFloat(perUnitView.getText().toString()) * removed + Float.parseFloat(stockView.getText().toString());
                        final ContentValues listValues = new ContentValues();
                        listValues.put("currnet_stock", String.format(Locale.US, "%.2f", restored));
                        final String listWhere = "ingredient_name = ?";
                        this.outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                        this.outer.this$0.getContentResolver().update(this.outer.this$0.tableUri, listValues, listWhere, new String[]{ingredientName});
                        this.outer.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", ingredientName).build();
                        this.outer.this$0.getContentResolver().notifyChange(this.outer.this$0.changeUri, null);
                        ingredients = this.outer.this$0.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[]{String.valueOf(ingredientName)});
                        if (ingredients.moveToFirst()) {
                            do {
                                String ingredientId = ingredients.getString(0);
                                ContentValues stockValues = new ContentValues();
                                stockValues.put("current_stock", String.format(Locale.US, "%.2f", restored));
                                String stockWhere = "_id = '" + ingredientId + "'";
                                this.outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                                this.outer.this$0.getContentResolver().update(this.outer.this$0.tableUri, stockValues, stockWhere, new String[0]);
                                this.outer.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", ingredientId).build();
                                this.outer.this$0.getContentResolver().notifyChange(this.outer.this$0.changeUri, null);
                            } while (ingredients.moveToNext());
                        }
                    }
                    // Each branch assigns ingredients before this point, so the close runs once
                    // per ingredient row on whichever cursor was opened.
                    ingredients.close();
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        // These views are looked up on the dialog itself, so they are separate from the captured
        // discountSpinner and discountAmount fields.
        final TextView priceText = (TextView) this.outer.this$0.popupDialog.findViewById(R.id.price);
        final Spinner spinner = (Spinner) this.outer.this$0.popupDialog.findViewById(R.id.disc_spinner);
        final EditText discountText = (EditText) this.outer.this$0.popupDialog.findViewById(R.id.disc_variable);
        final TextView discountPriceView = (TextView) this.outer.this$0.popupDialog.findViewById(R.id.disc_price);
        final EditText noteText = (EditText) this.outer.this$0.popupDialog.findViewById(R.id.add_note);
        // The spinner's text picks the branch below: exactly "%" means percentage, and any other
        // text is treated as a per-unit amount.
        final String discountType = this.discountSpinner.getSelectedItem().toString();
        // Only "" and the exact string "0" count as no discount; "0.0" or "00" still take the
        // discount path.
        if (!this.discountAmount.getText().toString().equals("") && !this.discountAmount.getText().toString().equals("0")) {
            final ContentValues discountValues = new ContentValues();
            discountValues.put("disc_thereornot", "yes");
            discountValues.put("disc_type", discountType);
            discountValues.put("disc_value", discountText.getText().toString());
            // Discount writes are keyed by itemId, which may differ from the lineId used for the
            // price and quantity writes.
            final String discountWhere = "_id = '" + this.itemId + "' ";
            this.outer.this$0.db1.update("Table" + this.outer.this$0.tableNo, discountValues, discountWhere, new String[0]);
            if (discountType.toString().equals("%")) {
                // A hidden or empty field leaves only the
                // earlier disc_thereornot, disc_type and disc_value write in place.
                if (discountText.getVisibility() == View.VISIBLE && !discountText.getText().toString().equals("")) {
                    // Percentage example: quantity 2 × price 50 gives lineTotal 100 and onePercent
                    // 1. A value of 10 gives discountTotal "10.00" and newTotal "90.00".
                    // String.format has no Locale here, so the device locale decides the decimal
                    // separator.
                    final float lineTotal = Float.parseFloat(this.quantityField.getText().toString()) * Float.parseFloat(this.outer.priceEdit.getText().toString());
                    final float onePercent = lineTotal / 100.0f;
                    final String discountTotal = String.format("%.2f", Float.parseFloat(discountText.getText().toString()) * onePercent);
                    discountPriceView.setText("-" + discountTotal);
                    final String newTotal = String.format("%.2f", lineTotal - onePercent * Float.parseFloat(discountText.getText().toString()));
                    final ContentValues totalValues = new ContentValues();
                    totalValues.put("disc_indiv_total", discountTotal);
                    totalValues.put("newtotal", newTotal);
                    totalValues.put("disc_value", discountText.getText().toString());
                    totalValues.put("disc_type", "%");
                    final String totalWhere = "_id = '" + this.itemId + "' ";
                    this.outer.this$0.db1.update("Table" + this.outer.this$0.tableNo, totalValues, totalWhere, new String[0]);
                }
            } else {
                // Flat example: the amount is per unit and is multiplied by quantity. Quantity 2 ×
                // price 50 gives 100; an amount of 5 gives discountTotal "10.00" and newTotal
                // "90.00".
                final float lineTotal = Float.parseFloat(this.quantityField.getText().toString()) * Float.parseFloat(this.outer.priceEdit.getText().toString());
                final String discountTotal = String.format("%.2f", Float.parseFloat(discountText.getText().toString()) * Float.parseFloat(this.quantityField.getText().toString()));
                discountPriceView.setText("-" + discountTotal);
                final String newTotal = String.format("%.2f", lineTotal - Float.parseFloat(discountText.getText().toString()) * Float.parseFloat(this.quantityField.getText().toString()));
                final ContentValues totalValues = new ContentValues();
                totalValues.put("disc_indiv_total", discountTotal);
                totalValues.put("newtotal", newTotal);
                totalValues.put("disc_value", discountText.getText().toString());
                // The type is taken from the dialog's own disc_spinner text, not from the captured
                // spinner that chose this branch.
                totalValues.put("disc_type", spinner.getSelectedItem().toString());
                final String totalWhere = "_id = '" + this.itemId + "' ";
                this.outer.this$0.db1.update("Table" + this.outer.this$0.tableNo, totalValues, totalWhere, new String[0]);
            }
        } else {
            final ContentValues noDiscountValues = new ContentValues();
            // Only the flag changes. Any disc_type, disc_value, disc_indiv_total or newtotal
            // stored by an earlier save stays in the row.
            noDiscountValues.put("disc_thereornot", "no");
            final String noDiscountWhere = "_id = '" + this.itemId + "' ";
            this.outer.this$0.db1.update("Table" + this.outer.this$0.tableNo, noDiscountValues, noDiscountWhere, new String[0]);
        }
        // newQuantity must be captured before the next statements overwrite the field with
        // quantityEdit's text.
        final EditText displayQuantity = (EditText) this.outer.this$0.popupDialog.findViewById(R.id.displayquantity);
        final String newQuantity = displayQuantity.getText().toString();
        final String currentQuantity = this.outer.quantityEdit.getText().toString();
        displayQuantity.setText(currentQuantity);
        // Either value at or below zero removes the line. Both must parse: an empty field throws
        // here, after the price, ingredient and discount writes are already stored.
        if (Float.parseFloat(currentQuantity) <= 0.0f || Float.parseFloat(newQuantity) <= 0.0f) {
            // quantity dropped to zero: remove the line and put the stock back
            displayQuantity.getText().toString();
            // The item and extras views are cleared before the rows behind them are deleted.
            this.outer.itemsLayout.removeAllViews();
            this.outer.extrasLayout.removeAllViews();
            final String deleteWhere = "_id = '" + this.itemId + "' ";
            // This deletes the line by itemId, then its child rows whose parentid is itemId, then
            // every row of this table's payment table.
            this.outer.this$0.db1.delete("Table" + this.outer.this$0.tableNo, deleteWhere, new String[0]);
            this.outer.this$0.db1.delete("Table" + this.outer.this$0.tableNo, "parentid = ?", new String[]{String.valueOf(this.itemId)});
            this.outer.this$0.db1.delete("Table" + this.outer.this$0.tableNo + "payment", null, null);
            // The stock (column 3) and the _id (column 0) come from two separate queries on the
            // same item name. If nothing matches, stockOnHand and stockItemId keep whatever an
            // earlier click left in them.
            Cursor stockCursor = this.outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.outer.name)});
            if (stockCursor.moveToFirst()) {
                this.outer.this$0.stockOnHand = Float.parseFloat(stockCursor.getString(3));
            }
            stockCursor.close();
            Cursor idCursor = this.outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.outer.name)});
            if (idCursor.moveToFirst()) {
                this.outer.this$0.stockItemId = idCursor.getString(0);
            }
            idCursor.close();
            // The whole original quantity goes back to stock. For example, 8 on hand plus 2 gives
            // 10.
            final float restoredStock = this.outer.this$0.stockOnHand + Float.parseFloat(this.originalQuantity);
            final ContentValues stockValues = new ContentValues();
            // Stored as a Float object, unlike the ingredient stock, which is written as a
            // formatted string.
            stockValues.put("stockquan", Float.valueOf(restoredStock));
            final String itemWhere = "_id = '" + this.outer.this$0.stockItemId + "' ";
            this.outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
            this.outer.this$0.getContentResolver().update(this.outer.this$0.tableUri, stockValues, itemWhere, new String[0]);
            this.outer.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.outer.this$0.stockItemId).build();
            this.outer.this$0.getContentResolver().notifyChange(this.outer.this$0.changeUri, null);
            final String virtualWhere = "docid = '" + this.outer.this$0.stockItemId + "' ";
            // The mirror row in Items_Virtual, matched by docid, is updated directly in db with
            // the same values and no change notification.
            this.outer.this$0.db.update("Items_Virtual", stockValues, virtualWhere, new String[0]);
            this.outer.this$0.popupDialog.dismiss();
        } else {
            // The update path starts with the same two stock lookups as the delete path.
            Cursor stockCursor = this.outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.outer.name)});
            if (stockCursor.moveToFirst()) {
                this.outer.this$0.stockOnHand = Float.parseFloat(stockCursor.getString(3));
            }
            stockCursor.close();
            Cursor idCursor = this.outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.outer.name)});
            if (idCursor.moveToFirst()) {
                this.outer.this$0.stockItemId = idCursor.getString(0);
            }
            idCursor.close();
            // itemLineId takes the first row with this name; childLineId takes the row with this
            // name whose parentid is lineId, parsed as an int.
            Cursor rowCursor = this.outer.this$0.db1.rawQuery("SELECT * FROM Table" + this.outer.this$0.tableNo + " WHERE itemname = ?", new String[]{String.valueOf(this.outer.name1)});
            if (rowCursor.moveToFirst()) {
                this.outer.this$0.itemLineId = rowCursor.getString(0);
            }
            rowCursor.close();
            Cursor childCursor = this.outer.this$0.db1.rawQuery("SELECT * FROM Table" + this.outer.this$0.tableNo + " WHERE itemname = ? AND parentid = '" + this.outer.this$0.lineId + "'", new String[]{String.valueOf(this.outer.name1)});
            if (childCursor.moveToFirst()) {
                this.outer.this$0.childLineId = Integer.parseInt(childCursor.getString(0));
            }
            childCursor.close();
            // The dialog is dismissed before the writes, but noteText is still read later through
            // the reference held above.
            this.outer.this$0.popupDialog.dismiss();
            Cursor flagCursor;
            // Strictly greater means decrease. Equal quantities take the increase branch with a
            // difference of 0.
            if (Float.parseFloat(this.originalQuantity) > Float.parseFloat(newQuantity)) {
                // quantity decreased: return the difference to stock
                this.outer.this$0.stockAmount = Float.parseFloat(this.originalQuantity) - Float.parseFloat(newQuantity);
                this.outer.this$0.quantityDifference = Float.parseFloat(this.originalQuantity) - Float.parseFloat(newQuantity);
                this.outer.quantityEdit.setText(newQuantity);
                // The line total is quantity × outer.unitPrice as a plain string, for example 3 ×
                // 12.5 gives "37.5".
                final String lineTotal = String.valueOf(Float.parseFloat(this.outer.quantityEdit.getText().toString()) * this.outer.unitPrice.floatValue());
                final Float lineTotalValue = Float.parseFloat(lineTotal);
                this.outer.totalView.setText(this.outer.this$0.currencySymbol);
                // This second setText replaces the currency symbol just set. The view is written
                // again with the symbol in front after the extras are summed.
                this.outer.totalView.setText(String.format("%.2f", lineTotalValue));
                // Decrease returns the difference to stock: 8 on hand + 2 gives 10.
                final float newStock = this.outer.this$0.stockOnHand + this.outer.this$0.stockAmount;
                Cursor itemCursor = this.outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.outer.name)});
                if (itemCursor.moveToFirst()) {
                    // Column 3 is stock and column 2 the unit price. The stored total below uses
                    // this unit price, not outer.unitPrice.
                    this.outer.this$0.itemStock = Float.parseFloat(itemCursor.getString(3));
                    this.outer.this$0.itemUnitPrice = Float.parseFloat(itemCursor.getString(2));
                }
                itemCursor.close();
                // For example, new quantity 3 × unit price 12.5 is stored as "37.50".
                final String total = String.format("%.2f", Float.parseFloat(newQuantity) * this.outer.this$0.itemUnitPrice);
                final ContentValues rowValues = new ContentValues();
                rowValues.put("quantity", newQuantity);
                rowValues.put("add_note", noteText.getText().toString());
                rowValues.put("total", total);
                final String rowWhere = "_id = '" + this.outer.this$0.lineId + "' ";
                // The same quantity, note and total go to the line and to every row whose parentid
                // is lineId.
                this.outer.this$0.db1.update("Table" + this.outer.this$0.tableNo, rowValues, rowWhere, new String[0]);
                final String parentWhere = "parentid = '" + this.outer.this$0.lineId + "' ";
                this.outer.this$0.db1.update("Table" + this.outer.this$0.tableNo, rowValues, parentWhere, new String[0]);
                // Any payment rows for this table are cleared, whatever the change.
                this.outer.this$0.db1.delete("Table" + this.outer.this$0.tableNo + "payment", null, null);
                final ContentValues stockValues = new ContentValues();
                stockValues.put("stockquan", Float.valueOf(newStock));
                final String itemWhere = "_id = '" + this.outer.this$0.stockItemId + "' ";
                this.outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                // The item stock write goes through the provider and is followed by a notification
                // naming the item's _id.
                this.outer.this$0.getContentResolver().update(this.outer.this$0.tableUri, stockValues, itemWhere, new String[0]);
                this.outer.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.outer.this$0.stockItemId).build();
                this.outer.this$0.getContentResolver().notifyChange(this.outer.this$0.changeUri, null);
                // setstock_transfer runs once for each entry in storeList, with the returned
                // amount and "qty_dec". An empty list means no calls.
                for (int j = 0; j < this.outer.this$0.storeList.size(); ++j) {
                    this.outer.this$0.setstock_transfer(this.outer.name1, String.valueOf(this.outer.this$0.stockAmount), this.outer.this$0.storeList.get(j), "qty_dec");
                }
                final String virtualWhere = "docid = '" + this.outer.this$0.stockItemId + "' ";
                this.outer.this$0.db.update("Items_Virtual", stockValues, virtualWhere, new String[0]);
                // Every row's total is recomputed as column 3 × column 1, for example 12.50 × 3
                // gives "37.50". This replaces the totals just written, and a non-numeric column
                // throws.
                Cursor allRows = this.outer.this$0.db1.rawQuery("SELECT * FROM Table" + this.outer.this$0.tableNo + " ", null);
                if (allRows.moveToFirst()) {
                    do {
                        final String rowId = allRows.getString(0);
                        final String rowQuantity = allRows.getString(1);
                        final ContentValues totalValues = new ContentValues();
                        totalValues.put("total", String.format("%.2f", Float.parseFloat(allRows.getString(3)) * Float.parseFloat(rowQuantity)));
                        final String totalWhere = "_id = '" + rowId + "' ";
                        this.outer.this$0.db1.update("Table" + this.outer.this$0.tableNo, totalValues, totalWhere, new String[0]);
                    } while (allRows.moveToNext());
                }
                allRows.close();
                // linePrice is reset before summing, so a result left from an earlier click cannot leak
                // in.
                this.outer.this$0.linePrice = 0.0f;
                // The inner query binds lineId rather than anything from the current row, so each
                // pass gives the same sum. If no row matches, linePrice stays 0.
                Cursor parentRows = this.outer.this$0.db1.rawQuery("SELECT * FROM Table" + this.outer.this$0.tableNo + " WHERE itemname = ?", new String[]{String.valueOf(this.outer.name1)});
                if (parentRows.moveToFirst()) {
                    do {
                        parentRows.getString(3);
                        final String parentId = parentRows.getString(0);
                        // Sums the totals of rows whose parent is name1 and whose parentid is
                        // lineId: the line's extras.
                        Cursor extrasSum = this.outer.this$0.db1.rawQuery("SELECT Sum(total) FROM Table" + this.outer.this$0.tableNo + " WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(this.outer.name1), String.valueOf(this.outer.this$0.lineId)});
                        if (extrasSum.moveToFirst()) {
                            do {
                                // getFloat keeps the fraction of the sum, so 20.75 is read as
                                // 20.75. linePrice is the edited line lineId's own add-on sum.
                                this.outer.this$0.linePrice = Float.parseFloat(String.valueOf(extrasSum.getFloat(0)));
                            } while (extrasSum.moveToNext());
                        }
                        extrasSum.close();
                    } while (parentRows.moveToNext());
                }
                parentRows.close();
                // The shown total is the line total plus the summed extras. For example, 100 + 20
                // gives 120.00, placed after the currencySymbol text.
                final Float grandTotal = Float.parseFloat(lineTotal) + this.outer.this$0.linePrice;
                this.outer.totalView.setText(this.outer.this$0.currencySymbol);
                this.outer.totalView.append(String.format("%.2f", grandTotal));
                // Column 14 of the first row with this name is read and tested against "no", but
                // nothing depends on the result.
                flagCursor = this.outer.this$0.db1.rawQuery("Select * from Table" + this.outer.this$0.tableNo + " WHERE itemname = ? ", new String[]{String.valueOf(this.outer.name1)});
                if (flagCursor.moveToFirst()) {
                    flagCursor.getString(15);
                    final String flag = flagCursor.getString(14);
                    final TextView flagView = new TextView(this.outer.this$0);
                    flagView.setText(flag);
                    flagView.getText().toString().equals("no");
                }
            } else {
                // quantity increased: take the difference from stock
                this.outer.this$0.stockAmount = Float.parseFloat(newQuantity) - Float.parseFloat(this.originalQuantity);
                // Increase takes the difference from stock. For example, old 2, new 5 gives
                // stockAmount 3.
                this.outer.this$0.quantityDifference = Float.parseFloat(newQuantity) - Float.parseFloat(this.originalQuantity);
                this.outer.quantityEdit.setText(newQuantity);
                final String lineTotal = String.valueOf(Float.parseFloat(this.outer.quantityEdit.getText().toString()) * this.outer.unitPrice.floatValue());
                final Float lineTotalValue = Float.parseFloat(lineTotal);
                this.outer.totalView.setText(this.outer.this$0.currencySymbol);
                // Unlike the decrease branch, this appends to the symbol, so the view briefly
                // reads symbol plus line total.
                this.outer.totalView.append(String.format("%.2f", lineTotalValue));
                // For example, 10 on hand − 3 gives 7.
                final float newStock = this.outer.this$0.stockOnHand - this.outer.this$0.stockAmount;
                Cursor itemCursor = this.outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.outer.name)});
                if (itemCursor.moveToFirst()) {
                    this.outer.this$0.itemStock = Float.parseFloat(itemCursor.getString(3));
                    this.outer.this$0.itemUnitPrice = Float.parseFloat(itemCursor.getString(2));
                }
                itemCursor.close();
                // The stored total uses the unit price from Items, for example 5 × 4.20 gives
                // "21.00".
                final String total = String.format("%.2f", Float.parseFloat(newQuantity) * this.outer.this$0.itemUnitPrice);
                final ContentValues rowValues = new ContentValues();
                rowValues.put("quantity", newQuantity);
                rowValues.put("add_note", noteText.getText().toString());
                rowValues.put("total", total);
                final String rowWhere = "_id = '" + this.outer.this$0.lineId + "' ";
                // The line and its child rows get the same quantity, note and total, as in the
                // decrease branch.
                this.outer.this$0.db1.update("Table" + this.outer.this$0.tableNo, rowValues, rowWhere, new String[0]);
                final String parentWhere = "parentid = '" + this.outer.this$0.lineId + "' ";
                this.outer.this$0.db1.update("Table" + this.outer.this$0.tableNo, rowValues, parentWhere, new String[0]);
                this.outer.this$0.db1.delete("Table" + this.outer.this$0.tableNo + "payment", null, null);
                final ContentValues stockValues = new ContentValues();
                stockValues.put("stockquan", Float.valueOf(newStock));
                final String itemWhere = "_id = '" + this.outer.this$0.stockItemId + "' ";
                this.outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                this.outer.this$0.getContentResolver().update(this.outer.this$0.tableUri, stockValues, itemWhere, new String[0]);
                this.outer.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.outer.this$0.stockItemId).build();
                this.outer.this$0.getContentResolver().notifyChange(this.outer.this$0.changeUri, null);
                final String virtualWhere = "docid = '" + this.outer.this$0.stockItemId + "' ";
                // In this branch Items_Virtual is written before the store transfers; the values
                // are the same either way.
                this.outer.this$0.db.update("Items_Virtual", stockValues, virtualWhere, new String[0]);
                for (int k = 0; k < this.outer.this$0.storeList.size(); ++k) {
                    // One call per storeList entry, marked "qty_inc" with the added amount.
                    this.outer.this$0.setstock_transfer(this.outer.name1, String.valueOf(this.outer.this$0.stockAmount), this.outer.this$0.storeList.get(k), "qty_inc");
                }
                // This is the same full-table recompute of total as in the decrease branch.
                Cursor allRows = this.outer.this$0.db1.rawQuery("SELECT * FROM Table" + this.outer.this$0.tableNo + " ", null);
                if (allRows.moveToFirst()) {
                    do {
                        final String rowId = allRows.getString(0);
                        final String rowQuantity = allRows.getString(1);
                        final ContentValues totalValues = new ContentValues();
                        totalValues.put("total", String.format("%.2f", Float.parseFloat(allRows.getString(3)) * Float.parseFloat(rowQuantity)));
                        final String totalWhere = "_id = '" + rowId + "' ";
                        this.outer.this$0.db1.update("Table" + this.outer.this$0.tableNo, totalValues, totalWhere, new String[0]);
                    } while (allRows.moveToNext());
                }
                allRows.close();
                // Reset so an extras sum from an earlier click cannot carry over.
                this.outer.this$0.linePrice = 0.0f;
                Cursor parentRows = this.outer.this$0.db1.rawQuery("SELECT * FROM Table" + this.outer.this$0.tableNo + " WHERE itemname = ?", new String[]{String.valueOf(this.outer.name1)});
                if (parentRows.moveToFirst()) {
                    do {
                        parentRows.getString(3);
                        final String parentId = parentRows.getString(0);
                        Cursor extrasSum = this.outer.this$0.db1.rawQuery("SELECT Sum(total) FROM Table" + this.outer.this$0.tableNo + " WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(this.outer.name1), String.valueOf(this.outer.this$0.lineId)});
                        if (extrasSum.moveToFirst()) {
                            do {
                                this.outer.this$0.linePrice = Float.parseFloat(String.valueOf(extrasSum.getFloat(0)));
                            } while (extrasSum.moveToNext());
                        }
                        extrasSum.close();
                    } while (parentRows.moveToNext());
                }
                parentRows.close();
                // For example, line total 37.5 plus extras 4.5 is shown as the symbol followed by
                // "42.00".
                final Float grandTotal = Float.parseFloat(lineTotal) + this.outer.this$0.linePrice;
                this.outer.totalView.setText(this.outer.this$0.currencySymbol);
                this.outer.totalView.append(String.format("%.2f", grandTotal));
                flagCursor = this.outer.this$0.db1.rawQuery("Select * from Table" + this.outer.this$0.tableNo + " WHERE itemname = ? ", new String[]{String.valueOf(this.outer.name1)});
                if (flagCursor.moveToFirst()) {
                    flagCursor.getString(15);
                    final String flag = flagCursor.getString(14);
                    final TextView flagView = new TextView(this.outer.this$0);
                    flagView.setText(flag);
                    flagView.getText().toString().equals("no");
                }
            }
            // flagCursor is opened in both branches, so one close after them covers either path.
            flagCursor.close();
        }
        // Both the delete and update paths reach this point; only the rejected-discount return
        // skips it.
        this.outer.this$0.tableListView = (HListView) this.outer.this$0.findViewById(R.id.tablegridview);
        final LayoutInflater inflater = (LayoutInflater) this.outer.this$0.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh cell view is inflated on every click and handed to clickedw only when it is
        // re-run.
        this.outer.this$0.tableCellView = inflater.inflate(R.layout.tables_listview, null);
        // A selected grid resets tableClickState to 0. Otherwise, a state of 1 re-runs clickedw
        // for tablePosition with id 1L.
        if (this.outer.this$0.tableListView.isSelected()) {
            this.outer.this$0.tableClickState = 0;
        } else if (this.outer.this$0.tableClickState == 1) {
            this.outer.this$0.clickedw(this.outer.this$0.tableListView, this.outer.this$0.tableCellView, this.outer.this$0.tablePosition, 1L);
        }
        // Both are called after every database write in this handler has run.
        this.outer.this$0.totalup();
        this.outer.this$0.displaytotalitems();
        BeveragesMenuFragment_Retail.donotshowKeyboard(this.outer.this$0);
    }
}
