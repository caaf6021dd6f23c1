/*
 * Click listener that starts EmailSetup_Recipients from the activity reached through
 * openListener's outer listeners, then closes the dialog it holds.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class CancelActivity$9$3$4$1$11 implements View.OnClickListener {
	CancelActivity$9$3$4$1$11(CancelActivity$9$3$4$1 listener, Dialog databaseBackup) {
		openListener = listener;
		dialog=databaseBackup;

	}

	@Override
	public void onClick(View v) {
		Intent i=new Intent(openListener.innerListener.confirmListener.cancelListener.activity, EmailSetup_Recipients.class);
		// With FLAG_ACTIVITY_CLEAR_TOP, any activities above an existing EmailSetup_Recipients in
		// the task are closed.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		openListener.innerListener.confirmListener.cancelListener.activity.startActivity(i);
		dialog.dismiss();

	}
	final Dialog dialog;
	final CancelActivity$9$3$4$1 openListener;
   
}
