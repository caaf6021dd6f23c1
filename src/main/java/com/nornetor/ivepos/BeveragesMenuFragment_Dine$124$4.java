/*
 * Recomputes the line price and discount while the quantity field changes. It forces an empty
 * field to 0 and lets PerfectDecimal trim the text. It then derives unitPrice from the item's
 * sales-table rows plus their summed child prices. Finally it sets price to quantity × unitPrice,
 * and the discount to either a percentage of that price or a flat amount per unit, depending on
 * the spinner.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Locale;

class BeveragesMenuFragment_Dine$124$4 implements TextWatcher {
	final BeveragesMenuFragment_Dine$124 this$0;
	final EditText quantity;
	final TextView price;
	final EditText discount;
	final TextView discountAmount;
	final Spinner discountType;

	BeveragesMenuFragment_Dine$124$4(BeveragesMenuFragment_Dine$124 outer,
			EditText quantity, TextView price, EditText discount,
			TextView discountAmount, Spinner discountType) {
		this.this$0 = outer;
		this.quantity = quantity;
		this.price = price;
		this.discount = discount;
		this.discountAmount = discountAmount;
		this.discountType = discountType;
		
	}

	@Override
	public void afterTextChanged(Editable c) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String q = quantity.getText().toString();
		if(q.toString().equals("")){
			 // setText from inside the watcher fires it again, so the nested call handles "0"
			 // before this call continues.
			 quantity.setText("0"); 
		 }
		
		String str = quantity.getText().toString();
		
		if (str.isEmpty()) {
			return;
		}

		// If PerfectDecimal returns different text, the field is replaced and the cursor moved to
		// the end; that setText also re-enters this watcher.
		String str2 = this$0.this$0.PerfectDecimal(str, 6, 2);

		if (!str2.equals(str)) {
			quantity.setText(str2);
			int pos = quantity.getText().length();
			quantity.setSelection(pos);
		}

		// The query filters by item name only, so every line of that item is visited and unitPrice
		// ends from the last one.
		final String selectd4 = "SELECT * FROM Table" + this$0.this$0.tableNumber
				+ " WHERE itemname = ?";
		Cursor cd4 = this$0.this$0.salesDb.rawQuery(selectd4, new String[] { String.valueOf(this$0.val$b) });
		if (cd4.moveToFirst()) {
			do {

				String rate = cd4.getString(3);
								
				 String itemname = cd4.getString(0);

				final String selectd6 = "SELECT Sum(price) FROM Table"
						+ this$0.this$0.tableNumber + " WHERE parent = ? AND parentid = ? ";
				Cursor cd6 = this$0.this$0.salesDb.rawQuery(selectd6,
						new String[] { String.valueOf(this$0.val$b), String.valueOf(itemname) });
				if (cd6.moveToFirst()) {
					do {
						// The child sum is read with getFloat, so fractional parts are kept, for
						// example 2.5 stays 2.5.
						String s1 = String.valueOf(cd6.getFloat(0));

						this$0.this$0.unitPrice = Float.parseFloat(rate)
								+ Float.parseFloat(s1)  ;
					} while (cd6.moveToNext());
				}
				cd6.close();

			} while (cd4.moveToNext());
		}
		cd4.close();

		// Empty, "0", "0." and a lone "." never reach parsing; the first three show 0, while "."
		// leaves the price unchanged. A quantity of 3 with unitPrice 65 reads 195.00.
		if (!quantity.getText().toString().equals("0")
				&& !quantity.getText().toString().equals("")
				&& !quantity.getText().toString().equals("0.")) {
			
			String ii = quantity.getText().toString();
		if(!ii.equals(".") ){
			
			// ii is the field's current content, read after any reset or reformat.
			float value2 = Float.parseFloat(ii);
			
			Float res = value2 * this$0.this$0.unitPrice;
			price.setText(String.format(Locale.US, "%.2f", res));
			}
		} else {
			price.setText("0");
		}

		// discount calculation
		
		if (!discount.getText().toString().equals("")
				&& !discount.getText().toString().equals("0")) {

			// Percent discounts use the displayed price: 195.00 with 10 gives -19.50. A flat
			// discount is per unit, so 5 with quantity 3 gives -15.00, and "." counts as quantity
			// 0.
			if (discountType.getSelectedItem().toString().equals("%")) {

				float calc = (Float.parseFloat(price.getText().toString()) / 100)
						* Float.parseFloat(discount.getText().toString());
				
				discountAmount.setText("-"+String.format(
						"%.2f",
						calc));

			} else {

				String calc = String.format(
						"%.2f",
						Float.parseFloat(discount.getText().toString())
								* (quantity.getText().toString().equals(".") ? 0 : Float.parseFloat(quantity.getText().toString())));
				
				discountAmount.setText("-"+calc);

			}

		} else {

			discountAmount.setText("0");
		}
	}

}
