package com.nornetor.ivepos;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Watches the quantity field of the quantity dialog and recomputes the line price and discount
 * amount on every edit.
 */
class BeveragesMenuFragment_Retail$116$5 implements TextWatcher {
	final BeveragesMenuFragment_Retail$116 outer;
	final EditText quantityEdit;
	final TextView priceView;
	final EditText discountEdit;
	final TextView discountPriceView;
	final Spinner discountSpinner;

	BeveragesMenuFragment_Retail$116$5(
			BeveragesMenuFragment_Retail$116 outer,
			EditText quantityEdit,
			TextView priceView,
			EditText discountEdit,
			TextView discountPriceView,
			Spinner discountSpinner) {
		this.outer = outer;
		this.quantityEdit = quantityEdit;
		this.priceView = priceView;
		this.discountEdit = discountEdit;
		this.discountPriceView = discountPriceView;
		this.discountSpinner = discountSpinner;
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence sequence,
			int start, int count,
			int after) {
	}

	/**
	 * Runs on every keystroke and on each setText made here, so the setText calls below re-enter
	 * this method.
	 */
	@Override
	public void onTextChanged(CharSequence sequence, int start, int before, int count) {
		String quantityvalue = quantityEdit.getText().toString();
		// An emptied field becomes "0", so the parse below never sees an empty string.
		if (quantityvalue.toString().equals("")) {
			quantityEdit.setText("0");
		}
		String quantitytext = quantityEdit.getText().toString();
		if (quantitytext.isEmpty())
			return;
		// Trims the text with PerfectDecimal(text, 6, 2) and writes it back only when it changed,
		// which stops the re-entry once the text is stable.
		String hobo = outer.fragment.PerfectDecimal(quantitytext, 6, 2);
		if (!hobo.equals(quantitytext)) {
			quantityEdit.setText(hobo);
			int pos = quantityEdit.getText().length();
			// Puts the caret at the end after the rewrite so typing carries on after the last
			// digit.
			quantityEdit.setSelection(pos);
		}
		// Matches the opened row lineId by item name and _id, so another row of the same name does not
		// set linePrice.
		Cursor cursor1 = outer.fragment.db1.rawQuery("SELECT * FROM Table" + outer.fragment.tableNo
				+ " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(outer.itemName), outer.fragment.lineId });
		if (cursor1.moveToFirst()) {
			do {
				// linePrice is the unit price the pane holds (priceString: column 3, or the price set in the
				// price dialog) plus the sum of prices of rows whose parent is this item and whose parentid is
				// this row's id.
				String string5 = outer.fragment.priceString;
				String orderid1 = cursor1.getString(0);
				Cursor cursor11 = outer.fragment.db1
						.rawQuery("SELECT Sum(price) FROM Table" + outer.fragment.tableNo
								+ " WHERE parent = ? AND parentid = ?",
								new String[] { String.valueOf(outer.itemName), orderid1 });
				if (cursor11.moveToFirst()) {
					do {
						// getFloat keeps fractions of the summed price, so 2.50 + 1.75 counts as
						// 4.25.
						String cost2 = String.valueOf(cursor11.getFloat(0));
						outer.fragment.linePrice = Float.parseFloat(string5) + Float.parseFloat(cost2);
					} while (cursor11.moveToNext());
				}
				cursor11.close();
			} while (cursor1.moveToNext());
		}
		cursor1.close();
		// "0", "0." and "." yield no price. "." leaves the previous price in place because it
		// cannot be parsed.
		if (quantityEdit.getText().toString().equals("0")
				|| quantityEdit.getText().toString().equals("")
				|| quantityEdit.getText().toString().equals("0.")) {

			priceView.setText("0");

		} else {
			if (!quantityEdit.getText().toString().equals(".")) {
				// Uses the field's text after any rewrite. Example: 3 x linePrice 12.5 gives 37.5.
				Float total = Float.parseFloat(quantityEdit.getText().toString()) * outer.fragment.linePrice;
				priceView.setText(String.valueOf(total));
			}
		}
		// DISCOUNT PRICE
		if (discountEdit.getText().toString().equals("")
				|| discountEdit.getText().toString().equals("0")) {
			discountPriceView.setText("0");
		} else {
			if (discountSpinner.getSelectedItem().toString().equals("%")) {
				// A percent discount is taken off the shown price. Example: 40 at 10% shows -4.00.
				String rounded = String.format("%.2f", (Float
						.parseFloat(priceView.getText().toString()) / 100.0f)
						* Float.parseFloat(discountEdit.getText().toString()));
				discountPriceView.setText("-" + rounded);

			} else {
				// A flat discount is a per-unit amount times quantity. Example: 2 x 3 shows -6.00.
				String rounded = String.format("%.2f",
						Float.parseFloat(discountEdit.getText().toString())
								* (quantityEdit.getText().toString().equals(".") ? 0f : Float.parseFloat(quantityEdit.getText()
										.toString())));
				discountPriceView.setText("-" + rounded);
			}

		}

	}
}
