/*
 * Removes one bill line when the pane's remove button is clicked. It reads the item's stock and id
 * from Items, clears the line's views, and deletes the sales row, its child rows and every row of
 * the table's payment table, then updates the item stock. It calls setstock_transfer with "remove"
 * once per store. When the d7/e7/f7 check passes, it sets each of the item's ingredients to its
 * stored amount plus the required amount times the quantity, through the content provider, with a
 * change notification per update. It ends by dismissing popupDialog and refreshing the totals.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.nornetor.ivepos.syncapp.StubProviderApp;
import java.util.Locale;

class BeveragesMenuFragment_Dine$110$2 implements View.OnClickListener
{
    final BeveragesMenuFragment_Dine$110 outer;
    /**
     * The quantity text supplied by the caller. It goes to each store transfer and multiplies each
     * ingredient's required amount, so it must parse as a float whenever the ingredient branch
     * runs.
     */
    final String quantity;

    BeveragesMenuFragment_Dine$110$2(BeveragesMenuFragment_Dine$110 outer, String quantity)
    {
        this.quantity=quantity;
        this.outer=outer;

    }

    //*************************************
    public void onClick(View paramView)
    {
        // *************************************************************************

        Cursor cursor = this.outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] {String.valueOf(this.outer.itemName)});
        // Column 3 must parse as a float and column 0 as an int. With no match, stockOnHand and
        // lineItemId keep their previous values.
        if (cursor.moveToFirst()) {

            String i7 = cursor.getString(3);

            this.outer.fragment.stockOnHand = Float.parseFloat(i7);

            String v7 = cursor.getString(0);
            this.outer.fragment.lineItemId = Integer.parseInt(v7);


        }
        cursor.close();


        // The line's rows are emptied and its item view is taken out of itemsLayout. Zero padding
        // keeps the emptied rows from taking up padding space in the bill.
        this.outer.container.removeAllViews();

        this.outer.detailRow.removeAllViews();
        this.outer.itemRow.removeAllViews();
        this.outer.itemRow.removeAllViews();

        this.outer.fragment.itemsLayout.removeView(this.outer.itemView);
        this.outer.container.setPadding(0,0,0,0);
        this.outer.itemRow.setPadding(0,0,0,0);

        // The bill row that was opened (its _id is itemId) is deleted.
        Cursor k3 = this.outer.fragment.salesDb.rawQuery("SELECT * FROM Table"+this.outer.fragment.tableNumber+" WHERE itemname = ? AND _id = ?", new String[] {String.valueOf(this.outer.itemName), this.outer.itemId});

        // When no sales row matches, the deletes, the stockAmount assignment and updateItemStock
        // are all skipped. The store transfers and the ingredient pass below still run.
        if (k3.moveToFirst()) {
            String id = k3.getString(0);

            String wherenew1 = "_id = ? ";
            // Deletes in a fixed order: first the row by _id, then every row whose parentid is
            // that same id, then every row of the table's payment table, because a null where
            // clause deletes all rows.
            this.outer.fragment.salesDb.delete("Table"+this.outer.fragment.tableNumber, wherenew1, new String[] {String.valueOf(id)});

            String wherenew3 = "parentid = ? ";
            this.outer.fragment.salesDb.delete("Table"+this.outer.fragment.tableNumber, wherenew3, new String[] {String.valueOf(id)});
            this.outer.fragment.salesDb.delete("Table" +this.outer.fragment.tableNumber+ "payment",null,null);

            String ah1 = this.outer.priceView.getText().toString();

            //*************************************************
            String	v0 =  ah1;

            // stockAmount is stockOnHand plus the line's quantity (priceView holds the quantity view); that text must parse as a float.
            this.outer.fragment.stockAmount = this.outer.fragment.stockOnHand + Float.parseFloat(v0);

            // stockAmount is assigned just before this call.
            this.outer.fragment.updateItemStock(Integer.valueOf(this.outer.itemId));
        }
        k3.close();
        // ********************************************************


        // update Main stock with modifier_id**************************
        for(int i=0;i<this.outer.fragment.storeList.size();i++) {
            this.outer.fragment.setstock_transfer(this.outer.itemName, this.quantity, this.outer.fragment.storeList.get(i), "remove");
        }

        //*******************************************************************
        //******************************************add stock qunty according to items***************************************
        if(this.outer.fragment.d7.getText().toString().equals("Activated")){
            // The ingredient pass runs only when d7 reads exactly "Activated" and e7's text, as an
            // int, is greater than f7 parsed as an int. Both must be integer text, or parseInt
            // throws.
            if(Integer.parseInt(this.outer.fragment.e7.getText().toString())>Integer.parseInt(this.outer.fragment.f7)){
                Cursor dd2 = this.outer.fragment.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?", new String[] {String.valueOf(this.outer.itemName)});
                if (dd2.moveToFirst()) {
                    do {
                        String ingredient_id1 = dd2.getString(0);
                        String ingredient_name1 = dd2.getString(1);

                        String current_stock1 = dd2.getString(4);
                        TextView curr=new TextView(this.outer.fragment);
                        curr.setText(current_stock1);
                        if(curr.getText().toString().equals("")){
                            curr.setText("0");
                        }
                        String ing_id = dd2.getString(0);
                        String required_qtyt = dd2.getString(3);
                        String panding_qty = dd2.getString(4);

                        // These TextViews only swap empty column text for "0", so the float parses
                        // below do not fail on an empty string.
                        TextView reqt=new TextView(this.outer.fragment);
                        reqt.setText(required_qtyt);

                        TextView pend=new TextView(this.outer.fragment);
                        pend.setText(panding_qty);

                        if(reqt.getText().toString().equals("")){
                            reqt.setText("0");
                        }

                        if(pend.getText().toString().equals("")){
                            pend.setText("0");
                        }

                        String	transfer_kg1 = this.quantity;

                        Float current_stock2,panding_qty2,curr_stock;

                        panding_qty2=Float.parseFloat(pend.getText().toString());
                        curr_stock=Float.parseFloat(reqt.getText().toString());
                        // New stock is column 4 plus column 3 times the quantity. For example,
                        // stock 5, a required amount of 0.25 and a quantity of 2 give 5.5.
                        current_stock2=panding_qty2+curr_stock*Float.parseFloat(transfer_kg1);

                        // Ingredients update
                        ContentValues cv2=new ContentValues();
                        // Locale.US keeps a dot as the decimal separator, so 5.5 is stored as
                        // "5.50" whatever the device locale. The column name currnet_stock is used
                        // as it stands.
                        cv2.put("currnet_stock",String.format(Locale.US, "%.2f",current_stock2));
                        // The ingredient name is passed as a selection argument of the where clause.
                        String where11 = "ingredient_name = ?";
                        this.outer.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                        // Every Ingredient_items_list row with this ingredient name receives the
                        // same value.
                        this.outer.fragment.getContentResolver().update(this.outer.fragment.tableUri, cv2, where11, new String[] {ingredient_name1});
                        // The notification URI carries the table, the operation and the key, so
                        // observers of the provider authority can tell what changed.
                        this.outer.fragment.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name",ingredient_name1).build();
                        this.outer.fragment.getContentResolver().notifyChange(this.outer.fragment.changeUri, null);
                        //**************************************************************************************


                        Cursor cc1 = this.outer.fragment.db.rawQuery(
                                "SELECT * FROM Ingredients WHERE ingredient_name = ?",
                                new String[] {String.valueOf(ingredient_name1)});
                        // Every Ingredients row with the same name gets the same stock value, with
                        // one update and one notification per _id.
                        if (cc1.moveToFirst()) {
                            do {
                                String _id = cc1.getString(0);

                                ContentValues cv = new ContentValues();
                                cv.put("current_stock", String.format(Locale.US, "%.2f", current_stock2));

                                // The _id is written into the where text itself, so the selection
                                // argument array is empty.
                                String where1 = "_id = '" + _id + "'";
                                this.outer.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                                this.outer.fragment.getContentResolver().update(this.outer.fragment.tableUri, cv, where1, new String[] {});

                                this.outer.fragment.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider")
                                        .path("Ingredients").appendQueryParameter("operation","update")
                                        .appendQueryParameter("_id", _id).build();
                                this.outer.fragment.getContentResolver().notifyChange(this.outer.fragment.changeUri, null);

                            } while (cc1.moveToNext());
                        }

                        cc1.close();

                    } while (dd2.moveToNext());
                }

                dd2.close();


            }}

        //***********************************************************************

        this.outer.fragment.popupDialog.dismiss();
        this.outer.fragment.totalup();
        this.outer.fragment.displaytotalitems();
        BeveragesMenuFragment_Dine.donotshowKeyboard(this.outer.fragment);
    }
}
