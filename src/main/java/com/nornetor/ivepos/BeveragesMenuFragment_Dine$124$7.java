/*
 * Opens the price dialog when the item_dyn_price area is tapped. It shows the item title, prefills
 * the price field, raises the soft keyboard, and hands the field and dialog to the save handler;
 * cancel only dismisses. etqty and parentprice are kept so the save handler can read the quantity
 * and write the line price.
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

class BeveragesMenuFragment_Dine$124$7 implements View.OnClickListener {

	final BeveragesMenuFragment_Dine$124 parent;
	final TextView textViewmain;
	final EditText etqty;
	final TextView parentprice;

	BeveragesMenuFragment_Dine$124$7 (BeveragesMenuFragment_Dine$124 parent, TextView textViewmain, EditText etqty, TextView parentprice) {
		this.parent = parent;
		this.textViewmain = textViewmain;
		this.etqty = etqty;
		this.parentprice = parentprice;
	}

	@Override
	public void onClick(View v) {
		final Dialog dialog = new Dialog(this.parent.fragment, R.style.notitle);
		dialog.setContentView(R.layout.dialog_dynamic_price_change);
		// The views are looked up after show(); findViewById works once setContentView has run.
		dialog.show();

		ImageButton btncancel = (ImageButton)dialog.findViewById(R.id.btncancel);
		btncancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		TextView itemname = (TextView)dialog.findViewById(R.id.itemname);
		// textViewmain carries the addonnote text that the row handler set as the quantity
		// dialog's title.
		itemname.setText(this.textViewmain.getText().toString());

		final EditText input = (EditText)dialog.findViewById(R.id.editText1_price);
		// Prefilled with priceString, the unit price recorded when the quantity dialog opened or last saved
		// here.
		input.setText(this.parent.fragment.priceString);

		// The field is focused first so showSoftInput has a focused view to target; SHOW_IMPLICIT
		// is only a request the system may ignore.
		input.requestFocus();
		InputMethodManager imgr = (InputMethodManager)this.parent.fragment.getSystemService(Context.INPUT_METHOD_SERVICE);
		imgr.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);

		ImageView btnsave = (ImageView)dialog.findViewById(R.id.btnsave);
		// The save logic lives in a separate listener that receives this handler, the input field
		// and the dialog.
		btnsave.setOnClickListener(new BeveragesMenuFragment_Dine$124$7$2(this, input, dialog));
	}
}
