/*
 * Increments the quantity field by one and recomputes price and discount for the line whose item
 * name and _id match. It writes the new quantity into the shared lineQuantity and
 * lineQuantityValue. It then rebuilds unitPrice as the rate plus the summed child prices and shows
 * quantity × unitPrice.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

class BeveragesMenuFragment_Dine$124$5 implements View.OnClickListener {
	final BeveragesMenuFragment_Dine$124 this$0;
	final EditText quantity;
	/**
	 * _id of the line; it restricts the line lookup and is the parentid for the child-price sum.
	 */
	final String id;
	final TextView price;
	final EditText discount;
	final TextView discountAmount;
	final Spinner discountType;

	BeveragesMenuFragment_Dine$124$5(BeveragesMenuFragment_Dine$124 outer,
			EditText quantity, String id, TextView price, EditText discount,
			TextView discountAmount, Spinner discountType) {
		this.this$0 = outer;
		this.quantity = quantity;
		this.id = id;
		this.price = price;
		this.discount = discount;
		this.discountAmount = discountAmount;
		this.discountType = discountType;
		
	}

	@Override
	public void onClick(View p1) {
		// Empty or "." text counts as zero.
		float value2;
		try {
			value2 = Float.parseFloat(quantity.getText().toString());
		} catch (NumberFormatException e) {
			value2 = 0;
		}
		// With "2.0" in the field, lineQuantity becomes "3.0".
		this$0.this$0.lineQuantity = String.valueOf(value2 + 1);
		quantity.setText(this$0.this$0.lineQuantity);

		this$0.this$0.lineQuantityValue = Float.parseFloat(this$0.this$0.lineQuantity);

		final String selectd = "SELECT * FROM Table" + this$0.this$0.tableNumber
				+ " WHERE itemname = ? AND _id = ?";
		Cursor cd4 = this$0.this$0.salesDb.rawQuery(selectd,
				new String[] { String.valueOf(this$0.val$b), String.valueOf(id) });
		if (cd4.moveToFirst()) {
			do {

				String rate = cd4.getString(3);
								
				 String itemname = cd4.getString(0);

				final String selectd6 = "SELECT Sum(price) FROM Table"
						+ this$0.this$0.tableNumber + " WHERE parent = ? AND parentid = ? ";
				Cursor cd6 = this$0.this$0.salesDb.rawQuery(selectd6,
						new String[] { String.valueOf(this$0.val$b), String.valueOf(id) });
				// SUM yields one row, so unitPrice becomes rate plus that sum; with no matching
				// line, unitPrice keeps its earlier value.
				if (cd6.moveToFirst()) {
					do {
						String s2 = String.valueOf(cd6.getFloat(0));

						this$0.this$0.unitPrice = Float.parseFloat(rate)
								+ Float.parseFloat(s2)   ;
					} while (cd6.moveToNext());
				}
				cd6.close();

			} while (cd4.moveToNext());
		}
		cd4.close();

		// Price is not rounded here: 3.0 × 65 shows 195.0, not the two-decimal text the watcher
		// writes.
		if (quantity.getText().toString().equals("0")) {
			price.setText("0");

		} else {

			Float qt = this$0.this$0.lineQuantityValue * this$0.this$0.unitPrice;
			
			price.setText(String.valueOf(qt));

		}

		// discount calculation

		if (!discount.getText().toString().equals("")
				&& !discount.getText().toString().equals("0")) {

			// The percent base is the value in this$0.val$j, not unitPrice: quantity 3, 65 there
			// and 10 percent give -19.50. The flat case multiplies discount by quantity, so 5
			// gives -15.00.
			if (discountType.getSelectedItem().toString().equals("%")) {
				
				String calc = String
						.format("%.2f",
								( Float.parseFloat(quantity.getText().toString()) )
										* Float.parseFloat(this$0.val$j.getText()
												.toString())
										/ 100
										* Float.parseFloat(discount.getText()
												.toString()));

				discountAmount.setText("-"+calc);

			} else {

				String calc = String.format(
						"%.2f",
						Float.parseFloat(discount.getText().toString())
								* Float.parseFloat(quantity.getText().toString()));

				discountAmount.setText("-"+calc);

			}

		} else {

			discountAmount.setText("0");
		}
	}
}
