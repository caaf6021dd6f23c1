/*
 * Drives the refund screen of one bill across mydb_Appdata (db: login, company, printers, mail
 * setup) and mydb_Salesdata (db1: All_Sales lines). onCreate first resets every refund mark on the
 * bill, and then showBill lists the lines and works out the amounts. Each tap calls mark, which
 * rewrites one line's marks and calls showBill again, so the list and the totals are always read
 * back from the database. The remaining methods build the printed refund copy and the mail
 * summary, and send that summary by Gmail or another provider.
 */
package com.nornetor.ivepos;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.repackaged.org.apache.commons.codec.binary.Base64;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.gmail.Gmail;
import com.google.api.services.gmail.GmailScopes;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Refunds of a saved bill (extra "billnumber"). The screen lists the bill's lines from All_Sales; a tap
 * on a line marks one more unit of it for refund, as the refund handlers (CancelActivity$9 and the
 * classes it leads to) read the marks: deleted_not 'decrease' (quantity unchanged until the refund) or 'delete' (the
 * whole line), quan_changed = units refunded, sub_total = units kept, new_modified_total = refunded
 * amount. It shows the nine amounts of the refund (in CancelActivity$9's order: discounted amount, not
 * discounted items, not discounted add-ons, refund, bill total, subtotal, tax, round off, discount) and
 * gives the refund button to CancelActivity$9.
 */
