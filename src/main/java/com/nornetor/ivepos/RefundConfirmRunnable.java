/*
 * Shows the refund confirmation dialog, then tries to mail a plain-text summary of the refund. It
 * reads the bill and refund inputs through owner.click, and the reason, bill number and user from
 * the activity. It writes shared state back to the activity in refundValueLabel, mailCompanyName
 * and mailRecipients. Database rows decide the path: with an Email_setup row and an
 * Email_recipient row, column 3 of Email_setup picks a Gmail, Yahoo, Hotmail or Office365 sender.
 * Otherwise a prerequisites dialog marks which of the sender and recipient settings is missing and
 * links to the matching setup screen.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Runnable carrying the two strings that open the mail body, written as caption and detail joined
 * by a comma under the "Returns/Refunds" header.
 */
class RefundConfirmRunnable implements Runnable {

    final String caption;
    /**
     * owner.click gives the bill and refund input fields, and owner.click.activity gives the
     * database, views and mail fields that this runnable reads and sets.
     */
    final RefundRunnable owner;
    final String detail;

    RefundConfirmRunnable(RefundRunnable r, String caption, String details) {
        owner = r;
        this.caption = caption;
        detail = details;
    }

    /**
     * The steps run in a fixed order: confirmation dialog, blank-input rewrite, company and
     * recipient lookups, then either an asynchronous mail task or a prerequisites dialog. In the
     * second case both dialogs end up open together.
     */
    public void run() {
        // progressDialog is dismissed before the confirmation dialog opens, so both are never shown at once.
        owner.click.activity.progressDialog.dismiss();
        // The dialog is shown before its labels are filled in; texts set afterwards still appear
        // because setContentView has already inflated the layout.
        final Dialog cms = new Dialog(owner.click.activity, R.style.notitle);
        cms.setContentView(R.layout.dialog_refund_confirmation);
        cms.show();

        final TextView inn = cms.findViewById(R.id.inn);
        inn.setText(owner.click.activity.confirmationText);

        // refundValueLabel is stored on the activity so later code there can reach the shown refund value after
        // this method returns.
        owner.click.activity.refundValueLabel = cms.findViewById(R.id.refund_value);
        // The label copies refundField before the blank-to-"0" rewrite further down, so an empty
        // refund field shows empty here while the mail text reads "Refunded: 0".
        owner.click.activity.refundValueLabel.setText(owner.click.refundField.getText().toString());

        Button home = cms.findViewById(R.id.gohome);
        home.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Home dismisses the dialog before finishing the activity, so the dialog's window
                // is not left attached to a finishing activity.
                cms.dismiss();
                owner.click.activity.finish();
            }
        });
        Button sendemail = cms.findViewById(R.id.gomail);
        sendemail.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // What this button sends is decided by the activity's email1; cms stays open and
                // is passed to it.
                owner.click.activity.email1(cms);
            }
        });

        String billdetail;
        String reason;

        // Choosing "Other" takes the reason from the free-text field otherReasonView instead of the selected
        // label in reasonView.
        if (owner.click.activity.reasonView.getText().toString().equals("Other")) {
            reason = owner.click.activity.otherReasonView.getText().toString();
        } else reason = owner.click.activity.reasonView.getText().toString();

        // Blank fields are written back as "0" so Float.parseFloat below gets a number.
        // parseFloat("") would throw NumberFormatException, as would any other non-numeric text,
        // and nothing here catches it.
        if (owner.click.billField.getText().toString().equals("")) {
            owner.click.billField.setText("0");
        }
        if (owner.click.refundField.getText().toString().equals("")) {
            owner.click.refundField.setText("0");
        }
        // The bill amount in the mail is bill plus refund as a float string: bill "90" and refund
        // "10" give 100.0f, written as "100.0".
        billdetail = String.valueOf(Float.parseFloat(owner.click.billField.getText().toString()) + Float.parseFloat(owner.click.refundField.getText().toString()));


        // Every row is visited, so mailCompanyName ends up holding column 1 of the last row; with no rows it is
        // set to the empty string.
        Cursor cla = owner.click.activity.db.rawQuery("SELECT * FROM Companydetailss", null);
        if (cla.moveToFirst()) {
            do {
               owner.click. activity.mailCompanyName = cla.getString(1);
            } while (cla.moveToNext());
        } else {
            owner.click.activity.mailCompanyName = "";
        }


        Cursor cs1 = owner.click.activity.db.rawQuery("SELECT * FROM Email_setup", null);


        // An Email_setup row gives the first recipient list; the checks below send the mail or show
        // which of sender and recipient is not set.
        if (cs1.moveToFirst()) {
            String sender1 = cs1.getString(1);
            String senderid1 = cs1.getString(2);
            String sendername1 = cs1.getString(3);

            String[] to2 = sender1.split("\\s*,\\s*");
            // Arrays.asList wraps the array in a fixed-size list, so adding to or removing from
            // mailRecipients later throws UnsupportedOperationException.
            owner.click.activity.mailRecipients = Arrays.asList(to2);
        }
            // The body gives the bill number, bill amount (bill plus refund), refunded amount,
            // user and reason, one per line. Refunded reads refundField after a blank has been
            // replaced by "0".
            String text = "Returns/Refunds" + "\n" + caption + "," + detail +
                    "\nBill no: " + owner.click.activity.billNoView.getText().toString() + "\nBill amount: " + billdetail + "\nRefunded: " + owner.click.refundField.getText().toString() + "\nUser: " + owner.click.activity.userName + "\nResason: " + reason;
            // Email_setup is queried again here; with no row the else branch below shows the sender as
            // not set.
            Cursor cw = owner.click.activity.db.rawQuery("SELECT * FROM Email_setup", null);
            if (cw.moveToFirst()) {
                // Mail is attempted only when both tables have at least one row; an Email_setup
                // row with an empty Email_recipient table leads to the prerequisites dialog in the
                // else branch.
                Cursor cs = owner.click.activity.db.rawQuery("SELECT * FROM Email_recipient", null);
                if (cs.moveToFirst()) {
                    Cursor cs2 = owner.click.activity.db.rawQuery("SELECT * FROM Email_setup", null);

                    if (cs2.moveToFirst()) {
                        // Only the first Email_setup row is read: columns 1 and 2 become the first
                        // two task arguments, and column 3 selects the provider.
                        String sender = cs2.getString(1);
                        String senderid = cs2.getString(2);
                        String sendername = cs2.getString(3);

                        // mailRecipients is replaced on each row, so only the recipients of the last
                        // Email_recipient row are used and the sender list from line 91 is
                        // discarded.
                        Cursor cs11 = owner.click.activity.db.rawQuery("SELECT * FROM Email_recipient", null);
                        if (cs11.moveToFirst()) {
                            do {
                                // Column 3 of each Email_recipient row holds a comma-separated
                                // address list, split the same way as column 1 of Email_setup
                                // above.
                                String recipient = cs11.getString(3);
                                owner.click.activity.mailRecipients = Arrays.asList(recipient.split("\\s*,\\s*"));
                            } while (cs11.moveToNext());
                        }

                        // Provider names are matched exactly and case-sensitively; any other value
                        // in column 3 starts no task and shows no message.
                        if (sendername.toString().equals("Gmail")) {
                            // The Gmail path does not use the text built above; it relies on the
                            // activity's own request state and gmailCredential.
                            owner.click.activity.getResultsFromApi();
                            // MakeRequestTask is an inner class of the activity, so it is created
                            // through the activity instance.
                            owner.click.activity.new MakeRequestTask(owner.click.activity.gmailCredential).execute();

                        } else if (sendername.toString().equals("Yahoo")) {


                            SendMailTask_Yahoo send1 = new SendMailTask_Yahoo(owner.click.activity);
                            // All three non-Gmail tasks get the same argument order: sender,
                            // sender id, recipient list, company value mailCompanyName, message body.
                            send1.execute(sender, senderid, owner.click.activity.mailRecipients, owner.click.activity.mailCompanyName, text);
                        } else if (sendername.toString().equals("Hotmail")) {


                            SendMailTask_Hotmail send1 = new SendMailTask_Hotmail(owner.click.activity);
                            send1.execute(sender, senderid, owner.click.activity.mailRecipients, owner.click.activity.mailCompanyName, text);
                        } else if (sendername.toString().equals("Office365")) {
                            // The stored name "Office365" selects the task class named for
                            // Outlook.
                            SendMailTask_Outlook send1 = new SendMailTask_Outlook(owner.click.activity);
                            send1.execute(sender, senderid, owner.click.activity.mailRecipients, owner.click.activity.mailCompanyName, text);
                        }
                    }
                } else {
                    // Email_setup has a row but Email_recipient is empty, so the prerequisites
                    // dialog opens over the confirmation dialog and shows the sender as set and
                    // the recipient as not set.
                    final Dialog sk = new Dialog(owner.click.activity, R.style.timepicker_date_dialog);
                    sk.setContentView(R.layout.email_prerequisites);
                    sk.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    // The always-hidden call replaces the adjust-resize mode set just before; only the
                    // last setSoftInputMode call takes effect.
                    sk.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    sk.show();


                    ImageButton cancel = sk.findViewById(R.id.btncancel);
                    // Cancel only closes the prerequisites dialog; the confirmation dialog stays
                    // open beneath it.
                    cancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            sk.dismiss();

                        }


                    });

                    // Each branch makes only two of the four status icons visible; the other two
                    // keep whatever visibility the email_prerequisites layout gives them.
                    ImageView re_status_not = sk.findViewById(R.id.recipient_notset);
                    ImageView re_status = sk.findViewById(R.id.recipient_set);
                    ImageView se_status_not = sk.findViewById(R.id.sender_notset);
                    ImageView se_status = sk.findViewById(R.id.sender_set);

                    re_status_not.setVisibility(View.VISIBLE);
                    se_status.setVisibility(View.VISIBLE);

                    // Both buttons open EmailSetup_Recipients here, matching the one missing
                    // setting, the recipient list.
                    Button ok = sk.findViewById(R.id.gotosettings);
                    ok.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(owner.click.activity, EmailSetup_Recipients.class);
                            // With FLAG_ACTIVITY_CLEAR_TOP, if EmailSetup_Recipients already runs
                            // in this task, every activity above it is finished before it is
                            // shown.
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            owner.click.activity.startActivity(i);
                            // The dialog is dismissed after startActivity; the refund activity is
                            // not finished and stays below the new screen.
                            sk.dismiss();


                        }
                    });

                    Button ok1 = sk.findViewById(R.id.gotosettings1);
                    ok1.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(owner.click.activity, EmailSetup_Recipients.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            owner.click.activity.startActivity(i);
                            sk.dismiss();


                        }
                    });
                }
            } else {
                // There is no Email_setup row, so the row count of Email_recipient decides whether
                // only the sender or both settings are shown as missing.
                Cursor cw1 = owner.click.activity.db.rawQuery("SELECT * FROM Email_recipient", null);
                if (cw1.moveToFirst()) {
                    final Dialog sk = new Dialog(owner.click.activity, R.style.timepicker_date_dialog);
                    sk.setContentView(R.layout.email_prerequisites);
                    sk.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    sk.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    sk.show();


                    ImageButton cancel = sk.findViewById(R.id.btncancel);
                    cancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            sk.dismiss();

                        }


                    });

                    ImageView re_status_not = sk.findViewById(R.id.recipient_notset);
                    ImageView re_status = sk.findViewById(R.id.recipient_set);
                    ImageView se_status_not = sk.findViewById(R.id.sender_notset);
                    ImageView se_status = sk.findViewById(R.id.sender_set);

                    // The sender is marked not set and the recipient set, the reverse of the first
                    // prerequisites branch.
                    se_status_not.setVisibility(View.VISIBLE);
                    re_status.setVisibility(View.VISIBLE);

                    // Both buttons here open EmailSetup, which pairs with the missing sender just
                    // as EmailSetup_Recipients pairs with the missing recipient in the first
                    // branch.
                    Button ok = sk.findViewById(R.id.gotosettings);
                    ok.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(owner.click.activity, EmailSetup.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            owner.click.activity.startActivity(i);
                            sk.dismiss();


                        }
                    });

                    Button ok1 = sk.findViewById(R.id.gotosettings1);
                    ok1.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(owner.click.activity, EmailSetup.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            owner.click.activity.startActivity(i);
                            sk.dismiss();


                        }
                    });
                } else {
                    // Neither table has a row, so both icons show not set and the two buttons lead
                    // to different screens: gotosettings to EmailSetup and gotosettings1 to
                    // EmailSetup_Recipients.
                    final Dialog sk = new Dialog(owner.click.activity, R.style.timepicker_date_dialog);
                    sk.setContentView(R.layout.email_prerequisites);
                    sk.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    sk.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    sk.show();


                    ImageButton cancel = sk.findViewById(R.id.btncancel);
                    cancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            sk.dismiss();

                        }


                    });

                    ImageView re_status_not = sk.findViewById(R.id.recipient_notset);
                    ImageView re_status = sk.findViewById(R.id.recipient_set);
                    ImageView se_status_not = sk.findViewById(R.id.sender_notset);
                    ImageView se_status = sk.findViewById(R.id.sender_set);

                    re_status_not.setVisibility(View.VISIBLE);
                    se_status_not.setVisibility(View.VISIBLE);

                    Button ok = sk.findViewById(R.id.gotosettings);
                    ok.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(owner.click.activity, EmailSetup.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            owner.click.activity.startActivity(i);
                            sk.dismiss();


                        }
                    });

                    Button ok1 = sk.findViewById(R.id.gotosettings1);
                    ok1.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Only in this branch does the second button differ from the first, so
                            // each missing setting gets its own button.
                            Intent i = new Intent(owner.click.activity, EmailSetup_Recipients.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            owner.click.activity.startActivity(i);
                            sk.dismiss();


                        }
                    });

                }
            }


    }

}
