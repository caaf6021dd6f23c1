/*
 * Recomputes the shown line total as the quantity field is edited. On each change it rereads the
 * order row for lineId, sets unitPrice to priceString plus the sum of the child rows' prices, and
 * writes unit price times quantity into tprice, or "0" when the quantity reads "0", "" or ".".
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

class BeveragesMenuFragment_Dine$109$5 implements TextWatcher {

	final BeveragesMenuFragment_Dine$109 outer;
	final EditText quantityEditText;
	final TextView tprice;

	BeveragesMenuFragment_Dine$109$5(BeveragesMenuFragment_Dine$109 outer, EditText quantityEditText, TextView tprice) {
		this.outer = outer;
		this.quantityEditText = quantityEditText;
		this.tprice = tprice;
	}

					@Override
					public void afterTextChanged(Editable s) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before,
							int count) {
						
						      	 	String total = quantityEditText.getText().toString();
						      	 	
						      	 	if(total.toString().equals(""))
							      	 {
						      	 		// Putting "0" back into the field fires this listener
						      	 		// again, that time with "0" as the text.
						      	 		quantityEditText.setText("0");
							      	 }
						      	
						      	Cursor c1 = outer.fragment.salesDb.rawQuery("SELECT * FROM Table"+ outer.fragment.tableNumber +" WHERE itemname = ? AND _id = ?", new String[]{String.valueOf(outer.itemName), String.valueOf(outer.fragment.lineId)});
						      	   
						           if (c1.moveToFirst()) {
						              do {
						           		String s2 = outer.fragment.priceString;
						           		
						           		// The sum of the child rows' prices is added to the item's
						           		// own price, so unitPrice is the unit price with its add-ons; for
						           		// 50 and add-ons 10, unitPrice is 60.
						           		Cursor cursor11 = outer.fragment.salesDb.rawQuery("SELECT Sum(price) FROM Table"+ outer.fragment.tableNumber +" WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(outer.itemName), String.valueOf(outer.parentId)});								
							               
										if (cursor11.moveToFirst()) {
										  do {
											 // Sum(price) is null when no child rows match, and
											 // getFloat reads that as 0, so unitPrice is then just
											 // the item's price.
											 String pid = String.valueOf(cursor11.getFloat(0));
											 
											 outer.fragment.unitPrice = Float.parseFloat(s2) + Float.parseFloat(pid);
										    } while (cursor11.moveToNext());
										} 
										cursor11.close();
							              } 
							              while (c1.moveToNext());
							       } 
								 c1.close();
						      	
						      	// If no order row matches lineId, unitPrice keeps whatever value
						      	// it held before.
						      	if(quantityEditText.getText().toString().equals("0") || quantityEditText.getText().toString().equals("") || quantityEditText.getText().toString().equals(".")) {
						      		
						      		 tprice.setText("0");
						        } else {
						    		// For unitPrice 60 and quantity 2, tprice shows "120.0", with
						    		// no two-decimal formatting unlike the plus and minus buttons.
						    		float price = outer.fragment.unitPrice * Float.parseFloat(total);
						            tprice.setText(String.valueOf(price));
						        }
						}
				
}
