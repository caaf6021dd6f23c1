/*
 * Handles a click by looking up the customer whose phoneno equals the text in phoneNumberView,
 * then choosing one of two dialogs by column 15 of the last matching row. When that value is
 * empty, a dialog with enter and confirm fields and a switch is shown, and its save button is
 * handed to PinSaveClickListener. Otherwise an edit dialog is shown. Its switch mirrors column 25,
 * a forgot button reveals a phone entry area, the last four phone characters are shown, and
 * verification is handed to OtpVerifyClickListener. Each query opens its own cursor and closes it
 * before the next step.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

class Customer_Info_Activity$9$6 implements View.OnClickListener {
    /**
     * All four names hold the same enclosing listener and are assigned once in the constructor;
     * the code here reaches the activity through this$1.this$0.
     */
    final Customer_Info_Activity$9 this$1, owner, page, parent;
    /**
     * pinView is a second name for val$M1, and the next line's three fields all name the view
     * given as textView2; both views come from the enclosing listener.
     */
    final TextView val$M1, pinView;
    final TextView val$M2, pinStatusView, pinStateView;

    Customer_Info_Activity$9$6(Customer_Info_Activity$9 customer_Info_Activity$9, TextView textView, TextView textView2) {
        this.this$1 = this.owner = this.page = this.parent = customer_Info_Activity$9;
        this.val$M1 = this.pinView = textView;
        this.val$M2 = this.pinStatusView = this.pinStateView = textView2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // An off-screen TextView that only holds column 15 of the matched row; setting null on a
        // TextView leaves its text empty, so a null column and an empty one both lead to the setup
        // dialog.
        final TextView textView = new TextView(this.this$1.this$0);
        // The customer row is looked up by the phone number currently in phoneNumberView; if no row matches,
        // the loop never runs and the setup dialog below is shown.
        final Cursor rawQuery = this.this$1.this$0.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{this.this$1.this$0.phoneNumberView.getText().toString()});
        if (rawQuery.moveToFirst()) {
            do {
                rawQuery.getString(25);
                // If several rows share this phoneno, each one overwrites textView, so the last
                // row decides which dialog opens.
                String string2 = rawQuery.getString(15);
                textView.setText(string2);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        if (textView.getText().toString().equals("")) {
            final Dialog dialog = new Dialog(this.this$1.this$0, R.style.timepicker_date_dialog);
            dialog.setContentView(R.layout.dialog_customer_management_authenticate_pin);
            // With SOFT_INPUT_STATE_ALWAYS_HIDDEN the keyboard does not pop up
            // when the dialog opens.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            dialog.show();
            ((Button) dialog.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view2) {
                    dialog.dismiss();
                }
            });
            final TextInputLayout textInputLayout = (TextInputLayout) dialog.findViewById(R.id.pin1);
            final TextInputLayout textInputLayout2 = (TextInputLayout) dialog.findViewById(R.id.pin2);
            final EditText editText = (EditText) dialog.findViewById(R.id.enterpin);
            final EditText editText2 = (EditText) dialog.findViewById(R.id.confirmpin);
            final Switch pinSwitch = (Switch) dialog.findViewById(R.id.mySwitch);
            // Typing in either field clears the error on its own TextInputLayout, so a message set
            // by the save handler disappears as soon as that field is edited.
            editText.addTextChangedListener(new TextWatcher() {
                @Override // android.text.TextWatcher
                public void afterTextChanged(Editable editable) {
                }

                @Override // android.text.TextWatcher
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override // android.text.TextWatcher
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    textInputLayout.setError(null);
                }
            });
            editText2.addTextChangedListener(new TextWatcher() {
                @Override // android.text.TextWatcher
                public void afterTextChanged(Editable editable) {
                }

                @Override // android.text.TextWatcher
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override // android.text.TextWatcher
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    textInputLayout2.setError(null);
                }
            });
            ((Button) dialog.findViewById(R.id.savetime)).setOnClickListener(new PinSaveClickListener(this, editText, editText2, textInputLayout, textInputLayout2, dialog, pinSwitch));
        } else {
            // Edit branch: reached when column 15 holds any non-empty text; it uses a different
            // layout that adds forgot and verify controls.
            final Dialog dialog2 = new Dialog(this.this$1.this$0, R.style.timepicker_date_dialog);
            dialog2.setContentView(R.layout.dialog_customer_management_authenticate_pin_edit);
            dialog2.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            dialog2.show();
            ((Button) dialog2.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view2) {
                    dialog2.dismiss();
                }
            });
            final Switch pinSwitch = (Switch) dialog2.findViewById(R.id.mySwitch);
            // Reads column 25 of each matching row; the switch ends up matching the last row and
            // is checked only for the exact text "on", so "ON", "off" or null leave it unchecked,
            // and with no matching row it keeps the layout's default.
            Cursor rawQuery2 = this.this$1.this$0.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{this.this$1.this$0.phoneNumberView.getText().toString()});
            if (rawQuery2.moveToFirst()) {
                do {
                    String string3 = rawQuery2.getString(25);
                    rawQuery2.getString(15);
                    TextView textView2 = new TextView(this.this$1.this$0);
                    textView2.setText(string3);
                    if (textView2.getText().toString().equals("on")) {
                        pinSwitch.setChecked(true);
                    } else {
                        pinSwitch.setChecked(false);
                    }
                } while (rawQuery2.moveToNext());
            }
            rawQuery2.close();
            // Attached after setChecked so that restoring the stored state above does not fire
            // PinToggleListener; only later toggles reach it.
            pinSwitch.setOnCheckedChangeListener(new PinToggleListener(this));
            // relativeLayout is revealed by the forgot button, while relativeLayout2 is passed to
            // OtpVerifyClickListener together with the OTP field and its layout.
            final RelativeLayout relativeLayout = (RelativeLayout) dialog2.findViewById(R.id.phoneno_valid_layout);
            final RelativeLayout relativeLayout2 = (RelativeLayout) dialog2.findViewById(R.id.otp_valid_layout);
            final TextInputLayout textInputLayout3 = (TextInputLayout) dialog2.findViewById(R.id.first_six);
            final TextInputLayout textInputLayout4 = (TextInputLayout) dialog2.findViewById(R.id.four_opt);
            final EditText editText3 = (EditText) dialog2.findViewById(R.id.enter_phone_num);
            final EditText editText4 = (EditText) dialog2.findViewById(R.id.enter_otp);
            editText3.addTextChangedListener(new TextWatcher() {
                @Override // android.text.TextWatcher
                public void afterTextChanged(Editable editable) {
                }

                @Override // android.text.TextWatcher
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override // android.text.TextWatcher
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    textInputLayout3.setError(null);
                }
            });
            editText4.addTextChangedListener(new TextWatcher() {
                @Override // android.text.TextWatcher
                public void afterTextChanged(Editable editable) {
                }

                @Override // android.text.TextWatcher
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override // android.text.TextWatcher
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    textInputLayout4.setError(null);
                }
            });
            ((Button) dialog2.findViewById(R.id.forgot_pin)).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view2) {
                    // Reveals the phone entry area and empties the phone field, so each forgot
                    // attempt starts from a blank field.
                    relativeLayout.setVisibility(View.VISIBLE);
                    editText3.setText("");
                }
            });
            final TextView textView3 = (TextView) dialog2.findViewById(R.id.last_four);
            // This cursor is used only to test that the customer exists; the hint text comes from
            // phoneNumberView, not from the row.
            Cursor rawQuery3 = this.this$1.this$0.db.rawQuery("SElECT * FROM Customerdetails WHERE phoneno = ?", new String[]{this.this$1.this$0.phoneNumberView.getText().toString()});
            if (rawQuery3.moveToFirst()) {
                String obj = this.this$1.this$0.phoneNumberView.getText().toString();
                // Keeps the last four characters, e.g. "9876543210" becomes "3210"; text of four
                // characters or fewer is shown whole, and with no matching row the label keeps its
                // layout text.
                if (obj.length() > 4) {
                    obj = obj.substring(obj.length() - 4);
                }
                textView3.setText(obj);
            }
            rawQuery3.close();
            ((Button) dialog2.findViewById(R.id.phoneno_valid)).setOnClickListener(new OtpVerifyClickListener(this, editText3, textView3, textInputLayout3, relativeLayout2, dialog2, editText4, textInputLayout4));
        }
    }
}
