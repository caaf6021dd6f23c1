/*
 * Handles the plus button of the quantity pane. It raises the quantity by one and stores the new
 * value in the fragment's quantityString and lineQuantity. It then rebuilds linePrice from
 * priceString plus the summed prices of the child rows of line fid, and rewrites the line price
 * and discount amount views. lineQuantity is set before the total is taken, so the price uses the
 * new quantity.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

class BeveragesMenuFragment_Retail$116$6 implements View.OnClickListener {
	final BeveragesMenuFragment_Retail$116 outer;
	final EditText quantityEdit;
	final String fid;
	final TextView priceView;
	final EditText discountEdit;
	final TextView discountPriceView;
	final Spinner discountSpinner;

	BeveragesMenuFragment_Retail$116$6(
			BeveragesMenuFragment_Retail$116 outer,
			EditText quantityEdit,
			String fid,
			TextView priceView,
			EditText discountEdit,
			TextView discountPriceView,
			Spinner discountSpinner) {
		this.outer = outer;
		this.quantityEdit = quantityEdit;
		this.fid = fid;
		this.priceView = priceView;
		this.discountEdit = discountEdit;
		this.discountPriceView = discountPriceView;
		this.discountSpinner = discountSpinner;
	}

	@Override
	public void onClick(View view) {
		// The field must hold a number. The setText below turns it into float text, so "2" becomes
		// "3.0".
		float oldquantity = Float.parseFloat(quantityEdit.getText().toString());
		outer.fragment.quantityString = String.valueOf(oldquantity + 1);
		quantityEdit.setText(outer.fragment.quantityString);
		outer.fragment.lineQuantity = Float.parseFloat(outer.fragment.quantityString);
		// CALCULATE TOTAL PRICE
		Cursor cursor17 = outer.fragment.db1.rawQuery("SELECT * FROM Table"
				+ outer.fragment.tableNo + " WHERE itemname = ? AND _id = ?",
				new String[] { String.valueOf(outer.itemName), fid });
		if (cursor17.moveToFirst()) {
			do {
				String string5 = outer.fragment.priceString;
				cursor17.getString(0);
				// Child rows are matched by the parent item name and by parentid equal to fid,
				// which is the id of the line the pane was opened on.
				Cursor cursor19 = outer.fragment.db1
						.rawQuery("SELECT Sum(price) FROM Table" + outer.fragment.tableNo
								+ " WHERE parent = ? AND parentid = ?",
								new String[] { String.valueOf(outer.itemName), fid });
				if (cursor19.moveToFirst()) {
					do {
						// getFloat keeps the fractions of the summed price, as the dialog setup
						// does.
						String cost5 = String.valueOf(cursor19.getFloat(0));
						outer.fragment.linePrice = Float.parseFloat(string5)
								+ Float.parseFloat(cost5);

					} while (cursor19.moveToNext());
				}
				cursor19.close();
			} while (cursor17.moveToNext());
		}
		cursor17.close();

		if (quantityEdit.getText().toString().equals("0")) {

			priceView.setText("0");

		} else {
			// Uses lineQuantity, the new quantity, not the text in the field.
			Float total = outer.fragment.lineQuantity * outer.fragment.linePrice;
			priceView.setText(String.valueOf(total));
		}
		// discount amount//
		if (discountEdit.getText().toString().equals("")
				|| discountEdit.getText().toString().equals("0")) {
			discountPriceView.setText("0");

		} else {

			// Percent case: the quantity times the number shown in discountView, divided by 100,
			// times the typed percent. Example: quantity 2, discountView 12.5 and 10 percent give
			// 2 × 12.5 / 100 × 10 = 2.50, shown as "-2.50".
			if (discountSpinner.getSelectedItem().toString().equals("%")) {
				String value = String.format(
						"%.2f",
						Float.parseFloat(quantityEdit.getText().toString())
								* Float.parseFloat(outer.discountView.getText()
										.toString()) / 100.0f
								* Float.parseFloat(discountEdit.getText()
										.toString()));
				discountPriceView.setText("-" + value);

			} else {
				// Fixed case: the typed amount per unit times the quantity. Example: 1.5 off with
				// quantity 3.0 gives "-4.50".
				String value = String.format(
						"%.2f",
						Float.parseFloat(discountEdit.getText().toString())
								* Float.parseFloat(quantityEdit.getText()
										.toString()));

				discountPriceView.setText("-" + value);
			}

		}
		// discount amount//
	}
}
