/*
 * Removes one line from the current table's order, gives its quantity back to stock and refreshes
 * the order screen. onClick reads the item's stock from Items into storedStock. It then deletes
 * the line from Table<tableNumber>, together with rows whose parentid is that line's _id, and
 * clears Table<tableNumber>payment. It sets stockAmount to storedStock plus the amount shown in
 * val$d before calling updateItemStock. Next it calls setstock_transfer with "remove" for each
 * storeList entry and, when the u6/v6/w6 condition holds, raises each linked ingredient's stock by
 * its per-item usage times the removed quantity. The totals are redrawn last, after the cursor
 * val$h is requeried and the popup is dismissed.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import com.nornetor.ivepos.syncapp.StubProviderApp;

class BeveragesMenuFragment_Qsr$127$2 implements View.OnClickListener
{

    final BeveragesMenuFragment_Qsr$127 this$1;
    /**
     * Quantity text passed in; it goes unchanged to setstock_transfer and is parsed as a float for
     * the ingredient update.
     */
    final String val$a;

    BeveragesMenuFragment_Qsr$127$2(BeveragesMenuFragment_Qsr$127 outer, String quantity)
    {
        this.this$1 = outer;
        this.val$a = quantity;
    }

    public void onClick(View view)
    {
        // Column 3 of Items is read as the item's stock into storedStock; when nothing matches, storedStock
        // keeps its old value.
        Cursor cursor = this.this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?",
                new String[] {String.valueOf(this.this$1.val$e)});

        // Only the first matching row is read, so duplicate item names after the first are
        // ignored.
        if (cursor.moveToFirst())
        {
            String price = cursor.getString(3);
            // A NULL or non-numeric stock column makes parseFloat throw, which ends the click
            // before any row is deleted.
            this.this$1.this$0.storedStock = Float.parseFloat(price);
        }

        cursor.close();

        this.this$1.val$f.removeAllViews();
        // The table name is built from tableNumber, so each table number has its own "Table<tableNumber>" order
        // table.
        Cursor cursor1 = this.this$1.this$0.db1.rawQuery((new StringBuilder("SELECT * FROM Table")).append(this.this$1.this$0.tableNumber)
                .append(" WHERE itemname = ?").toString(), new String[] {String.valueOf(this.this$1.val$c)});

        // Only the first order line with this item name is removed; if the same item is on the
        // order twice, the other line stays.
        if (cursor1.moveToFirst())
        {
            // Column 0 is the line's _id, used both to delete the line and to find its child rows
            // through parentid.
            String rowId = cursor1.getString(0);

            String idWhere = "_id = ? ";

            this.this$1.this$0.db1.delete((new StringBuilder("Table")).append(this.this$1.this$0.tableNumber).toString(), idWhere, new String[] {rowId});

            String parentWhere = "parentid = ? ";

            // Child rows pointing at this line are deleted as well, so none remain without their
            // parent line.
            this.this$1.this$0.db1.delete((new StringBuilder("Table")).append(this.this$1.this$0.tableNumber).toString(), parentWhere, new String[] {rowId});


            // A null where clause deletes every row of the payment table for this table number,
            // not just the rows tied to this item.
            this.this$1.this$0.db1.delete((new StringBuilder("Table")).append(this.this$1.this$0.tableNumber).append("payment").toString(),
                    null, null);
            String amount = this.this$1.val$d.getText().toString();

            BeveragesMenuFragment_Qsr fragment = this.this$1.this$0;

            // Example: with storedStock = 50 and a shown amount of "120", stockAmount becomes 170.
            fragment.stockAmount = fragment.storedStock + Float.parseFloat(amount);
            BeveragesMenuFragment_Qsr$127 outer = this.this$1;
            // Reached only when a line was actually deleted, after stockAmount has been set.
            outer.this$0.updateItemStock(Integer.valueOf(outer.val$g));
        }

        cursor1.close();

        int j = 0;
        // The same quantity is given back once to each entry in storeList.
        while (j < this.this$1.this$0.storeList.size()) {
            BeveragesMenuFragment_Qsr$127 outer = this.this$1;
            // Each storeList entry is passed as the third argument; an empty storeList makes no
            // calls.
            outer.this$0.setstock_transfer(outer.val$c, this.val$a, outer.this$0.storeList.get(j), "remove");
            j++;
        }

        // Ingredient stock changes only when u6 shows "Activated" and the integer in v6 is greater
        // than w6; non-numeric text in either makes parseInt throw here.
        if (this.this$1.this$0.u6.getText().toString().equals("Activated") && Integer.parseInt(this.this$1.this$0.v6.getText().toString()) > Integer.parseInt(this.this$1.this$0.w6)) {
            Cursor cursor2 = this.this$1.this$0.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?",
                    new String[] {String.valueOf(this.this$1.val$e)});
            if (cursor2.moveToFirst()) {
                do {
                    cursor2.getString(0);
                    String ingredientName = cursor2.getString(1);
                    String stockText = cursor2.getString(4);
                    TextView textView = new TextView(this.this$1.this$0);
                    textView.setText(stockText);
                    // Empty text is replaced with "0" so the parseFloat below gets a number.
                    if (textView.getText().toString().equals("")) {
                        textView.setText("0");
                    }
                    cursor2.getString(0);
                    String usageText = cursor2.getString(3);
                    String stockText2 = cursor2.getString(4);
                    TextView textView2 = new TextView(this.this$1.this$0);
                    textView2.setText(usageText);
                    TextView textView3 = new TextView(this.this$1.this$0);
                    textView3.setText(stockText2);
                    if (textView2.getText().toString().equals("")) {
                        textView2.setText("0");
                    }
                    if (textView3.getText().toString().equals("")) {
                        textView3.setText("0");
                    }
                    // Example: a usage of 0.25 per item (column 3), a removed quantity of "4" and
                    // a current stock of 10 (column 4) give 0.25 * 4 + 10 = 11.0.
                    Float newStock = Float.parseFloat(textView2.getText().toString()) * Float.parseFloat(this.val$a) + Float.parseFloat(textView.getText().toString());
                    Float.parseFloat(textView3.getText().toString());
                    ContentValues insertproductdetails = new ContentValues();
                    // Locale.US keeps a dot as the decimal separator whatever the device locale,
                    // so the stored "11.00" parses back with parseFloat.
                    insertproductdetails.put("currnet_stock", String.format(Locale.US, "%.2f", newStock));
                    String where = "ingredient_name = ?";
                    this.this$1.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                    // The write goes through the content resolver at StubProviderApp.CONTENT_URI
                    // rather than db, with the ingredient name as the selection argument.
                    this.this$1.this$0.getContentResolver().update(this.this$1.this$0.tableUri, insertproductdetails, where, new String[] {ingredientName});
                    // The change URI carries operation=update and the ingredient name, so an
                    // observer of this URI receives both.
                    this.this$1.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", ingredientName).build();
                    this.this$1.this$0.getContentResolver().notifyChange(this.this$1.this$0.changeUri, null);
                    // Every Ingredients row with the same name is given the same newStock value,
                    // and each row is updated by its own _id.
                    Cursor cursor3 = this.this$1.this$0.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?",
                            new String[] {String.valueOf(ingredientName)});
                    if (cursor3.moveToFirst()) {
                        do {
                            String ingredientId = cursor3.getString(0);
                            ContentValues contentvalues2 = new ContentValues();
                            contentvalues2.put("current_stock", String.format(Locale.US, "%.2f", newStock));
                            String idWhere = "_id = ?";
                            this.this$1.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                            this.this$1.this$0.getContentResolver().update(this.this$1.this$0.tableUri, contentvalues2, idWhere, new String[] {ingredientId});
                            this.this$1.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", ingredientId).build();
                            this.this$1.this$0.getContentResolver().notifyChange(this.this$1.this$0.changeUri, null);
                        } while (cursor3.moveToNext());
                    }
                    cursor3.close();
                } while (cursor2.moveToNext());
            }
            cursor2.close();
        }


        BeveragesMenuFragment_Qsr$127 outer = this.this$1;
        // val$h is moved to position val$i and then requeried, so it reflects the deleted rows.
        outer.val$h.moveToPosition(outer.val$i);
        this.this$1.val$h.requery();
        this.this$1.this$0.G1.notifyDataSetChanged();
        this.this$1.this$0.popupDialog.dismiss();
        // These run after the deletes and the requery, and after the popup has been dismissed.
        this.this$1.this$0.clickedw();
        this.this$1.this$0.totalup();
        this.this$1.this$0.displaytotalitems();
        BeveragesMenuFragment_Qsr.donotshowKeyboard(this.this$1.this$0);

    }

}
