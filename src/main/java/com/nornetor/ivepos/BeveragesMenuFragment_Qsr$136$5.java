/*
 * Recomputes the line price shown in the popup each time the quantity text changes: it takes the
 * price of the order rows with this item name plus the sum of their add-on prices, multiplies that
 * by the entered quantity and shows the result in val$cprice.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

class BeveragesMenuFragment_Qsr$136$5 implements TextWatcher {
	final TextView val$cprice;
	final EditText val$disc_quantity;
	final BeveragesMenuFragment_Qsr$136 this$1;
	
	BeveragesMenuFragment_Qsr$136$5(BeveragesMenuFragment_Qsr$136 this$1,
	                                EditText val$disc_quantity, TextView val$cprice) {
		this.this$1 = this$1;
		this.val$disc_quantity = val$disc_quantity;
		this.val$cprice = val$cprice;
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
		String quantity1 = val$disc_quantity.getText().toString();
		// An emptied field is refilled with "0". quantity1 still holds "", so the check at the end
		// shows "0".
		if(quantity1.toString().equals("")){
			val$disc_quantity.setText("0");
		}
		/* unit price of the item plus the prices of its add-ons */
		Cursor pyt = this$1.this$0.db1.rawQuery("SELECT * FROM "+"Table"+this$1.this$0.tableNumber+" "+"WHERE itemname"+" = ?", new String[]{String.valueOf(this$1.itemname)});
		
		if(pyt.moveToFirst())
		{
			do
			{
				String ppprice = pyt.getString(3);
				// linePrice becomes the row price (column 3) plus the sum of its add-on prices.
				// The last matching row wins.
				Cursor pyt1 = this$1.this$0.db1.rawQuery("SELECT Sum(price) FROM Table" + this$1.this$0.tableNumber  + " WHERE parent = ?" + " AND parentid = '"+this$1.parentId+"'" + " ", new String[]{String.valueOf(this$1.itemname)});
				if(pyt1.moveToFirst())
				{
					do
					{
						String sum1 = String.valueOf(pyt1.getFloat(0));
						// Worked case: a row price of 50 and add-ons summing to 10 give a
						// linePrice of 60.
						this$1.this$0.linePrice  = Float.parseFloat(ppprice)+Float.parseFloat(sum1);
					} while(pyt1.moveToNext());
				}pyt1.close();
			} while(pyt.moveToNext());
		}pyt.close();
		if(!val$disc_quantity.getText().toString().equals("0") && !val$disc_quantity.getText().toString().equals("") && !quantity1.equals(".")) {
			
			
			// Worked case: a quantity of "2" and a linePrice of 60 show "120.0", unformatted. A
			// lone "." is excluded by the check above because it would not parse.
			Float value5 = Float.parseFloat(quantity1) * this$1.this$0.linePrice;
			
			val$cprice.setText(String.valueOf(value5));
			
		}
		else{
			val$cprice.setText("0");
		}
	}
}
