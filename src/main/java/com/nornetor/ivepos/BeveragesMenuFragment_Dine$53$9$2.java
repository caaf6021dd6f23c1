package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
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
		
		// Total equals the entered price plus the line's modifiers, times the quantity; a blank
		// price is rejected and the dialog stays open.
		float price;
		float quantity;
		try {
			price = Float.parseFloat(priceInput.getText().toString());
			quantity = Float.parseFloat(outer.quantityField.getText().toString());
		} catch (NumberFormatException e) {
			return;
		}
		BeveragesMenuFragment_Dine fragment = outer.outer.fragment;
		Cursor amcursor = fragment.salesDb.rawQuery("SELECT Sum(price) FROM Table" + fragment.tableNumber + " WHERE parent = ? AND parentid = ?", new String[]{String.valueOf(outer.outer.itemName), String.valueOf(outer.outer.parentId)});
		fragment.unitPrice = price + (amcursor.moveToFirst() ? amcursor.getFloat(0) : 0);
		amcursor.close();
		float total = fragment.unitPrice * quantity;
        outer.totalView.setText(String.format(Locale.US, "%.2f", total));
		
		
	     //Keep the entered price in priceString, which plus, minus and the quantity field price the line from and the confirm stores
	  	outer.outer.fragment.priceString = priceInput.getText().toString();
	     
		di.dismiss();
	}
	
	
}
