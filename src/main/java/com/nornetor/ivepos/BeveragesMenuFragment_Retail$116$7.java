/*
 * Handles the minus button of the quantity pane, as the counterpart of the plus handler. It lowers
 * the quantity by one but stops before the quantity goes below zero. It then rebuilds linePrice
 * from priceString and the child rows of line fid, and refreshes the line price and discount
 * views. When the step is refused, the fragment's quantityString and lineQuantity still hold the
 * negative value, while the field keeps its old text.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

class BeveragesMenuFragment_Retail$116$7 implements View.OnClickListener {
	final BeveragesMenuFragment_Retail$116 outer;
	final EditText quantityEdit;
	final String fid;
	final TextView priceView;
	final EditText discountEdit;
	final TextView discountPriceView;
	final Spinner discountSpinner;

	BeveragesMenuFragment_Retail$116$7(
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

		float oldquantity = Float.parseFloat(quantityEdit.getText().toString());
		// A negative result leaves the field and the price as they are.
		outer.fragment.quantityString = String.valueOf(oldquantity - 1);
		outer.fragment.lineQuantity = Float.parseFloat(outer.fragment.quantityString);
		if (outer.fragment.lineQuantity < 0) {
			return;
		}

		if (!(outer.fragment.lineQuantity < 0)) {
			quantityEdit.setText(outer.fragment.quantityString);
		}
		// CALCULATE TOTAL PRICE
		Cursor cursor5 = outer.fragment.db1.rawQuery("SELECT * FROM Table"
				+ outer.fragment.tableNo + " WHERE itemname = ? AND _id = ?",
				new String[] { String.valueOf(outer.itemName), fid });
		if (cursor5.moveToFirst()) {
			do {
				String string5 = outer.fragment.priceString;
				cursor5.getString(0);
				// The child sum is keyed by fid, the line the pane was opened on, and not by the
				// id read from cursor5.
				Cursor cursor7 = outer.fragment.db1.rawQuery(
						"SELECT Sum(price) FROM Table" + outer.fragment.tableNo
								+ " WHERE parent = ? AND parentid = ?",
						new String[] { String.valueOf(outer.itemName), fid });
				// linePrice becomes the pane's unit price (priceString) plus the sum of priced child rows.
				if (cursor7.moveToFirst()) {
					do {
						String cost1 = String.valueOf(cursor7.getFloat(0));
						outer.fragment.linePrice = Float.parseFloat(string5)
								+ Float.parseFloat(cost1);
					} while (cursor7.moveToNext());
				}
				cursor7.close();
			} while (cursor5.moveToNext());
		}
		cursor5.close();

		// Only zero reaches this branch, because negative values returned earlier. Example: 1.0
		// minus one prints "0".
		if (outer.fragment.lineQuantity <= 0) {

			priceView.setText("0");

		} else {
			// Example: lineQuantity 2.0 and linePrice 12.5 give "25.0". This total is not
			// formatted to two decimals, unlike the one set when the pane opens.
			Float total = outer.fragment.lineQuantity * outer.fragment.linePrice;
			priceView.setText(String.valueOf(total));
		}
		// discount amount//
		if (discountEdit.getText().toString().equals("")
				|| discountEdit.getText().toString().equals("0")) {
			discountPriceView.setText("0");

		} else {

			// Percent case: quantity × discountView's number / 100 × typed percent. The fixed case
			// below is amount × quantity, so 1.25 × 2.0 gives "-2.50".
			if (discountSpinner.getSelectedItem().toString().equals("%")) {
				// The discount uses the field's quantity.
				String value = String.format(
						"%.2f",
						Float.parseFloat(quantityEdit.getText().toString())
								* Float.parseFloat(outer.discountView.getText()
										.toString()) / 100.0f
								* Float.parseFloat(discountEdit.getText()
										.toString()));
				discountPriceView.setText("-" + value);

			} else {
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
