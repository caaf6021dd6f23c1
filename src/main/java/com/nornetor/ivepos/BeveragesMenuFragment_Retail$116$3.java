/*
 * Handles the confirm click of an item-edit popup in a retail cart. It checks the discount
 * entered, checks any quantity increase against stock held in the fragment, writes price, discount
 * and quantity to the cart table named "Table" plus tableNo, and adjusts item stock in
 * Items_Virtual and through the sync content provider. When either the shown or the entered
 * quantity is zero or less, it deletes the line and its child rows and returns originalQuantity to
 * stock instead. The listener keeps the views, original quantity and row id passed at
 * construction, and reaches all shared state through owner.fragment: db, db1, popupDialog,
 * stockOnHand, lineId, stockItemId, storeList and tableNo. Stock and ids are reloaded from Items
 * before any stock write, and line totals are rewritten before the child sum and the shown total
 * are worked out.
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
 * Click listener for the popup's confirm action. It holds only references handed in by its owner,
 * so every view is read at click time and reflects what the user has typed by then.
 */
class BeveragesMenuFragment_Retail$116$3 implements View.OnClickListener {

    /**
     * Stores the references unchanged. The popup views are read only inside onClick, so a value
     * typed after construction is still seen by the click.
     */
    BeveragesMenuFragment_Retail$116$3(BeveragesMenuFragment_Retail$116 owner, Spinner typeSpinner, EditText discountInput, TextView availableView, EditText rateInput, String originalQuantity, String rowId) {
        this.owner = owner;
        this.typeSpinner = typeSpinner;
        this.discountInput = discountInput;
        this.availableView = availableView;
        this.rateInput = rateInput;
        this.originalQuantity = originalQuantity;
        this.rowId = rowId;
    }



