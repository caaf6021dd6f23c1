/*
 * Opens the price-change dialog when the dynamic-price area of the quantity popup is tapped. It
 * shows the item name, prefills and focuses the price field and asks for the soft keyboard. Cancel
 * is wired to a plain dismiss. Save is wired to BeveragesMenuFragment_Qsr$128$7$2, which gets this
 * object so it can reach the popup's price and quantity views.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class BeveragesMenuFragment_Qsr$128$7 implements View.OnClickListener {

	 /**
	  * These are views of the quantity popup, handed on to the save handler through this object.
	  */
	 final  TextView val$price;	
	 final  TextView val$itemname;	
	 final  EditText val$displayquantity;

BeveragesMenuFragment_Qsr$128$7(BeveragesMenuFragment_Qsr$128  bQsr,final TextView itemname,final EditText displayquantity,final TextView price){
 parent = bQsr;
 val$price=price;
 val$itemname=itemname;
 val$displayquantity=displayquantity;
 }
 final  BeveragesMenuFragment_Qsr$128 parent;
				
				public void onClick(View v) {
					final Dialog dialog;							
					// A new Dialog is built on each tap, so the views looked up below belong only
					// to this instance.
					dialog = new Dialog( parent.fragment, R.style.notitle );
		    		dialog.setContentView(R.layout.dialog_dynamic_price_change);				
		    		dialog.show();
		    		
		    		 ImageButton cancel = (ImageButton) dialog.findViewById(R.id.btncancel);
				    	cancel.setOnClickListener(new View.OnClickListener() {
				        @Override
				        public void onClick(View v) {
				        	dialog.dismiss();
				        	
				        }
				    	}); 		    	 		    	
		
		    		final TextView tvItemName =(TextView) dialog.findViewById(R.id.itemname);
		    		tvItemName.setText(val$itemname.getText().toString());
		
					final EditText dialog_edit_price = (EditText) dialog.findViewById(R.id.editText1_price);
					// Prefilled from priceString, which the item dialog set to the cart row price and the
					// save handler updates.
					dialog_edit_price.setText(parent.fragment. priceString);
					// Focus is requested before showSoftInput, so the keyboard opens for the price
					// field.
					dialog_edit_price.requestFocus();			
					InputMethodManager inputMethodManager = (InputMethodManager) parent.fragment
			                .getSystemService(
			                        Context.INPUT_METHOD_SERVICE);
					inputMethodManager.showSoftInput(dialog_edit_price,
			                InputMethodManager.SHOW_IMPLICIT);			
					
					  ImageView save = (ImageView) dialog.findViewById(R.id.btnsave);
				      save.setOnClickListener(new BeveragesMenuFragment_Qsr$128$7$2(this, dialog_edit_price, dialog));
				}

}
