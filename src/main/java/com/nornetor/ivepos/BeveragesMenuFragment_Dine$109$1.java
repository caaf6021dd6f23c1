package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Dine$109$1 implements View.OnClickListener {

	final BeveragesMenuFragment_Dine$109 outer;

	BeveragesMenuFragment_Dine$109$1(BeveragesMenuFragment_Dine$109 outer) {
		this.outer = outer;
	}

				@Override
				public void onClick(View v) {
					
                        // Closes the dialog held in popupDialog on the fragment, then hides the soft
                        // keyboard so it does not stay up over the menu.
                        outer.fragment.popupDialog.dismiss();
						BeveragesMenuFragment_Dine.donotshowKeyboard(outer.fragment);
					}
			
}
