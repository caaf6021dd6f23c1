/*
 * Opens the commission-charges dialog for the customer in the phone field and keeps one charge row
 * per customer in Customerdetails_temporary. On open, the first stored row for that phone prefills
 * the amount, the on/off switch and the unit spinner. Save requires a non-empty amount. It deletes
 * every existing row for the phone through the content provider, then inserts a fresh row carrying
 * amount, unit, status, name and phone. Finally it dismisses the dialog and rewrites the status
 * and summary views held by this listener. Each provider write is followed by a change
 * notification.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.nornetor.ivepos.sync.StubProvider;

import java.util.ArrayList;
import java.util.List;

class Customer_Info_Activity$9$5 implements android.view.View.OnClickListener{
/**
 * Shows "on" or "off" after a save, matching the stored commission_charges_status.
 */
final TextView commission_charges_status;
/**
 * Shows the saved amount with its unit, such as "5%" or the currency symbol, a space and the
 * amount.
 */
final TextView commission_summary;
final Customer_Info_Activity$9 parent;
Customer_Info_Activity$9$5(Customer_Info_Activity$9 parent, TextView commission_charges_status, TextView commission_summary){
this.parent = parent;
this.commission_charges_status = commission_charges_status;
this.commission_summary = commission_summary;
}
@Override
public void onClick(View v) {
		
		final Dialog dialog=new Dialog(parent.activity,R.style.timepicker_date_dialog);
		dialog.setContentView(R.layout.dialog_customer_management_settings_charges);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		dialog.show();
		
		// Cancel only dismisses the dialog; nothing is written.
		Button cancel = (Button) dialog.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		final TextInputLayout commission_charges_valid = (TextInputLayout) dialog.findViewById(R.id.commission_charges_valid);
		
		final EditText commission_charges_value = (EditText) dialog.findViewById(R.id.commission_charges_value);
		
		
		// The switch state decides whether the saved status is "on" or "off".
		final Switch mySwitch = (Switch) dialog.findViewById(R.id.mySwitch);
		// The listener re-applies the switch's new state; the saved status is read from isChecked
		// at save time.
		mySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		    @Override
		    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		        if (isChecked) {
		        	mySwitch.setChecked(true);
		        } else {
		        	mySwitch.setChecked(false);
		        }
		    }
		});
		
		
		final Spinner exclusive_val = (Spinner) dialog.findViewById(R.id.rspercent1);		
		// Unit choices: index 0 is "%" and index 1 is the activity's currency name; the prefill
		// below relies on this order.
		List<String> list1 = new ArrayList<String>();
		list1.add("%");
		
		list1.add(parent.activity.currencyName);
		

		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(parent.activity, R.layout.spinner_row, list1);
		
		exclusive_val.setAdapter(adapter1);
	
		commission_charges_value.addTextChangedListener(new TextWatcher(){
			

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {	
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                    int before, int count) {
            	// Clears an error on the wrapping layout as soon as the amount text changes.
            	commission_charges_valid.setError(null);
            }
        });
				

	      	
	      	// Reads the table directly; only the first matching row is used for the prefill.
	      	Cursor cursor_hist=parent.activity.db.rawQuery("SELECT * FROM Customerdetails_temporary WHERE phoneno = ?", new String[]{parent.activity.phoneView.getText().toString()});
	        	
	        	if(cursor_hist.moveToFirst()){
	            	
	     				// Columns 1 to 3 hold the amount, status and unit, which fill the fields
	     				// below.
	     				String commission_charges_value_db = cursor_hist.getString(1);
	     				
	     				String commission_charges_value_db_status = cursor_hist.getString(2);
	     				
	     				String commission_charges_value_type = cursor_hist.getString(3);
	     				
	     				String commission_charges_name = cursor_hist.getString(4);
	     				
	     				String commission_charges_phone = cursor_hist.getString(5);
	     				
	     			
	     				
	     				commission_charges_value.setText(commission_charges_value_db);
	     				
	       				
	       				// Any status other than "off", including "on", turns the switch on.
	       				if(commission_charges_value_db_status.toString().equals("off")){
							
	       					mySwitch.setChecked(false);
							
						}else{
							
							mySwitch.setChecked(true);
						}
	       				
	       				// Any unit other than "%" selects index 1, so a row saved with the
	       				// currency name reopens on it.
	       				if("%".equals(commission_charges_value_type)){
							
							exclusive_val.setSelection(0);
							
						}else{
							
							exclusive_val.setSelection(1);
						}
	     			
	     		}   
	      	// Closed even when no row matched, leaving the fields at their layout defaults.
	      	cursor_hist.close();
		
		Button time = (Button) dialog.findViewById(R.id.savetime);
		time.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// An empty amount is rejected with an error, and nothing is deleted or saved.
				if(!commission_charges_value.getText().toString().equals("")){
					
					if(!(commission_charges_value.getText().toString().equals(""))){
						
						// Replace any stored charges for this customer with the new entry
						Cursor cursor_histry=parent.activity.db.rawQuery("SELECT * FROM Customerdetails_temporary WHERE phoneno = ?", new String[]{parent.activity.phoneView.getText().toString()});
				            	
				            	if(cursor_histry.moveToFirst())
				        	{	
				            		do{
				            			// Column 0 is the row id used as the delete key.
				            			String rowid = cursor_histry.getString(0);
				            			
				            			String whereClause = ("_id"+" = ? ");
				            			
				            			
				            			// Deletes go through the provider on the
				            			// Customerdetails_temporary URI so observers see them,
				            			// while the lookup above reads the database directly.
				            			parent.activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI,"Customerdetails_temporary");
				            			parent.activity.getContentResolver().delete(parent.activity.tableUri, whereClause, new String[]{rowid});
					    	    		
				            		
				            // One delete notification is sent per removed row, carrying its _id.
				            parent.activity.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.provider").path("Customerdetails_temporary").appendQueryParameter("operation", "delete").appendQueryParameter("_id", rowid).build();
				  		      	
				            parent.activity.getContentResolver().notifyChange(parent.activity.notifyUri, null);
				            			
				            		} while(cursor_histry.moveToNext());
				            		
				            	}
									
				            
				            
				            // All old rows for the phone are removed before the insert below, so
				            // the phone ends up with a single charge row.
				            cursor_histry.close();	
				            
				            // The switch picks the status and the spinner picks the unit, giving
				            // four near-identical insert branches.
				            if(mySwitch.isChecked()){
							    		
					    			Object durContent=exclusive_val.getSelectedItem();
					    			// The spinner text is stored as the unit, so a currency
					    			// selection saves the currency name itself.
					    			String dropDVal=durContent.toString();
					    			
					    			
					    			if(dropDVal.equals("%")){
							   			 
							    		
							            // Built fresh on each save with all five columns, so the
							            // new row does not depend on the deleted ones.
							            ContentValues cv = new ContentValues();
										
							            cv.put("commission_charges",commission_charges_value.getText().toString());
							            cv.put("commission_charges_type","%");
							            cv.put("commission_charges_status","on");
							            cv.put("name",parent.activity.nameView.getText().toString());
							            cv.put("phoneno",parent.activity.phoneView.getText().toString());
							            
							           
					                    parent.activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI,"Customerdetails_temporary");  
						     	     	// insert returns the new row's URI, which is then used for
						     	     	// the change notification instead of a hand-built one.
						     	     	parent.activity.notifyUri = parent.activity.getContentResolver().insert(parent.activity.tableUri, cv);
							   		    parent.activity.getContentResolver().notifyChange(parent.activity.notifyUri, null);
							   		    
							   		    
							     	    	
							   		    // Dismissed only after the insert and notification have
							   		    // been issued.
							   		    dialog.dismiss();
							   		    
							   		      	commission_charges_status.setText("on");
							   		      	// An entry of 5 with "%" shows as 5%.
							   		      	commission_summary.setText((commission_charges_value.getText().toString())+"%");
							        
							    }else{
						    			
					    			
							    		 ContentValues cv_one = new ContentValues();
											
										 		cv_one.put("commission_charges",commission_charges_value.getText().toString());
										 		// Here dropDVal is the currency name at spinner
										 		// index 1.
										 		cv_one.put("commission_charges_type",dropDVal);
										 		cv_one.put("commission_charges_status","on");
										 		cv_one.put("name",parent.activity.nameView.getText().toString());
									            cv_one.put("phoneno",parent.activity.phoneView.getText().toString());
										 		
							   		 	
							   		     parent.activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI,"Customerdetails_temporary");  
								     	   parent.activity.notifyUri = parent.activity.getContentResolver().insert(parent.activity.tableUri, cv_one);
									   		parent.activity.getContentResolver().notifyChange(parent.activity.notifyUri, null);
				                    
									   		
									   		 dialog.dismiss();
									   	
									   		 	commission_charges_status.setText("on");
									   	
									   		 	// Currency amounts show the symbol first; an entry
									   		 	// of 40 shows as the symbol, a space and 40.
									   		 	commission_summary.setText(parent.activity.currencySymbol+" "+commission_charges_value.getText().toString());
					    		}				   		
				            	
				            }else{
				            	
				              // The unit is read the same way as in the switch-on branch.
				              Object durContent=exclusive_val.getSelectedItem();
				    			String dropDVal=durContent.toString();
				    			
				    			
				    			if(dropDVal.equals("%")){
						   			 
						    		
						    		ContentValues cv = new ContentValues();
									
						            cv.put("commission_charges",commission_charges_value.getText().toString());
						            cv.put("commission_charges_type","%");
						            // With the switch off, the amount and unit are still saved,
						            // only with status "off".
						            cv.put("commission_charges_status","off");
						            cv.put("name",parent.activity.nameView.getText().toString());
						            cv.put("phoneno",parent.activity.phoneView.getText().toString());
						            
						           
				                    parent.activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI,"Customerdetails_temporary");  
						     	     	parent.activity.notifyUri = parent.activity.getContentResolver().insert(parent.activity.tableUri, cv);
						   		    parent.activity.getContentResolver().notifyChange(parent.activity.notifyUri, null);
						     	    	
						   		    dialog.dismiss();
						   		    
						   		      	commission_charges_status.setText("off");
						   		      	commission_summary.setText(commission_charges_value.getText().toString()+"%");
						   		   
						   		    
						   		    // Returns right after the save; nothing else follows in this
						   		    // handler.
						   		    return;		 	
						        
						    }else{
				    			
				    			
				    			 ContentValues cv_one = new ContentValues();
									
							 		cv_one.put("commission_charges",commission_charges_value.getText().toString());
							 		cv_one.put("commission_charges_type",dropDVal);
							 		cv_one.put("commission_charges_status","off");
							 		cv_one.put("name",parent.activity.nameView.getText().toString());
						            cv_one.put("phoneno",parent.activity.phoneView.getText().toString());
							 		
				   		     parent.activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI,"Customerdetails_temporary");  
					     	   parent.activity.notifyUri = parent.activity.getContentResolver().insert(parent.activity.tableUri, cv_one);
						   		parent.activity.getContentResolver().notifyChange(parent.activity.notifyUri, null);
						   		
						   		
						   		 dialog.dismiss();
						   		 
						   		 	commission_charges_status.setText("off");
						   			
						   		 	commission_summary.setText(parent.activity.currencySymbol+" "+commission_charges_value.getText().toString());
						   		    
						   		 return;
				    		}
				            	
				            }
					
					}
						
				}else{
					
						// This error goes on the field itself, unlike the layout-level error the
						// text watcher clears.
						commission_charges_value.setError("Enter valid number");
						
					}
				
			}
		});
			

		
	}
}
