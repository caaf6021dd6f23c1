/*
 * Applies the confirm press of an order-line edit dialog. It first checks the discount. It then
 * writes the line's price, discount and quantity to the order table in db1. Stock changes go to
 * Items, Ingredient_items_list and Ingredients through the content provider, and to Items_Virtual
 * in db. Inputs come from the captured dialog views and strings, from the enclosing listener
 * (this$0), and from that listener's outer instance (this$0.this$0), which receives shared results
 * such as stockOnHand, stockItemId and linePrice. A quantity of zero or less deletes the line and
 * its child rows and returns the whole old quantity to stock; any other quantity moves stock by
 * the difference. Each content-resolver write is followed by notifyChange on a URI that names the
 * table, the operation and the row key.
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

import java.util.Locale;

/**
 * Click listener for the dialog's confirm button. It keeps two earlier quantities: editquan is
 * compared with the dialog's displayquantity for ingredient stock, and editintquantity is compared
 * with the entered quantity for item stock and for the zero-quantity return.
 */
class BeveragesMenuFragment_Qsr$130$3 implements View.OnClickListener {

    /**
     * Enclosing listener. Its own this$0 is the outer instance, which is used as the Context for
     * the toast and the temporary TextViews and owns db, db1, popupDialog and the content
     * resolver.
     */
    final /* synthetic */ BeveragesMenuFragment_Qsr$130 this$0;
    final /* synthetic */ EditText val$discount_variable;
    final /* synthetic */ Spinner val$disc_spinner;
    /**
     * Quantity before the edit. The item stock difference and the amount returned on deletion are
     * both worked out from it.
     */
    final /* synthetic */ String val$editintquantity;
    /**
     * Quantity before the edit as used for ingredients. It is subtracted from, or compared with,
     * the displayquantity text.
     */
    final /* synthetic */ String val$editquan;
    /**
     * Row _id that gets the discount columns. It is also the row deleted, together with its
     * children, when the quantity is zero or less.
     */
    final /* synthetic */ String val$itemid;
    /**
     * Its text is parsed as a float and serves as the upper bound for a flat discount, so it must
     * hold a number whenever a flat discount is entered.
     */
    final /* synthetic */ TextView val$text_itemname;
    /**
     * Its text is the quantity multiplied into both discount calculations.
     */
    final /* synthetic */ EditText val$text_itemqty;

    /**
     * Stores each captured value. The parameters come in a different order from the field
     * declarations: the spinner comes before the discount field, and the item-quantity field comes
     * after itemid.
     */
    BeveragesMenuFragment_Qsr$130$3(BeveragesMenuFragment_Qsr$130 outer, Spinner discSpinner, EditText discountVariable,
            TextView textItemname, String editquan, String itemid, EditText textItemqty, String editintquantity) {
        this.this$0 = outer;
        this.val$disc_spinner = discSpinner;
        this.val$discount_variable = discountVariable;
        this.val$text_itemname = textItemname;
        this.val$editquan = editquan;
        this.val$itemid = itemid;
        this.val$text_itemqty = textItemqty;
        this.val$editintquantity = editintquantity;
    }

