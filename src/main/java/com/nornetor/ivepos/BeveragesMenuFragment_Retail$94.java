/*
 * Opens an edit pane for one bill line when its row is clicked, and fills it from the line's row
 * in Table<tableNo> in db1 and the item's row in Items in db. The pane's controls share state on
 * the outer object (popupDialog, lineQuantity, linePrice, priceString, quantityString). They also
 * share the quantityp, quantitypp and pricep values taken when the pane opens. The plus and minus
 * buttons and typing recompute the shown total as quantity × linePrice, and the price dialog sets
 * priceString and the total. Confirm deletes the line and its children, records stock transfers
 * and updates ingredient stock. Close writes quantity, price and discount through the content
 * resolver when any of them changed, and cancel only dismisses.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.nornetor.ivepos.syncapp.StubProviderApp;

/**
 * Holds the values captured for one clicked line. val$texttt is the item name used in every query,
 * val$quantityview shows the line's quantity, and val$position is passed to updateItemStock.
 * val$row, val$itename and val$lastrow are emptied on confirm, and val$itemnamestring becomes the
 * pane title.
 */
class BeveragesMenuFragment_Retail$94 implements OnClickListener {
    final TableRow val$a;
    final String val$c;
    final TextView val$d;
    final TableRow val$e;
    final int val$f;
    final TextView val$g;
    final TableRow val$h;
    final Float val$i;
    final TextView val$j;
    final String val$k;

	final BeveragesMenuFragment_Retail this$0;

	final TableRow val$row;
	final String val$note;
	final String val$texttt;
	final TextView val$quantityview;
	final TableRow val$itename;
	final int val$position;
	final TextView val$itemprice_view;
	final TableRow val$lastrow;
	final Float val$itemprice;
	final TextView val$itemameountvalie_view;
	final String val$texttt2;
	final String val$itemnamestring;
	
	BeveragesMenuFragment_Retail$94(BeveragesMenuFragment_Retail beveragesmenufragment_retail, TableRow tablerow,
			String note, String s, TextView textview, TableRow tablerow1, int i, TextView textview1,
			TableRow tablerow2, Float float1, TextView textview2, String s1, String s2) {
		
		this.this$0 = beveragesmenufragment_retail;
		val$row = tablerow;
		val$note = note;
		val$texttt = s;
		val$quantityview = textview;
		val$itename = tablerow1;
		val$position = i;
		val$itemprice_view = textview1;
		val$lastrow = tablerow2;
		val$itemprice = float1;
		val$itemameountvalie_view = textview2;
		val$texttt2 = s1;
		val$itemnamestring = s2;
	        this.val$a = tablerow;
        this.val$c = s;
        this.val$d = textview;
        this.val$e = tablerow1;
        this.val$f = i;
        this.val$g = textview1;
        this.val$h = tablerow2;
        this.val$i = float1;
        this.val$j = textview2;
        this.val$k = s1;
    }

