/*
 * Handles a tap on the quantity dialog's price area by opening a second dialog that shows the item
 * title and prefills an editable rate from the activity's priceString. It focuses that field and
 * asks for the soft keyboard, lets the cancel button dismiss the dialog, and hands saving to a
 * separate listener.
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

/**
 * Opens a dialog that shows the item title and the current unit rate priceString for editing.
 */
class BeveragesMenuFragment_Dine$123$7 implements View.OnClickListener {
	/**
	 * Outer quantity-dialog listener, through which the activity and its shared fields are
	 * reached.
	 */
	final BeveragesMenuFragment_Dine$123 this$1;
	/**
	 * Title view of the quantity dialog; its text is copied into the new dialog.
	 */
	final TextView val$a;
	/**
	 * Quantity field and price view from the quantity dialog; onClick itself never reads them.
	 */
	final EditText val$b;
	final TextView val$c;

	BeveragesMenuFragment_Dine$123$7(BeveragesMenuFragment_Dine$123 outer, TextView title, EditText quantity,
			TextView price) {
		this.this$1 = outer;
		this.val$a = title;
		this.val$b = quantity;
		this.val$c = price;
	}

	@Override
	public void onClick(View p1) {
		final Dialog priceDialog = new Dialog(this$1.this$0, R.style.notitle);
		priceDialog.setContentView(R.layout.dialog_dynamic_price_change);
		priceDialog.show();

		ImageButton btncancel = (ImageButton) priceDialog
				.findViewById(R.id.btncancel);
		btncancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View p1) {
				priceDialog.dismiss();
			}
		});

		TextView ittle = (TextView) priceDialog.findViewById(R.id.itemname);
		ittle.setText(val$a.getText().toString());

		final EditText valueredce = (EditText) priceDialog
				.findViewById(R.id.editText1_price);
		// priceString is the rate from the last row matched when the quantity dialog opened.
		valueredce.setText(this$1.this$0.priceString);
		// Focus is requested first because showSoftInput acts on the focused editable view.
		valueredce.requestFocus();
		InputMethodManager m = (InputMethodManager) this$1.this$0
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		m.showSoftInput(valueredce,
				InputMethodManager.SHOW_IMPLICIT);

		ImageView save = (ImageView) priceDialog.findViewById(R.id.btnsave);
		// The save listener gets this instance, and through it the quantity dialog's views, plus
		// the rate field and this dialog.
		save.setOnClickListener(new BeveragesMenuFragment_Dine$123$7$2(this, valueredce, priceDialog));
	}
}
