/*
 * Applies an edited order line when a dialog button is clicked: it checks the discount, then
 * rewrites the line's price, discount, quantity and note in the db1 order table, and adjusts stock
 * in Items, Items_Virtual, Ingredient_items_list and Ingredients. Ingredient stock moves only when
 * the fragment's activation label reads "Activated" and its stock value exceeds maxStock. A
 * quantity of zero or less deletes the line and its linked rows and adds prevStock back to item
 * stock. Otherwise the difference from prevStock is added to or taken from item stock and passed
 * to setstock_transfer for each transfer id. Stock writes go through the content resolver and are
 * followed by notifyChange, while order-table writes go straight to db1, and shared state lives on
 * outer.fragment, which the click both reads and overwrites.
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
 * Click handler for an item-edit dialog. All the dialog values it needs are captured once in the
 * constructor, and everything else is read from outer and outer.fragment when the click happens.
 */
class BeveragesMenuFragment_Qsr$114$3 implements View.OnClickListener
{
    /**
     * Enclosing object. It gives access to the fragment, the item name, the quantity and total
     * views, the per-unit cost and the two layouts that are cleared on removal.
     */
    final BeveragesMenuFragment_Qsr$114 outer;
    /**
     * Only positions 0 and 1 are checked by the validation. Its selected label is what gets stored
     * as disc_type and compared with "%".
     */
    final Spinner typeSpinner;
    /**
     * Only its text is checked against the bounds, and its being empty or exactly "0" decides
     * whether disc_thereornot becomes "no" or "yes". The stored discount value comes from the
     * dialog's disc_variable field instead.
     */
    final EditText discInput;
    /**
     * Its text, parsed as a float, is the upper bound for a discount when the spinner is at
     * position 1.
     */
    final TextView priceView;
    /**
     * Baseline compared with the dialog's quantity field to size the ingredient stock change.
     */
    final String oldQuantity;
    /**
     * Its value times outer.itemQuantity is the base amount that both discount branches start
     * from.
     */
    final EditText priceInput;
    /**
     * Compared with the newly entered quantity to choose between "qty_dec" and "qty_inc". When the
     * line is removed, the whole value is added back to item stock.
     */
    final String prevStock;
    /**
     * Key of the order row being edited, written with _id = parentId. Rows linked to it carry the
     * same value in their parentid column.
     */
    final String parentId;
    
    /**
     * Only stores the captured references. None of them is reassigned afterwards, so every click
     * works from the values captured when the listener was built.
     */
    BeveragesMenuFragment_Qsr$114$3(final BeveragesMenuFragment_Qsr$114 outer, final Spinner typeSpinner, final EditText discInput, final TextView priceView, final String oldQuantity, final EditText priceInput, final String prevStock, final String parentId) {
        this.outer = outer;
        this.typeSpinner = typeSpinner;
        this.discInput = discInput;
        this.priceView = priceView;
        this.oldQuantity = oldQuantity;
        this.priceInput = priceInput;
        this.prevStock = prevStock;
        this.parentId = parentId;
    }
    
