/*
 * Removes one ordered line from the dine-in bill. It looks the item up in the catalog, clears the
 * line's views from the layout, deletes the line and its child rows from the open table, and drops
 * that table's payment table. It then passes every selected stock id to setstock_transfer with
 * "remove", closes the quantity dialog and recalculates the bill totals through totalup and
 * displaytotalitems.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;

class BeveragesMenuFragment_Dine$131$2 implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$131 outer;
    final String itemId;

    BeveragesMenuFragment_Dine$131$2(BeveragesMenuFragment_Dine$131 o, String s) {
        outer = o;
        itemId = s;
    }

    @Override
    public void onClick(View v) {
        // Catalog lookup sets itemCostValue and itemIntId; with no match no stock is written below.
        String selectQueryItems = "SELECT * FROM Items WHERE itemname = ?";
        Cursor c1 = outer.fragment.itemsDb.rawQuery(selectQueryItems, new String[]{String.valueOf(outer.catalogName)});
        boolean found = c1.moveToFirst();
        if (found) {
            String itemCost = c1.getString(3);
            outer.fragment.itemCostValue = Float.parseFloat(itemCost);
            String rawid = c1.getString(0);
            outer.fragment.itemIntId = Integer.parseInt(rawid);
        }
        c1.close();
        // The row's views are cleared and the row is detached from itemsLayout before the database
        // work, so it leaves the screen even when no table line matches.
        outer.rowContainer.removeAllViews();
        outer.detailContainer.removeAllViews();
        outer.priceContainer.removeAllViews();
        outer.priceContainer.removeAllViews();
        outer.fragment.itemsLayout.removeView(outer.rowView);
        outer.rowContainer.setPadding(0, 0, 0, 0);
        outer.priceContainer.setPadding(0, 0, 0, 0);
        String selectQueryTable = "SELECT * FROM Table" + outer.fragment.tableSuffix + " WHERE itemname = ? AND _id = ?";
        Cursor c = outer.fragment.tableDb.rawQuery(selectQueryTable, new String[]{String.valueOf(outer.itemName), outer.fragment.lineId});
        if (c.moveToFirst()) {
            String itemTableId = c.getString(0);
            String ss = "_id = ? ";
            // The line opened (its _id read into lineId) is deleted, then any child rows whose
            // parentid points at it.
            outer.fragment.tableDb.delete("Table" + outer.fragment.tableSuffix, ss, new String[]{String.valueOf(itemTableId)});
            String ssp = "parentid = ? ";
            outer.fragment.tableDb.delete("Table" + outer.fragment.tableSuffix, ssp, new String[]{String.valueOf(itemTableId)});
            // The table's payment table is dropped only when a line was actually deleted.
            outer.fragment.tableDb.execSQL("DROP TABLE IF EXISTS Table" + outer.fragment.tableSuffix + "payment");
            // refundAmount and removeItemId depend on itemCostValue and itemIntId, so they run
            // only when the catalog lookup found the item.
            if (found) {
                outer.fragment.refundAmount = outer.fragment.itemCostValue + Float.parseFloat(outer.quantityView.getText().toString());
                outer.fragment.removeItemId(outer.fragment.itemIntId);
            }
        }
        c.close();
        // Runs for each selected stock id whether or not a line was deleted, passing the item name
        // and the itemId given to the constructor.
        for (int i = 0; i < outer.fragment.selectedStockIds.size(); i++) {
            outer.fragment.setstock_transfer(outer.itemName, itemId, outer.fragment.selectedStockIds.get(i), "remove");
        }
        outer.fragment.quantityDialog.dismiss();
        outer.fragment.totalup();
        outer.fragment.displaytotalitems();
    }
}
