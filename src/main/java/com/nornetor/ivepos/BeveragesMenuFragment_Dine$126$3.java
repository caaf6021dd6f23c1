/*
 * Applies a confirmed edit from an item-line popup for one table. It checks the discount limit,
 * writes price, discount, quantity, note and totals into that table's sales rows, and shifts
 * ingredient and item stock by the quantity change. State is reached through outer and
 * outer.this$0: the databases salesDb and db, the popupDialog views, and fields such as itemStock,
 * stockItemId, stockAmount and unitPrice that one step fills and a later step reads. Steps run in
 * order: validation, price write, optional ingredient adjustment, discount write, a
 * quantity-change or removal path, then a table refresh.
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
 * Click listener whose constructor captures the discount controls, the price view, the quantity
 * field and three strings in final fields. Those strings stay fixed from construction, so onClick
 * compares the edit against the values the line had when the listener was built.
 */
class BeveragesMenuFragment_Dine$126$3
        implements View.OnClickListener {
    /**
     * Enclosing listener. Every database, dialog view and shared field is reached through
     * outer.this$0, and the captured values val$a, val$c, val$d, val$e, val$j, val$k, val$l and
     * val$m are read from it.
     */
    final BeveragesMenuFragment_Dine$126 outer;
    /**
     * Its selected position picks the validation limit: 0 is checked against 100 and 1 against
     * priceView. Its selected item text is stored as disc_type, and a text of "%" selects the
     * percentage computation.
     */
    final Spinner discountSpinner;
    /**
     * Only this field decides whether a discount is recorded. Empty or "0" writes disc_thereornot
     * "no"; any other text writes "yes".
     */
    final EditText discountValue;
    /**
     * Read only for the flat-discount ceiling, so it must parse as a float whenever position 1 is
     * selected and a discount is entered.
     */
    final TextView priceView;
    /**
     * Quantity baseline for the ingredient adjustment. The dialog's new quantity is compared
     * against it to decide whether ingredient stock goes down or up.
     */
    final String originalQuantity;
    /**
     * Row key for the discount writes and for the delete on the removal path. The price and
     * quantity writes use lineId instead.
     */
    final String rowId;
    /**
     * Quantity that multiplies the unit price and the flat discount when the discount totals are
     * computed.
     */
    final EditText quantityText;
    /**
     * Baseline for the item stock delta, and the full amount returned to stock when the line is
     * removed.
     */
    final String previousQuantity;

    /**
     * Stores each argument unchanged. s becomes originalQuantity, s1 becomes rowId and s2 becomes
     * previousQuantity. The two EditTexts become discountValue and quantityText, in that order.
     */
    BeveragesMenuFragment_Dine$126$3(BeveragesMenuFragment_Dine$126 o, Spinner spinner, EditText text, TextView view,
                                     String s, String s1, EditText text1, String s2) {
        outer = o;
        discountSpinner = spinner;
        discountValue = text;
        priceView = view;
        originalQuantity = s;
        rowId = s1;
        quantityText = text1;
        previousQuantity = s2;
    }

    @Override
    public void onClick(View view) {
        // Read once here and used only by the validation below. The later discount branch goes by
        // the spinner's item text instead.
        int selectedItemPosition = discountSpinner.getSelectedItemPosition();
        // Rejects the edit when a percentage discount (spinner position 0) exceeds 100, or a flat
        // discount (position 1) exceeds the price shown in priceView. An empty discount field
        // skips this check; a non-numeric one goes through Float.parseFloat and throws before any
        // row is touched.
        if (!discountValue.getText().toString().equals("")
                && (Float.parseFloat(discountValue.getText().toString()) > 100.0F && selectedItemPosition == 0
                || Float.parseFloat(discountValue.getText().toString()) > Float.parseFloat(priceView.getText().toString())
                && selectedItemPosition == 1)) {
            // On rejection nothing is written and popupDialog is not dismissed.
            Toast.makeText(outer.this$0, "Enter lesser value", Toast.LENGTH_SHORT).show();
        } else {
            ContentValues values = new ContentValues();
            // priceString is written as the price on every accepted click, whether or not a
            // discount is entered.
            values.put("price", outer.this$0.priceString);
            // The price is written to the row whose _id is lineId. Discount fields use rowId instead.
            String s = "_id = '" + outer.this$0.lineId + "' ";
            // Selection arguments are empty because the key is already built into the where
            // string.
            outer.this$0.salesDb.update("Table" + outer.this$0.tableNumber, values, s, new String[0]);
            // Dialog quantity that the ingredient adjustment below treats as the new quantity and
            // compares with originalQuantity.
            EditText text = (EditText) outer.this$0.popupDialog.findViewById(R.id.displayquantity);
            // Adjust ingredient stock by the quantity difference
            if (outer.this$0.d7.getText().toString().equals("Activated")
                    && Integer.parseInt(outer.this$0.e7.getText().toString()) > Integer.parseInt(outer.this$0.f7)) {
                // Each matching row supplies three columns. Column 1 is the ingredient name used
                // by the updates, column 3 is the amount per unit of quantity, and column 4 is the
                // stock base the new value is computed from. Each row gets its own pair of
                // provider updates.
                Cursor cursor = outer.this$0.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?",
                        new String[]{String.valueOf(outer.val$e)});
                if (cursor.moveToFirst()) {
                    do {
                        cursor.getString(0);
                        String string1 = cursor.getString(1);
                        cursor.getString(4);
                        cursor.getString(0);
                        String string4 = cursor.getString(3);
                        String string5 = cursor.getString(4);
                        // The two strings are held in throwaway TextViews so an empty value can be
                        // swapped for "0" before parsing. Without that swap, Float.parseFloat
                        // would throw on an empty column.
                        TextView view1 = new TextView(outer.this$0);
                        view1.setText(string4);
                        TextView view2 = new TextView(outer.this$0);
                        view2.setText(string5);
                        if (view1.getText().toString().equals(""))
                            view1.setText("0");
                        if (view2.getText().toString().equals(""))
                            view2.setText("0");
                        Cursor cursor1;
                        // A larger new quantity consumes ingredient: stock = base - perUnit * (new
                        // - original). With original 2, new 5, per-unit 0.5 and base 10, stock
                        // becomes 10 - 1.5 = 8.50.
                        if (Float.parseFloat(text.getText().toString()) > Float.parseFloat(originalQuantity)) {
                            float f2 = Float.parseFloat(text.getText().toString()) - Float.parseFloat(originalQuantity);
                            f2 = Float.parseFloat(view1.getText().toString()) * f2;
                            f2 = Float.parseFloat(view2.getText().toString()) - f2;
                            ContentValues values1 = new ContentValues();
                            // Stored as text rounded to two decimals. The same value f2 is then
                            // copied to the matching Ingredients rows.
                            values1.put("currnet_stock", String.format("%.2f", f2));
                            String s1 = "ingredient_name = ?";
                            // tableUri and changeUri are shared fields on this$0 that each write
                            // overwrites. After this method they hold the values of the last
                            // write.
                            outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI,
                                    "Ingredient_items_list");
                            outer.this$0.getContentResolver().update(outer.this$0.tableUri, values1, s1,
                                    new String[]{String.valueOf(string1)});
                            // The change URI names the table, operation=update and the ingredient
                            // name. notifyChange is given a null observer.
                            Uri uri = outer.this$0.changeUri = (new Uri.Builder()).scheme("content")
                                    .authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list")
                                    .appendQueryParameter("operation", "update")
                                    .appendQueryParameter("ingredient_name", string1).build();
                            outer.this$0.getContentResolver().notifyChange(uri, null);
                            // Every Ingredients row with the same name gets the same computed
                            // stock. Each row is written by its _id from column 0 and announced
                            // with its own change URI.
                            cursor1 = outer.this$0.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?",
                                    new String[]{String.valueOf(string1)});
                            if (cursor1.moveToFirst())
                                do {
                                    String string6 = cursor1.getString(0);
                                    ContentValues values2 = new ContentValues();
                                    values2.put("current_stock",
                                            String.format("%.2f", (new Object[]{Float.valueOf(f2)})));
                                    String s2 = "_id = ?";
                                    outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                                    outer.this$0.getContentResolver().update(outer.this$0.tableUri, values2, s2,
                                            new String[]{String.valueOf(string6)});
                                    Uri uri1 = outer.this$0.changeUri = (new Uri.Builder()).scheme("content")
                                            .authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients")
                                            .appendQueryParameter("operation", "update")
                                            .appendQueryParameter("_id", string6).build();
                                    outer.this$0.getContentResolver().notifyChange(uri1, null);
                                } while (cursor1.moveToNext());
                        } else {
                            // Otherwise, including an unchanged quantity, ingredient is given
                            // back: stock = base + perUnit * (original - new). With original 5,
                            // new 2, per-unit 0.5 and base 10, stock becomes 11.50. Equal
                            // quantities rewrite the base unchanged.
                            float f1 = Float.parseFloat(originalQuantity) - Float.parseFloat(text.getText().toString());
                            float f2 = Float.parseFloat(view1.getText().toString()) * f1;
                            f2 = Float.parseFloat(view2.getText().toString()) + f2;
                            ContentValues values1 = new ContentValues();
                            values1.put("currnet_stock", String.format("%.2f", f2));
                            String s1 = "ingredient_name = ?";
                            outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI,
                                    "Ingredient_items_list");
                            outer.this$0.getContentResolver().update(outer.this$0.tableUri, values1, s1,
                                    new String[]{String.valueOf(string1)});
                            Uri uri = outer.this$0.changeUri = (new Uri.Builder()).scheme("content")
                                    .authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list")
                                    .appendQueryParameter("operation", "update")
                                    .appendQueryParameter("ingredient_name", string1).build();
                            outer.this$0.getContentResolver().notifyChange(uri, null);
                            cursor1 = outer.this$0.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?",
                                    new String[]{String.valueOf(string1)});
                            // Mirrors the Ingredients write of the consume branch, using the
                            // increased stock.
                            if (cursor1.moveToFirst())
                                do {
                                    String string6 = cursor1.getString(0);
                                    ContentValues values2 = new ContentValues();
                                    values2.put("current_stock",
                                            String.format("%.2f", (new Object[]{Float.valueOf(f2)})));
                                    String s2 = "_id = ?";
                                    outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                                    outer.this$0.getContentResolver().update(outer.this$0.tableUri, values2, s2,
                                            new String[]{String.valueOf(string6)});
                                    Uri uri1 = outer.this$0.changeUri = (new Uri.Builder()).scheme("content")
                                            .authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients")
                                            .appendQueryParameter("operation", "update")
                                            .appendQueryParameter("_id", string6).build();
                                    outer.this$0.getContentResolver().notifyChange(uri1, null);
                                } while (cursor1.moveToNext());
                        }
                        // Both branches assign cursor1, so this one close covers either. It runs
                        // once per ingredient row.
                        cursor1.close();
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            // These views are looked up from the dialog popupDialog. The discount value is read from text1
            // in that dialog, while the validation above used the discountValue field passed in.
            TextView view1 = (TextView) outer.this$0.popupDialog.findViewById(R.id.price);
            // The dialog's disc_spinner. Its item text, not discountSpinner's, becomes disc_type
            // in the flat branch.
            Spinner spinner = (Spinner) outer.this$0.popupDialog.findViewById(R.id.disc_spinner);
            EditText text1 = (EditText) outer.this$0.popupDialog.findViewById(R.id.disc_variable);
            // Shows the computed discount amount with a leading minus sign.
            TextView view2 = (TextView) outer.this$0.popupDialog.findViewById(R.id.disc_price);
            // Holds the note saved as add_note on both quantity-change paths.
            EditText text2 = (EditText) outer.this$0.popupDialog.findViewById(R.id.add_note);
            // Item text of the passed-in spinner. Only the exact string "%" routes to the
            // percentage branch; any other text goes to the flat branch.
            String s1 = discountSpinner.getSelectedItem().toString();
            if (!discountValue.getText().toString().equals("") && !discountValue.getText().toString().equals("0")) {
                ContentValues values1 = new ContentValues();
                // This first update stores the flag, type and value by rowId, and the computed
                // amounts follow in a second update. A percentage with a hidden or empty text1
                // therefore leaves only these three columns set.
                values1.put("disc_thereornot", "yes");
                values1.put("disc_type", s1);
                values1.put("disc_value", text1.getText().toString());
                String s2 = "_id = '" + rowId + "' ";
                outer.this$0.salesDb.update("Table" + outer.this$0.tableNumber, values1, s2, new String[0]);
                String s5;
                String s4;
                if (s1.toString().equals("%")) {
                    if (text1.getVisibility() == View.VISIBLE && !text1.getText().toString().equals("")) {
                        // Line total = quantity * val$j, and discount = total / 100 * percent.
                        // With quantity 2, val$j 50 and 10 percent, the total is 100 and the
                        // discount 10. view2 shows "-10.00" and newtotal is "90.00".
                        float f1 = Float.parseFloat(quantityText.getText().toString()) * Float.parseFloat(outer.val$j.getText().toString());
                        float f2 = f1 / 100.0F;
                        f2 *= Float.parseFloat(text1.getText().toString());
                        s5 = String.format("%.2f", (new Object[]{Float.valueOf(f2)}));
                        view2.setText("-" + s5);
                        s4 = String.format("%.2f", (new Object[]{Float.valueOf(f1 - f2)}));
                        values1 = new ContentValues();
                        values1.put("disc_indiv_total", s5);
                        values1.put("newtotal", s4);
                        values1.put("disc_value", text1.getText().toString());
                        values1.put("disc_type", "%");
                        s5 = "_id = '" + rowId + "' ";
                        outer.this$0.salesDb.update("Table" + outer.this$0.tableNumber, values1, s5, new String[0]);
                    }
                } else {
                    // Flat discounts are per unit, so the discount is value * quantity. With
                    // quantity 2, val$j 50 and value 5, the discount is "10.00" and newtotal is
                    // "90.00".
                    float f1 = Float.parseFloat(quantityText.getText().toString()) * Float.parseFloat(outer.val$j.getText().toString());
                    float f2 = Float.parseFloat(text1.getText().toString()) * Float.parseFloat(quantityText.getText().toString());
                    s4 = String.format("%.2f", (new Object[]{Float.valueOf(f2)}));
                    view2.setText("-" + s4);
                    s5 = String.format("%.2f", (new Object[]{Float.valueOf(f1
                            - Float.parseFloat(text1.getText().toString()) * Float.parseFloat(quantityText.getText().toString()))}));
                    values1 = new ContentValues();
                    values1.put("disc_indiv_total", s4);
                    values1.put("newtotal", s5);
                    values1.put("disc_value", text1.getText().toString());
                    values1.put("disc_type", spinner.getSelectedItem().toString());
                    s4 = "_id = '" + rowId + "' ";
                    outer.this$0.salesDb.update("Table" + outer.this$0.tableNumber, values1, s4, new String[0]);
                }
            } else {
                // No discount entered, so only the flag is cleared. Earlier disc_type, disc_value
                // and discount totals on that row are left as they were.
                ContentValues values1 = new ContentValues();
                values1.put("disc_thereornot", "no");
                String s2 = "_id = '" + rowId + "' ";
                outer.this$0.salesDb.update("Table" + outer.this$0.tableNumber, values1, s2, new String[0]);
            }
            EditText text3 = (EditText) outer.this$0.popupDialog.findViewById(R.id.displayquantity);
            // s2 is the dialog's quantity, captured before the field is overwritten with val$d's
            // text. s2 is the quantity written to the rows below; s3 only takes part in the
            // positive check.
            String s2 = text3.getText().toString();
            String s3 = outer.val$d.getText().toString();
            text3.setText(s3);
            // Both values must be above zero to keep the line; zero or a negative value in either
            // takes the removal branch. Both must parse as floats, or the method throws here.
            if (!(Float.parseFloat(s3) <= 0.0F) && !(Float.parseFloat(s2) <= 0.0F)) {
                // Reads the item's stock before any change. itemStock is the base that both
                // quantity branches add to or subtract from.
                Cursor cursor = outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?",
                        new String[]{String.valueOf(outer.val$e)});
                if (cursor.moveToFirst()) {
                    String string1 = cursor.getString(3);
                    outer.this$0.itemStock = Float.parseFloat(string1);
                }
                cursor.close();
                // Second query on the same item name, this time for its _id from column 0.
                // stockItemId keys the Items and Items_Virtual stock writes.
                Cursor cursor2 = outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?",
                        new String[]{String.valueOf(outer.val$e)});
                if (cursor2.moveToFirst())
                    outer.this$0.stockItemId = cursor2.getString(0);
                cursor2.close();
                // itemLineId is taken from the first row whose itemname is val$c. With no match it
                // keeps its previous value.
                Cursor cursor3 = outer.this$0.salesDb.rawQuery("SELECT * FROM Table" + outer.this$0.tableNumber
                        + " WHERE itemname = ?", new String[]{String.valueOf(outer.val$c)});
                if (cursor3.moveToFirst())
                    outer.this$0.itemLineId = cursor3.getString(0);
                cursor3.close();
                // Same item name as above, narrowed to rows under the edited line through parentid
                // = lineId.
                Cursor cursor4 = outer.this$0.salesDb.rawQuery("SELECT * FROM Table" + outer.this$0.tableNumber
                        + " WHERE itemname = ? AND parentid = '" + outer.this$0.lineId + "'",
                        new String[]{String.valueOf(outer.val$c)});
                if (cursor4.moveToFirst()) {
                    String string1 = cursor4.getString(0);
                    // childLineId takes the id of the row matching both the item name and the parentid lineId.
                    // It stays unchanged when no such row exists.
                    outer.this$0.childLineId = Integer.parseInt(string1);
                }
                cursor4.close();
                // The dialog is dismissed before the writes. Its views were already looked up, so
                // text2 can still be read for the note.
                outer.this$0.popupDialog.dismiss();
                Cursor cursor8;
                String string;
                TextView view3;
                Float f1;
                // The branch follows the direction of the quantity change. A drop from
                // previousQuantity to s2 gives units back to stock (itemStock + stockAmount). A rise takes them
                // out (itemStock - stockAmount). For example, with stock 20, an edit from 5 to 3 gives stockAmount = 2 and
                // writes 22 to stockquan.
                if (Float.parseFloat(previousQuantity) > Float.parseFloat(s2)) {
                    // stockAmount and quantityDifference get the same positive delta. stockAmount
                    // is also the amount passed to each store transfer.
                    outer.this$0.stockAmount = Float.parseFloat(previousQuantity) - Float.parseFloat(s2);
                    float f = Float.parseFloat(previousQuantity) - Float.parseFloat(s2);
                    outer.this$0.quantityDifference = f;
                    // val$d takes the new quantity, and s4 = quantity * val$l as a plain float
                    // string; for example, 3 * 40 gives "120.0". s4 is reused for the final
                    // displayed amount.
                    outer.val$d.setText(s2);
                    String s4 = String.valueOf(Float.parseFloat(outer.val$d.getText().toString()) * outer.val$l.floatValue());
                    f1 = Float.parseFloat(s4);
                    // The first setText is immediately replaced by the formatted amount, so the currencySymbol
                    // prefix does not appear on this path. The other path appends the amount after
                    // currencySymbol.
                    outer.val$m.setText(outer.this$0.currencySymbol);
                    outer.val$m.setText(String.format("%.2f", (new Object[]{f1})));
                    f = outer.this$0.itemStock + outer.this$0.stockAmount;
                    // Reloads the item for stockOnHand (column 3) and itemRate (column 2).
                    // itemRate prices the new line total.
                    Cursor itemCursor = outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?",
                            new String[]{String.valueOf(outer.val$e)});
                    if (itemCursor.moveToFirst()) {
                        String string2 = itemCursor.getString(3);
                        outer.this$0.stockOnHand = Float.parseFloat(string2);
                        string2 = itemCursor.getString(2);
                        outer.this$0.itemRate = Float.parseFloat(string2);
                    }
                    itemCursor.close();
                    // Line total = new quantity * itemRate; for example, 3 * 40 gives "120.00". It
                    // is written with the quantity and the note.
                    String s5 = String.format("%.2f", (new Object[]{Float.valueOf(Float.parseFloat(s2) * outer.this$0.itemRate)}));
                    ContentValues values1 = new ContentValues();
                    values1.put("quantity", s2);
                    values1.put("add_note", text2.getText().toString());
                    values1.put("total", s5);
                    String s3x = "_id = '" + outer.this$0.lineId + "' ";
                    outer.this$0.salesDb.update("Table" + outer.this$0.tableNumber, values1, s3x, new String[0]);
                    // The same quantity, note and total values are also written to every row whose
                    // parentid matches lineId, so child rows follow their parent's quantity.
                    s3x = "parentid = '" + outer.this$0.lineId + "' ";
                    outer.this$0.salesDb.update("Table" + outer.this$0.tableNumber, values1, s3x, new String[0]);
                    // Every row of the matching payment table is deleted, with no where clause.
                    outer.this$0.salesDb.delete("Table" + outer.this$0.tableNumber + "payment", null, null);
                    values1 = new ContentValues();
                    // stockquan is stored as a Float. The same values1 is reused for Items_Virtual
                    // keyed by docid, so both tables get the same number.
                    values1.put("stockquan", f);
                    s3x = "_id = '" + outer.this$0.stockItemId + "' ";
                    outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                    outer.this$0.getContentResolver().update(outer.this$0.tableUri, values1, s3x, new String[0]);
                    Uri uri = outer.this$0.changeUri = (new Uri.Builder()).scheme("content")
                            .authority("com.nornetor.ivepos.syncapp.provider").path("Items")
                            .appendQueryParameter("operation", "update").appendQueryParameter("_id", outer.this$0.stockItemId)
                            .build();
                    outer.this$0.getContentResolver().notifyChange(uri, null);
                    int i1 = 0;
                    // setstock_transfer is called once for every entry in storeList with the same delta
                    // stockAmount. The direction is "qty_dec" here and "qty_inc" in the other branch.
                    while (i1 < outer.this$0.storeList.size()) {
                        BeveragesMenuFragment_Dine$126 o1 = outer;
                        o1.this$0.setstock_transfer(o1.val$c, String.valueOf(o1.this$0.stockAmount),
                                outer.this$0.storeList.get(i1), "qty_dec");
                        ++i1;
                    }
                    String s4x = "docid = '" + outer.this$0.stockItemId + "' ";
                    outer.this$0.db.update("Items_Virtual", values1, s4x, new String[0]);
                    // Every row of the table gets total = column 3 * column 1; for example, "2"
                    // and "12.5" give "25.00". This replaces every total, including the ones
                    // written just above.
                    Cursor cursor6 = outer.this$0.salesDb.rawQuery("SELECT * FROM Table" + outer.this$0.tableNumber + " ", null);
                    String s6;
                    if (cursor6.moveToFirst())
                        do {
                            s6 = cursor6.getString(0);
                            String s7 = cursor6.getString(1);
                            s5 = cursor6.getString(3);
                            f1 = Float.parseFloat(s5) * Float.parseFloat(s7);
                            ContentValues values2 = new ContentValues();
                            values2.put("total", String.format("%.2f", (new Object[]{Float.valueOf(f1)})));
                            s5 = "_id = '" + s6 + "' ";
                            outer.this$0.salesDb.update("Table" + outer.this$0.tableNumber, values2, s5, new String[0]);
                        } while (cursor6.moveToNext());
                    cursor6.close();
                    // unitPrice is reset before summing so an earlier order's child total is not carried
                    // over.
                    outer.this$0.unitPrice = 0.0F;
                    // The inner query depends only on val$c and lineId, not on the outer row, so
                    // each pass yields the same sum. With no outer rows, unitPrice stays 0.
                    Cursor cursor7 = outer.this$0.salesDb.rawQuery("SELECT * FROM Table" + outer.this$0.tableNumber
                            + " WHERE itemname = ?", new String[]{String.valueOf(outer.val$c)});
                    if (cursor7.moveToFirst())
                        do {
                            string = cursor7.getString(3);
                            s6 = cursor7.getString(0);
                            // Sum(total) of the child rows is read as a float, so a child total
                            // of 12.75 adds 12.75 to unitPrice. Only the children of the edited line
                            // lineId are summed.
                            Cursor cursor5 = outer.this$0.salesDb.rawQuery("SELECT Sum(total) FROM Table" + outer.this$0.tableNumber
                                    + " WHERE parent = ? AND parentid = ? ",
                                    new String[]{String.valueOf(outer.val$c), String.valueOf(outer.this$0.lineId)});
                            if (cursor5.moveToFirst())
                                do {
                                    s6 = String.valueOf(cursor5.getFloat(0));
                                    outer.this$0.unitPrice = Float.parseFloat(s6);
                                } while (cursor5.moveToNext());
                            cursor5.close();
                        } while (cursor7.moveToNext());
                    cursor7.close();
                    // The displayed amount is this item's quantity * val$l plus the child sum unitPrice,
                    // shown after the currencySymbol prefix.
                    f1 = Float.parseFloat(s4) + outer.this$0.unitPrice;
                    outer.val$m.setText(outer.this$0.currencySymbol);
                    outer.val$m.append(String.format("%.2f", (new Object[]{f1})));
                    cursor8 = outer.this$0.salesDb.rawQuery("Select * from Table" + outer.this$0.tableNumber + " WHERE itemname = ? ",
                            new String[]{String.valueOf(outer.val$c)});
                    if (cursor8.moveToFirst()) {
                        cursor8.getString(15);
                        string = cursor8.getString(14);
                        view3 = new TextView(outer.this$0);
                        view3.setText(string);
                        view3.getText().toString().equals("no");
                    }
                } else {
                    // The increase path, taken when s2 is greater than or equal to
                    // previousQuantity. An edit from 3 to 5 with stock 20 gives stockAmount = 2 and writes
                    // stockquan 18. An unchanged quantity gives stockAmount = 0, so stock is rewritten with
                    // the same value.
                    outer.this$0.stockAmount = Float.parseFloat(s2) - Float.parseFloat(previousQuantity);
                    float f = Float.parseFloat(s2) - Float.parseFloat(previousQuantity);
                    outer.this$0.quantityDifference = f;
                    // This branch shows currencySymbol followed by the amount at once, unlike the
                    // first display in the decrease branch.
                    outer.val$d.setText(s2);
                    String s4 = String.valueOf(Float.parseFloat(outer.val$d.getText().toString()) * outer.val$l.floatValue());
                    f1 = Float.parseFloat(s4);
                    outer.val$m.setText(outer.this$0.currencySymbol);
                    outer.val$m.append(String.format("%.2f", (new Object[]{f1})));
                    // Subtracts the delta from the stock read earlier. A stockAmount of 0 writes
                    // the same stock back.
                    f = outer.this$0.itemStock - outer.this$0.stockAmount;
                    Cursor itemCursor = outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?",
                            new String[]{String.valueOf(outer.val$e)});
                    if (itemCursor.moveToFirst()) {
                        String string2 = itemCursor.getString(3);
                        outer.this$0.stockOnHand = Float.parseFloat(string2);
                        string2 = itemCursor.getString(2);
                        outer.this$0.itemRate = Float.parseFloat(string2);
                    }
                    itemCursor.close();
                    String s5 = String.format("%.2f", (new Object[]{Float.valueOf(Float.parseFloat(s2) * outer.this$0.itemRate)}));
                    ContentValues values1 = new ContentValues();
                    values1.put("quantity", s2);
                    values1.put("add_note", text2.getText().toString());
                    values1.put("total", s5);
                    String s3x = "_id = '" + outer.this$0.lineId + "' ";
                    // As in the decrease branch, quantity, note and total go to the edited line
                    // and then to every row whose parentid is lineId.
                    outer.this$0.salesDb.update("Table" + outer.this$0.tableNumber, values1, s3x, new String[0]);
                    s3x = "parentid = '" + outer.this$0.lineId + "' ";
                    outer.this$0.salesDb.update("Table" + outer.this$0.tableNumber, values1, s3x, new String[0]);
                    // Clears the whole payment table for this table, as the other branch does.
                    outer.this$0.salesDb.delete("Table" + outer.this$0.tableNumber + "payment", null, null);
                    values1 = new ContentValues();
                    values1.put("stockquan", f);
                    s3x = "_id = '" + outer.this$0.stockItemId + "' ";
                    outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                    outer.this$0.getContentResolver().update(outer.this$0.tableUri, values1, s3x, new String[0]);
                    Uri uri = outer.this$0.changeUri = (new Uri.Builder()).scheme("content")
                            .authority("com.nornetor.ivepos.syncapp.provider").path("Items")
                            .appendQueryParameter("operation", "update").appendQueryParameter("_id", outer.this$0.stockItemId)
                            .build();
                    outer.this$0.getContentResolver().notifyChange(uri, null);
                    // Here Items_Virtual is written before the store transfers, the reverse of the
                    // decrease branch. Both orders write the same stockquan.
                    String s4x = "docid = '" + outer.this$0.stockItemId + "' ";
                    outer.this$0.db.update("Items_Virtual", values1, s4x, new String[0]);
                    int i2 = 0;
                    // Each store in storeList gets a "qty_inc" transfer of stockAmount for item
                    // val$c.
                    while (i2 < outer.this$0.storeList.size()) {
                        BeveragesMenuFragment_Dine$126 o1 = outer;
                        o1.this$0.setstock_transfer(o1.val$c, String.valueOf(o1.this$0.stockAmount),
                                outer.this$0.storeList.get(i2), "qty_inc");
                        ++i2;
                    }
                    // Same recomputation of every row total as in the decrease branch.
                    Cursor cursor6 = outer.this$0.salesDb.rawQuery("SELECT * FROM Table" + outer.this$0.tableNumber + " ", null);
                    String s6;
                    if (cursor6.moveToFirst())
                        do {
                            s6 = cursor6.getString(0);
                            String s7 = cursor6.getString(1);
                            s5 = cursor6.getString(3);
                            f1 = Float.parseFloat(s5) * Float.parseFloat(s7);
                            ContentValues values2 = new ContentValues();
                            values2.put("total", String.format("%.2f", (new Object[]{Float.valueOf(f1)})));
                            s5 = "_id = '" + s6 + "' ";
                            outer.this$0.salesDb.update("Table" + outer.this$0.tableNumber, values2, s5, new String[0]);
                        } while (cursor6.moveToNext());
                    cursor6.close();
                    // Reset before summing the children of lineId. The sum is then added to s4 for
                    // the displayed amount.
                    outer.this$0.unitPrice = 0.0F;
                    Cursor cursor7 = outer.this$0.salesDb.rawQuery("SELECT * FROM Table" + outer.this$0.tableNumber
                            + " WHERE itemname = ?", new String[]{String.valueOf(outer.val$c)});
                    if (cursor7.moveToFirst())
                        do {
                            string = cursor7.getString(3);
                            s6 = cursor7.getString(0);
                            Cursor cursor5 = outer.this$0.salesDb.rawQuery("SELECT Sum(total) FROM Table" + outer.this$0.tableNumber
                                    + " WHERE parent = ? AND parentid = ? ",
                                    new String[]{String.valueOf(outer.val$c), String.valueOf(outer.this$0.lineId)});
                            if (cursor5.moveToFirst())
                                do {
                                    s6 = String.valueOf(cursor5.getFloat(0));
                                    outer.this$0.unitPrice = Float.parseFloat(s6);
                                } while (cursor5.moveToNext());
                            cursor5.close();
                        } while (cursor7.moveToNext());
                    cursor7.close();
                    // Displayed amount = s4 + unitPrice; for example, "120.0" with a child sum of
                    // 12.75 shows 132.75 after currencySymbol.
                    f1 = Float.parseFloat(s4) + outer.this$0.unitPrice;
                    outer.val$m.setText(outer.this$0.currencySymbol);
                    outer.val$m.append(String.format("%.2f", (new Object[]{f1})));
                    cursor8 = outer.this$0.salesDb.rawQuery("Select * from Table" + outer.this$0.tableNumber + " WHERE itemname = ? ",
                            new String[]{String.valueOf(outer.val$c)});
                    if (cursor8.moveToFirst()) {
                        cursor8.getString(15);
                        string = cursor8.getString(14);
                        view3 = new TextView(outer.this$0);
                        view3.setText(string);
                        view3.getText().toString().equals("no");
                    }
                }
                // cursor8 is assigned in both branches, so this single close covers whichever one
                // ran.
                cursor8.close();
            } else {
                // Quantity cleared: remove the row and return its quantity to stock
                EditText text4 = (EditText) outer.this$0.popupDialog.findViewById(R.id.displayquantity);
                text4.getText().toString();
                // Both containers, val$a and val$k, are emptied before the row is deleted.
                outer.val$a.removeAllViews();
                outer.val$k.removeAllViews();
                String s5 = "_id = '" + rowId + "' ";
                // Deletes the line by rowId, not lineId, and then clears every row of this table's
                // payment table.
                outer.this$0.salesDb.delete("Table" + outer.this$0.tableNumber, s5, new String[0]);
                outer.this$0.salesDb.delete("Table" + outer.this$0.tableNumber + "payment", null, null);
                // Same two lookups as on the keep path: itemStock from column 3 and stockItemId
                // from column 0.
                Cursor cursor9 = outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?",
                        new String[]{String.valueOf(outer.val$e)});
                if (cursor9.moveToFirst()) {
                    String string = cursor9.getString(3);
                    outer.this$0.itemStock = Float.parseFloat(string);
                }
                cursor9.close();
                Cursor cursor10 = outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?",
                        new String[]{String.valueOf(outer.val$e)});
                if (cursor10.moveToFirst())
                    outer.this$0.stockItemId = cursor10.getString(0);
                cursor10.close();
                // The whole previousQuantity returns to stock. With stock 20 and a previous
                // quantity of 3, stockquan becomes 23.
                float f1 = outer.this$0.itemStock + Float.parseFloat(previousQuantity);
                ContentValues values1 = new ContentValues();
                values1.put("stockquan", f1);
                String s3x = "_id = '" + outer.this$0.stockItemId + "' ";
                outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                outer.this$0.getContentResolver().update(outer.this$0.tableUri, values1, s3x, new String[0]);
                Uri uri = outer.this$0.changeUri = (new Uri.Builder()).scheme("content")
                        .authority("com.nornetor.ivepos.syncapp.provider").path("Items")
                        .appendQueryParameter("operation", "update").appendQueryParameter("_id", outer.this$0.stockItemId)
                        .build();
                outer.this$0.getContentResolver().notifyChange(uri, null);
                // Items_Virtual gets the same stockquan by docid. This path makes no store
                // transfer.
                String s4x = "docid = '" + outer.this$0.stockItemId + "' ";
                outer.this$0.db.update("Items_Virtual", values1, s4x, new String[0]);
                outer.this$0.popupDialog.dismiss();
                // Looks up the table list and inflates a cell view. The same lookup runs again
                // after this branch, where tableClickState 1 also re-clicks selectedTable.
                outer.this$0.tableListView = (HListView) outer.this$0.findViewById(R.id.tablegridview);
                LayoutInflater layoutInflater = (LayoutInflater) outer.this$0.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                outer.this$0.tableCellView = layoutInflater.inflate(R.layout.tables_listview, null);
                if (outer.this$0.tableListView.isSelected())
                    outer.this$0.tableClickState = 0;
                else {
                    int i = outer.this$0.tableClickState;
                }
            }
            // Runs after every accepted edit: both quantity paths and the removal path.
            outer.this$0.tableListView = (HListView) outer.this$0.findViewById(R.id.tablegridview);
            LayoutInflater layoutInflater = (LayoutInflater) outer.this$0.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            outer.this$0.tableCellView = layoutInflater.inflate(R.layout.tables_listview, null);
            // The id argument passed to clickedw is always 1.
            long l = 1L;
            // A selected table list resets tableClickState. When tableClickState is 1, the current table selectedTable is re-clicked,
            // which refreshes its view.
            if (outer.this$0.tableListView.isSelected()) {
                outer.this$0.tableClickState = 0;
            } else if (outer.this$0.tableClickState == 1) {
                outer.this$0.clickedw(outer.this$0.tableListView, outer.this$0.tableCellView, outer.this$0.selectedTable, l);
            }
            // These run last, after every row and stock write of the chosen path, and the keyboard
            // is hidden at the end.
            outer.this$0.totalup();
            outer.this$0.displaytotalitems();
            BeveragesMenuFragment_Dine.donotshowKeyboard(outer.this$0);
        }
    }
}