    /**
     * Ends in one of four ways: a "Enter lesser value" toast, an "Out of stock" toast, an update
     * of the line with stock adjusted by the quantity change, or removal of the line with its
     * original quantity returned to stock. Only the last two touch the database and refresh the
     * cart.
     */
    @Override
    public void onClick(View view) {

        // The selected position is used only by the discount limit check that follows; later steps
        // read the selected item's text instead.
        int selectedPosition = this.typeSpinner.getSelectedItemPosition();
        // Rejects a discount above 100 when the first spinner entry is selected, or above the
        // value shown in availableView when the second is selected. A blank discount skips the
        // check; other non-numeric text makes parseFloat throw before either check runs.
        if(!this.discountInput.getText().toString().equals("") && (Float.parseFloat(this.discountInput.getText().toString())>100 && selectedPosition==0 ||
                (Float.parseFloat(this.discountInput.getText().toString())>Float.parseFloat(this.availableView.getText().toString()) ) && selectedPosition==1))
        {
            // Nothing is written and the popup is not dismissed, so the user can correct the value
            // and click again.
            Toast.makeText(owner.fragment, "Enter lesser value",Toast.LENGTH_SHORT).show();
        }
        else {
            // An empty marker means the quantity change is allowed; only the exact text "pass"
            // blocks the update.
            String beforeaddingstockquantity = "";
            // The displayquantity field holds the new quantity typed in the popup. Both it and
            // originalQuantity must parse as floats, or the click throws here before anything is
            // written.
            EditText quantityField = (EditText) this.owner.fragment.popupDialog.findViewById(R.id.displayquantity);
            // If the increase over the original quantity exceeds stockOnHand, the marker becomes "pass" and
            // the whole update is skipped in favour of the "Out of stock" toast at the end.
            if (this.owner.fragment.stockOnHand < Float.parseFloat(quantityField.getText().toString()) - Float.parseFloat(this.originalQuantity)) {
                beforeaddingstockquantity = "pass";
            }

            // Only an increase that does not exceed stockOnHand reaches the writes below. Every write in
            // this block is keyed by lineId, rowId or stockItemId, so those must already hold the intended ids.
            if (!beforeaddingstockquantity.equals("pass")) {
                // priceString and lineId are shared fields on the fragment and must already
                // describe the line being edited when the click arrives.
                ContentValues priceValues = new ContentValues();
                priceValues.put("price", this.owner.fragment.priceString);
                // The row is picked by its _id equal to lineId, and the table name is "Table"
                // followed by tableNo, so tableNo decides which cart table every write in this
                // method touches.
                String priceWhere = "_id = \'" + this.owner.fragment.lineId + "\' ";
                // The price is written before the discount columns, so the discount rows below are
                // applied to a row that already carries priceString as its price.
                this.owner.fragment.db1.update("Table" + this.owner.fragment.tableNo, priceValues, priceWhere, new String[0]);
                TextView priceView = (TextView) this.owner.fragment.popupDialog.findViewById(R.id.price);
                Spinner discSpinner = (Spinner) this.owner.fragment.popupDialog.findViewById(R.id.disc_spinner);
                EditText discValueInput = (EditText) this.owner.fragment.popupDialog.findViewById(R.id.disc_variable);
                TextView discPriceView = (TextView) this.owner.fragment.popupDialog.findViewById(R.id.disc_price);
                // This text does two jobs: it is stored as disc_type, and the exact value "%"
                // picks the percentage branch below. Any other text takes the flat branch.
                String discType = this.typeSpinner.getSelectedItem().toString();
                // Only the exact texts "" and "0" count as no discount, so "0.0" still marks the
                // line as discounted.
                if (!this.discountInput.getText().toString().equals("") && !this.discountInput.getText().toString().equals("0")) {
                    ContentValues discValues = new ContentValues();
                    discValues.put("disc_thereornot", "yes");
                    discValues.put("disc_type", discType);
                    // disc_value is taken from the popup's disc_variable field, while the limit
                    // check above read discountInput, so the two fields are separate inputs here.
                    discValues.put("disc_value", discValueInput.getText().toString());
                    String discWhere = "_id = \'" + this.owner.fragment.lineId + "\' ";
                    this.owner.fragment.db1.update("Table" + this.owner.fragment.tableNo, discValues, discWhere, new String[0]);
                    if (discType.toString().equals("%")) {
                        float lineTotal = 0.0F;
                        float onePercent = 0.0F;
                        float discAmount = 0.0F;
                        float newTotal = 0.0F;
                        String discAmountText = "";
                        String newTotalText = "";
                        // If the field is hidden or blank, only the flag, type and value written
                        // above change, and disc_indiv_total and newtotal keep whatever they held
                        // before.
                        if (discValueInput.getVisibility() == View.VISIBLE && !discValueInput.getText().toString().equals("")) {
                            // The line total is rate times the owner's factor. Worked example:
                            // rate 50 and factor 2 give 100, one percent is 1, a value of 10 gives
                            // a discount of 10.00 shown as "-10.00", and a new total of 90.00.
                            lineTotal = Float.parseFloat(this.rateInput.getText().toString()) * Float.parseFloat(this.owner.factorInput.getText().toString());
                            onePercent = lineTotal / 100.0F;
                            discAmount = Float.parseFloat(discValueInput.getText().toString()) * onePercent;
                            discAmountText = String.format("%.2f", Float.valueOf(discAmount));
                            discPriceView.setText("-" + discAmountText);
                            // Recomputes the same amount as discAmount rather than reusing it, so
                            // newTotal always equals lineTotal minus the discount before rounding.
                            newTotal = lineTotal - onePercent * Float.parseFloat(discValueInput.getText().toString());
                            newTotalText = String.format("%.2f", Float.valueOf(newTotal));
                            ContentValues percentValues = new ContentValues();
                            percentValues.put("disc_indiv_total", discAmountText);
                            percentValues.put("newtotal", newTotalText);
                            percentValues.put("disc_value", discValueInput.getText().toString());
                            percentValues.put("disc_type", "%");
                            String percentWhere = "_id = \'" + this.owner.fragment.lineId + "\' ";
                            this.owner.fragment.db1.update("Table" + this.owner.fragment.tableNo, percentValues, percentWhere, new String[0]);
                        }
                    } else {
                        // In the flat branch the discount value is multiplied by the rate, not by
                        // the line total. Worked example: rate 40, factor 3 and value 2 give a
                        // line total of 120, a discount of 80.00 and a new total of 40.00.
                        float lineTotal = Float.parseFloat(this.rateInput.getText().toString()) * Float.parseFloat(this.owner.factorInput.getText().toString());
                        float discAmount = Float.parseFloat(discValueInput.getText().toString()) * Float.parseFloat(this.rateInput.getText().toString());
                        String discAmountText = String.format("%.2f", Float.valueOf(discAmount));
                        discPriceView.setText("-" + discAmountText);
                        float newTotal = lineTotal - Float.parseFloat(discValueInput.getText().toString()) * Float.parseFloat(this.rateInput.getText().toString());
                        String newTotalText = String.format("%.2f", Float.valueOf(newTotal));
                        ContentValues flatValues = new ContentValues();
                        flatValues.put("disc_indiv_total", discAmountText);
                        flatValues.put("newtotal", newTotalText);
                        flatValues.put("disc_value", discValueInput.getText().toString());
                        // Here disc_type comes from the popup's disc_spinner, while the earlier
                        // write at the top of this block used typeSpinner, so the second write
                        // decides the stored type.
                        flatValues.put("disc_type", discSpinner.getSelectedItem().toString());
                        String flatWhere = "_id = \'" + this.owner.fragment.lineId + "\' ";
                        this.owner.fragment.db1.update("Table" + this.owner.fragment.tableNo, flatValues, flatWhere, new String[0]);
                    }
                } else {
                    // Only the flag is set to "no"; disc_type, disc_value, disc_indiv_total and
                    // newtotal are left as they were.
                    ContentValues noDiscValues = new ContentValues();
                    noDiscValues.put("disc_thereornot", "no");
                    String noDiscWhere = "_id = \'" + this.owner.fragment.lineId + "\' ";
                    this.owner.fragment.db1.update("Table" + this.owner.fragment.tableNo, noDiscValues, noDiscWhere, new String[0]);
                }

                EditText quantityDisplay = (EditText) this.owner.fragment.popupDialog.findViewById(R.id.displayquantity);
                // The typed quantity is read before the field is overwritten with the owner's
                // shown quantity; reading it after the next line would return the shown value
                // instead.
                String newQuantity = quantityDisplay.getText().toString();
                String shownQuantity = this.owner.availableView.getText().toString();
                quantityDisplay.setText(shownQuantity);
                // Both quantities must parse as floats. A value of zero or less in either one
                // sends the click to the removal branch rather than the update.
                if (!(Float.parseFloat(shownQuantity) <= 0.0F) && !(Float.parseFloat(newQuantity) <= 0.0F)) {
                    // Column 3 of the matching Items row is read into stockOnHand. If no row matches, stockOnHand
                    // keeps its previous value.
                    Cursor stockCursor = this.owner.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.owner.rateInput)});
                    if (stockCursor.moveToFirst()) {
                        String stockText = stockCursor.getString(3);
                        this.owner.fragment.stockOnHand = Float.parseFloat(stockText);
                    }

                    stockCursor.close();
                    // Runs the same Items query again to take column 0 as stockItemId. If no row
                    // matches, stockItemId keeps its earlier value, and the stock writes below go
                    // to that id.
                    Cursor idCursor = this.owner.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.owner.rateInput)});
                    if (idCursor.moveToFirst()) {
                        this.owner.fragment.stockItemId = idCursor.getString(0);
                    }

                    idCursor.close();
                    // itemLineId takes the _id of the first cart row whose itemname matches; later
                    // matches are ignored.
                    Cursor cartCursor = this.owner.fragment.db1.rawQuery("SELECT * FROM Table" + this.owner.fragment.tableNo + " WHERE itemname = ?", new String[]{String.valueOf(this.owner.discountInput)});
                    if (cartCursor.moveToFirst()) {
                        this.owner.fragment.itemLineId = cartCursor.getString(0);
                    }

                    cartCursor.close();
                    // childLineId comes from the first row that has the same item name and rowId
                    // as parentid. Integer.parseInt throws if that _id is not an integer.
                    Cursor childCursor = this.owner.fragment.db1.rawQuery("SELECT * FROM Table" + this.owner.fragment.tableNo + " WHERE itemname = ? AND parentid = ?", new String[]{String.valueOf(this.owner.discountInput), String.valueOf(this.rowId)});
                    if (childCursor.moveToFirst()) {
                        String childId = childCursor.getString(0);
                        this.owner.fragment.childLineId = Integer.parseInt(childId);
                    }

                    childCursor.close();
                    // The dialog is closed before any quantity or stock write, so an exception
                    // further on leaves the popup gone with only part of the writes done.
                    this.owner.fragment.popupDialog.dismiss();
                    Cursor flagCursor;
                    String itemWhere;
                    TextView flagView;
                    // When the quantity goes down, the difference is added back to stock and each
                    // storeList entry receives "qty_dec". When it stays the same or goes up, the
                    // difference is subtracted and "qty_inc" is sent. Equal values take the second
                    // branch with a difference of 0.
                    if (Float.parseFloat(this.originalQuantity) > Float.parseFloat(newQuantity)) {
                        // stockAmount and quantityDifference both hold the same positive drop in
                        // quantity; stockAmount is the one used for the stock arithmetic and the
                        // transfer calls.
                        this.owner.fragment.stockAmount = Float.parseFloat(this.originalQuantity) - Float.parseFloat(newQuantity);
                        this.owner.fragment.quantityDifference = Float.parseFloat(this.originalQuantity) - Float.parseFloat(newQuantity);
                        // availableView now shows the new quantity, and the item total below is
                        // read back from it. Worked example: 3 at a unitFactor of 40 gives
                        // "120.00" after the currency string resource.
                        this.owner.availableView.setText(newQuantity);
                        String itemTotalText = String.valueOf(Float.parseFloat(this.owner.availableView.getText().toString()) * this.owner.unitFactor.floatValue());
                        Float itemTotal = Float.valueOf(Float.parseFloat(itemTotalText));
                        this.owner.totalView.setText(R.string.Rs);
                        this.owner.totalView.append(String.format("%.2f", itemTotal));
                        // Worked example: stockOnHand of 20 and a drop from 5 to 3 gives stockAmount = 2 and a new
                        // stock of 22.
                        float newStock = this.owner.fragment.stockOnHand + this.owner.fragment.stockAmount;
                        // Reads column 3 of the Items row again into itemStock. newStock was
                        // already computed from stockOnHand above, so this read does not change
                        // the value written below.
                        Cursor currentStockCursor = this.owner.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.owner.rateInput)});
                        if (currentStockCursor.moveToFirst()) {
                            String currentStock = currentStockCursor.getString(3);
                            this.owner.fragment.itemStock = Float.parseFloat(currentStock);
                        }

                        currentStockCursor.close();
                        ContentValues quantityValues = new ContentValues();
                        quantityValues.put("quantity", newQuantity);
                        String rowWhere = "_id = \'" + this.rowId + "\' ";
                        // The quantity goes to the edited row by rowId and then to every row whose
                        // parentid is rowId, so child rows always carry the parent's new quantity.
                        this.owner.fragment.db1.update("Table" + this.owner.fragment.tableNo, quantityValues, rowWhere, new String[0]);
                        String childWhere = "parentid = \'" + this.rowId + "\' ";
                        this.owner.fragment.db1.update("Table" + this.owner.fragment.tableNo, quantityValues, childWhere, new String[0]);
                        // Dropping the per-table payment table on every quantity change discards
                        // any payment rows stored for this table.
                        this.owner.fragment.db1.execSQL("DROP TABLE IF EXISTS Table" + this.owner.fragment.tableNo + "payment");
                        ContentValues stockValues = new ContentValues();
                        // The new stock is stored as a Float in stockquan. The same ContentValues
                        // is reused for the local table and the provider update.
                        stockValues.put("stockquan", Float.valueOf(newStock));
                        itemWhere = "_id = \'" + this.owner.fragment.stockItemId + "\' ";
                        String docWhere = "docid = \'" + this.owner.fragment.stockItemId + "\' ";
                        // The same stock value is written to three places: Items_Virtual by docid,
                        // the provider's Items by _id, and a change notification carrying
                        // operation=update. All three use stockItemId, so stockItemId must be set before this point.
                        this.owner.fragment.db.update("Items_Virtual", stockValues, docWhere, new String[0]);
                        this.owner.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                        this.owner.fragment.getContentResolver().update(this.owner.fragment.tableUri, stockValues, itemWhere, new String[0]);
                        this.owner.fragment.changeUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.owner.fragment.stockItemId).build();
                        this.owner.fragment.getContentResolver().notifyChange(this.owner.fragment.changeUri, null);

                        for (int i = 0; i < this.owner.fragment.storeList.size(); ++i) {
                            // setstock_transfer runs once per entry in storeList, each time with the same
                            // stockAmount amount.
                            this.owner.fragment.setstock_transfer(this.owner.discountInput, String.valueOf(this.owner.fragment.stockAmount), this.owner.fragment.storeList.get(i), "qty_dec");
                        }

                        // Rewrites total for every row in the table, not just this item, as price
                        // in column 3 times quantity in column 1. Worked example: price 40 and
                        // quantity 3 store "120.00". Each row needs numbers in both columns, or
                        // parseFloat throws partway through the loop.
                        Cursor allRows = this.owner.fragment.db1.rawQuery("SELECT * FROM Table" + this.owner.fragment.tableNo + " ", (String[]) null);
                        if (allRows.moveToFirst()) {
                            do {
                                String lineId = allRows.getString(0);
                                String lineQuantity = allRows.getString(1);
                                float linePrice = Float.parseFloat(allRows.getString(3));
                                float lineTotalValue = linePrice * Float.parseFloat(lineQuantity);
                                String lineTotalText = String.format("%.2f", lineTotalValue);
                                ContentValues totalValues = new ContentValues();
                                totalValues.put("total", lineTotalText);
                                String lineWhere = "_id = \'" + lineId + "\' ";
                                this.owner.fragment.db1.update("Table" + this.owner.fragment.tableNo, totalValues, lineWhere, new String[0]);
                            } while (allRows.moveToNext());
                        }

                        allRows.close();
                        // Reset before the sum loop, so that when no row matches the item name,
                        // the shown total gets nothing added from an earlier click.
                        this.owner.fragment.linePrice = 0.0F;
                        Cursor itemRows = this.owner.fragment.db1.rawQuery("SELECT * FROM Table" + this.owner.fragment.tableNo + " WHERE itemname = ?", new String[]{String.valueOf(this.owner.discountInput)});
                        if (itemRows.moveToFirst()) {
                            do {
                                itemRows.getString(3);
                                itemRows.getString(0);
                                // This query does not depend on the outer row, so each pass
                                // overwrites linePrice with the same child sum. The last value read is
                                // what gets used.
                                Cursor childSum = this.owner.fragment.db1.rawQuery("SELECT Sum(total) FROM Table" + this.owner.fragment.tableNo + " WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(this.owner.discountInput), String.valueOf(this.rowId)});
                                if (childSum.moveToFirst()) {
                                    do {
                                        // getFloat keeps the fractional part of the sum, so a child
                                        // total of 12.75 adds 12.75 to linePrice.
                                        String childSumText = String.valueOf(childSum.getFloat(0));
                                        this.owner.fragment.linePrice = Float.parseFloat(childSumText);
                                    } while (childSum.moveToNext());
                                }

                                childSum.close();
                            } while (itemRows.moveToNext());
                        }

                        // At this point linePrice holds the last child sum read, or 0 when nothing
                        // matched.
                        itemRows.close();
                        // The total shown is the item's own quantity times unitFactor plus the
                        // child sum linePrice. Worked example: 3 times 40 plus 12 gives 132.00.
                        Float grandTotal = Float.parseFloat(itemTotalText) + this.owner.fragment.linePrice;
                        this.owner.totalView.setText(R.string.Rs);
                        this.owner.totalView.append(String.format("%.2f", grandTotal));
                        // Looks up the first cart row for this item and reads columns 14 and 15;
                        // the values only fill a TextView that is never added to a layout.
                        flagCursor = this.owner.fragment.db1.rawQuery("Select * from Table" + this.owner.fragment.tableNo + " WHERE itemname = ? ", new String[]{String.valueOf(this.owner.discountInput)});
                        if (flagCursor.moveToFirst()) {
                            flagCursor.getString(15);
                            String flagText = flagCursor.getString(14);
                            flagView = new TextView(this.owner.fragment);
                            flagView.setText(flagText);
                            flagView.getText().toString().equals("no");
                        }
                    } else {
                        // Worked example: stockOnHand of 20 and a rise from 3 to 5 gives stockAmount = 2 and a new
                        // stock of 18. Nothing prevents the stock from going below zero.
                        this.owner.fragment.stockAmount = Float.parseFloat(newQuantity) - Float.parseFloat(this.originalQuantity);
                        // Same delta as stockAmount. For equal quantities both are 0, so stock and
                        // totals are rewritten with unchanged values and each transfer call gets
                        // "0.0".
                        this.owner.fragment.quantityDifference = Float.parseFloat(newQuantity) - Float.parseFloat(this.originalQuantity);
                        this.owner.availableView.setText(newQuantity);
                        String itemTotalText = String.valueOf(Float.parseFloat(this.owner.availableView.getText().toString()) * this.owner.unitFactor.floatValue());
                        Float itemTotal = Float.valueOf(Float.parseFloat(itemTotalText));
                        this.owner.totalView.setText(R.string.Rs);
                        this.owner.totalView.append(String.format("%.2f", itemTotal));
                        // Subtracts the increase from the stockOnHand reloaded above. The
                        // pre-check at the top used the value held before that reload.
                        float newStock = this.owner.fragment.stockOnHand - this.owner.fragment.stockAmount;
                        Cursor currentStockCursor = this.owner.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.owner.rateInput)});
                        if (currentStockCursor.moveToFirst()) {
                            String currentStock = currentStockCursor.getString(3);
                            this.owner.fragment.itemStock = Float.parseFloat(currentStock);
                        }

                        currentStockCursor.close();
                        ContentValues quantityValues = new ContentValues();
                        quantityValues.put("quantity", newQuantity);
                        String rowWhere = "_id = \'" + this.rowId + "\' ";
                        this.owner.fragment.db1.update("Table" + this.owner.fragment.tableNo, quantityValues, rowWhere, new String[0]);
                        String childWhere = "parentid = \'" + this.rowId + "\' ";
                        this.owner.fragment.db1.update("Table" + this.owner.fragment.tableNo, quantityValues, childWhere, new String[0]);
                        this.owner.fragment.db1.execSQL("DROP TABLE IF EXISTS Table" + this.owner.fragment.tableNo + "payment");
                        ContentValues stockValues = new ContentValues();
                        stockValues.put("stockquan", Float.valueOf(newStock));
                        String stockWhere = "_id = \'" + this.owner.fragment.stockItemId + "\' ";
                        // This branch updates the provider first and Items_Virtual afterwards, the
                        // reverse of the decrease branch; both receive the same stockquan and use
                        // the same stockItemId.
                        this.owner.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                        this.owner.fragment.getContentResolver().update(this.owner.fragment.tableUri, stockValues, stockWhere, new String[0]);
                        this.owner.fragment.changeUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.owner.fragment.stockItemId).build();
                        this.owner.fragment.getContentResolver().notifyChange(this.owner.fragment.changeUri, null);
                        String docWhere = "docid = \'" + this.owner.fragment.stockItemId + "\' ";
                        this.owner.fragment.db.update("Items_Virtual", stockValues, docWhere, new String[0]);

                        for (int i = 0; i < this.owner.fragment.storeList.size(); ++i) {
                            // Each storeList entry receives the increase with the "qty_inc" tag,
                            // once per entry.
                            this.owner.fragment.setstock_transfer(this.owner.discountInput, String.valueOf(this.owner.fragment.stockAmount), this.owner.fragment.storeList.get(i), "qty_inc");
                        }

                        // Same rewrite of every row's total as in the decrease branch, and it
                        // needs the same numeric columns 1 and 3.
                        Cursor allRows = this.owner.fragment.db1.rawQuery("SELECT * FROM Table" + this.owner.fragment.tableNo + " ", (String[]) null);
                        if (allRows.moveToFirst()) {
                            do {
                                String lineId = allRows.getString(0);
                                String lineQuantity = allRows.getString(1);
                                float linePrice = Float.parseFloat(allRows.getString(3));
                                float lineTotalValue = linePrice * Float.parseFloat(lineQuantity);
                                String lineTotalText = String.format("%.2f", lineTotalValue);
                                ContentValues totalValues = new ContentValues();
                                totalValues.put("total", lineTotalText);
                                String lineWhere = "_id = \'" + lineId + "\' ";
                                this.owner.fragment.db1.update("Table" + this.owner.fragment.tableNo, totalValues, lineWhere, new String[0]);
                            } while (allRows.moveToNext());
                        }

                        allRows.close();
                        // Reset for the same reason as in the decrease branch, before the child
                        // sum overwrites it.
                        this.owner.fragment.linePrice = 0.0F;
                        Cursor itemRows = this.owner.fragment.db1.rawQuery("SELECT * FROM Table" + this.owner.fragment.tableNo + " WHERE itemname = ?", new String[]{String.valueOf(this.owner.discountInput)});
                        if (itemRows.moveToFirst()) {
                            do {
                                itemRows.getString(3);
                                itemRows.getString(0);
                                // As in the decrease branch, the child sum depends only on the
                                // item name and rowId, so every pass reads the same value.
                                Cursor childSum = this.owner.fragment.db1.rawQuery("SELECT Sum(total) FROM Table" + this.owner.fragment.tableNo + " WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(this.owner.discountInput), String.valueOf(this.rowId)});
                                if (childSum.moveToFirst()) {
                                    do {
                                        String childSumText = String.valueOf(childSum.getFloat(0));
                                        this.owner.fragment.linePrice = Float.parseFloat(childSumText);
                                    } while (childSum.moveToNext());
                                }

                                childSum.close();
                            } while (itemRows.moveToNext());
                        }

                        itemRows.close();
                        // The shown total is the item's quantity times unitFactor plus the child
                        // sum, formatted to two decimals after the currency string.
                        Float grandTotal = Float.parseFloat(itemTotalText) + this.owner.fragment.linePrice;
                        this.owner.totalView.setText(R.string.Rs);
                        this.owner.totalView.append(String.format("%.2f", grandTotal));
                        flagCursor = this.owner.fragment.db1.rawQuery("Select * from Table" + this.owner.fragment.tableNo + " WHERE itemname = ? ", new String[]{String.valueOf(this.owner.discountInput)});
                        if (flagCursor.moveToFirst()) {
                            flagCursor.getString(15);
                            String flagText = flagCursor.getString(14);
                            flagView = new TextView(this.owner.fragment);
                            flagView.setText(flagText);
                            flagView.getText().toString().equals("no");
                        }
                    }
                    // Both branches assign flagCursor before reaching here, so a single close
                    // covers either path.
                    flagCursor.close();

                } else {

                    // Reaching this branch means the line is being removed. Its views are cleared
                    // and the row with _id lineId and its child rows are deleted before stock is restored.
                    String cartquantity = ((EditText) this.owner.fragment.popupDialog.findViewById(R.id.displayquantity)).getText().toString();
                    // Clears the owner's item and child row layouts first, so the removed line
                    // disappears before the database rows go.
                    this.owner.itemRowLayout.removeAllViews();
                    this.owner.childRowLayout.removeAllViews();
                    String whereClause = "_id = \'" + this.owner.fragment.lineId + "\' ";
                    // Deletes the row whose _id is lineId and then every row whose parentid is
                    // lineId. This branch keys on lineId, while the update branch wrote quantities
                    // by rowId.
                    this.owner.fragment.db1.delete("Table" + this.owner.fragment.tableNo, whereClause, new String[0]);
                    this.owner.fragment.db1.delete("Table" + this.owner.fragment.tableNo, "parentid = ?", new String[]{String.valueOf(this.owner.fragment.lineId)});
                    // As in the update branches, any stored payment table for this cart table is
                    // dropped.
                    this.owner.fragment.db1.execSQL("DROP TABLE IF EXISTS Table" + this.owner.fragment.tableNo + "payment");
                    // stockOnHand and stockItemId are reloaded here because the pre-check's
                    // stockOnHand may be stale and the stock write below depends on both.
                    Cursor initialstockquantity = this.owner.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.owner.rateInput)});
                    if (initialstockquantity.moveToFirst()) {
                        String stockText = initialstockquantity.getString(3);
                        this.owner.fragment.stockOnHand = Float.parseFloat(stockText);
                    }

                    initialstockquantity.close();
                    Cursor idCursor = this.owner.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.owner.rateInput)});
                    if (idCursor.moveToFirst()) {
                        this.owner.fragment.stockItemId = idCursor.getString(0);
                    }

                    idCursor.close();
                    // Returns the whole original quantity to stock, whatever was typed. Worked
                    // example: original 3 and stock on hand 20 give 23.
                    float restoredStock = Float.parseFloat(this.originalQuantity) + this.owner.fragment.stockOnHand;
                    ContentValues stockValues = new ContentValues();
                    stockValues.put("stockquan", Float.valueOf(restoredStock));
                    whereClause = "_id = \'" + this.owner.fragment.stockItemId + "\' ";
                    this.owner.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                    // Writes the restored stock through the provider, sends the update
                    // notification and then updates Items_Virtual, the same three targets as the
                    // update branches.
                    this.owner.fragment.getContentResolver().update(this.owner.fragment.tableUri, stockValues, whereClause, new String[0]);
                    this.owner.fragment.changeUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.owner.fragment.stockItemId).build();
                    this.owner.fragment.getContentResolver().notifyChange(this.owner.fragment.changeUri, null);
                    String docWhere = "docid = \'" + this.owner.fragment.stockItemId + "\' ";
                    this.owner.fragment.db.update("Items_Virtual", stockValues, docWhere, new String[0]);
                    // On this path the dialog is closed only after all deletes and stock writes
                    // have finished.
                    this.owner.fragment.popupDialog.dismiss();


                }


                // Refresh the cart table
                this.owner.fragment.tableListView = (HListView)this.owner.fragment.findViewById(R.id.tablegridview);
                // The cell view is inflated fresh on every click with no parent, and then passed
                // to clickedw when the table is redrawn.
                LayoutInflater inflater_refresh = (LayoutInflater)this.owner.fragment.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
                this.owner.fragment.tableCellView = inflater_refresh.inflate(R.layout.tables_listview, null);

                // When the table list is selected, tableClickState is reset. Otherwise the table is redrawn
                // only when tableClickState equals 1.
                if (this.owner.fragment.tableListView.isSelected()) {
                    this.owner.fragment.tableClickState = 0;
                } else if (this.owner.fragment.tableClickState == 1) {
                    // Redraws the current table at tablePosition. This step, totalup and
                    // displaytotalitems run after both the update and the removal paths, but not
                    // after either toast.
                    this.owner.fragment.clickedw(this.owner.fragment.tableListView, this.owner.fragment.tableCellView, this.owner.fragment.tablePosition, 1);
                }
                // totalup runs after all cart rows have their new totals, so it sees the values
                // written above.
                this.owner.fragment.totalup();

                this.owner.fragment.displaytotalitems();
                // Hides the soft keyboard for the fragment once the cart has been refreshed.
                BeveragesMenuFragment_Retail.donotshowKeyboard(owner.fragment);

            } else {
                // Reached only when the increase exceeds stockOnHand. Nothing is written, the
                // dialog stays open and the cart is not refreshed.
                Toast.makeText(owner.fragment, "Out of stock",Toast.LENGTH_SHORT).show();
            }

        }



    }






    /**
     * Its text is the upper limit for a discount when the second spinner entry is selected, and it
     * must parse as a float for that check.
     */
    final TextView availableView;
    /**
     * The line's quantity before editing. It is the baseline for the increase check and the stock
     * change, and the whole of it goes back to stock when the line is removed.
     */
    final String originalQuantity;
    /**
     * Read as the unit rate. It is multiplied by the owner's factor for the line total and by the
     * discount value in the flat branch.
     */
    final EditText rateInput;
    /**
     * The _id of the cart row whose quantity is rewritten, and the parentid that picks its child
     * rows for quantity updates and the child sum.
     */
    final String rowId;
    /**
     * Position 0 caps the discount at 100 and position 1 caps it at availableView. The selected
     * text is stored as disc_type, and "%" picks the percentage branch.
     */
    final Spinner typeSpinner;
    /**
     * A blank value skips the limit check, and blank or "0" marks the line as having no discount.
     */
    final EditText discountInput;
    /**
     * Gives access to the fragment that holds the databases, popup and shared stock state, and to
     * the views the total and quantity are written to.
     */
    final BeveragesMenuFragment_Retail$116 owner;
}
