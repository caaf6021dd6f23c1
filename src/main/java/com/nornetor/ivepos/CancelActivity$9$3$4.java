/*
 * Cancels items of the bill whose number is shown in the activity's billNoView. It copies the
 * bill's All_Sales rows flagged 'delete' or 'decrease' into All_Sales_Cancelled, rewrites
 * quantities and totals, and puts the cancelled quantities back into item and ingredient stock. It
 * then recomputes discounts, the cancelled running total, customer balances, the bill header and
 * the discount record. Every step reads the bill number again from billNoView and reaches the
 * activity through this$2.this$1.this$0, sharing its db1, db, tableUri, notifyUri and
 * refundedTotal fields. Order matters: rows are copied and stock restored before the 'delete' rows
 * are removed. Writes go either straight to db1, mirrored through webservicequery_sales, or
 * through a content provider followed by notifyChange.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.nornetor.ivepos.sync.StubProvider;
import com.nornetor.ivepos.syncapp.StubProviderApp;

class CancelActivity$9$3$4 implements View.OnClickListener {
	
	/**
	 * Both names hold the same CancelActivity$9$3 reference, assigned together in the constructor;
	 * every activity access goes through its this$1 and then this$0.
	 */
	final CancelActivity$9$3 this$2, confirmListener;
	
	/**
	 * Written to the time column of every All_Sales_Cancelled row this click inserts, so all rows
	 * of one cancellation share it.
	 */
	final String val$time;
	
	/**
	 * Written to the date column of each inserted cancelled row.
	 */
	final String val$date;
	
	/**
	 * Written to the date1 column of each inserted cancelled row.
	 */
	final String val$date1;
	
	/**
	 * Written to the datetimee_new column of each inserted cancelled row.
	 */
	final String val$dateTime;
	
	final Dialog val$dialog;
	
	CancelActivity$9$3$4(
			CancelActivity$9$3 _this, final String s,
			final String s1, final String s2, final String s3,
			final Dialog d) {
		this$2 = confirmListener = _this;
		this.val$time = s;
		this.val$date = s1;
		this.val$date1 = s2;
		this.val$dateTime = s3;
		this.val$dialog = d;
	}

	@Override
	public void onClick(View v) {
		// Shows progress and hides the refund button, item list and reason layout before the
		// database work, all of which runs inside this click.
		this$2.this$1.this$0.progressDialog.show();
		this$2.this$1.this$0.refundButton.setVisibility(View.INVISIBLE);
		this$2.this$1.this$0.itemsList.setVisibility(View.GONE);
		this$2.this$1.this$0.reasonLayout.setVisibility(View.INVISIBLE);
		
		 // Copies new_modified_total into disc_indiv_total for every row of the bill before the
		 // copy loop, so the cancelled rows start with that value; the discount pass further down
		 // overwrites it only where disc_thereornot is "yes".
		 String s = "UPDATE All_Sales SET disc_indiv_total = new_modified_total WHERE bill_no = ?";
		 
		 this$2.this$1.this$0.db1.execSQL(s, new Object[]{this$2.this$1.this$0.billNoView.getText().toString()});
		 
		 // Each flagged row becomes one new All_Sales_Cancelled row, so cancelling part of the
		 // same bill again adds rows rather than replacing earlier ones.
		 Cursor c = this$2.this$1.this$0.db1.rawQuery("SELECT * FROM All_Sales WHERE bill_no = ? AND (deleted_not = 'delete' OR deleted_not" +
		 " = 'decrease') ", new String[]{this$2.this$1.this$0.billNoView.getText().toString()});
		 
		        while (c.moveToNext()) {
		            // Indices follow the column order of SELECT * on All_Sales, so a change to
		            // that table's layout shifts every index here.
		            String itemname2 = c.getString(1);
		            String price2 = c.getString(3);
		            String type2 = c.getString(5);
		            String parent2 = c.getString(6);
		            String parentid2 = c.getString(7);
		            String mod_assigned2 = c.getString(8);
		            String tax2 = c.getString(9);
		            String taxname2 = c.getString(10);
		            String bill_no2 = c.getString(11);
		            String billtype2 = c.getString(16);
		            String paymentmethod2 = c.getString(17);
		            String _idd2 = c.getString(20);
		            // The copy takes its quantity and total from columns 22 and 24, not from the
		            // columns the later passes rewrite.
		            String quan_changed2 = c.getString(22);
		            String total_changed2 = c.getString(24);
		            String disc_type2 = c.getString(27);
		            String disc_value2 = c.getString(28);
		            String new_modified_total2 = c.getString(29);
		            String disc_thereornot2 = c.getString(30);
		            String disc_indiv_total2 = c.getString(31);
		            String taxname21 = c.getString(35);
		            String tax21 = c.getString(36);
		            String taxname31 = c.getString(37);
		            String tax31 = c.getString(38);
		            String taxname41 = c.getString(39);
		            String tax41 = c.getString(40);
		            String taxname51 = c.getString(41);
		            String tax51 = c.getString(42);
		            String hsn_code2 = c.getString(34);
		            
		            ContentValues values = new ContentValues();
					values.put("itemname", itemname2);
					values.put("quantity",quan_changed2);
					values.put("price", price2);
					values.put("total",total_changed2);
					values.put("type", type2);
					values.put("parent", parent2);
					values.put("parentid", parentid2);
					values.put("mod_assigned", mod_assigned2);
					values.put("tax", tax2);
					values.put("taxname", taxname2);
					values.put("bill_no", bill_no2);
					values.put("time",val$time);
					values.put("date", val$date);
					values.put("user", this$2.this$1.this$0.userName);
					values.put("billtype", billtype2);
					values.put("paymentmethod", paymentmethod2);
					values.put("billamount", c.getString(18));
					// billamount_disnotapply is the float sum of the texts of val$b and val$c,
					// e.g. "40" and "10.5" give "50.5"; non-numeric text throws
					// NumberFormatException and stops the click with earlier rows already written.
					values.put("billamount_disapply", this$2.this$1.val$a.getText().toString());
					values.put("billamount_disnotapply", String.valueOf(
					Float.parseFloat(this$2.this$1.val$b.getText().toString()) + 
					Float.parseFloat(this$2.this$1.val$c.getText().toString())));
					values.put("_idd", _idd2);
					values.put("date1",val$date1);
					// Left empty here; the pass over All_Sales_Cancelled further down fills it for
					// the whole bill.
					values.put("billamount_cancelled","");
					values.put("billamount_cancelled_user", this$2.this$1.val$d.getText().toString());
					values.put("disc_type",disc_type2);
					values.put("disc_value", disc_value2);
					values.put("newtotal", new_modified_total2);
					values.put("disc_thereornot", disc_thereornot2);
					values.put("disc_indiv_total",disc_indiv_total2);
					values.put("taxname2", taxname21);
					values.put("tax2", tax21);
					values.put("taxname3", taxname31);
					values.put("tax3", tax31);
					values.put("taxname4", taxname41);
					values.put("tax4", tax41);
					values.put("taxname5", taxname51);
					values.put("tax5", tax51);
					values.put("hsn_code", hsn_code2);
					
					
					// When the chosen reason reads exactly "Other", the free-text field is stored
					// instead of that word.
					if(this$2.this$1.this$0.reasonView.getText().toString().equals("Other"))
					{
						values.put("reason",this$2.this$1.this$0.otherReasonView.getText().toString());
					}
					else
					{
						values.put("reason", this$2.this$1.this$0.reasonView.getText().toString());
					}
					values.put("datetimee_new", val$dateTime);
					
					// tableUri and notifyUri are activity fields reused by every provider write in
					// this method, so each step sets tableUri again right before its call.
					this$2.this$1.this$0.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "All_Sales_Cancelled");
					
					this$2.this$1.this$0.notifyUri = this$2.this$1.this$0.getContentResolver()
							.insert(this$2.this$1.this$0.tableUri, values);
					
					// Notifies observers of the URI that insert returned for the new row.
					this$2.this$1.this$0.getContentResolver().notifyChange(this$2.this$1.this$0.notifyUri, null);
					
					 
		 } // while loop
		 
		 
		 
		 // Rewrites every row of the bill, not only flagged ones: quantity comes from column 23
		 // and total from column 2 times column 3. These writes go to db1 directly, so no content
		 // observer is notified.
		 Cursor c5 = this$2.this$1.this$0.db1.rawQuery("SELECT * FROM All_Sales WHERE bill_no = ?",
		 		new String[]{this$2.this$1.this$0.billNoView.getText().toString()});
		 
		 if (c5.moveToFirst()) {
		      
		      do {
		    	  String id = c5.getString(0);
		    	  
		    	  String b = c5.getString(23);
		    	  
		    	  String a = c5.getString(2);
		    	  String a1 = c5.getString(3);
		    	  
		    	    // Example: column 2 "3" and column 3 "12.5" give 37.5, formatted to two places
		    	    // as "37.50".
		    	    float mult = Float.parseFloat(a) * Float.parseFloat(a1);
		    	    
		    	    String mult1 = String.format("%.2f", mult);
		    	  
		    	  ContentValues vals = new ContentValues();
					
					vals.put("quantity",b);
					vals.put("total", mult1);
					
					String select2 = "_id = '"+id+"' ";
					
					// SQLite table names ignore case, so "All_sales" is the All_Sales table
					// queried above.
					this$2.this$1.this$0.db1.update("All_sales", vals, select2, new String[0]);
					
					
					// Sends the same change as SQL text through webservicequery_sales, so that
					// path receives the new quantity and total as well.
					this$2.this$1.this$0.webservicequery_sales("UPDATE all_sales set quantity = '"
					 +b+"', total = '"+mult1+"' "+"WHERE _id = '"+id+"'");
					
					System.out.println("items cancel "+b+" total "+mult1+" _id "+id);
					
		      } while (c5.moveToNext());
		     }
		 
		
