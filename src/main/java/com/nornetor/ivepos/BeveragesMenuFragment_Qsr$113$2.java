/*
 * Handles the confirm click of the dialog that removes one order line. It reads the item's stock,
 * deletes the line and every row pointing at it from the table's order table, and empties that
 * table's payment table. It then returns the line quantity to the item's stock through
 * updateItemStock and runs a "remove" stock transfer per store. When u6 reads "Activated" and v6
 * exceeds w6, it also writes ingredient amounts back through the content provider. Only after all
 * writes does it close popupDialog and refresh the screen through clickedw, totalup and
 * displaytotalitems.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.nornetor.ivepos.syncapp.StubProviderApp;

import java.util.Locale;

class BeveragesMenuFragment_Qsr$113$2
implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$113 this$1;
    /**
     * Text captured by the outer handler. It is passed unchanged to every stock transfer, and in
     * the ingredient branch it is parsed as a float multiplier, so non-numeric text throws there.
     */
    final String val$edittextvalue;

    BeveragesMenuFragment_Qsr$113$2(BeveragesMenuFragment_Qsr$113 outer, String string) {
        this.this$1 = outer;
        this.val$edittextvalue = string;
    }

    public void onClick(View view) {
        // Column 3 of the Items row that the stock is written to below (val$position, so the item
        // of a variant line) is read as its stock; an item no longer in Items has no row to write.
        Cursor cursor = this.this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE _id = ?", new String[]{String.valueOf(this.this$1.val$position)});
        // If no Items row matches, storedStock keeps whatever an earlier call left in it, and the
        // stock sum below adds the line quantity to that value.
        if (cursor.moveToFirst()) {
            String string = cursor.getString(3);
            this.this$1.this$0.storedStock = Float.parseFloat(string);
        }
        cursor.close();
        // The container is emptied before any database work, so its views are gone even when a
        // later parse throws.
        this.this$1.val$container.removeAllViews();
        // The table name is built from tableNumber, so each value of tableNumber addresses its own order table and
        // its matching payment table.
        Cursor cursor2 = this.this$1.this$0.db1.rawQuery("SELECT * FROM Table" + this.this$1.this$0.tableNumber + " WHERE itemname = ? AND _id = ?", new String[]{String.valueOf(this.this$1.val$itemName), this.this$1.val$parentid});
        if (cursor2.moveToFirst()) {
            // Column 0 is the line's _id. Deleting by _id and then by parentid removes the line
            // together with every row linked to it as a child.
            String string = cursor2.getString(0);
            String string2 = "_id = '" + string + "' ";
            this.this$1.this$0.db1.delete("Table" + this.this$1.this$0.tableNumber, string2, new String[0]);
            string2 = "parentid = '" + string + "' ";
            this.this$1.this$0.db1.delete("Table" + this.this$1.this$0.tableNumber, string2, new String[0]);
            // A null where clause deletes every row of this table number's payment table, not only
            // rows tied to the removed line.
            this.this$1.this$0.db1.delete("Table" + this.this$1.this$0.tableNumber + "payment", null, null);
            string = this.this$1.val$priceField.getText().toString();
            // stockAmount is the item's stock plus the line's quantity (val$priceField holds the quantity view), e.g. 40.0 + 10.0 gives 50.0;
            // parseFloat throws if the field is empty.
            this.this$1.this$0.stockAmount = this.this$1.this$0.storedStock + Float.parseFloat(string);
            this.this$1.this$0.updateItemStock(Integer.valueOf(this.this$1.val$position));
        }
        cursor2.close();
        int n = 0;
        // Stock transfer runs once per entry in storeList with the "remove" action, even when the item
        // was not found in the order.
        while (n < this.this$1.this$0.storeList.size()) {
            this.this$1.this$0.setstock_transfer(this.this$1.val$itemName, this.val$edittextvalue, this.this$1.this$0.storeList.get(n), "remove");
            ++n;
        }
        // The ingredient branch needs both checks. The && skips parsing v6 and w6 when u6 is not
        // "Activated"; otherwise parseInt throws on non-integer text in either.
        if (this.this$1.this$0.u6.getText().toString().equals("Activated") && Integer.parseInt(this.this$1.this$0.v6.getText().toString()) > Integer.parseInt(this.this$1.this$0.w6)) {
            // return the ingredient quantities of the removed item to stock
            Cursor cursor4 = this.this$1.this$0.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?", new String[]{String.valueOf(this.this$1.val$itemName)});
            if (cursor4.moveToFirst()) {
                do {
                    cursor4.getString(0);
                    // Column 1 is the ingredient name, the key for both updates below. Column 4
                    // supplies the base amount and column 3 the per-item amount, and each becomes
                    // "0" when its text is empty.
                    String string3 = cursor4.getString(1);
                    String string4 = cursor4.getString(4);
                    TextView textView = new TextView(this.this$1.this$0);
                    textView.setText(string4);
                    if (textView.getText().toString().equals("")) {
                        textView.setText("0");
                    }
                    cursor4.getString(0);
                    String string5 = cursor4.getString(3);
                    string4 = cursor4.getString(4);
                    TextView textView2 = new TextView(this.this$1.this$0);
                    textView2.setText(string5);
                    TextView textView3 = new TextView(this.this$1.this$0);
                    textView3.setText(string4);
                    if (textView2.getText().toString().equals("")) {
                        textView2.setText("0");
                    }
                    if (textView3.getText().toString().equals("")) {
                        textView3.setText("0");
                    }
                    String string6 = textView2.getText().toString();
                    float f = Float.parseFloat(string6);
                    float f2 = Float.parseFloat(this.val$edittextvalue);
                    // The new amount is column 3 times the captured value plus column 4. For
                    // example, 0.5 * 2 + 10.0 gives 11.0, which is stored as "11.00"; Locale.US
                    // keeps the decimal point a dot.
                    f = f * f2 + Float.parseFloat(textView.getText().toString());
                    string5 = textView3.getText().toString();
                    Float.parseFloat(string5);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("currnet_stock", String.format(Locale.US, "%.2f", Float.valueOf(f)));
                    string5 = "ingredient_name = ?";
                    this.this$1.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                    // Every Ingredient_items_list row with this ingredient name gets the same
                    // value. The change URI, carrying the operation and the name, lets observers
                    // of the provider see the update.
                    this.this$1.this$0.getContentResolver().update(this.this$1.this$0.tableUri, contentValues, string5, new String[]{String.valueOf(string3)});
                    this.this$1.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", string3).build();
                    this.this$1.this$0.getContentResolver().notifyChange(this.this$1.this$0.changeUri, null);
                    // The same amount is then copied into current_stock of each Ingredients row
                    // with that name, with one update and one notification per _id.
                    Cursor cursor3 = this.this$1.this$0.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[]{String.valueOf(string3)});
                    if (cursor3.moveToFirst()) {
                        do {
                            String string7 = cursor3.getString(0);
                            contentValues = new ContentValues();
                            contentValues.put("current_stock", String.format(Locale.US, "%.2f", Float.valueOf(f)));
                            string6 = "_id = '" + string7 + "'";
                            this.this$1.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                            this.this$1.this$0.getContentResolver().update(this.this$1.this$0.tableUri, contentValues, string6, new String[0]);
                            this.this$1.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", string7).build();
                            this.this$1.this$0.getContentResolver().notifyChange(this.this$1.this$0.changeUri, null);
                        }
                        while (cursor3.moveToNext());
                    }
                    cursor3.close();
                }
                while (cursor4.moveToNext());
            }
            cursor4.close();
        }
        // If any parse above throws, these closing and refresh steps never run and the dialog
        // stays open.
        this.this$1.this$0.popupDialog.dismiss();
        this.this$1.this$0.clickedw();
        this.this$1.this$0.totalup();
        this.this$1.this$0.displaytotalitems();
        BeveragesMenuFragment_Qsr.donotshowKeyboard(this.this$1.this$0);
    }
}