    /**
     * Either rejects the discount and leaves everything unchanged, or runs the full write sequence
     * and finishes with the outer refresh calls. A non-numeric value in any field it parses throws
     * NumberFormatException part way through, after some writes have already been made.
     */
    @Override
    public void onClick(View view) {
        // Position 0 is checked against 100 and position 1 against text_itemname. Any other
        // position skips both checks. For example, position 0 with 120 is rejected, and position 1
        // with 60 against a shown 50 is rejected.
        int selectedPosition = this.val$disc_spinner.getSelectedItemPosition();
        // A percentage above 100 or a flat discount above the shown value is rejected
        if (!this.val$discount_variable.getText().toString().equals("")
                && (Float.parseFloat(this.val$discount_variable.getText().toString()) > 100.0F && selectedPosition == 0
                || Float.parseFloat(this.val$discount_variable.getText().toString()) > Float.parseFloat(this.val$text_itemname.getText().toString())
                && selectedPosition == 1)) {
            // The dialog stays open and nothing is written when the discount is too large. A
            // non-numeric discount field makes parseFloat throw before this point.
            Toast.makeText(this.this$0.this$0, "Enter lesser value", Toast.LENGTH_SHORT).show();
        } else {
            // This write uses lineId as the key, while the discount writes and the deletion use
            // val$itemid.
            ContentValues priceValues = new ContentValues();
            // The price is written to the row whose _id is lineId before any quantity or discount
            // work. The later total recalculation reads column 3 of each row, so this price feeds
            // into those totals.
            priceValues.put("price", this.this$0.this$0.priceString);
            String priceWhere = "_id = ? ";
            // Each table is named "Table" plus tableNumber, and its payment rows sit in a sibling
            // table with "payment" appended to that name.
            this.this$0.this$0.db1.update("Table" + this.this$0.this$0.tableNumber,
                    priceValues, priceWhere, new String[]{String.valueOf(this.this$0.this$0.lineId)});
            // Read once here. Its text is parsed again for each ingredient row, so changing it
            // inside the loop would change later rows.
            EditText displayQuantity = (EditText) this.this$0.this$0.popupDialog.findViewById(R.id.displayquantity);
            // Ingredient stock moves only when u6 reads exactly "Activated" and v6 parses to an
            // integer greater than w6. Integer.parseInt throws if either text is not a whole
            // number.
            if ((this.this$0.this$0.u6.getText().toString().equals("Activated"))
                    && (Integer.parseInt(this.this$0.this$0.v6.getText().toString()) > Integer.parseInt(this.this$0.this$0.w6))) {
                // One row for each ingredient used by itemName. Every row is adjusted by the same
                // quantity difference.
                Cursor ingredientCursor = this.this$0.this$0.db.rawQuery(
                        "SELECT * FROM Ingredient_items_list WHERE itemname = ?",
                        new String[]{String.valueOf(this.this$0.itemName)});
                if (ingredientCursor.moveToFirst()) {
                    do {
                        ingredientCursor.getString(0);
                        // Column 1 is the ingredient name. It is used as the key for both the list
                        // update and the Ingredients lookup.
                        String ingredientName = ingredientCursor.getString(1);
                        ingredientCursor.getString(4);
                        ingredientCursor.getString(0);
                        // Column 3 is multiplied by the quantity difference, and column 4 is the
                        // stock that gets adjusted.
                        String perItemText = ingredientCursor.getString(3);
                        String stockText = ingredientCursor.getString(4);
                        // The values pass through TextViews so that empty text can be replaced
                        // with "0" before parseFloat, which would otherwise throw on an empty
                        // string.
                        TextView perItemView = new TextView(this.this$0.this$0);
                        perItemView.setText(perItemText);
                        TextView stockView = new TextView(this.this$0.this$0);
                        stockView.setText(stockText);
                        if (perItemView.getText().toString().equals("")) {
                            perItemView.setText("0");
                        }
                        if (stockView.getText().toString().equals("")) {
                            stockView.setText("0");
                        }
                        Cursor stockCursor;
                        // Equal quantities take the else branch with a difference of zero, so the
                        // stock is written back unchanged.
                        if (Float.parseFloat(displayQuantity.getText().toString()) > Float.parseFloat(this.val$editquan)) {
                            // Quantity went up: take the extra usage out of the ingredient stock
                            float addedQuantity = Float.parseFloat(displayQuantity.getText().toString()) - Float.parseFloat(this.val$editquan);
                            // Example: perItem 0.5, editquan 2 and displayed 5 give addedQuantity
                            // 3 and usedStock 1.5. A stock of 10 then becomes 8.5.
                            float usedStock = Float.parseFloat(perItemView.getText().toString()) * addedQuantity;
                            float newStock = Float.parseFloat(stockView.getText().toString()) - usedStock;
                            ContentValues listValues = new ContentValues();
                            // Locale.US keeps a dot as the decimal separator, so 8.5 is stored as
                            // "8.50". The column name is used exactly as spelled here.
                            listValues.put("currnet_stock", String.format(Locale.US, "%.2f", Float.valueOf(newStock)));
                            // Apostrophes are doubled so that a name such as O'Neil stays inside
                            // the quoted SQL literal. The selection args are therefore empty.
                            String listWhere = "ingredient_name = '" + ingredientName.replace("'", "''") + "'";
                            // tableUri and changeUri are fields on the outer instance and are
                            // overwritten before every provider write and notification.
                            this.this$0.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                            this.this$0.this$0.getContentResolver().update(this.this$0.this$0.tableUri, listValues, listWhere, new String[0]);
                            // The notification URI carries the operation and the ingredient name,
                            // so observers can tell which row changed.
                            this.this$0.this$0.changeUri = new Uri.Builder().scheme("content")
                                    .authority("com.nornetor.ivepos.syncapp.provider")
                                    .path("Ingredient_items_list").appendQueryParameter("operation", "update")
                                    .appendQueryParameter("ingredient_name", ingredientName).build();
                            this.this$0.this$0.getContentResolver().notifyChange(this.this$0.this$0.changeUri, null);
                            // Every Ingredients row with this name gets the same newStock. That
                            // value comes from the list row, not from each row's own stock.
                            stockCursor = this.this$0.this$0.db.rawQuery(
                                    "SELECT * FROM Ingredients WHERE ingredient_name = ?",
                                    new String[]{String.valueOf(ingredientName)});
                            if (stockCursor.moveToFirst()) {
                                do {
                                    // Column 0 is the row _id. It is used both in the update
                                    // selection and in the notification URI.
                                    String ingredientId = stockCursor.getString(0);
                                    ContentValues ingredientValues = new ContentValues();
                                    ingredientValues.put("current_stock", String.format(Locale.US, "%.2f", Float.valueOf(newStock)));
                                    String ingredientWhere = "_id = '" + ingredientId + "'";
                                    this.this$0.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                                    this.this$0.this$0.getContentResolver().update(this.this$0.this$0.tableUri, ingredientValues, ingredientWhere, new String[0]);
                                    this.this$0.this$0.changeUri = new Uri.Builder().scheme("content")
                                            .authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients")
                                            .appendQueryParameter("operation", "update")
                                            .appendQueryParameter("_id", ingredientId).build();
                                    this.this$0.this$0.getContentResolver().notifyChange(this.this$0.this$0.changeUri, null);
                                } while (stockCursor.moveToNext());
                            }
                        } else {
                            // Quantity went down: give the saved usage back to the ingredient stock
                            float removedQuantity = Float.parseFloat(this.val$editquan) - Float.parseFloat(displayQuantity.getText().toString());
                            // Example: perItem 0.5, editquan 5 and displayed 2 give
                            // removedQuantity 3. A stock of 8.5 becomes 0.5 × 3 + 8.5 = 10, stored
                            // as "10.00".
                            float newStock = Float.parseFloat(perItemView.getText().toString()) * removedQuantity + Float.parseFloat(stockView.getText().toString());
                            ContentValues listValues = new ContentValues();
                            listValues.put("currnet_stock", String.format(Locale.US, "%.2f", Float.valueOf(newStock)));
                            String listWhere = "ingredient_name = '" + ingredientName.replace("'", "''") + "'";
                            this.this$0.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                            this.this$0.this$0.getContentResolver().update(this.this$0.this$0.tableUri, listValues, listWhere, new String[0]);
                            this.this$0.this$0.changeUri = new Uri.Builder().scheme("content")
                                    .authority("com.nornetor.ivepos.syncapp.provider")
                                    .path("Ingredient_items_list").appendQueryParameter("operation", "update")
                                    .appendQueryParameter("ingredient_name", ingredientName).build();
                            this.this$0.this$0.getContentResolver().notifyChange(this.this$0.this$0.changeUri, null);
                            stockCursor = this.this$0.this$0.db.rawQuery(
                                    "SELECT * FROM Ingredients WHERE ingredient_name = ?",
                                    new String[]{String.valueOf(ingredientName)});
                            if (stockCursor.moveToFirst()) {
                                do {
                                    String ingredientId = stockCursor.getString(0);
                                    ContentValues ingredientValues = new ContentValues();
                                    ingredientValues.put("current_stock", String.format(Locale.US, "%.2f", Float.valueOf(newStock)));
                                    String ingredientWhere = "_id = '" + ingredientId + "'";
                                    this.this$0.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                                    this.this$0.this$0.getContentResolver().update(this.this$0.this$0.tableUri, ingredientValues, ingredientWhere, new String[0]);
                                    this.this$0.this$0.changeUri = new Uri.Builder().scheme("content")
                                            .authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients")
                                            .appendQueryParameter("operation", "update")
                                            .appendQueryParameter("_id", ingredientId).build();
                                    this.this$0.this$0.getContentResolver().notifyChange(this.this$0.this$0.changeUri, null);
                                } while (stockCursor.moveToNext());
                            }
                        }

                        // Both branches assign stockCursor, so it is closed once per ingredient
                        // row, whichever branch ran.
                        stockCursor.close();
                    } while (ingredientCursor.moveToNext());
                }

                ingredientCursor.close();
            }

            // Looked up from popupDialog before it is dismissed. addNote, discVariable and
            // discSpinner supply the values written below.
            TextView priceView = (TextView) this.this$0.this$0.popupDialog.findViewById(R.id.price);
            Spinner discSpinner = (Spinner) this.this$0.this$0.popupDialog.findViewById(R.id.disc_spinner);
            EditText discVariable = (EditText) this.this$0.this$0.popupDialog.findViewById(R.id.disc_variable);
            TextView discPrice = (TextView) this.this$0.this$0.popupDialog.findViewById(R.id.disc_price);
            EditText addNote = (EditText) this.this$0.this$0.popupDialog.findViewById(R.id.add_note);
            // The type text comes from the captured spinner. The flat branch below writes the type
            // from the dialog's own spinner.
            String discType = this.val$disc_spinner.getSelectedItem().toString();
            // Only an empty field or the exact text "0" counts as no discount. "0.0" still takes
            // the discount path and writes a zero discount.
            if (!this.val$discount_variable.getText().toString().equals("")
                    && !this.val$discount_variable.getText().toString().equals("0")) {
                // The flag, type and value are written first. The amount and the new total follow
                // only if the type branch below runs its update.
                ContentValues discountValues = new ContentValues();
                discountValues.put("disc_thereornot", "yes");
                discountValues.put("disc_type", discType);
                discountValues.put("disc_value",
                        discVariable.getText().toString());
                String discountWhere = "_id = ? ";
                this.this$0.this$0.db1.update("Table" +
                        this.this$0.this$0.tableNumber, discountValues, discountWhere, new String[]{String.valueOf(this.val$itemid)});
                // Only a type of exactly "%" takes the percentage path. Every other type is
                // treated as a flat amount per unit.
                if (discType.toString().equals("%")) {
                    // If the field is hidden or empty, only the earlier flag write happens and the
                    // discount totals keep their previous values.
                    if (discVariable.getVisibility() == View.VISIBLE && !discVariable.getText().toString().equals("")) {
                        // Example: quantity 2 at price 50 gives 100. onePercent is 1, and a value
                        // of 10 gives a discount of 10.00 and a new total of 90.00.
                        float lineTotal = Float.parseFloat(this.val$text_itemqty.getText().toString())
                                * Float.parseFloat(this.this$0.priceView.getText().toString());
                        float onePercent = lineTotal / 100.0F;
                        String discountAmount = String.format("%.2f",
                                Float.valueOf(Float.parseFloat(discVariable.getText().toString()) * onePercent));
                        discPrice.setText("-" + discountAmount);
                        String newTotal = String.format("%.2f",
                                Float.valueOf(lineTotal - onePercent * Float.parseFloat(discVariable.getText().toString())));
                        ContentValues totalValues = new ContentValues();
                        totalValues.put("disc_indiv_total", discountAmount);
                        totalValues.put("newtotal", newTotal);
                        totalValues.put("disc_value",
                                discVariable.getText().toString());
                        totalValues.put("disc_type", "%");
                        String totalWhere = "_id = ? ";
                        this.this$0.this$0.db1.update("Table" +
                                this.this$0.this$0.tableNumber, totalValues, totalWhere, new String[]{String.valueOf(this.val$itemid)});
                    }
                } else {
                    // The flat value is applied per unit. Quantity 2 at 50 with a flat value of 5
                    // gives a discount of 10.00 and a new total of 90.00.
                    float lineTotal = Float.parseFloat(this.val$text_itemqty.getText().toString())
                            * Float.parseFloat(this.this$0.priceView.getText().toString());
                    String discountAmount = String.format("%.2f",
                            Float.valueOf(Float.parseFloat(discVariable.getText().toString())
                            * Float.parseFloat(this.val$text_itemqty.getText().toString())));
                    discPrice.setText("-" + discountAmount);
                    String newTotal = String.format("%.2f",
                            Float.valueOf(lineTotal - Float.parseFloat(discVariable.getText().toString())
                            * Float.parseFloat(this.val$text_itemqty.getText().toString())));
                    ContentValues totalValues = new ContentValues();
                    totalValues.put("disc_indiv_total", discountAmount);
                    totalValues.put("newtotal", newTotal);
                    totalValues.put("disc_value",
                            discVariable.getText().toString());
                    totalValues.put("disc_type", discSpinner.getSelectedItem().toString());
                    String totalWhere = "_id = ? ";
                    this.this$0.this$0.db1.update("Table" +
                            this.this$0.this$0.tableNumber, totalValues, totalWhere, new String[]{String.valueOf(this.val$itemid)});
                }
            } else {
                // Only the flag is reset. disc_type, disc_value and the stored discount totals
                // keep whatever they held before.
                ContentValues discountValues = new ContentValues();
                discountValues.put("disc_thereornot", "no");
                String discountWhere = "_id = ? ";
                this.this$0.this$0.db1.update("Table" +
                        this.this$0.this$0.tableNumber, discountValues, discountWhere, new String[]{String.valueOf(this.val$itemid)});
            }

            // The entered text must be read before the next setText replaces it with the quantity
            // held in quantityEdit.
            EditText quantityView = (EditText) this.this$0.this$0.popupDialog.findViewById(R.id.displayquantity);
            String enteredQuantity = quantityView.getText().toString();
            String shownQuantity = this.this$0.quantityEdit.getText().toString();
            quantityView.setText(shownQuantity);
            // Both the entered and the shown quantity must be above zero to update the line. If
            // either is zero or negative, the line is deleted. For example, entering 0 deletes it.
            if (!(Float.parseFloat(shownQuantity) <= 0.0F) && !(Float.parseFloat(enteredQuantity) <= 0.0F)) {

                // Column 3 of the matching Items row is taken as stock on hand. The same row is
                // read again below for its _id.
                Cursor stockCursor = this.this$0.this$0.db.rawQuery(
                        "SELECT * FROM Items WHERE itemname = ?",
                        new String[]{String.valueOf(this.this$0.itemName)});
                if (stockCursor.moveToFirst()) {
                    String stock = stockCursor.getString(3);
                    // stockOnHand keeps its earlier value when no Items row matches the name. The stock
                    // update would then be based on that earlier value.
                    this.this$0.this$0.stockOnHand = Float.parseFloat(stock);
                }

                stockCursor.close();
                Cursor idCursor = this.this$0.this$0.db.rawQuery(
                        "SELECT * FROM Items WHERE itemname = ?",
                        new String[]{String.valueOf(this.this$0.itemName)});
                if (idCursor.moveToFirst()) {
                    this.this$0.this$0.stockItemId = idCursor.getString(0);
                }

                idCursor.close();
                // Only the first order row with this item name is kept, in matchedLineId.
                Cursor lineCursor = this.this$0.this$0.db1.rawQuery(
                        "SELECT * FROM Table" + this.this$0.this$0.tableNumber + " WHERE itemname = ?",
                        new String[]{String.valueOf(this.this$0.itemNameView)});
                if (lineCursor.moveToFirst()) {
                    this.this$0.this$0.matchedLineId = lineCursor.getString(0);
                }

                lineCursor.close();
                // Finds a child of the edited line. Integer.parseInt throws if its _id is not a
                // whole number.
                Cursor childCursor = this.this$0.this$0.db1.rawQuery(
                        "SELECT * FROM Table" + this.this$0.this$0.tableNumber + " WHERE itemname = ? AND " +
                                "parentid = ?",
                        new String[]{String.valueOf(this.this$0.itemNameView), String.valueOf(this.this$0.this$0.lineId)});
                if (childCursor.moveToFirst()) {
                    String childId = childCursor.getString(0);
                    this.this$0.this$0.childLineId = Integer.parseInt(childId);
                }

                childCursor.close();
                // The dialog closes before any quantity write, so a later exception leaves it
                // closed with only part of the writes done.
                this.this$0.this$0.popupDialog.dismiss();
                Cursor flagCursor;
                // Equal quantities go to the else branch with a difference of zero. That branch
                // still writes the line, the stock and "qty_inc" transfers of zero.
                if (Float.parseFloat(this.val$editintquantity) > Float.parseFloat(enteredQuantity)) {
                    // Quantity lowered: the difference goes back into stock
                    this.this$0.this$0.stockAmount = Float.parseFloat(this.val$editintquantity) - Float.parseFloat(enteredQuantity);
                    // stockAmount and quantityMoved always hold the same difference. setstock_transfer receives stockAmount.
                    this.this$0.this$0.quantityMoved = Float.parseFloat(this.val$editintquantity) - Float.parseFloat(enteredQuantity);
                    // quantityEdit is updated first because the item total on the next line reads
                    // it back.
                    this.this$0.quantityEdit.setText(enteredQuantity);
                    // Example: quantity 3 at unitPrice 40 gives "120.0".
                    String itemTotal = String.valueOf(Float.parseFloat(this.this$0.quantityEdit.getText().toString())
                            * this.this$0.unitPrice.floatValue());
                    Float itemTotalValue = Float.parseFloat(itemTotal);
                    // The text is overwritten on the next line with the bare total. The increase
                    // branch instead appends the total after currencySymbol.
                    this.this$0.totalView.setText(this.this$0.this$0.currencySymbol);
                    this.this$0.totalView.setText(String.format("%.2f", itemTotalValue));

                    // Example: stockOnHand 10, old quantity 5 and new quantity 3 give stockAmount
                    // 2, so the stock becomes 12.
                    float newStock = this.this$0.this$0.stockOnHand + this.this$0.this$0.stockAmount;
                    Cursor itemCursor = this.this$0.this$0.db.rawQuery(
                            "SELECT * FROM Items WHERE itemname = ?",
                            new String[]{String.valueOf(this.this$0.itemName)});
                    // If no Items row matches, storedStock and itemUnitPrice keep their earlier
                    // values and the line total uses that earlier price.
                    if (itemCursor.moveToFirst()) {
                        String value = itemCursor.getString(3);
                        this.this$0.this$0.storedStock = Float.parseFloat(value);
                        value = itemCursor.getString(2);
                        this.this$0.this$0.itemUnitPrice = Float.parseFloat(value);
                    }

                    itemCursor.close();
                    // The line total uses the price from Items column 2 (itemUnitPrice), not linePrice.
                    // Example: quantity 3 at a price of 40 stores 120.00.
                    String lineTotal = String.format("%.2f", Float.valueOf(Float.parseFloat(enteredQuantity)
                            * this.this$0.this$0.itemUnitPrice));
                    ContentValues lineValues = new ContentValues();
                    // The quantity is stored as the text the user entered, not reformatted.
                    lineValues.put("quantity", enteredQuantity);
                    lineValues.put("add_note", addNote.getText().toString());
                    lineValues.put("total", lineTotal);
                    String lineWhere = "_id = ? ";
                    this.this$0.this$0.db1.update("Table" + this.this$0.this$0.tableNumber,
                            lineValues, lineWhere, new String[]{String.valueOf(this.this$0.this$0.lineId)});
                    // Child rows whose parentid is lineId receive the same quantity, note and total as
                    // the parent line.
                    String childWhere = "parentid = ? ";
                    this.this$0.this$0.db1.update("Table" +
                            this.this$0.this$0.tableNumber, lineValues, childWhere, new String[]{String.valueOf(this.this$0.this$0.lineId)});
                    // Passing a null where clause removes every row of the payment table, whatever
                    // the edit was.
                    this.this$0.this$0.db1.delete("Table" +
                            this.this$0.this$0.tableNumber + "payment", null, null);
                    ContentValues stockValues = new ContentValues();
                    // stockquan is stored as a Float, unlike the ingredient stock, which is stored
                    // as formatted text.
                    stockValues.put("stockquan", Float.valueOf(newStock));
                    String itemWhere = "_id = '" + this.this$0.this$0.stockItemId + "' ";
                    this.this$0.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                    this.this$0.this$0.getContentResolver().update(this.this$0.this$0.tableUri, stockValues, itemWhere, new String[0]);
                    this.this$0.this$0.changeUri = new Uri.Builder().scheme("content")
                            .authority("com.nornetor.ivepos.syncapp.provider")
                            .path("Items").appendQueryParameter("operation", "update")
                            .appendQueryParameter("_id", this.this$0.this$0.stockItemId).build();

                    this.this$0.this$0.getContentResolver().notifyChange(this.this$0.this$0.changeUri, null);
                    int index = 0;
                    // The quantity change is recorded once for each entry in storeList, tagged "qty_dec".
                    while (index < this.this$0.this$0.storeList.size()) {
                        this.this$0.this$0.setstock_transfer(this.this$0.itemNameView, String.valueOf(this.this$0.this$0.stockAmount), this.this$0.this$0.storeList.get(index), "qty_dec");
                        ++index;
                    }

                    String virtualWhere = "docid = ? ";
                    // Items_Virtual is matched on docid = stockItemId and written straight to db,
                    // so no change notification is sent for it.
                    this.this$0.this$0.db.update("Items_Virtual", stockValues, virtualWhere, new String[]{String.valueOf(this.this$0.this$0.stockItemId)});
                    // Every row's total is rebuilt as column 3 times column 1, which overwrites
                    // the total written above. Example: 40 × 3 gives "120.00". A non-numeric value
                    // in any row throws here.
                    Cursor tableCursor = this.this$0.this$0.db1.rawQuery(
                            "SELECT * FROM Table" + this.this$0.this$0.tableNumber + " ", null);
                    if (tableCursor.moveToFirst()) {
                        do {
                            String rowId = tableCursor.getString(0);
                            String rowQuantity = tableCursor.getString(1);
                            float rowTotal = Float.parseFloat(tableCursor.getString(3)) * Float.parseFloat(rowQuantity);
                            ContentValues rowValues = new ContentValues();
                            rowValues.put("total", String.format("%.2f", Float.valueOf(rowTotal)));
                            String rowWhere = "_id = ? ";
                            this.this$0.this$0.db1.update("Table" +
                                    this.this$0.this$0.tableNumber, rowValues, rowWhere, new String[]{rowId});
                        } while (tableCursor.moveToNext());
                    }

                    tableCursor.close();
                    // Reset first, so that when no row matches the item name the grand total adds
                    // nothing.
                    this.this$0.this$0.linePrice = 0.0F;
                    // The inner sum does not use parentId. Each pass therefore computes the same
                    // sum for lineId, and the last value read is kept.
                    Cursor parentCursor = this.this$0.this$0.db1.rawQuery(
                            "SELECT * FROM Table" + this.this$0.this$0.tableNumber + " WHERE itemname = ?",
                            new String[]{String.valueOf(this.this$0.itemNameView)});
                    if (parentCursor.moveToFirst()) {
                        do {
                            parentCursor.getString(3);
                            String parentId = parentCursor.getString(0);
                            Cursor sumCursor = this.this$0.this$0.db1.rawQuery(
                                    "SELECT Sum(total) FROM Table" + this.this$0.this$0.tableNumber + " WHERE parent = ? AND parentid = ? ",
                                    new String[]{String.valueOf(this.this$0.itemNameView), String.valueOf(this.this$0.this$0.lineId)});
                            if (sumCursor.moveToFirst()) {
                                do {
                                    // The sum is read with getFloat, so any fractional part of the
                                    // extras total is kept. linePrice holds the extras of the edited
                                    // line lineId only.
                                    String extrasTotal = String.valueOf(sumCursor.getFloat(0));
                                    this.this$0.this$0.linePrice = Float.parseFloat(extrasTotal);
                                } while (sumCursor.moveToNext());
                            }

                            sumCursor.close();
                        } while (parentCursor.moveToNext());
                    }

                    parentCursor.close();
                    // The grand total shown is the item total plus the extras of the edited
                    // line lineId.
                    Float grandTotal = Float.parseFloat(itemTotal) + this.this$0.this$0.linePrice;
                    this.this$0.totalView.setText(this.this$0.this$0.currencySymbol);
                    this.this$0.totalView.append(String.format("%.2f", grandTotal));
                    // Reads column 14 of the first row with this item name. Nothing here keeps the
                    // result.
                    flagCursor = this.this$0.this$0.db1.rawQuery(
                            "Select * from Table" + this.this$0.this$0.tableNumber + " WHERE itemname = ? ",
                            new String[]{String.valueOf(this.this$0.itemNameView)});
                    if (flagCursor.moveToFirst()) {
                        flagCursor.getString(15);
                        String flag = flagCursor.getString(14);
                        TextView flagView = new TextView(this.this$0.this$0);
                        flagView.setText(flag);
                        flagView.getText().toString().equals("no");
                    }
                } else {
                    // Quantity raised: the difference is taken from stock
                    this.this$0.this$0.stockAmount = Float.parseFloat(enteredQuantity) - Float.parseFloat(this.val$editintquantity);
                    this.this$0.this$0.quantityMoved = Float.parseFloat(enteredQuantity) - Float.parseFloat(this.val$editintquantity);
                    this.this$0.quantityEdit.setText(enteredQuantity);
                    String itemTotal = String.valueOf(Float.parseFloat(this.this$0.quantityEdit.getText().toString())
                            * this.this$0.unitPrice.floatValue());
                    Float itemTotalValue = Float.parseFloat(itemTotal);
                    // Here the symbol is kept and the total is appended after it, so the text
                    // reads as the symbol followed by, for example, 120.00.
                    this.this$0.totalView.setText(this.this$0.this$0.currencySymbol);
                    this.this$0.totalView.append(String.format("%.2f", itemTotalValue));

                    // Stock is reduced by the increase, and it can go below zero because nothing
                    // checks the result.
                    float newStock = this.this$0.this$0.stockOnHand - this.this$0.this$0.stockAmount;
                    Cursor itemCursor = this.this$0.this$0.db.rawQuery(
                            "SELECT * FROM Items WHERE itemname = ?",
                            new String[]{String.valueOf(this.this$0.itemName)});
                    if (itemCursor.moveToFirst()) {
                        String value = itemCursor.getString(3);
                        this.this$0.this$0.storedStock = Float.parseFloat(value);
                        value = itemCursor.getString(2);
                        this.this$0.this$0.itemUnitPrice = Float.parseFloat(value);
                    }

                    itemCursor.close();
                    // Same price source as the decrease branch: entered quantity times the Items
                    // column 2 price.
                    String lineTotal = String.format("%.2f", Float.valueOf(Float.parseFloat(enteredQuantity)
                            * this.this$0.this$0.itemUnitPrice));
                    ContentValues lineValues = new ContentValues();
                    lineValues.put("quantity", enteredQuantity);
                    lineValues.put("add_note", addNote.getText().toString());
                    lineValues.put("total", lineTotal);
                    String lineWhere = "_id = ? ";
                    this.this$0.this$0.db1.update("Table" + this.this$0.this$0.tableNumber,
                            lineValues, lineWhere, new String[]{String.valueOf(this.this$0.this$0.lineId)});
                    String childWhere = "parentid = ? ";
                    this.this$0.this$0.db1.update("Table" +
                            this.this$0.this$0.tableNumber, lineValues, childWhere, new String[]{String.valueOf(this.this$0.this$0.lineId)});
                    // The payment rows are cleared here too, so any quantity change discards them.
                    this.this$0.this$0.db1.delete("Table" +
                            this.this$0.this$0.tableNumber + "payment", null, null);
                    ContentValues stockValues = new ContentValues();
                    stockValues.put("stockquan", Float.valueOf(newStock));
                    String itemWhere = "_id = '" + this.this$0.this$0.stockItemId + "' ";
                    this.this$0.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI,
                            "Items");
                    this.this$0.this$0.getContentResolver().update(this.this$0.this$0.tableUri,
                            stockValues, itemWhere, new String[0]);
                    this.this$0.this$0.changeUri = new Uri.Builder().scheme("content")
                            .authority("com.nornetor.ivepos.syncapp.provider")
                            .path("Items").appendQueryParameter("operation", "update")
                            .appendQueryParameter("_id", this.this$0.this$0.stockItemId).build();
                    this.this$0.this$0.getContentResolver()
                            .notifyChange(this.this$0.this$0.changeUri, null);
                    // In this branch Items_Virtual is written before the transfers are recorded.
                    // The decrease branch records the transfers first.
                    String virtualWhere = "docid = ? ";
                    this.this$0.this$0.db.update("Items_Virtual", stockValues, virtualWhere, new String[]{String.valueOf(this.this$0.this$0.stockItemId)});
                    int index = 0;
                    while (index < this.this$0.this$0.storeList.size()) {
                        // Increases are recorded as "qty_inc", once for each entry in storeList.
                        this.this$0.this$0.setstock_transfer(this.this$0.itemNameView, String.valueOf(this.this$0.this$0.stockAmount), this.this$0.this$0.storeList.get(index), "qty_inc");
                        ++index;
                    }

                    // Same rebuild of every row total from column 3 times column 1 as in the
                    // decrease branch.
                    Cursor tableCursor = this.this$0.this$0.db1.rawQuery(
                            "SELECT * FROM Table" + this.this$0.this$0.tableNumber + " ", null);
                    if (tableCursor.moveToFirst()) {
                        do {
                            String rowId = tableCursor.getString(0);
                            String rowQuantity = tableCursor.getString(1);
                            float rowTotal = Float.parseFloat(tableCursor.getString(3)) * Float.parseFloat(rowQuantity);
                            ContentValues rowValues = new ContentValues();
                            rowValues.put("total", String.format("%.2f", Float.valueOf(rowTotal)));
                            String rowWhere = "_id = ? ";
                            this.this$0.this$0.db1.update("Table" +
                                    this.this$0.this$0.tableNumber, rowValues, rowWhere, new String[]{rowId});
                        } while (tableCursor.moveToNext());
                    }

                    tableCursor.close();
                    // Reset so that only the extras sum for lineId, if any, is added to the grand
                    // total.
                    this.this$0.this$0.linePrice = 0.0F;
                    Cursor parentCursor = this.this$0.this$0.db1.rawQuery(
                            "SELECT * FROM Table" + this.this$0.this$0.tableNumber + " WHERE " +
                                    "itemname = ?", new String[]{String.valueOf(this.this$0.itemNameView)});
                    if (parentCursor.moveToFirst()) {
                        do {
                            parentCursor.getString(3);
                            String parentId = parentCursor.getString(0);
                            Cursor sumCursor = this.this$0.this$0.db1.rawQuery(
                                    "SELECT Sum(total) FROM Table" + this.this$0.this$0.tableNumber + " WHERE parent = ? AND parentid = ? ",
                                    new String[]{String.valueOf(this.this$0.itemNameView), String.valueOf(this.this$0.this$0.lineId)});
                            if (sumCursor.moveToFirst()) {
                                do {
                                    String extrasTotal = String.valueOf(sumCursor.getFloat(0));
                                    this.this$0.this$0.linePrice = Float.parseFloat(extrasTotal);
                                } while (sumCursor.moveToNext());
                            }

                            sumCursor.close();
                        } while (parentCursor.moveToNext());
                    }

                    parentCursor.close();
                    // The shown grand total is the item total plus the extras sum, with the
                    // currency symbol set first.
                    Float grandTotal = Float.parseFloat(itemTotal) + this.this$0.this$0.linePrice;
                    this.this$0.totalView.setText(this.this$0.this$0.currencySymbol);
                    this.this$0.totalView.append(String.format("%.2f", grandTotal));
                    flagCursor = this.this$0.this$0.db1.rawQuery(
                            "Select * from Table" + this.this$0.this$0.tableNumber + " WHERE " +
                                    "itemname = ? ", new String[]{String.valueOf(this.this$0.itemNameView)});
                    if (flagCursor.moveToFirst()) {
                        flagCursor.getString(15);
                        String flag = flagCursor.getString(14);
                        TextView flagView = new TextView(this.this$0.this$0);
                        flagView.setText(flag);
                        flagView.getText().toString().equals("no");
                    }
                }

                // Each branch assigns flagCursor before this point, so this single close covers
                // both.
                flagCursor.close();
            } else {
                // Zero quantity: remove the line and return its whole quantity to stock
                EditText removedQuantity = (EditText) this.this$0.this$0.popupDialog.findViewById(R.id.displayquantity);
                removedQuantity.getText().toString();
                // Both layouts of the enclosing listener are cleared before the rows are deleted.
                this.this$0.ingredientsLayout.removeAllViews();
                this.this$0.extrasLayout.removeAllViews();
                String lineWhere = "_id = ? ";
                // The row val$itemid is deleted. Rows whose parentid points at it are removed as
                // well.
                this.this$0.this$0.db1.delete("Table" + this.this$0.this$0.tableNumber, lineWhere, new String[]{String.valueOf(this.val$itemid)});
                this.this$0.this$0.db1.delete("Table" + this.this$0.this$0.tableNumber, "parentid = ? ", new String[]{String.valueOf(this.val$itemid)});
                // The payment rows are removed with the line, as in the quantity-change branches.
                this.this$0.this$0.db1.delete("Table" + this.this$0.this$0.tableNumber + "payment", null, null);
                Cursor stockCursor = this.this$0.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?",
                        new String[]{String.valueOf(this.this$0.itemName)});
                // If no Items row matches, stockOnHand and stockItemId keep their earlier values
                // and the return below uses them.
                if (stockCursor.moveToFirst()) {
                    String stock = stockCursor.getString(3);
                    this.this$0.this$0.stockOnHand = Float.parseFloat(stock);
                }

                stockCursor.close();
                Cursor idCursor = this.this$0.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?",
                        new String[]{String.valueOf(this.this$0.itemName)});
                if (idCursor.moveToFirst()) {
                    this.this$0.this$0.stockItemId = idCursor.getString(0);
                }

