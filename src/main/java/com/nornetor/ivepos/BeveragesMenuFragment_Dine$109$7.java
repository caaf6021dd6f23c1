/*
 * Handles the minus button on an order line's edit pane, the counterpart of the plus button: it
 * takes one off the quantity, recomputes unitPrice and the line total, and recalculates the
 * discount. A press that finds no number in the field, or that would take the quantity below zero,
 * returns before anything changes. Otherwise the new quantity is stored on the fragment as
 * lineQuantity and lineQuantityValue, and the total and discount are written into tprice and
 * discount from it.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

class BeveragesMenuFragment_Dine$109$7 implements View.OnClickListener {

	final BeveragesMenuFragment_Dine$109 outer;
	final EditText quantityEditText;
	final TextView tprice;
	final EditText discountEditText;
	final TextView discount;
	final Spinner discountType;

	BeveragesMenuFragment_Dine$109$7(BeveragesMenuFragment_Dine$109 outer, EditText quantityEditText, TextView tprice,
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
					float quantity;
					// A quantity field that does not parse as a number leaves the field, the total
					// and the discount unchanged.
					try {
						quantity = Float.parseFloat(quantityEditText.getText().toString());
					} catch (NumberFormatException e) {
						return;
					}
					// A press is ignored when taking one off would go below zero, so any quantity
					// under 1, such as 0.5, stays as it is.
					if (quantity - 1 < 0) {
						return;
					}
										
										// One is taken off the quantity; lineQuantity and lineQuantityValue are set to it.
										outer.fragment.lineQuantity = String.valueOf(quantity - 1) ;		
										
										outer.fragment.lineQuantityValue = Float.parseFloat(outer.fragment.lineQuantity);	
										
										// never show a negative quantity
										if(!(outer.fragment.lineQuantityValue <0))
										{
										quantityEditText.setText(outer.fragment.lineQuantity);
										}
							      	   
							      	   // unitPrice is rebuilt from priceString plus the summed
							      	   // child prices only when the order row for lineId is found;
							      	   // otherwise the earlier unitPrice is used for the total.
							      	   Cursor c1 = outer.fragment.salesDb.rawQuery("SELECT * FROM Table"+ outer.fragment.tableNumber +" WHERE itemname = ? AND _id = ?", new String[]{String.valueOf(outer.itemName), String.valueOf(outer.fragment.lineId)});
								      	   
								           if (c1.moveToFirst()) {
								              do {
								           		String s2 = outer.fragment.priceString;
								           		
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
								      				
							      				// This compares text: taking one off 1.0 leaves the
							      				// field reading "0.0", not "0", so the else branch
							      				// runs and shows 0.00.
							      				if(quantityEditText.getText().toString().equals("0")) {
									      		
									      		 tprice.setText("0");
									        } else {
									    		// lineQuantityValue is used here, not the field.
									    		Float price = outer.fragment.lineQuantityValue * outer.fragment.unitPrice;
									            tprice.setText(String.format("%.2f",price));
									        }
									      	 
									      	 // Discounts follow the same rules as on the plus
									      	 // button: with "%" it is quantity times rate over 100
									      	 // times the percentage, otherwise the amount per unit
									      	 // times quantity, for example 1.5 per unit at
									      	 // quantity 2 giving -3.00.
									      	 if(!discountEditText.getText().toString().equals("") && !discountEditText.getText().toString().equals("0"))
								      	 {
								      		String s = null;
								      		 
								      		if(discountType.getSelectedItem().toString().equals("%"))
								      		{
								      			// The discount uses the text in the quantity field.
								      			s = String.format("%.2f", (Float.parseFloat(quantityEditText.getText().toString()) * Float.parseFloat(outer.rateEditText.getText().toString()) / 100)*Float.parseFloat(discountEditText.getText().toString()));
								      		
												discount.setText("-" + s);
								      		}
								      		else
								      		{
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
