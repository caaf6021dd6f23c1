/*
 * Saves the price typed into the price dialog. It multiplies that price by the dialog's quantity
 * to set the line price with two decimals, stores the typed text in priceString and closes the
 * dialog.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class BeveragesMenuFragment_Dine$124$7$2 implements View.OnClickListener {

	final BeveragesMenuFragment_Dine$124$7 parent;
	final EditText input;
	final Dialog dialog;

	BeveragesMenuFragment_Dine$124$7$2 (BeveragesMenuFragment_Dine$124$7 parent, EditText input, Dialog dialog) {
		this.parent = parent;
		this.input = input;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		float value1;
		float value2;
		try {
			value1 = Float.parseFloat(this.input.getText().toString());
			value2 = Float.parseFloat(this.parent.etqty.getText().toString());
		} catch (NumberFormatException e) {
			// If either field is not a number, nothing changes and the dialog stays open.
			return;
		}
		// e.g. a price of 12.5 and a quantity of 2 give 25.00.
		float ans1 = value1 * value2;

		this.parent.parentprice.setText(String.format("%.2f", new Object[]{Float.valueOf(ans1)}));

		// priceString keeps the entered price so the dialog opens with it next time.
		this.parent.parent.fragment.priceString = this.input.getText().toString();
		this.dialog.dismiss();
	}
}
