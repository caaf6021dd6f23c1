/*
 * Applies an edit from the item-edit popup to one order line of the current table, working only
 * through the fragment reached by outer.this$0. A click first rejects a discount above its cap or
 * a raised quantity above val$i. It then saves the price and makes two passes over the item's
 * ingredients: the first only tests stock, and the second writes it. Next it stores the discount
 * columns. Then it either deletes the line and its children, when a quantity is zero or below, or
 * rewrites the quantity, item stock, per-store transfers and every row total. The fragment fields
 * stockOnHand, stockItemId and linePrice are filled by lookups inside the click and read later in
 * the same click, so those lookups must stay ahead of their use. It ends by refreshing the table
 * view and the totals.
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
import java.util.Locale;

/**
 * Click handler for the confirm button of the item-edit dialog: checks discount and stock, writes
 * the edited line to "Table" + tableNo, adjusts item and ingredient stock, then refreshes totals. The
 * captured fields are dialog widgets and values fixed when the dialog was opened.
 */
class BeveragesMenuFragment_Retail$109$3 implements View.OnClickListener {
    /**
     * Enclosing listener. Its this$0 gives the fragment, and its val$ fields supply the line
     * views, item names and unit value read during the click.
     */
    final BeveragesMenuFragment_Retail$109 outer;
    /**
     * Position 0 caps the discount at 100, and position 1 caps it at the number shown in qaunt1.
     * Any other position skips the cap entirely.
     */
    final Spinner disc_spinner;
    /**
     * Discount text checked against the caps; when it is empty or "0", the line is later flagged
     * as having no discount.
     */
    final EditText dis_grand2;
    /**
     * Its number is the cap for a discount entered with spinner position 1.
     */
    final TextView qaunt1;
    /**
     * Quantity compared with the edited quantity to tell whether it was raised. Both the val$i
     * stock test and the ingredient deltas measure from it.
     */
    final String q;
    /**
     * Rate multiplied into both discount formulas and into the base amount the discount is taken
     * from.
     */
    final EditText rate1;
    /**
     * Quantity the item stock change is measured from: it is returned to stock in full on delete,
     * or differenced against the new quantity otherwise.
     */
    final String qaunt;
    /**
     * Row _id of the edited line, which is also the parentid value that links its child rows to
     * it.
     */
    final String final_aj;

    /**
     * Only stores the captured values; nothing is read or written until onClick runs.
     */
    BeveragesMenuFragment_Retail$109$3(BeveragesMenuFragment_Retail$109 outer, Spinner disc_spinner, EditText dis_grand2,
            TextView qaunt1, String q, EditText rate1, String qaunt, String final_aj) {
        this.outer = outer;
        this.disc_spinner = disc_spinner;
        this.dis_grand2 = dis_grand2;
        this.qaunt1 = qaunt1;
        this.q = q;
        this.rate1 = rate1;
        this.qaunt = qaunt;
        this.final_aj = final_aj;
    }

