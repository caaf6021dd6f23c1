package com.nornetor.ivepos;

import android.text.Editable;
import android.text.TextWatcher;

class BeveragesMenuFragment_Retail$3$4$13$4
  implements TextWatcher
{
  final BeveragesMenuFragment_Retail$3$4$13 parent;
  
  BeveragesMenuFragment_Retail$3$4$13$4(BeveragesMenuFragment_Retail$3$4$13 param13)
  {
    this.parent = param13;
  }
  
  public void afterTextChanged(Editable paramEditable) {}
  
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // Clears the error shown on barcodeLayout whenever the barcode text changes. This is the same pattern
    // used for the name and price fields.
    this.parent.parent.this$1.this$0
      .barcodeLayout.setError(null);
  }
}
