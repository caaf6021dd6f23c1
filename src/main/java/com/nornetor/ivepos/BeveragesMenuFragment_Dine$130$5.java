/*
 * Recomputes the line total in totalView each time the quantity field changes, multiplying the
 * typed quantity by a unit price built from the order table for table tableNumber.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

class BeveragesMenuFragment_Dine$130$5 implements TextWatcher{

	final EditText quantityInput;
	
	final TextView totalView;
	
	 
	final BeveragesMenuFragment_Dine$130 outer;
	
	BeveragesMenuFragment_Dine$130$5(BeveragesMenuFragment_Dine$130 outer,EditText quantityInput,TextView totalView)
	{ 
		this.outer=outer;
		
		this.quantityInput=quantityInput;
		
		this.totalView=totalView;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		 // string_Qnty is read before an empty field is replaced; setText("0") fires this watcher
		 // again, and in this outer pass the later check sees "0" and shows "0".
		 String string_Qnty = quantityInput.getText().toString();	 
		 if(string_Qnty.toString().equals(""))
	      { 
				quantityInput.setText("0");
		   }

	       Cursor d6=outer.fragment.salesDb.rawQuery("SELECT * FROM Table"+outer.fragment.tableNumber+" WHERE itemname = ?",new String[]{ String.valueOf(outer.discountInput) });  
			if(d6.moveToFirst())
			{
				do{ 		
				 	String tot1= d6.getString(3);
					 
					 
					 // Child rows are matched on outer.parentId here, and the sum is of price
					 // rather than total.
					 Cursor c5 = outer.fragment.salesDb.rawQuery("SELECT Sum(price) FROM Table"+outer.fragment.tableNumber+" WHERE parent = ? AND parentid = ? ",new String[]{ String.valueOf(outer.discountInput), String.valueOf(outer.parentId) }); 
							if(c5.moveToFirst())
							{
									do{
									
										String tot=String.valueOf(c5.getFloat(0));
										// unitPrice is column 3 of the matching row plus the child price
										// sum. With several matching rows,
										// only the last one counts.
										outer.fragment.unitPrice=(Float.parseFloat(tot1)+Float.parseFloat(tot));
							  
										}while(c5.moveToNext()); 	 					
							} 
							c5.close();	
	               }while(d6.moveToNext());
               } 
                d6.close();
	    	   
			    	   // A lone "." is excluded because Float.parseFloat(".") throws; "0" and
			    	   // empty text show 0 instead.
			    	   if(!quantityInput.getText().toString().equals("0") && !quantityInput.getText().toString().equals("") && !quantityInput.getText().toString().equals(".") )
			 					{        		 			    
			    	    			 // This parses string_Qnty, the text read at the start. For
			    	    			 // example, quantity 3 with unitPrice 40 gives 120.0.
			    	    			 Float total=Float.parseFloat(string_Qnty)*outer.fragment.unitPrice;
			    	    			 totalView.setText(String.valueOf(total));	
			    	 		}
						   	    	
			    	   else
			    	   {   
			    		   totalView.setText("0");
			    	   } 
	}

}
