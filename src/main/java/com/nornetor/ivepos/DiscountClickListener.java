/*
 * Handles the confirm click of an order line's quantity-and-discount dialog. It validates the
 * discount value, then writes the price, the discount columns and the quantity into the Table<n>
 * rows. It also adjusts the item's stock in both the Items content provider and the Items_Virtual
 * table. Control runs through a single onClick in fixed stages: validation, price write, discount
 * write, then either removal of the line (quantity zero or below) or a quantity change that
 * returns or takes stock and rewrites row totals. The databases are reached through the shared
 * fragment, whose fields (stockQuantity, itemId, quantityDelta, subtotal and others) are
 * overwritten here as working state before totalup and displaytotalitems run at the end.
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

class DiscountClickListener implements View.OnClickListener {
    /**
     * Row holder for the line being edited. It exposes the row's views (quantityView, totalView,
     * rateField, the item layouts), its names and unitPrice, and the owning fragment through its
     * fragment field.
     */
    private final BeveragesMenuFragment_Dine$133 beveragesmenuqind;
    /**
     * Discount mode chooser. Position 0 is checked against 100 and position 1 against the shown
     * price, and its selected text ("%" or anything else) picks the discount formula below.
     */
    private final Spinner spinner;
    /**
     * Discount value box. Whether it is empty or "0" decides if a discount is recorded at all.
     */
    private final EditText val_price;
    /**
     * Shown price, used as the upper bound when the spinner is at position 1.
     */
    private final TextView price;
    /**
     * Quantity box whose value is multiplied by the rate when the discount totals are worked out.
     */
    private final EditText new_quan_override;
    /**
     * _id of the line's row in Table<n>. The discount, quantity and delete statements target this
     * row, and its child rows are found by parentid equal to it.
     */
    private final String TableItemId;
    /**
     * Compared with the newly entered quantity and added back to stock when the line is removed,
     * so it carries the line's quantity from before the edit.
     */
    private final String old_price_backup;

    DiscountClickListener(BeveragesMenuFragment_Dine$133 beveragesmenuqin,
                          Spinner spinner, EditText val_price, TextView price,
                          EditText new_quan_override, String old_price_backup, String TableItemId) {
        this.beveragesmenuqind = beveragesmenuqin;
        this.spinner = spinner;
        this.val_price = val_price;
        this.price = price;
        this.new_quan_override = new_quan_override;
        this.TableItemId = TableItemId;
        this.old_price_backup = old_price_backup;
    }

    @Override
    public void onClick(View v) {
        int position;
        String text;
        int spi_id;
        spi_id = spinner.getSelectedItemPosition();
        position = spi_id;
        // Spinner position 0 caps the value at 100, and position 1 caps it at the value shown in
        // price. Float.parseFloat throws NumberFormatException on a non-numeric field. An empty
        // discount box skips these checks and reaches the later empty-string check.
        if (!val_price.getText().toString().equals("") && ((Float.parseFloat(val_price.getText().toString()) > 100 && position == 0) || (Float.parseFloat(val_price.getText().toString()) > Float.parseFloat(price.getText().toString()) && position == 1))) {
            // On rejection nothing is written, the dialog is not dismissed and the refresh steps
            // at the end of the method do not run.
            Toast.makeText(beveragesmenuqind.fragment, "Enter lesser value", Toast.LENGTH_SHORT).show();
        } else {
            ContentValues row_price = new ContentValues();
            row_price.put("price", beveragesmenuqind.fragment.priceString);
            text = "_id = '" + beveragesmenuqind.fragment.lineId + "' ";
            // The price is written to the opened line (lineId) before any discount columns, so the
            // row always holds the pane's price (priceString) even when the discount is cleared below.
            beveragesmenuqind.fragment.tableDb.update("Table" + beveragesmenuqind.fragment.tableNumber, row_price, text, new String[]{});
            EditText new_quan_edit = (EditText) beveragesmenuqind.fragment.quantityDialog.findViewById(R.id.displayquantity);
            TextView price = (TextView) beveragesmenuqind.fragment.quantityDialog.findViewById(R.id.price);
            Spinner spinner1 = (Spinner) beveragesmenuqind.fragment.quantityDialog.findViewById(R.id.disc_spinner);
            // These lookups shadow the fields price and val_price with views from quantityDialog.
            // From here on, an unqualified val_price is the dialog's disc_variable box, while the
            // test below still reads this.val_price.
            EditText val_price = (EditText) beveragesmenuqind.fragment.quantityDialog.findViewById(R.id.disc_variable);
            TextView val_amt = (TextView) beveragesmenuqind.fragment.quantityDialog.findViewById(R.id.disc_price);
            final String disc_red_amount_string;

            // The discount type text comes from the field spinner. The amount branch below writes
            // disc_type from the dialog's disc_spinner instead.
            disc_red_amount_string = spinner.getSelectedItem().toString();
            /*** This is for discount process ***/
            if (!this.val_price.getText().toString().equals("") && !this.val_price.getText().toString().equals("0")) {
                /*** Once Discount changed to Yes, then update table with Field 'Disc_thereornot' ***/
                ContentValues row_discyes = new ContentValues();
                row_discyes.put("disc_thereornot", "yes");
                row_discyes.put("disc_type", disc_red_amount_string);
                row_discyes.put("disc_value", val_price.getText().toString());
                text = "_id = '" + TableItemId + "' ";
                beveragesmenuqind.fragment.tableDb.update("Table" + beveragesmenuqind.fragment.tableNumber, row_discyes, text, new String[]{});
                /* Percentage discount */
                if (disc_red_amount_string.toString().equals("%")) {
                    // Runs only when the dialog's discount box is visible and filled. Otherwise
                    // the percent case writes nothing beyond the flag, type and value columns
                    // above.
                    if (val_price.getVisibility() == View.VISIBLE && !val_price.getText().toString().equals("")) {
                        // The line amount is quantity times the rate field. For example, quantity
                        // 2 at rate 50 gives 100 and a discount per percent of 1.00, so a value of
                        // 10 stores disc_indiv_total 10.00 and newtotal 90.00.
                        float amount = Float.parseFloat(new_quan_override.getText().toString()) * Float.parseFloat(beveragesmenuqind.rateField.getText().toString());
                        float discount = amount / 100;

                        String tdis_value = String.format(Locale.US, "%.2f", discount * Float.parseFloat(val_price.getText().toString()));

                        // The same formatted string is shown with a minus sign and stored in the
                        // row, so the display and the stored discount agree.
                        val_amt.setText("-" + tdis_value);

                        /* Store the discount and the discounted total of the item */

                        String tnewtotal = String.format(Locale.US, "%.2f", amount - (discount * Float.parseFloat(val_price.getText().toString())));

                        ContentValues row_distotal = new ContentValues();
                        row_distotal.put("disc_indiv_total", tdis_value);
                        row_distotal.put("newtotal", tnewtotal);
                        row_distotal.put("disc_value", val_price.getText().toString());
                        row_distotal.put("disc_type", "%");
                        text = "_id = '" + TableItemId + "' ";
                        beveragesmenuqind.fragment.tableDb.update("Table" + beveragesmenuqind.fragment.tableNumber, row_distotal, text, new String[]{});
                    }
                } else {
                    // Here discount holds the undiscounted line amount, quantity times rate, and
                    // the value is a per-unit amount. For example, quantity 2, rate 50 and value 5
                    // give disc_indiv_total 10.00 and newtotal 90.00.
                    float discount = Float.parseFloat(new_quan_override.getText().toString()) * Float.parseFloat(beveragesmenuqind.rateField.getText().toString());
                    /* Amount discount per unit */
                    final String tdis_value1 = String.format(Locale.US, "%.2f", Float.parseFloat(val_price.getText().toString()) * Float.parseFloat((new_quan_override.getText().toString())));

                    val_amt.setText("-" + tdis_value1);

                    /* Store the discount and the discounted total of the item */

                    String tnewtotal = String.format(Locale.US, "%.2f", discount - (Float.parseFloat(val_price.getText().toString()) * Float.parseFloat((new_quan_override.getText().toString()))));


                    ContentValues row_distotal = new ContentValues();
                    row_distotal.put("disc_indiv_total", tdis_value1);
                    row_distotal.put("newtotal", tnewtotal);
                    row_distotal.put("disc_value", val_price.getText().toString());
                    row_distotal.put("disc_type", spinner1.getSelectedItem().toString());
                    text = "_id = '" + TableItemId + "' ";
                    beveragesmenuqind.fragment.tableDb.update("Table" + beveragesmenuqind.fragment.tableNumber, row_distotal, text, new String[]{});

                }
            } else {

                // Only the flag is reset. disc_type, disc_value, disc_indiv_total and newtotal
                // keep whatever the row held before.
                ContentValues row_discno = new ContentValues();
                row_discno.put("disc_thereornot", "no");
                text = "_id = '" + TableItemId + "' ";
                beveragesmenuqind.fragment.tableDb.update("Table" + beveragesmenuqind.fragment.tableNumber, row_discno, text, new String[]{});
            }

            /*** Quantity Data Update process start here ***/
            EditText new_quan_edits = (EditText) beveragesmenuqind.fragment.quantityDialog.findViewById(R.id.displayquantity);
            // quantity is captured before the box is overwritten with quantityView's text, so it
            // holds the value typed in the dialog.
            String quantity = new_quan_edits.getText().toString();
            String gettextviewquan = beveragesmenuqind.quantityView.getText().toString();
            new_quan_edits.setText(gettextviewquan);
            // If either the row's displayed quantity or the typed quantity is zero or below, the
            // removal path runs.
            if (Float.parseFloat(gettextviewquan) <= 0 || Float.parseFloat(quantity) <= 0) {
                // Remove the item and return its old quantity to stock
                ((EditText) beveragesmenuqind.fragment.quantityDialog.findViewById(R.id.displayquantity)).getText().toString();
                // A zero or negative quantity removes the item. Its views are cleared, its
                // row and its child rows are deleted, and the stored payment table for this table
                // number is dropped so it gets rebuilt.
                beveragesmenuqind.itemLayout.removeAllViews();
                beveragesmenuqind.subItemLayout.removeAllViews();

                text = "_id = '" + TableItemId + "' ";
                beveragesmenuqind.fragment.tableDb.delete("Table" + beveragesmenuqind.fragment.tableNumber, text, new String[]{});
                beveragesmenuqind.fragment.tableDb.delete("Table" + beveragesmenuqind.fragment.tableNumber, "parentid = ?", new String[]{TableItemId});
                beveragesmenuqind.fragment.tableDb.execSQL("DROP TABLE IF EXISTS Table" + beveragesmenuqind.fragment.tableNumber + "payment");

                // Column 3 of the matching Items row is read as the current stock and column 0 as
                // its id, and both are stored in fragment fields used by the stock update below.
                // When no item matches, those fields keep their earlier values.
                Cursor res = beveragesmenuqind.fragment.itemsDb.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{beveragesmenuqind.itemName});
                if (res.moveToFirst()) {
                    String quant = res.getString(3);
                    beveragesmenuqind.fragment.stockQuantity = Float.parseFloat(quant);
                }
                res.close();
                Cursor res2 = beveragesmenuqind.fragment.itemsDb.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{beveragesmenuqind.itemName});
                if (res2.moveToFirst()) {
                    beveragesmenuqind.fragment.itemId = res2.getString(0);
                }
                res2.close();
                String old_quan_value = old_price_backup;
                // Stock after removal is the current stock plus the line's old quantity. For
                // example, stock 8 with an old quantity of 3 becomes 11.
                float rebounce = beveragesmenuqind.fragment.stockQuantity + Float.parseFloat(old_quan_value);
                /*update quantity stock*/
                ContentValues stockQuantavail = new ContentValues();
                stockQuantavail.put("stockquan", rebounce);
                text = "_id = '" + beveragesmenuqind.fragment.itemId + "' ";
                beveragesmenuqind.fragment.itemsUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                // Stock is written through the content provider, keyed by _id. A change
                // notification then carries operation=update and the item _id as query parameters,
                // so observers of that URI learn which item changed.
                beveragesmenuqind.fragment.getContentResolver().update(beveragesmenuqind.fragment.itemsUri, stockQuantavail, text, new String[]{});
                beveragesmenuqind.fragment.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", beveragesmenuqind.fragment.itemId).build();
                beveragesmenuqind.fragment.getContentResolver().notifyChange(beveragesmenuqind.fragment.notifyUri, null);
                text = "docid = '" + beveragesmenuqind.fragment.itemId + "' ";
                // The same stockquan value is also written into Items_Virtual, keyed by docid
                // rather than _id, so both stores hold the new stock.
                beveragesmenuqind.fragment.itemsDb.update("Items_Virtual", stockQuantavail, text, new String[]{});
                beveragesmenuqind.fragment.quantityDialog.dismiss();
            } else {
                Cursor res1 = beveragesmenuqind.fragment.itemsDb.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{beveragesmenuqind.itemName});
                if (res1.moveToFirst()) {
                    String quant = res1.getString(3);
                    beveragesmenuqind.fragment.stockQuantity = Float.parseFloat(quant);
                }
                res1.close();

                Cursor res = beveragesmenuqind.fragment.itemsDb.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{beveragesmenuqind.itemName});
                if (res.moveToFirst()) {
                    beveragesmenuqind.fragment.itemId = res.getString(0);
                }
                res.close();

                // tableItemId takes column 0 of the first row whose itemname matches. parentRowId,
                // below, takes column 0 of the first child row with that name under TableItemId.
                Cursor res2 = beveragesmenuqind.fragment.tableDb.rawQuery("SELECT * FROM Table" + beveragesmenuqind.fragment.tableNumber + " WHERE itemname = ?", new String[]{beveragesmenuqind.tableItemName});
                if (res2.moveToFirst()) {
                    beveragesmenuqind.fragment.tableItemId = res2.getString(0);
                }
                res2.close();

                Cursor res3 = beveragesmenuqind.fragment.tableDb.rawQuery("SELECT * FROM Table" + beveragesmenuqind.fragment.tableNumber + " WHERE itemname = ? AND parentid = ?", new String[]{beveragesmenuqind.tableItemName, TableItemId});
                if (res3.moveToFirst()) {
                    String parentid = res3.getString(0);
                    beveragesmenuqind.fragment.parentRowId = Integer.parseInt(parentid);
                }
                res3.close();

                beveragesmenuqind.fragment.quantityDialog.dismiss();

                // A lower quantity than before returns the difference to stock. An equal or higher
                // quantity falls to the else branch, where the difference is taken from stock.
                if (Float.parseFloat(old_price_backup) > Float.parseFloat(quantity)) {
                    float m = Float.parseFloat(old_price_backup);
                    float n = Float.parseFloat(quantity);
                    // quantityDelta and quantityChange both hold the positive difference. For
                    // example, old 5 and new 3 give 2.
                    beveragesmenuqind.fragment.quantityDelta = m - n;
                    beveragesmenuqind.fragment.quantityChange = m - n;
                    beveragesmenuqind.quantityView.setText(quantity);

                    // value is the line's base total: new quantity times unitPrice. The view shows
                    // it with two decimals, using the default locale rather than the Locale.US
                    // used for stored values.
                    Float value = Float.parseFloat((String.valueOf(Float.parseFloat(beveragesmenuqind.quantityView.getText().toString()) * beveragesmenuqind.unitPrice)));
                    beveragesmenuqind.totalView.setText(R.string.Rs);
                    beveragesmenuqind.totalView.append(String.format("%.2f", value));

                    // Stock grows by the delta. For example, stock 10 with a delta of 2 becomes
                    // 12.
                    float fgstockquan = beveragesmenuqind.fragment.stockQuantity + beveragesmenuqind.fragment.quantityDelta;
                    Cursor ikf = beveragesmenuqind.fragment.itemsDb.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{beveragesmenuqind.itemName});
                    if (ikf.moveToFirst()) {
                        String fproc = ikf.getString(3);
                        beveragesmenuqind.fragment.itemCost = Float.parseFloat(fproc);
                    }
                    ikf.close();

                    ContentValues finquan = new ContentValues();
                    // The new quantity is written to the line's row and to every child row under
                    // it, so the child totals follow it in the recalculation below.
                    finquan.put("quantity", quantity);
                    text = "_id = '" + TableItemId + "' ";
                    beveragesmenuqind.fragment.tableDb.update("Table" + beveragesmenuqind.fragment.tableNumber, finquan, text, new String[]{});

                    String parenttext = "parentid = '" + TableItemId + "' ";
                    beveragesmenuqind.fragment.tableDb.update("Table" + beveragesmenuqind.fragment.tableNumber, finquan, parenttext, new String[]{});

                    beveragesmenuqind.fragment.tableDb.execSQL("DROP TABLE IF EXISTS Table" + beveragesmenuqind.fragment.tableNumber + "payment");

                    /*update quantity stock*/
                    ContentValues stockQuantavail = new ContentValues();
                    stockQuantavail.put("stockquan", fgstockquan);
                    text = "_id = '" + beveragesmenuqind.fragment.itemId + "' ";
                    beveragesmenuqind.fragment.itemsUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                    beveragesmenuqind.fragment.getContentResolver().update(beveragesmenuqind.fragment.itemsUri, stockQuantavail, text, new String[]{});
                    beveragesmenuqind.fragment.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", beveragesmenuqind.fragment.itemId).build();
                    beveragesmenuqind.fragment.getContentResolver().notifyChange(beveragesmenuqind.fragment.notifyUri, null);

                    // Each entry of transferList receives the same delta, passed as text with the
                    // qty_dec tag. An empty list records no transfer.
                    for (int o = 0; o < beveragesmenuqind.fragment.transferList.size(); o++) {

                        beveragesmenuqind.fragment.setstock_transfer(beveragesmenuqind.tableItemName, String.valueOf(beveragesmenuqind.fragment.quantityDelta), beveragesmenuqind.fragment.transferList.get(o), "qty_dec");
                    }

                    text = "docid = '" + beveragesmenuqind.fragment.itemId + "' ";
                    beveragesmenuqind.fragment.itemsDb.update("Items_Virtual", stockQuantavail, text, new String[]{});

                    /*********Recalculate row totals in table******************/

                    Cursor res7 = beveragesmenuqind.fragment.tableDb.rawQuery("SELECT * FROM Table" + beveragesmenuqind.fragment.tableNumber + " ", null);
                    // Every row of the table, not just this line, gets total = column 3 times
                    // column 1, formatted to two decimals. For example, 3 times 12.5 stores 37.50.
                    // This also covers the child rows whose quantity was just changed.
                    if (res7.moveToFirst()) {
                        do {
                            String quantari = res7.getString(0);
                            String totaprcst = res7.getString(1);
                            float sssdf = Float.parseFloat(res7.getString(3)) * Float.parseFloat(totaprcst);
                            ContentValues finalstock = new ContentValues();
                            finalstock.put("total", String.format(Locale.US, "%.2f", sssdf));
                            text = "_id = '" + quantari + "' ";
                            beveragesmenuqind.fragment.tableDb.update("Table" + beveragesmenuqind.fragment.tableNumber, finalstock, text, new String[]{});

                        } while (res7.moveToNext());
                    }
                    res7.close();

                    // subtotal is reset first, so that when no row named tableItemName exists,
                    // nothing is added to the total below.
                    beveragesmenuqind.fragment.subtotal = 0;
                    Cursor res8 = beveragesmenuqind.fragment.tableDb.rawQuery("SELECT * FROM Table" + beveragesmenuqind.fragment.tableNumber + " WHERE itemname = ?", new String[]{beveragesmenuqind.tableItemName});
                    if (res8.moveToFirst()) {
                        do {

                            res8.getString(3);
                            res8.getString(0);

                            // The same sum query runs for each matching row and overwrites
                            // subtotal each time. The result is the sum of totals over children
                            // with parent tableItemName and parentid TableItemId; for example,
                            // child totals 4.00 and 5.00 give 9.0.
                            final Cursor res5 = beveragesmenuqind.fragment.tableDb.rawQuery("SELECT Sum(total) FROM Table" + beveragesmenuqind.fragment.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[]{beveragesmenuqind.tableItemName, TableItemId});
                            if (res5.moveToFirst()) {
                                do {
                                    // getFloat keeps the fractional part of the SUM of the
                                    // children's totals. If there are no child rows, SUM is NULL
                                    // and getFloat returns 0.
                                    String lastid = String.valueOf(res5.getFloat(0));

                                    beveragesmenuqind.fragment.subtotal = Float.parseFloat(lastid);

                                } while (res5.moveToNext());
                            }
                            res5.close();

                        } while (res8.moveToNext());
                    }
                    res8.close();

                    // The shown total is the base plus the children. For example, 3 times a
                    // unitPrice of 20 gives 60, and adding 9 gives 69.00.
                    Float tota_value = value + beveragesmenuqind.fragment.subtotal;

                    beveragesmenuqind.totalView.setText(R.string.Rs);
                    beveragesmenuqind.totalView.append(String.format("%.2f", tota_value));

                    final Cursor res6 = beveragesmenuqind.fragment.tableDb.rawQuery("Select * from Table" + beveragesmenuqind.fragment.tableNumber + " WHERE itemname = ? ", new String[]{beveragesmenuqind.tableItemName});
                    if (res6.moveToFirst()) {
                        res6.getString(15);
                        String modname = res6.getString(14);

                        TextView asda = new TextView(beveragesmenuqind.fragment);
                        asda.setText(modname);

                        asda.getText().toString().equals("no");
                    }
                    res6.close();

                } else {
                    // Here the delta is new minus old. For example, 5 after 3 gives 2, and an
                    // unchanged quantity gives 0.
                    float m = Float.parseFloat(quantity);
                    float n = Float.parseFloat(old_price_backup);
                    beveragesmenuqind.fragment.quantityDelta = m - n;
                    beveragesmenuqind.fragment.quantityChange = m - n;
                    beveragesmenuqind.quantityView.setText(quantity);

                    Float value = Float.parseFloat((String.valueOf(Float.parseFloat(beveragesmenuqind.quantityView.getText().toString()) * beveragesmenuqind.unitPrice)));
                    beveragesmenuqind.totalView.setText(R.string.Rs);
                    beveragesmenuqind.totalView.append(String.format("%.2f", value));

                    // Stock shrinks by the delta. For example, 10 becomes 8 for a delta of 2, and
                    // a zero delta leaves the stock as read.
                    float fgstockquan = beveragesmenuqind.fragment.stockQuantity - beveragesmenuqind.fragment.quantityDelta;
                    Cursor ikf = beveragesmenuqind.fragment.itemsDb.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{beveragesmenuqind.itemName});
                    if (ikf.moveToFirst()) {
                        String fproc = ikf.getString(3);
                        beveragesmenuqind.fragment.itemCost = Float.parseFloat(fproc);
                    }
                    ikf.close();

                    ContentValues finquan = new ContentValues();
                    finquan.put("quantity", quantity);
                    text = "_id = '" + TableItemId + "' ";
                    beveragesmenuqind.fragment.tableDb.update("Table" + beveragesmenuqind.fragment.tableNumber, finquan, text, new String[]{});

                    String parenttext = "parentid = '" + TableItemId + "' ";
                    beveragesmenuqind.fragment.tableDb.update("Table" + beveragesmenuqind.fragment.tableNumber, finquan, parenttext, new String[]{});

                    beveragesmenuqind.fragment.tableDb.execSQL("DROP TABLE IF EXISTS Table" + beveragesmenuqind.fragment.tableNumber + "payment");

                    /*update quantity stock*/
                    ContentValues stockQuantavail = new ContentValues();
                    stockQuantavail.put("stockquan", fgstockquan);
                    text = "_id = '" + beveragesmenuqind.fragment.itemId + "' ";
                    beveragesmenuqind.fragment.itemsUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                    beveragesmenuqind.fragment.getContentResolver().update(beveragesmenuqind.fragment.itemsUri, stockQuantavail, text, new String[]{});
                    beveragesmenuqind.fragment.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", beveragesmenuqind.fragment.itemId).build();
                    beveragesmenuqind.fragment.getContentResolver().notifyChange(beveragesmenuqind.fragment.notifyUri, null);

                    for (int o = 0; o < beveragesmenuqind.fragment.transferList.size(); o++) {

                        // The increase is passed to each transfer entry with the qty_inc tag.
                        beveragesmenuqind.fragment.setstock_transfer(beveragesmenuqind.tableItemName, String.valueOf(beveragesmenuqind.fragment.quantityDelta), beveragesmenuqind.fragment.transferList.get(o), "qty_inc");
                    }

                    text = "docid = '" + beveragesmenuqind.fragment.itemId + "' ";
                    beveragesmenuqind.fragment.itemsDb.update("Items_Virtual", stockQuantavail, text, new String[]{});

                    /*********Recalculate row totals in table******************/

                    Cursor res7 = beveragesmenuqind.fragment.tableDb.rawQuery("SELECT * FROM Table" + beveragesmenuqind.fragment.tableNumber + " ", null);
                    // Same whole-table total rewrite as in the decrease branch, so child rows pick
                    // up their new quantity.
                    if (res7.moveToFirst()) {
                        do {
                            String quantari = res7.getString(0);
                            String totaprcst = res7.getString(1);
                            float sssdf = Float.parseFloat(res7.getString(3)) * Float.parseFloat(totaprcst);
                            ContentValues finalstock = new ContentValues();
                            finalstock.put("total", String.format(Locale.US, "%.2f", sssdf));
                            text = "_id = '" + quantari + "' ";
                            beveragesmenuqind.fragment.tableDb.update("Table" + beveragesmenuqind.fragment.tableNumber, finalstock, text, new String[]{});

                        } while (res7.moveToNext());
                    }
                    res7.close();

                    beveragesmenuqind.fragment.subtotal = 0;
                    Cursor res8 = beveragesmenuqind.fragment.tableDb.rawQuery("SELECT * FROM Table" + beveragesmenuqind.fragment.tableNumber + " WHERE itemname = ?", new String[]{beveragesmenuqind.tableItemName});
                    if (res8.moveToFirst()) {
                        do {

                            res8.getString(3);
                            res8.getString(0);

                            final Cursor res5 = beveragesmenuqind.fragment.tableDb.rawQuery("SELECT Sum(total) FROM Table" + beveragesmenuqind.fragment.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[]{beveragesmenuqind.tableItemName, TableItemId});
                            if (res5.moveToFirst()) {
                                do {
                                    // The summed child totals are read the same way as in the
                                    // decrease branch.
                                    String lastid = String.valueOf(res5.getFloat(0));

                                    beveragesmenuqind.fragment.subtotal = Float.parseFloat(lastid);

                                } while (res5.moveToNext());
                            }
                            res5.close();

                        } while (res8.moveToNext());
                    }
                    res8.close();

                    // Base total plus the summed child totals, shown with two decimals just as in
                    // the decrease branch.
                    Float tota_value = value + beveragesmenuqind.fragment.subtotal;

                    beveragesmenuqind.totalView.setText(R.string.Rs);
                    beveragesmenuqind.totalView.append(String.format("%.2f", tota_value));

                    final Cursor res6 = beveragesmenuqind.fragment.tableDb.rawQuery("Select * from Table" + beveragesmenuqind.fragment.tableNumber + " WHERE itemname = ? ", new String[]{beveragesmenuqind.tableItemName});
                    if (res6.moveToFirst()) {
                        res6.getString(15);
                        String modname = res6.getString(14);

                        TextView asda = new TextView(beveragesmenuqind.fragment);
                        asda.setText(modname);

                        asda.getText().toString().equals("no");
                    }
                    res6.close();

                }

            }
            /*** Quantity Data Update process end here ***/
            beveragesmenuqind.fragment.tableGridView = (HListView) beveragesmenuqind.fragment.findViewById(R.id.tablegridview);
            // A fresh tables_listview view is inflated without a parent. It is passed to clickedw
            // only when selectionState is 1 and the table strip is not selected.
            LayoutInflater inf = (LayoutInflater) beveragesmenuqind.fragment.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            beveragesmenuqind.fragment.tablesView = inf.inflate(R.layout.tables_listview, null);
            if (beveragesmenuqind.fragment.tableGridView.isSelected()) {

                // A selected strip resets selectionState to 0 and skips the clickedw refresh.
                beveragesmenuqind.fragment.selectionState = 0;
            } else if (beveragesmenuqind.fragment.selectionState == 1) {
                beveragesmenuqind.fragment.clickedw(beveragesmenuqind.fragment.tableGridView, beveragesmenuqind.fragment.tablesView, beveragesmenuqind.fragment.selectedTable, 1L);
            }

            // Totals and item counts are recomputed last, after all rows and stock are written,
            // and then the keyboard is hidden.
            beveragesmenuqind.fragment.totalup();
            beveragesmenuqind.fragment.displaytotalitems();
            BeveragesMenuFragment_Dine.donotshowKeyboard(beveragesmenuqind.fragment);
        }
    }
}
