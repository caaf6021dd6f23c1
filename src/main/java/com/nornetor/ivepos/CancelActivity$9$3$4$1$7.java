/*
 * Click listener that starts EmailSetup from the activity reached through openListener's outer
 * listeners, then dismisses the dialog it holds.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class CancelActivity$9$3$4$1$7 implements View.OnClickListener {
	CancelActivity$9$3$4$1$7(CancelActivity$9$3$4$1 listener, Dialog databaseBackup) {
		openListener = listener;
		dialog=databaseBackup;

	}

	@Override
	public void onClick(View v) {
		Intent i=new Intent(openListener.innerListener.confirmListener.cancelListener.activity, EmailSetup.class);
		// FLAG_ACTIVITY_CLEAR_TOP returns to an EmailSetup already in the task, closing the
		// activities above it.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		openListener.innerListener.confirmListener.cancelListener.activity.startActivity(i);
		dialog.dismiss();

	}
	final Dialog dialog;
	final CancelActivity$9$3$4$1 openListener;
   
}
