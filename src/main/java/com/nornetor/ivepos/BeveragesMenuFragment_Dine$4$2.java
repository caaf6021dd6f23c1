package com.nornetor.ivepos;

import android.view.View;

/**
 * Listener that closes the dialog stored in the fragment field barcodeNotFoundDialog.
 */
class BeveragesMenuFragment_Dine$4$2
implements View.OnClickListener
{
  final BeveragesMenuFragment_Dine$4 outer;

  BeveragesMenuFragment_Dine$4$2(BeveragesMenuFragment_Dine$4 listener)
  {
    this.outer = listener;
  }
  
  public void onClick(View view)
  {
    this.outer.fragment.barcodeNotFoundDialog.dismiss();
  }
}
