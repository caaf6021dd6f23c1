/*
 * Dismisses the fragment's popupDialog, then calls donotshowKeyboard on the fragment so the
 * keyboard stays closed afterwards.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Retail$115$1 implements View.OnClickListener {
	final /* synthetic */ BeveragesMenuFragment_Retail$115 this$1;

	BeveragesMenuFragment_Retail$115$1(BeveragesMenuFragment_Retail$115 outer) {
		this.this$1 = outer;
	}

	public void onClick(View paramView) {
		this.this$1.this$0.popupDialog.dismiss();
		BeveragesMenuFragment_Retail.donotshowKeyboard(this.this$1.this$0);
	}
}
