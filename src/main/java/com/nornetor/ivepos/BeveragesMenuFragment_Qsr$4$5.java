/*
 * Posted by the barcode key listener shortly after each submit, it puts focus back on the
 * fragment's barcode field when that field is not null.
 */
package com.nornetor.ivepos;

import android.widget.EditText;

class BeveragesMenuFragment_Qsr$4$5
  implements Runnable
{
  final BeveragesMenuFragment_Qsr$4 keyListener;

  BeveragesMenuFragment_Qsr$4$5(BeveragesMenuFragment_Qsr$4 keyListener)
  {
    this.keyListener = keyListener;
  }
  
  public void run()
  {
    EditText barcodeInput = this.keyListener.fragment.barcodeInput;
    if (barcodeInput != null) {
      barcodeInput.requestFocus();
    }
  }
}
