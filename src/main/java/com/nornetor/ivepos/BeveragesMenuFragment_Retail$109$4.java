/*
 * Keeps the quantity popup's price and discount readouts in step with the quantity field as the
 * user types. Each change normalises the field, rebuilds the fragment's shared linePrice for the
 * edited row, shows quantity × linePrice, and then recomputes the discount readout from the
 * discount value and the selected type. Writing to the field with setText re-enters this same
 * watcher, so each rewrite runs a nested pass before the outer pass carries on.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.Locale;

class BeveragesMenuFragment_Retail$109$4 implements TextWatcher {
	
	/**
	 * Enclosing row click handler; it gives access to the fragment (outer) and to the clicked
	 * row's item name.
	 */
	final BeveragesMenuFragment_Retail$109 this$1;
	final EditText val$add_qty;
	final TextView val$displayprice;
	final EditText val$bill_discval;
	final TextView val$displaybill_discval;
	final Spinner val$disc_spinner;

	BeveragesMenuFragment_Retail$109$4(BeveragesMenuFragment_Retail$109 this$1,
			EditText val$add_qty,
			TextView val$displayprice, 
			EditText val$bill_discount_value, 
			TextView val$displaybill_discval,
			Spinner val$disc_spinner) {
		this.this$1 = this$1;
		this.val$add_qty = val$add_qty;
		this.val$displayprice = val$displayprice;
		this.val$bill_discval = val$bill_discount_value;
		this.val$displaybill_discval = val$displaybill_discval;
		this.val$disc_spinner = val$disc_spinner;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		String qtyvsl = val$add_qty.getText().toString();
		// An emptied field is rewritten as "0" so the later parsing sees a number; this setText
		// fires the watcher again.
		if (qtyvsl.toString().equals("")) {
			val$add_qty.setText("0");
		}

		String text = val$add_qty.getText().toString();
		if (text.isEmpty()) return;

		// When PerfectDecimal returns a different string, the field is replaced and the cursor
		// moved to its end so typing continues after the last character.
		String reformatted = this$1.outer.PerfectDecimal(text, 6, 2);
		if(!reformatted.equals(text)){
		    val$add_qty.setText(reformatted);
		    int countt = val$add_qty.getText().length();
			val$add_qty.setSelection(countt);
		}
				
		// Unit price linePrice is the opened row lineId's unit price (priceString: column 3, or the price set
		// in the price dialog) plus the sum of its variable child rows. Example: price 40 and children summing to 10 give linePrice = 50.
		Cursor c1 = this$1.outer.db1.rawQuery("SELECT * FROM Table" + this$1.outer.tableNo+ " WHERE itemname = ? AND _id = ?",
				new String[] { String.valueOf(this$1.val$itemName), this$1.outer.lineId });
		
		if (c1.moveToFirst()) {
			do {
				String price = this$1.outer.priceString;
				String id = c1.getString(0);
				
				Cursor c11 = this$1.outer.db1.rawQuery("SELECT Sum(price) FROM Table" + this$1.outer.tableNo+ " WHERE parent = ? AND parentid = ?",
						new String[] { String.valueOf(this$1.val$itemName), String.valueOf(id) });
				if (c11.moveToFirst()) {
					do {	
						// getFloat keeps the fractions of the sum, so child prices of 2.4 and 2.4
						// give 4.8.
						String variableprice =  String.valueOf(c11.getFloat(0));	
						this$1.outer.linePrice =  Float.parseFloat(price)+ Float.parseFloat(variableprice) ;
						
					} while(c11.moveToNext());
				}
				c11.close();
				
										
			} while (c1.moveToNext());							
		}
		c1.close();
		
		// Quantities "0", "" and "0." show a zero price; a lone "." cannot be parsed, so the
		// previous price text is left as it is.
		if(val$add_qty.getText().toString().equals("0") ||  val$add_qty.getText().toString().equals("") || val$add_qty.getText().toString().equals("0.")){
			val$displayprice.setText("0");
			
		}else if(val$add_qty.getText().toString().equals(".")){
						
		}else {
			// Example: quantity 3 and linePrice = 50 show "150.00".
			Float SUM = Float.parseFloat(val$add_qty.getText().toString())*this$1.outer.linePrice;
			 
			// Locale.US keeps the dot as the decimal separator, which the percentage branch below
			// relies on when it parses displayprice back with Float.parseFloat.
			String DISPLAYPRICE = String.format(Locale.US, "%.2f", SUM);
			val$displayprice.setText(DISPLAYPRICE);

		}
		
		if(val$bill_discval.getText().toString().equals("") || val$bill_discval.getText().toString().equals("0")){
			val$displaybill_discval.setText("0");
		}else {
			String DISC = null;
			TextView label = null;
			if(val$disc_spinner.getSelectedItem().toString().equals("%")){
				// A percentage discount is taken from the displayed line total: 150.00 with a
				// value of 10 gives "-15.00".
				DISC = String.format("%.2f", ((Float.parseFloat(val$displayprice.getText().toString())/100) * Float.parseFloat(val$bill_discval.getText().toString())));
				label = val$displaybill_discval;
				label.setText("-"+DISC);
			}else{
				// A flat discount is per unit and multiplied by the quantity, with "." counted as
				// 0: a value of 5 and quantity 3 give "-15.00".
				DISC = String.format("%.2f", Float.parseFloat(val$bill_discval.getText().toString()) * (val$add_qty.getText().toString().equals(".") ? 0f : Float.parseFloat(val$add_qty.getText().toString())));
				label = val$displaybill_discval;
				label.setText("-"+DISC);
			}
		}
	
	}
}
