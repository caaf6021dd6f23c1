/*
 * Lets the user pick a Bluetooth weighing scale and connect to it through a controller shared with
 * the billing screen, held in BeveragesMenuFragment_Retail.weighingScale. onCreate opens the
 * database and finds the views. Each onResume then resets the list and the connected flag, binds
 * this activity as the controller's callback and starts a scan. OnBleScanComplete fills the list,
 * and a tap saves the chosen name and asks the controller to connect. The first
 * NotificationReceived marks the scale connected in the database and closes the screen with a
 * result, while onPause tears the scan down unless that has happened.
 */
package com.nornetor.ivepos;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

public class Weighing_Scale_Configuration_Retail extends AppCompatActivity implements BLEControllerCallback {
    /**
     * Message code that mHandler recognises; any other code is ignored.
     */
    final private static int MSG_PROGRESS = 201;
    ListView deviceList;

    private ProgressDialog ProgressDialogM;
    /**
     * Set by the first notification and cleared on every onResume; onPause reads it to decide
     * whether to keep the link open.
     */
    boolean connected = false;

    public SQLiteDatabase db = null;

    @Override
    public void NotificationReceived(byte[] data) {
        // Only the first notification after a resume acts, so repeated data packets do not update
        // the status or finish the screen again.
        if(connected)
            return;

        ProgressDialogM.hide();
        connected = true;
        //Show a connected message
        Intent t = new Intent();
        t.putExtra("Weighing_stat","Connected");
        setResult(RESULT_OK, t);
        finish();

        ContentValues values = new ContentValues();
        values.put("Weighing_Scale_onoff", "Connected");
        // Only the row whose _id is '1' is changed; if that row does not exist, no status is
        // written.
        db.update("Weighing_Scale_status",values,"_id = '1'", new String[]{});

    }

    @Override
    public void DeviceIsDisconnected() {

    }

    @Override
    public void ErrorsOccured(String s) {

    }

    @Override
    public void OnBleScanComplete(HashMap<String, BluetoothDevice> devices) {

        ProgressDialogM.hide();
        TextView vw = (TextView)findViewById(R.id.pickDeviceMsg);
        // With nothing found, the list gets one blank entry, which the click handler ignores
        // because its text is empty.
        if(devices.size() == 0) {
            String msg = "No Phoenix Scale Found!";
            // The GPS hint is added only on API 23 and above, and only when location mode is off.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                if(isLocationEnabled() == false)
                    msg += " Your device may require you to turn on GPS for bluetooth scanning.";
            }
            vw.setText(msg);
            String[] strings={""};
            ArrayAdapter<String> adapter=new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,strings);
            deviceList.setAdapter(adapter);
        }
        else {
            vw.setText("Please select one device below to connect");
            // The names are the map keys, so the list follows HashMap iteration order rather than
            // discovery order.
            String [] deviceNames = devices.keySet().toArray(new String[devices.keySet().size()]);
            ArrayAdapter<String> adapter=new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,deviceNames);
            deviceList.setAdapter(adapter);
        }
    }

    @Override
    public void ShowProgressMessage(String s) {
        // The controller may call this from another thread, so the text is posted to mHandler
        // instead of touching the dialog directly.
        mHandler.sendMessage(Message.obtain(null, MSG_PROGRESS, s));
    }

    //Delivers progress messages to the UI thread
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS:
                    String message = (String) msg.obj;
                    updateProgressDialog(message);
                    break;
                default:
                    break;
            }
        }
    };


    void updateProgressDialog(String msg) {
        // The dialog exists only between onResume and onDestroy; messages outside that window are
        // dropped.
        if(ProgressDialogM == null)
            return;

        ProgressDialogM.setMessage(msg);
        if(ProgressDialogM.isShowing() == false)
            ProgressDialogM.show();
    }

    public boolean isLocationEnabled() {
        int locationMode = 0;
        try {
            // If the setting is missing, location counts as off, which adds the GPS hint.
            locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Settings.SettingNotFoundException e) {
            return false;
        }

        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weighing_scale_device_scan);

        // This handle stays open for the activity's life and is shared by the notification
        // callback and the list click handler.
        db = this.openOrCreateDatabase("mydb_Appdata", MODE_PRIVATE, null);


        TextView vw = (TextView)findViewById(R.id.pickDeviceMsg);
        vw.setText("Looking for devices..");

        LinearLayout ln = (LinearLayout) findViewById(R.id.back_activity);
        ln.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        deviceList = (ListView) findViewById(R.id.deviceslist);
    }

    @Override
    public void onDestroy() {
        super.onDestroy(); // Always call the superclass
        if (ProgressDialogM != null) {
            ProgressDialogM.dismiss();
            ProgressDialogM = null;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        ProgressDialogM.dismiss();
        BLEController b = BeveragesMenuFragment_Retail.weighingScale;
        // Once connected, the link is left open for the billing screen; otherwise both the
        // connection attempt and the scan are stopped.
        if(connected == false && b != null) {
            b.Disconnect();
            b.StopScan();
        }
    }

    @Override
    public void onResume(){
        // The list and message are cleared on every resume so results from an earlier scan are not
        // shown.
        TextView vw = (TextView)findViewById(R.id.pickDeviceMsg);
        vw.setText("");
        String[] strings={""};
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,strings);
        deviceList.setAdapter(adapter);

        deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3)
            {
                // The row text is the device-name key from the scan map, which is what
                // ConnectToDevice expects.
                String deviceName = ((TextView) view).getText().toString();
                if (deviceName.isEmpty()) return;
                BeveragesMenuFragment_Retail.weighingScale.ConnectToDevice(deviceName, true);
                Toast.makeText(Weighing_Scale_Configuration_Retail.this, " "+deviceName, Toast.LENGTH_LONG).show();
                System.out.println("DeviceNameL "+deviceName);

                ContentValues values = new ContentValues();
                // The device picked replaces the one kept before: the billing screens connect to the first name.
                values.put("scale_name", deviceName);
                // Clearing the table before the insert leaves only the newest name stored.
                db.delete("Weighing_Scale_name", null, null);
                //Inserting Row
                db.insert("Weighing_Scale_name", null, values);

            }
        });

        // Instantiate the ProgressDialog
        ProgressDialogM = new ProgressDialog(this);
        ProgressDialogM.setIndeterminate(true);
        ProgressDialogM.setCancelable(false);

        connected = false;

        BLEController b = BeveragesMenuFragment_Retail.weighingScale;
        if(b!=null) {
            // Any earlier link is dropped and the callback rebound to this activity before
            // scanning, so scan and notification results reach this screen.
            b.Disconnect();
            b.SetCallBack(this);
            b.StartScan(true ,5);
        }
        super.onResume();
    }
}
