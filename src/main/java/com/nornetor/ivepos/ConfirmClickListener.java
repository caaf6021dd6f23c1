/*
 * Handles the confirm button of a popup dialog that edits one line of a table's order. It checks
 * the discount and new quantity against limits, then writes the line price. When ingredient
 * tracking applies, it checks and adjusts ingredient stock. It then stores the discount and either
 * rewrites the line's quantity, item stock, per-store transfers and row totals, or deletes the
 * line and returns its full quantity to stock. All state is read and written through outer and its
 * this$0 fields (tableNumber, lineId, stockOnHand, stockAmount and others), and the screen is
 * refreshed at the end unless an earlier check stops the click.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.nornetor.ivepos.syncapp.StubProviderApp;

class ConfirmClickListener implements View.OnClickListener{
	/**
	 * Gives access to the dialog and database fields on this$0 and to the captured val$ values
	 * used below.
	 */
	final BeveragesMenuFragment_Qsr$128 outer;
	final Spinner disc_spinner;
	final EditText DISC_VALUE;
	final TextView displayquantity;
	/**
	 * Holds the quantity shown before the edit: each use compares it with the dialog's
	 * displayquantity field, never with a price.
	 */
	final String temp_previous_price;
	final EditText tempprice;
	/**
	 * The line's quantity before the edit; its difference from the new quantity is what moves in
	 * or out of item stock.
	 */
	final String input_temp2;
	/**
	 * The _id of the edited row, and also the parentid of its child rows, which follow its
	 * quantity and note.
	 */
	final String temp_itemid;
	
	/**
	 * Keeps references only, so the views are read when the click happens, while the three strings
	 * are fixed when the listener is built.
	 */
	ConfirmClickListener(BeveragesMenuFragment_Qsr$128 outer, Spinner disc_spinner, EditText DISC_VALUE, TextView displayquantity, String temp_previous_price, 
			EditText tempprice, String input_temp2, String temp_itemid)
	{
		this.outer=outer;
		this.disc_spinner=disc_spinner;
		this.DISC_VALUE=DISC_VALUE;
		this.displayquantity=displayquantity;
		this.temp_previous_price=temp_previous_price;
		this.tempprice=tempprice;
		this.input_temp2=input_temp2;
		this.temp_itemid=temp_itemid;
	}

	@Override
	public void onClick(View v) {
		int position=0;
		// The spinner index picks which discount limit applies in the check below.
		position=disc_spinner.getSelectedItemPosition();
	
		// With position 0 the discount may not exceed 100; with position 1 it may not exceed the
		// entered quantity. An empty discount skips these limits; otherwise both fields must hold
		// parseable numbers, since a non-numeric entry throws NumberFormatException here before any write.
		if(!DISC_VALUE.getText().toString().equals("") && ((Float.parseFloat(DISC_VALUE.getText().toString())>100) && position==0 || Float.parseFloat(DISC_VALUE.getText().toString())>Float.parseFloat(displayquantity.getText().toString()) && position==1))
		{

			Toast.makeText(outer.this$0, "Enter lesser value", Toast.LENGTH_SHORT).show();
		}
		else
		{
			
			// The new quantity is read from the dialog at click time, separately from the
			// displayquantity view held in the field.
			final EditText displayquantitylocal=(EditText)outer.this$0.popupDialog.findViewById(R.id.displayquantity);
		// val$i is the upper bound: a raised quantity above it is rejected before anything is
		// written.
		if(Float.parseFloat(displayquantitylocal.getText().toString())>Float.parseFloat(temp_previous_price) && outer.val$i<(Float.parseFloat(displayquantitylocal.getText().toString())))
		{
			// Example: previous 2, new 6, val$i 5 gives this toast, and nothing is written.
			Toast.makeText(outer.this$0, "Out of stock", Toast.LENGTH_SHORT).show();
		}
		else
		{
			ContentValues values_price= new ContentValues();
			// The price is stored before the ingredient check, so a return at that check still
			// leaves the price updated.
			values_price.put("price", outer.this$0.priceString);
			outer.this$0.db1.update("Table"+outer.this$0.tableNumber, values_price, "_id = ?", new String[]{String.valueOf(outer.this$0.lineId)});
	//checking whether the ingredient quantity is sufficient or not
			boolean bool=true;
			boolean bool2=false;
			// The ingredient check runs only when u6 reads "Activated" and v6's integer exceeds
			// w6; otherwise bool stays true and nothing here can stop the save.
			if(outer.this$0.u6.getText().toString().equals("Activated") && Integer.parseInt(outer.this$0.v6.getText().toString())>Integer.parseInt(outer.this$0.w6))
			{
			Cursor curs;
			// Each ingredient row linked to item val$d is checked in turn against the quantity
			// change.
			curs=outer.this$0.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?",
					new String[]{String.valueOf(outer.val$d)});
			if (curs.moveToFirst()) {
				do {
					String qty=curs.getString(3);//qty
					String ing_stock=curs.getString(4);//current_stock
				TextView qty_tv=new TextView(outer.this$0);
				qty_tv.setText(qty);
				TextView ing_stock_tv=new TextView(outer.this$0);
				ing_stock_tv.setText(ing_stock);
				// Empty column values become "0" so the parses below do not throw.
				if(qty_tv.getText().toString().equals(""))
					qty_tv.setText("0");
				if(ing_stock_tv.getText().toString().equals(""))
					ing_stock_tv.setText("0");
				
				if(Float.parseFloat(displayquantitylocal.getText().toString())>Float.parseFloat(temp_previous_price))
				{
					float temp_diff=Float.parseFloat(displayquantitylocal.getText().toString())-Float.parseFloat(temp_previous_price);
					// The extra ingredient needed is the quantity increase times the per-item
					// amount, e.g. (5 - 3) x 0.5 = 1.0.
					float temp_diff_qty=temp_diff*Float.parseFloat(qty_tv.getText().toString());
					// The test is strict, so stock exactly equal to the need (1.0 against 1.0)
					// fails the check.
					if(temp_diff_qty<Float.parseFloat(ing_stock_tv.getText().toString()))
					{
						bool2=true;
					}
					else
						bool2=false;
					
				}
				else
				{
					float temp_diff=Float.parseFloat(temp_previous_price)-Float.parseFloat(displayquantitylocal.getText().toString());
					float temp_diff_qty=temp_diff*Float.parseFloat(qty_tv.getText().toString());
					float current_stock_tv=Float.parseFloat(ing_stock_tv.getText().toString());
					
					// A lower quantity returns ingredients, so it always passes; the values
					// computed here are not used.
					bool2=true;
				}
			
				if(bool2==false)
				{
					
					// The first short ingredient ends the loop, and the return below then skips
					// every stock, discount and quantity write.
					bool=false;
					break;
				}
				} while (curs.moveToNext());
			}
			curs.close();
		}
			
			if(bool==false)
			{
				return;
			}
			// This is the same condition as the check, so stock is adjusted only when the check
			// ran and every ingredient passed.
			if(outer.this$0.u6.getText().toString().equals("Activated") && Integer.parseInt(outer.this$0.v6.getText().toString())>Integer.parseInt(outer.this$0.w6))
			{
				Cursor curs;
				curs=outer.this$0.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?",
						new String[]{String.valueOf(outer.val$d)});
				if (curs.moveToFirst()) {
					do {
						// Column 1 of the ingredient row is the name that keys the updates in
						// Ingredient_items_list and Ingredients.
						String dummy2=curs.getString(1);
						String qty=curs.getString(3);//qty
						String ing_stock=curs.getString(4);//current_stock
					TextView qty_tv=new TextView(outer.this$0);
					qty_tv.setText(qty);
					TextView ing_stock_tv=new TextView(outer.this$0);
					ing_stock_tv.setText(ing_stock);
					if(qty_tv.getText().toString().equals(""))
						qty_tv.setText("0");
					if(ing_stock_tv.getText().toString().equals(""))
						ing_stock_tv.setText("0");
	
					if(Float.parseFloat(displayquantitylocal.getText().toString())>Float.parseFloat(temp_previous_price))
					{
						float temp_diff=Float.parseFloat(displayquantitylocal.getText().toString())-Float.parseFloat(temp_previous_price);
						float temp_diff_qty=temp_diff*Float.parseFloat(qty_tv.getText().toString())
						
						;
						float current_stock_tv=Float.parseFloat(ing_stock_tv.getText().toString());
						// Example: stock 10, increase 2, amount 0.5 gives 10 - 1 = 9, stored as
						// "9.00".
						float current_stock=current_stock_tv-temp_diff_qty;
						ContentValues values = new ContentValues();
						
						values.put("currnet_stock", String.format("%.2f", current_stock));
	
						String where =  "ingredient_name = ?";
						outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
						// The update goes through the content resolver for
						// StubProviderApp.CONTENT_URI plus the table name, and then a change URI
						// with operation=update and the key is notified.
						outer.this$0.getContentResolver().update(outer.this$0.tableUri, values, where, new String[]{dummy2});
						
						outer.this$0.changeUri = new Uri.Builder()
							.scheme("content")
							.authority("com.nornetor.ivepos.syncapp.provider")
							.path("Ingredient_items_list")
							.appendQueryParameter("operation","update")
							.appendQueryParameter("ingredient_name",dummy2).build();
						outer.this$0.getContentResolver().notifyChange(outer.this$0.changeUri, null);	
	
						Cursor curs2;
						// Every Ingredients row with this name gets the same new stock value and
						// its own change notice by _id.
						curs2=outer.this$0.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?",
								new String[]{String.valueOf(dummy2)});
						if (curs2.moveToFirst()) {
							do {
								
								String ingredient_id=curs2.getString(0);
								values = new ContentValues();
								values.put("current_stock", String.format("%.2f", current_stock));
			
								where =  "_id = ?";
								outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
								outer.this$0.getContentResolver().update(outer.this$0.tableUri, values, where, new String[]{ingredient_id});
								
								outer.this$0.changeUri = new Uri.Builder()
									.scheme("content")
									.authority("com.nornetor.ivepos.syncapp.provider")
									.path("Ingredients")
									.appendQueryParameter("operation","update")
									.appendQueryParameter("_id",ingredient_id).build();
								outer.this$0.getContentResolver().notifyChange(outer.this$0.changeUri, null);
								
								} while (curs2.moveToNext());
							}
						curs2.close();
					}
					else
					{
						float temp_diff=Float.parseFloat(temp_previous_price)-Float.parseFloat(displayquantitylocal.getText().toString());
						float temp_diff_qty=temp_diff*Float.parseFloat(qty_tv.getText().toString());
						float current_stock_tv=Float.parseFloat(ing_stock_tv.getText().toString());
						// Example: previous 5, new 3, amount 0.5, stock 9 gives 9 + 1 = 10, stored
						// as "10.00".
						float current_stock=current_stock_tv+temp_diff_qty;
						ContentValues values = new ContentValues();
						
						values.put("currnet_stock", String.format("%.2f", current_stock));
	
						String where =  "ingredient_name = ?";
						outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
						outer.this$0.getContentResolver().update(outer.this$0.tableUri, values, where, new String[]{dummy2});
						
						outer.this$0.changeUri = new Uri.Builder()
							.scheme("content")
							.authority("com.nornetor.ivepos.syncapp.provider")
							.path("Ingredient_items_list")
							.appendQueryParameter("operation","update")
							.appendQueryParameter("ingredient_name",dummy2).build();
						outer.this$0.getContentResolver().notifyChange(outer.this$0.changeUri, null);	
						
						Cursor curs2;
						curs2=outer.this$0.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?",
								new String[]{String.valueOf(dummy2)});
						if (curs2.moveToFirst()) {
							do {
								
								String ingredient_id=curs2.getString(0);
								values = new ContentValues();
								values.put("current_stock", String.format("%.2f", current_stock));
								
								where =  "_id = ?";
								outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
								outer.this$0.getContentResolver().update(outer.this$0.tableUri, values, where, new String[]{ingredient_id});
								
								outer.this$0.changeUri = new Uri.Builder()
									.scheme("content")
									.authority("com.nornetor.ivepos.syncapp.provider")
									.path("Ingredients")
									.appendQueryParameter("operation","update")
									.appendQueryParameter("_id",ingredient_id).build();
								outer.this$0.getContentResolver().notifyChange(outer.this$0.changeUri, null);
								
								} while (curs2.moveToNext());
							}
						curs2.close();
					}
					
					} while (curs.moveToNext());
				}
				curs.close();
			}
			// These views are looked up in the popup dialog itself, not taken from the listener's
			// fields.
			TextView price_changed = (TextView) outer.this$0.popupDialog.findViewById(R.id.price);
			Spinner spinner = (Spinner) outer.this$0.popupDialog.findViewById(R.id.disc_spinner);
			EditText editText = (EditText) outer.this$0.popupDialog.findViewById(R.id.disc_variable);
			TextView tx = (TextView) outer.this$0.popupDialog.findViewById(R.id.disc_price);
			final EditText et_added = (EditText) outer.this$0.popupDialog.findViewById(R.id.add_note);
				// The selected spinner text decides the discount kind, and "%" chooses the
				// percentage formula.
				String toastMsg = disc_spinner.getSelectedItem().toString();
				// Only the exact texts "" and "0" mean no discount; "0.0" still counts as a
				// discount.
				if(DISC_VALUE.getText().toString().equals("") || DISC_VALUE.getText().toString().equals("0"))
				{
					ContentValues values=new ContentValues();
					values.put("disc_thereornot", "no");
					outer.this$0.db1.update("Table" + outer.this$0.tableNumber, values, "_id = ?", new String[]{String.valueOf(outer.this$0.lineId)});
				}
				else
				{
				
					ContentValues values=new ContentValues();
					values.put("disc_thereornot", "yes");
					values.put("disc_type", toastMsg);
					// The stored value is the text of the dialog's disc_variable field.
					values.put("disc_value", editText.getText().toString());
					outer.this$0.db1.update("Table" + outer.this$0.tableNumber, values, "_id = ?", new String[]{String.valueOf(outer.this$0.lineId)});
				
				if(toastMsg.toString().equals("%"))
				{
					// The percentage amounts are written only when that field is visible and not
					// empty; otherwise only the flag, type and value above are stored.
					if(editText.getVisibility()==View.VISIBLE)
					{
						if(!(editText.getText().toString().equals("")))
						//checking that the editText is not empty
						{
					
						// Example: tempprice 10, percentview 2, discount 15 gives offer 0.2,
						// amount 3.00 shown as "-3.00", and newtotal 20 - 3 = "17.00".
						Float offer = (Float.parseFloat(tempprice.getText().toString())*Float.parseFloat(outer.val$percentview.getText().toString()))/100;
						float temp_perc=offer*Float.parseFloat(editText.getText().toString());
						String temp_amt=String.format("%.2f", temp_perc);
						tx.setText("-" + temp_amt);
						
						
						float temp_total1=Float.parseFloat(tempprice.getText().toString())*Float.parseFloat(outer.val$percentview.getText().toString());
						float temp_perc1=(Float.parseFloat(editText.getText().toString())*offer);
						String temp_am_total=String.format("%.2f", temp_total1-temp_perc1);
						
						
						//adding those values into table
						ContentValues values_disc = new ContentValues();
						values_disc.put("disc_indiv_total", temp_amt);
						values_disc.put("newtotal", temp_am_total);
						values_disc.put("disc_value", editText.getText().toString());
						values_disc.put("disc_type", "%");
						
						outer.this$0.db1.update("Table" + outer.this$0.tableNumber, values_disc, "_id = ?", new String[]{String.valueOf(outer.this$0.lineId)}); 
						}
					}
					
					}
					else
					{
						// Example: tempprice 10, percentview 2, discount 1.5 gives amount 15.00
						// shown as "-15.00", and newtotal 20 - 15 = "5.00".
						float temp_total=Float.parseFloat(tempprice.getText().toString())*Float.parseFloat(outer.val$percentview.getText().toString());
						float temp_perc=Float.parseFloat(editText.getText().toString())*Float.parseFloat(tempprice.getText().toString());	
						String temp_amt=String.format("%.2f", temp_perc);
						tx.setText("-" + temp_amt);
						
						float temp_perc1=(Float.parseFloat(editText.getText().toString())*Float.parseFloat(tempprice.getText().toString()));
						String temp_am_total=String.format("%.2f", temp_total-temp_perc1);
						
						//adding those values into table
						ContentValues values_disc = new ContentValues();
						values_disc.put("disc_indiv_total", temp_amt);
						values_disc.put("newtotal", temp_am_total);
						values_disc.put("disc_value", editText.getText().toString());
						values_disc.put("disc_type", spinner.getSelectedItem().toString());
						
						outer.this$0.db1.update("Table" + outer.this$0.tableNumber, values_disc, "_id = ?", new String[]{String.valueOf(outer.this$0.lineId)}); 
					
					}
				}
				final EditText displayquantitylocal1=(EditText)outer.this$0.popupDialog.findViewById(R.id.displayquantity);
			// temp_max_quan is the new quantity, while temp_min_quan is the value on val$c, which
			// the dialog field is reset to.
			String temp_max_quan=displayquantitylocal1.getText().toString();
			String temp_min_quan=outer.val$c.getText().toString();
			displayquantitylocal1.setText(temp_min_quan);
				
				// The line is kept only when both quantities are above zero; if either is zero or
				// less, the removal branch runs.
				if(!(Float.parseFloat(temp_min_quan)<=0) && !(Float.parseFloat(temp_max_quan)<=0))
				{
							Cursor curst = outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?",
									new String[]{String.valueOf(outer.val$d)});
							if (curst.moveToFirst()) {
									String s2 = curst.getString(3);
													
									// Column 3 of Items is the stock quantity, and column 0 is its
									// id, used as stockItemId.
									outer.this$0.stockOnHand=Float.parseFloat(s2);
							}
							curst.close();
							Cursor curst1 = outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?",
									new String[]{String.valueOf(outer.val$d)});
							if (curst1.moveToFirst()) {
									outer.this$0.stockItemId = curst1.getString(0);
							}
							curst1.close();
							
							// matchedLineId takes the first row with item name val$b, so with
							// duplicates the lowest row the query returns wins.
							Cursor curst_table = outer.this$0.db1.rawQuery("SELECT * FROM Table" + outer.this$0.tableNumber + " WHERE itemname = ?",
									new String[]{String.valueOf(outer.val$b)});
							if (curst_table.moveToFirst()) {
									outer.this$0.matchedLineId = curst_table.getString(0);
							}
							curst_table.close();
							Cursor curst_table_parent = outer.this$0.db1.rawQuery("SELECT * FROM Table" + outer.this$0.tableNumber + " WHERE itemname = ? AND parentid = ?",
									new String[]{String.valueOf(outer.val$b), String.valueOf(temp_itemid)});
							if (curst_table_parent.moveToFirst()) {
									String id_table_table = curst_table_parent.getString(0);
									
										// childLineId is only set when a child row with this parentid
										// exists, and it keeps its old value otherwise.
										outer.this$0.childLineId = Integer.parseInt(id_table_table);
							}
							curst_table_parent.close();
						// The dialog closes before the stock and total writes below, which still
						// read its add_note field.
						outer.this$0.popupDialog.dismiss();
							// The previous quantity input_temp2 is larger than the new one, so the
							// difference stockAmount goes back into item stock (stockOnHand + stockAmount) and is sent as
							// "qty_dec" to each storeList target. The else branch takes the difference
							// out of stock and sends "qty_inc".
							if((Float.parseFloat(input_temp2))>(Float.parseFloat(temp_max_quan))){
								outer.this$0.stockAmount = (Float.parseFloat(input_temp2)) - (Float.parseFloat(temp_max_quan));
								// Both fields get the same difference, e.g. previous 5 and new 3
								// give 2.
								outer.this$0.quantityMoved = (Float.parseFloat(input_temp2)) - (Float.parseFloat(temp_max_quan));
										outer.val$c.setText(temp_max_quan);
										// The subtotal is the new quantity times the unit price
										// val$k, shown after the currencySymbol prefix.
										String subtotal2 = String.valueOf(Float.parseFloat(outer.val$c.getText().toString())*outer.val$k);
										Float f_txt=Float.parseFloat(subtotal2);
										outer.val$l.setText(outer.this$0.currencySymbol);
										outer.val$l.append(String.format("%.2f", f_txt));
										
										// Example: stockOnHand 20 plus the returned 2 gives a
										// stored stockquan of 22.
										float stock_input_fun = outer.this$0.stockOnHand + outer.this$0.stockAmount;
										Cursor curst3 = outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?",
												new String[]{String.valueOf(outer.val$d)});
										if (curst3.moveToFirst()) {
												String s3 = curst3.getString(3);
												// storedStock is re-read from column 3 here, before
												// the new stockquan is written below.
												outer.this$0.storedStock = Float.parseFloat(s3);
										}
										curst3.close();
										ContentValues values = new ContentValues();
										values.put("quantity", temp_max_quan);
										values.put("add_note", et_added.getText().toString());
										
										// The parent row matched by _id and its child rows matched
										// by parentid get the same quantity and note.
										outer.this$0.db1.update("Table" + outer.this$0.tableNumber, values, "_id = ?", new String[]{String.valueOf(temp_itemid)}); 
										
										outer.this$0.db1.update("Table" + outer.this$0.tableNumber, values, "parentid = ?", new String[]{String.valueOf(temp_itemid)});
										// Every payment row for this table is cleared after the
										// quantity change.
										outer.this$0.db1.delete("Table" + outer.this$0.tableNumber +"payment", null,null);
										
										ContentValues values_stock = new ContentValues();
										values_stock.put("stockquan", Float.valueOf(stock_input_fun));
											String whereClause = "_id = ?";
											outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
											// The stock goes to Items through the content
											// resolver, and then a change URI with
											// operation=update and the item _id is notified.
											outer.this$0.getContentResolver().update(outer.this$0.tableUri, values_stock, whereClause, new String[]{String.valueOf(outer.this$0.stockItemId)});
											
											outer.this$0.changeUri = new Uri.Builder()
												.scheme("content")
												.authority("com.nornetor.ivepos.syncapp.provider")
												.path("Items")
												.appendQueryParameter("operation","update")
												.appendQueryParameter("_id",outer.this$0.stockItemId).build();
											outer.this$0.getContentResolver().notifyChange(outer.this$0.changeUri, null);
											
										//stock transfer
										for(int j=0;j<outer.this$0.storeList.size();j++)
										{
											// One transfer per storeList entry, each carrying the
											// item name val$b and the moved amount as text.
											outer.this$0.setstock_transfer(outer.val$b,String.valueOf(outer.this$0.stockAmount),outer.this$0.storeList.get(j),"qty_dec");
										}
											
											// Items_Virtual, in db and keyed by docid, gets the
											// same stockquan value as Items.
											outer.this$0.db.update("Items_Virtual", values_stock, "docid = ?", new String[]{String.valueOf(outer.this$0.stockItemId)});
						
										//changing the total total
										Cursor cursor = outer.this$0.db1.rawQuery("SELECT * FROM Table"
												+ outer.this$0.tableNumber + " ", null);
										// Every row of the table gets its total recomputed as
										// quantity (column 1) times price (column 3), e.g. 3 x
										// 2.50 = "7.50"; a non-numeric quantity or price throws.
										if (cursor.moveToFirst()) {
											do {
												
												String temp_id = cursor.getString(0);
												String temp_quan = cursor.getString(1);
												//quantity
												String temp_price = cursor.getString(3);//price
												//computing the temp_price*temp_quantity
												float temp_t =Float.parseFloat(temp_quan)*Float.parseFloat(temp_price);
												
												//updating the table
												ContentValues values_total = new ContentValues();
												values_total.put("total", String.format("%.2f", temp_t));
												
												outer.this$0.db1.update("Table" + outer.this$0.tableNumber, values_total, "_id = ?", new String[]{String.valueOf(temp_id)});
												 
											} while (cursor.moveToNext());
										}
										cursor.close();
										
										// linePrice is reset first, so it stays 0 when no row
										// named val$b exists.
										outer.this$0.linePrice=0;
										Cursor cursz = outer.this$0.db1.rawQuery("SELECT * FROM Table"
												+ outer.this$0.tableNumber + " WHERE itemname = ?", new String[]{String.valueOf(outer.val$b)});
										if (cursz.moveToFirst()) {
											do {
												// The sum does not depend on the outer row, so each
												// pass of the outer loop gives the same result.
												Cursor cursor1 = outer.this$0.db1.rawQuery("SELECT Sum(total) FROM Table"
														+ outer.this$0.tableNumber + " WHERE parent = ? AND parentid = ?",
														new String[]{String.valueOf(outer.val$b), String.valueOf(temp_itemid)});
												if (cursor1.moveToFirst()) {
													do {
														// The summed totals of the child rows are read as a
														// float, so fractions are kept. The value is rewritten
														// on each outer row, so linePrice ends up as that one sum.
														float var3 = cursor1.getFloat(0);
														String var_subtotal = String.valueOf(var3);
														outer.this$0.linePrice = Float.parseFloat(var_subtotal);
													
													} while (cursor1.moveToNext());
												}
												cursor1.close();
												
												
											} while (cursz.moveToNext());
										}
										cursz.close();
										
										// The displayed total is the item subtotal plus the
										// child-row sum linePrice.
										Float po = Float.parseFloat(subtotal2) + outer.this$0.linePrice;
										
										outer.val$l.setText(outer.this$0.currencySymbol);
										outer.val$l.append(String.format("%.2f", po));
										
												Cursor cursorx3 = outer.this$0.db1.rawQuery("Select * from Table"+outer.this$0.tableNumber+" WHERE itemname = ?",
														new String[]{String.valueOf(outer.val$b)});	
												if(cursorx3.moveToFirst()){
													
													String tp_p1 = cursorx3.getString(14);
													TextView tp1 = new TextView(outer.this$0);
													tp1.setText(tp_p1);
												}
												cursorx3.close();
							}
							else
							{
								// This branch also runs when the quantities are equal; then
								// stockAmount is 0, stock is rewritten unchanged, and each store
								// gets a transfer of 0.
								outer.this$0.stockAmount = (Float.parseFloat(temp_max_quan)) - (Float.parseFloat(input_temp2));
								outer.this$0.quantityMoved = (Float.parseFloat(temp_max_quan)) - (Float.parseFloat(input_temp2));
										outer.val$c.setText(temp_max_quan);
										String subtotal2 = String.valueOf(Float.parseFloat(outer.val$c.getText().toString())*outer.val$k);
										Float f_txt=Float.parseFloat(subtotal2);
										outer.val$l.setText(outer.this$0.currencySymbol);
										outer.val$l.append(String.format("%.2f", f_txt));
										
										// Example: stockOnHand 20, previous 2, new 5 gives
										// stockAmount 3 and a stored stockquan of 17.
										float stock_input_fun = outer.this$0.stockOnHand - outer.this$0.stockAmount;
										Cursor curst3 = outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?",
												new String[]{String.valueOf(outer.val$d)});
										if (curst3.moveToFirst()) {
												String s3 = curst3.getString(3);
												outer.this$0.storedStock = Float.parseFloat(s3);
										}
										curst3.close();
										ContentValues values = new ContentValues();
										values.put("quantity", temp_max_quan);
										values.put("add_note", et_added.getText().toString());
										
										outer.this$0.db1.update("Table" + outer.this$0.tableNumber, values, "_id = ?", new String[]{String.valueOf(temp_itemid)}); 
										
										outer.this$0.db1.update("Table" + outer.this$0.tableNumber, values, "parentid = ?", new String[]{String.valueOf(temp_itemid)});
										outer.this$0.db1.delete("Table" + outer.this$0.tableNumber +"payment", null,null);
										
										ContentValues values_stock = new ContentValues();
										values_stock.put("stockquan", Float.valueOf(stock_input_fun));
											String whereClause = "_id = ?";
											outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
											outer.this$0.getContentResolver().update(outer.this$0.tableUri, values_stock, whereClause, new String[]{String.valueOf(outer.this$0.stockItemId)});
											
											outer.this$0.changeUri = new Uri.Builder()
												.scheme("content")
												.authority("com.nornetor.ivepos.syncapp.provider")
												.path("Items")
												.appendQueryParameter("operation","update")
												.appendQueryParameter("_id",outer.this$0.stockItemId).build();
											outer.this$0.getContentResolver().notifyChange(outer.this$0.changeUri, null);
											
											// Here Items_Virtual is written before the store
											// transfers, the reverse of the order in the branch
											// above.
											outer.this$0.db.update("Items_Virtual", values_stock, "docid = ?", new String[]{String.valueOf(outer.this$0.stockItemId)});
											
										//stock transfer
										for(int j=0;j<outer.this$0.storeList.size();j++)
										{
											// The raised quantity is sent as "qty_inc" with the
											// same amount taken from stock.
											outer.this$0.setstock_transfer(outer.val$b,String.valueOf(outer.this$0.stockAmount),outer.this$0.storeList.get(j),"qty_inc");
										}
						
										//changing the total total
										Cursor cursor = outer.this$0.db1.rawQuery("SELECT * FROM Table"
												+ outer.this$0.tableNumber + " ", null);
										if (cursor.moveToFirst()) {
											do {
												
												String temp_id = cursor.getString(0);
												String temp_quan = cursor.getString(1);
												//quantity
												String temp_price = cursor.getString(3);//price
												//computing the temp_price*temp_quantity
												float temp_t =Float.parseFloat(temp_quan)*Float.parseFloat(temp_price);
												
												//updating the table
												ContentValues values_total = new ContentValues();
												values_total.put("total", String.format("%.2f", temp_t));
												
												outer.this$0.db1.update("Table" + outer.this$0.tableNumber, values_total, "_id = ?", new String[]{String.valueOf(temp_id)});
												 
											} while (cursor.moveToNext());
										}
										cursor.close();
										
										outer.this$0.linePrice=0;
										Cursor cursz = outer.this$0.db1.rawQuery("SELECT * FROM Table"
												+ outer.this$0.tableNumber + " WHERE itemname = ?", new String[]{String.valueOf(outer.val$b)});
										if (cursz.moveToFirst()) {
											do {
												Cursor cursor1 = outer.this$0.db1.rawQuery("SELECT Sum(total) FROM Table"
														+ outer.this$0.tableNumber + " WHERE parent = ? AND parentid = ?",
														new String[]{String.valueOf(outer.val$b), String.valueOf(temp_itemid)});
												if (cursor1.moveToFirst()) {
													do {
														float var3 = cursor1.getFloat(0);
														String var_subtotal = String.valueOf(var3);
														outer.this$0.linePrice = Float.parseFloat(var_subtotal);
													
													} while (cursor1.moveToNext());
												}
												cursor1.close();
												
												
											} while (cursz.moveToNext());
										}
										cursz.close();
										
										// As in the branch above, the shown total is the new
										// subtotal plus the child rows' summed totals.
										Float po = Float.parseFloat(subtotal2) + outer.this$0.linePrice;
										
										outer.val$l.setText(outer.this$0.currencySymbol);
										outer.val$l.append(String.format("%.2f", po));
										
												Cursor cursorx3 = outer.this$0.db1.rawQuery("Select * from Table"+outer.this$0.tableNumber+" WHERE itemname = ?",
														new String[]{String.valueOf(outer.val$b)});	
												if(cursorx3.moveToFirst()){
													
													String tp_p1 = cursorx3.getString(14);
													TextView tp1 = new TextView(outer.this$0);
													tp1.setText(tp_p1);
												}
												cursorx3.close();
							}
				}
				else
				{
					// a quantity of zero or less removes the item and returns its stock
					outer.val$a.removeAllViews();
					outer.val$f.removeAllViews();
					// This deletes the edited row by lineId with its child rows and clears the payment table.
					outer.this$0.db1.delete("Table" + outer.this$0.tableNumber, "_id = ?", new String[]{String.valueOf(outer.this$0.lineId)});
					outer.this$0.db1.delete("Table" + outer.this$0.tableNumber, "parentid = ?", new String[]{String.valueOf(outer.this$0.lineId)});
					outer.this$0.db1.delete("Table" + outer.this$0.tableNumber +"payment", null,null);
					
					Cursor curst = outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?",
							new String[]{String.valueOf(outer.val$d)});
					if (curst.moveToFirst()) {
							// The stock on hand is read again from column 3 before the removed
							// quantity is added back.
							String s2 = curst.getString(3);
							outer.this$0.stockOnHand=Float.parseFloat(s2);
					}
					curst.close();
					Cursor curst1 = outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?",
							new String[]{String.valueOf(outer.val$d)});
					if (curst1.moveToFirst()) {
							outer.this$0.stockItemId = curst1.getString(0);
					}
					curst1.close();
					
					// The whole previous quantity goes back, e.g. stockOnHand 20 and input_temp2 2
					// give 22.
					float stock_input_fun = outer.this$0.stockOnHand + Float.parseFloat(input_temp2);
					ContentValues values = new ContentValues();
					values.put("stockquan", Float.valueOf(stock_input_fun));
					String whereClause = "_id = ?";
					outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
					outer.this$0.getContentResolver().update(outer.this$0.tableUri, values, whereClause, new String[]{String.valueOf(outer.this$0.stockItemId)});
					
					outer.this$0.changeUri = new Uri.Builder()
						.scheme("content")
						.authority("com.nornetor.ivepos.syncapp.provider")
						.path("Items")
						.appendQueryParameter("operation","update")
						.appendQueryParameter("_id",outer.this$0.stockItemId).build();
					outer.this$0.getContentResolver().notifyChange(outer.this$0.changeUri, null);
					
					// Items_Virtual gets the same stockquan as Items, keyed by docid.
					outer.this$0.db.update("Items_Virtual", values, "docid = ?", new String[]{String.valueOf(outer.this$0.stockItemId)});
					// In this branch the dialog closes only after the stock writes.
					outer.this$0.popupDialog.dismiss();
				}
				// The refresh calls run after either branch, but not after the early return or
				// either toast.
				outer.this$0.clickedw();
				outer.this$0.totalup();
				outer.this$0.displaytotalitems();
				BeveragesMenuFragment_Qsr.donotshowKeyboard(outer.this$0);
		}
		}
	}
}
