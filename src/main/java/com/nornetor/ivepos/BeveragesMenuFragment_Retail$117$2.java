package com.nornetor.ivepos;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;

import it.sephiroth.android.library.widget.HListView;

/**
 * Removes the selected item and its child rows from the open order, then refreshes the order
 * display.
 */
class BeveragesMenuFragment_Retail$117$2 implements View.OnClickListener {
	final BeveragesMenuFragment_Retail$117 outer;
	final String fid;

	BeveragesMenuFragment_Retail$117$2(
			BeveragesMenuFragment_Retail$117 outer,
			String fid) {
		this.outer = outer;
		this.fid = fid;
	}

	@Override
	public void onClick(View view) {
		Cursor cursor11 = outer.fragment.db
				.rawQuery(
						"SELECT * FROM Items WHERE itemname = ?",
						new String[] { String.valueOf(outer.dbItemName) });
		// itemStock and itemIntId keep their old values when the item is not found in Items; no stock is
		// written then.
		boolean found = cursor11.moveToFirst();
		if (found) {
			String p = cursor11.getString(3);
			outer.fragment.itemStock = Float.parseFloat(p);
			String id = cursor11.getString(0);
			outer.fragment.itemIntId = Integer.parseInt(id);
		}
		cursor11.close();
		// stuff that updates ui
		outer.container.removeAllViews();

		// remove from order list
		Cursor c1 = outer.fragment.db1.rawQuery("SELECT * FROM Table"
				+ outer.fragment.tableNo + " WHERE itemname = ? AND _id = ?",
				new String[] { String.valueOf(outer.itemName), String.valueOf(outer.fragment.lineId) });
		// The opened row (lineId) is removed, together with rows whose parentid is its id.
		if (c1.moveToFirst()) {
			String orderid = c1.getString(0);

			String where = "_id = '" + orderid + "' ";

			outer.fragment.db1.delete("Table" + outer.fragment.tableNo, where, new String[0]);
			String where1 = "parentid = '" + orderid + "' ";
			outer.fragment.db1.delete("Table" + outer.fragment.tableNo, where1, new String[0]);
			// Drops the payment table of this order, so any recorded payment for it is lost.
			outer.fragment.db1.execSQL("DROP TABLE IF EXISTS Table"
					+ outer.fragment.tableNo + "payment");
			String text = outer.priceView.getText().toString();
			// stockAmount is the item's column 3 stock plus the line's quantity (priceView holds the quantity view) before updateItemStock(itemIntId) runs.
			outer.fragment.stockAmount = outer.fragment.itemStock + Float.parseFloat(text);
			if (found)
				outer.fragment.updateItemStock(outer.fragment.itemIntId);
		}
		c1.close();
		// Stock is reversed once per entry of storeList, using fid, not the deleted orderid.
		for (int i = 0; i < outer.fragment.storeList.size(); i++) {
			outer.fragment.setstock_transfer(outer.itemName,
					fid,
					outer.fragment.storeList.get(i), "remove");

		}
		outer.fragment.popupDialog.dismiss();

		outer.fragment.tableListView = (HListView) outer.fragment.findViewById(R.id.tablegridview);

		LayoutInflater inflater = (LayoutInflater) outer.fragment.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		outer.fragment.tableCellView = inflater.inflate(R.layout.tables_listview, null);
		// clickedw runs only when the grid is not selected and tableClickState is 1. A selected grid resets tableClickState
		// to 0.
		if (outer.fragment.tableListView.isSelected()) {
			outer.fragment.tableClickState = 0;

		} else {
			if (outer.fragment.tableClickState == 1) {
				outer.fragment.clickedw(outer.fragment.tableListView,
						outer.fragment.tableCellView,
						outer.fragment.tablePosition, 1L);
			}
		}

		// Totals are recomputed last, after the rows are deleted.
		outer.fragment.totalup();
		outer.fragment.displaytotalitems();
	}
}
