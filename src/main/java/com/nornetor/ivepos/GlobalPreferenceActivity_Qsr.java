/*
 * Shows and stores the general settings of the quick-service screen: onCreateView opens the app,
 * sales and in-app SQLite databases, loads single-row setting tables into spinners, switches and
 * labels, and attaches listeners that write each change back. Many writes go through the content
 * resolver at StubProviderApp.CONTENT_URI and then call notifyChange on a URI carrying the table,
 * an operation and the row id. Others update the database directly, and some also send the same
 * SQL text to the POS server through webservicequery or webservicequery_sales. Longer jobs run in
 * AsyncTask subclasses that share fields with the UI, such as db, db1, countEdit, tableCount,
 * warningDialog and the stock working values. entervalue, called at the end of onCreateView, wires
 * the table-count and bill-tag editors, and sign-out chains DeleteSalesData into DeleteData before
 * restarting at the sign-in screen, while the Gmail flow picks an account, records it in
 * Email_setup and runs MakeRequestTask1.
 */
package com.nornetor.ivepos;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.repackaged.org.apache.commons.codec.binary.Base64;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.gmail.Gmail;
import com.google.api.services.gmail.model.Label;
import com.google.api.services.gmail.model.ListLabelsResponse;
import com.nornetor.ivepos.csv.RequestSingleton;
import com.nornetor.ivepos.paytm.Card_Wallets_Settings;
import com.nornetor.ivepos.paytm.Card_Wallets_Settings1;
import com.nornetor.ivepos.sync.StubProvider;
import com.nornetor.ivepos.sync.SyncHelper;
import com.nornetor.ivepos.syncapp.StubProviderApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Fragment for the general settings; its listeners and inner AsyncTask classes read and write the
 * shared fields declared below, and the two EasyPermissions callbacks at the end have empty
 * bodies.
 */
public class GlobalPreferenceActivity_Qsr extends Fragment implements EasyPermissions.PermissionCallbacks {
    /**
     * Handle to mydb_Appdata, the settings and catalogue database; onCreateView opens it, onResume
     * reopens it, crearYasignar can replace it, and the async tasks query it from background
     * threads.
     */
    public SQLiteDatabase db = null;
    public Cursor cursor;
    /**
     * Handle to mydb_Salesdata, which holds BillCount, Customerdetails, customer_loyalty_points
     * and the per-table order tables named Table plus a number; DeleteSalesData reassigns it
     * during sign-out.
     */
    public SQLiteDatabase db1 = null;
    /**
     * Handle to the in-app database opened in onCreateView; sign-out closes it just before
     * deleting the database file of the same name.
     */
    public SQLiteDatabase db_inapp = null;


    /**
     * Rows that open the card and wallet settings activities; found in onCreateView and given
     * click listeners there.
     */
    RelativeLayout cardSettingsLayout, walletSettingLayout;

    /**
     * Key in the host activity's private preferences under which onActivityResult stores the
     * account picked in the account chooser.
     */
    private static final String PREF_ACCOUNT_NAME = "accountName";
    private static final String BUTTON_TEXT = "Call Gmail API";
    /**
     * The only OAuth scope handed to GoogleAccountCredential.usingOAuth2 in onCreateView, so the
     * account's token is requested for this scope alone.
     */
    private static final String[] SCOPES = {"https://www.googleapis.com/auth/gmail.send"};
    GoogleAccountCredential credential;

    /**
     * Request code for the weighing scale configuration activity; onActivityResult tests it before
     * its switch, which has no case for it, and onRequestPermissionsResult reuses it after the
     * location grant.
     */
    private static final int SECOND_ACTIVITY_RESULT_CODE = 0;

    //Gmail API
    ProgressDialog gmailProgress;
    /**
     * Message id returned by the last send in MakeRequestTask; reset to an empty string before
     * each recipient, so a failing recipient leaves it empty, and returned as that task's result.
     */
    String restaurantIdOrResult;

    //sync adapter
    ProgressDialog syncProgress;
    /**
     * Volley queue created anew on every syncinventory call for the last-ids request.
     */
    RequestQueue syncVolleyQueue;
    /**
     * Progress dialog shown once the three database files are deleted during sign-out, while
     * DeleteSalesData and DeleteData run.
     */
    ProgressDialog signoutProgress;
    /**
     * Company, store and device names filled by updateloginstatus from the MyPref preferences and
     * sent as its POST parameters; they start as empty strings.
     */
    private String company = "";
    private String store = "";
    private String device = "";
    /**
     * Body for the menu upload, rebuilt each time a merchant id is saved; if building it throws
     * JSONException the field keeps whatever it held before, null on first use.
     */
    JSONObject menuUploadJson;
    RequestQueue volleyQueue;
    /**
     * Last synced ids for items, taxes, hotel and discount rows; they stay at "0" until a
     * successful getlastidsapp.php response overwrites them, and callsyncadapter parses them as
     * integers.
     */
    String syncItemsId = "0", syncTaxesId = "0", syncHotelId = "0", syncDiscountId = "0";
    /**
     * Base server URL ending in a slash, chosen in onCreateView; updateloginstatus, syncinventory
     * and both webservicequery methods append a PHP endpoint name to it.
     */
    String serverUrl;
    /**
     * Merchant id read back from Restaurant_id after a save and put into the menu upload body.
     */
    String restaurantId;

    /**
     * Scratch URIs shared by the content-resolver writes of the fragment and its tasks: contentUri
     * names the table under StubProviderApp.CONTENT_URI and notifyUri the change to announce; each
     * write assigns them right before use.
     */
    Uri contentUri;
    Uri notifyUri;
    /**
     * Editor for the number of tables, bound in entervalue; DownloadMusicfromInternet and
     * DownloadMusicfromInternet1 read its text from their background threads, so it must be bound
     * before either task runs.
     */
    EditText countEdit;
    EditText tagEdit;
    Button saveTablesButton;
    Button saveTagButton;
    /**
     * Confirmation dialog shown when the saved table count does not exceed the current one;
     * DownloadMusicfromInternet dismisses it when it finishes.
     */
    Dialog warningDialog;
    /**
     * Number of rows in asd1, recounted in entervalue and again on each save, and used as the
     * starting point for adding or removing tables.
     */
    int tableCount;
    /**
     * Value of the nooftables column from the last Totaltables row, parsed as an integer in
     * entervalue.
     */
    String tagValue;
    /**
     * pDate value of the asd1 row with the highest _id; it picks which Table-number order table
     * DownloadMusicfromInternet clears in each pass.
     */
    int tableIndex;
    /**
     * Working values of the table-removal pass, overwritten for each Item row: parentRowId selects
     * the row and its modifiers to delete, and itemType, itemName, itemQuantity and itemExtra come
     * from order-table columns 5, 2, 1 and 8.
     */
    String parentRowId;
    String itemType;
    String itemName;
    String itemQuantity;
    /**
     * itemPrice holds column 3 of the matching Items row, which the removal adds to the ordered
     * quantity to get the restored stock; itemId is that row's _id.
     */
    float itemPrice;
    int itemId;
    /**
     * Modifier working values: modifierName and modifierPriceText come from columns 2 and 1 of a
     * child order row, while modifierPrice and modifierId come from columns 3 and 0 of the
     * Modifiers row with that name.
     */
    String modifierName;
    String modifierPriceText;
    float modifierPrice;
    int modifierId;
    /**
     * Value handed to updateItemStock and updateModifierStock, which take no quantity argument, so
     * each caller must set it immediately before the call. Example: Items column 3 of "10" plus an
     * ordered quantity of "2" gives 12.0.
     */
    float stockQuantity;
    String itemExtra;


    /**
     * Column 1 of Country_Selection row 1; onCreateView picks the country spinner position by the
     * first currency word it contains.
     */
    String currencyName;
    String billingType;
    String billingMode;
    String printerType;


    //Timepicker
    TextView timeDialogView;
    /**
     * Fragment and transaction built by onOptionsItemSelected to replace this screen.
     */
    Fragment nextFragment;
    FragmentTransaction fragmentTransaction;
    /**
     * Hour and minute the delete-time picker opens at; seeded from the clock in onCreateView and
     * overwritten by each time-picker callback, so a picker reopens at the last time chosen.
     */
    int hour;
    int minute;

    TextView openTimeView;
    TextView closeTimeView;
    /**
     * TextViews created with new in onCreateView rather than found in the layout; they hold
     * Working_hours columns 5 and 6 and the zero-padded HH:mm text the open and close pickers
     * write.
     */
    TextView openHoursView;
    TextView closeHoursView;

    /**
     * Auto-generation dialog, replaced on every tap of the auto-generation row; the nested OK and
     * cancel handlers dismiss whichever instance is current.
     */
    Dialog barcodeDialog;
    Spinner billingSpinner;
    Spinner itemSortSpinner;
    Spinner printerSpinner;

    Spinner autoConnectSpinner;

    Spinner stockSpinner;

    /**
     * Switch for the scheduled database deletion; its checked state mirrors the status column of
     * DeleteDBon_off row 1.
     */
    Switch deleteDbSwitch;  //Deletedb
    Switch barcodeSwitch; //barcode

    /**
     * Text status columns of the Auto_generate_barcode and DeleteDBon_off rows, compared with
     * "On"; both are dereferenced in onCreateView, so row 1 of each table must exist.
     */
    String barcodeStatus; //barcode
    String deleteDbStatus; //Deletedb
    /**
     * Stored deletion time text from DeleteDB_time row 1, shown in deleteTimeView and used as the
     * starting text of the schedule dialog.
     */
    String deleteDbTime; //Deletedb
    TextView deleteTimeView; //Deletedb

    /**
     * Label showing On or Off for barcode auto generation, updated by the dialog flow of
     * autoGenLayout.
     */
    TextView autoGenStatusView;
    Spinner kotPrintSpinner;
    Spinner roundOffSpinner;

    /**
     * Label showing the weighing scale state, set from Weighing_Scale_status and later from the
     * configuration activity's result.
     */
    TextView weighingStatusView;
    Spinner estimateSpinner;
    Spinner billingTypeSpinner;
    /**
     * Clickable rows for barcode auto generation, the default bill count and the merchant id, each
     * opening its own dialog.
     */
    RelativeLayout autoGenLayout;
    RelativeLayout defBillCountLayout;
    RelativeLayout defMerchantIdLayout;
    TextView merchantIdView;
    TextView billCountView;

    /**
     * Country and currency spinner; its position is restored by matching currency words and its
     * choice is stored as the text before " (".
     */
    Spinner countrySpinner;

    /**
     * Shows "Last synced: " followed by column 1 of the first Sync_time row.
     */
    TextView syncTimeView;

    //Loyalty points
    RelativeLayout loyaltyPointsLayout;
    /**
     * Loyalty labels: the two on-screen views show the stored money values, while the amount and
     * point views are bound inside the loyalty dialog, where DownloadMusicfromInternet1_loya also
     * reads them.
     */
    TextView loyaltyMoneyPointView;
    TextView loyaltyPointMoneyView;
    TextView loyaltyAmountView;
    TextView loyaltyPointView;
    /**
     * Loyalty values read from loyalty_points columns 1 to 4 when the screen or the loyalty dialog
     * opens.
     */
    String loyaltyAmount, loyaltyPoints, loyaltyPoints2, loyaltyAmount2;

