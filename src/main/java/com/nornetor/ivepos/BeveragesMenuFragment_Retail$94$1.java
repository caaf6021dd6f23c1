package com.nornetor.ivepos;

import android.view.View;

/**
 * Cancel button of the dialog held in popupDialog: it closes the dialog and hides the keyboard.
 */
class BeveragesMenuFragment_Retail$94$1
	implements View.OnClickListener
{

	final BeveragesMenuFragment_Retail$94 this$1;

	BeveragesMenuFragment_Retail$94$1(BeveragesMenuFragment_Retail$94 outer)
	{
		this$1 = outer;
	}

	@Override
	public void onClick(View view)
	{
		this$1.this$0.popupDialog.dismiss();
		BeveragesMenuFragment_Retail.donotshowKeyboard(this$1.this$0);
	}
}
