/*
 * Text watcher on the add-item name field that removes any error shown on itemNameLayout, such as
 * the duplicate-name error set on save, as soon as the name text changes.
 */
package com.nornetor.ivepos;

import android.text.Editable;
import android.text.TextWatcher;

class BeveragesMenuFragment_Retail$3$4$13$1
  implements TextWatcher
{
  final BeveragesMenuFragment_Retail$3$4$13 parent;
  
  BeveragesMenuFragment_Retail$3$4$13$1(BeveragesMenuFragment_Retail$3$4$13 param13)
  {
    this.parent = param13;
  }
  
  public void afterTextChanged(Editable paramEditable) {}
  
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    this.parent.parent.this$1.this$0
      .itemNameLayout.setError(null);
  }
}
