package com.nornetor.ivepos;

import android.view.View;

/**
 * Cancel handler for the dialog held in popupDialog; it dismisses it and hides the keyboard.
 */
class BeveragesMenuFragment_Retail$118$1 implements View.OnClickListener {
	final BeveragesMenuFragment_Retail$118 outer;

	BeveragesMenuFragment_Retail$118$1(
			final BeveragesMenuFragment_Retail$118 owner) {
		outer = owner;
	}

	@Override
	public void onClick(View v) {

		outer.this$0.popupDialog.dismiss();
		BeveragesMenuFragment_Retail.donotshowKeyboard(outer.this$0);

	}

}
