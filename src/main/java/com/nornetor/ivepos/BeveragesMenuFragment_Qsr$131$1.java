/*
 * Handles the dialog's cancel button: it dismisses the dialog held on the fragment and then calls
 * the fragment's donotshowKeyboard helper.
 */
package com.nornetor.ivepos;

import android.view.View;

class BeveragesMenuFragment_Qsr$131$1 implements View.OnClickListener {
  final BeveragesMenuFragment_Qsr$131 listener;

  BeveragesMenuFragment_Qsr$131$1(BeveragesMenuFragment_Qsr$131 listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(View view) {
    this.listener.fragment.dialog.dismiss();
    BeveragesMenuFragment_Qsr.donotshowKeyboard(this.listener.fragment);
  }
}
