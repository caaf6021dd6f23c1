/*
 * Removes one ordered line from the current table's sales table and undoes its stock effects in
 * several stores. First it reads the item's catalogue column 3 into stockOnHand. It then deletes
 * the line by _id together with its child rows, empties the table's payment table, and passes
 * stockOnHand plus the line quantity to updateItemStock. Next it calls setstock_transfer with
 * "remove" once per store. When the d7/e7/f7 condition holds, it also rewrites stock in both
 * ingredient tables through the content provider. Last it requeries the list cursor, dismisses
 * popupDialog, redraws the table list through clickedw and recomputes the totals.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nornetor.ivepos.syncapp.StubProviderApp;

import it.sephiroth.android.library.widget.HListView;
import java.util.Locale;

/**
 * Removes an ordered item from the table held in tableNumber, reverses its stock usage and refreshes the
 * order views.
 */
class BeveragesMenuFragment_Dine$123$2 implements View.OnClickListener {
    /**
     * Enclosing listener whose captured values (val$c, val$e, val$n and others) select the line,
     * and whose views this click updates.
     */
    final BeveragesMenuFragment_Dine$123 this$1;
    /**
     * Quantity text used for every stock-transfer reversal and multiplied into the ingredient
     * stock. It must parse as a float whenever the ingredient branch runs.
     */
    final String val$quantity;
    
    BeveragesMenuFragment_Dine$123$2(final BeveragesMenuFragment_Dine$123 this$1, final String val$quantity) {
        this.this$1 = this$1;
        this.val$quantity = val$quantity;
    }
    
