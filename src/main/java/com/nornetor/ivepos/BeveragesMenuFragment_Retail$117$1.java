/*
 * Closes the shared popup dialog and then calls the fragment's donotshowKeyboard, so the keyboard
 * is handled after the pane is gone.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Retail$117$1 implements View.OnClickListener {
	final BeveragesMenuFragment_Retail$117 outer;

	BeveragesMenuFragment_Retail$117$1(
			BeveragesMenuFragment_Retail$117 outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View view) {
		outer.fragment.popupDialog.dismiss();
		BeveragesMenuFragment_Retail.donotshowKeyboard(outer.fragment);
	}
}
