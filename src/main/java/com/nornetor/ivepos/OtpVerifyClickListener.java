/*
 * Verifies a code typed by the user against the one stored for the customer and, on a match,
 * issues a fresh four-digit code. The fresh code is mailed through the provider named in the
 * Email_setup table, or a setup dialog is shown if that table is empty. It is also sent by SMS
 * when a SIM is present and the permission is held. It is then written to the otp column of each
 * Customerdetails row with the activity's phone number and announced through a change notice.
 * Finally the dialog's save button is handed to OtpClickListener, which receives this listener.
 * Shared state lives on the activity reached through owner.owner.activity: the databases, the
 * phone field, the generated code and the company name.
 */
package com.nornetor.ivepos;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.nornetor.ivepos.sync.StubProvider;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

class OtpVerifyClickListener implements View.OnClickListener {
    /**
     * All three names refer to the same object.
     */
    final Customer_Info_Activity$9$6 owner, section, parent;
    final EditText input;
    final TextView saved;
    final TextInputLayout inputLayout;
    /**
     * The panel shown on a correct code and hidden on a wrong one.
     */
    final RelativeLayout result;
    final Dialog dialog, otpDialog;
    final EditText input2, otpField;
    final TextInputLayout layout2, otpLayout;

    OtpVerifyClickListener(Customer_Info_Activity$9$6 owner, EditText input, TextView saved, TextInputLayout inputLayout, RelativeLayout result, Dialog dialog, EditText input2, TextInputLayout layout2) {
        // The constructor assigns one argument to each group of fields. So owner, section and
        // parent are one object, dialog and otpDialog one Dialog, input2 and otpField one
        // EditText, and layout2 and otpLayout one layout.
        this.owner = this.section = this.parent = owner;
        this.input = input;
        this.saved = saved;
        this.inputLayout = inputLayout;
        this.result = result;
        this.dialog = this.otpDialog = dialog;
        this.input2 = this.otpField = input2;
        this.layout2 = this.otpLayout = layout2;
    }

