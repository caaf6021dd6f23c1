/*
 * Applies the edits from an item dialog's confirm button to one line of the open table's order,
 * then refreshes the table view. It first validates the discount value against its type's limit
 * and the requested quantity against itemStock, returning with a toast on failure. If it passes,
 * it writes the price, optionally checks and moves ingredient stock, and stores the discount
 * fields. It then either deletes the line, returning its quantity to Items stock, or rewrites its
 * quantity and totals and moves the difference into or out of stock. Most state lives in fields of
 * the fragment reached through outer: stock figures, row ids, tableUri and changeUri. These are
 * overwritten here and read by later steps of the same click. Provider writes go through the
 * content resolver, each followed by notifyChange on a URI carrying operation=update and the
 * changed key.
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
 * Holds the views and strings captured when the dialog was built. Every database handle and
 * running figure is read from the fragment on each click, so nothing here changes after
 * construction.
 */
class RetailConfirmClickListener implements View.OnClickListener {
    /**
     * Gives access to the fragment through this$0 and to the row's views and values val$a, val$c,
     * val$d, val$e, val$j, val$k, val$l and val$m.
     */
    final BeveragesMenuFragment_Retail$108 outer;
    final Spinner typeSpinner;
    final EditText valueEdit;
    final TextView original;
    /**
     * The earlier quantity used only for the ingredient difference; it must parse as a float
     * whenever ingredient tracking is active.
     */
    final String qty;
    /**
     * Row _id used for the discount writes and for deleting the line. Price and quantity writes
     * use fragment.lineId instead.
     */
    final String id;
    final EditText priceEdit;
    /**
     * The earlier quantity used for Items stock, the stock-transfer amount and the choice between
     * the decrease and increase branches.
     */
    final String qty1;

    RetailConfirmClickListener(BeveragesMenuFragment_Retail$108 outer, Spinner spinner, EditText edittext, TextView textview, String s, String s1, EditText edittext1, String s2) {
        this.outer = outer;
        typeSpinner = spinner;
        valueEdit = edittext;
        original = textview;
        qty = s;
        id = s1;
        priceEdit = edittext1;
        qty1 = s2;
    }