// Repeats the rewrite for 'decrease' rows only; because it runs after the full pass, it reads
// those rows as that pass left them and recomputes total from their current columns 2 and 3.
Cursor c11 = this$2.this$1.this$0.db1.rawQuery("SELECT * FROM All_Sales WHERE bill_no = ? AND deleted_not = 'decrease' ",
new String[]{this$2.this$1.this$0.billNoView.getText().toString()});

if (c11.moveToFirst()) {
    
    do {
  	  String id = c11.getString(0);
  	  
  	  String b = c11.getString(23);
  	  
  	  String a = c11.getString(2);
  	  String a1 = c11.getString(3);
  	  
  	    float mult = Float.parseFloat(a) * Float.parseFloat(a1);
  	    
  	    String mult1 = String.format("%.2f", mult);
  	  
  	  ContentValues vals = new ContentValues();
			
			vals.put("quantity",b);
			vals.put("total", mult1);
			
			String select2 = "_id = '"+id+"' ";
			this$2.this$1.this$0.db1.update("All_sales", vals, select2, new String[0]);
		
			this$2.this$1.this$0.webservicequery_sales("UPDATE all_sales set quantity = '"
			 +b+"', total = '"+mult1+"' "+"WHERE _id = '"+id+"'");
			
			
    } while (c11.moveToNext());
   }


