/*
 * Recomputes the dialog's price and discount figures each time the quantity text changes. It
 * normalises the text, turning empty into "0" and passing it through PerfectDecimal with 6 and 2.
 * It then sets linePrice from the order rows named val$b and writes quantity × linePrice into
 * priceText. Finally it fills discountPriceText from the discount value and the spinner's "%" or
 * other selection. Only onTextChanged does work.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

class BeveragesMenuFragment_Qsr$135$5 implements TextWatcher {
    final BeveragesMenuFragment_Qsr$135 outer;
    final EditText quantityText;
    final TextView priceText;
    final EditText discountValueText;
    final TextView discountPriceText;
    final Spinner discountTypeSpinner;
   
    @Override
  	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
  		final String text = this.quantityText.getText().toString();
  		if (text.toString().equals("")) {
  			// Calling setText on the watched field fires this watcher again, so the nested call
  			// runs the whole method with "0" before this one continues.
  			this.quantityText.setText("0");
  		}
  		final String text2 = this.quantityText.getText().toString();
  		if (text2.isEmpty()) {
  			return;
  		}
  		final String perfectDecimal = this.outer.this$0.PerfectDecimal(text2, 6, 2);
  		if (!perfectDecimal.equals(text2)) {
  			// PerfectDecimal's result replaces the text only when it differs, with the cursor
  			// moved to the end. This also re-enters the watcher.
  			this.quantityText.setText(perfectDecimal);
  			final int length = this.quantityText.getText().length();
  			this.quantityText.setSelection(length);
  		}
  		// unit price of the item plus the prices of its add-ons
  		final Cursor itemCursor = this.outer.this$0.db1.rawQuery("SELECT * FROM Table" + this.outer.this$0.tableNumber + " WHERE itemname = ?", new String[] { String.valueOf(this.outer.val$b) });
  		if (itemCursor.moveToFirst()) {
  			do {
  				final String unitPrice = itemCursor.getString(3);
  				final String rowId = itemCursor.getString(0);
  				// linePrice becomes the unit price plus the summed add-on prices. When several rows share
  				// the item name, the last row wins.
  				final Cursor sumCursor = this.outer.this$0.db1.rawQuery("SELECT Sum(price) FROM Table" + this.outer.this$0.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(this.outer.val$b), String.valueOf(rowId) });
  				if (sumCursor.moveToFirst()) {
  					do {
  						final String value = String.valueOf(sumCursor.getFloat(0));
  						this.outer.this$0.linePrice = Float.parseFloat(unitPrice) + Float.parseFloat(value);
  					} while (sumCursor.moveToNext());
  				}
  				sumCursor.close();
  			} while (itemCursor.moveToNext());
  		}
  		itemCursor.close();
  		// The texts "0", "" and "0." show a price of 0. A lone "." leaves priceText as it was,
  		// since it cannot be parsed.
  		if (this.quantityText.getText().toString().equals("0") || this.quantityText.getText().toString().equals("") || this.quantityText.getText().toString().equals("0.")) {
  			this.priceText.setText("0");
  		}
  		else if (!this.quantityText.getText().toString().equals(".")) {
  			// This uses the field's text after any PerfectDecimal rewrite.
  			final Float total = Float.parseFloat(this.quantityText.getText().toString()) * this.outer.this$0.linePrice;
  			this.priceText.setText(String.valueOf(total));
  		}
  		if (this.discountValueText.getText().toString().equals("") || this.discountValueText.getText().toString().equals("0")) {
  			this.discountPriceText.setText("0");
  		}
  		else {
  			String discountAmount;
  			if (this.discountTypeSpinner.getSelectedItem().toString().equals("%")) {
  				// The percentage is taken of the shown price. Example: price 70.0 and 10 give
  				// "-7.00".
  				discountAmount = String.format("%.2f", Float.parseFloat(this.priceText.getText().toString()) / 100.0f * Float.parseFloat(this.discountValueText.getText().toString()));
  			}
  			else {
  				final String quantity = this.quantityText.getText().toString();
  				// A flat value is multiplied by the quantity, with "." read as 0. Example: 5 × 3
  				// gives "-15.00".
  				discountAmount = String.format("%.2f", Float.parseFloat(this.discountValueText.getText().toString()) * Float.parseFloat(quantity.equals(".") ? "0" : quantity));
  			}
  			this.discountPriceText.setText("-" + discountAmount);
  		}
  	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	BeveragesMenuFragment_Qsr$135$5(BeveragesMenuFragment_Qsr$135 outer, EditText quantityText, TextView priceText, EditText discountValueText, TextView discountPriceText, Spinner discountTypeSpinner) {
		this.outer = outer;
		this.quantityText = quantityText;
		this.priceText = priceText;
		this.discountValueText = discountValueText;
		this.discountPriceText = discountPriceText;
		this.discountTypeSpinner = discountTypeSpinner;
	}
}
