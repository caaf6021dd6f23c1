/*
 * Opens the pay-later limit dialog for one customer row and saves the choice. The constructor
 * captures the row id, the saved limit, the order subtotal and the three text views that show the
 * limit, the remaining amount and the status. The dialog opens with the radio button that matches
 * the status view. Apply either clears the limit or stores a new limit plus a recomputed remaining
 * amount, updating the views first and then writing the Customerdetails row by _id through the
 * content provider with an update notification. A radio group listener shows the value field only
 * while the limit option is selected.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.nornetor.ivepos.sync.StubProvider;

class Customer_Info_Activity$9$4 implements android.view.View.OnClickListener{

final TextView limitView;
final TextView limitPresentView;
/**
 * Limit as it stood when the dialog was built; it prefills the field and is the baseline for the
 * remaining-amount arithmetic.
 */
final String savedLimit;
final TextView limitStatusView;
/**
 * Value matched against _id in every update this dialog makes.
 */
final String rowId;
/**
 * Order subtotal as text; it is added back into the remaining amount when an existing limit is
 * replaced.
 */
final String listOrderSubTotal;
final Customer_Info_Activity$9 parent;

Customer_Info_Activity$9$4(Customer_Info_Activity$9 parent, TextView limitView, TextView limitPresentView, String savedLimit, TextView limitStatusView, String rowId, String listOrderSubTotal){
this.parent = parent;
this.limitView = limitView;
this.limitPresentView = limitPresentView;
this.savedLimit = savedLimit;
this.limitStatusView = limitStatusView;
this.rowId = rowId;
this.listOrderSubTotal = listOrderSubTotal;
}
@Override
public void onClick(View view) {
		final Dialog dialog=new Dialog(parent.activity, R.style.notitle);		
		dialog.setContentView(R.layout.dialog_pay_later_limit);
		// Keeps the keyboard hidden when the dialog opens.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		dialog.show();
		
		ImageView closetext = (ImageView) dialog.findViewById(R.id.closetext);
		closetext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hands the current limit and remaining-amount texts to the activity's
				// credit_sms_limit; this button does not dismiss the dialog itself.
				parent.activity.credit_sms_limit(limitView.getText().toString(), limitPresentView.getText().toString());
			}
		});
		
		
		Button cancel = (Button) dialog.findViewById(R.id.splitcancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		final RadioGroup grp_btn = (RadioGroup) dialog.findViewById(R.id.splitgroup);
		final RadioButton limit_nolimit=(RadioButton)dialog.findViewById(R.id.limit_nolimit);
		final RadioButton limit_limit=(RadioButton)dialog.findViewById(R.id.limit_limit);
		
		final LinearLayout enter_limit_value = (LinearLayout) dialog.findViewById(R.id.edittextthree);
		
		final EditText limit_values = (EditText) dialog.findViewById(R.id.limit_value_edit);
		
		limit_values.setText(savedLimit);
		
		
		// The match is case-insensitive, so the "limit" text written on Apply reopens the dialog
		// with the limit option checked and the value field shown.
		if((limitStatusView.getText().toString()).equalsIgnoreCase("limit")){
			
			limit_limit.setChecked(true);
			limit_nolimit.setChecked(false);
			enter_limit_value.setVisibility(View.VISIBLE);
			
		}else{
			
			limit_limit.setChecked(false);
			limit_nolimit.setChecked(true);
			
		}
		
		
		
		Button apply = (Button) dialog.findViewById(R.id.splitapply);
		apply.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				  // The checked id is read here, but the branches below test each option's
				  // isChecked directly.
				  int selectedId=grp_btn.getCheckedRadioButtonId();
			      RadioButton btnDefault = (RadioButton) dialog.findViewById(selectedId);
			      
			      RadioButton limit_nolimit=(RadioButton)dialog.findViewById(R.id.limit_nolimit);
					final RadioButton limit_limit=(RadioButton)dialog.findViewById(R.id.limit_limit);
					
					
					// The two options are tested in turn; the check at the end runs after either
					// branch.
					if(limit_nolimit.isChecked()){


	                     // The view shows "No Limit" while the row stores "no limit" and an empty
	                     // limit_value; limit_present_value is left as it was.
	                     limitStatusView.setText("No Limit");

	                     limitView.setText("");
	                     
	                     dialog.dismiss();
	                     
	                     
	                     String whereClause = ("_id"+" = ? ");
	     	  			
		       			ContentValues cv = new ContentValues();
		           	    
		        			cv.put("limit_status","no limit");
		        			cv.put("limit_value","");
		        			
		        					parent.activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI,"Customerdetails"); 
		     	    		parent.activity.getContentResolver().update(parent.activity.tableUri, cv, whereClause, new String[]{rowId});

		     	    parent.activity.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.provider").path("Customerdetails").appendQueryParameter("operation", "update").appendQueryParameter("_id", rowId).build();
		      		   parent.activity.getContentResolver().notifyChange(parent.activity.notifyUri, null);
	                    
					
					}else if(limit_limit.isChecked()){
						
						
						 // An empty entry leaves the dialog open and flags the field instead of
						 // saving.
						 if(!limit_values.getText().toString().equals("")){
							 

		                     limitStatusView.setText("limit");
		                     limitView.setText(limit_values.getText().toString());
		                     
		                     dialog.dismiss();
		                     String whereClause = ("_id"+" = ? ");
		     	  			
		       			ContentValues cv = new ContentValues();
		           	    // Remaining amount; it is only computed in the present-value branch below.
		           	    float balance=0;
		           	    
		           	    // This view is used only to turn savedLimit into comparable text, so a
		           	    // null limit reads as an empty string.
		           	    final TextView zerolimitvalue = new TextView(parent.activity);
		           	    zerolimitvalue.setText(savedLimit);
		           	    
		           	   
		           	    
		           	    // With no usable previous limit ("infinity" or empty), the remaining
		           	    // amount is measured from the activity's present-value field instead.
		           	    if(zerolimitvalue.getText().toString().equals("infinity") || zerolimitvalue.getText().toString().equals("")){
		           	    		// With no present value, the full new limit becomes the remaining
		           	    		// amount; for example, a limit of 500 stores 500 in both columns.
		           	    		if(parent.activity.presentValueView.getText().toString().equals("")){
								     	   			
		           	    	
		           	    					limitPresentView.setText(limit_values.getText().toString());
		           	    					
		           	    					cv.put("limit_value",limit_values.getText().toString());
												
						                    cv.put("limit_present_value",limit_values.getText().toString());
				               					cv.put("limit_status", "limit");
												
				                    parent.activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI,"Customerdetails"); 
						     	    		parent.activity.getContentResolver().update(parent.activity.tableUri, cv, whereClause, new String[]{rowId});

						     	    parent.activity.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.provider").path("Customerdetails").appendQueryParameter("operation", "update").appendQueryParameter("_id", rowId).build();
						      		   parent.activity.getContentResolver().notifyChange(parent.activity.notifyUri, null);	
												
				               	

		    	   					
		           	    		}else{
				
							// The entered limit and the present value are parsed as floats, so
							// both must be numeric text; for example, limit 500 with present value
							// 120.5 gives 379.50.
							balance=(Float.parseFloat(limit_values.getText().toString())-Float.parseFloat(parent.activity.presentValueView.getText().toString()));
		           	    	
							// The value is formatted to two decimals, and the same formatted text
							// goes to both the view and the limit_present_value column.
							limitPresentView.setText(String.format("%.2f", balance));
							cv.put("limit_value",limit_values.getText().toString());
		           	    	cv.put("limit_present_value",String.format("%.2f", balance));
		              	cv.put("limit_status", "limit");
	
		              	parent.activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI,"Customerdetails"); 
			     	    		parent.activity.getContentResolver().update(parent.activity.tableUri, cv, whereClause, new String[]{rowId});
	
			     	    parent.activity.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.provider").path("Customerdetails").appendQueryParameter("operation", "update").appendQueryParameter("_id", rowId).build();
			      		   parent.activity.getContentResolver().notifyChange(parent.activity.notifyUri, null);	
		              	
				
		           	    		}
		           	    		
		           	    		
		           	    }else{
		           	    	
		        			final TextView oldlimit = new TextView(parent.activity);
				          
		        			oldlimit.setText(savedLimit);
			       	    				
							
							
									if(oldlimit.getText().toString().equals("")){
										
										
							String newlimitvalue=limit_values.getText().toString();
		           	    	
							// Computes the new limit minus the present value plus the subtotal;
							// for example, 800 - 300 + 120 = 620.00.
							limitPresentView.setText(String.format("%.2f", (Float.parseFloat(newlimitvalue)-Float.parseFloat(parent.activity.presentValueView.getText().toString()))+(Float.parseFloat(listOrderSubTotal))));
							
	           	    	
	           	    	cv.put("limit_value",newlimitvalue);
	           	    	cv.put("limit_present_value",String.format("%.2f", (Float.parseFloat(newlimitvalue)-Float.parseFloat(parent.activity.presentValueView.getText().toString()))+(Float.parseFloat(listOrderSubTotal))));
	           	    	cv.put("limit_status", "limit");
	           	    
										
									}else{
										
										String newlimitvalue=limit_values.getText().toString();
					           	    	
										// Replacing a previous limit shifts the remaining amount
										// by the difference and adds the order subtotal back:
										// saved 500, new 800 and subtotal 120 give 800 - 500 + 120
										// = 420.00.
										limitPresentView.setText(String.format("%.2f", (Float.parseFloat(newlimitvalue)-Float.parseFloat(savedLimit))+(Float.parseFloat(listOrderSubTotal))));
										
				           	    	
				           	    	cv.put("limit_value",newlimitvalue);
				           	    	cv.put("limit_present_value",String.format("%.2f", (Float.parseFloat(newlimitvalue)-Float.parseFloat(savedLimit))+(Float.parseFloat(listOrderSubTotal))));
				           	    	cv.put("limit_status", "limit");
									}
                     
	               				
	               				 // One write and one notification cover both sub-cases above,
	               				 // since each of them only fills cv.
	               				 parent.activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI,"Customerdetails"); 
			     	    		parent.activity.getContentResolver().update(parent.activity.tableUri, cv, whereClause, new String[]{rowId});

			     	    parent.activity.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.provider").path("Customerdetails").appendQueryParameter("operation", "update").appendQueryParameter("_id", rowId).build();
			      		   parent.activity.getContentResolver().notifyChange(parent.activity.notifyUri, null);	
		           	    		
		           	    }
		           	    
		      		   
		        			
		        			}else{
							
							limit_values.setError("Enter value");
							
						}


						
						
					}
			      
			      
			      
			      // Reached after the branches above; it reports when neither option is checked.
			      if (!(limit_nolimit.isChecked()) && !(limit_limit.isChecked())){
			      		
			      		Toast.makeText(parent.activity, "Select limit", Toast.LENGTH_LONG).show();
			      		
			      }
				
			}
		});
		
		grp_btn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int id) {
				
				// Only the no-limit option hides the value field; any other selection shows it.
				int selectId=grp_btn.getCheckedRadioButtonId();
			    
				
				if(selectId==limit_nolimit.getId()){
					
					
					enter_limit_value.setVisibility(View.GONE);
				}else{
					
					
					enter_limit_value.setVisibility(View.VISIBLE);
					
				}
				
			}
		});
		
		

}
}
