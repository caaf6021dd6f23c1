package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/**
 * Save handler of the dynamic price dialog: applies the typed unit price to the quantity dialog's
 * total and keeps it as the selected price.
 */
class BeveragesMenuFragment_Retail$112$7$2 implements View.OnClickListener {
	final /* synthetic */ BeveragesMenuFragment_Retail$112$7 this$4;
	final /* synthetic */ EditText val$price;
	final /* synthetic */ Dialog val$priceDialog;

	BeveragesMenuFragment_Retail$112$7$2(BeveragesMenuFragment_Retail$112$7 outer, EditText price,
			Dialog priceDialog) {
		this.this$4 = outer;
		this.val$price = price;
		this.val$priceDialog = priceDialog;
	}

	public void onClick(View view) {
		// Both fields are parsed as floats, and an empty or non-numeric price or quantity
		// leaves the dialog open. Example: price 12.5 times quantity 2 shows 25.00.
		float qtyPrice;
		try {
			qtyPrice = Float.parseFloat(this.val$price.getText().toString())
					* Float.parseFloat(this.this$4.val$quantityedit.getText().toString());
		} catch (NumberFormatException e) {
			return;
		}
		this.this$4.val$totalview.setText(String.format("%.2f", new Object[] { Float.valueOf(qtyPrice) }));
		this.this$4.this$1.this$0.selectedPrice = this.val$price.getText().toString();
		// The dialog closes only after the total and selected price are updated.
		this.val$priceDialog.dismiss();
	}
}
