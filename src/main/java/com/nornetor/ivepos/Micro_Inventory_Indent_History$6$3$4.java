/*
 * Handles the pay button of the indent payment dialog. It checks the typed amount, records it as a
 * new row in Ingredient_sold_details and then refreshes every view that shows payment figures. A
 * valid payment copies the bill fields of the matching vendor row and stores the amount, with a
 * running pending and total_pay worked out from the last matching row, through the app's content
 * provider. It then rebinds the paid list, the outer dialog's total and pending labels and the
 * history list. Last, it rebuilds the summary labels for whichever filter defaultCountryFlag
 * selects. It reads activity TextViews that the dialog opener binds and fills, so it only works
 * once that opener has run.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.nornetor.ivepos.syncapp.StubProviderApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One instance is made per opened pay dialog. It keeps the outer listener, the amount field and
 * the dialog, so the click can read the vendor keys the outer listener captured and close this
 * dialog afterwards.
 */
class Micro_Inventory_Indent_History$6$3$4 implements View.OnClickListener {
    /**
     * The outer listener. Its fields give the vendor name, phone, bill date and time keys and the
     * labels to refresh. Its this$1.this$0 chain leads to the activity.
     */
    final Micro_Inventory_Indent_History$6$3 this$2;
    /**
     * The amount field typed into the dialog. Its text is validated, stored as pay and added to or
     * taken from the running totals.
     */
    final EditText payAmount;
    /**
     * The pay dialog itself. It is dismissed only once the date check passes.
     */
    final Dialog val$dialog;

    Micro_Inventory_Indent_History$6$3$4(Micro_Inventory_Indent_History$6$3 this$2, EditText editText, final Dialog dialog) {
        this.this$2 = this$2;
        this.payAmount = editText;
        this.val$dialog = dialog;
    }