    /**
     * Every numeric field but an empty discount is read with Float.parseFloat or
     * Integer.parseInt, so an empty or non-numeric entry throws NumberFormatException and aborts
     * the click partway, after any writes already made.
     */
    public void onClick(View v) {
        // Every database handle, dialog lookup and shared field below is reached through this
        // single fragment instance.
        BeveragesMenuFragment_Retail retail = outer.this$0;
        int dicoun_spinnerValue = disc_spinner.getSelectedItemPosition();
        // Starts true so the edit still goes ahead when the ingredient pass is skipped or when the
        // item has no ingredient rows.
        boolean check = true;
        // Example: position 0 with 120 is rejected; position 1 with 60 while qaunt1 shows 50 is
        // also rejected. On rejection nothing is written and the dialog stays open.
        if (!dis_grand2.getText().toString().equals("") && ((Float.parseFloat(dis_grand2.getText().toString()) > 100 && dicoun_spinnerValue == 0) || (Float.parseFloat(dis_grand2.getText().toString()) > Float.parseFloat(qaunt1.getText().toString()) && dicoun_spinnerValue == 1))) {
            Toast.makeText(retail, "Enter lesser value", Toast.LENGTH_SHORT).show();
        } else {
            //Check for Quantity Out Stock

            EditText quan_dis = retail.popupDialog.findViewById(R.id.displayquantity);
            // The edit goes ahead unless a raised quantity is above val$i; such a quantity
            // shows "Out of stock" and writes nothing.
            if (!(Float.parseFloat(quan_dis.getText().toString()) > Float.parseFloat(q) && outer.val$i < Float.parseFloat(quan_dis.getText().toString()))) {
                // The price is saved before the ingredient test, so it stays written even when
                // that test later stops the rest of the edit.
                ContentValues values = new ContentValues();
                values.put("price", retail.priceString);
                String values_where = "_id = '" + retail.lineId + "' ";
                retail.db1.update("Table" + retail.tableNo, values, values_where, new String[0]);

                 /*    Ingredient stock check start  */
                if (retail.X5.getText().toString().equals("Activated") && Integer.parseInt(retail.Y5.getText().toString()) > Integer.parseInt(retail.Z5)) {
                    // First pass, test only: it reads every ingredient row listed for item val$d
                    // and writes nothing.
                    Cursor ingredcursor = retail.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?", new String[]{String.valueOf(outer.val$d)});
                    if (ingredcursor.moveToFirst()) {

                        do {
                            String ikey = ingredcursor.getString(0);
                            String iname = ingredcursor.getString(1);
                            String iqty = ingredcursor.getString(4);

                            TextView key = new TextView(retail);
                            TextView qty = new TextView(retail);
                            key.setText(ingredcursor.getString(0));
                            key.setText(ingredcursor.getString(3));
                            qty.setText(ingredcursor.getString(4));

                            // After these steps key holds column 3 and qty holds column 4. Empty
                            // text becomes 0 so the parses below don't throw on blank cells.
                            if (key.getText().toString().equals("")) {
                                key.setText("0");
                            }
                            if (qty.getText().toString().equals("")) {
                                qty.setText("0");
                            }
                            // Only a raised quantity is tested. Example: q 3, new 5, key 0.5 gives
                            // a need of 1.0; qty 2 passes, while qty 1 fails because the
                            // comparison is strict. The loop stops at the first ingredient that
                            // fails.
                            if (Float.parseFloat(quan_dis.getText().toString()) > Float.parseFloat(q)) {
                                float quantiterr = Float.parseFloat(quan_dis.getText().toString()) - Float.parseFloat(q);
                                float qtychek = quantiterr * Float.parseFloat(key.getText().toString());
                                if (qtychek < Float.parseFloat(qty.getText().toString())) {
                                    check = true;
                                } else
                                    check = false;

                            } else {
                                float qtyvar = Float.parseFloat(q);
                                float qtyvar2 = Float.parseFloat(quan_dis.getText().toString());
                                float qtyvar3 = Float.parseFloat(key.getText().toString());

                                float qtyvarf = qtyvar3 * (qtyvar - qtyvar2);
                                float qtyvar4 = Float.parseFloat(qty.getText().toString()) + qtyvarf;
                            }
                        } while (check && ingredcursor.moveToNext());
                    }
                    ingredcursor.close();

                }

                /*        Ingredient stock check ends        */
                if (check) {
                    // When check is false, everything below is skipped with no message. The dialog
                    // stays open with only the price saved. This second pass reads the same
                    // ingredient rows again and now writes their stock.
                    if (retail.X5.getText().toString().equals("Activated") && Integer.parseInt(retail.Y5.getText().toString()) > Integer.parseInt(retail.Z5)) {
                        Cursor ingredcursor = retail.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?", new String[]{String.valueOf(outer.val$d)});
                        if (ingredcursor.moveToFirst()) {
                            do {
                                String ikey = ingredcursor.getString(0);
                                String iname = ingredcursor.getString(1);
                                String iqty = ingredcursor.getString(4);

                                TextView key = new TextView(retail);
                                TextView qty = new TextView(retail);
                                key.setText(ingredcursor.getString(0));
                                key.setText(ingredcursor.getString(3));
                                qty.setText(ingredcursor.getString(4));

                                if (key.getText().toString().equals("")) {
                                    key.setText("0");
                                }
                                if (qty.getText().toString().equals("")) {
                                    qty.setText("0");
                                }
                                Cursor ingredcursor1;
                                // A raised quantity takes the extra usage from the ingredient.
                                // Example: qty 2, new 5, q 3, key 0.5 gives 2 - 1.0 = 1.00.
                                if (Float.parseFloat(quan_dis.getText().toString()) > Float.parseFloat(q)) {
                                    float quantiterr = Float.parseFloat(quan_dis.getText().toString()) - Float.parseFloat(q);
                                    float qtychek = quantiterr * Float.parseFloat(key.getText().toString());
                                    float qaty = Float.parseFloat(qty.getText().toString()) - qtychek;
                                    ContentValues value = new ContentValues();
                                    // Locale.US forces a dot decimal mark, so later
                                    // Float.parseFloat reads of this stored text parse it.
                                    value.put("currnet_stock", String.format(Locale.US, "%.2f", qaty));
                                    // The ingredient name is passed as a selection argument
                                    // rather than built into the where clause.
                                    String where = "ingredient_name = ?";
                                    // The update matches every Ingredient_items_list row with this
                                    // ingredient name, not only the row for val$d. All of them get
                                    // the value computed from this row's qty.
                                    retail.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                                    retail.getContentResolver().update(retail.tableUri, value, where, new String[]{iname});
                                    retail.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", iname).build();
                                    // The change URI carries the operation and the ingredient name
                                    // as query parameters, so observers can tell which rows
                                    // changed.
                                    retail.getContentResolver().notifyChange(retail.changeUri, null);
                                    // Each Ingredients row with the same name gets the same
                                    // figure, written one at a time by its _id and announced with
                                    // its own notification.
                                    ingredcursor1 = retail.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[]{String.valueOf(iname)});
                                    if (ingredcursor1.moveToFirst()) {
                                        do {
                                            String itkey = ingredcursor1.getString(0);
                                            ContentValues values2 = new ContentValues();
                                            values2.put("current_stock", String.format(Locale.US, "%.2f", qaty));
                                            String where2 = "_id = '" + itkey + "'";
                                            retail.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                                            retail.getContentResolver().update(retail.tableUri, values2, where2, new String[0]);
                                            retail.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", itkey).build();
                                            retail.getContentResolver().notifyChange(retail.changeUri, null);
                                        } while (ingredcursor1.moveToNext());
                                    }
                                } else {
                                    // A lowered or unchanged quantity returns usage to the
                                    // ingredient. Example: q 5, new 3, key 0.5, qty 2 gives 2 +
                                    // 1.0 = 3.00. Equal quantities rewrite qty unchanged.
                                    float quantity = Float.parseFloat(q);
                                    float qty1 = Float.parseFloat(quan_dis.getText().toString());
                                    float percent = Float.parseFloat(key.getText().toString());

                                    float costpercnt = percent * (quantity - qty1);
                                    float qty2 = Float.parseFloat(qty.getText().toString()) + costpercnt;
                                    ContentValues value = new ContentValues();
                                    value.put("currnet_stock", String.format(Locale.US, "%.2f", qty2));
                                    String where = "ingredient_name = ?";
                                    retail.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                                    retail.getContentResolver().update(retail.tableUri, value, where, new String[]{iname});
                                    retail.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", iname).build();
                                    retail.getContentResolver().notifyChange(retail.changeUri, null);
                                    ingredcursor1 = retail.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[]{String.valueOf(iname)});
                                    if (ingredcursor1.moveToFirst()) {
                                        do {
                                            String itkey2 = ingredcursor1.getString(0);
                                            ContentValues values3 = new ContentValues();
                                            values3.put("current_stock", String.format(Locale.US, "%.2f", qty2));
                                            String where2 = "_id = '" + itkey2 + "'";
                                            retail.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                                            retail.getContentResolver().update(retail.tableUri, values3, where2, new String[0]);
                                            retail.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", itkey2).build();
                                            retail.getContentResolver().notifyChange(retail.changeUri, null);
                                        } while (ingredcursor1.moveToNext());
                                    }
                                }
                                // ingredcursor1 is assigned on both branches, so this one close
                                // covers either path.
                                ingredcursor1.close();


                            } while (ingredcursor.moveToNext());
                        }
                        ingredcursor.close();


                    }


                    TextView t_pr = retail.popupDialog.findViewById(R.id.price);


                    Spinner d_sp = retail.popupDialog.findViewById(R.id.disc_spinner);
                    // d2 supplies the stored discount value and the discount math, while the cap
                    // check above read dis_grand2.
                    EditText d2 = retail.popupDialog.findViewById(R.id.disc_variable);
                    TextView dis_at = retail.popupDialog.findViewById(R.id.disc_price);
                    EditText mnote = retail.popupDialog.findViewById(R.id.add_note);
                    String splvar = "";
                    splvar = disc_spinner.getSelectedItem().toString();
                    // An empty or "0" discount only sets the flag to "no". Any earlier disc_type,
                    // disc_value, disc_indiv_total and newtotal stay on the row.
                    if (dis_grand2.getText().toString().equals("") || dis_grand2.getText().toString().equals("0")) {
                        values = new ContentValues();
                        values.put("disc_thereornot", "no");
                        values_where = "_id = '" + retail.lineId + "' ";
                        retail.db1.update("Table" + retail.tableNo, values, values_where, new String[0]);
                    } else {
                        values = new ContentValues();
                        values.put("disc_thereornot", "yes");
                        values.put("disc_type", splvar);
                        values.put("disc_value", d2.getText().toString());
                        values_where = "_id = '" + retail.lineId + "' ";
                        retail.db1.update("Table" + retail.tableNo, values, values_where, new String[0]);


                        //Discount Table Entry for % starts
                        if (splvar.toString().equals("%")) {
                            // A hidden or empty d2 skips the
                            // percentage write.
                            if (d2.getVisibility() == View.VISIBLE && !d2.getText().toString().equals("")) {
                                // Example: rate 10, val$j 3, d2 20 gives a base of 30 and b of
                                // 0.3. The discount is 6.00, shown as -6.00, and newtotal is
                                // 24.00.
                                float dis_indi_with_per = Float.parseFloat(rate1.getText().toString()) * Float.parseFloat(outer.val$j.getText().toString());

                                float b = dis_indi_with_per / 100;
                                float cost_disc = b * Float.parseFloat(d2.getText().toString());
                                String indi_dis_t = String.format("%.2f", cost_disc);
                                dis_at.setText("-" + indi_dis_t);
                                float nw_t = dis_indi_with_per - (b * Float.parseFloat(d2.getText().toString()));


                                String new_val = String.format("%.2f", nw_t);
                                values = new ContentValues();
                                values.put("disc_indiv_total", indi_dis_t);
                                //total newly
                                values.put("newtotal", new_val);
                                values.put("disc_value", d2.getText().toString());
                                values.put("disc_type", "%");
                                String select_where = "_id = '" + retail.lineId + "' ";
                                retail.db1.update("Table" + retail.tableNo, values, select_where, new String[]{});
                            }
                        } else {

                            // Here d2 is multiplied by the rate and parsed without the visibility
                            // or empty check used for percent. Example: rate 10, val$j 3, d2 2
                            // gives a discount of 20.00 and newtotal of 10.00.
                            float dis_indi_with_per = Float.parseFloat(rate1.getText().toString()) * Float.parseFloat(outer.val$j.getText().toString());

                            float cost_disc = Float.parseFloat(d2.getText().toString()) * Float.parseFloat(rate1.getText().toString());
                            String indi_dis_t = String.format("%.2f", cost_disc);
                            dis_at.setText("-" + indi_dis_t);
                            float nw_t = dis_indi_with_per - (Float.parseFloat(d2.getText().toString()) * Float.parseFloat(rate1.getText().toString()));
                            String new_val = String.format("%.2f", nw_t);

                            values = new ContentValues();
                            values.put("disc_indiv_total", indi_dis_t);
                            //total newly
                            values.put("newtotal", new_val);
                            values.put("disc_value", d2.getText().toString());
                            values.put("disc_type", d_sp.getSelectedItem().toString());
                            String select_where = "_id = '" + retail.lineId + "' ";
                            retail.db1.update("Table" + retail.tableNo, values, select_where, new String[]{});

                        }
                        //Discount value entry Ends for %

                    }

                    quan_dis = retail.popupDialog.findViewById(R.id.displayquantity);

                    // k is the edited quantity from the dialog and itemStock the quantity shown on the
                    // line before editing; the line view is set to itemStock before the comparison.
                    String k = quan_dis.getText().toString();
                    String k2 = outer.val$c.getText().toString();
                    quan_dis.setText(k2);
                    // A quantity of zero or below on either side removes the line. Example: k "0"
                    // with k2 "2" takes this path; k "3" with k2 "2" does not.
                    if (Float.parseFloat(k2) <= 0 || Float.parseFloat(k) <= 0) {
                        quan_dis = retail.popupDialog.findViewById(R.id.displayquantity);

                        String displayed = quan_dis.getText().toString();
                        outer.val$a.removeAllViews();
                        outer.val$f.removeAllViews();
                        String select_where = "_id = '" + retail.lineId + "' ";
                        // Deletes the line by lineId, then every row whose parentid is lineId,
                        // then every payment row of the table, not only rows for this line.
                        retail.db1.delete("Table" + retail.tableNo, select_where, new String[0]);
                        retail.db1.delete("Table" + retail.tableNo, "parentid = ?", new String[]{String.valueOf(retail.lineId)});
                        retail.db1.delete("Table" + retail.tableNo + "payment", null, null);
                        // Items column 3 is read as stock on hand and column 0 as the item id.
                        // Both are kept in fragment fields for the writes below.
                        Cursor getstoque = retail.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(outer.val$d)});
                        if (getstoque.moveToFirst()) {
                            String stockonh = getstoque.getString(3);
                            retail.stockOnHand = Float.parseFloat(stockonh);
                        }
                        getstoque.close();
                        Cursor getitemid = retail.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(outer.val$d)});
                        if (getitemid.moveToFirst()) {
                            retail.stockItemId = getitemid.getString(0);
                        }
                        getitemid.close();

                        // The whole of qaunt goes back to stock. Example: stockOnHand 10 and qaunt
                        // 2 write 12.0 to stockquan.
                        float quantitystock = Float.parseFloat(qaunt);
                        float resultstock = retail.stockOnHand + quantitystock;
                        ContentValues values_stock = new ContentValues();
                        values_stock.put("stockquan", resultstock);
                        String select_where_stock = "_id = '" + retail.stockItemId + "' ";
                        retail.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                        retail.getContentResolver().update(retail.tableUri, values_stock, select_where_stock, new String[0]);

                        retail.changeUri = new Uri.Builder().scheme("content")
                                .authority("com.nornetor.ivepos.syncapp.provider")
                                .path("Items")
                                .appendQueryParameter("operation", "update")
                                .appendQueryParameter("_id", retail.stockItemId)
                                .build();

                        // This is done to fire the event to listening parties;
                        retail.getContentResolver().notifyChange(retail.changeUri, null);

                        // Items_Virtual is updated directly on db by docid with the same
                        // values_stock that went to Items through the content provider.
                        select_where_stock = "docid = '" + retail.stockItemId + "' ";
                        retail.db.update("Items_Virtual", values_stock, select_where_stock, new String[0]);
                        // On the delete path the dialog closes only after every write has
                        // finished.
                        retail.popupDialog.dismiss();
                    } else {
                        // stockOnHand and stockItemId are looked up by item name; if no row matches they keep
                        // whatever values they had from an earlier click.
                        Cursor getstoque = retail.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(outer.val$d)});
                        if (getstoque.moveToFirst()) {
                            String stockonh = getstoque.getString(3);
                            retail.stockOnHand = Float.parseFloat(stockonh);

                        }
                        getstoque.close();
                        Cursor getitemid = retail.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(outer.val$d)});
                        if (getitemid.moveToFirst()) {
                            retail.stockItemId = getitemid.getString(0);

                        }
                        getitemid.close();
                        // itemLineId takes column 0 of the first row named val$b, whichever parent
                        // that row belongs to.
                        Cursor f_cate2 = retail.db1.rawQuery("SELECT * FROM Table" + retail.tableNo + " WHERE itemname = ?", new String[]{String.valueOf(outer.val$b)});
                        if (f_cate2.moveToFirst()) {

                            retail.itemLineId = f_cate2.getString(0);

                        }
                        f_cate2.close();
                        // childLineId comes from the line whose itemname and parentid match final_aj.
                        Cursor f_cate = retail.db1.rawQuery("SELECT * FROM Table" + retail.tableNo + " WHERE itemname = ? AND parentid = ?", new String[]{String.valueOf(outer.val$b), String.valueOf(final_aj)});
                        if (f_cate.moveToFirst()) {

                            String ak = f_cate.getString(0);
                            // Integer.parseInt throws if column 0 is not a whole-number string.
                            retail.childLineId = Integer.parseInt(ak);
                        }
                        f_cate.close();

                        // The dialog closes here, before any of the quantity writes below. An
                        // exception after this point leaves it closed with the writes only partly
                        // done.
                        retail.popupDialog.dismiss();


                        // Lowering the quantity: stockAmount is the amount returned to stock, e.g. 5 down
                        // to 3 gives stockAmount = 2 and stock stockOnHand + 2.
                        if (Float.parseFloat(qaunt) > Float.parseFloat(k)) {
                            retail.stockAmount = Float.parseFloat(qaunt) - Float.parseFloat(k);
                            retail.quantityDifference = Float.parseFloat(qaunt) - Float.parseFloat(k);
                            // val$c now shows k, so sumvalue is k times val$k. Example: k 3 and
                            // val$k 2.5 give 7.5, shown as the currency symbol followed by 7.50.
                            outer.val$c.setText(k);
                            // Line value is the new quantity times the unit price in val$k; currencySymbol is
                            // written first as a prefix.
                            String sumvalue = String.valueOf(Float.parseFloat(outer.val$c.getText().toString()) * outer.val$k.floatValue());
                            float helper_temp = Float.parseFloat(sumvalue);
                            outer.val$l.setText(retail.currencySymbol);
                            outer.val$l.append(String.format("%.2f", helper_temp));
                            float newqut;

                            /********Calculate Item Stock Quantity**************/
                            newqut = retail.stockOnHand + retail.stockAmount;
                            getstoque = retail.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(outer.val$d)});
                            if (getstoque.moveToFirst()) {
                                String stockonh = getstoque.getString(3);
                                // itemStock is refreshed as a fragment field here, but the stock
                                // written below does not use it.
                                retail.itemStock = Float.parseFloat(stockonh);
                            }
                            getstoque.close();
                            Cursor cursor;
                            values = new ContentValues();
                            // The row with _id final_aj and every child with parentid final_aj all
                            // receive the same quantity and note.
                            values.put("quantity", k);
                            values.put("add_note", mnote.getText().toString());

                            String select_where = "_id = '" + final_aj + "' ";
                            retail.db1.update("Table" + retail.tableNo, values, select_where, new String[]{});

                            String select_where3 = "parentid = '" + final_aj + "' ";
                            retail.db1.update("Table" + retail.tableNo, values, select_where3, new String[]{});
                            retail.db1.delete("Table" + retail.tableNo + "payment", null, null);
                            ContentValues values_stock = new ContentValues();
                            // Example: stockOnHand 10 and stockAmount 2 write 12.0, both through
                            // the provider and in Items_Virtual.
                            values_stock.put("stockquan", newqut);
                            String select_where_stock = "_id = '" + retail.stockItemId + "' ";
                            retail.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                            retail.getContentResolver().update(retail.tableUri, values_stock, select_where_stock, new String[0]);

                            retail.changeUri = new Uri.Builder().scheme("content")
                                    .authority("com.nornetor.ivepos.syncapp.provider")
                                    .path("Items")
                                    .appendQueryParameter("operation", "update")
                                    .appendQueryParameter("_id", retail.stockItemId)
                                    .build();

                            // This is done to fire the event to listening parties;
                            retail.getContentResolver().notifyChange(retail.changeUri, null);
                            // One stock-transfer call per entry in storeList, with "qty_dec" here and
                            // "qty_inc" on the raising path.
                            for (int i2 = 0; i2 < retail.storeList.size(); i2++) {
                                retail.setstock_transfer(outer.val$b, String.valueOf(retail.stockAmount), retail.storeList.get(i2), "qty_dec");
                            }
                            /********Stock offline quantity==================*/
                            select_where_stock = "docid = '" + retail.stockItemId + "' ";
                            retail.db.update("Items_Virtual", values_stock, select_where_stock, new String[0]);
                            /**********Updating Items Quantity x Price fetch from db**********/
                            cursor = retail.db1.rawQuery("SELECT * FROM Table" + retail.tableNo + " ", null);
                            if (cursor.moveToFirst()) {
                                do {
                                    String tablebid = cursor.getString(0);
                                    String tableitem = cursor.getString(1);
                                    float x = Float.parseFloat(cursor.getString(3)) * Float.parseFloat(tableitem);
                                    values = new ContentValues();
                                    values.put("total", String.format("%.2f", x));
                                    select_where = "_id = '" + tablebid + "' ";
                                    retail.db1.update("Table" + retail.tableNo, values, select_where, new String[]{});

                                } while (cursor.moveToNext());
                            }
                            cursor.close();
                            /********Calculate Sum of item_value   **********/
                            retail.linePrice = 0.0F;
                            /********Child View Query Retrieve - Add child_item x parent item quantity**********/
                            Cursor retrievechild = retail.db1.rawQuery("SELECT * FROM Table" + retail.tableNo + " WHERE itemname = ?", new String[]{String.valueOf(outer.val$b)});
                            if (retrievechild.moveToFirst()) {
                                do {
                                    String bid = retrievechild.getString(3);
                                    String rowid = retrievechild.getString(0);

                                    // The child sum ignores the outer row and is the same each
                                    // pass, so linePrice ends as that single sum, fractions kept.
                                    f_cate2 = retail.db1.rawQuery("SELECT Sum(total) FROM Table" + retail.tableNo + " WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(outer.val$b), String.valueOf(final_aj)});
                                    if (f_cate2.moveToFirst()) {

                                        do {

                                            float calc = f_cate2.getFloat(0);
                                            String s = String.valueOf(calc);

                                            retail.linePrice = Float.parseFloat(s);


                                        } while (f_cate2.moveToNext());
                                    }

                                    f_cate2.close();

                                    /********Sum for getting and calculate  items_value**********/
                                } while (retrievechild.moveToNext());
                            }
                            retrievechild.close();
                            /********Plus Adding Latest Items_Value and Calculated Child_value**********/
                            float sumwithvalue = retail.linePrice + Float.parseFloat(sumvalue);
                            // The label is rebuilt as the line's own value plus its children's
                            // totals. Example: sumvalue 7.5 and linePrice 1.5 show 9.00 after the
                            // currency symbol.
                            outer.val$l.setText(retail.currencySymbol);
                            outer.val$l.append(String.format("%.2f", sumwithvalue));
                            f_cate = retail.db1.rawQuery("Select * from Table" + retail.tableNo + " WHERE itemname = ? ", new String[]{String.valueOf(outer.val$b)});
                            if (f_cate.moveToFirst()) {
                                String notes = f_cate.getString(15);
                                String quantity = f_cate.getString(14);
                                TextView note = new TextView(retail);
                                note.setText(quantity);
                                if (note.getText().toString().equals("no")) {

                                }
                            }
                            f_cate.close();
                        } else {
                            // Raising the quantity: stockAmount is the extra amount taken from stock, e.g.
                            // 3 up to 5 gives stockAmount = 2 and stock stockOnHand - 2. Stock may go negative; only
                            // the check against val$i guards it.
                            retail.stockAmount = Float.parseFloat(k) - Float.parseFloat(qaunt);
                            // When k equals qaunt, this branch runs with stockAmount 0. Stock is
                            // then rewritten unchanged, and each store transfer carries 0.
                            retail.quantityDifference = Float.parseFloat(k) - Float.parseFloat(qaunt);
                            outer.val$c.setText(k);
                            String sumvalue = String.valueOf(Float.parseFloat(outer.val$c.getText().toString()) * outer.val$k.floatValue());
                            float helper_temp = Float.parseFloat(sumvalue);
                            outer.val$l.setText(retail.currencySymbol);
                            outer.val$l.append(String.format("%.2f", helper_temp));

                            getstoque = retail.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(outer.val$d)});
                            if (getstoque.moveToFirst()) {
                                String stockonh = getstoque.getString(3);
                                retail.itemStock = Float.parseFloat(stockonh);
                            }
                            getstoque.close();

                            /********Calculate Item Stock Quantity**************/
                            float newquanadd = retail.stockOnHand - retail.stockAmount;

                            // newquanadd is stockOnHand minus stockAmount, for example 10 - 2 =
                            // 8.0. It goes to Items through the provider and to Items_Virtual by
                            // docid below.
                            values = new ContentValues();
                            values.put("quantity", k);
                            values.put("add_note", mnote.getText().toString());

                            String select_where = "_id = '" + final_aj + "' ";
                            // As on the lowering path, the parent row and all its children get the
                            // new quantity and note.
                            retail.db1.update("Table" + retail.tableNo, values, select_where, new String[]{});

                            String select_where3 = "parentid = '" + final_aj + "' ";
                            retail.db1.update("Table" + retail.tableNo, values, select_where3, new String[]{});
                            retail.db1.delete("Table" + retail.tableNo + "payment", null, null);
                            ContentValues values_stock = new ContentValues();
                            values_stock.put("stockquan", newquanadd);
                            String select_where_stock = "_id = '" + retail.stockItemId + "' ";
                            retail.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                            retail.getContentResolver().update(retail.tableUri, values_stock, select_where_stock, new String[0]);
                            retail.changeUri = new Uri.Builder().scheme("content")
                                    .authority("com.nornetor.ivepos.syncapp.provider")
                                    .path("Items")
                                    .appendQueryParameter("operation", "update")
                                    .appendQueryParameter("_id", retail.stockItemId)
                                    .build();

                            // This is done to fire the event to listening parties;
                            retail.getContentResolver().notifyChange(retail.changeUri, null);
                            /********Stock offline quantity==================*/
                            select_where_stock = "docid = '" + retail.stockItemId + "' ";
                            retail.db.update("Items_Virtual", values_stock, select_where_stock, new String[0]);
                            for (int i2 = 0; i2 < retail.storeList.size(); i2++) {
                                // Each store in storeList gets the same stockAmount, so the total
                                // transferred is stockAmount times the number of stores.
                                retail.setstock_transfer(outer.val$b, String.valueOf(retail.stockAmount), retail.storeList.get(i2), "qty_inc");
                            }

                            /**********Updating Items Quantity x Price fetch from db**********/
                            Cursor retrievecursor = retail.db1.rawQuery("SELECT * FROM Table" + retail.tableNo + " ", null);

                            // Same total rewrite as the lowering path, run over every row of the
                            // table.
                            if (retrievecursor.moveToFirst()) {
                                do {
                                    String tablebid = retrievecursor.getString(0);
                                    String tableitem = retrievecursor.getString(1);
                                    float x = Float.parseFloat(retrievecursor.getString(3)) * Float.parseFloat(tableitem);

                                    values = new ContentValues();
                                    values.put("total", String.format("%.2f", x));
                                    select_where = "_id = '" + tablebid + "' ";
                                    retail.db1.update("Table" + retail.tableNo, values, select_where, new String[]{});


                                } while (retrievecursor.moveToNext());
                            }
                            retrievecursor.close();
                            /********Calculate Sum of item_value   **********/
                            retail.linePrice = 0.0F;

                            /********Child View Query Retrieve - Add child_item x parent item quantity**********/
                            Cursor retrievechild = retail.db1.rawQuery("SELECT * FROM Table" + retail.tableNo + " WHERE itemname = ?", new String[]{String.valueOf(outer.val$b)});
                            if (retrievechild.moveToFirst()) {
                                do {
                                    String bid = retrievechild.getString(3);
                                    String rowid = retrievechild.getString(0);

                                    // The filter is the same as on the lowering path, so linePrice
                                    // ends as the summed totals of the rows under final_aj.
                                    f_cate2 = retail.db1.rawQuery("SELECT Sum(total) FROM Table" + retail.tableNo + " WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(outer.val$b), String.valueOf(final_aj)});
                                    if (f_cate2.moveToFirst()) {

                                        do {

                                            float calc = f_cate2.getFloat(0);
                                            String s = String.valueOf(calc);

                                            retail.linePrice = Float.parseFloat(s);


                                        } while (f_cate2.moveToNext());
                                    }

                                    f_cate2.close();

                                    /********Sum for getting and calculate  items_value**********/
                                } while (retrievechild.moveToNext());
                            }
                            retrievechild.close();
                            /********Plus Adding Latest Items_Value and Calculated Child_value**********/
                            float sumwithvalue = retail.linePrice + Float.parseFloat(sumvalue);
                            // The shown value again combines the line's own value with its
                            // children's summed totals.
                            outer.val$l.setText(retail.currencySymbol);
                            outer.val$l.append(String.format("%.2f", sumwithvalue));
                            f_cate = retail.db1.rawQuery("Select * from Table" + retail.tableNo + " WHERE itemname = ? ", new String[]{String.valueOf(outer.val$b)});
                            if (f_cate.moveToFirst()) {
                                String notes = f_cate.getString(15);
                                String quantity = f_cate.getString(14);
                                TextView note = new TextView(retail);
                                note.setText(quantity);
                                if (note.getText().toString().equals("no")) {

                                }
                            }
                            f_cate.close();
                        }
                    }
                    // These steps run after both the delete path and the update paths, so the grid
                    // and totals are rebuilt from the rows just written.
                    retail.tableListView = retail.findViewById(R.id.tablegridview);
                    LayoutInflater li = (LayoutInflater) retail.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // A fresh tables_listview cell is inflated on each click but is passed to
                    // clickedw only when tableClickState is 1.
                    retail.tableCellView = li.inflate(R.layout.tables_listview, null);
                    // If the table grid is selected, tableClickState is cleared; otherwise, when tableClickState is 1, the
                    // table view is rebuilt with the freshly inflated tableCellView.
                    if (retail.tableListView.isSelected()) {
                        retail.tableClickState = 0;
                    } else {
                        if (retail.tableClickState == 1) {
                            retail.clickedw(retail.tableListView, retail.tableCellView, retail.tablePosition, 1);
                        }
                    }
                    // totalup and displaytotalitems come last, after every write of this click and
                    // after the table view refresh.
                    retail.totalup();
                    retail.displaytotalitems();
                    BeveragesMenuFragment_Retail.donotshowKeyboard(retail);
                }
                /********Customize Menu Operation Ends(Total and View Updation)**********/
            } else

            {
                // Only the val$i quantity test leads here; a failing ingredient test shows no
                // message.
                Toast.makeText(retail, "Out of stock", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
