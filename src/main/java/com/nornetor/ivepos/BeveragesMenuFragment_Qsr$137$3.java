/*
 * Handles the confirm tap of an order-line edit dialog. It first checks the discount against its
 * type. It then writes the price and discount fields to the row selectedRowId in
 * "Table"+tableNumber and applies the entered quantity. A positive quantity updates the row and
 * its child rows (parentid = val$rowId), shifts item stock by the difference through the content
 * provider and Items_Virtual, posts a per-store transfer, recomputes every row's total and
 * refreshes View6. A zero or negative quantity deletes the row and its children and returns the
 * old quantity to stock. Steps share state through fields of this$1 and this$1.this$0
 * (stockQuantity, itemId, quantityDifference, subTotal), which earlier queries fill before later
 * steps read them.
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

/**
 * Gets its dialog widgets, the order row id and the quantity before editing (val$oldQuantity)
 * through the constructor; the stock change is measured against that old quantity.
 */
class BeveragesMenuFragment_Qsr$137$3 implements View.OnClickListener
{
    final Spinner val$spinner;
    final EditText val$qty;
    final EditText val$disc_variable;
    final TextView val$price;

    final  String val$rowId;
    final BeveragesMenuFragment_Qsr$137 this$1;
    /**
     * Parsed as a float in both quantity branches, so its text must be numeric or Float.parseFloat
     * throws NumberFormatException.
     */
    final  String val$oldQuantity;

    BeveragesMenuFragment_Qsr$137$3(final BeveragesMenuFragment_Qsr$137 this$1, final Spinner val$spinner, final EditText val$disc_variable, final TextView val$price, final EditText val$qty, final String val$oldQuantity, final String val$rowId) {
        this.this$1 = this$1;
        this.val$spinner = val$spinner;
        this.val$disc_variable = val$disc_variable;
        this.val$price = val$price;
        this.val$qty = val$qty;
        this.val$oldQuantity = val$oldQuantity;
        this.val$rowId = val$rowId;
    }

