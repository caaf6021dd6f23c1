package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;

/**
 * Remove button: deletes the item row and its child rows, updates the item's stored figures, and
 * applies stock removal.
 */
class BeveragesMenuFragment_Dine$130$2 implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$130 this$1;
    final String val$itemId;

    BeveragesMenuFragment_Dine$130$2(BeveragesMenuFragment_Dine$130 this$1, String str) {
        this.this$1 = this$1;
        this.val$itemId = str;
    }

    public void onClick(View view) {
        float removedQuantity;
        try {
            removedQuantity = Float.parseFloat(this.this$1.val$quantity.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        Cursor cursor = this.this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.this$1.val$cat)});
        if (cursor.moveToFirst()) {
            // Column 3 of the Items row is read into stockOnHand and column 0 into lineItemId; both must parse, or
            // this throws.
            this.this$1.this$0.stockOnHand = Float.parseFloat(cursor.getString(3));
            this.this$1.this$0.lineItemId = Integer.parseInt(cursor.getString(0));
        }
        cursor.close();
        this.this$1.val$clickLayout.removeAllViews();
        Cursor c1 = this.this$1.this$0.salesDb.rawQuery("SELECT * FROM Table" + this.this$1.this$0.tableNumber + " WHERE itemname = ?", new String[]{String.valueOf(this.this$1.val$itemname)});
        if (c1.moveToFirst()) {
            String des = c1.getString(0);
            // The id is put straight into the where clause in quotes, not passed as a bound
            // argument.
            String whereClause = "_id = '" + des + "' ";
            this.this$1.this$0.salesDb.delete("Table" + this.this$1.this$0.tableNumber, whereClause, new String[0]);
            whereClause = "parentid = '" + des + "' ";
            // Child rows are those whose parentid equals the deleted row's id.
            this.this$1.this$0.salesDb.delete("Table" + this.this$1.this$0.tableNumber, whereClause, new String[0]);
            // Dropping the table's payment table drops any payment data stored for it.
            this.this$1.this$0.salesDb.execSQL("DROP TABLE IF EXISTS Table" + this.this$1.this$0.tableNumber + "payment");
            // stockAmount is stockOnHand plus the removed quantity, and is set before calling updateItemStock() with the item id.
            this.this$1.this$0.stockAmount = this.this$1.this$0.stockOnHand.floatValue() + removedQuantity;
            this.this$1.this$0.updateItemStock(Integer.valueOf(this.this$1.this$0.lineItemId));
        }
        c1.close();
        // Stock removal runs for every entry in storeList, even when no row was deleted above.
        for (int stk = 0; stk < this.this$1.this$0.storeList.size(); stk++) {
            this.this$1.this$0.setstock_transfer(this.this$1.val$itemname, this.val$itemId, this.this$1.this$0.storeList.get(stk), "remove");
        }
        this.this$1.this$0.popupDialog.dismiss();
    }
}
