/*
 * Dismisses the fragment's shared popupDialog and then calls the static donotshowKeyboard with the
 * fragment.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Dine$126$1 implements View.OnClickListener {

	final BeveragesMenuFragment_Dine$126 parent;

	BeveragesMenuFragment_Dine$126$1 (BeveragesMenuFragment_Dine$126 parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view)
	{
		this.parent.fragment.popupDialog.dismiss();
		BeveragesMenuFragment_Dine.donotshowKeyboard(this.parent.fragment);
	}
}