public class CancelActivity extends AppCompatActivity {
    SQLiteDatabase db, db1;
    Uri tableUri, notifyUri;
    float refundedTotal;
    TextView billNoView, reasonView, otherReasonView, refundValueLabel, refundValueView;
    String userName, confirmationText, mailCompanyName, companyName;
    // printers as the refund reads them: IPConn, BTConn, IPConn_Counter (ipname, port, status)
    String printerIp = "", printerPort = "", printerStatus = "", btPrinterName = "", btPrinterPort = "", btPrinterStatus = "",
            counterIp = "", counterPort = "", counterStatus = "";
    ProgressDialog progressDialog;
    View refundButton, itemsList, reasonLayout;
    List<String> mailRecipients, recipients;
    GoogleAccountCredential gmailCredential;
    /**
     * Indexed as the ids array in onCreate and the values array in showBill, and printreturncopy
     * and summary read index 3 (refund) and index 4 (bill total).
     */
    TextView[] amounts = new TextView[9];
    /**
     * Holds the _id of each listed line in list order and is rebuilt by showBill, so a tapped
     * position maps to the row the list shows.
     */
    final List<Long> lineIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel);
        db = openOrCreateDatabase("mydb_Appdata", MODE_PRIVATE, null);
        db1 = openOrCreateDatabase("mydb_Salesdata", MODE_PRIVATE, null);

        billNoView = findViewById(R.id.billno);
        // The bill number is kept only in this view, and every later query reads it back from
        // billNoView.
        billNoView.setText(getIntent().getStringExtra("billnumber"));
        reasonView = findViewById(R.id.reason);
        otherReasonView = findViewById(R.id.other_reason);
        // Takes the username of the latest login row, or "" when there is none.
        userName = firstValue("SELECT username FROM LoginUser ORDER BY _id DESC LIMIT 1");
        confirmationText = getString(R.string.refund_done);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.refund_progress));
        // The credential is scoped to sending mail only, and the account is chosen later by
        // getResultsFromApi.
        gmailCredential = GoogleAccountCredential.usingOAuth2(getApplicationContext(),
                Collections.singletonList(GmailScopes.GMAIL_SEND)).setBackOff(new ExponentialBackOff());
        refundButton = findViewById(R.id.refund);
        itemsList = findViewById(R.id.items);
        reasonLayout = findViewById(R.id.reason_layout);
        int[] ids = {R.id.disapply, R.id.notapply1, R.id.notapply2, R.id.refund_amount, R.id.bill_total,
                R.id.subtotal, R.id.taxtotal, R.id.roundoff, R.id.discount};
        for (int i = 0; i < 9; i++) amounts[i] = findViewById(ids[i]);

        final String[] reasons = getResources().getStringArray(R.array.refund_reasons);
        reasonView.setText(reasons[0]);
        reasonView.setOnClickListener(view -> new AlertDialog.Builder(this).setItems(reasons, (d, i) -> {
            reasonView.setText(reasons[i]);
            // The free-text box shows only for the "Other" reason, and summary then takes its text
            // as the reason.
            otherReasonView.setVisibility(reasons[i].equals("Other") ? View.VISIBLE : View.GONE);
        }).show());

        // marks left on the bill are cleared: a refund carried out has set its lines' quantities, one that
        // was not has changed none
        String bill = billNoView.getText().toString();
        db1.execSQL("UPDATE All_Sales SET deleted_not = '' WHERE bill_no = ? AND deleted_not IN ('delete', 'decrease')", new Object[]{bill});
        // Every line starts unrefunded: nothing refunded, all units kept, and the refund amount
        // equal to disc_indiv_total.
        db1.execSQL("UPDATE All_Sales SET quan_changed = '0', sub_total = quantity, new_modified_total = disc_indiv_total WHERE bill_no = ?",
                new Object[]{bill});

        ((ListView) itemsList).setOnItemClickListener((parent, view, position, id) -> mark(lineIds.get(position)));
        // showBill must run before any tap so that lineIds matches the list.
        showBill();
        // The handler gets the nine amount views in the same order as amounts.
        refundButton.setOnClickListener(new CancelActivity$9(this, amounts[0], amounts[1], amounts[2], amounts[3], amounts[4],
                amounts[5], amounts[6], amounts[7], amounts[8]));
    }

    private String firstValue(String sql) {
        Cursor c = db.rawQuery(sql, null);
        String value = c.moveToFirst() ? c.getString(0) : "";
        c.close();
        // A NULL column also reads as "", so callers never get null.
        return value == null ? "" : value;
    }

    private static float parse(String s) {
        try {
            // Null, empty and non-numeric text all count as 0, so "abc" gives 0.
            return s == null || s.equals("") ? 0 : Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String units(float f) {
        // Whole numbers print without a decimal part, so 3.0 gives "3" and 2.5 gives "2.5".
        return f == Math.round(f) ? String.valueOf(Math.round(f)) : String.valueOf(f);
    }

    /** One more unit of the line goes to the refund; past its quantity the line is refunded no more. */
    void mark(long id) {
        Cursor c = db1.rawQuery("SELECT quantity, quan_changed, deleted_not, price, disc_thereornot, disc_indiv_total FROM All_Sales WHERE _id = ?",
                new String[]{String.valueOf(id)});
        if (!c.moveToFirst()) {
            c.close();
            return;
        }
        String state = c.getString(2);
        // quan_changed counts only while the line is marked, and an unmarked line starts again
        // from 0.
        boolean marked = "delete".equals(state) || "decrease".equals(state);
        float refunded = marked ? parse(c.getString(1)) : 0;
        float original = parse(c.getString(0));
        float price = parse(c.getString(3));
        // The per-unit discount is disc_indiv_total divided by quantity, taken only when
        // disc_thereornot is "yes", and it is 0 when the quantity is 0.
        float discUnit = "yes".equals(c.getString(4)) && original > 0 ? parse(c.getString(5)) / original : 0;
        String discTotal = c.getString(5);
        c.close();
        // Taps cycle through the units: with quantity 3 the refunded count goes 1, 2, 3, then back
        // to 0, which unmarks the line.
        refunded = refunded + 1 > original ? 0 : refunded + 1;

        ContentValues values = new ContentValues();
        values.put("quan_changed", units(refunded));
        values.put("sub_total", units(original - refunded));
        // With quantity 3, refunding 1 or 2 units gives "decrease", refunding 3 gives "delete",
        // and 0 clears the mark.
        values.put("deleted_not", refunded == 0 ? "" : refunded == original ? "delete" : "decrease");
        // The refund amount is units times (price minus per-unit discount), so 2 x (50 - 5) gives
        // "90.00". Unmarking restores disc_indiv_total, as onCreate set it.
        values.put("new_modified_total", refunded == 0 ? discTotal : String.format("%.2f", refunded * (price - discUnit)));
        db1.update("All_Sales", values, "_id = ?", new String[]{String.valueOf(id)});
        // Redraws the list and the totals from the row just written.
        showBill();
    }

    /** Lists the bill's lines with what is marked for refund and works out the nine amounts. */
    void showBill() {
        float disApply = 0, notApplyItems = 0, notApplyAddons = 0, refund = 0, sub = 0, tax = 0, disc = 0;
        List<String> rows = new ArrayList<>();
        lineIds.clear();
        // Columns are read by position, so positions 2, 3, 22, 30, 31 and 33 play the parts that
        // quantity, price, quan_changed, disc_thereornot, disc_indiv_total and deleted_not play in
        // mark, and a change in All_Sales' column order changes these sums.
        Cursor c = db1.rawQuery("SELECT * FROM All_Sales WHERE bill_no = ? ORDER BY _id", new String[]{billNoView.getText().toString()});
        while (c.moveToNext()) {
            String state = c.getString(33);
            float refunded = "delete".equals(state) || "decrease".equals(state) ? parse(c.getString(22)) : 0;
            float original = parse(c.getString(2));
            float kept = original - refunded;
            float price = parse(c.getString(3));
            boolean discounted = "yes".equals(c.getString(30));
            float discUnit = discounted && original > 0 ? parse(c.getString(31)) / original : 0;
            // The five tax percents are summed into one rate, for example 2.5 + 2.5 = 5.
            float percent = parse(c.getString(9)) + parse(c.getString(36)) + parse(c.getString(38))
                    + parse(c.getString(40)) + parse(c.getString(42));
            sub += kept * price;
            disc += kept * discUnit;
            // Tax falls on kept units after discount: 1 unit at price 100 with discount 10 and
            // rate 5 gives 90 x 5% = 4.5.
            tax += kept * (price - discUnit) * percent / 100f;
            // The refund includes tax, so 1 refunded unit of that line gives 90 x 1.05 = 94.5.
            refund += refunded * (price - discUnit) * (1 + percent / 100f);
            // Kept value is split by the discount flag first, and then by line type, where "Item"
            // counts as items and any other type counts as add-ons.
            if (discounted) disApply += kept * price;
            else if ("Item".equals(c.getString(5))) notApplyItems += kept * price;
            else notApplyAddons += kept * price;
            // Added in the same order as rows, so list positions match lineIds.
            lineIds.add(c.getLong(0));
            rows.add(c.getString(1) + "   " + units(original) + " x " + c.getString(3)
                    + (refunded > 0 ? "   " + getString(R.string.refund_marked, units(refunded)) : ""));
        }
        c.close();
        ((ListView) itemsList).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // The bill total is sub - disc + tax, for example 100 - 10 + 4.5 = 94.50, and round off is
        // always shown as 0.
        float[] values = {disApply, notApplyItems, notApplyAddons, refund, sub - disc + tax, sub, tax, 0, disc};
        for (int i = 0; i < 9; i++) amounts[i].setText(String.format("%.2f", values[i]));
    }

    /** The refund copy for the receipt printers that are connected (IPConn, IPConn_Counter). */
    void printreturncopy(Dialog dialog) {
        String bill = billNoView.getText().toString();
        StringBuilder copy = new StringBuilder();
        copy.append(firstValue("SELECT companyname FROM Companydetailss")).append('\n')
                .append(getString(R.string.refund_copy)).append('\n')
                .append("Bill no: ").append(bill).append('\n');
        // Takes only the bill's latest refund batch, meaning the rows that share its greatest
        // datetimee_new.
        Cursor c = db1.rawQuery("SELECT quantity, itemname, total, date1, time FROM All_Sales_Cancelled WHERE bill_no = ?"
                + " AND datetimee_new = (SELECT MAX(datetimee_new) FROM All_Sales_Cancelled WHERE bill_no = ?)", new String[]{bill, bill});
        while (c.moveToNext()) {
            // The date and time are printed once, taken from the first row.
            if (c.isFirst()) copy.append(c.getString(3)).append(' ').append(c.getString(4)).append('\n');
            copy.append(c.getString(0)).append(" x ").append(c.getString(1)).append("   ").append(c.getString(2)).append('\n');
        }
        c.close();
        copy.append("Refunded: ").append(amounts[3].getText()).append('\n')
                .append("Bill amount: ").append(amounts[4].getText()).append('\n')
                .append("User: ").append(userName).append("\n\n\n");
        // The status fields start as "", so nothing prints unless they hold "ok".
        if (printerStatus.equals("ok")) print(printerIp, printerPort, copy.toString());
        if (counterStatus.equals("ok")) print(counterIp, counterPort, copy.toString());
    }

    private void print(String ip, String port, String text) {
        // A port that does not parse becomes 0 through parse.
        WifiPrintDriver.print(this, ip, (int) parse(port), text);
    }

    /** The refund summary the mail button of the confirmation dialog sends again. */
    String summary() {
        String reason = reasonView.getText().toString().equals("Other") ? otherReasonView.getText().toString() : reasonView.getText().toString();
        return "Returns/Refunds\nBill no: " + billNoView.getText() + "\nRefunded: " + amounts[3].getText()
                + "\nBill amount: " + amounts[4].getText() + "\nUser: " + userName + "\nResason: " + reason;
    }

    /** The confirmation dialog's mail button: mails the summary to the recipients set up in settings. */
    void email1(Dialog dialog) {
        Cursor sender = db.rawQuery("SELECT * FROM Email_setup", null);
        Cursor receivers = db.rawQuery("SELECT * FROM Email_recipient", null);
        // A sender row and at least one recipient row are both needed, and otherwise only a toast
        // is shown.
        if (!sender.moveToFirst() || !receivers.moveToFirst()) {
            Toast.makeText(this, R.string.refund_mail_not_set, Toast.LENGTH_SHORT).show();
        } else {
            List<String> to = new ArrayList<>();
            do {
                // A recipient's fourth column may hold several comma-separated addresses, and
                // spaces around the commas are dropped.
                to.addAll(Arrays.asList(receivers.getString(3).split("\\s*,\\s*")));
            } while (receivers.moveToNext());
            String company = firstValue("SELECT companyname FROM Companydetailss");
            String provider = sender.getString(3);
            // Arguments for the Yahoo, Hotmail and Office365 tasks: the sender's second and third
            // columns, the recipient list, the company name and the summary.
            Object[] args = {sender.getString(1), sender.getString(2), to, company, summary()};
            if ("Gmail".equals(provider)) {
                // The Gmail path does not use args: it selects the account, and MakeRequestTask
                // then reads the recipients itself.
                getResultsFromApi();
                new MakeRequestTask(gmailCredential).execute();
            } else if ("Yahoo".equals(provider)) {
                new SendMailTask_Yahoo(this).execute(args);
            } else if ("Hotmail".equals(provider)) {
                new SendMailTask_Hotmail(this).execute(args);
            } else if ("Office365".equals(provider)) {
                new SendMailTask_Outlook(this).execute(args);
            }
        }
        sender.close();
        receivers.close();
    }

    /** The Gmail account to send from is the sender set up in settings. */
    void getResultsFromApi() {
        String account = firstValue("SELECT username FROM Email_setup");
        // An empty username leaves the credential's account as it was.
        if (!account.equals("")) gmailCredential.setSelectedAccountName(account);
    }

    /** Sends the refund summary through the Gmail API to each recipient set up in settings. */
    class MakeRequestTask extends AsyncTask<Void, Void, String> {
        final Gmail service;
        /**
         * The summary is taken when the task is built, on the UI thread, before doInBackground
         * runs.
         */
        final String body = summary();

        MakeRequestTask(GoogleAccountCredential credential) {
            service = new Gmail.Builder(AndroidHttp.newCompatibleTransport(), JacksonFactory.getDefaultInstance(), credential)
                    .setApplicationName(getString(R.string.app_name)).build();
        }

        @Override
        protected String doInBackground(Void... params) {
            String id = null;
            Cursor c = db.rawQuery("SELECT email FROM Email_recipient", null);
            try {
                while (c.moveToNext()) {
                    MimeMessage mail = new MimeMessage(Session.getDefaultInstance(new Properties(), null));
                    mail.setFrom(new InternetAddress(gmailCredential.getSelectedAccountName()));
                    // InternetAddress.parse splits an email value that lists several addresses.
                    mail.addRecipients(javax.mail.Message.RecipientType.TO, InternetAddress.parse(c.getString(0)));
                    mail.setSubject(firstValue("SELECT companyname FROM Companydetailss"));
                    mail.setText(body);
                    ByteArrayOutputStream raw = new ByteArrayOutputStream();
                    mail.writeTo(raw);
                    com.google.api.services.gmail.model.Message message = new com.google.api.services.gmail.model.Message();
                    // The Gmail API takes the raw MIME message as URL-safe Base64.
                    message.setRaw(Base64.encodeBase64URLSafeString(raw.toByteArray()));
                    // One message is sent per recipient row, and id keeps the id of the last
                    // message sent.
                    id = service.users().messages().send("me", message).execute().getId();
                }
            } catch (Exception e) {
                Log.e("CancelActivity", "Gmail send failed", e);
                // Any failure stops further sends and reports null, which shows as "Email not
                // sent", and having no recipient rows also gives null.
                id = null;
            } finally {
                c.close();
            }
            return id;
        }

        @Override
        protected void onPostExecute(String id) {
            Toast.makeText(CancelActivity.this, id == null ? "Email not sent" : "Email sent", Toast.LENGTH_SHORT).show();
        }
    }

    /** Sends the SQL to the POS server, which runs it on its copy of the sales data. */
    public void webservicequery_sales(final String data) {
        // Passes the SQL to WebServiceQuery.postSales with this screen as the context.
        WebServiceQuery.postSales(this, data);
    }
}
