/*
 * Text watcher that clears the error on the host's priceLayout whenever the watched text changes;
 * it reads the field at change time, so it acts on whatever layout priceLayout holds then.
 */
package com.nornetor.ivepos;

import android.text.Editable;
import android.text.TextWatcher;

class BeveragesMenuFragment_Retail$3$4$2
  implements TextWatcher
{
  final BeveragesMenuFragment_Retail$3$4 parent;
  
  BeveragesMenuFragment_Retail$3$4$2(BeveragesMenuFragment_Retail$3$4 param4)
  {
    this.parent = param4;
  }
  
  public void afterTextChanged(Editable paramEditable) {}
  
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    this.parent.this$1.this$0
      .priceLayout.setError(null);
  }
}
