/*
 * Handles the confirm button of the item edit dialog for one row of a dine-in table's sales table,
 * named "Table" plus the table number. It first checks the discount against the limit set by the
 * spinner position, and writes nothing if the check fails. Otherwise it writes the row price and,
 * when enabled, moves ingredient stock by the change in quantity. It then stores the discount and
 * takes one of three quantity paths: delete the row, lower the quantity, or raise it. Each path
 * also adjusts the Items stock through the content provider and posts a change URI. All state is
 * shared through outer and outer.fragment, whose fields are reused across steps. The method ends
 * by refreshing the table list and calling the fragment's total and keyboard helpers.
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

/*
* inner class to handle confirm click on the dialog
* saves quantity and discount information
* */

class DineItemConfirmClickListener implements View.OnClickListener{
    /**
     * Gives access to the fragment (databases, dialog, stock fields) and to the edited row's views
     * and values: rowLayout, modifierLayout, quantityView, totalView, itemName, rowItemName,
     * unitPrice and rateField.
     */
    final BeveragesMenuFragment_Dine$127 outer;
    /**
     * Its selected position picks which discount limit applies. Its selected item text is stored
     * as disc_type, and "%" picks the percentage path.
     */
    final Spinner discountSpinner;
    /**
     * An empty value skips validation and marks the row as having no discount, and so does "0".
     * Any other text must parse as a float.
     */
    final EditText discountField;
    /**
     * Text compared against the discount when the spinner is at position 1.
     */
    final TextView quantityView;
    /**
     * Quantity that the ingredient stock change is measured from; the new dialog quantity is
     * compared with it.
     */
    final String baseQuantity;
    /**
     * Parsed as the quantity multiplier in both discount formulas, so it must hold numeric text
     * once the lone "." case is handled.
     */
    final EditText priceField;
    /**
     * Row quantity before this edit. Item stock is moved by the difference between it and the new
     * quantity, or by all of it when the row is deleted.
     */
    final String originalQuantity;
    /**
     * Used both as the _id of the edited row and as the parentid of its child rows, so updates and
     * deletes reach the whole group.
     */
    final String parentId;

    /**
     * Only stores the references; nothing is read or checked until onClick runs.
     */
    DineItemConfirmClickListener(BeveragesMenuFragment_Dine$127 p, final Spinner discSpinner, final EditText discVariable, final TextView dispQuantity, final String quantity,
                             final EditText unit_price,final  String oldquan,
                             final  String parentids) {
        outer = p;
        discountSpinner = discSpinner;
        discountField=discVariable;
        quantityView= dispQuantity;
        baseQuantity = quantity;
        priceField=unit_price;
        originalQuantity = oldquan;
        parentId = parentids;
    }

