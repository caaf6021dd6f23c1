/*
 * Opens a dialog for a customer's bank details, prefilled from the Customerdetails row that
 * matches the activity's current phone number. The dialog's four edit fields are stored on the
 * activity. The OK button copies their text into the activity's accountNo, ifscCode,
 * accountHolderName and bankName fields without writing to the database.
 * SaveCustomerInfoClickListener later writes those fields to the customer row. Typing into the
 * account or IFSC field clears that field's error.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.android.material.textfield.TextInputLayout;

class BankDetailsClickListener implements View.OnClickListener {
    final Customer_Info_Activity activity;

    BankDetailsClickListener(Customer_Info_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on every click, so the edit fields assigned to the activity below
        // point at the most recently opened dialog.
        Dialog dialog = new Dialog(activity, R.style.timepicker_date_dialog);
        dialog.setContentView(R.layout.dialog_customerlist_new_bank);
        dialog.show();

        ImageButton canceledit = (ImageButton) dialog.findViewById(R.id.canceledit);
        canceledit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        activity.accountNoEdit = (EditText) dialog.findViewById(R.id.accountnoedit);
        activity.ifscEdit = (EditText) dialog.findViewById(R.id.ifscedit);
        activity.accountNameEdit = (EditText) dialog.findViewById(R.id.accnameedit);
        activity.bankNameEdit = (EditText) dialog.findViewById(R.id.banknameedit);

        // The row is matched on customerPhoneNo, and columns 32 to 35 are read by position, so
        // this depends on the column order of Customerdetails. If no row matches, the activity
        // keeps the bank values it already held, and those are shown instead.
        Cursor cursor_customer = activity.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{String.valueOf(activity.customerPhoneNo)});
        if (cursor_customer.moveToFirst()) {

            activity.accountNo = cursor_customer.getString(32);
            activity.ifscCode = cursor_customer.getString(33);
            activity.accountHolderName = cursor_customer.getString(34);
            activity.bankName = cursor_customer.getString(35);
        }
        cursor_customer.close();

        activity.accountNoEdit.setText(activity.accountNo);
        activity.ifscEdit.setText(activity.ifscCode);
        activity.accountNameEdit.setText(activity.accountHolderName);
        activity.bankNameEdit.setText(activity.bankName);

        // These layouts carry the error messages for the account number and IFSC fields, so R.id.n
        // and R.id.i must exist in the dialog layout.
        final TextInputLayout accountTIL = (TextInputLayout) dialog.findViewById(R.id.n);
        final TextInputLayout ifscTIL = (TextInputLayout) dialog.findViewById(R.id.i);

        activity.accountNoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any edit, including one that empties the field, clears the error; it is set
                // again only on the next OK press.
                accountTIL.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        activity.ifscEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                ifscTIL.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ImageButton okedit = (ImageButton) dialog.findViewById(R.id.okedit);
        okedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Account number and IFSC are required; holder name and bank name are not. Both
                // checks run, so with both fields empty both errors show; with only the account
                // number empty, just its error shows and the dialog stays open.
                if (activity.accountNoEdit.getText().toString().equals("") || activity.ifscEdit.getText().toString().equals("")) {
                    if (activity.ifscEdit.getText().toString().equals(""))
                        ifscTIL.setError("Enter IFSC Code");
                    if (activity.accountNoEdit.getText().toString().equals(""))
                        accountTIL.setError("Enter Account no.");
                } else {

                    // The values are kept on the activity only; nothing reaches the database until
                    // the customer form is saved.
                    activity.accountNo = activity.accountNoEdit.getText().toString();
                    activity.ifscCode = activity.ifscEdit.getText().toString();
                    activity.accountHolderName = activity.accountNameEdit.getText().toString();
                    activity.bankName = activity.bankNameEdit.getText().toString();

                    dialog.dismiss();
                }
            }
        });
    }
}
