/*
 * Removes the opened order line. It reads the item's stock and id from Items, clears the row
 * views, and deletes the line, its child rows and every row of the table's payment table, then
 * updates item stock. It next reverses stock for each name in storeList. When ingredient tracking
 * is on, it adds the removed quantity back to each ingredient through the sync content provider,
 * with change notifications. It ends by dismissing the popup and recomputing totals. lineId must
 * already hold the _id stored when the popup opened.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import com.nornetor.ivepos.syncapp.StubProviderApp;

class BeveragesMenuFragment_Dine$124$2 implements View.OnClickListener {
	final BeveragesMenuFragment_Dine$124 this$0;
	/**
	 * Quantity being removed, as text. It multiplies each ingredient's per-unit issue amount and
	 * goes to setstock_transfer, so it must parse as a float.
	 */
	final String quantity;

	BeveragesMenuFragment_Dine$124$2(BeveragesMenuFragment_Dine$124 outer, String quantity) {
		this.this$0 = outer;
		this.quantity = quantity;
		
	}

	@Override
	public void onClick(View p1) {
		String get_items =  "SELECT * FROM Items WHERE itemname = ?";
		// Column 3 is read as the stock level and column 0 as the integer item id; either parse
		// throws on non-numeric text.
		Cursor cr = this$0.this$0.db.rawQuery(get_items, new String[] { String.valueOf(this$0.val$d) });
		if (cr.moveToFirst()) 
		{
		// stockOnHand and lineItemId keep their earlier values when the item is missing from Items.
		String rate	 = (cr.getString(3));	
			this$0.this$0.stockOnHand = (Float.parseFloat(rate));
		
		String id = cr.getString(0);
		this$0.this$0.lineItemId = (Integer.parseInt(id));
		}
		cr.close();
				
				// Rows are emptied and their padding reset rather than detached; only val$g is
				// removed from itemsLayout.
				this$0.val$a.removeAllViews();
				this$0.val$e.removeAllViews();
				this$0.val$f.removeAllViews();
				this$0.val$f.removeAllViews();
				this$0.this$0.itemsLayout.removeView(this$0.val$g);
				this$0.val$a.setPadding(0, 0, 0, 0);
				this$0.val$f.setPadding(0, 0, 0, 0);

				final String getid = "SELECT * FROM Table" + this$0.this$0.tableNumber
						+ " WHERE itemname = ? AND _id = ?";

				// The line is matched on this$0.val$b and lineId, the _id stored when the popup
				// was opened.
				Cursor ccr2 = this$0.this$0.salesDb.rawQuery(getid, new String[] { String.valueOf(this$0.val$b), this$0.this$0.lineId });

				// The line opened (its _id read into lineId) is deleted, together with the child rows
				// whose parentid points at it.
				if (ccr2.moveToFirst()) {
					final String la = ccr2.getString(0);

					final String whereClause = "_id = ? ";
					this$0.this$0.salesDb.delete("Table" + this$0.this$0.tableNumber, whereClause,
							new String[] { String.valueOf(la) });

					final String whereCla = "parentid = ? ";
					this$0.this$0.salesDb.delete("Table" + this$0.this$0.tableNumber, whereCla,
							new String[] { String.valueOf(la) });

					// A null where clause removes every row of the payment table, not only rows
					// for this line.
					this$0.this$0.salesDb
							.delete("Table" + this$0.this$0.tableNumber + "payment", null,
									null);

					String ito = this$0.val$c.getText().toString();
							// stockAmount is the item's stock plus the quantity shown in val$c.
							this$0.this$0.stockAmount = this$0.this$0.stockOnHand
							+ Float.parseFloat(ito);

					// updateItemStock receives the captured value val$h boxed as an Integer.
					int des = this$0.val$h;
					this$0.this$0.updateItemStock(Integer.valueOf(des));
				
				}

				ccr2.close();

				 // Each name in storeList has the removed quantity reversed through setstock_transfer.
				 for (int i = 0; i < this$0.this$0.storeList.size(); i++) {
				 String IngredientName = this$0.this$0.storeList.get(i);
				 this$0.this$0.setstock_transfer(this$0.val$b, quantity,
				 IngredientName, "remove");
				 }

				// Ingredient stock is restored only when d7 reads Activated and e7's integer
				// exceeds f7; parseInt throws if either text is not an integer.
				if(this$0.this$0.d7.getText().toString().equals("Activated") && Integer.parseInt(this$0.this$0.e7.getText().toString()) >  Integer.parseInt(this$0.this$0.f7)){
					
				String getid2 = "SELECT * FROM Ingredient_items_list WHERE itemname = ?";
				
				Cursor cd1xx = this$0.this$0.db.rawQuery(getid2, new String[] { String.valueOf(this$0.val$d) });
				if (cd1xx.moveToFirst()) {
					do {
						
						String rdz = cd1xx.getString(0);
						String issue = cd1xx.getString(1);
						
						TextView issueqty = new TextView(this$0.this$0);
						// Column 4 is the ingredient's current stock and column 3 its per-unit
						// issue amount; an empty value counts as 0.
						String current_stock_display = cd1xx.getString(4);
						issueqty.setText(current_stock_display);
						if (issueqty.getText().toString()
								.equals("")) {
							issueqty.setText("0");
						}
						
						String ide = cd1xx.getString(0);
						String issueqtyupdate = cd1xx.getString(3);
						
						String defaultissueqtyupdate = cd1xx.getString(4);
						
						TextView isu  = new TextView(this$0.this$0);
						isu.setText(issueqtyupdate); 
												
						TextView defaultissueqtyupd  = new TextView(this$0.this$0);
						defaultissueqtyupd.setText(defaultissueqtyupdate);	
						
						if(isu.getText().toString().equals("")){
							isu.setText("0");
						}
						
						if(defaultissueqtyupd.getText().toString().equals("")){
							defaultissueqtyupd.setText("0");
						}
						
						// The removed amount is added back: with issue 0.5, quantity 2 and stock
						// 10, finall is 1.0 and tot is 11.0, stored as 11.00.
						float finall = Float.parseFloat(isu.getText().toString()) * Float.parseFloat(quantity);
						
						Float tot = Float.parseFloat(issueqty.getText().toString()) + finall;
						
						Float.parseFloat(defaultissueqtyupd.getText().toString());
						
						             ContentValues values = new ContentValues();
										values.put("currnet_stock",	String.format(Locale.US, "%.2f", tot ) ); 
										// The ingredient name is passed as a selection argument
										// of the where clause.
										String where = "ingredient_name = ?";
										// Writes go through the content resolver on the
										// StubProviderApp URI. A notification URI carrying the
										// operation and the ingredient name is then published.
										this$0.this$0.tableUri = Uri.withAppendedPath(
												StubProviderApp.CONTENT_URI,
												"Ingredient_items_list");
										this$0.this$0.getContentResolver()
												.update(this$0.this$0.tableUri, values, where,
														new String[] { issue });

										// notify change
										this$0.this$0.changeUri = new Uri.Builder()
												.scheme("content")
												.authority(
														"com.nornetor.ivepos.syncapp.provider")
												.path("Ingredient_items_list")
												.appendQueryParameter(
														"operation", "update")
												.appendQueryParameter(
														"ingredient_name",
														issue).build();

										this$0.this$0.getContentResolver().notifyChange(
												this$0.this$0.changeUri, null);
										
										// Each Ingredients row with the same name gets the same
										// total and its own change notification keyed by _id.
										String select = "SELECT * FROM Ingredients WHERE ingredient_name = ?";
										Cursor cr2 = this$0.this$0.db.rawQuery(select, new String[] { String.valueOf(issue) });
										if (cr2.moveToFirst()) {
											do {
												
												String rd = cr2.getString(0);
												
												ContentValues values2 = new ContentValues();
												values2.put("current_stock",	String.format(Locale.US, "%.2f", tot ) );  
												String where2 = "_id = '"
														+ rd + "'";
												this$0.this$0.tableUri = Uri.withAppendedPath(
														StubProviderApp.CONTENT_URI,
														"Ingredients");
												this$0.this$0.getContentResolver()
														.update(this$0.this$0.tableUri, values2, where2,
																new String[0]);

												// notify change
												this$0.this$0.changeUri = new Uri.Builder()
														.scheme("content")
														.authority(
																"com.nornetor.ivepos.syncapp.provider")
														.path("Ingredients")
														.appendQueryParameter(
																"operation", "update")
														.appendQueryParameter(
																"_id", rd)
														.build();

												this$0.this$0.getContentResolver().notifyChange(
														this$0.this$0.changeUri, null);

											} while (cr2.moveToNext());
										}
										cr2.close();
					} while (cd1xx.moveToNext());
				}
				cd1xx.close();
				}

				// The popup closes and totalup and displaytotalitems run only after every delete
				// and stock write above.
				this$0.this$0.popupDialog.dismiss();
				this$0.this$0.totalup();
				this$0.this$0.displaytotalitems();
				BeveragesMenuFragment_Dine.donotshowKeyboard(this$0.this$0);
	}
}
