/*
 * Opens a small dialog for changing the unit price of the line shown in the quantity pane. The
 * dialog shows the item name, prefills the price field and raises the soft keyboard on it. Its
 * save button passes the price field and the dialog to the saving listener. Its cancel button only
 * dismisses the dialog.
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

class BeveragesMenuFragment_Retail$116$8 implements View.OnClickListener {
	final BeveragesMenuFragment_Retail$116 outer;
	final TextView itemNameView;
	final EditText quantityEdit;
	final TextView priceView;

	BeveragesMenuFragment_Retail$116$8(
			BeveragesMenuFragment_Retail$116 outer,
			TextView itemNameView, EditText quantityEdit,
			TextView priceView) {
		this.outer = outer;
		this.itemNameView = itemNameView;
		this.quantityEdit = quantityEdit;
		this.priceView = priceView;
	}

	@Override
	public void onClick(View view) {
		final Dialog dialog = new Dialog(outer.fragment, R.style.notitle);
		dialog.setContentView(R.layout.dialog_dynamic_price_change);
		dialog.show();
		ImageButton btncancel = (ImageButton) dialog
				.findViewById(R.id.btncancel);
		btncancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();

			}
		});

		// item name
		final TextView itemname = (TextView) dialog.findViewById(R.id.itemname);
		itemname.setText(itemNameView.getText().toString());
		// item name

		// item price
		final EditText dynamicprice = (EditText) dialog
				.findViewById(R.id.editText1_price);
		// Prefills with priceString, which the quantity dialog set from column 3 of the order row.
		dynamicprice.setText(outer.fragment.priceString);
		// item price

		dynamicprice.requestFocus();
		InputMethodManager imgr = (InputMethodManager) outer.fragment
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT asks for the keyboard without forcing it, and it is requested after the
		// price field has taken focus.
		imgr.showSoftInput(dynamicprice, InputMethodManager.SHOW_IMPLICIT);
		ImageView btnsave = (ImageView) dialog.findViewById(R.id.btnsave);
		// Save writes priceString but leaves linePrice unchanged. The pane's plus, minus and
		// typing handlers rebuild linePrice from priceString the next time they run.
		btnsave.setOnClickListener(new BeveragesMenuFragment_Retail$116$8$2(this,
				dynamicprice, dialog));

	}
}
