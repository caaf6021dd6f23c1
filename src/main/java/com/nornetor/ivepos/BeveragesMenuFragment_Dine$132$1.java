/*
 * Dismisses the fragment's popupDialog and then calls the fragment's donotshowKeyboard, serving as
 * the cancel action of a line dialog.
 */
package com.nornetor.ivepos;

import android.view.View;

	class BeveragesMenuFragment_Dine$132$1 implements View.OnClickListener{
		final BeveragesMenuFragment_Dine$132 this$1;
		
		
		 BeveragesMenuFragment_Dine$132$1(BeveragesMenuFragment_Dine$132 param1) {
			super();
					this.this$1 = param1;
				
				}

		public void onClick(View paramView) {

			this.this$1.this$0.popupDialog.dismiss();
			BeveragesMenuFragment_Dine.donotshowKeyboard(this.this$1.this$0);
			
		}

	
	}
