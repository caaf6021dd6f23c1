/*
 * Receives what BLEController reports: scale data, disconnects, errors, the scan result as a
 * name-to-device map, and progress text.
 */
package com.nornetor.ivepos;

import android.bluetooth.BluetoothDevice;

import java.util.HashMap;

public interface BLEControllerCallback {
    void NotificationReceived(byte[] data);

    void DeviceIsDisconnected();

    void ErrorsOccured(String s);

    void OnBleScanComplete(HashMap<String, BluetoothDevice> devices);

    void ShowProgressMessage(String s);
}
