/*
 * Cancel handler for the dialog of BeveragesMenuFragment_Retail$109. It dismisses the fragment's
 * popupDialog and passes the fragment to the static donotshowKeyboard, without touching bill data.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Retail$109$1 implements View.OnClickListener {
	final BeveragesMenuFragment_Retail$109 this$1;

	BeveragesMenuFragment_Retail$109$1(BeveragesMenuFragment_Retail$109 outer) {
		this.this$1 = outer;
	}

	public void onClick(View view) {
		this.this$1.fragment.popupDialog.dismiss();
		BeveragesMenuFragment_Retail.donotshowKeyboard(this.this$1.fragment);
	}
}
