/*
 * Opens the new-customer dialog on each click. It stores the dialog's input views and buttons on
 * CustomerActivity, where savenew and other code can read them, and attaches the date picker,
 * cancel and save listeners. Every click builds a new dialog and overwrites those stored
 * references, so they always point at the newest dialog.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

    class CustomerActivity$5 implements View.OnClickListener {
        final CustomerActivity outer;

        CustomerActivity$5(CustomerActivity outer) {
            this.outer = outer;
        }

        @Override
        public void onClick(View view) {
            // A fresh Dialog on each click, themed with the same style as the edit dialog.
            Dialog dialog = new Dialog(this.outer.getActivity(), R.style.timepicker_date_dialog);
            dialog.setContentView(R.layout.dialog_customerlist_new);
            this.outer.nameEdit = (EditText) dialog.findViewById(R.id.nameedit);
            this.outer.phoneEdit = (EditText) dialog.findViewById(R.id.phonenoedit);
            this.outer.emailEdit = (EditText) dialog.findViewById(R.id.emailidedit);
            this.outer.addressEdit = (EditText) dialog.findViewById(R.id.addressedit);
            this.outer.pincodeEdit = (EditText) dialog.findViewById(R.id.pincodeedit);
            this.outer.dobText = (TextView) dialog.findViewById(R.id.dobedit);
            this.outer.customerIdEdit = (EditText) dialog.findViewById(R.id.cust_id_edit);
            // The date listener gets this dialog so it can write the chosen date into this
            // dialog's dobedit view.
            this.outer.dobText.setOnClickListener(new CustomerActivity$5$1(this, dialog));
            this.outer.cancelButton = (ImageButton) dialog.findViewById(R.id.canceledit);
            this.outer.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            this.outer.okButton = (ImageButton) dialog.findViewById(R.id.okedit);
            // Saving goes through CustomerActivity$5$3, which calls savenew with this dialog and
            // then recounts customers.
            this.outer.okButton.setOnClickListener(new CustomerActivity$5$3(this, dialog));
            // Shown only after every listener is attached.
            dialog.show();
        }
    }
