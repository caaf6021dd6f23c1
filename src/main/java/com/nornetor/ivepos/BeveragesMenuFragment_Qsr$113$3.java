/*
 * Handles a click in an order line's edit popup. It first rejects a discount above its limit. It
 * then writes the line's price and discount columns into the per-table order table and, behind a
 * guard, shifts each ingredient's stock by the quantity change. Next it either deletes the line
 * and returns its original quantity to item stock, or rewrites quantity, note and totals for the
 * line and its child rows and moves item stock by the difference. Stock writes go through the
 * content provider, each followed by a change notification. Shared state lives on the activity
 * reached through parent.this$0 and on parent's captured val$ fields, and the final refresh calls
 * run after every path that passes the discount check.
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
 * A one-shot click handler whose only state is the constructor arguments; everything it reads or
 * writes beyond them is reached through parent and the activity held in parent.this$0.
 */
class BeveragesMenuFragment_Qsr$113$3 implements View.OnClickListener {
    /**
     * Source of the discount value in the limit check at the top of onClick, and of the
     * empty-or-"0" test that decides whether a discount is stored at all.
     */
    final EditText discountValueText;
    /**
     * Key of the order row whose discount columns are updated and which is deleted, with its
     * children, when the quantity drops to zero; it is separate from the activity's lineId used
     * for price and quantity writes.
     */
    final String rowId;
    /**
     * Quantity used as the multiplier in both discount formulas; a lone "." is rewritten to "0"
     * first so the parse there does not see a bare dot.
     */
    final EditText quantityText;
    /**
     * Quantity the line had before the edit: the baseline for the item-stock difference, and the
     * amount added back to stock when the line is deleted.
     */
    final String originalQuantity;
    /**
     * Its selected position picks the cap in the limit check (0 caps at 100, 1 caps at the item
     * total), and its selected text is saved as disc_type.
     */
    final Spinner discountTypeSpinner;
    /**
     * Its text is parsed as the cap for a discount when the spinner is at position 1.
     */
    final TextView itemTotalText;
    /**
     * Baseline against which the popup's displayquantity value is compared to size each ingredient
     * stock change.
     */
    final String baseQuantity;
    /**
     * Gives access to the activity (this$0) and to the values parent captured, such as the item
     * name in val$c.
     */
    final BeveragesMenuFragment_Qsr$113 parent;

    /**
     * Only stores references; no view is read until onClick runs.
     */
    BeveragesMenuFragment_Qsr$113$3(BeveragesMenuFragment_Qsr$113 parent, Spinner discountTypeSpinner, EditText discountValueText, TextView itemTotalText, String baseQuantity, String rowId, EditText quantityText, String originalQuantity) {
        this.parent = parent;
        this.discountTypeSpinner = discountTypeSpinner;
        this.discountValueText = discountValueText;
        this.itemTotalText = itemTotalText;
        this.baseQuantity = baseQuantity;
        this.rowId = rowId;
        this.quantityText = quantityText;
        this.originalQuantity = originalQuantity;
    }

