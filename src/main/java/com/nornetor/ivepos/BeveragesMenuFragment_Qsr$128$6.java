/*
 * Handles the minus button in a cart row's quantity popup. It lowers the quantity field by one,
 * reprices the line from the per-table cart table and rewrites the discount text. The shared
 * values quantityString, lineQuantity and linePrice are fields on the fragment, reached through
 * parent.fragment. BeveragesMenuFragment_Qsr$128 fills them before it attaches this listener. The
 * cart row is found by item name and the mID taken from the tapped row, and its add-ons are the
 * rows whose parent and parentid point back to it.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

class BeveragesMenuFragment_Qsr$128$6 implements View.OnClickListener {

	 /**
	  * The captured views belong to the quantity popup built by the outer handler, and mID is the
	  * _id of the selected cart row.
	  */
	 final  EditText val$quantityedittext;
	 final  String val$mID;
	 final  TextView val$price;	
	 final  EditText val$discountvariable;	
	 final  TextView val$discount;	
	 final  Spinner val$disc_spinner;

BeveragesMenuFragment_Qsr$128$6(BeveragesMenuFragment_Qsr$128  bQsr,EditText quantityedittext,String mID ,final TextView price,final EditText discountvariable,final TextView discount,final Spinner disc_spinner){
 parent = bQsr;
 val$quantityedittext=quantityedittext;
 val$mID=mID;
 val$price=price;
 val$discountvariable=discountvariable;
 val$discount=discount;
 val$disc_spinner=disc_spinner;
 }
 final  BeveragesMenuFragment_Qsr$128 parent;
				
			public void onClick(View v) {				
				// Float.parseFloat needs the field to hold a number, so an empty field throws
				// NumberFormatException here.
				float quantity = Float.parseFloat( val$quantityedittext.getText().toString());				
				// The decremented value is kept as a string in quantityString and as a float in lineQuantity; the line
				// total below multiplies lineQuantity, so both must be set before pricing.
				parent.fragment.quantityString=String.valueOf(quantity-1 < 0 ? quantity : quantity-1);
				parent.fragment.lineQuantity=Float.parseFloat( parent.fragment.quantityString);				
				// A decrement below 0 is not applied, so the field, quantityString and lineQuantity keep the
				// current value.
				if(!(parent.fragment.lineQuantity <0))
				{
					val$quantityedittext.setText(parent.fragment.quantityString);
				}
				
				// Repeats the row lookup from when the popup opened, so linePrice follows the
				// current database values; e.g. a row price of 3.50 with add-ons summing to 1.00
				// gives a linePrice of 4.50.
				Cursor itemCursor=parent.fragment.db1.rawQuery("SELECT * FROM Table"+parent.fragment. tableNumber+" WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(parent.val$itemName), val$mID });
    			if (itemCursor.moveToFirst()) {  	  
    				do {    
    					String price=itemCursor.getString(3); 
    					itemCursor.getString(0); 
		    			// Sum(price) over the rows whose parent is the item name and whose
		    			// parentid is mID gives the add-on total for this one line.
		    			Cursor sumCursor=parent.fragment.db1.rawQuery("SELECT Sum(price) FROM Table"+parent.fragment. tableNumber+" WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(parent.val$itemName), val$mID });			
		    			if (sumCursor.moveToFirst()) {  	  
		    				do {    			   
		    					// getFloat keeps the decimals of fractional add-on prices.
		    					String pr1=String.valueOf(sumCursor.getFloat(0));
		    					parent.fragment.linePrice=Float.parseFloat(price)+Float.parseFloat(pr1);    		   
		    				}while(sumCursor.moveToNext());
		    			}  
		    			sumCursor.close(); 
				}while(itemCursor.moveToNext());
    			}  
    			itemCursor.close();
    			// Only a field reading exactly "0" shows a price of 0; after a decrement the text
    			// is a float string such as "2.0", so the else branch computes 2.0 × 4.5 = 9.0.
    			if(val$quantityedittext.getText().toString().equals("0"))
			  	{
					val$price.setText("0");
			  	}else{		  	
			  	Float totalpriceFloat=  parent.fragment.lineQuantity*parent.fragment. linePrice;		  	
			  	val$price.setText(String.valueOf(totalpriceFloat));
			  	}
				// A discount is computed only when the discount field is neither empty nor "0";
				// otherwise the discount view is reset to "0".
				if(!val$discountvariable.getText().toString().equals("")&& !val$discountvariable.getText().toString().equals("0"))
				{				
					if(val$disc_spinner.getSelectedItem().toString().equals("%"))
					{
						// Percent mode is quantity × the unit value in percentview / 100 ×
						// percent, e.g. 2 × 5.00 / 100 × 10 = 1.00, which is shown as "-1.00".
						String dp=String.format("%.2f", Float.parseFloat(val$quantityedittext.getText().toString())* Float.parseFloat(parent.val$percentview.getText().toString())/100*Float.parseFloat(val$discountvariable.getText().toString()));
						
						val$discount.setText("-"+dp);
					}else{
						// Flat mode treats the discount value as per unit, so 2 units at 0.50 give
						// "-1.00".
						String dp=String.format("%.2f", (Float.parseFloat(val$discountvariable.getText().toString())*Float.parseFloat(val$quantityedittext.getText().toString())));
						
						val$discount.setText("-"+dp);
					}
				}else{
					val$discount.setText("0");
				}
			}

}
