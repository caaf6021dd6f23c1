/*
 * Clears the current table's bill in the background and puts each billed item's quantity back into
 * stock. onPreExecute closes the confirm dialog and shows the "Clearing..." banner. doInBackground
 * walks every row of the bill table; for each "Item" row it sends a "clear" stock transfer per
 * store, adds the quantity to the catalogue stock and deletes the row with its children. It then
 * empties the bill, management and payment tables. onPostExecute, on the main thread, empties the
 * bill layout, zeroes the totals and hides the banner.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.database.SQLException;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

class BeveragesMenuFragment_Retail$6$1DownloadMusicfromInternet1 extends AsyncTask<String, Void, Integer> {
    final Dialog val$dialog;
    final BeveragesMenuFragment_Retail$6 this$1;


    BeveragesMenuFragment_Retail$6$1DownloadMusicfromInternet1(BeveragesMenuFragment_Retail$6 this$1, Dialog dialog) {
        this.this$1 = this$1;
        this.val$dialog = dialog;
    }

    protected Integer doInBackground(String... param) {
        try {
            // The three tables share one prefix; e.g. tableNo 3 gives Table3, Table3management and
            // Table3payment.
            final String tableName = "Table" + this$1.this$0.tableNo;
            final String payment = "Table" + this$1.this$0.tableNo + "management";
            String paymentmethod = "Table" + this$1.this$0.tableNo + "payment";

            Cursor c1 = this$1.this$0.db1.rawQuery("Select * from " + tableName, null);
            String iamount = "";
            String iname = "";
            if (c1.moveToFirst()) {
                do {
                    // Column 5 of a bill row holds its type; only rows typed "Item" take part in
                    // the stock return, and the rest are removed by the final delete.
                    this$1.this$0.lineType = c1.getString(5);
                    if (this$1.this$0.lineType.toString().equals("Item")) {
                        iname = c1.getString(2);
                        iamount = c1.getString(1);
                        this$1.this$0.stockItemId = c1.getString(7);
                        c1.getString(8);
                        // The catalogue is in db, not db1; the first row with the same name gives
                        // stock (column 3) and id (column 0), and found stays false when none
                        // exists.
                        Cursor c2 = this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(iname)});
                        boolean found = false;
                        if (c2.moveToFirst()) {
                            found = true;
                            String ipric = c2.getString(3);
                            this$1.this$0.itemStock = Float.parseFloat(ipric);
                            String idid = c2.getString(0);
                            this$1.this$0.itemIntId = Integer.parseInt(idid);
                        }
                        c2.close();

                        // Sends a "clear" stock transfer for this item's quantity to every store
                        // in storeList.
                        for (int i = 0; i < this$1.this$0.storeList.size(); i++) {
                            System.out.println("store list is click " + this$1.this$0.storeList.get(i));
                            String cat = iname;
                            String qty = iamount;
                            String store_id = this$1.this$0.storeList.get(i);
                            String type = "clear";
                            this$1.this$0.setstock_transfer(cat, qty, store_id, type);
                        }

                        // stockItemId is replaced by the _id of the first bill row with this name,
                        // so the deletes below remove that row and the rows whose parentid points
                        // to it; the column 7 value read earlier remains only when no row matches.
                        Cursor cursor2 = this$1.this$0.db1.rawQuery("Select * from " + tableName + " WHERE itemname = ?", new String[]{String.valueOf(iname)});
                        if (cursor2.moveToFirst()) {
                            this$1.this$0.stockItemId = cursor2.getString(0);
                        }
                        cursor2.close();
                        // stockAmount is the item's stock plus the bill quantity, and itemIntId is the
                        // catalogue id. Both are used only if the item is found in
                        // Items.
                        if (found) {
                            // E.g. stock 10 with a billed quantity of 3 gives stockAmount 13
                            // before updateItemStock is called with the catalogue id.
                            this$1.this$0.stockAmount = this$1.this$0.itemStock + Float.parseFloat(iamount);
                            this$1.this$0.updateItemStock(Integer.valueOf(this$1.this$0.itemIntId));
                        }

                        String whereclausex = "_id = '" + this$1.this$0.stockItemId + "' ";
                        this$1.this$0.db1.delete(tableName, whereclausex, new String[0]);

                        String whereclause1 = "parentid = '" + this$1.this$0.stockItemId + "' ";
                        this$1.this$0.db1.delete(tableName, whereclause1, new String[0]);

                        this$1.this$0.db1.delete(paymentmethod, null, null);
                    }

                } while (c1.moveToNext());
            }
            c1.close();

            // Removes whatever the loop left, such as non-Item rows.
            this$1.this$0.db1.delete(tableName, null, null);
            this$1.this$0.db1.delete(payment, null, null);
            this$1.this$0.db1.delete(paymentmethod, null, null);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (SQLException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        val$dialog.dismiss();
        this$1.this$0.clearingLayout.setVisibility(View.VISIBLE);
        this$1.this$0.clearingImage.setImageResource(R.drawable.ic_clear_black_24dp);
        this$1.this$0.clearingText.setText("Clearing...");
    }

    @Override
    protected void onPostExecute(Integer result) {
        // val$layout is the TableLayout passed to the enclosing click listener; all its rows are
        // removed here.
        this$1.val$layout.removeAllViews();

        this$1.this$0.subtotalView.setText("0");
        this$1.this$0.discountTotalView.setText("0");
        this$1.this$0.taxTotalView.setText("0");
        this$1.this$0.itemsCountView.setText("0");
        this$1.this$0.quantityTotalView.setText("0");
        this$1.this$0.roundoffView.setText("0");
        this$1.this$0.grandTotalView.setText("0");

        TextView no_of_items = this$1.this$0.findViewById(R.id.no_of_items);
        no_of_items.setText("0");

        this$1.this$0.clearingLayout.setVisibility(View.GONE);
        this$1.this$0.billCustomer.clear();
    }
}