// Restores Items stock for each flagged row: stockquan becomes the item's column 3 plus the
// cancelled quantity from column 22.
Cursor c2 = this$2.this$1.this$0.db1.rawQuery("SELECT * FROM All_Sales WHERE bill_no = ? AND (deleted_not = 'delete' OR deleted_not " +
		"= 'decrease') ", new String[]{this$2.this$1.this$0.billNoView.getText().toString()});

if (c2.moveToFirst()) {
    
    do {
  	  
  	  String qua = c2.getString(22);
  
  	  String iname = c2.getString(1);
  	  
  	  
  	  // Items is read from db, not db1, and matched by item name, so the name must be identical in
  	  // both databases.
  	  Cursor c6 = this$2.this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{iname});
  	
  	  // only the first matching item gets its stock restored
  	  if (c6.moveToFirst()) {
  	    	  
  	    	  String id = c6.getString(0);
  	    	  String stck = c6.getString(3);
  	    	
  	    	  
  	    	  float a = Float.parseFloat(stck)+Float.parseFloat(qua);
  	    	  
  	    	  ContentValues vals = new ContentValues();
  				
  				// %.0f rounds half up to a whole number, e.g. 10 + 2.5 = 12.5 is stored as "13".
  				vals.put("stockquan",String.format("%.0f", a));
  				
  				
  				String where = "_id = '"+id+"'";
  				
  				
  				// Items is written through StubProviderApp rather than StubProvider, and the
  				// notification URI carries the operation and row id as query parameters.
  				this$2.this$1.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");			
 				
 				this$2.this$1.this$0.getContentResolver().update(this$2.this$1.this$0.tableUri,vals, where, new String[0]);

 				this$2.this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items")
 			 	       		.appendQueryParameter("operation", "update")
 			 	        	.appendQueryParameter("_id",id)
 							.build();
 				    	         
 				this$2.this$1.this$0.getContentResolver().notifyChange(this$2.this$1.this$0.notifyUri, null);
  	    	  
  	     }
  
			
    } while (c2.moveToNext());
   }