	@Override
	public void onClick(View view) {
    	// The activity owns the database handle, the history adapter, the summary views and the
    	// shared date and time fields that the dialog opener filled.
    	Micro_Inventory_Indent_History indentHistory = this$2.this$1.this$0;
    	
    	// An empty amount, or text that is not a number, is rejected before parsing.
    	if (payAmount.getText().toString().equals(""))
    	{
    		payAmount.setError("Enter number");
    		
    	}else if (!isNumber(payAmount.getText().toString())){
    		
    		// Float.parseFloat accepts more than plain digits, for example "12", "12.5" or "1e2"
    		// all pass, so anything isNumber lets through is parsed the same way in the later
    		// steps.
    		payAmount.setError("Enter number");
    	}else if (Float.parseFloat(payAmount.getText().toString())>Float.parseFloat(this$2.pendingAmountCheck.getText().toString())){
    		
    		// The upper bound is the outer dialog's pending label, which is rewritten after each
    		// payment further down. An amount equal to pending is allowed. For example, with
    		// pending 150.0, a pay of 200 is rejected here, while a pay of 150 later leaves
    		// pending at "0.0".
    		payAmount.setError("Enter less than pending amount");
    	}else{
    		
        	 // Today's key as yyyyMMdd in the default locale. It is the upper limit for the pay
        	 // date just below and the cutoff for the overdue filter (flag "6") at the end.
        	 String today_payCheck = new SimpleDateFormat("yyyyMMdd")
             .format(new Date());
            
            // The compact pay date the opener wrote into the shared field. It is used both for the
            // date check and as the date part of pay_datetimeemew.
            String dateCompare = indentHistory.unusedTextO.getText().toString();
            String dateCompare_date_from = dateCompare;
			
			 // Float.parseFloat ignores only leading and trailing blanks, so any inner space would
			 // make it throw. Spaces are therefore stripped before the comparison.
			 if(dateCompare.contains(" ")) {	
	         dateCompare_date_from = dateCompare.replace(" ", "");
			 }
				
           	  // A yyyyMMdd key grows with the date because year, month and day run from largest to
           	  // smallest, so a numeric compare orders days correctly. A pay date after today skips
           	  // everything in this block: nothing is written, the dialog stays open and no error
           	  // is shown. Today itself passes.
           	  if(!(Float.parseFloat(dateCompare_date_from)>Float.parseFloat(today_payCheck))){
           		  
           		  // Finds the bill rows of this vendor by name, phone, bill time and bill date,
           		  // all taken from the outer listener. These four keys are repeated on every
           		  // payment row, so payments of one bill match the same filter.
           		  Cursor vendor_payment_tempQ = indentHistory.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? AND from_time = ? AND from_date = ?", new String[] {this$2.vendorNameCheck.getText().toString(), String.valueOf(this$2.vendorPhone), this$2.fromTimeCheck.getText().toString(), this$2.fromDateCheck.getText().toString()});

           				   	// Only a found row leads to an insert. With no match, nothing is
           				   	// written, but the dialog still closes and all views below are
           				   	// refreshed.
           				   	if (vendor_payment_tempQ.moveToFirst()) {
     
           				   		// Columns are read by position, so this order must follow the
           				   		// table's column order. The later code relies on 9
           				   		// (total_bill_amount), 13 (datetimee_new_from), 16 (pending) and
           				   		// 17 (total_pay) at these same positions.
           				   		String id =vendor_payment_tempQ.getString(0);

           				   		String vendor_name_temp =vendor_payment_tempQ.getString(1);

           				   		String vendor_phoneno_temp =vendor_payment_tempQ.getString(2);

           				   		String Invoice_temp =vendor_payment_tempQ.getString(3);
           					
           				   		String billamount_temp =vendor_payment_tempQ.getString(4);

           				   		String tax_percent_temp =vendor_payment_tempQ.getString(5);

           				   		String tax_amount_temp =vendor_payment_tempQ.getString(6);

           				   		String disc_percent_temp =vendor_payment_tempQ.getString(7);

           				   		String disc_amount_temp =vendor_payment_tempQ.getString(8);

           				   		String total_bill_amount_temp =vendor_payment_tempQ.getString(9);

           				   		String from_time_temp =vendor_payment_tempQ.getString(10);

           				   		String from_date_temp =vendor_payment_tempQ.getString(11);

           				   		String due_date_temp =vendor_payment_tempQ.getString(12);

           				   		String datetimee_new_from_temp =vendor_payment_tempQ.getString(13);

           				   		String datetimee_new_due_temp =vendor_payment_tempQ.getString(14);

           				   		String pay_temp =vendor_payment_tempQ.getString(15);				    						

           				   		String pending_temp =vendor_payment_tempQ.getString(16);

           				   		String total_pay_temp =vendor_payment_tempQ.getString(17);

           				   		String pay_date_temp =vendor_payment_tempQ.getString(18);

           				   		String pay_time_temp =vendor_payment_tempQ.getString(19);

           				   		String pay_datetimeemew_temp =vendor_payment_tempQ.getString(20);

           				   		String not_required_temp =vendor_payment_tempQ.getString(21);

           				   		
           				     // The new payment row repeats the bill's identity and amounts from
           				     // the first matching row. Because of this, later queries on vendor,
           				     // time, date or datetimee_new_from find it alongside the bill.
           				     ContentValues content_vendor_payment_temp = new ContentValues();
           				   	 
           				     content_vendor_payment_temp.put("vendor_name", vendor_name_temp);
           				     content_vendor_payment_temp.put("vendor_phoneno", vendor_phoneno_temp);
           				     content_vendor_payment_temp.put("invoice", Invoice_temp);
           				     content_vendor_payment_temp.put("billamount", billamount_temp);
           				     content_vendor_payment_temp.put("tax_percent", tax_percent_temp);
           				     content_vendor_payment_temp.put("tax_amount", tax_amount_temp);
           				     content_vendor_payment_temp.put("disc_percent", disc_percent_temp);
           				     content_vendor_payment_temp.put("disc_amount", disc_amount_temp);
           				     content_vendor_payment_temp.put("total_bill_amount", total_bill_amount_temp);
           				     content_vendor_payment_temp.put("from_time", from_time_temp);
           				     content_vendor_payment_temp.put("from_date", from_date_temp);
           				     content_vendor_payment_temp.put("due_date", due_date_temp);
           				     content_vendor_payment_temp.put("datetimee_new_from", datetimee_new_from_temp);
           				     content_vendor_payment_temp.put("datetimee_new_due", datetimee_new_due_temp);
           				     // pay stores only this payment's amount, as typed. SUM(pay) over
           				     // payment rows therefore totals what has been paid, rather than a
           				     // running sum.
           				     content_vendor_payment_temp.put("pay", payAmount.getText().toString());
           				     
           				     // The same filter is run again, and its last row supplies the
           				     // previous running pending. Each payment therefore subtracts from the
           				     // figure left by the row the query returns last.
           				     Cursor temp_vendor_pending = indentHistory.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? AND from_time = ? AND from_date = ?", new String[] {this$2.vendorNameCheck.getText().toString(), String.valueOf(this$2.vendorPhone), this$2.fromTimeCheck.getText().toString(), this$2.fromDateCheck.getText().toString()});

           				     
           				     if (temp_vendor_pending.moveToLast()) {
           				    		String pending =temp_vendor_pending.getString(16);
           				    		
           				    		   	// Example: a last pending of 150.0 and a pay of 40 give
           				    		   	// 110.0.
           				    		   	float temp = Float.parseFloat(pending) - Float.parseFloat(payAmount.getText().toString());
           				    
           				    		   	// Locale.US keeps a dot as the decimal mark so
           				    		   	// Float.parseFloat can read the value back. One decimal
           				    		   	// makes a settled bill read exactly "0.0", which is the
           				    		   	// text the pending filters below compare against. For
           				    		   	// example, 150 - 40.25 is stored as "109.8".
           				    		   	content_vendor_payment_temp.put("pending", String.format(Locale.US, "%.1f",temp));
           				     
           				     }
           				     
           				     // Runs the same lookup again, this time for the running total paid.
           				     Cursor temp_vendor_pending1 = indentHistory.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? AND from_time = ? AND from_date = ?", new String[] {this$2.vendorNameCheck.getText().toString(), String.valueOf(this$2.vendorPhone), this$2.fromTimeCheck.getText().toString(), this$2.fromDateCheck.getText().toString()});

           				     
           				     if (temp_vendor_pending1.moveToLast()) {
           				    		String total_pay =temp_vendor_pending1.getString(17);
           				    		
           				    		   	// Example: a last total_pay of 60.0 plus a pay of 40 gives
           				    		   	// 100.0, stored as "100.0".
           				    		   	float temp = Float.parseFloat(total_pay) + Float.parseFloat(payAmount.getText().toString());
           				    
           				    		   	content_vendor_payment_temp.put("total_pay", String.format(Locale.US, "%.1f",temp));
           				     
           				     }
           				     
           				     
           				     // pay_date and pay_time come from the dialog's display fields.
           				     // pay_datetimeemew joins the compact date and the four-digit HHmm
           				     // time, giving yyyyMMdd followed by something like "1430".
           				     content_vendor_payment_temp.put("pay_date", indentHistory.fromDateCompact.getText().toString());
           				     content_vendor_payment_temp.put("pay_time", indentHistory.openDpTimeDisplay.getText().toString());
           				     content_vendor_payment_temp.put("pay_datetimeemew", dateCompare_date_from+indentHistory.openDpTimeCompact.getText().toString());
           				     // not_required is stored as an empty string, not left unset.
           				     content_vendor_payment_temp.put("not_required", "");
           				     // The target URI is the provider's base URI with the table name
           				     // appended. It is kept on the activity together with the URI the
           				     // insert returns.
           				     indentHistory.unusedUriQ = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_sold_details");
           				     indentHistory.insertedUri = indentHistory.getContentResolver().insert(indentHistory.unusedUriQ, content_vendor_payment_temp);			
           				     // Notifying on the returned row URI lets observers registered on it,
           				     // or on its parent URIs, reload.
           				     indentHistory.getContentResolver().notifyChange(indentHistory.insertedUri, null);
           				
           				   		}
           				   	// The dialog closes here whether or not a bill row matched, but only
           				   	// after the date check above has passed.
           				   	val$dialog.dismiss();
           				   	
           				   	// The three stored pay fields (date, time and amount) fill the three
           				   	// text views of each paid list item, pair by pair in order.
           				   	String [] from_paid=new String [] {"pay_date","pay_time","pay"};
           				   int [] to_paid=new int [] {R.id.sublist_paid,R.id.sublist_paid2,R.id.sublist_paid3};
           				   // The old adapter is detached before a new cursor is bound.
           				   this$2.paidListCheck.setAdapter(null);
           				   
           				   // This query uses the bill date and time strings captured by the outer
           				   // listener, not the label text. Rows whose pay text is exactly '0' are
           				   // left out of the paid list.
           				   Cursor temppp  =indentHistory.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE from_date = ? AND from_time = ? AND pay != '0'", new String[] {String.valueOf(this$2.fromDate), String.valueOf(this$2.fromTime)});
           				   
           				   // Flag 0 means the adapter does not watch its cursor for changes. The
           				   // list is refreshed only by this rebinding.
           				   SimpleCursorAdapter scol = new SimpleCursorAdapter(indentHistory, R.layout.dialog_paid_listview, temppp, from_paid, to_paid, 0);
           				   this$2.paidListCheck.setAdapter(scol);
           				   
           				   
           				   // The outer dialog's total paid label is refreshed from the last row
           				   // with this bill time and vendor name. The vendor phone and bill date
           				   // are not part of this filter.
           				   Cursor temo_total_pay = indentHistory.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE from_time = ? AND vendor_name = ?", new String[] {this$2.fromTimeCheck.getText().toString(), String.valueOf(this$2.vendorName)});
     						
           				   if (temo_total_pay.moveToLast()) {
           				   
           					String total_pay = temo_total_pay.getString(17);
           				  
           					this$2.totalPayCheck.setText(total_pay);
     							
           				   }
           				   
           				   // The pending label gets the running pending of the same last row. That
           				   // label is the upper bound the next payment is checked against at the
           				   // top of this method.
           				   Cursor temo_pending_amt = indentHistory.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE from_time = ? AND vendor_name = ?", new String[] {this$2.fromTimeCheck.getText().toString(), String.valueOf(this$2.vendorName)});
     						
           				   if (temo_pending_amt.moveToLast()) {
           				   
           					String pending_amt = temo_pending_amt.getString(16);
           				  
           					this$2.pendingAmountCheck.setText(pending_amt);
     							
           				   }
           				   
           				   
           				   // The history cursor is set back to the row that opened this bill, then
           				   // re-run. The adapter is told its data changed so the list redraws with
           				   // the new totals.
           				   this$2.listCursor.moveToPosition(this$2.listPostionCheck);
           				    
     				   this$2.listCursor.requery();
     				   indentHistory.historyAdapter.notifyDataSetChanged();
           				   
     				  // Flag "1" builds the summary for the standard date range. The bounds come
     				  // from the two range fields and are inclusive at both ends, compared with
     				  // datetimee_new_from.
     				  if (indentHistory.defaultCountryFlag.toString().equals("1")) {
                			
         				String fromRangeDate = indentHistory.fromDateTimeRange.getText().toString();
                    			 String toRangeDate = indentHistory.toDateTimeRange.getText().toString();
                    			 
                    			 
                    			 // Grouping by phone returns one row per vendor, so the row count
                    			 // is the number of distinct vendors in the range.
                    			 Cursor leadCursor2_filter  =indentHistory.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? GROUP BY vendor_phoneno", new String[] {fromRangeDate, toRangeDate});
                    			 int leadCount_filter= leadCursor2_filter.getCount();

                    			TextView vendor_number_f = (TextView) indentHistory.findViewById(R.id.no_of_vendors);
 	                    		vendor_number_f.setText(String.valueOf(leadCount_filter));
 	                    		
                    			 TextView paid_filter_his = (TextView) indentHistory.findViewById(R.id.paid_his_filter);
                    			    
                    			 // An aggregate query always returns one row, so the paid label is
                    			 // set whenever this branch runs.
                    			 Cursor paidSum_filter_his  =indentHistory.db.rawQuery("SELECT SUM(pay) FROM Ingredient_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ?", new String[] {fromRangeDate, toRangeDate});
                    		       if (paidSum_filter_his.moveToFirst()) { 
                    		    	   float paidSaum = paidSum_filter_his.getFloat(0);
                    		       paid_filter_his.setText(String.valueOf(paidSaum));
                    		       }
                    			 TextView total_filter_his = (TextView) indentHistory.findViewById(R.id.total_his_filter);
                    			    
                    			 // Grouping by datetimee_new_from gives one row per bill key. This
                    			 // is needed because every payment row repeats its bill's total,
                    			 // and summing all rows would count a bill once per payment.
                    			 Cursor total_filter_sql = indentHistory.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? GROUP BY datetimee_new_from", new String[] {fromRangeDate, toRangeDate});
                    				   
                    				   		   float total_sum = 0;
                    				   		   
                    				   			if (total_filter_sql.moveToFirst()){
                    				   			
                    				   			do{
                    				   				
                    				   				String datetimee_new_from_filter = total_filter_sql.getString(13);
                    				   				
                    				   				// The bill total is taken from the first row with
                    				   				// that key, so each bill counts once. Example: a 500
                    				   				// bill with two payment rows adds 500, not 1000.
                    				   				Cursor total_filter_sql2 = indentHistory.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE datetimee_new_from = ?", new String[] {String.valueOf(datetimee_new_from_filter)});
                               				   	   
                               				   	if (total_filter_sql2.moveToFirst()){
                 				   	   
                 				   	   String total_filter = total_filter_sql2.getString(9);
                 			     					   		   
     				   		   float total_inti = Float.parseFloat(total_filter);
     				   		   												 
     				   		         total_sum  = total_sum + total_inti;
                                        
                               				}

                    				   				total_filter_sql2.close();
                    				   				}while(total_filter_sql.moveToNext());
                    				   				
                    	    			 total_filter_his.setText(String.valueOf(total_sum));
                    	    			 
                    				   		   }else{
                    	    					 
                    	    					 // With no rows in the range, the total shows 0.0.
                    	    					 total_filter_his.setText(String.valueOf(total_sum));
                    				   		   }
                    				   		   
         				leadCursor2_filter.close();
         				paidSum_filter_his.close();
         				total_filter_sql.close();
         				// Pending is the deduped bill total minus everything paid, parsed back
         				// from the two labels just set. Example: bills of 500 and 300 with 350
         				// paid give 800.0 - 350.0 = 450.0.
         				float total = Float.parseFloat(total_filter_his.getText().toString()) - Float.parseFloat(paid_filter_his.getText().toString());

         				TextView pending_filter_his = (TextView) indentHistory.findViewById(R.id.pending_his_filter);
                  			
         				pending_filter_his.setText(String.valueOf(total));		
         	    	    						 }
         	    	    					
         	    	     				   // Flag "2" uses the custom range keys, as the filter does,
         	    	     				   // for the vendor count and the paid and total sums.
         	    	     				   if (indentHistory.defaultCountryFlag.toString().equals("2")) {
         	    	    					    
         	                				// The range bounds are read from the custom range
         	                				// fields and used inclusively, as in the flag "1"
         	                				// branch.
         	                				String fromRangeDate2 = indentHistory.customFromDateTimeRange.getText().toString();
         	                     			 String toRangeDate2 = indentHistory.customToDateTimeRange.getText().toString();
         	                     			 
         	                     			 Cursor leadCursor2_filter2  =indentHistory.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? GROUP BY vendor_phoneno", new String[] {fromRangeDate2, toRangeDate2});
                                          			 int leadCount_filter2= leadCursor2_filter2.getCount();

                                          			TextView vendor_number_f_2 = (TextView) indentHistory.findViewById(R.id.no_of_vendors);
     	                    	     		vendor_number_f_2.setText(String.valueOf(leadCount_filter2)); 
     	                    	     		
         	                     			 TextView paid_filter_his_2 = (TextView) indentHistory.findViewById(R.id.paid_his_filter);
                                       			    
                                       			 Cursor paidSum_filter_his_2  =indentHistory.db.rawQuery("SELECT SUM(pay) FROM Ingredient_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ?", new String[] {fromRangeDate2, toRangeDate2});
                                       		       if (paidSum_filter_his_2.moveToFirst()) { 
                                       		    	   float paidSaum2 = paidSum_filter_his_2.getFloat(0);
                                       		       paid_filter_his_2.setText(String.valueOf(paidSaum2));
                                       		       
                                       		       }
                                       			 TextView total_filter_his_2 = (TextView) indentHistory.findViewById(R.id.total_his_filter);
                                       			    
                                       			 // The same per-key dedupe is applied as in flag "1",
                                       			 // so each bill's total is counted once within the
                                       			 // custom range.
                                       			 Cursor total_filter_sql_2 = indentHistory.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? GROUP BY datetimee_new_from", new String[] {fromRangeDate2, toRangeDate2});
                                       				   
                                       				   		   float total_sum_2 = 0;
                                       				   		   
                                       				   			if (total_filter_sql_2.moveToFirst()){
                                       				   			
                                       				   			do{
                                       				   				
                                       				   				String datetimee_new_from_filter2 = total_filter_sql_2.getString(13);
                                       				   				
                                       				   				Cursor total_filter_sql2_2 = indentHistory.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE datetimee_new_from = ?", new String[] {String.valueOf(datetimee_new_from_filter2)});
                                  				   	   
                                  				   	if (total_filter_sql2_2.moveToFirst()){
                    				   	   
                    				   	   String total_filter_2 = total_filter_sql2_2.getString(9);
                			     					   		  
                            				   float total_inti_2 = Float.parseFloat(total_filter_2);
                           				   		         total_sum_2  = total_sum_2 + total_inti_2;
                                           
                                  				}

                                       				   				total_filter_sql2_2.close();
                                       				   				}while(total_filter_sql_2.moveToNext());
                                       				   				
                                       	    			 total_filter_his_2.setText(String.valueOf(total_sum_2));
                                       	    			 
                                       				   		   }else{
                                       	    					 
                                       	    					 total_filter_his_2.setText(String.valueOf(total_sum_2));
                                       				   		   }
                                       				   		   
            				leadCursor2_filter2.close();
            				paidSum_filter_his_2.close();
            				total_filter_sql_2.close();
            				float total_2 = Float.parseFloat(total_filter_his_2.getText().toString()) - Float.parseFloat(paid_filter_his_2.getText().toString());

            				TextView pending_filter_his_2 = (TextView) indentHistory.findViewById(R.id.pending_his_filter);
                     			
            				pending_filter_his_2.setText(String.valueOf(total_2));		
            	    	    						}
            	    	    					
            	    	     				   // Flag "3" applies no filter. Every vendor, payment
            	    	     				   // and bill in the table counts.
            	    	     				   if (indentHistory.defaultCountryFlag.toString().equals("3")) {
            	    	    					    
            	    	    					    Cursor leadCursor2_filter3  =indentHistory.db.rawQuery("SELECT * FROM Ingredient_sold_details GROUP BY vendor_phoneno",null);
                                             			 int leadCount_filter3= leadCursor2_filter3.getCount();

                                             			TextView vendor_number_f_3 = (TextView) indentHistory.findViewById(R.id.no_of_vendors);
        	                    	     		vendor_number_f_3.setText(String.valueOf(leadCount_filter3)); 
        	                    	     		
            	                     			 TextView paid_filter_his_3 = (TextView) indentHistory.findViewById(R.id.paid_his_filter);
                                          			    
                                          			 Cursor paidSum_filter_his_3  =indentHistory.db.rawQuery("SELECT SUM(pay) FROM Ingredient_sold_details",null);
                                          		       if (paidSum_filter_his_3.moveToFirst()) { 
                                          		    		float paidSaum3 = paidSum_filter_his_3.getFloat(0);
                                          		       paid_filter_his_3.setText(String.valueOf(paidSaum3));
                                          		       
                                          		       }
                                          			 TextView total_filter_his_3 = (TextView) indentHistory.findViewById(R.id.total_his_filter);
                                          			    
                                          			 Cursor total_filter_sql_3 = indentHistory.db.rawQuery("SELECT * FROM Ingredient_sold_details GROUP BY datetimee_new_from",null);
                                          				   
                                          				   		   float total_sum_3 = 0;
                                          				   		   
                                          				   			if (total_filter_sql_3.moveToFirst()){
                                          				   			
                                          				   			do{
                                          				   				
                                          				   				String datetimee_new_from_filter3 = total_filter_sql_3.getString(13);
                                          				   				
                                          				   				Cursor total_filter_sql2_3 = indentHistory.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE datetimee_new_from = ?", new String[] {String.valueOf(datetimee_new_from_filter3)});
                                     				   	   
                                     				   	if (total_filter_sql2_3.moveToFirst()){
                       				   	   
                       				   	   String total_filter_3 = total_filter_sql2_3.getString(9);
                    			     					   		   
                				   float total_inti_3 = Float.parseFloat(total_filter_3);
               				   		         total_sum_3  = total_sum_3 + total_inti_3;
                               				}
                                              				   				total_filter_sql2_3.close();
                                              				   				}while(total_filter_sql_3.moveToNext());
                                              				   			
                                          			    			 total_filter_his_3.setText(String.valueOf(total_sum_3));
                                          			    			 
                                          				   		   }else{
                                          	    					 
                                          	    					 total_filter_his_3.setText(String.valueOf(total_sum_3));
                                          				   		   }
                                          				   		   
               				leadCursor2_filter3.close();
               				paidSum_filter_his_3.close();
               				total_filter_sql_3.close();
               				float total_3 = Float.parseFloat(total_filter_his_3.getText().toString()) - Float.parseFloat(paid_filter_his_3.getText().toString());

               				TextView pending_filter_his_3 = (TextView) indentHistory.findViewById(R.id.pending_his_filter);
                        			
               				pending_filter_his_3.setText(String.valueOf(total_3));		
               	    	    						}
               	    	    					
               	    	     				   // Flag "4" keeps only rows whose pending text is not
               	    	     				   // "0.0". Here the vendor count, paid sum and bill
               	    	     				   // totals all cover rows still owing.
               	    	     				   if (indentHistory.defaultCountryFlag.toString().equals("4")) {
               	    	    					 
               	    	    					Cursor leadCursor2_filter4  =indentHistory.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE pending != '0.0' GROUP BY vendor_phoneno",null);
                                                			 int leadCount_filter4= leadCursor2_filter4.getCount();

                                                			TextView vendor_number_f_4 = (TextView) indentHistory.findViewById(R.id.no_of_vendors);
            	                    	     		vendor_number_f_4.setText(String.valueOf(leadCount_filter4)); 
            	                    	     		
               	                     			 TextView paid_filter_his_4 = (TextView) indentHistory.findViewById(R.id.paid_his_filter);
                                                 			    
                                                 			 Cursor paidSum_filter_his_4  =indentHistory.db.rawQuery("SELECT SUM(pay) FROM Ingredient_sold_details WHERE pending != '0.0'",null);
                                                 		       if (paidSum_filter_his_4.moveToFirst()) { 
                                                 		    		float paidSaum4 = paidSum_filter_his_4.getFloat(0);
                                                 		       paid_filter_his_4.setText(String.valueOf(paidSaum4));
                                                 		       }
                                                 			 TextView total_filter_his_4 = (TextView) indentHistory.findViewById(R.id.total_his_filter);
                                                 			    
                                                 			 Cursor total_filter_sql_4 = indentHistory.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE pending != '0.0' GROUP BY datetimee_new_from",null);
                                                 				   
                                                 				   		   float total_sum_4 = 0;
                                                 				   		   
                                                 				   			if (total_filter_sql_4.moveToFirst()){
                                                 				   			
                                                 				   			do{
                                                 				   				
                                                 				   				String datetimee_new_from_filter4 = total_filter_sql_4.getString(13);
                                                 				   				
                                                 				   				// The inner lookup repeats the pending filter, so
                                                 				   				// the row whose total is taken for a key must itself
                                                 				   				// pass that filter.
                                                 				   				Cursor total_filter_sql2_4 = indentHistory.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE pending != '0.0' AND datetimee_new_from = ?", new String[] {String.valueOf(datetimee_new_from_filter4)});
                                            				   	   
                                            				   	if (total_filter_sql2_4.moveToFirst()){
                              				   	   
                              				   	   String total_filter_4 = total_filter_sql2_4.getString(9);
                           			     					   		   
                         				   float total_inti_4 = Float.parseFloat(total_filter_4);
                           				   		         total_sum_4  = total_sum_4 + total_inti_4;
                                          
                                            				   	}
                                                 				   				total_filter_sql2_4.close();
                                                 				   				}while(total_filter_sql_4.moveToNext());
                                                 				   			
                                                 			    			 total_filter_his_4.setText(String.valueOf(total_sum_4));
                                                 			    			 
                                                 				   		   }else{
                                                 	    					 
                                                 	    					 total_filter_his_4.setText(String.valueOf(total_sum_4));
                                                 				   		   }
                                                 				   		   
                           				leadCursor2_filter4.close();
                           				paidSum_filter_his_4.close();
                           				total_filter_sql_4.close();
                           				float total_4 = Float.parseFloat(total_filter_his_4.getText().toString()) - Float.parseFloat(paid_filter_his_4.getText().toString());

                           				TextView pending_filter_his_4 = (TextView) indentHistory.findViewById(R.id.pending_his_filter);
                                    			
                           				pending_filter_his_4.setText(String.valueOf(total_4));		
               	    	    					
               	    	    						}
         	                				   // Flag "5" keeps rows whose pending text is "0" or
         	                				   // "0.0", matching the "%.1f" value a fully paid bill
         	                				   // receives.
         	                				   if (indentHistory.defaultCountryFlag.toString().equals("5")) {
                   	    	    					  
               	    	    					Cursor leadCursor2_filter5  =indentHistory.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE pending = '0' OR pending = '0.0' GROUP BY vendor_phoneno",null);
                                                			 int leadCount_filter5= leadCursor2_filter5.getCount();

                                                			TextView vendor_number_f_5 = (TextView) indentHistory.findViewById(R.id.no_of_vendors);
            	                    	     		vendor_number_f_5.setText(String.valueOf(leadCount_filter5)); 
            	                    	     		
               	                     			 TextView paid_filter_his_5 = (TextView) indentHistory.findViewById(R.id.paid_his_filter);
                                                 			    
                                                 			 Cursor paidSum_filter_his_5  =indentHistory.db.rawQuery("SELECT SUM(pay) FROM Ingredient_sold_details WHERE pending = '0' OR pending = '0.0'",null);
                                                 		       if (paidSum_filter_his_5.moveToFirst()) { 
                                                 		    		float paidSaum5 = paidSum_filter_his_5.getFloat(0);
                                                 		       paid_filter_his_5.setText(String.valueOf(paidSaum5));
                                                 		       }
                                                 			 TextView total_filter_his_5 = (TextView) indentHistory.findViewById(R.id.total_his_filter);
                                                 			    
                                                 			 Cursor total_filter_sql_5 = indentHistory.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE pending = '0' OR pending = '0.0' GROUP BY datetimee_new_from",null);
                                                 				   
                                                 				   		   float total_sum_5 = 0;
                                                 				   		   
                                                 				   			if (total_filter_sql_5.moveToFirst()){
                                                 				   			
                                                 				   			do{
                                                 				   				
                                                 				   				String datetimee_new_from_filter5 = total_filter_sql_5.getString(13);
                                                 				   				
                                                 				   				// The parentheses are needed because AND binds
                                                 				   				// tighter than OR. Without them, every row with
                                                 				   				// pending '0' would match regardless of its key, and
                                                 				   				// the total read would come from the wrong bill.
                                                 				   				Cursor total_filter_sql2_5 = indentHistory.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE (pending = '0' OR pending = '0.0') AND datetimee_new_from = ?", new String[] {String.valueOf(datetimee_new_from_filter5)});
                                            				   	   
                                            				   	if (total_filter_sql2_5.moveToFirst()){
                              				   	   
                              				   	   String total_filter_5 = total_filter_sql2_5.getString(9);
                           			     					   		   
                         				   float total_inti_5 = Float.parseFloat(total_filter_5);
                           				   		         total_sum_5  = total_sum_5 + total_inti_5;
                                          
                                            				   	}
                                                 				   				total_filter_sql2_5.close();
                                                 				   				}while(total_filter_sql_5.moveToNext());
                                                 				   			
                                                 			    			 total_filter_his_5.setText(String.valueOf(total_sum_5));
                                                 			    			 
                                                 				   		   }else{
                                                 	    					 
                                                 	    					 total_filter_his_5.setText(String.valueOf(total_sum_5));
                                                 				   		   }
                                                 				   		   
                           				leadCursor2_filter5.close();
                           				paidSum_filter_his_5.close();
                           				total_filter_sql_5.close();
                           				float total_5 = Float.parseFloat(total_filter_his_5.getText().toString()) - Float.parseFloat(paid_filter_his_5.getText().toString());

                           				TextView pending_filter_his_5 = (TextView) indentHistory.findViewById(R.id.pending_his_filter);
                                    			
                           				pending_filter_his_5.setText(String.valueOf(total_5));		
               	    	    						}
                                				   // Flag "6" keeps rows whose datetimee_new_due sorts
                                				   // before today's yyyyMMdd key in SQLite's comparison
                                				   // and whose pending is neither "0" nor "0.0".
                                				   if (indentHistory.defaultCountryFlag.toString().equals("6")) {
                        	    	    					 
                    	    	    					Cursor leadCursor2_filter6  =indentHistory.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE datetimee_new_due < ? AND pending != '0' AND pending != '0.0' GROUP BY vendor_phoneno", new String[] {today_payCheck});
                                                     			 int leadCount_filter6 = leadCursor2_filter6.getCount();

                                                     			TextView vendor_number_f_6 = (TextView) indentHistory.findViewById(R.id.no_of_vendors);
                 	                    	     		vendor_number_f_6.setText(String.valueOf(leadCount_filter6)); 
                 	                    	     		
                    	                     			 TextView paid_filter_his_6 = (TextView) indentHistory.findViewById(R.id.paid_his_filter);
                                                      			    
                                                      			 Cursor paidSum_filter_his_6  =indentHistory.db.rawQuery("SELECT SUM(pay) FROM Ingredient_sold_details WHERE datetimee_new_due < ? AND pending != '0' AND pending != '0.0'", new String[] {today_payCheck});
                                                      		       if (paidSum_filter_his_6.moveToFirst()) { 
                                                      		    		float paidSaum6 = paidSum_filter_his_6.getFloat(0);
                                                      		       paid_filter_his_6.setText(String.valueOf(paidSaum6));
                                                      		       }
                                                      			 TextView total_filter_his_6 = (TextView) indentHistory.findViewById(R.id.total_his_filter);
                                                      			    
                                                      			 Cursor total_filter_sql_6 = indentHistory.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE datetimee_new_due < ? AND pending != '0' AND pending != '0.0' GROUP BY datetimee_new_from", new String[] {today_payCheck});
                                                      				   
                                                      				   		   float total_sum_6 = 0;
                                                      				   		   
                                                      				   			if (total_filter_sql_6.moveToFirst()){
                                                      				   			
                                                      				   			do{
                                                      				   				
                                                      				   				String datetimee_new_from_filter6 = total_filter_sql_6.getString(13);
                                                      				   				
                                                      				   				// Both the due cutoff and the pending test are
                                                      				   				// repeated per key, so a bill's total is added only
                                                      				   				// from a row that is itself overdue and unpaid.
                                                      				   				Cursor total_filter_sql2_6 = indentHistory.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE datetimee_new_due < ? AND pending != '0' AND pending != '0.0' AND datetimee_new_from = ?", new String[] {today_payCheck, String.valueOf(datetimee_new_from_filter6)});
              				   	   
              				   			if (total_filter_sql2_6.moveToFirst()){
 				   	   
 				   	   String total_filter_6 = total_filter_sql2_6.getString(9);
              			     					   		   
            				   float total_inti_6 = Float.parseFloat(total_filter_6);
              				   		         total_sum_6  = total_sum_6 + total_inti_6;
                             
               				   	}
              						   				total_filter_sql2_6.close();
              						   				}while(total_filter_sql_6.moveToNext());
              						   				
                                                      			    			 total_filter_his_6.setText(String.valueOf(total_sum_6));
                                                      			    			 
                                                      				   		   }else{
                                                      	    					 
                                                      	    					 total_filter_his_6.setText(String.valueOf(total_sum_6));
                                                      				   		   }
                                                      				   		   
              				leadCursor2_filter6.close();
              				paidSum_filter_his_6.close();
              				total_filter_sql_6.close();
              				// Computed the same way as in the other branches: the overdue bill
              				// total minus what those rows hold as paid.
              				float total_6 = Float.parseFloat(total_filter_his_6.getText().toString()) - Float.parseFloat(paid_filter_his_6.getText().toString());

              				TextView pending_filter_his_6 = (TextView) indentHistory.findViewById(R.id.pending_his_filter);
                                       			
              				pending_filter_his_6.setText(String.valueOf(total_6));		

                                						}
           				   	 
           	}
    			}
	}

	/**
	 * Returns whether Float.parseFloat can read the text. Only NumberFormatException is caught,
	 * and the text passed in always comes from an EditText, so it is not null.
	 */
	private static boolean isNumber(String text) {
		try {
			Float.parseFloat(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
