package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Retail$111$1 implements
		android.view.View.OnClickListener {
	final BeveragesMenuFragment_Retail$111 this$1;

	BeveragesMenuFragment_Retail$111$1(
			BeveragesMenuFragment_Retail$111 this$1) {
		this.this$1 = this$1;
	}

	@Override
	public void onClick(View v) {
		// Closes the shared dialog popupDialog and then hides the keyboard on the fragment's host.
		this$1.outer.popupDialog.dismiss();
		BeveragesMenuFragment_Retail.donotshowKeyboard(this$1.outer);
	}
}
