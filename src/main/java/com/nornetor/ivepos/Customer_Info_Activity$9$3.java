/*
 * When the credit switch changes, this finds the Customerdetails rows whose phoneno equals the
 * phone field's text and sets their credit_default to "on" or "off". The lookup reads the
 * activity's database handle directly. Each write goes through the content resolver on the
 * provider's Customerdetails URI and is followed by a change notification on an update URI, so
 * observers of that URI learn of it.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.widget.CompoundButton;

import com.nornetor.ivepos.sync.StubProvider;

class Customer_Info_Activity$9$3 implements android.widget.CompoundButton.OnCheckedChangeListener
{
/**
 * Enclosing listener; its activity supplies the database, the phone field, the content resolver
 * and the shared tableUri and notifyUri fields.
 */
final Customer_Info_Activity$9 parent;

Customer_Info_Activity$9$3(Customer_Info_Activity$9 parent){
this.parent = parent;
}

@Override
public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

if(isChecked){

Cursor cursor_five=parent.activity.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ? ", new String[]{parent.activity.phoneView.getText().toString()});
     		
			
    	if(cursor_five.moveToFirst()){
    			
    				// Column 2 is taken as the stored phone number and is read once from the first
    				// row, so every pass of the loop sends the same update and notification for
    				// that number.
    				String phoneno_user = cursor_five.getString(2);
    				
       			do{
    				
    				ContentValues cv = new ContentValues();
    			
    				   		cv.put("credit_default", "on");
    				   		
    				String whereClause = ("phoneno"+" = ?");
    			
    			       		
    				
    				parent.activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI,"Customerdetails"); 
    				
    	    		parent.activity.getContentResolver().update(parent.activity.tableUri, cv, whereClause, new String[]{phoneno_user});
    	    	
    	    		parent.activity.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.provider").path("Customerdetails").appendQueryParameter("operation", "update").appendQueryParameter("phoneno", phoneno_user).build();
    				 			
    		    	
    				 parent.activity.getContentResolver().notifyChange(parent.activity.notifyUri, null);
    				 
       			} while(cursor_five.moveToNext());
       			
       	}
    	
    	// Closed outside the if so the cursor is released even when no row matched.
    	cursor_five.close();    	
    	
	}else{
		
		// Same steps as the checked path, writing "off" instead of "on".
		Cursor cursor_two=parent.activity.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ? ", new String[]{parent.activity.phoneView.getText().toString()});
     		
		if(cursor_two.moveToFirst())
    {	
    				String phoneno_user = cursor_two.getString(2);
    	
    			do{
    				
    				ContentValues cv = new ContentValues();
    			
    				   		cv.put("credit_default", "off");
    				   		
    				String whereClause = ("phoneno"+" = ?");
    			
    			       		
    				
    				parent.activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI,"Customerdetails"); 
    				
    	    		parent.activity.getContentResolver().update(parent.activity.tableUri, cv, whereClause, new String[]{phoneno_user});
    	    	
    	    		parent.activity.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.provider").path("Customerdetails").appendQueryParameter("operation", "update").appendQueryParameter("phoneno", phoneno_user).build();
    				 			
    		    	
    				 parent.activity.getContentResolver().notifyChange(parent.activity.notifyUri, null);
    				 
    	    	} while(cursor_two.moveToNext());
    	    	
    	}  
    	      	
		cursor_two.close();; 	
		
	}
}
}
