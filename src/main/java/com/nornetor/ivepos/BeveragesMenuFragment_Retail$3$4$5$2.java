/*
 * Clear button for a picker opened from BeveragesMenuFragment_Retail$3$4$5: empties the host's
 * pickerSearchInput, using that field's value at click time.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Retail$3$4$5$2
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Retail$3$4$5 parent;
  
  BeveragesMenuFragment_Retail$3$4$5$2(BeveragesMenuFragment_Retail$3$4$5 param5)
  {
    this.parent = param5;
  }
  
  public void onClick(View paramView)
  {
    this.parent.this$2.this$1.this$0.pickerSearchInput.setText("");
  }
}