    /**
     * Runs the whole save in one pass on the UI thread. The only early exit is the discount check;
     * every later step writes to the database or to the provider before the popup is dismissed and
     * the totals are refreshed.
     */
    @Override
    public void onClick(View view) {
        // A lone "." in the quantity counts as 0.
        if (this.quantityText.getText().toString().equals(".")) {
            this.quantityText.setText("0");
        }
        Cursor rawQuery;
        int selectedItemPosition = this.discountTypeSpinner.getSelectedItemPosition();
        // Position 0 caps the value at 100 and position 1 caps it at the parsed item total, so 120
        // at position 0, or 80 against a total of 75 at position 1, shows the toast and stops.
        // Other positions and an empty field skip the check.
        if (!this.discountValueText.getText().toString().equals("") && ((Float.parseFloat(this.discountValueText.getText().toString()) > 100.0f && selectedItemPosition == 0) || (Float.parseFloat(this.discountValueText.getText().toString()) > Float.parseFloat(this.itemTotalText.getText().toString()) && selectedItemPosition == 1))) {
            Toast.makeText(this.parent.this$0, "Enter lesser value", Toast.LENGTH_SHORT).show();
            return;
        }
        // This is the edited quantity used by the ingredient adjustment below. It has to be read
        // before the later step that overwrites the field with val$d's text.
        EditText editText = (EditText) this.parent.this$0.popupDialog.findViewById(R.id.displayquantity);
        ContentValues contentValues = new ContentValues();
        contentValues.put("price", this.parent.this$0.priceString);
        // The activity's priceString is written to the row keyed by the activity's lineId before
        // any quantity or discount change.
        this.parent.this$0.db1.update("Table" + this.parent.this$0.tableNumber, contentValues, "_id = ?", new String[]{String.valueOf(this.parent.this$0.lineId)});
        // Adjust ingredient stock by the change in quantity
        if (this.parent.this$0.u6.getText().toString().equals("Activated")) {
            // The adjustment runs only when both guards hold: the text check above and this
            // integer comparison. Otherwise ingredient stock is left untouched.
            if (Integer.parseInt(this.parent.this$0.v6.getText().toString()) > Integer.parseInt(this.parent.this$0.w6)) {
                // One row per ingredient linked to the item name in val$c; column 1 is the
                // ingredient name, column 3 the usage per unit and column 4 the current stock.
                rawQuery = this.parent.this$0.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?", new String[]{String.valueOf(this.parent.val$c)});
                if (rawQuery.moveToFirst()) {
                    do {
                        rawQuery.getString(0);
                        String ingredientName = rawQuery.getString(1);
                        rawQuery.getString(4);
                        rawQuery.getString(0);
                        String usagePerItem = rawQuery.getString(3);
                        String currentStock = rawQuery.getString(4);
                        TextView textView = new TextView(this.parent.this$0);
                        textView.setText(usagePerItem);
                        TextView textView2 = new TextView(this.parent.this$0);
                        textView2.setText(currentStock);
                        // A blank usage or stock is treated as 0 so the parses below do not fail
                        // on an empty string.
                        if (textView.getText().toString().equals("")) {
                            textView.setText("0");
                        }
                        if (textView2.getText().toString().equals("")) {
                            textView2.setText("0");
                        }
                        Cursor query;
                        ContentValues contentValues2;
                        String str;
                        // Greater than the baseline takes ingredient out; equal or less goes to
                        // the else branch, so an unchanged quantity rewrites the stock with a
                        // difference of 0.
                        if (Float.parseFloat(editText.getText().toString()) > Float.parseFloat(this.baseQuantity)) {
                            float parseFloat = Float.parseFloat(editText.getText().toString()) - Float.parseFloat(this.baseQuantity);
                            Float valueOf = Float.valueOf(Float.parseFloat(textView.getText().toString()));
                            valueOf = Float.valueOf(parseFloat * valueOf.floatValue());
                            // New stock is the current stock minus the added units times the
                            // usage: baseline 2, new 5, usage 0.5 and stock 10 give 10 - 3 × 0.5 =
                            // 8.50.
                            valueOf = Float.valueOf(Float.parseFloat(textView2.getText().toString()) - valueOf.floatValue());
                            ContentValues contentValues3 = new ContentValues();
                            // Formatted to two decimals with the default locale and written to the
                            // column named currnet_stock, matched by ingredient name.
                            contentValues3.put("currnet_stock", String.format("%.2f", new Object[]{valueOf}));
                            str = "ingredient_name = ?";
                            // tableUri and changeUri are activity fields reassigned here, so each
                            // provider call uses the value set just before it.
                            this.parent.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                            this.parent.this$0.getContentResolver().update(this.parent.this$0.tableUri, contentValues3, str, new String[]{String.valueOf(ingredientName)});
                            // The change URI names the table, an operation=update parameter and
                            // the key of the changed row; notifyChange passes no observer to skip.
                            this.parent.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", ingredientName).build();
                            this.parent.this$0.getContentResolver().notifyChange(this.parent.this$0.changeUri, null);
                            // Every Ingredients row with the same name gets the same two-decimal
                            // stock value, each updated by _id and announced separately.
                            query = this.parent.this$0.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[]{String.valueOf(ingredientName)});
                            if (query.moveToFirst()) {
                                do {
                                    String ingredientId = query.getString(0);
                                    contentValues2 = new ContentValues();
                                    contentValues2.put("current_stock", String.format("%.2f", new Object[]{valueOf}));
                                    str = "_id = ?";
                                    this.parent.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                                    this.parent.this$0.getContentResolver().update(this.parent.this$0.tableUri, contentValues2, str, new String[]{String.valueOf(ingredientId)});
                                    this.parent.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", ingredientId).build();
                                    this.parent.this$0.getContentResolver().notifyChange(this.parent.this$0.changeUri, null);
                                } while (query.moveToNext());
                            }
                            query.close();
                        } else {
                            // Stock comes back in proportion to the units removed: baseline 5, new
                            // 3, usage 0.5 and stock 10 give 10 + 2 × 0.5 = 11.00.
                            float parseFloat2 = Float.parseFloat(this.baseQuantity) - Float.parseFloat(editText.getText().toString());
                            Float valueOf = Float.valueOf(parseFloat2 * Float.parseFloat(textView.getText().toString()));
                            valueOf = Float.valueOf(valueOf.floatValue() + Float.parseFloat(textView2.getText().toString()));
                            ContentValues contentValues4 = new ContentValues();
                            contentValues4.put("currnet_stock", String.format("%.2f", new Object[]{valueOf}));
                            str = "ingredient_name = ?";
                            this.parent.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                            this.parent.this$0.getContentResolver().update(this.parent.this$0.tableUri, contentValues4, str, new String[]{String.valueOf(ingredientName)});
                            this.parent.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", ingredientName).build();
                            this.parent.this$0.getContentResolver().notifyChange(this.parent.this$0.changeUri, null);
                            // Mirrors the increase branch: the recomputed stock is copied to every
                            // matching Ingredients row by _id.
                            query = this.parent.this$0.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[]{String.valueOf(ingredientName)});
                            if (query.moveToFirst()) {
                                do {
                                    String ingredientId = query.getString(0);
                                    contentValues2 = new ContentValues();
                                    contentValues2.put("current_stock", String.format("%.2f", new Object[]{valueOf}));
                                    str = "_id = ?";
                                    this.parent.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                                    this.parent.this$0.getContentResolver().update(this.parent.this$0.tableUri, contentValues2, str, new String[]{String.valueOf(ingredientId)});
                                    this.parent.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", ingredientId).build();
                                    this.parent.this$0.getContentResolver().notifyChange(this.parent.this$0.changeUri, null);
                                } while (query.moveToNext());
                            }
                            query.close();
                        }
                    } while (rawQuery.moveToNext());
                }
                rawQuery.close();
            }
        }
        // These popup views are looked up once, and later steps read them even after the popup is
        // dismissed.
        TextView textView3 = (TextView) this.parent.this$0.popupDialog.findViewById(R.id.price);
        Spinner spinner = (Spinner) this.parent.this$0.popupDialog.findViewById(R.id.disc_spinner);
        EditText editText2 = (EditText) this.parent.this$0.popupDialog.findViewById(R.id.disc_variable);
        TextView textView4 = (TextView) this.parent.this$0.popupDialog.findViewById(R.id.disc_price);
        EditText editText3 = (EditText) this.parent.this$0.popupDialog.findViewById(R.id.add_note);
        String obj = this.discountTypeSpinner.getSelectedItem().toString();
        // Only an empty field or the exact text "0" counts as no discount; "0.0" takes the
        // discount branch. On the no-discount path only the flag changes, and any earlier
        // disc_type or disc_value columns stay as they were.
        if (this.discountValueText.getText().toString().equals("") || this.discountValueText.getText().toString().equals("0")) {
            ContentValues contentValues5 = new ContentValues();
            contentValues5.put("disc_thereornot", "no");
            this.parent.this$0.db1.update("Table" + this.parent.this$0.tableNumber, contentValues5, "_id = ?", new String[]{String.valueOf(this.rowId)});
        } else {
            ContentValues contentValues6 = new ContentValues();
            // The flag, type text and disc_variable value are written first; the type-specific
            // block below then overwrites disc_value and disc_type along with the computed
            // amounts.
            contentValues6.put("disc_thereornot", "yes");
            contentValues6.put("disc_type", obj);
            contentValues6.put("disc_value", editText2.getText().toString());
            this.parent.this$0.db1.update("Table" + this.parent.this$0.tableNumber, contentValues6, "_id = ?", new String[]{String.valueOf(this.rowId)});
            // The type is chosen by the spinner's selected text: exactly "%" is a percentage and
            // any other text is treated as a flat amount per unit.
            if (obj.toString().equals("%")) {
                // The percent discount is applied only while the value field
                // is shown and not empty.
                if (editText2.getVisibility() == View.VISIBLE && !editText2.getText().toString().equals("")) {
                    // Gross is quantity times the price text in val$g, and the discount is value
                    // times one percent of gross: quantity 3, price 25 and 10% give gross 75, one
                    // percent 0.75, discount 7.50 and newtotal 67.50.
                    Float valueOf2 = Float.valueOf(Float.parseFloat(this.quantityText.getText().toString()) * Float.parseFloat(this.parent.val$g.getText().toString()));
                    Float onePercent = Float.valueOf(valueOf2.floatValue() / 100.0f);
                    String discountAmount = String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(Float.parseFloat(editText2.getText().toString()) * onePercent.floatValue())});
                    textView4.setText("-" + discountAmount);
                    String newTotal = String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(valueOf2.floatValue() - (onePercent.floatValue() * Float.parseFloat(editText2.getText().toString())))});
                    ContentValues contentValues7 = new ContentValues();
                    contentValues7.put("disc_indiv_total", discountAmount);
                    contentValues7.put("newtotal", newTotal);
                    contentValues7.put("disc_value", editText2.getText().toString());
                    contentValues7.put("disc_type", "%");
                    this.parent.this$0.db1.update("Table" + this.parent.this$0.tableNumber, contentValues7, "_id = ?", new String[]{String.valueOf(this.rowId)});
                }
            } else {
                // A flat discount is charged per unit: value 2, quantity 3 and price 25 give gross
                // 75, discount 6.00 and newtotal 69.00. disc_type here comes from the popup's own
                // disc_spinner.
                Float valueOf2 = Float.valueOf(Float.parseFloat(this.quantityText.getText().toString()) * Float.parseFloat(this.parent.val$g.getText().toString()));
                String discountAmount = String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(Float.parseFloat(editText2.getText().toString()) * Float.parseFloat(this.quantityText.getText().toString()))});
                textView4.setText("-" + discountAmount);
                String newTotal = String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(valueOf2.floatValue() - (Float.parseFloat(editText2.getText().toString()) * Float.parseFloat(this.quantityText.getText().toString())))});
                ContentValues contentValues8 = new ContentValues();
                contentValues8.put("disc_indiv_total", discountAmount);
                contentValues8.put("newtotal", newTotal);
                contentValues8.put("disc_value", editText2.getText().toString());
                contentValues8.put("disc_type", spinner.getSelectedItem().toString());
                this.parent.this$0.db1.update("Table" + this.parent.this$0.tableNumber, contentValues8, "_id = ?", new String[]{String.valueOf(this.rowId)});
            }
        }
        // quantity keeps the edited value for the rest of the method, while the field is reset to
        // the text in val$d.
        EditText editText4 = (EditText) this.parent.this$0.popupDialog.findViewById(R.id.displayquantity);
        String quantity = editText4.getText().toString();
        String shownQuantity = this.parent.val$d.getText().toString();
        editText4.setText(shownQuantity);
        // Either the value in val$d or the edited value at zero or below takes the delete path;
        // both texts must parse as floats.
        if (Float.parseFloat(shownQuantity) <= 0.0f || Float.parseFloat(quantity) <= 0.0f) {
            // Quantity dropped to zero: remove the row and return its stock
            ((EditText) this.parent.this$0.popupDialog.findViewById(R.id.displayquantity)).getText().toString();
            // Clears every child view of parent's val$a and val$h containers before the rows
            // behind them are deleted.
            this.parent.val$a.removeAllViews();
            this.parent.val$h.removeAllViews();
            // Deletes the line itself, then every row whose parentid points at it.
            this.parent.this$0.db1.delete("Table" + this.parent.this$0.tableNumber, "_id = ?", new String[]{String.valueOf(this.rowId)});
            this.parent.this$0.db1.delete("Table" + this.parent.this$0.tableNumber, "parentid = ?", new String[]{String.valueOf(this.rowId)});
            // A null where clause removes every row of this table's payment table, not only rows
            // tied to this line.
            this.parent.this$0.db1.delete("Table" + this.parent.this$0.tableNumber + "payment", null, null);
            // Column 3 of the item row is its stock and column 0 its id. If no row matches,
            // stockOnHand and stockItemId keep whatever the activity last held.
            rawQuery = this.parent.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.parent.val$c)});
            if (rawQuery.moveToFirst()) {
                String string2 = rawQuery.getString(3);
                this.parent.this$0.stockOnHand = Float.parseFloat(string2);
            }
            rawQuery.close();
            rawQuery = this.parent.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.parent.val$c)});
            if (rawQuery.moveToFirst()) {
                this.parent.this$0.stockItemId = rawQuery.getString(0);
            }
            rawQuery.close();
            // The whole pre-edit quantity goes back into stock: on-hand 40 and original 3 give 43.
            float parseFloat3 = this.parent.this$0.stockOnHand + Float.parseFloat(this.originalQuantity);
            ContentValues contentValues9 = new ContentValues();
            contentValues9.put("stockquan", Float.valueOf(parseFloat3));
            String where = "_id = ?";
            this.parent.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
            this.parent.this$0.getContentResolver().update(this.parent.this$0.tableUri, contentValues9, where, new String[]{String.valueOf(this.parent.this$0.stockItemId)});
            this.parent.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.parent.this$0.stockItemId).build();
            this.parent.this$0.getContentResolver().notifyChange(this.parent.this$0.changeUri, null);
            // The popup is dismissed only after the stock write and notification on this path.
            this.parent.this$0.popupDialog.dismiss();
        } else {
            rawQuery = this.parent.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.parent.val$c)});
            if (rawQuery.moveToFirst()) {
                String string2 = rawQuery.getString(3);
                this.parent.this$0.stockOnHand = Float.parseFloat(string2);
            }
            rawQuery.close();
            rawQuery = this.parent.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.parent.val$c)});
            if (rawQuery.moveToFirst()) {
                this.parent.this$0.stockItemId = rawQuery.getString(0);
            }
            rawQuery.close();
            // matchedLineId takes the first order row with this item name and childLineId the
            // first child of lineId with that name; each keeps its old value when nothing matches.
            rawQuery = this.parent.this$0.db1.rawQuery("SELECT * FROM Table" + this.parent.this$0.tableNumber + " WHERE itemname = ?", new String[]{String.valueOf(this.parent.val$c)});
            if (rawQuery.moveToFirst()) {
                this.parent.this$0.matchedLineId = rawQuery.getString(0);
            }
            rawQuery.close();
            rawQuery = this.parent.this$0.db1.rawQuery("SELECT * FROM Table" + this.parent.this$0.tableNumber + " WHERE itemname = ? AND parentid = ?", new String[]{String.valueOf(this.parent.val$c), String.valueOf(this.parent.this$0.lineId)});
            if (rawQuery.moveToFirst()) {
                String string2 = rawQuery.getString(0);
                this.parent.this$0.childLineId = Integer.parseInt(string2);
            }
            rawQuery.close();
            // On this path the popup closes before any quantity or stock write.
            this.parent.this$0.popupDialog.dismiss();
            if (Float.parseFloat(this.originalQuantity) > Float.parseFloat(quantity)) {
                // Quantity decreased: put the difference back into stock
                this.parent.this$0.stockAmount = Float.parseFloat(this.originalQuantity) - Float.parseFloat(quantity);
                this.parent.this$0.quantityMoved = Float.parseFloat(this.originalQuantity) - Float.parseFloat(quantity);
                this.parent.val$d.setText(quantity);
                // obj becomes the edited quantity times val$i as text: quantity 3 and val$i 25
                // give "75.0", which is shown as 75.00 and later gains the add-on sum.
                obj = String.valueOf(Float.parseFloat(this.parent.val$d.getText().toString()) * this.parent.val$i.floatValue());
                Float valueOf3 = Float.valueOf(Float.parseFloat(obj));
                this.parent.val$j.setText(this.parent.this$0.currencySymbol);
                this.parent.val$j.setText(String.format("%.2f", new Object[]{valueOf3}));
                float parseFloat3 = this.parent.this$0.stockOnHand + this.parent.this$0.stockAmount;
                rawQuery = this.parent.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.parent.val$c)});
                if (rawQuery.moveToFirst()) {
                    String string2 = rawQuery.getString(3);
                    // Column 3 is read into storedStock and column 2 into itemUnitPrice, which
                    // prices the total written just below.
                    this.parent.this$0.storedStock = Float.parseFloat(string2);
                    string2 = rawQuery.getString(2);
                    this.parent.this$0.itemUnitPrice = Float.parseFloat(string2);
                }
                rawQuery.close();
                // The total is the edited quantity times the item price, formatted with Locale.US
                // so the decimal point is always a dot.
                String format = String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(Float.parseFloat(quantity) * this.parent.this$0.itemUnitPrice)});
                ContentValues contentValues9 = new ContentValues();
                contentValues9.put("quantity", quantity);
                contentValues9.put("add_note", editText3.getText().toString());
                contentValues9.put("total", format);
                this.parent.this$0.db1.update("Table" + this.parent.this$0.tableNumber, contentValues9, "_id = ?", new String[]{String.valueOf(this.parent.this$0.lineId)});
                // Child rows of the line receive the same quantity, note and total as the line
                // itself.
                this.parent.this$0.db1.update("Table" + this.parent.this$0.tableNumber, contentValues9, "parentid = ?", new String[]{String.valueOf(this.parent.this$0.lineId)});
                // The stored payment rows for the table are cleared again because the order total
                // has changed.
                this.parent.this$0.db1.delete("Table" + this.parent.this$0.tableNumber + "payment", null, null);
                ContentValues contentValues10 = new ContentValues();
                contentValues10.put("stockquan", Float.valueOf(parseFloat3));
                String where = "_id = ?";
                this.parent.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                this.parent.this$0.getContentResolver().update(this.parent.this$0.tableUri, contentValues10, where, new String[]{String.valueOf(this.parent.this$0.stockItemId)});
                this.parent.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.parent.this$0.stockItemId).build();
                this.parent.this$0.getContentResolver().notifyChange(this.parent.this$0.changeUri, null);
                // One stock transfer call is made per entry in storeList, each with the same difference
                // and the "qty_dec" tag.
                for (int i = 0; i < this.parent.this$0.storeList.size(); i++) {
                    // The amount is passed as String.valueOf of a float, so a difference of 2 is
                    // sent as "2.0".
                    this.parent.this$0.setstock_transfer(this.parent.val$c, String.valueOf(this.parent.this$0.stockAmount), this.parent.this$0.storeList.get(i), "qty_dec");
                }
                // Items_Virtual is updated directly on db rather than through the provider, with
                // the same stockquan value; its docid is matched to the Items _id.
                this.parent.this$0.db.update("Items_Virtual", contentValues10, "docid = ?", new String[]{String.valueOf(this.parent.this$0.stockItemId)});
                // Every row in the table gets a fresh total of column 3 times column 1. This also
                // replaces the total just written for the edited line and its children, so the
                // stored total follows the row's own column 3 rather than the Items price.
                rawQuery = this.parent.this$0.db1.rawQuery("SELECT * FROM Table" + this.parent.this$0.tableNumber + " ", null);
                if (rawQuery.moveToFirst()) {
                    do {
                        String lineId = rawQuery.getString(0);
                        String lineQuantity = rawQuery.getString(1);
                        float lineTotal = Float.parseFloat(rawQuery.getString(3)) * Float.parseFloat(lineQuantity);
                        ContentValues contentValues11 = new ContentValues();
                        contentValues11.put("total", String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(lineTotal)}));
                        this.parent.this$0.db1.update("Table" + this.parent.this$0.tableNumber, contentValues11, "_id = ?", new String[]{String.valueOf(lineId)});
                    } while (rawQuery.moveToNext());
                }
                rawQuery.close();
                // Reset so that linePrice stays 0 when no row carries this item name.
                this.parent.this$0.linePrice = 0.0f;
                rawQuery = this.parent.this$0.db1.rawQuery("SELECT * FROM Table" + this.parent.this$0.tableNumber + " WHERE itemname = ?", new String[]{String.valueOf(this.parent.val$c)});
                if (rawQuery.moveToFirst()) {
                    do {
                        rawQuery.getString(3);
                        String parentRowId = rawQuery.getString(0);
                        // linePrice is the edited line lineId's own add-on sum. The sum is read as a float, so
                        // 12.50 stays 12.50.
                        Cursor rawQuery2 = this.parent.this$0.db1.rawQuery("SELECT Sum(total) FROM Table" + this.parent.this$0.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(this.parent.val$c), String.valueOf(this.parent.this$0.lineId)});
                        if (rawQuery2.moveToFirst()) {
                            do {
                                String addonTotal = String.valueOf(rawQuery2.getFloat(0));
                                this.parent.this$0.linePrice = Float.parseFloat(addonTotal);
                            } while (rawQuery2.moveToNext());
                        }
                        rawQuery2.close();
                    } while (rawQuery.moveToNext());
                }
                rawQuery.close();
                // The displayed amount is the unit amount times the quantity plus the add-on sum
                // linePrice. For example, 75 + 12.50 gives 87.50.
                valueOf3 = Float.valueOf(Float.parseFloat(obj) + this.parent.this$0.linePrice);
                this.parent.val$j.setText(this.parent.this$0.currencySymbol);
                this.parent.val$j.append(String.format("%.2f", new Object[]{valueOf3}));
                rawQuery = this.parent.this$0.db1.rawQuery("Select * from Table" + this.parent.this$0.tableNumber + " WHERE itemname = ? ", new String[]{String.valueOf(this.parent.val$c)});
                if (rawQuery.moveToFirst()) {
                    rawQuery.getString(15);
                    String string2 = rawQuery.getString(14);
                    TextView textView5 = new TextView(this.parent.this$0);
                    textView5.setText(string2);
                    textView5.getText().toString().equals("no");
                }
                rawQuery.close();
            } else {
                // Quantity increased: take the difference out of stock
                this.parent.this$0.stockAmount = Float.parseFloat(quantity) - Float.parseFloat(this.originalQuantity);
                this.parent.this$0.quantityMoved = Float.parseFloat(quantity) - Float.parseFloat(this.originalQuantity);
                this.parent.val$d.setText(quantity);
                obj = String.valueOf(Float.parseFloat(this.parent.val$d.getText().toString()) * this.parent.val$i.floatValue());
                Float valueOf3 = Float.valueOf(Float.parseFloat(obj));
                this.parent.val$j.setText(this.parent.this$0.currencySymbol);
                // The currency symbol is set first and the formatted amount appended after it.
                this.parent.val$j.append(String.format("%.2f", new Object[]{valueOf3}));
                float parseFloat3 = this.parent.this$0.stockOnHand - this.parent.this$0.stockAmount;
                rawQuery = this.parent.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.parent.val$c)});
                if (rawQuery.moveToFirst()) {
                    String string2 = rawQuery.getString(3);
                    this.parent.this$0.storedStock = Float.parseFloat(string2);
                    string2 = rawQuery.getString(2);
                    this.parent.this$0.itemUnitPrice = Float.parseFloat(string2);
                }
                rawQuery.close();
                // Same pricing as the decrease branch: the edited quantity times column 2 of the
                // Items row, to two decimals with a dot.
                String format = String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(Float.parseFloat(quantity) * this.parent.this$0.itemUnitPrice)});
                contentValues = new ContentValues();
                contentValues.put("quantity", quantity);
                contentValues.put("add_note", editText3.getText().toString());
                contentValues.put("total", format);
                this.parent.this$0.db1.update("Table" + this.parent.this$0.tableNumber, contentValues, "_id = ?", new String[]{String.valueOf(this.parent.this$0.lineId)});
                // As in the decrease branch, the line and its children receive identical quantity,
                // note and total, and the table's payment rows are then cleared.
                this.parent.this$0.db1.update("Table" + this.parent.this$0.tableNumber, contentValues, "parentid = ?", new String[]{String.valueOf(this.parent.this$0.lineId)});
                this.parent.this$0.db1.delete("Table" + this.parent.this$0.tableNumber + "payment", null, null);
                ContentValues contentValues12 = new ContentValues();
                contentValues12.put("stockquan", Float.valueOf(parseFloat3));
                String where = "_id = ?";
                this.parent.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                this.parent.this$0.getContentResolver().update(this.parent.this$0.tableUri, contentValues12, where, new String[]{String.valueOf(this.parent.this$0.stockItemId)});
                this.parent.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.parent.this$0.stockItemId).build();
                this.parent.this$0.getContentResolver().notifyChange(this.parent.this$0.changeUri, null);
                for (int i2 = 0; i2 < this.parent.this$0.storeList.size(); i2++) {
                    // Each store in storeList receives one transfer of the same amount, tagged
                    // "qty_inc".
                    this.parent.this$0.setstock_transfer(this.parent.val$c, String.valueOf(this.parent.this$0.stockAmount), this.parent.this$0.storeList.get(i2), "qty_inc");
                }
                this.parent.this$0.db.update("Items_Virtual", contentValues12, "docid = ?", new String[]{String.valueOf(this.parent.this$0.stockItemId)});
                // Recomputes every row's total from column 3 times column 1, overwriting the
                // totals written just above.
                rawQuery = this.parent.this$0.db1.rawQuery("SELECT * FROM Table" + this.parent.this$0.tableNumber + " ", null);
                if (rawQuery.moveToFirst()) {
                    do {
                        String lineId = rawQuery.getString(0);
                        String lineQuantity = rawQuery.getString(1);
                        float lineTotal = Float.parseFloat(rawQuery.getString(3)) * Float.parseFloat(lineQuantity);
                        ContentValues contentValues13 = new ContentValues();
                        contentValues13.put("total", String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(lineTotal)}));
                        this.parent.this$0.db1.update("Table" + this.parent.this$0.tableNumber, contentValues13, "_id = ?", new String[]{String.valueOf(lineId)});
                    } while (rawQuery.moveToNext());
                }
                rawQuery.close();
                this.parent.this$0.linePrice = 0.0f;
                rawQuery = this.parent.this$0.db1.rawQuery("SELECT * FROM Table" + this.parent.this$0.tableNumber + " WHERE itemname = ?", new String[]{String.valueOf(this.parent.val$c)});
                if (rawQuery.moveToFirst()) {
                    do {
                        rawQuery.getString(3);
                        String parentRowId = rawQuery.getString(0);
                        // As in the decrease branch, the add-on sum depends only on val$c and
                        // lineId, so linePrice ends as that single sum, or 0 when no row has the
                        // item name.
                        Cursor rawQuery3 = this.parent.this$0.db1.rawQuery("SELECT Sum(total) FROM Table" + this.parent.this$0.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(this.parent.val$c), String.valueOf(this.parent.this$0.lineId)});
                        if (rawQuery3.moveToFirst()) {
                            do {
                                String addonTotal = String.valueOf(rawQuery3.getFloat(0));
                                this.parent.this$0.linePrice = Float.parseFloat(addonTotal);
                            } while (rawQuery3.moveToNext());
                        }
                        rawQuery3.close();
                    } while (rawQuery.moveToNext());
                }
                rawQuery.close();
                // Shown amount is the unit amount times quantity plus the add-on sum: 75 + 12.50
                // shows as 87.50 after the symbol.
                valueOf3 = Float.valueOf(Float.parseFloat(obj) + this.parent.this$0.linePrice);
                this.parent.val$j.setText(this.parent.this$0.currencySymbol);
                this.parent.val$j.append(String.format("%.2f", new Object[]{valueOf3}));
                rawQuery = this.parent.this$0.db1.rawQuery("Select * from Table" + this.parent.this$0.tableNumber + " WHERE itemname = ? ", new String[]{String.valueOf(this.parent.val$c)});
                if (rawQuery.moveToFirst()) {
                    rawQuery.getString(15);
                    String string4 = rawQuery.getString(14);
                    TextView textView6 = new TextView(this.parent.this$0);
                    textView6.setText(string4);
                    textView6.getText().toString().equals("no");
                }
                rawQuery.close();
            }
        }
        // These activity refresh calls run after both the delete and the update paths, after all
        // database writes are done.
        this.parent.this$0.clickedw();
        this.parent.this$0.totalup();
        this.parent.this$0.displaytotalitems();
        BeveragesMenuFragment_Qsr.donotshowKeyboard(this.parent.this$0);
    }
}
