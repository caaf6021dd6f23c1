/*
 * Click listener that dismisses the dialog it was built with, then finishes the activity reached
 * through openListener.innerListener.confirmListener.cancelListener.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;

class CancelActivity$9$3$4$1$1 implements View.OnClickListener {
	CancelActivity$9$3$4$1$1(CancelActivity$9$3$4$1 listener, Dialog databaseBackup) {
		openListener = listener;
		dialog=databaseBackup;

	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		openListener.innerListener.confirmListener.cancelListener.activity.finish();

	}
	final Dialog dialog;
	final CancelActivity$9$3$4$1 openListener;
   
}
