/*
 * Checks a one-time code typed into an OTP dialog against the code stored for the customer whose
 * phone number the activity shows, then runs a PIN setup dialog. All shared state is reached
 * through item: the OTP dialog, field and layout directly; the database, phone number view and URI
 * fields through item.section.page.activity; and the PIN status views through item.section. The
 * PIN dialog's save handler validates and compares the two PIN fields, then either asks for an
 * email first or writes the PIN straight away. Each row is updated through the ContentResolver and
 * then announced with a change notification, and the section's status views are set last.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.nornetor.ivepos.sync.StubProvider;

/**
 * Click handler for the OTP dialog's confirm button. A matching OTP opens the PIN dialog. If the
 * customer row has an empty value in column 2 or 3, an email dialog comes next. The PIN is then
 * written to every Customerdetails row for the phone number in phoneNumberView.
 */
class OtpClickListener implements View.OnClickListener {
    /**
     * Supplies the OTP dialog, its input field and error layout, and the path to the section and
     * activity; this listener keeps no other state of its own.
     */
    final OtpVerifyClickListener item;

    OtpClickListener(OtpVerifyClickListener item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // An empty string also has length 0, so in effect only the minimum length decides: "123"
        // gets the error and "1234" or "12345" passes. There is no upper bound, and the characters
        // are not checked here.
        if(item.otpField.getText().toString().equals("")||(item.otpField.getText().toString().length() < 4)) {
            item.otpLayout.setError("Enter valid number");

        }else{
            // The phone number is read from the view at click time, so the lookup follows whatever
            // that view shows now.
            Cursor c = item.section.page.activity.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{item.section.page.activity.phoneNumberView.getText().toString()});
            // If no row matches, storedOtp keeps whatever value it had before. A stale OTP from an
            // earlier lookup could then still be compared.
            if (c.moveToFirst()) {
                // The OTP is read by column position from SELECT *, so this depends on the table's
                // column order; the PIN status and columns 2 and 3 below are read the same way.
                item.section.page.activity.storedOtp = c.getString(16);
            }
            c.close();
            // This throws a NullPointerException if storedOtp was never set and no customer row was
            // found.
            if(item.section.page.activity.storedOtp.equals(item.otpField.getText().toString())) {
                // The OTP dialog closes before the PIN dialog opens, so a later cancel there
                // returns to the activity rather than to the OTP prompt.
                item.otpDialog.dismiss();
                final Dialog pindialog;
                pindialog = new Dialog(item.section.page.activity, R.style.timepicker_date_dialog);
                pindialog.setContentView(R.layout.dialog_customer_management_authenticate_pin);
                // Keeps the soft keyboard hidden when the PIN dialog first appears; it opens only
                // when the user taps a field.
                pindialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                pindialog.show();
                Button cancel = (Button) pindialog.findViewById(R.id.cancel);
                // The cancel handler is built from this listener and the PIN dialog, which it
                // receives as its only arguments.
                cancel.setOnClickListener(new Customer_Info_Activity$9$6$10$4$1(this, pindialog));

                final TextInputLayout enterPinLayout = (TextInputLayout) pindialog.findViewById(R.id.pin1);
                final TextInputLayout confirmPinLayout = (TextInputLayout) pindialog.findViewById(R.id.pin2);

                final EditText pin = (EditText) pindialog.findViewById(R.id.enterpin);
                final EditText CPin = (EditText) pindialog.findViewById(R.id.confirmpin);


                final Switch mySwitch = (Switch) pindialog.findViewById(R.id.mySwitch);

                Button Saveclose = (Button) pindialog.findViewById(R.id.savetime);


                // Show the stored pin status on the switch.
                Cursor cpinswitch = item.section.page.activity.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{item.section.page.activity.phoneNumberView.getText().toString()});

                // Every matching row sets the switch in turn, so the last row's status decides.
                // Copying the value through a TextView turns a null column into "", and only the
                // exact text "on" checks the switch, so "ON" or null leaves it off.
                if (cpinswitch.moveToFirst()) {
                    do {
                        String p = cpinswitch.getString(25);
                        cpinswitch.getString(15);
                        final TextView cpinstatus = new TextView(item.section.page.activity);
                        cpinstatus.setText(p);
                        if((cpinstatus.getText().toString()).equals("on")) {

                            mySwitch.setChecked(true);
                        }
                        else{
                            mySwitch.setChecked(false);
                        }
                    } while (cpinswitch.moveToNext());
                }
                cpinswitch.close();
                // These watchers clear a field's error as soon as its text changes, so a stale
                // message disappears while the user corrects the input.
                pin.addTextChangedListener(new TextWatcher() {

                    public void afterTextChanged(Editable s) {}

                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                        enterPinLayout.setError(null);
                    }
                });
                CPin.addTextChangedListener(new TextWatcher() {

                    public void afterTextChanged(Editable s) {}

                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                        confirmPinLayout.setError(null);
                    }
                });
                Saveclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both PIN fields must be at least four characters. Each short field gets
                        // its own error, so both can show at once: pin "12" with confirm "" marks
                        // both layouts.
                        if(pin.getText().toString().equals("")|| (pin.getText().length() < 4)
                                || CPin.getText().toString().equals("")|| (CPin.getText().length() < 4)) {
                            if(pin.getText().toString().equals("")|| (pin.getText().length() < 4)) {
                                enterPinLayout.setError("Enter valid number");
                            }
                            if(CPin.getText().toString().equals("")|| (CPin.getText().length() < 4)){
                                confirmPinLayout.setError("Enter valid number");

                            }
                        }

                        else{
                            // Reached only when both fields pass the length check. For example,
                            // "1234" against "1243" puts "Pin not matching" on the confirm layout
                            // and writes nothing.
                            if(!(CPin.getText().toString().equals(pin.getText().toString())))
                            {
                                confirmPinLayout.setError("Pin not matching");
                            }
                            else{

                                // The row is queried again at save time. Only the first matching
                                // row's columns 2 and 3 decide which branch runs, although the
                                // writes that follow cover every matching row.
                                Cursor p = item.section.page.activity.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{item.section.page.activity.phoneNumberView.getText().toString()});

                                if (p.moveToFirst()) {
                                        String pass = p.getString(2);
                                        String conpass = p.getString(3);
                                        final TextView passvar = new TextView(item.section.page.activity);
                                        passvar.setText(pass);
                                        final TextView conpassvar = new TextView(item.section.page.activity);
                                        conpassvar.setText(conpass);
                                        // The TextView copy turns a null column value into "", so
                                        // a null in column 2 or 3 also sends the user through the
                                        // email dialog.
                                        if((passvar.getText().toString().equals("")) || (conpassvar.getText().toString().equals(""))){
                                            final Dialog emaildialog;
                                            emaildialog = new Dialog(item.section.page.activity, R.style.timepicker_date_dialog);
                                            emaildialog.setContentView(R.layout.dialog_customer_management_authenticate_pin_phone_email);
                                            emaildialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                            // The email dialog opens on top of the PIN dialog. The
                                            // PIN dialog stays open, and nothing is written, until
                                            // the email is saved.
                                            emaildialog.show();
                                            Button cancel = (Button) emaildialog.findViewById(R.id.cancel);
                                            cancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Cancelling here closes only the email dialog. The
                                                    // PIN is not saved, and the PIN dialog stays open
                                                    // for another save attempt.
                                                    emaildialog.dismiss();
                                                }
                                            });
                                            final TextInputLayout enteremailLayout = (TextInputLayout) emaildialog.findViewById(R.id.email1);
                                            final TextInputLayout confirmemailLayout = (TextInputLayout) emaildialog.findViewById(R.id.conf_email1);
                                            final EditText email = (EditText) emaildialog.findViewById(R.id.enter_email);
                                            final EditText cemail = (EditText) emaildialog.findViewById(R.id.confirm_enter_email);
                                            Button savemail = (Button) emaildialog.findViewById(R.id.savetime);
                                            savemail.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Only emptiness is checked, not the email's format.
                                                    // Each empty field gets its own error, so both can
                                                    // show together.
                                                    if((email.getText().toString().equals("")) | (cemail.getText().toString().equals(""))){
                                                        if((email.getText().toString().equals(""))){
                                                            enteremailLayout.setError("Enter valid email id");
                                                        }
                                                        if((cemail.getText().toString().equals(""))){
                                                            confirmemailLayout.setError("Enter valid email id");
                                                        }

                                                    }
                                                    else{
                                                        // A mismatch marks only the confirm field and leaves
                                                        // both dialogs open for correction.
                                                        if (!(cemail.getText().toString().equals(email.getText().toString()))) {
                                                            if (!(cemail.getText().toString().equals(email.getText().toString()))) {
                                                                confirmemailLayout.setError("Email-id not matching");
                                                            }

                                                        }
                                                        else{
                                                            // Within this block the name cemail refers to this
                                                            // cursor and hides the confirm email field, which is
                                                            // not read again after this point.
                                                            Cursor cemail = item.section.page.activity.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{item.section.page.activity.phoneNumberView.getText().toString()});

                                                            if (cemail.moveToFirst()) {
                                                                do {

                                                                    String Id = cemail.getString(0);

                                                                    ContentValues values = new ContentValues();


                                                                    // Every row for the phone number gets the same email
                                                                    // value, taken from the first email field.
                                                                    values.put("emailid", (email.getText().toString()));


                                                                    // The row is selected through a where clause built
                                                                    // from its _id, so the selection argument array
                                                                    // passed below is empty.
                                                                    String where = "_id = '" + Id + "'";

                                                                    // contentUri and changeUri are fields on the
                                                                    // activity and are reassigned on each pass, so the
                                                                    // activity always holds the values from the last row
                                                                    // updated.
                                                                    item.section.page.activity.contentUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "Customerdetails");

                                                                    item.section.page.activity.getContentResolver().update(item.section.page.activity.contentUri, values, where, new String[]{});

                                                                    // The notification URI carries the table path,
                                                                    // operation=update and the row id, so observers of
                                                                    // this authority can tell which row changed and how.
                                                                    item.section.page.activity.changeUri = new Uri.Builder()
                                                                            .scheme("content")
                                                                            .authority("com.nornetor.ivepos.provider")
                                                                            .path("Customerdetails")
                                                                            .appendQueryParameter("operation", "update")
                                                                            .appendQueryParameter("_id", Id)
                                                                            .build();
                                                                    item.section.page.activity.getContentResolver().notifyChange(item.section.page.activity.changeUri, null);
                                                                    // Both dialogs close inside the loop, so they close
                                                                    // only if at least one row matched; with no match
                                                                    // they stay open.
                                                                    emaildialog.dismiss();
                                                                    pindialog.dismiss();

                                                                } while (cemail.moveToNext());

                                                            }
                                                            cemail.close();



                                                            // The PIN is written in a second pass over a fresh
                                                            // query, after the email pass has finished and
                                                            // closed its cursor.
                                                            Cursor c = item.section.page.activity.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{item.section.page.activity.phoneNumberView.getText().toString()});

                                                            if (c.moveToFirst()) {
                                                                do {

                                                                    String Id = c.getString(0);

                                                                    ContentValues values = new ContentValues();


                                                                    // The PIN is stored exactly as typed.
                                                                    values.put("authentication_pin", (pin.getText().toString()));


                                                                    // The switch is stored as "on" or "off", the same
                                                                    // strings the loading loop above compares against
                                                                    // when it sets the switch.
                                                                    if(mySwitch.isChecked()){
                                                                        values.put("authentication_pin_status", "on");
                                                                    }

                                                                    else{

                                                                        values.put("authentication_pin_status", "off");

                                                                    }

                                                                    String where = "_id = '" + Id + "'";

                                                                    item.section.page.activity.contentUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "Customerdetails");

                                                                    item.section.page.activity.getContentResolver().update(item.section.page.activity.contentUri, values, where, new String[]{});

                                                                    item.section.page.activity.changeUri = new Uri.Builder()
                                                                            .scheme("content")
                                                                            .authority("com.nornetor.ivepos.provider")
                                                                            .path("Customerdetails")
                                                                            .appendQueryParameter("operation", "update")
                                                                            .appendQueryParameter("_id", Id)
                                                                            .build();
                                                                    item.section.page.activity.getContentResolver().notifyChange(item.section.page.activity.changeUri, null);

                                                                    pindialog.dismiss();

                                                                } while (c.moveToNext());
                                                            }
                                                            c.close();
                                                            // The section's views are updated even when no row
                                                            // matched, so they can show "set" without any write
                                                            // having happened.
                                                            item.section.pinStatusView.setText("set");
                                                            if(mySwitch.isChecked()){
                                                                item.section.pinStateView.setText("on");
                                                            }
                                                            else{

                                                                item.section.pinStateView.setText("off");

                                                            }

                                                        }
                                                    }
                                                }
                                            });

                                            email.addTextChangedListener(new TextWatcher() {

                                                public void afterTextChanged(Editable s) {}

                                                public void beforeTextChanged(CharSequence s, int start,
                                                                              int count, int after) {
                                                }

                                                public void onTextChanged(CharSequence s, int start,
                                                                          int before, int count) {
                                                    enteremailLayout.setError(null);
                                                }
                                            });
                                            cemail.addTextChangedListener(new TextWatcher() {

                                                public void afterTextChanged(Editable s) {}

                                                public void beforeTextChanged(CharSequence s, int start,
                                                                              int count, int after) {
                                                }

                                                public void onTextChanged(CharSequence s, int start,
                                                                          int before, int count) {
                                                    confirmemailLayout.setError(null);
                                                }
                                            });
                                        }
                                        else {

                                            // The toast appears before the write and regardless of
                                            // how many rows match.
                                            Toast.makeText(item.section.page.activity, "Pin successfull", Toast.LENGTH_SHORT).show();

                                            // This is the same per-row PIN and status write as in
                                            // the email path, used when the first row already has
                                            // values in columns 2 and 3.
                                            Cursor c = item.section.page.activity.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{item.section.page.activity.phoneNumberView.getText().toString()});

                                            if (c.moveToFirst()) {
                                                do {

                                                    String Id = c.getString(0);

                                                    ContentValues values = new ContentValues();


                                                    values.put("authentication_pin", (pin.getText().toString()));


                                                    if (mySwitch.isChecked()) {
                                                        values.put("authentication_pin_status", "on");
                                                    } else {

                                                        values.put("authentication_pin_status", "off");

                                                    }

                                                    String where = "_id = '" + Id + "'";

                                                    item.section.page.activity.contentUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "Customerdetails");

                                                    item.section.page.activity.getContentResolver().update(item.section.page.activity.contentUri, values, where, new String[]{});

                                                    item.section.page.activity.changeUri = new Uri.Builder()
                                                            .scheme("content")
                                                            .authority("com.nornetor.ivepos.provider")
                                                            .path("Customerdetails")
                                                            .appendQueryParameter("operation", "update")
                                                            .appendQueryParameter("_id", Id)
                                                            .build();
                                                    item.section.page.activity.getContentResolver().notifyChange(item.section.page.activity.changeUri, null);
                                                    // Dismissing inside the loop means the PIN dialog
                                                    // stays open only when no row matched the phone
                                                    // number.
                                                    pindialog.dismiss();

                                                } while (c.moveToNext());
                                            }
                                            c.close();
                                            // As in the email path, these views reflect the switch
                                            // state at save time, whether or not a row was
                                            // updated.
                                            item.section.pinStatusView.setText("set");
                                            if(mySwitch.isChecked()){
                                                item.section.pinStateView.setText("on");
                                            }
                                            else{

                                                item.section.pinStateView.setText("off");

                                            }
                                        }
                                }
                                // The cursor closes right after the branch is chosen; the email
                                // path's writes happen on a later click and run their own queries.
                                p.close();
                            }
                        }
                    }
                });

            }


            else{

                // A wrong code leaves the OTP dialog open, so the user can retry, and this error
                // is not cleared by this class.
                item.otpLayout.setError("Invalid OTP");
            }


        }
    }
}
