package com.nornetor.ivepos;

import android.view.View;

/**
 * Click handler that dismisses the fragment's dialog popupDialog and keeps the soft keyboard hidden.
 */
class BeveragesMenuFragment_Retail$41$1
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Retail$41 parent;

  BeveragesMenuFragment_Retail$41$1(BeveragesMenuFragment_Retail$41 param41)
  {
    this.parent = param41;
  }

  public void onClick(View paramView)
  {
    this.parent.fragment.popupDialog.dismiss();
    BeveragesMenuFragment_Retail.donotshowKeyboard(this.parent.fragment);
  }
}
