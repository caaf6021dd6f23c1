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
import android.database.DatabaseUtils;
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
import android.widget.ArrayAdapter;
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
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.repackaged.org.apache.commons.codec.binary.Base64;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.gmail.Gmail;
import com.google.api.services.gmail.GmailScopes;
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
 * A Fragment, not an Activity, despite its name: everything it touches goes through getActivity(),
 * so listeners and tasks assume the fragment is still attached. It implements EasyPermissions
 * callbacks for the GET_ACCOUNTS request made by chooseAccount; the fields below are written by
 * onCreateView and read later from click listeners, dialog buttons and AsyncTask bodies.
 */
public class GlobalPreferenceActivity extends Fragment implements EasyPermissions.PermissionCallbacks {
    /**
     * Created in onCreateView with the GMAIL_SEND scope and an exponential back-off; its selected
     * account name comes either from the first Email_setup row (getResultsFromApi) or from the
     * account chooser result handled under request code 1000.
     */
    GoogleAccountCredential accountCredential;
    /**
     * Set to "" before each send in MakeRequestTask.getDataFromApi and then to the id Gmail
     * returns, so after the loop it holds the outcome of the last recipient only; it starts as
     * null, which onPostExecute reports as "not success".
     */
    String emailResult;
    /**
     * Created once in onCreateView and shared by both Gmail tasks: their onPreExecute shows it and
     * onPostExecute or onCancelled hides it, so it is reused rather than recreated per request.
     */
    ProgressDialog gmailProgressDialog;
    /**
     * Scratch fields reused by every provider write in this class: contentUri is the table URI
     * passed to update or insert, and resultUri is the URI then handed to notifyChange. Because
     * listeners and background tasks overwrite the same two fields, a value is only meaningful
     * right after it is assigned.
     */
    Uri resultUri,contentUri;
    Fragment currentFragment;
    FragmentTransaction fragmentTransaction;
    /**
     * Base address for the PHP endpoints; onCreateView picks a path from the account_selection
     * preference and then swaps in the configured host, and syncinventory, updateloginstatus and
     * the two webservicequery methods append a script name such as "webservicequery.php" directly,
     * so the value has to end with a slash.
     */
    String serverUrl;
    TextView syncTimeView;
    RequestQueue syncRequestQueue;
    JSONObject menuUploadJson;
    String merchantId;
    /**
     * Last ids the server already holds per table; they start as "0", are replaced from the
     * getlastidsapp.php response, and are handed to callsyncadapter, which parses them with
     * Integer.parseInt, so the server has to return whole numbers.
     */
    String itemsLastSyncId = "0", taxesLastSyncId = "0", hotelLastSyncId = "0", discountLastSyncId = "0";
    /**
     * Values copied out of single-row settings tables in onCreateView and the loyalty dialog;
     * deleteDbStatus, barcodeStatus, billingModeValue and the others are compared or looked up
     * right after being read, so the code expects those rows to exist.
     */
    String loyaltyPointValue,loyaltyMoneyValue,loyaltyPoint2Value,loyaltyMoney2Value,deleteTime,barcodeStatus,deleteDbStatus;
    String billingModeValue,billingTypeValue,countryValue,printerTypeValue;
    ProgressDialog syncProgressDialog;
    RequestQueue volleyQueue;
    ProgressDialog signOutProgressDialog;
    private static final String BUTTON_TEXT = "Call Gmail API";
    /**
     * Spinners bound to single-row settings tables; each is positioned from the stored value with
     * getIndex before its listener is attached.
     */
    Spinner stockControlSpinner,billingModeSpinner,billingTypeSpinner,countrySpinner,printerTypeSpinner,roundOffSpinner,
            estimatePrintSpinner,itemSortSpinner,autoConnectSpinner;
    TextView billCountView,merchantIdView,loyaltyAmountView,loyaltyPointView,weighingStatusView,
            loyaltyMoneyPointView,loyaltyPointMoneyView;
    /**
     * Tappable rows of the settings layout; their click listeners open the dialogs or activities
     * that edit the matching setting.
     */
    RelativeLayout loyaltyLayout,billCountLayout,merchantIdLayout,cardSettingsLayout,walletSettingsLayout,
            autoGenerationLayout;
    Switch deleteDbSwitch, barcodeSwitch;
    TextView timePickerTextView,deleteTimeView,autoGenerationStatusView;
    /**
     * Public cursor field; the methods here use local cursors instead.
     */
    public Cursor cursor;
    private String company = "";
    private String store = "";
    private String device = "";
    /**
     * Used by the delete-database schedule dialog: it stores the picked hour and minute in the
     * shared fields so the next TimePickerDialog opens at the last pick, writes the 12-hour text
     * through updateTime, and schedules the daily alarm straight away, before the user confirms
     * the warning dialog that follows.
     */
    private TimePickerDialog.OnTimeSetListener timePickerListener =
            new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
                    hour = selectedHour;
                    minute = selectedMinute;

                    updateTime(hour,minute);
                    // The calendar keeps today's date and only the time of day is replaced, so a
                    // time earlier than now produces a trigger time in the past, which
                    // AlarmManager fires at once before repeating daily.
                    Calendar calendar = (Calendar) Calendar.getInstance().clone();

