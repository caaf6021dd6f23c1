package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/**
 * Save handler of the price-change dialog; it applies the typed unit price to the quantity and
 * stores it in priceString.
 */
class BeveragesMenuFragment_Retail$117$8$2 implements View.OnClickListener {
	final BeveragesMenuFragment_Retail$117$8 outer;
	final EditText priceInput;
	final Dialog dialog;

	BeveragesMenuFragment_Retail$117$8$2(final BeveragesMenuFragment_Retail$117$8 owner,
			final EditText priceInputArg, final Dialog dialogArg) {
		outer = owner;
		priceInput = priceInputArg;
		dialog = dialogArg;
	}

	@Override
	public void onClick(final View v) {
		/* Re-display item price. */
		final Float p;
		try {
			p = Float.parseFloat(priceInput.getText().toString()) * Float.parseFloat(outer.quantityField.getText().toString());
		} catch (NumberFormatException e) {
			return;
		}
		outer.priceView.setText(String.format("%.2f", p));
		/* Register new price. */
		outer.outer.fragment.priceString = priceInput.getText().toString();
		/* Close the dialog. */
		dialog.dismiss();
	}

}
