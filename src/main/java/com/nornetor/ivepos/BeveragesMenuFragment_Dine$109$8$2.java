package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class BeveragesMenuFragment_Dine$109$8$2 implements View.OnClickListener {

	final BeveragesMenuFragment_Dine$109$8 outer;
	final EditText priceEditText;
	final Dialog dialog;

	BeveragesMenuFragment_Dine$109$8$2(BeveragesMenuFragment_Dine$109$8 outer, EditText priceEditText, Dialog dialog) {
		this.outer = outer;
		this.priceEditText = priceEditText;
		this.dialog = dialog;
	}

					@Override
					public void onClick(View v) {
					
						 // An empty or non-numeric price or quantity makes the parse throw and
						 // leaves the dialog open.
						 float price;
						 float quantity;
						 try {
							 price = Float.parseFloat(priceEditText.getText().toString());
							 quantity = Float.parseFloat(outer.quantityEditText.getText().toString());
						 } catch (NumberFormatException e) {
							 return;
						 }
			    			
			    			// The line total is the new unit price times the quantity, for example
			    			// 12.5 times 4 giving 50.00.
			    			float total = price * quantity;
			    			outer.totalprice.setText(String.format("%.2f",total));
			    			
			    			// The entered text is stored in priceString so the dialog shows it again the
			    			// next time it opens.
			    			outer.outer.fragment.priceString = priceEditText.getText().toString();
			    			
			    			 dialog.dismiss();
					
				}
}
