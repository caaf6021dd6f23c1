/*
 * Handles the save button of an order line's edit dialog. It first rejects the click if the
 * discount is too large or the quantity increase is more than stockOnHand. It then writes price
 * and discount columns to the row lineId in the order table "Table"+tableNumber of db1. If the old
 * or entered quantity is zero or less, it deletes the line and returns its old quantity to stock.
 * Otherwise it stores the new quantity, moves the difference into or out of stock, recomputes row
 * totals and shows the new amount in val$j. Stock changes go to the Items URI of StubProviderApp,
 * a change notification and the Items_Virtual table of db. Many fields of the enclosing fragment,
 * reached through outer.this$0, are shared: each lookup sets stockOnHand, stockItemId or linePrice
 * before later steps read them.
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
 * Every field is final and set once in the constructor. oldQuantity is the line's quantity before
 * the edit and is the base of every stock difference. itemId is the _id of the row whose quantity
 * is updated and the parentid of its child rows.
 */
class BeveragesMenuFragment_Qsr$135$3 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$135 outer;
    final Spinner discountTypeSpinner;
    final EditText discountValueText;
    final TextView priceText;
    final EditText quantityText;
    /**
     * Parsed with Float.parseFloat in the stock check and both branches, so a non-numeric value
     * throws NumberFormatException.
     */
    final String oldQuantity;
    final String itemId;

    BeveragesMenuFragment_Qsr$135$3(BeveragesMenuFragment_Qsr$135 outer, Spinner discountTypeSpinner, EditText discountValueText, TextView priceText,
            EditText quantityText, String oldQuantity, String itemId) {
        this.outer = outer;
        this.discountTypeSpinner = discountTypeSpinner;
        this.discountValueText = discountValueText;
        this.priceText = priceText;
        this.quantityText = quantityText;
        this.oldQuantity = oldQuantity;
        this.itemId = itemId;
    }

    @Override
    public void onClick(final View view) {
        // The validation below treats position 0 as a percentage and position 1 as a flat amount.
        // The save branches further down go by the selected item's text compared with "%" instead.
        final int selectedItemPosition = this.discountTypeSpinner.getSelectedItemPosition();
        // a percentage above 100 or a flat discount above the price is rejected
        if (!this.discountValueText.getText().toString().equals("") && (Float.parseFloat(this.discountValueText.getText().toString()) > 100.0f && selectedItemPosition == 0
                || Float.parseFloat(this.discountValueText.getText().toString()) > Float.parseFloat(this.priceText.getText().toString()) && selectedItemPosition == 1)) {
            // Example: at position 0 a value of 120 shows this toast and nothing is saved. An
            // empty discount field skips both comparisons through the short-circuit &&, so the
            // price text is only parsed when a discount was entered.
            Toast.makeText(this.outer.this$0, "Enter lesser value", Toast.LENGTH_SHORT).show();
            return;
        }
        // The entered quantity comes from the dialog's displayquantity field and must parse as a
        // float.
        final EditText quantityInput = (EditText)this.outer.this$0.popupDialog.findViewById(R.id.displayquantity);
        // The save is refused when the increase over the old quantity is greater than the value
        // held in stockOnHand. Nothing is written before this return.
        if (this.outer.this$0.stockOnHand < Float.parseFloat(quantityInput.getText().toString()) - Float.parseFloat(this.oldQuantity)) {
            // Example: stockOnHand 5, oldQuantity 2, entered 8 gives an increase of 6 > 5, so the
            // save stops here. Entering 7 gives 5, which passes because the test is strict.
            // Lowering the quantity gives a negative difference, which always passes.
            Toast.makeText(this.outer.this$0, "Out of stock", Toast.LENGTH_SHORT).show();
            return;
        }
        // The price column is written to row lineId before the discount work. The quantity update
        // later targets the row itemId instead.
        final ContentValues priceValues = new ContentValues();
        priceValues.put("price", this.outer.this$0.priceString);
        this.outer.this$0.db1.update("Table" + this.outer.this$0.tableNumber, priceValues, "_id = '" + this.outer.this$0.lineId + "' ", new String[0]);
        final TextView dialogPrice = (TextView)this.outer.this$0.popupDialog.findViewById(R.id.price);
        final Spinner dialogDiscountType = (Spinner)this.outer.this$0.popupDialog.findViewById(R.id.disc_spinner);
        final EditText dialogDiscountValue = (EditText)this.outer.this$0.popupDialog.findViewById(R.id.disc_variable);
        final TextView dialogDiscountPrice = (TextView)this.outer.this$0.popupDialog.findViewById(R.id.disc_price);
        final String discountType = this.discountTypeSpinner.getSelectedItem().toString();
        // An empty value or the exact text "0" marks the row as having no discount. The stored
        // type, value and totals are left as they were. A value such as "0.0" takes the discount
        // path.
        if (this.discountValueText.getText().toString().equals("") || this.discountValueText.getText().toString().equals("0")) {
            final ContentValues noDiscountValues = new ContentValues();
            noDiscountValues.put("disc_thereornot", "no");
            this.outer.this$0.db1.update("Table" + this.outer.this$0.tableNumber, noDiscountValues, "_id = '" + this.outer.this$0.lineId + "' ", new String[0]);
        }
        else {
            // The flag, type and value are saved first. The branches below then compute the
            // discount amount and the new total. The value comes from the dialog's disc_variable
            // field, while the empty check above read discountValueText.
            final ContentValues discountValues = new ContentValues();
            discountValues.put("disc_thereornot", "yes");
            discountValues.put("disc_type", discountType);
            discountValues.put("disc_value", dialogDiscountValue.getText().toString());
            this.outer.this$0.db1.update("Table" + this.outer.this$0.tableNumber, discountValues, "_id = '" + this.outer.this$0.lineId + "' ", new String[0]);
            // Any selected text other than "%" is handled as a flat amount.
            if (!discountType.toString().equals("%")) {
                // flat discount applied per unit
                final float total = Float.parseFloat(this.quantityText.getText().toString()) * Float.parseFloat(this.outer.val$h.getText().toString());
                // Example: quantity 3, val$h 50 and value 10 give total 150, disc_indiv_total
                // "30.00" and newtotal "120.00", with "-30.00" shown in disc_price.
                final String discountAmount = String.format("%.2f", Float.parseFloat(dialogDiscountValue.getText().toString()) * Float.parseFloat(this.quantityText.getText().toString()));
                dialogDiscountPrice.setText("-" + discountAmount);
                final String newTotal = String.format("%.2f", total - Float.parseFloat(dialogDiscountValue.getText().toString()) * Float.parseFloat(this.quantityText.getText().toString()));
                final ContentValues totalValues = new ContentValues();
                totalValues.put("disc_indiv_total", discountAmount);
                totalValues.put("newtotal", newTotal);
                totalValues.put("disc_value", dialogDiscountValue.getText().toString());
                totalValues.put("disc_type", dialogDiscountType.getSelectedItem().toString());
                this.outer.this$0.db1.update("Table" + this.outer.this$0.tableNumber, totalValues, "_id = '" + this.outer.this$0.lineId + "' ", new String[0]);
            }
            else if (dialogDiscountValue.getVisibility() == View.VISIBLE && !dialogDiscountValue.getText().toString().equals("")) {
                final float total = Float.parseFloat(this.quantityText.getText().toString()) * Float.parseFloat(this.outer.val$h.getText().toString());
                final float onePercent = total / 100.0f;
                // Example: quantity 2 and val$h 40 give total 80 and onePercent 0.8. A value of 25
                // gives "20.00" off and newtotal "60.00".
                final String discountAmount = String.format("%.2f", Float.parseFloat(dialogDiscountValue.getText().toString()) * onePercent);
                dialogDiscountPrice.setText("-" + discountAmount);
                final String newTotal = String.format("%.2f", total - onePercent * Float.parseFloat(dialogDiscountValue.getText().toString()));
                final ContentValues totalValues = new ContentValues();
                totalValues.put("disc_indiv_total", discountAmount);
                totalValues.put("newtotal", newTotal);
                totalValues.put("disc_value", dialogDiscountValue.getText().toString());
                totalValues.put("disc_type", "%");
                this.outer.this$0.db1.update("Table" + this.outer.this$0.tableNumber, totalValues, "_id = '" + this.outer.this$0.lineId + "' ", new String[0]);
            }
        }
        // The entered quantity is kept in enteredQuantity before the field is reset to val$c's
        // text. Later code decides between removal, decrease and increase from enteredQuantity.
        final EditText quantityDisplay = (EditText)this.outer.this$0.popupDialog.findViewById(R.id.displayquantity);
        final String enteredQuantity = quantityDisplay.getText().toString();
        final String shownQuantity = this.outer.val$c.getText().toString();
        quantityDisplay.setText(shownQuantity);
        // Example: entering 0 takes this removal path, as does a val$c quantity of 0 or less, even
        // if the entered value is positive.
        if (Float.parseFloat(shownQuantity) <= 0.0f || Float.parseFloat(enteredQuantity) <= 0.0f) {
            // a zero quantity removes the item and returns its stock
            final EditText removedQuantity = (EditText)this.outer.this$0.popupDialog.findViewById(R.id.displayquantity);
            removedQuantity.getText().toString();
            // Both view groups are emptied before the rows behind them are deleted.
            this.outer.val$a.removeAllViews();
            this.outer.val$f.removeAllViews();
            // The order row and its child rows are deleted and the payment table for this order is dropped. That table
            // holds figures that no longer match the changed order.
            this.outer.this$0.db1.delete("Table" + this.outer.this$0.tableNumber, "_id = '" + this.outer.this$0.lineId + "' ", new String[0]);
            // Child rows are matched by parentid equal to lineId and are removed together with the
            // parent row.
            this.outer.this$0.db1.delete("Table" + this.outer.this$0.tableNumber, "parentid = ?", new String[]{String.valueOf(this.outer.this$0.lineId)});
            this.outer.this$0.db1.execSQL("DROP TABLE IF EXISTS Table" + this.outer.this$0.tableNumber + "payment");
            // Column 3 of Items is read into stockOnHand and column 0 into stockItemId. stockItemId is the row id used by
            // every stock update that follows.
            final Cursor stockCursor = this.outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(this.outer.val$d) });
            if (stockCursor.moveToFirst()) {
                this.outer.this$0.stockOnHand = Float.parseFloat(stockCursor.getString(3));
            }
            stockCursor.close();
            final Cursor idCursor = this.outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(this.outer.val$d) });
            if (idCursor.moveToFirst()) {
                this.outer.this$0.stockItemId = idCursor.getString(0);
            }
            idCursor.close();
            // The whole old quantity goes back to stock. Example: stockOnHand 10 and oldQuantity 3
            // store 13. If no Items row matches, stockOnHand and stockItemId keep whatever values
            // they already held.
            final float stock = this.outer.this$0.stockOnHand + Float.parseFloat(this.oldQuantity);
            final ContentValues stockValues = new ContentValues();
            stockValues.put("stockquan", stock);
            this.outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
            // The stock is written through the content resolver first. The notification below
            // carries operation=update and the row _id as query parameters, and the same value is
            // then written to the Items_Virtual row whose docid is stockItemId.
            this.outer.this$0.getContentResolver().update(this.outer.this$0.tableUri, stockValues, "_id = '" + this.outer.this$0.stockItemId + "' ", new String[0]);
            this.outer.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.outer.this$0.stockItemId).build();
            this.outer.this$0.getContentResolver().notifyChange(this.outer.this$0.changeUri, null);
            this.outer.this$0.db.update("Items_Virtual", stockValues, "docid = '" + this.outer.this$0.stockItemId + "' ", new String[0]);
            // In this path the dialog is dismissed only after every delete and stock write.
            this.outer.this$0.popupDialog.dismiss();
        }
        else {
            // These are the same two Items lookups as in the removal path. They refresh
            // stockOnHand and stockItemId before any stock arithmetic.
            final Cursor stockCursor = this.outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(this.outer.val$d) });
            if (stockCursor.moveToFirst()) {
                this.outer.this$0.stockOnHand = Float.parseFloat(stockCursor.getString(3));
            }
            stockCursor.close();
            final Cursor idCursor = this.outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(this.outer.val$d) });
            if (idCursor.moveToFirst()) {
                this.outer.this$0.stockItemId = idCursor.getString(0);
            }
            idCursor.close();
            // matchedLineId takes the _id of the first order row named val$b. It keeps its
            // previous value when no row matches.
            final Cursor rowCursor = this.outer.this$0.db1.rawQuery("SELECT * FROM Table" + this.outer.this$0.tableNumber + " WHERE itemname = ?", new String[] { String.valueOf(this.outer.val$b) });
            if (rowCursor.moveToFirst()) {
                this.outer.this$0.matchedLineId = rowCursor.getString(0);
            }
            rowCursor.close();
            // childLineId is parsed with Integer.parseInt from the first row that has this name
            // and parentid itemId.
            final Cursor parentCursor = this.outer.this$0.db1.rawQuery("SELECT * FROM Table" + this.outer.this$0.tableNumber + " WHERE itemname = ? AND parentid = ?", new String[] { String.valueOf(this.outer.val$b), String.valueOf(this.itemId) });
            if (parentCursor.moveToFirst()) {
                this.outer.this$0.childLineId = Integer.parseInt(parentCursor.getString(0));
            }
            parentCursor.close();
            // In this path the dialog closes before the writes below run.
            this.outer.this$0.popupDialog.dismiss();
            // The test is strict, so equal quantities go to the raise branch. There the difference
            // is 0, the stock is rewritten unchanged and each transfer call receives "0.0".
            if (Float.parseFloat(this.oldQuantity) > Float.parseFloat(enteredQuantity)) {
                // quantity lowered: the difference goes back to stock
                this.outer.this$0.stockAmount = Float.parseFloat(this.oldQuantity) - Float.parseFloat(enteredQuantity);
                // quantityMoved holds the same difference as stockAmount.
                this.outer.this$0.quantityMoved = Float.parseFloat(this.oldQuantity) - Float.parseFloat(enteredQuantity);
                this.outer.val$c.setText(enteredQuantity);
                // Example: new quantity 4 and val$i 25.0 give "100.0", shown as the Rs string
                // followed by "100.00". This figure is replaced further down once add-ons are
                // included.
                final String itemTotal = String.valueOf(Float.parseFloat(this.outer.val$c.getText().toString()) * this.outer.val$i);
                final Float itemTotalValue = Float.parseFloat(itemTotal);
                this.outer.val$j.setText(R.string.Rs);
                this.outer.val$j.append(String.format("%.2f", itemTotalValue));
                // Example: stockOnHand 10, oldQuantity 5 and entered 3 give stockAmount 2 and
                // stock 12.
                final float stock = this.outer.this$0.stockOnHand + this.outer.this$0.stockAmount;
                // storedStock is read before the stock writes below, so it holds the pre-update
                // Items value.
                final Cursor currentStockCursor = this.outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(this.outer.val$d) });
                if (currentStockCursor.moveToFirst()) {
                    this.outer.this$0.storedStock = Float.parseFloat(currentStockCursor.getString(3));
                }
                currentStockCursor.close();
                final ContentValues quantityValues = new ContentValues();
                quantityValues.put("quantity", enteredQuantity);
                this.outer.this$0.db1.update("Table" + this.outer.this$0.tableNumber, quantityValues, "_id = '" + this.itemId + "' ", new String[0]);
                // Child rows with parentid itemId get the same quantity as their parent row.
                this.outer.this$0.db1.update("Table" + this.outer.this$0.tableNumber, quantityValues, "parentid = '" + this.itemId + "' ", new String[0]);
                // As in the removal path, the payment table is dropped after the order rows
                // change.
                this.outer.this$0.db1.execSQL("DROP TABLE IF EXISTS Table" + this.outer.this$0.tableNumber + "payment");
                final ContentValues stockValues = new ContentValues();
                stockValues.put("stockquan", stock);
                // In this branch Items_Virtual is written before the provider update and
                // notification. The raise branch writes it after them.
                this.outer.this$0.db.update("Items_Virtual", stockValues, "docid = '" + this.outer.this$0.stockItemId + "' ", new String[0]);
                this.outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                this.outer.this$0.getContentResolver().update(this.outer.this$0.tableUri, stockValues, "_id = '" + this.outer.this$0.stockItemId + "' ", new String[0]);
                this.outer.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.outer.this$0.stockItemId).build();
                this.outer.this$0.getContentResolver().notifyChange(this.outer.this$0.changeUri, null);
                // One transfer call is made per entry in storeList, each passing the same difference with
                // the "qty_dec" tag.
                for (int i = 0; i < this.outer.this$0.storeList.size(); ++i) {
                    this.outer.this$0.setstock_transfer(this.outer.val$b, String.valueOf(this.outer.this$0.stockAmount), this.outer.this$0.storeList.get(i), "qty_dec");
                }
                // Every row's total is recomputed as column 3 times column 1 and stored to two
                // decimals. Example: 12.5 × 3 gives "37.50". A null or non-numeric cell in either
                // column throws.
                final Cursor totalsCursor = this.outer.this$0.db1.rawQuery("SELECT * FROM Table" + this.outer.this$0.tableNumber + " ", null);
                if (totalsCursor.moveToFirst()) {
                    do {
                        final String rowId = totalsCursor.getString(0);
                        final String rowQuantity = totalsCursor.getString(1);
                        final float rowTotal = Float.parseFloat(totalsCursor.getString(3)) * Float.parseFloat(rowQuantity);
                        final ContentValues totalValues = new ContentValues();
                        totalValues.put("total", String.format("%.2f", rowTotal));
                        this.outer.this$0.db1.update("Table" + this.outer.this$0.tableNumber, totalValues, "_id = '" + rowId + "' ", new String[0]);
                    } while (totalsCursor.moveToNext());
                }
                totalsCursor.close();
                // The reset means linePrice stays 0 when no row named val$b exists.
                this.outer.this$0.linePrice = 0.0f;
                final Cursor itemCursor = this.outer.this$0.db1.rawQuery("SELECT * FROM Table" + this.outer.this$0.tableNumber + " WHERE itemname = ?", new String[] { String.valueOf(this.outer.val$b) });
                if (itemCursor.moveToFirst()) {
                    do {
                        itemCursor.getString(3);
                        itemCursor.getString(0);
                        // linePrice ends up as the sum of totals for add-on rows under this parent. An
                        // empty result reads as 0 because SQL NULL is returned as 0 by getFloat.
                        final Cursor sumCursor = this.outer.this$0.db1.rawQuery("SELECT Sum(total) FROM Table" + this.outer.this$0.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(this.outer.val$b), String.valueOf(this.itemId) });
                        if (sumCursor.moveToFirst()) {
                            do {
                                this.outer.this$0.linePrice = sumCursor.getFloat(0);
                            } while (sumCursor.moveToNext());
                        }
                        sumCursor.close();
                    } while (itemCursor.moveToNext());
                }
                itemCursor.close();
                // The displayed amount is the item's own total plus the add-on sum linePrice.
                final Float grandTotal = Float.parseFloat(itemTotal) + this.outer.this$0.linePrice;
                this.outer.val$j.setText(R.string.Rs);
                // Example: itemTotal "100.0" plus linePrice 15 shows the Rs string followed by
                // "115.00".
                this.outer.val$j.append(String.format("%.2f", grandTotal));
                final Cursor flagCursor = this.outer.this$0.db1.rawQuery("Select * from Table" + this.outer.this$0.tableNumber + " WHERE itemname = ? ", new String[] { String.valueOf(this.outer.val$b) });
                if (flagCursor.moveToFirst()) {
                    flagCursor.getString(15);
                    final String flag = flagCursor.getString(14);
                    final TextView flagView = new TextView(this.outer.this$0);
                    flagView.setText(flag);
                    flagView.getText().toString().equals("no");
                }
                flagCursor.close();
            }
            else {
                // quantity raised: the difference is taken from stock
                this.outer.this$0.stockAmount = Float.parseFloat(enteredQuantity) - Float.parseFloat(this.oldQuantity);
                // quantityMoved holds the same difference as stockAmount.
                this.outer.this$0.quantityMoved = Float.parseFloat(enteredQuantity) - Float.parseFloat(this.oldQuantity);
                this.outer.val$c.setText(enteredQuantity);
                // This uses the same calculation as the decrease branch: new quantity times val$i,
                // shown with two decimals.
                final String itemTotal = String.valueOf(Float.parseFloat(this.outer.val$c.getText().toString()) * this.outer.val$i);
                final Float itemTotalValue = Float.parseFloat(itemTotal);
                this.outer.val$j.setText(R.string.Rs);
                this.outer.val$j.append(String.format("%.2f", itemTotalValue));
                // Stock is reduced by the difference. The earlier "Out of stock" check compared
                // this same difference.
                final float stock = this.outer.this$0.stockOnHand - this.outer.this$0.stockAmount;
                // Example: stockOnHand 10, oldQuantity 2 and entered 5 give stockAmount 3 and
                // stock 7.
                final Cursor currentStockCursor = this.outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(this.outer.val$d) });
                if (currentStockCursor.moveToFirst()) {
                    this.outer.this$0.storedStock = Float.parseFloat(currentStockCursor.getString(3));
                }
                currentStockCursor.close();
                final ContentValues quantityValues = new ContentValues();
                quantityValues.put("quantity", enteredQuantity);
                this.outer.this$0.db1.update("Table" + this.outer.this$0.tableNumber, quantityValues, "_id = '" + this.itemId + "' ", new String[0]);
                // Child rows with parentid itemId take the parent's new quantity here too.
                this.outer.this$0.db1.update("Table" + this.outer.this$0.tableNumber, quantityValues, "parentid = '" + this.itemId + "' ", new String[0]);
                this.outer.this$0.db1.execSQL("DROP TABLE IF EXISTS Table" + this.outer.this$0.tableNumber + "payment");
                final ContentValues stockValues = new ContentValues();
                stockValues.put("stockquan", stock);
                this.outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                this.outer.this$0.getContentResolver().update(this.outer.this$0.tableUri, stockValues, "_id = '" + this.outer.this$0.stockItemId + "' ", new String[0]);
                this.outer.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.outer.this$0.stockItemId).build();
                this.outer.this$0.getContentResolver().notifyChange(this.outer.this$0.changeUri, null);
                this.outer.this$0.db.update("Items_Virtual", stockValues, "docid = '" + this.outer.this$0.stockItemId + "' ", new String[0]);
                // Each entry in storeList gets one transfer call with the same difference, tagged
                // "qty_inc".
                for (int j = 0; j < this.outer.this$0.storeList.size(); ++j) {
                    this.outer.this$0.setstock_transfer(this.outer.val$b, String.valueOf(this.outer.this$0.stockAmount), this.outer.this$0.storeList.get(j), "qty_inc");
                }
                // This is the same full-table total recompute as in the decrease branch, column 3
                // times column 1 to two decimals.
                final Cursor totalsCursor = this.outer.this$0.db1.rawQuery("SELECT * FROM Table" + this.outer.this$0.tableNumber + " ", null);
                if (totalsCursor.moveToFirst()) {
                    do {
                        final String rowId = totalsCursor.getString(0);
                        final String rowQuantity = totalsCursor.getString(1);
                        final float rowTotal = Float.parseFloat(totalsCursor.getString(3)) * Float.parseFloat(rowQuantity);
                        final ContentValues totalValues = new ContentValues();
                        totalValues.put("total", String.format("%.2f", rowTotal));
                        this.outer.this$0.db1.update("Table" + this.outer.this$0.tableNumber, totalValues, "_id = '" + rowId + "' ", new String[0]);
                    } while (totalsCursor.moveToNext());
                }
                totalsCursor.close();
                // linePrice is reset so it stays 0 when no row named val$b exists.
                this.outer.this$0.linePrice = 0.0f;
                final Cursor itemCursor = this.outer.this$0.db1.rawQuery("SELECT * FROM Table" + this.outer.this$0.tableNumber + " WHERE itemname = ?", new String[] { String.valueOf(this.outer.val$b) });
                if (itemCursor.moveToFirst()) {
                    do {
                        itemCursor.getString(3);
                        itemCursor.getString(0);
                        // The query does not depend on the outer row, so linePrice ends as the
                        // Sum(total) of rows with parent val$b and parentid itemId. If there are
                        // none, getFloat reads the NULL sum as 0.
                        final Cursor sumCursor = this.outer.this$0.db1.rawQuery("SELECT Sum(total) FROM Table" + this.outer.this$0.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(this.outer.val$b), String.valueOf(this.itemId) });
                        if (sumCursor.moveToFirst()) {
                            do {
                                this.outer.this$0.linePrice = sumCursor.getFloat(0);
                            } while (sumCursor.moveToNext());
                        }
                        sumCursor.close();
                    } while (itemCursor.moveToNext());
                }
                itemCursor.close();
                // Example: new quantity 2, val$i 30.0 and add-on sum 6 show the Rs string followed
                // by "66.00".
                final Float grandTotal = Float.parseFloat(itemTotal) + this.outer.this$0.linePrice;
                this.outer.val$j.setText(R.string.Rs);
                this.outer.val$j.append(String.format("%.2f", grandTotal));
                final Cursor flagCursor = this.outer.this$0.db1.rawQuery("Select * from Table" + this.outer.this$0.tableNumber + " WHERE itemname = ? ", new String[] { String.valueOf(this.outer.val$b) });
                if (flagCursor.moveToFirst()) {
                    flagCursor.getString(15);
                    final String flag = flagCursor.getString(14);
                    final TextView flagView = new TextView(this.outer.this$0);
                    flagView.setText(flag);
                    flagView.getText().toString().equals("no");
                }
                flagCursor.close();
            }
        }
        // These calls run after every path that passed both checks at the top, once all database
        // writes of the chosen path are done.
        this.outer.this$0.clickedw();
        this.outer.this$0.totalup();
        this.outer.this$0.displaytotalitems();
        BeveragesMenuFragment_Qsr.donotshowKeyboard(this.outer.this$0);
    }
}
