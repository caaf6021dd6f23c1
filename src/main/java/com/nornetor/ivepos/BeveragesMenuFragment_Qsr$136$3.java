/*
 * Runs when a button in the order-line popup is clicked. It first checks the discount entry
 * against a limit, then writes the line's price and discount columns into the order table "Table"
 * + tableNumber, and then applies the quantity entered in the popup. A quantity of zero or less
 * deletes the line and its add-on rows and puts the old quantity back into stock. Otherwise the
 * difference between the old and new quantity moves stock up or down, row totals are recomputed,
 * and each entry of storeList gets a transfer call. Stock goes both to the local Items_Virtual
 * table and, through the content resolver, to the Items table at StubProviderApp's URI, followed
 * by a change notification. Steps share state through fields of the enclosing fragment (lineId,
 * stockOnHand, stockItemId, linePrice, stockAmount), which earlier steps set and later steps read.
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

class BeveragesMenuFragment_Qsr$136$3 implements View.OnClickListener {
	
	final EditText val$price;
	/**
	 * Quantity the line had before this edit. It is the baseline for the stock difference and the
	 * amount given back to stock when the line is removed.
	 */
	final String val$quantity;
	final TextView val$stock;
	final BeveragesMenuFragment_Qsr$136 this$1;
	final EditText val$disc_quantity;
	/**
	 * Row _id that the discount updates and the deletion target, written into selections quoted as
	 * text.
	 */
	final String val$item;
	final Spinner val$discount_spinner;
	
	BeveragesMenuFragment_Qsr$136$3(BeveragesMenuFragment_Qsr$136 this$1, Spinner val$discount_spinner,
	                                EditText val$disc_quantity, TextView val$stock,
	                                String val$item, EditText val$price, String val$quantity) {
		this.this$1 = this$1;
		this.val$disc_quantity = val$disc_quantity;
		this.val$stock = val$stock;
		this.val$discount_spinner = val$discount_spinner;
		this.val$quantity = val$quantity;
		this.val$price = val$price;
		this.val$item = val$item;
	}
	
	@Override
	public void onClick(View v) {
		// Read once here. The limit check below compares it with 0 and 1; any other position skips
		// both limits.
		int disc_spinnerposition = val$discount_spinner.getSelectedItemPosition();
		
		// Spinner position 0 limits the entry to 100, and position 1 limits it to the stock shown.
		// An empty entry passes on to the branch below, and a non-numeric entry is refused with
		// the same message, before anything is written.
		String disc_text = val$disc_quantity.getText().toString();
		boolean too_large;
		try {
			// With position 0 and entry "150", 150 > 100 makes too_large true. With position 1,
			// entry "8" and stock "5", it is also true. An empty entry short-circuits to false
			// before any parse.
			too_large = !disc_text.equals("") && (Float.parseFloat(disc_text)>(100) && disc_spinnerposition==0
					|| Float.parseFloat(disc_text)>(Float.parseFloat(val$stock.getText().toString())) && disc_spinnerposition==1);
		} catch (NumberFormatException e) {
			// Also reached when the stock text is non-numeric, but only when position 1 makes the
			// code parse it.
			too_large = true;
		}
		if(too_large)
		{
			Toast.makeText(this$1.this$0, "Enter lesser value", Toast.LENGTH_SHORT).show();
		}
		else {
			ContentValues cv = new ContentValues();
			// The price update keys on lineId, while the discount updates below key on val$item. These
			// two ids do not have to name the same row.
			cv.put("price", this$1.this$0.priceString);
			// The price column of the edited line takes priceString from the fragment, whatever
			// the discount outcome.
			String selection = "_id = "+"'"+this$1.this$0.lineId+"'"+" ";
			this$1.this$0.db1.update("Table" + this$1.this$0.tableNumber, cv, selection, null);
			
			
			EditText disc_quantity = (EditText)this$1.this$0.popupDialog.findViewById(R.id.displayquantity);
			TextView price1 = (TextView) this$1.this$0.popupDialog.findViewById(R.id.price);
			Spinner spinner = (Spinner) this$1.this$0.popupDialog.findViewById(R.id.disc_spinner);
			EditText enter_value = (EditText) this$1.this$0.popupDialog.findViewById(R.id.disc_variable);
			TextView apply_value = (TextView) this$1.this$0.popupDialog.findViewById(R.id.disc_price);
			// The spinner's displayed text chooses the discount formula: "%" means a percentage,
			// and any other text means a per-unit amount.
			String type = val$discount_spinner.getSelectedItem().toString();
			// Only the flag is reset here. disc_type, disc_value and the discount totals written
			// by an earlier click stay in the row.
			if(val$disc_quantity.getText().toString().equals("") || val$disc_quantity.getText().toString().equals("0")){
				
				ContentValues cv2 = new ContentValues();
				cv2.put("disc_thereornot", "no");
                String s2 = "_id ="+"'"+val$item+"'"+" ";
                this$1.this$0.db1.update("Table" + this$1.this$0.tableNumber, cv2, s2, null);
				
			}else{
				
				ContentValues cv1 = new ContentValues();
				cv1.put("disc_thereornot", "yes");
				cv1.put("disc_type", type);
				// The stored discount value comes from enter_value (disc_variable in the dialog),
				// not from the field the limit check read.
				cv1.put("disc_value", enter_value.getText().toString());
                String s1 = "_id ="+"'"+val$item+"'"+" ";
                this$1.this$0.db1.update("Table" + this$1.this$0.tableNumber, cv1, s1, null);
				
				
				if(type.toString().equals("%") ){
					// If enter_value is hidden or empty, only the flag, type and value from cv1
					// stay written, and no discount amount is shown or stored.
					if(enter_value.getVisibility()==View.VISIBLE && !enter_value.getText().toString().equals("")) {
						// Worked case: price field 2, price1 50 and entry 10 give price_indiv 100,
						// hundredpercent 1, a discount of 10.00 and a new total of 90.00.
						float price_indiv = Float.parseFloat(val$price.getText().toString()) * Float.parseFloat(this$1.price1.getText().toString());
						float hundredpercent = (price_indiv / 100);
						String totalvalue = String.format("%.2f", hundredpercent * (Float.parseFloat(enter_value.getText().toString())));
						apply_value.setText("-" + totalvalue);
						
						String indiv_total = String.format("%.2f",(price_indiv - ((hundredpercent * (Float.parseFloat(enter_value.getText().toString()))))));
						ContentValues cv3 = new ContentValues();
						cv3.put("disc_indiv_total", totalvalue);
						cv3.put("newtotal", indiv_total);
						cv3.put("disc_value", enter_value.getText().toString());
						cv3.put("disc_type", "%");
		                String s3 = "_id ="+"'"+val$item+"'"+" ";
		                this$1.this$0.db1.update("Table" + this$1.this$0.tableNumber, cv3, s3, null);
						
						
					}
				}else{
					// Worked case for a per-unit amount: price field 2, price1 50 and entry 5 give
					// a discount of 5 × 2 = 10.00 and a new total of 100 − 10 = 90.00.
					float price_indiv1 = Float.parseFloat(val$price.getText().toString()) *Float.parseFloat(this$1.price1.getText().toString());
					String totalvalue1 = String.format("%.2f",(Float.parseFloat(enter_value.getText().toString()) * Float.parseFloat(val$price.getText().toString())));
					apply_value.setText("-" + totalvalue1);
					
					String indiv_total = String.format("%.2f",(price_indiv1 -(Float.parseFloat(enter_value.getText().toString()) * Float.parseFloat(val$price.getText().toString()))));
					ContentValues  cv4 = new ContentValues();
					cv4.put("disc_indiv_total", totalvalue1);
					cv4.put("newtotal", indiv_total);
					cv4.put("disc_value", enter_value.getText().toString());
					// The type is taken from the dialog's disc_spinner looked up by id, not from
					// val$discount_spinner.
					cv4.put("disc_type", spinner.getSelectedItem().toString());
                    String s4 = "_id ="+"'"+val$item+"'"+" ";
                    this$1.this$0.db1.update("Table" + this$1.this$0.tableNumber, cv4, s4, null);
					
				}
			}
			
			EditText disc_quantity1= (EditText)this$1.this$0.popupDialog.findViewById(R.id.displayquantity);
			// updated must be read before the setText two lines down, which overwrites the field
			// with the line's current quantity. In the other order the new entry would be lost.
			String updated = disc_quantity1.getText().toString();
			String stock_value = this$1.quantity.getText().toString();
			
			disc_quantity1.setText(stock_value);
			
			
			// Both texts must parse as numbers; an empty field throws here. A value of zero or
			// less in either one removes the whole line.
			if(Float.parseFloat(stock_value)<=0 ||  Float.parseFloat(updated)<=0)
			{
				EditText  	displayquan = (EditText)this$1.this$0.popupDialog.findViewById(R.id.displayquantity);
				String teststock = displayquan.getText().toString();
				
				
				this$1.itemspinner.removeAllViews();
				this$1.container.removeAllViews();
				
				
				String whereClause =  "_id = "+"'"+val$item+"'"+" ";
				// The line row goes first, then every add-on row whose parentid points at it.
				this$1.this$0.db1.delete("Table" + this$1.this$0.tableNumber, whereClause, null);
				this$1.this$0.db1.delete("Table" + this$1.this$0.tableNumber, "parentid = ?", new String[]{String.valueOf(val$item)});
				// The per-table payment table is dropped after every change made here, so no
				// payment table survives an edit of this order.
				this$1.this$0.db1.execSQL("DROP TABLE IF EXISTS "+"Table"+this$1.this$0.tableNumber+"payment");
				
				// Column 3 of Items holds the available stock and column 0 its id. If no row
				// matches, stockOnHand and stockItemId keep their earlier values.
				Cursor now_available = this$1.this$0.db.rawQuery("SELECT * FROM Items "+"WHERE itemname"+" = ?", new String[]{String.valueOf(this$1.stockItem)});
				if(now_available.moveToFirst()){
					String available = now_available.getString(3);
					
					
					this$1.this$0.stockOnHand  = Float.parseFloat(available);
				}
				now_available.close();
				
				/* storing the id of selected item into stockItemId*/
				
				
				Cursor idd = this$1.this$0.db.rawQuery("SELECT * FROM Items "+"WHERE itemname"+" = ?", new String[]{String.valueOf(this$1.stockItem)});
				String item_id;
				if(idd.moveToFirst()){
					item_id = idd.getString(0);
					this$1.this$0.stockItemId = item_id;
				}
				idd.close();
				
				/* the removed quantity goes back into stock */
				float restored_stock = this$1.this$0.stockOnHand + Float.parseFloat(val$quantity);
				ContentValues cvs = new ContentValues();
				cvs.put("stockquan", restored_stock);
				String selection_id = "_id = "+"'"+this$1.this$0.stockItemId+"'"+" ";
				String statement = "docid = "+"'"+this$1.this$0.stockItemId+"'"+" ";
				// The local virtual table is keyed by docid, while the provider update below is
				// keyed by _id. Both take the same stockquan value.
				this$1.this$0.db.update("Items_Virtual",cvs,statement,null );
				
				this$1.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
				this$1.this$0.getContentResolver().update(this$1.this$0.tableUri, cvs, selection_id, new String[0]);
				
				// Observers of this URI get the operation and the item id as query parameters
				// rather than in the path.
				this$1.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").
				                                                                                                         path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this$1.this$0.stockItemId).build();
				this$1.this$0.getContentResolver().notifyChange(this$1.this$0.changeUri, null);
				
				this$1.this$0.popupDialog.dismiss();
				
			}
			else
			{
				Cursor now_available = this$1.this$0.db.rawQuery("SELECT * FROM Items "+"WHERE itemname"+" = ?", new String[]{String.valueOf(this$1.stockItem)});
				if(now_available.moveToFirst()){
					String available = now_available.getString(3);
					
					
					this$1.this$0.stockOnHand  = Float.parseFloat(available);
				}
				now_available.close();
				
				/* storing the id of selected item into stockItemId*/
				
				
				Cursor idd = this$1.this$0.db.rawQuery("SELECT * FROM Items "+"WHERE itemname"+" = ?", new String[]{String.valueOf(this$1.stockItem)});
				String item_id;
				if(idd.moveToFirst()){
					item_id = idd.getString(0);
					this$1.this$0.stockItemId = item_id;
				}
				idd.close();
				
				
				/* storing the id of selected item into matchedLineId (in the table)*/
				
				
				Cursor idd1 = this$1.this$0.db1.rawQuery("SELECT * FROM "+"Table"+this$1.this$0.tableNumber+" WHERE itemname"+" = ?", new String[]{String.valueOf(this$1.itemname)});
				
				String item_id1;
				if(idd1.moveToFirst()){
					item_id1 = idd1.getString(0);
					this$1.this$0.matchedLineId = item_id1;
				}
				idd1.close();
				
				// childLineId is the first row with this item name whose parentid is lineId.
				// Integer.parseInt requires that _id to be integer text.
				Cursor idd2 = this$1.this$0.db1.rawQuery("SELECT * FROM "+"Table"+this$1.this$0.tableNumber+" WHERE itemname"+" = ?"+" AND parentid = '"+this$1.this$0.lineId+"'", new String[]{String.valueOf(this$1.itemname)});
				
				String item_idd1;
				if(idd2.moveToFirst()){
					item_idd1 = idd2.getString(0);
					this$1.this$0.childLineId = Integer.parseInt(item_idd1);
				}
				idd2.close();
				
				// Dismissing closes the popup only; the work below still runs, and its values come
				// from fields and views already captured.
				this$1.this$0.popupDialog.dismiss();
				
				// A decrease returns the difference to stock: from 5 to 3 with 10 in stock gives
				// stockAmount = 2 and new stock 12. The else branch takes the difference out of stock
				// instead.
				if(Float.parseFloat(val$quantity)>Float.parseFloat(updated))
				{
					this$1.this$0.stockAmount = (Float.parseFloat(val$quantity)-Float.parseFloat(updated));
					this$1.this$0.quantityMoved = (Float.parseFloat(val$quantity)-Float.parseFloat(updated));
					
					
					this$1.quantity.setText(updated);
					// This display total uses the fragment's unitprice, while the stored total
					// below uses the cost from column 2 of Items.
					String result = String.valueOf(Float.parseFloat(this$1.quantity.getText().toString()) * this$1.unitprice);
					Float total_value1 = Float.parseFloat(result);
					this$1.iitem_Total.setText(R.string.Rs);
					this$1.iitem_Total.setText(String.format("%.2f", total_value1));
					// stockOnHand was loaded from Items just above, so the new stock is based on
					// the stored value, not the shown one.
					float new_stock = this$1.this$0.stockOnHand+this$1.this$0.stockAmount;
					
					
					Cursor item_cost = this$1.this$0.db.rawQuery("SELECT * FROM Items "+"WHERE itemname"+" = ?", new String[]{String.valueOf(this$1.stockItem)});
					
					if(item_cost.moveToFirst()){
						String available = item_cost.getString(3);
						String cost_of_item = item_cost.getString(2);
						this$1.this$0.storedStock = Float.parseFloat(available);
						this$1.this$0.itemUnitPrice = Float.parseFloat(cost_of_item);
					}
					item_cost.close();
					
					// The stored row total is item cost (column 2 of Items) times the new
					// quantity. The same values also go to rows whose parentid is lineId, which are
					// the add-ons.
					String outcome = String.format("%.2f", (this$1.this$0.itemUnitPrice * Float.parseFloat(updated)));
					
					/* update things - quantity & total */
					ContentValues qty_cv = new ContentValues();
					qty_cv.put("quantity", updated);
					qty_cv.put("total", outcome);
					String id_selection = "_id = "+"'"+this$1.this$0.lineId+"'"+" ";
					// The line row and its add-on rows receive the same quantity and total values.
					this$1.this$0.db1.update("Table" + this$1.this$0.tableNumber, qty_cv, id_selection, null);
					String parent_selection = "parentid = "+"'"+this$1.this$0.lineId+"'"+" ";
					this$1.this$0.db1.update("Table" + this$1.this$0.tableNumber, qty_cv, parent_selection, null);
					
					
					this$1.this$0.db1.execSQL("DROP TABLE IF EXISTS "+"Table"+ this$1.this$0.tableNumber+"payment");
					
					
					ContentValues cvv = new ContentValues();
					cvv.put("stockquan",new_stock);
					String selection1v = "_id = "+"'"+this$1.this$0.stockItemId+"'"+" ";
					
					this$1.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
					// The provider update sends an empty selection-args array, since the id is
					// already quoted into selection1v.
					this$1.this$0.getContentResolver().update(this$1.this$0.tableUri, cvv, selection1v, new String[0]);
					
					this$1.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").
					                                                                                                         path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this$1.this$0.stockItemId).build();
					this$1.this$0.getContentResolver().notifyChange(this$1.this$0.changeUri, null);
					
					// Each entry of storeList receives the same quantity change, marked as a decrease.
					for(int i1=0;i1<this$1.this$0.storeList.size();i1++) {
						this$1.this$0.setstock_transfer(this$1.itemname, String.valueOf(this$1.this$0.stockAmount), this$1.this$0.storeList.get(i1), "qty_dec");
					}
					
					String statement = "docid = "+"'"+this$1.this$0.stockItemId+"'"+" ";
					this$1.this$0.db.update("Items_Virtual",cvv,statement,null );
					
					
					
					/* recompute the total of every row in the table */
					
					Cursor pqr = this$1.this$0.db1.rawQuery("SELECT * FROM "+"Table"+this$1.this$0.tableNumber + " " ,null  );
					
					if(pqr.moveToFirst())
					{
						do
						{
							String parent_id = pqr.getString(0);
							String value = pqr.getString(1);
							
							String value1 = pqr.getString(3);
							
							float pqw  = (Float.parseFloat(value1)*Float.parseFloat(value));
							
							
							
							ContentValues ctc = new ContentValues();
							ctc.put("total", String.format("%.2f", pqw));
							String sel11 = "_id= "+"'"+parent_id+"'"+" ";
							this$1.this$0.db1.update("Table"+this$1.this$0.tableNumber, ctc, sel11, null);
							
							
							
						} while(pqr.moveToNext());
						
					}
					pqr.close();
					
					
					/* sum of the add-on totals belonging to this item */
					this$1.this$0.linePrice  = 0;
					Cursor pqr2 = this$1.this$0.db1.rawQuery("SELECT * FROM Table" + this$1.this$0.tableNumber  + " WHERE itemname = ?", new String[]{String.valueOf(this$1.itemname)});
					if(pqr2.moveToFirst())
					{
						do
						{
							String value1 = pqr2.getString(3);
							String parent_id = pqr2.getString(0);
							// Sum(total) is read with getFloat, so fractions are kept. linePrice holds
							// the edited line lineId's own add-on sum.
							Cursor pqr3 = this$1.this$0.db1.rawQuery("SELECT Sum(total) FROM Table" + this$1.this$0.tableNumber  + " WHERE parent = ?" + " AND parentid = ?" + " ", new String[]{String.valueOf(this$1.itemname), String.valueOf(this$1.this$0.lineId)});
							if(pqr3.moveToFirst())
							{
								do
								{
									
									String sum = String.valueOf(pqr3.getFloat(0));
									
									this$1.this$0.linePrice  = Float.parseFloat(sum);
									
								} while(pqr3.moveToNext());
							}
							pqr3.close();
						} while(pqr2.moveToNext());
					}pqr2.close();
					// Worked case: quantity 2 at unitprice 40 gives result 80.0, and add-ons
					// summing to 15 give 95.00 shown after the currency text.
					Float item_total  = (Float.parseFloat(result) + this$1.this$0.linePrice);
					this$1.iitem_Total.setText(R.string.Rs);
					this$1.iitem_Total.append(String.format("%.2f", (item_total)));
					
					
					Cursor disc_cur = this$1.this$0.db1.rawQuery("Select * from Table"+ this$1.this$0.tableNumber+" WHERE itemname" +" = ? ", new String[]{String.valueOf(this$1.itemname)});
					if(disc_cur.moveToFirst()){
						String value3  = disc_cur.getString(15);
						String value2  = disc_cur.getString(14);
						TextView updated_value = new TextView(this$1.this$0);
						updated_value.setText(value2);
						updated_value.getText().toString().equals("no");
						
					}disc_cur.close();
					
					
					
				}
				else {
					
					// An increase takes the difference from stock: from 3 to 5 with 10 in stock
					// gives stockAmount = 2 and new stock 8.
					this$1.this$0.stockAmount = Float.parseFloat(updated)-Float.parseFloat(val$quantity);
					this$1.this$0.quantityMoved = Float.parseFloat(updated)-Float.parseFloat(val$quantity);
					this$1.quantity.setText(updated);
					
					String result = String.valueOf(Float.parseFloat(this$1.quantity.getText().toString()) * this$1.unitprice);
					Float total_value1 = Float.parseFloat(result);
					this$1.iitem_Total.setText(R.string.Rs);
					this$1.iitem_Total.append(String.format("%.2f", total_value1));
					
					// Worked case: 10 in stock minus a stockAmount of 2 gives 8, which is written
					// below to both the provider and Items_Virtual.
					float new_stock = this$1.this$0.stockOnHand-this$1.this$0.stockAmount;
					
					
					Cursor item_cost = this$1.this$0.db.rawQuery("SELECT * FROM Items "+"WHERE itemname"+" = ?", new String[]{String.valueOf(this$1.stockItem)});
					
					if(item_cost.moveToFirst()){
						String available = item_cost.getString(3);
						String cost_of_item = item_cost.getString(2);
						this$1.this$0.storedStock = Float.parseFloat(available);
						this$1.this$0.itemUnitPrice = Float.parseFloat(cost_of_item);
					}
					item_cost.close();
					
					String outcome = String.format("%.2f", (this$1.this$0.itemUnitPrice * Float.parseFloat(updated)));
					
					/* update things - quantity & total */
					ContentValues qty_cv = new ContentValues();
					qty_cv.put("quantity", updated);
					qty_cv.put("total", outcome);
					String id_selection = "_id = "+"'"+this$1.this$0.lineId+"'"+" ";
					this$1.this$0.db1.update("Table" + this$1.this$0.tableNumber, qty_cv, id_selection, null);
					String parent_selection = "parentid = "+"'"+this$1.this$0.lineId+"'"+" ";
					this$1.this$0.db1.update("Table" + this$1.this$0.tableNumber, qty_cv, parent_selection, null);
					
					this$1.this$0.db1.execSQL("DROP TABLE IF EXISTS "+"Table"+ this$1.this$0.tableNumber+"payment");
					
					
					ContentValues cvv = new ContentValues();
					cvv.put("stockquan",new_stock);
					String selection1v = "_id = "+"'"+this$1.this$0.stockItemId+"'"+" ";
					
					this$1.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
					this$1.this$0.getContentResolver().update(this$1.this$0.tableUri, cvv, selection1v, new String[0]);
					
					this$1.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").
					                                                                                                         path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this$1.this$0.stockItemId).build();
					this$1.this$0.getContentResolver().notifyChange(this$1.this$0.changeUri, null);
					
					String statement = "docid = "+"'"+this$1.this$0.stockItemId+"'"+" ";
					this$1.this$0.db.update("Items_Virtual",cvv,statement,null );
					
					for(int i1=0;i1<this$1.this$0.storeList.size();i1++) {
						// Marked as an increase of the line quantity, the counterpart of "qty_dec"
						// in the branch above.
						this$1.this$0.setstock_transfer(this$1.itemname,String.valueOf(this$1.this$0.stockAmount),this$1.this$0.storeList.get(i1),"qty_inc");
					}
					
					/* recompute the total of every row in the table */
					Cursor pqr = this$1.this$0.db1.rawQuery("SELECT * FROM "+"Table"+this$1.this$0.tableNumber + " " ,null  );
					
					if(pqr.moveToFirst())
					{
						do
						{
							String parent_id = pqr.getString(0);
							String value = pqr.getString(1);
							
							String value1 = pqr.getString(3);
							
							float pqw  = (Float.parseFloat(value1)*Float.parseFloat(value));
							
							
							
							ContentValues ctc = new ContentValues();
							ctc.put("total", String.format("%.2f", pqw));
							String sel11 = "_id= "+"'"+parent_id+"'"+" ";
							this$1.this$0.db1.update("Table"+this$1.this$0.tableNumber, ctc, sel11, null);
							
							
							
						} while(pqr.moveToNext());
						
					}
					pqr.close();
					/* sum of the add-on totals belonging to this item */
					this$1.this$0.linePrice  = 0;
					Cursor pqr2 = this$1.this$0.db1.rawQuery("SELECT * FROM Table" + this$1.this$0.tableNumber  + " WHERE itemname = ?", new String[]{String.valueOf(this$1.itemname)});
					if(pqr2.moveToFirst())
					{
						do
						{
							String value1 = pqr2.getString(3);
							String parent_id = pqr2.getString(0);
							// The query does not depend on the outer row, so each pass yields the
							// same sum of this line's add-on totals.
							Cursor pqr3 = this$1.this$0.db1.rawQuery("SELECT Sum(total) FROM Table" + this$1.this$0.tableNumber  + " WHERE parent = ?" + " AND parentid = ?" + " ", new String[]{String.valueOf(this$1.itemname), String.valueOf(this$1.this$0.lineId)});
							if(pqr3.moveToFirst())
							{
								do
								{
									
									String sum = String.valueOf(pqr3.getFloat(0));
									
									this$1.this$0.linePrice  = Float.parseFloat(sum);
									
								} while(pqr3.moveToNext());
							}pqr3.close();
						} while(pqr2.moveToNext());
					}
					pqr2.close();
					Float item_total  = (Float.parseFloat(result) + this$1.this$0.linePrice);
					this$1.iitem_Total.setText(R.string.Rs);
					this$1.iitem_Total.append(String.format("%.2f", item_total));
					
					
					Cursor disc_cur = this$1.this$0.db1.rawQuery("Select * from Table"+ this$1.this$0.tableNumber+" WHERE itemname" +" = ? ", new String[]{String.valueOf(this$1.itemname)});
					if(disc_cur.moveToFirst()){
						String value3  = disc_cur.getString(15);
						String value2  = disc_cur.getString(14);
						
						TextView updated_value = new TextView(this$1.this$0);
						
						updated_value.setText(value2);
						updated_value.getText().toString().equals("no");
						
					}disc_cur.close();
					
					
				}
			}
			
			// These refreshes run after both the deletion path and the quantity-change path, but
			// not after the "Enter lesser value" refusal.
			this$1.this$0.clickedw();
			this$1.this$0.totalup();
			this$1.this$0.displaytotalitems();
			BeveragesMenuFragment_Qsr.donotshowKeyboard(this$1.this$0);
		}
	}
}
