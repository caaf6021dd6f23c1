/*
 * Clears the current table's bill in the background and returns each item's quantity to stock.
 * onPreExecute runs on the UI thread and blanks the screen at once: it closes the confirmation
 * dialog, shows the clearing indicator, removes the bill rows and zeroes the totals and item
 * count. doInBackground walks Table<tableNumber> in db1; for each Item line it sends a "clear"
 * transfer to every store, adds the quantity back to the item's stock in db's Items table and
 * deletes the line, then empties the table, its management table and its payment table.
 * onPostExecute hides the indicator and clears billCustomer.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.database.SQLException;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

class BeveragesMenuFragment_Qsr$9$1DownloadMusicfromInternet1 extends AsyncTask<String, Void, Integer> {
    final com.nornetor.ivepos.BeveragesMenuFragment_Qsr$9 this$1;
    final Dialog val$dialog1;

    BeveragesMenuFragment_Qsr$9$1DownloadMusicfromInternet1(BeveragesMenuFragment_Qsr$9 outer, Dialog dialog) {
        this.this$1 = outer;
        this.val$dialog1 = dialog;
    }

    /**
     * Working values such as lineType, stockItemId, storedStock and itemIntId are fragment fields,
     * so they are overwritten row by row and keep the last row's values afterwards.
     */
    protected Integer doInBackground(String... params) {
        try {
            Cursor cursor = this.this$1.this$0.db1.rawQuery("Select * from Table" + this.this$1.this$0.tableNumber, null);
            String parent;
            if (cursor.moveToFirst()) {
                do {
                    // Column 5 is the line type; only "Item" rows are processed here, and other
                    // rows go only through the deletes by parentid or the final table delete.
                    this.this$1.this$0.lineType = cursor.getString(5);
                    if (this.this$1.this$0.lineType.toString().equals("Item")) {
                        parent = cursor.getString(1);
                        String ph9 = cursor.getString(2);
                        this.this$1.this$0.stockItemId = cursor.getString(7);
                        cursor.getString(8);

                        Cursor cursor_item = this.this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(ph9)});
                        // found needs a matching Items row whose column 3 is non-null and
                        // non-empty; otherwise storedStock and itemIntId keep earlier values and
                        // are not used for this row.
                        boolean found = cursor_item.moveToFirst() && cursor_item.getString(3) != null && !cursor_item.getString(3).isEmpty();
                        if (found) {
                            // Stock and id come from the Items table of the other database
                            // (db); if no match, or the item keeps no stock (changeStock takes
                            // none from an empty stock), no stock is written for this item below.
                            this.this$1.this$0.storedStock = Float.parseFloat(cursor_item.getString(3));
                            this.this$1.this$0.itemIntId = Integer.parseInt(cursor_item.getString(0));
                        }
                        cursor_item.close();
                        // Each entry of storeList receives a "clear" stock transfer for this item and its
                        // quantity.
                        for (int j = 0; j < this.this$1.this$0.storeList.size(); j++) {
                            System.out.println("store list is click "+this.this$1.this$0.storeList.get(j));
                            this.this$1.this$0.setstock_transfer(ph9,parent,this.this$1.this$0.storeList.get(j), "clear");
                        }
                        // stockItemId, first taken from column 7, is replaced by the _id of the
                        // first row with this item name when one exists; that id drives both
                        // deletes below.
                        Cursor payment = this.this$1.this$0.db1.rawQuery("Select * from Table" + this.this$1.this$0.tableNumber+ " WHERE itemname = ?", new String[]{String.valueOf(ph9)});
                        if (payment.moveToFirst()) {
                            this.this$1.this$0.stockItemId = payment.getString(0);
                        }
                        payment.close();
                        if (found) {
                            // With 10 in stock and a column 1 quantity of 2, stockAmount is 12
                            // before updateItemStock writes it for itemIntId.
                            this.this$1.this$0.stockAmount = this.this$1.this$0.storedStock + Float.parseFloat(parent);
                            this.this$1.this$0.updateItemStock(Integer.valueOf(this.this$1.this$0.itemIntId));
                        }
                        String p2 = "_id = ? ";
                        this.this$1.this$0.db1.delete("Table" + this.this$1.this$0.tableNumber, p2, new String[]{String.valueOf(this.this$1.this$0.stockItemId)});
                        String p3 = "parentid = ? ";
                        // Rows whose parentid equals the line's id are the ones the quantity
                        // dialog sums as add-on prices, so they are removed with it.
                        this.this$1.this$0.db1.delete("Table" + this.this$1.this$0.tableNumber, p3, new String[]{String.valueOf(this.this$1.this$0.stockItemId)});
                        this.this$1.this$0.db1.delete("Table" + this.this$1.this$0.tableNumber + "payment", null, null);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
            // These deletes empty the tables whatever the loop removed, covering rows not of type
            // "Item".
            this.this$1.this$0.db1.delete("Table" + this.this$1.this$0.tableNumber, null, null);
            this.this$1.this$0.db1.delete("Table" + this.this$1.this$0.tableNumber + "management", null, null);
            this.this$1.this$0.db1.delete("Table" + this.this$1.this$0.tableNumber + "payment", null, null);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (SQLException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return null;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        this.val$dialog1.dismiss();
        this.this$1.this$0.clearingLayout.setVisibility(View.VISIBLE);
        this.this$1.this$0.clearingImage.setImageResource(R.drawable.ic_clear_black_24dp);
        this.this$1.this$0.clearingText.setText("Clearing...");
        this.this$1.val$mainTableLayout.removeAllViews();
        this.this$1.this$0.subtotalView.setText("0");
        this.this$1.this$0.taxTotalView.setText("0");
        this.this$1.this$0.discountTotalView.setText("0");
        this.this$1.this$0.totalView.setText("0");
        this.this$1.this$0.roundoffView.setText("0");
        this.this$1.this$0.paidView.setText("0");
        this.this$1.this$0.balanceView.setText("0");
        TextView items_id = (TextView) this.this$1.this$0.findViewById(R.id.no_of_items);
        items_id.setText("0");
    }

    protected void onPostExecute(Integer result) {
        this.this$1.this$0.clearingLayout.setVisibility(View.GONE);
        this.this$1.this$0.billCustomer.clear();
    }
}
