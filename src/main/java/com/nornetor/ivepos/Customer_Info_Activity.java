/*
 * Builds one customer's detail page from the phone number and name passed in the intent. It reads
 * the newest Customerdetails row for the discount, limit, contact and bank fields. It sets the
 * date range to run from the customer's earliest dated row to today, and it prepares a Gmail
 * credential with the send scope. The edit, date-filter and settings listeners do the rest of the
 * work through the shared fields and these helpers: total_loya for loyalty figures,
 * credit_sms_limit for an SMS, getResultsFromApi to pick the sending account and MakeRequestTask
 * to mail an OTP. getResultsFromApi sets the sender address that MakeRequestTask later reads.
 */
package com.nornetor.ivepos;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.AsyncTask;
import android.os.Environment;
import android.telephony.SmsManager;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.gmail.Gmail;
import com.google.api.services.gmail.GmailScopes;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * A customer's page, opened from the customer list with the extras "phoneno" and "name": sales and
 * credit totals for a date range ($6), the edit dialog ($5) and the customer settings ($9).
 */
public class Customer_Info_Activity extends AppCompatActivity {
    SQLiteDatabase db;
    SQLiteDatabase db1;
    Uri notifyUri, taxesUri, taxChangeUri, tableUri, contentUri, changeUri, updateUri, deleteUri;

    // The phone number and name on the page; the listeners reach them under these names.
    TextView phoneNumberView, phoneNumberText, phoneNoText, phoneView, phoneInput, phoneField;
    TextView nameView, nameText, customerNameText;
    TextView emailView, addressView;
    String customerPhoneNo;

    TextView fromDateVisibleView, fromDateHiddenView, toDateVisibleView, toDateHiddenView;
    String allTimeFromVisible, allTimeFromHidden;
    float totalSale, totalCredit, totalDeposit, totalCashout, totalWriteOff;
    String countrySelectionValue;
    String currencySymbol, rsSymbol, saleRsSymbol, currencyName;

    // default discount shown on the page
    TextView discountValueView, discountTypeView;
    TextView presentValueView;
    String savedDiscountValue, savedDiscountStatus, savedDiscountType, currentDiscountStatus, currentDiscountAmount,
            currentDiscountValue, currentDiscountType, storedBirthday, wishCompanyName;

    boolean internetAvailable;
    String loyaltyPoints;
    float loyaltyAmount;
    String emailId, address, pincode, dob, customerId, customerRowId;
    String accountNo, ifscCode, accountHolderName, bankName;
    EditText accountNoEdit, ifscEdit, accountNameEdit, bankNameEdit;

    String customerStatus, birthdayDate, birthdayWishStatus, defaultDiscountValue, defaultDiscountStatus,
            defaultDiscountType, taxesStatus;
    String generatedOtp, companyName;
    String storedOtp;
    GoogleAccountCredential gmailCredential;

    ArrayList<Country_tax> taxList, shownTaxList;
    MyAdapter_tax taxAdapter;
    MyAdapter_tax filterAdapter;

    int year1, month1, day1;
    String janDate, janPaddedDate, febDate, febPaddedDate, marDate, marPaddedDate, aprDate, aprPaddedDate,
            mayDate, mayPaddedDate, junDate, junPaddedDate, julDate, julPaddedDate, augDate, augPaddedDate,
            sepDate, sepPaddedDate, octDate, octPaddedDate, novDate, novPaddedDate, decDate, decPaddedDate;
    String janDatePadded, febDatePadded, marDatePadded, aprDatePadded, mayDatePadded, junDatePadded,
            julDatePadded, augDatePadded, sepDatePadded, octDatePadded, novDatePadded, decDatePadded;
    // birthday dates picked in the birthday wish dialog
    String birthdayJan, birthdayFeb, birthdayMar, birthdayApr, birthdayMay, birthdayJun, birthdayJul, birthdayAug,
            birthdaySep, birthdayOct, birthdayNov, birthdayDec, birthdayJanPadded, birthdayFebPadded, birthdayMarPadded,
            birthdayAprPadded, birthdayMayPadded, birthdayJunPadded, birthdayJulPadded, birthdayAugPadded, birthdaySepPadded,
            birthdayOctPadded, birthdayNovPadded, birthdayDecPadded;

