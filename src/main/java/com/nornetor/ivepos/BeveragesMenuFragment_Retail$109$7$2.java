package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class BeveragesMenuFragment_Retail$109$7$2
implements android.view.View.OnClickListener
{

	final  BeveragesMenuFragment_Retail$109$7 this$2;
	final EditText val$edit_price;
	final Dialog val$d;

	BeveragesMenuFragment_Retail$109$7$2( BeveragesMenuFragment_Retail$109$7 this$2,
			EditText val$edit_price,
			Dialog dialog) {
		this.this$2 = this$2;
		this.val$edit_price = val$edit_price;
		this.val$d = dialog;
	}

	@Override
	public void onClick(View arg0) {
		// The new line price is the edited unit price times the current quantity, formatted to 2
		// decimals. Example: 45 × 2 gives "90.00". Non-numeric input leaves the dialog open.
		float S;
		try {
			S = Float.parseFloat(val$edit_price.getText().toString())* Float.parseFloat(this$2.val$add_qty.getText().toString());
		} catch (NumberFormatException e) {
			return;
		}
		String DISPLAYPRICE = String.format("%.2f", S);
		this$2.val$displayprice.setText(DISPLAYPRICE);
		// The typed price is kept in priceString, so reopening the price dialog prefills this value.
		this$2.this$1.outer.priceString = val$edit_price.getText().toString();
		val$d.dismiss();
		
	}
}
