/*
 * Handles the plus button of the line-edit dialog. It raises the quantity by one, rereads
 * unitPrice from the sales table as priceString plus the line's add-on prices, and rewrites the
 * price and discount views. It shares lineQuantity, lineQuantityValue, unitPrice and priceString
 * with the fragment. Setting the quantity field runs the dialog's quantity watcher before the
 * pricing below.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

	class BeveragesMenuFragment_Dine$131$6 implements View.OnClickListener {
		final BeveragesMenuFragment_Dine$131 this$0;
		
		final EditText val$quantity_display;
		final String val$item_id;
		final TextView val$price;
		final EditText val$disc_variable;
		final TextView val$disc_price;
		final Spinner val$disc_spinner;
	
		BeveragesMenuFragment_Dine$131$6(BeveragesMenuFragment_Dine$131 param1,
				EditText val$quantity_display, String val$item_id,
				TextView val$price, EditText val$disc_variable,
				TextView val$disc_price, Spinner val$disc_spinner) {
		super();
		this.this$0 = param1;
		this.val$quantity_display = val$quantity_display;
		this.val$item_id = val$item_id;
		this.val$price = val$price;
		this.val$disc_variable = val$disc_variable;
		this.val$disc_price = val$disc_price;
		this.val$disc_spinner = val$disc_spinner;
		}

		public void onClick(View paramView) {
		
			// Float arithmetic turns "2" into "3.0", so the field shows a decimal after a click.
			// The text watcher refills an emptied field with "0"; a lone "." counts as zero.
			String q1x = this.val$quantity_display.getText().toString();
			float k1x = q1x.equals(".") ? 0f : Float.parseFloat(q1x);
			// lineQuantity is the shared string form of the new quantity; the minus handler and
			// the row listener write the same field.
			this.this$0.this$0.lineQuantity = String.valueOf(k1x + 1);
			// The quantity watcher runs inside this setText and prices the line from the field
			// text. The lines below then price it again from lineQuantityValue.
			this.val$quantity_display.setText(this.this$0.this$0.lineQuantity);
			// lineQuantityValue holds the new quantity for the price product below.
			this.this$0.this$0.lineQuantityValue = Float.parseFloat(this.this$0.this$0.lineQuantity);

			String query1 = "SELECT * FROM Table" + this.this$0.this$0.tableNumber + " WHERE itemname = ? AND _id = ?";
			
			// The line is located by the item id captured when the dialog was built, not by
			// lineId. The add-on sum below uses that same id as parentid.
			Cursor items1 = this.this$0.this$0.salesDb.rawQuery(query1, new String[]{String.valueOf(this.this$0.val$itemname), String.valueOf(this.val$item_id)});
			if (items1.moveToFirst()) {
			    do {

			        String itemname = this.this$0.this$0.priceString;
			        String item_id = items1.getString(0);
			        

			        String MY_QUERY = "SELECT Sum(price) FROM Table" + this.this$0.this$0.tableNumber + " WHERE parent = ? AND parentid = ? ";
			        Cursor c = this.this$0.this$0.salesDb.rawQuery(MY_QUERY, new String[]{String.valueOf(this.this$0.val$itemname), String.valueOf(this.val$item_id)});
			        if (c.moveToFirst()) {
			           do {
			               // The add-on sum, fractions included, is added to the
			               // base price.
			               String s = String.valueOf(c.getFloat(0));
			               this.this$0.this$0.unitPrice= (Float.parseFloat(itemname) + Float.parseFloat(s));
			              } while(c.moveToNext());
			              }
			        c.close();
				    }while(items1.moveToNext());
					
				 
			}
			items1.close();
			// Only the exact text "0" skips the product; text such as "0.0" is priced by the
			// product instead, giving 0.0.
			if(this.val$quantity_display.getText().toString().equals("0")){

				this.val$price.setText("0");
			}else{
			// Example: lineQuantityValue 3.0 and unitPrice 48.0 show "144.0", unformatted, unlike
			// the "%.2f" text the dialog opened with.
			Float price1 = this.this$0.this$0.lineQuantityValue * this.this$0.this$0.unitPrice;
			this.val$price.setText(String.valueOf(price1));
			}
			if(!this.val$disc_variable.getText().toString().equals("") && !this.val$disc_variable.getText().toString().equals("0")){
				
				
				if(this.val$disc_spinner.getSelectedItem().toString().equals("%")){
					// The percentage is taken of the quantity times the number in the disc_price
					// view held by the row listener, not of the dialog price. Quantity 2, that
					// view at 50 and a value of 10 give "-10.00".
					String discount =  String.format("%.2f", ((Float.parseFloat(this.val$quantity_display.getText().toString()) * Float.parseFloat(this.this$0.val$disc_price.getText().toString()) / 100) * Float.parseFloat(this.val$disc_variable.getText().toString())));
					this.val$disc_price.setText("-" + discount);
					
				}else{
					// The flat value is a per-unit amount multiplied by the new quantity.
					String discount = String.format("%.2f",(Float.parseFloat(this.val$disc_variable.getText().toString()) * Float.parseFloat(this.val$quantity_display.getText().toString())));
					this.val$disc_price.setText("-" + discount);
				}
			
			}else{
				this.val$disc_price.setText("0");
			}
			
			
		}

			}
