/*
 * Handles the confirm click of the line-edit dialog. It checks the discount first, then writes the
 * price and discount fields of row lineId in db1's Table<tableNo>. After that it either applies a
 * quantity change or deletes the line. For a positive quantity it moves the item's Items stock by
 * the difference from the earlier quantity, notifies observers, writes transfer records and the
 * Items_Virtual copy, recomputes every row total and shows the item total plus its child rows.
 * Otherwise it deletes the row and its children and adds the whole earlier quantity back to stock.
 * State passes between steps through fields of the fragment this$1.this$0, such as lineId,
 * tableNo, stockOnHand and stockItemId, so the step order matters.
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

/**
 * The views and strings are captured once at construction and read on every click, so each click
 * sees their current text rather than a snapshot.
 */
class BeveragesMenuFragment_Retail$118$3 implements View.OnClickListener {
    final BeveragesMenuFragment_Retail$118 this$1;
    final Spinner val$discSpinner;
    final EditText val$discountEdit;
    final TextView val$quantityView;
    final EditText val$rateEdit;
    /**
     * val$stockqu is the quantity saved before this edit. It is parsed as a float in every
     * quantity path, so it must hold numeric text or the click throws.
     */
    final String val$stockqu;
    /**
     * val$txtparentid is used both as an _id key for the parent row and as the parentid key that
     * selects its child rows.
     */
    final String val$txtparentid;

    BeveragesMenuFragment_Retail$118$3(BeveragesMenuFragment_Retail$118 outer, Spinner discSpinner, EditText discountEdit, TextView quantityView, EditText rateEdit, String stockqu, String txtparentid) {
        this.this$1 = outer;
        this.val$discSpinner = discSpinner;
        this.val$discountEdit = discountEdit;
        this.val$quantityView = quantityView;
        this.val$rateEdit = rateEdit;
        this.val$stockqu = stockqu;
        this.val$txtparentid = txtparentid;
    }