// Restores ingredient stock: for each Ingredient_items_list row of a flagged item, the per-item
// amount in column 3 times the cancelled quantity is added to column 4, and the result is also
// written to each Ingredients row whose ingredient_name equals column 1.
Cursor c2a = this$2.this$1.this$0.db1.rawQuery("SELECT * FROM All_Sales WHERE bill_no = ? AND (deleted_not = 'delete' OR deleted_not " +
		"= 'decrease') ", new String[]{this$2.this$1.this$0.billNoView.getText().toString()});

if (c2a.moveToFirst()) {
    
    do {
  	  
  	  String qua = c2a.getString(22);
  
  	  String iname = c2a.getString(1);
  	  
  	  
  	  Cursor c6a = this$2.this$1.this$0.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname" +
  	  		" = ?", new String[]{iname});
  	
  	  if (c6a.moveToFirst()) {
  	      
  	      do {
  	    	   
  	    	  // Column 0 is the row id used in the update filter, and column 1 is the ingredient
  	    	  // name used for the Ingredients lookup below.
  	    	  String id = c6a.getString(0);
  	    	
  	    	  String stck1 = c6a.getString(1);
  	    
  	    	  
  	    	  String stckk = c6a.getString(4);
  				

 				// The TextViews only hold values so that an empty column can be replaced with "0"
 				// before parsing.
 				TextView stocksetquantity = new TextView(this$2.this$1.this$0);
				
 				stocksetquantity.setText(stckk);
 				
 				if(stocksetquantity.getText().toString().equals(""))
 				{
 					stocksetquantity.setText("0");
 				}
  	    	  
  	    	  String stck = c6a.getString(3);
  	    	  // stocksetquantity and stocksetquantity2 both read column 4.
  	    	  String stckkk = c6a.getString(4);

  				TextView quantity2 = new TextView(this$2.this$1.this$0);
  				TextView stocksetquantity2 = new TextView(this$2.this$1.this$0);
  				
  				stocksetquantity2.setText(stckkk);
  				
  				if(stocksetquantity2.getText().toString().equals(""))
 				{
 					stocksetquantity2.setText("0");
 				}
 				
  				quantity2.setText(stck);
  				
 				if(quantity2.getText().toString().equals(""))
 				{
 					quantity2.setText("0");
 				}
  	    	  
  	    	  
  	    	  // Example: column 3 "0.25", cancelled quantity "2" and column 4 "5" give 0.25 × 2 +
  	    	  // 5 = 5.50.
  	    	  float a = Float.parseFloat(quantity2.getText().toString())*Float.parseFloat(qua)+
  	    	  		Float.parseFloat(stocksetquantity.getText().toString());
  	    	  
  	    	  float b3 = Float.parseFloat(stocksetquantity2.getText().toString());
	    	  
  	    	  ContentValues vals = new ContentValues();
				
				// The column name currnet_stock is used as it stands and must match the
				// Ingredient_items_list schema.
				vals.put("currnet_stock",String.format("%.2f",a));
				
				
				String where = "_id = '"+id+"'";
				
				
				this$2.this$1.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");			
				
				this$2.this$1.this$0.getContentResolver().update(this$2.this$1.this$0.tableUri,vals, where, new String[0]);
				
				this$2.this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list")
		 	       		.appendQueryParameter("operation", "update")
		 	        	.appendQueryParameter("_id",id)
						.build();
				    	         
				this$2.this$1.this$0.getContentResolver().notifyChange(this$2.this$1.this$0.notifyUri, null);
  	    	  
				
				// Ingredients is also read from db; every matching row receives the same figure
				// computed above, not its own stock plus the return.
				Cursor c6 = this$2.this$1.this$0.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name" +
		  	  		" = ?", new String[]{stck1});
		  	
		  	  if (c6.moveToFirst()) {
		  	      
		  	      do {
		  	    	  
		  	    	  String id2 = c6.getString(0);
		  	    	  
		  	    	  float a2 = a;
		  	    	  
		  	    	 ContentValues vals1 = new ContentValues();
						
						vals1.put("current_stock",String.format("%.2f",a2));
						
						
						String where1 = "_id = '"+id2+"'";
						
						
						this$2.this$1.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");			
						
						this$2.this$1.this$0.getContentResolver().update(this$2.this$1.this$0.tableUri,vals1
								, where1, new String[0]);
						
						this$2.this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos" +
								".syncapp.provider").path("Ingredients")
				 	       		.appendQueryParameter("operation", "update")
				 	        	.appendQueryParameter("_id",id2)
								.build();
				    	         
						this$2.this$1.this$0.getContentResolver().notifyChange(this$2.this$1.this$0.notifyUri, null);
  	    	  
  	      } while (c6.moveToNext());
  	     }
  	  
  	      } while (c6a.moveToNext());
  	     }
  
			
    } while (c2a.moveToNext());
   }