    @Override
    public void onClick(View v) {

        // The expected value is the typed text followed by the saved view's text; e.g. typed
        // "123456" with saved "" compares as "123456". This local shadows the result field, which
        // is why the panel is reached through OtpVerifyClickListener.this.
        String result = input.getText().toString()+saved.getText().toString();
        final Cursor get_phoneno_status =
                owner.owner.activity.db.rawQuery("SElECT * FROM Customerdetails WHERE phoneno = ?", new String[]{owner.owner.activity.phoneInput.getText().toString()});
        // If no customer row matches, the click does nothing except close the cursor.
        if (get_phoneno_status.moveToFirst()) {
            // Column 2 holds the stored code compared below, and column 3 holds the
            // comma-separated recipient list.
            String otp = get_phoneno_status.getString(2);
            String email = get_phoneno_status.getString(3);
            // At least six characters are needed before comparing; a shorter entry only sets the
            // error.
            if (!input.getText().toString().equals("") && input.getText().toString().length()>=6) {
                if (otp.equals(result)) {
                    // The panel is shown, then the activity's code is replaced. nextInt(10000)
                    // yields 0 to 9999 and %04d pads with zeros, so 42 becomes "0042".
                    OtpVerifyClickListener.this.result.setVisibility(View.VISIBLE);

                    // four digit one-time code
                    owner.owner.activity.generatedOtp = String.format(Locale.US, "%04d", new SecureRandom().nextInt(10000));

                    // Splits on commas and drops spaces around them, e.g. "a@x , b@y" gives two
                    // recipients. A value with no comma yields a one-element list.
                    List<String> myList = Arrays.asList(email.split("\\s*,\\s*"));

                    // When several rows exist, the loop ends with the last row's column 1. With no
                    // rows the name is blank.
                    Cursor get_company_name = owner.owner.activity.db1.rawQuery("SELECT * FROM Companydetailss",null);
                    if(get_company_name.moveToFirst()){
                        do{
                            owner.owner.activity.companyName = get_company_name.getString(1);
                        }while (get_company_name.moveToNext());
                    }else{
                        owner.owner.activity.companyName = "";
                    }
                    get_company_name.close();


                    // getting configurations of mailing setup
                    Cursor set_email_existance =
                            owner.owner.activity.db1.rawQuery("SELECT * FROM Email_setup",null);
                    // The outer query only tests whether any mail setup exists. The inner one
                    // reads sender, password and provider from columns 1 to 3 of the first row.
                    if(set_email_existance.moveToFirst()){

                        Cursor get_email_setup =
                                owner.owner.activity.db1.rawQuery("SELECT * FROM Email_setup",null);
                        if(get_email_setup.moveToFirst()){
                            String sender_email = get_email_setup.getString(1);
                            String sender_psw = get_email_setup.getString(2);
                            String configuration = get_email_setup.getString(3);

                            // Gmail goes through the activity's API request task with its stored
                            // credential, not the sender address and password. A provider name
                            // matching none of the four branches sends no mail.
                            if(configuration.toString().equals("Gmail")){
                                owner.owner.activity.getResultsFromApi();
                                owner.owner.activity.new MakeRequestTask(owner.owner.activity.gmailCredential).execute();
                            }else if(configuration.toString().equals("Yahoo")){
                                // Each of these tasks takes, in order, sender address, password,
                                // recipient list, company name and the body "OTP is " plus the new
                                // code.
                                new SendMailTask_Yahoo(owner.owner.activity).execute(sender_email,sender_psw,myList,owner.owner.activity.companyName,"OTP is "+owner.owner.activity.generatedOtp);
                            }else if(configuration.toString().equals("Hotmail")){
                                new SendMailTask_Hotmail(owner.owner.activity).execute(sender_email,sender_psw,myList,owner.owner.activity.companyName,"OTP is "+owner.owner.activity.generatedOtp);
                            }else if(configuration.toString().equals("Office365")){
                                new SendMailTask_Outlook(owner.owner.activity).execute(sender_email,sender_psw,myList,owner.owner.activity.companyName,"OTP is "+owner.owner.activity.generatedOtp);
                            }
                        }
                        get_email_setup.close();
                    }

                    else{
                        // With no mail setup the code is not mailed; instead a dialog asks for
                        // mail configuration.
                        final Dialog config = new Dialog(owner.owner.activity, R.style.timepicker_date_dialog);
                        config.setContentView(R.layout.email_prerequisites);
                        // The second setSoftInputMode call replaces the whole mode, so only the
                        // always-hidden state stays in effect.
                        config.getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        config.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        config.show();

                        ImageButton btncancel = (ImageButton) config.findViewById(R.id.btncancel);
                        btncancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                config.dismiss();
                            }
                        });

                        ImageView r_notset = (ImageView)config.findViewById(R.id.recipient_notset);
                        ImageView r_set = (ImageView) config.findViewById(R.id.recipient_set);

                        ImageView sender_notset = (ImageView)config.findViewById(R.id.sender_notset);
                        ImageView sender_set = (ImageView) config.findViewById(R.id.sender_set);

                        LinearLayout layout_recipient = (LinearLayout) config.findViewById(R.id.recipient_layout);

                        // Only the sender part is shown as missing: the recipient row is hidden
                        // and its set icon shown.
                        layout_recipient.setVisibility(View.GONE);
                        sender_notset.setVisibility(View.VISIBLE);
                        r_set.setVisibility(View.VISIBLE);

                        Button btngotosettings = (Button)config.findViewById(R.id.gotosettings);
                        // This button is hidden; the visible "gotosettings1" button opens the mail
                        // setup (EmailSetup) and closes the dialog.
                        btngotosettings.setVisibility(View.GONE);
                        btngotosettings.setOnClickListener(new Customer_Info_Activity$9$6$10$2(OtpVerifyClickListener.this, config));

                        Button btngotosettings1 = (Button)config.findViewById(R.id.gotosettings1);
                        btngotosettings1.setOnClickListener(new Customer_Info_Activity$9$6$10$3(OtpVerifyClickListener.this, config));
                    }
                    set_email_existance.close();

                    // SMS delivery is tried whatever happened with mail above.
                    TelephonyManager telephoneMgr = (TelephonyManager) owner.owner.activity.getSystemService(Context.TELEPHONY_SERVICE);
                    // Only SIM_STATE_UNKNOWN counts as no SIM; any other state goes on to the
                    // permission check.
                    if (telephoneMgr.getSimState() == TelephonyManager.SIM_STATE_UNKNOWN) {
                        Toast.makeText(owner.owner.activity, "no Sim option there", Toast.LENGTH_SHORT).show();
                    } else {

                        // Without SEND_SMS, both branches request it with request code 1 and no
                        // SMS goes out on this click. The new code is still stored below.
                        if (ContextCompat.checkSelfPermission(owner.owner.activity, Manifest.permission.SEND_SMS)
                                != PackageManager.PERMISSION_GRANTED) {

                            if (ActivityCompat.shouldShowRequestPermissionRationale(owner.owner.activity,
                                    Manifest.permission.SEND_SMS)) {

                                ActivityCompat.requestPermissions(owner.owner.activity,
                                        new String[]{Manifest.permission.SEND_SMS},
                                        1);

                            } else {
                                ActivityCompat.requestPermissions(owner.owner.activity,
                                        new String[]{Manifest.permission.SEND_SMS},
                                        1);
                            }
                        } else {
                            // With the permission held, the message goes to the number typed in
                            // the activity. Any failure is printed and swallowed, so the code
                            // below is still stored.
                            Customer_Info_Activity.SdIsPresent();
                            Log.i("Send SMS", "");
                            String smsBody = "OTP is "+owner.owner.activity.generatedOtp;
                            try {
                                SmsManager smsManager = SmsManager.getDefault();
                                smsManager.sendTextMessage(owner.owner.activity.phoneInput.getText().toString(), null, smsBody, null, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    // The new code is stored after delivery was attempted, whether or not mail or
                    // SMS actually went out.
                    final Cursor customer_details = owner.owner.activity.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{owner.owner.activity.phoneInput.getText().toString()});
                    if (customer_details.moveToFirst()) {
                        do {
                            // Column 0 is used as the row's _id in the provider selection and in
                            // the change notice.
                            String row_id = customer_details.getString(0);

                            ContentValues values = new ContentValues();
                            values.put("otp", owner.owner.activity.generatedOtp);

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

                        } while (customer_details.moveToNext());
                    }
                    customer_details.close();

                    // The save button lives in the dialog passed to the constructor. Its handler
                    // is set again on each successful verification.
                    final Button saveotime = (Button) dialog.findViewById(R.id.savetables);
                    saveotime.setOnClickListener(new OtpClickListener(OtpVerifyClickListener.this));

                } else {
                    // A wrong code hides the panel and puts an error on the input layout.
                    OtpVerifyClickListener.this.result.setVisibility(View.GONE);
                    inputLayout.setError("Invalid phone no.");
                }
            } else {
                // Reached when the entry is empty or shorter than six characters.
                inputLayout.setError("Enter valid number");
            }
        }
        get_phoneno_status.close();

    }
}
