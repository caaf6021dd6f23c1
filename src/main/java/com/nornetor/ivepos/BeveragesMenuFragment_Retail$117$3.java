/*
 * Handles a click that applies the dialog's discount and quantity edits to one order line in the
 * db1 table "Table"+tableNo, or removes the line when the quantity drops to zero or below. Stock
 * for the item named val$d is kept in step in the local Items_Virtual table, through the sync
 * provider's Items path with a change notification, and, for quantity edits, through
 * setstock_transfer for each entry in storeList. State passes through fields of the outer fragment
 * (lineId, stockOnHand, stockItemId, stockAmount, itemUnitPrice, linePrice), which queries set
 * early and later steps read, so the order of steps matters. It ends by refreshing the table list
 * and the totals and hiding the keyboard.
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
 * Click handler that applies a discount and a quantity edit to one order row in the "Table"+tableNo
 * table. It also adjusts the item's stock both locally and through the sync provider, and then
 * refreshes the table list and totals.
 */
class BeveragesMenuFragment_Retail$117$3 implements View.OnClickListener {
    /**
     * Enclosing listener; its val$ fields and its this$0 fragment supply the databases, the popup
     * dialog and the shared state used below.
     */
    final BeveragesMenuFragment_Retail$117 this$2;
    /**
     * Its selected position drives the range check. Its selected text becomes disc_type and
     * chooses between the percent and absolute branches.
     */
    final Spinner val$Spinner_typespin;
    /**
     * Discount amount as typed; the exact text "" or "0" clears the row's discount flag instead of
     * setting one.
     */
    final EditText val$amountEditText;
    /**
     * Quantity text that caps the amount when the spinner is at position 1.
     */
    final TextView val$displayquantity;
    /**
     * Row _id used for the discount writes and the deletion, and the parentid of child rows
     * deleted along with it.
     */
    final String val$k;
    /**
     * Unit price text that is multiplied by quantity in both discount calculations.
     */
    final EditText val$priceEditText;
    /**
     * Parsed as the line's earlier quantity: it is compared with the new quantity to get the stock
     * change, and added back whole to stock when the line is deleted.
     */
    final String val$v;

    /**
     * Stores each captured value in argument order; none is read until onClick runs.
     */
    BeveragesMenuFragment_Retail$117$3(BeveragesMenuFragment_Retail$117 this$2, Spinner spinner, EditText editText, TextView textView, String string, EditText editText2, String string2) {
        this.this$2 = this$2;
        this.val$Spinner_typespin = spinner;
        this.val$amountEditText = editText;
        this.val$displayquantity = textView;
        this.val$k = string;
        this.val$priceEditText = editText2;
        this.val$v = string2;
    }