// Recomputes disc_indiv_total for every All_Sales_Cancelled row of the bill, including rows left
// by earlier cancellations, but only where disc_thereornot (column 27) is "yes"; other rows keep
// the value copied at insert time.
Cursor c8 = this$2.this$1.this$0.db1.rawQuery("SELECT * FROM All_Sales_Cancelled WHERE bill_no = ?",
new String[]{this$2.this$1.this$0.billNoView.getText().toString()});

if (c8.moveToFirst()) {
    
    do {

  	  // Column positions here follow All_Sales_Cancelled's own layout, which differs from
  	  // All_Sales.
  	  String disc_type = c8.getString(24);
  	  
  	  String new_modified_total = c8.getString(25);
  	  
  	  String disc_thereornot = c8.getString(27);
  	  
  	  String id = c8.getString(0);
  	  String disc_value = c8.getString(4);
  	  String quantity = c8.getString(2);
  	  
  	  TextView t2 = new TextView(this$2.this$1.this$0);
	  
  	  t2.setText(disc_thereornot);
  	  
  	  String aaa = t2.getText().toString();
  	  
	  
  	  if(aaa.equals("yes"))
  	  {
  	  
	  
  	  // A "%" type gives column 4 percent of column 25, e.g. 10 and 200 give "20.00".
  	  if(disc_type.toString().equals("%"))
  	  {
  		  float a = Float.parseFloat(disc_value.toString())/100*Float.parseFloat(new_modified_total.
  				  toString());
		  
		  String mult2 = String.format("%.2f", a);
  	  
  	  ContentValues vals = new ContentValues();
			
			vals.put("disc_indiv_total",mult2);
			
			
			String where = "_id = '"+id+"' ";
			
			this$2.this$1.this$0.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "All_Sales_Cancelled");			

			this$2.this$1.this$0.getContentResolver().update(this$2.this$1.this$0.tableUri,vals, where, new String[0]);
			
			// Uses the main provider authority, matching the StubProvider table URI used for this
			// update.
			this$2.this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.provider").path("All_Sales_Cancelled")
    		 	       .appendQueryParameter("operation", "update")
    		 	        .appendQueryParameter("_id",id)
    					.build();
			
			this$2.this$1.this$0.getContentResolver().notifyChange(this$2.this$1.this$0.notifyUri, null);
			
	
  	  } // if percent
  	  else // if not percent
  	  {
  		  // Any other type multiplies column 2 by column 25, e.g. 2 × 15 gives "30.00".
  		  float a = Float.parseFloat(quantity)*Float.parseFloat(new_modified_total);
		  
		  String mult2 = String.format("%.2f", a);
  	  
  	  ContentValues vals = new ContentValues();
			
			vals.put("disc_indiv_total",mult2);
			
			
			String where = "_id = '"+id+"' ";
			
			this$2.this$1.this$0.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "All_Sales_Cancelled");			

			this$2.this$1.this$0.getContentResolver().update(this$2.this$1.this$0.tableUri,vals, where, new String[0]);
			
			this$2.this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.provider").path("All_Sales_Cancelled")
    		 	       .appendQueryParameter("operation", "update")
    		 	        .appendQueryParameter("_id",id)
    					.build();
			
			this$2.this$1.this$0.getContentResolver().notifyChange(this$2.this$1.this$0.notifyUri, null);
			
  	  }
    	  }
  	  
   
  } while (c8.moveToNext());
  }



// Only the first row is read: both branches update all rows of the bill, so they share one
// billamount_cancelled value that serves as the running total cancelled for the bill.
Cursor c81 = this$2.this$1.this$0.db1.rawQuery("SELECT * FROM All_Sales_Cancelled WHERE " +
		"bill_no = ?", new String[]{this$2.this$1.this$0.billNoView.getText().toString()});