    /**
     * True only when external storage is mounted for reading and writing. A read-only mount counts
     * as absent.
     */
    public static boolean SdIsPresent() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.nornetor.ivepos.R.layout.activity_customer_info);
        db = openOrCreateDatabase("mydb_Salesdata", Context.MODE_PRIVATE, null);
        db1 = openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);

        // The phone number keys every query on this page and is always bound as a query argument.
        customerPhoneNo = getIntent().getStringExtra("phoneno");
        // These are one view under six names, so every alias reads the same text, and setting text
        // through one alias changes it for all.
        phoneNumberView = phoneNumberText = phoneNoText = phoneView = phoneInput = phoneField =
                (TextView) findViewById(com.nornetor.ivepos.R.id.customer_info_phoneno);
        phoneNumberView.setText(customerPhoneNo);
        nameView = nameText = customerNameText = (TextView) findViewById(com.nornetor.ivepos.R.id.customer_info_name);
        nameView.setText(getIntent().getStringExtra("name"));
        discountValueView = (TextView) findViewById(com.nornetor.ivepos.R.id.customer_info_discount_value);
        discountTypeView = (TextView) findViewById(com.nornetor.ivepos.R.id.customer_info_discount_type);
        presentValueView = (TextView) findViewById(com.nornetor.ivepos.R.id.customer_info_present_limit);
        emailView = (TextView) findViewById(com.nornetor.ivepos.R.id.customer_info_email);
        addressView = (TextView) findViewById(com.nornetor.ivepos.R.id.customer_info_address);

        Cursor customer = db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{customerPhoneNo});
        // moveToLast takes the newest row, since several rows can share a phone number. Columns
        // are read by position, so indexes such as 29, 30 and 82 depend on the table's column
        // order.
        if (customer.moveToLast()) {
            discountValueView.setText(customer.getString(29));
            discountTypeView.setText(customer.getString(30));
            presentValueView.setText(customer.getString(82));
            emailView.setText(customer.getString(3));
            addressView.setText(customer.getString(4));
            accountNo = customer.getString(32);
            ifscCode = customer.getString(33);
            accountHolderName = customer.getString(34);
            bankName = customer.getString(35);
        }
        customer.close();

        Cursor country = db1.rawQuery("SELECT * FROM Country_Selection", null);
        if (country.moveToFirst()) {
            countrySelectionValue = country.getString(1);
        }
        country.close();
        // All the currency fields get the same string resource. The country row read above does
        // not change the symbol.
        currencySymbol = rsSymbol = saleRsSymbol = getString(com.nornetor.ivepos.R.string.Rs);
        currencyName = currencySymbol;

        // the date range starts at the customer's first entry and ends today
        String toVisible = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date());
        // Each date is kept in two forms: dd MMM yyyy for display and yyyy MM dd hidden, which
        // sorts correctly as plain text. Locale.US keeps the month abbreviations in English.
        String toHidden = new SimpleDateFormat("yyyy MM dd", Locale.US).format(new Date());
        // With no dated row the range starts today, so the from and to dates are the same day.
        allTimeFromVisible = toVisible;
        allTimeFromHidden = toHidden;
        // ORDER BY date finds the earliest row because the date column fills the hidden label in
        // year-month-day form. date1 holds the visible form.
        Cursor first = db.rawQuery("SELECT date, date1 FROM Customerdetails WHERE phoneno = ? AND date IS NOT NULL ORDER BY date LIMIT 1", new String[]{customerPhoneNo});
        if (first.moveToFirst()) {
            allTimeFromHidden = first.getString(0);
            allTimeFromVisible = first.getString(1);
        }
        first.close();
        fromDateVisibleView = (TextView) findViewById(com.nornetor.ivepos.R.id.customer_info_from_visible);
        fromDateHiddenView = (TextView) findViewById(com.nornetor.ivepos.R.id.customer_info_from_hidden);
        toDateVisibleView = (TextView) findViewById(com.nornetor.ivepos.R.id.customer_info_to_visible);
        toDateHiddenView = (TextView) findViewById(com.nornetor.ivepos.R.id.customer_info_to_hidden);
        fromDateVisibleView.setText(allTimeFromVisible);
        fromDateHiddenView.setText(allTimeFromHidden);
        toDateVisibleView.setText(toVisible);
        toDateHiddenView.setText(toHidden);

        // Only the Gmail send scope is requested. The account name is set later, by
        // getResultsFromApi.
        gmailCredential = GoogleAccountCredential.usingOAuth2(getApplicationContext(), Collections.singletonList(GmailScopes.GMAIL_SEND));

        findViewById(com.nornetor.ivepos.R.id.customer_info_edit).setOnClickListener(new Customer_Info_Activity$5(this));
        // The date filter receives today's visible and hidden dates along with the activity.
        findViewById(com.nornetor.ivepos.R.id.customer_info_date_filter).setOnClickListener(new Customer_Info_Activity$6(this, toVisible, toHidden));
        findViewById(com.nornetor.ivepos.R.id.customer_info_settings).setOnClickListener(new Customer_Info_Activity$9(this));
    }

    /** Fills the loyalty points and their value into the customer dialog. */
    void total_loya(String phone, android.app.Dialog dialog) {
        // Unlike CustomerActivity.total_loya, this does not reset the fields first. With no points
        // row, the dialog shows their current values, which before any earlier call are an empty
        // points label and 0.00.
        Cursor points = db.rawQuery("SELECT * FROM customer_loyalty_points WHERE phoneno = ?", new String[]{phone});
        if (points.moveToFirst()) {
            loyaltyPoints = points.getString(2);
            Cursor rate = db1.rawQuery("SELECT * FROM loyalty_points", null);
            if (rate.moveToFirst()) {
                loyaltyAmount = Float.parseFloat(loyaltyPoints) * Float.parseFloat(rate.getString(4));
            }
            rate.close();
        }
        points.close();
        ((TextView) dialog.findViewById(com.nornetor.ivepos.R.id.total_points)).setText(loyaltyPoints);
        ((TextView) dialog.findViewById(com.nornetor.ivepos.R.id.total_amount)).setText(String.format("%.2f", loyaltyAmount));
    }

    /** Tells the customer by SMS the pay-later limit and what is left of it. */
    void credit_sms_limit(String limit, String present) {
        try {
            // The text goes to the page's phone number, and sending needs the SEND_SMS permission.
            // Any exception is only printed, so the caller carries on as if it had been sent.
            SmsManager.getDefault().sendTextMessage(customerPhoneNo, null,
                    "Your pay later limit is " + limit + ", available " + present, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Takes the Gmail account for the OTP mail from Email_setup. */
    void getResultsFromApi() {
        Cursor setup = db1.rawQuery("SELECT * FROM Email_setup", null);
        // Only a non-empty address in column 1 of the first Email_setup row is used. Otherwise the
        // credential keeps the account it already had, or none.
        if (setup.moveToFirst() && setup.getString(1) != null && !setup.getString(1).equals("")) {
            gmailCredential.setSelectedAccountName(setup.getString(1));
        }
        setup.close();
    }

    /**
     * Sends the OTP to the customer's mail addresses through the Gmail API, from the account of
     * gmailCredential; the system property ivepos.gmail.rootUrl points it at another server.
     */
    class MakeRequestTask extends AsyncTask<Void, Void, String> {
        private final Gmail service;
        private final String[] recipients;
        private final String subject;
        private final String body;

        /**
         * The constructor runs on the thread that creates the task, so the customer query and the
         * phoneInput read happen there, not in doInBackground.
         */
        MakeRequestTask(GoogleAccountCredential credential) {
            // The root URL comes from the system property when it is set, and from the Gmail
            // default otherwise.
            service = new Gmail.Builder(AndroidHttp.newCompatibleTransport(), JacksonFactory.getDefaultInstance(), credential)
                    .setRootUrl(System.getProperty("ivepos.gmail.rootUrl", Gmail.DEFAULT_ROOT_URL))
                    .setApplicationName(getString(com.nornetor.ivepos.R.string.app_name))
                    .build();
            String mails = "";
            Cursor customer = db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{phoneInput.getText().toString()});
            if (customer.moveToFirst() && customer.getString(3) != null) {
                mails = customer.getString(3);
            }
            customer.close();
            // Column 3 is split on commas, dropping spaces around each one, so two addresses
            // separated by ", " give two recipients.
            recipients = mails.split("\\s*,\\s*");
            // Subject and body are fixed when the task is built, so companyName and generatedOtp
            // must be set before it is created.
            subject = companyName;
            body = "OTP is " + generatedOtp;
        }

        @Override
        protected String doInBackground(Void... params) {
            String id = null;
            try {
                for (String to : recipients) {
                    // Sends one separate plain-text MIME message per recipient, each with the
                    // credential's selected account as sender.
                    MimeMessage mail = new MimeMessage(Session.getDefaultInstance(new Properties(), null));
                    mail.setFrom(new InternetAddress(gmailCredential.getSelectedAccountName()));
                    mail.addRecipient(javax.mail.Message.RecipientType.TO, new InternetAddress(to));
                    mail.setSubject(subject);
                    mail.setText(body);
                    ByteArrayOutputStream raw = new ByteArrayOutputStream();
                    mail.writeTo(raw);
                    com.google.api.services.gmail.model.Message message = new com.google.api.services.gmail.model.Message();
                    // The Gmail API takes the whole MIME text in the raw field, base64url-encoded
                    // with no line breaks.
                    message.setRaw(Base64.encodeToString(raw.toByteArray(), Base64.URL_SAFE | Base64.NO_WRAP));
                    // The user id "me" stands for the authorised account. Only the id of the last
                    // message sent is returned. An exception stops the remaining recipients and
                    // returns the last id reached, or null if none was sent.
                    id = service.users().messages().send("me", message).execute().getId();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return id;
        }
    }
}