    @Override
    public void onClick(final View view) {
        // Reads the catalogue value in column 3 for the item into stockOnHand; if no row matches, stockOnHand keeps
        // its earlier value.
        final Cursor rawQuery = this.this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(this.this$1.val$e) });
        if (rawQuery.moveToFirst()) {
            // Float.parseFloat throws if column 3 is null or not a number, which ends the click
            // before any row is deleted.
            this.this$1.this$0.stockOnHand = Float.parseFloat(rawQuery.getString(3));
        }
        rawQuery.close();
        this.this$1.val$f.removeAllViews();
        // Table rows are kept in a per-table SQL table named "Table" plus tableNumber, so for tableNumber = 5 the
        // query reads Table5.
        final Cursor rawQuery2 = this.this$1.this$0.salesDb.rawQuery("SELECT * FROM Table" + this.this$1.this$0.tableNumber + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(this.this$1.val$c), this.this$1.val$n });
        if (rawQuery2.moveToFirst()) {
            // Column 0 is the row's own id. It keys both deletes, so the line and every row whose
            // parentid equals it are removed together.
            final String string = rawQuery2.getString(0);
            this.this$1.this$0.salesDb.delete("Table" + this.this$1.this$0.tableNumber, "_id = ? ", new String[] { string });
            this.this$1.this$0.salesDb.delete("Table" + this.this$1.this$0.tableNumber, "parentid = ? ", new String[] { string });
            // A null where clause empties the whole payment table, for example Table5payment, not
            // just rows tied to this line.
            this.this$1.this$0.salesDb.delete("Table" + this.this$1.this$0.tableNumber + "payment", null, null);
            // stockAmount is stockOnHand plus the value in val$d, for example 40.0 + 60.0 = 100.0.
            this.this$1.this$0.stockAmount = this.this$1.this$0.stockOnHand + Float.parseFloat(this.this$1.val$d.getText().toString());
            // Integer.valueOf needs val$g to hold an integer string. Stock is only updated when
            // the line row was found.
            this.this$1.this$0.updateItemStock(Integer.valueOf(this.this$1.val$g));
        }
        rawQuery2.close();
        for (int i = 0; i < this.this$1.this$0.storeList.size(); ++i) {
            // The stock transfer is reversed once for each entry in storeList, each with the same
            // quantity.
            this.this$1.this$0.setstock_transfer(this.this$1.val$c, this.val$quantity, this.this$1.this$0.storeList.get(i), "remove");
        }
        // The && only parses e7 and f7 when d7 reads "Activated"; then both must be integer
        // strings or parseInt throws. The ingredient step runs only when e7's value is greater
        // than f7's.
        if (this.this$1.this$0.d7.getText().toString().equals("Activated") && Integer.parseInt(this.this$1.this$0.e7.getText().toString()) > Integer.parseInt(this.this$1.this$0.f7)) {
            final Cursor rawQuery3 = this.this$1.this$0.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?", new String[] { String.valueOf(this.this$1.val$e) });
            if (rawQuery3.moveToFirst()) {
                do {
                    rawQuery3.getString(0);
                    // Column 1 is the ingredient_name used to match rows in Ingredient_items_list
                    // and in Ingredients.
                    final String string2 = rawQuery3.getString(1);
                    final String string3 = rawQuery3.getString(4);
                    final TextView textView = new TextView(this.this$1.this$0);
                    textView.setText(string3);
                    // Empty cells are set to "0" here and below, so the parses yield 0 instead of
                    // throwing.
                    if (textView.getText().toString().equals("")) {
                        textView.setText("0");
                    }
                    rawQuery3.getString(0);
                    final String string4 = rawQuery3.getString(3);
                    final String string5 = rawQuery3.getString(4);
                    final TextView textView2 = new TextView(this.this$1.this$0);
                    textView2.setText(string4);
                    final TextView textView3 = new TextView(this.this$1.this$0);
                    textView3.setText(string5);
                    if (textView2.getText().toString().equals("")) {
                        textView2.setText("0");
                    }
                    if (textView3.getText().toString().equals("")) {
                        textView3.setText("0");
                    }
                    // The new value is column 3 × quantity + column 4. For example 0.5 × 2 + 10 =
                    // 11.0.
                    final float n = Float.parseFloat(textView2.getText().toString()) * Float.parseFloat(this.val$quantity) + Float.parseFloat(textView.getText().toString());
                    Float.parseFloat(textView3.getText().toString());
                    final ContentValues contentValues = new ContentValues();
                    // Locale.US keeps a dot as the decimal mark, so 11.0 is stored as "11.00"
                    // whatever the device locale is.
                    contentValues.put("currnet_stock", String.format(Locale.US, "%.2f", n));
                    final String string6 = "ingredient_name = ?";
                    this.this$1.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                    // Writes go through the content resolver at StubProviderApp.CONTENT_URI rather
                    // than through db, and each one is followed by a notifyChange.
                    this.this$1.this$0.getContentResolver().update(this.this$1.this$0.tableUri, contentValues, string6, new String[] { string2 });
                    // The change URI carries the table, the operation and the ingredient key as
                    // query parameters for observers of this authority.
                    this.this$1.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", string2).build();
                    this.this$1.this$0.getContentResolver().notifyChange(this.this$1.this$0.changeUri, null);
                    // Every Ingredients row with this name gets the same value n in current_stock,
                    // with one update and one notification per _id.
                    final Cursor rawQuery4 = this.this$1.this$0.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[] { string2 });
                    if (rawQuery4.moveToFirst()) {
                        do {
                            final String string7 = rawQuery4.getString(0);
                            final ContentValues contentValues2 = new ContentValues();
                            contentValues2.put("current_stock", String.format(Locale.US, "%.2f", n));
                            final String string8 = "_id = ?";
                            this.this$1.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                            this.this$1.this$0.getContentResolver().update(this.this$1.this$0.tableUri, contentValues2, string8, new String[] { string7 });
                            this.this$1.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", string7).build();
                            this.this$1.this$0.getContentResolver().notifyChange(this.this$1.this$0.changeUri, null);
                        } while (rawQuery4.moveToNext());
                    }
                    rawQuery4.close();
                } while (rawQuery3.moveToNext());
            }
            rawQuery3.close();
        }
        // The list cursor is moved to val$i and requeried, so the adapter notified next sees the
        // rows left after the delete.
        this.this$1.val$h.moveToPosition(this.this$1.val$i);
        this.this$1.val$h.requery();
        this.this$1.this$0.tablesAdapter.notifyDataSetChanged();
        // The dialog closes only after all the database work; an exception above leaves it open.
        this.this$1.this$0.popupDialog.dismiss();
        this.this$1.this$0.tableListView = (HListView)this.this$1.this$0.findViewById(R.id.tablegridview);
        final LayoutInflater layoutInflater = (LayoutInflater)this.this$1.this$0.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh table row view is inflated and passed to clickedw so the table list redraws for
        // table selectedTable.
        this.this$1.this$0.tableCellView = layoutInflater.inflate(R.layout.tables_listview, null);
        this.this$1.this$0.clickedw(this.this$1.this$0.tableListView, this.this$1.this$0.tableCellView, this.this$1.this$0.selectedTable, 1L);
        // Totals are recomputed last, after the table list has been redrawn.
        this.this$1.this$0.totalup();
        this.this$1.this$0.displaytotalitems();
        BeveragesMenuFragment_Dine.donotshowKeyboard(this.this$1.this$0);
    }
}