                idCursor.close();
                // The whole old quantity goes back to stock, not the entered one. Example: stock
                // 10 and editintquantity 3 give 13.
                float newStock = this.this$0.this$0.stockOnHand + Float.parseFloat(this.val$editintquantity);
                ContentValues stockValues = new ContentValues();
                stockValues.put("stockquan", Float.valueOf(newStock));
                String itemWhere = "_id = '" + this.this$0.this$0.stockItemId + "' ";
                this.this$0.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                this.this$0.this$0.getContentResolver().update(this.this$0.this$0.tableUri, stockValues, itemWhere, new String[0]);
                this.this$0.this$0.changeUri = new Uri.Builder().scheme("content")
                        .authority("com.nornetor.ivepos.syncapp.provider")
                        .path("Items").appendQueryParameter("operation", "update")
                        .appendQueryParameter("_id", this.this$0.this$0.stockItemId).build();
                this.this$0.this$0.getContentResolver().notifyChange(this.this$0.this$0.changeUri,
                        null);
                // Stock is mirrored into Items_Virtual by docid, the same way as in the
                // quantity-change branches.
                String virtualWhere = "docid = ? ";
                this.this$0.this$0.db.update("Items_Virtual", stockValues, virtualWhere, new String[]{String.valueOf(this.this$0.this$0.stockItemId)});
                // In this branch the dialog is dismissed only after the deletes and stock writes.
                this.this$0.this$0.popupDialog.dismiss();
            }

            // Runs after every accepted click, whichever branch ran, and always in this order:
            // clickedw, totalup, then displaytotalitems.
            this.this$0.this$0.clickedw();
            this.this$0.this$0.totalup();
            this.this$0.this$0.displaytotalitems();
            // The static helper is passed the outer instance, which is the same instance used as
            // the Context above.
            BeveragesMenuFragment_Qsr.donotshowKeyboard(this.this$0.this$0);
        }
    }
}
