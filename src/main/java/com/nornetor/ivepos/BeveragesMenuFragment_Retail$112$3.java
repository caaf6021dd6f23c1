/*
 * Confirms an order-line edit dialog in a point-of-sale table view, then writes the result to the
 * database. A click first checks the entered discount value against a limit. If it passes, the
 * handler writes the line's price and discount columns into the per-table order table, and when a
 * flag view reads "Activated" it also moves ingredient stock by the change in quantity. If the new
 * quantity and the boxView amount are both positive, the handler rewrites the line quantity, item
 * stock, row totals and shown totals. Otherwise it deletes the line and its child rows and returns
 * their stock. It reads and overwrites many fields on outer.fragment (lineId, tableNo,
 * stockOnHand, stockItemId, linePrice and others), and ends by refreshing the table list and the
 * fragment's totals.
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
 * Click listener built with the dialog's views and the line's values, so onClick can read them
 * without looking them up again; several have same-named counterparts on outer that the code also
 * uses.
 */
class BeveragesMenuFragment_Retail$112$3 implements android.view.View.OnClickListener
{

    /**
     * Gives access to outer.fragment, which owns the databases, dialog and shared fields, and to
     * outer's own views such as quantityView and totalView and its rate.
     */
    final BeveragesMenuFragment_Retail$112 outer;
    /**
     * Its selected position picks the validation limit in onClick, and its selected item text is
     * stored as disc_type before the discount math.
     */
    final Spinner spinner;
    /**
     * Discount value text; empty or exactly "0" marks the line as having no discount, otherwise it
     * is checked against the limit.
     */
    final EditText valueInput;
    /**
     * Its text must parse as a float when selection 1 is validated, because it is the upper bound
     * for the value.
     */
    final TextView boxView;
    /**
     * Key for the Items and Ingredient_items_list lookups by itemname.
     */
    final String itemName;
    /**
     * Unit price text; both discount formulas multiply by it, so it must parse as a float whenever
     * a discount is applied.
     */
    final EditText priceInput;
    /**
     * Line quantity before the edit; compared with the new quantity to decide whether item stock
     * goes up or down, and added back in full when the line is deleted.
     */
    final String stock;
    /**
     * _id of the parent order row; the new quantity is written to that row and to every row whose
     * parentid equals it.
     */
    final String parentId;

    /**
     * Only stores the given references; nothing is checked or read until onClick runs.
     */
    BeveragesMenuFragment_Retail$112$3(BeveragesMenuFragment_Retail$112 outer, Spinner spinner, EditText valueInput, TextView boxView, String itemName, EditText priceInput, String stock, String parentId)
    {
        this.outer = outer;
        this.spinner = spinner;
        this.valueInput = valueInput;
        this.boxView = boxView;
        this.itemName = itemName;
        this.priceInput = priceInput;
        this.stock = stock;
        this.parentId = parentId;
    }