	/**
	 * Each click builds a new Dialog and stores it in the outer popupDialog. The handlers below
	 * read popupDialog when they run, so they always dismiss the pane opened last.
	 */
	public void onClick(final View v) {
		
		this$0.billOptions.setVisibility(View.GONE);
		final TextView itemN_view = (TextView)this$0.findViewById(R.id.editText1);
		itemN_view.setText(String.valueOf(val$row.getBackground()));
		
		val$row.setBackgroundResource(R.drawable.white_click);
		this$0.popupDialog = new Dialog(this$0, R.style.notitle);
		this$0.popupDialog.setContentView(R.layout.quantity_bill_pane);
		// Keeps the soft keyboard hidden when the pane appears; only the price dialog below asks
		// for it.
		this$0.popupDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		this$0.popupDialog.show();
		
		
		// The clicked view must be a TableRow whose child at index 5 is a TextView. Its text is
		// the line's _id, and every Table query below uses it together with the item name.
		final TableRow hiddenrow = (TableRow) v;
		final TextView textview2=(TextView)hiddenrow.getChildAt(5);//Id
	
		String pcrise_id = textview2.getText().toString();
		
		final TextView itemname = (TextView)this$0.popupDialog.findViewById(R.id.inn);
		final TextView itemname1 = (TextView)this$0.popupDialog.findViewById(R.id.inn1);
 		// Both currency labels show the outer currencySymbol.
 		itemname.setText(this$0.currencySymbol);
 		itemname1.setText(this$0.currencySymbol);
		
 		final Spinner spinner = (Spinner) this$0.popupDialog.findViewById(R.id.disc_spinner);
 		final EditText disc_variable = (EditText) this$0.popupDialog.findViewById(R.id.disc_variable);	
 		final TextView disc_price = (TextView) this$0.popupDialog.findViewById(R.id.disc_price);
 		final EditText note = (EditText) this$0.popupDialog.findViewById(R.id.add_note);
 		note.setText(val$note);
 		
 		final LinearLayout lineLayout = (LinearLayout) this$0.popupDialog.findViewById(R.id.lineq);
 		// Loads the stored discount value and type for this line; if no row matches, lineId, lineDiscountValue, lineDiscountType
 		// and lineTotal keep whatever the previous dialog left.
 		String countQuery="SELECT * FROM "+ "Table"+this$0.tableNo+" WHERE itemname = ? AND _id = ?";
		Cursor cursor = this$0.db1.rawQuery(countQuery, new String[] {String.valueOf(val$texttt), pcrise_id});
		if(cursor.moveToFirst()){
				this$0.lineId = cursor.getString(0);			
				this$0.lineDiscountValue = cursor.getString(12);
				this$0.lineDiscountType = cursor.getString(11);
				this$0.lineTotal = cursor.getString(4);
			 }
		   cursor.close();
		
		final EditText quantityone = (EditText) this$0.popupDialog.findViewById(R.id.displayquantity);			
 		// quantityp and quantitypp both hold the quantity text as it was when the pane opened.
 		// Confirm uses quantitypp for its transfers and ingredient amounts, and close compares the
 		// edited field against quantityp.
 		final String quantityp = val$quantityview.getText().toString();
 		final String quantitypp = val$quantityview.getText().toString();
 		quantityone.setText(quantitypp);
 		
 	
 		// Reads the item's default discount from Items columns 14 (value) and 13 (type); if no row
 		// matches, the earlier values stay.
 		String doscount_query = "SELECT * FROM Items WHERE itemname = ?";
 		Cursor db_cursor2 = this$0.db.rawQuery(doscount_query, new String[] {String.valueOf(val$texttt)});
 	    if (db_cursor2.moveToFirst()) {
 	    	this$0.itemDiscountValue = (db_cursor2.getString(14));
 	    	this$0.itemDiscType = (db_cursor2.getString(13));
 	    }
 	   db_cursor2.close();
 	    
		 lineLayout.setVisibility(View.VISIBLE);
		 
		 // lineDiscountType must not be null here; only "%" selects spinner entry 0, any other value selects
		 // entry 1.
		 if(this$0.lineDiscountType.equals("%")){
			 spinner.setSelection(0);
		 }else{
			 spinner.setSelection(1);
		 }
		 
		 // Starts the discount field at the stored value; close compares this field against
		 // lineDiscountValue to detect a change.
		 disc_variable.setText(this$0.lineDiscountValue);
		 
		 // itemDiscountValue must be non-null here. Only a non-"0" item discount shows
		 // discountAmount, which is kept on the outer object and is not computed in this method.
		 if(!this$0.itemDiscountValue.toString().equals("0")){
			 disc_price.setText("-"+this$0.discountAmount);
		 }
		
		 // Re-parses the quantity into float text, so "2" becomes "2.0" in the field,
		 // quantityString and lineQuantity. The text watcher is attached further down, so this
		 // setText does not trigger it.
		 float quantity1  = Float.parseFloat(quantityone.getText().toString());
		 this$0.quantityString = String.valueOf(quantity1 + 0);
		 quantityone.setText(this$0.quantityString );
		 this$0.lineQuantity = Float.parseFloat(this$0.quantityString);	
 		
 	    // Reads the line's own price (column 3) into priceString. pricep keeps that value so close
 	    // can tell whether the price dialog changed it.
 	    String doscount_query2 = "SELECT * FROM " + "Table"+this$0.tableNo + " WHERE itemname = ? AND _id = ?";
 		Cursor db_cursor = this$0.db1.rawQuery(doscount_query2, new String[] {String.valueOf(val$texttt), pcrise_id});
 	    if (db_cursor.moveToFirst()) {
			 do {
 	    	this$0.priceString = (db_cursor.getString(3));
 	    	final String price_item = this$0.priceString;
 	    	 
 	    	// Unit price is the line's own price plus the sum of its child rows, which are linked
 	    	// through parent and parentid; a 10.00 item with add-ons of 1.50 and 2.00 gives linePrice =
 	    	// 13.50.
 	    	String countQuery1="SELECT Sum(price) FROM "+ "Table"+this$0.tableNo+" WHERE parent = ? AND parentid = ? ";
 	 		Cursor cursor1 = this$0.db1.rawQuery(countQuery1, new String[] {String.valueOf(val$texttt), pcrise_id});
 	 		
 	 		if (cursor1.moveToFirst()) {
 	 			 do {
 	 				 // Sum(price) is NULL when there are no children; getFloat then reads 0, so linePrice
 	 				 // falls back to the line price.
 	 				 String dbduration33 = String.valueOf(cursor1.getFloat(0));
 	 				 // If several rows match, the last one read sets linePrice.
 	 				 this$0.linePrice = Float.parseFloat(price_item) + Float.parseFloat(dbduration33);                         
 	 			 } while (cursor1.moveToNext());
 	 		 	}
 	 		cursor1.close();
			 } while (db_cursor.moveToNext());
		} 	
 	    db_cursor.close();
 	    final String pricep = this$0.priceString;

 		final TextView price = (TextView)this$0.popupDialog.findViewById(R.id.price);
 		
 		// Text "0" shows 0; otherwise the total is lineQuantity × linePrice, for example 2.0 ×
 		// 13.50 = "27.00".
 		if (quantityone.getText().toString().equals("0"))         
        {	
 			price.setText("0");
        }
 		else {	   
 			Float multi = this$0.lineQuantity * this$0.linePrice;
 			price.setText(String.format("%.2f", multi));
 			
 			}
		
		// Cancel closes the pane without writing anything.
		Button	cancel = (Button)this$0.popupDialog.findViewById(R.id.btncancel);
		cancel.setOnClickListener(new OnClickListener() {

			public void onClick(final View v) {
				this$0.popupDialog.dismiss();
				BeveragesMenuFragment_Retail.donotshowKeyboard(this$0);
			}
		});
		
		// Confirm removes the whole line whatever quantity is in the field; every amount it uses
		// comes from quantitypp or val$quantityview.
		Button	confirm = (Button)this$0.popupDialog.findViewById(R.id.quantityremove);
		confirm.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
									
				
				// Looks up the Items row only to fill itemStock and itemIntId; the row views are cleared whether
				// or not it is found.
				String countQuery="SELECT * FROM Items WHERE itemname = ?";
				Cursor cursor = this$0.db.rawQuery(countQuery, new String[] {String.valueOf(val$texttt)});
				

				if(cursor.moveToFirst()){

					String desc = cursor.getString(3);
					// Items column 3 fills itemStock and column 0 fills itemIntId; both parse
					// calls throw on null or non-numeric text.
					this$0.itemStock = Float.parseFloat(desc);
					
					String data1 = cursor.getString(0);
					this$0.itemIntId = Integer.parseInt(data1);
				
				}
				 cursor.close();
				
				// Empties the line's captured rows and zeroes the padding of two of them.
				val$row.removeAllViews();
				val$itename.removeAllViews();
				val$lastrow.removeAllViews();
				this$0.billTable.removeView(v);
				
				val$row.setPadding(0,0,0,0);//set PADDING in case padding remain
				val$itename.setPadding(0,0,0,0);//set PADDING in case padding remain
				
				// Deletes the clicked line (the _id in its sixth child) and its add-ons.
				String  countQuery1="SELECT * FROM "+ "Table"+this$0.tableNo+" WHERE itemname = ? AND _id = ?";
				// Uses the same item name and _id as when the pane opened; if the row is already
				// gone, nothing is deleted and updateItemStock is not called.
				Cursor cursor1 = this$0.db1.rawQuery(countQuery1, new String[] {String.valueOf(val$texttt), textview2.getText().toString()});
				
				
				
				if(cursor1.moveToFirst()){

					String pcrise_id = cursor1.getString(0); //_id
					
					String whereClause1 = "_id" + " = ?";
					// These deletes go straight to db1 without notifyChange, unlike the ingredient
					// and line updates, which go through the content resolver.
					this$0.db1.delete("Table"+this$0.tableNo, whereClause1, new String[] {pcrise_id});
					
					String whereClause2 = "parentid" + " = ?";
					this$0.db1.delete("Table"+this$0.tableNo, whereClause2, new String[] {pcrise_id});
					
					// A null where clause clears every row of Table<tableNo>payment, not only rows
					// tied to this line.
					this$0.db1.delete("Table"+this$0.tableNo +"payment", null, null);
					String oldvalue_quantity  = val$quantityview.getText().toString();	
					// stockAmount is the Items value in column 3 plus the removed quantity, for example 5 +
					// 2 = 7.
					this$0.stockAmount = this$0.itemStock + Float.parseFloat(oldvalue_quantity);
					// Called after stockAmount and itemIntId have been set on the outer object,
					// with the captured position.
					this$0.updateItemStock(val$position);
				}
				cursor1.close();

				// Every entry of storeList gets a "remove" stock transfer with the original quantity.
				for (int llllop = 0; llllop < this$0.storeList.size(); llllop++) {
					this$0.setstock_transfer(val$texttt, quantitypp, this$0.storeList.get(llllop), "remove");	
				}
				
				// Runs only when X5's text equals "Activated" and Y5's text, parsed as an integer,
				// exceeds Z5 parsed the same way; either parse throws on non-numeric text.
				if(this$0.X5.getText().toString().equals("Activated")){
					
					if(Integer.parseInt(this$0.Y5.getText().toString())>Integer.parseInt(this$0.Z5)){
				// For each Ingredient_items_list row of this item, column 3 is the use per item
				// and column 4 the stock; empty cells count as 0.
				String countQuery3 = "SELECT * FROM Ingredient_items_list WHERE itemname = ?";
				Cursor db_cursor = this$0.db.rawQuery(countQuery3, new String[] {String.valueOf(val$texttt)});
				 if (db_cursor.moveToFirst()) {
					 do {
						  String ddd50 = db_cursor.getString(0); //_id
						  String ddd51 = db_cursor.getString(1); //ingredient_name
						  
						  String ddd522 = db_cursor.getString(4);
						  TextView currentstock2 = new TextView(this$0);
						  currentstock2.setText(ddd522);
						  if(currentstock2.getText().toString().equals("")){
								currentstock2.setText("0");
							}
						  
						  String ttt53=db_cursor.getString(0);
						  String ddd53 = db_cursor.getString(3);
						  String ddd54 = db_cursor.getString(4);
						  
						  TextView consumption2 = new TextView(this$0);
						  consumption2.setText(ddd53);	
						  
						  TextView avg_cost2 = new TextView(this$0);
						  avg_cost2.setText(ddd54);
						  
							if(consumption2.getText().toString().equals("")){
								consumption2.setText("0");
							}
							
							if(avg_cost2.getText().toString().equals("")){
								avg_cost2.setText("0");
							}
							
							// Adds the removed quantity's use back, for example 0.25 × 2 + 3 =
							// 3.5, which is stored as "3.50".
							Float current_stock=Float.parseFloat(consumption2.getText().toString())*Float.parseFloat(quantitypp)+Float.parseFloat(currentstock2.getText().toString());														
							Float avg = Float.parseFloat(avg_cost2.getText().toString());
								
								
								ContentValues values5 = new ContentValues();
								values5.put("currnet_stock",String.format("%.2f", current_stock));
								String whereClause5 = "ingredient_name" + " = ?";
								this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI,"Ingredient_items_list");
								// The where clause matches by ingredient name, so every
								// Ingredient_items_list row for that ingredient, from any item,
								// gets the same value.
								this$0.getContentResolver().update(this$0.tableUri, values5, whereClause5, new String[] {ddd51});

								// After each write, notifyChange announces a provider URI that
								// carries the table path, operation=update and the row's key.
								this$0.changeUri = new Uri.Builder()
										.scheme("content")
										.authority("com.nornetor.ivepos.syncapp.provider")
										.path("Ingredient_items_list")
										.appendQueryParameter("operation","update")
										.appendQueryParameter("ingredient_name",
												ddd51).build();
								this$0.getContentResolver().notifyChange(this$0.changeUri, null);

							
						  // Copies the same formatted stock into every Ingredients row with that
						  // name, each followed by its own notifyChange.
						  String countQuery4 = "SELECT * FROM Ingredients WHERE ingredient_name = ?";					
						  Cursor db_cursor22 = this$0.db.rawQuery(countQuery4, new String[] {String.valueOf(ddd51)});
						 if (db_cursor22.moveToFirst()) {
							 do {
								 String ddd23 = db_cursor22.getString(0);
								 																				
									ContentValues values6 = new ContentValues();
									values6.put("current_stock",String.format("%.2f", current_stock));
									String whereClause6 = "_id" + " = ?";

									this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI,"Ingredients");
									this$0.getContentResolver().update(this$0.tableUri, values6, whereClause6, new String[] {ddd23});
									this$0.changeUri = new Uri.Builder()
											.scheme("content")
											.authority("com.nornetor.ivepos.syncapp.provider")
											.path("Ingredients")
											.appendQueryParameter("operation","update")
											.appendQueryParameter("_id",ddd23)
											.build();
									this$0.getContentResolver().notifyChange(this$0.changeUri, null);
								
				            
				             } while (db_cursor22.moveToNext());
				      }
						 db_cursor22.close();				 
				} while (db_cursor.moveToNext());
				}
				 db_cursor.close();
				}
				}
				
				// Dismisses the pane, then calls totalup and displaytotalitems, only after all
				// deletes and stock writes are done.
				this$0.popupDialog.dismiss();
				this$0.totalup();
				this$0.displaytotalitems();
				BeveragesMenuFragment_Retail.donotshowKeyboard(this$0);
			}
		});
		
		// The close button saves changes; the keyboard's Go action below also clicks it.
		final Button Z = (Button)this$0.popupDialog.findViewById(R.id.close);
		Z.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				
				// mod_quantity33 is the edited quantity text and mod_quantity34 the text from when
				// the pane opened.
				String mod_quantity33  = quantityone.getText().toString();
				String mod_quantity34  = quantityp;
				

				// Saves only when the quantity, the discount type, the discount value or the
				// dynamic price differs from what the dialog opened with; otherwise it just closes.
				if((!mod_quantity34.equals(mod_quantity33))||!(spinner.getSelectedItem().toString().equals(this$0.lineDiscountType)) || !(disc_variable.getText().toString().equals(this$0.lineDiscountValue)) || !this$0.priceString.equals(pricep)){
					
				// For each storeList entry, records a "remove" of quantitypp minus quantityp and
				// an "add" of quantitypp minus the edited quantity. Raising 2 to 5 gives "remove"
				// 0.0 and "add" -3.0.
				for(int llllllopp=0;llllllopp<this$0.storeList.size();llllllopp++){	
					final String sidecustom_cmaterial_id = this$0.storeList.get(llllllopp);	

					String nnn1 = quantitypp;
					String nnn2 = mod_quantity34;
					Float nnn3 = Float.parseFloat(nnn1) - Float.parseFloat(nnn2);
					this$0.setstock_transfer(val$texttt,String.valueOf(nnn3),sidecustom_cmaterial_id,"remove");
					Float nnn21 = Float.parseFloat(nnn1) - Float.parseFloat(mod_quantity33);									
					this$0.setstock_transfer(val$texttt,String.valueOf(nnn21),sidecustom_cmaterial_id,"add");
				
				}
				
				// Uses the same condition as confirm; here each ingredient's stock moves by its
				// use times the change in quantity.
				if(this$0.X5.getText().toString().equals("Activated")){
					
					if(Integer.parseInt(this$0.Y5.getText().toString())>Integer.parseInt(this$0.Z5)){
				final String countQuery22 = "SELECT * FROM Ingredient_items_list WHERE itemname = ?";
				Cursor db_cursor3 = this$0.db.rawQuery(countQuery22, new String[] {String.valueOf(val$texttt)});
				 if (db_cursor3.moveToFirst()) {
					 do {
							String ingredient_id=db_cursor3.getString(0);
							String ingredient_name=db_cursor3.getString(1);
							String ingredient_stock=db_cursor3.getString(4);
							String consum=db_cursor3.getString(3);
							TextView currentstock = new TextView(this$0);
							  currentstock.setText(ingredient_stock);
							  if(currentstock.getText().toString().equals("")){
									currentstock.setText("0");
								}
							  TextView consumption = new TextView(this$0);
							  consumption.setText(consum);
								
								if(consumption.getText().toString().equals("")){
									consumption.setText("0");
								}
								String nnn1 = quantitypp;
								String nnn2 = mod_quantity33;
								Float nnn3 = Float.parseFloat(nnn1) - Float.parseFloat(nnn2);
								// nnn3 is the original less the new quantity, so a raise takes
								// its use from the stock and a cut puts it back.
								Float current_stock=Float.parseFloat(consumption.getText().toString())*nnn3+Float.parseFloat(currentstock.getText().toString());

									
									
									// For example, a use of 0.5 with the quantity raised from 2 to
									// 5 and a stock of 10 gives 0.5 × -3 + 10 = "8.50".
									ContentValues values3 = new ContentValues();
									values3.put("currnet_stock",String.format("%.2f", current_stock));
									String whereClause3 = "ingredient_name" + " = ?";
									this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI,"Ingredient_items_list");
									// Like confirm, matches every row with this ingredient name.
									this$0.getContentResolver().update(this$0.tableUri, values3, whereClause3, new String[] {ingredient_name});

									this$0.changeUri = new Uri.Builder()
											.scheme("content")
											.authority("com.nornetor.ivepos.syncapp.provider")
											.path("Ingredient_items_list")
											.appendQueryParameter("operation","update")
											.appendQueryParameter("ingredient_name",
													ingredient_name).build();
									this$0.getContentResolver().notifyChange(this$0.changeUri, null);
								
									// Each Ingredients row with that name receives the same value
									// and its own notifyChange.
									String countQuery2 = "SELECT * FROM Ingredients WHERE ingredient_name = ?";					
									  Cursor db_cursor2 = this$0.db.rawQuery(countQuery2, new String[] {String.valueOf(ingredient_name)});
									 if (db_cursor2.moveToFirst()) {
										 do {
											 String ing_id= db_cursor2.getString(0); 
							 																				
												ContentValues values4 = new ContentValues();
												values4.put("current_stock",String.format("%.2f", current_stock));
												String whereClause4 = "_id" + " = ?";

												this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI,"Ingredients");
												this$0.getContentResolver().update(this$0.tableUri, values4, whereClause4, new String[] {ing_id});
												this$0.changeUri = new Uri.Builder()
														.scheme("content")
														.authority("com.nornetor.ivepos.syncapp.provider")
														.path("Ingredients")
														.appendQueryParameter("operation","update")
														.appendQueryParameter("_id",ing_id)
														.build();
												this$0.getContentResolver().notifyChange(this$0.changeUri, null);
											
							            
							             } while (db_cursor2.moveToNext());
							      }
							 db_cursor2.close();				
					           } while (db_cursor3.moveToNext());
				}
			 db_cursor3.close();

					}
			}
				
				// Updates the line's row through the provider at CONTENT_URI/Table<tableNo>, keyed
				// by the _id read from the clicked row.
				String whereClause21 = "_id = ?";
				
				ContentValues values1 = new ContentValues();
				// The quantity is stored as a number, for example "5" gives 5.0. itemname_quantity
				// joins currencySymbol, " x " and the typed text.
				values1.put("quantity", Float.parseFloat(mod_quantity33));//Qty
				values1.put("itemname_quantity", this$0.currencySymbol + " x " + mod_quantity33);//Qty										
				// Reformats priceString to two decimals, so "12.5" is saved as "12.50".
				values1.put("price", String.format("%.2f", Float.parseFloat(this$0.priceString)));											
				// An empty discount field is saved as "0"; discount_type is the spinner's selected
				// text.
				values1.put("discount", (disc_variable.getText().toString().equals("")? "0" : disc_variable.getText().toString()) );
				values1.put("discount_type", spinner.getSelectedItem().toString());
				
				this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI,"Table"+this$0.tableNo);
				this$0.getContentResolver().update(this$0.tableUri, values1, whereClause21, new String[] {pcrise_id});

				this$0.changeUri = new Uri.Builder().scheme("content")
						.authority("com.nornetor.ivepos.syncapp.provider")
						.path("Table"+this$0.tableNo).appendQueryParameter("operation", "update")
						.appendQueryParameter("_id", pcrise_id).build();

				this$0.getContentResolver().notifyChange(this$0.changeUri, null);
				}
				// The pane closes whether or not anything was saved.
				this$0.popupDialog.dismiss();
				BeveragesMenuFragment_Retail.donotshowKeyboard(this$0);
				
			}
		});
	
		// Go on the keyboard runs the close handler, so typing a quantity and pressing Go saves
		// it. True consumes the action; any other action falls through to default handling.
		quantityone.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_GO) { 
                	Z.performClick();
                    return true; 
                } 
                return false;
			}
    });
		
		quantityone.addTextChangedListener(new TextWatcher() {

		 
			public void afterTextChanged(Editable arg0) {
				
			}
			 
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}
 
			 
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// An emptied field is set to "0", and that setText runs this listener again before
				// the rest of this call continues.
				String rawNumber = quantityone.getText().toString();
				 if (rawNumber.toString().equals("")){
						quantityone.setText("0");
 					}
				String text = quantityone.getText().toString();
				if (text.isEmpty()) return;
				// The result of PerfectDecimal(text, 6, 2) replaces the field only when it
				// differs, and the cursor moves to the end; that replacement re-enters this
				// listener too.
				String newText = this$0.PerfectDecimal(text, 6, 2);
				if (!newText.equals(text)) {
					quantityone.setText(newText);
					int pos = quantityone.getText().length();
					quantityone.setSelection(pos);
				}
				
				// Rebuilds linePrice from priceString plus the current child sum on every edit, so
				// a price set in the price dialog is used here.
				String countQuery1="SELECT * FROM "+ "Table"+this$0.tableNo+" WHERE itemname = ? AND _id = ?";
		 		Cursor cursor1 = this$0.db1.rawQuery(countQuery1, new String[] {String.valueOf(val$texttt), pcrise_id});
		 		if (cursor1.moveToFirst()) {
		 			do {
		 				final String desc = this$0.priceString;	//price the pane holds (the line's own, or the one set in the price dialog)
		 				String pcrise_id = cursor1.getString(0); //_id
		 				
		 				// Like the dialog setup, this reads the child sum with getFloat, so
		 				// fractional add-on prices are kept.
		 				String countQuery44="SELECT Sum(price) FROM "+ "Table"+this$0.tableNo+" WHERE parent = ? AND parentid = ? ";
		 			 	Cursor cursor44 = this$0.db1.rawQuery(countQuery44, new String[] {String.valueOf(val$texttt), pcrise_id});
		 			 
		 			 	if (cursor44.moveToFirst()) {
		 				 do {
		 					 String dbduration46 = String.valueOf(cursor44.getFloat(0));
		 					 this$0.linePrice = Float.parseFloat(desc) + Float.parseFloat(dbduration46);                         
		 				 } while (cursor44.moveToNext());
		 			 	}
		 			 	cursor44.close();
		 			}
		 		while(cursor1.moveToNext());
		 			
		 	    	}
		 	cursor1.close();
		 	// "0", "" and "0." show 0; a lone "." keeps the previous total, because it cannot be
		 	// parsed.
		 	if (quantityone.getText().toString().equals("0")||quantityone.getText().toString().equals("")||quantityone.getText().toString().equals("0."))         
            {	
     			price.setText("0");
            }
            else if(quantityone.getText().toString().equals(".")){}
            else{					
     			// Uses the field's text after the trimming above.
     			Float multi = Float.parseFloat(quantityone.getText().toString()) * this$0.linePrice;
     			
     			price.setText(String.format("%.2f", multi));}
				
			} 
			
        });
		
		
		// Plus adds the value returned by getmultiplierqunatity; with a step of 1, "2.0" becomes
		// "3.0" in the field, quantityString and lineQuantity.
		final ImageButton z1 = (ImageButton)this$0.popupDialog.findViewById(R.id.quantityadd);
		z1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				
				this$0.quantityString = String.valueOf(Float.parseFloat(quantityone.getText().toString()) + this$0.getmultiplierqunatity());
				// The text watcher above also runs on this setText, before this handler computes
				// its own total.
				quantityone.setText(this$0.quantityString);
				
				this$0.lineQuantity = Float.parseFloat(this$0.quantityString);	
				 
			 	String countQuery2="SELECT * FROM "+ "Table"+this$0.tableNo+" WHERE itemname = ? AND _id = ?";
		 		Cursor cursor2 = this$0.db1.rawQuery(countQuery2, new String[] {String.valueOf(val$texttt), pcrise_id});
		 		if (cursor2.moveToFirst()) {
		 			do {
		 				final String desc = this$0.priceString;	//price the pane holds (the line's own, or the one set in the price dialog)
		 				
		 				
		 			 	String countQuery4="SELECT Sum(price) FROM "+ "Table"+this$0.tableNo+" WHERE parent = ? AND parentid = ? ";
		 			 	// The children of the clicked row's id, as when the dialog opened.
		 			 	Cursor cursor4 = this$0.db1.rawQuery(countQuery4, new String[] {String.valueOf(val$texttt), pcrise_id});
		 			 
		 			 	if (cursor4.moveToFirst()) {
		 				 do {
		 					 String dbduration46 = String.valueOf(cursor4.getFloat(0));
		 					 this$0.linePrice = Float.parseFloat(desc) + Float.parseFloat(dbduration46);                         
		 				 } while (cursor4.moveToNext());
		 			 	}
		 			 	cursor4.close();
		 			}
		 		while(cursor2.moveToNext());
		 			
		 	    	}
		 	cursor2.close();
		 			 	
		        if (quantityone.getText().toString().equals("0"))         
                {	
         			price.setText("0");
                }
				else {					
				Float multi = this$0.lineQuantity * this$0.linePrice;
				price.setText(String.format("%.2f", multi));
				}
		 			 		
		 		// An empty or "0" discount shows 0. Percent takes the shown total, for example
		 		// 27.00 / 100 × 10 = "-2.70"; flat multiplies the per-unit amount by the quantity,
		 		// for example 1.50 × 3.0 = "-4.50".
		 		if (disc_variable.getText().toString().equals("") || disc_variable.getText().toString().equals("0")){
		 			 		
		 			 		disc_price.setText("0");
		 			 		
 		 			} 
		 			 		
		 			 	else {
		 			 		  
 	 			 			if(spinner.getSelectedItem().toString().equals("%")){
 	 			 				
 	 			 				  String dosc = String.format("%.2f", Float.parseFloat(price.getText().toString()) / 100 * Float.parseFloat(disc_variable.getText().toString()));
 	 			 				  disc_price.setText("-" + dosc);
 	 			 				  
 	 			 			}else{
 	 			 				
 	 			 			String dosc = String.format("%.2f", Float.parseFloat(disc_variable.getText().toString()) * Float.parseFloat(quantityone.getText().toString()));
 	 			 			disc_price.setText("-" + dosc);
 	 			 			}

		 			 	}
			}
		});

		// Minus always subtracts exactly 1, whatever getmultiplierqunatity returns; for example
		// 0.5 gives -0.5, which is refused below.
		final ImageButton z2 = (ImageButton)this$0.popupDialog.findViewById(R.id.quantitydecrease);
		z2.setOnClickListener(new OnClickListener() {

			public void onClick(final View v) {
				
				this$0.quantityString = String.valueOf(Float.parseFloat(quantityone.getText().toString()) - 1);
				this$0.lineQuantity = Float.parseFloat(this$0.quantityString);
				
				// A negative result leaves the field and the price as they are.
				if (this$0.lineQuantity<0){
					return;
				}
				else {
					
				quantityone.setText(this$0.quantityString);
				}
		 		
		 	String countQuery2="SELECT * FROM "+ "Table"+this$0.tableNo+" WHERE itemname = ? AND _id = ?";
	 		Cursor cursor2 = this$0.db1.rawQuery(countQuery2, new String[] {String.valueOf(val$texttt), pcrise_id});
	 		if (cursor2.moveToFirst()) {
	 			do {
	 				final String desc = this$0.priceString;	//price the pane holds (the line's own, or the one set in the price dialog)
	 				
	 			 	String countQuery4="SELECT Sum(price) FROM "+ "Table"+this$0.tableNo+" WHERE parent = ? AND parentid = ? ";
	 			 	Cursor cursor4 = this$0.db1.rawQuery(countQuery4, new String[] {String.valueOf(val$texttt), pcrise_id});
	 			 
	 			 	if (cursor4.moveToFirst()) {
	 				 do {
	 					 String dbduration46 = String.valueOf(cursor4.getFloat(0));
	 					 this$0.linePrice = Float.parseFloat(desc) + Float.parseFloat(dbduration46);                         
	 				 }
	 				 
	 				 while(cursor4.moveToNext());
	 			 	}
	 			 	cursor4.close();
	 			}
	 		while(cursor2.moveToNext());
	 			
	 	}
	 cursor2.close();
	 			 	
	        if (quantityone.getText().toString().equals("0"))         
            {	
     			price.setText("0");
            }
	        else {
	        	
			Float multi = this$0.lineQuantity * this$0.linePrice;
			price.setText(String.format("%.2f", multi));
	        }
	        
	        if (disc_variable.getText().toString().equals("") || disc_variable.getText().toString().equals("0")){
		 		 		
		 		 		disc_price.setText("0");
		 		 		
			} 
			 		
		 	else {
		 			 		  
 				// Here the percent base is the quantity × the number in val$itemprice_view, for
 				// example 2 × 10.00 / 100 × 10 = "-2.00".
 				if(spinner.getSelectedItem().toString().equals("%")){
 			 				
 				  String dosc = String.format("%.2f", Float.parseFloat(quantityone.getText().toString()) * Float.parseFloat(val$itemprice_view.getText().toString()) / 100 * Float.parseFloat(disc_variable.getText().toString()));
 				  disc_price.setText("-" + dosc);
 			 				  
 				}else{
 			 				
 				String dosc = String.format("%.2f", Float.parseFloat(disc_variable.getText().toString()) * Float.parseFloat(quantityone.getText().toString()));
 				disc_price.setText("-" + dosc);
 				}

		 	}
		
			}
		});
		
		// Tapping item_dyn_price opens a second dialog for a new unit price, and cName carries the
		// pane title into it.
		final TextView cName = (TextView) this$0.popupDialog.findViewById(R.id.itemname);
		cName.setText(val$itemnamestring);
		LinearLayout item_dy =(LinearLayout) this$0.popupDialog.findViewById(R.id.item_dyn_price);
		item_dy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final Dialog dialog22 = new Dialog(this$0,R.style.notitle);
				dialog22.setContentView(R.layout.dialog_dynamic_price_change);
				dialog22.show();
				ImageButton close = (ImageButton) dialog22.findViewById(R.id.btncancel);
				close.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog22.dismiss();
					}
				});
				TextView itemname = (TextView) dialog22.findViewById(R.id.itemname);
				itemname.setText(cName.getText().toString());
				final EditText editText1_price = (EditText)dialog22.findViewById(R.id.editText1_price);
				// Starts from priceString, the line price read when the dialog opened or the last saved
				// dynamic price.
				editText1_price.setText(this$0.priceString);
				editText1_price.requestFocus();
				// Requests focus and shows the keyboard that the main pane keeps hidden.
				final InputMethodManager imm = (InputMethodManager) this$0.getSystemService(SplashScreenActivity.INPUT_METHOD_SERVICE);
	            imm.showSoftInput(editText1_price, InputMethodManager.SHOW_IMPLICIT);
				ImageView btnsave = (ImageView)dialog22.findViewById(R.id.btnsave);
				btnsave.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						// Sets only the displayed total and priceString; nothing is written to the database
						// until the main dialog's close button saves the line. An empty or non-numeric
						// price or quantity leaves the dialog open.
						Float multi;
						try {
							multi = Float.parseFloat(editText1_price.getText().toString()) * Float.parseFloat(quantityone.getText().toString());
						} catch (NumberFormatException e) {
							return;
						}
		    			// For example, 12.00 × "3.0" shows "36.00".
		    			price.setText(String.format("%.2f", multi));
		    			// Because priceString now differs from pricep, close will save even when
		    			// the quantity and discount are untouched.
		    			this$0.priceString = editText1_price.getText().toString();
		    			dialog22.dismiss();
					}
				});
			}
		});
}

 
}
