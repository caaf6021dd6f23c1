/*
 * Handles the plus button on an order line's edit pane: it adds one to the quantity, recomputes
 * the unit price and line total, and recalculates the discount shown. The new quantity is kept on
 * the fragment in both lineQuantity and lineQuantityValue, and unitPrice is rebuilt from
 * priceString plus the child rows' prices before the total uses it. The discount is worked out
 * from the quantity field and either rateEditText as a percentage or discountEditText as a
 * per-unit amount, chosen by the spinner.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

class BeveragesMenuFragment_Dine$109$6 implements View.OnClickListener {

	final BeveragesMenuFragment_Dine$109 outer;
	final EditText quantityEditText;
	final TextView tprice;
	final EditText discountEditText;
	final TextView discount;
	final Spinner discountType;

	BeveragesMenuFragment_Dine$109$6(BeveragesMenuFragment_Dine$109 outer, EditText quantityEditText, TextView tprice,
			EditText discountEditText, TextView discount, Spinner discountType) {
		this.outer = outer;
		this.quantityEditText = quantityEditText;
		this.tprice = tprice;
		this.discountEditText = discountEditText;
		this.discount = discount;
		this.discountType = discountType;
	}

				@Override
				public void onClick(View v) {
					
					// Empty or "." text counts as 0.
					float quantity;
					try {
						quantity = Float.parseFloat(quantityEditText.getText().toString());
					} catch (NumberFormatException e) {
						quantity = 0;
					}
					
					// One is added to the quantity shown.
					outer.fragment.lineQuantity = String.valueOf(quantity + 1) ;
					
					// String.valueOf of a float gives text such as "3.0", which is what the field
					// then shows.
					quantityEditText.setText(outer.fragment.lineQuantity);
					
					outer.fragment.lineQuantityValue = Float.parseFloat(outer.fragment.lineQuantity);	
					
					   Cursor c1 = outer.fragment.salesDb.rawQuery("SELECT * FROM Table"+ outer.fragment.tableNumber +" WHERE itemname = ? AND _id = ?", new String[]{String.valueOf(outer.itemName), String.valueOf(outer.fragment.lineId)});
				      	   
				           if (c1.moveToFirst()) {
				              do {
				           		String s2 = outer.fragment.priceString;
				           		
				           		// unitPrice is worked out again on every press, as the item's price plus
				           		// the sum of its child rows' prices.
				           		Cursor cursor11 = outer.fragment.salesDb.rawQuery("SELECT Sum(price) FROM Table"+ outer.fragment.tableNumber +" WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(outer.itemName), String.valueOf(outer.parentId)});								
					               
									if (cursor11.moveToFirst()) {
									  do {
										 String pid = String.valueOf(cursor11.getFloat(0));
										 
										 outer.fragment.unitPrice = Float.parseFloat(s2) + Float.parseFloat(pid);
									    } while (cursor11.moveToNext());
									} 
									cursor11.close();
						              } 
						              while (c1.moveToNext());
						       } 
							 c1.close();
					      				
					      				if(quantityEditText.getText().toString().equals("0")) {
					      		
					      		 tprice.setText("0");
					        } else {
					    		// For quantity 3 and unitPrice 60 the total shows 180.00.
					    		Float price = outer.fragment.lineQuantityValue * outer.fragment.unitPrice;
					            tprice.setText(String.format("%.2f",price));
					        }
					    		
					    		// An empty or "0" discount shows "0"; any other value is shown as
					    		// a negative amount with a leading minus sign.
					    		if(!discountEditText.getText().toString().equals("") && !discountEditText.getText().toString().equals("0"))
				      	 {
				      		String s = null;
				      		 
				      		if(discountType.getSelectedItem().toString().equals("%"))
				      		{
				      			// With "%" selected, the discount is quantity times rate over 100
				      			// times the percentage; for quantity 3.0, rate 20 and 10 percent
				      			// it is 6.00, shown as -6.00.
				      			s = String.format("%.2f", (Float.parseFloat(quantityEditText.getText().toString()) * Float.parseFloat(outer.rateEditText.getText().toString()) / 100)*Float.parseFloat(discountEditText.getText().toString()));
				      		
								discount.setText("-" + s);
				      		}
				      		else
				      		{
				      		  // Otherwise the discount field is an amount per unit, so 2 per unit
				      		  // at quantity 3 shows -6.00.
				      		  s = String.format("%.2f", (Float.parseFloat(discountEditText.getText().toString())*Float.parseFloat(quantityEditText.getText().toString())));
				      		
								discount.setText("-" + s);
				      		} 
				      	 }
						      	 else
						      	 {
						      	 discount.setText("0");
						      	 }
				}
}
