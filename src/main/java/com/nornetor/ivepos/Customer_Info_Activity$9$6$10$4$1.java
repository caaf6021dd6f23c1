/*
 * Closes the dialog it was given; the parent listener passed in is not kept.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;

class Customer_Info_Activity$9$6$10$4$1 implements android.view.View.OnClickListener{
final Dialog dialog;
Customer_Info_Activity$9$6$10$4$1(OtpClickListener parent, Dialog dialog){
this.dialog = dialog;
}
@Override
public void onClick(View v) {
				dialog.dismiss();
}
}
