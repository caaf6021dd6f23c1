/*
 * Confirming the edit-item popup runs this handler, which shares state with the fragment through
 * fields such as itemStock, stockItemId, lineId, itemRate, stockAmount and unitPrice; it
 * overwrites many of them along the way. The discount and stock checks come first and return
 * before any write. After the price and discount writes, the new quantity picks one of three
 * paths: zero or less deletes the row and returns the whole previous quantity to stock, a decrease
 * returns the difference, and an increase or no change takes it. Each path writes the Items row
 * through the content resolver, mirrors it into Items_Virtual and posts a change URI before the
 * screen totals are redrawn.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.nornetor.ivepos.syncapp.StubProviderApp;

import it.sephiroth.android.library.widget.HListView;

/**
 * Click handler for the edit-item dialog's confirm button. It validates the discount and stock,
 * writes the discount, quantity and totals to the order table for table tableNumber, moves the changed
 * quantity into or out of stock, and then refreshes the screen totals.
 */
class BeveragesMenuFragment_Dine$130$3 implements View.OnClickListener{

final EditText discountInput;
final Spinner discountSpinner;
final TextView quantityView;
final EditText priceInput;
/**
 * Quantity of the line before this edit, as text; the raised-quantity check and every stock
 * difference are measured from it, so it must parse as a number.
 */
final String previousQuantity;
final String itemName;
/**
 * Some names exist both here and on outer (quantityView, itemName, discountInput), and onClick
 * uses each side in different places: the discount check reads this.quantityView while the new
 * quantity comes from outer.quantityView, so keep each prefix as written when editing.
 */
final BeveragesMenuFragment_Dine$130 outer;

/**
 * Parameters arrive in a different order from the fields (spinner before input, itemName before
 * priceInput), so callers must follow this signature, not the field list.
 */
BeveragesMenuFragment_Dine$130$3(	BeveragesMenuFragment_Dine$130 outer,
		Spinner discountSpinner,
		EditText discountInput,
		TextView quantityView,
		String itemName,EditText priceInput,String previousQuantity){ 

	this.outer=outer;
	this.discountSpinner=discountSpinner;
	this.discountInput=discountInput;
	this.quantityView=quantityView;
	this.itemName=itemName;
	this.priceInput=priceInput;
	this.previousQuantity=previousQuantity;
	}

@Override
public void onClick(View v) { 
	int selectedItemSpinner=discountSpinner.getSelectedItemPosition();
	// Spinner position 0 is a percentage discount and is capped at 100. Position 1 is an amount
	// and may not exceed the line price shown in quantityView (the pane's price view). An empty
	// discount field skips these checks; a non-numeric one throws NumberFormatException here,
	// before anything is written.
	if( (!discountInput.getText().toString().equals("") && Float.parseFloat(discountInput.getText().toString()) >100 && selectedItemSpinner==0) 
			||(!discountInput.getText().toString().equals("") && Float.parseFloat(discountInput.getText().toString()) >Float.parseFloat(quantityView.getText().toString()) && selectedItemSpinner==1))
   {
		Toast.makeText(outer.fragment, "Enter lesser value", Toast.LENGTH_SHORT).show();
		return;
  }
	// edt4 is the popup's displayquantity field, holding the quantity the user asked for; it is
	// read here before it is overwritten further down.
	EditText edt4=(EditText) outer.fragment.popupDialog.findViewById(R.id.displayquantity);
	
	// itemStock holds the stock level loaded earlier. If a raised quantity is larger than that,
	// nothing has been written yet, so returning here leaves the database unchanged.
	if(Float.parseFloat(edt4.getText().toString())>Float.parseFloat(previousQuantity) && outer.fragment.itemStock<Float.parseFloat(edt4.getText().toString()) ) 
		{
			 
		Toast.makeText(outer.fragment, "Out of stock", Toast.LENGTH_SHORT).show();
		return;
		}
		
	ContentValues cv12=new ContentValues(); 
	// The price is written first and keyed by lineId. The discount writes that follow are keyed by
	// itemName, so both keys must name the same row.
	cv12.put("price",outer.fragment.priceString);
	// Each dining table has its own order table named Table plus tableNumber, e.g. Table4; the id
	// is placed in single quotes inside the where clause and the argument array stays empty.
	String table12="Table"+outer.fragment.tableNumber;
	String where12="_id = '"+outer.fragment.lineId+"' ";
	outer.fragment.salesDb.update (table12,cv12,where12,new String[]{ });
	
	TextView tv1=(TextView) outer.fragment.popupDialog.findViewById(R.id.price);
	
	
	
	// discount starts here //
	Spinner sp1=(Spinner) outer.fragment.popupDialog.findViewById(R.id.disc_spinner);
	// The stored discount value comes from edt1, the popup's disc_variable field, while the
	// empty-or-zero test below reads discountInput; txt_disc receives the discount amount with a
	// leading minus.
	EditText edt1=(EditText) outer.fragment.popupDialog.findViewById(R.id.disc_variable);
	TextView txt_disc=(TextView) outer.fragment.popupDialog.findViewById(R.id.disc_price);
	// item is the spinner's label text; the literal "%" selects the percentage branch and any
	// other label the flat-amount branch.
	String item =discountSpinner.getSelectedItem().toString();		
	
	// An empty or "0" discount only sets disc_thereornot to "no"; any disc_type, disc_value,
	// disc_indiv_total and newtotal already on the row are left as they were.
	if (!(discountInput.getText().toString().equals("") || discountInput.getText().toString().equals("0")) )
	{
		// This first write stores the flag, type and raw value; the branch below adds the computed
		// amounts to the same row.
		ContentValues z=new ContentValues();
		z.put("disc_thereornot","yes");
		z.put("disc_type",item);
		z.put("disc_value", edt1.getText().toString());
		String itemnametable="Table"+outer.fragment.tableNumber;
		String where1="_id = '"+itemName+"' ";
		outer.fragment.salesDb.update (itemnametable,z,where1,new String[]{ });
		if(item.toString().equals("%"))
		{
			// When edt1 is hidden or empty the percentage amounts are not written, leaving only
			// the flag, type and value from the write above.
			if(edt1.getVisibility()==View.VISIBLE && !edt1.getText().toString().equals("")) 
			{
				// discp is quantity times rate, the gross line amount, and discount is one percent
				// of it. Example: quantity 2 and rate 50 give discp 100 and discount 1; value 10
				// gives disc_indiv_total 10.00, the label -10.00 and newtotal 90.00.
				float discp =  Float.parseFloat(priceInput.getText().toString())*Float.parseFloat(outer.rateInput.getText().toString());
				float discount =  discp/100;
				float old_tot =  discount*Float.parseFloat(edt1.getText().toString());
				String disc_price= String.format("%.2f",old_tot);
				txt_disc.setText("-"+disc_price);
				float new_tot =  discp-(discount*Float.parseFloat(edt1.getText().toString()));
				String new_total= String.format("%.2f",new_tot);
				ContentValues cv=new ContentValues(); 
				cv.put("disc_indiv_total", disc_price);
				cv.put("newtotal", new_total);
				cv.put("disc_value", edt1.getText().toString()); 
				cv.put("disc_type","%");
				String indivitemname="Table"+outer.fragment.tableNumber;
				String where="_id = '"+itemName+"' ";
				outer.fragment.salesDb.update (indivitemname,cv,where,new String[]{ });
			}		
		}
		else 
		{	  
			float discp =  Float.parseFloat(priceInput.getText().toString())*Float.parseFloat(outer.rateInput.getText().toString());
			// With a flat discount, the amount is per unit: it is multiplied by priceInput, the
			// pane's quantity field. Example: value 5, quantity 2 and rate 50 give -10.00 and
			// newtotal 90.00.
			String disc_price= String.format("%.2f",((Float.parseFloat(edt1.getText().toString())*Float.parseFloat(priceInput.getText().toString()))));
			txt_disc.setText("-"+disc_price);
			String new_total= String.format("%.2f",(discp-Float.parseFloat(edt1.getText().toString())*Float.parseFloat(priceInput.getText().toString())));
			ContentValues cv=new ContentValues(); 
			cv.put("disc_indiv_total", disc_price);
			cv.put("newtotal", new_total);
			cv.put("disc_value", edt1.getText().toString());
			// In this branch the type is taken from the popup's disc_spinner rather than from
			// item.
			cv.put("disc_type",sp1.getSelectedItem().toString());
			String indivitemname="Table"+outer.fragment.tableNumber;
			String where="_id = '"+itemName+"' ";
			outer.fragment.salesDb.update (indivitemname,cv,where,new String[]{ });
		}
	}	
	else
	{
		ContentValues z=new ContentValues();
		z.put("disc_thereornot","no");
		String itemnametable="Table"+outer.fragment.tableNumber;
		String where1="_id = '"+itemName+"' ";
		outer.fragment.salesDb.update (itemnametable,z,where1,new String[]{ });		
	} 
	
	// discount ends here //
	EditText edt5=(EditText) outer.fragment.popupDialog.findViewById(R.id.displayquantity);
	// qt keeps the dialog's quantity text before the field is overwritten with
	// outer.quantityView's text; the branches below compare previousQuantity with qt, while the
	// zero test also looks at qt1.
	String qt= edt5.getText().toString();
	String qt1=outer.quantityView.getText().toString();
	edt5.setText(qt1);
	
	// Either value at or below zero takes the delete path; e.g. qt "0" removes the row even when
	// qt1 is "2".
	if (Float.parseFloat(qt1)<=0 || Float.parseFloat(qt)<=0)
	{
		// quantity dropped to zero: remove the row and give its quantity back to stock
		EditText edt41=(EditText) outer.fragment.popupDialog.findViewById(R.id.displayquantity);
		String qt91= edt41.getText().toString();
		outer.discountSpinner.removeAllViews();
	    outer.discountLayout.removeAllViews();
		String itemnametable="Table"+outer.fragment.tableNumber;
		String where="_id = '"+itemName+"' ";
		// The delete is keyed by itemName as _id, the same key the discount writes used.
		outer.fragment.salesDb.delete (itemnametable,where,new String[]{});
		String table="Table"+outer.fragment.tableNumber+"payment";
		// The payment table for this dining table is dropped on each quantity path; IF EXISTS
		// makes the statement a no-op when it is absent.
		outer.fragment.salesDb.execSQL("DROP TABLE IF EXISTS "+table); 	 
		 
		Cursor c2=outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?",new String[]{ String.valueOf(outer.itemName) });   
		if(c2.moveToFirst())
		{ 
			 // Column 3 of the Items row is its stock level; with no matching row itemStock keeps
			 // whatever value it already held.
			 String stock_quan=c2.getString(3); 
			 outer.fragment.itemStock=Float.parseFloat(stock_quan);   
		}   
	 c2.close();
	
	Cursor c6=outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?",new String[]{ String.valueOf(outer.itemName) }); 
	if(c6.moveToFirst())
	{ 
			// Column 0 is the Items id, used as _id for the provider and as docid in
			// Items_Virtual; with no match stockItemId keeps its earlier value and the writes go
			// to that id.
			outer.fragment.stockItemId=c6.getString(0);
	}
	c6.close();
	
	 
	// The whole previous quantity goes back to stock. The itemStock used here is the value just re-read
	// from Items, not the value checked at the top.
	float quan_new= outer.fragment.itemStock+Float.parseFloat(previousQuantity);
	
	// Example: itemStock 8 and previousQuantity 3 write stockquan 11.0.
	ContentValues cv1=new ContentValues();
	cv1.put("stockquan", quan_new); 
	
	String where1="_id = '"+outer.fragment.stockItemId+"' ";
	
	String table2="Items_Virtual";
	String where2="docid = '"+outer.fragment.stockItemId+"' ";
	 
	// Stock is written to both Items_Virtual and, through the provider, to Items. notifyChange
	// then lets the sync layer see the update for _id stockItemId.
	outer.fragment.db.update (table2,cv1,where2,new String[]{}); 
	
	outer.fragment.tableUri=Uri.withAppendedPath(StubProviderApp.CONTENT_URI,"Items");
	// The Items row is updated through the content resolver at the provider's Items path, not
	// directly on db.
	outer.fragment.getContentResolver().update(outer.fragment.tableUri,cv1,where1,new String[]{}); 
	
	outer.fragment.changeUri=new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation","update").appendQueryParameter("_id",outer.fragment.stockItemId).build();
    outer.fragment.getContentResolver().notifyChange(outer.fragment.changeUri, null);			 
	
	outer.fragment.popupDialog.dismiss();
	}
	else
	{ 
		// Same stock and id lookups as the delete path, so both quantity branches start from the
		// current Items row.
		Cursor c2=outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?",new String[]{ String.valueOf(outer.itemName) });   
		if(c2.moveToFirst())
		{ 
			 String stock_quan=c2.getString(3); 
			 outer.fragment.itemStock=Float.parseFloat(stock_quan);   
		}   
		c2.close();
		
		Cursor c6=outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?",new String[]{ String.valueOf(outer.itemName) }); 
		if(c6.moveToFirst())
		{ 
			outer.fragment.stockItemId=c6.getString(0);
		}
		c6.close();
		
		// The lookup value is String.valueOf of an object, so it matches only rows whose itemname
		// equals that text. If nothing matches, itemLineId and childLineId keep their old values.
		Cursor c7=outer.fragment.salesDb.rawQuery("SELECT * FROM Table"+outer.fragment.tableNumber+" WHERE itemname = ?",new String[]{ String.valueOf(outer.discountInput) }); 
		if(c7.moveToFirst())
		{ 
			outer.fragment.itemLineId=c7.getString(0);
		}
		c7.close();
		
		Cursor c8=outer.fragment.salesDb.rawQuery("SELECT * FROM Table"+outer.fragment.tableNumber+" WHERE itemname = ? AND parentid = ?",new String[]{ String.valueOf(outer.discountInput), String.valueOf(outer.fragment.lineId) }); 
		if(c8.moveToFirst())
		{ 
			String rowid=c8.getString(0);
			outer.fragment.childLineId=Integer.parseInt(rowid);
		}
		c8.close();
		
		// The popup closes here; everything after this reads only captured strings and fragment
		// fields, not the dialog's views.
		outer.fragment.popupDialog.dismiss();
		
		// d3 is declared outside the branches so the single close after them covers whichever
		// branch ran; both assign it.
		Cursor d3;
		// The difference between the two quantities is pushed through setstock_transfer once for
		// each entry in storeList. stockAmount and quantityDifference both hold the same positive difference.
		if(Float.parseFloat(previousQuantity)>Float.parseFloat(qt))
		{
			// quantity decreased: the difference goes back to stock
			outer.fragment.stockAmount=Float.parseFloat(previousQuantity)-Float.parseFloat(qt); 
			outer.fragment.quantityDifference=Float.parseFloat(previousQuantity)-Float.parseFloat(qt); 
			outer.quantityView.setText(qt);
			// The provisional line total is the new quantity times outer.unitPrice, e.g. 2 × 45
			// gives 90.0; it is shown now and reused for the grand total below.
			String total=String.valueOf(Float.parseFloat(outer.quantityView.getText().toString())*outer.unitPrice);
			Float tot=Float.parseFloat(total);
			// The next setText replaces the Rs label at once, so until the grand total is written
			// this view holds just the number; the increase branch appends instead.
			outer.totalView.setText(R.string.Rs); 
			outer.totalView.setText(String.format("%.2f",tot));
			// Stock is calculated from itemStock before it is read again below, so it uses the level
			// loaded just above this point.
			float quan_new= outer.fragment.itemStock+outer.fragment.stockAmount;
			
			// Column 3 becomes stockOnHand and column 2 itemRate, the rate used for the stored
			// line total.
			Cursor c = outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?",new String[]{ String.valueOf(outer.itemName) }); 
			if(c.moveToFirst())
			{
				 String price=c.getString(3); 
				 outer.fragment.stockOnHand=Float.parseFloat(price); 
				 
				 String tot_cost=c.getString(2); 
				 outer.fragment.itemRate=Float.parseFloat(tot_cost); 
			}
			c.close();	
			
			 // Column 2 of the Items row (itemRate) is the unit cost. If no Items row is found, itemRate keeps
			 // its previous value.
			 String totalprice=String.format("%.2f", Float.parseFloat(qt)*outer.fragment.itemRate);
			 
			 // Example: qt 2 and itemRate 45 store quantity "2" and total "90.00" on the lineId
			 // row.
			 ContentValues cv=new ContentValues(); 
			 cv.put("quantity",qt);
			 cv.put("total",totalprice);
			 String table="Table"+outer.fragment.tableNumber;
			 String where="_id = '"+outer.fragment.lineId+"' ";
			 outer.fragment.salesDb.update (table,cv,where,new String[]{ }); 
			 
			 String table3="Table"+outer.fragment.tableNumber;
		     String where3="parentid = '"+outer.fragment.lineId+"' ";
		     // Child rows whose parentid is lineId get the same quantity and total as the parent row.
		     outer.fragment.salesDb.update (table3,cv,where3,new String[]{ });
			 
			 // The table variable is reused to name the payment table, and where is reused below
			 // for the stock id.
			 table="Table"+outer.fragment.tableNumber+"payment";
			 outer.fragment.salesDb.execSQL("DROP TABLE IF EXISTS "+table); 	 
			 
			 ContentValues cv1=new ContentValues();
			 cv1.put("stockquan", quan_new); 
				
			where="_id = '"+outer.fragment.stockItemId+"' ";	
			 
			outer.fragment.tableUri=Uri.withAppendedPath(StubProviderApp.CONTENT_URI,"Items");
			outer.fragment.getContentResolver().update(outer.fragment.tableUri,cv1,where,new String[]{}); 
			
			outer.fragment.changeUri=new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation","update").appendQueryParameter("_id",outer.fragment.stockItemId).build();
			outer.fragment.getContentResolver().notifyChange(outer.fragment.changeUri, null);
			
			// One transfer call per entry in storeList, tagged "qty_dec"; with an empty list no
			// call is made.
			for(int i=0;i<outer.fragment.storeList.size();i++)
			{
				outer.fragment.setstock_transfer(outer.discountInput, String.valueOf(outer.fragment.stockAmount), outer.fragment.storeList.get(i),"qty_dec");
			}
			
			String table2="Items_Virtual";
			String where2="docid = '"+outer.fragment.stockItemId+"' ";
			
			// Items_Virtual gets the same stockquan, matched on docid rather than _id.
			outer.fragment.db.update (table2,cv1,where2,new String[]{}); 
			
			// Every row of the order table gets total = column 3 × column 1, which replaces the
			// totals just written from itemRate. Example: column 1 "2" and column 3 "45" give
			// "90.00".
			Cursor c1=outer.fragment.salesDb.rawQuery("SELECT * FROM Table"+outer.fragment.tableNumber+" ",null); 
			if(c1.moveToFirst())
			{
				do{
					 
					String inorder=c1.getString(0); 		  
					String iqtnumber=c1.getString(1); 
					String pricej4 =  c1.getString(3);   
					float disc_newprice =  Float.parseFloat(pricej4)*Float.parseFloat(iqtnumber);
					ContentValues cv5=new ContentValues(); 			
					String new_total1= String.format("%.2f",disc_newprice);
					cv5.put("total", new_total1);
					String itemnametable="Table"+outer.fragment.tableNumber;
					String where1="_id = '"+inorder+"' ";
					outer.fragment.salesDb.update (itemnametable,cv5,where1,new String[]{ });	 			 
							   
				}while(c1.moveToNext());
			}
			c1.close();	
			
			// Reset to 0 so that, with no matching row, the grand total is just the line total.
			outer.fragment.unitPrice=0;
			Cursor d6=outer.fragment.salesDb.rawQuery("SELECT * FROM Table"+outer.fragment.tableNumber+" WHERE itemname = ?",new String[]{ String.valueOf(outer.discountInput) });  
						if(d6.moveToFirst())
						{
							do{			
								d6.getString(3);
								String inorder= d6.getString(0);
								 
								// The sum query does not depend on the outer row, so each pass
								// gives the same result and unitPrice ends as that sum.
								Cursor d5=outer.fragment.salesDb.rawQuery("SELECT Sum(total) FROM Table"+outer.fragment.tableNumber+" WHERE parent = ? AND parentid = ? ",new String[]{ String.valueOf(outer.discountInput), String.valueOf(outer.fragment.lineId) });
								{ 
									if(d5.moveToFirst())
									{
											do{
												// unitPrice is the child total sum of the edited
												// line lineId.
												String sum_tot=String.valueOf(d5.getFloat(0));
									 			outer.fragment.unitPrice=Float.parseFloat(sum_tot);   
																
											 }while(d5.moveToNext());
									}
									d5.close();									
								}							
							 }while(d6.moveToNext());
						}
						d6.close();	
			
			 
			// Example: total 90.0 and a child sum of 15.0 show the Rs label followed by 105.00.
			Float grandtotal=Float.parseFloat(total)+ outer.fragment.unitPrice;
			outer.totalView.setText(R.string.Rs);
			outer.totalView.append(String.format("%.2f",grandtotal));
			
		 	// d3 is opened here so the close after the branches has a cursor; it reads column 14
		 	// of the first matching row.
		 	d3=outer.fragment.salesDb.rawQuery("Select * from Table"+outer.fragment.tableNumber+" WHERE itemname = ? ",new String[]{ String.valueOf(outer.discountInput) });
		 
		 	if(d3.moveToFirst())
		  	 {
		  		 d3.getString(15);
		  		 String tabl3=d3.getString(14);
		  		
		  		 TextView txt1= new TextView(outer.fragment);
		  		 txt1.setText(tabl3);
		  		 txt1.getText().toString().equals("no");
		  	 }
		}
		else
		{
			// quantity increased: the difference is taken from stock
		    outer.fragment.quantityDifference=Float.parseFloat(qt)-Float.parseFloat(previousQuantity); 
			outer.fragment.stockAmount=Float.parseFloat(qt)-Float.parseFloat(previousQuantity); 
		    float quan_new= outer.fragment.itemStock-outer.fragment.stockAmount;
			outer.quantityView.setText(qt);
			String total=String.valueOf(Float.parseFloat(outer.quantityView.getText().toString())*outer.unitPrice);
			Float tot=Float.parseFloat(total);
		    outer.totalView.setText(R.string.Rs); 
			// Here the Rs label is kept and the number is appended to it.
			outer.totalView.append(String.format("%.2f",tot));
			 
			
			Cursor c = outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?",new String[]{ String.valueOf(outer.itemName) }); 
			if(c.moveToFirst())
			{
				 String price=c.getString(3); 
				 outer.fragment.stockOnHand=Float.parseFloat(price); 
				 
				 String tot_cost=c.getString(2); 
				 outer.fragment.itemRate=Float.parseFloat(tot_cost); 
			}
			c.close();	
			
			 // From here the steps mirror the decrease branch: the same row and child updates,
			 // payment drop, stock writes and total recalculation, with quan_new lowered instead
			 // of raised.
			 String totalprice=String.format("%.2f", Float.parseFloat(qt)*outer.fragment.itemRate);
			 
			 ContentValues cv=new ContentValues(); 
			 cv.put("quantity",qt);
			 cv.put("total",totalprice);
			 String table="Table"+outer.fragment.tableNumber;
			 String where="_id = '"+outer.fragment.lineId+"' ";
			 outer.fragment.salesDb.update (table,cv,where,new String[]{ }); 
			 
			 String table3="Table"+outer.fragment.tableNumber;
		     String where3="parentid = '"+outer.fragment.lineId+"' ";
		     outer.fragment.salesDb.update (table3,cv,where3,new String[]{ });
			 
			 table="Table"+outer.fragment.tableNumber+"payment";
			 outer.fragment.salesDb.execSQL("DROP TABLE IF EXISTS "+table); 	 
			 
			 ContentValues cv1=new ContentValues();
			 cv1.put("stockquan", quan_new); 
				
			where="_id = '"+outer.fragment.stockItemId+"' ";	
			 
			outer.fragment.tableUri=Uri.withAppendedPath(StubProviderApp.CONTENT_URI,"Items");
			outer.fragment.getContentResolver().update(outer.fragment.tableUri,cv1,where,new String[]{}); 
			
			outer.fragment.changeUri=new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation","update").appendQueryParameter("_id",outer.fragment.stockItemId).build();
			outer.fragment.getContentResolver().notifyChange(outer.fragment.changeUri, null);
			
			for(int i=0;i<outer.fragment.storeList.size();i++)
			{
				// Transfers in this branch are tagged "qty_inc".
				outer.fragment.setstock_transfer(outer.discountInput, String.valueOf(outer.fragment.stockAmount), outer.fragment.storeList.get(i),"qty_inc");
			}
			
			String table2="Items_Virtual";
			String where2="docid = '"+outer.fragment.stockItemId+"' ";
			
			outer.fragment.db.update (table2,cv1,where2,new String[]{}); 
			
			Cursor c1=outer.fragment.salesDb.rawQuery("SELECT * FROM Table"+outer.fragment.tableNumber+" ",null); 
			if(c1.moveToFirst())
			{
				do{
					 
					String inorder=c1.getString(0); 		  
					String iqtnumber=c1.getString(1); 
					String pricej4 =  c1.getString(3);   
					float disc_newprice =  Float.parseFloat(pricej4)*Float.parseFloat(iqtnumber);
					ContentValues cv5=new ContentValues(); 			
					String new_total1= String.format("%.2f",disc_newprice);
					cv5.put("total", new_total1);
					String itemnametable="Table"+outer.fragment.tableNumber;
					String where1="_id = '"+inorder+"' ";
					outer.fragment.salesDb.update (itemnametable,cv5,where1,new String[]{ });	 			 
							   
				}while(c1.moveToNext());
			}
			c1.close();	
			
			outer.fragment.unitPrice=0;
			Cursor d6=outer.fragment.salesDb.rawQuery("SELECT * FROM Table"+outer.fragment.tableNumber+" WHERE itemname = ?",new String[]{ String.valueOf(outer.discountInput) });  
						if(d6.moveToFirst())
						{
							do{			
								d6.getString(3);
								String inorder= d6.getString(0);
								 
								Cursor d5=outer.fragment.salesDb.rawQuery("SELECT Sum(total) FROM Table"+outer.fragment.tableNumber+" WHERE parent = ? AND parentid = ? ",new String[]{ String.valueOf(outer.discountInput), String.valueOf(outer.fragment.lineId) });
								{ 
									if(d5.moveToFirst())
									{
											do{
												String sum_tot=String.valueOf(d5.getFloat(0));
									 			outer.fragment.unitPrice=Float.parseFloat(sum_tot);   
																
											 }while(d5.moveToNext());
									}
									d5.close();									
								}							
							 }while(d6.moveToNext());
						}
						d6.close();	
			
			 
			Float grandtotal=Float.parseFloat(total)+ outer.fragment.unitPrice;
			outer.totalView.setText(R.string.Rs);
			outer.totalView.append(String.format("%.2f",grandtotal));
			
		 	d3=outer.fragment.salesDb.rawQuery("Select * from Table"+outer.fragment.tableNumber+" WHERE itemname = ? ",new String[]{ String.valueOf(outer.discountInput) });
		 
		 	if(d3.moveToFirst())
		  	 {
		  		 d3.getString(15);
		  		 String tabl3=d3.getString(14);
		  		
		  		 TextView txt1= new TextView(outer.fragment);
		  		 txt1.setText(tabl3);
		  		 txt1.getText().toString().equals("no");
		  	 }
		}
	 		
	 	 d3.close();		 	 
		
	}
	// A fresh tables_listview cell is inflated on each confirm and passed to clickedw along with
	// the grid and selectedTable.
	outer.fragment.tableListView=(HListView) outer.fragment.findViewById(R.id.tablegridview);
	LayoutInflater inflater=(LayoutInflater) outer.fragment.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	outer.fragment.tableCellView=inflater.inflate(R.layout.tables_listview, null);
	// tableClickState==1 re-runs clickedw to rebuild the table grid. A selected grid instead just resets tableClickState to
	// 0.
	if(outer.fragment.tableListView.isSelected())
	{
		outer.fragment.tableClickState=0;
	}
	else if(outer.fragment.tableClickState==1)
	{
		outer.fragment.clickedw(outer.fragment.tableListView, outer.fragment.tableCellView, outer.fragment.selectedTable, 1L);
	}
	// These run after every path that got past the two checks, including the delete path; the
	// early returns skip them.
	outer.fragment.totalup();
	outer.fragment.displaytotalitems();
	BeveragesMenuFragment_Dine.donotshowKeyboard(outer.fragment); }

}
