package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;

/**
 * Remove handler: deletes a bill row and its children, drops the payment table and updates stock
 * and totals.
 */
class BeveragesMenuFragment_Retail$118$2 implements View.OnClickListener {
	final BeveragesMenuFragment_Retail$118 outer;
	final String itemKey;

	BeveragesMenuFragment_Retail$118$2(
			final BeveragesMenuFragment_Retail$118 owner, final String itemKeyArg) {
		outer = owner;
		itemKey = itemKeyArg;
	}

	@Override
	public void onClick(View v) {

		boolean b = false;
		boolean found = false;
		int i;
		/* Save the values of selected columns to variables. */
		{
			final Cursor c0 = outer.this$0.db.rawQuery(
					"SELECT * FROM Items WHERE itemname = ?",
					new String[]{String.valueOf(outer.val$d)});
			// itemStock and itemIntId are only set if the item exists in Items; otherwise no stock is written
			// below.
			b = c0.moveToFirst();
			found = b;
			if (b) {
				/* Read the item's stock values. */
				outer.this$0.itemStock = Float.parseFloat(c0.getString(3));
				final String s = c0.getString(0);
				outer.this$0.itemIntId = Integer.parseInt(s);
			}
			c0.close();
		}

		/* Clear the views of the row. */
		outer.val$a.removeAllViews();
		outer.val$e.removeAllViews();
		outer.val$f.removeAllViews();
		// Children of the rows are cleared before the row itself is taken out of billTable.
		outer.val$f.removeAllViews();
		/* Perform deletion of corresponding views at the specific rows. */
		outer.this$0.billTable.removeView(outer.val$g);
		outer.val$a.setPadding(0, 0, 0, 0);
		outer.val$f.setPadding(0, 0, 0, 0);

		/* Retrieve the item associated with clicked row. */ {
			final Cursor c5 = outer.this$0.db1.rawQuery(
					"SELECT * FROM Table" + outer.this$0.tableNo + " WHERE itemname = ? AND _id = ?",
					new String[]{String.valueOf(outer.val$b), String.valueOf(outer.this$0.lineId)});
			b = c5.moveToFirst();
			// Only the opened row (lineId) is deleted when several share the item name.
			if (b) {
				final String p1 = c5.getString(0);
				/* Clear the current row being selected for deletion. */
				{
					final String lj = "_id = '" + p1 + "' ";
					outer.this$0.db1.delete("Table" + outer.this$0.tableNo,
							lj, new String[] {});
				}

				/* Clear any children rows of the item that is selected for deletion. */
				{
					// Children linked through parentid go too, so none are left without a parent
					// row.
					final String lj = "parentid = '" + p1 + "' ";
					outer.this$0.db1.delete("Table" + outer.this$0.tableNo,
							lj, new String[] {});
				}

				/* Drop the payment table of this table. */
				outer.this$0.db1.execSQL("DROP TABLE IF EXISTS Table"
						+ outer.this$0.tableNo + "payment");

				/* Store itemStock plus the row's displayed value in stockAmount. */ {
					final String p = outer.val$c.getText().toString();
					// stockAmount is the stock figure with the displayed quantity added back, e.g. 10 + 2 =
					// 12.
					outer.this$0.stockAmount = outer.this$0.itemStock
							+ Float.parseFloat(p);
				}

				if (found)
					outer.this$0.updateItemStock(Integer.valueOf(outer.this$0.itemIntId));

			}
			/* Release allocated resources. */
			c5.close();
		}

		// Stock transfer runs once per entry in storeList, even when no row was found above.
		for (i = 0; i < outer.this$0.storeList.size(); i++) {
			outer.this$0.setstock_transfer(outer.val$b, itemKey,
					outer.this$0.storeList.get(i), "remove");
		}

		// Totals are recalculated after the dialog closes, once the rows are gone.
		outer.this$0.popupDialog.dismiss();
		/* Update item total price. */
		outer.this$0.totalup();

		/* Change the application nav dashboard text. */
		outer.this$0.displaytotalitems();

	}

}
