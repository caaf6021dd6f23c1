/*
 * Opens a confirmation dialog before a customer delete. Close and cancel dismiss only that dialog.
 * OK hands this listener and the dialog to ConfirmDeleteClickListener, which reads parent, phone
 * and customerDialog from it.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

class DeleteClickListener  implements View.OnClickListener {
    final CustomerActivity$3 parent;
    final String      phone;
    final Dialog      customerDialog;

    DeleteClickListener(CustomerActivity$3 parent, String phone, Dialog customerDialog) {
        super();
        this.parent = parent;
	    this.phone = phone;
    	this.customerDialog = customerDialog;
    }

    @Override
    public void onClick(View view) {
        final Dialog confirmDialog;
	    // A new dialog is built on every click, so repeated clicks each get their own instance.
	    confirmDialog = new Dialog(parent.activity.getActivity(), R.style.timepicker_date_dialog);
	    confirmDialog.setContentView(R.layout.dialog_customer_management_confirm_delete);
	                         // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps
	                         // the keyboard closed while the dialog shows.
	                         confirmDialog.getWindow()
					                      .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	    confirmDialog.show();

	    ImageView close = (ImageView) confirmDialog.findViewById(R.id.closetext);
	    close.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
					    confirmDialog.dismiss();
			    }
	    });

	    Button cancel = (Button) confirmDialog.findViewById(R.id.cancel);
	    cancel.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
					    confirmDialog.dismiss();
			    }
	    });

	    Button ok = (Button) confirmDialog.findViewById(R.id.ok);
	    // Passing this lets the confirm step reach the activity, the phone to delete and the
	    // customer dialog it must also close.
	    ok.setOnClickListener(new ConfirmDeleteClickListener(this, confirmDialog));

	}
}
