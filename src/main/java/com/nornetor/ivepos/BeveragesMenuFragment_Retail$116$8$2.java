/*
 * Saves the unit price typed in the price dialog. It shows unit price times the pane's quantity in
 * the line price view, stores the typed text in the fragment's priceString and then closes the
 * dialog.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class BeveragesMenuFragment_Retail$116$8$2 implements View.OnClickListener {
	final BeveragesMenuFragment_Retail$116$8 outer;
	final EditText dynamicprice;
	final Dialog dialog;

	BeveragesMenuFragment_Retail$116$8$2(
			BeveragesMenuFragment_Retail$116$8 outer,
			EditText dynamicprice, Dialog dialog) {
		this.outer = outer;
		this.dynamicprice = dynamicprice;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		float total;
		try {
			total = Float.parseFloat(dynamicprice.getText().toString())
					* Float.parseFloat(outer.quantityEdit.getText().toString());
		} catch (NumberFormatException e) {
			// If either field does not parse, for example an empty price, the dialog stays open
			// and nothing changes.
			return;
		}
		outer.priceView.setText(String.format("%.2f", total));
		// Stores the raw typed unit price in priceString so the dialog opens with it next time.
		outer.outer.fragment.priceString = dynamicprice.getText()
				.toString();
		dialog.dismiss();

	}

}
