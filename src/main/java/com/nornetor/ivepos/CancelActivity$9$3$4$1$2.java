/*
 * Click listener that passes its dialog to the activity's email1, reached through openListener's
 * chain of outer listeners; it does not dismiss the dialog itself.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;

class CancelActivity$9$3$4$1$2 implements View.OnClickListener {
	CancelActivity$9$3$4$1$2(CancelActivity$9$3$4$1 listener, Dialog databaseBackup) {
		openListener = listener;
		dialog=databaseBackup;

	}

	@Override
	public void onClick(View v) {
		
		openListener.innerListener.confirmListener.cancelListener.activity.email1(dialog);

	}
	final Dialog dialog;
	final CancelActivity$9$3$4$1 openListener;
   
}
