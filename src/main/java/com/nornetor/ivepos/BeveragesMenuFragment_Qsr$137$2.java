/*
 * Removes a bill line when the pane's remove button is pressed, then returns its quantity to stock
 * and refreshes the totals. The fragment, the item name and the master item name are reached
 * through the enclosing listener in this$1. val$quantity is the quantity text captured when the
 * pane opened.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;

/**
 * Remove button of the quantity dialog opened by a bill row: deletes the line and its add-ons,
 * gives the quantity back to the item's stock and refreshes the bill.
 */
class BeveragesMenuFragment_Qsr$137$2 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$137 this$1;
    final String val$quantity;

    BeveragesMenuFragment_Qsr$137$2(BeveragesMenuFragment_Qsr$137 listener, String quantity) {
        this.this$1 = listener;
        this.val$quantity = quantity;
    }

    public void onClick(View clicked) {
        BeveragesMenuFragment_Qsr fragment = this.this$1.fragment;
        // The match is by item name only, so when several rows share the name, the first row the
        // cursor returns is the one removed.
        Cursor line = fragment.db1.rawQuery("SELECT * FROM Table" + fragment.tableNumber + " WHERE itemname = ?", new String[] {this.this$1.itemName});
        if (line.moveToFirst()) {
            String rowId = line.getString(0);
            fragment.db1.delete("Table" + fragment.tableNumber, "_id = ? ", new String[] {rowId});
            // Rows whose parentid is the deleted _id are removed too, so add-ons attached to the
            // line go with it.
            fragment.db1.delete("Table" + fragment.tableNumber, "parentid = ? ", new String[] {rowId});
            // With no where clause, every row of this table's payment table is deleted.
            fragment.db1.delete("Table" + fragment.tableNumber + "payment", null, null);
        }
        line.close();
        Cursor item = fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] {this.this$1.masterItemName});
        if (item.moveToFirst()) {
            // Column 3 is read as the current stock and the captured quantity is added, e.g. "10"
            // and "2.0" give 12.0. The sum is set on the fragment before updateItemStock, which is
            // passed only the item id from column 0.
            fragment.stockAmount = Float.parseFloat(item.getString(3)) + Float.parseFloat(this.val$quantity);
            fragment.updateItemStock(Integer.valueOf(item.getInt(0)));
        }
        item.close();
        for (int i = 0; i < fragment.storeList.size(); i++) {
            // setstock_transfer is called once per entry in storeList, with the captured quantity
            // and the "remove" tag.
            fragment.setstock_transfer(this.this$1.itemName, this.val$quantity, fragment.storeList.get(i), "remove");
        }
        fragment.popupDialog.dismiss();
        // Totals are recomputed after the dialog closes and after all the database changes above.
        fragment.totalup();
        fragment.displaytotalitems();
        BeveragesMenuFragment_Qsr.donotshowKeyboard(fragment);
    }
}
