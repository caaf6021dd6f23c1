/*
 * Manages one scale link at a time. StartScan fills the name-to-device map for a set number of
 * seconds and reports it through OnBleScanComplete. ConnectToDevice connects by name: to a
 * ScaleStandIn when one has that name, else to a device already seen, else after a fresh 10-second
 * scan that connects when the name appears. Once connected, notifications are switched on for each
 * notifying characteristic, and each value change is posted to the callback on the main thread.
 */
package com.nornetor.ivepos;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nornetor.ivepos.scale.ScaleStandIn;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.UUID;

/** Bluetooth LE link to the weighing scale: scans for scales, connects by name and passes each
 *  notification the scale sends (its weight reading) to the callback. */
public class BLEController {
    /**
     * The standard Client Characteristic Configuration Descriptor, written to turn notifications
     * on.
     */
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    Context context;
    BLEControllerCallback callback;
    BluetoothAdapter adapter;
    BluetoothGatt gatt;
    BluetoothDevice mDevice;
    ScaleStandIn standIn;
    final HashMap<String, BluetoothDevice> devices = new HashMap<>();
    final Handler handler = new Handler(Looper.getMainLooper());
    String pendingName;
    boolean pendingAuto;
    boolean scanning;

    /**
     * Devices without a name are ignored. When the awaited name appears the scan stops, which also
     * cancels scanEnd, so OnBleScanComplete is not called for that scan.
     */
    final BluetoothAdapter.LeScanCallback scanCallback = (device, rssi, record) -> {
        String name = device.getName();
        if (name == null) return;
        devices.put(name, device);
        if (name.equals(pendingName)) {
            StopScan();
            connect(device, pendingAuto);
        }
    };

    /**
     * Runs when the timer ends; the scanning check makes it do nothing if StopScan already ran.
     * The callback gets a copy, so later scans do not change the map it holds.
     */
    final Runnable scanEnd = () -> {
        if (!scanning) return;
        StopScan();
        if (pendingName != null) {
            error("Scale " + pendingName + " not found");
            pendingName = null;
        }
        if (callback != null) callback.OnBleScanComplete(new HashMap<>(devices));
    };

    final BluetoothGattCallback gattCallback = new GattCallback();

    public void SetContext(Context context) {
        this.context = context;
    }

    public void SetCallBack(BLEControllerCallback callback) {
        this.callback = callback;
    }

    public void Initialize() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) error("Bluetooth is not available on this device");
    }

    public void StartScan(boolean clear, int seconds) {
        if (clear) devices.clear();
        for (String name : ScaleStandIn.nearby()) devices.put(name, null);
        if (callback != null) callback.ShowProgressMessage("Looking for scales..");
        if (adapter == null) Initialize();
        scanning = true;
        if (adapter != null && adapter.isEnabled()) adapter.startLeScan(scanCallback);
        // Widening to long before multiplying keeps large second counts from overflowing int.
        handler.postDelayed(scanEnd, seconds * 1000L);
    }

    public void StopScan() {
        handler.removeCallbacks(scanEnd);
        if (scanning && adapter != null && adapter.isEnabled()) adapter.stopLeScan(scanCallback);
        scanning = false;
    }

    public void ConnectToDevice(String name, boolean autoConnect) {
        if (callback != null) callback.ShowProgressMessage("Connecting to " + name);
        ScaleStandIn s = ScaleStandIn.find(name);
        if (s != null) {
            standIn = s;
            s.attach(this);
            return;
        }
        BluetoothDevice device = devices.get(name);
        if (device != null) {
            connect(device, autoConnect);
            return;
        }
        // The scan keeps the devices already found, since clear is false. It connects through
        // scanCallback when the name is seen, or reports the scale as not found after 10 seconds.
        pendingName = name;
        pendingAuto = autoConnect;
        StartScan(false, 10);
    }

    public void Disconnect() {
        // Clearing the awaited name keeps a scan still running from connecting later; the scan
        // itself runs on until its timer ends.
        pendingName = null;
        mDevice = null;
        if (standIn != null) {
            standIn.detach(this);
            standIn = null;
        }
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
    }

    /** Drops the link to the scale device before a new scan. */
    public void disconnectDeviceF() {
        Disconnect();
    }

    void connect(BluetoothDevice device, boolean autoConnect) {
        pendingName = null;
        mDevice = device;
        // An earlier GATT client is closed first, so only one is open.
        if (gatt != null) gatt.close();
        gatt = device.connectGatt(context, autoConnect, gattCallback);
    }

    /** A reading from the scale, on the main thread. */
    public void deliver(byte[] data) {
        // The callback is read when the post runs, not when the data arrives.
        handler.post(() -> {
            if (callback != null) callback.NotificationReceived(data);
        });
    }

    void disconnected() {
        handler.post(() -> {
            if (callback != null) callback.DeviceIsDisconnected();
        });
    }

    void error(String s) {
        if (callback != null) callback.ErrorsOccured(s);
    }

    class GattCallback extends BluetoothGattCallback {
        /**
         * Android runs one GATT operation at a time, so descriptor writes wait here and go out one
         * per onDescriptorWrite.
         */
        final ArrayDeque<BluetoothGattDescriptor> pendingWrites = new ArrayDeque<>();

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                disconnected();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            pendingWrites.clear();
            for (BluetoothGattService service : g.getServices()) {
                for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                    if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) continue;
                    g.setCharacteristicNotification(c, true);
                    BluetoothGattDescriptor d = c.getDescriptor(CCCD);
                    if (d != null) {
                        d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        pendingWrites.add(d);
                    }
                }
            }
            writeNext(g);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            writeNext(g);
        }

        private void writeNext(BluetoothGatt g) {
            // A write that cannot be started is dropped and the next one tried; an empty queue
            // ends the chain.
            BluetoothGattDescriptor d = pendingWrites.poll();
            while (d != null && !g.writeDescriptor(d)) d = pendingWrites.poll();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            deliver(c.getValue());
        }
    }
}
