/*
 * Handles a click that writes the edits made in popupDialog to one sales line. It first checks the
 * discount value and the stock, then writes price, ingredient stock, discount, quantity and totals
 * to the table "Table"+tableNumber in salesDb, and writes stock to db, partly through the content
 * resolver. State is shared through this$0, reached via outer: the databases, the dialog, lineId,
 * tableNumber, and fields such as stockOnHand, itemStock, stockItemId, unitPrice, tableUri and
 * changeUri that one step sets and a later step reads. A failed check ends the handler with a
 * toast, or with no message when an ingredient falls short. After the checks, either the line's
 * quantity and item stock are changed, or, when a quantity is zero or less, the line and its child
 * rows are deleted and the whole old quantity goes back to stock. Every path that gets past the
 * checks ends by calling totalup, displaytotalitems and donotshowKeyboard.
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
 * The constructor only stores the values it is given; onClick reads both the popupDialog views and
 * these fields, so they must belong to the same line being edited.
 */
class BeveragesMenuFragment_Dine$123$3
implements View.OnClickListener {
    /**
     * Enclosing listener; its this$0 supplies the Context, the databases, popupDialog and the
     * shared fields, and its val$ fields hold views and values for the edited line.
     */
    final BeveragesMenuFragment_Dine$123 outer;
    /**
     * Spinner whose position (0 or 1) chooses how the discount value is capped, and whose selected
     * text ("%" or other) chooses how it is applied.
     */
    final Spinner spindisc;
    /**
     * Discount field that is checked against the caps; the stored discount itself is read from the
     * dialog's disc_variable view.
     */
    final EditText discvalue;
    /**
     * Its text must parse as a float, since it is the cap for a position-1 discount.
     */
    final TextView discountedtext;
    /**
     * Quantity baseline for the stock and ingredient checks; the increase is new quantity minus
     * this value.
     */
    final String quanfirst;
    /**
     * Row _id that the discount writes and the zero-quantity deletes use, while price and quantity
     * writes use this$0.lineId.
     */
    final String itemid;
    /**
     * Quantity field that supplies the line total for the discount math.
     */
    final EditText displayquantity;
    /**
     * Quantity baseline for the item stock change: the difference between it and the new quantity
     * is added to or taken from itemStock.
     */
    final String oldquantity;

    /**
     * No value is checked here; a null string only fails later, when onClick parses it.
     */
    BeveragesMenuFragment_Dine$123$3(BeveragesMenuFragment_Dine$123 outer, Spinner spinner, EditText editText, TextView textView, String string, String string2, EditText editText2, String string3) {
        this.outer = outer;
        this.spindisc = spinner;
        this.discvalue = editText;
        this.discountedtext = textView;
        this.quanfirst = string;
        this.itemid = string2;
        this.displayquantity = editText2;
        this.oldquantity = string3;
    }

    /**
     * Returns early after a discount or stock toast, or when an ingredient is short; every other
     * path dismisses popupDialog and refreshes totals.
     */
    @Override
    public void onClick(View view) {
        // A lone "." in the quantity counts as 0.
        if (this.displayquantity.getText().toString().equals(".")) {
            // Only the exact text "." is replaced; an empty quantity still reaches
            // Float.parseFloat later and throws NumberFormatException.
            this.displayquantity.setText("0");
        }
        Toast toast;
        // Read once and used only in the cap check below.
        int position = this.spindisc.getSelectedItemPosition();
        // Position 0 is a percent discount capped at 100; position 1 is an amount capped at the
        // value shown in discountedtext. An empty field skips this check, and a non-numeric one
        // makes parseFloat throw.
        if (!this.discvalue.getText().toString().equals("") && (Float.parseFloat(this.discvalue.getText().toString()) > 100.0f && position == 0 || Float.parseFloat(this.discvalue.getText().toString()) > Float.parseFloat(this.discountedtext.getText().toString()) && position == 1)) {
            // Nothing is written on this path and the dialog stays open, so the value can be
            // corrected and the click repeated.
            toast = Toast.makeText(this.outer.this$0, "Enter lesser value", Toast.LENGTH_SHORT);
            toast.show();
        } else {
            // Quantity as now typed in the dialog, used for the stock check and both ingredient
            // passes.
            EditText editText = (EditText) this.outer.this$0.popupDialog.findViewById(R.id.displayquantity);
            // The increase over quanfirst is checked against stockOnHand, the stock left, before anything
            // is written. If it is larger, only a toast is shown.
            if (this.outer.this$0.stockOnHand < Float.parseFloat(editText.getText().toString()) - Float.parseFloat(this.quanfirst)) {
                // For example, stockOnHand 5, quanfirst 2 and a new quantity of 8 give an increase
                // of 6, so this toast shows and nothing is written; a lower quantity gives a
                // negative difference, which passes unless stockOnHand is lower still.
                toast = Toast.makeText(this.outer.this$0, "Out of stock", Toast.LENGTH_SHORT);
                toast.show();
            } else {
                ContentValues contentValues = new ContentValues();
                // priceString is written to row lineId before the ingredient check, so this change
                // stays even when that check ends the handler.
                contentValues.put("price", this.outer.this$0.priceString);
                this.outer.this$0.salesDb.update("Table" + this.outer.this$0.tableNumber, contentValues, "_id = ?", new String[]{String.valueOf(this.outer.this$0.lineId)});
                TextView textView = (TextView) this.outer.this$0.popupDialog.findViewById(R.id.price);
                // With ingredient tracking active, every ingredient must have enough stock for the added quantity
                boolean inStock;
                // Ingredient checks run only when d7 shows "Activated" and the integer in e7 is
                // greater than f7; parseInt throws on text that is not an integer.
                if (this.outer.this$0.d7.getText().toString().equals("Activated") && Integer.parseInt(this.outer.this$0.e7.getText().toString()) > Integer.parseInt(this.outer.this$0.f7)) {
                    // Ingredients are looked up by val$e, the same key used for Items, while
                    // sales-table rows are matched on val$c.
                    Cursor ingredients = this.outer.this$0.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?", new String[]{String.valueOf(this.outer.val$e)});
                    if (ingredients.moveToFirst()) {
                        do {
                            ingredients.getString(0);
                            ingredients.getString(1);
                            ingredients.getString(4);
                            ingredients.getString(0);
                            TextView perUnitView = new TextView(this.outer.this$0);
                            // Column 3 is the amount used per unit and column 4 the ingredient's
                            // current stock, as used in the math below.
                            perUnitView.setText(ingredients.getString(3));
                            TextView stockView = new TextView(this.outer.this$0);
                            stockView.setText(ingredients.getString(4));
                            // Passing the column through a TextView turns a null column into empty
                            // text, which these two checks replace with "0".
                            if (perUnitView.getText().toString().equals("")) {
                                perUnitView.setText("0");
                            }
                            if (stockView.getText().toString().equals("")) {
                                stockView.setText("0");
                            }
                            // Only an increase is checked; an unchanged or lower quantity counts
                            // as in stock.
                            if (Float.parseFloat(editText.getText().toString()) > Float.parseFloat(this.quanfirst)) {
                                float added = Float.parseFloat(editText.getText().toString()) - Float.parseFloat(this.quanfirst);
                                float needed = Float.parseFloat(perUnitView.getText().toString()) * added;
                                float available = Float.parseFloat(stockView.getText().toString());
                                // The comparison is strict. For example, 0.5 per unit with
                                // quanfirst 2 and a new quantity of 6 needs 2.0; with a stock of
                                // exactly 2.0 this is false and the loop stops.
                                inStock = needed < available;
                            } else {
                                Float.parseFloat(this.quanfirst);
                                Float.parseFloat(editText.getText().toString());
                                Float.parseFloat(perUnitView.getText().toString());
                                Float.parseFloat(stockView.getText().toString());
                                // A decrease needs no stock, so this ingredient passes.
                                inStock = true;
                            }
                        } while (inStock && ingredients.moveToNext());
                    } else {
                        // An item with no rows in Ingredient_items_list counts as in stock.
                        inStock = true;
                    }
                    ingredients.close();
                } else {
                    // With tracking off, the ingredient check is skipped.
                    inStock = true;
                }
                // The first ingredient that fails ends the handler with no toast; the dialog stays
                // open and only the price write above has happened.
                if (!inStock) return;
                // The same condition and query as the check, run again now that every ingredient
                // is known to suffice, so stock is written for all of them or for none.
                if (this.outer.this$0.d7.getText().toString().equals("Activated") && Integer.parseInt(this.outer.this$0.e7.getText().toString()) > Integer.parseInt(this.outer.this$0.f7)) {
                    Cursor ingredients = this.outer.this$0.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?", new String[]{String.valueOf(this.outer.val$e)});
                    if (ingredients.moveToFirst()) {
                        do {
                            ingredients.getString(0);
                            String ingredientName = ingredients.getString(1);
                            ingredients.getString(4);
                            ingredients.getString(0);
                            // Columns 3 and 4 as in the check pass; the name from column 1 is the
                            // key for both stock tables.
                            String perUnit = ingredients.getString(3);
                            String stock = ingredients.getString(4);
                            TextView perUnitView = new TextView(this.outer.this$0);
                            perUnitView.setText(perUnit);
                            TextView stockView = new TextView(this.outer.this$0);
                            stockView.setText(stock);
                            if (perUnitView.getText().toString().equals("")) {
                                perUnitView.setText("0");
                            }
                            if (stockView.getText().toString().equals("")) {
                                stockView.setText("0");
                            }
                            Cursor ingredientRows;
                            if (Float.parseFloat(editText.getText().toString()) > Float.parseFloat(this.quanfirst)) {
                                // For example, 0.25 per unit, quanfirst 4 and a new quantity of 6
                                // use 0.5, so a stock of 3 becomes "2.50".
                                float added = Float.parseFloat(editText.getText().toString()) - Float.parseFloat(this.quanfirst);
                                float used = Float.parseFloat(perUnitView.getText().toString()) * added;
                                float remaining = Float.parseFloat(stockView.getText().toString()) - used;
                                ContentValues stockValues = new ContentValues();
                                // Locale.US keeps a dot as the decimal separator in the stored
                                // text; the column name "currnet_stock" is what this table uses
                                // here, while Ingredients uses "current_stock".
                                stockValues.put("currnet_stock", String.format(Locale.US, "%.2f", Float.valueOf(remaining)));
                                String ingredientWhere = "ingredient_name = ?";
                                // tableUri and changeUri are shared fields overwritten by every
                                // provider write, so each update builds its own before use.
                                this.outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                                this.outer.this$0.getContentResolver().update(this.outer.this$0.tableUri, stockValues, ingredientWhere, new String[]{String.valueOf(ingredientName)});
                                // The change notice carries the table in the path and the
                                // operation and key as query parameters on the
                                // com.nornetor.ivepos.syncapp.provider authority.
                                this.outer.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", ingredientName).build();
                                this.outer.this$0.getContentResolver().notifyChange(this.outer.this$0.changeUri, null);
                                // Every Ingredients row with this name gets the same remaining
                                // value, one provider update and notice per row.
                                ingredientRows = this.outer.this$0.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[]{String.valueOf(ingredientName)});
                                if (ingredientRows.moveToFirst()) {
                                    do {
                                        String rowId = ingredientRows.getString(0);
                                        ContentValues rowValues = new ContentValues();
                                        rowValues.put("current_stock", String.format(Locale.US, "%.2f", Float.valueOf(remaining)));
                                        String rowWhere = "_id = ?";
                                        this.outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                                        this.outer.this$0.getContentResolver().update(this.outer.this$0.tableUri, rowValues, rowWhere, new String[]{String.valueOf(rowId)});
                                        this.outer.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", rowId).build();
                                        this.outer.this$0.getContentResolver().notifyChange(this.outer.this$0.changeUri, null);
                                    } while (ingredientRows.moveToNext());
                                }
                            } else {
                                // This branch also runs for an unchanged quantity, where removed
                                // is 0 and the stock is rewritten as it was. For example, 0.25 per
                                // unit, quanfirst 4 and a new quantity of 2 give back 0.5.
                                float removed = Float.parseFloat(this.quanfirst) - Float.parseFloat(editText.getText().toString());
                                float restored = Float.parseFloat(perUnitView.getText().toString()) * removed + Float.parseFloat(stockView.getText().toString());
                                ContentValues stockValues = new ContentValues();
                                stockValues.put("currnet_stock", String.format(Locale.US, "%.2f", Float.valueOf(restored)));
                                String ingredientWhere = "ingredient_name = ?";
                                this.outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                                this.outer.this$0.getContentResolver().update(this.outer.this$0.tableUri, stockValues, ingredientWhere, new String[]{String.valueOf(ingredientName)});
                                this.outer.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", ingredientName).build();
                                this.outer.this$0.getContentResolver().notifyChange(this.outer.this$0.changeUri, null);
                                // As in the increase branch, each matching Ingredients row
                                // receives the restored value.
                                ingredientRows = this.outer.this$0.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[]{String.valueOf(ingredientName)});
                                if (ingredientRows.moveToFirst()) {
                                    do {
                                        String rowId = ingredientRows.getString(0);
                                        ContentValues rowValues = new ContentValues();
                                        rowValues.put("current_stock", String.format(Locale.US, "%.2f", Float.valueOf(restored)));
                                        String rowWhere = "_id = ?";
                                        this.outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                                        this.outer.this$0.getContentResolver().update(this.outer.this$0.tableUri, rowValues, rowWhere, new String[]{String.valueOf(rowId)});
                                        this.outer.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", rowId).build();
                                        this.outer.this$0.getContentResolver().notifyChange(this.outer.this$0.changeUri, null);
                                    } while (ingredientRows.moveToNext());
                                }
                            }
                            // The inner cursor is closed on both branches before the next
                            // ingredient is read.
                            ingredientRows.close();
                        } while (ingredients.moveToNext());
                    }
                    ingredients.close();
                }
                // These four views are looked up in popupDialog, while the cap check used the
                // fields passed to the constructor.
                Spinner spinner = (Spinner) this.outer.this$0.popupDialog.findViewById(R.id.disc_spinner);
                EditText editText3 = (EditText) this.outer.this$0.popupDialog.findViewById(R.id.disc_variable);
                TextView textView6 = (TextView) this.outer.this$0.popupDialog.findViewById(R.id.disc_price);
                EditText editText4 = (EditText) this.outer.this$0.popupDialog.findViewById(R.id.add_note);
                // Selected text of spindisc; "%" picks a percent discount, any other text an
                // amount per unit.
                String string = this.spindisc.getSelectedItem().toString();
                // Only an empty field or the exact text "0" clears the discount; "0.0" takes the
                // other branch.
                if (this.discvalue.getText().toString().equals("") || this.discvalue.getText().toString().equals("0")) {
                    contentValues = new ContentValues();
                    contentValues.put("disc_thereornot", "no");
                    // Discount rows are keyed by itemid, whereas the price and quantity writes use
                    // this$0.lineId.
                    this.outer.this$0.salesDb.update("Table" + this.outer.this$0.tableNumber, contentValues, "_id = ?", new String[]{String.valueOf(this.itemid)});
                } else {
                    contentValues = new ContentValues();
                    contentValues.put("disc_thereornot", "yes");
                    contentValues.put("disc_type", string);
                    // The stored value comes from the disc_variable view, not from discvalue.
                    contentValues.put("disc_value", editText3.getText().toString());
                    // This write marks the discount and its type; the branches below then add the
                    // computed amount and new total.
                    this.outer.this$0.salesDb.update("Table" + this.outer.this$0.tableNumber, contentValues, "_id = ?", new String[]{String.valueOf(this.itemid)});
                    if (string.toString().equals("%")) {
                        // The percent discount is stored only when the field is visible
                        // and not empty.
                        if (editText3.getVisibility() == View.VISIBLE && !editText3.getText().toString().equals("")) {
                            // For example, quantity 2 and val$j 50 give a line total of 100 and
                            // one percent of 1, so a 10 percent discount is "10.00" and the new
                            // total "90.00".
                            float lineTotal = Float.parseFloat(this.displayquantity.getText().toString()) * Float.parseFloat(this.outer.val$j.getText().toString());
                            float onePercent = lineTotal / 100.0f;
                            String discount = String.format(Locale.US, "%.2f", Float.valueOf(Float.parseFloat(editText3.getText().toString()) * onePercent));
                            // disc_price shows the discount with a leading minus sign.
                            textView6.setText("-" + discount);
                            String newTotal = String.format(Locale.US, "%.2f", Float.valueOf(lineTotal - onePercent * Float.parseFloat(editText3.getText().toString())));
                            ContentValues discountValues = new ContentValues();
                            discountValues.put("disc_indiv_total", discount);
                            discountValues.put("newtotal", newTotal);
                            discountValues.put("disc_value", editText3.getText().toString());
                            discountValues.put("disc_type", "%");
                            this.outer.this$0.salesDb.update("Table" + this.outer.this$0.tableNumber, discountValues, "_id = ?", new String[]{String.valueOf(this.itemid)});
                        }
                    } else {
                        // A non-percent value is taken per unit. For example, 5 off with quantity
                        // 2 and val$j 50 gives a discount of "10.00" and a new total of "90.00".
                        float lineTotal = Float.parseFloat(this.displayquantity.getText().toString()) * Float.parseFloat(this.outer.val$j.getText().toString());
                        String discount = String.format(Locale.US, "%.2f", Float.valueOf(Float.parseFloat(editText3.getText().toString()) * Float.parseFloat(this.displayquantity.getText().toString())));
                        textView6.setText("-" + discount);
                        String newTotal = String.format(Locale.US, "%.2f", Float.valueOf(lineTotal - Float.parseFloat(editText3.getText().toString()) * Float.parseFloat(this.displayquantity.getText().toString())));
                        ContentValues discountValues = new ContentValues();
                        discountValues.put("disc_indiv_total", discount);
                        discountValues.put("newtotal", newTotal);
                        discountValues.put("disc_value", editText3.getText().toString());
                        // The type is read from the dialog's disc_spinner, not from spindisc.
                        discountValues.put("disc_type", spinner.getSelectedItem().toString());
                        this.outer.this$0.salesDb.update("Table" + this.outer.this$0.tableNumber, discountValues, "_id = ?", new String[]{String.valueOf(this.itemid)});
                    }
                }
                EditText editText5 = (EditText) this.outer.this$0.popupDialog.findViewById(R.id.displayquantity);
                // New quantity from the dialog; the field is then reset to the quantity shown in
                // val$d.
                String newQuantity = editText5.getText().toString();
                String shownQuantity = this.outer.val$d.getText().toString();
                editText5.setText(shownQuantity);
                // Both the shown and the new quantity must be above 0; if either is 0 or less, for
                // example a new quantity of "0", the line is deleted in the else branch.
                if (!(Float.parseFloat(shownQuantity) <= 0.0f || Float.parseFloat(newQuantity) <= 0.0f)) {
                    // itemStock is the base for the stock written in both quantity branches.
                    Cursor itemCursor = this.outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.outer.val$e)});
                    if (itemCursor.moveToFirst()) {
                        // Column 3 of Items is read as itemStock, and the stock update below is based on
                        // it.
                        this.outer.this$0.itemStock = Float.parseFloat(itemCursor.getString(3));
                    }
                    itemCursor.close();
                    // Column 0 of the same Items row becomes stockItemId, the key for the Items
                    // and Items_Virtual stock writes.
                    Cursor idCursor = this.outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.outer.val$e)});
                    if (idCursor.moveToFirst()) {
                        this.outer.this$0.stockItemId = idCursor.getString(0);
                    }
                    idCursor.close();
                    // itemLineId is the first sales row with item name val$c.
                    Cursor tableCursor = this.outer.this$0.salesDb.rawQuery("SELECT * FROM Table" + this.outer.this$0.tableNumber + " WHERE itemname = ?", new String[]{String.valueOf(this.outer.val$c)});
                    if (tableCursor.moveToFirst()) {
                        this.outer.this$0.itemLineId = tableCursor.getString(0);
                    }
                    tableCursor.close();
                    // childLineId is the first row named val$c whose parentid is lineId; a
                    // non-numeric id makes parseInt throw.
                    Cursor parentCursor = this.outer.this$0.salesDb.rawQuery("SELECT * FROM Table" + this.outer.this$0.tableNumber + " WHERE itemname = ? AND parentid = ?", new String[]{String.valueOf(this.outer.val$c), String.valueOf(this.outer.this$0.lineId)});
                    if (parentCursor.moveToFirst()) {
                        this.outer.this$0.childLineId = Integer.parseInt(parentCursor.getString(0));
                    }
                    parentCursor.close();
                    // The dialog is dismissed before the writes, and its views are no longer read
                    // by the code below.
                    this.outer.this$0.popupDialog.dismiss();
                    // Both branches set cursor, and it is closed once after them.
                    Cursor cursor;
                    // Only a strict decrease comes here; an unchanged quantity takes the other
                    // branch with a difference of 0 and leaves the stock as read.
                    if (Float.parseFloat(this.oldquantity) > Float.parseFloat(newQuantity)) {
                        this.outer.this$0.stockAmount = Float.parseFloat(this.oldquantity) - Float.parseFloat(newQuantity);
                        // quantityDifference gets the same value as stockAmount.
                        this.outer.this$0.quantityDifference = Float.parseFloat(this.oldquantity) - Float.parseFloat(newQuantity);
                        this.outer.val$d.setText(newQuantity);
                        // Item total is the new quantity times val$l; it is also the base of the
                        // grand total shown below.
                        String string7 = String.valueOf(Float.parseFloat(this.outer.val$d.getText().toString()) * this.outer.val$l.floatValue());
                        Float itemTotal = Float.parseFloat(string7);
                        this.outer.val$m.setText(this.outer.this$0.currencySymbol);
                        // This format has no Locale, so its decimal separator follows the device's
                        // default locale.
                        this.outer.val$m.setText(String.format("%.2f", itemTotal));
                        // For example, itemStock of 20 with an old quantity of 3 and a new quantity of 1
                        // gives stockAmount = 2 and a stock of 22.
                        float currentStock = this.outer.this$0.itemStock + this.outer.this$0.stockAmount;
                        // Column 3 is re-read into stockOnHand, which the stock check reads on the
                        // next click, and column 2 becomes itemRate.
                        Cursor priceCursor = this.outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.outer.val$e)});
                        if (priceCursor.moveToFirst()) {
                            this.outer.this$0.stockOnHand = Float.parseFloat(priceCursor.getString(3));
                            this.outer.this$0.itemRate = Float.parseFloat(priceCursor.getString(2));
                        }
                        priceCursor.close();
                        // The stored total uses itemRate from Items, while the shown total uses
                        // val$l.
                        String total = String.format(Locale.US, "%.2f", Float.valueOf(Float.parseFloat(newQuantity) * this.outer.this$0.itemRate));
                        ContentValues quantityValues = new ContentValues();
                        quantityValues.put("quantity", newQuantity);
                        quantityValues.put("add_note", editText4.getText().toString());
                        quantityValues.put("total", total);
                        this.outer.this$0.salesDb.update("Table" + this.outer.this$0.tableNumber, quantityValues, "_id = ?", new String[]{String.valueOf(this.outer.this$0.lineId)});
                        // Child rows whose parentid is lineId get the same quantity, note and total as
                        // the parent row.
                        this.outer.this$0.salesDb.update("Table" + this.outer.this$0.tableNumber, quantityValues, "parentid = ?", new String[]{String.valueOf(this.outer.this$0.lineId)});
                        // Every row of the table's payment table is removed.
                        this.outer.this$0.salesDb.delete("Table" + this.outer.this$0.tableNumber + "payment", null, null);
                        ContentValues stockValues = new ContentValues();
                        // stockquan is stored as a Float, not as formatted text.
                        stockValues.put("stockquan", Float.valueOf(currentStock));
                        String itemWhere = "_id = ?";
                        this.outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                        // Items is written through the provider keyed by stockItemId, then a
                        // change notice with the same id is sent.
                        this.outer.this$0.getContentResolver().update(this.outer.this$0.tableUri, stockValues, itemWhere, new String[]{String.valueOf(this.outer.this$0.stockItemId)});
                        this.outer.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.outer.this$0.stockItemId).build();
                        this.outer.this$0.getContentResolver().notifyChange(this.outer.this$0.changeUri, null);
                        for (int i = 0; i < this.outer.this$0.storeList.size(); ++i) {
                            // setstock_transfer is called once for each entry of storeList, with the
                            // difference as a string and "qty_dec" as its last argument.
                            this.outer.this$0.setstock_transfer(this.outer.val$c, String.valueOf(this.outer.this$0.stockAmount), this.outer.this$0.storeList.get(i), "qty_dec");
                        }
                        // The same stock value is written straight to Items_Virtual, whose key
                        // column is docid.
                        this.outer.this$0.db.update("Items_Virtual", stockValues, "docid = ?", new String[]{String.valueOf(this.outer.this$0.stockItemId)});
                        // Every row of the table has its total recomputed as column 3 times column
                        // 1, which also replaces the total written above for lineId. For example,
                        // "12.5" and "2" give "25.00".
                        Cursor rows = this.outer.this$0.salesDb.rawQuery("SELECT * FROM Table" + this.outer.this$0.tableNumber + " ", null);
                        if (rows.moveToFirst()) {
                            do {
                                String rowId = rows.getString(0);
                                String rowQuantity = rows.getString(1);
                                float rowTotal = Float.parseFloat(rows.getString(3)) * Float.parseFloat(rowQuantity);
                                ContentValues totalValues = new ContentValues();
                                totalValues.put("total", String.format(Locale.US, "%.2f", Float.valueOf(rowTotal)));
                                this.outer.this$0.salesDb.update("Table" + this.outer.this$0.tableNumber, totalValues, "_id = ?", new String[]{String.valueOf(rowId)});
                            } while (rows.moveToNext());
                        }
                        rows.close();
                        // Reset so that when no row matches below, the grand total is the item
                        // total alone.
                        this.outer.this$0.unitPrice = 0.0f;
                        // The sum query inside does not use the current row, so each pass gets the
                        // same value and unitPrice ends as that sum.
                        Cursor itemRows = this.outer.this$0.salesDb.rawQuery("SELECT * FROM Table" + this.outer.this$0.tableNumber + " WHERE itemname = ?", new String[]{String.valueOf(this.outer.val$c)});
                        if (itemRows.moveToFirst()) {
                            do {
                                itemRows.getString(3);
                                String string8 = itemRows.getString(0);
                                // Child rows are matched on val$c in parent and lineId in
                                // parentid.
                                Cursor sumCursor = this.outer.this$0.salesDb.rawQuery("SELECT Sum(total) FROM Table" + this.outer.this$0.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(this.outer.val$c), String.valueOf(this.outer.this$0.lineId)});
                                if (sumCursor.moveToFirst()) {
                                    do {
                                        // The summed total is read as a float, so fractions are kept.
                                        // unitPrice is the edited line lineId's own add-on sum.
                                        String sum = String.valueOf(sumCursor.getFloat(0));
                                        this.outer.this$0.unitPrice = Float.parseFloat(sum);
                                    } while (sumCursor.moveToNext());
                                }
                                sumCursor.close();
                            } while (itemRows.moveToNext());
                        }
                        itemRows.close();
                        // The shown figure is this line's total plus the summed totals of its
                        // child rows, after the prefix currencySymbol.
                        Float grandTotal = Float.parseFloat(string7) + this.outer.this$0.unitPrice;
                        this.outer.val$m.setText(this.outer.this$0.currencySymbol);
                        // For example, an item total of 100 and a child sum of 15 show
                        // currencySymbol followed by "115.00".
                        this.outer.val$m.append(String.format("%.2f", grandTotal));
                        // Only the first row named val$c is read here.
                        cursor = this.outer.this$0.salesDb.rawQuery("Select * from Table" + this.outer.this$0.tableNumber + " WHERE itemname = ? ", new String[]{String.valueOf(this.outer.val$c)});
                        if (cursor.moveToFirst()) {
                            cursor.getString(15);
                            String flag = cursor.getString(14);
                            TextView flagView = new TextView(this.outer.this$0);
                            flagView.setText(flag);
                            flagView.getText().toString().equals("no");
                        }
                    } else {
                        // For an increase, stockAmount and quantityDifference hold the positive difference, new minus old.
                        this.outer.this$0.stockAmount = Float.parseFloat(newQuantity) - Float.parseFloat(this.oldquantity);
                        // This also runs for an unchanged quantity, where both differences are 0.
                        this.outer.this$0.quantityDifference = Float.parseFloat(newQuantity) - Float.parseFloat(this.oldquantity);
                        this.outer.val$d.setText(newQuantity);
                        // Item total from the new quantity and val$l, as in the decrease branch.
                        String string9 = String.valueOf(Float.parseFloat(this.outer.val$d.getText().toString()) * this.outer.val$l.floatValue());
                        Float itemTotal = Float.parseFloat(string9);
                        this.outer.val$m.setText(this.outer.this$0.currencySymbol);
                        // Unlike the decrease branch, this appends to currencySymbol rather than replacing it.
                        this.outer.val$m.append(String.format("%.2f", itemTotal));
                        // For example, itemStock of 20 with an old quantity of 1 and a new quantity of 3
                        // gives a stock of 18.
                        float currentStock = this.outer.this$0.itemStock - this.outer.this$0.stockAmount;
                        // As in the decrease branch, stockOnHand and itemRate are refreshed from
                        // Items for the next click.
                        Cursor priceCursor = this.outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.outer.val$e)});
                        if (priceCursor.moveToFirst()) {
                            this.outer.this$0.stockOnHand = Float.parseFloat(priceCursor.getString(3));
                            this.outer.this$0.itemRate = Float.parseFloat(priceCursor.getString(2));
                        }
                        priceCursor.close();
                        // The stored total is the new quantity times itemRate.
                        String total = String.format(Locale.US, "%.2f", Float.valueOf(Float.parseFloat(newQuantity) * this.outer.this$0.itemRate));
                        ContentValues quantityValues = new ContentValues();
                        quantityValues.put("quantity", newQuantity);
                        quantityValues.put("add_note", editText4.getText().toString());
                        quantityValues.put("total", total);
                        this.outer.this$0.salesDb.update("Table" + this.outer.this$0.tableNumber, quantityValues, "_id = ?", new String[]{String.valueOf(this.outer.this$0.lineId)});
                        // The same quantity, note and total go to every child row whose parentid
                        // is lineId.
                        this.outer.this$0.salesDb.update("Table" + this.outer.this$0.tableNumber, quantityValues, "parentid = ?", new String[]{String.valueOf(this.outer.this$0.lineId)});
                        // The payment table is cleared here as well.
                        this.outer.this$0.salesDb.delete("Table" + this.outer.this$0.tableNumber + "payment", null, null);
                        ContentValues stockValues = new ContentValues();
                        stockValues.put("stockquan", Float.valueOf(currentStock));
                        String itemWhere = "_id = ?";
                        this.outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                        this.outer.this$0.getContentResolver().update(this.outer.this$0.tableUri, stockValues, itemWhere, new String[]{String.valueOf(this.outer.this$0.stockItemId)});
                        this.outer.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.outer.this$0.stockItemId).build();
                        this.outer.this$0.getContentResolver().notifyChange(this.outer.this$0.changeUri, null);
                        // Here Items_Virtual is written before the transfers, the opposite order
                        // to the decrease branch; both get the same stockquan value.
                        this.outer.this$0.db.update("Items_Virtual", stockValues, "docid = ?", new String[]{String.valueOf(this.outer.this$0.stockItemId)});
                        for (int i = 0; i < this.outer.this$0.storeList.size(); ++i) {
                            // "qty_inc" is passed with the same positive difference, once for each
                            // entry of storeList.
                            this.outer.this$0.setstock_transfer(this.outer.val$c, String.valueOf(this.outer.this$0.stockAmount), this.outer.this$0.storeList.get(i), "qty_inc");
                        }
                        // Totals of every row are recomputed from column 3 times column 1, as in
                        // the decrease branch.
                        Cursor rows = this.outer.this$0.salesDb.rawQuery("SELECT * FROM Table" + this.outer.this$0.tableNumber + " ", null);
                        if (rows.moveToFirst()) {
                            do {
                                String rowId = rows.getString(0);
                                String rowQuantity = rows.getString(1);
                                float rowTotal = Float.parseFloat(rows.getString(3)) * Float.parseFloat(rowQuantity);
                                ContentValues totalValues = new ContentValues();
                                totalValues.put("total", String.format(Locale.US, "%.2f", Float.valueOf(rowTotal)));
                                this.outer.this$0.salesDb.update("Table" + this.outer.this$0.tableNumber, totalValues, "_id = ?", new String[]{String.valueOf(rowId)});
                            } while (rows.moveToNext());
                        }
                        rows.close();
                        // Reset before the sum, so an item with no matching rows adds nothing.
                        this.outer.this$0.unitPrice = 0.0f;
                        Cursor itemRows = this.outer.this$0.salesDb.rawQuery("SELECT * FROM Table" + this.outer.this$0.tableNumber + " WHERE itemname = ?", new String[]{String.valueOf(this.outer.val$c)});
                        if (itemRows.moveToFirst()) {
                            do {
                                itemRows.getString(3);
                                String string10 = itemRows.getString(0);
                                // Child rows are matched on the item name in parent and the edited
                                // line's id lineId in parentid.
                                Cursor sumCursor = this.outer.this$0.salesDb.rawQuery("SELECT Sum(total) FROM Table" + this.outer.this$0.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(this.outer.val$c), String.valueOf(this.outer.this$0.lineId)});
                                if (sumCursor.moveToFirst()) {
                                    do {
                                        String sum = String.valueOf(sumCursor.getFloat(0));
                                        this.outer.this$0.unitPrice = Float.parseFloat(sum);
                                    } while (sumCursor.moveToNext());
                                }
                                sumCursor.close();
                            } while (itemRows.moveToNext());
                        }
                        itemRows.close();
                        // The shown figure is the item total plus the child rows' sum.
                        Float grandTotal = Float.parseFloat(string9) + this.outer.this$0.unitPrice;
                        this.outer.val$m.setText(this.outer.this$0.currencySymbol);
                        this.outer.val$m.append(String.format("%.2f", grandTotal));
                        // Only the first row named val$c is read.
                        cursor = this.outer.this$0.salesDb.rawQuery("Select * from Table" + this.outer.this$0.tableNumber + " WHERE itemname = ? ", new String[]{String.valueOf(this.outer.val$c)});
                        if (cursor.moveToFirst()) {
                            cursor.getString(15);
                            String flag = cursor.getString(14);
                            TextView flagView = new TextView(this.outer.this$0);
                            flagView.setText(flag);
                            flagView.getText().toString().equals("no");
                        }
                    }
                    // Closes the cursor opened in whichever branch ran.
                    cursor.close();
                } else {
                    // Quantity dropped to zero: remove the line and give its stock back
                    ((EditText) this.outer.this$0.popupDialog.findViewById(R.id.displayquantity)).getText().toString();
                    // removeAllViews clears val$a and val$k of child views before the rows are
                    // deleted.
                    this.outer.val$a.removeAllViews();
                    this.outer.val$k.removeAllViews();
                    // The row with the edited item's id is deleted, and the rows that point to it
                    // through parentid with it.
                    this.outer.this$0.salesDb.delete("Table" + this.outer.this$0.tableNumber, "_id = ?", new String[]{String.valueOf(this.itemid)});
                    // Child rows are removed by parentid equal to itemid.
                    this.outer.this$0.salesDb.delete("Table" + this.outer.this$0.tableNumber, "parentid = ?", new String[]{String.valueOf(this.itemid)});
                    // The payment table for this table is cleared too.
                    this.outer.this$0.salesDb.delete("Table" + this.outer.this$0.tableNumber + "payment", null, null);
                    // itemStock and stockItemId are read fresh here, as in the other branch.
                    Cursor itemCursor = this.outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.outer.val$e)});
                    if (itemCursor.moveToFirst()) {
                        this.outer.this$0.itemStock = Float.parseFloat(itemCursor.getString(3));
                    }
                    itemCursor.close();
                    Cursor idCursor = this.outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.outer.val$e)});
                    if (idCursor.moveToFirst()) {
                        this.outer.this$0.stockItemId = idCursor.getString(0);
                    }
                    idCursor.close();
                    // The whole old quantity goes back to stock. For example, itemStock of 15 with an old
                    // quantity of 3 gives 18.
                    float restoredStock = this.outer.this$0.itemStock + Float.parseFloat(this.oldquantity);
                    ContentValues stockValues = new ContentValues();
                    // Same three stock writes as the other branches: Items through the provider, a
                    // change notice, then Items_Virtual.
                    stockValues.put("stockquan", Float.valueOf(restoredStock));
                    String itemWhere = "_id = ?";
                    this.outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                    this.outer.this$0.getContentResolver().update(this.outer.this$0.tableUri, stockValues, itemWhere, new String[]{String.valueOf(this.outer.this$0.stockItemId)});
                    this.outer.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.outer.this$0.stockItemId).build();
                    this.outer.this$0.getContentResolver().notifyChange(this.outer.this$0.changeUri, null);
                    this.outer.this$0.db.update("Items_Virtual", stockValues, "docid = ?", new String[]{String.valueOf(this.outer.this$0.stockItemId)});
                    // The dialog is dismissed here after the deletes and stock writes.
                    this.outer.this$0.popupDialog.dismiss();
                    // This lookup and inflate are repeated after the branch, and that later copy
                    // is the one that may call clickedw.
                    this.outer.this$0.tableListView = (HListView) this.outer.this$0.findViewById(R.id.tablegridview);
                    LayoutInflater inflater = (LayoutInflater) this.outer.this$0.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    this.outer.this$0.tableCellView = inflater.inflate(R.layout.tables_listview, null);
                    if (this.outer.this$0.tableListView.isSelected()) {
                        this.outer.this$0.tableClickState = 0;
                    } else {
                        // tableClickState is only read here; it is checked again after the branch.
                        int tableMode = this.outer.this$0.tableClickState;
                    }
                }
                // Reached by both quantity paths, so tableListView and tableCellView are set again
                // even after the zero-quantity branch.
                this.outer.this$0.tableListView = (HListView) this.outer.this$0.findViewById(R.id.tablegridview);
                LayoutInflater inflater = (LayoutInflater) this.outer.this$0.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                this.outer.this$0.tableCellView = inflater.inflate(R.layout.tables_listview, null);
                // When the list is not selected and tableClickState is 1, clickedw is called to reload the
                // table.
                if (this.outer.this$0.tableListView.isSelected()) {
                    // A selected list resets tableClickState to 0 and clickedw is not called.
                    this.outer.this$0.tableClickState = 0;
                } else {
                    if (this.outer.this$0.tableClickState == 1) {
                        // selectedTable and the id 1L are passed with the list and the newly
                        // inflated cell view.
                        this.outer.this$0.clickedw(this.outer.this$0.tableListView, this.outer.this$0.tableCellView, this.outer.this$0.selectedTable, 1L);
                    }
                }
                // These three calls run after every path that got past the checks, in this order.
                this.outer.this$0.totalup();
                this.outer.this$0.displaytotalitems();
                BeveragesMenuFragment_Dine.donotshowKeyboard(this.outer.this$0);
            }
        }
    }
}
