/*
 * Handles the plus button of the quantity popup: it adds one to the quantity, stores it in the
 * fragment's quantityString and lineQuantity, reloads linePrice from the edited row, and refreshes
 * the price and discount readouts. The quantity field also carries the text watcher set up next to
 * this handler, so setText on it runs that watcher's recalculation before this method writes its
 * own values.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

class BeveragesMenuFragment_Retail$109$5 implements
		android.view.View.OnClickListener {

	final BeveragesMenuFragment_Retail$109 this$1;
	final EditText val$add_qty;
	final String val$id;
	final TextView val$displayprice;
	final EditText val$bill_discval;
	final TextView val$displaybill_discval;
	final Spinner val$disc_spinner;

	BeveragesMenuFragment_Retail$109$5(
			BeveragesMenuFragment_Retail$109 this$1, EditText val$add_qty,
			String val$id,
			TextView val$displayprice, EditText val$bill_discount_value,
			TextView val$displaybill_discval, Spinner val$disc_spinner) {
		this.this$1 = this$1;
		this.val$add_qty = val$add_qty;
		this.val$id = val$id;
		this.val$displayprice = val$displayprice;
		this.val$bill_discval = val$bill_discount_value;
		this.val$displaybill_discval = val$displaybill_discval;
		this.val$disc_spinner = val$disc_spinner;
	}

	@Override
	public void onClick(View arg0) {
		String DISC = null;
		TextView label = null;
		// The field must hold a parseable float or this throws NumberFormatException; "2" becomes
		// 3.0 and is written back as "3.0".
		float S123 = Float.parseFloat(val$add_qty.getText().toString());
		this$1.outer.quantityString = String.valueOf(S123 + 1);
		val$add_qty.setText(this$1.outer.quantityString);

		this$1.outer.lineQuantity = Float.parseFloat(this$1.outer.quantityString);

		// The lookup is by both _id and itemname, so at most the row being edited is read. linePrice ends
		// up as its unit price (priceString) plus the sum of its child prices, fractions kept.
		Cursor c1 = this$1.outer.db1.rawQuery("SELECT * FROM Table"
				+ this$1.outer.tableNo + " WHERE itemname = ? AND _id = ?",
				new String[] { String.valueOf(this$1.val$itemName), val$id });

		if (c1.moveToFirst()) {
			do {
				String price = this$1.outer.priceString;
				String id = c1.getString(0);

				Cursor c11 = this$1.outer.db1
						.rawQuery("SELECT Sum(price) FROM Table"
								+ this$1.outer.tableNo + " WHERE parent = ? AND parentid = ?",
								new String[] { String.valueOf(this$1.val$itemName), val$id });
				// Sum(price) yields a single aggregate row, so the loop body runs once and sets
				// linePrice from it.
				if (c11.moveToFirst()) {
					do {
						String variableprice = String.valueOf(c11.getFloat(0));
						this$1.outer.linePrice = Float.parseFloat(price) + Float.parseFloat(variableprice) ;

					} while (c11.moveToNext());
				}
				c11.close();

			} while (c1.moveToNext());
		}
		c1.close();

		if (val$add_qty.getText().toString().equals("0")) {

			val$displayprice.setText("0");
		} else {

			// The price is written unformatted through String.valueOf, replacing the watcher's
			// two-decimal text: quantity 3 and linePrice 50 give "150.0".
			Float SUM = this$1.outer.lineQuantity * this$1.outer.linePrice;
			val$displayprice.setText(String.valueOf(SUM));

		}

		if (val$bill_discval.getText().toString().equals("") || val$bill_discval.getText().toString().equals("0")) {

			val$displaybill_discval.setText("0");
		} else {

			DISC = null;
			label = null;
			if (val$disc_spinner.getSelectedItem().toString().equals("%")) {

				// A percentage discount here is based on quantity times the number in the row's
				// Displayprice view, not the popup's price: 3 × 50 / 100 × 10 gives "-15.00".
				DISC = String
						.format("%.2f", ((Float.parseFloat(val$add_qty.getText()
								.toString()) * Float.parseFloat(this$1.val$Displayprice
								.getText().toString())) / 100) * Float.parseFloat(val$bill_discval.getText().toString()));
				label = val$displaybill_discval;
				label.setText("-" + DISC);
			} else {
				// A flat discount is the value times the quantity: 5 × 3 gives "-15.00".
				DISC = String
						.format("%.2f", Float.parseFloat(val$bill_discval.getText()
								.toString()) * Float.parseFloat(val$add_qty.getText()
								.toString()));
				label = val$displaybill_discval;
				label.setText("-" + DISC);
			}
		}

	}
}
