/*
 * Cancel handler for the dialog of a $116 listener: it dismisses the fragment's shared popupDialog
 * and then hides the soft keyboard through the fragment's static helper.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Retail$116$1
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Retail$116 listener;
  
  BeveragesMenuFragment_Retail$116$1(BeveragesMenuFragment_Retail$116 listener)
  {
    this.listener = listener;
  }
  
  @Override
  public void onClick(View view)
  {
    listener.fragment.popupDialog.dismiss();
    BeveragesMenuFragment_Retail.donotshowKeyboard(listener.fragment);
  }
}
