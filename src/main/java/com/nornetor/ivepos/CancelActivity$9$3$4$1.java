/*
 * Finishes a confirmed refund. It closes the activity's progress dialog, shows a confirmation
 * dialog with the refunded amount and builds a plain-text refund summary. It then either starts a
 * mail task chosen by the configured provider, or opens a prerequisites dialog that marks which of
 * sender and recipient is missing. The activity and the amount views are reached through the chain
 * this$3.this$2.this$1. It writes the activity fields refundValueView, companyName and recipients,
 * and the last two are handed to the Yahoo, Hotmail and Office365 tasks.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

class CancelActivity$9$3$4$1 implements Runnable {
    /**
     * Both names hold the same enclosing instance; the body reads it only as this$3.
     */
    final CancelActivity$9$3$4 this$3, innerListener;

    CancelActivity$9$3$4$1(CancelActivity$9$3$4 cancelactivity$9$3$4) {
        this$3 = innerListener = cancelactivity$9$3$4;
    }

    @Override
    public void run() {
        // The progress dialog is closed before the confirmation dialog takes the screen.
        this$3.this$2.this$1.activity.progressDialog.dismiss();
        Dialog emailPasswordDialog = new Dialog(this$3.this$2.this$1.activity, R.style.notitle);
        // Views are looked up only after setContentView, so findViewById searches this layout.
        emailPasswordDialog.setContentView(R.layout.dialog_refund_confirmation);
        emailPasswordDialog.show();
        ((TextView) emailPasswordDialog.findViewById(R.id.inn)).setText(this$3.this$2.this$1.activity.confirmationText);
        // The view is kept on the activity so later handlers can reach the shown refund value. It
        // starts with the text of textView4, the same value reported in the mail body as
        // "Refunded".
        this$3.this$2.this$1.activity.refundValueView = (TextView) emailPasswordDialog.findViewById(R.id.refund_value);
        this$3.this$2.this$1.activity.refundValueView.setText(this$3.this$2.this$1.textView4.getText().toString());
        ((Button) emailPasswordDialog.findViewById(R.id.gohome)).setOnClickListener(new CancelActivity$9$3$4$1$1(this, emailPasswordDialog));
        ((Button) emailPasswordDialog.findViewById(R.id.gomail)).setOnClickListener(new CancelActivity$9$3$4$1$2(this, emailPasswordDialog));
        // The dialog passed in as val$dialog is closed here, after the confirmation dialog is
        // already up.
        this$3.val$dialog.dismiss();
        String subreason = "";
        // The reason text must equal "Other" exactly for the free-text field to be used. For
        // example, reason "Other" with other text "Damaged" gives subreason "Damaged", while any
        // other reason is used as it stands.
        if (this$3.this$2.this$1.activity.reasonView.getText().toString().equals("Other")) {
            subreason = this$3.this$2.this$1.activity.otherReasonView.getText().toString();
        } else {
            subreason = this$3.this$2.this$1.activity.reasonView.getText().toString();
        }
        // Blank amounts become "0" so that the parseFloat calls below get a number, and the "0"
        // stays visible in the views. Text that is not a number would still make parseFloat throw.
        if (this$3.this$2.this$1.textView5.getText().toString().equals("")) {
            this$3.this$2.this$1.textView5.setText("0");
        }
        if (this$3.this$2.this$1.textView4.getText().toString().equals("")) {
            this$3.this$2.this$1.textView4.setText("0");
        }
        // The bill amount is the sum of textView5 and textView4 as floats, printed by
        // String.valueOf. For example, "150" and "50" give "200.0", so the body always shows a
        // decimal part.
        String startbillamt = String.valueOf(Float.parseFloat(this$3.this$2.this$1.textView5.getText().toString()) + Float.parseFloat(this$3.this$2.this$1.textView4.getText().toString()));
        // Every row overwrites companyName with column 1, so the last row wins; with no rows the
        // name becomes "".
        Cursor c2 = this$3.this$2.this$1.activity.db.rawQuery("SELECT * FROM Companydetailss", null);
        if (c2.moveToFirst()) {
            while (true) {
                this$3.this$2.this$1.activity.companyName = c2.getString(1);
                if (!c2.moveToNext()) {
                    break;
                }
            }
        } else {
            this$3.this$2.this$1.activity.companyName = "";
        }
        String senderid;
        String senderpwd;
        String provider;
        Cursor c = this$3.this$2.this$1.activity.db.rawQuery("SELECT * FROM Email_setup", null);
        // The sender row, if any, gives the first recipient list; the checks below send the mail or
        // show which of sender and recipient is not set.
        if (c.moveToFirst()) {
            senderid = c.getString(1);
            senderpwd = c.getString(2);
            provider = c.getString(3);
            this$3.this$2.this$1.activity.recipients = Arrays.asList(senderid.split("\\s*,\\s*"));
        }
            // The body is built before the configuration checks, so it exists even when no mail
            // goes out. Each part sits on its own line under the title and the date and time taken
            // from this$3.
            String strtitle1 = "Returns/Refunds";
            String strtitle2 = strtitle1 + "\n" + this$3.val$date1 + "," + this$3.val$time;
            String strbody1 = (strtitle2 + "\nBill no: " + this$3.this$2.this$1.activity.billNoView.getText().toString()) + "\nBill amount: " + startbillamt;
            strbody1 = (strbody1 + "\nRefunded: " + this$3.this$2.this$1.textView4.getText().toString()) + "\nUser: " + this$3.this$2.this$1.activity.userName;
            strbody1 = strbody1 + "\nResason: " + subreason;
            // A mail is only sent when both the sender and the recipients are configured
            if (this$3.this$2.this$1.activity.db.rawQuery("SELECT * FROM Email_setup", null).moveToFirst()) {
                if (this$3.this$2.this$1.activity.db.rawQuery("SELECT * FROM Email_recipient", null).moveToFirst()) {
                    // Sender, password and provider are read again from a fresh Email_setup query
                    // instead of being reused from the first cursor.
                    c = this$3.this$2.this$1.activity.db.rawQuery("SELECT * FROM Email_setup", null);
                    if (c.moveToFirst()) {
                        senderid = c.getString(1);
                        senderpwd = c.getString(2);
                        provider = c.getString(3);
                        Cursor c3 = this$3.this$2.this$1.activity.db.rawQuery("SELECT * FROM Email_recipient", null);
                        if (c3.moveToFirst()) {
                            // Each recipient row replaces the whole list rather than adding to it,
                            // so only column 3 of the last row is used.
                            do {
                                String receiver = c3.getString(3);
                                this$3.this$2.this$1.activity.recipients = Arrays.asList(receiver.split("\\s*,\\s*"));
                            } while (c3.moveToNext());
                        }
                        // The provider text picks the mail path, and a value other than these four
                        // names sends nothing and shows no dialog. On the Gmail path,
                        // getResultsFromApi runs first and MakeRequestTask is built from
                        // gmailCredential alone; strbody1 is not handed to it.
                        if (provider.toString().equals("Gmail")) {
                            this$3.this$2.this$1.activity.getResultsFromApi();
                            CancelActivity cancelActivity = this$3.this$2.this$1.activity;
                            cancelActivity.new MakeRequestTask(cancelActivity.gmailCredential).execute(new Void[0]);
                        } else if (provider.toString().equals("Yahoo")) {
                            AsyncTask sendmailtaksyahoo2 = new SendMailTask_Yahoo(this$3.this$2.this$1.activity);
                            CancelActivity cancelActivity = this$3.this$2.this$1.activity;
                            // For Yahoo, Hotmail and Office365 the task gets, in this order:
                            // sender id, password, recipient list, company name and body.
                            sendmailtaksyahoo2.execute(new Object[]{senderid, senderpwd, cancelActivity.recipients, cancelActivity.companyName, strbody1});
                        } else if (provider.toString().equals("Hotmail")) {
                            AsyncTask sendmailtakshotmail = new SendMailTask_Hotmail(this$3.this$2.this$1.activity);
                            CancelActivity cancelActivity = this$3.this$2.this$1.activity;
                            sendmailtakshotmail.execute(new Object[]{senderid, senderpwd, cancelActivity.recipients, cancelActivity.companyName, strbody1});
                        } else if (provider.toString().equals("Office365")) {
                            AsyncTask sendmailtaksy6 = new SendMailTask_Outlook(this$3.this$2.this$1.activity);
                            CancelActivity cancelActivity = this$3.this$2.this$1.activity;
                            sendmailtaksy6.execute(new Object[]{senderid, senderpwd, cancelActivity.recipients, cancelActivity.companyName, strbody1});
                        }
                    }
                } else {
                    // Reached when a sender row exists but Email_recipient has no rows.
                    final Dialog prereqDialog = new Dialog(this$3.this$2.this$1.activity, R.style.timepicker_date_dialog);
                    prereqDialog.setContentView(R.layout.email_prerequisites);
                    // The second setSoftInputMode call replaces the first, so only the always-hidden mode takes
                    // effect.
                    prereqDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    prereqDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    prereqDialog.show();
                    ((ImageButton) prereqDialog.findViewById(R.id.btncancel)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            prereqDialog.dismiss();
                        }
                    });
                    ImageView notset2 = (ImageView) prereqDialog.findViewById(R.id.recipient_notset);
                    ImageView ok2 = (ImageView) prereqDialog.findViewById(R.id.recipient_set);
                    ImageView notset1 = (ImageView) prereqDialog.findViewById(R.id.sender_notset);
                    ImageView ok1 = (ImageView) prereqDialog.findViewById(R.id.sender_set);
                    // The two other status icons keep their layout visibility.
                    notset2.setVisibility(View.VISIBLE);
                    ok1.setVisibility(View.VISIBLE);
                    ((Button) prereqDialog.findViewById(R.id.gotosettings)).setOnClickListener(new CancelActivity$9$3$4$1$4(this, prereqDialog));
                    ((Button) prereqDialog.findViewById(R.id.gotosettings1)).setOnClickListener(new CancelActivity$9$3$4$1$5(this, prereqDialog));
                }
            } else if (this$3.this$2.this$1.activity.db.rawQuery("SELECT * FROM Email_recipient", null).moveToFirst()) {
                final Dialog prereqDialog = new Dialog(this$3.this$2.this$1.activity, R.style.timepicker_date_dialog);
                prereqDialog.setContentView(R.layout.email_prerequisites);
                prereqDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                prereqDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                prereqDialog.show();
                ((ImageButton) prereqDialog.findViewById(R.id.btncancel)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        prereqDialog.dismiss();
                    }
                });
                ImageView notset2 = (ImageView) prereqDialog.findViewById(R.id.recipient_notset);
                ImageView ok2 = (ImageView) prereqDialog.findViewById(R.id.recipient_set);
                ImageView notset1 = (ImageView) prereqDialog.findViewById(R.id.sender_notset);
                ImageView ok1 = (ImageView) prereqDialog.findViewById(R.id.sender_set);
                // Sender is marked not set and recipient is marked set.
                notset1.setVisibility(View.VISIBLE);
                ok2.setVisibility(View.VISIBLE);
                ((Button) prereqDialog.findViewById(R.id.gotosettings)).setOnClickListener(new CancelActivity$9$3$4$1$7(this, prereqDialog));
                ((Button) prereqDialog.findViewById(R.id.gotosettings1)).setOnClickListener(new CancelActivity$9$3$4$1$8(this, prereqDialog));
            } else {
                final Dialog prereqDialog = new Dialog(this$3.this$2.this$1.activity, R.style.timepicker_date_dialog);
                prereqDialog.setContentView(R.layout.email_prerequisites);
                prereqDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                prereqDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                prereqDialog.show();
                ((ImageButton) prereqDialog.findViewById(R.id.btncancel)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        prereqDialog.dismiss();
                    }
                });
                ImageView notset2 = (ImageView) prereqDialog.findViewById(R.id.recipient_notset);
                ImageView ok2 = (ImageView) prereqDialog.findViewById(R.id.recipient_set);
                ImageView notset1 = (ImageView) prereqDialog.findViewById(R.id.sender_notset);
                ImageView ok1 = (ImageView) prereqDialog.findViewById(R.id.sender_set);
                notset2.setVisibility(View.VISIBLE);
                notset1.setVisibility(View.VISIBLE);
                ((Button) prereqDialog.findViewById(R.id.gotosettings)).setOnClickListener(new CancelActivity$9$3$4$1$10(this, prereqDialog));
                ((Button) prereqDialog.findViewById(R.id.gotosettings1)).setOnClickListener(new CancelActivity$9$3$4$1$11(this, prereqDialog));
            }
    }
}
