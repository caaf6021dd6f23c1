/*
 * Cancel listener for the rename dialog opened by the second password branch; closes whatever
 * dialog the fragment's popupDialog field holds.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Dine$17$5$4
implements View.OnClickListener
{
  final BeveragesMenuFragment_Dine$17$5 listener;

  BeveragesMenuFragment_Dine$17$5$4(BeveragesMenuFragment_Dine$17$5 passwordListener)
  {
    this.listener = passwordListener;
  }
  
  public void onClick(View view)
  {
    this.listener.outer.fragment.popupDialog.dismiss();
  }
}
