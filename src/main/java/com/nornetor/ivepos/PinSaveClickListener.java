/*
 * Saves a customer's PIN from a dialog with a PIN field, a confirm field and an on/off switch.
 * Both entries must have at least four characters and be equal. Then the Customerdetails row for
 * the activity's phone number is checked for values in columns 2 and 3. If either is blank, a
 * second dialog collects an email and hands off to EmailSaveClickListener, which later writes the
 * PIN using this object's fields. Otherwise the PIN and status are written here for every matching
 * row through the content resolver, each followed by a change notice, and the owner's PIN labels
 * are updated.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentResolver;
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

class PinSaveClickListener implements View.OnClickListener {
    /**
     * Reaches the activity through owner.activity and holds the pinView and pinStatusView labels
     * updated after saving.
     */
    final Customer_Info_Activity$9$6 owner;
    final EditText pinInput;
    final EditText confirmInput;
    final TextInputLayout pinLayout;
    final TextInputLayout confirmLayout;
    /**
     * The PIN dialog; EmailSaveClickListener also closes it after saving the email.
     */
    final Dialog dialog;
    /**
     * Its state at save time decides whether authentication_pin_status is stored as on or off.
     */
    final Switch confirmSwitch;

    PinSaveClickListener(Customer_Info_Activity$9$6 sixTime, EditText password, EditText etPin, TextInputLayout newPasswordLayout, TextInputLayout etPinLayout, Dialog dialog, Switch sOnOff) {
        owner = sixTime;
        this.pinInput = password;
        this.confirmInput = etPin;
        this.pinLayout = newPasswordLayout;
        this.confirmLayout = etPinLayout;
        this.dialog = dialog;
        this.confirmSwitch = sOnOff;
    }

    @Override
    public void onClick(View v) {

        // Fails when either field has fewer than four characters, an empty one included. Each
        // failing field gets its own error, e.g. "123" and "1234" flags only the first.
        if (pinInput.getText().toString().equals("") || pinInput.getText().length()<4 | confirmInput.getText().toString().equals("") || confirmInput.getText().length()<4) {
            if (pinInput.getText().toString().equals("") || pinInput.getText().length()<4) {
                pinLayout.setError("Enter valid number");
            } if (confirmInput.getText().toString().equals("") || confirmInput.getText().length()<4) {
                confirmLayout.setError("Enter valid number");
            }
        } else if(confirmInput.getText().toString().equals(pinInput.getText().toString())) {
            final Cursor customer_details11 = owner.owner.activity.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{owner.owner.activity.phoneInput.getText().toString()});
            // With no row for the phone number, nothing is saved and no dialog opens.
            if (customer_details11.moveToFirst()) {

                String get_pin = customer_details11.getString(2);
                String get_email = customer_details11.getString(3);

                // Wrapping the column values in TextViews turns a null column into empty text, so
                // null and empty both count as blank.
                TextView p_i = new TextView(owner.owner.activity);
                p_i.setText(get_pin);
                TextView q_i = new TextView(owner.owner.activity);
                q_i.setText(get_email);

                // If either column is blank, the user is sent to the email dialog first, and the
                // PIN is saved only once the email is.
                if(p_i.getText().toString().equals("") || q_i.getText().toString().equals("")) {

                    // details incomplete: ask for an email id first
                    final Dialog dialog_email = new Dialog(owner.owner.activity, R.style.timepicker_date_dialog);
                    dialog_email.setContentView(R.layout.dialog_customer_management_authenticate_pin_phone_email);
                    dialog_email.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    dialog_email.show();

                    Button btn_cancel = (Button) dialog_email.findViewById(R.id.cancel);
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog_email.dismiss();
                        }
                    });

                    final TextInputLayout email = (TextInputLayout) dialog_email.findViewById(R.id.email1);
                    final TextInputLayout confirm_email = (TextInputLayout) dialog_email.findViewById(R.id.conf_email1);
                    final EditText input_email = (EditText) dialog_email.findViewById(R.id.enter_email);
                    final EditText confirm_email_id = (EditText) dialog_email.findViewById(R.id.confirm_enter_email);

                    final Button saveotime = (Button) dialog_email.findViewById(R.id.savetime);
                    // Passing this lets the email handler read the PIN, the switch and the dialog
                    // from this listener when it saves.
                    saveotime.setOnClickListener(new EmailSaveClickListener(this, input_email, confirm_email_id, email, confirm_email, dialog_email));

                    // Typing in either email field clears that field's error, so a message from a
                    // failed save disappears as the user edits.
                    input_email.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }


                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            email.setError(null);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });

                    confirm_email_id.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }


                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            confirm_email.setError(null);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });

                }else{
                    // Both columns are filled, so the PIN is written directly.
                    Toast.makeText(owner.owner.activity,"Pin successfull",Toast.LENGTH_SHORT).show();

                    // A fresh query walks every matching row, whereas the check above read only
                    // the first.
                    final Cursor customer_details1 = owner.owner.activity.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{owner.owner.activity.phoneInput.getText().toString()});
                    if (customer_details1.moveToFirst()) {
                        do {
                            // Column 0 is used as _id in the selection and in the notice URI.
                            String row_id = customer_details1.getString(0);

                            ContentValues values = new ContentValues();
                            values.put("authentication_pin", pinInput.getText().toString());
                            if(confirmSwitch.isChecked()) {
                                values.put("authentication_pin_status", "on");
                            } else{
                                values.put("authentication_pin_status", "off");
                            }

                            String selection = "_id = '"+row_id+"'";

                            owner.owner.activity.updateUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "Customerdetails");
                            owner.owner.activity.getContentResolver().update(owner.owner.activity.updateUri, values, selection, new String[]{});
                            // Notify repository
                            owner.owner.activity.notifyUri = new Uri.Builder()
                                    .scheme(ContentResolver.SCHEME_CONTENT)
                                    .authority("com.nornetor.ivepos.provider")
                                    .path("Customerdetails")
                                    .appendQueryParameter("operation", "update")
                                    .appendQueryParameter("_id", row_id)
                                    .build();
                            // Passing null as the observer leaves no registered observer out of
                            // the notice.
                            owner.owner.activity.getContentResolver().notifyChange(owner.owner.activity.notifyUri, null);
                            // The PIN dialog closes once any row is written.
                            dialog.dismiss();
                        } while (customer_details1.moveToNext());
                    }
                    customer_details1.close();

                    // The label shows that a PIN exists, not its digits.
                    owner.pinView.setText("set");
                    if(confirmSwitch.isChecked()) {
                        owner.pinStatusView.setText("on");
                    }else{
                        owner.pinStatusView.setText("off");
                    }

                }

            }
            customer_details11.close();


        } else {
            // Reached only when both entries have four or more characters but differ.
            confirmLayout.setError("Pin not matching");
        }



    }

}
