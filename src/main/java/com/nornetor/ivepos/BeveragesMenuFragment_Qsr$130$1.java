/*
 * Dismisses the fragment's shared popupDialog, then calls the fragment's static donotshowKeyboard
 * helper.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Qsr$130$1 implements View.OnClickListener 
{

	final BeveragesMenuFragment_Qsr$130 parent;

	BeveragesMenuFragment_Qsr$130$1(BeveragesMenuFragment_Qsr$130 bq) {
		parent = bq;
	}

	public void onClick(View v) {
		parent.fragment.popupDialog.dismiss();
		BeveragesMenuFragment_Qsr.donotshowKeyboard(parent.fragment);

	}

}
