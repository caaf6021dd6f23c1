package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import java.util.Locale;

/**
 * Save button of the dynamic price dialog, which applies the entered unit price to the line total.
 */
class BeveragesMenuFragment_Dine$53$9$2 implements View.OnClickListener
{
	final EditText priceInput;
	
	final Dialog di;
	final BeveragesMenuFragment_Dine$53$9 outer;
	
	BeveragesMenuFragment_Dine$53$9$2(BeveragesMenuFragment_Dine$53$9 outer, EditText priceInput, Dialog di) {
		this.outer = outer;
		this.priceInput = priceInput;
		
		this.di = di;
	}

	@Override
	public void onClick(View v) 
	{
		
		// Total equals the entered price times the quantity; a blank price is
		// rejected and the dialog stays open.
		float total;
		try {
			total = Float.parseFloat(priceInput.getText().toString())* Float.parseFloat(outer.quantityField.getText().toString());
		} catch (NumberFormatException e) {
			return;
		}
        outer.totalView.setText(String.format(Locale.US, "%.2f", total));
		
		
	     //Keep the entered dynamic price
	  	outer.outer.fragment.dynamicPrice = priceInput.getText().toString();
	     
		di.dismiss();
	}
	
	
}
