/*
 * Opens a dialog to change an order line's price when clicked. The dialog shows the item name from
 * itemNameTextView, prefills the price field with the fragment's priceString, focuses it and asks
 * for the soft keyboard. Cancel only closes the dialog, while save hands the price field, the
 * dialog and this listener to a separate listener that reads quantityEditText and writes
 * totalprice to reprice the line.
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

class BeveragesMenuFragment_Dine$109$8 implements View.OnClickListener {

	final BeveragesMenuFragment_Dine$109 outer;
	final TextView itemNameTextView;
	final EditText quantityEditText;
	final TextView totalprice;

	BeveragesMenuFragment_Dine$109$8(BeveragesMenuFragment_Dine$109 outer, TextView itemNameTextView,
			EditText quantityEditText, TextView totalprice) {
		this.outer = outer;
		this.itemNameTextView = itemNameTextView;
		this.quantityEditText = quantityEditText;
		this.totalprice = totalprice;
	}

			@Override
			public void onClick(View v) {
				
				// custom dialog
			    final Dialog dialog = new Dialog(outer.fragment,R.style.notitle);
			    dialog.setContentView(R.layout.dialog_dynamic_price_change);
			    dialog.show();
			    
			    ImageButton imb = (ImageButton)dialog.findViewById(R.id.btncancel);
	            imb.setOnClickListener(new View.OnClickListener() {

	     		   @Override
	     		   public void onClick(View v) {
	     			   
	     			   dialog.dismiss();
	     		   }

	     		   });
	            
	            TextView discountpercent = (TextView)dialog.findViewById(R.id.itemname);
	            
	            discountpercent.setText(itemNameTextView.getText().toString());
	            
	            final EditText priceEditText = (EditText)dialog.findViewById(R.id.editText1_price);
		  
	            // The dialog opens with the last saved price held in priceString.
	            priceEditText.setText(outer.fragment.priceString);
	            
	            priceEditText.requestFocus();
				
				 final InputMethodManager networkmgr3 = (InputMethodManager) outer.fragment.getSystemService(Context.INPUT_METHOD_SERVICE);
				   
				 networkmgr3.showSoftInput(priceEditText, InputMethodManager.SHOW_IMPLICIT);
						  
				final ImageView save = (ImageView)dialog.findViewById(R.id.btnsave);
						  // The save listener is given this object so it can reach
						  // quantityEditText, totalprice and the pane's fragment.
						  save.setOnClickListener(new BeveragesMenuFragment_Dine$109$8$2(this, priceEditText, dialog));
			}
}