    /**
     * Runs every write directly on the calling thread with no transaction, so an exception partway
     * through leaves the earlier writes in the tables.
     */
    public void onClick(View view)
    {
        // Only positions 0 and 1 have a limit; any other position lets every value through.
        int posselected = this.spinner.getSelectedItemPosition();
        // The && pairs bind before the ||: selection 0 rejects values above 100, and selection 1
        // rejects values above the amount shown in boxView. An empty value skips the check, and
        // non-numeric text throws NumberFormatException before anything is written.
        if (!valueInput.getText().toString().equals("") && (Float.parseFloat(valueInput.getText().toString()) > 100F && posselected == 0 || Float.parseFloat(valueInput.getText().toString()) > Float.parseFloat(boxView.getText().toString()) && posselected == 1)) {
            // On rejection nothing is written and the dialog stays open, so the user can correct
            // the value.
            Toast.makeText(outer.fragment, "Enter lesser value", Toast.LENGTH_SHORT).show();
        } else {
            ContentValues value2 = new ContentValues();
            // The price column of row lineId is overwritten with priceString as soon as validation passes,
            // before any discount or quantity logic runs.
            value2.put("price", outer.fragment.priceString);
            // Builds the row filter by putting lineId inside quotes, which is why the selection
            // arguments array is empty.
            String whereValue1 = "_id = '" + outer.fragment.lineId + "' ";
            // The order lines live in db1 in a table named from tableNo, so tableNo 4 gives
            // "Table4".
            outer.fragment.db1.update("Table" + outer.fragment.tableNo, value2, whereValue1, new String[0]);
            // Holds the new quantity typed in the dialog, which the ingredient arithmetic compares
            // against.
            EditText display = (EditText) outer.fragment.popupDialog.findViewById(R.id.displayquantity);
            // Both sides use Integer.parseInt, so Y5's text and Z5 must be whole numbers or the
            // click throws before any ingredient is touched.
            if (outer.fragment.X5.getText().toString().equals("Activated") && Integer.parseInt(outer.fragment.Y5.getText().toString()) > Integer.parseInt(outer.fragment.Z5)) {
                // Adjust the stock of each ingredient by the change in quantity
                Cursor ing = outer.fragment.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?", new String[] { String.valueOf(outer.itemName) });
                if (ing.moveToFirst()) {
                    do {
                        ing.getString(0);
                        // Column 1 gives the ingredient name used as the key in both stock tables,
                        // column 3 the amount used per item, and column 4 the stock on record.
                        String ingname = ing.getString(1);
                        ing.getString(4);
                        ing.getString(0);
                        String ingqty = ing.getString(3);
                        String instock = ing.getString(4);
                        // Throwaway TextViews act as holders, so empty column values can be
                        // replaced by "0" before parsing.
                        TextView itemid_Tv = new TextView(outer.fragment);
                        itemid_Tv.setText(ingqty);
                        TextView stockv = new TextView(outer.fragment);
                        stockv.setText(instock);
                        // Without these defaults an empty amount or stock would make
                        // Float.parseFloat throw.
                        if (itemid_Tv.getText().toString().equals("")) itemid_Tv.setText("0");
                        if (stockv.getText().toString().equals("")) stockv.setText("0");
                        Cursor ing12;
                        // Picks the direction of the stock change. For example, display 5,
                        // itemName's numeric value 3, amount 0.5 and stock 10 give temp 2, ggggg
                        // 1.0 and a stored "9.00".
                        if (Float.parseFloat(display.getText().toString()) > Float.parseFloat(itemName)) {
                            float temp = Float.parseFloat(display.getText().toString()) - Float.parseFloat(itemName);
                            float ggggg = temp * Float.parseFloat(itemid_Tv.getText().toString());
                            float samplevaluedd = Float.parseFloat(stockv.getText().toString()) - ggggg;
                            ContentValues tobeupdatedingqn = new ContentValues();
                            // Locale.US keeps the decimal separator a dot on every device.
                            tobeupdatedingqn.put("currnet_stock", String.format(Locale.US, "%.2f", new Object[] {
                                Float.valueOf(samplevaluedd)
                            }));
                            String whereingred = "ingredient_name = ?";
                            // The write goes through the content resolver on
                            // StubProviderApp.CONTENT_URI with the table name appended, instead of
                            // straight through db.
                            outer.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                            outer.fragment.getContentResolver().update(outer.fragment.tableUri, tobeupdatedingqn, whereingred, new String[] { ingname });
                            // The change URI names the table, the operation and the ingredient
                            // key, so observers of this authority are told which row changed.
                            outer.fragment.changeUri = (new android.net.Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", ingname).build();
                            outer.fragment.getContentResolver().notifyChange(outer.fragment.changeUri, null);
                            // Every Ingredients row with the same name gets the same value,
                            // written into current_stock here, while the other table uses the
                            // column currnet_stock.
                            ing12 = outer.fragment.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[] { String.valueOf(ingname) });
                            if (ing12.moveToFirst()) {
                                do {
                                    String id_ing = ing12.getString(0);
                                    ContentValues yhgf = new ContentValues();
                                    yhgf.put("current_stock", String.format(Locale.US, "%.2f", new Object[] {
                                        Float.valueOf(samplevaluedd)
                                    }));

                                    // Each matching row is updated by its own _id, and a
                                    // notification is sent for each one.
                                    String wherecls = (new StringBuilder()).append("_id = '").append(id_ing).append("'").toString();
                                    outer.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                                    outer.fragment.getContentResolver().update(outer.fragment.tableUri, yhgf, wherecls, new String[0]);
                                    outer.fragment.changeUri = (new android.net.Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", id_ing).build();
                                    outer.fragment.getContentResolver().notifyChange(outer.fragment.changeUri, null);
                                } while (ing12.moveToNext());
                            }
                        } else {
                            // Reverse case, where stock goes up. For example, display 3,
                            // itemName's numeric value 5, amount 0.5 and stock 9 give first 2,
                            // second 1.0 and "10.00". Equal values give 0, so the stock is
                            // rewritten unchanged.
                            float first = Float.parseFloat(itemName) - Float.parseFloat(display.getText().toString());
                            float second = first * Float.parseFloat(itemid_Tv.getText().toString());
                            float samplevaluedd = second + Float.parseFloat(stockv.getText().toString());
                            ContentValues tobeupdatedingqn = new ContentValues();
                            tobeupdatedingqn.put("currnet_stock", String.format(Locale.US, "%.2f", new Object[] {
                                Float.valueOf(samplevaluedd)
                            }));
                            String whereingred = "ingredient_name = ?";
                            outer.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                            outer.fragment.getContentResolver().update(outer.fragment.tableUri, tobeupdatedingqn, whereingred, new String[] { ingname });
                            outer.fragment.changeUri = (new android.net.Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", ingname).build();
                            outer.fragment.getContentResolver().notifyChange(outer.fragment.changeUri, null);
                            ing12 = outer.fragment.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[] { String.valueOf(ingname) });
                            if (ing12.moveToFirst()) {
                                do {
                                    String id_ing = ing12.getString(0);
                                    ContentValues yhgf = new ContentValues();
                                    yhgf.put("current_stock", String.format(Locale.US, "%.2f", new Object[] {
                                        Float.valueOf(samplevaluedd)
                                    }));
                                    String wherecls = (new StringBuilder()).append("_id = '").append(id_ing).append("'").toString();
                                    outer.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                                    outer.fragment.getContentResolver().update(outer.fragment.tableUri, yhgf, wherecls, new String[0]);
                                    outer.fragment.changeUri = (new android.net.Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", id_ing).build();
                                    outer.fragment.getContentResolver().notifyChange(outer.fragment.changeUri, null);
                                } while (ing12.moveToNext());
                            }
                        }
                        // ing12 is set in both branches, so it is closed once for each ingredient
                        // row before the next one.
                        ing12.close();
                    } while (ing.moveToNext());
                }
                ing.close();
            }
            TextView priceview = (TextView) outer.fragment.popupDialog.findViewById(R.id.price);
            // These views come from popupDialog: spinn is the discount-type spinner, qty the
            // discount amount, show_disc the shown deduction, and add_note the note saved with the
            // quantity.
            Spinner spinn = (Spinner) outer.fragment.popupDialog.findViewById(R.id.disc_spinner);
            EditText qty = (EditText) outer.fragment.popupDialog.findViewById(R.id.disc_variable);
            TextView show_disc = (TextView) outer.fragment.popupDialog.findViewById(R.id.disc_price);
            EditText add_note = (EditText) outer.fragment.popupDialog.findViewById(R.id.add_note);
            // The discount type stored here comes from this listener's spinner, not from spinn.
            String qtytypestr = spinner.getSelectedItem().toString();
            // The test compares text, so "0.0" or " 0" count as a discount and take the else
            // branch.
            if (valueInput.getText().toString().equals("") || valueInput.getText().toString().equals("0")) {
                ContentValues cv = new ContentValues();
                cv.put("disc_thereornot", "no");
                String charfdg = "_id = '" + outer.fragment.lineId + "' ";
                outer.fragment.db1.update("Table" + outer.fragment.tableNo, cv, charfdg, new String[0]);
            } else {
                ContentValues cv = new ContentValues();
                cv.put("disc_thereornot", "yes");
                cv.put("disc_type", qtytypestr);
                // disc_value is taken from the dialog's qty field, not from valueInput.
                cv.put("disc_value", qty.getText().toString());
                String charfdg = "_id = '" + outer.fragment.lineId + "' ";
                outer.fragment.db1.update("Table" + outer.fragment.tableNo, cv, charfdg, new String[0]);

                // "%" means a percentage of the line total; any other type is treated as a number
                // of units whose price is taken off.
                if (qtytypestr.toString().equals("%")) {
                    // With qty hidden or empty, only the flag, type and value written above are
                    // stored, and newtotal is left as it was.
                    if (qty.getVisibility() == View.VISIBLE && !qty.getText().toString().equals("")) {
                        // Line total is unit price times outer.quantityView. For example, price 20
                        // and quantity 3 give 60, r = 0.6, and qty 10 gives ttl "6.00" and
                        // newtotal "54.00".
                        float main_div = Float.parseFloat(priceInput.getText().toString()) * Float.parseFloat(outer.quantityView.getText().toString());

                        float r = main_div / 100;
                        // String.format without a Locale uses the device default, so the decimal
                        // separator can differ from the Locale.US values written for ingredients.
                        String ttl = String.format("%.2f", Float.parseFloat(qty.getText().toString()) * r);
                        show_disc.setText("-" + ttl);

                        float res = Float.parseFloat(qty.getText().toString()) * r;
                        main_div = main_div - res;


                        String ttt = String.format("%.2f", main_div);
                        ContentValues val = new ContentValues();
                        val.put("disc_indiv_total", ttl);
                        val.put("newtotal", ttt);
                        val.put("disc_value", qty.getText().toString());
                        val.put("disc_type", "%");

                        String charf = "_id = '" + outer.fragment.lineId + "' ";
                        outer.fragment.db1.update("Table" + outer.fragment.tableNo, val, charf, new String[0]);


                    }
                } else {

                    // There is no visibility or empty check here, so an empty qty throws. For
                    // example, price 20, quantity 3 and qty 1 give res 20, ttl "20.00" and
                    // newtotal "40.00".
                    float main_div = Float.parseFloat(priceInput.getText().toString()) * Float.parseFloat(outer.quantityView.getText().toString());

                    float res = Float.parseFloat(qty.getText().toString()) * Float.parseFloat(priceInput.getText().toString());
                    main_div = main_div - res;

                    String ttl = String.format("%.2f", Float.parseFloat(qty.getText().toString()) * Float.parseFloat(priceInput.getText().toString()));
                    show_disc.setText("-" + ttl);
                    String ttt = String.format("%.2f", main_div);
                    ContentValues val = new ContentValues();
                    val.put("disc_indiv_total", ttl);
                    val.put("newtotal", ttt);
                    val.put("disc_value", qty.getText().toString());
                    // Here disc_type comes from the dialog's spinn, while the percentage branch
                    // writes the literal "%".
                    val.put("disc_type", spinn.getSelectedItem().toString());

                    String charf = "_id = '" + outer.fragment.lineId + "' ";
                    outer.fragment.db1.update("Table" + outer.fragment.tableNo, val, charf, new String[0]);
                }


            }
            // Same view as display; its text is read into l_price1 before being replaced with
            // outer.boxView's text.
            EditText t2 = (EditText) outer.fragment.popupDialog.findViewById(R.id.displayquantity);
            String l_price1 = t2.getText().toString();
            String l_price = outer.boxView.getText().toString();
            t2.setText(l_price.toString());
            // Both values must be above zero for the update path; for example, a new quantity of
            // "0" goes to the delete path below.
            if (!(Float.parseFloat(l_price.toString()) <= 0.0F) && !(Float.parseFloat(l_price1.toString()) <= 0.0F)) {
                // stockOnHand, stockItemId, itemLineId and childLineId are loaded first because
                // the stock writes below depend on them.
                Cursor c1 = outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(outer.itemName) });
                if (c1.moveToFirst()) {
                    // Column 3 of Items holds the stock quantity. It must parse as a float, and stockOnHand
                    // keeps its previous value when no item matches.
                    String stockqty1 = c1.getString(3);
                    outer.fragment.stockOnHand = Float.parseFloat(stockqty1);
                }
                c1.close();
                Cursor c2 = outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(outer.itemName) });
                if (c2.moveToFirst()) {
                    outer.fragment.stockItemId = c2.getString(0);
                }
                c2.close();
                // Both this lookup and the one below key on String.valueOf(outer.valueInput) and
                // keep only the first matching row's _id.
                Cursor c3 = outer.fragment.db1.rawQuery("SELECT * FROM Table" + outer.fragment.tableNo + " WHERE itemname = ?", new String[] { String.valueOf(outer.valueInput) });
                if (c3.moveToFirst()) {
                    outer.fragment.itemLineId = c3.getString(0);
                }
                c3.close();
                Cursor c4 = outer.fragment.db1.rawQuery("SELECT * FROM Table" + outer.fragment.tableNo + " WHERE itemname = ? AND parentid = ?", new String[] { String.valueOf(outer.valueInput), String.valueOf(parentId) });
                if (c4.moveToFirst()) {
                    String addmaticid = c4.getString(0);
                    // Integer.parseInt requires the row's _id column to hold a whole number.
                    outer.fragment.childLineId = Integer.parseInt(addmaticid);
                }
                c4.close();
                // The dialog is closed before the quantity and stock writes, so it is gone even if
                // one of them throws.
                outer.fragment.popupDialog.dismiss();
                Cursor c5;
                // When the old quantity (stock) is above the new one (l_price1), the difference stockAmount
                // is added back to the item stock stockOnHand. For example, stock 5 and new 3 give stockAmount = 2,
                // and stockOnHand = 10 becomes 12. Equal values fall into the else branch with stockAmount = 0.
                if (Float.parseFloat(stock) > Float.parseFloat(l_price1.toString())) {
                    // stockAmount and quantityDifference get the same value; setstock_transfer
                    // later reads stockAmount.
                    outer.fragment.stockAmount = Float.parseFloat(stock) - Float.parseFloat(l_price1.toString());
                    outer.fragment.quantityDifference = Float.parseFloat(stock) - Float.parseFloat(l_price1.toString());
                    outer.boxView.setText(l_price1.toString());
                    String box = outer.boxView.getText().toString();
                    // Line price is quantity times outer.rate; for example, 3 × 2.5 gives "7.5",
                    // shown as the currency symbol followed by "7.50".
                    String mylaterprice = String.valueOf(Float.parseFloat(box) * outer.rate);
                    Float total = Float.parseFloat(mylaterprice);
                    // The total is first shown without child rows, then overwritten below once linePrice
                    // is known.
                    outer.totalView.setText(outer.fragment.currencySymbol);
                    outer.totalView.append(String.format("%.2f", new Object[] { total }));
                    float stockam = outer.fragment.stockOnHand + outer.fragment.stockAmount;
                    // These lines only print the intermediate quantities and stock values to
                    // standard output.
                    System.out.println((new StringBuilder()).append("number ").append(box).toString());
                    System.out.println((new StringBuilder()).append("box ").append(l_price1.toString()).toString());
                    System.out.println((new StringBuilder()).append("item_content10 ").append(outer.fragment.stockAmount).toString());
                    System.out.println((new StringBuilder()).append("aaa ").append(outer.fragment.stockOnHand).toString());
                    System.out.println((new StringBuilder()).append("11 ").append(outer.fragment.stockOnHand).append(" ").append(outer.fragment.stockAmount).append(" ").append(stockam).toString());
                    // itemStock is refreshed from column 3 of the first matching Items row and
                    // keeps its old value if none match.
                    Cursor c = outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(outer.itemName) });
                    if (c.moveToFirst()) {
                        String stock = c.getString(3);
                        outer.fragment.itemStock = Float.parseFloat(stock);
                    }
                    c.close();
                    // The new quantity and note are written to the parent row and to all of its
                    // child rows, so they stay equal.
                    ContentValues cv = new ContentValues();
                    cv.put("quantity", l_price1);
                    cv.put("add_note", add_note.getText().toString());
                    String chrt = "_id = '" + parentId + "' ";
                    outer.fragment.db1.update("Table" + outer.fragment.tableNo, cv, chrt, new String[0]);
                    String chrt1 = "parentid = '" + parentId + "' ";
                    outer.fragment.db1.update("Table" + outer.fragment.tableNo, cv, chrt1, new String[0]);
                    // A null where clause deletes every row of the table's payment table.
                    outer.fragment.db1.delete("Table" + outer.fragment.tableNo + "payment", null, null);
                    ContentValues var = new ContentValues();
                    var.put("stockquan", stockam);
                    String charf = "_id = '" + outer.fragment.stockItemId + "' ";
                    outer.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                    // Item stock is written through the provider and a change notification
                    // carrying the row _id follows it.
                    outer.fragment.getContentResolver().update(outer.fragment.tableUri, var, charf, new String[0]);
                    outer.fragment.changeUri = (new android.net.Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", outer.fragment.stockItemId).build();
                    outer.fragment.getContentResolver().notifyChange(outer.fragment.changeUri, null);

                    // The same stockAmount is passed once for each entry in storeList, with "qty_dec" here and
                    // "qty_inc" in the other branch.
                    for (int z = 0; z < outer.fragment.storeList.size(); z++) {
                        outer.fragment.setstock_transfer(outer.valueInput, String.valueOf(outer.fragment.stockAmount), outer.fragment.storeList.get(z), "qty_dec");
                    }

                    String chrt2 = "docid = '" + outer.fragment.stockItemId + "' ";
                    // The same stockquan value is also written straight through db to the
                    // Items_Virtual row whose docid matches, without a notification.
                    outer.fragment.db.update("Items_Virtual", var, chrt2, new String[0]);
                    // Recomputes total for every row of the table as column 3 times column 1, for
                    // example 4 × "2.50" gives "10.00". A row whose column does not parse makes
                    // this throw.
                    Cursor c22 = outer.fragment.db1.rawQuery("SELECT * FROM Table" + outer.fragment.tableNo + " ", null);
                    if (c22.moveToFirst()) {
                        do {
                            String id = c22.getString(0);
                            String qtyex2 = c22.getString(1);
                            String itqty2 = c22.getString(3);
                            float a = Float.parseFloat(itqty2) * Float.parseFloat(qtyex2);
                            String ggggg = String.format("%.2f", new Object[] { Float.valueOf(a) });
                            ContentValues val = new ContentValues();
                            val.put("total", ggggg);
                            String wherexxx = "_id = '" + id + "' ";
                            outer.fragment.db1.update("Table" + outer.fragment.tableNo, val, wherexxx, new String[0]);
                        } while (c22.moveToNext());
                    }
                    c22.close();
                    // Reset first so that, when no row matches, the shown total is just
                    // mylaterprice.
                    outer.fragment.linePrice = 0F;
                    // The inner query takes the same arguments on every pass, so each matching row
                    // repeats the same sum.
                    Cursor mycc = outer.fragment.db1.rawQuery("SELECT * FROM Table" + outer.fragment.tableNo + " WHERE itemname = ?", new String[] { String.valueOf(outer.valueInput) });
                    if (mycc.moveToFirst()) {
                        do {
                            mycc.getString(3);
                            mycc.getString(0);
                            // Only the last row of the sum is kept, with its fraction.
                            // For example, a sum of 12.75 is stored in linePrice as 12.75.
                            Cursor cvcd = outer.fragment.db1.rawQuery("SELECT Sum(total) FROM Table" + outer.fragment.tableNo + " WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(outer.valueInput), String.valueOf(parentId) });
                            if (cvcd.moveToFirst()) {
                                do {
                                    String mysimu10 = String.valueOf(cvcd.getFloat(0));
                                    outer.fragment.linePrice = Float.parseFloat(mysimu10);
                                } while (cvcd.moveToNext());
                            }
                            cvcd.close();
                        } while (mycc.moveToNext());
                    }
                    mycc.close();
                    // The shown total is this line's quantity × rate plus the summed child totals
                    // linePrice, prefixed by currencySymbol.
                    Float fffff = Float.valueOf(Float.parseFloat(mylaterprice) + outer.fragment.linePrice);
                    outer.totalView.setText(outer.fragment.currencySymbol);
                    outer.totalView.append(String.format("%.2f", new Object[] { fffff }));
                    // Only the first row matching String.valueOf(outer.valueInput) is read; the
                    // cursor is closed after the branches end.
                    c5 = outer.fragment.db1.rawQuery("Select * from Table" + outer.fragment.tableNo + " WHERE itemname = ? ", new String[] { String.valueOf(outer.valueInput) });
                    if (c5.moveToFirst()) {
                        c5.getString(15);
                        String disc_value = c5.getString(14);
                        TextView snotespa = new TextView(outer.fragment);
                        snotespa.setText(disc_value);
                        snotespa.getText().toString().equals("no");
                    }
                } else {
                    // The new quantity is at least the old one, so stockAmount is the extra amount and is
                    // taken off stockOnHand. For example, old 3 and new 5 give stockAmount = 2, and stockOnHand = 10 becomes
                    // 8.
                    outer.fragment.stockAmount = Float.parseFloat(l_price1.toString()) - Float.parseFloat(stock);
                    outer.fragment.quantityDifference = Float.parseFloat(l_price1.toString()) - Float.parseFloat(stock);
                    outer.boxView.setText(l_price1.toString());
                    String mylaterprice = String.valueOf(Float.parseFloat(outer.boxView.getText().toString()) * outer.rate);
                    Float total = Float.parseFloat(mylaterprice);
                    outer.totalView.setText(outer.fragment.currencySymbol);
                    outer.totalView.append(String.format("%.2f", new Object[] { total }));
                    // New stock is stockOnHand minus stockAmount; the rest of this branch does the
                    // same writes and total refresh as the branch above.
                    float stockam = outer.fragment.stockOnHand - outer.fragment.stockAmount;
                    Cursor c = outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(outer.itemName) });
                    if (c.moveToFirst()) {
                        String stock = c.getString(3);
                        outer.fragment.itemStock = Float.parseFloat(stock);
                    }
                    c.close();
                    ContentValues cv = new ContentValues();
                    cv.put("quantity", l_price1);
                    cv.put("add_note", add_note.getText().toString());
                    String chrt = "_id = '" + parentId + "' ";
                    outer.fragment.db1.update("Table" + outer.fragment.tableNo, cv, chrt, new String[0]);
                    String chrt1 = "parentid = '" + parentId + "' ";
                    outer.fragment.db1.update("Table" + outer.fragment.tableNo, cv, chrt1, new String[0]);
                    // As in the other branch, every payment row for the table is removed.
                    outer.fragment.db1.delete("Table" + outer.fragment.tableNo + "payment", null, null);
                    ContentValues var = new ContentValues();
                    var.put("stockquan", stockam);
                    String charf = "_id = '" + outer.fragment.stockItemId + "' ";
                    outer.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                    outer.fragment.getContentResolver().update(outer.fragment.tableUri, var, charf, new String[0]);
                    outer.fragment.changeUri = (new android.net.Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", outer.fragment.stockItemId).build();
                    outer.fragment.getContentResolver().notifyChange(outer.fragment.changeUri, null);

                    for (int z = 0; z < outer.fragment.storeList.size(); z++) {
                        outer.fragment.setstock_transfer(outer.valueInput, String.valueOf(outer.fragment.stockAmount), outer.fragment.storeList.get(z), "qty_inc");
                    }


                    String chrt2 = "docid = '" + outer.fragment.stockItemId + "' ";
                    // Same Items_Virtual mirror write as in the other branch.
                    outer.fragment.db.update("Items_Virtual", var, chrt2, new String[0]);

                    // Recomputes every row total in the same way as the other branch.
                    Cursor c22 = outer.fragment.db1.rawQuery("SELECT * FROM Table" + outer.fragment.tableNo + " ", null);
                    if (c22.moveToFirst()) {
                        do {
                            String id = c22.getString(0);
                            String qtyex2 = c22.getString(1);
                            String itqty2 = c22.getString(3);
                            float a = Float.parseFloat(itqty2) * Float.parseFloat(qtyex2);
                            String ggggg = String.format("%.2f", new Object[] { Float.valueOf(a) });
                            ContentValues val = new ContentValues();
                            val.put("total", ggggg);
                            String wherexxx = "_id = '" + id + "' ";
                            outer.fragment.db1.update("Table" + outer.fragment.tableNo, val, wherexxx, new String[0]);
                        } while (c22.moveToNext());
                    }
                    c22.close();
                    // Reset so that, when no child rows match, the total shown is only the line's
                    // own price.
                    outer.fragment.linePrice = 0F;
                    Cursor mycc = outer.fragment.db1.rawQuery("SELECT * FROM Table" + outer.fragment.tableNo + " WHERE itemname = ?", new String[] { String.valueOf(outer.valueInput) });
                    if (mycc.moveToFirst()) {
                        do {
                            mycc.getString(3);
                            mycc.getString(0);
                            Cursor cvcd = outer.fragment.db1.rawQuery("SELECT Sum(total) FROM Table" + outer.fragment.tableNo + " WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(outer.valueInput), String.valueOf(parentId) });
                            if (cvcd.moveToFirst()) {
                                do {
                                    String mysimu10 = String.valueOf(cvcd.getFloat(0));
                                    outer.fragment.linePrice = Float.parseFloat(mysimu10);
                                } while (cvcd.moveToNext());
                            }
                            cvcd.close();
                        } while (mycc.moveToNext());
                    }
                    mycc.close();
                    Float fffff = Float.valueOf(Float.parseFloat(mylaterprice) + outer.fragment.linePrice);
                    outer.totalView.setText(outer.fragment.currencySymbol);
                    outer.totalView.append(String.format("%.2f", new Object[] { fffff }));
                    c5 = outer.fragment.db1.rawQuery("Select * from Table" + outer.fragment.tableNo + " WHERE itemname = ? ", new String[] { String.valueOf(outer.valueInput) });
                    if (c5.moveToFirst()) {
                        c5.getString(15);
                        String disc_valuet = c5.getString(14);
                        TextView snotespa = new TextView(outer.fragment);
                        snotespa.setText(disc_valuet);
                        snotespa.getText().toString().equals("no");
                    }
                }
                // c5 is set in both branches, so one close here covers either path.
                c5.close();
            } else {
                // Quantity dropped to zero: remove the row and return its stock
                ((EditText) outer.fragment.popupDialog.findViewById(R.id.displayquantity)).getText().toString();
                // The dialog's views are cleared and the row with _id lineId and its child rows are
                // deleted before its stock is returned.
                outer.spinner.removeAllViews();
                outer.priceInput.removeAllViews();
                String charffdg = "_id = '" + outer.fragment.lineId + "' ";
                outer.fragment.db1.delete("Table" + outer.fragment.tableNo, charffdg, new String[0]);
                outer.fragment.db1.delete("Table" + outer.fragment.tableNo, "parentid = ?", new String[] { String.valueOf(outer.fragment.lineId) });
                // The payment rows are cleared here too, the same as in the update path.
                outer.fragment.db1.delete("Table" + outer.fragment.tableNo + "payment", null, null);
                Cursor c11 = outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(outer.itemName) });
                if (c11.moveToFirst()) {
                    String stockqty1 = c11.getString(3);
                    outer.fragment.stockOnHand = Float.parseFloat(stockqty1);
                }
                c11.close();
                // stockItemId is taken from the first Items row matching itemName. If there is no match, it
                // keeps its previous value, and the updates below use that value.
                Cursor c2 = outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(outer.itemName) });
                if (c2.moveToFirst()) {
                    outer.fragment.stockItemId = c2.getString(0);
                }
                c2.close();
                // The whole previous quantity goes back to stock; for example, stockOnHand 10 and
                // stock 3 give 13.
                float fgg = outer.fragment.stockOnHand + Float.parseFloat(stock);
                ContentValues var = new ContentValues();
                var.put("stockquan", fgg);
                String charf = "_id = '" + outer.fragment.stockItemId + "' ";
                outer.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                // The stock write and its change notification use stockItemId, so they hit
                // whatever row that field names at this point.
                outer.fragment.getContentResolver().update(outer.fragment.tableUri, var, charf, new String[0]);

                outer.fragment.changeUri = (new android.net.Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", outer.fragment.stockItemId).build();
                outer.fragment.getContentResolver().notifyChange(outer.fragment.changeUri, null);

                String chrt2 = "docid = '" + outer.fragment.stockItemId + "' ";
                // Items_Virtual gets the same returned stock value directly through db.
                outer.fragment.db.update("Items_Virtual", var, chrt2, new String[0]);

                outer.fragment.popupDialog.dismiss();
            }
            // Runs after either path, so the table list and totals are refreshed whether the line
            // was updated or deleted.
            outer.fragment.tableListView = (HListView) outer.fragment.findViewById(R.id.tablegridview);

            LayoutInflater layoutinflate = (LayoutInflater) outer.fragment.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh cell view is inflated with no parent only so it can be passed to clickedw.
            outer.fragment.tableCellView = layoutinflate.inflate(R.layout.tables_listview, null);
            // A selected table list resets tableClickState. Otherwise, a pending tableClickState of 1 replays a click on
            // position tablePosition to refresh the list.
            if (outer.fragment.tableListView.isSelected()) {
                outer.fragment.tableClickState = 0;
            } else {
                if (outer.fragment.tableClickState == 1) {
                    outer.fragment.clickedw(outer.fragment.tableListView, outer.fragment.tableCellView, outer.fragment.tablePosition, 1L);
                }
            }
            // These run after every write above, so they work on the updated order rows.
            outer.fragment.totalup();

            outer.fragment.displaytotalitems();
            // Called last, after the dialog has been dismissed on both paths.
            BeveragesMenuFragment_Retail.donotshowKeyboard(outer.fragment);
        }
    }

}