    @Override
    public void onClick(final View v) {
        // The position sets the limit in the next check. With d = 0, a value of 120 is refused.
        // With d = 1 and a price of 50, a value of 60 is refused. An empty field skips both
        // parses.
        final int d = val$spinner.getSelectedItemPosition();
        // a percentage over 100 or a fixed discount over the price is rejected
        if (!val$disc_variable.getText().toString().equals("") && ((Float.parseFloat(val$disc_variable.getText().toString()) > 100 && d == 0) || (Float.parseFloat(val$disc_variable.getText().toString()) > Float.parseFloat(val$price.getText().toString()) && d == 1))) {
            // Nothing is written and the dialog stays open, so the user can correct the value.
            Toast.makeText(this$1.this$0, (CharSequence)"Enter lesser value", Toast.LENGTH_SHORT).show();
        } else {
            final ContentValues values = new ContentValues();

            // The row's price is reset to itemPrice on every confirm, before the discount and
            // quantity updates run.
            values.put("price",this$1.this$0.itemPrice);
            final String selectQuery = "_id = '"+this$1.this$0.selectedRowId+"' ";
            this$1.this$0.db1.update("Table"+this$1.this$0.tableNumber, values, selectQuery, new String[0]);
            final EditText currentquantity = (EditText)this$1.this$0.dialog.findViewById(R.id.displayquantity);
            final TextView price = (TextView)this$1.this$0.dialog.findViewById(R.id.price);

            // The stored discount value comes from this dialog lookup, while the empty or zero
            // test reads val$disc_variable.
            final Spinner disc_spinner = (Spinner)this$1.this$0.dialog.findViewById(R.id.disc_spinner);
            final EditText disc_variable = (EditText)this$1.this$0.dialog.findViewById(R.id.disc_variable);
            final TextView disc_price = (TextView)this$1.this$0.dialog.findViewById(R.id.disc_price);
            // The label "%" selects the percentage branch; any other label takes the per-unit
            // branch.
            final String disc_ty = val$spinner.getSelectedItem().toString();


            // Only an empty field or exactly "0" clears the flag; "0.0" counts as a discount. In
            // the "no" case, disc_type, disc_value and the computed discount columns keep their
            // old values.
            if(val$disc_variable.getText().toString().equals("") ||val$disc_variable.getText().toString().equals("0")){
                final ContentValues values1 = new ContentValues();

                values1.put("disc_thereornot","no");

                final String selectQuery1 = "_id = '"+this$1.this$0.selectedRowId+"' ";

                this$1.this$0.db1.update("Table"+this$1.this$0.tableNumber, values1, selectQuery1,new String[0]);

            }else {

                final ContentValues values1 = new ContentValues();

                // Marks the discount with its type and raw value; the branch below then adds the
                // computed amount and new total.
                values1.put("disc_thereornot","yes");
                values1.put("disc_type",disc_ty);
                values1.put("disc_value",disc_variable.getText().toString());


                final String selectQuery1 = "_id = '"+this$1.this$0.selectedRowId+"' ";

                this$1.this$0.db1.update("Table"+this$1.this$0.tableNumber, values1, selectQuery1,new String[0]);

                if(disc_ty.toString().equals("%")){

                    // If the field is hidden or empty, only the flag, type and value written above
                    // are stored.
                    if(disc_variable.getVisibility() == View.VISIBLE && !disc_variable.getText().toString().equals("")){
                        // percentage of quantity times price
                        final  Float total = (Float.parseFloat(val$qty.getText().toString()) *Float.parseFloat(this$1.txtprice.getText().toString()));
                        // Example: quantity 3 and this$1.txtprice 40 give a total of 120 and per =
                        // 1.2. A 10% discount is then 12, shown as "-12.00", with newtotal
                        // "108.00".
                        final   Float per = total/100;
                        final   Float discount = per * Float.parseFloat(disc_variable.getText().toString());
                        final String P = String.format("%.2f", discount);
                        disc_price.setText("-" + P);
                        final Float amount = total - discount;
                        final String dd = String.format("%.2f", amount);




                        final ContentValues values2 = new ContentValues();

                        // Amounts are stored as two-decimal strings formatted with the default
                        // locale.
                        values2.put("disc_indiv_total",P);
                        values2.put("newtotal",dd);
                        values2.put("disc_value",disc_variable.getText().toString());
                        values2.put("disc_type","%");

                        final String selectQuery2 = "_id = '"+this$1.this$0.selectedRowId+"' ";

                        this$1.this$0.db1.update("Table"+this$1.this$0.tableNumber, values2, selectQuery2,new String[0]);

                    }


                }else {
                    // fixed discount per unit
                    final  Float total = (Float.parseFloat(val$qty.getText().toString()) *Float.parseFloat(this$1.txtprice.getText().toString()));
                    // The discount is per unit times quantity. Example: quantity 3, price 40 and a
                    // fixed 5 give a total of 120, a discount of 15 and newtotal "105.00".
                    final   Float discount = Float.parseFloat(disc_variable.getText().toString()) * Float.parseFloat(val$qty.getText().toString());
                    final String P = String.format("%.2f", discount);
                    disc_price.setText("-"+P);
                    final Float amount = total-discount;
                    final String dd = String.format("%.2f", amount);

                    final ContentValues values2 = new ContentValues();

                    values2.put("disc_indiv_total",P);
                    values2.put("newtotal",dd);
                    values2.put("disc_value",disc_variable.getText().toString());
                    // The type here comes from the disc_spinner lookup rather than val$spinner.
                    values2.put("disc_type",disc_spinner.getSelectedItem().toString());

                    final String selectQuery2 = "_id = '"+this$1.this$0.selectedRowId+"' ";

                    this$1.this$0.db1.update("Table"+this$1.this$0.tableNumber, values2, selectQuery2,new String[0]);

                }

            }

            // The new quantity is read from the dialog field before that field is overwritten with
            // the line's current quantity in txtquatity.
            final EditText quantity1 = (EditText)this$1.this$0.dialog.findViewById(R.id.displayquantity);
            final String entered = quantity1.getText().toString();
            final String current = this$1.txtquatity.getText().toString();
            quantity1.setText(current);

            // Both values must be above zero. A zero or negative value in either one leads to the
            // deletion branch. Non-numeric text throws.
            if (!(Float.parseFloat(current) <= 0) && !(Float.parseFloat(entered) <= 0)) {
                String query = "SELECT * FROM Items WHERE itemname = ?";
                // Column 3 of the matching Items row is the stock and column 0 its id. If no row
                // matches, stockQuantity and itemId keep their previous values.
                Cursor cursor = this$1.this$0.db.rawQuery(query, new String[]{String.valueOf(this$1.itemName)});
                if (cursor.moveToFirst()) {   // get the current stock quantity
                    String stockquan = cursor.getString(3);
                    this$1.this$0.stockQuantity = Float.parseFloat(stockquan);
                }
                cursor.close();

                query = "SELECT * FROM Items WHERE itemname = ?";
                cursor = this$1.this$0.db.rawQuery(query, new String[]{String.valueOf(this$1.itemName)});
                if (cursor.moveToFirst()) {   // get the item id
                    this$1.this$0.itemId = cursor.getString(0);
                }
                cursor.close();


                // When several order rows share the name, only the first row's id is kept.
                query = "SELECT * FROM Table" + this$1.this$0.tableNumber + " WHERE itemname = ?";
                cursor = this$1.this$0.db1.rawQuery(query, new String[]{String.valueOf(this$1.orderItemName)});
                if (cursor.moveToFirst()) {   // get the order row id
                    this$1.this$0.orderItemId = cursor.getString(0);
                }
                cursor.close();


                query = "SELECT * FROM Table" + this$1.this$0.tableNumber + " WHERE itemname = ? AND parentid = ?";
                cursor = this$1.this$0.db1.rawQuery(query, new String[]{String.valueOf(this$1.orderItemName), String.valueOf(val$rowId)});
                if (cursor.moveToFirst()) {   // get the id of the row under this parent
                    final  String ref = cursor.getString(0);
                    // The row id text must parse as an int.
                    this$1.this$0.refId = Integer.parseInt(ref);
                }
                cursor.close();
                // The dialog closes before any stock or quantity write.
                this$1.this$0.dialog.dismiss();

                final Cursor c3;
                // Only a strict decrease takes this branch. Equal quantities go to the else branch
                // with a difference of 0, so stock is written back unchanged and "0.0" transfers
                // are posted with "qty_inc".
                if (Float.parseFloat(val$oldQuantity) > Float.parseFloat(entered)) {
                    // check whether quantity is increased or decreased
                    this$1.this$0.quantityDifference = Float.parseFloat(val$oldQuantity) - Float.parseFloat(entered);
                    this$1.this$0.quantityChange = Float.parseFloat(val$oldQuantity) - Float.parseFloat(entered);
                    this$1.txtquatity.setText((CharSequence)entered);
                    // The base line price is the entered quantity times txtactualprice. Example: 3
                    // × 40.0 gives "120.0", shown in View6 after the Rs string.
                    final String price3 = String.valueOf(Float.parseFloat(this$1.txtquatity.getText().toString()) * this$1.txtactualprice.floatValue());
                    final Float pri = Float.parseFloat(price3);


                    this$1.View6.setText(R.string.Rs);
                    this$1.View6.append((CharSequence)String.format("%.2f", pri));


                    // Uses stockQuantity read before the dialog closed. Example: stock 10 plus
                    // difference 2 gives 12.
                    Float stk = this$1.this$0.stockQuantity + this$1.this$0.quantityDifference;

                    query = "SELECT * FROM Items WHERE itemname = ?";
                    cursor = this$1.this$0.db.rawQuery(query, new String[]{String.valueOf(this$1.itemName)});
                    if (cursor.moveToFirst()) {   // get the current stock quantity
                        this$1.this$0.currentStock = Float.parseFloat(cursor.getString(3));
                    }
                    cursor.close();


                    final ContentValues values11 = new ContentValues();

                    // The same values also go to the child rows, so each child row takes the
                    // parent's new quantity.
                    values11.put("quantity",entered); // order quantity

                    final String selectQuery11 = "_id = '" +val$rowId+"' ";

                    this$1.this$0.db1.update("Table"+this$1.this$0.tableNumber, values11, selectQuery11,new String[0]);

                    //Update sub items qty or combo items quantity
                    final String selectQuer = "parentid" + " = '" +val$rowId+"' ";

                    this$1.this$0.db1.update("Table"+this$1.this$0.tableNumber, values11, selectQuer,new String[0]);

                    String table1 = "Table"+this$1.this$0.tableNumber+"payment";
                    // The table's payment table is dropped on every quantity change or deletion,
                    // and anything stored in it is lost.
                    this$1.this$0.db1.execSQL("DROP TABLE IF EXISTS " + table1);

                    final ContentValues values10 = new ContentValues();

                    values10.put("stockquan",stk);  //update stock quantity

                    final String selectQuery10 = "_id = '" + this$1.this$0.itemId + "' ";
                    this$1.this$0.itemsUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                    // Stock is written through the provider at StubProviderApp.CONTENT_URI/Items.
                    // A change is then announced on a separate URI that carries operation=update
                    // and the item _id as query parameters.
                    this$1.this$0.getContentResolver().update(this$1.this$0.itemsUri, values10, selectQuery10,new String[0]);

                    this$1.this$0.itemsNotifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this$1.this$0.itemId).build();

                    this$1.this$0.getContentResolver().notifyChange(this$1.this$0.itemsNotifyUri, null);


                    // One transfer is posted per store with the difference as text; the decrease
                    // branch labels it "qty_dec".
                    for (int s = 0; s < this$1.this$0.storeList.size(); ++s) {       //transfer stock to each store
                        this$1.this$0.setstock_transfer(this$1.orderItemName, String.valueOf(this$1.this$0.quantityDifference),this$1.this$0.storeList.get(s), "qty_dec");
                    }

                    final String selectQuery5 = "docid" + " = '" + this$1.this$0.itemId + "' ";
                    // The same stock value is written directly to Items_Virtual by docid, keeping
                    // it in step with the provider write.
                    this$1.this$0.db.update("Items_Virtual", values10, selectQuery5,new String[0]);

                    // Recomputes total for every row of the table, not only the edited one, as
                    // column 3 times column 1 with two decimals. Example: 40 × 3 gives "120.00".
                    Cursor c19 = this$1.this$0.db1.rawQuery("SELECT * FROM Table" + this$1.this$0.tableNumber + " ", (String[]) null);
                    if (c19.moveToFirst()) {
                        do {
                            final String t = c19.getString(0);
                            final String qty = c19.getString(1);
                            final String rate = c19.getString(3);

                            final float total1 = Float.parseFloat(rate) * Float.parseFloat(qty);


                            final ContentValues values32 = new ContentValues();
                            final String P3 = String.format("%.2f",total1);

                            values32.put("total", P3);
                            final String selectQuery45 = "_id = '" + t + "' ";
                            this$1.this$0.db1.update("Table" + this$1.this$0.tableNumber, values32, selectQuery45, new String[0]);

                        } while (c19.moveToNext());

                    }
                    c19.close();

                    // Reset so that, if no child rows sum, only the base price is shown.
                    this$1.this$0.subTotal = 0;
                    String query8 = "SELECT * FROM Table" + this$1.this$0.tableNumber + " WHERE itemname = ?";
                    Cursor cursor8 = this$1.this$0.db1.rawQuery(query8, new String[]{String.valueOf(this$1.orderItemName)});
                    if (cursor8.moveToFirst()) {
                        do {
                            final String name = cursor8.getString(3);
                            final String t2 = cursor8.getString(0);

                            // The query uses only orderItemName and val$rowId, so each outer pass
                            // gives the same sum and the last one wins.
                            String query9 = "SELECT Sum(total) FROM Table" + this$1.this$0.tableNumber + " WHERE parent = ? AND parentid = ? ";
                            final  Cursor c29 = this$1.this$0.db1.rawQuery(query9, new String[]{String.valueOf(this$1.orderItemName), String.valueOf(val$rowId)});
                            if (c29.moveToFirst()) {
                                do {
                                    final String sum = String.valueOf(c29.getFloat(0));
                                    this$1.this$0.subTotal = Float.parseFloat(sum);

                                } while (c29.moveToNext());
                            }
                            c29.close();
                        } while (cursor8.moveToNext());
                    }
                    cursor8.close();


                    // The shown line total is the base price plus the child-row sum. Example:
                    // 120.0 + 30 shows 150.00, replacing the value set just before.
                    final Float total3 = Float.parseFloat(price3) + this$1.this$0.subTotal;
                    this$1.View6.setText(R.string.Rs);
                    this$1.View6.append((CharSequence)String.format("%.2f", total3));

                    // This cursor is closed after either quantity branch ends.
                    c3 = this$1.this$0.db1.rawQuery("Select * from Table" + this$1.this$0.tableNumber + " WHERE itemname = ? ", new String[]{String.valueOf(this$1.orderItemName)});
                    if (c3.moveToFirst()) {
                        final String txttag = c3.getString(15);
                        final String subitem = c3.getString(14);
                        final TextView txtsub = new TextView(this$1.this$0);
                        txtsub.setText((CharSequence) subitem);
                        txtsub.getText().toString().equals("no");
                    }
                } else {

                    // Reached when entered ≥ old. Example: old 3 and entered 5 give a difference
                    // of 2 taken from stock.
                    this$1.this$0.quantityDifference = Float.parseFloat(entered) - Float.parseFloat(val$oldQuantity);
                    this$1.this$0.quantityChange = Float.parseFloat(entered) - Float.parseFloat(val$oldQuantity);
                    this$1.txtquatity.setText((CharSequence)entered);
                    final String price5 = String.valueOf(Float.parseFloat(this$1.txtquatity.getText().toString()) * this$1.txtactualprice.floatValue());
                    final Float pri2 = Float.parseFloat(price5);
                    this$1.View6.setText(R.string.Rs);
                    this$1.View6.append((CharSequence)String.format("%.2f", pri2));
                    // Example: stock 10 minus 2 gives 8, written to the provider, Items_Virtual
                    // and the per-store transfers below.
                    final Float stk2 = this$1.this$0.stockQuantity - this$1.this$0.quantityDifference;

                    query = "SELECT * FROM Items WHERE itemname = ?";
                    cursor = this$1.this$0.db.rawQuery(query, new String[]{String.valueOf(this$1.itemName)});
                    if (cursor.moveToFirst()) {   // get the current stock quantity
                        this$1.this$0.currentStock = Float.parseFloat(cursor.getString(3));
                    }
                    cursor.close();


                    final ContentValues values11 = new ContentValues();

                    values11.put("quantity",entered);

                    final String selectQuery11 = "_id = '" +val$rowId+"' ";

                    this$1.this$0.db1.update("Table"+this$1.this$0.tableNumber, values11, selectQuery11,new String[0]);

                    final String selectQuer = "parentid" + " = '" +val$rowId+"' ";

                    this$1.this$0.db1.update("Table"+this$1.this$0.tableNumber, values11, selectQuer,new String[0]);

                    String table1 = "Table"+this$1.this$0.tableNumber+"payment";
                    this$1.this$0.db1.execSQL("DROP TABLE IF EXISTS " + table1);

                    final ContentValues values10 = new ContentValues();

                    values10.put("stockquan",stk2);

                    final String selectQuery10 = "_id = '" + this$1.this$0.itemId + "' ";
                    this$1.this$0.itemsUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                    this$1.this$0.getContentResolver().update(this$1.this$0.itemsUri, values10, selectQuery10,new String[0]);

                    this$1.this$0.itemsNotifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this$1.this$0.itemId).build();

                    this$1.this$0.getContentResolver().notifyChange(this$1.this$0.itemsNotifyUri, null);


                    for (int a = 0; a < this$1.this$0.storeList.size(); ++a) {


                        // The increase branch labels each store transfer "qty_inc".
                        this$1.this$0.setstock_transfer(this$1.orderItemName, String.valueOf(this$1.this$0.quantityDifference), this$1.this$0.storeList.get(a), "qty_inc");

                    }

                    final String selectQuery9 = "docid" + " = '" + this$1.this$0.itemId + "' ";
                    this$1.this$0.db.update("Items_Virtual", values10, selectQuery9,new String[0]);

                    // This is the same whole-table total recomputation as in the decrease branch.
                    Cursor c19 = this$1.this$0.db1.rawQuery("SELECT * FROM Table" + this$1.this$0.tableNumber + " ", (String[]) null);
                    if (c19.moveToFirst()) {
                        do {
                            final String t = c19.getString(0);
                            final String qty = c19.getString(1);
                            final String rate = c19.getString(3);

                            final float total1 = Float.parseFloat(rate) * Float.parseFloat(qty);


                            final ContentValues values32 = new ContentValues();
                            final String P3 = String.format("%.2f",total1);

                            values32.put("total", P3);
                            final String selectQuery45 = "_id = '" + t + "' ";
                            this$1.this$0.db1.update("Table" + this$1.this$0.tableNumber, values32, selectQuery45, new String[0]);

                        } while (c19.moveToNext());

                    }
                    c19.close();

                    this$1.this$0.subTotal = 0;
                    String query8 = "SELECT * FROM Table" + this$1.this$0.tableNumber + " WHERE itemname = ?";
                    Cursor cursor8 = this$1.this$0.db1.rawQuery(query8, new String[]{String.valueOf(this$1.orderItemName)});
                    if (cursor8.moveToFirst()) {
                        do {
                            final String name = cursor8.getString(3);
                            final String t2 = cursor8.getString(0);

                            String query9 = "SELECT Sum(total) FROM Table" + this$1.this$0.tableNumber + " WHERE parent = ? AND parentid = ? ";
                            final  Cursor c29 = this$1.this$0.db1.rawQuery(query9, new String[]{String.valueOf(this$1.orderItemName), String.valueOf(val$rowId)});
                            if (c29.moveToFirst()) {
                                do {
                                    final String sum = String.valueOf(c29.getFloat(0));
                                    this$1.this$0.subTotal = Float.parseFloat(sum);

                                } while (c29.moveToNext());
                            }
                            c29.close();
                        } while (cursor8.moveToNext());
                    }
                    cursor8.close();


                    // This is the same base-plus-children total as in the decrease branch, shown
                    // in View6.
                    final Float total3 = Float.parseFloat(price5) + this$1.this$0.subTotal;
                    this$1.View6.setText(R.string.Rs);
                    this$1.View6.append((CharSequence)String.format("%.2f", total3));

                    c3 = this$1.this$0.db1.rawQuery("Select * from Table" + this$1.this$0.tableNumber + " WHERE itemname = ? ", new String[]{String.valueOf(this$1.orderItemName)});
                    if (c3.moveToFirst()) {
                        final String txttag = c3.getString(15);
                        final String subitem = c3.getString(14);
                        final TextView txtsub = new TextView(this$1.this$0);
                        txtsub.setText((CharSequence) subitem);
                        txtsub.getText().toString().equals("no");
                    }
                }
                c3.close();
            }else {
                // Deletion branch: the whole line and its children are removed. No per-store
                // transfer is posted here.
                final EditText quantity2 = (EditText)this$1.this$0.dialog.findViewById(R.id.displayquantity);
                quantity2.getText().toString();
                this$1.itemLayout.removeAllViews();
                this$1.subItemLayout.removeAllViews();
                final String selectQuery11 = "_id = '" +this$1.this$0.selectedRowId+"' ";
                // The row is removed by selectedRowId, and its children are matched on parentid
                // through a bound argument.
                this$1.this$0.db1.delete("Table"+this$1.this$0.tableNumber, selectQuery11,new String[0]);
                this$1.this$0.db1.delete("Table"+this$1.this$0.tableNumber, "parentid = ?",new String[]{String.valueOf(this$1.this$0.selectedRowId)});
                final String table2 = "Table"+this$1.this$0.tableNumber+"payment";
                this$1.this$0.db1.execSQL("DROP TABLE IF EXISTS " + table2);
                final String query10 = "SELECT * FROM Items WHERE itemname = ?";
                Cursor cursor13 = this$1.this$0.db.rawQuery(query10, new String[]{String.valueOf(this$1.itemName)});
                if (cursor13.moveToFirst()) {   // get the current stock quantity
                    final String stockquan = cursor13.getString(3);
                    this$1.this$0.stockQuantity = Float.parseFloat(stockquan);
                }
                cursor13.close();

                String query16 = "SELECT * FROM Items WHERE itemname = ?";
                Cursor cursor16 = this$1.this$0.db.rawQuery(query16, new String[]{String.valueOf(this$1.itemName)});
                if (cursor16.moveToFirst()) {   // get the item id
                    this$1.this$0.itemId = cursor16.getString(0);
                }

                cursor16.close();



                // The full old quantity returns to stock. Example: stock 8 plus old quantity 2
                // gives 10.
                final Float stk = this$1.this$0.stockQuantity + Float.parseFloat(val$oldQuantity);

                final ContentValues values11 = new ContentValues();

                values11.put("stockquan",stk);

                final String selectQuery16 = "_id = '" + this$1.this$0.itemId + "' ";
                this$1.this$0.itemsUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                this$1.this$0.getContentResolver().update(this$1.this$0.itemsUri, values11, selectQuery16,new String[0]);

                this$1.this$0.itemsNotifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this$1.this$0.itemId).build();

                this$1.this$0.getContentResolver().notifyChange(this$1.this$0.itemsNotifyUri, null);

                final String selectQuery17 = "docid" + " = '" + this$1.this$0.itemId + "' ";
                this$1.this$0.db.update("Items_Virtual", values11, selectQuery17,new String[0]);

                this$1.this$0.dialog.dismiss();

            }
            // Every confirmed path ends with clickedw, totalup and displaytotalitems in that
            // order, then hides the keyboard.
            this$1.this$0.clickedw();
            this$1.this$0.totalup();
            this$1.this$0.displaytotalitems();
            BeveragesMenuFragment_Qsr.donotshowKeyboard(this$1.this$0);
        }
    }
}
