/*
 * Activity that picks the network printer for the KOT1 slot. Printers come from three places:
 * Epson discovery fills a list, the button uses the typed IP and port, and a manual dialog
 * connects in a background task. Each path opens a socket through WifiPrintDriver_kot1, checks
 * IsNoConnection, and on success writes the IP, port, name and status "ok" into IPConn_KOT1 before
 * calling getconnecteddevices to redraw the connected row. The other slot tables (IPConn,
 * IPConn_KOT2 to KOT4) are read to keep an address from being taken twice. onCreate must run first
 * because it sets up db, dialog, the driver and the inputs that every later handler uses.
 */
package com.nornetor.ivepos;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.epson.epos2.Epos2Exception;
import com.epson.epos2.discovery.DeviceInfo;
import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.discovery.DiscoveryListener;
import com.epson.epos2.discovery.FilterOption;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Screen for choosing the network printer used as KOT1. Discovered and typed printers are connected
 * on the port typed (the manual entry dialog on 9100), and the result is stored in row _id 1 of
 * IPConn_KOT1.
 */
public class SearchIPActivity_KOT1 extends AppCompatActivity implements View.OnClickListener{

    /**
     * Log tag used by both mHandler and MHandler.
     */
    private static String TAG = "ConnectIPActivity";
    private static final boolean DEBUG = true;
    /**
     * This class only reads this value; it sets how many bytes of a MESSAGE_READ buffer are
     * formatted to hex.
     */
    public static int revBytes;
    public static final String TOAST = "toast";
    // Message types handled by mHandler
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_TOAST = 4;
    /**
     * Progress dialog created in onCreate and shared by the button, list-tap and manual-task
     * connect paths; each path cancels it after the connect result is known.
     */
    private ProgressDialog dialog;
    public static final String DEVICE_NAME = "device_name";
    /**
     * Written by the manual task's background step and read in onPostExecute. A value of 0 means
     * the counter holds the address, 2 to 4 mean that KOT slot holds it, and -1 means a connection
     * was attempted.
     */
    int connectResult;
    /**
     * Text field of the manual-entry dialog; it is assigned each time the dialog opens and read
     * from the task's background thread as well as the UI thread.
     */
    EditText manualIpInput;
    EditText ipInput, portInput;
    Dialog manualDialog;
    LinearLayout deviceLayout;
    /**
     * Columns 1 to 4 of the first IPConn_KOT1 row, as last read by getconnecteddevices.
     */
    String connectedIp,connectedPort,connectedStatus,connectedPrinterName;
    /**
     * listIpView and listPrinterNameView stay null until the first list tap and then keep the
     * views of the most recently tapped row.
     */
    TextView connectedLabel,listIpView,listPrinterNameView;
    String selectedIp;
    String deptName;
    /**
     * Snapshots of each slot table's first row, refreshed by the discovery callback and by the
     * manual task before each comparison; the printer names are read from column 5, not 4.
     */
    String counterIp,counterPort,counterStatus;
    String kot1Ip,kot1Port,kot1Status,kot1PrinterName;
    String kot2Ip,kot2Port,kot2Status,kot2PrinterName;
    String kot3Ip,kot3Port,kot3Status,kot3PrinterName;
    String kot4Ip,kot4Port,kot4Status,kot4PrinterName;
    /**
     * Opened in onCreate on "mydb_Appdata"; all slot tables are read through this one handle.
     */
    public SQLiteDatabase db = null;

    private Context mContext = null;
    /**
     * Backing list of the discovery adapter; the keys PrinterName and PrinterIP are bound to the
     * p_name and ip views of each row.
     */
    private ArrayList<HashMap<String, String>> mPrinterList = null;
    private SimpleAdapter mPrinterListAdapter = null;
    /**
     * Restricts discovery to printers and applies the Epson name filter.
     */
    private FilterOption mFilterOption = null;
    private WifiPrintDriver_kot1 wifiSocket_kot1 = null;
    /**
     * Sets the window's soft-input mode to always hidden; a null activity is ignored.
     */
    static public void donotshowKeyboard(Activity activity) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * The context must be an Activity because of the cast. When no view has focus there is no
     * window token to pass, so the method returns without hiding anything.
     */
    static public void hideKeyboard(Context activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View temp = ((Activity) activity).getCurrentFocus();
        if (temp == null){
            return;
        }
        imm.hideSoftInputFromWindow(temp.getWindowToken(), 0);
    }

