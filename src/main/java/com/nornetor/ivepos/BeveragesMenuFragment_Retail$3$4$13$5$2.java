/*
 * Clear button of the table picker: emptying pickerSearchInput fires its text watcher, which
 * resets the filter so every entry shows again.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Retail$3$4$13$5$2
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Retail$3$4$13$5 parent;
  
  BeveragesMenuFragment_Retail$3$4$13$5$2(BeveragesMenuFragment_Retail$3$4$13$5 param5)
  {
    this.parent = param5;
  }
  
  public void onClick(View paramView)
  {
    this.parent.parent.parent.this$1.this$0.pickerSearchInput.setText("");
  }
}
