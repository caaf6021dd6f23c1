/*
 * Handles the confirm button of the popup that edits one item line of a dine-in table order. A
 * click first checks the discount against the selected discount type and stops with a toast if the
 * check fails. Otherwise it stores the line's price and discount fields in the per-table sales
 * table, and may adjust ingredient stock when two conditions hold. Then either applies the new
 * quantity, recalculating totals and moving the difference in and out of item stock, or, when a
 * quantity is zero or less, deletes the line with its child rows and returns the stock. It ends by
 * refreshing the table list and totals. Shared state lives in fields of the
 * BeveragesMenuFragment_Dine instance, which the handler reads and overwrites throughout.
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
 * Holds the popup's views and the quantities captured when the popup opened, so onClick can
 * compare them with what the user has since edited. The class keeps no state of its own beyond
 * these final references; everything it changes is on the enclosing fragment or in the databases.
 */
class DineConfirmClickListener implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$110 outer;
    final Spinner typeSpinner;
    final EditText discountEdit;
    final EditText priceEdit;
    final TextView itemPriceView;
    /**
     * Baseline for the ingredient stock change, compared with the popup's displayquantity field.
     * It is parsed with Float.parseFloat, so it must hold numeric text.
     */
    final String originalQuantity;
    /**
     * Baseline for the item stock change, compared with the edited count. On removal, the whole
     * value is returned to item stock.
     */
    final String stockQuantity;
    /**
     * Used both as the _id of the parent row and as the parentid value that marks its child rows
     * in the table, and again as a filter in the sum query.
     */
    final String parentId;

    DineConfirmClickListener(BeveragesMenuFragment_Dine$110 outer,
                                       Spinner typeSpinner, EditText discountEdit, TextView itemPriceView,
                                       String originalQuantity, EditText priceEdit, String stockQuantity, String parentId) {
        this.outer = outer;
        this.typeSpinner = typeSpinner;
        this.discountEdit = discountEdit;
        this.itemPriceView = itemPriceView;
        this.originalQuantity = originalQuantity;
        this.priceEdit = priceEdit;
        this.stockQuantity = stockQuantity;
        this.parentId = parentId;
    }

    @Override
    public void onClick(View v) {

        // dine serves as the Context for toasts and new TextViews, gives access to the content
        // resolver and popup, and holds the fields this handler reads and overwrites, such as
        // lineId, itemStock, stockItemId, stockAmount and unitPrice.
        BeveragesMenuFragment_Dine dine = outer.this$0;
        // A lone "." in the quantity counts as 0.
        if (outer.val$i.getText().toString().equals(".")) {
            // Replacing "." keeps the later Float.parseFloat calls on val$i from throwing
            // NumberFormatException, since "." alone is not a valid float.
            outer.val$i.setText("0");
        }
        Spinner spinner = typeSpinner;
        // Only positions 0 and 1 have a range check below; any other selected position passes
        // without one.
        int spinpos = spinner.getSelectedItemPosition();

        // Spinner position 0 limits the discount to 100, and position 1 limits it to the item
        // price. An empty discount skips this check; parseFloat throws on non-numeric text.
        if(!discountEdit.getText().toString().equals("") && ((Float.parseFloat(discountEdit.getText().toString())>100 && spinpos==0) || (Float.parseFloat(discountEdit.getText().toString())>Float.parseFloat(itemPriceView.getText().toString()) && spinpos==1)))

        {
            // On rejection nothing is written and the popup stays open, so the user can correct
            // the value. For example, position 0 with 120 is rejected, as is position 1 with a
            // price of 50 and a discount of 60.
            Toast.makeText(dine, "Enter lesser value", Toast.LENGTH_SHORT).show();

        }
        else
        {
            // itemName is the key for every lookup below, in Items, in Ingredient_items_list and
            // in the item rows of the table.
            String itemName = String.valueOf(outer.val$c);

            ContentValues rd = new ContentValues();
            // The stored price is written to the row with _id equal to lineId before any other
            // step. The table name is built as "Table" plus tableNumber, and the same pattern with
            // a "payment" suffix names the payment table.
            rd.put("price", dine.priceString);
            String args = "_id = ?";
            dine.salesDb.update("Table"+dine.tableNumber, rd, args, new String[]{String.valueOf(dine.lineId)});
            // The ingredient pass compares this field's value with originalQuantity. The field is
            // looked up again further down as count.
            final EditText et_quantity = (EditText) dine.popupDialog.findViewById(R.id.displayquantity);


            // The ingredient stock pass runs only when both conditions hold. Integer.parseInt
            // throws if either text is not a whole number.
            if(dine.d7.getText().toString().equals("Activated") &&  (Integer.parseInt(dine.e7.getText().toString()) > Integer.parseInt(dine.f7)) )
            {
                // Columns are read by position. Column 1 is the ingredient name. Column 3 is
                // multiplied by the quantity change. Column 4 is the base that product is
                // subtracted from or added to. Column 0 and valueFromItem are read but play no
                // part in the arithmetic.
                Cursor ci = dine.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?", new String[]{itemName});
                if (ci.moveToFirst()) {
                    do {
                        String ingredientname = ci.getString(1);

                        String ingredients_single_qty = ci.getString(4);
                        String currentStockQuantity = ci.getString(0);
                        String addingStockSingleQuantity = ci.getString(3);
                        String valueFromItem = ci.getString(4);

                        // These TextViews only hold the two column strings, so that empty text can
                        // be turned into "0" before parsing.
                        final TextView singleIngredientsQty = new TextView(dine);

                        singleIngredientsQty.setText(addingStockSingleQuantity);


                        final TextView addingIngredientsQty = new TextView(dine);

                        addingIngredientsQty.setText(ingredients_single_qty);


                        // Without these defaults, Float.parseFloat("") would throw and stop the
                        // whole click handler partway through its writes.
                        if (singleIngredientsQty.getText().toString().equals("")) {
                            singleIngredientsQty.setText("0");
                        }

                        if (addingIngredientsQty.getText().toString().equals("")) {
                            addingIngredientsQty.setText("0");
                        }

                        Cursor iDetailscursor;

                        // This branch covers a quantity increase, where ingredient stock is taken
                        // out. For example, an original quantity of 2, a new quantity of 5, column
                        // 3 = 0.5 and column 4 = 10 give a change of 3, a decQty of 1.5 and a
                        // stored value of 8.50.
                        if(Float.parseFloat(et_quantity.getText().toString())>Float.parseFloat(originalQuantity))
                        {
                            float addedStockValue = Float.parseFloat(et_quantity.getText().toString()) - Float.parseFloat(originalQuantity);
                            float decQty = Float.parseFloat(singleIngredientsQty.getText().toString()) * addedStockValue;
                            float oldStock = Float.parseFloat(addingIngredientsQty.getText().toString()) - decQty;

                            ContentValues initialValues1 = new ContentValues();
                            // Locale.US formatting keeps "." as the decimal separator whatever the
                            // device locale, and rounds the value to two decimals.
                            initialValues1.put("currnet_stock", String.format(Locale.US, "%.2f",oldStock ));

                            String selection1 = "ingredient_name = ?";
                            // Writes go through the content resolver at a path under
                            // StubProviderApp.CONTENT_URI, while reads use rawQuery. tableUri and
                            // changeUri are fields on dine that are overwritten for each write.
                            dine.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                            dine.getContentResolver().update(dine.tableUri, initialValues1, selection1, new String[]{ingredientname});
                            // Each provider update is followed by notifyChange on a content URI.
                            // The URI carries operation=update and the key of the changed row as
                            // query parameters, here the ingredient name.
                            dine.changeUri = new Uri.Builder()
                                    .scheme("content")
                                    .authority("com.nornetor.ivepos.syncapp.provider")
                                    .path("Ingredient_items_list")
                                    .appendQueryParameter("operation", "update")
                                    .appendQueryParameter("ingredient_name",ingredientname).build();

                            dine.getContentResolver().notifyChange(dine.changeUri, null);

                            // Every Ingredients row with this ingredient name gets the same
                            // computed value, written by its _id from column 0.
                            iDetailscursor = dine.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[]{String.valueOf(ingredientname)});
                            if (iDetailscursor.moveToFirst()) {
                                do {
                                    String str_cat_id = iDetailscursor.getString(0);


                                    ContentValues initialValues2 = new ContentValues();
                                    initialValues2.put("current_stock", String.format(Locale.US, "%.2f",oldStock ));

                                    String selection2 = "_id = ?";
                                    dine.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                                    dine.getContentResolver().update(dine.tableUri, initialValues2, selection2, new String[]{str_cat_id});


                                    dine.changeUri = new Uri.Builder()
                                            .scheme("content")
                                            .authority("com.nornetor.ivepos.syncapp.provider")
                                            .path("Ingredients")
                                            .appendQueryParameter("operation", "update")
                                            .appendQueryParameter("_id",str_cat_id).build();

                                    dine.getContentResolver().notifyChange(dine.changeUri, null);

                                } while (iDetailscursor.moveToNext());
                            }
                        }
                        else
                        {
                            // A reduction, or an unchanged quantity, returns ingredient stock. For
                            // example, an original quantity of 5, a new quantity of 3, column 3 =
                            // 0.5 and column 4 = 10 give 2 × 0.5 = 1, so 11.00 is stored. Equal
                            // quantities give a change of 0, so the base is rewritten as it was,
                            // formatted to two decimals.
                            float addedStockValue = Float.parseFloat(originalQuantity) -  Float.parseFloat(et_quantity.getText().toString());
                            float decQty = Float.parseFloat(singleIngredientsQty.getText().toString()) * addedStockValue;
                            float oldStock = decQty + Float.parseFloat(addingIngredientsQty.getText().toString());

                            ContentValues initialValues1 = new ContentValues();
                            initialValues1.put("currnet_stock", String.format(Locale.US, "%.2f",oldStock ));

                            String selection1 = "ingredient_name = ?";
                            dine.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                            dine.getContentResolver().update(dine.tableUri, initialValues1, selection1, new String[]{ingredientname});
                            dine.changeUri = new Uri.Builder()
                                    .scheme("content")
                                    .authority("com.nornetor.ivepos.syncapp.provider")
                                    .path("Ingredient_items_list")
                                    .appendQueryParameter("operation", "update")
                                    .appendQueryParameter("ingredient_name",ingredientname).build();

                            dine.getContentResolver().notifyChange(dine.changeUri, null);
                            iDetailscursor = dine.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[]{String.valueOf(ingredientname)});
                            if (iDetailscursor.moveToFirst()) {
                                do {
                                    String str_cat_id = iDetailscursor.getString(0);


                                    ContentValues initialValues2 = new ContentValues();
                                    initialValues2.put("current_stock", String.format(Locale.US, "%.2f",oldStock ));

                                    String selection2 = "_id = ?";
                                    dine.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                                    dine.getContentResolver().update(dine.tableUri, initialValues2, selection2, new String[]{str_cat_id});


                                    dine.changeUri = new Uri.Builder()
                                            .scheme("content")
                                            .authority("com.nornetor.ivepos.syncapp.provider")
                                            .path("Ingredients")
                                            .appendQueryParameter("operation", "update")
                                            .appendQueryParameter("_id",str_cat_id).build();

                                    dine.getContentResolver().notifyChange(dine.changeUri, null);

                                } while (iDetailscursor.moveToNext());
                            }
                        }




                        // One Ingredients cursor is opened per ingredient row, in whichever branch
                        // ran, and it is closed here before ci moves to the next row.
                        iDetailscursor.close();


                    } while (ci.moveToNext());
                }

                ci.close();
            }


            // initiate the customviews
            TextView tv_item_price = (TextView) dine.popupDialog.findViewById(R.id.price);
            Spinner discpinner_type = (Spinner) dine.popupDialog.findViewById(R.id.disc_spinner);
            // The discount value that gets stored is read from this popup field, while the
            // emptiness checks below read discountEdit.
            final EditText et_disc_value = (EditText) dine.popupDialog.findViewById(R.id.disc_variable);
            TextView tv_disc_price = (TextView)dine.popupDialog.findViewById(R.id.disc_price);
            final EditText et_instruction_note = (EditText) dine.popupDialog.findViewById(R.id.add_note);

                   // The spinner's selected text decides the calculation: "%" takes the percentage
                   // path, and any other text takes the per-unit path.
                   String disc_type = typeSpinner.getSelectedItem().toString();


                // Only an empty field or the exact text "0" counts as no discount, so a value such
                // as "0.0" takes the discount path.
                if (discountEdit.getText().toString().equals("") || "0".equals(discountEdit.getText().toString()))
                    {

                        ContentValues rd4 = new ContentValues();
                         rd4.put("disc_thereornot", "no");

                         String params = "_id = ?";

                         dine.salesDb.update("Table" + dine.tableNumber, rd4, params , new String[]{String.valueOf(dine.lineId)});
                    }
                else
                    {
                        // The flag, type and value are stored first. The branches below then write
                        // the computed amounts, together with disc_value and disc_type again, to
                        // the same row.
                        ContentValues rdDisc = new ContentValues();
                        rdDisc.put("disc_thereornot", "yes");
                         rdDisc.put("disc_type",disc_type);
                         rdDisc.put("disc_value",et_disc_value.getText().toString());

                         String discArgs = "_id = ?";
                         dine.salesDb.update("Table"+dine.tableNumber, rdDisc, discArgs, new String[]{String.valueOf(dine.lineId)});

                            if (disc_type.toString().equals("%"))
                            {

                                // If the field is hidden or empty, the row keeps disc_thereornot =
                                // "yes" but gets no new disc_indiv_total or newtotal.
                                if (et_disc_value.getVisibility() == View.VISIBLE && !et_disc_value.getText().toString().equals(""))
                                {
                                    // Example: a price of 50 with a quantity of 3 gives itemTotal
                                    // = 150, discPrice = 1.5 and, at 10, discAmount = 15.00. The
                                    // pane shows "-15.00" and newtotal is stored as 135.00.
                                    float itemTotal = Float.parseFloat(priceEdit.getText().toString()) * Float.parseFloat(outer.val$i.getText().toString());
                                    float discPrice = itemTotal / 100;
                                    float discAmount = discPrice * Float.parseFloat(et_disc_value.getText().toString());
                                    String str_disc_price = String.format(Locale.US, "%.2f", discAmount);
                                    tv_disc_price.setText("-" + str_disc_price);
                                    String str_final_total = String.format(Locale.US, "%.2f", (itemTotal - (discPrice * Float.parseFloat(et_disc_value.getText().toString()))));

                                    ContentValues rd1 = new ContentValues();
                                    rd1.put("disc_indiv_total", str_disc_price);
                                    rd1.put("newtotal", str_final_total);
                                    rd1.put("disc_value", et_disc_value.getText().toString());
                                    rd1.put("disc_type","%");

                                    String args1 = "_id = ?";
                                    dine.salesDb.update("Table"+dine.tableNumber, rd1, args1, new String[]{String.valueOf(dine.lineId)});


                                }
                            }

                            else
                            {
                                // For any other discount type the discount amount is the entered
                                // value per unit times the quantity, as the pane shows it. For
                                // example, a value of 2 and a price of 50 with a quantity of 3 give
                                // 6.00, and the total is 150 - 6 = 144.00.
                                float itemTotal = Float.parseFloat(priceEdit.getText().toString()) * Float.parseFloat(outer.val$i.getText().toString());
                                String str_disc_price = String.format(Locale.US, "%.2f", (Float.parseFloat(et_disc_value.getText().toString()) * Float.parseFloat(outer.val$i.getText().toString())));
                                tv_disc_price.setText("-" + str_disc_price);
                                String str_final_total = String.format(Locale.US, "%.2f", (itemTotal - (Float.parseFloat(et_disc_value.getText().toString()) * Float.parseFloat(outer.val$i.getText().toString()))));

                                ContentValues rd1 = new ContentValues();
                                rd1.put("disc_indiv_total", str_disc_price);
                                rd1.put("newtotal", str_final_total);
                                rd1.put("disc_value", et_disc_value.getText().toString());
                                // In this branch the stored type comes from the popup's
                                // disc_spinner rather than from typeSpinner.
                                rd1.put("disc_type",discpinner_type.getSelectedItem().toString());

                                String args1 = "_id = ?";
                                dine.salesDb.update("Table"+dine.tableNumber, rd1, args1, new String[]{String.valueOf(dine.lineId)});

                            }

                    }




            // count is the same displayquantity field as et_quantity. txt_count captures the
            // edited value before the next line overwrites the field with val$d's text.
            EditText count = (EditText) dine.popupDialog.findViewById(R.id.displayquantity);
            final String txt_count = count.getText().toString();
            final String display_quantity = outer.val$d.getText().toString();
            count.setText(display_quantity);
            float display_qty = Float.parseFloat(display_quantity);
            float txt_count_qty = Float.parseFloat(txt_count);
            // Both the previous displayed quantity and the new count must be above zero to update
            // the line. If either is zero or negative, for example when the user enters 0, the
            // else branch removes the line. Non-numeric text in either makes parseFloat throw
            // first.
            if(!(display_qty <= 0) && !(txt_count_qty <= 0)) {
                // itemStock is taken from column 3 of the first Items row with this name, and it
                // is the base for update_total in both branches below.
                Cursor stockquantity = dine.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{itemName});
                if (stockquantity.moveToFirst()) {
                    // Column 3 of Items holds the stock used as the base for the update. If no row
                    // matches, the earlier itemStock is kept.
                    String st = stockquantity.getString(3);
                    dine.itemStock = Float.parseFloat(st);
                }
                stockquantity.close();

                // stockItemId, from column 0, is the key for the Items update through the provider
                // and the docid key for Items_Virtual.
                Cursor cursor_item_id = dine.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{itemName});
                if (cursor_item_id.moveToFirst()) {
                    dine.stockItemId = cursor_item_id.getString(0);
                }

                cursor_item_id.close();


                // itemLineId is set from column 0 of the first table row with this item name. If
                // nothing matches, it keeps its previous value.
                Cursor c2 = dine.salesDb.rawQuery("SELECT * FROM Table" + dine.tableNumber + " WHERE itemname = ?", new String[]{itemName});
                if (c2.moveToFirst()) {
                    dine.itemLineId = c2.getString(0);
                }
                c2.close();

                // childLineId is taken from the first row matching both the item name and parentId.
                Cursor c3 = dine.salesDb.rawQuery("SELECT * FROM Table" + dine.tableNumber + " WHERE itemname = ? AND parentid = ?", new String[]{itemName, parentId});
                if (c3.moveToFirst()) {
                    String st = c3.getString(0);
                    // Integer.parseInt throws if column 0 of the matched row is not whole-number
                    // text.
                    dine.childLineId = Integer.parseInt(st);
                }
                c3.close();

                // The popup is dismissed before the writes below. Views found on it earlier, such
                // as the instruction note, are still read afterwards.
                dine.popupDialog.dismiss();
                // A stored quantity above the newly entered count means the order was reduced. stockAmount
                // is the amount handed back to item stock. For example, with a stored quantity of
                // 5, a count of 3 and itemStock = 10, stockAmount is 2 and the item stock becomes 12.
                if (Float.parseFloat(stockQuantity) > Float.parseFloat(txt_count)) {
                    dine.stockAmount = Float.parseFloat(stockQuantity) - Float.parseFloat(txt_count);
                    // quantityDifference is given the same value as stockAmount.
                    dine.quantityDifference = Float.parseFloat(stockQuantity) - Float.parseFloat(txt_count);
                    outer.val$d.setText(txt_count);
                    // The line total is the new count times val$j. For example, a count of 3 and a
                    // val$j of 50 give 150, shown as the currencySymbol followed by "150.00".
                    // String.format without a Locale uses the device's default locale for the
                    // separator.
                    String float_item_total = String.valueOf(Float.parseFloat(outer.val$d.getText().toString()) * outer.val$j.floatValue());
                    Float itemTotal = Float.parseFloat(float_item_total);

                    outer.val$k.setText(dine.currencySymbol);
                    outer.val$k.append(String.format("%.2f", itemTotal));

                    // update_total uses itemStock read earlier, not the stockOnHand value read
                    // just below.
                    float update_total = dine.itemStock + dine.stockAmount;

                    Cursor stockquantity2 = dine.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{itemName});
                    if (stockquantity2.moveToFirst()) {
                        String st = stockquantity2.getString(3);
                        // stockOnHand is read from the same column 3 of the same first matching
                        // row.
                        dine.stockOnHand = Float.parseFloat(st);
                    }
                    stockquantity2.close();

                    // Update Quantity in Table
                    ContentValues rd2 = new ContentValues();
                    // The same values go to the parent row (_id = parentId) and to every child row
                    // (parentid = parentId), so the children take the parent's quantity and note.
                    rd2.put("quantity", txt_count);
                    rd2.put("add_note", et_instruction_note.getText().toString());
                    String args2 = "_id = ?";
                    dine.salesDb.update("Table" + dine.tableNumber, rd2, args2, new String[]{parentId});

                    String args8 = "parentid = ?";
                    dine.salesDb.update("Table" + dine.tableNumber, rd2, args8, new String[]{parentId});


                    // Any change to a line's quantity empties the table's payment rows, with no
                    // filter.
                    dine.salesDb.delete("Table" + dine.tableNumber + "payment", null, null);


                    // Update Quantity in Items
                    ContentValues rd3 = new ContentValues();
                    // The one ContentValues object, rd3, is used for the provider update of Items
                    // and again for the direct update of Items_Virtual, so both get the same
                    // stockquan value.
                    rd3.put("stockquan", update_total);
                    String args3 = "_id = ?";

                    dine.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                    dine.getContentResolver().update(dine.tableUri, rd3, args3, new String[]{dine.stockItemId});


                    dine.changeUri = new Uri.Builder()
                            .scheme("content")
                            .authority("com.nornetor.ivepos.syncapp.provider")
                            .path("Items")
                            .appendQueryParameter("operation", "update")
                            .appendQueryParameter("_id",dine.stockItemId).build();

                    dine.getContentResolver().notifyChange(dine.changeUri, null);

                    // Update the transferred stock
                    for (int i = 0; i < dine.storeList.size(); i++) {
                        // Each entry in storeList receives the same stockAmount with "qty_dec". The branch below
                        // uses "qty_inc" instead.
                        dine.setstock_transfer(outer.val$c, String.valueOf(dine.stockAmount), dine.storeList.get(i), "qty_dec");
                    }

                    //Special to update the virtual stock in item Virtual table
                    String odata2 = "docid = ?";
                    dine.db.update("Items_Virtual", rd3, odata2, new String[]{dine.stockItemId});


                    // Every row in the table has its total recomputed as column 3 × column 1,
                    // formatted to two decimals. For example, "50" and "3" give "150.00". A value
                    // in either column that is not a number makes parseFloat throw.
                    Cursor call_values = dine.salesDb.rawQuery("SELECT * FROM Table" + dine.tableNumber + " ", null);
                    if (call_values.moveToFirst()) {

                        do {

                            String str_id = call_values.getString(0);
                            String str_quantity = call_values.getString(1);
                            String str_more_details = call_values.getString(3);


                            float tot = Float.parseFloat(str_more_details) * Float.parseFloat(str_quantity);

                            ContentValues rdTotal = new ContentValues();
                            rdTotal.put("total", String.format(Locale.US, "%.2f", tot));
                            String params = "_id = ?";
                            dine.salesDb.update("Table" + dine.tableNumber, rdTotal, params, new String[]{str_id});


                        } while (call_values.moveToNext());
                    }
                    call_values.close();


                    // unitPrice is reset here, so if no row matches itemName, the figure shown
                    // below is itemTotal alone.
                    dine.unitPrice = 0;
                    Cursor c1 = dine.salesDb.rawQuery("SELECT * FROM Table" + dine.tableNumber + " WHERE itemname = ?", new String[]{itemName});
                    if (c1.moveToFirst()) {
                        do {

                            String str_quantity = c1.getString(3);
                            String str_id = c1.getString(0);


                            // This is the sum of totals for rows under this parent and parentid.
                            // The value from the last pass of the loop is the one kept in unitPrice.
                            Cursor sumCursor = dine.salesDb.rawQuery("SELECT Sum(total) FROM Table" + dine.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[]{itemName, parentId});

                            if (sumCursor.moveToFirst()) {
                                do {
                                    // The sum is turned into a String and parsed back into
                                    // unitPrice. Only the last value survives the loops.
                                    String s = String.valueOf(sumCursor.getFloat(0));
                                    dine.unitPrice = Float.parseFloat(s);


                                } while (sumCursor.moveToNext());
                            }
                            sumCursor.close();

                        } while (c1.moveToNext());
                    }
                    c1.close();


                    // The figure shown is this item's line total plus the sum of its linked rows.
                    // For example, 150 + 30 gives 180.00, shown after the currencySymbol prefix.
                    Float new_val = itemTotal + dine.unitPrice;

                    // This replaces the text set earlier from itemTotal alone.
                    outer.val$k.setText(dine.currencySymbol);
                    outer.val$k.append(String.format("%.2f", new_val));

                    Cursor discount = dine.salesDb.rawQuery("Select * from Table" + dine.tableNumber + " WHERE itemname = ? ", new String[]{itemName});
                    if (discount.moveToFirst()) {
                        String disc_thereors = discount.getString(15);
                        String disc_indiv_total = discount.getString(14);

                        final TextView tv_disc_inv_total = new TextView(dine);
                        tv_disc_inv_total.setText(disc_indiv_total);

                        tv_disc_inv_total.getText().toString().equals("no");
                    }
                    discount.close();


                } else {
                    // Otherwise the order grew or stayed the same, and stockAmount is taken from stock. For
                    // example, with a count of 7, a stored quantity of 5 and itemStock = 10, the item
                    // stock becomes 8. Equal values give stockAmount = 0.
                    dine.stockAmount = Float.parseFloat(txt_count) - Float.parseFloat(stockQuantity);
                    dine.quantityDifference = Float.parseFloat(txt_count) - Float.parseFloat(stockQuantity);
                    outer.val$d.setText(txt_count);
                    String float_item_total = String.valueOf(Float.parseFloat(outer.val$d.getText().toString()) * outer.val$j.floatValue());
                    Float itemTotal = Float.parseFloat(float_item_total);

                    outer.val$k.setText(dine.currencySymbol);
                    outer.val$k.append(String.format("%.2f", itemTotal));

                    float update_total = dine.itemStock - dine.stockAmount;

                    Cursor stockquantity2 = dine.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{itemName});
                    if (stockquantity2.moveToFirst()) {
                        String st = stockquantity2.getString(3);
                        dine.stockOnHand = Float.parseFloat(st);
                    }
                    stockquantity2.close();


                    // Update Quantity in Table
                    ContentValues rd2 = new ContentValues();
                    rd2.put("quantity", txt_count);
                    rd2.put("add_note", et_instruction_note.getText().toString());
                    String args2 = "_id = ?";
                    // As in the other branch, the parent row and its child rows both take the new
                    // quantity and note.
                    dine.salesDb.update("Table" + dine.tableNumber, rd2, args2, new String[]{parentId});

                    String args8 = "parentid = ?";
                    dine.salesDb.update("Table" + dine.tableNumber, rd2, args8, new String[]{parentId});

                    // The payment rows are emptied here as in the reduction branch.
                    dine.salesDb.delete("Table" + dine.tableNumber + "payment", null, null);


                    // Update Quantity in Items
                    ContentValues rd3 = new ContentValues();
                    rd3.put("stockquan", update_total);
                    String args3 = "_id = ?";

                    dine.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                    // The new stock is written through the provider keyed by stockItemId, then
                    // announced with notifyChange as an Items update.
                    dine.getContentResolver().update(dine.tableUri, rd3, args3, new String[]{dine.stockItemId});


                    dine.changeUri = new Uri.Builder()
                            .scheme("content")
                            .authority("com.nornetor.ivepos.syncapp.provider")
                            .path("Items")
                            .appendQueryParameter("operation", "update")
                            .appendQueryParameter("_id",dine.stockItemId).build();

                    dine.getContentResolver().notifyChange(dine.changeUri, null);

                    // Update the transferred stock
                    for (int i = 0; i < dine.storeList.size(); i++) {
                        dine.setstock_transfer(outer.val$c, String.valueOf(dine.stockAmount), dine.storeList.get(i), "qty_inc");
                    }

                    //Special to update the virtual stock in item Virtual table
                    String odata2 = "docid = ?";
                    // Items_Virtual gets the same rd3 values, keyed by docid.
                    dine.db.update("Items_Virtual", rd3, odata2, new String[]{dine.stockItemId});


                    // Every row's total is recomputed as column 3 × column 1, the same way as in
                    // the reduction branch.
                    Cursor call_values = dine.salesDb.rawQuery("SELECT * FROM Table" + dine.tableNumber + " ", null);
                    if (call_values.moveToFirst()) {

                        do {

                            String str_id = call_values.getString(0);
                            String str_quantity = call_values.getString(1);
                            String str_more_details = call_values.getString(3);


                            float tot = Float.parseFloat(str_more_details) * Float.parseFloat(str_quantity);

                            ContentValues rdTotal = new ContentValues();
                            rdTotal.put("total", String.format(Locale.US, "%.2f", tot));
                            String params = "_id = ?";
                            dine.salesDb.update("Table" + dine.tableNumber, rdTotal, params, new String[]{str_id});


                        } while (call_values.moveToNext());
                    }
                    call_values.close();


                    dine.unitPrice = 0;
                    Cursor c1 = dine.salesDb.rawQuery("SELECT * FROM Table" + dine.tableNumber + " WHERE itemname = ?", new String[]{itemName});
                    if (c1.moveToFirst()) {
                        do {

                            String str_quantity = c1.getString(3);
                            String str_id = c1.getString(0);


                            // The same parent and parentid sum as in the reduction branch sets
                            // unitPrice, and the last pass's value is the one kept.
                            Cursor sumCursor = dine.salesDb.rawQuery("SELECT Sum(total) FROM Table" + dine.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[]{itemName, parentId});

                            if (sumCursor.moveToFirst()) {
                                do {
                                    String s = String.valueOf(sumCursor.getFloat(0));
                                    dine.unitPrice = Float.parseFloat(s);


                                } while (sumCursor.moveToNext());
                            }
                            sumCursor.close();

                        } while (c1.moveToNext());
                    }
                    c1.close();


                    // The shown figure is the line total plus the linked rows' sum. For example,
                    // 200 + 30 gives 230.00.
                    Float new_val = itemTotal + dine.unitPrice;

                    outer.val$k.setText(dine.currencySymbol);
                    outer.val$k.append(String.format("%.2f", new_val));

                    Cursor discount = dine.salesDb.rawQuery("Select * from Table" + dine.tableNumber + " WHERE itemname = ? ", new String[]{itemName});
                    if (discount.moveToFirst()) {
                        String disc_thereors = discount.getString(15);
                        String disc_indiv_total = discount.getString(14);

                        final TextView tv_disc_inv_total = new TextView(dine);
                        tv_disc_inv_total.setText(disc_indiv_total);

                        tv_disc_inv_total.getText().toString().equals("no");
                    }
                    discount.close();

                }
            } else {

                EditText count2 = (EditText) dine.popupDialog.findViewById(R.id.displayquantity);
                count2.getText().toString();


                // Clears all child views of val$a and val$f before the rows behind them are
                // deleted.
                outer.val$a.removeAllViews();
                outer.val$f.removeAllViews();



                String param = "_id = ?";
                // The row identified by lineId and its child rows are removed, and the payment table
                // is emptied with them.
                dine.salesDb.delete("Table"+dine.tableNumber,param,new String[]{String.valueOf(dine.lineId)});
                dine.salesDb.delete("Table"+dine.tableNumber,"parentid = ?",new String[]{parentId});
                dine.salesDb.delete("Table"+dine.tableNumber+"payment", null,null);
                // itemStock and stockItemId are re-read here because this path skips the lookups
                // done in the update branch.
                Cursor stockquantity = dine.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{itemName});
                if (stockquantity.moveToFirst()){
                    String st = stockquantity.getString(3);
                    dine.itemStock = Float.parseFloat(st);
                }
                stockquantity.close();

                Cursor cursor_item_id = dine.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{itemName});
                if (cursor_item_id.moveToFirst()){
                    dine.stockItemId = cursor_item_id.getString(0);
                }
                cursor_item_id.close();


                // Removing the row gives its whole stored quantity back to item stock. For
                // example, with itemStock = 10 and a stored quantity of 3, the stock becomes 13.
                float update_total = dine.itemStock+Float.parseFloat(stockQuantity);

                // Update Quantity in Items
                ContentValues rd3 = new ContentValues();
                // The removal path writes Items and Items_Virtual but makes no setstock_transfer
                // calls, unlike the update path.
                rd3.put("stockquan", update_total);

                String args3 = "_id = ?";
                dine.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                dine.getContentResolver().update(dine.tableUri, rd3, args3,new String[]{dine.stockItemId});

                dine.changeUri = new Uri.Builder()
                        .scheme("content")
                        .authority("com.nornetor.ivepos.syncapp.provider")
                        .path("Items")
                        .appendQueryParameter("operation", "update")
                        .appendQueryParameter("_id",dine.stockItemId).build();

                dine.getContentResolver().notifyChange(dine.changeUri, null);


                //Special to update the virtual stock in item Virtual table
                String odata2 = "docid = ?";
                dine.db.update("Items_Virtual", rd3, odata2,new String[]{dine.stockItemId});


                // In this path the popup is dismissed only after all writes, while the update path
                // dismisses it before them.
                dine.popupDialog.dismiss();

            }
            // Both the update and removal paths end here. The fragment finds tablegridview again,
            // inflates a new tables_listview cell and passes both, with selectedTable and 1L, to
            // clickedw. totalup and displaytotalitems run after that.
            dine.tableListView = (HListView) dine.findViewById(R.id.tablegridview);
            LayoutInflater inflater = (LayoutInflater) dine.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            dine.tableCellView = inflater.inflate(R.layout.tables_listview, null);
            dine.clickedw(dine.tableListView,dine.tableCellView,dine.selectedTable,1L);

            dine.totalup();

            dine.displaytotalitems();
            // donotshowKeyboard is a static method of BeveragesMenuFragment_Dine that is given
            // this fragment as its argument.
            BeveragesMenuFragment_Dine.donotshowKeyboard(dine);

        }

    }
}
