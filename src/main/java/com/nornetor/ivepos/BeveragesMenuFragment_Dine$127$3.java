/*
 * Removes an ordered line. It reads the item's stock and id from Items, clears the outer handler's
 * modifier and extra containers, deletes the line with its modifier rows and the table's payment
 * rows, and updates item stock. It then undoes the stock transfer for each store in storeList.
 * When d7 reads "Activated" and the integer in e7 exceeds f7, it also returns each ingredient's
 * used amount to Ingredient_items_list and Ingredients through the content provider. Finally it
 * closes popupDialog and calls totalup and displaytotalitems.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.nornetor.ivepos.syncapp.StubProviderApp;
import java.util.Locale;

class BeveragesMenuFragment_Dine$127$3
        implements View.OnClickListener {

    final BeveragesMenuFragment_Dine$127 outer;
    /**
     * This is the quantity captured when the pane opened. It drives both the store-transfer
     * removal and the ingredient refund, whereas stockAmount below uses the field's current text.
     */
    final String quantityText;

    BeveragesMenuFragment_Dine$127$3(BeveragesMenuFragment_Dine$127 outer, String quantityText) {
        this.outer = outer;
        this.quantityText = quantityText;
    }

    @Override
    public void onClick(View v) {
        Cursor c = outer.fragment.db.rawQuery(
                "SELECT * FROM Items WHERE itemname = ?",
                new String[] {String.valueOf(outer.menuItemName)});
        // Column 3 of Items is the stock and column 0 its id, kept in stockOnHand and lineItemId.
        if (c.moveToFirst()) {
            String pri = c.getString(3);
            outer.fragment.stockOnHand = Float.parseFloat(pri);
            String idd = c.getString(0);
            outer.fragment.lineItemId = Integer.parseInt(idd);
        }
        c.close();
        // The containers are emptied and their padding removed before any deletion, whatever the
        // queries below find.
        outer.  modifiercontainer.removeAllViews();
        outer.   extracontainer.removeAllViews();
        outer.   extracontainer.removeAllViews();

        outer.modifiercontainer.setPadding(0, 0, 0, 0);
        outer. extracontainer.setPadding(0, 0, 0, 0);




        // The line opened (its _id read into lineId) is deleted, even if several lines share the name.
        Cursor c2 = outer.fragment.salesDb.rawQuery(
                "SELECT * FROM Table" + outer.fragment.tableNumber + " WHERE itemname = ? AND _id = ?",
                new String[] {String.valueOf(outer.itemName), outer.fragment.lineId});
        // If lineId matches no row, nothing is deleted and updateItemStock is not called, but the
        // store-transfer and ingredient steps below still run.
        if (c2.moveToFirst()) {
            String idd = c2.getString(0);

            // remove the item, its modifiers and the pending payment rows
            String whereClause = "_id = '" + idd + "' ";
            outer.fragment.salesDb.delete("Table" + outer.fragment.tableNumber, whereClause, new String[] {});
            String whereClause2 = "parentid = '" + idd + "' ";
            outer.fragment.salesDb.delete("Table" + outer.fragment.tableNumber, whereClause2, new String[] {});
            // A null where clause makes SQLiteDatabase.delete remove every row of the table's
            // payment table.
            outer.fragment.salesDb.delete("Table" + outer.fragment.tableNumber + "payment", null, null);
            String qua = outer.quantityInput.getText().toString();
            // stockAmount is the Items stock plus the quantity now in the pane's field; 10 on hand
            // with "2.0" in the field gives 12.
            outer.fragment.stockAmount = outer.fragment.stockOnHand
                    + Float.parseFloat(qua);


            outer.fragment.updateItemStock(outer.rowIndex);
        }
        c2.close();

        // Stock transfer is undone once per entry in storeList, each with the quantity captured when the
        // pane opened.
        for (int i = 0; i < outer.fragment.storeList.size(); i++) {

            outer.fragment.setstock_transfer(outer.itemName, quantityText, outer.fragment.storeList.get(i), "remove");

        }


        Cursor c5, c7;
        String id, items, quantity, quantitynow1;

        // Both e7's text and f7 are parsed with Integer.parseInt, so the ingredient step is taken
        // only when both hold whole numbers and e7's is larger.
        if (outer.fragment.d7.getText().toString().equals("Activated")&&Integer.parseInt(outer.fragment.e7.getText().toString())
                > Integer.parseInt(outer.fragment.f7))
        {
            c5= outer.fragment.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?",
                    new String[] {String.valueOf(outer.menuItemName)});
            if(c5.moveToFirst()){
                do{
                    // Column 1 is the ingredient name used as the update key. Column 4 fills both
                    // currentstock and alertquantity, and column 3 is the per-item usage.
                    id=c5.getString(0);
                    String ingredient_name=c5.getString(1);
                    quantity=c5.getString(4);
                    quantitynow1 = quantity;
                    TextView currentstock=new TextView(outer.fragment);
                    currentstock.setText(quantitynow1);
                    // The TextViews only hold text, so that empty columns can be replaced by "0"
                    // before parsing.
                    if(currentstock.getText().toString().equals(""))
                    {currentstock.setText("0");}
                    id=c5.getString(0);
                    items=c5.getString(3);
                    quantity=c5.getString(4);
                    TextView usage = new TextView(outer.fragment);
                    usage.setText(items);
                    TextView alertquantity=new TextView(outer.fragment);
                    alertquantity.setText(quantity);
                    if(usage.getText().toString().equals("")  )
                    {usage.setText("0");}

                    if( alertquantity.getText().toString().equals(""))
                    { alertquantity.setText("0");}

                    // give the used ingredient quantity back to the stock
                    float a= (Float.parseFloat(usage.getText().toString())*Float.parseFloat(quantityText))+Float.parseFloat(currentstock.getText().toString());



                    float b=Float.parseFloat(alertquantity.getText().toString());
                    ContentValues values = new ContentValues();
                    // The refund is usage × quantityText + current stock, e.g. 0.25 × 2 + 5 =
                    // 5.50. Locale.US keeps the decimal separator a point.
                    values.put("currnet_stock", String.format(Locale.US, "%.2f",a));
                    String where="ingredient_name = ?";

                    outer. fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI,"Ingredient_items_list" );
                    // The row is updated through the content resolver, keyed by ingredient name.
                    // notifyChange then signals a URI that carries the operation and ingredient
                    // name as query parameters.
                    int i = outer.fragment.getContentResolver().update(outer.fragment. tableUri, values, where, new String[] {ingredient_name});

                    outer. fragment.changeUri = new Uri.Builder().scheme("content")
                            .authority("com.nornetor.ivepos.syncapp.provider")
                            .path("Ingredient_items_list")
                            .appendQueryParameter(
                                    "operation",
                                    "update")

                            .appendQueryParameter(
                                    "ingredient_name",
                                    ingredient_name)
                            .build();

                    outer.fragment.getContentResolver().notifyChange( outer.fragment.changeUri, null);


                    // Every Ingredients row with this name gets the same recomputed value in
                    // current_stock, each keyed by its own _id.
                    c7= outer.fragment.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?",
                            new String[] {String.valueOf(ingredient_name)});

                    if(c7.moveToFirst()){
                        do{
                            String g=c7.getString(0);

                            ContentValues valuez2 = new ContentValues();
                            // a is recomputed from unchanged inputs, so it equals the value
                            // written to Ingredient_items_list above.
                            a= (Float.parseFloat(usage.getText().toString())*Float.parseFloat(quantityText))+Float.parseFloat(currentstock.getText().toString());
                            valuez2.put("current_stock",  String.format(Locale.US, "%.2f",a));
                            String wherez="_id = '"+g+"'";

                            outer. fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI,"Ingredients" );
                            int qw = outer.fragment.getContentResolver().update(outer.fragment. tableUri, valuez2, wherez, new String[] {});

                            outer. fragment.changeUri = new Uri.Builder().scheme("content")
                                    .authority("com.nornetor.ivepos.syncapp.provider")
                                    .path("Ingredients")
                                    .appendQueryParameter(
                                            "operation",
                                            "update")

                                    .appendQueryParameter(
                                            "_id",
                                            g)
                                    .build();

                            outer.fragment.getContentResolver().notifyChange( outer.fragment.changeUri, null);


                        }while(c7.moveToNext());
                    }
                    c7.close();

                }while(c5.moveToNext());}

            c5.close();
        }



        // The dialog is dismissed and totalup and displaytotalitems are called only after all
        // deletes and stock updates have been issued.
        outer.fragment.popupDialog.dismiss();



        outer.fragment.totalup();

        outer.fragment.displaytotalitems();

        BeveragesMenuFragment_Dine.donotshowKeyboard(outer.fragment);
    }

}
