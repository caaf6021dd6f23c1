/*
 * Confirms an edit to one order line in a dine-in table's popup. It checks the discount, writes
 * the line's price, discount, quantity and note to the table's Table<tableNumber> rows, and moves
 * item and ingredient stock by the change in quantity. The listener reads popup views and strings
 * it captured, and it reads and writes state on the enclosing fragment through the enclosing
 * listener: priceString, tableNumber, itemStock, stockOnHand, stockAmount, unitPrice, tableUri,
 * changeUri and stockItemId. A Stockcontrol value of exactly "Off" skips the stock checks; any
 * other value first needs enough item stock and, under the d7/e7/f7 condition, enough ingredient
 * stock. Stock writes to Items and the ingredient tables go through the content resolver, each
 * followed by a change notification, while order rows go to salesDb and Items_Virtual goes to db
 * directly.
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
 * Click handler for the popup's confirm control. It holds popup views and quantity strings passed
 * in at construction, and it reaches the row-level values (itemId, discRowId, itemNameText,
 * quantityText, unitPrice, amountView, totalViews, itemLayout, discountView) and the fragment
 * through this$1.
 */
class BeveragesMenuFragment_Dine$53$4 implements View.OnClickListener {
    /**
     * Enclosing listener. Its this$0 is the fragment whose databases, popupDialog and shared
     * fields every branch of onClick reads and overwrites.
     */
    final BeveragesMenuFragment_Dine$53 this$1;
    /**
     * Its selected position drives the discount range check, and its selected label is what gets
     * stored as disc_type on the first discount write.
     */
    final Spinner val$discSpinner;
    /**
     * Discount amount typed by the user. Empty or exactly "0" stores disc_thereornot "no"; any
     * other text marks the row as discounted.
     */
    final EditText val$discValueText;
    /**
     * Label whose number is the discount ceiling at spinner position 1. Its text is also appended
     * to the running total when the quantity rises.
     */
    final TextView val$totalText;
    /**
     * Quantity compared with the popup's quantity field for the item stock check and for every
     * ingredient delta; for example a base of 2 and a field of 5 give a change of 3.
     */
    final String val$baseQuantity;
    /**
     * Popup quantity field. Every discount amount is computed from it times priceString.
     */
    final EditText val$priceText;
    /**
     * Quantity the line held before the edit. Stock changes are measured from it, and a removed
     * line returns this whole amount to Items stock.
     */
    final String val$oldQuantity;
    /**
     * Note field whose text is saved as add_note, but only on the path where stock control is
     * "Off". The stock-checked path reads the popup's add_note view instead.
     */
    final EditText val$noteText;

    /**
     * Stores each captured value in the order given, with no checks; a null view would only fail
     * later, when onClick uses it.
     */
    BeveragesMenuFragment_Dine$53$4(BeveragesMenuFragment_Dine$53 outer, Spinner spinner, EditText editText, TextView textView, String str, EditText editText2, String str2, EditText editText3) {
        this.this$1 = outer;
        this.val$discSpinner = spinner;
        this.val$discValueText = editText;
        this.val$totalText = textView;
        this.val$baseQuantity = str;
        this.val$priceText = editText2;
        this.val$oldQuantity = str2;
        this.val$noteText = editText3;
    }

