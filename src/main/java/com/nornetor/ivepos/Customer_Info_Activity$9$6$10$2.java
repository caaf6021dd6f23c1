/*
 * Sends the user to the email setup screen from a dialog button, clearing activities above it on
 * the back stack, then dismisses the dialog.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class Customer_Info_Activity$9$6$10$2 implements android.view.View.OnClickListener{
final Dialog dialog;
final OtpVerifyClickListener parent;
Customer_Info_Activity$9$6$10$2(OtpVerifyClickListener parent, Dialog dialog){
this.parent = parent;
this.dialog = dialog;
}
@Override
public void onClick(View v) {
			// The activity is reached through three enclosing listeners.
			Intent intent = new Intent(parent.parent.parent.activity, EmailSetup.class);
	  		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	  		parent.parent.parent.activity.startActivity(intent);
	  		dialog.dismiss();
		
}
}
