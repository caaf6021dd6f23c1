package com.bbpos.bbdevice001;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.PipedInputStream;

/** The Bluetooth reader being connected: its address (classic) or service and characteristic (LE). */
class BtConnector {

    /** Read timeout of an LE link, in ms. */
    static int readTimeout = 10000;

    String deviceAddress;
    String deviceKey;
    String serviceUuid;
    String characteristicUuid;
    private PipedInputStream stream;
    private final Context context;
    private final DeviceManager manager;

    BtConnector(Context context, DeviceManager manager) {
        this.context = context;
        this.manager = manager;
    }

    /** Forgets the reader of a previous classic link. */
    void prepare() {
        // Leaves the LE fields as they are; reset clears those.
        deviceAddress = null;
        deviceKey = null;
    }

    /** Forgets the reader of a previous LE link. */
    void reset() {
        serviceUuid = null;
        characteristicUuid = null;
        // The stream goes too, so createStream gives null until the next connectLe.
        stream = null;
    }

    void connectClassic(BluetoothDevice device, BluetoothSocket socket) {
        deviceAddress = device.getAddress();
        manager.startBluetoothV2Mode(socket, false);
    }

    void connectLe(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, PipedInputStream inputStream, Object obj) {
        // The characteristic must belong to a service, or getService is null and this throws.
        serviceUuid = characteristic.getService().getUuid().toString();
        characteristicUuid = characteristic.getUuid().toString();
        stream = inputStream;
        manager.startBluetoothV4Mode(gatt, characteristic, inputStream, false, obj);
    }

    /**
     * Creates nothing: gives the stream of the last connectLe, or null.
     */
    PipedInputStream createStream() {
        return stream;
    }
}