if (c81.moveToFirst()) {
	 
	String b7 = c81.getString(21);
	
	// An empty value means no earlier total, so the text of val$d is stored as it stands.
	if(b7.toString().equals("")) {
		
		ContentValues vals3 = new ContentValues();
		
		vals3.put("billamount_cancelled",this$2.this$1.val$d.getText().toString());
		
		String where1 = "bill_no = '"+this$2.this$1.this$0.billNoView.getText().toString() +"'";
		 
		this$2.this$1.this$0.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI,
				"All_Sales_Cancelled");
		
		this$2.this$1.this$0.getContentResolver().update(this$2.this$1.this$0.tableUri,
				vals3, where1, new String[0]);
		
		this$2.this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos" +
				".provider").path("All_Sales_Cancelled")
	    		 	       .appendQueryParameter("operation", "update")
	    		 	        .appendQueryParameter("bill_no", this$2.this$1.this$0.billNoView.getText().toString())
	    					.build();
		
		this$2.this$1.this$0.getContentResolver().notifyChange(this$2.this$1.this$0.notifyUri, null);
		
		
	}
	else
	{
		
		 // Otherwise this cancellation is added, e.g. 50 stored and 30 now give "80.0", since
		 // String.valueOf on a float keeps at least one decimal.
		 float b1 = Float.parseFloat(b7);
		      	
		float amt = b1 + Float.parseFloat(this$2.this$1.val$d.getText().toString());
		
		ContentValues vals3 = new ContentValues();
	
		vals3.put("billamount_cancelled",String.valueOf(amt));
	
		String where1 = "bill_no = '"+this$2.this$1.this$0.billNoView.getText().toString() +"'";
	 
		this$2.this$1.this$0.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI,
				"All_Sales_Cancelled");
	
		this$2.this$1.this$0.getContentResolver().update(this$2.this$1.this$0.tableUri,
			vals3, where1, new String[0]);
	
		this$2.this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos" +
			".provider").path("All_Sales_Cancelled")
	    		 	       .appendQueryParameter("operation", "update")
	    		 	        .appendQueryParameter("bill_no", this$2.this$1.this$0.billNoView.getText().toString())
	    					.build();
	
		this$2.this$1.this$0.getContentResolver().notifyChange(this$2.this$1.this$0.notifyUri, null);

	
  }
}


// For each customer record of the bill, refunds becomes the summed total of all cancelled rows of
// the bill and total_amount becomes column 5 minus that sum, e.g. 500 − 120 gives "380.0".
Cursor c7 = this$2.this$1.this$0.db1.rawQuery("SELECT * FROM Customerdetails WHERE billnumber = ?",
new String[]{this$2.this$1.this$0.billNoView.getText().toString()});