    /**
     * Runs the whole confirm step on the UI thread, with every query and update made
     * synchronously. The order is: discount check, price write, stock lookups, stock-control
     * branch, ingredient stock, discount rows, quantity change or removal, then table-list
     * refresh. Any non-numeric quantity, price or stock text makes a parseFloat or parseInt call
     * throw partway through. In that case the writes made before that point stay in the database.
     */
    @Override
    public void onClick(View v) {
        // A lone "." in the quantity (val$priceText, the pane's quantity field) counts as 0.
        if (this.val$priceText.getText().toString().equals(".")) {
            this.val$priceText.setText("0");
        }
        // Filled from the Stockcontrol row before it is tested against "Off".
        String stockControl;
        // Spinner position, not its label. The range check below tests only positions 0 and 1.
        int discValueType = this.val$discSpinner.getSelectedItemPosition();
        // The first spinner position caps the discount at 100. The second caps it at the value in
        // the total label. Any other position passes unchecked. For example, 120 at the first
        // position, or 90 against a total of 80 at the second, goes to the "Enter lesser value"
        // toast. An empty discount skips this check; a non-numeric discount or total makes
        // parseFloat throw.
        if (this.val$discValueText.getText().toString().equals("") || ((Float.parseFloat(this.val$discValueText.getText().toString()) <= 100.0f || discValueType != 0) && (Float.parseFloat(this.val$discValueText.getText().toString()) <= Float.parseFloat(this.val$totalText.getText().toString()) || discValueType != 1))) {
            // The line's price column is always set to the fragment's priceString first, on every
            // path that passes the discount check, even if the stock check below then stops the
            // edit.
            ContentValues values = new ContentValues();
            values.put("price", this$1.this$0.priceString);
            StringBuilder sb = new StringBuilder();
            sb.append("_id = '");
            sb.append(this$1.val$itemId);
            sb.append("' ");
            // Matches the order row by itemId, quoted as text inside the clause.
            String w_Clause = sb.toString();
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Table");
            sb2.append(this$1.this$0.tableNumber);
            // The table name is built from tableNumber, so each dine-in table has its own Table<n>
            // order table in salesDb.
            this$1.this$0.salesDb.update(sb2.toString(), values, w_Clause, new String[0]);
            // The first Items row with this item's name gives stockOnHand (column 3) and
            // lineItemId (column 0, parsed as an int). The stock-checked path relies on
            // stockOnHand; if no row matches, both fields keep their earlier values.
            Cursor cursorItem = this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{this$1.val$itemNameText});
            if (cursorItem.moveToFirst()) {
                String item_Stockquan = cursorItem.getString(3);
                this$1.this$0.stockOnHand = Float.parseFloat(item_Stockquan);
                String purchase_id = cursorItem.getString(0);
                this$1.this$0.lineItemId = Integer.parseInt(purchase_id);
            }
            cursorItem.close();
            // Reads the stock-control setting from the Stockcontrol row with _id '1'. When several
            // rows match, the loop leaves column 1 of the last one.
            Cursor cb5 = this$1.this$0.db.rawQuery("SELECT * FROM Stockcontrol WHERE _id='1' ", null);
            if (cb5.moveToFirst()) {
                do {
                    stockControl = cb5.getString(1);
                } while (cb5.moveToNext());
            } else {
                // With no Stockcontrol row the setting is empty. That is not "Off", so the
                // stock-checked path runs.
                stockControl = "";
            }
            cb5.close();
            // Stock control off: quantity is changed without checking item stock
            if (stockControl.toString().equals("Off")) {
                // The popup's quantity field, read again for each ingredient row below. It
                // reflects any "." to "0" change made at the start.
                EditText quantity_editText = (EditText) this$1.this$0.popupDialog.findViewById(R.id.displayquantity);
                // Ingredient stock is adjusted only when d7 reads exactly "Activated" and e7's
                // text, parsed as an int, is greater than f7 parsed as an int. Otherwise only
                // Items stock changes further down.
                if (this$1.this$0.d7.getText().toString().equals("Activated") && Integer.parseInt(this$1.this$0.e7.getText().toString()) > Integer.parseInt(this$1.this$0.f7)) {
                    // Each ingredient row linked to this item name is handled on its own. Column 1
                    // is the ingredient name, column 3 the amount per unit of the item and column
                    // 4 the current ingredient stock.
                    Cursor Cursor_IIL = this$1.this$0.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?", new String[]{this$1.val$itemNameText});
                    if (Cursor_IIL.moveToFirst()) {
                        do {
                            Cursor_IIL.getString(0);
                            String ingredient_name = Cursor_IIL.getString(1);
                            Cursor_IIL.getString(4);
                            Cursor_IIL.getString(0);
                            // Plain TextViews hold the two cursor strings so that an empty value
                            // can be swapped for "0" before parsing.
                            TextView textView = new TextView(this$1.this$0);
                            textView.setText(Cursor_IIL.getString(3));
                            TextView textView2 = new TextView(this$1.this$0);
                            textView2.setText(Cursor_IIL.getString(4));
                            // An empty per-unit amount counts as 0, so that ingredient's stock is
                            // rewritten unchanged.
                            if (textView.getText().toString().equals("")) {
                                textView.setText("0");
                            }
                            if (textView2.getText().toString().equals("")) {
                                textView2.setText("0");
                            }
                            // The quantity rise or fall is measured from baseQuantity. Equal
                            // quantities take the else branch and add 0.
                            if (Float.parseFloat(quantity_editText.getText().toString()) > Float.parseFloat(this.val$baseQuantity)) {
                                float q_change = Float.parseFloat(quantity_editText.getText().toString()) - Float.parseFloat(this.val$baseQuantity);
                                float ingr_stockquan_change = Float.parseFloat(textView.getText().toString()) * q_change;
                                // Ingredient stock drops by per-unit amount times the rise. For
                                // example 0.5 per unit, base 2, new quantity 4 and stock 10 give
                                // 10 − 0.5×2 = 9, stored as "9.00".
                                Float stockquan_new = Float.valueOf(Float.parseFloat(textView2.getText().toString()) - ingr_stockquan_change);
                                ContentValues cv_m = new ContentValues();
                                // Locale.US keeps a dot as the decimal separator in the stored
                                // string whatever the device locale is; it is written to the
                                // currnet_stock column of Ingredient_items_list.
                                cv_m.put("currnet_stock", String.format(Locale.US, "%.2f", new Object[]{stockquan_new}));
                                StringBuilder sb3 = new StringBuilder();
                                sb3.append("ingredient_name = '");
                                // Single quotes in the ingredient name are doubled so that the
                                // name stays inside the quoted literal of the where clause.
                                sb3.append(String.valueOf(ingredient_name).replace("'", "''"));
                                sb3.append("'");
                                String w_Clause2 = sb3.toString();
                                BeveragesMenuFragment_Dine beveragesMenuFragment_Dine = this$1.this$0;
                                // tableUri and changeUri are fields of the fragment, so every
                                // write here overwrites them and the values left at the end are
                                // whatever was used last.
                                beveragesMenuFragment_Dine.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                                BeveragesMenuFragment_Dine beveragesMenuFragment_Dine2 = this$1.this$0;
                                beveragesMenuFragment_Dine2.getContentResolver().update(beveragesMenuFragment_Dine2.tableUri, cv_m, w_Clause2, new String[0]);
                                BeveragesMenuFragment_Dine beveragesMenuFragment_Dine3 = this$1.this$0;
                                // After the update, a content URI on the syncapp provider
                                // authority carrying operation=update and the ingredient name is
                                // sent to notifyChange.
                                beveragesMenuFragment_Dine3.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", ingredient_name).build();
                                BeveragesMenuFragment_Dine beveragesMenuFragment_Dine4 = this$1.this$0;
                                beveragesMenuFragment_Dine4.getContentResolver().notifyChange(beveragesMenuFragment_Dine4.changeUri, null);
                                // Every Ingredients row with the same name gets the same new value
                                // in current_stock, one update and one notification per row _id.
                                Cursor Cursor_I_1 = this$1.this$0.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[]{ingredient_name});
                                if (Cursor_I_1.moveToFirst()) {
                                    do {
                                        String I_id = Cursor_I_1.getString(0);
                                        ContentValues cv_i = new ContentValues();
                                        cv_i.put("current_stock", String.format(Locale.US, "%.2f", new Object[]{stockquan_new}));
                                        StringBuilder sb4 = new StringBuilder();
                                        sb4.append("_id = '");
                                        sb4.append(I_id);
                                        sb4.append("'");
                                        String w_Clause3 = sb4.toString();
                                        BeveragesMenuFragment_Dine beveragesMenuFragment_Dine5 = this$1.this$0;
                                        beveragesMenuFragment_Dine5.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                                        BeveragesMenuFragment_Dine beveragesMenuFragment_Dine6 = this$1.this$0;
                                        beveragesMenuFragment_Dine6.getContentResolver().update(beveragesMenuFragment_Dine6.tableUri, cv_i, w_Clause3, new String[0]);
                                        BeveragesMenuFragment_Dine beveragesMenuFragment_Dine7 = this$1.this$0;
                                        beveragesMenuFragment_Dine7.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", I_id).build();
                                        BeveragesMenuFragment_Dine beveragesMenuFragment_Dine8 = this$1.this$0;
                                        beveragesMenuFragment_Dine8.getContentResolver().notifyChange(beveragesMenuFragment_Dine8.changeUri, null);
                                    } while (Cursor_I_1.moveToNext());
                                }
                                Cursor_I_1.close();
                            } else {
                                // On a fall the difference goes back to stock. For example base 3,
                                // new quantity 1, 0.5 per unit and stock 10 give 10 + 0.5×2 = 11,
                                // stored as "11.00".
                                float q_change2 = Float.parseFloat(this.val$baseQuantity) - Float.parseFloat(quantity_editText.getText().toString());
                                float ingr_stockquan_change2 = Float.parseFloat(textView.getText().toString()) * q_change2;
                                Float stockquan_new2 = Float.valueOf(ingr_stockquan_change2 + Float.parseFloat(textView2.getText().toString()));
                                ContentValues cv_m2 = new ContentValues();
                                cv_m2.put("currnet_stock", String.format(Locale.US, "%.2f", new Object[]{stockquan_new2}));
                                StringBuilder sb5 = new StringBuilder();
                                sb5.append("ingredient_name = '");
                                sb5.append(String.valueOf(ingredient_name).replace("'", "''"));
                                sb5.append("'");
                                String w_Clause4 = sb5.toString();
                                BeveragesMenuFragment_Dine beveragesMenuFragment_Dine9 = this$1.this$0;
                                // Same Ingredient_items_list write and notification as the rising
                                // case, with the increased value.
                                beveragesMenuFragment_Dine9.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                                BeveragesMenuFragment_Dine beveragesMenuFragment_Dine10 = this$1.this$0;
                                beveragesMenuFragment_Dine10.getContentResolver().update(beveragesMenuFragment_Dine10.tableUri, cv_m2, w_Clause4, new String[0]);
                                BeveragesMenuFragment_Dine beveragesMenuFragment_Dine11 = this$1.this$0;
                                beveragesMenuFragment_Dine11.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", ingredient_name).build();
                                BeveragesMenuFragment_Dine beveragesMenuFragment_Dine12 = this$1.this$0;
                                beveragesMenuFragment_Dine12.getContentResolver().notifyChange(beveragesMenuFragment_Dine12.changeUri, null);
                                // Mirrors the new value into each matching Ingredients row, as the
                                // rising case does.
                                Cursor Cursor_I_2 = this$1.this$0.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[]{ingredient_name});
                                if (Cursor_I_2.moveToFirst()) {
                                    do {
                                        String I_id2 = Cursor_I_2.getString(0);
                                        ContentValues cv_i2 = new ContentValues();
                                        cv_i2.put("current_stock", String.format(Locale.US, "%.2f", new Object[]{stockquan_new2}));
                                        StringBuilder sb6 = new StringBuilder();
                                        sb6.append("_id = '");
                                        sb6.append(I_id2);
                                        sb6.append("'");
                                        String w_Clause5 = sb6.toString();
                                        BeveragesMenuFragment_Dine beveragesMenuFragment_Dine13 = this$1.this$0;
                                        beveragesMenuFragment_Dine13.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                                        BeveragesMenuFragment_Dine beveragesMenuFragment_Dine14 = this$1.this$0;
                                        beveragesMenuFragment_Dine14.getContentResolver().update(beveragesMenuFragment_Dine14.tableUri, cv_i2, w_Clause5, new String[0]);
                                        BeveragesMenuFragment_Dine beveragesMenuFragment_Dine15 = this$1.this$0;
                                        beveragesMenuFragment_Dine15.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", I_id2).build();
                                        BeveragesMenuFragment_Dine beveragesMenuFragment_Dine16 = this$1.this$0;
                                        beveragesMenuFragment_Dine16.getContentResolver().notifyChange(beveragesMenuFragment_Dine16.changeUri, null);
                                    } while (Cursor_I_2.moveToNext());
                                }
                                Cursor_I_2.close();
                            }
                        } while (Cursor_IIL.moveToNext());
                    }
                    Cursor_IIL.close();
                }
                // Popup views are looked up again by id from popupDialog. Of these, the spinner,
                // disc_variable and disc_price are used below.
                TextView individual_itemprice_val = (TextView) this$1.this$0.popupDialog.findViewById(R.id.price);
                Spinner spinner = (Spinner) this$1.this$0.popupDialog.findViewById(R.id.disc_spinner);
                EditText discountEditText = (EditText) this$1.this$0.popupDialog.findViewById(R.id.disc_variable);
                TextView discountView = (TextView) this$1.this$0.popupDialog.findViewById(R.id.disc_price);
                // The spinner's label, not its position, is what gets stored. It is also compared
                // with "%" to choose how the discount is computed.
                String disc_value_type = this.val$discSpinner.getSelectedItem().toString();
                // The no-discount test reads discValueText, while the stored discount value below
                // comes from the popup's disc_variable field.
                if (this.val$discValueText.getText().toString().equals("") || this.val$discValueText.getText().toString().equals("0")) {
                    ContentValues disc_total = new ContentValues();
                    disc_total.put("disc_thereornot", "no");
                    StringBuilder sb7 = new StringBuilder();
                    sb7.append("_id = '");
                    sb7.append(this$1.val$discRowId);
                    sb7.append("' ");
                    // Discount fields are written to the row identified by discRowId, which can
                    // differ from the itemId used for price and quantity.
                    String w_Clause6 = sb7.toString();
                    StringBuilder sb8 = new StringBuilder();
                    sb8.append("Table");
                    sb8.append(this$1.this$0.tableNumber);
                    this$1.this$0.salesDb.update(sb8.toString(), disc_total, w_Clause6, new String[0]);
                } else {
                    ContentValues disc_total2 = new ContentValues();
                    // The flag, the spinner label and the raw discount text are stored first. The
                    // branches below then add disc_indiv_total and newtotal.
                    disc_total2.put("disc_thereornot", "yes");
                    disc_total2.put("disc_type", disc_value_type);
                    disc_total2.put("disc_value", discountEditText.getText().toString());
                    StringBuilder sb9 = new StringBuilder();
                    sb9.append("_id = '");
                    sb9.append(this$1.val$discRowId);
                    sb9.append("' ");
                    String w_Clause7 = sb9.toString();
                    StringBuilder sb10 = new StringBuilder();
                    sb10.append("Table");
                    sb10.append(this$1.this$0.tableNumber);
                    this$1.this$0.salesDb.update(sb10.toString(), disc_total2, w_Clause7, new String[0]);
                    if (disc_value_type.toString().equals("%")) {
                        // A percentage is only applied while the field is visible
                        // and not empty. Otherwise only the flag, type and value
                        // written just above are kept.
                        if (discountEditText.getVisibility() == View.VISIBLE && !discountEditText.getText().toString().equals("")) {
                            // The base is the quantity field times the line's price (priceString).
                            // For example, 2 × 40 = 80 gives a unit of 0.8, so 10 off shows "-8.00"
                            // and stores a new total of "72.00".
                            Float total_price = Float.valueOf(Float.parseFloat(this.val$priceText.getText().toString()) * Float.parseFloat(this$1.this$0.priceString));
                            float disc_unit = total_price.floatValue() / 100.0f;
                            String formatted_disc_value = String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(Float.parseFloat(discountEditText.getText().toString()) * disc_unit)});
                            discountView.setText("-" + formatted_disc_value);
                            String formatted_updated_Value = String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(total_price.floatValue() - (disc_unit * Float.parseFloat(discountEditText.getText().toString())))});
                            ContentValues disc_total3 = new ContentValues();
                            disc_total3.put("disc_indiv_total", formatted_disc_value);
                            disc_total3.put("newtotal", formatted_updated_Value);
                            disc_total3.put("disc_value", discountEditText.getText().toString());
                            disc_total3.put("disc_type", "%");
                            StringBuilder sb11 = new StringBuilder();
                            sb11.append("_id = '");
                            sb11.append(this$1.val$discRowId);
                            sb11.append("' ");
                            String w_Clause8 = sb11.toString();
                            StringBuilder sb12 = new StringBuilder();
                            sb12.append("Table");
                            sb12.append(this$1.this$0.tableNumber);
                            this$1.this$0.salesDb.update(sb12.toString(), disc_total3, w_Clause8, new String[0]);
                        }
                    } else {
                        // A non-percentage discount is the discount value times the quantity
                        // field. It is then taken from quantity times price (priceString). For
                        // example, 5 × 2 = 10.00 off a total of 2 × 40 = 80 stores "70.00".
                        Float total_price2 = Float.valueOf(Float.parseFloat(this.val$priceText.getText().toString()) * Float.parseFloat(this$1.this$0.priceString));
                        // For a non-percentage discount the displayed amount is the discount text
                        // times the quantity field, formatted with two decimals.
                        String formatted_disc_value3 = String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(Float.parseFloat(discountEditText.getText().toString()) * Float.parseFloat(this.val$priceText.getText().toString()))});
                        discountView.setText("-" + formatted_disc_value3);
                        String formatted_updated_Value2 = String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(total_price2.floatValue() - (Float.parseFloat(discountEditText.getText().toString()) * Float.parseFloat(this.val$priceText.getText().toString())))});
                        ContentValues disc_total4 = new ContentValues();
                        disc_total4.put("disc_indiv_total", formatted_disc_value3);
                        disc_total4.put("newtotal", formatted_updated_Value2);
                        disc_total4.put("disc_value", discountEditText.getText().toString());
                        // disc_type here comes from the popup's disc_spinner, not from
                        // discSpinner, so the label stored by this second write can differ from
                        // the one stored just above.
                        disc_total4.put("disc_type", spinner.getSelectedItem().toString());
                        StringBuilder sb13 = new StringBuilder();
                        sb13.append("_id = '");
                        sb13.append(this$1.val$discRowId);
                        sb13.append("' ");
                        String w_Clause9 = sb13.toString();
                        StringBuilder sb14 = new StringBuilder();
                        sb14.append("Table");
                        sb14.append(this$1.this$0.tableNumber);
                        this$1.this$0.salesDb.update(sb14.toString(), disc_total4, w_Clause9, new String[0]);
                    }
                }
                // quantity_new is taken before the field is reset, so the value the user typed
                // survives for the comparisons below.
                EditText quantity_editText2 = (EditText) this$1.this$0.popupDialog.findViewById(R.id.displayquantity);
                String quantity_new = quantity_editText2.getText().toString();
                String old_quan = this$1.val$quantityText.getText().toString();
                // The field goes back to the quantity shown on the line, so the popup no longer
                // holds the edited number once it is dismissed.
                quantity_editText2.setText(old_quan);
                // A shown quantity or new quantity of zero or less removes the item. The row and
                // its child rows are deleted, its views are cleared, and the whole payment table
                // for this table number is emptied. The old quantity is returned to stock.
                if (Float.parseFloat(old_quan) <= 0.0f || Float.parseFloat(quantity_new) <= 0.0f) {
                    quantity_editText2.getText().toString();
                    // The line's layout is emptied right away, before the rows are deleted from
                    // the database.
                    this$1.val$itemLayout.removeAllViews();
                    StringBuilder sb15 = new StringBuilder();
                    sb15.append("_id = '");
                    sb15.append(this$1.val$itemId);
                    sb15.append("' ");
                    String w_Clause10 = sb15.toString();
                    StringBuilder sb16 = new StringBuilder();
                    sb16.append("Table");
                    sb16.append(this$1.this$0.tableNumber);
                    // The item's own row in Table<tableNumber> is deleted by _id.
                    this$1.this$0.salesDb.delete(sb16.toString(), w_Clause10, new String[0]);
                    // Rows whose parentid is this item's id are deleted too, here with a bound
                    // argument rather than a quoted literal.
                    this$1.this$0.salesDb.delete(sb16.toString(), "parentid = ?", new String[]{String.valueOf(this$1.val$itemId)});
                    StringBuilder sb17 = new StringBuilder();
                    sb17.append("Table");
                    sb17.append(this$1.this$0.tableNumber);
                    sb17.append("payment");
                    // Every row in Table<n>payment is deleted, not only rows for this item,
                    // because the order total has changed.
                    this$1.this$0.salesDb.delete(sb17.toString(), null, null);
                    Cursor cursorItem2 = this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{this$1.val$itemNameText});
                    if (cursorItem2.moveToFirst()) {
                        String item_Stockquan2 = cursorItem2.getString(3);
                        // If no Items row matches, itemStock and stockItemId keep whatever values they held
                        // before.
                        this$1.this$0.itemStock = Float.parseFloat(item_Stockquan2);
                    }
                    cursorItem2.close();
                    Cursor cb6 = this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{this$1.val$itemNameText});
                    if (cb6.moveToFirst()) {
                        this$1.this$0.stockItemId = cb6.getString(0);
                    }
                    cb6.close();
                    // Removing the line puts the whole old quantity back. For example itemStock 10
                    // and oldQuantity 3 store 13.0 as a Float, not as a formatted string.
                    Float stockquan_new3 = Float.valueOf(this$1.this$0.itemStock + Float.parseFloat(this.val$oldQuantity));
                    ContentValues cv_m3 = new ContentValues();
                    cv_m3.put("stockquan", stockquan_new3);
                    StringBuilder sb18 = new StringBuilder();
                    sb18.append("_id = '");
                    sb18.append(this$1.this$0.stockItemId);
                    sb18.append("' ");
                    String w_Clause11 = sb18.toString();
                    BeveragesMenuFragment_Dine beveragesMenuFragment_Dine17 = this$1.this$0;
                    beveragesMenuFragment_Dine17.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                    BeveragesMenuFragment_Dine beveragesMenuFragment_Dine18 = this$1.this$0;
                    // Items stock is written through the content resolver, by _id equal to
                    // stockItemId, and a change is then notified for that _id.
                    beveragesMenuFragment_Dine18.getContentResolver().update(beveragesMenuFragment_Dine18.tableUri, cv_m3, w_Clause11, new String[0]);
                    BeveragesMenuFragment_Dine beveragesMenuFragment_Dine19 = this$1.this$0;
                    beveragesMenuFragment_Dine19.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this$1.this$0.stockItemId).build();
                    BeveragesMenuFragment_Dine beveragesMenuFragment_Dine20 = this$1.this$0;
                    beveragesMenuFragment_Dine20.getContentResolver().notifyChange(beveragesMenuFragment_Dine20.changeUri, null);
                    BeveragesMenuFragment_Dine beveragesMenuFragment_Dine21 = this$1.this$0;
                    beveragesMenuFragment_Dine21.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                    BeveragesMenuFragment_Dine beveragesMenuFragment_Dine22 = this$1.this$0;
                    // The same values are written and notified a second time with the same clause
                    // and URI.
                    beveragesMenuFragment_Dine22.getContentResolver().update(beveragesMenuFragment_Dine22.tableUri, cv_m3, w_Clause11, new String[0]);
                    BeveragesMenuFragment_Dine beveragesMenuFragment_Dine23 = this$1.this$0;
                    beveragesMenuFragment_Dine23.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this$1.this$0.stockItemId).build();
                    BeveragesMenuFragment_Dine beveragesMenuFragment_Dine24 = this$1.this$0;
                    beveragesMenuFragment_Dine24.getContentResolver().notifyChange(beveragesMenuFragment_Dine24.changeUri, null);
                    StringBuilder sb19 = new StringBuilder();
                    sb19.append("docid = '");
                    sb19.append(this$1.this$0.stockItemId);
                    sb19.append("' ");
                    // Items_Virtual is updated straight through db, by docid equal to stockItemId,
                    // with no change notification.
                    this$1.this$0.db.update("Items_Virtual", cv_m3, sb19.toString(), new String[0]);
                    // The popup closes only after all removal writes are done; the table list
                    // refresh below still runs.
                    this$1.this$0.popupDialog.dismiss();
                } else {
                    // Items stock and id are read fresh here, so the stock written below starts
                    // from the current database value rather than from stockOnHand.
                    Cursor cursorStock = this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{this$1.val$itemNameText});
                    if (cursorStock.moveToFirst()) {
                        String item_Stockquan = cursorStock.getString(3);
                        this$1.this$0.itemStock = Float.parseFloat(item_Stockquan);
                    }
                    cursorStock.close();
                    Cursor cursorItemId = this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{this$1.val$itemNameText});
                    if (cursorItemId.moveToFirst()) {
                        this$1.this$0.stockItemId = cursorItemId.getString(0);
                    }
                    cursorItemId.close();
                    // itemLineId takes the first order row with this item name, and childLineId takes the first
                    // child row whose parentid is this item's id. Integer.parseInt needs that
                    // child id to be a whole number.
                    Cursor cursorOrder = this$1.this$0.salesDb.rawQuery("SELECT * FROM Table" + this$1.this$0.tableNumber + " WHERE itemname = ?", new String[]{this$1.val$itemNameText});
                    if (cursorOrder.moveToFirst()) {
                        this$1.this$0.itemLineId = cursorOrder.getString(0);
                    }
                    cursorOrder.close();
                    // The item id is put into the SQL as a quoted literal, while the name is a
                    // bound argument.
                    Cursor cursorChild = this$1.this$0.salesDb.rawQuery("SELECT * FROM Table" + this$1.this$0.tableNumber + " WHERE itemname = ? AND parentid = '" + this$1.val$itemId + "'", new String[]{this$1.val$itemNameText});
                    if (cursorChild.moveToFirst()) {
                        String child_id = cursorChild.getString(0);
                        this$1.this$0.childLineId = Integer.parseInt(child_id);
                    }
                    cursorChild.close();
                    // The popup is dismissed before the line's views and the stock are updated, so
                    // the UI changes below go to the row views, not to the popup.
                    this$1.this$0.popupDialog.dismiss();
                    // Lowering the quantity returns the difference to stock. For example, an old
                    // quantity of 5 and a new one of 3 give stockAmount = 2, so a stock of 10 becomes 12.
                    // The stock value itemStock was read just above, so the result rests on the current
                    // database value.
                    if (Float.parseFloat(this.val$oldQuantity) > Float.parseFloat(quantity_new)) {
                        this$1.this$0.stockAmount = Float.parseFloat(this.val$oldQuantity) - Float.parseFloat(quantity_new);
                        // quantityDifference gets the same value as stockAmount. It is stored on
                        // the fragment for other code to read.
                        this$1.this$0.quantityDifference = Float.parseFloat(this.val$oldQuantity) - Float.parseFloat(quantity_new);
                        this$1.val$quantityText.setText(quantity_new);
                        // The line amount is the new quantity times the unit price. For example, 3
                        // × 25.5 shows "76.5" after the currencySymbol prefix.
                        String price_update = String.valueOf(Float.parseFloat(this$1.val$quantityText.getText().toString()) * this$1.val$unitPrice);
                        Float result = Float.parseFloat(price_update);
                        this$1.val$amountView.setText(this$1.this$0.currencySymbol);
                        this$1.val$amountView.append(String.valueOf(result));
                        BeveragesMenuFragment_Dine beveragesMenuFragment_Dine25 = this$1.this$0;
                        // Lowered quantity raises Items stock by stockAmount. For example
                        // itemStock 10 and stockAmount 2 give 12.0.
                        float f3 = beveragesMenuFragment_Dine25.itemStock + beveragesMenuFragment_Dine25.stockAmount;
                        // stockOnHand is refreshed from Items before the new stock is written, so
                        // it still holds the pre-update value after this branch.
                        Cursor cursorItem3 = this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{this$1.val$itemNameText});
                        if (cursorItem3.moveToFirst()) {
                            String item_Stockquan3 = cursorItem3.getString(3);
                            this$1.this$0.stockOnHand = Float.parseFloat(item_Stockquan3);
                        }
                        cursorItem3.close();
                        // New quantity and the note are written to the item row and then, with the
                        // same values, to every row whose parentid is the item's id.
                        ContentValues KOT_Order_Update = new ContentValues();
                        KOT_Order_Update.put("quantity", quantity_new);
                        KOT_Order_Update.put("add_note", this.val$noteText.getText().toString());
                        StringBuilder sb20 = new StringBuilder();
                        sb20.append("_id = '");
                        sb20.append(this$1.val$itemId);
                        sb20.append("' ");
                        String w_Clause12 = sb20.toString();
                        StringBuilder sb21 = new StringBuilder();
                        sb21.append("Table");
                        sb21.append(this$1.this$0.tableNumber);
                        this$1.this$0.salesDb.update(sb21.toString(), KOT_Order_Update, w_Clause12, new String[0]);
                        StringBuilder sb22 = new StringBuilder();
                        sb22.append("parentid = '");
                        sb22.append(this$1.val$itemId);
                        sb22.append("' ");
                        String w_Clause13 = sb22.toString();
                        StringBuilder sb23 = new StringBuilder();
                        sb23.append("Table");
                        sb23.append(this$1.this$0.tableNumber);
                        this$1.this$0.salesDb.update(sb23.toString(), KOT_Order_Update, w_Clause13, new String[0]);
                        StringBuilder sb24 = new StringBuilder();
                        sb24.append("Table");
                        sb24.append(this$1.this$0.tableNumber);
                        sb24.append("payment");
                        // Each quantity change also empties the table's payment rows.
                        this$1.this$0.salesDb.delete(sb24.toString(), null, null);
                        ContentValues cv_m4 = new ContentValues();
                        // The stock value is stored as a Float.
                        cv_m4.put("stockquan", Float.valueOf(f3));
                        StringBuilder sb25 = new StringBuilder();
                        sb25.append("_id = '");
                        sb25.append(this$1.this$0.stockItemId);
                        sb25.append("' ");
                        String w_Clause14 = sb25.toString();
                        BeveragesMenuFragment_Dine beveragesMenuFragment_Dine26 = this$1.this$0;
                        beveragesMenuFragment_Dine26.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                        BeveragesMenuFragment_Dine beveragesMenuFragment_Dine27 = this$1.this$0;
                        // As in the removal path, the Items update and its notification are each
                        // sent twice.
                        beveragesMenuFragment_Dine27.getContentResolver().update(beveragesMenuFragment_Dine27.tableUri, cv_m4, w_Clause14, new String[0]);
                        BeveragesMenuFragment_Dine beveragesMenuFragment_Dine28 = this$1.this$0;
                        beveragesMenuFragment_Dine28.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this$1.this$0.stockItemId).build();
                        BeveragesMenuFragment_Dine beveragesMenuFragment_Dine29 = this$1.this$0;
                        beveragesMenuFragment_Dine29.getContentResolver().notifyChange(beveragesMenuFragment_Dine29.changeUri, null);
                        BeveragesMenuFragment_Dine beveragesMenuFragment_Dine73 = this$1.this$0;
                        beveragesMenuFragment_Dine73.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                        BeveragesMenuFragment_Dine beveragesMenuFragment_Dine74 = this$1.this$0;
                        beveragesMenuFragment_Dine74.getContentResolver().update(beveragesMenuFragment_Dine74.tableUri, cv_m4, w_Clause14, new String[0]);
                        BeveragesMenuFragment_Dine beveragesMenuFragment_Dine75 = this$1.this$0;
                        beveragesMenuFragment_Dine75.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this$1.this$0.stockItemId).build();
                        BeveragesMenuFragment_Dine beveragesMenuFragment_Dine76 = this$1.this$0;
                        beveragesMenuFragment_Dine76.getContentResolver().notifyChange(beveragesMenuFragment_Dine76.changeUri, null);
                        StringBuilder sb26 = new StringBuilder();
                        sb26.append("docid = '");
                        sb26.append(this$1.this$0.stockItemId);
                        sb26.append("' ");
                        // Items_Virtual gets the same stockquan through db, by docid.
                        this$1.this$0.db.update("Items_Virtual", cv_m4, sb26.toString(), new String[0]);
                        // Every row of the table, not only this item's rows, gets a fresh total.
                        // The total is column 3 times column 1, the value read as row_quantity;
                        // for example 12.5 × 3 stores "37.50".
                        Cursor cb7 = this$1.this$0.salesDb.rawQuery("SELECT * FROM Table" + this$1.this$0.tableNumber + " ", null);
                        if (cb7.moveToFirst()) {
                            do {
                                String row_id = cb7.getString(0);
                                String row_quantity = cb7.getString(1);
                                float change_amount = Float.parseFloat(cb7.getString(3)) * Float.parseFloat(row_quantity);
                                ContentValues values2 = new ContentValues();
                                values2.put("total", String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(change_amount)}));
                                StringBuilder sb27 = new StringBuilder();
                                sb27.append("_id = '");
                                sb27.append(row_id);
                                sb27.append("' ");
                                String w_Clause15 = sb27.toString();
                                StringBuilder sb28 = new StringBuilder();
                                sb28.append("Table");
                                sb28.append(this$1.this$0.tableNumber);
                                this$1.this$0.salesDb.update(sb28.toString(), values2, w_Clause15, new String[0]);
                            } while (cb7.moveToNext());
                        }
                        cb7.close();
                        // The fragment's unitPrice is reset to 0 and then reused to hold the
                        // summed child-row totals, not a unit price.
                        this$1.this$0.unitPrice = 0.0f;
                        Cursor cursorItem_1 = this$1.this$0.salesDb.rawQuery("SELECT * FROM Table" + this$1.this$0.tableNumber + " WHERE itemname = ?", new String[]{this$1.val$itemNameText});
                        if (cursorItem_1.moveToFirst()) {
                            do {
                                cursorItem_1.getString(3);
                                cursorItem_1.getString(0);
                                // unitPrice ends up holding the last sum read, which is the total of the
                                // child rows under this item. A cursor with no matching rows
                                // leaves it at 0.
                                Cursor cb8 = this$1.this$0.salesDb.rawQuery("SELECT Sum(total) FROM Table" + this$1.this$0.tableNumber + " WHERE parent = ? AND parentid = '" + this$1.val$itemId + "' ", new String[]{this$1.val$itemNameText});
                                if (cb8.moveToFirst()) {
                                    do {
                                        this$1.this$0.unitPrice = Float.parseFloat(String.valueOf(cb8.getFloat(0)));
                                    } while (cb8.moveToNext());
                                }
                                cb8.close();
                            } while (cursorItem_1.moveToNext());
                        }
                        cursorItem_1.close();
                        // The subtotal shown is the line amount string plus the child-row sum. For
                        // example "75.0" plus 10 gives 85, shown as currencySymbol then "85.00".
                        Float subTotal = Float.valueOf(Float.parseFloat(price_update) + this$1.this$0.unitPrice);
                        TextView[] textViewArr = this$1.val$totalViews;
                        textViewArr[0].setText(this$1.this$0.currencySymbol);
                        // This format call has no Locale, so the decimal separator follows the
                        // device's default locale, unlike the Locale.US strings stored in the
                        // database.
                        this$1.val$totalViews[0].append(String.format("%.2f", new Object[]{subTotal}));
                        // The discount shown on the line comes from the first row with this item
                        // name: column 14 holds the flag and column 15 the value.
                        Cursor cursorItem4 = this$1.this$0.salesDb.rawQuery("Select * from Table" + this$1.this$0.tableNumber + " WHERE itemname = ? ", new String[]{this$1.val$itemNameText});
                        if (cursorItem4.moveToFirst()) {
                            String disc_vale = cursorItem4.getString(15);
                            String disc_check = cursorItem4.getString(14);
                            TextView discy_view = new TextView(this$1.this$0);
                            discy_view.setText(disc_check);
                            // Any flag other than exactly "no", including null shown as empty
                            // text, puts "-" plus the stored value into the line's discount view.
                            if (!discy_view.getText().toString().equals("no")) {
                                this$1.val$discountView.setText("-" + disc_vale);
                            }
                        }
                        cursorItem4.close();
                    } else {
                        // Equal or higher quantity lands here. Equal quantities give stockAmount
                        // 0, so Items stock is rewritten unchanged.
                        this$1.this$0.stockAmount = Float.parseFloat(quantity_new) - Float.parseFloat(this.val$oldQuantity);
                        this$1.this$0.quantityDifference = Float.parseFloat(quantity_new) - Float.parseFloat(this.val$oldQuantity);
                        this$1.val$quantityText.setText(quantity_new);
                        String price_update2 = String.valueOf(Float.parseFloat(this$1.val$quantityText.getText().toString()) * this$1.val$unitPrice);
                        Float result = Float.valueOf(Float.parseFloat(price_update2));
                        this$1.val$amountView.setText(this$1.this$0.currencySymbol);
                        this$1.val$amountView.append(String.valueOf(result));
                        BeveragesMenuFragment_Dine beveragesMenuFragment_Dine30 = this$1.this$0;
                        // The stock falls by the rise. For example itemStock 10 and a rise from 2
                        // to 5 give 10 − 3 = 7.0.
                        float f4 = beveragesMenuFragment_Dine30.itemStock - beveragesMenuFragment_Dine30.stockAmount;
                        Cursor cursorItem5 = this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{this$1.val$itemNameText});
                        if (cursorItem5.moveToFirst()) {
                            String item_Stockquan5 = cursorItem5.getString(3);
                            this$1.this$0.stockOnHand = Float.parseFloat(item_Stockquan5);
                        }
                        cursorItem5.close();
                        // As in the falling branch, the quantity and note go to the item row and
                        // its child rows, and the payment rows are cleared.
                        ContentValues KOT_Order_Update2 = new ContentValues();
                        KOT_Order_Update2.put("quantity", quantity_new);
                        KOT_Order_Update2.put("add_note", this.val$noteText.getText().toString());
                        StringBuilder sb29 = new StringBuilder();
                        sb29.append("_id = '");
                        sb29.append(this$1.val$itemId);
                        sb29.append("' ");
                        String w_Clause16 = sb29.toString();
                        StringBuilder sb30 = new StringBuilder();
                        sb30.append("Table");
                        sb30.append(this$1.this$0.tableNumber);
                        this$1.this$0.salesDb.update(sb30.toString(), KOT_Order_Update2, w_Clause16, new String[0]);
                        StringBuilder sb31 = new StringBuilder();
                        sb31.append("parentid = '");
                        sb31.append(this$1.val$itemId);
                        sb31.append("' ");
                        String w_Clause17 = sb31.toString();
                        StringBuilder sb32 = new StringBuilder();
                        sb32.append("Table");
                        sb32.append(this$1.this$0.tableNumber);
                        this$1.this$0.salesDb.update(sb32.toString(), KOT_Order_Update2, w_Clause17, new String[0]);
                        StringBuilder sb33 = new StringBuilder();
                        sb33.append("Table");
                        sb33.append(this$1.this$0.tableNumber);
                        sb33.append("payment");
                        this$1.this$0.salesDb.delete(sb33.toString(), null, null);
                        ContentValues cv_m5 = new ContentValues();
                        cv_m5.put("stockquan", Float.valueOf(f4));
                        StringBuilder sb34 = new StringBuilder();
                        sb34.append("_id = '");
                        sb34.append(this$1.this$0.stockItemId);
                        sb34.append("' ");
                        String w_Clause18 = sb34.toString();
                        BeveragesMenuFragment_Dine beveragesMenuFragment_Dine31 = this$1.this$0;
                        beveragesMenuFragment_Dine31.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                        BeveragesMenuFragment_Dine beveragesMenuFragment_Dine32 = this$1.this$0;
                        // On this branch Items is written and notified once.
                        beveragesMenuFragment_Dine32.getContentResolver().update(beveragesMenuFragment_Dine32.tableUri, cv_m5, w_Clause18, new String[0]);
                        BeveragesMenuFragment_Dine beveragesMenuFragment_Dine33 = this$1.this$0;
                        beveragesMenuFragment_Dine33.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this$1.this$0.stockItemId).build();
                        BeveragesMenuFragment_Dine beveragesMenuFragment_Dine34 = this$1.this$0;
                        beveragesMenuFragment_Dine34.getContentResolver().notifyChange(beveragesMenuFragment_Dine34.changeUri, null);
                        StringBuilder sb35 = new StringBuilder();
                        sb35.append("docid = '");
                        sb35.append(this$1.this$0.stockItemId);
                        sb35.append("' ");
                        this$1.this$0.db.update("Items_Virtual", cv_m5, sb35.toString(), new String[0]);
                        TextView[] textViewArr2 = this$1.val$totalViews;
                        textViewArr2[0].setText(this$1.this$0.currencySymbol);
                        // The total label shows currencySymbol followed by the text of the
                        // captured total label. Row totals and the child sum are not recomputed
                        // here.
                        this$1.val$totalViews[0].append(this.val$totalText.getText().toString());
                    }
                }
                // The table list is refreshed. clickedw runs only when the list is not selected
                // and tableClickState is 1. A selected list resets tableClickState to 0 instead.
                this$1.this$0.tableListView = (HListView) this$1.this$0.findViewById(R.id.tablegridview);
                // A fresh cell view is inflated with no parent only to pass to clickedw.
                this$1.this$0.tableCellView = ((LayoutInflater) this$1.this$0.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tables_listview, null);
                if (this$1.this$0.tableListView.isSelected()) {
                    this$1.this$0.tableClickState = 0;
                } else if (this$1.this$0.tableClickState == 1) {
                    BeveragesMenuFragment_Dine beveragesMenuFragment_Dine35 = this$1.this$0;
                    beveragesMenuFragment_Dine35.clickedw(beveragesMenuFragment_Dine35.tableListView, beveragesMenuFragment_Dine35.tableCellView, beveragesMenuFragment_Dine35.selectedTable, 1L);
                }
                // A second lookup and inflate follows. It resets tableClickState to 0 when the
                // list is selected and otherwise leaves the state as it is.
                this$1.this$0.tableListView = (HListView) this$1.this$0.findViewById(R.id.tablegridview);
                this$1.this$0.tableCellView = ((LayoutInflater) this$1.this$0.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tables_listview, null);
                if (this$1.this$0.tableListView.isSelected()) {
                    this$1.this$0.tableClickState = 0;
                } else {
                    int unused = this$1.this$0.tableClickState;
                }
                // Runs after every branch of the stock-off path, both removal and quantity change,
                // before returning.
                BeveragesMenuFragment_Dine.donotshowKeyboard(this$1.this$0);
                // Returning here keeps the stock-checked code below from running after the
                // stock-off path.
                return;
            }
            // Reached for any stock-control value other than "Off", including an empty one.
            EditText quantity_editText3 = (EditText) this$1.this$0.popupDialog.findViewById(R.id.displayquantity);
            // On this path the increase is checked against stockOnHand, the Items stock read above.
            // If no Items row matched, stockOnHand still holds its previous value.
            if (this$1.this$0.stockOnHand < Float.parseFloat(quantity_editText3.getText().toString()) - Float.parseFloat(this.val$baseQuantity)) {
                Toast.makeText(this$1.this$0, "Out of stock", Toast.LENGTH_SHORT).show();
            } else {
                boolean stockcheck;
                // The same d7/e7/f7 condition as the stock-off path decides whether ingredient
                // stock is checked; when it fails, the check passes.
                if (this$1.this$0.d7.getText().toString().equals("Activated") && Integer.parseInt(this$1.this$0.e7.getText().toString()) > Integer.parseInt(this$1.this$0.f7)) {
                    // Only checks the ingredient rows here; no stock is written until every row
                    // has passed.
                    Cursor Cursor_IIL2 = this$1.this$0.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?", new String[]{this$1.val$itemNameText});
                    if (Cursor_IIL2.moveToFirst()) {
                        do {
                            Cursor_IIL2.getString(0);
                            Cursor_IIL2.getString(1);
                            Cursor_IIL2.getString(4);
                            Cursor_IIL2.getString(0);
                            TextView textView3 = new TextView(this$1.this$0);
                            textView3.setText(Cursor_IIL2.getString(3));
                            TextView textView4 = new TextView(this$1.this$0);
                            textView4.setText(Cursor_IIL2.getString(4));
                            if (textView3.getText().toString().equals("")) {
                                textView3.setText("0");
                            }
                            if (textView4.getText().toString().equals("")) {
                                textView4.setText("0");
                            }
                            if (Float.parseFloat(quantity_editText3.getText().toString()) > Float.parseFloat(this.val$baseQuantity)) {
                                // The needed amount is per-unit amount times the rise from
                                // baseQuantity.
                                float q_change3 = Float.parseFloat(quantity_editText3.getText().toString()) - Float.parseFloat(this.val$baseQuantity);
                                // Ingredient stock must exceed what the added quantity needs
                                if (!(Float.parseFloat(textView3.getText().toString()) * q_change3 < Float.parseFloat(textView4.getText().toString()))) {
                                    // For example 0.5 per unit and a rise of 4 need 2. A stock of
                                    // 2 fails, because the need must be strictly less than the
                                    // stock; 2.5 passes.
                                    stockcheck = false;
                                    // In a do-while, continue goes straight to the loop condition,
                                    // so a false stockcheck ends the loop at the first failing
                                    // ingredient.
                                    continue;
                                }
                                Float.parseFloat(textView4.getText().toString());
                            } else {
                                // A fall or no change in quantity cannot run short, so these
                                // values are parsed but never compared.
                                Float.parseFloat(this.val$baseQuantity);
                                Float.parseFloat(quantity_editText3.getText().toString());
                                Float.parseFloat(textView3.getText().toString());
                                Float.parseFloat(textView4.getText().toString());
                            }
                            // Each row that passes sets the flag again, and the loop goes on only
                            // while it stays true and more rows remain.
                            stockcheck = true;
                        } while (stockcheck && stockcheck && Cursor_IIL2.moveToNext());
                    } else {
                        // An item with no ingredient rows passes the check.
                        stockcheck = true;
                    }
                    Cursor_IIL2.close();
                } else {
                    stockcheck = true;
                }
                // When the check fails, the method ends silently: no toast is shown, the popup
                // stays open, and only the price write made earlier has happened.
                if (stockcheck) {
                    if (this$1.this$0.d7.getText().toString().equals("Activated") && Integer.parseInt(this$1.this$0.e7.getText().toString()) > Integer.parseInt(this$1.this$0.f7)) {
                        // Ingredient stock is moved exactly as on the stock-off path, using the
                        // same rise and fall formulas and the same paired Ingredient_items_list
                        // and Ingredients writes.
                        Cursor Cursor_IIL3 = this$1.this$0.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?", new String[]{this$1.val$itemNameText});
                        if (Cursor_IIL3.moveToFirst()) {
                            do {
                                Cursor_IIL3.getString(0);
                                String ingredient_name3 = Cursor_IIL3.getString(1);
                                Cursor_IIL3.getString(4);
                                Cursor_IIL3.getString(0);
                                TextView textView5 = new TextView(this$1.this$0);
                                textView5.setText(Cursor_IIL3.getString(3));
                                TextView textView6 = new TextView(this$1.this$0);
                                textView6.setText(Cursor_IIL3.getString(4));
                                if (textView5.getText().toString().equals("")) {
                                    textView5.setText("0");
                                }
                                if (textView6.getText().toString().equals("")) {
                                    textView6.setText("0");
                                }
                                if (Float.parseFloat(quantity_editText3.getText().toString()) > Float.parseFloat(this.val$baseQuantity)) {
                                    float q_change5 = Float.parseFloat(quantity_editText3.getText().toString()) - Float.parseFloat(this.val$baseQuantity);
                                    float ingr_stockquan_change4 = Float.parseFloat(textView5.getText().toString()) * q_change5;
                                    // For example 0.25 per unit, a rise of 4 and stock 5 give 5 −
                                    // 1 = 4, stored as "4.00".
                                    Float stockquan_new4 = Float.valueOf(Float.parseFloat(textView6.getText().toString()) - ingr_stockquan_change4);
                                    ContentValues cv_m6 = new ContentValues();
                                    cv_m6.put("currnet_stock", String.format(Locale.US, "%.2f", new Object[]{stockquan_new4}));
                                    StringBuilder sb36 = new StringBuilder();
                                    sb36.append("ingredient_name = '");
                                    sb36.append(String.valueOf(ingredient_name3).replace("'", "''"));
                                    sb36.append("'");
                                    String w_Clause19 = sb36.toString();
                                    BeveragesMenuFragment_Dine beveragesMenuFragment_Dine36 = this$1.this$0;
                                    beveragesMenuFragment_Dine36.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                                    BeveragesMenuFragment_Dine beveragesMenuFragment_Dine37 = this$1.this$0;
                                    beveragesMenuFragment_Dine37.getContentResolver().update(beveragesMenuFragment_Dine37.tableUri, cv_m6, w_Clause19, new String[0]);
                                    BeveragesMenuFragment_Dine beveragesMenuFragment_Dine38 = this$1.this$0;
                                    beveragesMenuFragment_Dine38.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", ingredient_name3).build();
                                    BeveragesMenuFragment_Dine beveragesMenuFragment_Dine39 = this$1.this$0;
                                    beveragesMenuFragment_Dine39.getContentResolver().notifyChange(beveragesMenuFragment_Dine39.changeUri, null);
                                    Cursor Cursor_I_3 = this$1.this$0.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[]{ingredient_name3});
                                    if (Cursor_I_3.moveToFirst()) {
                                        do {
                                            String I_id3 = Cursor_I_3.getString(0);
                                            ContentValues cv_i3 = new ContentValues();
                                            cv_i3.put("current_stock", String.format(Locale.US, "%.2f", new Object[]{stockquan_new4}));
                                            StringBuilder sb37 = new StringBuilder();
                                            sb37.append("_id = '");
                                            sb37.append(I_id3);
                                            sb37.append("'");
                                            String w_Clause20 = sb37.toString();
                                            BeveragesMenuFragment_Dine beveragesMenuFragment_Dine40 = this$1.this$0;
                                            beveragesMenuFragment_Dine40.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                                            BeveragesMenuFragment_Dine beveragesMenuFragment_Dine41 = this$1.this$0;
                                            beveragesMenuFragment_Dine41.getContentResolver().update(beveragesMenuFragment_Dine41.tableUri, cv_i3, w_Clause20, new String[0]);
                                            BeveragesMenuFragment_Dine beveragesMenuFragment_Dine42 = this$1.this$0;
                                            beveragesMenuFragment_Dine42.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", I_id3).build();
                                            BeveragesMenuFragment_Dine beveragesMenuFragment_Dine43 = this$1.this$0;
                                            beveragesMenuFragment_Dine43.getContentResolver().notifyChange(beveragesMenuFragment_Dine43.changeUri, null);
                                        } while (Cursor_I_3.moveToNext());
                                    }
                                    Cursor_I_3.close();
                                } else {
                                    float q_change6 = Float.parseFloat(this.val$baseQuantity) - Float.parseFloat(quantity_editText3.getText().toString());
                                    float ingr_stockquan_change5 = Float.parseFloat(textView5.getText().toString()) * q_change6;
                                    // For example 0.25 per unit, a fall of 2 and stock 5 give 5 +
                                    // 0.5 = 5.5, stored as "5.50".
                                    Float stockquan_new5 = Float.valueOf(ingr_stockquan_change5 + Float.parseFloat(textView6.getText().toString()));
                                    ContentValues cv_m7 = new ContentValues();
                                    cv_m7.put("currnet_stock", String.format(Locale.US, "%.2f", new Object[]{stockquan_new5}));
                                    StringBuilder sb38 = new StringBuilder();
                                    sb38.append("ingredient_name = '");
                                    sb38.append(String.valueOf(ingredient_name3).replace("'", "''"));
                                    sb38.append("'");
                                    String w_Clause21 = sb38.toString();
                                    BeveragesMenuFragment_Dine beveragesMenuFragment_Dine44 = this$1.this$0;
                                    beveragesMenuFragment_Dine44.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                                    BeveragesMenuFragment_Dine beveragesMenuFragment_Dine45 = this$1.this$0;
                                    beveragesMenuFragment_Dine45.getContentResolver().update(beveragesMenuFragment_Dine45.tableUri, cv_m7, w_Clause21, new String[0]);
                                    BeveragesMenuFragment_Dine beveragesMenuFragment_Dine46 = this$1.this$0;
                                    beveragesMenuFragment_Dine46.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", ingredient_name3).build();
                                    BeveragesMenuFragment_Dine beveragesMenuFragment_Dine47 = this$1.this$0;
                                    beveragesMenuFragment_Dine47.getContentResolver().notifyChange(beveragesMenuFragment_Dine47.changeUri, null);
                                    Cursor Cursor_I_4 = this$1.this$0.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[]{ingredient_name3});
                                    if (Cursor_I_4.moveToFirst()) {
                                        do {
                                            String I_id4 = Cursor_I_4.getString(0);
                                            ContentValues cv_i4 = new ContentValues();
                                            cv_i4.put("current_stock", String.format(Locale.US, "%.2f", new Object[]{stockquan_new5}));
                                            StringBuilder sb39 = new StringBuilder();
                                            sb39.append("_id = '");
                                            sb39.append(I_id4);
                                            sb39.append("'");
                                            String w_Clause22 = sb39.toString();
                                            BeveragesMenuFragment_Dine beveragesMenuFragment_Dine48 = this$1.this$0;
                                            beveragesMenuFragment_Dine48.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                                            BeveragesMenuFragment_Dine beveragesMenuFragment_Dine49 = this$1.this$0;
                                            beveragesMenuFragment_Dine49.getContentResolver().update(beveragesMenuFragment_Dine49.tableUri, cv_i4, w_Clause22, new String[0]);
                                            BeveragesMenuFragment_Dine beveragesMenuFragment_Dine50 = this$1.this$0;
                                            beveragesMenuFragment_Dine50.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", I_id4).build();
                                            BeveragesMenuFragment_Dine beveragesMenuFragment_Dine51 = this$1.this$0;
                                            beveragesMenuFragment_Dine51.getContentResolver().notifyChange(beveragesMenuFragment_Dine51.changeUri, null);
                                        } while (Cursor_I_4.moveToNext());
                                    }
                                    Cursor_I_4.close();
                                }
                            } while (Cursor_IIL3.moveToNext());
                        }
                        Cursor_IIL3.close();
                    }
                    // As on the stock-off path, the popup's views are looked up by id. The
                    // add_note view is also looked up here, and its text becomes the saved note.
                    TextView individual_itemprice_val2 = (TextView) this$1.this$0.popupDialog.findViewById(R.id.price);
                    Spinner spinner2 = (Spinner) this$1.this$0.popupDialog.findViewById(R.id.disc_spinner);
                    EditText discountEditText2 = (EditText) this$1.this$0.popupDialog.findViewById(R.id.disc_variable);
                    TextView discountView2 = (TextView) this$1.this$0.popupDialog.findViewById(R.id.disc_price);
                    EditText editText_add_note = (EditText) this$1.this$0.popupDialog.findViewById(R.id.add_note);
                    String disc_value_type2 = this.val$discSpinner.getSelectedItem().toString();
                    // Same discount rules as on the stock-off path: an empty or "0"
                    // discountValueText means no discount, "%" means a percentage of quantity
                    // times priceString, and anything else means discount times quantity.
                    if (this.val$discValueText.getText().toString().equals("") || this.val$discValueText.getText().toString().equals("0")) {
                        ContentValues disc_total5 = new ContentValues();
                        disc_total5.put("disc_thereornot", "no");
                        StringBuilder sb40 = new StringBuilder();
                        sb40.append("_id = '");
                        sb40.append(this$1.val$discRowId);
                        sb40.append("' ");
                        String w_Clause23 = sb40.toString();
                        StringBuilder sb41 = new StringBuilder();
                        sb41.append("Table");
                        sb41.append(this$1.this$0.tableNumber);
                        this$1.this$0.salesDb.update(sb41.toString(), disc_total5, w_Clause23, new String[0]);
                    } else {
                        ContentValues disc_total6 = new ContentValues();
                        disc_total6.put("disc_thereornot", "yes");
                        disc_total6.put("disc_type", disc_value_type2);
                        disc_total6.put("disc_value", discountEditText2.getText().toString());
                        StringBuilder sb42 = new StringBuilder();
                        sb42.append("_id = '");
                        sb42.append(this$1.val$discRowId);
                        sb42.append("' ");
                        String w_Clause24 = sb42.toString();
                        StringBuilder sb43 = new StringBuilder();
                        sb43.append("Table");
                        sb43.append(this$1.this$0.tableNumber);
                        this$1.this$0.salesDb.update(sb43.toString(), disc_total6, w_Clause24, new String[0]);
                        if (disc_value_type2.toString().equals("%")) {
                            if (discountEditText2.getVisibility() == View.VISIBLE && !discountEditText2.getText().toString().equals("")) {
                                Float total_price3 = Float.valueOf(Float.parseFloat(this.val$priceText.getText().toString()) * Float.parseFloat(this$1.this$0.priceString));
                                float disc_unit2 = total_price3.floatValue() / 100.0f;
                                // For example a quantity of 2, a priceString of 40 and 10% give a
                                // unit of 0.8, so the view shows "-8.00" and the stored newtotal
                                // is "72.00".
                                String formatted_disc_value4 = String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(Float.parseFloat(discountEditText2.getText().toString()) * disc_unit2)});
                                discountView2.setText("-" + formatted_disc_value4);
                                String formatted_updated_Value3 = String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(total_price3.floatValue() - (disc_unit2 * Float.parseFloat(discountEditText2.getText().toString())))});
                                ContentValues disc_total7 = new ContentValues();
                                disc_total7.put("disc_indiv_total", formatted_disc_value4);
                                disc_total7.put("newtotal", formatted_updated_Value3);
                                disc_total7.put("disc_value", discountEditText2.getText().toString());
                                disc_total7.put("disc_type", "%");
                                StringBuilder sb44 = new StringBuilder();
                                sb44.append("_id = '");
                                sb44.append(this$1.val$discRowId);
                                sb44.append("' ");
                                String w_Clause25 = sb44.toString();
                                StringBuilder sb45 = new StringBuilder();
                                sb45.append("Table");
                                sb45.append(this$1.this$0.tableNumber);
                                this$1.this$0.salesDb.update(sb45.toString(), disc_total7, w_Clause25, new String[0]);
                            }
                        } else {
                            Float total_price4 = Float.valueOf(Float.parseFloat(this.val$priceText.getText().toString()) * Float.parseFloat(this$1.this$0.priceString));
                            // For example a discount of 5 and a quantity of 2 give "-10.00", and 2
                            // × 40 − 10 stores "70.00".
                            String formatted_disc_value5 = String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(Float.parseFloat(discountEditText2.getText().toString()) * Float.parseFloat(this.val$priceText.getText().toString()))});
                            discountView2.setText("-" + formatted_disc_value5);
                            String formatted_updated_Value4 = String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(total_price4.floatValue() - (Float.parseFloat(discountEditText2.getText().toString()) * Float.parseFloat(this.val$priceText.getText().toString())))});
                            ContentValues disc_total8 = new ContentValues();
                            disc_total8.put("disc_indiv_total", formatted_disc_value5);
                            disc_total8.put("newtotal", formatted_updated_Value4);
                            disc_total8.put("disc_value", discountEditText2.getText().toString());
                            disc_total8.put("disc_type", spinner2.getSelectedItem().toString());
                            StringBuilder sb46 = new StringBuilder();
                            sb46.append("_id = '");
                            sb46.append(this$1.val$discRowId);
                            sb46.append("' ");
                            String w_Clause26 = sb46.toString();
                            StringBuilder sb47 = new StringBuilder();
                            sb47.append("Table");
                            sb47.append(this$1.this$0.tableNumber);
                            this$1.this$0.salesDb.update(sb47.toString(), disc_total8, w_Clause26, new String[0]);
                        }
                    }
                    // As on the stock-off path, the typed quantity is kept and the field is reset
                    // to the shown quantity.
                    EditText quantity_editText4 = (EditText) this$1.this$0.popupDialog.findViewById(R.id.displayquantity);
                    String quantity_new2 = quantity_editText4.getText().toString();
                    String old_quan2 = this$1.val$quantityText.getText().toString();
                    quantity_editText4.setText(old_quan2);
                    // A quantity of zero or less, either the one shown or the new one, removes the
                    // line and returns oldQuantity to stock, as on the stock-off path.
                    if (Float.parseFloat(old_quan2) <= 0.0f || Float.parseFloat(quantity_new2) <= 0.0f) {
                        quantity_editText4.getText().toString();
                        this$1.val$itemLayout.removeAllViews();
                        StringBuilder sb48 = new StringBuilder();
                        sb48.append("_id = '");
                        sb48.append(this$1.val$itemId);
                        sb48.append("' ");
                        String w_Clause27 = sb48.toString();
                        StringBuilder sb49 = new StringBuilder();
                        sb49.append("Table");
                        sb49.append(this$1.this$0.tableNumber);
                        this$1.this$0.salesDb.delete(sb49.toString(), w_Clause27, new String[0]);
                        this$1.this$0.salesDb.delete(sb49.toString(), "parentid = ?", new String[]{String.valueOf(this$1.val$itemId)});
                        StringBuilder sb50 = new StringBuilder();
                        sb50.append("Table");
                        sb50.append(this$1.this$0.tableNumber);
                        sb50.append("payment");
                        this$1.this$0.salesDb.delete(sb50.toString(), null, null);
                        Cursor cursorItem6 = this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{this$1.val$itemNameText});
                        if (cursorItem6.moveToFirst()) {
                            String item_Stockquan6 = cursorItem6.getString(3);
                            this$1.this$0.itemStock = Float.parseFloat(item_Stockquan6);
                        }
                        cursorItem6.close();
                        Cursor Cursor_Items = this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{this$1.val$itemNameText});
                        if (Cursor_Items.moveToFirst()) {
                            this$1.this$0.stockItemId = Cursor_Items.getString(0);
                        }
                        Cursor_Items.close();
                        // For example itemStock 7 and oldQuantity 2 store 9.0.
                        Float stockquan_new6 = Float.valueOf(this$1.this$0.itemStock + Float.parseFloat(this.val$oldQuantity));
                        ContentValues cv_m8 = new ContentValues();
                        cv_m8.put("stockquan", stockquan_new6);
                        StringBuilder sb51 = new StringBuilder();
                        sb51.append("_id = '");
                        sb51.append(this$1.this$0.stockItemId);
                        sb51.append("' ");
                        String w_Clause28 = sb51.toString();
                        BeveragesMenuFragment_Dine beveragesMenuFragment_Dine52 = this$1.this$0;
                        beveragesMenuFragment_Dine52.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                        BeveragesMenuFragment_Dine beveragesMenuFragment_Dine53 = this$1.this$0;
                        // Unlike the stock-off removal, the Items update and notification are sent
                        // once.
                        beveragesMenuFragment_Dine53.getContentResolver().update(beveragesMenuFragment_Dine53.tableUri, cv_m8, w_Clause28, new String[0]);
                        BeveragesMenuFragment_Dine beveragesMenuFragment_Dine54 = this$1.this$0;
                        beveragesMenuFragment_Dine54.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this$1.this$0.stockItemId).build();
                        BeveragesMenuFragment_Dine beveragesMenuFragment_Dine55 = this$1.this$0;
                        beveragesMenuFragment_Dine55.getContentResolver().notifyChange(beveragesMenuFragment_Dine55.changeUri, null);
                        StringBuilder sb52 = new StringBuilder();
                        sb52.append("docid = '");
                        sb52.append(this$1.this$0.stockItemId);
                        sb52.append("' ");
                        this$1.this$0.db.update("Items_Virtual", cv_m8, sb52.toString(), new String[0]);
                        // The popup closes after the removal writes.
                        this$1.this$0.popupDialog.dismiss();
                    } else {
                        // Items stock and id are read fresh before the new stock is computed.
                        Cursor cursorStock2 = this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{this$1.val$itemNameText});
                        if (cursorStock2.moveToFirst()) {
                            String item_Stockquan = cursorStock2.getString(3);
                            this$1.this$0.itemStock = Float.parseFloat(item_Stockquan);
                        }
                        cursorStock2.close();
                        Cursor cursorItemId2 = this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{this$1.val$itemNameText});
                        if (cursorItemId2.moveToFirst()) {
                            this$1.this$0.stockItemId = cursorItemId2.getString(0);
                        }
                        cursorItemId2.close();
                        Cursor cursorOrder2 = this$1.this$0.salesDb.rawQuery("SELECT * FROM Table" + this$1.this$0.tableNumber + " WHERE itemname = ?", new String[]{this$1.val$itemNameText});
                        if (cursorOrder2.moveToFirst()) {
                            this$1.this$0.itemLineId = cursorOrder2.getString(0);
                        }
                        cursorOrder2.close();
                        Cursor cursorChild2 = this$1.this$0.salesDb.rawQuery("SELECT * FROM Table" + this$1.this$0.tableNumber + " WHERE itemname = ? AND parentid = '" + this$1.val$itemId + "'", new String[]{this$1.val$itemNameText});
                        if (cursorChild2.moveToFirst()) {
                            String child_id = cursorChild2.getString(0);
                            this$1.this$0.childLineId = Integer.parseInt(child_id);
                        }
                        cursorChild2.close();
                        // The popup is dismissed before the line views and the stock change.
                        this$1.this$0.popupDialog.dismiss();
                        // A strictly lower new quantity returns the difference to stock; an equal
                        // or higher one goes to the else branch.
                        if (Float.parseFloat(this.val$oldQuantity) > Float.parseFloat(quantity_new2)) {
                            this$1.this$0.stockAmount = Float.parseFloat(this.val$oldQuantity) - Float.parseFloat(quantity_new2);
                            this$1.this$0.quantityDifference = Float.parseFloat(this.val$oldQuantity) - Float.parseFloat(quantity_new2);
                            this$1.val$quantityText.setText(quantity_new2);
                            String price_update3 = String.valueOf(Float.parseFloat(this$1.val$quantityText.getText().toString()) * this$1.val$unitPrice);
                            Float result3 = Float.parseFloat(price_update3);
                            this$1.val$amountView.setText(this$1.this$0.currencySymbol);
                            this$1.val$amountView.append(String.valueOf(result3));
                            BeveragesMenuFragment_Dine beveragesMenuFragment_Dine56 = this$1.this$0;
                            // For example itemStock 10 and a fall from 5 to 3 give 12.0.
                            float f5 = beveragesMenuFragment_Dine56.itemStock + beveragesMenuFragment_Dine56.stockAmount;
                            Cursor cursorItem7 = this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{this$1.val$itemNameText});
                            if (cursorItem7.moveToFirst()) {
                                String item_Stockquan7 = cursorItem7.getString(3);
                                this$1.this$0.stockOnHand = Float.parseFloat(item_Stockquan7);
                            }
                            cursorItem7.close();
                            ContentValues KOT_Order_Update3 = new ContentValues();
                            KOT_Order_Update3.put("quantity", quantity_new2);
                            // The note saved on this path is the popup's add_note text, not the
                            // captured noteText.
                            KOT_Order_Update3.put("add_note", editText_add_note.getText().toString());
                            StringBuilder sb53 = new StringBuilder();
                            sb53.append("_id = '");
                            sb53.append(this$1.val$itemId);
                            sb53.append("' ");
                            String w_Clause29 = sb53.toString();
                            StringBuilder sb54 = new StringBuilder();
                            sb54.append("Table");
                            sb54.append(this$1.this$0.tableNumber);
                            this$1.this$0.salesDb.update(sb54.toString(), KOT_Order_Update3, w_Clause29, new String[0]);
                            StringBuilder sb55 = new StringBuilder();
                            sb55.append("parentid = '");
                            sb55.append(this$1.val$itemId);
                            sb55.append("' ");
                            String w_Clause30 = sb55.toString();
                            StringBuilder sb56 = new StringBuilder();
                            sb56.append("Table");
                            sb56.append(this$1.this$0.tableNumber);
                            this$1.this$0.salesDb.update(sb56.toString(), KOT_Order_Update3, w_Clause30, new String[0]);
                            StringBuilder sb57 = new StringBuilder();
                            sb57.append("Table");
                            sb57.append(this$1.this$0.tableNumber);
                            sb57.append("payment");
                            this$1.this$0.salesDb.delete(sb57.toString(), null, null);
                            ContentValues cv_m9 = new ContentValues();
                            // Stored as a Float in stockquan, as on the other paths.
                            cv_m9.put("stockquan", Float.valueOf(f5));
                            StringBuilder sb58 = new StringBuilder();
                            sb58.append("_id = '");
                            sb58.append(this$1.this$0.stockItemId);
                            sb58.append("' ");
                            String w_Clause31 = sb58.toString();
                            BeveragesMenuFragment_Dine beveragesMenuFragment_Dine57 = this$1.this$0;
                            beveragesMenuFragment_Dine57.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                            BeveragesMenuFragment_Dine beveragesMenuFragment_Dine58 = this$1.this$0;
                            beveragesMenuFragment_Dine58.getContentResolver().update(beveragesMenuFragment_Dine58.tableUri, cv_m9, w_Clause31, new String[0]);
                            BeveragesMenuFragment_Dine beveragesMenuFragment_Dine59 = this$1.this$0;
                            beveragesMenuFragment_Dine59.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this$1.this$0.stockItemId).build();
                            BeveragesMenuFragment_Dine beveragesMenuFragment_Dine60 = this$1.this$0;
                            beveragesMenuFragment_Dine60.getContentResolver().notifyChange(beveragesMenuFragment_Dine60.changeUri, null);
                            // Each entry in storeList is passed to setstock_transfer with the returned
                            // quantity stockAmount and "qty_dec". This only happens on the stock-checked
                            // path.
                            int i = 0;
                            // Every entry in storeList is sent the same item name and amount; an
                            // empty list makes no calls.
                            while (i < this$1.this$0.storeList.size()) {
                                BeveragesMenuFragment_Dine$53 beveragesMenuFragment_Dine$53 = this$1;
                                BeveragesMenuFragment_Dine beveragesMenuFragment_Dine61 = beveragesMenuFragment_Dine$53.this$0;
                                beveragesMenuFragment_Dine61.setstock_transfer(beveragesMenuFragment_Dine$53.val$itemNameText, String.valueOf(beveragesMenuFragment_Dine61.stockAmount), this$1.this$0.storeList.get(i), "qty_dec");
                                i++;
                            }
                            StringBuilder sb59 = new StringBuilder();
                            sb59.append("docid = '");
                            sb59.append(this$1.this$0.stockItemId);
                            sb59.append("' ");
                            // Items_Virtual is updated after the store transfers, through db by
                            // docid.
                            this$1.this$0.db.update("Items_Virtual", cv_m9, sb59.toString(), new String[0]);
                            // As on the stock-off path, every row's total is rebuilt as column 3
                            // times column 1, formatted with two decimals.
                            Cursor cb9 = this$1.this$0.salesDb.rawQuery("SELECT * FROM Table" + this$1.this$0.tableNumber + " ", null);
                            if (cb9.moveToFirst()) {
                                do {
                                    String row_id2 = cb9.getString(0);
                                    String row_quantity2 = cb9.getString(1);
                                    float change_amount2 = Float.parseFloat(cb9.getString(3)) * Float.parseFloat(row_quantity2);
                                    ContentValues values3 = new ContentValues();
                                    values3.put("total", String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(change_amount2)}));
                                    StringBuilder sb60 = new StringBuilder();
                                    sb60.append("_id = '");
                                    sb60.append(row_id2);
                                    sb60.append("' ");
                                    String w_Clause32 = sb60.toString();
                                    StringBuilder sb61 = new StringBuilder();
                                    sb61.append("Table");
                                    sb61.append(this$1.this$0.tableNumber);
                                    this$1.this$0.salesDb.update(sb61.toString(), values3, w_Clause32, new String[0]);
                                } while (cb9.moveToNext());
                            }
                            cb9.close();
                            // unitPrice is reset and then refilled with the child-row sum for this
                            // item, the same way as on the stock-off path.
                            this$1.this$0.unitPrice = 0.0f;
                            Cursor cursorItem_2 = this$1.this$0.salesDb.rawQuery("SELECT * FROM Table" + this$1.this$0.tableNumber + " WHERE itemname = ?", new String[]{this$1.val$itemNameText});
                            if (cursorItem_2.moveToFirst()) {
                                do {
                                    cursorItem_2.getString(3);
                                    cursorItem_2.getString(0);
                                    Cursor cb10 = this$1.this$0.salesDb.rawQuery("SELECT Sum(total) FROM Table" + this$1.this$0.tableNumber + " WHERE parent = ? AND parentid = '" + this$1.val$itemId + "' ", new String[]{this$1.val$itemNameText});
                                    if (cb10.moveToFirst()) {
                                        do {
                                            this$1.this$0.unitPrice = Float.parseFloat(String.valueOf(cb10.getFloat(0)));
                                        } while (cb10.moveToNext());
                                    }
                                    cb10.close();
                                } while (cursorItem_2.moveToNext());
                            }
                            cursorItem_2.close();
                            // For example a line amount of "60.0" and a child sum of 4.5 show
                            // currencySymbol followed by "64.50".
                            Float subTotal2 = Float.valueOf(Float.parseFloat(price_update3) + this$1.this$0.unitPrice);
                            TextView[] textViewArr3 = this$1.val$totalViews;
                            textViewArr3[0].setText(this$1.this$0.currencySymbol);
                            this$1.val$totalViews[0].append(String.format("%.2f", new Object[]{subTotal2}));
                            // The line's discount view is refreshed from the stored flag and
                            // value, as on the stock-off path.
                            Cursor cursorItem8 = this$1.this$0.salesDb.rawQuery("Select * from Table" + this$1.this$0.tableNumber + " WHERE itemname = ? ", new String[]{this$1.val$itemNameText});
                            if (cursorItem8.moveToFirst()) {
                                String disc_vale2 = cursorItem8.getString(15);
                                String disc_check2 = cursorItem8.getString(14);
                                TextView discy_view2 = new TextView(this$1.this$0);
                                discy_view2.setText(disc_check2);
                                if (!discy_view2.getText().toString().equals("no")) {
                                    this$1.val$discountView.setText("-" + disc_vale2);
                                }
                            }
                            cursorItem8.close();
                        } else {
                            // Equal quantities give stockAmount 0, so stock is written unchanged
                            // and the transfers below each get "0.0".
                            this$1.this$0.stockAmount = Float.parseFloat(quantity_new2) - Float.parseFloat(this.val$oldQuantity);
                            this$1.this$0.quantityDifference = Float.parseFloat(quantity_new2) - Float.parseFloat(this.val$oldQuantity);
                            this$1.val$quantityText.setText(quantity_new2);
                            String price_update4 = String.valueOf(Float.parseFloat(this$1.val$quantityText.getText().toString()) * this$1.val$unitPrice);
                            Float result2 = Float.valueOf(Float.parseFloat(price_update4));
                            this$1.val$amountView.setText(this$1.this$0.currencySymbol);
                            this$1.val$amountView.append(String.valueOf(result2));
                            BeveragesMenuFragment_Dine beveragesMenuFragment_Dine62 = this$1.this$0;
                            // For example itemStock 10 and a rise from 3 to 5 give 8.0.
                            float f6 = beveragesMenuFragment_Dine62.itemStock - beveragesMenuFragment_Dine62.stockAmount;
                            Cursor cursorItem9 = this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{this$1.val$itemNameText});
                            if (cursorItem9.moveToFirst()) {
                                String item_Stockquan9 = cursorItem9.getString(3);
                                this$1.this$0.stockOnHand = Float.parseFloat(item_Stockquan9);
                            }
                            cursorItem9.close();
                            ContentValues KOT_Order_Update4 = new ContentValues();
                            KOT_Order_Update4.put("quantity", quantity_new2);
                            // The popup's add_note text is saved for the item row and its child
                            // rows.
                            KOT_Order_Update4.put("add_note", editText_add_note.getText().toString());
                            StringBuilder sb62 = new StringBuilder();
                            sb62.append("_id = '");
                            sb62.append(this$1.val$itemId);
                            sb62.append("' ");
                            String w_Clause33 = sb62.toString();
                            StringBuilder sb63 = new StringBuilder();
                            sb63.append("Table");
                            sb63.append(this$1.this$0.tableNumber);
                            this$1.this$0.salesDb.update(sb63.toString(), KOT_Order_Update4, w_Clause33, new String[0]);
                            StringBuilder sb64 = new StringBuilder();
                            sb64.append("parentid = '");
                            sb64.append(this$1.val$itemId);
                            sb64.append("' ");
                            String w_Clause34 = sb64.toString();
                            StringBuilder sb65 = new StringBuilder();
                            sb65.append("Table");
                            sb65.append(this$1.this$0.tableNumber);
                            this$1.this$0.salesDb.update(sb65.toString(), KOT_Order_Update4, w_Clause34, new String[0]);
                            StringBuilder sb66 = new StringBuilder();
                            sb66.append("Table");
                            sb66.append(this$1.this$0.tableNumber);
                            sb66.append("payment");
                            // The table's payment rows are cleared here too.
                            this$1.this$0.salesDb.delete(sb66.toString(), null, null);
                            ContentValues cv_m10 = new ContentValues();
                            cv_m10.put("stockquan", Float.valueOf(f6));
                            StringBuilder sb67 = new StringBuilder();
                            sb67.append("_id = '");
                            sb67.append(this$1.this$0.stockItemId);
                            sb67.append("' ");
                            String w_Clause35 = sb67.toString();
                            BeveragesMenuFragment_Dine beveragesMenuFragment_Dine63 = this$1.this$0;
                            beveragesMenuFragment_Dine63.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                            BeveragesMenuFragment_Dine beveragesMenuFragment_Dine64 = this$1.this$0;
                            // Items stock is written once through the resolver and notified for
                            // stockItemId.
                            beveragesMenuFragment_Dine64.getContentResolver().update(beveragesMenuFragment_Dine64.tableUri, cv_m10, w_Clause35, new String[0]);
                            BeveragesMenuFragment_Dine beveragesMenuFragment_Dine65 = this$1.this$0;
                            beveragesMenuFragment_Dine65.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this$1.this$0.stockItemId).build();
                            BeveragesMenuFragment_Dine beveragesMenuFragment_Dine66 = this$1.this$0;
                            beveragesMenuFragment_Dine66.getContentResolver().notifyChange(beveragesMenuFragment_Dine66.changeUri, null);
                            StringBuilder sb68 = new StringBuilder();
                            sb68.append("docid = '");
                            sb68.append(this$1.this$0.stockItemId);
                            sb68.append("' ");
                            // Items_Virtual gets the same stockquan through db.
                            this$1.this$0.db.update("Items_Virtual", cv_m10, sb68.toString(), new String[0]);
                            // The total label is prefixed from R.string.Rs here, while the other
                            // branches use currencySymbol.
                            this$1.val$totalViews[0].setText(R.string.Rs);
                            this$1.val$totalViews[0].append(this.val$totalText.getText().toString());
                            // A quantity rise sends stockAmount to setstock_transfer for each storeList entry with
                            // "qty_inc".
                            for (int i2 = 0; i2 < this$1.this$0.storeList.size(); i2++) {
                                BeveragesMenuFragment_Dine$53 beveragesMenuFragment_Dine$532 = this$1;
                                BeveragesMenuFragment_Dine beveragesMenuFragment_Dine67 = beveragesMenuFragment_Dine$532.this$0;
                                beveragesMenuFragment_Dine67.setstock_transfer(beveragesMenuFragment_Dine$532.val$itemNameText, String.valueOf(beveragesMenuFragment_Dine67.stockAmount), this$1.this$0.storeList.get(i2), "qty_inc");
                            }
                        }
                    }
                    // Same table-list refresh as at the end of the stock-off path.
                    this$1.this$0.tableListView = (HListView) this$1.this$0.findViewById(R.id.tablegridview);
                    this$1.this$0.tableCellView = ((LayoutInflater) this$1.this$0.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tables_listview, null);
                    if (this$1.this$0.tableListView.isSelected()) {
                        this$1.this$0.tableClickState = 0;
                    } else if (this$1.this$0.tableClickState == 1) {
                        BeveragesMenuFragment_Dine beveragesMenuFragment_Dine72 = this$1.this$0;
                        beveragesMenuFragment_Dine72.clickedw(beveragesMenuFragment_Dine72.tableListView, beveragesMenuFragment_Dine72.tableCellView, beveragesMenuFragment_Dine72.selectedTable, 1L);
                    }
                    // Second lookup and inflate. As before, it resets tableClickState only when
                    // the list is selected.
                    this$1.this$0.tableListView = (HListView) this$1.this$0.findViewById(R.id.tablegridview);
                    this$1.this$0.tableCellView = ((LayoutInflater) this$1.this$0.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tables_listview, null);
                    if (this$1.this$0.tableListView.isSelected()) {
                        this$1.this$0.tableClickState = 0;
                    } else {
                        int unused2 = this$1.this$0.tableClickState;
                    }
                    // The keyboard is hidden only when the ingredient check passed. The "Out of
                    // stock" and failed-check paths leave it as it is.
                    BeveragesMenuFragment_Dine.donotshowKeyboard(this$1.this$0);
                }
            }
        } else {
            // Reached when the discount is over 100 at position 0 or over the total label at
            // position 1. Nothing is written, and the popup stays open for a new value.
            Toast.makeText(this$1.this$0, "Enter lesser value", Toast.LENGTH_SHORT).show();
        }
    }
}
