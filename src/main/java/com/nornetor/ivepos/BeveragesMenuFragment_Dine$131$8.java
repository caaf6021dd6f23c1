/*
 * Opens a small dialog for overriding the line's unit price when the price area of the line-edit
 * dialog is tapped. It shows the item name, prefills the entry with priceString and raises the
 * soft keyboard. It then hands the entry, this listener and the dialog to $131$8$2, whose save
 * click reprices the line and stores the typed price. The cancel button only dismisses.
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

	class BeveragesMenuFragment_Dine$131$8 implements View.OnClickListener {
		/**
		 * owner is the row listener. owner.this$0 is the fragment whose priceString and system
		 * services are used, and the save handler reaches the fragment the same way.
		 */
		final BeveragesMenuFragment_Dine$131 owner;
		final TextView val$itemname;
		final EditText val$quantity_display;
		final TextView val$price;

		BeveragesMenuFragment_Dine$131$8(BeveragesMenuFragment_Dine$131 owner,
				TextView val$itemname, EditText val$quantity_display,
				TextView val$price) {
			super();
			this.owner = owner;
			this.val$itemname = val$itemname;
			this.val$quantity_display = val$quantity_display;
			this.val$price = val$price;
		}

		public void onClick(View paramView) {
			
			  final Dialog performcharge = new Dialog(owner.this$0,R.style.notitle);
			  performcharge.setContentView(R.layout.dialog_dynamic_price_change);
			  performcharge.show();
			  
			  
			  ImageButton btncancel = (ImageButton) performcharge.findViewById(R.id.btncancel);
			  btncancel.setOnClickListener(new View.OnClickListener() {

				public void onClick(View paramView) {
				
					performcharge.dismiss();
					
				}

					});
			  
			
			  
			  TextView item_selecetd = (TextView) performcharge.findViewById(R.id.itemname);
			  item_selecetd.setText(this.val$itemname.getText().toString());
			  
			  EditText update_price = (EditText) performcharge.findViewById(R.id.editText1_price);
			  // The dialog is prefilled with priceString, the last base price read or saved.
			  update_price.setText(owner.this$0.priceString);
			  
			  
			  // The line-edit dialog keeps the keyboard hidden, so the keyboard is requested here
			  // for the focused price entry.
			  update_price.requestFocus();
		        
		        InputMethodManager imm = (InputMethodManager) owner.this$0.getSystemService(Context.INPUT_METHOD_SERVICE);     
		        imm.showSoftInput(update_price, InputMethodManager.SHOW_IMPLICIT);
			  
			 
		   ImageView btnupdateprice = (ImageView) performcharge.findViewById(R.id.btnsave);
		   btnupdateprice.setOnClickListener(new  BeveragesMenuFragment_Dine$131$8$2(this,update_price,performcharge));
			
		}

	
}
