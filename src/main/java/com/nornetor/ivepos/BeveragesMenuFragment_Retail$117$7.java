package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Click handler for the minus button; mirrors the add handler but refuses to show a negative
 * quantity.
 */
class BeveragesMenuFragment_Retail$117$7 implements View.OnClickListener {
	final BeveragesMenuFragment_Retail$117 outer;
	final EditText quantityField;
	final TextView priceView;
	final EditText discountInput;
	final TextView discountView;
	final Spinner discountSpinner;

	BeveragesMenuFragment_Retail$117$7(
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

		/* Get current quantity and decrease it by 1. */
		float vs = Float.parseFloat(quantityField.getText().toString());
		// A negative result leaves the field and the price as they are.
		String vs1 = String.valueOf(vs - 1);
		outer.fragment.quantityString = vs1;

		/* Update text of quantity unless it became negative. */
		outer.fragment.lineQuantity = Float.parseFloat(outer.fragment.quantityString);
		if (outer.fragment.lineQuantity < 0) {
			return;
		}
		if (!(outer.fragment.lineQuantity < 0)) {
			final float r1 = outer.fragment.lineQuantity;
			final String h7 = String.format("%.2f", r1);
			quantityField.setText(h7);
		}

		/* Record total price of item including dynamic meals. */ {
			/* Select the opened row by the item name and its _id. */
			final Cursor c5 = outer.fragment.db1.rawQuery(
					"SELECT * FROM Table" + outer.fragment.tableNo
							+ " WHERE itemname = ? AND _id = ?", new String[]{String.valueOf(outer.itemName), outer.fragment.lineId});
			// The opened row lineId decides linePrice; with no row the previous linePrice stays.
			for (boolean c5b = c5.moveToFirst(); c5b; c5b = c5.moveToNext()) {
				/* The unit price the pane holds: column 3, or the price set in the price dialog. */
				final String p1 = outer.fragment.priceString;
				/* Retrieve the sum of column price based on parent which has item name value. */
				final Cursor d5 = outer.fragment.db1.rawQuery("SELECT Sum(price) FROM Table"
						+ outer.fragment.tableNo + " WHERE parent = ? AND parentid = ? ",
						new String[]{String.valueOf(outer.itemName), String.valueOf(outer.parentId)});
				// SUM(price) with no children gives null, read as 0, leaving linePrice equal to the base
				// price.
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
		if (outer.fragment.lineQuantity <= 0) {
			priceView.setText("0");
		} else {
			/* Calculate new price of item and set. */
			final BeveragesMenuFragment_Retail fragment = outer.fragment;
			// Uses lineQuantity, not the field text.
			final float f = fragment.lineQuantity
					* fragment.linePrice;
			priceView.setText(String.format("%.2f", f));
		}

		/* Discount computation. */
		if (!discountInput.getText().toString().equals("") && !discountInput.getText().toString().equals("0")) {
			// Percent discount: quantity x value shown in outer.discount / 100 x percent.
			if (discountSpinner.getSelectedItem().toString().equals("%")) {
				final String text = String.format("%.2f", Float.parseFloat(quantityField.getText().toString()) * Float.parseFloat(outer.discount.getText().toString()) / 100
						* Float.parseFloat(discountInput.getText().toString()));
				discountView.setText("-" + text);
			} else {
				// Fixed amount discount is per unit, multiplied by the quantity text.
				final String text = String.format("%.2f",
						Float.parseFloat(discountInput.getText().toString()) * Float.parseFloat(quantityField.getText().toString()));
				discountView.setText("-" + text);
			}
		} else {
			discountView.setText("0");
		}
	}
}