    public void getconnecteddevices(){

        deviceLayout.removeAllViews();
        Cursor kot1cursor = db.rawQuery("SELECT * FROM IPConn_KOT1", null);
        if (kot1cursor.moveToFirst()) {
            connectedIp = kot1cursor.getString(1);
            connectedPort = kot1cursor.getString(2);
            connectedStatus = kot1cursor.getString(3);
            connectedPrinterName = kot1cursor.getString(4);

            // Only the exact string "ok" counts as connected; the disconnect handlers below write
            // an empty status, which hides the row on the next redraw.
            if(connectedStatus.toString().equals("ok")){

                LinearLayout container = new LinearLayout(this);
                container.setGravity(Gravity.CENTER_VERTICAL);
                container.setOrientation(LinearLayout.HORIZONTAL);

                ImageButton imageButton = new ImageButton(this);
                imageButton.setBackgroundColor(getResources().getColor(R.color.white));
                imageButton.setImageResource(R.drawable.network_pref_icon_small);

                TextView ipname = new TextView(this);
                ipname.setClickable(true);
                ipname.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                ipname.setText(connectedPrinterName+"  "+ connectedIp + ": " + connectedPort);
                ipname.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL );

                connectedLabel = new TextView(this);
                connectedLabel.setText("   Connected");
                connectedLabel.setVisibility(View.VISIBLE);
                connectedLabel.setBackgroundColor(getResources().getColor(R.color.white));

                container.addView(imageButton);
                container.addView(ipname);
                container.addView(connectedLabel);
                deviceLayout.addView(container);


                // Tapping the label, the name text or the device area disconnects: the views are
                // removed, the driver is stopped and the status is blanked. The IP, port and name
                // columns are kept, so the manual dialog still prefills the old IP.
                connectedLabel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        deviceLayout.removeAllViews();

                        wifiSocket_kot1.stop();
                        ContentValues cv = new ContentValues();
                        cv.put("status", "");
                        // Only row _id 1 is updated, and this class never inserts it. If that row
                        // is missing, the update matches nothing and no state is saved.
                        db.update("IPConn_KOT1", cv, "_id = '1' ", new String[]{});
                    }

                });

                ipname.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        deviceLayout.removeAllViews();

                        wifiSocket_kot1.stop();
                        ContentValues cv = new ContentValues();
                        cv.put("status", "");
                        db.update("IPConn_KOT1", cv, "_id = '1' ", new String[]{});

                    }
                });

                deviceLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        deviceLayout.removeAllViews();

                        wifiSocket_kot1.stop();
                        ContentValues cv = new ContentValues();
                        cv.put("status", "");
                        db.update("IPConn_KOT1", cv, "_id = '1' ", new String[]{});

                    }
                });



            }

        }
        kot1cursor.close();

    }
    /**
     * CLEAR_TOP brings an existing Connect_KOT1 instance forward and finishes the activities above
     * it; super then finishes this screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this,Connect_KOT1.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBackPressed();

    }

    /**
     * Only buttonConnectIP is routed here. The typed port is checked, saved and used to connect.
     */
    @Override
    public void onClick(View v) {

        // Defaults used when validation fails early. An invalid IP throws before the port is
        // parsed, so port stays 9100 but connectflag turns false.
        String ip = "";
        int port = 9100;
        boolean connectflag = true;

        switch (v.getId()) {

            case R.id.buttonConnectIP:
                try {

                    ip = ipInput.getText().toString();
                    // A null result from IsIPValid counts as invalid and is routed to the generic
                    // catch, which shows "Invalid IP Address".
                    if (IPString.IsIPValid(ip) == null) {
                        throw new Exception("Invalid IP Address");
                    }
                    // An empty or non-numeric port throws NumberFormatException and shows "Invalid
                    // Port Number".
                    port = Integer.parseInt(portInput.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "Invalid Port Number", Toast.LENGTH_LONG).show();
                    connectflag = false;
                } catch (Exception e) {
                    Toast.makeText(this, "Invalid IP Address", Toast.LENGTH_LONG).show();
                    connectflag = false;
                }
                // A typed address that another slot holds with status "ok" is refused.
                for (String table : new String[]{"IPConn", "IPConn_KOT2", "IPConn_KOT3", "IPConn_KOT4"}) {
                    Cursor c = db.rawQuery("SELECT * FROM " + table, null);
                    if (connectflag && c.moveToFirst() && ip.equals(c.getString(1)) && "ok".equals(c.getString(3))) {
                        Toast.makeText(this, "Already connected to another slot", Toast.LENGTH_LONG).show();
                        connectflag = false;
                    }
                    c.close();
                }

                // The preferences are saved before the attempt, so even an address that fails to
                // connect becomes the next prefill in onCreate.
                if (connectflag) {
                    // Save to SharedPreferences
                    SharedPreferences settings = getSharedPreferences(
                            "com.lvrenyang.drawer.PREFERENCES_FILENAME", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();

                    editor.putString("com.lvrenyang.drawer.PREFERENCES_IPADDRESS", ip);
                    editor.putInt("com.lvrenyang.drawer.PREFERENCES_PORTNUMBER", port);
                    editor.commit();
                    dialog.setMessage("connecting " + ip + ":" + port);
                    dialog.setIndeterminate(true);
                    dialog.setCancelable(false);
                    dialog.show();
                    // The socket is opened here on the UI thread, unlike the manual path, and the
                    // result is read right after through IsNoConnection.
                    wifiSocket_kot1.WIFISocket(ip, port);
                    // On failure only the status is blanked. The connected area is not redrawn
                    // here, and no message is shown.
                    if (wifiSocket_kot1.IsNoConnection())
                    {
                        ContentValues cv = new ContentValues();
                        cv.put("status", "");
                        db.update("IPConn_KOT1", cv, "_id = '1' ", new String[]{});
                        dialog.cancel();
                        return;
                    }
                    else {
                        dialog.cancel();
                        ContentValues cv = new ContentValues();
                        // The stored address comes from ipInput. The printer name is taken from the
                        // last tapped list row only when that row holds the same address.
                        cv.put("ipname", ip);
                        // The port is stored as the typed text rather than the parsed int: typing
                        // "09100" connects on 9100 but stores "09100".
                        cv.put("port",portInput.getText().toString());
                        cv.put("printer_name", (listIpView != null && listIpView.getText().toString().equals(ip)) ? listPrinterNameView.getText().toString() : "");
                        // deptName comes from the dept_name_get extra read in onCreate.
                        cv.put("kot_name", deptName);
                        cv.put("status", "ok");
                        db.update("IPConn_KOT1", cv, "_id = '1' ", new String[]{});

                        getconnecteddevices();
                    }

                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connectip2);

        // The driver receives mHandler, whose handled messages are only logged.
        wifiSocket_kot1 = new WifiPrintDriver_kot1(SearchIPActivity_KOT1.this, mHandler);

        Bundle b = this.getIntent().getExtras();
        // The launching intent must carry extras; otherwise b is null and getString fails. The
        // value is written as kot_name by the button and list paths only.
        deptName = b.getString("dept_name_get");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Network/Wifi printers");

        // The same database holds IPConn and all the IPConn_KOT tables that this screen compares.
        db = openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);

        deviceLayout = (LinearLayout) findViewById(R.id.linearlayoutdevices1net);

        findViewById(R.id.buttonConnectIP).setOnClickListener(this);

        ipInput = (EditText) findViewById(R.id.editTextInputIp);
        portInput = (EditText) findViewById(R.id.editTextInputPort);
        dialog = new ProgressDialog(this,R.style.timepicker_date_dialog);

        SharedPreferences settings = getSharedPreferences("com.lvrenyang.drawer.PREFERENCES_FILENAME", Context.MODE_PRIVATE);
        ipInput.setText(settings.getString("com.lvrenyang.drawer.PREFERENCES_IPADDRESS","192.168.1.87"));
        portInput.setText(""+settings.getInt("com.lvrenyang.drawer.PREFERENCES_PORTNUMBER",9100));



        final Button gotousbbt = (Button) findViewById(R.id.gotousbbt);
        gotousbbt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Opens the Bluetooth search screen, clearing the activities above any existing
                // instance of it.
                Intent gotousbbt = new Intent(SearchIPActivity_KOT1.this,SearchBTActivity.class);
                gotousbbt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(gotousbbt);


            }


        });

        // The stored connection is drawn before discovery starts, so an existing KOT1 printer
        // appears at once.
        getconnecteddevices();

        mContext = this;

        mPrinterList = new ArrayList<HashMap<String, String>>();
        mPrinterListAdapter = new SimpleAdapter(this, mPrinterList, R.layout.list_at,
                new String[]{"PrinterName", "PrinterIP"},
                new int[]{R.id.p_name, R.id.ip});
        ListView listView = (ListView) findViewById(R.id.lstReceiveData);
        listView.setAdapter(mPrinterListAdapter);
        // A tap connects to the row's IP using the typed port. Unlike the button, this path does
        // not check the other slots at tap time; it relies on the discovery callback having left
        // out addresses already held as "ok".
        listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // These fields keep the views of the tapped row. The write below reads the IP and
                // printer name from them; the connect button only the name, for the same IP.
                listIpView = view.findViewById(R.id.ip);
                listPrinterNameView = view.findViewById(R.id.p_name);

                boolean connectflag = true;

                String ip = "";
                int port = 9100;
                try {

                    ip = listIpView.getText().toString();

                    // selectedIp keeps the tapped address for the dialog message and the socket
                    // call.
                    selectedIp = ip;

                    if (IPString.IsIPValid(ip) == null) {
                        throw new Exception("Invalid IP Address");
                    }
                    port = Integer.parseInt(portInput.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(SearchIPActivity_KOT1.this, "Invalid Port Number", Toast.LENGTH_LONG).show();
                    connectflag = false;
                } catch (Exception e) {
                    Toast.makeText(SearchIPActivity_KOT1.this, "Invalid IP Address", Toast.LENGTH_LONG).show();
                    connectflag = false;
                }

                if (connectflag) {
                    // Save to SharedPreferences
                    SharedPreferences settings = getSharedPreferences(
                            "com.lvrenyang.drawer.PREFERENCES_FILENAME", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();

                    editor.putString("com.lvrenyang.drawer.PREFERENCES_IPADDRESS", ip);
                    editor.putInt("com.lvrenyang.drawer.PREFERENCES_PORTNUMBER", port);
                    editor.commit();
                    dialog.setMessage("connecting " + selectedIp + ":" + port);
                    dialog.setIndeterminate(true);
                    dialog.setCancelable(false);
                    dialog.show();
                    // As with the button, the socket uses the typed port.
                    wifiSocket_kot1.WIFISocket(selectedIp, port);
                    // On failure the status is blanked and the method returns without a message or
                    // a redraw, the same as the button path.
                    if (wifiSocket_kot1.IsNoConnection())
                    {
                        ContentValues cv = new ContentValues();
                        cv.put("status", "");
                        db.update("IPConn_KOT1", cv, "_id = '1' ", new String[]{});
                        dialog.cancel();
                        return;
                    }
                    else {
                        dialog.cancel();
                        ContentValues cv = new ContentValues();
                        // Both the IP and the printer name come from the tapped row's views, so
                        // the stored name always matches the stored address on this path.
                        cv.put("ipname", listIpView.getText().toString());
                        cv.put("port",portInput.getText().toString());
                        cv.put("printer_name", listPrinterNameView.getText().toString());
                        cv.put("kot_name", deptName);
                        cv.put("status", "ok");
                        db.update("IPConn_KOT1", cv, "_id = '1' ", new String[]{});

                        getconnecteddevices();
                    }

                }
            }
        });

        mFilterOption = new FilterOption();
        mFilterOption.setDeviceType(Discovery.TYPE_PRINTER);
        mFilterOption.setEpsonFilter(Discovery.FILTER_NAME);

        // Any exception from Discovery.start is ignored, and the list then stays empty.
        try {
            Discovery.start(this, mFilterOption, mDiscoveryListener);
        } catch (Exception e) {
        }

    }


    /**
     * State-change messages are only logged, since the inner switch has no cases. For a read, the
     * first revBytes bytes are formatted as " 0x.." pairs; for example, the bytes 0x1B and 0x40
     * with revBytes 2 give " 0x1b 0x40".
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MESSAGE_STATE_CHANGE:
                    if (DEBUG)
                        Log.i(TAG, "MESSAGE_STATE_CHANGE: " + msg.arg1);
                    switch (msg.arg1) {

                    }
                    break;

                case MESSAGE_READ:
                    byte[] readBuf = (byte[]) msg.obj;
                    Log.i(TAG, "readBuf[0]:" + readBuf[0] + "  revBytes:" + revBytes);
                    String readMessage = "";
                    for (int i = 0; i < revBytes; i++) {
                        readMessage += (" 0x" + Integer.toHexString(readBuf[i]));
                    }
                    break;
            }
        }
    };
    /**
     * Called once for each discovered device; the work is moved to the UI thread because it uses
     * db, the shared slot fields and the adapter.
     */
    private DiscoveryListener mDiscoveryListener = new DiscoveryListener() {

        @Override
        public void onDiscovery(final DeviceInfo deviceInfo) {
            SearchIPActivity_KOT1.this.runOnUiThread(new Runnable() {
                @Override
                public synchronized void run() {
                    HashMap<String, String> item = new HashMap<String, String>();
                    item.put("PrinterName", deviceInfo.getDeviceName());

                    // Each of IPConn and KOT2 to KOT4 needs a first row with a non-null IP and
                    // status, because these fields are dereferenced in the checks below.
                    Cursor counter = db.rawQuery("SELECT * FROM IPConn", null);
                    if (counter.moveToFirst()) {

                        counterIp = counter.getString(1);
                        counterPort = counter.getString(2);
                        counterStatus = counter.getString(3);

                    }
                    counter.close();

                    Cursor kot1cursor = db.rawQuery("SELECT * FROM IPConn_KOT1", null);
                    if (kot1cursor.moveToFirst()) {

                        kot1Ip = kot1cursor.getString(1);
                        kot1Port = kot1cursor.getString(2);
                        kot1Status = kot1cursor.getString(3);
                        kot1PrinterName = kot1cursor.getString(5);

                    }
                    kot1cursor.close();

                    Cursor kot2cursor = db.rawQuery("SELECT * FROM IPConn_KOT2", null);
                    if (kot2cursor.moveToFirst()) {

                        kot2Ip = kot2cursor.getString(1);
                        kot2Port = kot2cursor.getString(2);
                        kot2Status = kot2cursor.getString(3);
                        kot2PrinterName = kot2cursor.getString(5);

                    }
                    kot2cursor.close();

                    Cursor kot3cursor = db.rawQuery("SELECT * FROM IPConn_KOT3", null);
                    if (kot3cursor.moveToFirst()) {

                        kot3Ip = kot3cursor.getString(1);
                        kot3Port = kot3cursor.getString(2);
                        kot3Status = kot3cursor.getString(3);
                        kot3PrinterName = kot3cursor.getString(5);

                    }
                    kot3cursor.close();

                    Cursor kot4cursor = db.rawQuery("SELECT * FROM IPConn_KOT4", null);
                    if (kot4cursor.moveToFirst()) {

                        kot4Ip = kot4cursor.getString(1);
                        kot4Port = kot4cursor.getString(2);
                        kot4Status = kot4cursor.getString(3);
                        kot4PrinterName = kot4cursor.getString(5);

                    }
                    kot4cursor.close();


                    if (counterStatus.toString().equals("ok") || kot2Status.toString().equals("ok") || kot3Status.toString().equals("ok") || kot4Status.toString().equals("ok")) {
                        if ((counterIp.toString().equals(deviceInfo.getIpAddress()) && counterStatus.toString().equals("ok")) || (kot2Ip.toString().equals(deviceInfo.getIpAddress()) && kot2Status.toString().equals("ok")) ||
                                (kot3Ip.toString().equals(deviceInfo.getIpAddress()) && kot3Status.toString().equals("ok")) || (kot4Ip.toString().equals(deviceInfo.getIpAddress()) && kot4Status.toString().equals("ok"))) {
                            // already in use by another printer slot, not listed
                        } else {
                            item.put("PrinterIP", deviceInfo.getIpAddress());
                            mPrinterList.add(item);
                        }
                    } else {
                        // No check against existing entries is made; each accepted callback
                        // appends a new row.
                        item.put("PrinterIP", deviceInfo.getIpAddress());
                        mPrinterList.add(item);
                    }

                    // Refreshes the ListView after every callback, including ones that added
                    // nothing.
                    mPrinterListAdapter.notifyDataSetChanged();
                }
            });

        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.ip_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // The driver is stopped only after super.onDestroy has run.
        super.onDestroy();
        // the printer serves one connection at a time: the test connection is let go with the screen
        wifiSocket_kot1.stop();

        // Discovery.stop is retried for as long as it throws ERR_PROCESSING; success or any other
        // error status ends the loop.
        while (true) {
            try {
                Discovery.stop();
                break;
            } catch (Epos2Exception e) {
                if (e.getErrorStatus() != Epos2Exception.ERR_PROCESSING) {
                    break;
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Opens the manual-entry dialog, prefills it with the stored KOT1 IP and wires its close
        // and save buttons. Other menu items go to the superclass.
        if (id == R.id.action_enter_manually) {

            manualDialog = new Dialog(this,R.style.timepicker_date_dialog);
            manualDialog.setContentView(R.layout.dialog_enter_ipaddress_manually);
            manualDialog.show();

            ImageButton close = (ImageButton) manualDialog.findViewById(R.id.btncancel);

            close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Closing the dialog also forces the window's keyboard mode to hidden, and on
                    // Android P and later it toggles the soft input as well.
                    manualDialog.dismiss();
                    donotshowKeyboard(SearchIPActivity_KOT1.this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        InputMethodManager imm = (InputMethodManager) SearchIPActivity_KOT1.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
                    }

                }

            });

            // Column 1 is prefilled whatever the status is, so an address that was disconnected
            // still appears here.
            Cursor cursor = db.rawQuery("SELECT * FROM IPConn_KOT1", null);
            String ipstatus = "" ;
            if (cursor.moveToFirst()) {
                ipstatus = cursor.getString(1);
            }
            manualIpInput = manualDialog.findViewById(R.id.ip_address_manual);

            manualIpInput.setText(ipstatus);

            ImageButton save = (ImageButton) manualDialog.findViewById(R.id.btnsave);
            save.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each save tap starts a new task on the shared thread pool, so connecting
                    // does not block the UI thread.
                    new DownloadMusicfromInternet1().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                }

            });

        }
        else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Manual connect task. onPreExecute shows the shared dialog, doInBackground refreshes the slot
     * snapshots and either records which slot holds the address or attempts a connection on port
     * 9100, and onPostExecute reports the result and writes row 1. The outcome is passed through
     * the connectResult field rather than the returned Integer.
     */
    class DownloadMusicfromInternet1 extends AsyncTask<String, Void, Integer> {

        private ProgressDialog dialogp = new ProgressDialog(SearchIPActivity_KOT1.this,R.style.timepicker_date_dialog);

        @Override
        protected Integer doInBackground(String... aurl) {
            Cursor counter = db.rawQuery("SELECT * FROM IPConn", null);
            if (counter.moveToFirst()) {

                counterIp = counter.getString(1);
                counterPort = counter.getString(2);
                counterStatus = counter.getString(3);

            }
            counter.close();

            Cursor kot1cursor = db.rawQuery("SELECT * FROM IPConn_KOT1", null);
            if (kot1cursor.moveToFirst()) {

                kot1Ip = kot1cursor.getString(1);
                kot1Port = kot1cursor.getString(2);
                kot1Status = kot1cursor.getString(3);
                kot1PrinterName = kot1cursor.getString(5);

            }
            kot1cursor.close();

            Cursor kot2cursor = db.rawQuery("SELECT * FROM IPConn_KOT2", null);
            if (kot2cursor.moveToFirst()) {

                kot2Ip = kot2cursor.getString(1);
                kot2Port = kot2cursor.getString(2);
                kot2Status = kot2cursor.getString(3);
                kot2PrinterName = kot2cursor.getString(5);

            }
            kot2cursor.close();

            Cursor kot3cursor = db.rawQuery("SELECT * FROM IPConn_KOT3", null);
            if (kot3cursor.moveToFirst()) {

                kot3Ip = kot3cursor.getString(1);
                kot3Port = kot3cursor.getString(2);
                kot3Status = kot3cursor.getString(3);
                kot3PrinterName = kot3cursor.getString(5);

            }
            kot3cursor.close();

            Cursor kot4cursor = db.rawQuery("SELECT * FROM IPConn_KOT4", null);
            if (kot4cursor.moveToFirst()) {

                kot4Ip = kot4cursor.getString(1);
                kot4Port = kot4cursor.getString(2);
                kot4Status = kot4cursor.getString(3);
                kot4PrinterName = kot4cursor.getString(5);

            }
            kot4cursor.close();

            // The slots are tested in the order counter, KOT2, KOT3, KOT4, and the first match
            // wins. For example, if both IPConn and IPConn_KOT3 hold the typed address as "ok",
            // the result is 0 and "Already connected to Counter" is shown.
            if (counterStatus.toString().equals("ok") || kot2Status.toString().equals("ok") || kot3Status.toString().equals("ok") || kot4Status.toString().equals("ok")) {
                if (counterIp.toString().equals(manualIpInput.getText().toString()) && counterStatus.toString().equals("ok")) {
                    connectResult = 0;
                }else if(kot2Ip.toString().equals(manualIpInput.getText().toString()) && kot2Status.toString().equals("ok"))
                {
                    connectResult = 2;
                }else if(kot3Ip.toString().equals(manualIpInput.getText().toString()) && kot3Status.toString().equals("ok"))
                {
                    connectResult = 3;
                }
                else if(kot4Ip.toString().equals(manualIpInput.getText().toString()) && kot4Status.toString().equals("ok"))
                {
                    connectResult = 4;
                }
                else
                {
                    connectResult = -1;
                    wifiSocket_kot1.WIFISocket(manualIpInput.getText().toString(), 9100);

                }
            } else {

                connectResult = -1;
                wifiSocket_kot1.WIFISocket(manualIpInput.getText().toString(), 9100);

            }
            // Always returns null; onPostExecute looks only at connectResult.
            return null;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            // The message always shows port 9100, because this path ignores the port field.
            dialog.setMessage("connecting " + manualIpInput.getText().toString() + ":" + 9100);
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();

        }

        @Override
        protected void onPostExecute(Integer result) {

            // For codes 0 and 2 to 4 no socket was opened, so only a message is shown and the
            // manual dialog stays open for another address.
            if (connectResult == 0) {

                Toast.makeText(SearchIPActivity_KOT1.this, "Already connected to Counter", Toast.LENGTH_LONG).show();
                dialog.cancel();
                return;
            }
            else if (connectResult == 2)
            {
                Toast.makeText(SearchIPActivity_KOT1.this, "Already connected to KOT2", Toast.LENGTH_LONG).show();
                dialog.cancel();
                return;
            }
            else if (connectResult == 3)
            {
                Toast.makeText(SearchIPActivity_KOT1.this, "Already connected to KOT3", Toast.LENGTH_LONG).show();
                dialog.cancel();
                return;
            }
            else if (connectResult == 4)
            {
                Toast.makeText(SearchIPActivity_KOT1.this, "Already connected to KOT4", Toast.LENGTH_LONG).show();
                dialog.cancel();
                return;
            }
            else
            {
                // Reached only when connectResult is -1, that is, after a socket attempt in
                // doInBackground.
                if (wifiSocket_kot1.IsNoConnection())
                {
                    Toast.makeText(SearchIPActivity_KOT1.this, "No connection", Toast.LENGTH_LONG).show();
                    ContentValues cv = new ContentValues();
                    cv.put("status", "");
                    db.update("IPConn_KOT1", cv, "_id = '1' ", new String[]{});
                    dialog.cancel();
                    return;
                }
                else {
                    // The manual dialog is closed only on success; after a failure it stays open
                    // with the typed address.
                    manualDialog.dismiss();
                    dialog.cancel();
                    Toast.makeText(SearchIPActivity_KOT1.this, "Connected", Toast.LENGTH_LONG).show();
                    ContentValues cv = new ContentValues();
                    // The manual path writes an empty printer name and leaves kot_name unchanged,
                    // keeping whatever value the row already holds.
                    cv.put("ipname", manualIpInput.getText().toString());
                    cv.put("port", "9100");
                    cv.put("printer_name", "");
                    cv.put("status", "ok");
                    db.update("IPConn_KOT1", cv, "_id = '1' ", new String[]{});

                    getconnecteddevices();

                    // Hides the keyboard for the focused view, then on Android P and later sets
                    // the window to always hidden before toggling the soft input.
                    hideKeyboard(SearchIPActivity_KOT1.this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        donotshowKeyboard(SearchIPActivity_KOT1.this);
                        InputMethodManager imm = (InputMethodManager) SearchIPActivity_KOT1.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
                    }
                }
            }

        }
    }

    /**
     * Handler for message 100001. When arg1 is 1 it stores the last tapped list row as connected
     * with status "ok"; any other arg1 blanks the status. Both cases redraw the connected area.
     */
    class MHandler extends Handler {
        WeakReference<SearchIPActivity_KOT1> mActivity;
        SearchIPActivity_KOT1 mOwner;

        // 接收底层消息更新的UI状态.
        @Override
        public void handleMessage(Message msg) {
            // Both mActivity and mOwner must be set before a message arrives, since the dialog is
            // reached through the first and the database and views through the second.
            SearchIPActivity_KOT1 theActivity = mActivity.get();

            switch (msg.what) {
                case 100001: {
                    int flag = msg.arg1;
                    Log.v(TAG, "Connect Result: " + flag);
                    theActivity.dialog.cancel();
                    if (flag == 1) {
                        ContentValues cv = new ContentValues();
                        // The IP and name are read from the last tapped row's views, so a list tap
                        // must come before a success message.
                        cv.put("ipname", mOwner.listIpView.getText().toString());
                        cv.put("port",mOwner.portInput.getText().toString());
                        cv.put("printer_name", mOwner.listPrinterNameView.getText().toString());
                        cv.put("kot_name", mOwner.deptName);
                        cv.put("status", "ok");
                        mOwner.db.update("IPConn_KOT1", cv, "_id = '1' ", new String[]{});

                        mOwner.getconnecteddevices();

                    } else {
                        ContentValues cv = new ContentValues();
                        cv.put("status", "");
                        mOwner.db.update("IPConn_KOT1", cv, "_id = '1' ", new String[]{});

                        mOwner.getconnecteddevices();
                    }
                    break;
                }
            }
        }
    }
}
