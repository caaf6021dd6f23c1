/*
 * Works as a callback of the controller held in BeveragesMenuFragment_Qsr.weighingScale, so a link
 * made here stays with that field. onResume makes the controller if absent, drops any old link,
 * registers this screen and scans; OnBleScanComplete lists the names; a tap connects and saves the
 * name; the first NotificationReceived stores the status and finishes. onPause disconnects and
 * stops scanning unless that notification has arrived.
 */
package com.nornetor.ivepos;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

/**
 * Weighing scale setup of the Qsr settings (the Qsr twin of Weighing_Scale_Configuration_Retail):
 * scans with the Qsr billing screen's scale controller (BeveragesMenuFragment_Qsr.weighingScale), connects to the
 * scale picked, keeps its name (Weighing_Scale_name) and the "Connected" status (Weighing_Scale_status
 * row 1), and returns it to the settings as the extra "Weighing_stat".
 */
public class Weighing_Scale_Configuration_Qsr extends AppCompatActivity implements BLEControllerCallback {
    ListView deviceList;
    ProgressDialog progressDialog;
    /**
     * Cleared in onResume, set by the first notification; decides whether onPause drops the link.
     */
    boolean connected = false;
    SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weighing_scale_device_scan);
        db = openOrCreateDatabase("mydb_Appdata", MODE_PRIVATE, null);
        ((TextView) findViewById(R.id.pickDeviceMsg)).setText("Looking for devices..");
        ((LinearLayout) findViewById(R.id.back_activity)).setOnClickListener(v -> finish());
        deviceList = (ListView) findViewById(R.id.deviceslist);
        deviceList.setOnItemClickListener((parent, view, position, id) -> {
            String deviceName = ((TextView) view).getText().toString();
            // The placeholder row is empty, so a tap on it is ignored.
            if (deviceName.isEmpty()) return;
            // Connecting does not finish the screen; that waits for the scale's first
            // notification.
            BeveragesMenuFragment_Qsr.weighingScale.ConnectToDevice(deviceName, true);
            ContentValues values = new ContentValues();
            values.put("scale_name", deviceName);
            // the scale picked replaces the one kept before: the billing screens connect to the first name
            db.delete("Weighing_Scale_name", null, null);
            db.insert("Weighing_Scale_name", null, values);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) findViewById(R.id.pickDeviceMsg)).setText("");
        // An empty row stands in until OnBleScanComplete lists the devices found.
        showDevices(new String[]{""});
        // Made anew each resume because onPause dismisses the last one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        connected = false;
        BLEController b = BeveragesMenuFragment_Qsr.weighingScale;
        if (b == null) {
            // the billing screen makes it only at its scale button
            b = BeveragesMenuFragment_Qsr.weighingScale = new BLEController();
            b.SetContext(getApplicationContext());
            b.Initialize();
        }
        // Drops a link left from before, so the scan starts from no connection.
        b.Disconnect();
        // Reroutes the shared controller's callbacks to this screen; whoever registered before
        // stops getting them.
        b.SetCallBack(this);
        b.StartScan(true, 5);
    }

    @Override
    protected void onPause() {
        super.onPause();
        progressDialog.dismiss();
        BLEController b = BeveragesMenuFragment_Qsr.weighingScale;
        // The null check covers the shared field being cleared elsewhere while this screen was
        // open.
        if (!connected && b != null) {
            b.Disconnect();
            b.StopScan();
        }
    }

    void showDevices(String[] names) {
        deviceList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void NotificationReceived(byte[] data) {
        // Only the first notification acts, so the status is written and the result set once.
        if (connected) return;
        connected = true;
        progressDialog.hide();
        ContentValues values = new ContentValues();
        values.put("Weighing_Scale_onoff", "Connected");
        // Updates row _id 1 only; if it does not exist nothing is stored.
        db.update("Weighing_Scale_status", values, "_id = '1'", new String[]{});
        Intent t = new Intent();
        t.putExtra("Weighing_stat", "Connected");
        setResult(RESULT_OK, t);
        finish();
    }

    @Override
    public void DeviceIsDisconnected() {
    }

    @Override
    public void ErrorsOccured(String s) {
    }

    @Override
    public void OnBleScanComplete(HashMap<String, BluetoothDevice> devices) {
        progressDialog.hide();
        TextView vw = (TextView) findViewById(R.id.pickDeviceMsg);
        // With nothing found, the list keeps one empty row, which taps ignore.
        if (devices.isEmpty()) {
            vw.setText("No Phoenix Scale Found!");
            showDevices(new String[]{""});
        } else {
            vw.setText("Please select one device below to connect");
            // Map keys become the rows, and a tapped row's text is the name given to
            // ConnectToDevice.
            showDevices(devices.keySet().toArray(new String[0]));
        }
    }

    @Override
    public void ShowProgressMessage(String s) {
        // A message arriving before onResume or while finishing is dropped.
        if (progressDialog == null || isFinishing()) return;
        progressDialog.setMessage(s);
        if (!progressDialog.isShowing()) progressDialog.show();
    }
}
