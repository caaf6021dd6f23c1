package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Opens a dialog to override the unit price, prefilled from priceString.
 */
class BeveragesMenuFragment_Retail$117$8 implements View.OnClickListener {
	final BeveragesMenuFragment_Retail$117 outer;
	final TextView itemNameView;
	final EditText quantityField;
	final TextView priceView;

	BeveragesMenuFragment_Retail$117$8(
			final BeveragesMenuFragment_Retail$117 owner, final TextView itemNameViewArg,
			final EditText quantityFieldArg, final TextView priceViewArg) {
		outer = owner;
		itemNameView = itemNameViewArg;
		quantityField = quantityFieldArg;
		priceView = priceViewArg;
	}

	@Override
	public void onClick(View v) {
		final Dialog dialog = new Dialog(outer.fragment, R.style.notitle);
		dialog.setContentView(R.layout.dialog_dynamic_price_change);
		dialog.show();
		// close button
		final ImageButton btncancel = (ImageButton) dialog
				.findViewById(R.id.btncancel);
		btncancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		/* Display item name. */
		final TextView itemnamepd = (TextView) dialog.findViewById(R.id.itemname);
		itemnamepd.setText(itemNameView.getText().toString());
		/* Display last price. */
		final EditText editText1_pricepd = (EditText) dialog
				.findViewById(R.id.editText1_price);
		// priceString holds the last price saved or loaded for this row, so the dialog shows it.
		editText1_pricepd.setText(outer.fragment.priceString);
		editText1_pricepd.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) outer.fragment
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Focus is requested first so the implicit soft keyboard attaches to the price field.
		inputManager.showSoftInput(editText1_pricepd, InputMethodManager.SHOW_IMPLICIT);
		// save button applies the new price.
		final ImageView btnsave = (ImageView) dialog.findViewById(R.id.btnsave);
		// The save handler keeps this listener to reach the quantity and price views of the outer
		// dialog.
		btnsave.setOnClickListener(new BeveragesMenuFragment_Retail$117$8$2(
				this, editText1_pricepd, dialog));
	}

}