    /**
     * Runs in a fixed order: reject an invalid discount, write the price, adjust ingredient stock,
     * write the discount, then remove the line or apply the quantity change, and finally refresh
     * the fragment. Any field that is not a number makes Float.parseFloat or Integer.parseInt
     * throw part-way through, and writes already made by then stay in place.
     */
    @Override
    public void onClick(final View view) {
        final int selectedItemPosition = this.typeSpinner.getSelectedItemPosition();
        // Position 0 is a percentage discount, position 1 a flat amount
        if (!this.discInput.getText().toString().equals("") && ((Float.parseFloat(this.discInput.getText().toString()) > 100.0f && selectedItemPosition == 0) || (Float.parseFloat(this.discInput.getText().toString()) > Float.parseFloat(this.priceView.getText().toString()) && selectedItemPosition == 1))) {
            // A rejected click writes nothing and does not dismiss the dialog, so the user can
            // correct the value and click again.
            Toast.makeText(this.outer.fragment, "Enter lesser value", Toast.LENGTH_SHORT).show();
        }
        else {
            final ContentValues contentValues = new ContentValues();
            // The price is written first, keyed by fragment.rowId rather than parentId, before any
            // of the stock or discount logic runs.
            contentValues.put("price", this.outer.fragment.priceValue);
            final String string = "_id = '" + this.outer.fragment.rowId + "' ";
            this.outer.fragment.db1.update("Table" + this.outer.fragment.tableSuffix, contentValues, string, new String[0]);
            final EditText displayQuantity = (EditText)this.outer.fragment.dialog.findViewById(R.id.displayquantity);
            // Both sides go through Integer.parseInt, so a decimal or empty stock text throws
            // here. When the condition fails, ingredient stock is left untouched and only the
            // order and item writes below happen.
            if (this.outer.fragment.activatedView.getText().toString().equals("Activated") && Integer.parseInt(this.outer.fragment.stockView.getText().toString()) > Integer.parseInt(this.outer.fragment.maxStock)) {
                // Each row matching the item name links the item to one ingredient.
                final Cursor rawQuery3 = this.outer.fragment.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?", new String[] { this.outer.itemName });
                if (rawQuery3.moveToFirst()) {
                    do {
                        rawQuery3.getString(0);
                        final String string3 = rawQuery3.getString(1);
                        rawQuery3.getString(4);
                        rawQuery3.getString(0);
                        // Column 3 is multiplied by the change in quantity, and column 4 is the
                        // stock that product is taken from or added to.
                        final String string6 = rawQuery3.getString(3);
                        final String string7 = rawQuery3.getString(4);
                        final TextView textView = new TextView(this.outer.fragment);
                        textView.setText(string6);
                        final TextView textView2 = new TextView(this.outer.fragment);
                        textView2.setText(string7);
                        // An empty column becomes "0" so that the Float.parseFloat calls below see
                        // a number instead of throwing on an empty string.
                        if (textView.getText().toString().equals("")) {
                            textView.setText("0");
                        }
                        if (textView2.getText().toString().equals("")) {
                            textView2.setText("0");
                        }
                        // Opened for each ingredient and closed after both branches. Every
                        // matching row receives the same new stock value.
                        final Cursor rawQuery4 = this.outer.fragment.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[] { string3 });
                        // Adjust the ingredient stock by the change in ordered quantity
                        if (Float.parseFloat(displayQuantity.getText().toString()) > Float.parseFloat(this.oldQuantity)) {
                            // Example: the old quantity is 2 and the dialog now holds 5, so n = 3.
                            // With 0.5 per unit, n2 = 1.5, and a stock of 10 becomes 8.5.
                            final float n = Float.parseFloat(displayQuantity.getText().toString()) - Float.parseFloat(this.oldQuantity);
                            final float n2 = Float.parseFloat(textView.getText().toString()) * n;
                            final float n3 = Float.parseFloat(textView2.getText().toString()) - n2;
                            final ContentValues contentValues2 = new ContentValues();
                            // Formatted without a Locale, so the decimal separator follows the
                            // device default. The order-table totals further down use Locale.US
                            // instead.
                            contentValues2.put("currnet_stock", String.format("%.2f", n3));
                            final String string8 = "ingredient_name = ?";
                            this.outer.fragment.contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                            // The update goes through the resolver at StubProviderApp.CONTENT_URI
                            // plus the table name, with the ingredient name bound as the selection
                            // argument.
                            this.outer.fragment.getContentResolver().update(this.outer.fragment.contentUri, contentValues2, string8, new String[] { string3 });
                            // The notification URI carries operation=update and the ingredient
                            // name as query parameters, so observers receive the row key along
                            // with the change.
                            this.outer.fragment.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", string3).build();
                            this.outer.fragment.getContentResolver().notifyChange(this.outer.fragment.notifyUri, null);
                            // Every Ingredients row with the same name is set to the absolute
                            // value n3. It is not adjusted relative to its own stored stock.
                            if (rawQuery4.moveToFirst()) {
                                do {
                                    final String string9 = rawQuery4.getString(0);
                                    final ContentValues contentValues3 = new ContentValues();
                                    contentValues3.put("current_stock", String.format("%.2f", n3));
                                    // The _id read from the cursor is quoted into the selection,
                                    // and no arguments are passed.
                                    final String string10 = "_id = '" + string9 + "'";
                                    this.outer.fragment.contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                                    this.outer.fragment.getContentResolver().update(this.outer.fragment.contentUri, contentValues3, string10, new String[0]);
                                    this.outer.fragment.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", string9).build();
                                    this.outer.fragment.getContentResolver().notifyChange(this.outer.fragment.notifyUri, null);
                                } while (rawQuery4.moveToNext());
                            }
                        }
                        else {
                            // This branch also covers an unchanged quantity, where the delta is 0
                            // and the stock is rewritten as it was. Example: old 5 and new 3 give
                            // n4 = 2, and with 0.5 per unit a stock of 10 becomes 11.00.
                            final float n4 = Float.parseFloat(this.oldQuantity) - Float.parseFloat(displayQuantity.getText().toString());
                            final float n5 = Float.parseFloat(textView.getText().toString()) * n4 + Float.parseFloat(textView2.getText().toString());
                            final ContentValues contentValues4 = new ContentValues();
                            contentValues4.put("currnet_stock", String.format("%.2f", n5));
                            final String string11 = "ingredient_name = ?";
                            this.outer.fragment.contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                            this.outer.fragment.getContentResolver().update(this.outer.fragment.contentUri, contentValues4, string11, new String[] { string3 });
                            this.outer.fragment.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", string3).build();
                            this.outer.fragment.getContentResolver().notifyChange(this.outer.fragment.notifyUri, null);
                            if (rawQuery4.moveToFirst()) {
                                do {
                                    final String string12 = rawQuery4.getString(0);
                                    final ContentValues contentValues5 = new ContentValues();
                                    contentValues5.put("current_stock", String.format("%.2f", n5));
                                    final String string13 = "_id = '" + string12 + "'";
                                    this.outer.fragment.contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                                    this.outer.fragment.getContentResolver().update(this.outer.fragment.contentUri, contentValues5, string13, new String[0]);
                                    this.outer.fragment.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", string12).build();
                                    this.outer.fragment.getContentResolver().notifyChange(this.outer.fragment.notifyUri, null);
                                } while (rawQuery4.moveToNext());
                            }
                        }
                        rawQuery4.close();
                    } while (rawQuery3.moveToNext());
                }
                // Closed only after the loop, because the ingredient cursor has been opened and
                // closed once for each row.
                rawQuery3.close();
            }
            final TextView priceLabel = (TextView)this.outer.fragment.dialog.findViewById(R.id.price);
            // Only the disc_spinner label is used, and only in the flat-discount branch. The "%"
            // test reads typeSpinner.
            final Spinner spinner = (Spinner)this.outer.fragment.dialog.findViewById(R.id.disc_spinner);
            final EditText editText = (EditText)this.outer.fragment.dialog.findViewById(R.id.disc_variable);
            // Receives the negative discount amount for the percentage and flat branches.
            final TextView textView3 = (TextView)this.outer.fragment.dialog.findViewById(R.id.disc_price);
            final EditText editText2 = (EditText)this.outer.fragment.dialog.findViewById(R.id.add_note);
            // The "%" branch is chosen by this label, while the validation above goes by position.
            // The two agree only when the label at position 0 is "%".
            final String string14 = this.typeSpinner.getSelectedItem().toString();
            // The comparison is by exact text, so "0.0" or "00" counts as a discount and takes the
            // "yes" branch.
            if (this.discInput.getText().toString().equals("") || this.discInput.getText().toString().equals("0")) {
                final ContentValues contentValues6 = new ContentValues();
                contentValues6.put("disc_thereornot", "no");
                final String string15 = "_id = '" + this.parentId + "' ";
                this.outer.fragment.db1.update("Table" + this.outer.fragment.tableSuffix, contentValues6, string15, new String[0]);
            }
            else {
                final ContentValues contentValues7 = new ContentValues();
                contentValues7.put("disc_thereornot", "yes");
                contentValues7.put("disc_type", string14);
                // The stored value comes from disc_variable, not from discInput, the field that
                // was validated.
                contentValues7.put("disc_value", editText.getText().toString());
                final String string16 = "_id = '" + this.parentId + "' ";
                // This write always happens for a non-zero discount. The branches below then add
                // the computed amounts to the same row.
                this.outer.fragment.db1.update("Table" + this.outer.fragment.tableSuffix, contentValues7, string16, new String[0]);
                // Any label other than "%" takes the flat branch.
                if (string14.toString().equals("%")) {
                    // The percentage is applied only while the field is visible and
                    // non-empty.
                    if (editText.getVisibility() == View.VISIBLE && !editText.getText().toString().equals("")) {
                        // Example: priceInput 40 and quantity 2 give n6 = 80 and n7 = 0.8. A 10%
                        // discount gives "8.00", shown as "-8.00", and a newtotal of "72.00".
                        final float n6 = Float.parseFloat(this.priceInput.getText().toString()) * Float.parseFloat(this.outer.itemQuantity.getText().toString());
                        final float n7 = n6 / 100.0f;
                        // Locale.US keeps a dot decimal separator in the stored string whatever
                        // the device locale is.
                        final String format = String.format(Locale.US, "%.2f", n7 * Float.parseFloat(editText.getText().toString()));
                        textView3.setText("-" + format);
                        final String format2 = String.format(Locale.US, "%.2f", n6 - n7 * Float.parseFloat(editText.getText().toString()));
                        final ContentValues contentValues8 = new ContentValues();
                        contentValues8.put("disc_indiv_total", format);
                        contentValues8.put("newtotal", format2);
                        contentValues8.put("disc_value", editText.getText().toString());
                        contentValues8.put("disc_type", "%");
                        final String string17 = "_id = '" + this.parentId + "' ";
                        this.outer.fragment.db1.update("Table" + this.outer.fragment.tableSuffix, contentValues8, string17, new String[0]);
                    }
                }
                else {
                    // The flat discount is per unit: priceInput is the pane's quantity field. For
                    // example, a value of 2 with a quantity of 2 gives "4.00". With a line total
                    // of 80, newtotal is "76.00".
                    final float n8 = Float.parseFloat(this.priceInput.getText().toString()) * Float.parseFloat(this.outer.itemQuantity.getText().toString());
                    // The discount value is multiplied by priceInput, not by the line total n8.
                    final String format3 = String.format(Locale.US, "%.2f", Float.parseFloat(editText.getText().toString()) * Float.parseFloat(this.priceInput.getText().toString()));
                    textView3.setText("-" + format3);
                    final String format4 = String.format(Locale.US, "%.2f", n8 - Float.parseFloat(editText.getText().toString()) * Float.parseFloat(this.priceInput.getText().toString()));
                    final ContentValues contentValues9 = new ContentValues();
                    contentValues9.put("disc_indiv_total", format3);
                    contentValues9.put("newtotal", format4);
                    contentValues9.put("disc_value", editText.getText().toString());
                    // Unlike the percentage branch, which stores the literal "%", the type stored
                    // here is read from disc_spinner.
                    contentValues9.put("disc_type", spinner.getSelectedItem().toString());
                    final String string18 = "_id = '" + this.parentId + "' ";
                    this.outer.fragment.db1.update("Table" + this.outer.fragment.tableSuffix, contentValues9, string18, new String[0]);
                }
            }
            final EditText editText3 = (EditText)this.outer.fragment.dialog.findViewById(R.id.displayquantity);
            // string19 is the quantity just entered in the dialog, and string20 is the quantity
            // currently shown for the line.
            final String string19 = editText3.getText().toString();
            final String string20 = this.outer.quantity.getText().toString();
            // The dialog field is set back to the shown quantity. string19 still holds the entered
            // value that the branches below compare and store.
            editText3.setText(string20);
            // Either quantity at or below zero deletes the line. Text that is not a number throws
            // here, after the discount writes above have already been made.
            if (Float.parseFloat(string20) <= 0.0f || Float.parseFloat(string19) <= 0.0f) {
                // A zero quantity removes the item and returns its stock
                ((EditText)this.outer.fragment.dialog.findViewById(R.id.displayquantity)).getText().toString();
                // The item's views are cleared before its rows are deleted, in this path only.
                this.outer.dLayout.removeAllViews();
                this.outer.prevLayout.removeAllViews();
                final String string21 = "_id = '" + this.parentId + "' ";
                // This row and the rows linked to it through parentid are removed from the order table.
                this.outer.fragment.db1.delete("Table" + this.outer.fragment.tableSuffix, string21, new String[0]);
                // Removes the rows linked to the deleted line through parentid.
                this.outer.fragment.db1.delete("Table" + this.outer.fragment.tableSuffix, "parentid = '" + this.parentId + "' ", new String[0]);
                // The payment table is cleared completely, with no selection. The quantity-change
                // path does the same.
                this.outer.fragment.db1.delete("Table" + this.outer.fragment.tableSuffix + "payment", null, null);
                // Column 3 is the item's stock. When no Items row matches, itemStock keeps
                // whatever value the fragment held before.
                final Cursor rawQuery5 = this.outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { this.outer.itemName });
                if (rawQuery5.moveToFirst()) {
                    this.outer.fragment.itemStock = Float.parseFloat(rawQuery5.getString(3));
                }
                rawQuery5.close();
                // The same query again, this time for the _id in column 0. That id keys the stock
                // writes below.
                final Cursor rawQuery6 = this.outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { this.outer.itemName });
                if (rawQuery6.moveToFirst()) {
                    this.outer.fragment.itemId = rawQuery6.getString(0);
                }
                rawQuery6.close();
                // Example: an item stock of 20 and a prevStock of 3 give 23. The whole prevStock
                // is returned, not the difference from the entered quantity.
                final float n9 = this.outer.fragment.itemStock + Float.parseFloat(this.prevStock);
                final ContentValues contentValues10 = new ContentValues();
                contentValues10.put("stockquan", n9);
                final String string22 = "_id = '" + this.outer.fragment.itemId + "' ";
                this.outer.fragment.contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                // The stock write goes through the provider and is then announced with the item
                // _id as a query parameter.
                this.outer.fragment.getContentResolver().update(this.outer.fragment.contentUri, contentValues10, string22, new String[0]);
                this.outer.fragment.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.outer.fragment.itemId).build();
                this.outer.fragment.getContentResolver().notifyChange(this.outer.fragment.notifyUri, null);
                final String string23 = "docid = '" + this.outer.fragment.itemId + "' ";
                // Items_Virtual gets the same stockquan directly on db, matched by docid = itemId
                // instead of _id.
                this.outer.fragment.db.update("Items_Virtual", contentValues10, string23, new String[0]);
                // In this path the dialog closes only after all deletes and stock writes have been
                // made.
                this.outer.fragment.dialog.dismiss();
            }
            else {
                // Same stock and id lookup as in the removal path. The results are stored on the
                // fragment for the writes below.
                final Cursor rawQuery7 = this.outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { this.outer.itemName });
                if (rawQuery7.moveToFirst()) {
                    this.outer.fragment.itemStock = Float.parseFloat(rawQuery7.getString(3));
                }
                rawQuery7.close();
                final Cursor rawQuery8 = this.outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { this.outer.itemName });
                if (rawQuery8.moveToFirst()) {
                    this.outer.fragment.itemId = rawQuery8.getString(0);
                }
                rawQuery8.close();
                // Keeps the _id of the first order row with this item name. When several lines
                // share the name, the first one returned wins.
                final Cursor rawQuery9 = this.outer.fragment.db1.rawQuery("SELECT * FROM Table" + this.outer.fragment.tableSuffix + " WHERE itemname = ?", new String[] { this.outer.itemName });
                if (rawQuery9.moveToFirst()) {
                    this.outer.fragment.tableItemId = rawQuery9.getString(0);
                }
                rawQuery9.close();
                // Parses the _id of a row that matches both the item name and parentId, so a
                // non-numeric _id throws here.
                final Cursor rawQuery10 = this.outer.fragment.db1.rawQuery("SELECT * FROM Table" + this.outer.fragment.tableSuffix + " WHERE itemname = ? AND parentid = ?", new String[] { this.outer.itemName, this.parentId });
                if (rawQuery10.moveToFirst()) {
                    this.outer.fragment.parentRowId = Integer.parseInt(rawQuery10.getString(0));
                }
                rawQuery10.close();
                // In this path the dialog closes before the writes below.
                this.outer.fragment.dialog.dismiss();
                // The comparison is strict, so an equal quantity goes to the increase branch with
                // a delta of 0.
                if (Float.parseFloat(this.prevStock) > Float.parseFloat(string19)) {
                    // Example: prevStock 5 and entered 3 give 2. Both fragment fields receive the
                    // same value.
                    this.outer.fragment.quantityDelta = Float.parseFloat(this.prevStock) - Float.parseFloat(string19);
                    this.outer.fragment.quantityDeltaCopy = Float.parseFloat(this.prevStock) - Float.parseFloat(string19);
                    this.outer.quantity.setText(string19);
                    // The line value is quantity times perCost, turned into a string and parsed
                    // back. For example, 3 × 1.5 gives 4.5, shown as "4.50" after the prefix.
                    final String value = String.valueOf(Float.parseFloat(this.outer.quantity.getText().toString()) * this.outer.perCost.floatValue());
                    final Float value2 = Float.parseFloat(value);
                    this.outer.calculatedValue.setText(this.outer.fragment.calculatedValuePrefix);
                    this.outer.calculatedValue.append(String.format("%.2f", value2));
                    // Uses the itemStock read at the start of this path. Example: 20 + 2 gives 22.
                    // itemStockCopy, read just below, does not affect it.
                    final float n10 = this.outer.fragment.itemStock + this.outer.fragment.quantityDelta;
                    final Cursor rawQuery11 = this.outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { this.outer.itemName });
                    if (rawQuery11.moveToFirst()) {
                        this.outer.fragment.itemStockCopy = Float.parseFloat(rawQuery11.getString(3));
                    }
                    rawQuery11.close();
                    final ContentValues contentValues11 = new ContentValues();
                    // The same quantity and note go to the edited row and to every row whose
                    // parentid links to it.
                    contentValues11.put("quantity", string19);
                    contentValues11.put("add_note", editText2.getText().toString());
                    final String string24 = "_id = '" + this.parentId + "' ";
                    this.outer.fragment.db1.update("Table" + this.outer.fragment.tableSuffix, contentValues11, string24, new String[0]);
                    final String string25 = "parentid = '" + this.parentId + "' ";
                    this.outer.fragment.db1.update("Table" + this.outer.fragment.tableSuffix, contentValues11, string25, new String[0]);
                    // Cleared before any totals are recomputed.
                    this.outer.fragment.db1.delete("Table" + this.outer.fragment.tableSuffix + "payment", null, null);
                    final ContentValues contentValues12 = new ContentValues();
                    contentValues12.put("stockquan", n10);
                    final String string26 = "_id = '" + this.outer.fragment.itemId + "' ";
                    this.outer.fragment.contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                    this.outer.fragment.getContentResolver().update(this.outer.fragment.contentUri, contentValues12, string26, new String[0]);
                    this.outer.fragment.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.outer.fragment.itemId).build();
                    this.outer.fragment.getContentResolver().notifyChange(this.outer.fragment.notifyUri, null);
                    // Called once for each transfer id with the delta as a string and "qty_dec".
                    // When the list is empty, nothing is called.
                    for (int i = 0; i < this.outer.fragment.transferIds.size(); ++i) {
                        this.outer.fragment.setstock_transfer(this.outer.itemName, String.valueOf(this.outer.fragment.quantityDelta), this.outer.fragment.transferIds.get(i), "qty_dec");
                    }
                    final String string27 = "docid = '" + this.outer.fragment.itemId + "' ";
                    this.outer.fragment.db.update("Items_Virtual", contentValues12, string27, new String[0]);
                    // Recomputes total for every row in the order table, not just this item, as
                    // column 1 times column 3. For example, 2 × 4.5 is stored as "9.00". This must
                    // run before the Sum(total) query below, so the sum reads the updated totals.
                    final Cursor rawQuery12 = this.outer.fragment.db1.rawQuery("SELECT * FROM Table" + this.outer.fragment.tableSuffix + " ", null);
                    if (rawQuery12.moveToFirst()) {
                        do {
                            final String string28 = rawQuery12.getString(0);
                            final float n11 = Float.parseFloat(rawQuery12.getString(1)) * Float.parseFloat(rawQuery12.getString(3));
                            final ContentValues contentValues13 = new ContentValues();
                            contentValues13.put("total", String.format(Locale.US, "%.2f", n11));
                            final String string29 = "_id = '" + string28 + "' ";
                            this.outer.fragment.db1.update("Table" + this.outer.fragment.tableSuffix, contentValues13, string29, new String[0]);
                        } while (rawQuery12.moveToNext());
                    }
                    rawQuery12.close();
                    // Reset first, so that when no rows match, 0 is added to the line value.
                    this.outer.fragment.sumTotal = 0.0f;
                    // The inner query depends only on itemName and parentId and not on this
                    // cursor's row. Each pass therefore computes the same sum, and sumTotal keeps
                    // the last one.
                    final Cursor rawQuery13 = this.outer.fragment.db1.rawQuery("SELECT * FROM Table" + this.outer.fragment.tableSuffix + " WHERE itemname = ?", new String[] { this.outer.itemName });
                    if (rawQuery13.moveToFirst()) {
                        do {
                            rawQuery13.getString(3);
                            rawQuery13.getString(0);
                            final Cursor rawQuery14 = this.outer.fragment.db1.rawQuery("SELECT Sum(total) FROM Table" + this.outer.fragment.tableSuffix + " WHERE parent = ? AND parentid = ? ", new String[] { this.outer.itemName, this.parentId });
                            if (rawQuery14.moveToFirst()) {
                                do {
                                    // getFloat keeps the fraction of the sum. For example, 12.75
                                    // stays 12.75.
                                    final String value3 = String.valueOf(rawQuery14.getFloat(0));
                                    this.outer.fragment.sumTotal = Float.parseFloat(value3);
                                } while (rawQuery14.moveToNext());
                            }
                            rawQuery14.close();
                        } while (rawQuery13.moveToNext());
                    }
                    rawQuery13.close();
                    // Example: a line value of 4.5 plus linked rows summing to 2.25 shows "6.75"
                    // after the prefix.
                    final Float value4 = Float.parseFloat(value) + this.outer.fragment.sumTotal;
                    this.outer.calculatedValue.setText(this.outer.fragment.calculatedValuePrefix);
                    this.outer.calculatedValue.append(String.format("%.2f", value4));
                    final Cursor rawQuery15 = this.outer.fragment.db1.rawQuery("Select * from Table" + this.outer.fragment.tableSuffix + " WHERE itemname = ? ", new String[] { this.outer.itemName });
                    if (rawQuery15.moveToFirst()) {
                        rawQuery15.getString(15);
                        final String string31 = rawQuery15.getString(14);
                        final TextView textView4 = new TextView(this.outer.fragment);
                        textView4.setText(string31);
                        textView4.getText().toString().equals("no");
                    }
                    rawQuery15.close();
                }
                else {
                    // Covers both an increased and an unchanged quantity. Example: prevStock 3 and
                    // entered 5 give 2.
                    this.outer.fragment.quantityDelta = Float.parseFloat(string19) - Float.parseFloat(this.prevStock);
                    this.outer.fragment.quantityDeltaCopy = Float.parseFloat(string19) - Float.parseFloat(this.prevStock);
                    this.outer.quantity.setText(string19);
                    final String value5 = String.valueOf(Float.parseFloat(this.outer.quantity.getText().toString()) * this.outer.perCost.floatValue());
                    final Float value6 = Float.parseFloat(value5);
                    this.outer.calculatedValue.setText(this.outer.fragment.calculatedValuePrefix);
                    this.outer.calculatedValue.append(String.format("%.2f", value6));
                    // Stock is reduced by the delta. Example: 20 − 2 gives 18, and an unchanged
                    // quantity leaves 20.
                    final float n12 = this.outer.fragment.itemStock - this.outer.fragment.quantityDelta;
                    final Cursor rawQuery16 = this.outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { this.outer.itemName });
                    if (rawQuery16.moveToFirst()) {
                        this.outer.fragment.itemStockCopy = Float.parseFloat(rawQuery16.getString(3));
                    }
                    rawQuery16.close();
                    // Same writes as the decrease branch. The only differences are the stock
                    // direction and the transfer operation name.
                    final ContentValues contentValues14 = new ContentValues();
                    contentValues14.put("quantity", string19);
                    contentValues14.put("add_note", editText2.getText().toString());
                    final String string32 = "_id = '" + this.parentId + "' ";
                    this.outer.fragment.db1.update("Table" + this.outer.fragment.tableSuffix, contentValues14, string32, new String[0]);
                    final String string33 = "parentid = '" + this.parentId + "' ";
                    this.outer.fragment.db1.update("Table" + this.outer.fragment.tableSuffix, contentValues14, string33, new String[0]);
                    this.outer.fragment.db1.delete("Table" + this.outer.fragment.tableSuffix + "payment", null, null);
                    final ContentValues contentValues15 = new ContentValues();
                    contentValues15.put("stockquan", n12);
                    final String string34 = "_id = '" + this.outer.fragment.itemId + "' ";
                    this.outer.fragment.contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                    this.outer.fragment.getContentResolver().update(this.outer.fragment.contentUri, contentValues15, string34, new String[0]);
                    this.outer.fragment.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.outer.fragment.itemId).build();
                    this.outer.fragment.getContentResolver().notifyChange(this.outer.fragment.notifyUri, null);
                    for (int j = 0; j < this.outer.fragment.transferIds.size(); ++j) {
                        // Each transfer id receives the delta with "qty_inc", mirroring the
                        // "qty_dec" calls in the decrease branch.
                        this.outer.fragment.setstock_transfer(this.outer.itemName, String.valueOf(this.outer.fragment.quantityDelta), this.outer.fragment.transferIds.get(j), "qty_inc");
                    }
                    final String string35 = "docid = '" + this.outer.fragment.itemId + "' ";
                    this.outer.fragment.db.update("Items_Virtual", contentValues15, string35, new String[0]);
                    // Same recomputation of every row total as in the decrease branch. It runs
                    // before the sum is read.
                    final Cursor rawQuery17 = this.outer.fragment.db1.rawQuery("SELECT * FROM Table" + this.outer.fragment.tableSuffix + " ", null);
                    if (rawQuery17.moveToFirst()) {
                        do {
                            final String string36 = rawQuery17.getString(0);
                            final float n13 = Float.parseFloat(rawQuery17.getString(1)) * Float.parseFloat(rawQuery17.getString(3));
                            final ContentValues contentValues16 = new ContentValues();
                            contentValues16.put("total", String.format(Locale.US, "%.2f", n13));
                            final String string37 = "_id = '" + string36 + "' ";
                            this.outer.fragment.db1.update("Table" + this.outer.fragment.tableSuffix, contentValues16, string37, new String[0]);
                        } while (rawQuery17.moveToNext());
                    }
                    rawQuery17.close();
                    // Reset so that a missing sum adds nothing to the line value.
                    this.outer.fragment.sumTotal = 0.0f;
                    final Cursor rawQuery18 = this.outer.fragment.db1.rawQuery("SELECT * FROM Table" + this.outer.fragment.tableSuffix + " WHERE itemname = ?", new String[] { this.outer.itemName });
                    if (rawQuery18.moveToFirst()) {
                        do {
                            rawQuery18.getString(3);
                            rawQuery18.getString(0);
                            final Cursor rawQuery19 = this.outer.fragment.db1.rawQuery("SELECT Sum(total) FROM Table" + this.outer.fragment.tableSuffix + " WHERE parent = ? AND parentid = ? ", new String[] { this.outer.itemName, this.parentId });
                            if (rawQuery19.moveToFirst()) {
                                do {
                                    final String value7 = String.valueOf(rawQuery19.getFloat(0));
                                    this.outer.fragment.sumTotal = Float.parseFloat(value7);
                                } while (rawQuery19.moveToNext());
                            }
                            rawQuery19.close();
                        } while (rawQuery18.moveToNext());
                    }
                    rawQuery18.close();
                    // The line value plus the linked rows' total is written back to the same view
                    // the plain value was shown in a moment earlier.
                    final Float value8 = Float.parseFloat(value5) + this.outer.fragment.sumTotal;
                    this.outer.calculatedValue.setText(this.outer.fragment.calculatedValuePrefix);
                    this.outer.calculatedValue.append(String.format("%.2f", value8));
                    final Cursor rawQuery20 = this.outer.fragment.db1.rawQuery("Select * from Table" + this.outer.fragment.tableSuffix + " WHERE itemname = ? ", new String[] { this.outer.itemName });
                    if (rawQuery20.moveToFirst()) {
                        rawQuery20.getString(15);
                        final String string39 = rawQuery20.getString(14);
                        final TextView textView5 = new TextView(this.outer.fragment);
                        textView5.setText(string39);
                        textView5.getText().toString().equals("no");
                    }
                    rawQuery20.close();
                }
            }
            // These refresh calls run after the removal path as well as the quantity paths, but
            // not after a rejected discount.
            this.outer.fragment.clickedw();
            this.outer.fragment.totalup();
            this.outer.fragment.displaytotalitems();
            BeveragesMenuFragment_Qsr.donotshowKeyboard(this.outer.fragment);
        }
    }
}
