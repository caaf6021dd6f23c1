/*
 * Removes an item line from the current table's order when its button is pressed, then puts stock
 * back and refreshes the table view. It reads the item's stock from Items and deletes the order
 * row, its child rows and the table's payment rows. It sends a "remove" stock transfer for each
 * store and, when d7 reads "Activated" and e7 is above f7, adds the removed quantity back to each
 * ingredient of the item in both Ingredient_items_list and Ingredients. It ends by dismissing the
 * popup and redrawing the selected table and totals, sharing state with the fragment through
 * fields such as stockOnHand, stockAmount, tableUri and changeUri.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nornetor.ivepos.syncapp.StubProviderApp;

import it.sephiroth.android.library.widget.HListView;
import java.util.Locale;

class BeveragesMenuFragment_Dine$109$2 implements View.OnClickListener {

	final BeveragesMenuFragment_Dine$109 outer;
	/**
	 * The line's quantity as text, used for the stock transfers and for the ingredient amounts put
	 * back.
	 */
	final String quantity;

	BeveragesMenuFragment_Dine$109$2(BeveragesMenuFragment_Dine$109 outer, String quantity) {
		this.outer = outer;
		this.quantity = quantity;
	}

				@Override
				public void onClick(View v) {
					
					 Cursor cursor1 = outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(outer.itemName)});
					     // Only the first matching item row is read; if no row matches, stockOnHand keeps
					     // whatever value it held before.
					     if (cursor1.moveToFirst()) {
					        	 String s3 = cursor1.getString(3);
					        	 outer.fragment.stockOnHand = Float.parseFloat(s3);
					     }
					     cursor1.close();
					     
					     // Empties outer.container of its child views before the order rows are
					     // touched.
					     outer.container.removeAllViews();
					     
					     // The table name is built from tableNumber, so tableNumber must name an existing Table
					     // table for this query and the deletes below.
					     Cursor c00 = outer.fragment.salesDb.rawQuery("SELECT * FROM Table"+ outer.fragment.tableNumber +" WHERE itemname = ?", new String[]{String.valueOf(outer.itemName)});
						 if (c00.moveToFirst()) {
						// Column 0 of the order row is its id; the row is deleted by _id and then
						// any rows whose parentid holds that id, so its child rows go with it.
						String pid = c00.getString(0);
						String selection = "_id" + " = ? ";
						outer.fragment.salesDb.delete("Table"+ outer.fragment.tableNumber,selection, new String[]{String.valueOf(pid)});
						
						String selection1 = "parentid" + " = ? ";
						outer.fragment.salesDb.delete("Table"+ outer.fragment.tableNumber,selection1, new String[]{String.valueOf(pid)});						
						// A null selection deletes every row of the table's payment table.
						outer.fragment.salesDb.delete("Table"+ outer.fragment.tableNumber + "payment",null, null);
						String sprice = outer.priceText.getText().toString();
						// stockAmount is the item's stock stockOnHand plus the amount shown in priceText,
						// for example 40 plus 15 gives 55.
						outer.fragment.stockAmount = outer.fragment.stockOnHand + Float.parseFloat(sprice);
						
						outer.fragment.updateItemStock(outer.position);
						}
						c00.close();
						
						if(outer.fragment.storeList.size() > 0)
				     	{
				 	      // The stock transfer is sent once for each entry of storeList, each time with
				 	      // the same item and quantity.
				 	      for(int i = 0; i < outer.fragment.storeList.size(); i++)
				 	      {
					     		outer.fragment.setstock_transfer(outer.itemName, quantity, outer.fragment.storeList.get(i),"remove");
				 	      }
				     	}
						
						// put the removed quantity back into the ingredient stock
						if(outer.fragment.d7.getText().toString().equals("Activated"))
						{
						       // Both sides are parsed as whole numbers, so e7's text and f7 must
						       // hold integers for this check to run.
						       if(Integer.parseInt(outer.fragment.e7.getText().toString()) > Integer.parseInt(outer.fragment.f7))
						        {
						    	      // Each ingredient row linked to the item is walked; column 1
						    	      // is used as the ingredient name, column 3 as the amount per
						    	      // item and column 4 as the current stock.
						    	      Cursor cursor5 = outer.fragment.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?", new String[]{String.valueOf(outer.itemName)});
						      			
						      			if (cursor5.moveToFirst()) {
						      				do 
						      				{
						      					String s18 = cursor5.getString(1);
							      	 	
							      	     String s29 = cursor5.getString(4); 
							      	     
							      	     String s4 = cursor5.getString(3); 
						      					
									      	 // Short-lived TextViews turn an empty column value
									      	 // into "0" so the parse below always gets a number.
									      	 TextView itemcouttxt11 = new TextView(outer.fragment);
									      	
									      	 itemcouttxt11.setText(s29); 
									      	 if(itemcouttxt11.getText().toString().equals(""))
									      	 {
									      		 itemcouttxt11.setText("0");
									      	 }
									      	
									      	 TextView itemcouttxt1 = new TextView(outer.fragment);
									        	
									         itemcouttxt1.setText(s4); 
									         if(itemcouttxt1.getText().toString().equals(""))
									      	 {
									      		 itemcouttxt1.setText("0");
									      	 }

								         // New stock is the amount per item times the quantity
								         // plus the current stock; for 0.5 per item, quantity 3
								         // and stock 10 it is 11.5, stored as "11.50".
								         float id8cabwo = (Float.parseFloat(itemcouttxt1.getText().toString())*Float.parseFloat(quantity) + Float.parseFloat(itemcouttxt11.getText().toString()));
								         ContentValues cv61 = new ContentValues();
								      	 cv61.put("currnet_stock",String.format(Locale.US, "%.2f", id8cabwo));	    
								      	   	
								      	 // The ingredient name is passed as a selection argument,
								      	 // so a name holding a quote is matched as written.
								      	 String selection71 = "ingredient_name" + " = ? ";	
								      		
								      	// tableUri is pointed at the provider's
								      	// Ingredient_items_list path before the update and stays
								      	// set to it afterwards.
								      	outer.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
								     
								      	 outer.fragment.getContentResolver().update(outer.fragment.tableUri,cv61, selection71, new String[]{String.valueOf(s18)});
								          
								          Uri.Builder builder = new Uri.Builder();
								  		     builder.scheme("content")
								  		         .authority("com.nornetor.ivepos.syncapp.provider")
								  		         .path("Ingredient_items_list")
								  		         .appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", s18);
								  		    
								  		   // After each update a change is signalled on a content
								  		   // URI carrying operation=update and the ingredient
								  		   // name, so observers of that URI learn which row
								  		   // changed.
								  		   outer.fragment.changeUri = builder.build();
								  		   
								  		   outer.fragment.getContentResolver().notifyChange(outer.fragment.changeUri, null);
								  		   
								  		   // Matching rows in Ingredients get the same new stock
								  		   // in current_stock, each found by its _id from column
								  		   // 0.
								  		   Cursor cursor51 = outer.fragment.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[]{String.valueOf(s18)});
								  			
								  			if (cursor51.moveToFirst()) {
								  				do 
								  				{
								  					String id11 = cursor51.getString(0);
								  					
								  					ContentValues cv611 = new ContentValues();
									      	 		cv611.put("current_stock",String.format(Locale.US, "%.2f", id8cabwo));	    
									      	 		// Here the _id is written into the selection text
									      	 		// itself and the argument array is empty; the change
									      	 		// URI carries _id as its query parameter.
									      	 		String selection711 = "_id" + " = '"+ id11 +"'";			
									      	 	String selection7111 = "_id";	
												     String selection7112 = id11;	  
											    	 outer.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
											      
											    	 outer.fragment.getContentResolver().update(outer.fragment.tableUri,cv611, selection711, new String[]{});
											    	 
											    	 Uri.Builder builder1 = new Uri.Builder();
											  		builder1.scheme("content")
											  		         .authority("com.nornetor.ivepos.syncapp.provider")
											  		         .path("Ingredients")
											  		         .appendQueryParameter("operation", "update").appendQueryParameter(selection7111, selection7112);
											  		    
											  		   outer.fragment.changeUri = builder1.build();
											  		   
											  		   outer.fragment.getContentResolver().notifyChange(outer.fragment.changeUri, null);
								  				}
										while (cursor51.moveToNext());
								  			}
								  			cursor51.close();
													} while (cursor5.moveToNext());
									         }
								         cursor5.close();
						          }
						}
						 // After the removal the popup closes, and the table list is redrawn
						 // through clickedw with a freshly inflated cell view and the selected
						 // table before the totals are refreshed.
						 outer.fragment.popupDialog.dismiss();
						 outer.fragment.tableListView = (HListView)outer.fragment.findViewById(R.id.tablegridview);				        
						 
							LayoutInflater mInflater2 = (LayoutInflater) outer.fragment.getSystemService(outer.fragment.LAYOUT_INFLATER_SERVICE);
									outer.fragment.tableCellView = mInflater2.inflate(R.layout.tables_listview, null);
														
									outer.fragment.clickedw(outer.fragment.tableListView,outer.fragment.tableCellView, outer.fragment.selectedTable,1);  	
									
									outer.fragment.totalup();	
									
									outer.fragment.displaytotalitems();
									
									BeveragesMenuFragment_Dine.donotshowKeyboard(outer.fragment);
					}
			
}