    @Override
    public void onClick(View view) {
        // Fields set on this fragment, such as stockOnHand, stockItemId and itemStock, keep their
        // values between clicks. A lookup that finds no row leaves the previous value in place.
        BeveragesMenuFragment_Retail fragment = outer.this$0;
        // A lone "." in the quantity counts as 0.
        if (priceEdit.getText().toString().equals(".")) {
            priceEdit.setText("0");
        }
        // Only positions 0 and 1 have a limit. Any other position skips the check below.
        int i = typeSpinner.getSelectedItemPosition();
        // discount limit: 100 for the first type, the original value for the second
        if (!valueEdit.getText().toString().equals("") && (Float.parseFloat(valueEdit.getText().toString()) > 100F && i == 0
                || Float.parseFloat(valueEdit.getText().toString()) > Float.parseFloat(original.getText().toString()) && i == 1)) {
            // Because && binds tighter than ||, either type's own limit triggers this. Example:
            // type 0 with 150 is refused. Type 1 with 30 against an original of 25 is refused. A
            // blank value skips both parses and passes.
            Toast.makeText(fragment, "Enter lesser value", Toast.LENGTH_SHORT).show();
            return;
        }
        // The quantity typed in the dialog must not exceed itemStock. Otherwise nothing below runs and no
        // table is touched.
        EditText edittext = (EditText) fragment.popupDialog.findViewById(R.id.displayquantity);
        // The test is strict, so equal amounts pass. With itemStock 5, a quantity of 5 goes on and
        // 5.5 is refused.
        if (fragment.itemStock < Float.parseFloat(edittext.getText().toString())) {
            Toast.makeText(fragment, "Out of stock", Toast.LENGTH_SHORT).show();
            return;
        }
        ContentValues contentvalues = new ContentValues();
        // priceString is taken from the fragment as it stands. The row key below is lineId, not
        // the captured id.
        contentvalues.put("price", fragment.priceString);
        String s = "_id = ?";
        // The price priceString is written to row lineId before the ingredient check. If that check fails and
        // the method returns, this price update has already happened.
        fragment.db1.update((new StringBuilder("Table")).append(fragment.tableNo).toString(), contentvalues, s, new String[]{String.valueOf(fragment.lineId)});

        // flag stays true when ingredient tracking is off, so the return below is reached only
        // after a failed ingredient check.
        boolean flag = true;
        // Tracking is active only when X5 shows exactly "Activated" and Y5's integer exceeds Z5's.
        // The adjustment pass below repeats the same test, so the check and the adjustment always
        // run together.
        if (fragment.X5.getText().toString().equals("Activated") && Integer.parseInt(fragment.Y5.getText().toString()) > Integer.parseInt(fragment.Z5)) {
            // every ingredient must have enough stock for the added quantity
            Cursor cursor1 = fragment.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?", new String[]{String.valueOf(outer.val$e)});
            if (cursor1.moveToFirst()) {
                do {
                    cursor1.getString(0);
                    cursor1.getString(1);
                    cursor1.getString(4);
                    cursor1.getString(0);
                    // Column 3 is multiplied by the added quantity and compared with column 4 of
                    // the same ingredient row.
                    String s3 = cursor1.getString(3);
                    String s5 = cursor1.getString(4);
                    final TextView s12 = new TextView(fragment);
                    s12.setText(s3);
                    final TextView dept11 = new TextView(fragment);
                    dept11.setText(s5);
                    // Blank columns become "0" so that the float parses below see a number. The
                    // TextViews only hold the text for this substitution.
                    if (s12.getText().toString().equals(""))
                        s12.setText("0");
                    if (dept11.getText().toString().equals(""))
                        dept11.setText("0");
                    // Example: new quantity 5 and qty 3 give an added 2. With column 3 at 2 and
                    // column 4 at 5, the need of 4 < 5 passes. With column 4 at 4 the check fails,
                    // because the comparison is strict.
                    if (Float.parseFloat(edittext.getText().toString()) > Float.parseFloat(qty)) {
                        float f1 = Float.parseFloat(edittext.getText().toString()) - Float.parseFloat(qty);
                        flag = f1 * Float.parseFloat(s12.getText().toString()) < Float.parseFloat(dept11.getText().toString());
                    } else {
                        float f2 = Float.parseFloat(qty) - Float.parseFloat(edittext.getText().toString());
                        float f3 = Float.parseFloat(s12.getText().toString());
                        float f4 = Float.parseFloat(dept11.getText().toString());
                        // A lower or unchanged quantity passes every ingredient, since stock only
                        // grows or stays the same.
                        flag = true;
                    }
                } while (flag && cursor1.moveToNext());
            }
            cursor1.close();
        }
        if (!flag) {
            // No toast is shown and the dialog stays open. No ingredient, discount, quantity or
            // stock write happens.
            return;
        }

        if (fragment.X5.getText().toString().equals("Activated") && Integer.parseInt(fragment.Y5.getText().toString()) > Integer.parseInt(fragment.Z5)) {
            // moves the quantity difference into or out of each ingredient's stock
            Cursor cursor2 = fragment.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?", new String[]{String.valueOf(outer.val$e)});
            if (cursor2.moveToFirst()) {
                do {
                    cursor2.getString(0);
                    // Column 1 is the key matched against ingredient_name in both
                    // Ingredient_items_list and Ingredients.
                    String s2 = cursor2.getString(1);
                    cursor2.getString(4);
                    cursor2.getString(0);
                    String s4 = cursor2.getString(3);
                    String s6 = cursor2.getString(4);
                    final TextView sd3 = new TextView(fragment);
                    sd3.setText(s4);
                    final TextView dept = new TextView(fragment);
                    dept.setText(s6);
                    if (sd3.getText().toString().equals(""))
                        sd3.setText("0");
                    if (dept.getText().toString().equals(""))
                        dept.setText("0");
                    if (Float.parseFloat(edittext.getText().toString()) > Float.parseFloat(qty)) {
                        // Example: new 5, qty 3, column 3 at 2 and column 4 at 10 give f4 = 2, f5
                        // = 4 and a stored stock of "6.00".
                        float f4 = Float.parseFloat(edittext.getText().toString()) - Float.parseFloat(qty);
                        float f5 = f4 * Float.parseFloat(sd3.getText().toString());
                        float f6 = Float.parseFloat(dept.getText().toString()) - f5;
                        ContentValues contentvalues4 = new ContentValues();
                        // Ingredient_items_list takes the value under currnet_stock, while
                        // Ingredients takes it under current_stock. Both are formatted to two
                        // decimals with the default locale.
                        contentvalues4.put("currnet_stock", String.format("%.2f", f6));
                        String s7 = "ingredient_name = ?";
                        // tableUri and changeUri are fragment fields, overwritten on every
                        // provider write in this method.
                        fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                        fragment.getContentResolver().update(fragment.tableUri, contentvalues4, s7, new String[]{s2});
                        // The change URI carries the operation and the row key, so observers of
                        // the provider authority can tell which ingredient changed.
                        fragment.changeUri = (new android.net.Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", s2).build();
                        fragment.getContentResolver().notifyChange(fragment.changeUri, null);
                        // Every Ingredients row with this name gets the same new stock, one update
                        // by _id at a time.
                        Cursor cursor4 = fragment.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[]{s2});
                        if (cursor4.moveToFirst()) {
                            do {
                                String s8 = cursor4.getString(0);
                                ContentValues contentvalues6 = new ContentValues();
                                contentvalues6.put("current_stock", String.format("%.2f", f6));
                                String s9 = "_id = ?";
                                fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                                fragment.getContentResolver().update(fragment.tableUri, contentvalues6, s9, new String[]{s8});
                                fragment.changeUri = (new android.net.Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", s8).build();
                                fragment.getContentResolver().notifyChange(fragment.changeUri, null);
                            } while (cursor4.moveToNext());
                        }
                        cursor4.close();
                    } else {
                        // Example: qty 5, new 3, column 3 at 2 and column 4 at 6 give f7 = 2, f8 =
                        // 4 and a stored stock of "10.00". Equal quantities give 0, so the stock
                        // is rewritten unchanged.
                        float f7 = Float.parseFloat(qty) - Float.parseFloat(edittext.getText().toString());
                        float f8 = f7 * Float.parseFloat(sd3.getText().toString());
                        float f9 = Float.parseFloat(dept.getText().toString()) + f8;
                        ContentValues contentvalues10 = new ContentValues();
                        contentvalues10.put("currnet_stock", String.format("%.2f", f9));
                        String s11 = "ingredient_name = ?";
                        fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                        fragment.getContentResolver().update(fragment.tableUri, contentvalues10, s11, new String[]{s2});
                        fragment.changeUri = (new android.net.Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", s2).build();
                        fragment.getContentResolver().notifyChange(fragment.changeUri, null);
                        Cursor cursor7 = fragment.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[]{s2});
                        if (cursor7.moveToFirst()) {
                            do {
                                String s12 = cursor7.getString(0);
                                ContentValues contentvalues12 = new ContentValues();
                                contentvalues12.put("current_stock", String.format("%.2f", f9));
                                String s13 = "_id = ?";
                                fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                                fragment.getContentResolver().update(fragment.tableUri, contentvalues12, s13, new String[]{s12});
                                fragment.changeUri = (new android.net.Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", s12).build();
                                fragment.getContentResolver().notifyChange(fragment.changeUri, null);
                            } while (cursor7.moveToNext());
                        }
                        cursor7.close();
                    }
                } while (cursor2.moveToNext());
            }
            cursor2.close();
        }

        TextView s1 = (TextView) fragment.popupDialog.findViewById(R.id.price);
        Spinner spinner = (Spinner) fragment.popupDialog.findViewById(R.id.disc_spinner);
        EditText edit = (EditText) fragment.popupDialog.findViewById(R.id.disc_variable);
        // The discount amount is shown here with a leading "-".
        TextView tvPrice = (TextView) fragment.popupDialog.findViewById(R.id.disc_price);
        EditText editsg = (EditText) fragment.popupDialog.findViewById(R.id.add_note);
        String value = null;
        // The captured typeSpinner chooses between the "%" and flat branches. The flat branch
        // stores disc_type from the dialog's own disc_spinner.
        value = typeSpinner.getSelectedItem().toString();
        // Only "" and "0" count as no discount. "0.0" takes the discount branch.
        if (valueEdit.getText().toString().equals("") || valueEdit.getText().toString().equals("0")) {
            ContentValues contentvalues1 = new ContentValues();
            contentvalues1.put("disc_thereornot", "no");
            String s14 = "_id = ?";
            fragment.db1.update((new StringBuilder("Table")).append(fragment.tableNo).toString(), contentvalues1, s14, new String[]{id});
        } else {
            ContentValues discvalues = new ContentValues();
            discvalues.put("disc_thereornot", "yes");
            discvalues.put("disc_type", value);
            // disc_value comes from the dialog's disc_variable field. valueEdit only chose the
            // branch and the limit above.
            discvalues.put("disc_value", edit.getText().toString());
            String s1s = "_id = ?";
            fragment.db1.update((new StringBuilder("Table")).append(fragment.tableNo).toString(), discvalues, s1s, new String[]{id});
            if (value.toString().equals("%")) {
                // The percentage row is only written when the disc_variable field is visible and not empty.
                if (edit.getVisibility() == View.VISIBLE && !edit.getText().toString().equals("")) {
                    // Example: price 20 and val$j 3 give value2 = 60 and float1 = 0.6. A 10 %
                    // discount gives disc_indiv_total "6.00" and newtotal "54.00".
                    float value2 = Float.parseFloat(priceEdit.getText().toString()) * Float.parseFloat(outer.val$j.getText().toString());
                    float float1 = value2 / 100;
                    float float2 = Float.parseFloat(edit.getText().toString());
                    float price1 = float1 * float2;
                    // Locale.US keeps a dot as the decimal separator in the stored strings,
                    // whatever the device locale.
                    final String s6 = String.format(Locale.US, "%.2f", price1);
                    tvPrice.setText((new StringBuilder("-")).append(s6).toString());
                    float total = Float.parseFloat(edit.getText().toString());
                    float total21 = value2 - float1 * total;
                    final String s2 = String.format(Locale.US, "%.2f", total21);
                    String value3 = edit.getText().toString();
                    ContentValues contentvalues2 = new ContentValues();
                    contentvalues2.put("disc_indiv_total", s6);
                    contentvalues2.put("newtotal", s2);
                    contentvalues2.put("disc_value", value3);
                    contentvalues2.put("disc_type", "%");
                    String s3 = "_id = ?";
                    fragment.db1.update((new StringBuilder("Table")).append(fragment.tableNo).toString(), contentvalues2, s3, new String[]{id});
                }
            } else {
                // The flat discount is disc_variable times the unit price, not times val$j.
                // Example: price 20, val$j 3 and disc 2 give disc_indiv_total "40.00" and newtotal
                // 60 − 40 = "20.00".
                float total = Float.parseFloat(priceEdit.getText().toString()) * Float.parseFloat(outer.val$j.getText().toString());
                final String value2 = String.format(Locale.US, "%.2f", Float.parseFloat(edit.getText().toString()) * Float.parseFloat(priceEdit.getText().toString()));
                tvPrice.setText((new StringBuilder("-")).append(value2).toString());
                final String total2 = String.format(Locale.US, "%.2f", total - Float.parseFloat(edit.getText().toString()) * Float.parseFloat(priceEdit.getText().toString()));
                ContentValues contentvalues3 = new ContentValues();
                contentvalues3.put("disc_indiv_total", value2);
                contentvalues3.put("newtotal", total2);
                contentvalues3.put("disc_value", edit.getText().toString());
                contentvalues3.put("disc_type", spinner.getSelectedItem().toString());
                String text = "_id = ?";
                fragment.db1.update((new StringBuilder("Table")).append(fragment.tableNo).toString(), contentvalues3, text, new String[]{id});
            }
        }

        EditText state = (EditText) fragment.popupDialog.findViewById(R.id.displayquantity);
        // newqty is read before the dialog field is overwritten on the next line.
        String newqty = state.getText().toString();
        String rowqty = outer.val$d.getText().toString();
        // The dialog's quantity field is set back to the quantity shown in val$d.
        state.setText(rowqty);
        // The line is removed when either the shown row quantity or the entered quantity is zero
        // or negative, for example when the user enters 0.
        if (Float.parseFloat(rowqty) <= 0.0F || Float.parseFloat(newqty) <= 0.0F) {
            // the item and its child rows are removed and its whole quantity goes back to stock
            ((EditText) fragment.popupDialog.findViewById(R.id.displayquantity)).getText().toString();
            // Both views are cleared before the rows are deleted.
            outer.val$a.removeAllViews();
            outer.val$k.removeAllViews();
            String where = "_id = ?";
            // This deletes the line row, every row whose parentid is this id, and all payment rows
            // of this table, since the totals no longer match.
            fragment.db1.delete((new StringBuilder("Table")).append(fragment.tableNo).toString(), where, new String[]{id});
            fragment.db1.delete((new StringBuilder("Table")).append(fragment.tableNo).toString(), "parentid = ?", new String[]{id});
            fragment.db1.delete((new StringBuilder("Table")).append(fragment.tableNo).append("payment").toString(), null, null);
            Cursor cursorbyitemname = fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(outer.val$e)});
            if (cursorbyitemname.moveToFirst()) {
                String stock = cursorbyitemname.getString(3);
                // If no Items row matches val$e, stockOnHand and stockItemId keep their earlier
                // values and the update goes to that earlier id.
                fragment.stockOnHand = Float.parseFloat(stock);
            }
            cursorbyitemname.close();
            Cursor cursorId = fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(outer.val$e)});
            if (cursorId.moveToFirst()) {
                fragment.stockItemId = cursorId.getString(0);
            }
            cursorId.close();
            // The whole earlier quantity returns to stock. Example: stockOnHand 7 and qty1 3 store
            // 10.0.
            float stockqty = fragment.stockOnHand + Float.parseFloat(qty1);
            ContentValues content = new ContentValues();
            content.put("stockquan", Float.valueOf(stockqty));
            String query = "_id = ?";
            fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
            fragment.getContentResolver().update(fragment.tableUri, content, query, new String[]{fragment.stockItemId});
            fragment.changeUri = (new android.net.Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", fragment.stockItemId).build();
            fragment.getContentResolver().notifyChange(fragment.changeUri, null);
            query = "docid = ?";
            // Items_Virtual gets the same stockquan, matched by docid against the Items _id.
            fragment.db.update("Items_Virtual", content, query, new String[]{fragment.stockItemId});
            fragment.popupDialog.dismiss();
        } else {
            // stockOnHand is read here, before the branch, so both branches start from the current
            // Items stock.
            Cursor cursor234 = fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(outer.val$e)});
            if (cursor234.moveToFirst()) {
                String index = cursor234.getString(3);
                fragment.stockOnHand = Float.parseFloat(index);
            }
            cursor234.close();

            Cursor cursorId = fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(outer.val$e)});
            if (cursorId.moveToFirst()) {
                fragment.stockItemId = cursorId.getString(0);
            }
            cursorId.close();
            // itemLineId takes the first row with this item name. If no row matches, it keeps its earlier
            // value.
            Cursor cursor_tableId = fragment.db1.rawQuery((new StringBuilder("SELECT * FROM ")).append("Table").append(fragment.tableNo).append(" WHERE itemname = ?").toString(), new String[]{String.valueOf(outer.val$c)});
            if (cursor_tableId.moveToFirst()) {
                fragment.itemLineId = cursor_tableId.getString(0);
            }
            cursor_tableId.close();
            // childLineId is column 0 of the row named val$c whose parentid is lineId, parsed with
            // Integer.parseInt. With no match it keeps its earlier value.
            Cursor cur = fragment.db1.rawQuery((new StringBuilder("SELECT * FROM ")).append("Table").append(fragment.tableNo).append(" WHERE itemname = ? AND parentid = ?").toString(), new String[]{String.valueOf(outer.val$c), String.valueOf(fragment.lineId)});
            if (cur.moveToFirst()) {
                String idid = cur.getString(0);
                fragment.childLineId = Integer.parseInt(idid);
            }
            cur.close();

            // The dialog is closed before any quantity or stock write below, so it stays closed
            // whatever happens after.
            fragment.popupDialog.dismiss();
            // This is the decrease branch. Both here and in the increase branch, stockAmount is the
            // positive difference between the old and new quantity.
            if (Float.parseFloat(qty1) > Float.parseFloat(newqty)) {
                // Example: qty1 5 and newqty 3 set stockAmount and quantityDifference to 2.
                fragment.stockAmount = Float.parseFloat(qty1) - Float.parseFloat(newqty);
                fragment.quantityDifference = Float.parseFloat(qty1) - Float.parseFloat(newqty);
                outer.val$d.setText(newqty);
                // amount is newqty times val$l as a float string. For example, 3 × 4.5 gives
                // "13.5", which is reused for the final shown amount.
                String amount = String.valueOf(Float.parseFloat(outer.val$d.getText().toString()) * outer.val$l.floatValue());
                Float amt1 = Float.parseFloat(amount);
                outer.val$m.setText(fragment.currencySymbol);
                // This setText replaces the currency symbol just set. The full text is written
                // again after linePrice is known.
                outer.val$m.setText(String.format("%.2f", amt1));
                // the removed quantity goes back to stock
                float availablestock = fragment.stockOnHand + fragment.stockAmount;
                Cursor cursor1234 = fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(outer.val$e)});
                if (cursor1234.moveToFirst()) {
                    String purchase = cursor1234.getString(3);
                    // itemStock is refreshed from Items column 3 here, and the next click's
                    // out-of-stock check reads it.
                    fragment.itemStock = Float.parseFloat(purchase);

                    String saleprice = cursor1234.getString(2);
                    fragment.itemUnitPrice = Float.parseFloat(saleprice);
                }
                cursor1234.close();

                // The stored total uses the sale price itemUnitPrice from Items column 2, not val$l.
                String totalamount = String.format(Locale.US, "%.2f", Float.parseFloat(newqty) * fragment.itemUnitPrice);
                ContentValues cv = new ContentValues();
                cv.put("quantity", newqty);
                cv.put("add_note", editsg.getText().toString());
                cv.put("total", totalamount);
                String parentid = "_id = ?";
                // The line row is keyed by lineId. The captured id is used only for discounts and
                // deletion.
                fragment.db1.update((new StringBuilder("Table")).append(fragment.tableNo).toString(), cv, parentid, new String[]{String.valueOf(fragment.lineId)});
                String updateparent = "parentid = ?";
                // The same quantity, note and total are also written to every row whose parentid
                // is lineId.
                fragment.db1.update((new StringBuilder("Table")).append(fragment.tableNo).toString(), cv, updateparent, new String[]{String.valueOf(fragment.lineId)});
                fragment.db1.delete((new StringBuilder("Table")).append(fragment.tableNo).append("payment").toString(), null, null);
                ContentValues updatestock = new ContentValues();
                updatestock.put("stockquan", Float.valueOf(availablestock));
                String up = "_id = ?";
                fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                fragment.getContentResolver().update(fragment.tableUri, updatestock, up, new String[]{fragment.stockItemId});
                fragment.changeUri = (new android.net.Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", fragment.stockItemId).build();
                fragment.getContentResolver().notifyChange(fragment.changeUri, null);
                // An empty storeList records no transfer.
                for (int ik = 0; ik < fragment.storeList.size(); ik++) {
                    // A stock transfer is recorded once for each entry of storeList. This branch uses
                    // "qty_dec" and the increase branch uses "qty_inc".
                    fragment.setstock_transfer(outer.val$c, String.valueOf(fragment.stockAmount), fragment.storeList.get(ik), "qty_dec");
                }

                String up0 = "docid = ?";
                fragment.db.update("Items_Virtual", updatestock, up0, new String[]{fragment.stockItemId});

                // recompute every row's total from price and quantity
                Cursor cursor45 = fragment.db1.rawQuery((new StringBuilder("SELECT * FROM ")).append("Table").append(fragment.tableNo).append(" ").toString(), null);
                if (cursor45.moveToFirst()) {
                    do {
                        String i_d = cursor45.getString(0);
                        String rowq = cursor45.getString(1);
                        String price = cursor45.getString(3);
                        float fl = Float.parseFloat(price);
                        float qt = Float.parseFloat(rowq);
                        float rowtotal = fl * qt;
                        String val = String.format(Locale.US, "%.2f", rowtotal);
                        updatestock = new ContentValues();
                        updatestock.put("total", val);
                        up = "_id = ?";
                        fragment.db1.update((new StringBuilder("Table")).append(fragment.tableNo).toString(), updatestock, up, new String[]{i_d});
                    } while (cursor45.moveToNext());
                }
                cursor45.close();

                // linePrice is reset so that a missing child sum adds nothing to the shown amount.
                fragment.linePrice = 0.0F;
                // The inner sum does not depend on id9, so each row named val$c sets linePrice to
                // the same sum. With no such row, linePrice stays 0.
                Cursor cursor7 = fragment.db1.rawQuery((new StringBuilder("SELECT * FROM ")).append("Table").append(fragment.tableNo).append(" WHERE itemname = ?").toString(), new String[]{String.valueOf(outer.val$c)});
                if (cursor7.moveToFirst()) {
                    do {
                        cursor7.getString(3);

                        String id9 = cursor7.getString(0);

                        // total of the rows attached to this item
                        Cursor cursor9 = fragment.db1.rawQuery((new StringBuilder("SELECT Sum(total) FROM ")).append("Table").append(fragment.tableNo).append(" WHERE parent = ? AND parentid = ? ").toString(), new String[]{String.valueOf(outer.val$c), String.valueOf(fragment.lineId)});
                        if (cursor9.moveToFirst()) {
                            do {
                                // The sum keeps its fraction (12.75 stays 12.75). linePrice is the edited
                                // row lineId's own add-on sum.
                                String total3 = String.valueOf(cursor9.getFloat(0));
                                fragment.linePrice = Float.parseFloat(total3);
                            } while (cursor9.moveToNext());
                        }
                        cursor9.close();
                    } while (cursor7.moveToNext());
                }
                cursor7.close();
                // Example: amount "13.5" plus linePrice 2.25 gives 15.75, shown after the currency
                // symbol as "15.75".
                Float Amount3 = Float.parseFloat(amount) + fragment.linePrice;
                outer.val$m.setText(fragment.currencySymbol);
                outer.val$m.append(String.format("%.2f", Amount3));

                Cursor cursorcheck = fragment.db1.rawQuery("Select * from Table" + fragment.tableNo + " WHERE itemname = ? ", new String[]{String.valueOf(outer.val$c)});
                if (cursorcheck.moveToFirst()) {
                    cursorcheck.getString(15);
                    String pos_item2 = cursorcheck.getString(14);
                    TextView tv = new TextView(fragment);
                    tv.setText(pos_item2);
                    String check2 = tv.getText().toString();
                    check2.equals("no");
                }
                cursorcheck.close();
            } else {
                // This is the increase branch, so stockAmount is taken away from stock.
                fragment.stockAmount = Float.parseFloat(newqty) - Float.parseFloat(qty1);
                // Example: qty1 3 and newqty 5 give stockAmount 2, and with stockOnHand 10 the
                // stored stockquan becomes 8.0. Equal quantities land here with 0, so stock is
                // rewritten unchanged and "0.0" transfers are recorded.
                fragment.quantityDifference = Float.parseFloat(newqty) - Float.parseFloat(qty1);
                outer.val$d.setText(newqty);
                String amount = String.valueOf(Float.parseFloat(outer.val$d.getText().toString()) * outer.val$l.floatValue());
                Float amt1 = Float.parseFloat(amount);
                outer.val$m.setText(fragment.currencySymbol);
                // Unlike the decrease branch, the amount is appended after the symbol, and both
                // are replaced again once linePrice is added.
                outer.val$m.append(String.format("%.2f", amt1));
                // the added quantity is taken from stock
                float availablestock = fragment.stockOnHand - fragment.stockAmount;
                Cursor cursor5678 = fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(outer.val$e)});
                if (cursor5678.moveToFirst()) {
                    String purchase = cursor5678.getString(3);
                    fragment.itemStock = Float.parseFloat(purchase);

                    String saleprice = cursor5678.getString(2);
                    fragment.itemUnitPrice = Float.parseFloat(saleprice);
                }
                cursor5678.close();

                // As in the decrease branch, the total is the new quantity times the sale price
                // itemUnitPrice.
                String totalamount = String.format(Locale.US, "%.2f", Float.parseFloat(newqty) * fragment.itemUnitPrice);
                ContentValues cv = new ContentValues();
                cv.put("quantity", newqty);
                cv.put("add_note", editsg.getText().toString());
                cv.put("total", totalamount);
                String parentid = "_id = ?";
                fragment.db1.update((new StringBuilder("Table")).append(fragment.tableNo).toString(), cv, parentid, new String[]{String.valueOf(fragment.lineId)});
                String updateparent = "parentid = ?";
                fragment.db1.update((new StringBuilder("Table")).append(fragment.tableNo).toString(), cv, updateparent, new String[]{String.valueOf(fragment.lineId)});
                fragment.db1.delete((new StringBuilder("Table")).append(fragment.tableNo).append("payment").toString(), null, null);

                ContentValues updatestock = new ContentValues();
                updatestock.put("stockquan", Float.valueOf(availablestock));
                String up = "_id = ?";
                fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                fragment.getContentResolver().update(fragment.tableUri, updatestock, up, new String[]{fragment.stockItemId});
                fragment.changeUri = (new android.net.Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", fragment.stockItemId).build();
                fragment.getContentResolver().notifyChange(fragment.changeUri, null);

                String up0 = "docid = ?";
                fragment.db.update("Items_Virtual", updatestock, up0, new String[]{fragment.stockItemId});
                // One qty_inc transfer is recorded per storeList entry, with stockAmount as a
                // string such as "2.0".
                for (int ij = 0; ij < fragment.storeList.size(); ij++) {
                    fragment.setstock_transfer(outer.val$c, String.valueOf(fragment.stockAmount), fragment.storeList.get(ij), "qty_inc");
                }

                // recompute every row's total from price and quantity
                Cursor cursor21 = fragment.db1.rawQuery((new StringBuilder("SELECT * FROM ")).append("Table").append(fragment.tableNo).append(" ").toString(), null);
                if (cursor21.moveToFirst()) {
                    do {
                        String i_d = cursor21.getString(0);
                        String rowq = cursor21.getString(1);
                        String price = cursor21.getString(3);
                        float fl = Float.parseFloat(price);
                        float qt = Float.parseFloat(rowq);
                        float rowtotal = fl * qt;
                        String val = String.format(Locale.US, "%.2f", rowtotal);
                        updatestock = new ContentValues();
                        updatestock.put("total", val);
                        up = "_id = ?";
                        fragment.db1.update((new StringBuilder("Table")).append(fragment.tableNo).toString(), updatestock, up, new String[]{i_d});
                    } while (cursor21.moveToNext());
                }
                cursor21.close();

                fragment.linePrice = 0.0F;
                // linePrice ends as the sum of the rows whose parent is val$c and whose parentid
                // is lineId, and stays 0 when the outer query finds no row.
                Cursor cursor7 = fragment.db1.rawQuery((new StringBuilder("SELECT * FROM ")).append("Table").append(fragment.tableNo).append(" WHERE itemname = ?").toString(), new String[]{String.valueOf(outer.val$c)});
                if (cursor7.moveToFirst()) {
                    do {
                        cursor7.getString(3);

                        String id11 = cursor7.getString(0);

                        // total of the rows attached to this item
                        Cursor cursor9 = fragment.db1.rawQuery((new StringBuilder("SELECT Sum(total) FROM ")).append("Table").append(fragment.tableNo).append(" WHERE parent = ? AND parentid = ? ").toString(), new String[]{String.valueOf(outer.val$c), String.valueOf(fragment.lineId)});
                        if (cursor9.moveToFirst()) {
                            do {
                                String total3 = String.valueOf(cursor9.getFloat(0));
                                fragment.linePrice = Float.parseFloat(total3);
                            } while (cursor9.moveToNext());
                        }
                        cursor9.close();
                    } while (cursor7.moveToNext());
                }
                cursor7.close();
                Float Amount3 = Float.parseFloat(amount) + fragment.linePrice;
                outer.val$m.setText(fragment.currencySymbol);
                outer.val$m.append(String.format("%.2f", Amount3));

                Cursor cursorcheck = fragment.db1.rawQuery("Select * from Table" + fragment.tableNo + " WHERE itemname = ? ", new String[]{String.valueOf(outer.val$c)});
                if (cursorcheck.moveToFirst()) {
                    cursorcheck.getString(15);
                    String pos_item2 = cursorcheck.getString(14);
                    TextView tv = new TextView(fragment);
                    tv.setText(pos_item2);
                    String check2 = tv.getText().toString();
                    check2.equals("no");
                }
                cursorcheck.close();
            }
        }

        // Reached after either quantity path. None of the early returns above reach this refresh.
        fragment.tableListView = (HListView) fragment.findViewById(R.id.tablegridview);
        LayoutInflater inflater = (LayoutInflater) fragment.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh cell view is inflated on each click and passed to clickedw.
        fragment.tableCellView = inflater.inflate(R.layout.tables_listview, null);
        // A selected table grid resets tableClickState. Otherwise the table list is reloaded only when tableClickState is 1.
        if (fragment.tableListView.isSelected()) {
            fragment.tableClickState = 0;
        } else {
            if (fragment.tableClickState == 1) {
                // Reloads the table at the stored tablePosition, passing 1L as the id.
                fragment.clickedw(fragment.tableListView, fragment.tableCellView, fragment.tablePosition, 1L);
            }
        }

        // These run last, after every table and stock write, so they read the updated rows.
        fragment.totalup();
        fragment.displaytotalitems();
        BeveragesMenuFragment_Retail.donotshowKeyboard(fragment);
    }
}
