/*
 * Closes the fragment's shared popup dialog and then calls donotshowKeyboard with the fragment, in
 * that order, when tapped.
 */
package com.nornetor.ivepos;

import android.view.View;

 class BeveragesMenuFragment_Retail$112$1 implements View.OnClickListener {
   final BeveragesMenuFragment_Retail$112 outer;

   BeveragesMenuFragment_Retail$112$1(BeveragesMenuFragment_Retail$112 outer) {
     this.outer = outer;
   }

   public void onClick(View view) {
     outer.fragment.popupDialog.dismiss();
     BeveragesMenuFragment_Retail.donotshowKeyboard( outer.fragment );
   }
 }
