/*
 * Handles the save button of the custom price dialog. It multiplies the entered unit price by the
 * pane's quantity and writes the two-decimal total into the pane view held as text_unit_price. It
 * then stores the entered text in priceString and closes the dialog.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class BeveragesMenuFragment_Qsr$135$8$2 implements View.OnClickListener {

    final BeveragesMenuFragment_Qsr$135$8 this$2;

    final EditText val$editText1Price;

    final Dialog val$edit_price;

    BeveragesMenuFragment_Qsr$135$8$2(BeveragesMenuFragment_Qsr$135$8 x0, EditText edittext, Dialog dialog1) {

		this.this$2 = x0;
		this.val$editText1Price = edittext;
		this.val$edit_price = dialog1;

	}

    public void onClick(View view) {
          
         float Price;
         try {
             // If either field fails to parse, the method returns at once, leaving the dialog open
             // and priceString unchanged; a price of 45 at quantity 2.0 gives "90.00".
             Price =  new Float(Float.parseFloat(val$editText1Price.getText().toString())) *new Float(Float.parseFloat(this.this$2.val$displayquantity.getText().toString()));
         } catch (NumberFormatException e) {
             return;
         }
    	 this.this$2.val$text_unit_price.setText(String.format("%.2f",Price));
    	 // priceString keeps the raw text so the next time the price dialog opens it is pre-filled with
    	 // this price.
    	 this.this$2.this$1.this$0.priceString = val$editText1Price.getText().toString();
      val$edit_price.dismiss();
		
	}

}