    /**
     * Flow: range check, price and discount writes, then either deletion with full stock return or
     * a quantity update with partial stock movement, and finally a table and totals refresh shared
     * by both paths.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        int spinner_typecheck = this.val$Spinner_typespin.getSelectedItemPosition();
        // Type 0 caps the amount at 100, and type 1 caps it at the quantity shown. An empty
        // amount skips the check; both parses throw NumberFormatException on non-numeric text, so
        // this check runs before anything is written.
        if (!this.val$amountEditText.getText().toString().equals("") && ((Float.parseFloat(this.val$amountEditText.getText().toString()) > 100.0f && spinner_typecheck == 0) || (Float.parseFloat(this.val$amountEditText.getText().toString()) > Float.parseFloat(this.val$displayquantity.getText().toString()) && spinner_typecheck == 1))) {
            Toast.makeText(this.this$2.this$0, "Enter lesser value", Toast.LENGTH_SHORT).show();
            return;
        }
        // This write targets row lineId, whereas the discount writes below target row val$k; it
        // runs before the discount choice is made.
        ContentValues newValues = new ContentValues();
        newValues.put("price", this.this$2.this$0.priceString);
        String where = "_id = '" + this.this$2.this$0.lineId + "' ";
        // _id is matched against the quoted string built above, with no bound arguments.
        this.this$2.this$0.db1.update("Table" + this.this$2.this$0.tableNo, newValues, where, new String[0]);
        EditText displayquantity_new = (EditText)this.this$2.this$0.popupDialog.findViewById(R.id.displayquantity);
        TextView total_price = (TextView)this.this$2.this$0.popupDialog.findViewById(R.id.price);
        // The discount widgets are read from popupDialog. disc_edit1 supplies the stored
        // disc_value in both branches, and disc_type1 supplies disc_type in the absolute branch.
        Spinner disc_type1 = (Spinner)this.this$2.this$0.popupDialog.findViewById(R.id.disc_spinner);
        EditText disc_edit1 = (EditText)this.this$2.this$0.popupDialog.findViewById(R.id.disc_variable);
        TextView disc_price1 = (TextView)this.this$2.this$0.popupDialog.findViewById(R.id.disc_price);
        // Selected text, unlike the position used in the range check; it is compared with "%"
        // below.
        String spinner_type = this.val$Spinner_typespin.getSelectedItem().toString();
        // Only the exact strings "" and "0" count as no discount. For example "0.0" fails both
        // tests and goes to the else branch, which marks the row as discounted.
        if (this.val$amountEditText.getText().toString().equals("") || this.val$amountEditText.getText().toString().equals("0")) {
            ContentValues newform_values = new ContentValues();
            newform_values.put("disc_thereornot", "no");
            String where2 = "_id = '" + this.val$k + "' ";
            this.this$2.this$0.db1.update("Table" + this.this$2.this$0.tableNo, newform_values, where2, new String[0]);
        } else {
            ContentValues newform_values2 = new ContentValues();
            // Flag, type and value are written before any totals are computed, so they stay on the
            // row even when the percent case skips its recalculation.
            newform_values2.put("disc_thereornot", "yes");
            newform_values2.put("disc_type", spinner_type);
            // disc_value is read from the dialog's disc_variable field, not from
            // val$amountEditText, although that field decided this branch.
            newform_values2.put("disc_value", disc_edit1.getText().toString());
            String where3 = "_id = '" + this.val$k + "' ";
            this.this$2.this$0.db1.update("Table" + this.this$2.this$0.tableNo, newform_values2, where3, new String[0]);
            if (spinner_type.toString().equals("%")) {
                // When the field is hidden or empty, the
                // percent row keeps the flag set above but gets no recomputed totals.
                if (disc_edit1.getVisibility() == View.VISIBLE && !disc_edit1.getText().toString().equals("")) {
                    // total_20 is unit price × quantity from val$f, and total_3 is one percent of
                    // it. Example: price 50 and quantity 2 give 100 and 1; a value of 10 shows
                    // "-10.00" and stores newtotal "90.00".
                    Float total_20 = Float.parseFloat(this.val$priceEditText.getText().toString()) * Float.parseFloat(this.this$2.val$f.getText().toString());
                    Float total_3 = total_20 / 100.0f;
                    String aftercalc = String.format("%.2f", Float.valueOf(Float.parseFloat(disc_edit1.getText().toString()) * total_3));
                    disc_price1.setText("-" + aftercalc);
                    Float amount_20 = total_3 * Float.parseFloat(disc_edit1.getText().toString());
                    Float newtext_20 = total_20 - amount_20;
                    String aftercalc_2 = String.format("%.2f", newtext_20);
                    ContentValues afterchangingpercent = new ContentValues();
                    afterchangingpercent.put("disc_indiv_total", aftercalc);
                    afterchangingpercent.put("newtotal", aftercalc_2);
                    afterchangingpercent.put("disc_value", disc_edit1.getText().toString());
                    afterchangingpercent.put("disc_type", "%");
                    String where4 = "_id = '" + this.val$k + "' ";
                    this.this$2.this$0.db1.update("Table" + this.this$2.this$0.tableNo, afterchangingpercent, where4, new String[0]);
                }
            } else {
                // The discount is value × unit price, taken off price × quantity. Example: price
                // 20, quantity 5 and value 2 give total 100, discount "40.00" shown as "-40.00",
                // and newtotal "60.00".
                Float total_2 = Float.parseFloat(this.val$priceEditText.getText().toString()) * Float.parseFloat(this.this$2.val$f.getText().toString());
                String aftercalc_4 = String.format("%.2f", Float.valueOf(Float.parseFloat(disc_edit1.getText().toString()) * Float.parseFloat(this.val$priceEditText.getText().toString())));
                disc_price1.setText("-" + aftercalc_4);
                Float newtext_2 = total_2 - (Float.parseFloat(disc_edit1.getText().toString()) * Float.parseFloat(this.val$priceEditText.getText().toString()));
                String newtext_f2 = String.format("%.2f", newtext_2);
                ContentValues afterchangingabs = new ContentValues();
                afterchangingabs.put("disc_indiv_total", aftercalc_4);
                afterchangingabs.put("newtotal", newtext_f2);
                afterchangingabs.put("disc_value", disc_edit1.getText().toString());
                // Type comes from the dialog's disc_spinner here, while the percent branch writes
                // the literal "%".
                afterchangingabs.put("disc_type", disc_type1.getSelectedItem().toString());
                String where5 = "_id = '" + this.val$k + "' ";
                this.this$2.this$0.db1.update("Table" + this.this$2.this$0.tableNo, afterchangingabs, where5, new String[0]);
            }
        }
        // new_quant must be read from the dialog before setText overwrites it with val$c's text.
        // After this line new_quant holds the edited value and new_quant_temp holds val$c's value.
        EditText displayquantity1 = (EditText)this.this$2.this$0.popupDialog.findViewById(R.id.displayquantity);
        String new_quant = displayquantity1.getText().toString();
        String new_quant_temp = this.this$2.val$c.getText().toString();
        displayquantity1.setText(new_quant_temp);
        // A quantity of zero or less in either value removes the line entirely. The row is
        // deleted with its child rows, the cached payment table is dropped, and stock is restored by val$v.
        if (Float.parseFloat(new_quant_temp) <= 0.0f || Float.parseFloat(new_quant) <= 0.0f) {
            TextView quantityView = (TextView)this.this$2.this$0.popupDialog.findViewById(R.id.displayquantity);
            quantityView.getText().toString();
            // Both views are emptied with removeAllViews before the rows are deleted.
            this.this$2.val$a.removeAllViews();
            this.this$2.val$g.removeAllViews();
            String where7 = "_id = '" + this.val$k + "' ";
            // The row goes first, then every row naming it as parentid, so no child rows remain
            // under a deleted line.
            this.this$2.this$0.db1.delete("Table" + this.this$2.this$0.tableNo, where7, new String[0]);
            this.this$2.this$0.db1.delete("Table" + this.this$2.this$0.tableNo, "parentid = ?", new String[]{String.valueOf(this.val$k)});
            // Any change to the order rows drops the per-table payment table; IF EXISTS keeps a
            // missing table from raising an error.
            this.this$2.this$0.db1.execSQL("DROP TABLE IF EXISTS Table" + this.this$2.this$0.tableNo + "payment");
            // The same Items lookup runs twice. The first pass reads column 3 into stockOnHand, which this
            // code uses as the current stock, and the second reads column 0 into stockItemId, used as the
            // item id. If nothing matches, stockOnHand and stockItemId keep their previous values.
            Cursor Iteminfo = this.this$2.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.this$2.val$d)});
            if (Iteminfo.moveToFirst()) {
                String Itemprice_temp = Iteminfo.getString(3);
                this.this$2.this$0.stockOnHand = Float.parseFloat(Itemprice_temp);
            }
            Iteminfo.close();
            Cursor c = this.this$2.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.this$2.val$d)});
            if (c.moveToFirst()) {
                this.this$2.this$0.stockItemId = c.getString(0);
            }
            c.close();
            // Example: stockOnHand 10 and val$v "3" give 13, returning the line's whole earlier
            // quantity to stock.
            float Remaining_Qty = this.this$2.this$0.stockOnHand + Float.parseFloat(this.val$v);
            ContentValues updat_order_stockqty_values = new ContentValues();
            updat_order_stockqty_values.put("stockquan", Float.valueOf(Remaining_Qty));
            // One item id addresses two stores: docid in Items_Virtual and _id through the
            // provider.
            String stockslno = "_id = '" + this.this$2.this$0.stockItemId + "' ";
            String whereDocID = "docid = '" + this.this$2.this$0.stockItemId + "' ";
            this.this$2.this$0.db.update("Items_Virtual", updat_order_stockqty_values, whereDocID, new String[0]);
            // The provider update is followed by notifyChange on a URI that carries
            // operation=update and the item's _id, so observers of the Items path learn which row
            // changed.
            this.this$2.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
            this.this$2.this$0.getContentResolver().update(this.this$2.this$0.tableUri, updat_order_stockqty_values, stockslno, new String[0]);
            this.this$2.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.this$2.this$0.stockItemId).build();
            this.this$2.this$0.getContentResolver().notifyChange(this.this$2.this$0.changeUri, null);
            // The dialog closes only after all deletion and stock writes are done.
            this.this$2.this$0.popupDialog.dismiss();
        } else {
            // Same two Items lookups as in the delete branch. They must run before the stock math
            // so that stockOnHand and stockItemId belong to item val$d.
            Cursor Iteminfo = this.this$2.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.this$2.val$d)});
            if (Iteminfo.moveToFirst()) {
                String Itemprice_temp = Iteminfo.getString(3);
                this.this$2.this$0.stockOnHand = Float.parseFloat(Itemprice_temp);
            }
            Iteminfo.close();
            Cursor c = this.this$2.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.this$2.val$d)});
            if (c.moveToFirst()) {
                this.this$2.this$0.stockItemId = c.getString(0);
            }
            c.close();
            // itemLineId takes the _id of the first row whose itemname is val$b; with no match it
            // keeps its previous value.
            Cursor orderitem = this.this$2.this$0.db1.rawQuery("SELECT * FROM Table" + this.this$2.this$0.tableNo + " WHERE itemname = ?", new String[]{String.valueOf(this.this$2.val$b)});
            if (orderitem.moveToFirst()) {
                this.this$2.this$0.itemLineId = orderitem.getString(0);
            }
            orderitem.close();
            // When a row matches both the item name and parentid lineId, its numeric id goes into childLineId.
            // Integer.parseInt throws if that id is not an integer.
            Cursor childitem = this.this$2.this$0.db1.rawQuery("SELECT * FROM Table" + this.this$2.this$0.tableNo + " WHERE itemname = ? AND parentid = ?", new String[]{String.valueOf(this.this$2.val$b), String.valueOf(this.this$2.this$0.lineId)});
            if (childitem.moveToFirst()) {
                String childid = childitem.getString(0);
                this.this$2.this$0.childLineId = Integer.parseInt(childid);
            }
            childitem.close();
            // The dialog closes here. The steps after it use val$c, val$h, val$i and the databases
            // rather than dialog views.
            this.this$2.this$0.popupDialog.dismiss();
            Cursor itemcursor11;
            Cursor modcursor5;
            // stockAmount and quantityDifference hold the absolute difference between the old and new quantity. For
            // example, old 5 and new 3 give 2, which is the amount stock moves by.
            if (Float.parseFloat(this.val$v) > Float.parseFloat(new_quant)) {
                this.this$2.this$0.stockAmount = Float.parseFloat(this.val$v) - Float.parseFloat(new_quant);
                this.this$2.this$0.quantityDifference = Float.parseFloat(this.val$v) - Float.parseFloat(new_quant);
            } else {
                this.this$2.this$0.stockAmount = Float.parseFloat(new_quant) - Float.parseFloat(this.val$v);
                this.this$2.this$0.quantityDifference = Float.parseFloat(new_quant) - Float.parseFloat(this.val$v);
            }
            // Lowering the quantity below val$v returns stockAmount units to stock (stockOnHand + stockAmount) and sends
            // qty_dec transfers. Any other case, including an unchanged quantity with stockAmount = 0,
            // takes stock away (stockOnHand - stockAmount) and sends qty_inc.
            if (Float.parseFloat(this.val$v) > Float.parseFloat(new_quant)) {
                // val$c takes the new quantity, and price_after_edit is that quantity × val$h; for
                // example 3 × 12.5 gives "37.5".
                this.this$2.val$c.setText(new_quant);
                String price_after_edit = String.valueOf(Float.parseFloat(this.this$2.val$c.getText().toString()) * this.this$2.val$h.floatValue());
                Float newtotal = Float.parseFloat(price_after_edit);
                // The second setText replaces the label set just before it, so only the figure
                // shows until the append further down puts the label back.
                this.this$2.val$i.setText(R.string.Rs);
                this.this$2.val$i.setText(String.format("%.2f", newtotal));
                // Uses the stockOnHand read at the top of this branch, before the Items row is
                // read again. Example: stockOnHand 10, old quantity 5 and new 3 give stockAmount 2
                // and 12.
                float Remaining_Qty2 = this.this$2.this$0.stockOnHand + this.this$2.this$0.stockAmount;
                String Itemprice12 = "";
                // Third read of the same item row; parsing column 2 or column 3 throws
                // NumberFormatException if the text is not numeric.
                Cursor stockslno1 = this.this$2.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.this$2.val$d)});
                if (stockslno1.moveToFirst()) {
                    Itemprice12 = stockslno1.getString(3);
                    this.this$2.this$0.itemStock = Float.parseFloat(Itemprice12);
                    String Quantity1 = stockslno1.getString(2);
                    this.this$2.this$0.itemUnitPrice = Float.parseFloat(Quantity1);
                }
                stockslno1.close();
                // The row total uses column 2 of Items, held in itemUnitPrice, as the unit price, while itemStock
                // keeps column 3. Both are read from the same Items row as stockOnHand.
                Float n_total = Float.parseFloat(new_quant) * this.this$2.this$0.itemUnitPrice;
                String itemcontent = String.format("%.2f", n_total);
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("quantity", new_quant);
                contentValues2.put("total", itemcontent);
                // Row lineId gets the new quantity and the total from the Items unit price.
                String where6 = "_id = '" + this.this$2.this$0.lineId + "' ";
                this.this$2.this$0.db1.update("Table" + this.this$2.this$0.tableNo, contentValues2, where6, new String[0]);
                String where7_2 = "parentid = '" + this.this$2.this$0.lineId + "' ";
                // The same quantity and total are copied onto every child row whose parentid is
                // lineId.
                this.this$2.this$0.db1.update("Table" + this.this$2.this$0.tableNo, contentValues2, where7_2, new String[0]);
                // Dropped again because quantity and total changed.
                this.this$2.this$0.db1.execSQL("DROP TABLE IF EXISTS Table" + this.this$2.this$0.tableNo + "payment");
                ContentValues contentValues = new ContentValues();
                contentValues.put("stockquan", Float.valueOf(Remaining_Qty2));
                String stockslno2 = "_id = '" + this.this$2.this$0.stockItemId + "' ";
                this.this$2.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                // Pushes the new stock through the provider, then notifies observers with the
                // item's _id, as in the delete branch.
                this.this$2.this$0.getContentResolver().update(this.this$2.this$0.tableUri, contentValues, stockslno2, new String[0]);
                this.this$2.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.this$2.this$0.stockItemId).build();
                this.this$2.this$0.getContentResolver().notifyChange(this.this$2.this$0.changeUri, null);
                // One stock transfer call is made per entry in storeList, and every call carries the same
                // difference stockAmount.
                for (int i = 0; i < this.this$2.this$0.storeList.size(); i++) {
                    BeveragesMenuFragment_Retail fragment = this.this$2.this$0;
                    fragment.setstock_transfer(this.this$2.val$b, String.valueOf(fragment.stockAmount), this.this$2.this$0.storeList.get(i), "qty_dec");
                }
                // In this branch Items_Virtual is written after the transfer calls; in the
                // increase branch it is written before them.
                String whereDocID2 = "docid = '" + this.this$2.this$0.stockItemId + "' ";
                this.this$2.this$0.db.update("Items_Virtual", contentValues, whereDocID2, new String[0]);
                // Every row in the table gets total = column 3 × column 1, which overwrites the
                // total just written from itemUnitPrice with the row's own stored figure. Example:
                // column 1 "2" and column 3 "12.5" give "25.00".
                Cursor modcursor = this.this$2.this$0.db1.rawQuery("SELECT * FROM Table" + this.this$2.this$0.tableNo + " ", null);
                if (modcursor.moveToFirst()) {
                    do {
                        String itemid2 = modcursor.getString(0);
                        String quantity2 = modcursor.getString(1);
                        String price11 = modcursor.getString(3);
                        Float price_f3 = Float.parseFloat(price11);
                        Float total4 = Float.parseFloat(quantity2);
                        Float total5 = price_f3 * total4;
                        ContentValues newform_values7 = new ContentValues();
                        newform_values7.put("total", String.format("%.2f", total5));
                        String where9 = "_id = '" + itemid2 + "' ";
                        this.this$2.this$0.db1.update("Table" + this.this$2.this$0.tableNo, newform_values7, where9, new String[0]);
                    } while (modcursor.moveToNext());
                }
                modcursor.close();
                // Reset before the loop so a value left from an earlier click does not enter this
                // line's displayed total.
                this.this$2.this$0.linePrice = 0.0f;
                // The outer loop runs once per row named val$b, but the inner query depends only
                // on val$b and lineId, so each pass gives the same sum and the last one stands.
                Cursor modcursor2 = this.this$2.this$0.db1.rawQuery("SELECT * FROM Table" + this.this$2.this$0.tableNo + " WHERE itemname = ?", new String[]{String.valueOf(this.this$2.val$b)});
                if (modcursor2.moveToFirst()) {
                    do {
                        modcursor2.getString(3);
                        String parentid2 = modcursor2.getString(0);
                        // getFloat reads the SUM, so modifier totals keep their fractional part.
                        // linePrice is the edited line lineId's own sum, and it stays 0 when there is no
                        // match.
                        Cursor modcursor3 = this.this$2.this$0.db1.rawQuery("SELECT Sum(total) FROM Table" + this.this$2.this$0.tableNo + " WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(this.this$2.val$b), String.valueOf(this.this$2.this$0.lineId)});
                        if (modcursor3.moveToFirst()) {
                            do {
                                String mdf5 = String.valueOf(modcursor3.getFloat(0));
                                BeveragesMenuFragment_Retail fragment = this.this$2.this$0;
                                fragment.linePrice = Float.parseFloat(mdf5);
                            } while (modcursor3.moveToNext());
                        }
                        modcursor3.close();
                    } while (modcursor2.moveToNext());
                }
                modcursor2.close();
                // The displayed amount is quantity × val$h plus the modifier total linePrice. The setText
                // followed by append puts the amount after the R.string.Rs label.
                Float atotal1 = Float.parseFloat(price_after_edit) + this.this$2.this$0.linePrice;
                this.this$2.val$i.setText(R.string.Rs);
                // Example: price_after_edit "37.5" and linePrice 6.0 show 43.50 after the label.
                this.this$2.val$i.append(String.format("%.2f", atotal1));
                // itemcursor11 is assigned in both branches and closed once after they join.
                itemcursor11 = this.this$2.this$0.db1.rawQuery("Select * from Table" + this.this$2.this$0.tableNo + " WHERE itemname = ? ", new String[]{String.valueOf(this.this$2.val$b)});
                if (itemcursor11.moveToFirst()) {
                    itemcursor11.getString(15);
                    String disc_indiv_value1 = itemcursor11.getString(14);
                    TextView discView = new TextView(this.this$2.this$0);
                    discView.setText(disc_indiv_value1);
                    discView.getText().toString().equals("no");
                }
            } else {
                // Same refresh for a higher or unchanged quantity, except that the figure is
                // appended after the label, so the label stays.
                this.this$2.val$c.setText(new_quant);
                String price_after_edit2 = String.valueOf(Float.parseFloat(this.this$2.val$c.getText().toString()) * this.this$2.val$h.floatValue());
                Float newtotal2 = Float.parseFloat(price_after_edit2);
                this.this$2.val$i.setText(R.string.Rs);
                this.this$2.val$i.append(String.format("%.2f", newtotal2));
                // Example: stockOnHand 10, old quantity 3 and new 5 give stockAmount 2 and 8; an
                // unchanged quantity gives stockAmount 0 and leaves stock at 10.
                float Remaining_Qty3 = this.this$2.this$0.stockOnHand - this.this$2.this$0.stockAmount;
                Cursor itemcursor = this.this$2.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.this$2.val$d)});
                if (itemcursor.moveToFirst()) {
                    String Itemprice = itemcursor.getString(3);
                    this.this$2.this$0.itemStock = Float.parseFloat(Itemprice);
                    String Quantity2 = itemcursor.getString(2);
                    this.this$2.this$0.itemUnitPrice = Float.parseFloat(Quantity2);
                }
                itemcursor.close();
                Float n_total2 = Float.parseFloat(new_quant) * this.this$2.this$0.itemUnitPrice;
                String itemcontent2 = String.format("%.2f", n_total2);
                ContentValues contentValues3 = new ContentValues();
                contentValues3.put("quantity", new_quant);
                contentValues3.put("total", itemcontent2);
                String where8 = "_id = '" + this.this$2.this$0.lineId + "' ";
                this.this$2.this$0.db1.update("Table" + this.this$2.this$0.tableNo, contentValues3, where8, new String[0]);
                String where7_3 = "parentid = '" + this.this$2.this$0.lineId + "' ";
                // As in the decrease branch, child rows of lineId receive the same quantity and
                // total.
                this.this$2.this$0.db1.update("Table" + this.this$2.this$0.tableNo, contentValues3, where7_3, new String[0]);
                this.this$2.this$0.db1.execSQL("DROP TABLE IF EXISTS Table" + this.this$2.this$0.tableNo + "payment");
                ContentValues contentValues4 = new ContentValues();
                contentValues4.put("stockquan", Float.valueOf(Remaining_Qty3));
                String stockslno3 = "_id = '" + this.this$2.this$0.stockItemId + "' ";
                this.this$2.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                // Provider update and notification for the reduced stock, keyed by stockItemId.
                this.this$2.this$0.getContentResolver().update(this.this$2.this$0.tableUri, contentValues4, stockslno3, new String[0]);
                this.this$2.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.this$2.this$0.stockItemId).build();
                this.this$2.this$0.getContentResolver().notifyChange(this.this$2.this$0.changeUri, null);
                String whereDocID3 = "docid = '" + this.this$2.this$0.stockItemId + "' ";
                this.this$2.this$0.db.update("Items_Virtual", contentValues4, whereDocID3, new String[0]);
                // Each store in storeList gets a qty_inc call with stockAmount; an unchanged
                // quantity still sends one per store, carrying "0.0".
                for (int i2 = 0; i2 < this.this$2.this$0.storeList.size(); i2++) {
                    BeveragesMenuFragment_Retail fragment = this.this$2.this$0;
                    fragment.setstock_transfer(this.this$2.val$b, String.valueOf(fragment.stockAmount), this.this$2.this$0.storeList.get(i2), "qty_inc");
                }
                // Same full-table total recompute as in the decrease branch, overwriting the
                // totals just written.
                Cursor modcursor4 = this.this$2.this$0.db1.rawQuery("SELECT * FROM Table" + this.this$2.this$0.tableNo + " ", null);
                if (modcursor4.moveToFirst()) {
                    do {
                        String itemid = modcursor4.getString(0);
                        String quantity1 = modcursor4.getString(1);
                        String price1 = modcursor4.getString(3);
                        Float price_f2 = Float.parseFloat(price1);
                        Float total2 = Float.parseFloat(quantity1);
                        Float total3 = price_f2 * total2;
                        ContentValues newform_values6 = new ContentValues();
                        newform_values6.put("total", String.format("%.2f", total3));
                        String where10 = "_id = '" + itemid + "' ";
                        this.this$2.this$0.db1.update("Table" + this.this$2.this$0.tableNo, newform_values6, where10, new String[0]);
                    } while (modcursor4.moveToNext());
                }
                modcursor4.close();
                // Cleared so that linePrice is only this line's modifier sum.
                this.this$2.this$0.linePrice = 0.0f;
                modcursor5 = this.this$2.this$0.db1.rawQuery("SELECT * FROM Table" + this.this$2.this$0.tableNo + " WHERE itemname = ?", new String[]{String.valueOf(this.this$2.val$b)});
                if (modcursor5.moveToFirst()) {
                    do {
                        modcursor5.getString(3);
                        String parentid3 = modcursor5.getString(0);
                        // Depends only on val$b and lineId, so repeated passes give the same
                        // value.
                        Cursor modcursor6 = this.this$2.this$0.db1.rawQuery("SELECT Sum(total) FROM Table" + this.this$2.this$0.tableNo + " WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(this.this$2.val$b), String.valueOf(this.this$2.this$0.lineId)});
                        if (modcursor6.moveToFirst()) {
                            do {
                                String mdf6 = String.valueOf(modcursor6.getFloat(0));
                                BeveragesMenuFragment_Retail fragment = this.this$2.this$0;
                                fragment.linePrice = Float.parseFloat(mdf6);
                            } while (modcursor6.moveToNext());
                        }
                        modcursor6.close();
                    } while (modcursor5.moveToNext());
                }
                modcursor5.close();
                // Example: price_after_edit "62.5" and linePrice 4.0 give 66.50.
                Float atotal2 = Float.parseFloat(price_after_edit2) + this.this$2.this$0.linePrice;
                this.this$2.val$i.setText(R.string.Rs);
                this.this$2.val$i.append(String.format("%.2f", atotal2));
                itemcursor11 = this.this$2.this$0.db1.rawQuery("Select * from Table" + this.this$2.this$0.tableNo + " WHERE itemname = ? ", new String[]{String.valueOf(this.this$2.val$b)});
                if (itemcursor11.moveToFirst()) {
                    itemcursor11.getString(15);
                    String disc_indiv_value = itemcursor11.getString(14);
                    TextView discView = new TextView(this.this$2.this$0);
                    discView.setText(disc_indiv_value);
                    discView.getText().toString().equals("no");
                }
            }
            // Closed here because each branch leaves itemcursor11 open.
            itemcursor11.close();
        }
        // The list view is looked up again and a fresh cell view is inflated, to be passed to
        // clickedw with tablePosition and id 1.
        this.this$2.this$0.tableListView = (HListView)this.this$2.this$0.findViewById(R.id.tablegridview);
        LayoutInflater layoutInflater2 = (LayoutInflater)this.this$2.this$0.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.this$2.this$0.tableCellView = layoutInflater2.inflate(R.layout.tables_listview, null);
        // The table list is re-clicked only when it is not selected and tableClickState is 1. A selected list
        // resets tableClickState to 0 instead.
        if (this.this$2.this$0.tableListView.isSelected()) {
            this.this$2.this$0.tableClickState = 0;
        } else if (this.this$2.this$0.tableClickState == 1) {
            BeveragesMenuFragment_Retail fragment = this.this$2.this$0;
            fragment.clickedw(fragment.tableListView, fragment.tableCellView, fragment.tablePosition, 1L);
        }
        // Totals are recomputed only after all row and stock writes above, so they read the
        // updated table.
        this.this$2.this$0.totalup();
        this.this$2.this$0.displaytotalitems();

        // Hides the soft keyboard last, after the dialog has closed on either path.
        BeveragesMenuFragment_Retail.donotshowKeyboard(this.this$2.this$0);

    }
}