                    calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
                    calendar.set(Calendar.MINUTE, selectedMinute);
                    // Seconds and milliseconds are cleared so the trigger lands exactly on the
                    // chosen minute, e.g. 21:05:00.000 instead of 21:05 plus whatever seconds the
                    // clock showed when the picker opened.
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    setAlarm(calendar);
                }
            };
    TextView openTimeTextView, closeTimeTextView;
    TextView openTimeLabel, closeTimeLabel;
    /**
     * Listener for an opening time: it writes the 12-hour form through updateTime_open and a
     * zero-padded 24-hour form into openTimeLabel; for 9 and 5 that gives "9:05 AM" and "09:05".
     */
    TimePickerDialog.OnTimeSetListener timePickerListener_open = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
            hour = selectedHour;
            minute = selectedMinute;

            updateTime_open(hour, minute);

            Calendar calendar = (Calendar) Calendar.getInstance().clone();

            calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
            calendar.set(Calendar.MINUTE, selectedMinute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            String val_open;
            // Pads single-digit hours so the label is always two digits before the colon, e.g. 7
            // becomes "07" while 14 stays "14".
            if (hour < 10)
                val_open = "0" + hour;
            else
                val_open = String.valueOf(hour);

            String min_open;
            // Minutes are padded the same way, so 5 becomes "05" and the label reads "07:05"
            // rather than "7:5".
            if (minute < 10)
                min_open = "0" + minute;
            else
                min_open = String.valueOf(minute);

            openTimeLabel.setText(val_open + ":" + min_open);
        }
    };
    /**
     * Counterpart of the opening-time listener for the closing time: 12-hour text through
     * updateTime_close, zero-padded "HH:mm" into closeTimeLabel, e.g. 23 and 0 give "11:00 PM" and
     * "23:00".
     */
    TimePickerDialog.OnTimeSetListener timePickerListener_close = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
            hour = selectedHour;
            minute = selectedMinute;

            updateTime_close(hour, minute);

            Calendar calendar = (Calendar) Calendar.getInstance().clone();

            calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
            calendar.set(Calendar.MINUTE, selectedMinute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            String val_close;
            if (hour < 10)
                val_close = "0" + hour;
            else
                val_close = String.valueOf(hour);

            String min_close;
            if (minute < 10)
                min_close = "0" + minute;
            else
                min_close = String.valueOf(minute);

            closeTimeLabel.setText(val_close + ":" + min_close);
        }
    };
    /**
     * Key under which the chosen Google account is stored in the activity's private preferences by
     * the request-code 1000 branch of onActivityResult.
     */
    private static final String PREF_ACCOUNT_NAME = "accountName";
    EditText tableCountEdit,billIdTagEdit;
    /**
     * String state for the table-removal loop in DownloadMusicfromInternet: each pass overwrites
     * these with the current order row's type, quantity, name, parent id and extra column.
     */
    String tableCountValue,itemType,modifierName,parentId,modifierQuantity,itemQuantity,itemName,itemExtra;
    /**
     * tableCount is the number of rows in asd1 as last counted; entervalue, its save button and
     * DownloadMusicfromInternet1 reassign it, and both table tasks start from it.
     */
    int tableCount,currentTableIndex,modifierId;
    /**
     * Stock values used by the removal loop; newStockValue is the value updateItemStock and
     * updateModifierStock write, so it has to be set immediately before either call.
     */
    float itemStock,modifierStock,newStockValue;
    int itemId;
    Button saveTablesButton,saveBillIdTagButton;
    /**
     * Kept as fields so the removal task can dismiss the confirmation dialog after it finishes,
     * and so the barcode dialogs' nested buttons can close the outer dialog.
     */
    Dialog reduceTablesDialog,barcodeDialog;
    /**
     * db is the app-settings database (mydb_Appdata), db1 the sales database (mydb_Salesdata) and
     * db_inapp the in-app database; all three stay null until onCreateView opens them.
     */
    public SQLiteDatabase db = null;
    public SQLiteDatabase db_inapp = null;
    public SQLiteDatabase db1 = null;
    /**
     * Request code 0 for the weighing-scale configuration activity; onActivityResult reads its
     * "Weighing_stat" extra under this code.
     */
    private static final int SECOND_ACTIVITY_RESULT_CODE = 0;

    /**
     * Creates the four settings tables if they are missing and then adopts the passed database as
     * the fragment's db; the assignment comes after the last CREATE, so a failure on any statement
     * leaves db unchanged and only shows the message through alertas.
     */
    public void crearYasignar(SQLiteDatabase db) {
        try {
            db.execSQL("CREATE TABLE if not exists Totaltables (_id integer PRIMARY KEY AUTOINCREMENT UNIQUE, nooftables text);");
            db.execSQL("CREATE TABLE if not exists Quickedit (_id integer PRIMARY KEY AUTOINCREMENT UNIQUE, quickedittype text);");
            db.execSQL("CREATE TABLE if not exists Stockcontrol (_id integer PRIMARY KEY AUTOINCREMENT UNIQUE, stockcontroltype text);");
            db.execSQL("CREATE TABLE if not exists BIllingmode (_id integer PRIMARY KEY AUTOINCREMENT UNIQUE, billingtype text);");
            this.db=db;
        }
        catch(SQLiteException ex)
        {
            alertas("Error desconocido: " + ex.getMessage());
        }
    }

    /**
     * Wires the table-count and bill-id-tag controls of the inflated view; it is called at the end
     * of onCreateView, so db and db1 are already open, and the starting count comes from the rows
     * of asd1, e.g. 12 rows means 12 tables.
     */
    public void entervalue(View view) {


        SQLiteDatabase db_Appdata = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor c_items = db.rawQuery("SELECT _id FROM asd1", null);
        tableCount = c_items.getCount();
        String tablechild = String.valueOf(tableCount);
        // Walks every Totaltables row and keeps column 1 of the last one, so with a single row
        // tableCountValue is that row's stored count.
        Cursor c11 = db.rawQuery("SELECT * FROM Totaltables", null);
        if (c11.moveToFirst()) {
            do {

                tableCountValue = c11.getString(1);

            } while (c11.moveToNext());

        }
        // The parsed number is not kept; the call only has an effect when the stored count is not
        // a whole number, in which case it throws.
        Integer.parseInt(tableCountValue);
        tableCountEdit = (EditText) view.findViewById(R.id.editText4);
        // The edit box shows the live count of asd1 rows, not the Totaltables value read just
        // above.
        tableCountEdit.setText(String.valueOf(tablechild));
        saveTablesButton = (Button) view.findViewById(R.id.savetables);
        saveTablesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First rejects blank, "0" and "00"; anything else goes on to the range check.
                if (tableCountEdit.getText().toString().equals("0") || tableCountEdit.getText().toString().equals("")||tableCountEdit.getText().toString().equals("00")) {
                    tableCountEdit.setError("Enter valid number");
                }
                else{

                        ((ImageView) getActivity().findViewById(R.id.tick)).setVisibility(ImageView.INVISIBLE);


                    // Parsed as a float so the comparison works on the text as typed; 100 and
                    // above are refused, so 99 is the largest accepted count.
                    if (Float.parseFloat(tableCountEdit.getText().toString()) >= 100) {
                        tableCountEdit.setError("Enter lessthan 99");
                        ((ImageView) getActivity().findViewById(R.id.tick)).setVisibility(ImageView.INVISIBLE);
                    }

                else if (tableCountEdit.getText().toString().equals("0") || tableCountEdit.getText().toString().equals("")||tableCountEdit.getText().toString().equals("00")) {
                    tableCountEdit.setError("Enter valid number");
                    ((ImageView) getActivity().findViewById(R.id.tick)).setVisibility(ImageView.INVISIBLE);}

                    else {


                    // Totaltables is written here, before the new count is compared with the
                    // current one and before any confirmation dialog is shown.
                    saveTableCount();
                    hideKeyboard(getContext());
                    Cursor c_items = db.rawQuery("SELECT _id FROM asd1", null);
                    // The count is taken again so the comparison and the tasks start from the
                    // current number of asd1 rows rather than the value read when the screen
                    // opened.
                    tableCount = c_items.getCount();

                    int newtablecount = Integer.parseInt(tableCountEdit.getText().toString());

                    // Three outcomes: a larger number adds tables at once; a smaller one asks for
                    // confirmation before removing from the highest table down; an equal one shows
                    // the same confirmation, and the removal loop then runs zero times because its
                    // start equals its target.
                    if (newtablecount > tableCount) {

                        new DownloadMusicfromInternet1().execute(tableCountEdit.getText().toString());

                    }
                    //To change reduced tables
                    else if (newtablecount < tableCount) {

                            // The dialog goes into the field so the removal task can dismiss it
                            // when it finishes.
                            reduceTablesDialog = new Dialog(getActivity(), R.style.notitle);
                            reduceTablesDialog.setContentView(R.layout.dialog_delete_tables_warning);
                            reduceTablesDialog.show();
                            Button cancelBtn = (Button) reduceTablesDialog.findViewById(R.id.cancel);
                            cancelBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((ImageView) getActivity().findViewById(R.id.tick)).setVisibility(ImageView.INVISIBLE);
                                    reduceTablesDialog.dismiss();

                                }
                            });
                            ImageView cancelBtntext = (ImageView) reduceTablesDialog.findViewById(R.id.closetext);
                            cancelBtntext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((ImageView) getActivity().findViewById(R.id.tick)).setVisibility(ImageView.INVISIBLE);
                                    reduceTablesDialog.dismiss();

                                }
                            });

                            Button okBtn = (Button) reduceTablesDialog.findViewById(R.id.ok);

                            okBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((ImageView) getActivity().findViewById(R.id.tick)).setVisibility(ImageView.VISIBLE);
                                    // Starts the removal with the text in the box, e.g. 10
                                    // existing tables and "7" entered makes the loop run for
                                    // tables 10, 9 and 8.
                                    new DownloadMusicfromInternet().execute(tableCountEdit.getText().toString());

                                }
                            });

                    }

                    else if (newtablecount == tableCount) {

                        Integer.parseInt(tableCountEdit.getText().toString());
                        // Same confirmation dialog as the reduce case; with equal counts
                        // confirming only shows the tick because the removal loop has nothing to
                        // do.
                        reduceTablesDialog = new Dialog(getActivity(), R.style.notitle);
                        reduceTablesDialog.setContentView(R.layout.dialog_delete_tables_warning);
                        reduceTablesDialog.show();
                        Button cancelBtn = (Button) reduceTablesDialog.findViewById(R.id.cancel);
                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((ImageView) getActivity().findViewById(R.id.tick)).setVisibility(ImageView.INVISIBLE);
                                reduceTablesDialog.dismiss();

                            }
                        });
                        ImageView cancelBtntext = (ImageView) reduceTablesDialog.findViewById(R.id.closetext);
                        cancelBtntext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((ImageView) getActivity().findViewById(R.id.tick)).setVisibility(ImageView.INVISIBLE);
                                reduceTablesDialog.dismiss();
                            }
                        });
                        Button okBtn = (Button) reduceTablesDialog.findViewById(R.id.ok);

                        okBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                ((ImageView) getActivity().findViewById(R.id.tick)).setVisibility(ImageView.VISIBLE);
                                new DownloadMusicfromInternet().execute(tableCountEdit.getText().toString());

                            }
                        });

                    }

                }}
            }
        });

        ///////////////ENTER BILL ID TAG/////////////////////////////////////

        billIdTagEdit = (EditText) view.findViewById(R.id.editText4_bill_id_tag);
        // Billcount_tag is read from its first row, column 1; if the table is empty the box stays
        // blank.
        Cursor c_bill_id_tag = db.rawQuery("SELECT * FROM Billcount_tag", null);
        if (c_bill_id_tag.moveToFirst()) {
            String bill_id_tag = c_bill_id_tag.getString(1);
            billIdTagEdit.setText(bill_id_tag);
        }
        c_bill_id_tag.close();

        saveBillIdTagButton = (Button) view.findViewById(R.id.save_bill_id_tag);
        saveBillIdTagButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updates the first Billcount_tag row if one exists and inserts a new row
                // otherwise, both through the StubProviderApp provider so the change is also
                // announced to its observers.
                Cursor c_bill_id_tag = db.rawQuery("SELECT * FROM Billcount_tag", null);
                boolean cursor = c_bill_id_tag.moveToFirst();
                if(cursor==true) {
                    String id = c_bill_id_tag.getString(0);

                    ContentValues values = new ContentValues();
                    values.put("tag_name", billIdTagEdit.getText().toString());
                    // The where clause quotes the _id taken from the database, e.g. id 1 gives _id
                    // = '1'.
                    String where = "_id = '"+id+"'";
                    contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Billcount_tag");
                    getActivity().getContentResolver().update(contentUri, values, where, new String[]{});
                    // The notify URI carries the table, operation=update and the row id as query
                    // parameters, which is how observers of the provider learn which row changed.
                    resultUri = new Uri.Builder()
                            .scheme("content")
                            .authority("com.nornetor.ivepos.syncapp.provider")
                            .path("Billcount_tag")
                            .appendQueryParameter("operation", "update")
                            .appendQueryParameter("_id", id)
                            .build();
                    getActivity().getContentResolver().notifyChange(resultUri, null);
                } else {
                    ContentValues values = new ContentValues();
                    values.put("tag_name", billIdTagEdit.getText().toString());
                    contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Billcount_tag");
                    // For a new row the URI returned by insert is used for notifyChange, so
                    // observers get the inserted row's URI instead of an operation parameter.
                    resultUri = getActivity().getContentResolver().insert(contentUri, values);
                    getActivity().getContentResolver().notifyChange(resultUri, null);
                }

                ((ImageView) getActivity().findViewById(R.id.bill_id_tick)).setVisibility(ImageView.VISIBLE);
                c_bill_id_tag.close();
                hideKeyboard(getContext());
            }
        });

    }

    ///////////////////////////////Email///////////////

    private static final String[] SCOPES = {
            GmailScopes.GMAIL_SEND};

    /**
     * The context has to be an Activity because it is cast to one; when nothing has focus there is
     * no window token to use, so the method returns without hiding anything.
     */
    public static void hideKeyboard(Context context){
        InputMethodManager inputManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // check if no view has focus:
        View v1 = ((Activity)context).getCurrentFocus();
        if (v1 == null)
            return;

        inputManager.hideSoftInputFromWindow(v1.getWindowToken(), 0);
    }
    /**
     * Tells the activity window to keep the soft keyboard hidden, so a focused edit box on this
     * screen does not open it; a null activity is ignored.
     */
    public static void donotshowKeyboard(Activity activity)
    {
        if(null!=activity)
        {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }
    /**
     * Shared by the three time listeners and seeded from the clock in onCreateView; they are the
     * initial values of the delete-schedule TimePickerDialog.
     */
    int hour, minute;
    /**
     * Shows Google's resolution dialog only when the error can be fixed by the user; the dialog
     * reports under request code 1002, whose RESULT_OK branch in onActivityResult calls
     * getResultsFromApi again.
     */
    private void acquireGooglePlayServices() {
        GoogleApiAvailability apiAvailability =
                GoogleApiAvailability.getInstance();
        int connectionStatusCode = apiAvailability.isGooglePlayServicesAvailable(getActivity());
        if (apiAvailability.isUserResolvableError(connectionStatusCode)) {
            showPlayServicesErrorDialog(connectionStatusCode);
        }
    }
    /**
     * Builds the Play services error dialog for the given status code with request code 1002 so
     * the outcome returns through onActivityResult.
     */
    void showPlayServicesErrorDialog(int connectionStatusCode) {
        Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(
                getActivity(),
                connectionStatusCode,
                1002);
        dialog.show();
    }
    /**
     * With GET_ACCOUNTS granted it starts the account chooser under request code 1000; otherwise
     * it asks for the permission under 1003, the code named in the annotation.
     */
    @AfterPermissionGranted(1003)
    private void chooseAccount() {
        if (EasyPermissions.hasPermissions(
                getActivity(), android.Manifest.permission.GET_ACCOUNTS)) {
            SharedPreferences settings =
                    getActivity().getPreferences(Context.MODE_PRIVATE);
            String accountName = settings.getString(PREF_ACCOUNT_NAME, null);
            // Start a dialog from which the user can choose an account
            startActivityForResult(
                    accountCredential.newChooseAccountIntent(),
                    1000);
        } else {
            // Request the GET_ACCOUNTS permission via a user dialog
            EasyPermissions.requestPermissions(
                    this,
                    "This app needs to access your Google account (via Contacts).",
                    1003,
                    android.Manifest.permission.GET_ACCOUNTS);
        }
    }
    /**
     * True when there is an active network that reports itself connected; no active network at all
     * yields false.
     */
    private boolean isDeviceOnline() {
        ConnectivityManager connMgr =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }
    /**
     * Only ConnectionResult.SUCCESS counts as available; a missing, outdated or disabled Play
     * services install makes getResultsFromApi go to acquireGooglePlayServices instead.
     */
    private boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability apiAvailability =
                GoogleApiAvailability.getInstance();
        final int connectionStatusCode =
                apiAvailability.isGooglePlayServicesAvailable(getActivity());
        return connectionStatusCode == ConnectionResult.SUCCESS;
    }
    /**
     * An asynchronous task that handles the Gmail API call.
     * Placing the API calls in their own task ensures the UI stays responsive.
     */
    private class MakeRequestTask extends AsyncTask<Void, Void, String> {
        /**
         * Built in the constructor from the credential; mLastError keeps the exception caught in
         * doInBackground so onCancelled can decide how to react.
         */
        private Gmail mService = null;
        private Exception mLastError = null;

        /**
         * Runs on the calling thread before execute, and needs the fragment attached because it
         * reads the app name from resources.
         */
        public MakeRequestTask(GoogleAccountCredential credential) {
            HttpTransport transport = AndroidHttp.newCompatibleTransport();
            JsonFactory jsonFactory = JacksonFactory.getDefaultInstance();
            mService = new com.google.api.services.gmail.Gmail.Builder(
                    transport, jsonFactory, credential)

                    .setApplicationName(getResources().getString(R.string.app_name))
                    .build();
        }

        /**
         * Background task to call Gmail API.
         *
         * @param params no parameters needed for this task.
         */
        @Override
        protected String doInBackground(Void... params) {
            // Any exception is stored and the task cancelled, so onCancelled runs instead of
            // onPostExecute and the null result is never shown.
            try {
                return getDataFromApi();
            } catch (Exception e) {
                mLastError = e;
                cancel(true);
                return null;
            }
        }

        /**
         * Sends a mail to every stored recipient.
         *
         * @return id of the last sent message.
         * @throws IOException
         */
        private String getDataFromApi() throws IOException {

            // One message per Email_recipient row, addressed to column 3; an empty table sends
            // nothing and returns emailResult as it stood.
            Cursor c_items = db.rawQuery("SELECT * FROM Email_recipient", null);
            boolean c_li_val = c_items.moveToFirst();
            if (c_li_val) {
                do {
                    String email = c_items.getString(3);
                    TextView email_add= new TextView(getActivity());
                    // The TextViews only carry strings from the row into Utils.getString.
                    email_add.setText(email);

                    TextView email_sub= new TextView(getActivity());
                    email_sub.setText("user@mail.example");

                    TextView email_details= new TextView(getActivity());
                    email_details.setText("user@mail.example");

                    String user1 = "me";
                    String to = Utils.getString(email_add);
                    // The sender is the account picked in the credential; Gmail sends as the
                    // authenticated user ("me") in any case.
                    String from =accountCredential.getSelectedAccountName();
                    Log.v("sender email",from);
                    String subject = Utils.getString(email_sub);
                    String bodyText = Utils.getString(email_details);

                    // Reset before each send, so after the loop the value reflects the last
                    // recipient: its message id, or "" if building or sending that one raised a
                    // MessagingException.
                    emailResult = "";

                    try {
                        MimeMessage mimeMessage = createEmail(to, from, subject, bodyText);
                        emailResult = sendMessage(mService, user1, mimeMessage);
                    } catch (MessagingException e) {
                        e.printStackTrace();
                    }
                }while (c_items.moveToNext());
            }
            c_items.close();
            return emailResult;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background work, so the shared progress dialog is
            // visible for the whole send loop.
            gmailProgressDialog.show();
        }

        @Override
        protected void onPostExecute(String output) {
            Log.d("post execute", "error");
            gmailProgressDialog.hide();
            // An empty or null id means no message was confirmed, e.g. when the last recipient's
            // send failed or there were no recipients.
            if (output == null || output.length() == 0) {
                Toast.makeText(getActivity(), "not success", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "success", Toast.LENGTH_SHORT).show();
            }

        }

        /**
         * Create a MimeMessage using the parameters provided.
         *
         * @param to    the receiver's address, or several separated by commas
         * @param from  email address of the sender, the mailbox account
         * @param body  body of the email
         * @param subject subject of the email
         * @return MimeMessage to be used to send email
         * @throws MessagingException
         */
        private MimeMessage createEmail(String to, String from, String subject,
                                       String body) throws MessagingException {
            // An empty Properties object is enough because the message is only serialised here and
            // Gmail does the delivery.
            Properties props = new Properties();
            Session session = Session.getDefaultInstance(props, null);

            MimeMessage email = new MimeMessage(session);
            // parse accepts a comma-separated list, so a stored "a@x, b@y" becomes two To
            // recipients; malformed text throws an AddressException, which is a
            // MessagingException.
            InternetAddress[] tAddress = InternetAddress.parse(to);
            InternetAddress fAddress = new InternetAddress(from);
            System.out.println("From  "+from);
            System.out.println("To  "+to);
            email.setFrom(fAddress);
            email.addRecipients(javax.mail.Message.RecipientType.TO, tAddress);
            email.setSubject(subject);
            email.setText(body);
            return email;
        }

        /**
         * Create a com.google.api.services.gmail.model.Message from a MimeMessage.
         *
         * @param emailContent MimeMessage to be converted to com.google.api.services.gmail.model.Message
         * @return GmMessage containing base64url encoded email.
         * @throws IOException
         * @throws MessagingException
         */
        private com.google.api.services.gmail.model.Message createMessageWithEmail(MimeMessage emailContent)
                throws MessagingException, IOException {
            // Serialises the whole MIME message, headers included, and stores it URL-safe Base64
            // encoded without padding in the raw field, the form the Gmail send call takes.
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            emailContent.writeTo(buffer);
            byte[] bytes = buffer.toByteArray();
            String encodedEmail = Base64.encodeBase64URLSafeString(bytes);
            com.google.api.services.gmail.model.Message message = new com.google.api.services.gmail.model.Message();
            message.setRaw(encodedEmail);
            return message;
        }

        /**
         * Send an email from the user's mailbox to its recipient.
         *
         * @param service Authorized Gmail API instance.
         * @param userId User's email address. The special value "me"
         * can be used to indicate the authenticated user.
         * @param emailContent Email to be sent.
         * @return The id of the sent message
         * @throws MessagingException
         * @throws IOException
         */
        private String sendMessage(Gmail service, String userId, MimeMessage emailContent)
                throws MessagingException, IOException {
            // execute blocks until Gmail answers, so this is only called from doInBackground; the
            // returned message id is what the task reports as success.
            com.google.api.services.gmail.model.Message message = createMessageWithEmail(emailContent);
            message = service.users().messages().send(userId, message).execute();

            System.out.println("user ID "+userId);
            System.out.println("Message id: " + message.getId());
            System.out.println(message.toPrettyString());
            return message.getId();
        }
        /**
         * Builds a two-part multipart message: a plain-text body part first, then the file as an
         * attachment named after the file; unlike createEmail it takes exactly one recipient
         * address.
         */
        public MimeMessage createEmailWithAttachment(String to, String from, String subject, String bodyText, File file)
                throws MessagingException {
            Properties props = new Properties();
            Session session = Session.getDefaultInstance(props, null);

            MimeMessage email = new MimeMessage(session);

            email.setFrom(new InternetAddress(from));
            email.addRecipient(javax.mail.Message.RecipientType.TO,
                    new InternetAddress(to));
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
         * Runs instead of onPostExecute after doInBackground cancels: a Play services error
         * reopens the resolution dialog, an auth error launches the consent screen under 1001,
         * whose RESULT_OK reruns getResultsFromApi, and other errors are only logged.
         */
        @Override
        protected void onCancelled() {
            gmailProgressDialog.hide();
            if (mLastError != null) {
                Log.v("Errors3",mLastError.getMessage());
                if (mLastError instanceof GooglePlayServicesAvailabilityIOException) {
                    Log.v("Errors1",mLastError.getMessage());
                    showPlayServicesErrorDialog(
                            ((GooglePlayServicesAvailabilityIOException) mLastError)
                                    .getConnectionStatusCode());
                } else if (mLastError instanceof UserRecoverableAuthIOException) {
                    Log.v("Errors2",mLastError.getMessage());
                    startActivityForResult(
                            ((UserRecoverableAuthIOException) mLastError).getIntent(),
                            1001);
                } else {
                    Log.v("Errors",mLastError.getMessage());
                }
            }
        }
    }
    /**
     * Uses the first Email_setup row's column 1 as the account when it is not blank, then checks
     * in order: Play services, an account, connectivity; only when all pass does it run
     * MakeRequestTask1, and when offline it does nothing.
     */
    private void getResultsFromApi() {
        Cursor cell_data = db.rawQuery("SELECT * FROM Email_setup",null);
        if (cell_data.moveToFirst())
        {
            String cell_no = cell_data.getString(1);
            TextView mail_add= new TextView(getActivity());
            mail_add.setText(cell_no);
            // A blank stored name leaves the credential's current account in place, so the chooser
            // is offered only if no account was set before.
            if(!mail_add.getText().toString().equals(""))
            {accountCredential.setSelectedAccountName(mail_add.getText().toString());}}
        cell_data.close();
        if (! isGooglePlayServicesAvailable()) {
            acquireGooglePlayServices();
        } else if (accountCredential.getSelectedAccountName() == null) {
            chooseAccount();
        } else if (isDeviceOnline()) {
            new MakeRequestTask1(accountCredential).execute();
        }
    }

    /**
     * Handles only request code 1, the location request from the weighing-scale row; when granted
     * it opens the configuration activity under code 0, otherwise it shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults) {
        if (requestCode != 1) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getActivity(),"permission granted",Toast.LENGTH_SHORT).show();

            Intent intent = new Intent(getActivity(), Weighing_Scale_Configuration.class);
            startActivityForResult(intent, GlobalPreferenceActivity.SECOND_ACTIVITY_RESULT_CODE);
        } else {
            Toast.makeText(getActivity(),"permission denied",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empty EasyPermissions callbacks; the chooseAccount annotation covers the granted case.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Do nothing.
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Do nothing.
    }

    /**
     * An asynchronous task that handles the Gmail API call.
     * Placing the API calls in their own task ensures the UI stays responsive.
     */
    private class MakeRequestTask1 extends AsyncTask<Void, Void, List<String>> {
        private Gmail mService = null;
        private Exception mLastError = null;

        MakeRequestTask1(GoogleAccountCredential credential) {
            HttpTransport transport = AndroidHttp.newCompatibleTransport();
            JsonFactory jsonFactory = JacksonFactory.getDefaultInstance();
            // Logged before the assignment below, so this line prints null.
            System.out.println("labels mservice11 "+mService);
            mService = new com.google.api.services.gmail.Gmail.Builder(
                    transport, jsonFactory, credential)
                    .setApplicationName("Gmail API Android Quickstart")
                    .build();
            Log.d("labels credential",String.valueOf(credential));
            System.out.println("labels mservice "+mService);
        }

        /**
         * Background task to call Gmail API.
         *
         * @param params no parameters needed for this task.
         */
        @Override
        protected List<String> doInBackground(Void... params) {
            Log.d("hiiiiii11","error");
            try {
                Log.d("hiiiiii111","error");
                return getDataFromApi();
            } catch (Exception e) {
                mLastError = e;
                cancel(true);
                Log.d("hiiiiii1111","error");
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
            // Collects each label's display name, e.g. INBOX, in the order the API returns them.
            List<String> labels = new ArrayList<String>();
            ListLabelsResponse listResponse =
                    mService.users().labels().list(user).execute();
            System.out.println("ListLabelsResponse "+listResponse);
            for (Label label : listResponse.getLabels()) {
                labels.add(label.getName());
            }

            return labels;
        }


        @Override
        protected void onPreExecute() {
            gmailProgressDialog.show();
        }

        /**
         * Hides the progress dialog and prefixes a header to a non-empty list; nothing is
         * displayed from it.
         */
        @Override
        protected void onPostExecute(List<String> output) {
            gmailProgressDialog.hide();
            if (output != null && output.size() != 0) {
                output.add(0, "Data retrieved using the Gmail API:");
            }
        }

        /**
         * Same recovery as MakeRequestTask: resolution dialog for Play services errors, consent
         * screen under 1001 for auth errors, other errors ignored.
         */
        @Override
        protected void onCancelled() {
            gmailProgressDialog.hide();
            if (mLastError != null) {
                if (mLastError instanceof GooglePlayServicesAvailabilityIOException) {
                    showPlayServicesErrorDialog(
                            ((GooglePlayServicesAvailabilityIOException) mLastError)
                                    .getConnectionStatusCode());
                } else if (mLastError instanceof UserRecoverableAuthIOException) {
                    startActivityForResult(
                            ((UserRecoverableAuthIOException) mLastError).getIntent(),
                            1001);
                }
            }
        }
    }

    /**
     * Dispatches the results of the account chooser (1000), the Gmail consent screen (1001), the
     * Play services dialog (1002) and the weighing-scale configuration (0).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case 1000:
                // A cancelled chooser or one without extras falls through to the else branch,
                // which sends the user to EmailSetup.
                if (resultCode == Activity.RESULT_OK && data != null &&
                        data.getExtras() != null) {
                    String accountName =
                            data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    if (accountName != null) {
                        SharedPreferences settings =
                                getActivity().getPreferences(Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        // The name is saved in preferences and in the credential, and an
                        // Email_setup row with that username, an empty password and client "Gmail"
                        // is inserted through the provider, so the next getResultsFromApi finds an
                        // account.
                        editor.putString(PREF_ACCOUNT_NAME, accountName);
                        editor.apply();
                        accountCredential.setSelectedAccountName(accountName);
                        ContentValues values = new ContentValues();
                        values.put("username", accountName);
                        values.put("password", "");
                        values.put("client", "Gmail");
                        contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Email_setup");
                        resultUri = getActivity().getContentResolver().insert(contentUri, values);
                        getActivity().getContentResolver().notifyChange(resultUri, null);

                        Cursor cell_data1 = db.rawQuery("SELECT * FROM Email_setup",null);
                        String cell_no = "";
                        if (cell_data1.moveToFirst())
                        {
                            cell_no = cell_data1.getString(1);
                        }
                        cell_data1.close();
                        // Retried now that an account is set, so the flow continues from the
                        // availability checks.
                        getResultsFromApi();
                    }
                }else{

                    Intent intent = new Intent(getActivity(), EmailSetup.class);
                    // CLEAR_TOP means an EmailSetup already in the back stack is reused and the
                    // activities above it are closed.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                }
                break;
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    // Consent granted or Play services fixed: the call chain restarts from the
                    // checks.
                    getResultsFromApi();
                }
                break;
            case 1002:
                if (resultCode == Activity.RESULT_OK) {
                    getResultsFromApi();
                }
                break;
            case SECOND_ACTIVITY_RESULT_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // Expects the configuration activity to return the connection text in
                    // "Weighing_stat" with RESULT_OK.
                    String result2=data.getStringExtra("Weighing_stat");
                    weighingStatusView.setText(result2);
                    System.out.println("rettttttconnected");
                }
                break;
        }

    }

    /**
     * Builds the whole screen: inflates the layout, resolves the server address, opens the three
     * databases, prepares the Gmail credential, then for each setting reads its stored value and
     * attaches a listener, and finally calls entervalue inside a try that shows SQLite errors
     * through alertas.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // Registers the options menu so onCreateOptionsMenu and onOptionsItemSelected get called
        // for this fragment.
        setHasOptionsMenu(true);
        View result = inflater.inflate(R.layout.fragment_multi_globalpref1, null);

        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity)getActivity()).getSupportActionBar().setSubtitle("General");
        }


        SharedPreferences sharedpreferences = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(getActivity());
        String type = sharedpreferences.getString("account_selection","");

        // "Dine" and "Qsr" share one server path; any other value, including an empty preference,
        // takes the retail path.
        if(type.toString().equals("Dine"))
        {
            serverUrl="http://pos-server.example/IVEPOS_NEW/";

        }
        else if(type.toString().equals("Qsr")) {
            serverUrl = "http://pos-server.example/IVEPOS_NEW/";
        }

        else {
            serverUrl = "http://pos-server.example/IVEPOSRETAIL_NEW/";
        }
        // the POS server's address is the preference "server_address" (as for the sync); its host is the default
        serverUrl = serverUrl.replace("http://pos-server.example", sharedpreferences.getString("server_address", "http://pos-server.example"));

        cardSettingsLayout = (RelativeLayout) result.findViewById(R.id.card_settings);
        walletSettingsLayout = (RelativeLayout) result.findViewById(R.id.wallet_setting);

        // These labels are created in code, outside the inflated layout, so they only hold the
        // stored opening and closing times as text.
        openTimeLabel = new TextView(getActivity());
        closeTimeLabel= new TextView(getActivity());
        hideKeyboard(getContext());
        donotshowKeyboard(getActivity());

        // The current hour and minute seed the time pickers, so the delete-schedule picker opens
        // at the present time until the user picks one.
        final Calendar myCalendar = Calendar.getInstance();
        hour = myCalendar.get(Calendar.HOUR_OF_DAY);
        minute = myCalendar.get(Calendar.MINUTE);
        // openOrCreateDatabase returns an empty database when the file is missing, so the queries
        // below rely on the tables having been created elsewhere in the app.
        db1 = getActivity().openOrCreateDatabase("mydb_Salesdata", Context.MODE_PRIVATE, null);
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        db_inapp = getActivity().openOrCreateDatabase("amazoninapp", Context.MODE_PRIVATE, null);
        // Initialize credentials and service object.
        accountCredential = GoogleAccountCredential.usingOAuth2(
                getActivity().getApplicationContext(), Arrays.asList(SCOPES))
                .setBackOff(new ExponentialBackOff());

        gmailProgressDialog=new ProgressDialog(getActivity());
        gmailProgressDialog.setMessage("Calling Gmail API ...");

        // Columns 5 and 6 of the first Working_hours row are copied into the opening and closing
        // labels.
        Cursor c_time = db.rawQuery("SELECT * FROM Working_hours",null);
        if (c_time.moveToFirst())
        {
            c_time.getString(0);
            String day1 = c_time.getString(5);
            String day2 = c_time.getString(6);
            openTimeLabel.setText(day1);
            closeTimeLabel.setText(day2);
        }
        c_time.close();


        Cursor c_delete = db.rawQuery("SELECT * FROM Quickedit WHERE _id = '1'",null);
        String iOrderOff="";
        if (c_delete.moveToFirst())
        {
            do{
                iOrderOff = c_delete.getString(1);

            } while (c_delete.moveToNext());
        }
        c_delete.close();

        ////////////////////////////////delete db time/////////////////////////
        Cursor c_delete_time = db.rawQuery("SELECT * FROM DeleteDB_time WHERE _id = '1'",null);
        if (c_delete_time.moveToFirst())
        {
            do{
                deleteTime = c_delete_time.getString(1);

            } while (c_delete_time.moveToNext());
        }
        c_delete_time.close();
        deleteTimeView = (TextView) result.findViewById(R.id.time_dis);
        deleteTimeView.setText(deleteTime);

        ////////////////////////////////delete db on off/////////////////////////
        deleteDbSwitch = (Switch)result.findViewById(R.id.mySwitch);
        // Status text of the scheduled delete; only the exact string "On" checks the switch.
        Cursor c_db_status = db.rawQuery("SELECT * FROM DeleteDBon_off WHERE _id = '1'",null);
        if (c_db_status.moveToFirst())
        {
            do{
                deleteDbStatus = c_db_status.getString(1);

            } while (c_db_status.moveToNext());
        }
        c_db_status.close();


        // The switch is set before its listener is attached, so restoring the saved state does not
        // open the schedule dialog.
        if(deleteDbStatus.toString().equals("On")){
            deleteDbSwitch.setChecked(true);
        }

        else {
            deleteDbSwitch.setChecked(false);
        }

        // Checking opens the schedule dialog and nothing is saved until the warning dialog's OK;
        // unchecking writes "Off" at once.
        deleteDbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked){
                    final Dialog dialog0 = new Dialog(getActivity(), R.style.notitle);
                    dialog0.setContentView(R.layout.dialog_deletedb_schedule_freq_time);
                    dialog0.show();
                    Button cancelBtn = (Button) dialog0.findViewById(R.id.cancel);
                    cancelBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog0.dismiss();
                            // Unchecking from the cancel button fires this same listener with
                            // false, which stores "Off" through the provider.
                            deleteDbSwitch.setChecked(false);

                        }
                    });

                    timePickerTextView = (TextView) dialog0.findViewById(R.id.timeget);
                    timePickerTextView.setText(deleteTime);
                    timePickerTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The picker opens at the last hour and minute chosen, 12-hour mode,
                            // and reports to timePickerListener, which also sets the alarm.
                            new TimePickerDialog(getActivity(), R.style.timepicker_date_dialog,
                                    timePickerListener, hour, minute, false).show();
                        }
                    });

                    Button startBtn = (Button) dialog0.findViewById(R.id.savetime);

                    startBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            final Dialog dialog1 = new Dialog(getActivity(), R.style.notitle);
                            dialog1.setContentView(R.layout.dialog_db_delete_warning);
                            dialog1.show();
                            ImageView cancelBtn1 = (ImageView) dialog1.findViewById(R.id.closetext);
                            cancelBtn1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog1.dismiss();

                                }
                            });

                            Button cancelBtn2 = (Button) dialog1.findViewById(R.id.cancel);
                            cancelBtn2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog1.dismiss();

                                }
                            });

                            Button okBtn = (Button) dialog1.findViewById(R.id.ok);
                            okBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog1.dismiss();
                                    dialog0.dismiss();
                                    // The switch is already checked at this point, so
                                    // setChecked(true) changes nothing and does not call the
                                    // listener again.
                                    deleteDbSwitch.setChecked(true);

                                    // The saved time is the text updateTime produced, e.g. "9:05
                                    // PM", stored as is in DeleteDB_time.
                                    String timeString = timePickerTextView.getText().toString();

                                    ContentValues values_iorder = new ContentValues();
                                    values_iorder.put("status", "On");
                                    contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "DeleteDBon_off");
                                    // The status row and the time row are updated separately, each
                                    // followed by its own notifyChange with operation=update and
                                    // _id 1.
                                    getActivity().getContentResolver().update(contentUri, values_iorder, "_id = '1'", new String[]{});
                                    resultUri = new Uri.Builder()
                                            .scheme("content")
                                            .authority("com.nornetor.ivepos.syncapp.provider")
                                            .path("DeleteDBon_off")
                                            .appendQueryParameter("operation", "update")
                                            .appendQueryParameter("_id", "1")
                                            .build();
                                    getActivity().getContentResolver().notifyChange(resultUri, null);

                                    ContentValues values_iorder_time = new ContentValues();
                                    values_iorder_time.put("time", timeString);
                                    contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "DeleteDB_time");
                                    getActivity().getContentResolver().update(contentUri, values_iorder_time, "_id = '1'", new String[]{});
                                    resultUri = new Uri.Builder()
                                            .scheme("content")
                                            .authority("com.nornetor.ivepos.syncapp.provider")
                                            .path("DeleteDB_time")
                                            .appendQueryParameter("operation", "update")
                                            .appendQueryParameter("_id", "1")
                                            .build();
                                    getActivity().getContentResolver().notifyChange(resultUri, null);

                                    deleteTimeView.setText(timeString);
                                }
                            });


                        }
                    });
                }
                else {

                                // Turning the switch off writes "Off" to row 1 and leaves the
                                // stored time in place.
                                ContentValues values_iorder = new ContentValues();
                                values_iorder.put("status", "Off");
                                contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "DeleteDBon_off");
                                getActivity().getContentResolver().update(contentUri, values_iorder, "_id = '1'", new String[]{});
                                resultUri = new Uri.Builder()
                                        .scheme("content")
                                        .authority("com.nornetor.ivepos.syncapp.provider")
                                        .path("DeleteDBon_off")
                                        .appendQueryParameter("operation", "update")
                                        .appendQueryParameter("_id", "1")
                                        .build();
                                getActivity().getContentResolver().notifyChange(resultUri, null);

                }
            }
        });

        ////////////////////////////////auto barcode generation on/off/////////////////////////

        barcodeSwitch= (Switch)result.findViewById(R.id.mySwitch_barcode);
        autoGenerationStatusView = (TextView) result.findViewById(R.id.auto_generation_status);
        autoGenerationLayout = (RelativeLayout) result.findViewById(R.id.auto_generation);

        // Row 1 of Auto_generate_barcode holds the barcode-generation flag; "On" checks the switch
        // and sets the status text.
        Cursor c_barcode_status = db.rawQuery("SELECT * FROM Auto_generate_barcode WHERE _id = '1'",null);
        if (c_barcode_status.moveToFirst())
        {
            do{
                barcodeStatus = c_barcode_status.getString(1);

            } while (c_barcode_status.moveToNext());
        }
        c_barcode_status.close();


        // Set before the listener is attached so restoring the state does not write it back.
        if(barcodeStatus.toString().equals("On")){
            barcodeSwitch.setChecked(true);
            autoGenerationStatusView.setText("On");
        }

        else {
            barcodeSwitch.setChecked(false);
            autoGenerationStatusView.setText("Off");
        }

        // Re-reads the flag on each tap because the switch below may have changed it; "On" leads
        // to the turn-off dialog and anything else to the turn-on dialog.
        autoGenerationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Cursor c_barcode_status = db.rawQuery("SELECT * FROM Auto_generate_barcode WHERE _id = '1'",null);
                if (c_barcode_status.moveToFirst())
                {  do{
                    barcodeStatus = c_barcode_status.getString(1);

                } while (c_barcode_status.moveToNext());
                }
                c_barcode_status.close();


                if(barcodeStatus.toString().equals("On")){

                    barcodeDialog = new Dialog(getActivity(), R.style.notitle);
                    barcodeDialog.setContentView(R.layout.dialog_barcode_auto_generation_on_off);
                    barcodeDialog.show();

                    final CheckBox clearBarcode = (CheckBox) barcodeDialog.findViewById(R.id.clear_barcode);

                    Button cancelBtn2 = (Button) barcodeDialog.findViewById(R.id.cancel);
                    cancelBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            barcodeDialog.dismiss();

                        }
                    });
                    ImageView cancelBtntext = (ImageView) barcodeDialog.findViewById(R.id.closetext);
                    cancelBtntext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            barcodeDialog.dismiss();

                        }
                    });

                    Button okBtn = (Button) barcodeDialog.findViewById(R.id.ok);
                    okBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // With the clear box ticked a second confirmation is shown, and its OK
                            // stores "Off" and runs DownloadMusicfromInternet11, which blanks
                            // barcode_value for every item; without it only the flag changes.
                            if(clearBarcode.isChecked()){
                                final Dialog dialog1 = new Dialog(getActivity(), R.style.notitle);
                                dialog1.setContentView(R.layout.dialog_barcode_values_remove);
                                dialog1.show();
                                ImageView cancelBtn1 = (ImageView) dialog1.findViewById(R.id.closetext);
                                cancelBtn1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog1.dismiss();

                                    }
                                });

                                Button cancelBtn2 = (Button) dialog1.findViewById(R.id.cancel);
                                cancelBtn2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog1.dismiss();

                                    }
                                });

                                Button okBtn = (Button) dialog1.findViewById(R.id.ok);
                                okBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        ContentValues values_iorder_barcode = new ContentValues();
                                        values_iorder_barcode.put("generate", "Off");
                                        contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Auto_generate_barcode");
                                        getActivity().getContentResolver().update(contentUri, values_iorder_barcode, "_id = '1'", new String[]{});
                                        resultUri = new Uri.Builder()
                                                .scheme("content")
                                                .authority("com.nornetor.ivepos.syncapp.provider")
                                                .path("Auto_generate_barcode")
                                                .appendQueryParameter("operation", "update")
                                                .appendQueryParameter("_id", "1")
                                                .build();
                                        getActivity().getContentResolver().notifyChange(resultUri, null);

                                        autoGenerationStatusView.setText("Off");
                                        // The clearing task runs after the flag is written, so the
                                        // stored flag is "Off" before the barcodes are emptied.
                                        new DownloadMusicfromInternet11().execute();
                                        dialog1.dismiss();
                                        barcodeDialog.dismiss();

                                    }
                                });

                            }
                            else {

                                ContentValues values_iorder_barcode = new ContentValues();
                                values_iorder_barcode.put("generate", "Off");
                                contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Auto_generate_barcode");
                                getActivity().getContentResolver().update(contentUri, values_iorder_barcode, "_id = '1'", new String[]{});
                                resultUri = new Uri.Builder()
                                        .scheme("content")
                                        .authority("com.nornetor.ivepos.syncapp.provider")
                                        .path("Auto_generate_barcode")
                                        .appendQueryParameter("operation", "update")
                                        .appendQueryParameter("_id", "1")
                                        .build();
                                getActivity().getContentResolver().notifyChange(resultUri, null);

                                autoGenerationStatusView.setText("Off");
                                barcodeDialog.dismiss();

                            }

                        }
                    });

                }
                else {

                    barcodeDialog = new Dialog(getActivity(), R.style.notitle);
                    barcodeDialog.setContentView(R.layout.dialog_barcode_auto_generation_off_on);
                    barcodeDialog.show();

                    final CheckBox clearBarcode = (CheckBox) barcodeDialog.findViewById(R.id.clear_barcode);

                    Button cancelBtn2 = (Button) barcodeDialog.findViewById(R.id.cancel);
                    cancelBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            barcodeDialog.dismiss();

                        }
                    });
                    ImageView cancelBtntext = (ImageView) barcodeDialog.findViewById(R.id.closetext);
                    cancelBtntext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            barcodeDialog.dismiss();

                        }
                    });

                    Button okBtn = (Button) barcodeDialog.findViewById(R.id.ok);
                    okBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Turning on with the box ticked asks again, then stores "On" and runs
                            // DownloadMusicfromInternet111, which sets every item's barcode to its
                            // _id; without the box DownloadMusicfromInternet1111 fills only items
                            // whose barcode is empty.
                            if(clearBarcode.isChecked()){
                                final Dialog dialog1 = new Dialog(getActivity(), R.style.notitle);
                                dialog1.setContentView(R.layout.dialog_barcode_values_remove);
                                dialog1.show();

                                ImageView cancelBtn1 = (ImageView) dialog1.findViewById(R.id.closetext);
                                cancelBtn1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog1.dismiss();

                                    }
                                });

                                Button cancelBtn2 = (Button) dialog1.findViewById(R.id.cancel);
                                cancelBtn2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog1.dismiss();

                                    }
                                });

                                Button okBtn = (Button) dialog1.findViewById(R.id.ok);
                                okBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {


                                        ContentValues values_iorder_barcode = new ContentValues();
                                        values_iorder_barcode.put("generate", "On");
                                        contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Auto_generate_barcode");
                                        getActivity().getContentResolver().update(contentUri, values_iorder_barcode, "_id = '1'", new String[]{});
                                        resultUri = new Uri.Builder()
                                                .scheme("content")
                                                .authority("com.nornetor.ivepos.syncapp.provider")
                                                .path("Auto_generate_barcode")
                                                .appendQueryParameter("operation", "update")
                                                .appendQueryParameter("_id", "1")
                                                .build();
                                        getActivity().getContentResolver().notifyChange(resultUri, null);

                                        autoGenerationStatusView.setText("On");
                                        new DownloadMusicfromInternet111().execute();

                                        dialog1.dismiss();
                                        barcodeDialog.dismiss();

                                    }
                                });

                            }
                            else {

                                ContentValues values_iorder_barcode = new ContentValues();
                                values_iorder_barcode.put("generate", "On");
                                contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Auto_generate_barcode");
                                getActivity().getContentResolver().update(contentUri, values_iorder_barcode, "_id = '1'", new String[]{});
                                resultUri = new Uri.Builder()
                                        .scheme("content")
                                        .authority("com.nornetor.ivepos.syncapp.provider")
                                        .path("Auto_generate_barcode")
                                        .appendQueryParameter("operation", "update")
                                        .appendQueryParameter("_id", "1")
                                        .build();
                                getActivity().getContentResolver().notifyChange(resultUri, null);

                                autoGenerationStatusView.setText("On");
                                barcodeDialog.dismiss();
                                new DownloadMusicfromInternet1111().execute();

                            }

                        }
                    });


                }
            }
        });

        // Writes "On" or "Off" to row 1 through the provider on every toggle; the setChecked(true)
        // inside is a no-op because the switch is already checked.
        barcodeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked){
                    barcodeSwitch.setChecked(true);

                    ContentValues values_iorder_barcode = new ContentValues();
                    values_iorder_barcode.put("generate", "On");
                    contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Auto_generate_barcode");
                    getActivity().getContentResolver().update(contentUri, values_iorder_barcode, "_id = '1'", new String[]{});
                    resultUri = new Uri.Builder()
                            .scheme("content")
                            .authority("com.nornetor.ivepos.syncapp.provider")
                            .path("Auto_generate_barcode")
                            .appendQueryParameter("operation", "update")
                            .appendQueryParameter("_id", "1")
                            .build();
                    getActivity().getContentResolver().notifyChange(resultUri, null);
                }
                else {

                    ContentValues values_iorder_barcode = new ContentValues();
                    values_iorder_barcode.put("generate", "Off");
                    contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Auto_generate_barcode");
                    getActivity().getContentResolver().update(contentUri, values_iorder_barcode, "_id = '1'", new String[]{});
                    resultUri = new Uri.Builder()
                            .scheme("content")
                            .authority("com.nornetor.ivepos.syncapp.provider")
                            .path("Auto_generate_barcode")
                            .appendQueryParameter("operation", "update")
                            .appendQueryParameter("_id", "1")
                            .build();
                    getActivity().getContentResolver().notifyChange(resultUri, null);

                }
            }
        });

        ////////////////////////////////Item sort//////////////////////////
        itemSortSpinner=(Spinner)result.findViewById(R.id.controlsort);
        // getIndex maps the stored text to a spinner position, falling back to position 0 when the
        // text is not an entry.
        Cursor c_sort = db.rawQuery("SELECT * FROM Itemsort WHERE _id = '1'",null);
        if (c_sort.moveToFirst())
        {
            do{
                String sort_type = c_sort.getString(1);
                itemSortSpinner.setSelection(getIndex(itemSortSpinner, sort_type));


            } while (c_sort.moveToNext());
        }
        c_sort.close();

        final int value_sort=itemSortSpinner.getSelectedItemPosition();
        // A Spinner reports its initial selection once after layout, so this listener writes the
        // current value back to Itemsort when the screen opens, as do the other spinner listeners
        // below.
        itemSortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long arg3) {

                SQLiteDatabase db_Appdata = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                ContentValues values = new ContentValues();
                values.put("itemsorttype", String.valueOf(itemSortSpinner.getSelectedItem().toString()));
                contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Itemsort");
                // Stores the entry text itself, e.g. the label shown in the spinner, in row 1 of
                // Itemsort through the provider.
                getActivity().getContentResolver().update(contentUri, values, "_id = '1'", new String[] {});
                resultUri = new Uri.Builder()
                        .scheme("content")
                        .authority("com.nornetor.ivepos.syncapp.provider")
                        .path("Itemsort")
                        .appendQueryParameter("operation", "update")
                        .appendQueryParameter("_id", "1")
                        .build();
                getActivity().getContentResolver().notifyChange(resultUri, null);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        ////////////////////////////////Stock control/////////////////////////
        stockControlSpinner=(Spinner)result.findViewById(R.id.controlstock);
        // Row 1 of Stockcontrol holds the stock-control mode, matched by text against the spinner
        // entries.
        Cursor c_stockcontrol = db.rawQuery("SELECT * FROM Stockcontrol WHERE _id = '1'",null);
        if (c_stockcontrol.moveToFirst())
        {
            do{
                String stockcontrol_type = c_stockcontrol.getString(1);
                stockControlSpinner.setSelection(getIndex(stockControlSpinner, stockcontrol_type));


            } while (c_stockcontrol.moveToNext());
        }
        c_stockcontrol.close();

        final int value_stockcontrol=stockControlSpinner.getSelectedItemPosition();
        stockControlSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long arg3) {

                SQLiteDatabase db_Appdata = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                ContentValues values = new ContentValues();
                values.put("stockcontroltype", String.valueOf(stockControlSpinner.getSelectedItem().toString()));
                contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Stockcontrol");
                getActivity().getContentResolver().update(contentUri, values, "_id = '1'", new String[] {});
                resultUri = new Uri.Builder()
                        .scheme("content")
                        .authority("com.nornetor.ivepos.syncapp.provider")
                        .path("Stockcontrol")
                        .appendQueryParameter("operation", "update")
                        .appendQueryParameter("_id", "1")
                        .build();
                getActivity().getContentResolver().notifyChange(resultUri, null);
                // Choosing "Off" also forces Stockreset row 1 to "Off", so a stock reset cannot
                // stay enabled while stock control is off.
                if (stockControlSpinner.getSelectedItem().toString().equals("Off"))
                {
                    ContentValues values1 = new ContentValues();
                    values1.put("stockresettype", "Off");
                    contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Stockreset");
                    getActivity().getContentResolver().update(contentUri, values1, "_id = '1'", new String[] {});
                    resultUri = new Uri.Builder()
                            .scheme("content")
                            .authority("com.nornetor.ivepos.syncapp.provider")
                            .path("Stockreset")
                            .appendQueryParameter("operation", "update")
                            .appendQueryParameter("_id", "1")
                            .build();
                    getActivity().getContentResolver().notifyChange(resultUri, null);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        ////////////////////////////////BILL COUNT/////////////////////////
        billCountLayout = (RelativeLayout) result.findViewById(R.id.def_bill_count);
        billCountView = (TextView) result.findViewById(R.id.bill_count);
        // The bill counter lives in the sales database; the first row's column 1 is shown.
        Cursor c_billcount = db1.rawQuery("SELECT * FROM BillCount",null);
        if (c_billcount.moveToFirst())
        {
            String value_bill_count = c_billcount.getString(1);
            billCountView.setText(value_bill_count);
        }
        c_billcount.close();

        // Opens an edit dialog prefilled with the shown counter; the soft keyboard stays hidden
        // until the box is touched.
        billCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(getActivity(), R.style.timepicker_date_dialog);
                dialog.setContentView(R.layout.dialog_bill_count);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                final EditText editText = (EditText) dialog.findViewById(R.id.editText1);
                editText.setText(billCountView.getText().toString());

                ImageButton cancel = (ImageButton) dialog.findViewById(R.id.btncancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        dialog.cancel();
                    }
                });

                Button save = (Button) dialog.findViewById(R.id.btnsave);
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        ContentValues values = new ContentValues();
                        values.put("value", editText.getText().toString());
                        // The value is written twice: directly into db1 and again through
                        // StubProvider, a different provider whose notify URI uses the
                        // com.nornetor.ivepos.provider authority.
                        db1.update("BillCount", values, "_id = '1'", new String[] {});
                        contentUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "BillCount");
                        getActivity().getContentResolver().update(contentUri, values, "_id = '1'", new String[] {});
                        resultUri = new Uri.Builder()
                                .scheme("content")
                                .authority("com.nornetor.ivepos.provider")
                                .path("BillCount")
                                .appendQueryParameter("operation", "update")
                                .appendQueryParameter("_id", "1")
                                .build();
                        getActivity().getContentResolver().notifyChange(resultUri, null);
                        dialog.dismiss();

                        billCountView.setText(editText.getText().toString());
                    }
                });


            }
        });

        ////////////////////////////////MERCHANT ID/////////////////////////
        merchantIdLayout = (RelativeLayout) result.findViewById(R.id.def_merchant_id);
        merchantIdView = (TextView) result.findViewById(R.id.merchant_id);
        // The merchant id comes from the first Restaurant_id row, column 1.
        Cursor c_merchantid = db.rawQuery("SELECT * FROM Restaurant_id",null);
        if (c_merchantid.moveToFirst())
        {
            String value_merchant_id = c_merchantid.getString(1);
            merchantIdView.setText(value_merchant_id);
        }
        c_merchantid.close();

        merchantIdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(getActivity(), R.style.timepicker_date_dialog);
                dialog.setContentView(R.layout.dialog_merchant_id);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                final EditText editText = (EditText) dialog.findViewById(R.id.editText1);
                editText.setText(merchantIdView.getText().toString());

                ImageButton cancel = (ImageButton) dialog.findViewById(R.id.btncancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        dialog.cancel();
                    }
                });

                ImageButton save = (ImageButton) dialog.findViewById(R.id.btnsave);
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {

                            // A blank entry is ignored; otherwise the table is emptied and
                            // refilled locally, the same two statements are sent to the server,
                            // and the menu is uploaded.
                            if(!editText.getText().toString().equals("")){
                                db.execSQL("delete from Restaurant_id");
                                webservicequery("delete from Restaurant_id");

                                ContentValues values = new ContentValues();
                                values.put("merchant_id", editText.getText().toString());

                                db.insert("Restaurant_id", null, values);
                                // sqlEscapeString wraps the text in single quotes and doubles any
                                // quote inside, e.g. A'B becomes 'A''B', so the server receives a
                                // valid literal.
                                webservicequery("INSERT INTO Restaurant_id (_id, merchant_id) VALUES ('1', " + DatabaseUtils.sqlEscapeString(editText.getText().toString()) + ")");
                                dialog.dismiss();

                                merchantIdView.setText(editText.getText().toString());

                                // Read back from the table just written so merchantId holds the
                                // stored value used in the upload body.
                                Cursor c_merchantid_copy = db.rawQuery("SELECT * FROM Restaurant_id", null);
                                if (c_merchantid_copy.moveToFirst()) {
                                    merchantId = c_merchantid_copy.getString(1);
                                }
                                c_merchantid_copy.close();
                                Toast.makeText(getActivity(), "menu upload", Toast.LENGTH_SHORT).show();
                                try {

                                JSONArray items_array = new JSONArray();

                                // Builds one JSON object per row of items, with the name in both
                                // "id" and "item_name", column 2 as the price, and "active" set to
                                // "true".
                                Cursor c_items1 = db.rawQuery("SELECT * FROM items", null);
                                if (c_items1.moveToFirst()) {
                                do {
                                String item_id = c_items1.getString(0);
                                String item_name = c_items1.getString(1);
                                String item_price = c_items1.getString(2);

                                JSONObject item_object = new JSONObject();
                                item_object.put("id", item_name);
                                item_object.put("item_name",item_name);
                                item_object.put("price", item_price);
                                item_object.put("active", "true");

                                items_array.put(item_object);
                                }

                                while (c_items1.moveToNext());
                                }

                                // The body is {"merchant_id": ..., "menu": [...]}; if a
                                // JSONException occurs midway, menuUploadJson keeps whatever it
                                // held before.
                                menuUploadJson = new JSONObject();
                                menuUploadJson.put("merchant_id", merchantId);
                                menuUploadJson.put("menu", items_array);


                                String menuUpload_json = menuUploadJson.toString();

                                } catch (JSONException e) {
                                e.printStackTrace();
                                }

                                // A new Volley queue is created for each save; the response is
                                // only logged and toasted.
                                RequestQueue queue2 = Volley.newRequestQueue(getActivity());
                                JsonObjectRequest jsObjRequest = new JsonObjectRequest
                                        (Online_deli_chan.onlineOrderUrl(getActivity()) + "/pos/v1/menu/upload", menuUploadJson, new Response.Listener<JSONObject>() {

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
                                        }
                                        )
                                {
                                    // The headers returned here are sent with the upload request.
                                    @Override
                                    public Map<String, String> getHeaders() {
                                        Map<String, String>  params = new HashMap<String, String>();
                                        params.put("Content-Type", "X-Wera-Api-Key");
                                        params.put("X-Wera-Api-Key", "YOUR_WERA_API_KEY");
                                        params.put("Accept", "");
                                        return params;
                                    }

                                };
                                queue2.add(jsObjRequest);
                        }

                    }
                });

                ImageButton reset = (ImageButton) dialog.findViewById(R.id.btnreset);
                reset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
                        builder.setTitle("Warning");
                        builder.setMessage("\nDo you want to reset Online delivery channel(Merchant ID)?\n");
                        // Resets the merchant id to "0" locally and on the server; the dialog
                        // passed in is the alert itself, so dismiss closes the alert and the edit
                        // dialog stays open showing "0".
                        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                db.execSQL("delete from Restaurant_id");
                                webservicequery("delete from Restaurant_id");
                                ContentValues values = new ContentValues();
                                values.put("merchant_id", "0");
                                db.insert("Restaurant_id", null, values);
                                webservicequery("INSERT INTO Restaurant_id (_id, merchant_id) VALUES ('1', '0')");
                                editText.setText("0");
                                dialog.dismiss();
                                merchantIdView.setText("0");
                            }
                        });
                        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.cancel();
                            }
                        });
                        builder.show();
                    }
                });

                // Opens the online delivery channel screen on top of the dialog.
                ImageButton channel = (ImageButton) dialog.findViewById(R.id.btnreceipt);
                channel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        Intent intent = new Intent(getActivity(), Online_deli_chan.class);
                        startActivity(intent);
                    }
                });


            }
        });

        ////////////////////////////////LOYALTY POINTS/////////////////////////
        loyaltyLayout = (RelativeLayout) result.findViewById(R.id.loyalty_points);

        loyaltyMoneyPointView = (TextView) result.findViewById(R.id.loyalty_money_point);
        loyaltyPointMoneyView = (TextView) result.findViewById(R.id.loyalty_point_money);

        // Column 1 is the money amount for the first ratio and column 4 the money amount for the
        // second; columns 2 and 3 are read and not kept here.
        Cursor c_points = db.rawQuery("SELECT * FROM loyalty_points",null);
        if (c_points.moveToFirst())
        {
            loyaltyMoneyValue = c_points.getString(1);
            c_points.getString(2);
            c_points.getString(3);
            loyaltyMoney2Value = c_points.getString(4);
            loyaltyMoneyPointView.setText(loyaltyMoneyValue);
            loyaltyPointMoneyView.setText(loyaltyMoney2Value);
        }
        c_points.close();

        final LinearLayout loyal_point_div = (LinearLayout) result.findViewById(R.id.loyal_not_set);
        final LinearLayout loyal_point_set = (LinearLayout) result.findViewById(R.id.loyal_set);

        // "" or "no" shows the not-set layout, any other status the set layout; with no row
        // neither visibility is changed.
        Cursor c_points_set = db.rawQuery("SELECT * FROM loyalty_points_status",null);
        String value_loyalty_set = "";
        if (c_points_set.moveToFirst())
        {
            value_loyalty_set = c_points_set.getString(1);
            if(value_loyalty_set.toString().equals("")||value_loyalty_set.toString().equals("no")) {
                loyal_point_div.setVisibility(LinearLayout.VISIBLE);
                loyal_point_set.setVisibility(LinearLayout.GONE);
            }

            else{
                loyal_point_div.setVisibility(LinearLayout.GONE);
                loyal_point_set.setVisibility(LinearLayout.VISIBLE);
            }
        }
        c_points_set.close();

        // The dialog reloads the four loyalty values, shows both amounts and fixes both point
        // fields at "1", so a ratio is entered as money per one point.
        loyaltyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialog = new Dialog(getActivity(), R.style.timepicker_date_dialog);
                dialog.setContentView(R.layout.dialog_loyalty_points);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                ImageButton cancel = (ImageButton) dialog.findViewById(R.id.btncancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        dialog.dismiss();
                    }
                });

                Cursor c_points1 = db.rawQuery("SELECT * FROM loyalty_points",null);
                if (c_points1.moveToFirst())
                {
                    loyaltyMoneyValue = c_points1.getString(1);
                    loyaltyPointValue = c_points1.getString(2);
                    loyaltyPoint2Value = c_points1.getString(3);
                    loyaltyMoney2Value = c_points1.getString(4);
                }
                c_points1.close();

                loyaltyAmountView = (TextView) dialog.findViewById(R.id.dialog_amount);
                loyaltyPointView = (TextView) dialog.findViewById(R.id.dialog_point);
                final TextView dialog_point2_edit = (TextView) dialog.findViewById(R.id.dialog_point2);
                final TextView dialog_amount2_edit = (TextView) dialog.findViewById(R.id.dialog_amount2);

                loyaltyAmountView.setText(loyaltyMoneyValue);
                loyaltyPointView.setText("1");

                dialog_point2_edit.setText("1");
                dialog_amount2_edit.setText(loyaltyMoney2Value);

                Button save = (Button) dialog.findViewById(R.id.btnsave);
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        // Ensures the per-customer points table exists in the sales database
                        // before anything writes to it.
                        db1.execSQL("CREATE TABLE if not exists customer_loyalty_points (_id integer PRIMARY KEY UNIQUE, phoneno text, points text);");

                        // All four fields are required; each empty one gets its own error and
                        // nothing is saved.
                        if (loyaltyAmountView.getText().toString().equals("") || loyaltyPointView.getText().toString().equals("") || dialog_point2_edit.getText().toString().equals("") || dialog_amount2_edit.getText().toString().equals("")) {
                            if (loyaltyAmountView.getText().toString().equals("")) {
                                loyaltyAmountView.setError("Enter Amount");
                            }

                            if (loyaltyPointView.getText().toString().equals("")) {
                                loyaltyPointView.setError("Enter Point");
                            }
                            if (dialog_point2_edit.getText().toString().equals("")) {
                                dialog_point2_edit.setError("Enter Point");
                            }
                            if (dialog_amount2_edit.getText().toString().equals("")) {
                                dialog_amount2_edit.setError("Enter Amount");
                            } } else {

                                // The single loyalty row is replaced (delete then insert) both
                                // locally and on the server, with the server insert fixing _id to
                                // '1'.
                                db.execSQL("delete from loyalty_points");
                                webservicequery("delete from loyalty_points");


                                ContentValues values = new ContentValues();
                                values.put("money", loyaltyAmountView.getText().toString());
                                values.put("point", loyaltyPointView.getText().toString());
                                values.put("point2", dialog_point2_edit.getText().toString());
                                values.put("money2", dialog_amount2_edit.getText().toString());

                                db.insert("loyalty_points", null, values);
                                webservicequery("INSERT INTO loyalty_points (_id, money, point, point2, money2) VALUES ('1', "
                                        + DatabaseUtils.sqlEscapeString(loyaltyAmountView.getText().toString()) + ", "
                                        + DatabaseUtils.sqlEscapeString(loyaltyPointView.getText().toString()) + ", "
                                        + DatabaseUtils.sqlEscapeString(dialog_point2_edit.getText().toString()) + ", "
                                        + DatabaseUtils.sqlEscapeString(dialog_amount2_edit.getText().toString()) + ")");

                                dialog.dismiss();
                                loyaltyMoneyPointView.setText(loyaltyAmountView.getText().toString());
                                loyaltyPointMoneyView.setText(dialog_amount2_edit.getText().toString());
                                // The status row becomes "yes" only when it was empty or "no",
                                // switching the screen to the set layout; other statuses are left
                                // as they are.
                                Cursor c_points_set1 = db.rawQuery("SELECT * FROM loyalty_points_status", null);
                                String value_loyalty_set1 = "";
                                if (c_points_set1.moveToFirst()) {
                                    value_loyalty_set1 = c_points_set1.getString(1);
                                    if (value_loyalty_set1.toString().equals("") || value_loyalty_set1.toString().equals("no")) {
                                        db.execSQL("delete from loyalty_points_status");
                                        webservicequery("delete from loyalty_points_status");

                                        ContentValues values_loy_status = new ContentValues();
                                        values_loy_status.put("status", "yes");
                                        db.insert("loyalty_points_status", null, values_loy_status);
                                        webservicequery("INSERT INTO loyalty_points_status (_id, status) VALUES ('1', 'yes')");

                                        loyal_point_div.setVisibility(LinearLayout.GONE);
                                        loyal_point_set.setVisibility(LinearLayout.VISIBLE);

                                    }
                                }
                                c_points_set1.close();


                            }
                        }
                });

            }

        });

        ////////////////////////////////ROUND OFF
        roundOffSpinner=(Spinner)result.findViewById(R.id.round_off);
        // Rounding mode from row 1 of Round_off, selected by text.
        Cursor c_round_off = db.rawQuery("SELECT * FROM Round_off WHERE _id = '1'",null);
        if (c_round_off.moveToFirst())
        {
            do{
                String round_off_type = c_round_off.getString(1);
                roundOffSpinner.setSelection(getIndex(roundOffSpinner, round_off_type));


            } while (c_round_off.moveToNext());
        }
        c_round_off.close();

        final int value_roundoff=roundOffSpinner.getSelectedItemPosition();
        roundOffSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long arg3) {

                SQLiteDatabase db_Appdata = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                ContentValues values = new ContentValues();
                values.put("round_off_status", String.valueOf(roundOffSpinner.getSelectedItem().toString()));
                // Written directly to the table with no provider call, so no change notification
                // is sent for rounding; the same holds for Estimate_print and Printerreceiptsize
                // below.
                db_Appdata.update("Round_off", values, "_id = '1'", new String[] {});


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        ////////////////////////////////ESTIMATE PRINT////////////////////////////
        estimatePrintSpinner=(Spinner)result.findViewById(R.id.estimate_off);
        // Estimate printing mode from row 1, selected by text.
        Cursor c_estimate_print = db.rawQuery("SELECT * FROM Estimate_print WHERE _id = '1'",null);
        if (c_estimate_print.moveToFirst())
        {
            do{
                String estimate_print_type = c_estimate_print.getString(1);
                estimatePrintSpinner.setSelection(getIndex(estimatePrintSpinner, estimate_print_type));


            } while (c_estimate_print.moveToNext());
        }
        c_estimate_print.close();

        final int value_estimate_print=estimatePrintSpinner.getSelectedItemPosition();
        estimatePrintSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long arg3) {

                SQLiteDatabase db_Appdata = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                ContentValues values = new ContentValues();
                values.put("status", String.valueOf(estimatePrintSpinner.getSelectedItem().toString()));
                db_Appdata.update("Estimate_print", values, "_id = '1'", new String[] {});


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        ////////////////////////////////RECEIPT SIZE////////////////////////////
        final Spinner receiptSizeSpinner = (Spinner) result.findViewById(R.id.receipt_size);
        // Receipt size from row 1, column 1; an unknown value leaves position 0.
        Cursor c_receipt_size = db.rawQuery("SELECT * FROM Printerreceiptsize WHERE _id = '1'", null);
        if (c_receipt_size.moveToFirst()) {
            receiptSizeSpinner.setSelection(getIndex(receiptSizeSpinner, c_receipt_size.getString(1)));
        }
        c_receipt_size.close();
        receiptSizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                SQLiteDatabase db_Appdata = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                ContentValues values = new ContentValues();
                values.put("size", receiptSizeSpinner.getSelectedItem().toString());
                db_Appdata.update("Printerreceiptsize", values, "_id = '1'", new String[] {});
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        ////////////////////////////////AUTO CONNECT////////////////////////////
        autoConnectSpinner=(Spinner)result.findViewById(R.id.auto_connect);
        // Auto-connect mode from row 1 of Auto_Connect, selected by text.
        Cursor c_auto_connect = db.rawQuery("SELECT * FROM Auto_Connect WHERE _id = '1'",null);
        if (c_auto_connect.moveToFirst())
        {
            do{
                String auto_connect_type = c_auto_connect.getString(1);
                autoConnectSpinner.setSelection(getIndex(autoConnectSpinner, auto_connect_type));


            } while (c_auto_connect.moveToNext());
        }
        c_auto_connect.close();

        final int value_auto_connect=autoConnectSpinner.getSelectedItemPosition();
        autoConnectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long arg3) {

                SQLiteDatabase db_Appdata = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                ContentValues values = new ContentValues();
                values.put("auto_connect_status", String.valueOf(autoConnectSpinner.getSelectedItem().toString()));
                // Unlike rounding and estimate printing, this setting goes through the provider
                // and notifies observers.
                contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Auto_Connect");
                getActivity().getContentResolver().update(contentUri, values, "_id = '1'", new String[] {});
                resultUri = new Uri.Builder()
                        .scheme("content")
                        .authority("com.nornetor.ivepos.syncapp.provider")
                        .path("Auto_Connect")
                        .appendQueryParameter("operation", "update")
                        .appendQueryParameter("_id", "1")
                        .build();
                getActivity().getContentResolver().notifyChange(resultUri, null);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        ////////////////////////////////WEIGHING SCALE ON/OFF////////////////////////////
        weighingStatusView = (TextView) result.findViewById(R.id.weighing_scale_onoff);
        // Only the exact text "Connected" shows as connected; any other stored value shows "Not
        // Connected", and an empty table leaves the layout's own text.
        Cursor c_weighing = db.rawQuery("SELECT * FROM Weighing_Scale_status",null);
        String c_weighing_result = "";
        if (c_weighing.moveToFirst())
        {
            c_weighing_result = c_weighing.getString(1);
            if(c_weighing_result.toString().equals("Connected")){
                weighingStatusView.setText("Connected");
            }else {
                weighingStatusView.setText("Not Connected");
            }
        }
        c_weighing.close();

        ////////////////////////////////HOMEDELIVERY PRINT STATUS////////////////////////////
        final RelativeLayout home_delivery_status = (RelativeLayout) result.findViewById(R.id.home_delivery_prints);
        final TextView homedelivery_prints = (TextView) result.findViewById(R.id.home_delivery_prints_status);
        // Counts the copies marked "yes": company only shows "Company copy", customer only
        // "Customer copy", both "2 prints", none "no prints"; e.g. "yes" and "" gives 1 and
        // "Company copy".
        int print = 0;
        Cursor c_home_delivery = db.rawQuery("SELECT * FROM HomeDelivery_prints",null);
        String c_home_delivery_company = "";
        String c_home_delivery_customer = "";
        if (c_home_delivery.moveToFirst())
        {
            c_home_delivery_company = c_home_delivery.getString(1);
            c_home_delivery_customer = c_home_delivery.getString(2);
            TextView company = new TextView(getActivity());
            company.setText(c_home_delivery_company);

            TextView customer = new TextView(getActivity());
            customer.setText(c_home_delivery_customer);



            if (company.getText().toString().equals("yes"))
            {
                print +=1;
                homedelivery_prints.setText("Company copy");
            }

            if (customer.getText().toString().equals("yes"))
            {
                print +=1;
                homedelivery_prints.setText("Customer copy");
            }
        }
        c_home_delivery.close();

        // Applied after the row check, so an empty table also shows "no prints".
        if (print == 0) {
            homedelivery_prints.setText("no prints");
        }

        if (print == 2) {
            homedelivery_prints.setText("2 prints");
        }

        // The dialog starts from the stored flags and on save writes "yes" or "" for each copy
        // directly to row 1, then sets the label by the same counting rule.
        home_delivery_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialog = new Dialog(getActivity(), R.style.timepicker_date_dialog);
                dialog.setContentView(R.layout.dialog_no_of_prints_homedelivery);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                ImageButton cancel = (ImageButton) dialog.findViewById(R.id.btncancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                final CheckBox company_copy = (CheckBox) dialog.findViewById(R.id.company_copy);
                final CheckBox customer_copy = (CheckBox) dialog.findViewById(R.id.customer_copy);

                String c_home_delivery_company = "";
                String c_home_delivery_customer = "";

                Cursor c_home_delivery = db.rawQuery("SELECT * FROM HomeDelivery_prints", null);
                if (c_home_delivery.moveToFirst()) {
                    c_home_delivery_company = c_home_delivery.getString(1);
                    c_home_delivery_customer = c_home_delivery.getString(2);
                    TextView company = new TextView(getActivity());
                    company.setText(c_home_delivery_company);

                    TextView customer = new TextView(getActivity());
                    customer.setText(c_home_delivery_customer);



                    if (company.getText().toString().equals("yes")) {
                        company_copy.setChecked(true);
                    }

                    if (customer.getText().toString().equals("yes")) {
                        customer_copy.setChecked(true);
                    }
                }
                c_home_delivery.close();



                Button save = (Button) dialog.findViewById(R.id.btnsave);
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int backkkk_prints = 0;

                        if (company_copy.isChecked()) {
                            ContentValues cv = new ContentValues();
                            cv.put("companycopy", "yes");
                            db.update("HomeDelivery_prints", cv, "_id = '1'", new String[]{});
                            homedelivery_prints.setText("Company copy");
                            backkkk_prints +=1;
                        }
                        else {
                            ContentValues cv = new ContentValues();
                            cv.put("companycopy", "");
                            db.update("HomeDelivery_prints", cv, "_id = '1'", new String[]{});
                        }

                        if (customer_copy.isChecked()) {
                            backkkk_prints +=1;
                            ContentValues cv = new ContentValues();
                            cv.put("customercopy", "yes");
                            db.update("HomeDelivery_prints", cv, "_id = '1'", new String[]{});
                            homedelivery_prints.setText("Customer copy");
                        }
                        else {
                            ContentValues cv = new ContentValues();
                            cv.put("customercopy", "");
                            db.update("HomeDelivery_prints", cv, "_id = '1'", new String[]{});
                        }

                        // With neither box ticked the count is 0; with both it is 2 and "2 prints"
                        // replaces the single-copy text set earlier.
                        if (backkkk_prints == 0) {
                            homedelivery_prints.setText("no prints");
                        }

                        if (backkkk_prints == 2) {
                            homedelivery_prints.setText("2 prints");
                        }
                        dialog.dismiss();
                    }
                });
            }
        });

        ////////////////////////////////WEIGHING SCALE SETTINGS////////////////////////////

        RelativeLayout weighingSettingsLayout = (RelativeLayout) result.findViewById(R.id.weighing_scale_settings);
        weighingSettingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Location permission is required before opening the scale configuration; the
                // request uses code 1, which onRequestPermissionsResult turns into opening the
                // activity when granted.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {

                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            Manifest.permission.ACCESS_FINE_LOCATION)) {

                        requestPermissions(
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                1);

                    } else {

                        requestPermissions(
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                1);
                    }
                }
                else {

                    // Started for a result so the returned connection status can update the label
                    // through onActivityResult.
                    Intent intent = new Intent(getActivity(), Weighing_Scale_Configuration.class);
                    startActivityForResult(intent, GlobalPreferenceActivity.SECOND_ACTIVITY_RESULT_CODE);
                }

            }
        });

        ////////////////////////////////billing mode/////////////////////////
        billingModeSpinner = (Spinner)result. findViewById(R.id.billing_spinner);

        final int value_billingmode = billingModeSpinner.getSelectedItemPosition();
        Cursor c_billingmode = db.rawQuery("SELECT * FROM BIllingmode WHERE _id = '1'", null);

        // Keeps column 1 of the last matching row; with no row the value stays null and getIndex
        // falls back to position 0.
        if (c_billingmode.moveToFirst()) {
            do {
                billingModeValue = c_billingmode.getString(1);

            } while (c_billingmode.moveToNext());

        }
        c_billingmode.close();
        billingModeSpinner.setSelection(getIndex(billingModeSpinner, billingModeValue));

        billingModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The entry text of the chosen position is what BIllingmode row 1 stores.
                String result = parent.getItemAtPosition(position).toString();
                SQLiteDatabase db_Appdata = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                ContentValues values = new ContentValues();
                values.put("billingtype", String.valueOf(result));
                contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "BIllingmode");
                getActivity().getContentResolver().update(contentUri, values, "_id = '1'", new String[] {});
                resultUri = new Uri.Builder()
                        .scheme("content")
                        .authority("com.nornetor.ivepos.syncapp.provider")
                        .path("BIllingmode")
                        .appendQueryParameter("operation", "update")
                        .appendQueryParameter("_id", "1")
                        .build();
                getActivity().getContentResolver().notifyChange(resultUri, null);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ////////////////////////////////billing type/////////////////////////
        billingTypeSpinner = (Spinner)result. findViewById(R.id.billing_type_spinner);

        final int value_billingtype = billingTypeSpinner.getSelectedItemPosition();
        // Same pattern for the billing type, stored in column billingtype_type of BIllingtype row
        // 1.
        Cursor c_billingtype = db.rawQuery("SELECT * FROM BIllingtype WHERE _id = '1'", null);

        if (c_billingtype.moveToFirst()) {
            do {
                billingTypeValue = c_billingtype.getString(1);

            } while (c_billingtype.moveToNext());

        }
        c_billingtype.close();
        billingTypeSpinner.setSelection(getIndex(billingTypeSpinner, billingTypeValue));

        billingTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String result = parent.getItemAtPosition(position).toString();
                SQLiteDatabase db_Appdata = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                ContentValues values = new ContentValues();
                values.put("billingtype_type", String.valueOf(result));
                contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "BIllingtype");
                getActivity().getContentResolver().update(contentUri, values, "_id = '1'", new String[] {});
                resultUri = new Uri.Builder()
                        .scheme("content")
                        .authority("com.nornetor.ivepos.syncapp.provider")
                        .path("BIllingtype")
                        .appendQueryParameter("operation", "update")
                        .appendQueryParameter("_id", "1")
                        .build();
                getActivity().getContentResolver().notifyChange(resultUri, null);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ///////////////////country_spinner/////////////////////////
        countrySpinner =(Spinner)result. findViewById(R.id.country_selection);

        final int value_country = countrySpinner.getSelectedItemPosition();
        Cursor c_country = db.rawQuery("SELECT * FROM Country_Selection WHERE _id = '1'", null);

        // Country text from row 1; the checks below use contains, so the stored value only needs
        // to include the currency word.
        if (c_country.moveToFirst()) {
            do {

                countryValue = c_country.getString(1);

            } while (c_country.moveToNext());

        }
        c_country.close();

        // The positions 0 to 9 follow the order of the spinner's entries, e.g. a value containing
        // "Euro" selects position 2; if nothing matches, the spinner keeps its default position.
        if (countryValue.contains("Rupee")){
            countrySpinner.setSelection(0);
        }
        else if (countryValue.contains("Pound")){
            countrySpinner.setSelection(1);
        }
        else if (countryValue.contains("Euro")){
            countrySpinner.setSelection(2);
        }
        else if (countryValue.contains("Dollar")){
            countrySpinner.setSelection(3);
        }
        else if (countryValue.contains("Dinar")){
            countrySpinner.setSelection(4);
        }
        else if (countryValue.contains("Shilling")){
            countrySpinner.setSelection(5);
        }
        else if (countryValue.contains("Ringitt")){
            countrySpinner.setSelection(6);
        }
        else if (countryValue.contains("Rial")){
            countrySpinner.setSelection(7);
        }
        else if (countryValue.contains("Yen")){
            countrySpinner.setSelection(8);
        }
        else if (countryValue.contains("Papua New Guinean")){
            countrySpinner.setSelection(9);
        }


        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String result = parent.getItemAtPosition(position).toString();
                // Keeps the text before " (", e.g. "Name (X)" is stored as "Name"; entries
                // therefore have to contain " (", or indexOf returns -1 and substring throws.
                int pos_string = result.indexOf(" (");
                result = result.substring(0, pos_string);
                SQLiteDatabase db_Appdata = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                ContentValues values = new ContentValues();
                values.put("country", String.valueOf(result));
                contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Country_Selection");
                getActivity().getContentResolver().update(contentUri, values, "_id = '1'", new String[] {});
                resultUri = new Uri.Builder()
                        .scheme("content")
                        .authority("com.nornetor.ivepos.syncapp.provider")
                        .path("Country_Selection")
                        .appendQueryParameter("operation", "update")
                        .appendQueryParameter("_id", "1")
                        .build();
                getActivity().getContentResolver().notifyChange(resultUri, null);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //////////////////////printer type/////////////////////////////////////
        printerTypeSpinner  = (Spinner)result. findViewById(R.id.printer_type);

        // Printer type from row 1, selected by text like the other spinners.
        Cursor c_printer_type= db.rawQuery("SELECT * FROM Printer_type WHERE _id = '1'", null);

        if (c_printer_type.moveToFirst()) {
            do {
                printerTypeValue = c_printer_type.getString(1);

            } while (c_printer_type.moveToNext());

        }
        c_printer_type.close();
        printerTypeSpinner.setSelection(getIndex(printerTypeSpinner, printerTypeValue));

        printerTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String result = parent.getItemAtPosition(position).toString();
                SQLiteDatabase db_Appdata = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                ContentValues values = new ContentValues();
                values.put("printer_type", String.valueOf(result));
                contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Printer_type");
                getActivity().getContentResolver().update(contentUri, values, "_id = '1'", new String[] {});
                resultUri = new Uri.Builder()
                        .scheme("content")
                        .authority("com.nornetor.ivepos.syncapp.provider")
                        .path("Printer_type")
                        .appendQueryParameter("operation", "update")
                        .appendQueryParameter("_id", "1")
                        .build();
                getActivity().getContentResolver().notifyChange(resultUri, null);

                // This listener closes the handle it opened after the provider update.
                db_Appdata.close();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //////////////////Card_Wallets_Settings/////////////////////////////

        cardSettingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(getActivity(), Card_Wallets_Settings1.class);
                startActivity(intent);

            }
        });

        walletSettingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(getActivity(), Card_Wallets_Settings.class);
                startActivity(intent);

            }
        });

        final TextView auto_generation_status = (TextView) result.findViewById(R.id.auto_generation_status3);

        // Shows "Set" when Email_setup has any row and "Not set" when it is empty.
        Cursor c_cred = db.rawQuery("SELECT * FROM Email_setup", null);
        if (c_cred.moveToFirst()) {
            auto_generation_status.setText("Set");
        } else {
            auto_generation_status.setText("Not set");
        }
        c_cred.close();


        // Shows the confirmation dialog and at once starts EmailSetup on top of it; when the user
        // comes back and closes the dialog by any button or cancel, Email_setup is queried again
        // to refresh the label.
        RelativeLayout gmailCredential = (RelativeLayout) result.findViewById(R.id.credentials);
        gmailCredential.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(getActivity(), R.style.timepicker_date_dialog);
                dialog.setContentView(R.layout.dialog_email_confirm);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Cursor c_cred = db.rawQuery("SELECT * FROM Email_setup", null);
                        if (c_cred.moveToFirst()) {
                            auto_generation_status.setText("Set");
                        } else {
                            auto_generation_status.setText("Not set");
                        }
                        c_cred.close();
                    }
                });
                ImageView cancel = (ImageView) dialog.findViewById(R.id.btncancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                        Cursor c_cred = db.rawQuery("SELECT * FROM Email_setup", null);
                        if (c_cred.moveToFirst()) {
                            auto_generation_status.setText("Set");
                        } else {
                            auto_generation_status.setText("Not set");
                        }
                        c_cred.close();


                    }
                });
                ImageView cancel_text = (ImageView) dialog.findViewById(R.id.closetext);
                cancel_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                        Cursor c_cred = db.rawQuery("SELECT * FROM Email_setup", null);
                        if (c_cred.moveToFirst()) {
                            auto_generation_status.setText("Set");
                        } else {
                            auto_generation_status.setText("Not set");
                        }
                        c_cred.close();


                    }
                });

                Button cancel_btn = (Button) dialog.findViewById(R.id.cancel);
                cancel_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                        Cursor c_cred = db.rawQuery("SELECT * FROM Email_setup", null);
                        if (c_cred.moveToFirst()) {
                            auto_generation_status.setText("Set");
                        } else {
                            auto_generation_status.setText("Not set");
                        }
                        c_cred.close();


                    }
                });

                Button ok_btn = (Button) dialog.findViewById(R.id.ok);
                ok_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                        Cursor c_cred = db.rawQuery("SELECT * FROM Email_setup", null);
                        if (c_cred.moveToFirst()) {
                            auto_generation_status.setText("Set");
                        } else {
                            auto_generation_status.setText("Not set");
                        }
                        c_cred.close();

                    }
                });

                Intent intent = new Intent(getActivity(), EmailSetup.class);
                startActivity(intent);

            }
        });


        /////////////SYNC
        syncTimeView= (TextView)result.findViewById(R.id.sync_time_get);
        String sync_time = "";
        // The last sync time from Sync_time column 1 is shown with a "Last synced: " prefix; with
        // no row the view keeps its layout text.
        Cursor c_saletime = db.rawQuery("SELECT * FROM Sync_time",null);
        if (c_saletime.moveToFirst())
        {
            sync_time = c_saletime.getString(1);
            syncTimeView.setText("Last synced: "+sync_time);
        }
        c_saletime.close();

        ImageView sync_manual = (ImageView) result.findViewById(R.id.sync_manual);
        sync_manual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDeviceOnline();

            }
        });

        final TextView recipient_auto_generation_status = (TextView) result.findViewById(R.id.recipient_auto_generation_status3);

        // The label shows the number of recipient rows, e.g. 3 rows give "3 Recipients".
        int value = db.rawQuery("SELECT * FROM Email_recipient", null).getCount();
        recipient_auto_generation_status.setText(String.valueOf(value)+" Recipients");


        RelativeLayout recipient_Credential = (RelativeLayout) result.findViewById(R.id.recipient_credentials);
        // Shows the same confirmation dialog and starts EmailSetup_Recipients on top; its buttons
        // recount Email_recipient when dismissed so the label reflects any edits.
        recipient_Credential.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(getActivity(), R.style.timepicker_date_dialog);
                dialog.setContentView(R.layout.dialog_email_confirm);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Cursor c_cred = db.rawQuery("SELECT * FROM Email_setup", null);
                        if (c_cred.moveToFirst()) {
                            auto_generation_status.setText("Set");
                        } else {
                            auto_generation_status.setText("Not set");
                        }
                        c_cred.close();
                    }
                });
                ImageView cancel = (ImageView) dialog.findViewById(R.id.btncancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                        int value = db.rawQuery("SELECT * FROM Email_recipient", null).getCount();
                        recipient_auto_generation_status.setText(String.valueOf(value)+" Recipients");
                    }
                });
                ImageView cancel_text = (ImageView) dialog.findViewById(R.id.closetext);
                cancel_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                        int value = db.rawQuery("SELECT * FROM Email_recipient", null).getCount();
                        recipient_auto_generation_status.setText(String.valueOf(value)+" Recipients");


                    }
                });

                Button cancel_btn = (Button) dialog.findViewById(R.id.cancel);
                cancel_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                        int value = db.rawQuery("SELECT * FROM Email_recipient", null).getCount();
                        recipient_auto_generation_status.setText(String.valueOf(value)+" Recipients");


                    }
                });

                Button ok_btn = (Button) dialog.findViewById(R.id.ok);
                ok_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                        int value = db.rawQuery("SELECT * FROM Email_recipient", null).getCount();
                        recipient_auto_generation_status.setText(String.valueOf(value)+" Recipients");


                    }
                });

                Intent intent = new Intent(getActivity(), EmailSetup_Recipients.class);
                startActivity(intent);

            }
        });


        // After confirmation it closes the in-app database, clears both preference stores, then
        // deletes amazoninapp, syncdb and syncdbapp in that order, each only if the previous
        // delete returned true; when all three succeed the wipe tasks run and lead to the sign-in
        // screen.
        RelativeLayout signout = (RelativeLayout) result.findViewById(R.id.signout);
        signout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

                alertDialogBuilder.setTitle("Do you really want to signout?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                db_inapp.close();
                                try {
                                    SharedPreferences sharedPreferences1 = Stock_Transfer_Processing.getDefaultSharedPreferencesMultiProcess(getContext());
                                    SharedPreferences.Editor editor1 = sharedPreferences1.edit();
                                    editor1.clear();
                                    editor1.apply();

                                    SharedPreferences sharedPreferences = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(getContext());
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.clear();
                                    editor.apply();

                                    // deleteDatabase returns false when a file is missing, so a
                                    // missing database stops the chain with "Please try again"
                                    // after the preferences have already been cleared.
                                    boolean deleted0 = getActivity().deleteDatabase("amazoninapp");
                                    if (deleted0) {
                                        boolean deleted1 = getActivity().deleteDatabase("syncdb");
                                        if (deleted1) {
                                            boolean deleted2 = getActivity().deleteDatabase("syncdbapp");
                                            if (deleted2) {

                                                signOutProgressDialog = new ProgressDialog(getActivity());
                                                signOutProgressDialog.setMessage("loading");
                                                signOutProgressDialog.show();
                                                // DeleteSalesData empties the sales database and
                                                // then starts DeleteData for the app database, whose
                                                // onPostExecute opens the sign-in screen.
                                                new DeleteSalesData().execute();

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
                        })

                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();

                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();

                alertDialog.show();
            }


        });

        RelativeLayout inventory_sync = (RelativeLayout) result.findViewById(R.id.inventory);
        inventory_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Asks before syncing because syncinventory shows a non-cancelable progress dialog
                // and starts the server round trip.
                new AlertDialog.Builder(getActivity())
                        .setTitle("Sync Inventory")
                        .setMessage("Do you want to sync inventory to cloud?")

                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                                syncinventory();

                            }
                        })

                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

            }
        });


        final TextView day1_text = (TextView) result.findViewById(R.id.day1);
        final TextView time1_text = (TextView) result.findViewById(R.id.time1);
        final TextView day2_text = (TextView) result.findViewById(R.id.day2);
        final TextView time2_text = (TextView) result.findViewById(R.id.time2);
        // Columns 1 to 4 of the first Working_hours row fill the two day labels and the two time
        // labels.
        Cursor c_time1 = db.rawQuery("SELECT * FROM Working_hours",null);
        String day11="";
        String day22="";
        String time11="";
        String time22="";
        if (c_time1.moveToFirst())
        {
            day11 = c_time1.getString(1);
            time11 = c_time1.getString(2);
            day22 = c_time1.getString(3);
            time22 = c_time1.getString(4);

            day1_text.setText(day11);
            time1_text.setText(time11);
            day2_text.setText(day22);
            time2_text.setText(time22);
        }
        c_time1.close();

        RelativeLayout workingHoursChange = (RelativeLayout) result.findViewById(R.id.working_hours);
        workingHoursChange.setOnClickListener(new View.OnClickListener() {
            Dialog dialog;
            Button ok;
            Spinner day1, day2;

            @Override
            public void onClick(View v) {
                dialog = new Dialog(getActivity(), R.style.notitle);
                dialog.setContentView(R.layout.dialog_working_hours_change);
                ok = (Button) dialog.findViewById(R.id.ok);
                ok.setOnClickListener(new Button.OnClickListener(){
                    @Override
                    public void onClick(View v) {

                        final Dialog dialog1 = new Dialog(getActivity(), R.style.notitle);
                        dialog1.setContentView(R.layout.dialog_day_spinner_second_set_final);

                        ok = (Button) dialog1.findViewById(R.id.ok);
                        ok.setOnClickListener(new Button.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                day2_text.setText(day2.getSelectedItem().toString());
                                day1_text.setText(day1.getSelectedItem().toString());

                                Cursor c = db.rawQuery("SELECT * FROM Working_hours", null);
                                if (c.moveToFirst()) {
                                    do {
                                        String id = c.getString(0);

                                        ContentValues cv = new ContentValues();
                                        cv.put("day1", day1.getSelectedItem().toString());
                                        cv.put("day2", day2.getSelectedItem().toString());
                                        db.update("Working_hours", cv, "_id = '1'", new String[]{});

                                    } while (c.moveToNext());
                                }
                                c.close();
                                dialog1.dismiss();
                                dialog.dismiss();
                            }
                        });
                        day2 = (Spinner) dialog1.findViewById(R.id.day2);
                        Cursor day2_value = db.rawQuery(" SELECT * FROM Daysoftheweek",null);

                        List<String> product = new ArrayList<String>();
                        if (day2_value.moveToFirst())
                        {
                            do{
                                String second_day = day2_value.getString(1);
                                product.add(second_day);

                            } while (day2_value.moveToNext());
                        }
                        ArrayAdapter<String> aa =new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner, product);
                        aa.setDropDownViewResource(R.layout.custom_spinner_item);
                        day2.setAdapter(aa);


                        dialog1.show();
                    }
                });
                day1 = (Spinner) dialog.findViewById(R.id.day1);
                Cursor day1_value = db.rawQuery(" SELECT * FROM Daysoftheweek",null);

                List<String> product1 = new ArrayList<String>();
                if (day1_value.moveToFirst())
                {
                    do{
                        String first_day = day1_value.getString(1);
                        product1.add(first_day);

                    } while (day1_value.moveToNext());
                }

                ArrayAdapter<String> aa1 =new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner, product1);
                aa1.setDropDownViewResource(R.layout.custom_spinner_item);
                day1.setAdapter(aa1);


                dialog.show();

            }
        });
        // the working-hours dialog (set and restore the opening and closing times) is what the row opens
        workingHoursChange.setOnClickListener(new WorkingHoursClickListener(this, day1_text, time1_text, day2_text, time2_text));

        // Only SQLiteException is caught, e.g. a missing asd1 or Billcount_tag table; the message
        // is shown through alertas and the view is still returned.
        try{
            entervalue(result);

        }
        catch(SQLiteException ex){

            alertas("Error inesperado: " + ex.getMessage());
        }


        return result;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
    {
        menuInflater.inflate(R.menu.general_pref, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * Both items swap the container for another settings fragment after hiding the keyboard; the
     * super call is still made and its result returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId())
        {
            case R.id.action_billsettings:
                currentFragment = new DevicePreferenceActivity();
                hideKeyboard(getContext());
                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                fragmentTransaction.commit();
                break;
            case R.id.action_smartinvent:
                currentFragment = new InventoryActivity();
                hideKeyboard(getContext());
                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                fragmentTransaction.commit();
               break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a plain alert themed with AppTheme, the app icon and the app name as title; it has no
     * buttons, so it is closed by back or a touch outside.
     */
    public void alertas(String mensaje)
    {
        android.app.AlertDialog.Builder dialog;
        ContextThemeWrapper ctw = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        dialog = new android.app.AlertDialog.Builder(ctw);

        dialog.setIcon(R.drawable.icon);
        dialog.setTitle(R.string.app_name);
        dialog.setMessage(mensaje);
        dialog.create().show();
    }


    //////////////////////sync adapter //////////////////////////////
    public void syncinventory () {
        // Identifies the device by the company, store and device names from preferences; missing
        // names are put into the JSON as null.
        SharedPreferences sharedpreferences = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(getActivity());
        String company = sharedpreferences.getString("companyname", null);
        String store = sharedpreferences.getString("storename", null);
        String device = sharedpreferences.getString("devicename", null);

        JSONObject param_json = new JSONObject();

        try {
            param_json.put("device", device);
            param_json.put("store", store);
            param_json.put("company", company);
        } catch (JSONException e) {

            e.printStackTrace();
        }

        syncRequestQueue = Volley.newRequestQueue(getActivity());
        syncProgressDialog = new ProgressDialog(getActivity());
        syncProgressDialog.setMessage("Syncing...");
        syncProgressDialog.setIndeterminate(false);
        syncProgressDialog.setCancelable(false);
        syncProgressDialog.show();

        // POSTs the identity JSON to getlastidsapp.php and expects status, items, taxes, hotel and
        // discount fields back.
        String url = serverUrl +"getlastidsapp.php";
        Request<JSONObject> searchRequest = new JsonObjectRequest(Request.Method.POST, url, param_json, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseString",response.toString());
                String responseStatus="";
                try {
                    responseStatus = response.getString("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A missing status leaves "", which counts as failure and closes the dialog with a
                // toast.
                if(responseStatus.equalsIgnoreCase("success")) {

                    try {
                        itemsLastSyncId = response.getString("items");
                        taxesLastSyncId = response.getString("taxes");
                        hotelLastSyncId = response.getString("hotel");
                        discountLastSyncId = response.getString("discount");

                        Log.e("items",itemsLastSyncId);
                        Log.e("taxes",taxesLastSyncId);
                        Log.e("hotel",hotelLastSyncId);
                        Log.e("discount",discountLastSyncId);

                        // The progress dialog stays up here; callsyncadapter dismisses it after
                        // queuing the sync requests.
                        callsyncadapter(itemsLastSyncId,taxesLastSyncId,hotelLastSyncId,discountLastSyncId);



                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                else{
                    syncProgressDialog.dismiss();
                    Toast.makeText(getActivity(), "sync failed", Toast.LENGTH_SHORT).show();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                syncProgressDialog.dismiss();
                Log.d("Signup confirm", "Error: " + error.getMessage());
            }
        }){
        };

        // A timeout value of 0 and a retry count below zero, so the request is sent once and not
        // retried.
        searchRequest.setRetryPolicy(new DefaultRetryPolicy(0, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Add the request to the RequestQueue.
        syncRequestQueue.add(searchRequest);


    }


    /**
     * Writes the server's last ids into syncdbapp's appdata table for Items, Taxes, Hotel and
     * Discount_details, then asks the sync framework for a manual sync of each table on the
     * syncapp provider, passing the table name in the "table" extra.
     */
    public void callsyncadapter(String itemsId,String taxesId,String hotelId,String discountId){

        SQLiteDatabase db = getActivity().openOrCreateDatabase("syncdbapp", Context.MODE_PRIVATE, null);
        // The rows are only logged; column 1 is the table name and column 2 its last synced id.
        Cursor cursor2 = db.rawQuery("select * from appdata", null);
        if(cursor2.moveToFirst()){
            do{
                int lastSyncedIdd = cursor2.getInt(2);
                int id = cursor2.getInt(0);
                String tablename = cursor2.getString(1);
                Log.e(tablename, ""+lastSyncedIdd);
            }while(cursor2.moveToNext());
        }

        ContentValues cv1 = new ContentValues();
        // Integer.parseInt requires whole-number ids from the server; e.g. "42" stores 42 as the
        // last synced id for Items.
        cv1.put("lastsyncedid", Integer.parseInt(itemsId));
        int i1 = db.update("appdata", cv1, "tablename = 'Items'", new String[] {});
        Log.e("upadate1", String.valueOf(i1));

        ContentValues cv2 = new ContentValues();
        cv2.put("lastsyncedid", Integer.parseInt(taxesId));
        int i2 = db.update("appdata", cv2, "tablename = 'Taxes'", new String[] {});
        Log.e("upadate1", String.valueOf(i2));

        Bundle settingsBundle_item1 = new Bundle();
        settingsBundle_item1.putString("table", "Taxes");
        settingsBundle_item1.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        // Automatic sync is enabled for the SyncHelper account, while requestSync is passed a null
        // account, so the request is not tied to that one account.
        ContentResolver.setSyncAutomatically(SyncHelper.mAccount, "com.nornetor.ivepos.syncapp.provider", true);
        ContentResolver.requestSync(null, "com.nornetor.ivepos.syncapp.provider", settingsBundle_item1);

        ContentValues cv3 = new ContentValues();
        cv3.put("lastsyncedid", Integer.parseInt(hotelId));
        int i3 = db.update("appdata", cv3, "tablename = 'Hotel'", new String[] {});
        Log.e("upadate1", String.valueOf(i3));

        Bundle settingsBundle_item2 = new Bundle();
        settingsBundle_item2.putString("table", "Hotel");
        settingsBundle_item2.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        ContentResolver.setSyncAutomatically(SyncHelper.mAccount, "com.nornetor.ivepos.syncapp.provider", true);
        ContentResolver.requestSync(null, "com.nornetor.ivepos.syncapp.provider", settingsBundle_item2);

        ContentValues cv4 = new ContentValues();
        cv4.put("lastsyncedid",Integer.parseInt(discountId));
        int i4 = db.update("appdata", cv4, "tablename = 'Discount_details'", new String[] {});
        Log.e("upadate1", String.valueOf(i4));

        Bundle settingsBundle_item3 = new Bundle();
        settingsBundle_item3.putString("table", "Discount_details");
        settingsBundle_item3.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        ContentResolver.setSyncAutomatically(SyncHelper.mAccount, "com.nornetor.ivepos.syncapp.provider", true);
        ContentResolver.requestSync(null, "com.nornetor.ivepos.syncapp.provider", settingsBundle_item3);

        // Items is requested last although its id was written first; the requests only queue sync
        // work, and the dialog is dismissed without waiting for it.
        Bundle settingsBundle_item5 = new Bundle();
        settingsBundle_item5.putString("table", "Items");
        settingsBundle_item5.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        ContentResolver.setSyncAutomatically(SyncHelper.mAccount, "com.nornetor.ivepos.syncapp.provider", true);
        ContentResolver.requestSync(null, "com.nornetor.ivepos.syncapp.provider", settingsBundle_item5);

        syncProgressDialog.dismiss();

    } ///END OF SYNC CODE

    /**
     * POSTs company, store and device as form fields to loginstatussignout.php; a body of exactly
     * "success", ignoring case, opens the sign-in screen in a new task, anything else shows
     * "Please try again".
     */
    private void updateloginstatus() {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("loading");
        progressDialog.show();
        SharedPreferences sharedpreferences = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(getActivity());
        company = sharedpreferences.getString("companyname", null);
        store = sharedpreferences.getString("storename", null);
        device = sharedpreferences.getString("devicename", null);
        volleyQueue = Volley.newRequestQueue(getActivity());

        String m_url = serverUrl+"loginstatussignout.php";
        StringRequest volleyRequest = new StringRequest(Request.Method.POST, m_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                if(response.equalsIgnoreCase("success")) {
                    Intent intent = new Intent(getActivity(), MainActivity_Signin.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    getActivity().startActivity(intent);
                }else{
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
                Map<String, String> params = new HashMap<>();
                // Concatenating with "" turns a missing name into the text "null", e.g. no company
                // gives company=null; device is put as is.
                params.put("company", ""+company);
                params.put("store", ""+store);
                params.put("device", device);
                return params;
            }
        };
        // 2.5 seconds per attempt, one retry, and a back-off multiplier of 1.0 so the retry uses
        // the same timeout.
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1.0F));
        volleyQueue.add(volleyRequest);
    }

    /**
     * Sends a SQL statement with the device identity to webservicequery.php on the shared
     * RequestSingleton queue; the response is ignored and errors only logged, so a failed mirror
     * leaves the server behind the local database without telling the user.
     */
    public void webservicequery(final String data) {

        SharedPreferences sharedpreferences = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(getContext());

        final String company = sharedpreferences.getString("companyname", null);
        final String store = sharedpreferences.getString("storename", null);
        final String device = sharedpreferences.getString("devicename", null);

        RequestQueue ssVolleyQueue = RequestSingleton.getInstance(getActivity()).getInstance();

        String m_url = serverUrl+"webservicequery.php";
        StringRequest volleyRequest = new StringRequest(Request.Method.POST, m_url, new Response.Listener<String>() {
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

                Map<String, String> params = new HashMap<>();
                params.put("device", device);
                params.put("store", store);
                params.put("company", company);
                params.put("data", data);

                return params;
            }
        };
        // Timeout value 0 and zero retries: a single attempt per statement.
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ssVolleyQueue.add(volleyRequest);
    }

    /**
     * Same as webservicequery but posts to webservicequery_sales.php, used for statements on sales
     * tables such as customer_loyalty_points and Customerdetails.
     */
    public void webservicequery_sales(final String data) {

        SharedPreferences sharedpreferences = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(getContext());

        final String company = sharedpreferences.getString("companyname", null);
        final String store = sharedpreferences.getString("storename", null);
        final String device = sharedpreferences.getString("devicename", null);

        RequestQueue ssVolleyQueue = RequestSingleton.getInstance(getActivity()).getInstance();

        String m_url = serverUrl+"webservicequery_sales.php";
        StringRequest volleyRequest = new StringRequest(Request.Method.POST, m_url, new Response.Listener<String>() {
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

                Map<String, String> params = new HashMap<>();
                params.put("device", device);
                params.put("store", store);
                params.put("company", company);
                params.put("data", data);

                return params;
            }
        };
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ssVolleyQueue.add(volleyRequest);
    }

    /**
     * Converts 24-hour input to 12-hour text with padded minutes and unpadded hours: 0 becomes 12
     * AM, 12 stays 12 PM, 13 becomes 1 PM, so 21 and 5 give "9:05 PM" in the schedule dialog.
     */
    private void updateTime(int hours, int mins) {

        String timeSet = "";
        if (hours > 12) {
            hours -= 12;
            timeSet = "PM";
        } else if (hours == 0) {
            hours += 12;
            timeSet = "AM";
        } else if (hours == 12)
            timeSet = "PM";
        else
            timeSet = "AM";


        String minutes = "";
        if (mins < 10)
            minutes = "0" + mins;
        else
            minutes = String.valueOf(mins);

        // Append in a StringBuilder
        String aTime = new StringBuilder().append(hours).append(':')
                .append(minutes).append(" ").append(timeSet).toString();

        timePickerTextView.setText(aTime);
    }

    /**
     * Same conversion for the opening time, written to openTimeTextView; e.g. 8 and 30 give "8:30
     * AM".
     */
    private void updateTime_open(int hours, int mins) {

        String timeSet = "";
        if (hours > 12) {
            hours -= 12;
            timeSet = "PM";
        } else if (hours == 0) {
            hours += 12;
            timeSet = "AM";
        } else if (hours == 12)
            timeSet = "PM";
        else
            timeSet = "AM";


        String minutes = "";
        if (mins < 10)
            minutes = "0" + mins;
        else
            minutes = String.valueOf(mins);

        // Append in a StringBuilder
        String aTime = new StringBuilder().append(hours).append(':')
                .append(minutes).append(" ").append(timeSet).toString();

        openTimeTextView.setText(aTime);
    }

    /**
     * Same conversion for the closing time, written to closeTimeTextView; e.g. 0 and 0 give "12:00
     * AM".
     */
    private void updateTime_close(int hours, int mins) {

        String timeSet = "";
        if (hours > 12) {
            hours -= 12;
            timeSet = "PM";
        } else if (hours == 0) {
            hours += 12;
            timeSet = "AM";
        } else if (hours == 12)
            timeSet = "PM";
        else
            timeSet = "AM";


        String minutes = "";
        if (mins < 10)
            minutes = "0" + mins;
        else
            minutes = String.valueOf(mins);

        // Append in a StringBuilder
        String aTime = new StringBuilder().append(hours).append(':')
                .append(minutes).append(" ").append(timeSet).toString();

        closeTimeTextView.setText(aTime);
    }

    /**
     * Broadcasts to AlarmReceiver2 every 24 hours (1000 * 60 * 60 * 24 = 86,400,000 ms) from the
     * given time, waking the device; the fixed request code 1 and same intent mean a new call
     * replaces the earlier alarm instead of adding one.
     */
    private void setAlarm(Calendar targetCal) {

        Intent intent = new Intent(getActivity(), AlarmReceiver2.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 1, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(),1000 * 60 * 60 * 24,pendingIntent);
    }

    /**
     * Linear scan comparing each adapter item with the text; the last match wins and 0 is returned
     * when nothing matches or the text is null.
     */
    private int getIndex(Spinner spinner, String myString){

        int index = 0;

        for (int i=0;i<spinner.getCount();i++){
            if (spinner.getItemAtPosition(i).equals(myString)){
                index = i;
            }
        }
        return index;
    }

    /**
     * Writes the entered count to Totaltables row 1 directly, with its own handle that is closed
     * afterwards.
     */
    void saveTableCount() {
        SQLiteDatabase db_Appdata = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        ContentValues values = new ContentValues();
        values.put("nooftables", tableCountEdit.getText().toString());

        db_Appdata.update("Totaltables", values, "_id = '1'", new String[] {});
        db_Appdata.close();
    }

    /**
     * Sets modstockquan of the given modifier to newStockValue through the provider and notifies;
     * the caller sets newStockValue first, e.g. stock 4 plus returned 2 gives 6.
     */
    void updateModifierStock(Integer modifierRowId) {
        SQLiteDatabase db_Appdata = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        ContentValues values = new ContentValues();
        values.put("modstockquan", newStockValue);
        contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Modifiers");
        getActivity().getContentResolver().update(contentUri, values, "_id = ?", new String[]{String.valueOf(modifierRowId)});
        resultUri = new Uri.Builder()
                .scheme("content")
                .authority("com.nornetor.ivepos.syncapp.provider")
                .path("Modifiers")
                .appendQueryParameter("operation", "update")
                .appendQueryParameter("_id", Integer.toString(modifierRowId.intValue()))
                .build();
        getActivity().getContentResolver().notifyChange(resultUri, null);
        db_Appdata.close();
    }

    /**
     * Same as the modifier update for Items.stockquan, plus a direct update of the Items_Virtual
     * row whose docid equals the item id so the two tables stay in step.
     */
    void updateItemStock(Integer itemRowId) {
        SQLiteDatabase db_Appdata = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        ContentValues values = new ContentValues();
        values.put("stockquan", newStockValue);
        contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
        getActivity().getContentResolver().update(contentUri, values, "_id = ?", new String[]{String.valueOf(itemRowId)});
        resultUri = new Uri.Builder()
                .scheme("content")
                .authority("com.nornetor.ivepos.syncapp.provider")
                .path("Items")
                .appendQueryParameter("operation", "update")
                .appendQueryParameter("_id", Integer.toString(itemRowId.intValue()))
                .build();
        getActivity().getContentResolver().notifyChange(resultUri, null);
        db.update("Items_Virtual", values, "docid = ?", new String[]{String.valueOf(itemRowId)});
        db_Appdata.close();
    }

    /**
     * For each distinct phone number in Customerdetails it sums loyal_points and inserts the total
     * into customer_loyalty_points locally and on the sales server, e.g. rows of 1.5 and 2.0 give
     * "3.5".
     */
    class DownloadMusicfromInternet1_loya1 extends AsyncTask<String, Void, Integer> {
        private ProgressDialog dialog6 = new ProgressDialog(getActivity(), R.style.timepicker_date_dialog);

        @Override
        protected Integer doInBackground(String... params) {
            Cursor c_customer = db1.rawQuery("SELECT * FROM Customerdetails GROUP BY phoneno", null);
            if (c_customer.moveToFirst()) {
                do {
                    String phoneno = c_customer.getString(2);
                    // The sum comes back as a float and is stored as its string form, so whole
                    // totals look like "4.0".
                    Cursor c_points_sum = db1.rawQuery("SELECT SUM(loyal_points) FROM Customerdetails WHERE phoneno = ?",
                            new String[]{String.valueOf(phoneno)});
                    if (c_points_sum.moveToFirst()) {
                        String points = String.valueOf(c_points_sum.getFloat(0));
                        ContentValues values = new ContentValues();
                        values.put("phoneno", phoneno);
                        values.put("points", points);
                        db1.insert("customer_loyalty_points", null, values);
                        webservicequery_sales("INSERT INTO customer_loyalty_points (phoneno, points) VALUES (" + DatabaseUtils.sqlEscapeString(String.valueOf(phoneno)) + ", " + DatabaseUtils.sqlEscapeString(points) + ")");
                    }
                } while (c_customer.moveToNext());
            }
            c_customer.close();
            return null;
        }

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
     * Recalculates each customer's points from their total amount as amount / money-per-ratio *
     * points-per-ratio, formatted to two decimals; e.g. total 250 with 100 money and 1 point gives
     * "2.50". Rows with an empty total are skipped, and the task then starts the per-phone summing
     * task.
     */
    class DownloadMusicfromInternet1_loya extends AsyncTask<String, Void, Integer> {
        GlobalPreferenceActivity fragment;
        private ProgressDialog dialog6;

        @Override
        protected Integer doInBackground(String... params) {
            Cursor c_customer = fragment.db1.rawQuery("SELECT * FROM Customerdetails", null);
            if (c_customer.moveToFirst()) {
                do {
                    String id = c_customer.getString(0);
                    String total_amt = c_customer.getString(5);
                    TextView total_view = new TextView(fragment.getActivity());
                    total_view.setText(total_amt);
                    if (!total_view.getText().toString().equals("")) {
                        float calculated_point = Float.parseFloat(total_amt) / Float.parseFloat(fragment.loyaltyAmountView.getText().toString())
                                * Float.parseFloat(fragment.loyaltyPointView.getText().toString());
                        fragment.db1.execSQL("update Customerdetails set loyal_points = ? WHERE _id = ?",
                                new Object[]{String.format("%.2f", calculated_point), String.valueOf(id)});
                        // The same value goes to the server with both the value and the id quoted
                        // by sqlEscapeString.
                        fragment.webservicequery_sales("update Customerdetails set loyal_points = " + DatabaseUtils.sqlEscapeString(String.format("%.2f", calculated_point)) + " WHERE _id = " + DatabaseUtils.sqlEscapeString(String.valueOf(id)));
                    }
                } while (c_customer.moveToNext());
            }
            c_customer.close();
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
            fragment.new DownloadMusicfromInternet1_loya1().execute(fragment.tableCountEdit.getText().toString());
        }
    }

    /**
     * Clears every table listed in sqlite_master of the sales database, keeping the tables
     * themselves, then runs VACUUM to shrink the file; onPostExecute continues with DeleteData.
     */
    class DeleteSalesData extends AsyncTask<String,Void,Integer> {

        @Override
        protected Integer doInBackground(String... strings) {

            db1 = getActivity().openOrCreateDatabase("mydb_Salesdata", Context.MODE_PRIVATE, null);
            Cursor c = db1.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
            if(c.moveToFirst())
            {
                while ( !c.isAfterLast() )
                {
                    // Table names come from sqlite_master, so the DELETE reaches every table
                    // present, including SQLite's own bookkeeping tables that appear there.
                    String Table = c.getString( 0 );
                    db1.execSQL("delete from "+ Table);
                    c.moveToNext();
                }
            }
            c.close();
            db1.execSQL("vacuum");
            return null;
        }

        @Override
        protected void onPostExecute(Integer aVoid) {
            super.onPostExecute(aVoid);

            new DeleteData().execute();

        }
    }

    /**
     * Clears the app database the same way, then opens the sign-in screen with NEW_TASK and
     * CLEAR_TASK so the back stack is discarded.
     */
    class DeleteData extends AsyncTask<String,Void,Integer> {

        @Override
        protected Integer doInBackground(String... strings) {
            db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
            Cursor c1 = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
            if(c1.moveToFirst())
            {
                while ( !c1.isAfterLast() )
                {
                    String Table = c1.getString( 0 );
                    db.execSQL("delete from "+ Table);
                    c1.moveToNext();
                }
            }
            c1.close();
            db.execSQL("vacuum");

            return null;
        }

        @Override
        protected void onPostExecute(Integer aVoid) {
            super.onPostExecute(aVoid);

            Intent intent = new Intent(getActivity(), MainActivity_Signin.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getActivity().startActivity(intent);

        }
    }

    /**
     * Gives items with an empty barcode their own _id as barcode, leaving existing barcodes alone;
     * column 16 of Items is read as the barcode.
     */
    class DownloadMusicfromInternet1111 extends AsyncTask<String, Void, Integer> {
        private ProgressDialog dialog5 = new ProgressDialog(getActivity(), R.style.timepicker_date_dialog);

        @Override
        protected Integer doInBackground(String... params) {
            TextView barcode_view = new TextView(getActivity());
            Cursor c_items = db.rawQuery("SELECT * FROM Items", null);
            if (c_items.moveToFirst()) {
                do {
                    String id = c_items.getString(0);
                    barcode_view.setText(c_items.getString(16));
                    if (barcode_view.getText().toString().equals("")) {
                        ContentValues values = new ContentValues();
                        values.put("barcode_value", id);
                        String where = "_id = '" + id + "' ";
                        contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                        getActivity().getContentResolver().update(contentUri, values, where, new String[]{});
                        resultUri = new Uri.Builder()
                                .scheme("content")
                                .authority("com.nornetor.ivepos.syncapp.provider")
                                .path("Items")
                                .appendQueryParameter("operation", "update")
                                .appendQueryParameter("_id", id)
                                .build();
                        getActivity().getContentResolver().notifyChange(resultUri, null);
                        String where1 = "docid = '" + id + "' ";
                        // Items_Virtual is updated directly by docid so it matches the provider
                        // update of Items.
                        db.update("Items_Virtual", values, where1, new String[]{});
                    }
                } while (c_items.moveToNext());
            }
            c_items.close();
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
     * Overwrites the barcode of every item with its _id, e.g. item 17 gets barcode "17", both in
     * Items through the provider and in Items_Virtual.
     */
    class DownloadMusicfromInternet111 extends AsyncTask<String, Void, Integer> {
        private ProgressDialog dialog5 = new ProgressDialog(getActivity(), R.style.timepicker_date_dialog);

        @Override
        protected Integer doInBackground(String... params) {
            Cursor c_items = db.rawQuery("SELECT * FROM Items", null);
            if (c_items.moveToFirst()) {
                do {
                    String id = c_items.getString(0);
                    ContentValues values = new ContentValues();
                    values.put("barcode_value", id);
                    String where = "_id = '" + id + "' ";
                    contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                    getActivity().getContentResolver().update(contentUri, values, where, new String[]{});
                    resultUri = new Uri.Builder()
                            .scheme("content")
                            .authority("com.nornetor.ivepos.syncapp.provider")
                            .path("Items")
                            .appendQueryParameter("operation", "update")
                            .appendQueryParameter("_id", id)
                            .build();
                    getActivity().getContentResolver().notifyChange(resultUri, null);
                    String where1 = "docid = '" + id + "' ";
                    db.update("Items_Virtual", values, where1, new String[]{});
                } while (c_items.moveToNext());
            }
            c_items.close();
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
     * Blanks the barcode of every item in Items through the provider and in Items_Virtual.
     */
    class DownloadMusicfromInternet11 extends AsyncTask<String, Void, Integer> {
        private ProgressDialog dialog5 = new ProgressDialog(getActivity(), R.style.timepicker_date_dialog);

        @Override
        protected Integer doInBackground(String... params) {
            Cursor c_items = db.rawQuery("SELECT * FROM Items", null);
            if (c_items.moveToFirst()) {
                do {
                    String id = c_items.getString(0);
                    ContentValues values = new ContentValues();
                    values.put("barcode_value", "");
                    String where = "_id = '" + id + "' ";
                    contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                    getActivity().getContentResolver().update(contentUri, values, where, new String[]{});
                    resultUri = new Uri.Builder()
                            .scheme("content")
                            .authority("com.nornetor.ivepos.syncapp.provider")
                            .path("Items")
                            .appendQueryParameter("operation", "update")
                            .appendQueryParameter("_id", id)
                            .build();
                    getActivity().getContentResolver().notifyChange(resultUri, null);
                    String where1 = "docid = '" + id + "' ";
                    db.update("Items_Virtual", values, where1, new String[]{});
                } while (c_items.moveToNext());
            }
            c_items.close();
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

    // Removes tables above the entered count and returns their items' quantities to stock.
    class DownloadMusicfromInternet extends AsyncTask<String, Void, Integer> {
        private ProgressDialog dialog5 = new ProgressDialog(getActivity(), R.style.timepicker_date_dialog);

        /**
         * Runs from the current count down to one above the target; each pass takes the asd1 row
         * with the highest _id, reads its table number from column 2, removes that row, and puts
         * each item and modifier quantity of the matching sales table back into stock before
         * deleting those order rows.
         */
        @Override
        protected Integer doInBackground(String... params) {
            // The target is read from the edit box on each pass, so the text must not change while
            // the task runs.
            for (int i = tableCount; i > Integer.parseInt(tableCountEdit.getText().toString()); i--) {
                String.valueOf(db.rawQuery("SELECT _id FROM asd1", null).getCount());
                Cursor c_last_table = db.rawQuery("SELECT * FROM asd1 ORDER BY _id DESC", null);
                if (c_last_table.moveToFirst()) {
                    currentTableIndex = c_last_table.getInt(2);
                }
                c_last_table.close();
                // The sales table name is built from the table number, e.g. number 8 reads Table8.
                Cursor c_table = db1.rawQuery("Select * from Table" + currentTableIndex, null);
                if (c_table.moveToFirst()) {
                    getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null)
                            .delete("asd1", "pDate = '" + currentTableIndex + "' ", new String[]{});
                    Cursor c_table_items = db1.rawQuery("Select * from Table" + currentTableIndex, null);
                    if (c_table_items.moveToFirst()) {
                        do {
                            // Only rows typed "Item" are processed; modifier rows are reached
                            // through their item via parent and parentid.
                            itemType = c_table_items.getString(5);
                            if (itemType.toString().equals("Item")) {
                                itemQuantity = c_table_items.getString(1);
                                itemName = c_table_items.getString(2);
                                parentId = c_table_items.getString(7);
                                itemExtra = c_table_items.getString(8);
                                Cursor c_item = db.rawQuery("SELECT * FROM Items WHERE itemname = ?",
                                        new String[]{String.valueOf(itemName)});
                                if (c_item.moveToFirst()) {
                                    String stock = c_item.getString(3);
                                    // Column 3 of Items is the stock and column 0 the id; e.g.
                                    // stock "5" with quantity "2" in the order gives newStockValue
                                    // 7.
                                    itemStock = Float.parseFloat(stock);
                                    String id = c_item.getString(0);
                                    itemId = Integer.parseInt(id);
                                }
                                Cursor c_item_row = db1.rawQuery("Select * from Table" + currentTableIndex + " WHERE itemname = ?",
                                        new String[]{String.valueOf(itemName)});
                                if (c_item_row.moveToFirst()) {
                                    // The item's row id in the order table becomes the parent id
                                    // that its modifier rows point to.
                                    parentId = c_item_row.getString(0);
                                }
                                Cursor c_modifiers = db1.rawQuery("Select * from Table" + currentTableIndex + " WHERE parent = ? AND parentid = ?",
                                        new String[]{String.valueOf(itemName), String.valueOf(parentId)});
                                while (c_modifiers.moveToNext()) {
                                    modifierName = c_modifiers.getString(2);
                                    modifierQuantity = c_modifiers.getString(1);
                                    Cursor c_modifier = db.rawQuery("Select * from Modifiers WHERE modifiername = ?",
                                            new String[]{String.valueOf(modifierName)});
                                    if (c_modifier.moveToFirst()) {
                                        String stock = c_modifier.getString(3);
                                        modifierStock = Float.parseFloat(stock);
                                        String id = c_modifier.getString(0);
                                        modifierId = Integer.parseInt(id);
                                        // Each modifier's quantity is added back the same way,
                                        // before the item itself is restored.
                                        newStockValue = modifierStock + Float.parseFloat(modifierQuantity);
                                        updateModifierStock(modifierId);
                                    }
                                    c_modifier.close();
                                }
                                c_modifiers.close();
                                newStockValue = itemStock + Float.parseFloat(itemQuantity);
                                updateItemStock(itemId);
                                String where = "_id = '" + parentId + "' ";
                                // Removes the item row and every row whose parentid points to it;
                                // the Table<n> table itself is kept.
                                db1.delete("Table" + currentTableIndex, where, new String[]{});
                                String where1 = "parentid = '" + parentId + "' ";
                                db1.delete("Table" + currentTableIndex, where1, new String[]{});
                            }
                        } while (c_table_items.moveToNext());
                    }
                    c_table_items.close();
                    reduceTablesDialog.dismiss();
                } else {
                    getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null)
                            .delete("asd1", "pDate = '" + currentTableIndex + "' ", new String[]{});
                    Cursor c_table_items = db1.rawQuery("Select * from Table" + currentTableIndex, null);
                    while (c_table_items.moveToNext()) {
                        itemType = c_table_items.getString(5);
                        if (itemType.toString().equals("Item")) {
                            itemQuantity = c_table_items.getString(1);
                            itemName = c_table_items.getString(2);
                            parentId = c_table_items.getString(7);
                            itemExtra = c_table_items.getString(8);
                            Cursor c_item = db.rawQuery("SELECT * FROM Items WHERE itemname = ?",
                                    new String[]{String.valueOf(itemName)});
                            if (c_item.moveToFirst()) {
                                String stock = c_item.getString(3);
                                itemStock = Float.parseFloat(stock);
                                String id = c_item.getString(0);
                                itemId = Integer.parseInt(id);
                            }
                            Cursor c_item_row = db1.rawQuery("Select * from Table" + currentTableIndex + " WHERE itemname = ?",
                                    new String[]{String.valueOf(itemName)});
                            if (c_item_row.moveToFirst()) {
                                parentId = c_item_row.getString(0);
                            }
                            Cursor c_modifiers = db1.rawQuery("Select * from Table" + currentTableIndex + " WHERE parent = ? AND parentid = ?",
                                    new String[]{String.valueOf(itemName), String.valueOf(parentId)});
                            while (c_modifiers.moveToNext()) {
                                modifierName = c_modifiers.getString(2);
                                modifierQuantity = c_modifiers.getString(1);
                                Cursor c_modifier = db.rawQuery("Select * from Modifiers WHERE modifiername = ?",
                                        new String[]{String.valueOf(modifierName)});
                                if (c_modifier.moveToFirst()) {
                                    String stock = c_modifier.getString(3);
                                    modifierStock = Float.parseFloat(stock);
                                    String id = c_modifier.getString(0);
                                    modifierId = Integer.parseInt(id);
                                    newStockValue = modifierStock + Float.parseFloat(modifierQuantity);
                                    updateModifierStock(modifierId);
                                }
                                c_modifier.close();
                            }
                            c_modifiers.close();
                            newStockValue = itemStock + Float.parseFloat(itemQuantity);
                            updateItemStock(itemId);
                            String where = "_id = '" + parentId + "' ";
                            db1.delete("Table" + currentTableIndex, where, new String[]{});
                            String where1 = "parentid = '" + parentId + "' ";
                            db1.delete("Table" + currentTableIndex, where1, new String[]{});
                        }
                    }
                    c_table_items.close();
                }
                c_table.close();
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

        @Override
        protected void onPostExecute(Integer result) {
            dialog5.dismiss();
            reduceTablesDialog.dismiss();
        }
    }

    // Adds empty tables until the entered count is reached.
    class DownloadMusicfromInternet1 extends AsyncTask<String, Void, Integer> {
        private ProgressDialog dialog6 = new ProgressDialog(getActivity(), R.style.timepicker_date_dialog);

        @Override
        protected Integer doInBackground(String... params) {
            // The number of tables to add is the entered count minus the current one, e.g. 5
            // existing and "8" entered gives 3 passes creating tables 6, 7 and 8.
            int tablesToAdd = Integer.parseInt(tableCountEdit.getText().toString()) - tableCount;
            for (int i = 1; i <= tablesToAdd; i++) {
                int count = db.rawQuery("SELECT _id FROM asd1", null).getCount();
                // The new table number is the current asd1 row count plus one, recounted on each
                // pass.
                tableCount = count + 1;
                String tableNumber = String.valueOf(tableCount);
                SQLiteDatabase db_Appdata = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                db_Appdata.getPath();
                ContentValues values = new ContentValues();
                // The empty-table picture is stored as a PNG byte array with _id and pDate set to
                // the table number and an empty pName, and the matching sales table is created for
                // that number.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.c_table_empty_normal_6d6e71);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                values.put("image", stream.toByteArray());
                values.put("_id", tableNumber);
                values.put("pName", "");
                values.put("pDate", tableNumber);
                db_Appdata.insert("asd1", null, values);
                BeveragesMenuFragment_Dine.createTables(db1, tableNumber);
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

        @Override
        protected void onPostExecute(Integer result) {
            // The tick is shown once all tables are added, confirming the new count.
            dialog6.dismiss();
            ((ImageView) getActivity().findViewById(R.id.tick)).setVisibility(ImageView.VISIBLE);
        }
    }

    /**
     * Reopens the app database because sign-out tasks or other screens may have replaced the
     * handle, then sets the swipe labels from CardSwiperActivation: row 2 "Activated" leaves them
     * as they are, otherwise row 3 "Activated" sets both labels to its provider name, and
     * otherwise row 5 "Activated" sets only one label.
     */
    @Override
    public void onResume() {
        super.onResume();

        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);

        String ts_card_settings;
        final TextView swipe1 = (TextView) getActivity().findViewById(R.id.r2);
        final TextView swipe2 = (TextView) getActivity().findViewById(R.id.r1);

        final Cursor c_air_activation1 = db.rawQuery("SELECT * FROM CardSwiperActivation WHERE _id=2",null);
        String air_activation = "";
        if(c_air_activation1.moveToFirst()){
            // Config_status is looked up by column name; "Activated" is compared ignoring case, so
            // "activated" also counts.
            air_activation = (c_air_activation1.getString(c_air_activation1.getColumnIndex("Config_status")));
        }


        if(air_activation.equalsIgnoreCase("Activated")) {
            Log.e("activted", "activated1");
        }
        else{
            Log.e("activted", "activated3");
            Cursor pinelabsactivation = db.rawQuery("SELECT * FROM CardSwiperActivation WHERE _id=3", null);
            if (pinelabsactivation.moveToFirst()) {
                ts_card_settings = (pinelabsactivation.getString(pinelabsactivation.getColumnIndex("Config_status")));
                if(ts_card_settings.equalsIgnoreCase("Activated")) {
                    swipe1.setText("Pine Labs");
                    swipe2.setText("Pine Labs");
                    Log.e("activted", "activated2");
                }
                else{
                    Cursor paytmactivation = db.rawQuery("SELECT * FROM CardSwiperActivation WHERE _id=5", null);
                    if (paytmactivation.moveToFirst()) {
                        ts_card_settings = (paytmactivation.getString(pinelabsactivation.getColumnIndex("Config_status")));
                        if(ts_card_settings.equalsIgnoreCase("Activated")) {
                            swipe1.setText("Paytm");
                            Log.e("activted", "activated2");
                        }
                    }
                }
            }
        }

    }
}