    /**
     * Callback of the delete-time picker: it refreshes the 12-hour label in timeDialogView and
     * schedules the daily alarm at the picked time, before the user confirms the schedule dialog.
     */
    private TimePickerDialog.OnTimeSetListener timePickerListener =
            new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute_) {
                    hour = hourOfDay;
                    minute = minute_;

                    updateTime(hour, minute);

                    Calendar calNow = Calendar.getInstance();
                    // calSet starts as a copy of now, so only the time fields change and the date
                    // stays today; for example, picking 23:30 gives today at 23:30:00.000.
                    Calendar calSet = (Calendar) calNow.clone();

                    calSet.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calSet.set(Calendar.MINUTE, minute_);
                    calSet.set(Calendar.SECOND, 0);
                    calSet.set(Calendar.MILLISECOND, 0);

                    setAlarm(calSet);
                }
            };


    /**
     * Callback for the opening-time picker: it formats the 12-hour label through updateTime_open
     * and writes the picked time as zero-padded HH:mm into openHoursView.
     */
    TimePickerDialog.OnTimeSetListener timePickerListener_open =
            new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute_) {
                    hour = hourOfDay;
                    minute = minute_;

                    updateTime_open(hour, minute);

                    Calendar calNow = Calendar.getInstance();
                    Calendar calSet = (Calendar) calNow.clone();

                    calSet.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calSet.set(Calendar.MINUTE, minute_);
                    calSet.set(Calendar.SECOND, 0);
                    calSet.set(Calendar.MILLISECOND, 0);


                    // Each part is padded to two digits, so hour 9 and minute 5 become "09:05",
                    // while 14 and 30 stay "14:30".
                    String hour_, minute_str;

                    if (hour < 10) {
                        hour_ = "0" + hour;
                    } else {
                        hour_ = String.valueOf(hour);
                    }
                    if (minute < 10) {
                        minute_str = "0" + minute;
                    } else {
                        minute_str = String.valueOf(minute);
                    }
                    openHoursView.setText(hour_ + ":" + minute_str);
                }
            };


    /**
     * Callback for the closing-time picker, working like the opening one but going through
     * updateTime_close and writing into closeHoursView.
     */
    TimePickerDialog.OnTimeSetListener timePickerListener_close =
            new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute_) {
                    hour = hourOfDay;
                    minute = minute_;

                    updateTime_close(hour, minute);

                    Calendar calNow = Calendar.getInstance();
                    Calendar calSet = (Calendar) calNow.clone();

                    calSet.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calSet.set(Calendar.MINUTE, minute_);
                    calSet.set(Calendar.SECOND, 0);
                    calSet.set(Calendar.MILLISECOND, 0);


                    String hour_, minute_str;

                    if (hour < 10) {
                        hour_ = "0" + hour;
                    } else {
                        hour_ = String.valueOf(hour);
                    }
                    if (minute < 10) {
                        minute_str = "0" + minute;
                    } else {
                        minute_str = String.valueOf(minute);
                    }
                    closeHoursView.setText(hour_ + ":" + minute_str);
                }
            };


    /**
     * Sets the whole activity window to keep the soft keyboard hidden from then on; a null
     * activity, as before attachment, is ignored.
     */
    public static void donotshowKeyboard(Activity activity) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

    }

    public static void hideKeyboard(Context ctx) {
        // ctx must be an Activity because it is cast to one to find the focused view; when nothing
        // has focus there is no window token, and the method returns without hiding anything.
        InputMethodManager inputManager = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // Check if no view has focus:
        View v = ((Activity) ctx).getCurrentFocus();
        if (v == null)
            return;

        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    /**
     * Launches the Google account chooser when GET_ACCOUNTS is held, otherwise asks for it with
     * request code 1003, the code named in the annotation.
     */
    @AfterPermissionGranted(1003)
    private void chooseAccount() {
        if (EasyPermissions.hasPermissions(
                getActivity(), Manifest.permission.GET_ACCOUNTS)) {
            String accountName = getActivity().getPreferences(Context.MODE_PRIVATE)
                    .getString(PREF_ACCOUNT_NAME, null);

            // Request code 1000 routes the picked account to onActivityResult, which saves it and
            // continues with getResultsFromApi.
            startActivityForResult(credential.newChooseAccountIntent(), 1000);

        } else {
            // Request the GET_ACCOUNTS permission via a user dialog
            EasyPermissions.requestPermissions(
                    this,
                    "This app needs to access your Google account (via Contacts).",
                    1003,
                    Manifest.permission.GET_ACCOUNTS);
        }
    }

    /**
     * Checks whether the device currently has a network connection.
     *
     * @return true if the device has a network connection, false otherwise.
     */
    private boolean isDeviceOnline() {
        // getActiveNetworkInfo returns null when there is no default network, which the null test
        // turns into false; a network that exists but is still connecting also gives false.
        ConnectivityManager connMgr = (ConnectivityManager)
                getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * Check that Google Play services APK is installed and up to date.
     *
     * @return true if Google Play Services is available and up to
     * date on this device; false otherwise.
     */
    private boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability apiAvailability =
                GoogleApiAvailability.getInstance();
        final int connectionStatusCode =
                apiAvailability.isGooglePlayServicesAvailable(getActivity());
        // Any status other than SUCCESS, such as a missing or outdated Play Services install,
        // makes this false and sends getResultsFromApi to acquireGooglePlayServices.
        return connectionStatusCode == ConnectionResult.SUCCESS;
    }

    /**
     * Attempt to resolve a missing, out-of-date, invalid or disabled Google
     * Play Services installation via a user dialog, if possible.
     */
    private void acquireGooglePlayServices() {
        GoogleApiAvailability apiAvailability =
                GoogleApiAvailability.getInstance();
        final int connectionStatusCode =
                apiAvailability.isGooglePlayServicesAvailable(getActivity());
        // Only errors the user can fix get a dialog; for the others the method returns without any
        // message.
        if (apiAvailability.isUserResolvableError(connectionStatusCode)) {
            showPlayServicesError(connectionStatusCode);
        }
    }

    /**
     * Display an error dialog showing that Google Play Services is missing
     * or out of date.
     *
     * @param connectionStatusCode code describing the presence (or lack of)
     *                             Google Play Services on this device.
     */
    void showPlayServicesError(final int connectionStatusCode) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();

        // Request code 1002 makes onActivityResult retry getResultsFromApi when the dialog's fix
        // returns RESULT_OK.
        apiAvailability.getErrorDialog(
                getActivity(), connectionStatusCode, 1002).show();
    }


    /**
     * Background send of one plain-text message per Email_recipient row through the Gmail API; its
     * result is the id of the last message sent, and errors reach onCancelled.
     */
    private class MakeRequestTask extends AsyncTask<Void, Void, String> {
        private Gmail mService = null;
        private Exception mLastError = null;

        /**
         * The Gmail client is built once per task from the shared credential, so the account must
         * already be selected on the credential before execute; the application name comes from
         * the app_name string.
         */
        public MakeRequestTask(GoogleAccountCredential credential) {
            HttpTransport transport = AndroidHttp.newCompatibleTransport();
            JacksonFactory jsonFactory = JacksonFactory.getDefaultInstance();
            mService = new Gmail.Builder(
                    transport, jsonFactory, credential)
                    .setApplicationName(getResources().getString(R.string.app_name))
                    .build();
        }

        /**
         * Create a MimeMessage using the parameters provided.
         *
         * @param to       the receiver's address, or several separated by commas
         * @param from     email address of the sender, the mailbox account
         * @param subject  subject of the email
         * @param bodyText body text of the email
         * @return the MimeMessage to be used to send email
         * @throws MessagingException
         */
        private MimeMessage createEmail(String to, String from, String subject,
                                        String bodyText) throws MessagingException {
            // An empty Properties and the default Session suffice because the message is only
            // serialised here and handed to the Gmail API, never sent over SMTP by this code.
            Properties props = new Properties();
            Session session = Session.getDefaultInstance(props, null);

            MimeMessage email = new MimeMessage(session);

            // InternetAddress.parse accepts a comma-separated list, so one recipient cell can name
            // several addresses; malformed text throws AddressException, a MessagingException that
            // getDataFromApi catches per recipient.
            InternetAddress[] toAddress = InternetAddress.parse(to);
            InternetAddress fromAddress = new InternetAddress(from);

            System.out.println("From  " + from);
            System.out.println("To  " + to);

            email.setFrom(fromAddress);
            email.addRecipients(Message.RecipientType.TO, toAddress);
            email.setSubject(subject);
            email.setText(bodyText);
            return email;
        }

        /**
         * Create a message from an email.
         *
         * @param emailContent Email to be set to raw of message
         * @return a message containing a base64url encoded email
         * @throws IOException
         * @throws MessagingException
         */
        private com.google.api.services.gmail.model.Message createMessageWithEmail(MimeMessage emailContent)
                throws MessagingException, IOException {
            // The whole MIME message, headers included, is written to memory and encoded as
            // base64url without padding, the form the Gmail API's raw field takes.
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            emailContent.writeTo(buffer);
            byte[] bytes = buffer.toByteArray();
            String encodedEmail = Base64.encodeBase64URLSafeString(bytes);
            com.google.api.services.gmail.model.Message message = new com.google.api.services.gmail.model.Message();
            message.setRaw(encodedEmail);
            return message;
        }

        /**
         * Connect and send email to REST API of gmail
         *
         * @throws IOException
         */
        private String getDataFromApi() throws IOException {

            // Each row of Email_recipient yields one message, with the address taken from column
            // 3; an empty table sends nothing.
            Cursor cursor = db.rawQuery("SELECT * FROM Email_recipient", null);

            if (cursor.moveToFirst()) {

                do {

                    String to = cursor.getString(3);

                    TextView textView_to = new TextView(getActivity());
                    textView_to.setText(to);

                    // The subject is read back from textView_from and the body from
                    // textView_subject, so both carry the same fixed literal; the sender is the
                    // credential's selected account, not that literal.
                    TextView textView_from = new TextView(getActivity());
                    textView_from.setText("user@mail.example");

                    TextView textView_subject = new TextView(getActivity());
                    textView_subject.setText("user@mail.example");

                    to = Utils.getString(textView_to);
                    String from = credential.getSelectedAccountName();

                    Log.v("sender email", from);

                    String subject = Utils.getString(textView_from);
                    String bodyText = Utils.getString(textView_subject);
                    // Cleared before each send, so a MessagingException for this recipient leaves
                    // an empty result rather than the previous recipient's id.
                    restaurantIdOrResult = "";


                    // MessagingException is handled per recipient and the loop moves on;
                    // IOException from the Gmail call is not caught here and ends the whole task
                    // through doInBackground.
                    try {
                        MimeMessage message = createEmail(to, from, subject, bodyText);
                        restaurantIdOrResult = sendMessage(mService, "me", message);
                    } catch (MessagingException e) {
                        e.printStackTrace();
                    }

                } while (cursor.moveToNext());


            }

            cursor.close();

            // Returns the last recipient's message id, an empty string if that recipient failed,
            // or the field's previous value, null at first, when there were no rows; onPostExecute
            // treats null and empty alike as failure.
            return restaurantIdOrResult;
        }

        private String sendMessage(Gmail service,
                                   String userId,
                                   MimeMessage email)
                throws IOException, MessagingException {

            com.google.api.services.gmail.model.Message message = createMessageWithEmail(email);
            // "me" names the authenticated account in the Gmail API; execute blocks on the
            // network, which is why this only runs inside doInBackground.
            message = service.users().messages().send(userId, message).execute();

            System.out.println("user ID " + userId);
            System.out.println("Message id: " + message.getId());
            System.out.println(message.toPrettyString());
            // The id of the sent message is the success value the task passes on.
            return message.getId();

        }

        /**
         * Any exception is stored in mLastError and the task is cancelled, so AsyncTask calls
         * onCancelled instead of onPostExecute and the error is handled there on the UI thread.
         */
        @Override
        protected String doInBackground(Void... params) {
            try {
                return getDataFromApi();
            } catch (Exception e) {
                mLastError = e;
                cancel(true);
                return null;
            }
        }


        /**
         * Create a MimeMessage using the parameters provided.
         *
         * @param to       email address of the receiver
         * @param from     email address of the sender, the mailbox account
         * @param subject  subject of the email
         * @param bodyText body text of the email
         * @param file     path to the file to be attached
         * @return MimeMessage to be used to send email
         * @throws MessagingException
         */
        public MimeMessage createEmailWithAttachment(String to,
                                                     String from,
                                                     String subject,
                                                     String bodyText,
                                                     File file)
                throws MessagingException {
            // Builds a two-part message: a text/plain part with bodyText, then a part that reads
            // the given file through a FileDataSource and carries its file name; the file is read
            // only when the message is written out.
            Properties props = new Properties();
            Session session = Session.getDefaultInstance(props, null);

            MimeMessage email = new MimeMessage(session);

            email.setFrom(new InternetAddress(from));
            email.addRecipient(Message.RecipientType.TO, new InternetAddress(to));
            email.setSubject(subject);

            MimeBodyPart mimeBodyPart = new MimeBodyPart();
            mimeBodyPart.setContent(bodyText, "text/plain");

            MimeMultipart multipart = new MimeMultipart();
            multipart.addBodyPart(mimeBodyPart);

            mimeBodyPart = new MimeBodyPart();
            FileDataSource source = new FileDataSource(file);

            mimeBodyPart.setDataHandler(new DataHandler(source));
            mimeBodyPart.setFileName(file.getName());

            multipart.addBodyPart(mimeBodyPart);
            email.setContent(multipart);

            return email;
        }

        /**
         * Hides the progress dialog and picks a recovery by error type: a Play Services problem
         * shows its fix dialog, an authorisation problem starts the consent intent with code 1001
         * so onActivityResult can retry, and anything else is only logged.
         */
        @Override
        protected void onCancelled() {
            gmailProgress.hide();
            if (mLastError != null) {
                Log.v("Errors3", mLastError.getMessage());
                if (mLastError instanceof GooglePlayServicesAvailabilityIOException) {
                    Log.v("Errors1", mLastError.getMessage());
                    showPlayServicesError(
                            ((GooglePlayServicesAvailabilityIOException) mLastError)
                                    .getConnectionStatusCode());
                } else if (mLastError instanceof UserRecoverableAuthIOException) {
                    Log.v("Errors2", mLastError.getMessage());
                    startActivityForResult(((UserRecoverableAuthIOException) mLastError)
                                    .getIntent(),
                            1001);
                } else {
                    Log.v("Errors", mLastError.getMessage());
                }
            }
        }

        @Override
        protected void onPreExecute() {

            // gmailProgress is created in onCreateView, so the task must not start before the view
            // is built.
            gmailProgress.show();
        }


        @Override
        protected void onPostExecute(String output) {
            Log.d("post execute", "error");
            gmailProgress.hide();



            // A null or empty id means no message was confirmed, so the user sees the failure
            // toast.
            if (output == null || output.length() == 0) {
                Toast.makeText(getActivity(), "not success", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(getActivity(), "success", Toast.LENGTH_SHORT).show();

            }
        }


    }

    /**
     * Background task that lists the Gmail labels of the selected account; getResultsFromApi
     * starts it once Play Services, an account and a network are present, and its list goes only
     * to onPostExecute.
     */
    private class MakeRequestTask1 extends AsyncTask<Void, Void, List<String>> {
        private Gmail mService = null;
        private Exception mLastError = null;

        MakeRequestTask1(GoogleAccountCredential credential) {
            HttpTransport transport = AndroidHttp.newCompatibleTransport();
            JacksonFactory jsonFactory = JacksonFactory.getDefaultInstance();

            System.out.println("labels mservice11 " + mService);

            mService = new Gmail.Builder(
                    transport, jsonFactory, credential)
                    .setApplicationName("Gmail API Android Quickstart")
                    .build();

            Log.d("labels credential", String.valueOf(credential));

            System.out.println("labels mservice " + mService);
        }

        /**
         * Background task to call Gmail API.
         *
         * @param params no parameters needed for this task.
         */
        @Override
        protected List<String> doInBackground(Void... params) {
            Log.d("hiiiiii11", "error");

            // As in MakeRequestTask, an exception cancels the task so onCancelled handles it.
            try {
                Log.d("hiiiiii111", "error");
                return getDataFromApi();
            } catch (Exception e) {
                mLastError = e;
                cancel(true);
                Log.d("hiiiiii1111", "error");
                return null;
            }
        }


        /**
         * Fetch a list of Gmail labels attached to the specified account.
         *
         * @return List of Strings labels.
         * @throws IOException
         */
        private List<String> getDataFromApi() throws IOException {
            // Get the labels in the user's account.
            String user = "me";
            // Collects label names in the order the server returns them; an IOException from
            // list().execute propagates to doInBackground.
            List<String> labels = new ArrayList<String>();
            ListLabelsResponse listResponse =
                    mService.users().labels().list(user).execute();

            System.out.println("ListLabelsResponse " + listResponse);

            for (Label label : listResponse.getLabels()) {
                labels.add(label.getName());
            }
            return labels;
        }


        /**
         * Same recovery as MakeRequestTask.onCancelled, except that errors of other types are
         * dropped without logging.
         */
        @Override
        protected void onCancelled() {
            gmailProgress.hide();
            if (mLastError != null) {
                if (mLastError instanceof GooglePlayServicesAvailabilityIOException) {
                    showPlayServicesError(
                            ((GooglePlayServicesAvailabilityIOException) mLastError)
                                    .getConnectionStatusCode());
                } else if (mLastError instanceof UserRecoverableAuthIOException) {
                    startActivityForResult(
                            ((UserRecoverableAuthIOException) mLastError).getIntent(), 1001);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            gmailProgress.show();
        }


        @Override
        protected void onPostExecute(List<String> output) {
            gmailProgress.hide();
            // A header line is inserted at position 0 only when labels came back; the list is not
            // shown anywhere in this method.
            if (output != null && output.size() != 0) {
                output.add(0, "Data retrieved using the Gmail API:");
            }
        }
    }

    /**
     * First step of sign-out: empties every table of mydb_Salesdata, then hands over to DeleteData
     * in onPostExecute so the app data is cleared second.
     */
    class DeleteSalesData extends AsyncTask<String, Void, Integer> {
        @Override
        protected Integer doInBackground(String... params) {
            db1 = getActivity().openOrCreateDatabase("mydb_Salesdata", Context.MODE_PRIVATE, null);

            // sqlite_master lists every table, including SQLite's sqlite_sequence when
            // AUTOINCREMENT tables exist, so emptying that too restarts their id counters; the
            // tables themselves stay, only their rows are removed.
            Cursor cursor = db1.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
            if (cursor.moveToFirst()) {
                while (cursor.isAfterLast() == false) {
                    String tableName = cursor.getString(0);
                    db1.execSQL("delete from " + tableName);
                    cursor.moveToNext();
                }
            }
            cursor.close();
            // VACUUM rebuilds the file so the pages of the deleted rows are given back and the
            // database shrinks; it must run outside a transaction, and none is open here.
            db1.execSQL("vacuum");

            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Chaining from onPostExecute keeps the two deletions in order: DeleteData starts only
            // after this task's background work has finished.
            new DeleteData().execute(new String[0]);
        }
    }

    /**
     * Second step of sign-out: empties every table of mydb_Appdata the same way, then restarts at
     * the sign-in activity.
     */
    class DeleteData extends AsyncTask<String, Void, Integer> {
        @Override
        protected Integer doInBackground(String... params) {
            db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);

            Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
            if (cursor.moveToFirst()) {
                while (cursor.isAfterLast() == false) {
                    String tableName = cursor.getString(0);
                    db.execSQL("delete from " + tableName);
                    cursor.moveToNext();
                }
            }
            cursor.close();
            db.execSQL("vacuum");

            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            Intent intent = new Intent(getActivity(), MainActivity_Signin.class);
            // NEW_TASK with CLEAR_TASK drops every activity of the current task, so back
            // navigation cannot return to screens of the signed-out session.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getActivity().startActivity(intent);
        }
    }


    /**
     * Builds customer totals: for each distinct phone number in Customerdetails it sums
     * loyal_points and inserts one phoneno and points row into customer_loyalty_points, locally
     * and through webservicequery_sales.
     */
    class DownloadMusicfromInternet1_loya1 extends AsyncTask<String, Void, Integer> {
        /**
         * The dialog is made in the field initialiser, so the task has to be constructed on the UI
         * thread while the fragment is attached.
         */
        private ProgressDialog dialog6 = new ProgressDialog(getActivity(),
                R.style.timepicker_date_dialog);


        @Override
        protected Integer doInBackground(String... params) {
            // GROUP BY phoneno yields one row per number; column 2 of that row supplies the number
            // used in the sum below.
            Cursor cursor = db1.rawQuery("SELECT * FROM Customerdetails GROUP BY phoneno", null);
            if (cursor.moveToFirst()) {
                do {
                    String phonenumberstring = cursor.getString(2);

                    float summarypoints = 0;

                    Cursor cursor1 = db1.rawQuery("SELECT SUM(loyal_points) FROM Customerdetails WHERE phoneno = ?",
                            new String[]{String.valueOf(phonenumberstring)});

                    if (cursor1.moveToFirst()) {
                        // SUM adds all rows of that phone; for example rows with 1.50 and 2.25
                        // give 3.75, stored as the text "3.75".
                        summarypoints = cursor1.getFloat(0);
                        String splitpay_amount_string = String.valueOf(summarypoints);

                        ContentValues values = new ContentValues();
                        values.put("phoneno", phonenumberstring);
                        values.put("points", splitpay_amount_string);
                        db1.insert("customer_loyalty_points", null, values);

                        // The remote copy is plain SQL text; single quotes in the values are
                        // doubled so each value stays one SQL string literal.
                        webservicequery_sales("INSERT INTO customer_loyalty_points (phoneno, points) VALUES ('"
                                + String.valueOf(phonenumberstring).replace("'", "''") + "', '"
                                + splitpay_amount_string.replace("'", "''") + "')");

                    }
                } while (cursor.moveToNext());
            }
            cursor.close();

            return null;
        }

        /**
         * Non-cancellable progress dialog for the duration of the save.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog6.setMessage("Saving");

            dialog6.setCanceledOnTouchOutside(false);
            dialog6.setCancelable(false);
            dialog6.show();
        }

        @Override
        protected void onPostExecute(Integer result) {
            dialog6.dismiss();
        }
    }

    /**
     * Recomputes loyal_points for every Customerdetails row from its bill amount and the amount
     * and point views of the loyalty dialog, stores each result locally and remotely, then starts
     * DownloadMusicfromInternet1_loya1 to rebuild the per-phone totals.
     */
    class DownloadMusicfromInternet1_loya extends AsyncTask<String, Void, Integer> {
        private ProgressDialog dialog6 = new ProgressDialog(getActivity(),
                R.style.timepicker_date_dialog);


        @Override
        protected Integer doInBackground(String... params) {

            Cursor cursor = db1.rawQuery("SELECT * FROM Customerdetails", null);
            if (cursor.moveToFirst()) {
                do {
                    String rowId = cursor.getString(0);

                    //Points
                    String billamount = cursor.getString(5);
                    // Wrapping the bill amount in a TextView turns a null cell into empty text, so
                    // rows with a null or an empty amount are skipped alike.
                    TextView billingAmount = new TextView(getActivity());
                    billingAmount.setText(billamount);
                    if (!billingAmount.getText().toString().equals("")) {
                        // Points are bill divided by amount, times point; a bill of 250 with an
                        // amount of 100 and a point value of 1 gives 2.5, stored as "2.50". The
                        // divisor and factor come from loyaltyAmountView and loyaltyPointView,
                        // which exist only after the loyalty dialog has been opened.
                        float loyaltyPoints2 = (Float.parseFloat(billamount) / Float.parseFloat(loyaltyAmountView.getText().toString())) * Float.parseFloat(loyaltyPointView.getText().toString());

                        // The row is identified by column 0; the value is the two-decimal text,
                        // and the same update is sent to the sales endpoint.
                        db1.execSQL("update Customerdetails set loyal_points = ? WHERE _id = ?",
                                new Object[]{String.format("%.2f", loyaltyPoints2), rowId});

                        webservicequery_sales("update Customerdetails set loyal_points = '" +
                                String.format("%.2f", loyaltyPoints2).replace("'", "''") + "' WHERE _id = '"
                                + String.valueOf(rowId).replace("'", "''") + "'");
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog6.setMessage("Updating");
            dialog6.setCanceledOnTouchOutside(false);
            dialog6.setCancelable(false);
            dialog6.show();
        }

        @Override
        protected void onPostExecute(Integer result) {
            dialog6.dismiss();
            // Starts the totals pass only after every row's points were rewritten, so the sums see
            // the new values.
            new DownloadMusicfromInternet1_loya1().execute(new String[]{countEdit.getText().toString()});
        }
    }


    // display time on text view
    private void updateTime(int hours, int mins) {

        // Converts 24-hour input to a 12-hour label: 0 becomes 12 AM, 12 stays 12 PM, 13 becomes 1
        // PM and 9 stays 9 AM; the hour is not zero-padded but the minutes are, so 9:05 shows as
        // "9:05 AM".
        String timeSet = "";
        if (hours > 12) {
            hours -= 12;
            timeSet = "PM";
        } else if (hours == 0) {
            hours += 12;
            timeSet = "AM";
        } else if (hours == 12) {

            timeSet = "PM";
        } else {
            timeSet = "AM";
        }


        String minutes = "";
        if (mins < 10)
            minutes = "0" + mins;
        else
            minutes = String.valueOf(mins);

        String aTime = new StringBuilder().append(hours).append(':')
                .append(minutes).append(" ").append(timeSet).toString();

        // Shown in the schedule dialog, whose text the OK handler stores as the deletion time.
        timeDialogView.setText(aTime);
    }

    // display time on text view
    private void updateTime_open(int hours, int mins) {

        // Same 12-hour conversion as updateTime, written into openTimeView.
        String timeSet = "";
        if (hours > 12) {
            hours -= 12;
            timeSet = "PM";
        } else if (hours == 0) {
            hours += 12;
            timeSet = "AM";
        } else if (hours == 12) {

            timeSet = "PM";
        } else {
            timeSet = "AM";
        }


        String minutes = "";
        if (mins < 10)
            minutes = "0" + mins;
        else
            minutes = String.valueOf(mins);

        String aTime = new StringBuilder().append(hours).append(':')
                .append(minutes).append(" ").append(timeSet).toString();

        openTimeView.setText(aTime);
    }

    // display time on text view
    private void updateTime_close(int hours, int mins) {

        // Same 12-hour conversion as updateTime, written into closeTimeView.
        String timeSet = "";
        if (hours > 12) {
            hours -= 12;
            timeSet = "PM";
        } else if (hours == 0) {
            hours += 12;
            timeSet = "AM";
        } else if (hours == 12) {

            timeSet = "PM";
        } else {
            timeSet = "AM";
        }


        String minutes = "";
        if (mins < 10)
            minutes = "0" + mins;
        else
            minutes = String.valueOf(mins);

        String aTime = new StringBuilder().append(hours).append(':')
                .append(minutes).append(" ").append(timeSet).toString();

        closeTimeView.setText(aTime);
    }

    /**
     * Returns the position of the spinner item equal to myString; the scan does not stop at a
     * match, so the last match wins, and no match, including a null myString, returns 0, the first
     * item.
     */
    private int getIndex(Spinner spinner, String myString) {
        int index = 0;

        for (int i = 0; i < spinner.getCount(); i++) {
            // equals is called on the adapter item, so a null myString just fails every comparison
            // instead of throwing.
            if (spinner.getItemAtPosition(i).equals(myString)) {
                index = i;
            }
        }
        return index;
    }


    /**
     * Fills blanks only: every Items row whose barcode column 16 is null or empty gets its own _id
     * as barcode_value, through the provider and in Items_Virtual; barcodes already present stay.
     */
    class DownloadMusicfromInternet1111 extends AsyncTask<String, Void, Integer> {
        private ProgressDialog dialog5 = new ProgressDialog(getActivity(),
                R.style.timepicker_date_dialog);


        @Override
        protected Integer doInBackground(String... params) {

            TextView barcodeValue = new TextView(getActivity());


            Cursor cursor = db.rawQuery("SELECT * FROM Items", null);

            if (cursor.moveToFirst()) {
                do {
                    String itemID = cursor.getString(0);

                    // Setting a null cell on a TextView gives empty text, so the equals check
                    // below treats null and an empty string the same.
                    barcodeValue.setText(cursor.getString(16));
                    if (barcodeValue.getText().toString().equals("")) {

                        ContentValues values = new ContentValues();

                        // The item's _id becomes the barcode, so item 42 gets the barcode "42".
                        values.put("barcode_value", itemID);

                        String selection = "_id = '" + itemID + "' ";

                        contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");

                        // The provider update is followed by notifyChange on a URI naming the
                        // table, the update operation and the _id, as the other provider updates
                        // in this fragment do.
                        getActivity().getContentResolver().update(contentUri, values, selection, new String[0]);
                        notifyUri = new Uri.Builder()
                                .scheme(ContentResolver.SCHEME_CONTENT)
                                .authority("com.nornetor.ivepos.syncapp.provider")
                                .path("Items")
                                .appendQueryParameter("operation", "update")
                                .appendQueryParameter("_id", itemID)
                                .build();

                        getActivity().getContentResolver().notifyChange(notifyUri, null);

                        String docId = "docid = '" + itemID + "' ";

                        // Items_Virtual is updated directly through db, keyed by docid equal to
                        // the item's _id, so it carries the same barcode as Items.
                        db.update("Items_Virtual", values, docId, new String[0]);
                    }


                } while (cursor.moveToNext());
            }
            cursor.close();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog5.setMessage("Loading");
            dialog5.setCanceledOnTouchOutside(false);
            dialog5.setCancelable(false);
            dialog5.show();
        }

        @Override
        protected void onPostExecute(Integer result) {
            dialog5.dismiss();
        }
    }

    /**
     * Overwrites every item's barcode with its own _id, whether or not it had one; started when
     * auto generation is turned on with clearing selected.
     */
    class DownloadMusicfromInternet111 extends AsyncTask<String, Void, Integer> {
        private ProgressDialog dialog5 = new ProgressDialog(getActivity(),
                R.style.timepicker_date_dialog);


        @Override
        protected Integer doInBackground(String... params) {


            Cursor cursor = db.rawQuery("SELECT * FROM Items", null);

            if (cursor.moveToFirst()) {
                do {
                    String itemID = cursor.getString(0);

                    ContentValues values = new ContentValues();

                    values.put("barcode_value", itemID);

                    String selection = "_id = '" + itemID + "' ";

                    contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");

                    getActivity().getContentResolver().update(contentUri, values, selection, new String[0]);
                    notifyUri = new Uri.Builder()
                            .scheme(ContentResolver.SCHEME_CONTENT)
                            .authority("com.nornetor.ivepos.syncapp.provider")
                            .path("Items")
                            .appendQueryParameter("operation", "update")
                            .appendQueryParameter("_id", itemID)
                            .build();

                    getActivity().getContentResolver().notifyChange(notifyUri, null);

                    String docId = "docid = '" + itemID + "' ";

                    db.update("Items_Virtual", values, docId, new String[0]);


                } while (cursor.moveToNext());
            }
            cursor.close();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog5.setMessage("Loading");
            dialog5.setCanceledOnTouchOutside(false);
            dialog5.setCancelable(false);
            dialog5.show();
        }

        @Override
        protected void onPostExecute(Integer result) {
            dialog5.dismiss();
        }
    }

    /**
     * Sets every item's barcode_value to an empty string in Items and Items_Virtual; started when
     * auto generation is turned off with clearing selected.
     */
    class DownloadMusicfromInternet11 extends AsyncTask<String, Void, Integer> {
        private ProgressDialog dialog5 = new ProgressDialog(getActivity(),
                R.style.timepicker_date_dialog);


        @Override
        protected Integer doInBackground(String... params) {

            Cursor cursor = db.rawQuery("SELECT * FROM Items", null);

            if (cursor.moveToFirst()) {
                do {
                    String itemID = cursor.getString(0);

                    ContentValues values = new ContentValues();

                    values.put("barcode_value", "");

                    String selection = "_id = '" + itemID + "' ";

                    contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");

                    getActivity().getContentResolver().update(contentUri, values, selection, new String[0]);
                    notifyUri = new Uri.Builder()
                            .scheme(ContentResolver.SCHEME_CONTENT)
                            .authority("com.nornetor.ivepos.syncapp.provider")
                            .path("Items")
                            .appendQueryParameter("operation", "update")
                            .appendQueryParameter("_id", itemID)
                            .build();

                    getActivity().getContentResolver().notifyChange(notifyUri, null);

                    String docId = "docid = '" + itemID + "' ";

                    db.update("Items_Virtual", values, docId, new String[0]);


                } while (cursor.moveToNext());
            }
            cursor.close();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog5.setMessage("Loading");
            dialog5.setCanceledOnTouchOutside(false);
            dialog5.setCancelable(false);
            dialog5.show();
        }

        @Override
        protected void onPostExecute(Integer result) {
            dialog5.dismiss();
        }
    }

    /**
     * Removes tables until the count entered in countEdit is reached: each pass takes the asd1 row
     * with the highest _id, deletes it, clears that table's Item rows and their modifier rows from
     * its order table in db1, and puts their quantities back into stock.
     */
    class DownloadMusicfromInternet extends AsyncTask<String, Void, Integer> {
        private ProgressDialog dialog5 = new ProgressDialog(getActivity(),
                R.style.timepicker_date_dialog);


        @Override
        protected Integer doInBackground(String... params) {
            // The loop runs tableCount minus the target times; with 10 tables and 8 entered it
            // runs for i = 10 and 9. The target is reparsed from countEdit on each check, and an
            // equal count gives no pass at all.
            for (int i = tableCount; i > Integer.parseInt(countEdit.getText().toString()); i = i - 1) {
                int tableCount2 = db.rawQuery("SELECT _id FROM asd1", null).getCount();
                String tableCount3 = String.valueOf(tableCount2);

                // Column 2 of the last asd1 row is its pDate, the number that names the order
                // table Table plus that number.
                Cursor cursor = db.rawQuery("SELECT * FROM asd1 ORDER BY _id DESC", null);
                if (cursor.moveToFirst()) {
                    tableIndex = cursor.getInt(2);
                }
                cursor.close();

                //BillItems process
                Cursor cursor1 = db1.rawQuery("Select * from Table" + tableIndex, null);

                // Both branches delete the asd1 row and walk the order table the same way; when
                // the table has no rows, the walk finds nothing, so only the asd1 row goes.
                if (cursor1.moveToFirst()) {
                    SQLiteDatabase db_delete = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);

                    // asd1 rows are matched by pDate, not _id, using a separately opened handle to
                    // the same app database.
                    db_delete.delete("asd1", "pDate = '" + tableIndex + "' ", new String[0]);

                    Cursor cursor2 = db1.rawQuery("Select * from Table" + tableIndex, null);

                    if (cursor2.moveToFirst()) {
                        do {

                            itemType = cursor2.getString(5);

                            // Only rows of type Item start a restore; their modifier rows are
                            // reached through parent and parentid and deleted with them.
                            if (itemType.toString().equals("Item")) {
                                itemQuantity = cursor2.getString(1);
                                itemName = cursor2.getString(2);
                                parentRowId = cursor2.getString(7);
                                itemExtra = cursor2.getString(8);

                                // Looks up the catalogue row by name; its column 3 feeds the
                                // restored stock and column 0 is the id updateItemStock writes to.
                                Cursor cursor3 = db.rawQuery("SELECT * FROM Items WHERE itemname = ?",
                                        new String[]{String.valueOf(itemName)});

                                if (cursor3.moveToFirst()){

                                    String itemPrice0 = cursor3.getString(3);
                                    itemPrice = Float.parseFloat(itemPrice0);

                                    String itemId0 = cursor3.getString(0);
                                    itemId = Integer.parseInt(itemId0);
                                }

                                // parentRowId is replaced by column 0, the _id, of the first row
                                // with the same item name; that id selects the modifier rows and
                                // the rows deleted below.
                                Cursor cursor9 = db1.rawQuery("Select * from Table" + tableIndex + " WHERE itemname = ?",
                                        new String[]{String.valueOf(itemName)});
                                if (cursor9.moveToFirst()) {
                                    parentRowId = cursor9.getString(0);
                                }

                                // Modifier rows point at their item by name in parent and by row
                                // id in parentid.
                                Cursor cursor4 = db1.rawQuery("Select * from Table" + tableIndex + " WHERE parent = ? AND parentid = ?",
                                        new String[]{String.valueOf(itemName), String.valueOf(parentRowId)});

                                while (cursor4.moveToNext()) {
                                    modifierName = cursor4.getString(2);
                                    modifierPriceText = (cursor4.getString(1));

                                    Cursor cursor5 = db.rawQuery("Select * from Modifiers WHERE modifiername = ?",
                                            new String[]{String.valueOf(modifierName)});
                                    if (cursor5.moveToFirst()) {

                                        String modifierPrice0 = cursor5.getString(3);
                                        modifierPrice = Float.parseFloat(modifierPrice0);

                                        String modifierId0 = cursor5.getString(0);
                                        modifierId = Integer.parseInt(modifierId0);

                                        // Restored modifier stock is the Modifiers column 3 plus
                                        // the child row's column 1; for example 4 in stock and 1
                                        // on the order gives 5.0.
                                        stockQuantity = modifierPrice + Float.parseFloat(modifierPriceText);
                                        updateModifierStock(modifierId);
                                    }
                                    cursor5.close();
                                }

                                cursor4.close();

                                // Restored item stock is Items column 3 plus the ordered quantity;
                                // with 10 and 2 it becomes 12.0, written by updateItemStock.
                                stockQuantity = itemPrice + Float.parseFloat(itemQuantity);
                                updateItemStock(itemId);

                                String selection = "_id = '" + parentRowId + "' ";

                                // The item row is deleted by its _id and then its modifier rows by
                                // parentid, so no modifier row of that item is left in the table.
                                db1.delete("Table" + tableIndex, selection, new String[0]);

                                String selection1 = "parentid = '" + parentRowId + "' ";

                                db1.delete("Table" + tableIndex, selection1, new String[0]);


                            }

                        } while (cursor2.moveToNext());
                    }
                    cursor2.close();
                    warningDialog.dismiss();
                } else {
                    SQLiteDatabase db_delete = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);

                    db_delete.delete("asd1", "pDate = '" + tableIndex + "' ", new String[0]);


                    Cursor cursor2 = db1.rawQuery("Select * from Table" + tableIndex, null);

                    while (cursor2.moveToNext()) {

                        itemType = cursor2.getString(5);

                        if (itemType.toString().equals("Item")) {
                            itemQuantity = cursor2.getString(1);
                            itemName = cursor2.getString(2);
                            parentRowId = cursor2.getString(7);
                            itemExtra = cursor2.getString(8);

                            Cursor cursor3 = db.rawQuery("SELECT * FROM Items WHERE itemname = ?",
                                    new String[]{String.valueOf(itemName)});

                            if (cursor3.moveToFirst()){

                                String itemPrice0 = cursor3.getString(3);
                                itemPrice = Float.parseFloat(itemPrice0);

                                String itemId0 = cursor3.getString(0);
                                itemId = Integer.parseInt(itemId0);
                            }

                            Cursor cursor9 = db1.rawQuery("Select * from Table" + tableIndex + " WHERE itemname = ?",
                                    new String[]{String.valueOf(itemName)});
                            if (cursor9.moveToFirst()) {
                                parentRowId = cursor9.getString(0);
                            }

                            Cursor cursor4 = db1.rawQuery("Select * from Table" + tableIndex + " WHERE parent = ? AND parentid = ?",
                                    new String[]{String.valueOf(itemName), String.valueOf(parentRowId)});

                            while (cursor4.moveToNext()) {
                                modifierName = cursor4.getString(2);
                                modifierPriceText = (cursor4.getString(1));

                                Cursor cursor5 = db.rawQuery("Select * from Modifiers WHERE modifiername = ?",
                                        new String[]{String.valueOf(modifierName)});
                                if (cursor5.moveToFirst()) {

                                    String modifierPrice0 = cursor5.getString(3);
                                    modifierPrice = Float.parseFloat(modifierPrice0);

                                    String modifierId0 = cursor5.getString(0);
                                    modifierId = Integer.parseInt(modifierId0);

                                    stockQuantity = modifierPrice + Float.parseFloat(modifierPriceText);
                                    updateModifierStock(modifierId);
                                }
                                cursor5.close();
                            }

                            cursor4.close();

                            stockQuantity = itemPrice + Float.parseFloat(itemQuantity);
                            updateItemStock(itemId);


                            String selection = "_id = '" + parentRowId + "' ";

                            db1.delete("Table" + tableIndex, selection, new String[0]);

                            String selection1 = "parentid = '" + parentRowId + "' ";

                            db1.delete("Table" + tableIndex, selection1, new String[0]);


                        }

                    }
                    cursor2.close();
                }
                cursor1.close();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog5.setMessage("Loading");
            dialog5.setCanceledOnTouchOutside(false);
            dialog5.setCancelable(false);
            dialog5.show();
        }

        /**
         * Closes the progress dialog and the confirmation dialog that started the task.
         */
        @Override
        protected void onPostExecute(Integer result) {
            dialog5.dismiss();
            warningDialog.dismiss();
        }
    }

    /**
     * Adds tables until countEdit's number is reached: each new asd1 row gets the next number as
     * both _id and pDate, an empty-table picture and a blank name, and createTables builds its
     * order table.
     */
    class DownloadMusicfromInternet1 extends AsyncTask<String, Void, Integer> {
        private ProgressDialog dialog6 = new ProgressDialog(getActivity(),
                R.style.timepicker_date_dialog);


        @Override
        protected Integer doInBackground(String... params) {
            // Runs target minus current count times; with 5 tables and 7 entered it creates "6"
            // then "7" and leaves tableCount at 7.
            int tableCreate = Integer.parseInt(countEdit.getText().toString()) - tableCount;
            for (int i = 1; i <= tableCreate; i++) {

                // The new number is the current asd1 row count plus one, which assumes the
                // existing _ids run from 1 to n.
                int billCount2 = db.rawQuery("SELECT _id FROM asd1", null).getCount();
                tableCount = billCount2 + 1;
                String billCount3 = String.valueOf(tableCount);
                SQLiteDatabase database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                String path = database.getPath();
                ContentValues values = new ContentValues();
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.c_table_empty_normal_6d6e71);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument 100 has no effect; the bytes go into
                // the image column.
                icon.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();

                values.put("image", byteArray);
                values.put("_id", billCount3);
                values.put("pName", "");
                // pDate equals the table number and is what the removal task and the order tables
                // use to find this table.
                values.put("pDate", billCount3);
                database.insert("asd1", null, values);
                createTables(billCount3);

            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog6.setMessage("Loading");
            dialog6.setCanceledOnTouchOutside(false);
            dialog6.setCancelable(false);
            dialog6.show();
        }

        /**
         * Shows the tick image in the host activity once all tables exist.
         */
        @Override
        protected void onPostExecute(Integer result) {
            dialog6.dismiss();
            ((ImageView) getActivity().findViewById(R.id.tick)).setVisibility(View.VISIBLE);
        }
    }

    /** The order tables of a table the page adds, as the billing screen of the page's account type makes them. */
    void createTables(String table) {
        // Passing db1 places the new order tables in mydb_Salesdata, where
        // DownloadMusicfromInternet reads them.
        BeveragesMenuFragment_Qsr.createTables(db1, table);
    }

    // To create and assign tables to database
    public void crearYasignar(SQLiteDatabase db) {
        // Creates four settings tables when they do not exist yet and keeps the given handle as
        // db; an SQLiteException is shown through alertas instead of propagating.
        try {
            db.execSQL("CREATE TABLE if not exists " +
                    "Totaltables (_id integer PRIMARY KEY AUTOINCREMENT UNIQUE, " +
                    "nooftables text);");

            db.execSQL("CREATE TABLE if not exists " +
                    "Quickedit (_id integer PRIMARY KEY AUTOINCREMENT UNIQUE, " +
                    "quickedittype text);");

            db.execSQL("CREATE TABLE if not exists " +
                    "Stockcontrol (_id integer PRIMARY KEY AUTOINCREMENT UNIQUE, " +
                    "stockcontroltype text);");

            db.execSQL("CREATE TABLE if not exists " +
                    "BIllingmode (_id integer PRIMARY KEY AUTOINCREMENT UNIQUE, " +
                    "billingtype text);");

            this.db = db;
        } catch (SQLiteException ex) {
            alertas("Error desconocido: " + ex.getMessage());
        }
    }

    /**
     * Binds the table-count and bill-tag editors: it shows the current number of asd1 rows,
     * validates and saves a new count, starts the add or remove task, and saves the bill id tag
     * through the provider.
     */
    public void entervalue(View view) {

        getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);

        // The editor starts with the number of asd1 rows, the real table count, not the stored
        // nooftables.
        int tableCount2 = db.rawQuery("SELECT _id FROM asd1", null).getCount();
        tableCount = tableCount2;

        String tableCount3 = String.valueOf(tableCount);

        Cursor cursor = db.rawQuery("SELECT * FROM Totaltables", null);
        if (cursor.moveToFirst()) {
            do {
                tagValue = cursor.getString(1);
            } while (cursor.moveToNext());
        }
        // The last Totaltables row must hold integer text; otherwise Integer.parseInt throws
        // NumberFormatException, which the SQLiteException catch in onCreateView does not handle.
        int tagValue2 = Integer.parseInt(tagValue);


        countEdit = (EditText) view.findViewById(R.id.editText4);
        countEdit.setText(tableCount3);


        saveTablesButton = (Button) view.findViewById(R.id.savetables);


        saveTablesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                ((ImageView) getActivity().findViewById(R.id.tick)).setVisibility(View.INVISIBLE);

                // Values of 100 or more are refused, and "0", "00" and empty text count as
                // invalid; in both cases the tick stays hidden.
                if (!countEdit.getText().toString().equals("")
                        && Float.parseFloat(countEdit.getText().toString()) >= 100) {
                    countEdit.setError("Enter lessthan 99");
                    ((ImageView) getActivity().findViewById(R.id.tick)).setVisibility(View.INVISIBLE);
                } else if (countEdit.getText().toString().equals("0") || countEdit.getText().toString().equals("") ||
                        countEdit.getText().toString().equals("00")) {
                    countEdit.setError("Enter valid number");
                    ((ImageView) getActivity().findViewById(R.id.tick)).setVisibility(View.INVISIBLE);
                } else {
                    // The requested count is saved before any task runs, then asd1 is recounted so
                    // the decision uses fresh data.
                    saveTableCount();
                    hideKeyboard(getContext());

                    int tableCount2 = db.rawQuery("SELECT _id FROM asd1", null).getCount();
                    tableCount = tableCount2;

                    // More tables than exist starts DownloadMusicfromInternet1 at once; fewer or
                    // the same number needs confirmation first, because removal deletes order rows
                    // and changes stock.
                    if (Integer.parseInt(countEdit.getText().toString()) > tableCount) {

                        new GlobalPreferenceActivity_Qsr.DownloadMusicfromInternet1().execute(new String[]{countEdit.getText().toString()});
                    } else {

                        int tageCountInt = Integer.parseInt(countEdit.getText().toString());

                        // With an equal count the dialog still appears, and OK then runs a removal
                        // task whose loop makes no pass.
                        warningDialog = new Dialog(getActivity(), R.style.notitle);
                        warningDialog.setContentView(R.layout.dialog_delete_tables_warning);
                        warningDialog.show();

                        final Button cancel = (Button) warningDialog.findViewById(R.id.cancel);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                ((ImageView) getActivity().findViewById(R.id.tick)).setVisibility(View.INVISIBLE);
                                warningDialog.dismiss();
                            }
                        });

                        final ImageView close = (ImageView) warningDialog.findViewById(R.id.closetext);
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                ((ImageView) getActivity().findViewById(R.id.tick)).setVisibility(View.INVISIBLE);
                                warningDialog.dismiss();
                            }
                        });

                        // OK shows the tick immediately and starts the removal; the task dismisses
                        // warningDialog when it ends.
                        final Button ok = (Button) warningDialog.findViewById(R.id.ok);
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                ((ImageView) getActivity().findViewById(R.id.tick)).setVisibility(View.VISIBLE);

                                new GlobalPreferenceActivity_Qsr.DownloadMusicfromInternet().execute(new String[]{countEdit.getText().toString()});

                            }
                        });
                    }

                }
            }
        });

        // The bill id tag comes from column 1 of the first Billcount_tag row, if any.
        tagEdit = (EditText) view.findViewById(R.id.editText4_bill_id_tag);
        Cursor c = db.rawQuery("SELECT * FROM Billcount_tag", null);

        if (c.moveToFirst()) {
            String tag_name = c.getString(1);
            tagEdit.setText(tag_name);
        }
        c.close();

        saveTagButton = (Button) view.findViewById(R.id.save_bill_id_tag);

        saveTagButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Updates the existing first row through the provider, or inserts a new row when
                // the table is empty; both paths notify observers and show the tick.
                Cursor c = db.rawQuery("SELECT * FROM Billcount_tag", null);
                if (c.moveToFirst()) {

                    String rowId = c.getString(0);
                    ContentValues values = new ContentValues();

                    values.put("tag_name", tagEdit.getText().toString());

                    String selection = "_id = '" + rowId + "'";

                    contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Billcount_tag");

                    getActivity().getContentResolver().update(contentUri, values, selection, new String[0]);

                    notifyUri = new Uri.Builder()
                            .scheme(ContentResolver.SCHEME_CONTENT)
                            .authority("com.nornetor.ivepos.syncapp.provider")
                            .path("Billcount_tag")
                            .appendQueryParameter("operation", "update")
                            .appendQueryParameter("_id", rowId)
                            .build();

                    getActivity().getContentResolver().notifyChange(notifyUri, null);

                    ((ImageView) getActivity().findViewById(R.id.bill_id_tick)).setVisibility(View.VISIBLE);
                } else {
                    ContentValues values = new ContentValues();

                    values.put("tag_name", tagEdit.getText().toString());

                    contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Billcount_tag");

                    // insert returns the URI of the new row, which is then used as the change to
                    // announce.
                    notifyUri = getActivity().getContentResolver().insert(contentUri, values);
                    getActivity().getContentResolver().notifyChange(notifyUri, null);

                    ((ImageView) getActivity().findViewById(R.id.bill_id_tick)).setVisibility(View.VISIBLE);
                }
                c.close();

                hideKeyboard(getContext());
            }
        });

    }


    // Helper Method to show alerts
    public void alertas(String message) {
        // Dialog with the app icon and name as title, themed through a ContextThemeWrapper.
        Context context = new ContextThemeWrapper(getActivity(),
                R.style.AppTheme);
        AlertDialog.Builder updateBuilder = new AlertDialog.Builder(context);
        updateBuilder.setIcon(R.drawable.icon);
        updateBuilder.setTitle(R.string.app_name);
        updateBuilder.setMessage(message);
        AlertDialog updateDialog = updateBuilder.create();
        updateDialog.show();
    }

    // Helper method to save table count in database
    void saveTableCount() {
        // Opens its own handle, writes nooftables into row 1 only and closes the handle; with no
        // row 1 nothing is written. This write bypasses the provider, so no change notification is
        // sent.
        SQLiteDatabase db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);

        ContentValues values = new ContentValues();
        values.put("nooftables", countEdit.getText().toString());
        db.update("Totaltables", values, "_id = '1'", new String[0]);
        db.close();
    }

    // Stores the restored stock quantity of a modifier
    void updateModifierStock(Integer id) {
        // Writes stockQuantity, which the caller must set first, into modstockquan of the
        // Modifiers row with the given id through the provider, then notifies observers of that
        // row.
        SQLiteDatabase database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);

        ContentValues values = new ContentValues();
        values.put("modstockquan", stockQuantity);

        contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Modifiers");
        getActivity().getContentResolver().update(contentUri, values, "_id = ?", new String[]{Integer.toString(id)});

        notifyUri = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority("com.nornetor.ivepos.syncapp.provider")
                .path("Modifiers")
                .appendQueryParameter("operation", "update")
                .appendQueryParameter("_id", Integer.toString(id))
                .build();
        getActivity().getContentResolver().notifyChange(notifyUri, null);

        database.close();
    }

    // Stores the restored stock quantity of an item
    void updateItemStock(Integer id) {
        // Writes stockQuantity into stockquan of the Items row through the provider, notifies
        // observers, and also updates Items_Virtual through db so both tables hold the same stock.
        SQLiteDatabase database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);

        ContentValues values = new ContentValues();
        values.put("stockquan", stockQuantity);

        contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
        getActivity().getContentResolver().update(contentUri, values, "_id = ?", new String[]{Integer.toString(id)});

        notifyUri = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority("com.nornetor.ivepos.syncapp.provider")
                .path("Items")
                .appendQueryParameter("operation", "update")
                .appendQueryParameter("_id", Integer.toString(id))
                .build();
        getActivity().getContentResolver().notifyChange(notifyUri, null);

        db.update("Items_Virtual", values, "docid = ?", new String[]{Integer.toString(id)});

        database.close();
    }

    /**
     * Adds the general_pref menu items; setHasOptionsMenu in onCreateView makes the fragment
     * receive this call.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.general_pref, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected would not
        // be invoked.
        setHasOptionsMenu(true);
        // Inflating with a null parent means layout parameters on the layout's root are not
        // applied; the fragment manager adds the returned view.
        View rootView = inflater.inflate(R.layout.fragment_multi_globalpref1_qsr, null);

        // Only an AppCompatActivity host gets the subtitle.
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("General");
        }

        // account_selection picks the server path: Dine and Qsr both use pos_new, and anything
        // else, including the empty default, uses posretail_new.
        SharedPreferences preferences = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(getActivity());
        String modeSelected = preferences.getString("account_selection", "");

        if(modeSelected.toString().equals("Dine")){

            serverUrl = "http://pos-server.example/pos_new/";

        }else if(modeSelected.toString().equals("Qsr")){

            serverUrl = "http://pos-server.example/pos_new/";

        }else{
            serverUrl = "http://pos-server.example/posretail_new/";
        }
        // the POS server's address is the preference "server_address" (as for the sync); its host is the default
        serverUrl = serverUrl.replace("http://pos-server.example", preferences.getString("server_address", "http://pos-server.example"));



        cardSettingsLayout = (RelativeLayout) rootView.findViewById(R.id.card_settings);
        walletSettingLayout = (RelativeLayout) rootView.findViewById(R.id.wallet_setting);


        // These views are not part of the layout; they only hold the working-hours strings for the
        // pickers.
        openHoursView = new TextView(getActivity());
        closeHoursView = new TextView(getActivity());

        // Hides any open keyboard now and keeps it hidden for the window afterwards.
        hideKeyboard(getContext());
        donotshowKeyboard(getActivity());

        //Set Alarm time
        Calendar c = Calendar.getInstance();
        // Seeds the picker fields with the current time, so the first time picker opens at now.
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);


        //Deletedb
        db1 = getActivity().openOrCreateDatabase("mydb_Salesdata", Context.MODE_PRIVATE, null);

        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);

        db_inapp = getActivity().openOrCreateDatabase("amazoninapp", Context.MODE_PRIVATE, null);


        // Initialize credentials and service object.
        credential = GoogleAccountCredential.usingOAuth2(
                getActivity().getApplicationContext(), Arrays.asList(SCOPES))
                .setBackOff(new ExponentialBackOff());

        // Shared progress dialog that both Gmail tasks show in onPreExecute and hide when they
        // end.
        gmailProgress = new ProgressDialog(getActivity());
        gmailProgress.setMessage("Calling Gmail API ...");


        // Only the first Working_hours row is read; columns 5 and 6 are the opening and closing
        // times.
        Cursor workHoursCursor = db.rawQuery("SELECT * FROM Working_hours", null);
        String open_time, close_time;
        if (workHoursCursor.moveToFirst()) {
            String id = workHoursCursor.getString(0);

            open_time = workHoursCursor.getString(5);
            close_time = workHoursCursor.getString(6);

            openHoursView.setText(open_time);
            closeHoursView.setText(close_time);

        }
        workHoursCursor.close();


        Cursor c_quick = db.rawQuery("SELECT * FROM Quickedit WHERE _id = '1'", null);
        String quickeditType;

        if (c_quick.moveToFirst()) {
            do {
                quickeditType = c_quick.getString(1);

            } while (c_quick.moveToNext());
        }
        c_quick.close();


        //Deletedb
        Cursor c_time = db.rawQuery("SELECT * FROM DeleteDB_time WHERE _id = '1'", null);


        if (c_time.moveToFirst()) {

            do {
                deleteDbTime = c_time.getString(1);

            } while (c_time.moveToNext());
        }
        c_time.close();

        deleteTimeView = (TextView) rootView.findViewById(R.id.time_dis);
        deleteTimeView.setText(deleteDbTime);

        deleteDbSwitch = (Switch) rootView.findViewById(R.id.mySwitch);

        Cursor c_onoff = db.rawQuery("SELECT * FROM DeleteDBon_off WHERE _id = '1'", null);
        if (c_onoff.moveToFirst()) {
            do {
                deleteDbStatus = c_onoff.getString(1);
            } while (c_onoff.moveToNext());
        }
        c_onoff.close();

        // The stored state is applied before the listener is attached, so restoring it neither
        // opens the schedule dialog nor writes the status.
        if (deleteDbStatus.toString().equals("On")) {
            deleteDbSwitch.setChecked(true);
        } else {
            deleteDbSwitch.setChecked(false);
        }

        // Turning the switch on opens the schedule dialog and writes nothing until its
        // confirmation; turning it off immediately stores Off through the provider.
        deleteDbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    final Dialog dialog = new Dialog(getActivity(), R.style.notitle);
                    dialog.setContentView(R.layout.dialog_deletedb_schedule_freq_time);
                    dialog.show();

                    // Cancel unchecks the switch, which fires this listener again with false and
                    // stores Off.
                    Button cancel = (Button) dialog.findViewById(R.id.cancel);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            deleteDbSwitch.setChecked(false);
                        }
                    });

                    timeDialogView = (TextView) dialog.findViewById(R.id.timeget);
                    timeDialogView.setText(deleteDbTime);
                    // The picker opens at the hour and minute fields in 12-hour mode; picking a
                    // time updates the label and schedules the alarm through timePickerListener.
                    timeDialogView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new TimePickerDialog(getActivity(), R.style.timepicker_date_dialog,
                                    timePickerListener, hour, minute, false).show();
                        }
                    });

                    Button saveTime = (Button) dialog.findViewById(R.id.savetime);
                    saveTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Dialog warning = new Dialog(getActivity(), R.style.notitle);
                            warning.setContentView(R.layout.dialog_db_delete_warning);
                            warning.show();

                            ImageView close = (ImageView) warning.findViewById(R.id.closetext);
                            close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    warning.dismiss();
                                }
                            });

                            Button cancelWarning = (Button) warning.findViewById(R.id.cancel);
                            cancelWarning.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    warning.dismiss();
                                }
                            });

                            // OK stores status On and the label's time text in row 1 of
                            // DeleteDBon_off and DeleteDB_time through the provider, each followed
                            // by a change notification, and copies the time to the screen label.
                            Button ok = (Button) warning.findViewById(R.id.ok);
                            ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    warning.dismiss();
                                    dialog.dismiss();
                                    // The switch is already checked at this point, so
                                    // setChecked(true) does not call the listener again.
                                    deleteDbSwitch.setChecked(true);

                                    String time = timeDialogView.getText().toString();

                                    ContentValues values = new ContentValues();
                                    values.put("status", "On");

                                    contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "DeleteDBon_off");
                                    getActivity().getContentResolver().update(contentUri, values, "_id = '1'", new String[0]);
                                    notifyUri = new Uri.Builder()
                                            .scheme(ContentResolver.SCHEME_CONTENT)
                                            .authority("com.nornetor.ivepos.syncapp.provider")
                                            .path("DeleteDBon_off")
                                            .appendQueryParameter("operation", "update")
                                            .appendQueryParameter("_id", "1")
                                            .build();
                                    getActivity().getContentResolver().notifyChange(notifyUri, null);

                                    ContentValues timeValues = new ContentValues();
                                    timeValues.put("time", time);

                                    contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "DeleteDB_time");
                                    getActivity().getContentResolver().update(contentUri, timeValues, "_id = '1'", new String[0]);
                                    notifyUri = new Uri.Builder()
                                            .scheme(ContentResolver.SCHEME_CONTENT)
                                            .authority("com.nornetor.ivepos.syncapp.provider")
                                            .path("DeleteDB_time")
                                            .appendQueryParameter("operation", "update")
                                            .appendQueryParameter("_id", "1")
                                            .build();
                                    getActivity().getContentResolver().notifyChange(notifyUri, null);

                                    deleteTimeView.setText(time);
                                }
                            });
                        }
                    });
                } else {
                    ContentValues values = new ContentValues();
                    values.put("status", "Off");

                    contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "DeleteDBon_off");
                    getActivity().getContentResolver().update(contentUri, values, "_id = '1'", new String[0]);
                    notifyUri = new Uri.Builder()
                            .scheme(ContentResolver.SCHEME_CONTENT)
                            .authority("com.nornetor.ivepos.syncapp.provider")
                            .path("DeleteDBon_off")
                            .appendQueryParameter("operation", "update")
                            .appendQueryParameter("_id", "1")
                            .build();
                    getActivity().getContentResolver().notifyChange(notifyUri, null);
                }
            }
        });

        //KOT print
        kotPrintSpinner = (Spinner) rootView.findViewById(R.id.kot_print);
        // Restores the KOT print choice from row 1; as with the other spinners, getIndex falls
        // back to the first item when the stored text matches none.
        Cursor c_kot = db.rawQuery("SELECT * FROM KOT_print WHERE _id = '1'", null);
        if (c_kot.moveToFirst()) {
            do {
                String kotStatus = c_kot.getString(1);
                kotPrintSpinner.setSelection(getIndex(kotPrintSpinner, kotStatus));
            } while (c_kot.moveToNext());
        }
        kotPrintSpinner.getSelectedItemPosition();
        // A Spinner reports its selection once after layout, so this listener also runs when the
        // screen opens and writes back the restored value. The KOT choice is written directly to
        // the database, with no provider notification.
        kotPrintSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                SQLiteDatabase database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                ContentValues values = new ContentValues();
                values.put("kot_print_status", String.valueOf(kotPrintSpinner.getSelectedItem().toString()));
                database.update("KOT_print", values, "_id = '1'", new String[0]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //barcode
        barcodeSwitch = (Switch) rootView.findViewById(R.id.mySwitch_barcode);
        autoGenStatusView = (TextView) rootView.findViewById(R.id.auto_generation_status);
        autoGenLayout = (RelativeLayout) rootView.findViewById(R.id.auto_generation);

        Cursor c_barcode = db.rawQuery("SELECT * FROM Auto_generate_barcode WHERE _id = '1'", null);
        if (c_barcode.moveToFirst()) {
            do {
                barcodeStatus = c_barcode.getString(1);
            } while (c_barcode.moveToNext());
        }
        c_barcode.close();

        // State is applied before barcodeSwitch gets its listener, so this stores nothing.
        if (barcodeStatus.toString().equals("On")) {
            barcodeSwitch.setChecked(true);
            autoGenStatusView.setText("On");
        } else {
            barcodeSwitch.setChecked(false);
            autoGenStatusView.setText("Off");
        }

        // Rereads the flag on each tap and offers the opposite state. Turning off with clearing
        // blanks every barcode via DownloadMusicfromInternet11; turning on with clearing
        // overwrites every barcode via DownloadMusicfromInternet111; turning on without clearing
        // fills only blanks via DownloadMusicfromInternet1111; turning off without clearing
        // changes no barcode.
        autoGenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Cursor barcodeCursor = db.rawQuery("SELECT * FROM Auto_generate_barcode WHERE _id = '1'", null);
                if (barcodeCursor.moveToFirst()) {
                    do {
                        barcodeStatus = barcodeCursor.getString(1);
                    } while (barcodeCursor.moveToNext());
                }
                barcodeCursor.close();

                if (barcodeStatus.toString().equals("On")) {
                    barcodeDialog = new Dialog(getActivity(), R.style.notitle);
                    barcodeDialog.setContentView(R.layout.dialog_barcode_auto_generation_on_off);
                    barcodeDialog.show();

                    final CheckBox clearBarcode = (CheckBox) barcodeDialog.findViewById(R.id.clear_barcode);

                    Button cancel = (Button) barcodeDialog.findViewById(R.id.cancel);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            barcodeDialog.dismiss();
                        }
                    });

                    ImageView close = (ImageView) barcodeDialog.findViewById(R.id.closetext);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            barcodeDialog.dismiss();
                        }
                    });

                    Button ok = (Button) barcodeDialog.findViewById(R.id.ok);
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With the clear box ticked a second confirmation is required before
                            // the flag changes and the barcode task starts.
                            if (clearBarcode.isChecked()) {
                                final Dialog confirmDialog = new Dialog(getActivity(), R.style.notitle);
                                confirmDialog.setContentView(R.layout.dialog_barcode_values_remove);
                                confirmDialog.show();

                                ImageView confirmClose = (ImageView) confirmDialog.findViewById(R.id.closetext);
                                confirmClose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        confirmDialog.dismiss();
                                    }
                                });

                                Button confirmCancel = (Button) confirmDialog.findViewById(R.id.cancel);
                                confirmCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        confirmDialog.dismiss();
                                    }
                                });

                                Button confirmOk = (Button) confirmDialog.findViewById(R.id.ok);
                                confirmOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ContentValues values = new ContentValues();
                                        values.put("generate", "Off");

                                        contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Auto_generate_barcode");
                                        getActivity().getContentResolver().update(contentUri, values, "_id = '1'", new String[0]);
                                        notifyUri = new Uri.Builder()
                                                .scheme(ContentResolver.SCHEME_CONTENT)
                                                .authority("com.nornetor.ivepos.syncapp.provider")
                                                .path("Auto_generate_barcode")
                                                .appendQueryParameter("operation", "update")
                                                .appendQueryParameter("_id", "1")
                                                .build();
                                        getActivity().getContentResolver().notifyChange(notifyUri, null);

                                        autoGenStatusView.setText("Off");
                                        // The flag is stored before the task starts, then both
                                        // dialogs close while the task runs under its own progress
                                        // dialog.
                                        new DownloadMusicfromInternet11().execute(new String[0]);
                                        confirmDialog.dismiss();
                                        barcodeDialog.dismiss();
                                    }
                                });
                            } else {
                                ContentValues values = new ContentValues();
                                values.put("generate", "Off");

                                contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Auto_generate_barcode");
                                getActivity().getContentResolver().update(contentUri, values, "_id = '1'", new String[0]);
                                notifyUri = new Uri.Builder()
                                        .scheme(ContentResolver.SCHEME_CONTENT)
                                        .authority("com.nornetor.ivepos.syncapp.provider")
                                        .path("Auto_generate_barcode")
                                        .appendQueryParameter("operation", "update")
                                        .appendQueryParameter("_id", "1")
                                        .build();
                                getActivity().getContentResolver().notifyChange(notifyUri, null);

                                autoGenStatusView.setText("Off");
                                barcodeDialog.dismiss();
                            }
                        }
                    });
                } else {
                    barcodeDialog = new Dialog(getActivity(), R.style.notitle);
                    barcodeDialog.setContentView(R.layout.dialog_barcode_auto_generation_off_on);
                    barcodeDialog.show();

                    final CheckBox clearBarcode = (CheckBox) barcodeDialog.findViewById(R.id.clear_barcode);

                    Button cancel = (Button) barcodeDialog.findViewById(R.id.cancel);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            barcodeDialog.dismiss();
                        }
                    });

                    ImageView close = (ImageView) barcodeDialog.findViewById(R.id.closetext);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            barcodeDialog.dismiss();
                        }
                    });

                    Button ok = (Button) barcodeDialog.findViewById(R.id.ok);
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clearBarcode.isChecked()) {
                                final Dialog confirmDialog = new Dialog(getActivity(), R.style.notitle);
                                confirmDialog.setContentView(R.layout.dialog_barcode_values_remove);
                                confirmDialog.show();

                                ImageView confirmClose = (ImageView) confirmDialog.findViewById(R.id.closetext);
                                confirmClose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        confirmDialog.dismiss();
                                    }
                                });

                                Button confirmCancel = (Button) confirmDialog.findViewById(R.id.cancel);
                                confirmCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        confirmDialog.dismiss();
                                    }
                                });

                                Button confirmOk = (Button) confirmDialog.findViewById(R.id.ok);
                                confirmOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ContentValues values = new ContentValues();
                                        values.put("generate", "On");

                                        contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Auto_generate_barcode");
                                        getActivity().getContentResolver().update(contentUri, values, "_id = '1'", new String[0]);
                                        notifyUri = new Uri.Builder()
                                                .scheme(ContentResolver.SCHEME_CONTENT)
                                                .authority("com.nornetor.ivepos.syncapp.provider")
                                                .path("Auto_generate_barcode")
                                                .appendQueryParameter("operation", "update")
                                                .appendQueryParameter("_id", "1")
                                                .build();
                                        getActivity().getContentResolver().notifyChange(notifyUri, null);

                                        autoGenStatusView.setText("On");
                                        new DownloadMusicfromInternet111().execute(new String[0]);
                                        confirmDialog.dismiss();
                                        barcodeDialog.dismiss();
                                    }
                                });
                            } else {
                                ContentValues values = new ContentValues();
                                values.put("generate", "On");

                                contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Auto_generate_barcode");
                                getActivity().getContentResolver().update(contentUri, values, "_id = '1'", new String[0]);
                                notifyUri = new Uri.Builder()
                                        .scheme(ContentResolver.SCHEME_CONTENT)
                                        .authority("com.nornetor.ivepos.syncapp.provider")
                                        .path("Auto_generate_barcode")
                                        .appendQueryParameter("operation", "update")
                                        .appendQueryParameter("_id", "1")
                                        .build();
                                getActivity().getContentResolver().notifyChange(notifyUri, null);

                                autoGenStatusView.setText("On");
                                barcodeDialog.dismiss();
                                new DownloadMusicfromInternet1111().execute(new String[0]);
                            }
                        }
                    });
                }
            }
        });

        // The switch stores only the On or Off flag through the provider; barcode values change
        // only through the auto-generation dialog.
        barcodeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Already checked here, so this call does not trigger the listener again.
                    barcodeSwitch.setChecked(true);

                    ContentValues values = new ContentValues();
                    values.put("generate", "On");

                    contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Auto_generate_barcode");
                    getActivity().getContentResolver().update(contentUri, values, "_id = '1'", new String[0]);
                    notifyUri = new Uri.Builder()
                            .scheme(ContentResolver.SCHEME_CONTENT)
                            .authority("com.nornetor.ivepos.syncapp.provider")
                            .path("Auto_generate_barcode")
                            .appendQueryParameter("operation", "update")
                            .appendQueryParameter("_id", "1")
                            .build();
                    getActivity().getContentResolver().notifyChange(notifyUri, null);
                } else {
                    ContentValues values = new ContentValues();
                    values.put("generate", "Off");

                    contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Auto_generate_barcode");
                    getActivity().getContentResolver().update(contentUri, values, "_id = '1'", new String[0]);
                    notifyUri = new Uri.Builder()
                            .scheme(ContentResolver.SCHEME_CONTENT)
                            .authority("com.nornetor.ivepos.syncapp.provider")
                            .path("Auto_generate_barcode")
                            .appendQueryParameter("operation", "update")
                            .appendQueryParameter("_id", "1")
                            .build();
                    getActivity().getContentResolver().notifyChange(notifyUri, null);
                }
            }
        });

        //Item sort
        itemSortSpinner = (Spinner) rootView.findViewById(R.id.controlsort);
        // The item sort choice comes from row 1 and is written back through the provider with a
        // change notification.
        Cursor c_sort = db.rawQuery("SELECT * FROM Itemsort WHERE _id = '1'", null);
        if (c_sort.moveToFirst()) {
            do {
                String sortType = c_sort.getString(1);
                itemSortSpinner.setSelection(getIndex(itemSortSpinner, sortType));
            } while (c_sort.moveToNext());
        }
        c_sort.close();
        itemSortSpinner.getSelectedItemPosition();
        itemSortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                ContentValues values = new ContentValues();
                values.put("itemsorttype", String.valueOf(itemSortSpinner.getSelectedItem().toString()));

                contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Itemsort");
                getActivity().getContentResolver().update(contentUri, values, "_id = '1'", new String[0]);
                notifyUri = new Uri.Builder()
                        .scheme(ContentResolver.SCHEME_CONTENT)
                        .authority("com.nornetor.ivepos.syncapp.provider")
                        .path("Itemsort")
                        .appendQueryParameter("operation", "update")
                        .appendQueryParameter("_id", "1")
                        .build();
                getActivity().getContentResolver().notifyChange(notifyUri, null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Stock control
        stockSpinner = (Spinner) rootView.findViewById(R.id.controlstock);
        // Stock control choice from row 1; selecting Off here also sets Stockreset row 1 to Off,
        // so turning stock control off from this screen turns stock reset off with it.
        Cursor c_stock = db.rawQuery("SELECT * FROM Stockcontrol WHERE _id = '1'", null);
        if (c_stock.moveToFirst()) {
            do {
                String stockType = c_stock.getString(1);
                stockSpinner.setSelection(getIndex(stockSpinner, stockType));
            } while (c_stock.moveToNext());
        }
        c_stock.close();
        stockSpinner.getSelectedItemPosition();
        stockSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                ContentValues values = new ContentValues();
                values.put("stockcontroltype", String.valueOf(stockSpinner.getSelectedItem().toString()));

                contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Stockcontrol");
                getActivity().getContentResolver().update(contentUri, values, "_id = '1'", new String[0]);
                notifyUri = new Uri.Builder()
                        .scheme(ContentResolver.SCHEME_CONTENT)
                        .authority("com.nornetor.ivepos.syncapp.provider")
                        .path("Stockcontrol")
                        .appendQueryParameter("operation", "update")
                        .appendQueryParameter("_id", "1")
                        .build();
                getActivity().getContentResolver().notifyChange(notifyUri, null);

                if (stockSpinner.getSelectedItem().toString().equals("Off")) {
                    ContentValues resetValues = new ContentValues();
                    resetValues.put("stockresettype", "Off");

                    contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Stockreset");
                    getActivity().getContentResolver().update(contentUri, resetValues, "_id = '1'", new String[0]);
                    notifyUri = new Uri.Builder()
                            .scheme(ContentResolver.SCHEME_CONTENT)
                            .authority("com.nornetor.ivepos.syncapp.provider")
                            .path("Stockreset")
                            .appendQueryParameter("operation", "update")
                            .appendQueryParameter("_id", "1")
                            .build();
                    getActivity().getContentResolver().notifyChange(notifyUri, null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Bill count
        defBillCountLayout = (RelativeLayout) rootView.findViewById(R.id.def_bill_count);
        // The default bill count lives in mydb_Salesdata and is read from column 1 of the first
        // BillCount row.
        billCountView = (TextView) rootView.findViewById(R.id.bill_count);
        Cursor c_billcount = db1.rawQuery("SELECT * FROM BillCount", null);
        if (c_billcount.moveToFirst()) {
            String billCount = c_billcount.getString(1);
            billCountView.setText(billCount);
        }
        c_billcount.close();

        defBillCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(getActivity(), R.style.timepicker_date_dialog);
                dialog.setContentView(R.layout.dialog_bill_count);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

                final EditText billCountEdit = (EditText) dialog.findViewById(R.id.editText1);
                billCountEdit.setText(billCountView.getText().toString());

                ImageButton cancel = (ImageButton) dialog.findViewById(R.id.btncancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });

                Button save = (Button) dialog.findViewById(R.id.btnsave);
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ContentValues values = new ContentValues();
                        values.put("value", billCountEdit.getText().toString());
                        // The value is written twice: directly into db1 and through StubProvider,
                        // whose notification uses the com.nornetor.ivepos.provider authority
                        // rather than the syncapp one. No check is made, so empty text is stored
                        // as it is.
                        db1.update("BillCount", values, "_id = '1'", new String[0]);

                        contentUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "BillCount");
                        getActivity().getContentResolver().update(contentUri, values, "_id = '1'", new String[0]);
                        notifyUri = new Uri.Builder()
                                .scheme(ContentResolver.SCHEME_CONTENT)
                                .authority("com.nornetor.ivepos.provider")
                                .path("BillCount")
                                .appendQueryParameter("operation", "update")
                                .appendQueryParameter("_id", "1")
                                .build();
                        getActivity().getContentResolver().notifyChange(notifyUri, null);

                        dialog.dismiss();
                        billCountView.setText(billCountEdit.getText().toString());
                    }
                });
            }
        });

        //Merchant id
        defMerchantIdLayout = (RelativeLayout) rootView.findViewById(R.id.def_merchant_id);
        merchantIdView = (TextView) rootView.findViewById(R.id.merchant_id);
        // Merchant id from column 1 of the first Restaurant_id row.
        Cursor c_merchant = db.rawQuery("SELECT * FROM Restaurant_id", null);
        if (c_merchant.moveToFirst()) {
            String merchantId = c_merchant.getString(1);
            merchantIdView.setText(merchantId);
        }
        c_merchant.close();

        defMerchantIdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(getActivity(), R.style.timepicker_date_dialog);
                dialog.setContentView(R.layout.dialog_merchant_id);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

                final EditText merchantEdit = (EditText) dialog.findViewById(R.id.editText1);
                merchantEdit.setText(merchantIdView.getText().toString());

                ImageButton cancel = (ImageButton) dialog.findViewById(R.id.btncancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });

                ImageButton save = (ImageButton) dialog.findViewById(R.id.btnsave);
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty text saves nothing and leaves the dialog open.
                        if (!merchantEdit.getText().toString().equals("")) {
                            // Replaces the table's rows: all rows are deleted and one is inserted,
                            // locally and on the server; the remote insert names _id 1 while the
                            // local insert lets SQLite choose the id.
                            db.execSQL("delete from Restaurant_id");
                            webservicequery("delete from Restaurant_id");

                            ContentValues values = new ContentValues();
                            values.put("merchant_id", merchantEdit.getText().toString());
                            db.insert("Restaurant_id", null, values);
                            // Single quotes in the merchant id are doubled so it stays one SQL
                            // string literal in the remote statement.
                            webservicequery("INSERT INTO Restaurant_id (_id, merchant_id) VALUES ('1', '"
                                    + merchantEdit.getText().toString().replace("'", "''") + "')");

                            dialog.dismiss();
                            merchantIdView.setText(merchantEdit.getText().toString());

                            // Reads the id back from the table rather than the editor before
                            // building the upload.
                            Cursor restaurantCursor = db.rawQuery("SELECT * FROM Restaurant_id", null);
                            if (restaurantCursor.moveToFirst()) {
                                restaurantId = restaurantCursor.getString(1);
                            }
                            restaurantCursor.close();

                            Toast.makeText(getActivity(), "menu upload", Toast.LENGTH_SHORT).show();

                            try {
                                JSONArray menuArray = new JSONArray();
                                // SQLite table names are case-insensitive, so items reads the
                                // Items table; column 1 serves as both id and item_name and column
                                // 2 as price, with every entry marked active. For one item Tea at
                                // 20 and merchant M1 the body is
                                // {"merchant_id":"M1","menu":[{"id":"Tea","item_name":"Tea","price":"20","active":"true"}]}.
                                Cursor itemsCursor = db.rawQuery("SELECT * FROM items", null);
                                if (itemsCursor.moveToFirst()) {
                                    do {
                                        itemsCursor.getString(0);
                                        String itemNameValue = itemsCursor.getString(1);
                                        String priceValue = itemsCursor.getString(2);

                                        JSONObject itemJson = new JSONObject();
                                        itemJson.put("id", itemNameValue);
                                        itemJson.put("item_name", itemNameValue);
                                        itemJson.put("price", priceValue);
                                        itemJson.put("active", "true");
                                        menuArray.put(itemJson);
                                    } while (itemsCursor.moveToNext());
                                }

                                menuUploadJson = new JSONObject();
                                menuUploadJson.put("merchant_id", restaurantId);
                                menuUploadJson.put("menu", menuArray);
                                menuUploadJson.toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Posts the menu to the online order base URL plus /pos/v1/menu/upload
                            // through a new Volley queue; this JsonObjectRequest constructor sends
                            // POST when the body is non-null and GET when it is null.
                            Volley.newRequestQueue(getActivity()).add(new JsonObjectRequest(
                                    Online_deli_chan.onlineOrderUrl(getActivity()) + "/pos/v1/menu/upload", menuUploadJson,
                                    new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            Log.d("TAG", response.toString());
                                            Toast.makeText(getActivity(), "menu upload", Toast.LENGTH_LONG).show();
                                        }
                                    }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Log.e("TAG", error.getMessage(), error);
                                }
                            }) {
                                // Extra headers for the upload service, including its API key
                                // header.
                                @Override
                                public Map<String, String> getHeaders() {
                                    Map<String, String> headers = new HashMap<String, String>();
                                    headers.put("Content-Type", "X-Wera-Api-Key");
                                    headers.put("X-Wera-Api-Key", "YOUR_WERA_API_KEY");
                                    headers.put("Accept", "");
                                    return headers;
                                }
                            });
                        }
                    }
                });

                ImageButton reset = (ImageButton) dialog.findViewById(R.id.btnreset);
                reset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("Warning");
                        builder.setMessage("\nDo you want to reset Online delivery channel(Merchant ID)?\n");
                        // Yes resets the merchant id to "0" locally and on the server and shows 0
                        // in the dialog and on the screen.
                        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int which) {
                                db.execSQL("delete from Restaurant_id");
                                webservicequery("delete from Restaurant_id");

                                ContentValues values = new ContentValues();
                                values.put("merchant_id", "0");
                                db.insert("Restaurant_id", null, values);
                                webservicequery("INSERT INTO Restaurant_id (_id, merchant_id) VALUES ('1', '0')");

                                merchantEdit.setText("0");
                                di.dismiss();
                                merchantIdView.setText("0");
                            }
                        });
                        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int which) {
                                di.cancel();
                            }
                        });
                        builder.show();
                    }
                });

                // Opens the online delivery channel activity on top of the dialog.
                ImageButton receipt = (ImageButton) dialog.findViewById(R.id.btnreceipt);
                receipt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), Online_deli_chan.class);
                        startActivity(intent);
                    }
                });
            }
        });

        //Loyalty points
        loyaltyPointsLayout = (RelativeLayout) rootView.findViewById(R.id.loyalty_points);
        loyaltyMoneyPointView = (TextView) rootView.findViewById(R.id.loyalty_money_point);
        loyaltyPointMoneyView = (TextView) rootView.findViewById(R.id.loyalty_point_money);

        // loyalty_points columns 1 to 4 are money, point, point2 and money2, the order in which
        // the save below inserts them; the screen shows money and money2.
        Cursor c_loyalty = db.rawQuery("SELECT * FROM loyalty_points", null);
        if (c_loyalty.moveToFirst()) {
            loyaltyAmount = c_loyalty.getString(1);
            c_loyalty.getString(2);
            c_loyalty.getString(3);
            loyaltyAmount2 = c_loyalty.getString(4);
            loyaltyMoneyPointView.setText(loyaltyAmount);
            loyaltyPointMoneyView.setText(loyaltyAmount2);
        }
        c_loyalty.close();

        final LinearLayout loyalNotSetLayout = (LinearLayout) rootView.findViewById(R.id.loyal_not_set);
        final LinearLayout loyalSetLayout = (LinearLayout) rootView.findViewById(R.id.loyal_set);

        // Any status other than empty or "no" counts as set and shows the set layout.
        Cursor c_loyalty_status = db.rawQuery("SELECT * FROM loyalty_points_status", null);
        if (c_loyalty_status.moveToFirst()) {
            String loyaltyStatus = c_loyalty_status.getString(1);
            if (!loyaltyStatus.toString().equals("") && !loyaltyStatus.toString().equals("no")) {
                loyalNotSetLayout.setVisibility(View.GONE);
                loyalSetLayout.setVisibility(View.VISIBLE);
            } else {
                loyalNotSetLayout.setVisibility(View.VISIBLE);
                loyalSetLayout.setVisibility(View.GONE);
            }
        }
        c_loyalty_status.close();

        // Opens the loyalty dialog, fills it from the stored row, and on save replaces the stored
        // row locally and remotely.
        loyaltyPointsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog loyaltyDialog = new Dialog(getActivity(), R.style.timepicker_date_dialog);
                loyaltyDialog.setContentView(R.layout.dialog_loyalty_points);
                loyaltyDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                loyaltyDialog.setCanceledOnTouchOutside(false);
                loyaltyDialog.show();

                ImageButton cancel = (ImageButton) loyaltyDialog.findViewById(R.id.btncancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loyaltyDialog.dismiss();
                    }
                });

                Cursor loyaltyCursor = db.rawQuery("SELECT * FROM loyalty_points", null);
                if (loyaltyCursor.moveToFirst()) {
                    loyaltyAmount = loyaltyCursor.getString(1);
                    loyaltyPoints = loyaltyCursor.getString(2);
                    loyaltyPoints2 = loyaltyCursor.getString(3);
                    loyaltyAmount2 = loyaltyCursor.getString(4);
                }
                loyaltyCursor.close();

                // These two fields are assigned only here, which is why
                // DownloadMusicfromInternet1_loya, reading them, depends on this dialog having
                // been opened.
                loyaltyAmountView = (TextView) loyaltyDialog.findViewById(R.id.dialog_amount);
                loyaltyPointView = (TextView) loyaltyDialog.findViewById(R.id.dialog_point);
                final TextView point2View = (TextView) loyaltyDialog.findViewById(R.id.dialog_point2);
                final TextView amount2View = (TextView) loyaltyDialog.findViewById(R.id.dialog_amount2);

                loyaltyAmountView.setText(loyaltyAmount);
                // Both point fields start at "1" whatever the stored row holds.
                loyaltyPointView.setText("1");
                point2View.setText("1");
                amount2View.setText(loyaltyAmount2);

                Button save = (Button) loyaltyDialog.findViewById(R.id.btnsave);
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Creates the totals table in the sales database on the first save, so
                        // later inserts by DownloadMusicfromInternet1_loya1 have a target.
                        db1.execSQL("CREATE TABLE if not exists customer_loyalty_points (_id integer PRIMARY KEY UNIQUE, phoneno text, points text);");

                        // All four fields must be non-empty; otherwise nothing is saved and each
                        // empty field gets its own error.
                        if (!loyaltyAmountView.getText().toString().equals("")
                                && !loyaltyPointView.getText().toString().equals("")
                                && !point2View.getText().toString().equals("")
                                && !amount2View.getText().toString().equals("")) {
                            db.execSQL("delete from loyalty_points");
                            webservicequery("delete from loyalty_points");

                            ContentValues values = new ContentValues();
                            values.put("money", loyaltyAmountView.getText().toString());
                            values.put("point", loyaltyPointView.getText().toString());
                            values.put("point2", point2View.getText().toString());
                            values.put("money2", amount2View.getText().toString());
                            db.insert("loyalty_points", null, values);

                            // The remote insert fixes _id at 1 and doubles single quotes in each
                            // value.
                            webservicequery("INSERT INTO loyalty_points (_id, money, point, point2, money2) VALUES ('1', '"
                                    + loyaltyAmountView.getText().toString().replace("'", "''") + "', '"
                                    + loyaltyPointView.getText().toString().replace("'", "''") + "', '"
                                    + point2View.getText().toString().replace("'", "''") + "', '"
                                    + amount2View.getText().toString().replace("'", "''") + "')");

                            loyaltyDialog.dismiss();
                            loyaltyMoneyPointView.setText(loyaltyAmountView.getText().toString());
                            loyaltyPointMoneyView.setText(amount2View.getText().toString());

                            Cursor statusCursor = db.rawQuery("SELECT * FROM loyalty_points_status", null);
                            if (statusCursor.moveToFirst()) {
                                String loyaltyStatus = statusCursor.getString(1);
                                // The status flips to yes only when it was empty or no, so an
                                // already set status is left alone; the layouts swap at the same
                                // moment.
                                if (loyaltyStatus.toString().equals("") || loyaltyStatus.toString().equals("no")) {
                                    db.execSQL("delete from loyalty_points_status");
                                    webservicequery("delete from loyalty_points_status");

                                    ContentValues statusValues = new ContentValues();
                                    statusValues.put("status", "yes");
                                    db.insert("loyalty_points_status", null, statusValues);
                                    webservicequery("INSERT INTO loyalty_points_status (_id, status) VALUES ('1', 'yes')");

                                    loyalNotSetLayout.setVisibility(View.GONE);
                                    loyalSetLayout.setVisibility(View.VISIBLE);
                                }
                            }
                            statusCursor.close();
                        } else {
                            if (loyaltyAmountView.getText().toString().equals("")) {
                                loyaltyAmountView.setError("Enter Amount");
                            }
                            if (loyaltyPointView.getText().toString().equals("")) {
                                loyaltyPointView.setError("Enter Point");
                            }
                            if (point2View.getText().toString().equals("")) {
                                point2View.setError("Enter Point");
                            }
                            if (amount2View.getText().toString().equals("")) {
                                amount2View.setError("Enter Amount");
                            }
                        }
                    }
                });
            }
        });

        //Round off
        roundOffSpinner = (Spinner) rootView.findViewById(R.id.round_off);
        Cursor c_round = db.rawQuery("SELECT * FROM Round_off WHERE _id = '1'", null);
        if (c_round.moveToFirst()) {
            do {
                String roundOffStatus = c_round.getString(1);
                roundOffSpinner.setSelection(getIndex(roundOffSpinner, roundOffStatus));
            } while (c_round.moveToNext());
        }
        c_round.close();
        roundOffSpinner.getSelectedItemPosition();
        // Round-off, estimate print and receipt size choices are written directly into row 1 of
        // their tables, without provider notifications, and each listener also fires once after
        // layout with the restored value.
        roundOffSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                SQLiteDatabase database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                ContentValues values = new ContentValues();
                values.put("round_off_status", String.valueOf(roundOffSpinner.getSelectedItem().toString()));
                database.update("Round_off", values, "_id = '1'", new String[0]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Estimate print
        estimateSpinner = (Spinner) rootView.findViewById(R.id.estimate_off);
        Cursor c_estimate = db.rawQuery("SELECT * FROM Estimate_print WHERE _id = '1'", null);
        if (c_estimate.moveToFirst()) {
            do {
                String estimateStatus = c_estimate.getString(1);
                estimateSpinner.setSelection(getIndex(estimateSpinner, estimateStatus));
            } while (c_estimate.moveToNext());
        }
        c_estimate.close();
        estimateSpinner.getSelectedItemPosition();
        estimateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                SQLiteDatabase database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                ContentValues values = new ContentValues();
                values.put("status", String.valueOf(estimateSpinner.getSelectedItem().toString()));
                database.update("Estimate_print", values, "_id = '1'", new String[0]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Receipt size
        final Spinner receiptSizeSpinner = (Spinner) rootView.findViewById(R.id.receipt_size);
        Cursor c_receipt_size = db.rawQuery("SELECT * FROM Printerreceiptsize WHERE _id = '1'", null);
        if (c_receipt_size.moveToFirst()) {
            receiptSizeSpinner.setSelection(getIndex(receiptSizeSpinner, c_receipt_size.getString(1)));
        }
        c_receipt_size.close();
        receiptSizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                SQLiteDatabase database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                ContentValues values = new ContentValues();
                values.put("size", receiptSizeSpinner.getSelectedItem().toString());
                database.update("Printerreceiptsize", values, "_id = '1'", new String[0]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Auto connect
        autoConnectSpinner = (Spinner) rootView.findViewById(R.id.auto_connect);
        Cursor c_autoconnect = db.rawQuery("SELECT * FROM Auto_Connect WHERE _id = '1'", null);
        if (c_autoconnect.moveToFirst()) {
            do {
                String autoConnectStatus = c_autoconnect.getString(1);
                autoConnectSpinner.setSelection(getIndex(autoConnectSpinner, autoConnectStatus));
            } while (c_autoconnect.moveToNext());
        }
        c_autoconnect.close();
        autoConnectSpinner.getSelectedItemPosition();
        // The auto connect choice goes through the provider with a change notification.
        autoConnectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                ContentValues values = new ContentValues();
                values.put("auto_connect_status", String.valueOf(autoConnectSpinner.getSelectedItem().toString()));

                contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Auto_Connect");
                getActivity().getContentResolver().update(contentUri, values, "_id = '1'", new String[0]);
                notifyUri = new Uri.Builder()
                        .scheme(ContentResolver.SCHEME_CONTENT)
                        .authority("com.nornetor.ivepos.syncapp.provider")
                        .path("Auto_Connect")
                        .appendQueryParameter("operation", "update")
                        .appendQueryParameter("_id", "1")
                        .build();
                getActivity().getContentResolver().notifyChange(notifyUri, null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Weighing scale
        weighingStatusView = (TextView) rootView.findViewById(R.id.weighing_scale_onoff);
        Cursor c_weighing = db.rawQuery("SELECT * FROM Weighing_Scale_status", null);
        if (c_weighing.moveToFirst()) {
            // Only the exact text Connected shows as connected; any other value reads Not
            // Connected. An empty table leaves the label's layout text.
            if (c_weighing.getString(1).toString().equals("Connected")) {
                weighingStatusView.setText("Connected");
            } else {
                weighingStatusView.setText("Not Connected");
            }
        }
        c_weighing.close();

        //Home delivery prints
        final TextView homeDeliveryStatusView = (TextView) rootView.findViewById(R.id.home_delivery_prints_status);
        // Column 1 is the company copy flag and column 2 the customer copy flag, each "yes" when
        // on; null cells become empty text through the TextViews and count as off.
        Cursor c_homedelivery = db.rawQuery("SELECT * FROM HomeDelivery_prints", null);
        int printCount;
        if (c_homedelivery.moveToFirst()) {
            String companyCopy = c_homedelivery.getString(1);
            String customerCopy = c_homedelivery.getString(2);
            TextView companyCopyView = new TextView(getActivity());
            companyCopyView.setText(companyCopy);
            TextView customerCopyView = new TextView(getActivity());
            customerCopyView.setText(customerCopy);

            // printCount counts the copies: one copy shows its own name, none shows no prints,
            // both show 2 prints. For example company yes and customer empty gives 1 and the label
            // Company copy.
            if (companyCopyView.getText().toString().equals("yes")) {
                homeDeliveryStatusView.setText("Company copy");
                printCount = 1;
            } else {
                printCount = 0;
            }
            if (customerCopyView.getText().toString().equals("yes")) {
                printCount++;
                homeDeliveryStatusView.setText("Customer copy");
            }
        } else {
            printCount = 0;
        }
        c_homedelivery.close();

        if (printCount == 0) {
            homeDeliveryStatusView.setText("no prints");
        }
        if (printCount == 2) {
            homeDeliveryStatusView.setText("2 prints");
        }

        RelativeLayout homeDeliveryLayout = (RelativeLayout) rootView.findViewById(R.id.home_delivery_prints);
        homeDeliveryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog printsDialog = new Dialog(getActivity(), R.style.timepicker_date_dialog);
                printsDialog.setContentView(R.layout.dialog_no_of_prints_homedelivery);
                printsDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                printsDialog.setCanceledOnTouchOutside(false);
                printsDialog.show();

                ImageButton cancel = (ImageButton) printsDialog.findViewById(R.id.btncancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        printsDialog.dismiss();
                    }
                });

                final CheckBox companyCopyBox = (CheckBox) printsDialog.findViewById(R.id.company_copy);
                final CheckBox customerCopyBox = (CheckBox) printsDialog.findViewById(R.id.customer_copy);

                Cursor printsCursor = db.rawQuery("SELECT * FROM HomeDelivery_prints", null);
                if (printsCursor.moveToFirst()) {
                    String companyCopy = printsCursor.getString(1);
                    String customerCopy = printsCursor.getString(2);
                    TextView companyCopyView = new TextView(getActivity());
                    companyCopyView.setText(companyCopy);
                    TextView customerCopyView = new TextView(getActivity());
                    customerCopyView.setText(customerCopy);

                    if (companyCopyView.getText().toString().equals("yes")) {
                        companyCopyBox.setChecked(true);
                    }
                    if (customerCopyView.getText().toString().equals("yes")) {
                        customerCopyBox.setChecked(true);
                    }
                }
                printsCursor.close();

                Button save = (Button) printsDialog.findViewById(R.id.btnsave);
                // Each box is written with its own update of row 1; an unticked box stores an
                // empty string rather than no, and the label follows the same counting as on load.
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int selectedCount;
                        if (companyCopyBox.isChecked()) {
                            ContentValues values = new ContentValues();
                            values.put("companycopy", "yes");
                            db.update("HomeDelivery_prints", values, "_id = '1'", new String[0]);
                            homeDeliveryStatusView.setText("Company copy");
                            selectedCount = 1;
                        } else {
                            ContentValues values = new ContentValues();
                            values.put("companycopy", "");
                            db.update("HomeDelivery_prints", values, "_id = '1'", new String[0]);
                            selectedCount = 0;
                        }
                        if (customerCopyBox.isChecked()) {
                            selectedCount++;
                            ContentValues values = new ContentValues();
                            values.put("customercopy", "yes");
                            db.update("HomeDelivery_prints", values, "_id = '1'", new String[0]);
                            homeDeliveryStatusView.setText("Customer copy");
                        } else {
                            ContentValues values = new ContentValues();
                            values.put("customercopy", "");
                            db.update("HomeDelivery_prints", values, "_id = '1'", new String[0]);
                        }
                        if (selectedCount == 0) {
                            homeDeliveryStatusView.setText("no prints");
                        }
                        if (selectedCount == 2) {
                            homeDeliveryStatusView.setText("2 prints");
                        }
                        printsDialog.dismiss();
                    }
                });
            }
        });

        RelativeLayout weighingSettingsLayout = (RelativeLayout) rootView.findViewById(R.id.weighing_scale_settings);
        weighingSettingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the scale configuration needs ACCESS_FINE_LOCATION; both branches of the
                // rationale test ask for it with request code 1, and the answer is handled in
                // onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            Manifest.permission.ACCESS_FINE_LOCATION)) {
                        requestPermissions(
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                    } else {
                        requestPermissions(
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                    }
                } else {
                    // With the permission held the configuration activity starts at once; its
                    // result sets the scale label in onActivityResult.
                    Intent serverIntent = new Intent(getActivity(), Weighing_Scale_Configuration_Qsr.class);
                    startActivityForResult(serverIntent, SECOND_ACTIVITY_RESULT_CODE);
                }
            }
        });

        //Billing mode
        billingSpinner = (Spinner) rootView.findViewById(R.id.billing_spinner);
        billingSpinner.getSelectedItemPosition();
        Cursor c_billingmode = db.rawQuery("SELECT * FROM BIllingmode WHERE _id = '1'", null);
        if (c_billingmode.moveToFirst()) {
            do {
                billingMode = c_billingmode.getString(1);
            } while (c_billingmode.moveToNext());
        }
        c_billingmode.close();
        // The selection is restored after the stored billing mode is read and before the listener
        // is attached; the choice goes through the provider with a notification.
        billingSpinner.setSelection(getIndex(billingSpinner, billingMode));
        billingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                String selected = parent.getItemAtPosition(position).toString();
                getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                ContentValues values = new ContentValues();
                values.put("billingtype", String.valueOf(selected));

                contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "BIllingmode");
                getActivity().getContentResolver().update(contentUri, values, "_id = '1'", new String[0]);
                notifyUri = new Uri.Builder()
                        .scheme(ContentResolver.SCHEME_CONTENT)
                        .authority("com.nornetor.ivepos.syncapp.provider")
                        .path("BIllingmode")
                        .appendQueryParameter("operation", "update")
                        .appendQueryParameter("_id", "1")
                        .build();
                getActivity().getContentResolver().notifyChange(notifyUri, null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Billing type
        billingTypeSpinner = (Spinner) rootView.findViewById(R.id.billing_type_spinner);
        billingTypeSpinner.getSelectedItemPosition();
        Cursor c_billingtype = db.rawQuery("SELECT * FROM BIllingtype WHERE _id = '1'", null);
        if (c_billingtype.moveToFirst()) {
            do {
                billingType = c_billingtype.getString(1);
            } while (c_billingtype.moveToNext());
        }
        c_billingtype.close();
        // Billing type works like billing mode but stores into billingtype_type of BIllingtype.
        billingTypeSpinner.setSelection(getIndex(billingTypeSpinner, billingType));
        billingTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                String selected = parent.getItemAtPosition(position).toString();
                getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                ContentValues values = new ContentValues();
                values.put("billingtype_type", String.valueOf(selected));

                contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "BIllingtype");
                getActivity().getContentResolver().update(contentUri, values, "_id = '1'", new String[0]);
                notifyUri = new Uri.Builder()
                        .scheme(ContentResolver.SCHEME_CONTENT)
                        .authority("com.nornetor.ivepos.syncapp.provider")
                        .path("BIllingtype")
                        .appendQueryParameter("operation", "update")
                        .appendQueryParameter("_id", "1")
                        .build();
                getActivity().getContentResolver().notifyChange(notifyUri, null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Country selection
        countrySpinner = (Spinner) rootView.findViewById(R.id.country_selection);
        countrySpinner.getSelectedItemPosition();
        Cursor c_country = db.rawQuery("SELECT * FROM Country_Selection WHERE _id = '1'", null);
        if (c_country.moveToFirst()) {
            do {
                currencyName = c_country.getString(1);
            } while (c_country.moveToNext());
        }
        c_country.close();

        // The first matching word wins, in the order listed, so a value containing two of the
        // words takes the earlier position; no match, such as an empty value, leaves the spinner
        // at its default. currencyName must not be null, since contains is called on it.
        if (currencyName.contains("Rupee")) {
            countrySpinner.setSelection(0);
        } else if (currencyName.contains("Pound")) {
            countrySpinner.setSelection(1);
        } else if (currencyName.contains("Euro")) {
            countrySpinner.setSelection(2);
        } else if (currencyName.contains("Dollar")) {
            countrySpinner.setSelection(3);
        } else if (currencyName.contains("Dinar")) {
            countrySpinner.setSelection(4);
        } else if (currencyName.contains("Shilling")) {
            countrySpinner.setSelection(5);
        } else if (currencyName.contains("Ringitt")) {
            countrySpinner.setSelection(6);
        } else if (currencyName.contains("Rial")) {
            countrySpinner.setSelection(7);
        } else if (currencyName.contains("Yen")) {
            countrySpinner.setSelection(8);
        } else if (currencyName.contains("Papua New Guinean")) {
            countrySpinner.setSelection(9);
        }

        // Stores the item text before " (", so an item "Name (X)" is stored as "Name"; an item
        // without " (" makes indexOf return -1 and substring throw. For the restore above to find
        // it again, that stored part must contain the matching currency word.
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                String selected = parent.getItemAtPosition(position).toString();
                String country = selected.substring(0, selected.indexOf(" ("));
                getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                ContentValues values = new ContentValues();
                values.put("country", String.valueOf(country));

                contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Country_Selection");
                getActivity().getContentResolver().update(contentUri, values, "_id = '1'", new String[0]);
                notifyUri = new Uri.Builder()
                        .scheme(ContentResolver.SCHEME_CONTENT)
                        .authority("com.nornetor.ivepos.syncapp.provider")
                        .path("Country_Selection")
                        .appendQueryParameter("operation", "update")
                        .appendQueryParameter("_id", "1")
                        .build();
                getActivity().getContentResolver().notifyChange(notifyUri, null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Printer type
        printerSpinner = (Spinner) rootView.findViewById(R.id.printer_type);
        Cursor c_printer = db.rawQuery("SELECT * FROM Printer_type WHERE _id = '1'", null);
        if (c_printer.moveToFirst()) {
            do {
                printerType = c_printer.getString(1);
            } while (c_printer.moveToNext());
        }
        c_printer.close();
        // The printer type is restored like the others and saved through the provider; the handle
        // opened in the listener is closed after the write.
        printerSpinner.setSelection(getIndex(printerSpinner, printerType));
        printerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                String selected = parent.getItemAtPosition(position).toString();
                SQLiteDatabase database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                ContentValues values = new ContentValues();
                values.put("printer_type", String.valueOf(selected));

                contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Printer_type");
                getActivity().getContentResolver().update(contentUri, values, "_id = '1'", new String[0]);
                notifyUri = new Uri.Builder()
                        .scheme(ContentResolver.SCHEME_CONTENT)
                        .authority("com.nornetor.ivepos.syncapp.provider")
                        .path("Printer_type")
                        .appendQueryParameter("operation", "update")
                        .appendQueryParameter("_id", "1")
                        .build();
                getActivity().getContentResolver().notifyChange(notifyUri, null);
                database.close();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        cardSettingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Card_Wallets_Settings1.class);
                startActivity(intent);
            }
        });

        walletSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Card_Wallets_Settings.class);
                startActivity(intent);
            }
        });

        //Email sender
        final TextView emailStatusView = (TextView) rootView.findViewById(R.id.auto_generation_status3);
        // Email shows Set as soon as Email_setup has any row.
        Cursor c_email = db.rawQuery("SELECT * FROM Email_setup", null);
        if (c_email.moveToFirst()) {
            emailStatusView.setText("Set");
        } else {
            emailStatusView.setText("Not set");
        }
        c_email.close();

        RelativeLayout credentialsLayout = (RelativeLayout) rootView.findViewById(R.id.credentials);
        // Opens a confirmation dialog and, at the same moment, the email setup activity above it;
        // when the user comes back, any way of closing the dialog rechecks Email_setup to refresh
        // the label.
        credentialsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(getActivity(), R.style.timepicker_date_dialog);
                dialog.setContentView(R.layout.dialog_email_confirm);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface di) {
                        Cursor emailCursor = db.rawQuery("SELECT * FROM Email_setup", null);
                        if (emailCursor.moveToFirst()) {
                            emailStatusView.setText("Set");
                        } else {
                            emailStatusView.setText("Not set");
                        }
                        emailCursor.close();
                    }
                });

                ImageView btnCancel = (ImageView) dialog.findViewById(R.id.btncancel);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Cursor emailCursor = db.rawQuery("SELECT * FROM Email_setup", null);
                        if (emailCursor.moveToFirst()) {
                            emailStatusView.setText("Set");
                        } else {
                            emailStatusView.setText("Not set");
                        }
                        emailCursor.close();
                    }
                });

                ImageView close = (ImageView) dialog.findViewById(R.id.closetext);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Cursor emailCursor = db.rawQuery("SELECT * FROM Email_setup", null);
                        if (emailCursor.moveToFirst()) {
                            emailStatusView.setText("Set");
                        } else {
                            emailStatusView.setText("Not set");
                        }
                        emailCursor.close();
                    }
                });

                Button cancel = (Button) dialog.findViewById(R.id.cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Cursor emailCursor = db.rawQuery("SELECT * FROM Email_setup", null);
                        if (emailCursor.moveToFirst()) {
                            emailStatusView.setText("Set");
                        } else {
                            emailStatusView.setText("Not set");
                        }
                        emailCursor.close();
                    }
                });

                Button ok = (Button) dialog.findViewById(R.id.ok);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Cursor emailCursor = db.rawQuery("SELECT * FROM Email_setup", null);
                        if (emailCursor.moveToFirst()) {
                            emailStatusView.setText("Set");
                        } else {
                            emailStatusView.setText("Not set");
                        }
                        emailCursor.close();
                    }
                });

                Intent intent = new Intent(getActivity(), EmailSetup.class);
                startActivity(intent);
            }
        });

        //Sync time
        syncTimeView = (TextView) rootView.findViewById(R.id.sync_time_get);
        // Last sync time from column 1 of the first Sync_time row.
        Cursor c_sync = db.rawQuery("SELECT * FROM Sync_time", null);
        if (c_sync.moveToFirst()) {
            String syncTime = c_sync.getString(1);
            syncTimeView.setText("Last synced: " + syncTime);
        }
        c_sync.close();

        ImageView syncManual = (ImageView) rootView.findViewById(R.id.sync_manual);
        syncManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDeviceOnline();
            }
        });

        //Email recipients
        int recipientCount = db.rawQuery("SELECT * FROM Email_recipient", null).getCount();
        final TextView recipientStatusView = (TextView) rootView.findViewById(R.id.recipient_auto_generation_status3);
        // The recipient count is the number of Email_recipient rows, so 3 rows show "3
        // Recipients".
        recipientStatusView.setText(String.valueOf(recipientCount) + " Recipients");

        RelativeLayout recipientLayout = (RelativeLayout) rootView.findViewById(R.id.recipient_credentials);
        // Same pattern as the credentials row, a dialog plus the EmailSetup_Recipients activity;
        // the dialog's buttons recount recipients, while cancelling it by back rechecks
        // Email_setup instead.
        recipientLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(getActivity(), R.style.timepicker_date_dialog);
                dialog.setContentView(R.layout.dialog_email_confirm);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface di) {
                        Cursor emailCursor = db.rawQuery("SELECT * FROM Email_setup", null);
                        if (emailCursor.moveToFirst()) {
                            emailStatusView.setText("Set");
                        } else {
                            emailStatusView.setText("Not set");
                        }
                        emailCursor.close();
                    }
                });

                ImageView btnCancel = (ImageView) dialog.findViewById(R.id.btncancel);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        int count = db.rawQuery("SELECT * FROM Email_recipient", null).getCount();
                        recipientStatusView.setText(String.valueOf(count) + " Recipients");
                    }
                });

                ImageView close = (ImageView) dialog.findViewById(R.id.closetext);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        int count = db.rawQuery("SELECT * FROM Email_recipient", null).getCount();
                        recipientStatusView.setText(String.valueOf(count) + " Recipients");
                    }
                });

                Button cancel = (Button) dialog.findViewById(R.id.cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        int count = db.rawQuery("SELECT * FROM Email_recipient", null).getCount();
                        recipientStatusView.setText(String.valueOf(count) + " Recipients");
                    }
                });

                Button ok = (Button) dialog.findViewById(R.id.ok);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        int count = db.rawQuery("SELECT * FROM Email_recipient", null).getCount();
                        recipientStatusView.setText(String.valueOf(count) + " Recipients");
                    }
                });

                Intent intent = new Intent(getActivity(), EmailSetup_Recipients.class);
                startActivity(intent);
            }
        });

        //Signout
        RelativeLayout signoutLayout = (RelativeLayout) rootView.findViewById(R.id.signout);
        // Sign-out after confirmation: closes the in-app handle, clears two preference stores,
        // deletes three database files in order, and only when all three deletions succeed starts
        // DeleteSalesData, which leads to DeleteData and the sign-in screen.
        signoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Do you really want to signout?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int which) {
                                db_inapp.close();
                                try {
                                    // Preferences are cleared before any file is deleted, so a
                                    // failed deletion afterwards still leaves them cleared.
                                    SharedPreferences.Editor editor = Stock_Transfer_Processing.getDefaultSharedPreferencesMultiProcess(getContext()).edit();
                                    editor.clear();
                                    editor.apply();

                                    SharedPreferences.Editor editor2 = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(getContext()).edit();
                                    editor2.clear();
                                    editor2.apply();

                                    // deleteDatabase returns false when the file cannot be
                                    // deleted, including when it does not exist, and each false
                                    // stops the chain with a retry toast.
                                    if (getActivity().deleteDatabase("amazoninapp")) {
                                        if (getActivity().deleteDatabase("syncdb")) {
                                            if (getActivity().deleteDatabase("syncdbapp")) {
                                                signoutProgress = new ProgressDialog(getActivity());
                                                signoutProgress.setMessage("loading");
                                                signoutProgress.show();
                                                new DeleteSalesData().execute(new String[0]);
                                            } else {
                                                Toast.makeText(getActivity(), "Please try again", Toast.LENGTH_LONG).show();
                                            }
                                        } else {
                                            Toast.makeText(getActivity(), "Please try again", Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        Toast.makeText(getActivity(), "Please try again", Toast.LENGTH_LONG).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        di.dismiss();
                    }
                });
                builder.create().show();
            }
        });

        //Inventory sync
        RelativeLayout inventoryLayout = (RelativeLayout) rootView.findViewById(R.id.inventory);
        // Asks for confirmation before syncinventory contacts the server.
        inventoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("Sync Inventory")
                        .setMessage("Do you want to sync inventory to cloud?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int which) {
                                di.dismiss();
                                syncinventory();
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int which) {
                                di.dismiss();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });

        //Working hours
        final TextView day1View = (TextView) rootView.findViewById(R.id.day1);
        final TextView time1View = (TextView) rootView.findViewById(R.id.time1);
        final TextView day2View = (TextView) rootView.findViewById(R.id.day2);
        final TextView time2View = (TextView) rootView.findViewById(R.id.time2);

        // Columns 1 to 4 of the first Working_hours row are the two day labels and their times.
        Cursor c_working = db.rawQuery("SELECT * FROM Working_hours", null);
        if (c_working.moveToFirst()) {
            String day1 = c_working.getString(1);
            String time1 = c_working.getString(2);
            String day2 = c_working.getString(3);
            String time2 = c_working.getString(4);
            day1View.setText(day1);
            time1View.setText(time1);
            day2View.setText(day2);
            time2View.setText(time2);
        }
        c_working.close();

        RelativeLayout workingHoursLayout = (RelativeLayout) rootView.findViewById(R.id.working_hours);
        // the working-hours dialog (set and restore the opening and closing times) is what the row opens
        workingHoursLayout.setOnClickListener(new QsrWorkingHoursListener(this, day1View, time1View, day2View, time2View));

        // entervalue runs last; an SQLiteException there is shown in a dialog and the view is
        // still returned.
        try {
            entervalue(rootView);
        } catch (SQLiteException e) {
            alertas("Error inesperado: " + e.getMessage());
        }

        return rootView;
    }


    /**
     * Schedules the daily alarm at the given time.
     */
    private void setAlarm(Calendar targetCal) {

        // The fixed request code 1 and the same target intent make every call reuse one
        // PendingIntent, so a new time replaces the earlier alarm instead of adding a second one.
        Intent intent = new Intent(getActivity(), AlarmReceiver2.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 1, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP wakes the device at the wall-clock time and the alarm repeats every
        // INTERVAL_DAY; setRepeating delivery may be inexact.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

    }

    /**
     * Posts company, store and device to loginstatussignout.php and goes to the sign-in screen
     * when the reply is success, ignoring case; other replies show a retry toast and network
     * errors are only logged.
     */
    private void updateloginstatus() {
        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setMessage("loading");
        progress.show();

        // Names come from the MyPref preferences, not from the multi-process preferences the other
        // requests use.
        SharedPreferences pref = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        company = pref.getString("companyname", null);
        store = pref.getString("storename", null);
        device = pref.getString("devicename", null);

        volleyQueue = Volley.newRequestQueue(getActivity());

        StringRequest myReq = new StringRequest(Request.Method.POST,
                serverUrl + "loginstatussignout.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        progress.dismiss();
                        if (response.equalsIgnoreCase("success")) {
                            Intent intent = new Intent(getActivity(), MainActivity_Signin.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            getActivity().startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), "Please try again", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Signup confirm", "Error: " + error.getMessage());
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                // "" + company turns a null name into the text "null"; device is put as it is.
                params.put("company", "" + company);
                params.put("store", "" + store);
                params.put("device", device);

                return params;
            }
        };

        // 2.5-second timeout, one retry and backoff multiplier 1.0, so the retry's timeout grows
        // by timeout times multiplier to 5 seconds.
        myReq.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1.0f));

        volleyQueue.add(myReq);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is handled before the switch: on RESULT_OK the scale state text from the
        // Weighing_stat extra replaces the label.
        if (requestCode == SECOND_ACTIVITY_RESULT_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Returning data from the second activity
                String weighing_stat = data.getStringExtra("Weighing_stat");
                weighingStatusView.setText(weighing_stat);
                System.out.println("rettttttconnected");
            }
        }


        switch (requestCode) {
            // 1000 is the account chooser: a picked name is saved in the activity preferences and
            // on the credential, recorded as a new Email_setup row through the provider, and the
            // Gmail flow continues; a cancelled choice reopens EmailSetup.
            case 1000:
                if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {

                    String accountName = data.getStringExtra(
                            AccountManager.KEY_ACCOUNT_NAME);

                    if (accountName != null) {
                        SharedPreferences settings =
                                getActivity().getPreferences(Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString(PREF_ACCOUNT_NAME, accountName);
                        editor.apply();

                        credential.setSelectedAccountName(accountName);

                        // The row stores the account name, an empty password and the client Gmail;
                        // each pick inserts another row.
                        ContentValues values = new ContentValues();
                        values.put("username", accountName);
                        values.put("password", "");
                        values.put("client", "Gmail");

                        contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Email_setup");

                        notifyUri = getActivity().getContentResolver().insert(contentUri, values);
                        getActivity().getContentResolver().notifyChange(notifyUri, null);


                        Cursor cursor = db.rawQuery("SELECT * FROM Email_setup", null);
                        String accountname = "";
                        if (cursor.moveToFirst()) {
                            accountname = cursor.getString(1);
                        }
                        cursor.close();
                        getResultsFromApi();
                    }
                } else {

                    Intent intent = new Intent(getActivity(), EmailSetup.class);
                    // CLEAR_TOP returns to an existing EmailSetup instance in the task, closing
                    // activities above it, instead of stacking a new one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                }
                break;
            // 1001, the consent screen, and 1002, the Play Services fix, both retry the Gmail flow
            // only on RESULT_OK.
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    getResultsFromApi();
                }
                break;
            case 1002:
                if (resultCode == Activity.RESULT_OK) {

                    getResultsFromApi();
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int itemId = item.getItemId();

        // Both menu items replace this fragment in the container after hiding the keyboard; the
        // call then falls through to the superclass.
        if (itemId == R.id.action_billsettings) {
            nextFragment = new DevicePreferenceActivity();

            hideKeyboard(getContext());

            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, nextFragment);
            fragmentTransaction.commit();

        } else if (itemId == R.id.action_smartinvent) {
            nextFragment = new InventoryActivity();

            hideKeyboard(getContext());

            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, nextFragment);
            fragmentTransaction.commit();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Runs the Gmail preconditions in order: load the account from Email_setup, then fix Play
     * Services, then choose an account, then list labels when online; offline it does nothing.
     */
    private void getResultsFromApi() {

        Cursor cursor2 = db.rawQuery("SELECT * FROM Email_setup", null);
        String accountname = "";
        if (cursor2.moveToFirst()) {
            accountname = cursor2.getString(1);
            TextView accountName_textView = new TextView(getActivity());
            accountName_textView.setText(accountname);

            // The TextView wrapper turns a null username into empty text; only a non-empty name is
            // set on the credential.
            if (!accountName_textView.getText().toString().equals("")) {
                credential.setSelectedAccountName(accountName_textView.getText().toString());
            }
        }
        cursor2.close();

        if (!isGooglePlayServicesAvailable()) {
            acquireGooglePlayServices();

        } else if (credential.getSelectedAccountName() == null) {
            chooseAccount();
        } else if (isDeviceOnline()) {
            new MakeRequestTask1(credential).execute(new Void[0]);
        }
    }


    @Override
    public void onResume() {

        super.onResume();

        // Reopens the app database on each resume and replaces db, so later queries use the new
        // handle.
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);


        // r1 and r2 are looked up in the host activity, not in this fragment's view.
        TextView r2 = (TextView) getActivity().findViewById(R.id.r2);

        TextView r1 = (TextView) getActivity().findViewById(R.id.r1);


        // status stays empty when row 2 is missing, which routes to the checks of rows 3 and 5.
        String status = "";
        Cursor cursor2 = db.rawQuery("SELECT * FROM CardSwiperActivation WHERE _id=2", null);

        if (cursor2.moveToFirst()){

            status = cursor2.getString(cursor2.getColumnIndex("Config_status"));
        }

        // Row 2 activated leaves both labels as they are; otherwise row 3 activated sets both
        // labels to one fixed provider name, and failing that row 5 activated sets only r2 to
        // another.
        if (status.equalsIgnoreCase("Activated")){
            Log.e("activted","activated1");

        }else {
            Log.e("activted","activated3");

            Cursor cursor1 = db.rawQuery("SELECT * FROM CardSwiperActivation WHERE _id=3", null);

            if (cursor1.moveToFirst()) {
                if (cursor1.getString(cursor1.getColumnIndex("Config_status")).equalsIgnoreCase("Activated")){

                    r2.setText("Pine Labs");
                    r1.setText("Pine Labs");
                    Log.e("activted","activated2");
                }else {

                    Cursor cursor5 = db.rawQuery("SELECT * FROM CardSwiperActivation WHERE _id=5", null);

                    if (cursor5.moveToFirst()
                            && cursor5.getString(cursor1.getColumnIndex("Config_status")).equalsIgnoreCase("Activated")) {
                        r2.setText("Paytm");
                        Log.e("activted","activated2");
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Only request code 1, the location request, is handled; a grant opens the scale
                // configuration with code 0, while a denial or an empty result array, as after an
                // interrupted request, shows permission denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "permission granted", Toast.LENGTH_SHORT).show();

                    Intent serverIntent = new Intent(getActivity(), Weighing_Scale_Configuration_Qsr.class);
                    startActivityForResult(serverIntent, SECOND_ACTIVITY_RESULT_CODE);


                } else {
                    Toast.makeText(getActivity(), "permission denied", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
    }


    //InApp Data
    public void callsyncadapter(String itemsid,String taxesid,
                                String hotelid,String discountid){

        // Updates the sync bookkeeping table appdata in the syncdbapp database: each table's
        // lastsyncedid is set to the id the server reported, then a forced sync is requested per
        // table on the syncapp provider.
        SQLiteDatabase db_inapp1= getActivity().openOrCreateDatabase("syncdbapp",Context.MODE_PRIVATE,null);

        // Walks appdata only to log each table name with its stored id; id and tablename end up
        // holding the last row's values.
        Cursor cursor3 = db_inapp1.rawQuery("select * from appdata", null);
        int lastsyncedid1;
        int id=0;
        String tablename;
        if (cursor3.moveToFirst()) {

            do {
                lastsyncedid1 = (cursor3.getInt(2));
                id = cursor3.getInt(0);
                tablename = cursor3.getString(1);
                Log.e(tablename,""+lastsyncedid1);

            } while (cursor3.moveToNext());
        }
        ContentValues cv = new ContentValues();

        // Ids arrive as text and must be integers; Integer.parseInt throws NumberFormatException
        // otherwise, before the update for that id runs.
        cv.put("lastsyncedid", Integer.parseInt(itemsid));



        // update returns the number of rows changed, 0 when appdata has no Items row.
        int aa=db_inapp1.update("appdata", cv, "tablename = 'Items'", new String[0]);
        Log.e("upadate1",""+aa);


        ContentValues cv2 = new ContentValues();

        cv2.put("lastsyncedid", Integer.parseInt(taxesid));


        int bb = db_inapp1.update("appdata", cv2, "tablename = 'Taxes'", new String[0]);
        Log.e("upadate1",""+bb);
        // Each sync request carries the table name and a force flag in its extras; Taxes, Hotel
        // and Discount_details are requested in that order and Items last, although the Items id
        // is written first.
        Bundle b3 = new Bundle();
        b3.putString("table", "Taxes");
        b3.putBoolean("force", true);
        // Automatic sync is enabled for SyncHelper.mAccount on the syncapp authority before each
        // request.
        ContentResolver.setSyncAutomatically(SyncHelper.mAccount, "com.nornetor.ivepos.syncapp.provider", true);
        ContentResolver.requestSync(null, "com.nornetor.ivepos.syncapp.provider", b3);


        ContentValues cv3 = new ContentValues();

        cv3.put("lastsyncedid", Integer.parseInt(hotelid));


        int aaa = db_inapp1.update("appdata", cv3, "tablename = 'Hotel'", new String[0]);
        Log.e("upadate1",""+aaa);

        Bundle b = new Bundle();
        b.putString("table", "Hotel");
        b.putBoolean("force", true);
        ContentResolver.setSyncAutomatically(SyncHelper.mAccount, "com.nornetor.ivepos.syncapp.provider", true);
        ContentResolver.requestSync(null, "com.nornetor.ivepos.syncapp.provider", b);

        ContentValues cv4 = new ContentValues();

        cv4.put("lastsyncedid", Integer.parseInt(discountid));

        int ccc = db_inapp1.update("appdata", cv4, "tablename = 'Discount_details'", new String[0]);
        Log.e("upadate1",""+ccc);

        Bundle b1 = new Bundle();

        b1.putString("table", "Discount_details");
        b1.putBoolean("force", true);
        ContentResolver.setSyncAutomatically(SyncHelper.mAccount, "com.nornetor.ivepos.syncapp.provider", true);
        ContentResolver.requestSync(null, "com.nornetor.ivepos.syncapp.provider", b1);


        Bundle b2 = new Bundle();
        b2.putString("table", "Items");
        b2.putBoolean("force", true);
        ContentResolver.setSyncAutomatically(SyncHelper.mAccount, "com.nornetor.ivepos.syncapp.provider", true);
        ContentResolver.requestSync(null, "com.nornetor.ivepos.syncapp.provider", b2);

        // requestSync only queues the sync, so the progress dialog closes once the requests are
        // made, not when the syncs finish.
        syncProgress.dismiss();
    }

    /**
     * Fetches the server's last synced ids for this device and, on status success, passes them to
     * callsyncadapter; any other status closes the dialog with a sync-failed toast.
     */
    public void syncinventory(){

        SharedPreferences preferences = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(getActivity());
        final String company = preferences.getString("companyname", null);
        final String store = preferences.getString("storename", null);
        final String device = preferences.getString("devicename", null);

        // Identifies the device by company, store and device name from the multi-process
        // preferences.
        JSONObject json_ = new JSONObject();

        try {
            json_.put("device", device);
            json_.put("store", store);
            json_.put("company", company);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        syncVolleyQueue = Volley.newRequestQueue(getActivity());

        // Non-cancellable dialog that callsyncadapter or the failure paths dismiss.
        syncProgress = new ProgressDialog(getActivity());
        syncProgress.setMessage("Syncing...");
        syncProgress.setIndeterminate(false);
        syncProgress.setCancelable(false);

        syncProgress.show();

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST,
                serverUrl + "getlastidsapp.php", json_, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                String responseString = "";

                responseString = response.toString();
                Log.e("responseString", responseString);
                String status = "";
                try {
                    status = response.getString("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A missing status key leaves status empty, which takes the failure branch.
                if (status.equalsIgnoreCase("success")) {

                    try {
                        // A missing id key throws JSONException before callsyncadapter runs; ids
                        // read before it stay in the fields.
                        syncItemsId = response.getString("items");
                        syncTaxesId = response.getString("taxes");
                        syncHotelId = response.getString("hotel");
                        syncDiscountId = response.getString("discount");
                        Log.e("items",syncItemsId);
                        Log.e("taxes",syncTaxesId);
                        Log.e("hotel",syncHotelId);
                        Log.e("discount",syncDiscountId);
                        callsyncadapter(syncItemsId,syncTaxesId,syncHotelId,syncDiscountId);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    syncProgress.dismiss();
                    Toast.makeText(getActivity(), "sync failed", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                syncProgress.dismiss();
                Log.d("Signup confirm", "Error: " + error.getMessage());


            }
        }) {
        };

        // Zero initial timeout and a negative retry count, so the request is sent once and never
        // retried.
        req.setRetryPolicy(new DefaultRetryPolicy(0, -1, 1.0f));

        syncVolleyQueue.add(req);

    }

    /**
     * Sends one SQL statement as the data parameter, together with device, store and company, to
     * webservicequery.php through the shared request queue; the reply is ignored and errors are
     * only logged, so the local write it accompanies is not undone on failure.
     */
    public void webservicequery(final String data) {

        SharedPreferences preferences = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(getContext());
        final String company = preferences.getString("companyname", null);
        final String store = preferences.getString("storename", null);
        final String device = preferences.getString("devicename", null);

        RequestQueue VQueue = RequestSingleton.getInstance(getActivity()).getInstance();

        StringRequest myReq = new StringRequest(Request.Method.POST,
                serverUrl + "webservicequery.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Signup confirm", "Error: " + error.getMessage());

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("device", device);
                params.put("store", store);
                params.put("company", company);
                params.put("data", data);

                return params;
            }
        };

        // Zero timeout and zero retries, so each statement is posted once.
        myReq.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1.0f));

        VQueue.add(myReq);


    }

    /**
     * Same as webservicequery but posts to webservicequery_sales.php; used for statements on
     * sales-database tables such as Customerdetails and customer_loyalty_points.
     */
    public void webservicequery_sales(final String data) {

        SharedPreferences preferences = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(getContext());
        final String company = preferences.getString("companyname", null);
        final String store = preferences.getString("storename", null);
        final String device = preferences.getString("devicename", null);

        RequestQueue VQueue = RequestSingleton.getInstance(getActivity()).getInstance();

        StringRequest myReq = new StringRequest(Request.Method.POST,
                serverUrl + "webservicequery_sales.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Signup confirm", "Error: " + error.getMessage());

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("device", device);
                params.put("store", store);
                params.put("company", company);
                params.put("data", data);

                return params;
            }
        };

        myReq.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1.0f));

        VQueue.add(myReq);


    }
}
