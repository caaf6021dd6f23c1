/*
 * Removes the bill line whose pane is open, using state held by the enclosing listener (itemName,
 * rowId, row, quantityview, position and v) and the opening quantity val$quantitypp. It reads
 * Items to set itemStock and itemIntId, empties the line's rows, and deletes the Table row, its
 * children and all payment rows. It then sets stockAmount, calls updateItemStock and records a
 * "remove" transfer for each storeList entry. When the condition on X5, Y5 and Z5 holds, it adds
 * the item's ingredient use back to stock. Finally it dismisses the pane and calls totalup and
 * displaytotalitems.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.nornetor.ivepos.syncapp.StubProviderApp;

class BeveragesMenuFragment_Retail$95$2 implements OnClickListener {

	final BeveragesMenuFragment_Retail$95 this$0;

	final String val$quantitypp;

	BeveragesMenuFragment_Retail$95$2(BeveragesMenuFragment_Retail$95 beveragesmenufragment_retail_1, String s) {
		this$0 = beveragesmenufragment_retail_1;
		val$quantitypp = s;
	}
	
	/**
	 * Removes the whole line whatever quantity is typed in the pane; every amount below comes from
	 * val$quantitypp or quantityview.
	 */
	public void onClick(View v) {
		
		
		String countQuery = "SELECT * FROM Items WHERE itemname = ?";
		Cursor cursor = this$0.this$0.db.rawQuery(countQuery, new String[] {String.valueOf(this$0.itemName)});
		

		if(cursor.moveToFirst()){

			// Items column 3 sets itemStock and column 0 sets itemIntId; both parse calls throw on
			// null or non-numeric text, and if no row matches, both keep their earlier values.
			String desc = cursor.getString(3);
			this$0.this$0.itemStock = Float.parseFloat(desc);
			
			String data1 = cursor.getString(0);
			this$0.this$0.itemIntId = Integer.parseInt(data1);
		
		}
		 cursor.close();
		
		// Empties the line's rows, removes this$0.v from billTable and zeroes the padding of two
		// rows.
		this$0.row.removeAllViews(); 
		this$0.detil_del_row.removeAllViews(); 
		this$0.tablerow_second_last_add.removeAllViews(); 
		this$0.tablerow_second_last_add.removeAllViews(); 
		
		
		this$0.this$0.billTable.removeView(this$0.v);
		this$0.row.setPadding(0,0,0,0);
		this$0.tablerow_second_last_add.setPadding(0,0,0,0);
						

		// Deletes the line whose pane is open (its rowId) and its children.
		final String t = "SELECT * FROM "+"Table"+this$0.this$0.tableNo +" WHERE itemname = ? AND _id = ?";
		Cursor cur = this$0.this$0.db1.rawQuery(t, new String[] {String.valueOf(this$0.itemName), this$0.rowId});
		// If no row matches, nothing is deleted and updateItemStock is not called.
		if(cur.moveToFirst()){
		 final String pcrise_id= cur.getString(0); //_id

		 String whereClause = "_id" + " = ?";
		 this$0.this$0.db1.delete("Table"+this$0.this$0.tableNo, whereClause, new String[] {pcrise_id});
		 
		 String whereClause11 = "parentid" + " = ?";//delete child in case have child
		 // These deletes use db1 directly and send no notifyChange.
		 this$0.this$0.db1.delete("Table"+this$0.this$0.tableNo, whereClause11, new String[] {pcrise_id});
		 
		 // A null where clause clears every row of Table<tableNo>payment.
		 this$0.this$0.db1.delete("Table"+this$0.this$0.tableNo +"payment", null, null);

		 final String oldvalue_quantity  = this$0.quantityview.getText().toString();
		 // For example, itemStock 5 and quantity text "2" give stockAmount 7.0, which is set
		 // before updateItemStock is called with position.
		 this$0.this$0.stockAmount = this$0.this$0.itemStock + Float.parseFloat(oldvalue_quantity);
			 	
		 this$0.this$0.updateItemStock(this$0.position);
		 
		}
		cur.close();
		
		// Returns the original quantity to every entry of storeList.
		for(int lok=0;lok<this$0.this$0.storeList.size();lok++){	
			
			final String sidecustom_cmaterial_id = this$0.this$0.storeList.get(lok);
			this$0.this$0.setstock_transfer(this$0.itemName, val$quantitypp, sidecustom_cmaterial_id, "remove");
		}
		
		if(this$0.this$0.X5.getText().toString().equals("Activated")){
		
			// Runs only when X5's text equals "Activated" and Y5's text, parsed as an integer,
			// exceeds Z5 parsed the same way.
			if(Integer.parseInt(this$0.this$0.Y5.getText().toString())>Integer.parseInt(this$0.this$0.Z5)){
		String t1 = "SELECT * FROM Ingredient_items_list WHERE itemname = ?";
		Cursor cursor1 = this$0.this$0.db.rawQuery(t1, new String[] {String.valueOf(this$0.itemName)});
		if (cursor1.moveToFirst()) {
			 do {
				 	String ddd50 = cursor1.getString(0); //_id
					String ddd51 = cursor1.getString(1); //ingredient_name
					// Column 4 is read as the ingredient's stock and column 3 as its use per item;
					// empty text becomes "0" before parsing.
					String hhh = cursor1.getString(4);
					
					TextView currentstock = new TextView(this$0.this$0);
					currentstock.setText(hhh);
					
					if(currentstock.getText().toString().equals("")){
						currentstock.setText("0");
					}
					
					String hhhll = cursor1.getString(3);
					String avg_cost = cursor1.getString(4);
					
					TextView fuck = new TextView(this$0.this$0);
					fuck.setText(hhhll);	  	
					
					TextView avgcost = new TextView(this$0.this$0);
					avgcost.setText(avg_cost);
				  
					if(fuck.getText().toString().equals("")){
						fuck.setText("0");
					}
					
					if(avgcost.getText().toString().equals("")){
						avgcost.setText("0");
					}
					// For example, a use of 0.25, a quantity of "4" and a stock of 1 give 0.25 × 4
					// + 1, stored as "2.00".
					Float current_stock=Float.parseFloat(fuck.getText().toString())*Float.parseFloat(val$quantitypp)+ Float.parseFloat(currentstock.getText().toString());
					Float.parseFloat(avgcost.getText().toString());
					
					
					ContentValues values5 = new ContentValues();
					values5.put("currnet_stock",String.format("%.2f", current_stock));
					String whereClause5 = "ingredient_name" + " = ?";
					this$0.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI,"Ingredient_items_list");
					// Matches by ingredient name, so every Ingredient_items_list row for that
					// ingredient gets the new value; the notifyChange that follows carries
					// operation=update and the name.
					this$0.this$0.getContentResolver().update(this$0.this$0.tableUri, values5, whereClause5, new String[] {ddd51});

					this$0.this$0.changeUri = new Uri.Builder()
							.scheme("content")
							.authority("com.nornetor.ivepos.syncapp.provider")
							.path("Ingredient_items_list")
							.appendQueryParameter("operation","update")
							.appendQueryParameter("ingredient_name",
									ddd51).build();
					this$0.this$0.getContentResolver().notifyChange(this$0.this$0.changeUri, null);

				
			  String t2 = "SELECT * FROM Ingredients WHERE ingredient_name = ?";					
			  // Each Ingredients row with that name gets the same formatted stock, followed by its
			  // own notifyChange keyed by _id.
			  Cursor cursor2 = this$0.this$0.db.rawQuery(t2, new String[] {String.valueOf(ddd51)});
			 if (cursor2.moveToFirst()) {
				 do {
					 String ddd23 = cursor2.getString(0);
																										
						ContentValues values6 = new ContentValues();
						values6.put("current_stock",String.format("%.2f", current_stock));
						String whereClause6 = "_id" + " = ?";

						this$0.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI,"Ingredients");
						this$0.this$0.getContentResolver().update(this$0.this$0.tableUri, values6, whereClause6, new String[] {ddd23});
						this$0.this$0.changeUri = new Uri.Builder()
								.scheme("content")
								.authority("com.nornetor.ivepos.syncapp.provider")
								.path("Ingredients")
								.appendQueryParameter("operation","update")
								.appendQueryParameter("_id",ddd23)
								.build();
						this$0.this$0.getContentResolver().notifyChange(this$0.this$0.changeUri, null);
					
	            
	             } while (cursor2.moveToNext());
	      }
			 cursor2.close();
		 
		} while (cursor1.moveToNext());
		
	}
	 cursor1.close();
		}
		}
		
		
		// Closes the pane and recalculates totals only after all deletes and stock writes are
		// done.
		this$0.this$0.popupDialog.dismiss();
		
		this$0.this$0.totalup();
		this$0.this$0.displaytotalitems();
		BeveragesMenuFragment_Retail.donotshowKeyboard(this$0.this$0);
		
	}
}
