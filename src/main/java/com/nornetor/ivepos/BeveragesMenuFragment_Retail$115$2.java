/*
 * Removes the line opened in the popup (lineId) from Table plus tablename, together with its child
 * lines. It then recalculates the item and runs a "remove" stock transfer for each entry in
 * stockItems. The Items lookup runs first because recalculateItem needs the itemId it sets.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;

class BeveragesMenuFragment_Retail$115$2 implements View.OnClickListener {
	final /* synthetic */ BeveragesMenuFragment_Retail$115 this$1;
	final /* synthetic */ String val$getstockitems;

	BeveragesMenuFragment_Retail$115$2(BeveragesMenuFragment_Retail$115 outer,
			String getstockitems) {
		this.this$1 = outer;
		this.val$getstockitems = getstockitems;
	}

	public void onClick(View paramView) {
		String selectSQL2 = "SELECT * FROM Items WHERE itemname = ?";
		Cursor cur2 = this.this$1.this$0.itemsDb.rawQuery(selectSQL2, new String[] { String.valueOf(this.this$1.tableitemname) });
		if (cur2.moveToFirst()) {
			String price2 = cur2.getString(3);
			this.this$1.this$0.basePrice = Float.parseFloat(price2);
			String basePrice1 = cur2.getString(0);
			// The id is parsed and turned back into text, so "007" becomes "7". A non-numeric id
			// throws NumberFormatException.
			this.this$1.this$0.itemId = String.valueOf(Integer.parseInt(basePrice1));
		}
		cur2.close();

		this.this$1.container.removeAllViews();
		String selectSQL = "SELECT * FROM Table" + this.this$1.this$0.tablename + " WHERE itemname = ? AND _id = ?";
		Cursor cur1 = this.this$1.this$0.tableDb.rawQuery(selectSQL,
				new String[] { String.valueOf(this.this$1.itemName), String.valueOf(this.this$1.this$0.lineId) });
		if (cur1.moveToFirst()) {
			String item = cur1.getString(0);
			String whereclause2 = "_id = ? ";
			// Deletes the opened row (lineId), then the rows whose parentid names it.
			this.this$1.this$0.tableDb.delete("Table" + this.this$1.this$0.tablename, whereclause2,
					new String[] { String.valueOf(item) });
			String whereclause3 = "parentid = ? ";
			this.this$1.this$0.tableDb.delete("Table" + this.this$1.this$0.tablename, whereclause3,
					new String[] { String.valueOf(item) });
			// IF EXISTS keeps this from failing when no payment table was ever created for this
			// table.
			this.this$1.this$0.tableDb.execSQL("DROP TABLE IF EXISTS Table" + this.this$1.this$0.tablename + "payment");
			String value = this.this$1.val$quantityid.getText().toString();
			// The quantity text must parse as a float. Example: a basePrice of 20 with quantity
			// "2" gives a totalAmount of 22.
			this.this$1.this$0.totalAmount = (this.this$1.this$0.basePrice + Float.parseFloat(value));
			this.this$1.this$0.recalculateItem(Integer.valueOf(this.this$1.this$0.itemId));
		}
		cur1.close();

		// The stock transfers run even when no line matched and nothing was deleted.
		for (int i = 0; i < this.this$1.this$0.stockItems.size(); i++) {
			this.this$1.this$0.setstock_transfer(this.this$1.tableitemname, this.val$getstockitems, this.this$1.this$0.stockItems.get(i), "remove");
		}

		this.this$1.this$0.popupDialog.dismiss();
	}
}
