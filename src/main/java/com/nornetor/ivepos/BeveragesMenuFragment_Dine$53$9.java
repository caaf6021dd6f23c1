/*
 * Opens a dialog for changing a line's price when its view is tapped. The dialog shows the item
 * name, prefills an editable price and raises the soft keyboard. Cancel only dismisses it, while
 * save hands this listener, the price field and the dialog to BeveragesMenuFragment_Dine$53$9$2,
 * which reads quantityField and totalView from here.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class BeveragesMenuFragment_Dine$53$9 implements View.OnClickListener
{

	/**
	 * Kept for the save handler, which uses quantityField and totalView.
	 */
	final TextView itemNameView;
	final EditText quantityField;
	final TextView totalView;
	final BeveragesMenuFragment_Dine$53 outer;
	
	BeveragesMenuFragment_Dine$53$9(BeveragesMenuFragment_Dine$53 outer, TextView itemNameView, EditText quantityField,
			TextView totalView) {
		this.outer = outer;
		this.itemNameView = itemNameView;
		this.quantityField = quantityField;
		this.totalView = totalView;
	}

	@Override
	public void onClick(View v) 
	{
		final Dialog di = new Dialog(outer.fragment, R.style.notitle);
		di.setContentView(R.layout.dialog_dynamic_price_change);
		di.show();
		
		ImageButton cancel = (ImageButton)di.findViewById(R.id.btncancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				di.dismiss();
			}
		});
		
		
		TextView iteemname = (TextView)di.findViewById(R.id.itemname);
		iteemname.setText(itemNameView.getText().toString());
		
			
		final EditText priceInput = (EditText)di.findViewById(R.id.editText1_price);
		// The field is prefilled with the line's price (priceString), or the one saved here.
		priceInput.setText(outer.fragment.priceString);
		priceInput.requestFocus();
		
		// SHOW_IMPLICIT asks for the keyboard on the price field, which has just taken focus.
		InputMethodManager inputMgr = (InputMethodManager) outer.fragment.getSystemService(outer.fragment.INPUT_METHOD_SERVICE);
		inputMgr.showSoftInput(priceInput, InputMethodManager.SHOW_IMPLICIT);
		
		
		final ImageView changePrice = (ImageView)di.findViewById(R.id.btnsave);
		changePrice.setOnClickListener(new BeveragesMenuFragment_Dine$53$9$2(this, priceInput, di));
		
		
		
	}

}