if (c7.moveToFirst()) {
    
    do {

  	  String id = c7.getString(0);
  	  String credit3 = c7.getString(5);
  	  
  	  // The sum covers every cancellation of the bill so far, including the rows inserted above,
  	  // and is kept in the activity's refundedTotal.
  	  Cursor c8a = this$2.this$1.this$0.db1.rawQuery("SELECT SUM(total) FROM All_Sales_Cancelled WHERE" +
  	  		" bill_no = ?", new String[]{this$2.this$1.this$0.billNoView.getText().toString()});

		if (c8a.moveToFirst()) {
			
			this$2.this$1.this$0.refundedTotal = c8a.getFloat(0);
			
		}
  	  
  	  float amt = Float.parseFloat(credit3) - this$2.this$1.this$0.refundedTotal ;
	
  	  ContentValues vals3 = new ContentValues();
  	  vals3.put("refunds",String.valueOf(this$2.this$1.this$0.refundedTotal));
  	  vals3.put("total_amount",String.valueOf(amt));
		
		String where1 = "_id = '"+id+"' ";
		 
		this$2.this$1.this$0.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI,
				"Customerdetails");
		
		this$2.this$1.this$0.getContentResolver().update(this$2.this$1.this$0.tableUri,
				vals3, where1, new String[0]);
		
		this$2.this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos" +
				".provider").path("Customerdetails")
	    		 	       .appendQueryParameter("operation", "update")
	    		 	        .appendQueryParameter("_id", id)
	    					.build();
		
		this$2.this$1.this$0.getContentResolver().notifyChange(this$2.this$1.this$0.notifyUri, null);
	
} while (c7.moveToNext());
}
  	  
  	  
  	// reduce the customer's credit by what was already paid
  	  
  	Cursor c7a = this$2.this$1.this$0.db1.rawQuery("SELECT * FROM Customerdetails WHERE billnumber = ?",
  	new String[]{this$2.this$1.this$0.billNoView.getText().toString()});
  	
  	 if (c7a.moveToFirst()) {
         
         do {

       	  String id = c7a.getString(0);
       	  
       	  String __idd = c7a.getString(13);
       	  
       	  String credit_paid = c7a.getString(18);
       	  
       	  
       	  TextView t1 = new TextView(this$2.this$1.this$0);
       	  t1.setText(__idd);
  

       // Column 13 values that are empty, "0" or "0.0" skip the update; any other value has column
       // 18 taken off, e.g. 300 − 100 stores credit "200.0".
       if(!t1.getText().toString().equals("") && !t1.getText().toString().equals("0") && !t1.
       	  getText().toString().equals("0.0"))
       {
   	  
   	  float amt = Float.parseFloat(__idd) - Float.parseFloat(credit_paid);

   	  ContentValues vals3 = new ContentValues();
   	  vals3.put("credit",String.valueOf(amt));
  		
  		String where1 = "_id = '"+id+"' ";
  		 
  		this$2.this$1.this$0.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI,
  				"Customerdetails");
  		
  		this$2.this$1.this$0.getContentResolver().update(this$2.this$1.this$0.tableUri,
  				vals3, where1, new String[0]);
  		
  		this$2.this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos" +
  				".provider").path("Customerdetails")
  	    		 	       .appendQueryParameter("operation", "update")
  	    		 	        .appendQueryParameter("_id", id)
  	    					.build();
  		
  		this$2.this$1.this$0.getContentResolver().notifyChange(this$2.this$1.this$0.notifyUri, null);
   	  
       }
   
	
} while (c7a.moveToNext());
}
  	  
  	  // The 'delete' rows are removed only now, after they were copied, counted back into stock
  	  // and summed; 'decrease' rows stay in All_Sales.
  	  Cursor c99 = this$2.this$1.this$0.db1.rawQuery("SELECT * FROM All_Sales WHERE bill_no = ? AND deleted_not = 'delete' ",
	  new String[]{this$2.this$1.this$0.billNoView.getText().toString()});
	 
	  	        while (c99.moveToNext()) {
	
	  	   String id = c99.getString(0);
	  	  
	  	 String where = "_id = '" + id+"' ";
	  	 
	
	  	this$2.this$1.this$0.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "All_Sales");
	
	  	this$2.this$1.this$0.getContentResolver().delete(this$2.this$1.this$0.tableUri, where, new String[0]);
	
	  	this$2.this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos" +
	  			".provider").path("All_Sales")
		 	       .appendQueryParameter("operation", "delete")
		 	        .appendQueryParameter("_id", id)
					.build();
	
	  	this$2.this$1.this$0.getContentResolver().notifyChange(this$2.this$1.this$0.notifyUri, null);
	 
	  	}
	  	
	  	
	  	  // For each remaining row, looks for rows of the bill whose parent equals its item name
	  	  // (column 1) and whose parentid equals its column 20; when none exist, mod_assigned is
	  	  // set to "no".
	  	  Cursor c9 = this$2.this$1.this$0.db1.rawQuery("SELECT * FROM All_Sales WHERE bill_no = ?",
	     new String[]{this$2.this$1.this$0.billNoView.getText().toString()});
	   
	   
	          while (c9.moveToNext()) {
	    	  
	    	  String id = c9.getString(0);
	    	  
	    	  String dd = c9.getString(1);
	    	  
	    	  String ll = c9.getString(20);
	    	  
	    	  Cursor c9ab = this$2.this$1.this$0.db1.rawQuery("SELECT * FROM All_Sales WHERE " +
	    	  		"bill_no = ? AND parent = ? " +
	    	  				"AND parentid = ? ", new String[]{this$2.this$1.this$0.billNoView.getText().toString(), dd, ll});
	    	  
	    	  if (c9ab.moveToFirst()) {
	    	   
	    	    // The loop body is empty; a match only selects this branch over the else.
	    	    do {
	    	    	
	    	    } while (c9ab.moveToNext());
	    	   }
	    	  
	    	  else
	    	  {
	    	  
	    	  // no modifiers left for this item
	    	  ContentValues vals3 = new ContentValues();
	    	  vals3.put("mod_assigned","no");
	    		
	    		// The type = 'Item' condition limits the reset to item rows, though every
	    		// remaining row is checked.
	    		String where1 = "_id = '"+id+"' AND type = 'Item' ";
	    		 
	    		this$2.this$1.this$0.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI,
	    				"All_sales");
	    		
	    		this$2.this$1.this$0.getContentResolver().update(this$2.this$1.this$0.tableUri,
	    				vals3, where1, new String[0]);
	    		
	    		this$2.this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos" +
	    				".provider").path("All_Sales")
	    	    		 	       .appendQueryParameter("operation", "update")
	    	    		 	        .appendQueryParameter("_id", id)
	    				            .appendQueryParameter("type", "Item")
	    	    					.build();
	    		
	    		this$2.this$1.this$0.getContentResolver().notifyChange(this$2.this$1.this$0.notifyUri, null);
	    	    
	     } // if 
	    	  
	          }
	    	
	  	
	  	  // Only when a Billnumber row exists are its total, subtotal, taxtotal and roundoff
	  	  // replaced with the texts of val$e to val$h, in db1 and through webservicequery_sales.
	  	  Cursor c1 = this$2.this$1.this$0.db1.rawQuery("SELECT * FROM Billnumber WHERE billnumber = ?",
	  	  new String[]{this$2.this$1.this$0.billNoView.getText().toString()});
	
	  	 if(c1.moveToFirst()){
	  	        
	  	        ContentValues values = new ContentValues();
	  					values.put("total", this$2.this$1.val$e.getText().toString());
	  					values.put("subtotal", this$2.this$1.val$f.getText().toString());
	  					values.put("taxtotal", this$2.this$1.val$g.getText().toString());
	  					values.put("roundoff", this$2.this$1.val$h.getText().toString());
	  					
	  					String where = "billnumber = '" + this$2.this$1.this$0.billNoView.getText().toString()+"' ";
	  	      
	  	      this$2.this$1.this$0.db1.update("Billnumber", values, where, new String[0]);
	  	      
	  	      
	  	      this$2.this$1.this$0.webservicequery_sales("UPDATE Billnumber set total = '"
	  				 +this$2.this$1.val$e.getText().toString()+"', subtotal = '"+
	  				 this$2.this$1.val$f.getText().toString()+"', taxtotal = '"+
	  				 this$2.this$1.val$g.getText().toString()+"', roundoff = '"+
	  				 this$2.this$1.val$h.getText().toString()+"' "+"WHERE billnumber = '"+
	  				 this$2.this$1.this$0.billNoView.getText().toString()+"'");
	
	  	  }
	  	 
	  	 
	  	// For a bill with a discount record, Billamount_rupess takes the text of val$e,
	  	// Discount_rupees val$i to two places, and original_amount their sum, e.g. 450 and 50 give
	  	// "500.0".
	  	Cursor c1m = this$2.this$1.this$0.db1.rawQuery("SELECT * FROM Discountdetails WHERE " +
	  			"billno = ?", new String[]{this$2.this$1.this$0.billNoView.getText().toString()});
		  	
			 if(c1m.moveToFirst()){
			        
			        float dis_amt = Float.parseFloat(this$2.this$1.val$i.getText().toString()); 
			        
			        String  dis1 = String.format("%.2f", dis_amt);
			        
			        float ori_amt = Float.parseFloat(this$2.this$1.val$e.getText().toString()) +
			        	  
			        	    Float.parseFloat(this$2.this$1.val$i.getText().toString()); 
			        
			        ContentValues values = new ContentValues();
		  					values.put("Billamount_rupess", this$2.this$1.val$e.getText().toString());
		  					values.put("Discount_rupees", dis1);
		  					values.put("original_amount", String.valueOf(ori_amt));
		  					
		  					String where = "billno = '" + this$2.this$1.this$0.billNoView.getText().toString()+"' ";
		  	      
		  					this$2.this$1.this$0.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI,
		  							"Discountdetails");
		  					
		  					this$2.this$1.this$0.getContentResolver().update(this$2.this$1.this$0.tableUri,
		  							values, where, new String[0]);
		  					
		  					this$2.this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos" +
		  							".provider").path("Discountdetails")
		  		   	    		 	       .appendQueryParameter("operation", "update")
		  		   	    		 	        .appendQueryParameter("billno", this$2.this$1.this$0.billNoView.getText().toString())
		  		   					  . build();
		  					
		  					this$2.this$1.this$0.getContentResolver().notifyChange(this$2.this$1.this$0.notifyUri, null);
			
			  	  }
	
	  // Runs after every update above, with this$2.dialog rather than the val$dialog field.
	  this$2.this$1.this$0.printreturncopy(this$2.dialog);
	  
	  // The Handler binds to the looper of the thread running onClick, so CancelActivity$9$3$4$1
	  // runs on that thread about 1000 ms later.
	  new Handler().postDelayed(new CancelActivity$9$3$4$1(this), 1000L);
	
	}
		 
		
	}
