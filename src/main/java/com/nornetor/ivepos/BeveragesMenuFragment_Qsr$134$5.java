/*
 * Keeps a line-total label in step with a quantity entry: on each text change it rebuilds
 * linePrice from the line's own price, column 3 of the row whose _id is lineId, plus the summed
 * prices of its add-on rows, then shows quantity times linePrice. linePrice is stored on the
 * shared fragment, so other handlers see the value written here.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

class BeveragesMenuFragment_Qsr$134$5 implements TextWatcher {
	final BeveragesMenuFragment_Qsr$134 outer;
	final EditText quantityInput;
	final TextView totalView;

	BeveragesMenuFragment_Qsr$134$5(BeveragesMenuFragment_Qsr$134 outer, EditText quantityInput, TextView totalView) {
		this.outer = outer;
		this.quantityInput = quantityInput;
		this.totalView = totalView;
	}

	public void afterTextChanged(Editable editable) {
	}

	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence text, int start, int before, int count) {
		String quantity = this.quantityInput.getText().toString();
		if (quantity.toString().equals("")) {
			// Setting "0" fires this watcher again; the outer call still carries on with the empty
			// text it read first.
			this.quantityInput.setText("0");
		}

		// Unit price of the item plus the prices of its add-ons
		Cursor cursor = this.outer.fragment.db1.rawQuery("SELECT * FROM Table" + this.outer.fragment.tableNumber + " WHERE itemname = ? AND _id = ?", new String[]{String.valueOf(this.outer.quantityInput), String.valueOf(this.outer.fragment.lineId)});
		if (cursor.moveToFirst()) {
			do {
				String price = cursor.getString(3);
				// Add-ons are rows whose parent is outer.quantityInput and whose parentid is
				// outer.parentId.
				Cursor sumCursor = this.outer.fragment.db1.rawQuery("SELECT Sum(price) FROM Table" + this.outer.fragment.tableNumber + " WHERE parent = ? AND parentid = '" + this.outer.parentId + "' ", new String[]{String.valueOf(this.outer.quantityInput)});
				if (sumCursor.moveToFirst()) {
					do {
						// getFloat keeps the fractional part of the add-on price sum, so 10.0 + 2.75
						// gives linePrice = 12.75.
						String sum = String.valueOf(sumCursor.getFloat(0));
						this.outer.fragment.linePrice = Float.parseFloat(price) + Float.parseFloat(sum);
					} while(sumCursor.moveToNext());
				}

				sumCursor.close();
			} while(cursor.moveToNext());
		}

		cursor.close();
		// The check reads the current text, while the product uses the text read on entry; a
		// non-numeric entry is caught and shows 0.
		if (!this.quantityInput.getText().toString().equals("0") && !this.quantityInput.getText().toString().equals("")) {
			// An example: quantity 3 × linePrice 12.0 shows "36.0"; this value is not formatted to two
			// decimal places.
			try {
				Float total = Float.parseFloat(quantity) * this.outer.fragment.linePrice;
				this.totalView.setText(String.valueOf(total));
			} catch (NumberFormatException e) {
				this.totalView.setText("0");
			}
		} else {
			this.totalView.setText("0");
		}
	}
}
