package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;

/**
 * Remove button: deletes the bill row and its option rows, then records the stock changes.
 */
class BeveragesMenuFragment_Qsr$134$2 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$134 this$1;
    final String val$_id;

    BeveragesMenuFragment_Qsr$134$2(BeveragesMenuFragment_Qsr$134 this$1, String str) {
        this.this$1 = this$1;
        this.val$_id = str;
    }

    @Override
    public void onClick(View view) {
        String idString;
        Cursor pos_cursor_options = this.this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.this$1.val$displayItemName)});
        if (pos_cursor_options.moveToFirst()) {
            // Column 3 of Items goes to storedStock and the item id to itemIntId. Both are used below only if a
            // bill row exists.
            this.this$1.this$0.storedStock = Float.parseFloat(pos_cursor_options.getString(3));
            this.this$1.this$0.itemIntId = Integer.parseInt(pos_cursor_options.getString(0));
        }
        pos_cursor_options.close();
        this.this$1.val$optionsheader.removeAllViews();
        Cursor scaned_cursor = this.this$1.this$0.db1.rawQuery("SELECT * FROM Table" + this.this$1.this$0.tableNumber + " WHERE itemname = ?", new String[]{String.valueOf(this.this$1.val$itemname)});
        if (scaned_cursor.moveToFirst()) {
            // Only the first matching bill row is removed, even if several rows share this item
            // name.
            idString = scaned_cursor.getString(0);
            // The id goes into the where clause without placeholders, so no selection arguments
            // are passed.
            String idWhere = "_id = '" + idString + "' ";
            this.this$1.this$0.db1.delete("Table" + this.this$1.this$0.tableNumber, idWhere, new String[0]);
            String parentWhere = "parentid = '" + idString + "' ";
            // Option rows are removed by their parentid, so no orphaned options stay behind.
            this.this$1.this$0.db1.delete("Table" + this.this$1.this$0.tableNumber, parentWhere, new String[0]);
            // Dropping the payment table makes any saved payment for this bill invalid after a
            // change.
            this.this$1.this$0.db1.execSQL("DROP TABLE IF EXISTS Table" + this.this$1.this$0.tableNumber + "payment");
            String quantity = this.this$1.val$quantityitem.getText().toString();
            // Adds the removed quantity back to storedStock, giving the value for stockAmount.
            this.this$1.this$0.stockAmount = this.this$1.this$0.storedStock + Float.parseFloat(quantity);
            this.this$1.this$0.updateItemStock(Integer.valueOf(this.this$1.this$0.itemIntId));
        }
        scaned_cursor.close();
        // One stock transfer is recorded for each entry in storeList, all with the "remove" action.
        for (int i = 0; i < this.this$1.this$0.storeList.size(); i++) {
            this.this$1.this$0.setstock_transfer(this.this$1.val$itemname, this.val$_id, this.this$1.this$0.storeList.get(i), "remove");
        }
        this.this$1.this$0.popupDialog.dismiss();
    }
}
