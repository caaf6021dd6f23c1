/*
 * Keeps the line-edit dialog's price and discount views in step with the quantity field as it is
 * typed. On each change it refills an empty field with "0" and passes the text through the
 * fragment's PerfectDecimal with 6 and 2. It then rereads unitPrice from the table's sales rows,
 * using priceString as the base, and rewrites the price and discount views. State is shared
 * through the fragment behind the row listener: salesDb, tableNumber, lineId and priceString are
 * read, and unitPrice is written. Field changes made by the plus and minus handlers also run this
 * watcher.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

	class BeveragesMenuFragment_Dine$131$5 implements TextWatcher {
		/**
		 * this$0 is the row listener that built the dialog. Its this$0 is the fragment holding the
		 * shared fields, and its val$itemname is the line's item name used as the query key.
		 */
		final BeveragesMenuFragment_Dine$131 this$0;
		final EditText val$quantity_display;
		final TextView val$price;
		final EditText val$disc_variable;
		final TextView val$disc_price;
		final Spinner val$disc_spinner;
		
			BeveragesMenuFragment_Dine$131$5(BeveragesMenuFragment_Dine$131 param1,
					EditText val$quantity_display, TextView val$price,
					EditText val$disc_variable, TextView val$disc_price,
					Spinner val$disc_spinner) {
					super();
					this.this$0 = param1;
					this.val$quantity_display = val$quantity_display;
					this.val$price = val$price;
					this.val$disc_variable = val$disc_variable;
					this.val$disc_price = val$disc_price;
					this.val$disc_spinner = val$disc_spinner;
					
					}

				public void afterTextChanged(Editable p1) {

				}


				public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {

				}

				public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {

					String str1 = this.val$quantity_display.getText().toString();
					if(str1.equals("")){
						
						// This setText re-enters the watcher before the outer call continues with
						// the refilled text.
						this.val$quantity_display.setText("0");
						
						
					}
					String current = this.val$quantity_display.getText().toString();
					if (current.isEmpty())
						return;
					String formatted = this.this$0.this$0.PerfectDecimal(current, 6, 2);
					// The field is rewritten only when the text differs, so the re-entrant call
					// that setText triggers does not rewrite a field that already matches.
					if (!formatted.equals(current)) {
						this.val$quantity_display.setText(formatted);
						// setText moves the cursor to the start, so it is put back at the end of
						// the new text for continued typing.
						int pos = this.val$quantity_display.getText().length();
						this.val$quantity_display.setSelection(pos);
					}
					// The line row is found by item name and lineId, the _id the row listener read
					// when the dialog opened.
					String query1 = "SELECT * FROM Table" + this.this$0.this$0.tableNumber + " WHERE itemname = ? AND _id = ?";
					
					// The unit price unitPrice is the line's price (priceString) plus the summed price of rows whose
					// parent and parentid point at it. For example, 40 plus add-ons of 5 and 3
					// gives unitPrice = 48.
					Cursor items1 = this.this$0.this$0.salesDb.rawQuery(query1, new String[]{String.valueOf(this.this$0.val$itemname), String.valueOf(this.this$0.this$0.lineId)});
					if (items1.moveToFirst()) {
					    do {
					    	

					        // The base is priceString rather than a stored column, so a price
					        // saved in the override dialog carries over to later quantity changes.
					        String itemname = this.this$0.this$0.priceString;
					        String item_id = items1.getString(0);
					        

					        String MY_QUERY = "SELECT Sum(price) FROM Table" + this.this$0.this$0.tableNumber + " WHERE parent = ? AND parentid = ? ";
					        // item_id is column 0 of the matched row, its _id, which the add-on
					        // rows carry as parentid. Each pass overwrites unitPrice, so the value
					        // from the last matching row is kept.
					        Cursor c = this.this$0.this$0.salesDb.rawQuery(MY_QUERY, new String[]{String.valueOf(this.this$0.val$itemname), item_id});
					        if (c.moveToFirst()) {
					           do {
					               // getFloat keeps the fractional part of the summed add-on prices.
					               String s = String.valueOf(c.getFloat(0));
					               this.this$0.this$0.unitPrice= (Float.parseFloat(itemname) + Float.parseFloat(s));
					              } while(c.moveToNext());
					              }
					        c.close();
						    }while(items1.moveToNext());
							 
						
					}
					items1.close();
					// The quantities "0", "" and "0." price the line at "0". A lone "." passes
					// this test but fails the next one, so the price is left as it was, since
					// Float.parseFloat rejects ".".
					if(!this.val$quantity_display.getText().toString().equals("0") && !this.val$quantity_display.getText().toString().equals("") && !this.val$quantity_display.getText().toString().equals("0.")){
						if(!this.val$quantity_display.getText().toString().equals(".")){
					// The price uses the quantity as currently shown, after the refill and the
					// reformatting.
					Float price = Float.parseFloat(this.val$quantity_display.getText().toString()) * this.this$0.this$0.unitPrice;
					this.val$price.setText(String.valueOf(price));
						}
					}else{

						this.val$price.setText("0");
					}
					// The discount is recomputed only for a discount value other than empty or
					// "0"; otherwise the discount view is reset to "0".
					if(!this.val$disc_variable.getText().toString().equals("") && !this.val$disc_variable.getText().toString().equals("0")){
						
						
						// With "%", the percentage is taken of the price just written: a price of
						// 96.0 and a value of 10 give "-9.60".
						if(this.val$disc_spinner.getSelectedItem().toString().equals("%")){
					
							String discount =  String.format("%.2f", ((Float.parseFloat(this.val$price.getText().toString()) / 100)* Float.parseFloat(this.val$disc_variable.getText().toString())));
							this.val$disc_price.setText("-" + discount);
							
						}else{
							// Otherwise the value is a per-unit amount times the quantity, with a
							// lone "." counted as zero: 2 off at quantity 3 shows "-6.00".
							String qty = this.val$quantity_display.getText().toString();
							String discount = String.format("%.2f",(Float.parseFloat(this.val$disc_variable.getText().toString()) * (qty.equals(".") ? 0f : Float.parseFloat(qty))));
							this.val$disc_price.setText("-" + discount);
						}
					
					}else{
						this.val$disc_price.setText("0");
					}
					
				}
				
			}
