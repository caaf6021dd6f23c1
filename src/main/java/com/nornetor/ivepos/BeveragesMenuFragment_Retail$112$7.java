/*
 * Opens a small price-change dialog from the quantity dialog when its price row is tapped. The
 * dialog shows the item name taken from displayAmount, prefills the price field with the
 * fragment's selectedPrice and asks for the soft keyboard on that field. Cancel only dismisses it.
 * Save is handled by BeveragesMenuFragment_Retail$112$7$2, which gets the price field and this
 * dialog, multiplies the price by val$quantityedit, writes the result into val$totalview and
 * stores the new selectedPrice.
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

class BeveragesMenuFragment_Retail$112$7 implements View.OnClickListener {
	final /* synthetic */ BeveragesMenuFragment_Retail$112 this$1;
	final /* synthetic */ TextView val$displayAmount;
	final /* synthetic */ EditText val$quantityedit;
	final /* synthetic */ TextView val$totalview;

	BeveragesMenuFragment_Retail$112$7(BeveragesMenuFragment_Retail$112 outer, TextView displayAmount,
			EditText quantityedit, TextView totalview) {
		this.this$1 = outer;
		this.val$displayAmount = displayAmount;
		this.val$quantityedit = quantityedit;
		this.val$totalview = totalview;
	}

	public void onClick(View paramView) {
		// The fragment object itself is passed as the dialog's Context, as it is to
		// getSystemService below.
		final Dialog priceDialog = new Dialog(this.this$1.this$0, R.style.notitle);
		priceDialog.setContentView(R.layout.dialog_dynamic_price_change);
		priceDialog.show();
		((ImageButton) priceDialog.findViewById(R.id.btncancel)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View cancelView) {
				priceDialog.dismiss();
			}
		});
		((TextView) priceDialog.findViewById(R.id.itemname)).setText(this.val$displayAmount.getText().toString());
		EditText price = (EditText) priceDialog.findViewById(R.id.editText1_price);
		price.setText(this.this$1.this$0.selectedPrice);
		// Focus is requested before showSoftInput, because the input method opens for the view
		// that holds focus.
		price.requestFocus();

		InputMethodManager imm = (InputMethodManager) this.this$1.this$0.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(price, InputMethodManager.SHOW_IMPLICIT);

		((ImageView) priceDialog.findViewById(R.id.btnsave)).setOnClickListener(new BeveragesMenuFragment_Retail$112$7$2(
				this, price, priceDialog));
	}
}
