/*
 * Dismisses popupDialog on the outer instance reached through the enclosing listener, then calls
 * donotshowKeyboard on it.
 */
package com.nornetor.ivepos;

import android.view.View;
import android.view.View.OnClickListener;

class BeveragesMenuFragment_Retail$95$1 implements OnClickListener {

	final BeveragesMenuFragment_Retail$95 this$0;

	BeveragesMenuFragment_Retail$95$1(BeveragesMenuFragment_Retail$95 beveragesmenufragment_retail_1) {
		this$0 = beveragesmenufragment_retail_1;
	}

	public void onClick(View v) {
		
		this$0.this$0.popupDialog.dismiss();
		
		BeveragesMenuFragment_Retail.donotshowKeyboard(this$0.this$0);
	}
}
