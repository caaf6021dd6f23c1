/*
 * Clears a table's order off the UI thread after the user confirms. onPreExecute runs first on the
 * UI thread: it closes the warning dialog, shows the clearing overlay, and zeroes the order list
 * and totals. doInBackground then walks the table's lines. For each Item line it reports the
 * quantity to every store as cleared, returns the quantity to the item's stock when Items keeps
 * one, and deletes the line, its modifiers and the payment rows. It then empties the table and its
 * management and payment tables. Any exception returns 1 and success returns null, which is how
 * onPostExecute tells the two apart.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.database.SQLException;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class BeveragesMenuFragment_Dine$9$1DownloadMusicfromInternet1 extends AsyncTask<String, Void, Integer> {
    final BeveragesMenuFragment_Dine$9 val$outer;
    final Dialog val$dialog;

    BeveragesMenuFragment_Dine$9$1DownloadMusicfromInternet1(BeveragesMenuFragment_Dine$9 outer, Dialog dialog) {
      this.val$outer = outer;
      this.val$dialog = dialog;
    }
    
    protected Integer doInBackground(String... params) {
      try {
        // Lines are read by column position: 1 is the quantity, 2 the item name, 5 the line type
        // and 7 an id kept in stockItemId.
        Cursor cursor = this.val$outer.this$0.salesDb.rawQuery("Select * from Table" + this.val$outer.this$0.tableNumber, null);
        if (cursor.moveToFirst())
          do {
            this.val$outer.this$0.lineType = cursor.getString(5);
            if (this.val$outer.this$0.lineType.toString().equals("Item")) {
              String quantity = cursor.getString(1);
              String itemName = cursor.getString(2);
              this.val$outer.this$0.stockItemId = cursor.getString(7);
              cursor.getString(8);
              String query = "SELECT * FROM Items WHERE itemname = ?";
              Cursor cursor1 = this.val$outer.this$0.db.rawQuery(query, new String[] { String.valueOf(itemName) });
              // If the item is missing from Items, or keeps no stock (addLine takes none from an empty
              // stock), no stock is written for it below.
              boolean found = cursor1.moveToFirst() && cursor1.getString(3) != null && !cursor1.getString(3).isEmpty();
              if (found) {
                // Column 3 is the stock text and column 0 the item id. A stock that does not parse
                // ends the whole task with result 1, and lines already deleted stay deleted.
                String stock = cursor1.getString(3);
                this.val$outer.this$0.stockOnHand = Float.parseFloat(stock);
                String id = cursor1.getString(0);
                this.val$outer.this$0.lineItemId = Integer.parseInt(id);
              } 
              cursor1.close();
              // hand the cleared quantity back to every store
              for (int i = 0; i < this.val$outer.this$0.storeList.size(); i++) {
                System.out.println("store list is click " + this.val$outer.this$0.storeList.get(i));
                this.val$outer.this$0.setstock_transfer(itemName, quantity, this.val$outer.this$0.storeList.get(i), "clear");
              } 
              // The line is looked up again by name; when several lines share a name, the first
              // one still in the table supplies the id, and that line and its modifiers are the
              // ones deleted below.
              query = "Select * from Table" + this.val$outer.this$0.tableNumber + " WHERE itemname = ?";
              cursor1 = this.val$outer.this$0.salesDb.rawQuery(query, new String[] { String.valueOf(itemName) });
              if (cursor1.moveToFirst())
                this.val$outer.this$0.stockItemId = cursor1.getString(0); 
              cursor1.close();
              if (found) {
                // Example: a stock of 10 and a cleared quantity of 2 set stockAmount to 12 before
                // updateItemStock runs for that item id.
                this.val$outer.this$0.stockAmount = this.val$outer.this$0.stockOnHand + Float.parseFloat(quantity);
                this.val$outer.this$0.updateItemStock(Integer.valueOf(this.val$outer.this$0.lineItemId));
              }
              query = "_id = '" + this.val$outer.this$0.stockItemId + "' ";
              // Deletes the line by _id, then every modifier whose parentid is that id.
              this.val$outer.this$0.salesDb.delete("Table" + this.val$outer.this$0.tableNumber, query, new String[0]);
              query = "parentid = '" + this.val$outer.this$0.stockItemId + "' ";
              this.val$outer.this$0.salesDb.delete("Table" + this.val$outer.this$0.tableNumber, query, new String[0]);
              this.val$outer.this$0.salesDb.delete("Table" + this.val$outer.this$0.tableNumber + "payment", null, null);
            } 
          } while (cursor.moveToNext()); 
        cursor.close();
        // Whatever the loop left, including lines whose type is not Item, is deleted here without
        // touching stock.
        this.val$outer.this$0.salesDb.delete("Table" + this.val$outer.this$0.tableNumber, null, null);
        this.val$outer.this$0.salesDb.delete("Table" + this.val$outer.this$0.tableNumber + "management", null, null);
        this.val$outer.this$0.salesDb.delete("Table" + this.val$outer.this$0.tableNumber + "payment", null, null);
      } catch (NumberFormatException numberFormatException) {
        numberFormatException.printStackTrace();
        return 1;
      } catch (SQLException sQLException) {
        sQLException.printStackTrace();
        return 1;
      } catch (Exception exception) {
        exception.printStackTrace();
        return 1;
      } 
      return null;
    }
    
    /**
     * Hides the progress view whether or not the clearing succeeded. A clear that stopped part way
     * (result 1) shows the lines left on the table again, says so and keeps the table's customer.
     */
    protected void onPostExecute(Integer result) {
      this.val$outer.this$0.overlay.setVisibility(View.GONE);
      if (result != null) {
        this.val$outer.this$0.displaytotalitems();
        this.val$outer.this$0.totalup();
        Toast.makeText(this.val$outer.this$0, "Table not cleared", Toast.LENGTH_SHORT).show();
        return;
      }
      this.val$outer.this$0.billCustomer.clear();
    }
    
    /**
     * Runs on the UI thread before doInBackground, so the screen shows an empty table at once,
     * even if the clear later fails and onPostExecute redraws the lines.
     */
    protected void onPreExecute() {
      super.onPreExecute();
      this.val$dialog.dismiss();
      this.val$outer.this$0.overlay.setVisibility(View.VISIBLE);
      this.val$outer.this$0.clearingImage.setImageResource(R.drawable.ic_clear_black_24dp);
      this.val$outer.this$0.clearingText.setText("Clearing...");
      this.val$outer.val$orderlist.removeAllViews();
      this.val$outer.this$0.subtotalView.setText("0");
      this.val$outer.this$0.taxTotalView.setText("0");
      this.val$outer.this$0.discountTotalView.setText("0");
      this.val$outer.this$0.roundoffView.setText("0");
      this.val$outer.this$0.paidView.setText("0");
      this.val$outer.this$0.balanceView.setText("0");
      this.val$outer.this$0.itemsTotalView.setText("0");
      ((TextView)this.val$outer.this$0.findViewById(R.id.no_of_items)).setText("0");
    }
  }