    @Override
    public void onClick(View view) {
        // The spinner's position drives the validation below, while its label text, read later
        // into discType, drives the discount arithmetic.
        int position = this.val$discSpinner.getSelectedItemPosition();
        // Rejects the edit when a percent discount is over 100 or a flat discount is larger than
        // the quantity text. Spinner position 0 is checked against 100 and position 1 against the
        // quantity. An empty discount skips the check; non-numeric text makes parseFloat throw
        // here, before anything is written.
        if(!this.val$discountEdit.getText().toString().equals("") && (Float.parseFloat(this.val$discountEdit.getText().toString()) > 100.0F && position == 0
                || Float.parseFloat(this.val$discountEdit.getText().toString()) > Float.parseFloat(this.val$quantityView.getText().toString()) && position == 1)) {
            // On rejection nothing is written and the dialog stays open, so the user can correct
            // the value and click again.
            Toast.makeText(this$1.this$0, "Enter lesser value", Toast.LENGTH_SHORT).show();
        } else {
            ContentValues priceValues = new ContentValues();
            // The unit price is written to the row before any discount or quantity handling, so it
            // is stored even when later steps throw.
            priceValues.put("price", this$1.this$0.priceString);
            // The row key is put straight into the where text, so the selection-args array is
            // empty.
            String rowWhere = "_id = \'" + this$1.this$0.lineId + "\' ";
            this$1.this$0.db1.update("Table" + this$1.this$0.tableNo, priceValues, rowWhere, new String[0]);
            EditText quantityEdit = (EditText)this$1.this$0.popupDialog.findViewById(R.id.displayquantity);
            TextView priceText = (TextView)this$1.this$0.popupDialog.findViewById(R.id.price);
            Spinner discTypeSpinner = (Spinner)this$1.this$0.popupDialog.findViewById(R.id.disc_spinner);
            EditText discValueEdit = (EditText)this$1.this$0.popupDialog.findViewById(R.id.disc_variable);
            TextView discPriceText = (TextView)this$1.this$0.popupDialog.findViewById(R.id.disc_price);
            // discType is compared with "%" below to choose between percent and flat arithmetic.
            String discType = this.val$discSpinner.getSelectedItem().toString();
            // Only the exact strings "" and "0" count as no discount. For example, "0.0" still
            // takes the discount path and stores disc_thereornot = yes.
            if(!this.val$discountEdit.getText().toString().equals("") && !this.val$discountEdit.getText().toString().equals("0")) {
                ContentValues discValues = new ContentValues();
                discValues.put("disc_thereornot", "yes");
                discValues.put("disc_type", discType);
                // The stored value comes from the popup's disc_variable field, while the guard
                // above tested val$discountEdit.
                discValues.put("disc_value", discValueEdit.getText().toString());
                String discWhere = "_id = \'" + this$1.this$0.lineId + "\' ";
                this$1.this$0.db1.update("Table" + this$1.this$0.tableNo, discValues, discWhere, new String[0]);
                if(discType.toString().equals("%")) {
                    // When the field is hidden or empty, only the yes flag and type from the
                    // update above are saved, and no total is written.
                    if(discValueEdit.getVisibility() == View.VISIBLE && !discValueEdit.getText().toString().equals("")) {
                        // Example: rate 50 and val$h text 2 give lineTotal 100 and onePercent 1. A
                        // value of 10 then gives discount "10.00" and newTotal "90.00".
                        float lineTotal = Float.parseFloat(this.val$rateEdit.getText().toString()) * Float.parseFloat(this$1.val$h.getText().toString());
                        float onePercent = lineTotal / 100.0F;
                        String discount = String.format("%.2f", new Object[]{Float.valueOf(Float.parseFloat(discValueEdit.getText().toString()) * onePercent)});
                        discPriceText.setText("-" + discount);
                        String newTotal = String.format("%.2f", new Object[]{Float.valueOf(lineTotal - onePercent * Float.parseFloat(discValueEdit.getText().toString()))});
                        ContentValues totalValues = new ContentValues();
                        totalValues.put("disc_indiv_total", discount);
                        totalValues.put("newtotal", newTotal);
                        totalValues.put("disc_value", discValueEdit.getText().toString());
                        totalValues.put("disc_type", "%");
                        String totalWhere = "_id = \'" + this$1.this$0.lineId + "\' ";
                        this$1.this$0.db1.update("Table" + this$1.this$0.tableNo, totalValues, totalWhere, new String[0]);
                    }
                } else {
                    // Flat case: the discount is the entered value times the rate, not times the
                    // quantity. Example: rate 50, val$h text 2 and value 1 give discount "50.00"
                    // and newTotal "50.00".
                    float lineTotal = Float.parseFloat(this.val$rateEdit.getText().toString()) * Float.parseFloat(this$1.val$h.getText().toString());
                    String discount = String.format("%.2f", new Object[]{Float.valueOf(Float.parseFloat(discValueEdit.getText().toString()) * Float.parseFloat(this.val$rateEdit.getText().toString()))});
                    discPriceText.setText("-" + discount);
                    String newTotal = String.format("%.2f", new Object[]{Float.valueOf(lineTotal - Float.parseFloat(discValueEdit.getText().toString()) * Float.parseFloat(this.val$rateEdit.getText().toString()))});
                    ContentValues totalValues = new ContentValues();
                    totalValues.put("disc_indiv_total", discount);
                    totalValues.put("newtotal", newTotal);
                    totalValues.put("disc_value", discValueEdit.getText().toString());
                    // Here disc_type is taken from the popup's own disc_spinner instead of
                    // discType.
                    totalValues.put("disc_type", discTypeSpinner.getSelectedItem().toString());
                    String totalWhere = "_id = \'" + this$1.this$0.lineId + "\' ";
                    this$1.this$0.db1.update("Table" + this$1.this$0.tableNo, totalValues, totalWhere, new String[0]);
                }
            } else {
                // Only the flag is set to no. Any earlier disc_type, disc_value, disc_indiv_total
                // and newtotal stay in the row unchanged.
                ContentValues noDiscValues = new ContentValues();
                noDiscValues.put("disc_thereornot", "no");
                String noDiscWhere = "_id = \'" + this$1.this$0.lineId + "\' ";
                this$1.this$0.db1.update("Table" + this$1.this$0.tableNo, noDiscValues, noDiscWhere, new String[0]);
            }

            // This is the same view as the displayquantity field looked up earlier. newQuantity is
            // read from it before the next lines overwrite the field.
            EditText quantityField = (EditText)this$1.this$0.popupDialog.findViewById(R.id.displayquantity);
            String newQuantity = quantityField.getText().toString();
            String currentQuantity = this$1.val$c.getText().toString();
            // The field now shows val$c's text, but newQuantity keeps the typed value that the
            // rest of the click uses.
            quantityField.setText(currentQuantity);
            // Both values must be positive to take the update path. Zero or negative in either one
            // deletes the line. Empty or non-numeric text makes parseFloat throw here.
            if(!(Float.parseFloat(currentQuantity) <= 0.0F) && !(Float.parseFloat(newQuantity) <= 0.0F)) {
                // stockOnHand holds the item's stock before this edit, read from column 3 of Items. If no
                // row matches, stockOnHand keeps whatever value it had before.
                Cursor itemCursor = this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this$1.val$d)});
                if(itemCursor.moveToFirst()) {
                    String stock = itemCursor.getString(3);
                    this$1.this$0.stockOnHand = Float.parseFloat(stock);
                }

