/*
 * Cancels the quantity popup by dismissing the activity's shared popupDialog, then hides the
 * keyboard through donotshowKeyboard.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Dine$124$1 implements View.OnClickListener {
	final BeveragesMenuFragment_Dine$124 this$0;

	BeveragesMenuFragment_Dine$124$1(BeveragesMenuFragment_Dine$124 outer) {
		this.this$0 = outer;
		
	}

	@Override
	public void onClick(View p1) {
		this$0.this$0.popupDialog.dismiss();
		BeveragesMenuFragment_Dine.donotshowKeyboard(this$0.this$0);
	}
}
