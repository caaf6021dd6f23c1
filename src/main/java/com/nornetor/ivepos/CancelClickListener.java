/*
 * Handles the cancel button of the tax update dialog. It dismisses the dialog stored on
 * parent.host.screen, asks the screen's helper to hide the keyboard, then sets the dialog window's
 * soft input mode to always hidden.
 */
package com.nornetor.ivepos;

import android.view.View;
import android.view.WindowManager;

class CancelClickListener implements View.OnClickListener
{
    final ListItemClickListener parent;

    CancelClickListener(ListItemClickListener o)
    {
        this.parent = o;
    }

    @Override
    public void onClick(View v)
    {
        this.parent.host.screen.dialog.dismiss();
        DatabasetaxesActivity_Qsr.donotshowKeyboard(this.parent.host.screen.getActivity());
        this.parent.host.screen.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