                itemCursor.close();
                // The same Items query is run again only to read the item id (column 0) into stockItemId,
                // which the stock update and change notification below use as their key.
                Cursor itemIdCursor = this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this$1.val$d)});
                if(itemIdCursor.moveToFirst()) {
                    this$1.this$0.stockItemId = itemIdCursor.getString(0);
                }

                itemIdCursor.close();
                // itemLineId takes the first row whose itemname equals val$b and is left unchanged
                // if no row matches.
                Cursor rowCursor = this$1.this$0.db1.rawQuery("SELECT * FROM Table" + this$1.this$0.tableNo + " WHERE itemname = ?", new String[]{String.valueOf(this$1.val$b)});
                if(rowCursor.moveToFirst()) {
                    this$1.this$0.itemLineId = rowCursor.getString(0);
                }

                rowCursor.close();
                // childLineId is set from the first row matching both the item name and the parent id.
                // Integer.parseInt throws if that id is not an integer string.
                Cursor childCursor = this$1.this$0.db1.rawQuery("SELECT * FROM Table" + this$1.this$0.tableNo + " WHERE itemname = ? AND parentid = ?", new String[]{String.valueOf(this$1.val$b), this.val$txtparentid});
                if(childCursor.moveToFirst()) {
                    String childId = childCursor.getString(0);
                    this$1.this$0.childLineId = Integer.parseInt(childId);
                }

                childCursor.close();
                // The dialog is closed before any quantity, stock or total writes, so a failure
                // later still leaves it dismissed.
                this$1.this$0.popupDialog.dismiss();
                // stockqu is the quantity saved before this edit. The difference from the new
                // quantity, held in stockAmount, is how far the item's stock moves.
                if(Float.parseFloat(this.val$stockqu) > Float.parseFloat(newQuantity)) {
                    // Quantity lowered: the difference goes back into stock
                    this$1.this$0.stockAmount = Float.parseFloat(this.val$stockqu) - Float.parseFloat(newQuantity);
                    // quantityDifference gets the same value as stockAmount.
                    this$1.this$0.quantityDifference = Float.parseFloat(this.val$stockqu) - Float.parseFloat(newQuantity);
                    // val$c now shows the new quantity. itemTotal is that quantity times val$i,
                    // for example 3 × 20 = "60.0", which is displayed as the Rs string followed by
                    // "60.00".
                    this$1.val$c.setText(newQuantity);
                    String itemTotal = String.valueOf(Float.parseFloat(this$1.val$c.getText().toString()) * this$1.val$i.floatValue());
                    Float itemTotalValue = Float.parseFloat(itemTotal);
                    this$1.val$j.setText(R.string.Rs);
                    this$1.val$j.append(String.format("%.2f", new Object[]{itemTotalValue}));
                    BeveragesMenuFragment_Retail fragment = this$1.this$0;
                    // Example: stock 10, old quantity 5, new quantity 3 give stockAmount = 2 and new stock
                    // 12.
                    float newStock = fragment.stockOnHand + fragment.stockAmount;
                    // itemStock is read from the same column as stockOnHand, but newStock has
                    // already been computed from stockOnHand.
                    Cursor stockCursor = fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this$1.val$d)});
                    if(stockCursor.moveToFirst()) {
                        String stock = stockCursor.getString(3);
                        this$1.this$0.itemStock = Float.parseFloat(stock);
                    }

                    stockCursor.close();
                    ContentValues quantityValues = new ContentValues();
                    quantityValues.put("quantity", newQuantity);
                    String quantityWhere = "_id = \'" + this.val$txtparentid + "\' ";
                    // The new quantity is written to the parent row keyed by txtparentid. The next
                    // update writes it to every row whose parentid is txtparentid, so child rows
                    // follow the parent's quantity.
                    this$1.this$0.db1.update("Table" + this$1.this$0.tableNo, quantityValues, quantityWhere, new String[0]);
                    String childWhere = "parentid = \'" + this.val$txtparentid + "\' ";
                    this$1.this$0.db1.update("Table" + this$1.this$0.tableNo, quantityValues, childWhere, new String[0]);
                    // This table is dropped whenever a line's quantity changes or the line is
                    // deleted.
                    this$1.this$0.db1.execSQL("DROP TABLE IF EXISTS Table" + this$1.this$0.tableNo + "payment");
                    ContentValues stockValues = new ContentValues();
                    // The new stock is stored as a float in stockquan, and the same values are
                    // reused for Items_Virtual below.
                    stockValues.put("stockquan", Float.valueOf(newStock));
                    String itemWhere = "_id = \'" + this$1.this$0.stockItemId + "\' ";
                    this$1.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                    // The Items stock goes through the content resolver at the provider's Items
                    // URI, keyed by stockItemId, rather than through db directly.
                    this$1.this$0.getContentResolver().update(this$1.this$0.tableUri, stockValues, itemWhere, new String[0]);
                    this$1.this$0.changeUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this$1.this$0.stockItemId).build();
                    // Observers are notified on a separate URI that carries operation=update and
                    // the item's _id as query parameters.
                    this$1.this$0.getContentResolver().notifyChange(this$1.this$0.changeUri, null);

                    for(int i = 0; i < this$1.this$0.storeList.size(); ++i) {
                        // One stock transfer record is made for each entry in storeList, all with the
                        // same difference stockAmount.
                        this$1.this$0.setstock_transfer(this$1.val$b, String.valueOf(this$1.this$0.stockAmount), this$1.this$0.storeList.get(i), "qty_dec");
                    }

                    String virtualWhere = "docid = \'" + this$1.this$0.stockItemId + "\' ";
                    // The same stockquan value is mirrored into Items_Virtual, matched by docid
                    // instead of _id.
                    this$1.this$0.db.update("Items_Virtual", stockValues, virtualWhere, new String[0]);
                    // Every row of the table is recomputed, not just this line: total = column 3 ×
                    // column 1, formatted to two decimals. For example, 12.5 × 2 gives "25.00".
                    // Non-numeric text in either column throws.
                    Cursor totalCursor = this$1.this$0.db1.rawQuery("SELECT * FROM Table" + this$1.this$0.tableNo + " ", null);
                    if(totalCursor.moveToFirst()) {
                        do {
                            String id = totalCursor.getString(0);
                            String quantity = totalCursor.getString(1);
                            float total = Float.parseFloat(totalCursor.getString(3)) * Float.parseFloat(quantity);
                            ContentValues totalValues = new ContentValues();
                            totalValues.put("total", String.format("%.2f", new Object[]{Float.valueOf(total)}));
                            String totalWhere = "_id = \'" + id + "\' ";
                            this$1.this$0.db1.update("Table" + this$1.this$0.tableNo, totalValues, totalWhere, new String[0]);
                        } while(totalCursor.moveToNext());
                    }

                    totalCursor.close();
                    // linePrice is reset so that, when no row matches below, the displayed total
                    // is the item total alone.
                    this$1.this$0.linePrice = 0.0F;
                    Cursor itemRowCursor = this$1.this$0.db1.rawQuery("SELECT * FROM Table" + this$1.this$0.tableNo + " WHERE itemname = ?", new String[]{String.valueOf(this$1.val$b)});
                    if(itemRowCursor.moveToFirst()) {
                        do {
                            itemRowCursor.getString(3);
                            itemRowCursor.getString(0);
                            // The query does not depend on the outer row, so every pass gives the
                            // same result. getFloat keeps fractions of the sum of child totals, and a NULL
                            // sum reads as 0.
                            Cursor sumCursor = this$1.this$0.db1.rawQuery("SELECT Sum(total) FROM Table" + this$1.this$0.tableNo + " WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(this$1.val$b), this.val$txtparentid});
                            if(sumCursor.moveToFirst()) {
                                do {
                                    String sum = String.valueOf(sumCursor.getFloat(0));
                                    this$1.this$0.linePrice = Float.parseFloat(sum);
                                } while(sumCursor.moveToNext());
                            }

                            sumCursor.close();
                        } while(itemRowCursor.moveToNext());
                    }

                    itemRowCursor.close();
                    // The text shown adds the child rows' sum linePrice to this item's own total.
                    Float grandTotal = Float.parseFloat(itemTotal) + this$1.this$0.linePrice;
                    // Example: item total 60.0 and child sum 15.0 display as the Rs string
                    // followed by "75.00".
                    this$1.val$j.setText(R.string.Rs);
                    this$1.val$j.append(String.format("%.2f", new Object[]{grandTotal}));
                    Cursor flagCursor = this$1.this$0.db1.rawQuery("Select * from Table" + this$1.this$0.tableNo + " WHERE itemname = ? ", new String[]{String.valueOf(this$1.val$b)});
                    if(flagCursor.moveToFirst()) {
                        flagCursor.getString(15);
                        String flag = flagCursor.getString(14);
                        TextView flagView = new TextView(this$1.this$0);
                        flagView.setText(flag);
                        flagView.getText().toString().equals("no");
                    }

                    flagCursor.close();
                } else {
                    // Quantity raised: the difference is taken from stock
                    this$1.this$0.stockAmount = Float.parseFloat(newQuantity) - Float.parseFloat(this.val$stockqu);
                    // Equal old and new quantities also land here with stockAmount 0. Stock then
                    // stays the same, but rows are still rewritten and transfer records with "0.0"
                    // are still made.
                    this$1.this$0.quantityDifference = Float.parseFloat(newQuantity) - Float.parseFloat(this.val$stockqu);
                    this$1.val$c.setText(newQuantity);
                    String itemTotal = String.valueOf(Float.parseFloat(this$1.val$c.getText().toString()) * this$1.val$i.floatValue());
                    Float itemTotalValue = Float.parseFloat(itemTotal);
                    this$1.val$j.setText(R.string.Rs);
                    this$1.val$j.append(String.format("%.2f", new Object[]{itemTotalValue}));
                    BeveragesMenuFragment_Retail fragment = this$1.this$0;
                    // Example: stock 10, old quantity 3, new quantity 5 give stockAmount = 2 and new stock
                    // 8. Nothing here stops the stock going below zero.
                    float newStock = fragment.stockOnHand - fragment.stockAmount;
                    Cursor stockCursor = fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this$1.val$d)});
                    if(stockCursor.moveToFirst()) {
                        String stock = stockCursor.getString(3);
                        this$1.this$0.itemStock = Float.parseFloat(stock);
                    }

                    stockCursor.close();
                    ContentValues quantityValues = new ContentValues();
                    quantityValues.put("quantity", newQuantity);
                    String quantityWhere = "_id = \'" + this.val$txtparentid + "\' ";
                    // The same parent-then-children quantity write as in the lowered case.
                    this$1.this$0.db1.update("Table" + this$1.this$0.tableNo, quantityValues, quantityWhere, new String[0]);
                    String childWhere = "parentid = \'" + this.val$txtparentid + "\' ";
                    this$1.this$0.db1.update("Table" + this$1.this$0.tableNo, quantityValues, childWhere, new String[0]);
                    // The table is dropped here as well, matching the lowered and delete paths.
                    this$1.this$0.db1.execSQL("DROP TABLE IF EXISTS Table" + this$1.this$0.tableNo + "payment");
                    ContentValues stockValues = new ContentValues();
                    stockValues.put("stockquan", Float.valueOf(newStock));
                    String itemWhere = "_id = \'" + this$1.this$0.stockItemId + "\' ";
                    this$1.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                    // The stock write and change notification mirror the lowered case, with stock
                    // reduced instead of increased.
                    this$1.this$0.getContentResolver().update(this$1.this$0.tableUri, stockValues, itemWhere, new String[0]);
                    this$1.this$0.changeUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this$1.this$0.stockItemId).build();
                    this$1.this$0.getContentResolver().notifyChange(this$1.this$0.changeUri, null);

                    for(int i = 0; i < this$1.this$0.storeList.size(); ++i) {
                        // The same per-store transfer as in the lowered case, tagged qty_inc
                        // instead of qty_dec.
                        this$1.this$0.setstock_transfer(this$1.val$b, String.valueOf(this$1.this$0.stockAmount), this$1.this$0.storeList.get(i), "qty_inc");
                    }

                    String virtualWhere = "docid = \'" + this$1.this$0.stockItemId + "\' ";
                    // Items_Virtual is updated with the reduced stock, keyed by docid.
                    this$1.this$0.db.update("Items_Virtual", stockValues, virtualWhere, new String[0]);
                    Cursor totalCursor = this$1.this$0.db1.rawQuery("SELECT * FROM Table" + this$1.this$0.tableNo + " ", null);
                    if(totalCursor.moveToFirst()) {
                        do {
                            String id = totalCursor.getString(0);
                            String quantity = totalCursor.getString(1);
                            // All rows are recomputed the same way as in the lowered case: column
                            // 3 × column 1, to two decimals.
                            float total = Float.parseFloat(totalCursor.getString(3)) * Float.parseFloat(quantity);
                            ContentValues totalValues = new ContentValues();
                            totalValues.put("total", String.format("%.2f", new Object[]{Float.valueOf(total)}));
                            String totalWhere = "_id = \'" + id + "\' ";
                            this$1.this$0.db1.update("Table" + this$1.this$0.tableNo, totalValues, totalWhere, new String[0]);
                        } while(totalCursor.moveToNext());
                    }

                    totalCursor.close();
                    this$1.this$0.linePrice = 0.0F;
                    Cursor itemRowCursor = this$1.this$0.db1.rawQuery("SELECT * FROM Table" + this$1.this$0.tableNo + " WHERE itemname = ?", new String[]{String.valueOf(this$1.val$b)});
                    if(itemRowCursor.moveToFirst()) {
                        do {
                            itemRowCursor.getString(3);
                            itemRowCursor.getString(0);
                            // As in the lowered case, this sum ignores the outer row and gives the
                            // same child total on each pass.
                            Cursor sumCursor = this$1.this$0.db1.rawQuery("SELECT Sum(total) FROM Table" + this$1.this$0.tableNo + " WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(this$1.val$b), this.val$txtparentid});
                            if(sumCursor.moveToFirst()) {
                                do {
                                    String sum = String.valueOf(sumCursor.getFloat(0));
                                    this$1.this$0.linePrice = Float.parseFloat(sum);
                                } while(sumCursor.moveToNext());
                            }

                            sumCursor.close();
                        } while(itemRowCursor.moveToNext());
                    }

                    itemRowCursor.close();
                    // Displayed total is the new item total plus the child rows' summed totals.
                    Float grandTotal = Float.parseFloat(itemTotal) + this$1.this$0.linePrice;
                    this$1.val$j.setText(R.string.Rs);
                    this$1.val$j.append(String.format("%.2f", new Object[]{grandTotal}));
                    Cursor flagCursor = this$1.this$0.db1.rawQuery("Select * from Table" + this$1.this$0.tableNo + " WHERE itemname = ? ", new String[]{String.valueOf(this$1.val$b)});
                    if(flagCursor.moveToFirst()) {
                        flagCursor.getString(15);
                        String flag = flagCursor.getString(14);
                        TextView flagView = new TextView(this$1.this$0);
                        flagView.setText(flag);
                        flagView.getText().toString().equals("no");
                    }

                    flagCursor.close();
                }
            } else {
                // Zero quantity: the line is removed and its stock restored
                ((EditText)this$1.this$0.popupDialog.findViewById(R.id.displayquantity)).getText().toString();
                // Removing the line clears both views and deletes the row keyed by lineId and its child rows.
                this$1.val$a.removeAllViews();
                this$1.val$f.removeAllViews();
                String deleteWhere = "_id = \'" + this$1.this$0.lineId + "\' ";
                this$1.this$0.db1.delete("Table" + this$1.this$0.tableNo, deleteWhere, new String[0]);
                // Child rows are removed by binding lineId as the parentid argument. The main row
                // was removed by its _id just above.
                this$1.this$0.db1.delete("Table" + this$1.this$0.tableNo, "parentid = ?", new String[]{String.valueOf(this$1.this$0.lineId)});
                this$1.this$0.db1.execSQL("DROP TABLE IF EXISTS Table" + this$1.this$0.tableNo + "payment");
                Cursor itemCursor = this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this$1.val$d)});
                if(itemCursor.moveToFirst()) {
                    String stock = itemCursor.getString(3);
                    this$1.this$0.stockOnHand = Float.parseFloat(stock);
                }

                itemCursor.close();
                Cursor itemIdCursor = this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this$1.val$d)});
                if(itemIdCursor.moveToFirst()) {
                    this$1.this$0.stockItemId = itemIdCursor.getString(0);
                }

                itemIdCursor.close();
                // The whole earlier quantity goes back to stock, not the difference. Example:
                // stock 10 and old quantity 5 give 15. No stock transfer record is made in this
                // path.
                float restoredStock = this$1.this$0.stockOnHand + Float.parseFloat(this.val$stockqu);
                ContentValues stockValues = new ContentValues();
                stockValues.put("stockquan", Float.valueOf(restoredStock));
                String itemWhere = "_id = \'" + this$1.this$0.stockItemId + "\' ";
                this$1.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                this$1.this$0.getContentResolver().update(this$1.this$0.tableUri, stockValues, itemWhere, new String[0]);
                this$1.this$0.changeUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this$1.this$0.stockItemId).build();
                this$1.this$0.getContentResolver().notifyChange(this$1.this$0.changeUri, null);
                String virtualWhere = "docid = \'" + this$1.this$0.stockItemId + "\' ";
                // Items_Virtual gets the same restored stock value as Items.
                this$1.this$0.db.update("Items_Virtual", stockValues, virtualWhere, new String[0]);
                // Here the dialog is closed only after the delete and stock writes, unlike the
                // update path.
                this$1.this$0.popupDialog.dismiss();
            }

            this$1.this$0.tableListView = (HListView)this$1.this$0.findViewById(R.id.tablegridview);
            LayoutInflater inflater = (LayoutInflater)this$1.this$0.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh cell view is inflated on each click and passed to clickedw together with
            // tablePosition and id 1.
            this$1.this$0.tableCellView = inflater.inflate(R.layout.tables_listview, null);
            // The table list is refreshed only when tableClickState is 1 and the view is not selected. When it
            // is selected, tableClickState is reset to 0 instead.
            if(this$1.this$0.tableListView.isSelected()) {
                this$1.this$0.tableClickState = 0;
            } else if(this$1.this$0.tableClickState == 1) {
                this$1.this$0.clickedw(this$1.this$0.tableListView, this$1.this$0.tableCellView, this$1.this$0.tablePosition, 1L);
            }

            // Totals and the item count are refreshed on every accepted click, after all the
            // writes above, in both the update and delete paths.
            this$1.this$0.totalup();
            this$1.this$0.displaytotalitems();
            // The keyboard is hidden through the fragment's static helper as the last step.
            BeveragesMenuFragment_Retail.donotshowKeyboard(this$1.this$0);
        }

    }
}