    /**
     * All numeric fields are read with Float.parseFloat or Integer.parseInt. Apart from an empty
     * discount or a lone "." quantity, any empty or non-numeric text in them throws before
     * anything is written.
     */
    @Override
    public void onClick(final View v) {
        // A lone "." in the quantity (priceField, the pane's quantity field) counts as 0.
        if (priceField.getText().toString().equals(".")) {
            // Writing "0" back into the field means every later parseFloat of priceField reads
            // zero here instead of throwing.
            priceField.setText("0");
        }

        // Read once and used in both branches of the limit check below.
        int spinnerItemPosition = discountSpinner.getSelectedItemPosition();

        // The && pairs bind before the ||. Spinner position 0 rejects a discount above 100.
        // Position 1 rejects a discount larger than the quantity shown. For example, 120 at
        // position 0 is refused, and 4 at position 1 with quantity 3 is refused. An empty
        // discount skips the check.
        if(!discountField.getText().toString().equals("") && (Float.parseFloat(discountField.getText().toString()) > 100  && spinnerItemPosition == 0 || Float.parseFloat(discountField.getText().toString()) > Float.parseFloat(quantityView.getText().toString()) && spinnerItemPosition == 1))
        {
            // Shows the message with outer.fragment as the Context. The else branch holds every
            // write and every dismiss call, so a rejected value changes nothing and leaves the
            // dialog open.
            Toast.makeText(outer.fragment, "Enter lesser value", Toast.LENGTH_SHORT).show();
        } else {


            // The price column of the row keyed by fragment.lineId is set to fragment.priceString
            // before any other write.
            ContentValues price = new ContentValues();
            price.put("price", outer.fragment.priceString);
            // The row id is quoted inside the clause text, so no selection arguments are passed.
            String s = "_id = '" + outer.fragment.lineId + "' ";

            // The sales table name is built from the table number, so each table has its own set
            // of rows.
            outer.fragment.salesDb.update("Table" + outer.fragment.tableNumber, price, s, null);


            // The dialog's displayquantity field holds the new quantity. The ingredient stock
            // change below compares it with baseQuantity.
            EditText q = outer.fragment.popupDialog
                    .findViewById(R.id.displayquantity);

            // Ingredient stock moves only when d7 reads exactly "Activated" and e7's text, parsed
            // as an int, is greater than f7 parsed as an int. Non-integer text in either throws
            // here.
            if((outer.fragment.d7.getText().toString().equals("Activated")) && ((Integer.parseInt(outer.fragment.e7.getText().toString())) > Integer.parseInt(outer.fragment.f7))) {

                // One row per ingredient linked to this item. Column 1 is the ingredient name,
                // column 3 the amount per unit of item and column 4 the stock.
                Cursor crs2 = outer.fragment.db
                        .rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?",
                                new String[]{String.valueOf(outer.itemName)});

                // new_stock first holds the amount of ingredient consumed or returned, then the
                // resulting stock.
                float new_stock, used_quan;

                String ingid, ingname, ingunit, ingquan, ingstock;

                if (crs2.moveToFirst()) {

                    do {

                        ingid = crs2.getString(0);
                        ingname = crs2.getString(1);
                        ingunit = crs2.getString(4);
                        ingid = crs2.getString(0);
                        ingquan = crs2.getString(3);
                        ingstock = crs2.getString(4);

                        // Each value passes through a TextView so that an empty string can be
                        // replaced by "0" before parsing.
                        TextView quan = new TextView(outer.fragment);
                        quan.setText(ingquan);

                        TextView stock = new TextView(outer.fragment);
                        stock.setText(ingstock);

                        if(quan.getText().toString().equals("")) {

                            quan.setText("0");
                        }
                        if(stock.getText().toString().equals("")) {

                            stock.setText("0");
                        }
                        Cursor crs;
                        // Picks whether the quantity grew, which consumes ingredient, or stayed
                        // the same or shrank, which returns it.
                        if(Float.parseFloat(q.getText().toString())>Float.parseFloat(baseQuantity)) {
                            // Only the added units count. For example, base 2 and new 5 give
                            // used_quan 3.
                            used_quan = Float.parseFloat(q.getText().toString()) - Float.parseFloat(baseQuantity);

                            // Consumption is the per-unit amount times the added units. With
                            // per-unit 0.5 and 3 added units that is 1.5.
                            new_stock = Float.parseFloat(quan.getText().toString()) * used_quan;


                            // Remaining stock after consumption. Stock 10 minus 1.5 gives 8.5,
                            // stored as "8.50".
                            new_stock = Float.parseFloat(stock.getText().toString()) - new_stock;


                            ContentValues ings = new ContentValues();

                            // Locale.US keeps "." as the decimal separator whatever the device
                            // locale, so the stored text parses back with parseFloat.
                            ings.put("currnet_stock", String.format(Locale.US, "%.2f", new_stock));

                            String wherecls = "ingredient_name = ?";
                            // Updates go through the content provider under
                            // StubProviderApp.CONTENT_URI rather than straight to db. The matching
                            // rows are chosen by ingredient name.
                            outer.fragment.tableUri = Uri
                                    .withAppendedPath(
                                            StubProviderApp.CONTENT_URI,
                                            "Ingredient_items_list");
                            outer.fragment.getContentResolver().update(outer.fragment.tableUri, ings,
                                    wherecls, new String[]{ingname});
                            // The change URI names the table and operation and carries the
                            // ingredient name as the key of the rows just updated.
                            outer.fragment.changeUri = new Uri.Builder()
                                    .scheme("content")
                                    .authority(
                                            "com.nornetor.ivepos.syncapp.provider")
                                    .path("Ingredient_items_list")
                                    .appendQueryParameter(
                                            "operation", "update")
                                    .appendQueryParameter(
                                            "ingredient_name",
                                            ingname).build();
                            outer.fragment.getContentResolver().notifyChange(
                                    outer.fragment.changeUri,
                                    null);

                            // Every Ingredients row with this name gets the same new stock value,
                            // each one targeted by its _id from column 0.
                            crs = outer.fragment.db
                                    .rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?",
                                            new String[]{String.valueOf(ingname)});
                            if (crs.moveToFirst()) {
                                do {

                                    ingunit = crs.getString(0);

                                    ContentValues ing = new ContentValues();
                                    ing.put("current_stock", String.format(Locale.US, "%.2f", new_stock));

                                    // The _id is placed inside the clause text, which is why an
                                    // empty argument array goes with it.
                                    String wherecls1 = "_id = '" + ingunit + "'";
                                    outer.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI,
                                            "Ingredients");
                                    outer.fragment.getContentResolver().update(outer.fragment.tableUri, ing,
                                            wherecls1, new String[0]);
                                    // The notification carries the _id of the single Ingredients
                                    // row just written.
                                    outer.fragment.changeUri = new Uri.Builder()
                                            .scheme("content")
                                            .authority(
                                                    "com.nornetor.ivepos.syncapp.provider")
                                            .path("Ingredients")
                                            .appendQueryParameter(
                                                    "operation", "update")
                                            .appendQueryParameter("_id",
                                                    ingunit).build();
                                    outer.fragment.getContentResolver().notifyChange(
                                            outer.fragment.changeUri,
                                            null);

                                } while (crs.moveToNext());
                            }
                        }else{
                            // The quantity shrank or stayed the same. For example, base 5 and new
                            // 2 give used_quan 3, and equal quantities give 0.
                            used_quan = Float.parseFloat(baseQuantity) - Float.parseFloat(q.getText().toString());

                            // Amount returned to stock. With per-unit 0.5 and 3 units it is 1.5.
                            new_stock = Float.parseFloat(quan.getText().toString()) * used_quan;


                            // Returned stock is added back. Stock 10 plus 1.5 gives "11.50", and
                            // an unchanged quantity rewrites the same stock.
                            new_stock = new_stock + Float.parseFloat(stock.getText().toString());



                            ContentValues ings = new ContentValues();

                            ings.put("currnet_stock", String.format(Locale.US, "%.2f", new_stock));

                            String wherecls = "ingredient_name = ?";
                            outer.fragment.tableUri = Uri
                                    .withAppendedPath(
                                            StubProviderApp.CONTENT_URI,
                                            "Ingredient_items_list");
                            outer.fragment.getContentResolver().update(outer.fragment.tableUri, ings,
                                    wherecls, new String[]{ingname});
                            outer.fragment.changeUri = new Uri.Builder()
                                    .scheme("content")
                                    .authority(
                                            "com.nornetor.ivepos.syncapp.provider")
                                    .path("Ingredient_items_list")
                                    .appendQueryParameter(
                                            "operation", "update")
                                    .appendQueryParameter(
                                            "ingredient_name",
                                            ingname).build();
                            outer.fragment.getContentResolver().notifyChange(
                                    outer.fragment.changeUri,
                                    null);

                            // Mirrors the Ingredients update of the growth branch, this time
                            // writing the increased stock.
                            crs = outer.fragment.db
                                    .rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?",
                                            new String[]{String.valueOf(ingname)});
                            if (crs.moveToFirst()) {
                                do {

                                    ingunit = crs.getString(0);

                                    ContentValues ing = new ContentValues();
                                    ing.put("current_stock", String.format(Locale.US, "%.2f", new_stock));

                                    String wherecls1 = "_id = '" + ingunit + "'";
                                    outer.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI,
                                            "Ingredients");
                                    outer.fragment.getContentResolver().update(outer.fragment.tableUri, ing,
                                            wherecls1, new String[0]);
                                    outer.fragment.changeUri = new Uri.Builder()
                                            .scheme("content")
                                            .authority(
                                                    "com.nornetor.ivepos.syncapp.provider")
                                            .path("Ingredients")
                                            .appendQueryParameter(
                                                    "operation", "update")
                                            .appendQueryParameter("_id",
                                                    ingunit).build();
                                    outer.fragment.getContentResolver().notifyChange(
                                            outer.fragment.changeUri,
                                            null);

                                } while (crs.moveToNext());
                            }
                        }
                        // Both branches assign crs, so this per-ingredient close always has a
                        // cursor to close.
                        crs.close();

                    } while (crs2.moveToNext());

                }
                // Closed only after every ingredient row has been processed.
                crs2.close();
            }

            TextView price1 = outer.fragment.popupDialog
                    .findViewById(R.id.price);
            Spinner discountspinner = outer.fragment.popupDialog
                    .findViewById(R.id.disc_spinner);
            EditText Discvar = outer.fragment.popupDialog
                    .findViewById(R.id.disc_variable);
            // Shows the discount amount computed below, prefixed with "-".
            TextView discprice = outer.fragment.popupDialog
                    .findViewById(R.id.disc_price);


            // Its text is saved with the new quantity on the parent and child rows.
            EditText addnote = outer.fragment.popupDialog
                    .findViewById(R.id.add_note);

            // Text of the selected spinner item. "%" selects the percentage formula, and any other
            // value selects the per-unit amount formula.
            String itemingrediname = discountSpinner.getSelectedItem()
                    .toString();


            // Only the flag is written here. Earlier disc_type, disc_value and amounts stay on the
            // row. A value such as "0.0" still counts as a discount.
            if(discountField.getText().toString().equals("") || discountField.getText().toString().equals("0")) {
                ContentValues disvalues = new ContentValues();
                disvalues.put("disc_thereornot", "no");
                String Where1 = "_id = '" + outer.fragment.lineId + "' ";
                outer.fragment.salesDb.update("Table"
                        + outer.fragment.tableNumber, disvalues, Where1, null);
            }else{

                // The flag, type and value are stored before the amount is computed, so they are
                // set even when the percentage amount is skipped below.
                ContentValues disvalues = new ContentValues();
                disvalues.put("disc_thereornot", "yes");
                disvalues.put("disc_type", itemingrediname);
                disvalues.put("disc_value", Discvar
                        .getText().toString());
                String Where1 = "_id = '" + outer.fragment.lineId + "' ";
                outer.fragment.salesDb.update("Table"
                        + outer.fragment.tableNumber, disvalues, Where1, null);
                if (itemingrediname.toString().equals("%")) {
                    // A hidden or empty discount field skips
                    // the amount update.
                    if (Discvar.getVisibility() == View.VISIBLE) {
                        if (!Discvar.getText().toString().equals("")) {

                            // Gross amount is quantity times rate and temp9 is one percent of it.
                            // For example, quantity 2, rate 50 and discount 10 give temp 100,
                            // temp9 1, discount "10.00" and newtotal "90.00".
                            float temp = Float
                                    .parseFloat(priceField
                                            .getText().toString())
                                    * Float.parseFloat(outer.rateField.getText().toString());

                            float temp9 = temp / 100;
                            String temp8 = String.format(Locale.US, "%.2f",Float
                                    .parseFloat(Discvar
                                            .getText().toString())
                                    * temp9);
                            discprice.setText("-" + temp8);
                            String tmpprice = String.format(Locale.US, "%.2f",temp - temp9
                                    * Float.parseFloat(Discvar
                                    .getText().toString()));

                            // disc_type is stored as the literal "%" here, matching the branch
                            // condition.
                            ContentValues disvalues1 = new ContentValues();
                            disvalues1.put("disc_indiv_total",temp8);
                            disvalues1.put("newtotal",tmpprice);
                            disvalues1.put("disc_value", Discvar.getText()
                                    .toString());
                            disvalues1.put("disc_type", "%");




                            String Where11 = "_id = '" + outer.fragment.lineId + "' ";
                            outer.fragment.salesDb.update("Table"
                                    + outer.fragment.tableNumber, disvalues1, Where11, null);
                        }
                    }
                } else {


                    // The discount is taken as an amount per unit, times the quantity. For
                    // example, quantity 2, rate 50 and discount 5 give "10.00" off and newtotal
                    // "90.00".
                    float temp = Float
                            .parseFloat(priceField
                                    .getText().toString())
                            * Float.parseFloat(outer.rateField.getText().toString());

                    String temp8 = String.format(Locale.US, "%.2f",Float.parseFloat(Discvar
                            .getText().toString())
                            * Float.parseFloat(priceField
                            .getText().toString()));
                    discprice.setText("-" + temp8);

                    String tmpprice = String.format(Locale.US, "%.2f",temp
                            - Float.parseFloat(Discvar
                            .getText().toString())
                            * Float.parseFloat(priceField
                            .getText().toString()));


                    ContentValues disvalues1 = new ContentValues();
                    disvalues1.put("disc_indiv_total",temp8);
                    disvalues1.put("newtotal",tmpprice);
                    disvalues1
                            .put("disc_value", Discvar.getText()
                                    .toString());
                    // The type here comes from the dialog's own disc_spinner view, not from
                    // discountSpinner.
                    disvalues1
                            .put("disc_type", discountspinner
                                    .getSelectedItem().toString());

                    String Where11 = "_id = '" + outer.fragment.lineId + "' ";
                    outer.fragment.salesDb.update("Table"
                            + outer.fragment.tableNumber, disvalues1, Where11, null);
                }
            }





            EditText q1 = outer.fragment.popupDialog
                    .findViewById(R.id.displayquantity);
            // The typed quantity is captured before the field is overwritten on the next
            // statement. The later branches compare it with originalQuantity.
            String quntity1 = q1.getText().toString();



            // The dialog field now shows quantityView's text. quntity1 still holds what was typed.
            q1.setText(outer.quantityView
                    .getText().toString());


            // A quantity of zero or less removes the row and its child rows. It also clears the
            // payment table and restores the full original quantity to the item stock.
            if (Float.parseFloat(outer.quantityView
                    .getText().toString()) <= 0
                    || Float.parseFloat(quntity1) <= 0) {
                EditText q2 = outer.fragment.popupDialog
                        .findViewById(R.id.displayquantity);
                String quntityq3 = q2.getText().toString();
                // The row's views and its modifier views are cleared from the screen before the
                // database rows go.
                outer.rowLayout.removeAllViews();
                outer.modifierLayout.removeAllViews();

                String Where = "_id = '" + outer.fragment.lineId + "' ";
                // Deletes the row by lineId, then every child row whose parentid matches.
                outer.fragment.salesDb.delete("Table"
                        + outer.fragment.tableNumber, Where, null);
                outer.fragment.salesDb.delete("Table"
                        + outer.fragment.tableNumber, "parentid = ?", new String[]{parentId});
                // Passing null as the clause removes every row of this table's payment table, not
                // only rows tied to this item.
                outer.fragment.salesDb.delete("Table"
                        + outer.fragment.tableNumber + "payment", null, null);


                // If no Items row matches, itemStock keeps the value it had from an earlier call.
                Cursor crs = outer.fragment.db
                        .rawQuery("SELECT * FROM Items WHERE itemname = ?",
                                new String[]{String.valueOf(outer.itemName)});

                if (crs.moveToFirst()) {
                    outer.fragment.itemStock = Float.parseFloat(crs
                            .getString(3));
                }
                crs.close();

                // Same query again, this time for column 0. If nothing matches, stockItemId also
                // keeps its earlier value.
                Cursor crs2 = outer.fragment.db
                        .rawQuery("SELECT * FROM Items WHERE itemname = ?",
                                new String[]{String.valueOf(outer.itemName)});

                if (crs2.moveToFirst()) {
                    outer.fragment.stockItemId = (crs2.getString(0));
                }
                crs2.close();

                // Original quantity 3 with itemStock of 7 writes stockquan 10.
                float allquantity = outer.fragment.itemStock + Float.parseFloat(originalQuantity);

                ContentValues qunt = new ContentValues();
                // Stored as a float value, unlike the formatted strings used for ingredient stock.
                qunt.put("stockquan",allquantity);

                String wherecls = "_id = '" + outer.fragment.stockItemId + "' ";

                outer.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI,
                        "Items");
                // The Items row is chosen by its _id, written into the clause, so the argument
                // array is empty.
                outer.fragment.getContentResolver().update(outer.fragment.tableUri, qunt,
                        wherecls, new String[0]);
                outer.fragment.changeUri = new Uri.Builder()
                        .scheme("content")
                        .authority(
                                "com.nornetor.ivepos.syncapp.provider")
                        .path("Items")
                        .appendQueryParameter(
                                "operation", "update")
                        .appendQueryParameter("_id",
                                outer.fragment.stockItemId).build();
                outer.fragment.getContentResolver().notifyChange(
                        outer.fragment.changeUri,
                        null);

                // The same stock value goes into Items_Virtual, keyed by docid, through db
                // directly. No change URI is posted for it.
                String wherecls1 = "docid = '" + outer.fragment.stockItemId + "' ";
                outer.fragment.db
                        .update("Items_Virtual", qunt, wherecls1, null);

                // The dialog closes only after every delete and stock write has run.
                outer.fragment.popupDialog.dismiss();
            } else {

                // Column 3 of Items goes into itemStock and column 0 into stockItemId. The stock updates below
                // rely on both.
                Cursor crsItem = outer.fragment.db
                        .rawQuery("SELECT * FROM Items WHERE itemname = ?",
                                new String[]{String.valueOf(outer.itemName)});
                if (crsItem.moveToFirst()) {
                    outer.fragment.itemStock = Float.parseFloat(crsItem
                            .getString(3));
                }
                crsItem.close();

                Cursor crsId = outer.fragment.db
                        .rawQuery("SELECT * FROM Items WHERE itemname = ?",
                                new String[]{String.valueOf(outer.itemName)});
                if (crsId.moveToFirst()) {
                    outer.fragment.stockItemId = crsId.getString(0);
                }
                crsId.close();

                // itemLineId takes the _id of the first row whose itemname matches rowItemName.
                // Nothing below reads it.
                Cursor crsRow = outer.fragment.salesDb.rawQuery("SELECT * FROM Table" + outer.fragment.tableNumber
                        + " WHERE itemname = ?", new String[]{String.valueOf(outer.rowItemName)});
                if (crsRow.moveToFirst()) {
                    outer.fragment.itemLineId = crsRow.getString(0);
                }
                crsRow.close();

                // childLineId takes the first row matching both the name and parentId. parseInt
                // throws if that _id is not integer text.
                Cursor crsParent = outer.fragment.salesDb.rawQuery("SELECT * FROM Table" + outer.fragment.tableNumber
                        + " WHERE itemname = ? AND parentid = ?",
                        new String[]{String.valueOf(outer.rowItemName), String.valueOf(parentId)});
                if (crsParent.moveToFirst()) {
                    outer.fragment.childLineId = Integer.parseInt(crsParent.getString(0));
                }
                crsParent.close();

                // The dialog is dismissed before the quantity writes. The rest of the branch works
                // on outer's views and the databases.
                outer.fragment.popupDialog.dismiss();

                Cursor crs_r;

                // A lower quantity returns the difference to item stock. For example, original 3
                // and new 1 give stockAmount 2, and stockquan becomes itemStock + 2.
                if (Float.parseFloat(originalQuantity) > Float
                        .parseFloat(quntity1)) {
                    // Both fields get the same positive difference. Only stockAmount drives the
                    // stock write and the transfers.
                    outer.fragment.stockAmount = Float.parseFloat(originalQuantity)
                            - Float.parseFloat(quntity1);
                    outer.fragment.quantityDifference = Float.parseFloat(originalQuantity)
                            - Float.parseFloat(quntity1);
                    // The row now shows the typed quantity, which is then multiplied by
                    // outer.unitPrice for the base line total.
                    outer.quantityView.setText(quntity1);
                    // String.valueOf gives a "."-separated number, so the parseFloat on the next
                    // statement reads it back without trouble.
                    String footitemprice = String.valueOf(Float
                            .parseFloat(outer.quantityView
                                    .getText().toString())
                            * outer.unitPrice);
                    Float f = Float.parseFloat(footitemprice);
                    outer.totalView.setText(outer.fragment.currencySymbol);
                    // String.format without a Locale uses the device's default, so the shown
                    // decimal separator can differ from stored values.
                    outer.totalView.append(String.format("%.2f", f));

                    // The reduction goes back to stock. For example, itemStock 7 and difference 2
                    // give stockquan 9.
                    float newstock = outer.fragment.itemStock
                            + outer.fragment.stockAmount;

                    // stockOnHand is refreshed from column 3 of the Items row. This branch does
                    // not read it again.
                    Cursor crs = outer.fragment.db
                            .rawQuery("SELECT * FROM Items WHERE itemname = ?",
                                    new String[]{String.valueOf(outer.itemName)});

                    if (crs.moveToFirst()) {
                        outer.fragment.stockOnHand = Float.parseFloat(crs
                                .getString(3));
                    }
                    crs.close();
                    // Quantity and note are written to the row whose _id is parentId and then to
                    // every child with that parentid, so modifier rows follow the parent's
                    // quantity.
                    ContentValues qunt = new ContentValues();
                    qunt.put("quantity", quntity1);
                    qunt.put("add_note", addnote.getText()
                            .toString());
                    String where = "_id = '" + parentId + "' ";
                    outer.fragment.salesDb.update("Table"
                            + outer.fragment.tableNumber, qunt, where, null);

                    String where1 = "parentid = '" + parentId + "' ";
                    outer.fragment.salesDb.update("Table"
                            + outer.fragment.tableNumber, qunt, where1, null);

                    // Every payment row for the table is cleared, as in the delete path.
                    outer.fragment.salesDb.delete("Table"
                            + outer.fragment.tableNumber + "payment", null, null);
                    ContentValues contentval1 = new ContentValues();
                    // The same ContentValues is reused for the provider update and the
                    // Items_Virtual update, so both receive the same stock.
                    contentval1.put("stockquan", newstock);
                    String wherecls = "_id = '" + outer.fragment.stockItemId + "' ";

                    outer.fragment.tableUri = Uri.withAppendedPath(
                            StubProviderApp.CONTENT_URI, "Items");
                    outer.fragment.getContentResolver().update(outer.fragment.tableUri,
                            contentval1, wherecls, new String[0]);
                    // Posted after the provider update, with the updated Items _id as key.
                    outer.fragment.changeUri = new Uri.Builder()
                            .scheme("content")
                            .authority(
                                    "com.nornetor.ivepos.syncapp.provider")
                            .path("Items")
                            .appendQueryParameter(
                                    "operation", "update")
                            .appendQueryParameter("_id",
                                    outer.fragment.stockItemId).build();
                    outer.fragment.getContentResolver().notifyChange(
                            outer.fragment.changeUri, null);


                    // setstock_transfer is called once per entry in storeList with the difference and
                    // "qty_dec".
                    for (int ig = 0; ig < outer.fragment.storeList.size(); ig++) {

                        outer.fragment.setstock_transfer(outer.rowItemName, String
                                .valueOf(outer.fragment.stockAmount), outer.fragment.storeList.get(ig), "qty_dec");

                    }

                    String wherecls11 = "docid = '" + outer.fragment.stockItemId + "' ";
                    outer.fragment.db
                            .update("Items_Virtual", contentval1, wherecls11, null);

                    // recompute each row's total from its price and quantity
                    Cursor crs_rr = outer.fragment.salesDb.rawQuery("SELECT * FROM Table" + outer.fragment.tableNumber + " ", null);

                    String atableid, atabletotal, atableqntty;
                    float newlineartotal;

                    if (crs_rr.moveToFirst()) {
                        do {
                            // Column 0 is the row id, column 1 the quantity and column 3 the unit
                            // price. A non-numeric value in any row throws.
                            atableid = crs_rr.getString(0);
                            atableqntty = crs_rr.getString(1);
                            atabletotal = crs_rr.getString(3);

                            // Every row of the table is re-totalled, not just the edited one. For
                            // example, quantity 2 at price 12.5 gives "25.00".
                            newlineartotal = Float.parseFloat(atabletotal) * Float.parseFloat(atableqntty);

                            ContentValues valueup = new ContentValues();
                            valueup.put("total",String.format(Locale.US, "%.2f",newlineartotal));


                            String wheremyclause = "_id = '" + atableid + "' ";
                            outer.fragment.salesDb.update("Table"
                                    + outer.fragment.tableNumber, valueup, wheremyclause, null);
                        } while (crs_rr.moveToNext());
                    }
                    crs_rr.close();

                    float gg;
                    // The fragment's unitPrice is a separate field from outer.unitPrice used
                    // above. It is reset here so the sum below starts from zero.
                    outer.fragment.unitPrice = 0;


                    // unitPrice ends up as the summed total of child rows with this parent and parentId.
                    // The sum keeps its fraction. If no rows match, unitPrice stays 0.
                    Cursor hhhh = outer.fragment.salesDb.rawQuery("SELECT * FROM Table" + outer.fragment.tableNumber + " WHERE itemname = ?",
                            new String[]{String.valueOf(outer.rowItemName)});

                    String hhhh1, hhhh2;

                    if (hhhh.moveToFirst()){

                        do{

                            hhhh1 = hhhh.getString(3);
                            hhhh2 = hhhh.getString(0);

                            // The sum depends only on rowItemName and parentId, not on the outer
                            // row, so each pass of the outer loop sets the same value.
                            Cursor gggg = outer.fragment.salesDb.rawQuery("SELECT Sum(total) FROM Table" + outer.fragment.tableNumber + " WHERE parent = ? AND parentid = ? ",
                                    new String[]{String.valueOf(outer.rowItemName), String.valueOf(parentId)});

                            String gggg1;


                            if (gggg.moveToFirst()) {
                                do {

                                    gggg1 = String.valueOf(gggg.getFloat(0));
                                    outer.fragment.unitPrice = Float.parseFloat(gggg1);


                                } while (gggg.moveToNext());

                            }

                            gggg.close();



                        }while(hhhh.moveToNext());


                    }

                    hhhh.close();



                    // The displayed line total is the item's own price times quantity plus unitPrice.
                    gg = Float.parseFloat(footitemprice) + outer.fragment.unitPrice;
                    outer.totalView.setText(outer.fragment.currencySymbol);
                    outer.totalView.append(String.format("%.2f",gg));

                    // crs_r is assigned in both quantity branches and closed once after them.
                    crs_r = outer.fragment.salesDb.rawQuery("Select * from Table" + outer.fragment.tableNumber + " WHERE itemname = ? ",
                            new String[]{String.valueOf(outer.rowItemName)});

                    String offer_messag, myoffer_status;
                    if (crs_r.moveToFirst()){

                        // Column 15 and column 14 of the first matching row are read into local
                        // variables.
                        offer_messag = crs_r.getString(15);
                        myoffer_status = crs_r.getString(14);

                        TextView offer_status = new TextView(outer.fragment);
                        offer_status.setText(myoffer_status);

                        if(offer_status.getText().toString().equals("no")){
                        }

                    }

                } else {
                    // The quantity grew or is unchanged. For example, original 1 and new 4 give
                    // stockAmount 3, and equal values give 0.
                    outer.fragment.stockAmount = Float.parseFloat(quntity1)
                            - Float.parseFloat(originalQuantity);
                    outer.fragment.quantityDifference = Float.parseFloat(quntity1)
                            - Float.parseFloat(originalQuantity);
                    outer.quantityView.setText(quntity1);
                    String footitemprice = String.valueOf(Float
                            .parseFloat(outer.quantityView
                                    .getText().toString())
                            * outer.unitPrice);
                    Float f = Float.parseFloat(footitemprice);
                    outer.totalView.setText(outer.fragment.currencySymbol);
                    outer.totalView.append(String.format("%.2f", f));

                    // Growth is taken from stock. For example, itemStock 7 minus 3 gives stockquan
                    // 4, and a zero difference rewrites the same stock.
                    float newstock = outer.fragment.itemStock
                            - outer.fragment.stockAmount;

                    // As in the lowering branch, stockOnHand is refreshed from column 3 and not
                    // read again here.
                    Cursor crs = outer.fragment.db
                            .rawQuery("SELECT * FROM Items WHERE itemname = ?",
                                    new String[]{String.valueOf(outer.itemName)});

                    if (crs.moveToFirst()) {
                        outer.fragment.stockOnHand = Float.parseFloat(crs
                                .getString(3));
                    }
                    crs.close();
                    ContentValues qunt = new ContentValues();
                    // Same parent-then-children write as in the lowering branch, carrying the
                    // typed quantity and note.
                    qunt.put("quantity", quntity1);
                    qunt.put("add_note", addnote.getText()
                            .toString());
                    String where = "_id = '" + parentId + "' ";
                    outer.fragment.salesDb.update("Table"
                            + outer.fragment.tableNumber, qunt, where, null);

                    String where1 = "parentid = '" + parentId + "' ";
                    outer.fragment.salesDb.update("Table"
                            + outer.fragment.tableNumber, qunt, where1, null);


                    // Payment rows are cleared in this branch too, since totals are recalculated
                    // below.
                    outer.fragment.salesDb.delete("Table"
                            + outer.fragment.tableNumber + "payment", null, null);
                    ContentValues contentval1 = new ContentValues();
                    // The lowered stock is written through the provider to Items and then copied
                    // to Items_Virtual.
                    contentval1.put("stockquan", newstock);
                    String wherecls = "_id = '" + outer.fragment.stockItemId + "' ";

                    outer.fragment.tableUri = Uri.withAppendedPath(
                            StubProviderApp.CONTENT_URI, "Items");
                    outer.fragment.getContentResolver().update(outer.fragment.tableUri,
                            contentval1, wherecls, new String[0]);
                    // The change URI again names the Items row by the _id found at the start of
                    // the branch.
                    outer.fragment.changeUri = new Uri.Builder()
                            .scheme("content")
                            .authority(
                                    "com.nornetor.ivepos.syncapp.provider")
                            .path("Items")
                            .appendQueryParameter(
                                    "operation", "update")
                            .appendQueryParameter("_id",
                                    outer.fragment.stockItemId).build();
                    outer.fragment.getContentResolver().notifyChange(
                            outer.fragment.changeUri, null);


                    // Same per-store loop as in the lowering branch, but each entry is marked
                    // "qty_inc".
                    for (int ig = 0; ig < outer.fragment.storeList.size(); ig++) {

                        outer.fragment.setstock_transfer(outer.rowItemName, String
                                .valueOf(outer.fragment.stockAmount), outer.fragment.storeList.get(ig), "qty_inc");

                    }

                    // Direct db write, so no change notification is posted for Items_Virtual.
                    String wherecls11 = "docid = '" + outer.fragment.stockItemId + "' ";
                    outer.fragment.db
                            .update("Items_Virtual", contentval1, wherecls11, null);

                    // recompute each row's total from its price and quantity
                    Cursor crs_rr = outer.fragment.salesDb.rawQuery("SELECT * FROM Table" + outer.fragment.tableNumber + " ", null);

                    String atableid, atabletotal, atableqntty;
                    float newlineartotal;

                    if (crs_rr.moveToFirst()) {
                        do {
                            // Same re-totalling as in the lowering branch: price in column 3 times
                            // quantity in column 1, for every row of the table.
                            atableid = crs_rr.getString(0);
                            atableqntty = crs_rr.getString(1);
                            atabletotal = crs_rr.getString(3);

                            newlineartotal = Float.parseFloat(atabletotal) * Float.parseFloat(atableqntty);

                            ContentValues valueup = new ContentValues();
                            valueup.put("total", String.format(Locale.US, "%.2f",newlineartotal));


                            String wheremyclause = "_id = '" + atableid + "' ";
                            outer.fragment.salesDb.update("Table"
                                    + outer.fragment.tableNumber, valueup, wheremyclause, null);
                        } while (crs_rr.moveToNext());
                    }
                    crs_rr.close();

                    float gg;
                    // Reset before summing the child totals, so a table with no matching rows
                    // leaves it at 0.
                    outer.fragment.unitPrice = 0;


                    Cursor hhhh = outer.fragment.salesDb.rawQuery("SELECT * FROM Table" + outer.fragment.tableNumber + " WHERE itemname = ?",
                            new String[]{String.valueOf(outer.rowItemName)});

                    String hhhh1, hhhh2;

                    if (hhhh.moveToFirst()){

                        do{

                            hhhh1 = hhhh.getString(3);
                            hhhh2 = hhhh.getString(0);

                            // Sums the total of rows whose parent is rowItemName and whose
                            // parentid matches. With children totalling 4 and 6, unitPrice becomes
                            // 10.
                            Cursor gggg = outer.fragment.salesDb.rawQuery("SELECT Sum(total) FROM Table" + outer.fragment.tableNumber + " WHERE parent = ? AND parentid = ? ",
                                    new String[]{String.valueOf(outer.rowItemName), String.valueOf(parentId)});

                            String gggg1;


                            if (gggg.moveToFirst()) {
                                do {

                                    gggg1 = String.valueOf(gggg.getFloat(0));
                                    outer.fragment.unitPrice = Float.parseFloat(gggg1);


                                } while (gggg.moveToNext());

                            }

                            gggg.close();



                        }while(hhhh.moveToNext());


                    }

                    hhhh.close();



                    // Base line total plus the child sum. For example, 2 units at 12.5 with
                    // children summing 10 shows 35.00.
                    gg = Float.parseFloat(footitemprice) + outer.fragment.unitPrice;
                    outer.totalView.setText(outer.fragment.currencySymbol);
                    outer.totalView.append(String.format("%.2f",gg));

                    // Same first-row read of columns 14 and 15 as in the lowering branch.
                    crs_r = outer.fragment.salesDb.rawQuery("Select * from Table" + outer.fragment.tableNumber + " WHERE itemname = ? ",
                            new String[]{String.valueOf(outer.rowItemName)});

                    String offer_messag, myoffer_status;
                    if (crs_r.moveToFirst()){

                        offer_messag = crs_r.getString(15);
                        myoffer_status = crs_r.getString(14);

                        TextView offer_status = new TextView(outer.fragment);
                        offer_status.setText(myoffer_status);

                        if(offer_status.getText().toString().equals("no")){
                        }

                    }

                }

                // Reached only by the lowering and raising branches, both of which assign crs_r.
                crs_r.close();
            }

            // The list is looked up again on every confirm, so the selection state tested below is
            // the current one.
            outer.fragment.tableListView = (HListView) outer.fragment.findViewById(R.id.tablegridview);
            LayoutInflater inflater = (LayoutInflater) outer.fragment
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A new cell view is inflated with no parent, only to be passed to clickedw.
            outer.fragment.tableCellView = inflater.inflate(R.layout.tables_listview,
                    null);

            // When tableClickState is 1 and the grid is not selected, clickedw refreshes the table list. A
            // selected grid resets tableClickState to 0 instead.
            if (outer.fragment.tableListView.isSelected()) {
                // Only the flag is reset; the list is not refreshed on this path.
                outer.fragment.tableClickState = 0;
            } else if (outer.fragment.tableClickState == 1) {
                // Passes the current list, the new cell, fragment.selectedTable and 1.
                outer.fragment.clickedw(outer.fragment.tableListView, outer.fragment.tableCellView,
                        outer.fragment.selectedTable, 1);

            }

            // These three calls run after every database write above, so they act on the updated
            // rows.
            outer.fragment.totalup();

            outer.fragment.displaytotalitems();

            // A static helper on BeveragesMenuFragment_Dine, given outer.fragment, runs last in
            // the confirm path.
            BeveragesMenuFragment_Dine.donotshowKeyboard(outer.fragment);

        }
    }
}
