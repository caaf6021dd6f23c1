package com.nornetor.ivepos;

import android.view.View;

/**
 * Close button of the variant list dialog held in variantDialog.
 */
class BeveragesMenuFragment_Qsr$96$7$1
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Qsr$96$7 parent;
  
  BeveragesMenuFragment_Qsr$96$7$1(BeveragesMenuFragment_Qsr$96$7 param7)
  {
    this.parent = param7;
  }
  
  public void onClick(View paramView)
  {
    this.parent.parent.fragment.variantDialog.dismiss();
  }
}
