package com.nornetor.ivepos;

import android.view.View;

/**
 * Cancel listener that closes the dialog stored in the fragment field popupDialog.
 */
class BeveragesMenuFragment_Dine$4$1
implements View.OnClickListener
{
  final BeveragesMenuFragment_Dine$4 outer;

  BeveragesMenuFragment_Dine$4$1(BeveragesMenuFragment_Dine$4 listener)
  {
    this.outer = listener;
  }
  
  public void onClick(View view)
  {
    this.outer.fragment.popupDialog.dismiss();
  }
}
