/*
 * Handles the save tap on the email dialog that PinSaveClickListener opens when the customer's
 * record has a blank column 2 or 3. Both email fields must be filled and equal. The email is then
 * written to every Customerdetails row whose phone number matches the activity's phone field. A
 * second pass writes the PIN and its on/off status from the owning PIN dialog to the same rows.
 * Each write goes through the content resolver and is followed by a change notice carrying the
 * row's _id. Finally the PIN labels on the owner's owner are updated.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.nornetor.ivepos.sync.StubProvider;

class EmailSaveClickListener implements View.OnClickListener {
    /**
     * The PIN dialog listener that created this one. Its fields supply the PIN, the switch and the
     * dialog to close. Its owner chain leads to the activity that holds the database and the phone
     * field.
     */
    final PinSaveClickListener owner;
    final EditText emailInput;
    final EditText confirmInput;
    final TextInputLayout emailLayout;
    final TextInputLayout confirmLayout;
    /**
     * The email dialog itself, closed after a successful save.
     */
    final Dialog dialog;

    EmailSaveClickListener(PinSaveClickListener pin, EditText emailInput, EditText confirmInput, TextInputLayout emailLayout, TextInputLayout confirmLayout, Dialog dialog) {
        owner = pin;
        this.emailInput = emailInput;
        this.confirmInput = confirmInput;
        this.emailLayout = emailLayout;
        this.confirmLayout = confirmLayout;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // Each field is checked on its own so that each blank one gets its own error. Any
        // non-empty text that matches is accepted, with no format check.
        if (emailInput.getText().toString().equals("") | confirmInput.getText().toString().equals("")) {
            if (emailInput.getText().toString().equals("")) {
                emailLayout.setError("Enter valid email id");
            } if (confirmInput.getText().toString().equals("")) {
                confirmLayout.setError("Enter valid email id");
            }
        } else if (!confirmInput.getText().toString().equals(emailInput.getText().toString())) {
            if (!confirmInput.getText().toString().equals(emailInput.getText().toString())) {
                confirmLayout.setError("Email-id not matching");
            }
        } else {

            // Rows are found by the phone number typed in the activity. If none match, nothing is
            // written and the dialogs stay open, but the labels below are still updated.
            final Cursor customer_details1 = owner.owner.owner.activity.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{owner.owner.owner.activity.phoneInput.getText().toString()});
            if (customer_details1.moveToFirst()) {
                do {
                    // Column 0 is used as the row's _id in both the provider selection and the
                    // change notice.
                    String row_id = customer_details1.getString(0);

                    ContentValues values = new ContentValues();
                    values.put("emailid", emailInput.getText().toString());

                    String selection = "_id = '"+row_id+"'";

                    owner.owner.owner.activity.updateUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "Customerdetails");
                    // The selection args are empty because the id is already inside the selection.
                    owner.owner.owner.activity.getContentResolver().update(owner.owner.owner.activity.updateUri, values, selection, new String[]{});
                    // Notify repository
                    owner.owner.owner.activity.notifyUri = new Uri.Builder()
                            .scheme(ContentResolver.SCHEME_CONTENT)
                            .authority("com.nornetor.ivepos.provider")
                            .path("Customerdetails")
                            .appendQueryParameter("operation", "update")
                            .appendQueryParameter("_id", row_id)
                            .build();
                    // Passing null as the observer leaves no registered observer out of the
                    // notice.
                    owner.owner.owner.activity.getContentResolver().notifyChange(owner.owner.owner.activity.notifyUri, null);

                    // Both the email dialog and the PIN dialog close once any matching row has
                    // been written.
                    dialog.dismiss();
                    owner.dialog.dismiss();
                } while (customer_details1.moveToNext());
            }
            customer_details1.close();


            // A second pass over the same phone number stores the PIN from the PIN dialog. The
            // email and the PIN therefore land as two separate updates, each with its own change
            // notice.
            final Cursor customer_details3 = owner.owner.owner.activity.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{owner.owner.owner.activity.phoneInput.getText().toString()});
            if (customer_details3.moveToFirst()) {
                do {
                    String row_id = customer_details3.getString(0);

                    ContentValues values = new ContentValues();
                    values.put("authentication_pin", owner.pinInput.getText().toString());
                    // The stored status follows the PIN dialog's switch at the moment of saving.
                    if(owner.confirmSwitch.isChecked()) {
                        values.put("authentication_pin_status", "on");
                    } else{
                        values.put("authentication_pin_status", "off");
                    }

                    String selection = "_id = '"+row_id+"'";

                    owner.owner.owner.activity.updateUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "Customerdetails");
                    owner.owner.owner.activity.getContentResolver().update(owner.owner.owner.activity.updateUri, values, selection, new String[]{});
                    // Notify repository
                    owner.owner.owner.activity.notifyUri = new Uri.Builder()
                            .scheme(ContentResolver.SCHEME_CONTENT)
                            .authority("com.nornetor.ivepos.provider")
                            .path("Customerdetails")
                            .appendQueryParameter("operation", "update")
                            .appendQueryParameter("_id", row_id)
                            .build();
                    owner.owner.owner.activity.getContentResolver().notifyChange(owner.owner.owner.activity.notifyUri, null);

                    owner.dialog.dismiss();

                } while (customer_details3.moveToNext());
            }
            customer_details3.close();

            // The label shows only that a PIN exists, never its digits.
            owner.owner.pinView.setText("set");
            if(owner.confirmSwitch.isChecked()) {
                owner.owner.pinStatusView.setText("on");
            }else{
                owner.owner.pinStatusView.setText("off");
            }

        }

    }

}
