/*
 * Saves a typed unit price from the price-change dialog. It multiplies that price by the popup's
 * quantity, writes the result into the popup's price view, keeps the typed text on the fragment
 * and closes the dialog.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class BeveragesMenuFragment_Qsr$128$7$2 implements View.OnClickListener{
	 final  Dialog val$dialog;
	 final  EditText val$dialog_edit_price;
	 
	 BeveragesMenuFragment_Qsr$128$7$2(BeveragesMenuFragment_Qsr$128$7 qsr$128$7,final EditText dialog_edit_price , final Dialog dialog){
		outer = qsr$128$7;
	    val$dialog_edit_price=dialog_edit_price ;
		val$dialog=dialog;
	}
	final  BeveragesMenuFragment_Qsr$128$7 outer;
	
					  public void onClick(View v) {
						  	
						  	float totalprice;
						  	// If either field is not a number, the method returns early, so the
						  	// dialog stays open and nothing is changed.
						  	try {
						  		totalprice = Float.parseFloat(val$dialog_edit_price.getText().toString())*Float.parseFloat(outer.val$displayquantity.getText().toString());
						  	} catch (NumberFormatException e) {
						  		return;
						  	}
						  	
						  	outer.val$price.setText(String.format("%.2f",totalprice));
						  	// priceString keeps the typed price so reopening the override dialog prefills
						  	// it.
						  	outer.parent.fragment. priceString=val$dialog_edit_price.getText().toString();
						  	val$dialog.dismiss();		  	
					  	   }
	
}
