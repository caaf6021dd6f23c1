/*
 * Opens the custom price dialog from the item pane. Its title is the text of the view passed as
 * text_item_price, which $135 supplies as the pane's item-name view. The price field is pre-filled
 * from priceString and given focus with the soft keyboard. Cancel only dismisses the dialog, while
 * save goes to $135$8$2, which reads the quantity box and the price view through this listener.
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

class BeveragesMenuFragment_Qsr$135$8 implements View.OnClickListener {

    final BeveragesMenuFragment_Qsr$135 this$1;

    final EditText val$displayquantity;

    final TextView val$text_item_price;

    final TextView val$text_unit_price;

    BeveragesMenuFragment_Qsr$135$8(BeveragesMenuFragment_Qsr$135 x0, TextView textview, EditText edittext, TextView textview1) {

		this.this$1 = x0;
		this.val$text_item_price = textview;
		this.val$displayquantity = edittext;
		this.val$text_unit_price = textview1;

	}

    public void onClick(View view) {
    	
		// this$0 serves as the Context both for the dialog and, below, for the input method
		// service.
		final Dialog edit_price = new Dialog(this.this$1.this$0, R.style.notitle);
		edit_price.setContentView(R.layout.dialog_dynamic_price_change);
		edit_price.show();
		
		 ImageButton cancel = (ImageButton) edit_price.findViewById(R.id.btncancel);
        
	       /* the onClick listener to close the price dialog*/
	       cancel.setOnClickListener(new View.OnClickListener()  {  
			public void onClick(View arg0) {
					
				edit_price.dismiss();
				
			}});
	       
	       TextView Itemname = (TextView) edit_price.findViewById(R.id.itemname);
		   Itemname.setText(val$text_item_price.getText().toString());
		   
		   final EditText editText1Price = (EditText)edit_price.findViewById(R.id.editText1_price);
		   // The field is pre-filled from priceString, which holds the stored price or the last price that
		   // was saved.
		   editText1Price.setText(this.this$1.this$0.priceString);
		   editText1Price.requestFocus();
	       InputMethodManager  mgr34 = (InputMethodManager) this.this$1.this$0.getSystemService(Context.INPUT_METHOD_SERVICE);
	       // SHOW_IMPLICIT asks for the keyboard without forcing it, and the call comes after
	       // requestFocus so it targets the price field.
	       mgr34.showSoftInput(editText1Price,InputMethodManager.SHOW_IMPLICIT);

	       ImageView save = (ImageView) edit_price.findViewById(R.id.btnsave);
		   
		   // A new save listener is attached on every open, bound to this dialog's own price
		   // field.
		   save.setOnClickListener(new BeveragesMenuFragment_Qsr$135$8$2(this, editText1Price, edit_price));

	}

}
