package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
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
			    			
			    			// unitPrice becomes the new price plus the sum of the child rows' prices, as
			    			// plus and minus work it out; the line total is that times the quantity, for
			    			// example 12.5 with no child rows times 4 giving 50.00.
			    			BeveragesMenuFragment_Dine$109 pane = outer.outer;
			    			Cursor cursor11 = pane.fragment.salesDb.rawQuery("SELECT Sum(price) FROM Table"+ pane.fragment.tableNumber +" WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(pane.itemName), String.valueOf(pane.parentId)});
			    			pane.fragment.unitPrice = price + (cursor11.moveToFirst() ? cursor11.getFloat(0) : 0);
			    			cursor11.close();
			    			float total = pane.fragment.unitPrice * quantity;
			    			outer.totalprice.setText(String.format("%.2f",total));
			    			
			    			// The entered text is stored in priceString so the dialog shows it again the
			    			// next time it opens, and plus and minus price the line from it.
			    			outer.outer.fragment.priceString = priceEditText.getText().toString();
			    			
			    			 dialog.dismiss();
					
				}
}
