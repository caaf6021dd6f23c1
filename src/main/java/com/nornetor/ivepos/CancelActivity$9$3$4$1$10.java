/*
 * Click listener that opens EmailSetup from the activity found through openListener's chain of
 * outer listeners, then dismisses the dialog given to its constructor.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class CancelActivity$9$3$4$1$10 implements View.OnClickListener {
	CancelActivity$9$3$4$1$10(CancelActivity$9$3$4$1 listener, Dialog databaseBackup) {
		openListener = listener;
		dialog=databaseBackup;

	}

	@Override
	public void onClick(View v) {
		Intent i=new Intent(openListener.innerListener.confirmListener.cancelListener.activity, EmailSetup.class);
		// FLAG_ACTIVITY_CLEAR_TOP brings back an EmailSetup already in the task instead of
		// stacking a new one.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		openListener.innerListener.confirmListener.cancelListener.activity.startActivity(i);
		dialog.dismiss();

	}
	final Dialog dialog;
	final CancelActivity$9$3$4$1 openListener;
   
}
