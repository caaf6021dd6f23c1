/*
 * Text watcher on the add-item price field that clears the error on priceLayout whenever the price
 * text changes, so an error shown there disappears as soon as the user edits the price.
 */
package com.nornetor.ivepos;

import android.text.Editable;
import android.text.TextWatcher;

class BeveragesMenuFragment_Retail$3$4$13$2
  implements TextWatcher
{
  final BeveragesMenuFragment_Retail$3$4$13 parent;
  
  BeveragesMenuFragment_Retail$3$4$13$2(BeveragesMenuFragment_Retail$3$4$13 param13)
  {
    this.parent = param13;
  }
  
  public void afterTextChanged(Editable paramEditable) {}
  
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    this.parent.parent.this$1.this$0
      .priceLayout.setError(null);
  }
}
