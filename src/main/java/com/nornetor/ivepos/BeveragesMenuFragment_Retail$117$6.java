package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Click handler for the add button in the quantity dialog; it adds one to the quantity, then
 * recomputes the line price and discount from the stored rows.
 */
class BeveragesMenuFragment_Retail$117$6 implements View.OnClickListener {
	final BeveragesMenuFragment_Retail$117 outer;
	final EditText quantityField;
	final TextView priceView;
	final EditText discountInput;
	final TextView discountView;
	final Spinner discountSpinner;

	BeveragesMenuFragment_Retail$117$6(
			final BeveragesMenuFragment_Retail$117 owner, final EditText quantityFieldArg,
			final TextView priceViewArg, final EditText discountInputArg,
			final TextView discountViewArg, final Spinner discountSpinnerArg) {
		outer = owner;
		quantityField = quantityFieldArg;
		priceView = priceViewArg;
		discountInput = discountInputArg;
		discountView = discountViewArg;
		discountSpinner = discountSpinnerArg;
	}

	@Override
	public void onClick(final View v) {

		/* Increase the current quantity by 1. */
		final Float vs = Float.parseFloat(quantityField.getText().toString());
		// Step size of one; the result is kept as text in quantityString and as a number in lineQuantity so later
		// handlers read the same value.
		final Float vs1 = (float) (0 + 1);
		this.outer.fragment.quantityString = String.valueOf(vs + vs1);
		final Float vs2 = Float.parseFloat(outer.fragment.quantityString);
		// Shown with two decimals, so 2 becomes "3.00"; because of this the equals("0") check
		// below never matches after a click.
		quantityField.setText(String.format("%.2f", vs2));
		outer.fragment.lineQuantity = Float.parseFloat(outer.fragment.quantityString);

		/* Record total price of item including dynamic meals. */ {
			/* Select the opened row by the item name and its _id. */
			final Cursor c5 = outer.fragment.db1.rawQuery(
					"SELECT * FROM Table" + outer.fragment.tableNo
							+ " WHERE itemname = ? AND _id = ?", new String[]{String.valueOf(outer.itemName), outer.fragment.lineId});
			// linePrice comes from the opened row lineId, not another row of the same item; with no
			// row linePrice keeps its previous value.
			for (boolean c5b = c5.moveToFirst(); c5b; c5b = c5.moveToNext()) {
				/* The unit price the pane holds: column 3, or the price set in the price dialog. */
				final String p1 = outer.fragment.priceString;
				/* Retrieve the sum of column price based on parent which has item name value. */
				final Cursor d5 = outer.fragment.db1.rawQuery("SELECT Sum(price) FROM Table"
						+ outer.fragment.tableNo + " WHERE parent = ? AND parentid = ? ",
						new String[]{String.valueOf(outer.itemName), String.valueOf(outer.parentId)});
				// SUM(price) gives one row even when no children match, and getFloat on its null
				// reads as 0, so linePrice is then just the base price.
				for (boolean d5b = d5.moveToFirst(); d5b; d5b = d5.moveToNext()) {
					/* Convert the value of column price to string. */
					final String pp4 = String.valueOf(d5.getFloat(0));
					/* Set the value of variable linePrice to the sum of parsed values of
					 * first and second price columns. */
					outer.fragment.linePrice = Float.parseFloat(p1) + Float.parseFloat(pp4);
				}
				/* Release resources*/
				d5.close();
			}
			/* Release resources*/
			c5.close();
		}

		/* Set item price if quantity value is 0. */
		if (quantityField.getText().toString().equals("0")) {
			priceView.setText("0");
		} else {
			/* Calculate new price of item and set. */
			final BeveragesMenuFragment_Retail fragment = outer.fragment;
			// Line price is quantity times unit price plus children, e.g. 3 x (40 + 10) = 150.00.
			final float f = fragment.lineQuantity
					* fragment.linePrice;
			priceView.setText(String.format("%.2f", f));
		}

		/* Calculate updated discount value. */
		if (!discountInput.getText().toString().equals("") && !discountInput.getText().toString().equals("0")) {
			// Percent mode scales quantity by the value shown in outer.discount and the percent,
			// e.g. 2 x 50 / 100 x 10 = 10.00.
			if (discountSpinner.getSelectedItem().toString().equals("%")) {
				final String text = String.format("%.2f", Float.parseFloat(quantityField.getText().toString()) * Float.parseFloat(outer.discount.getText().toString()) / 100
						* Float.parseFloat(discountInput.getText().toString()));
				discountView.setText("-" + text);
			} else {
				// Amount mode treats the input as a per-unit discount, e.g. 5 x 3 = 15.00.
				final String text = String.format("%.2f",
						Float.parseFloat(discountInput.getText().toString()) * Float.parseFloat(quantityField.getText().toString()));
				discountView.setText("-" + text);
			}
		} else {
			// An empty or "0" discount input clears the discount display.
			discountView.setText("0");
		}
	}
}
