/*
 * Dismisses the fragment's current popupDialog and then calls donotshowKeyboard with the fragment,
 * in that order.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Qsr$136$1 implements View.OnClickListener {

    final BeveragesMenuFragment_Qsr$136 this$1;

    BeveragesMenuFragment_Qsr$136$1(BeveragesMenuFragment_Qsr$136 x0) {

		this.this$1 = x0;

	}

    public void onClick(View view) {
		this.this$1.this$0.popupDialog.dismiss();
		BeveragesMenuFragment_Qsr.donotshowKeyboard(this.this$1.this$0);
	}

}
