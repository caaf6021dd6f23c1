/*
 * Closes the tax-edit dialog when its cancel button is tapped, then hides the soft keyboard on the
 * hosting activity and keeps the dialog window's input mode set to always hidden.
 */
package com.nornetor.ivepos;

import android.view.View;
import android.view.WindowManager;

class DatabasetaxesActivity$9$1$1 implements View.OnClickListener {
    final DatabasetaxesActivity$9$1 itemListener;

    DatabasetaxesActivity$9$1$1(DatabasetaxesActivity$9$1 itemListener)
    {
      this.itemListener = itemListener;
    }

    public void onClick(View view)
    {
    	itemListener.holder.activity.dialog.dismiss();
        DatabasetaxesActivity.donotshowKeyboard(itemListener.holder.activity.getActivity());
        itemListener.holder.activity.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
