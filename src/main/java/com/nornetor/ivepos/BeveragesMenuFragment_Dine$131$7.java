/*
 * Handles the minus button of the line-edit dialog. It lowers the quantity by one but never shows
 * it below zero, rereads unitPrice as priceString plus the add-on sum for the captured item id,
 * and rewrites the price and discount views. It writes the fragment's lineQuantity,
 * lineQuantityValue and unitPrice. When the field is changed, the quantity watcher runs inside
 * that setText.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

	class BeveragesMenuFragment_Dine$131$7 implements View.OnClickListener {
		final BeveragesMenuFragment_Dine$131 this$0;
		
		final EditText val$quantity_display1;
		final String val$item_id;
		final TextView val$price;
		final EditText val$disc_variable1;
		final TextView val$disc_price;
		final Spinner val$disc_spinner;
	
		BeveragesMenuFragment_Dine$131$7(BeveragesMenuFragment_Dine$131 param1,
				EditText val$quantity_display1, String val$item_id,
				TextView val$price, EditText val$disc_variable1,
				TextView val$disc_price, Spinner val$disc_spinner) {
			super();
			this.this$0 = param1;
			this.val$quantity_display1 = val$quantity_display1;
			this.val$item_id = val$item_id;
			this.val$price = val$price;
			this.val$disc_variable1 = val$disc_variable1;
			this.val$disc_price = val$disc_price;
			this.val$disc_spinner = val$disc_spinner;
		}

		public void onClick(View paramView) {
		
			// A lone "." counts as zero.
			String q1x = this.val$quantity_display1.getText().toString();
			float k1x = q1x.equals(".") ? 0f : Float.parseFloat(q1x);
			// lineQuantity is stored even when negative: a quantity of 0 leaves lineQuantity at
			// "-1.0" while the field still shows 0.
			this.this$0.this$0.lineQuantity = String.valueOf(k1x - 1);
			// When the result is negative, the field keeps its old value and lineQuantityValue keeps the
			// displayed quantity, so the price below matches the field.
			this.this$0.this$0.lineQuantityValue = (k1x - 1 < 0) ? k1x : Float.parseFloat(this.this$0.this$0.lineQuantity);

			// the quantity is never shown below zero
			if(!(k1x - 1 < 0))
				this.val$quantity_display1.setText(this.this$0.this$0.lineQuantity);

			// As in the plus handler, the row is found by the item id captured when the dialog was
			// built, and unitPrice ends as the value from the last matching row.
			String query1 = "SELECT * FROM Table" + this.this$0.this$0.tableNumber + " WHERE itemname = ? AND _id = ?";
			
			Cursor items1 = this.this$0.this$0.salesDb.rawQuery(query1, new String[]{String.valueOf(this.this$0.val$itemname), String.valueOf(this.val$item_id)});
			if (items1.moveToFirst()) {
			    do {

			        String itemname = this.this$0.this$0.priceString;
			        String item_id = items1.getString(0);
			        

			        String MY_QUERY = "SELECT Sum(price) FROM Table" + this.this$0.this$0.tableNumber + " WHERE parent = ? AND parentid = ? ";
			        Cursor c = this.this$0.this$0.salesDb.rawQuery(MY_QUERY, new String[]{String.valueOf(this.this$0.val$itemname), String.valueOf(this.val$item_id)});
			        if (c.moveToFirst()) {
			           do {
			               // getFloat keeps the fractional part of the add-on sum.
			               String s = String.valueOf(c.getFloat(0));
			               this.this$0.this$0.unitPrice= (Float.parseFloat(itemname) + Float.parseFloat(s));
			              } while(c.moveToNext());
			              }
			        c.close();
				    }while(items1.moveToNext());
					
			 
			}
			items1.close();
			// Only the exact text "0" skips the product. Stepping down from "1" leaves text such
			// as "0.0", which the product prices at 0.0.
			if(this.val$quantity_display1.getText().toString().equals("0")){

				this.val$price.setText("0");
			}else{
			// At quantity 1 with unitPrice = 48, the result is 48.0; a negative lineQuantityValue would give a negative
			// price.
			Float price1 = this.this$0.this$0.lineQuantityValue * this.this$0.this$0.unitPrice;
			this.val$price.setText(String.valueOf(price1));
			}
			if(!this.val$disc_variable1.getText().toString().equals("") && !this.val$disc_variable1.getText().toString().equals("0")){
				
				
				// As in the plus handler, the percentage base is the quantity times the number in
				// the row listener's disc_price view. Quantity 1, that view at 48 and a value of 5
				// give "-2.40".
				if(this.val$disc_spinner.getSelectedItem().toString().equals("%")){
					String discount =  String.format("%.2f", ((Float.parseFloat(this.val$quantity_display1.getText().toString()) * Float.parseFloat(this.this$0.val$disc_price.getText().toString()) / 100) * Float.parseFloat(this.val$disc_variable1.getText().toString())));
					this.val$disc_price.setText("-" + discount);
					
				}else{
					// The flat value scales with the displayed quantity; if the field was not
					// lowered, that is the unchanged quantity.
					String discount = String.format("%.2f",(Float.parseFloat(this.val$disc_variable1.getText().toString()) * Float.parseFloat(this.val$quantity_display1.getText().toString())));
					this.val$disc_price.setText("-" + discount);
				}
			
			}else{
				// A blank or "0" discount value resets the discount view to "0".
				this.val$disc_price.setText("0");
			}
			
			
		}

			}
