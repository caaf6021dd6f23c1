/*
 * Opens a second dialog for editing the unit price of the line shown in the quantity popup. It
 * shows the item name, prefills the price field, focuses it and raises the soft keyboard. The
 * cancel button only dismisses the dialog, while the save handler gets this object, the price
 * field and the dialog so it can reach the popup's quantity and price views.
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

class BeveragesMenuFragment_Retail$109$7
		implements android.view.View.OnClickListener {

	final BeveragesMenuFragment_Retail$109 this$1;
	final TextView val$name;
	final EditText val$add_qty;
	final TextView val$displayprice;

	BeveragesMenuFragment_Retail$109$7(BeveragesMenuFragment_Retail$109 this$1,
			TextView val$name, EditText val$add_qty, TextView val$displayprice) {
		this.this$1 = this$1;
		this.val$name = val$name;
		this.val$add_qty = val$add_qty;
		this.val$displayprice = val$displayprice;
	}

	@Override
	public void onClick(View arg0) {
		// A new dialog is built on every click and held in the final local d so the cancel
		// listener can dismiss it.
		final Dialog d = new Dialog(this$1.outer, R.style.notitle);
		d.setContentView(R.layout.dialog_dynamic_price_change);
		d.show();

		ImageButton cancel = (ImageButton) d
				.findViewById(R.id.btncancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				d.dismiss();

			}
		});

		TextView name = (TextView) d.findViewById(R.id.itemname);
		name.setText(val$name.getText().toString());

		EditText edit_price123 = (EditText) d
				.findViewById(R.id.editText1_price);
		// Prefilled from priceString, which holds the stored row price until a save replaces it.
		edit_price123.setText(this$1.outer.priceString);		
		
		// automatically keypad show and focus on edittext 
		edit_price123.requestFocus();
		InputMethodManager imm = (InputMethodManager) this$1.outer.getSystemService(Context.INPUT_METHOD_SERVICE);
		          imm.showSoftInput(edit_price123, InputMethodManager.SHOW_IMPLICIT );
	
		ImageView txt_save = (ImageView) d
				.findViewById(R.id.btnsave);
		// Passing this lets the save handler read val$add_qty and write val$displayprice of the
		// popup.
		txt_save.setOnClickListener(new BeveragesMenuFragment_Retail$109$7$2(this, edit_price123, d));

	}
}
