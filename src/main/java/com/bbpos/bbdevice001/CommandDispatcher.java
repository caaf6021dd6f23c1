/*
 * Tracks which reader link is up and turns mode changes into DeviceManager notifications. setMode
 * acts as a toggle: asking for the current mode tears that link down and reports its disconnect,
 * while asking for Bluetooth with no link up lists the bonded devices instead of connecting.
 * startMode records the mode before starting anything, so getMode and unavailable see the new link
 * at once. Every reader command here ends in unavailable, whose error code depends only on whether
 * a mode is set.
 */
package com.bbpos.bbdevice001;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * DeviceManager's link to a reader when no BBDeviceController runs it: which link is up (mode) and
 * the reader commands over it. A Bluetooth link is handed to the controller (DeviceManager
 * .connectBluetooth, on a thread of its own since it waits for the main thread). The audio, serial
 * and USB readers' own command set is not part of this build: a command with no link reports
 * COMM_LINK_UNINITIALIZED, over one of those links CMD_NOT_AVAILABLE.
 */
class CommandDispatcher {

    /** 1 = the WisePOS serial module that needs the configure sequence. */
    static int serialMode;
    /** 1 while the serial module is powered. */
    static int serialState;
    /**
     * Static, so it is shared by the process. startMode sets it true for BLUETOOTH_4 and false for
     * BLUETOOTH_2, and any stop through setMode clears it.
     */
    static boolean bleConnected;
    /**
     * Cleared by initialize.
     */
    static boolean pollingActive;

    private final DeviceManager manager;
    /**
     * Stays NONE until startMode runs. unavailable reads this value to pick its error code.
     */
    private DeviceManager.ConnectionType mode = DeviceManager.ConnectionType.NONE;

    CommandDispatcher(DeviceManager manager) {
        this.manager = manager;
    }

    /**
     * Forgets the mode without notifying anyone, unlike a stop through setMode.
     */
    void initialize() {
        mode = DeviceManager.ConnectionType.NONE;
        pollingActive = false;
    }

    DeviceManager.ConnectionType getMode() {
        return mode;
    }

    /**
     * With the link of that type up, stops it. With no link, asks for one: for Bluetooth the
     * paired devices are reported, to be connected to with connectSocket.
     */
    void setMode(DeviceManager.ConnectionType type) {
        // Passing the type that is already up means stop, e.g. setMode(USB) while mode is USB
        // leaves NONE and calls notifyUsbDisconnected. With AUDIO, or NONE while nothing is up,
        // the mode is cleared but nothing is notified.
        if (mode == type) {
            mode = DeviceManager.ConnectionType.NONE;
            bleConnected = false;
            if (type == DeviceManager.ConnectionType.BLUETOOTH_2) {
                manager.notifyBluetoothDisconnected();
            } else if (type == DeviceManager.ConnectionType.BLUETOOTH_4) {
                manager.notifyDisconnected();
            } else if (type == DeviceManager.ConnectionType.SERIAL) {
                // serialState returns to 0 before the listener is told, so it already reads
                // unpowered during the notification.
                serialState = 0;
                manager.notifySerialDisconnected();
            } else if (type == DeviceManager.ConnectionType.USB) {
                manager.notifyUsbDisconnected();
            }
        } else if (mode == DeviceManager.ConnectionType.NONE
                && (type == DeviceManager.ConnectionType.BLUETOOTH_2 || type == DeviceManager.ConnectionType.BLUETOOTH_4)) {
            // Reached only with no link up. A request for another type while a link is up does
            // nothing, and so does a request for serial or USB with no link up.
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            List<BluetoothDevice> devices = new ArrayList<>();
            // A missing or switched-off adapter gives an empty list, and that empty list is still
            // reported through notifyEvent.
            if (adapter != null && adapter.isEnabled()) {
                devices.addAll(adapter.getBondedDevices());
            }
            manager.notifyEvent(devices);
        }
    }

    /** Brings a link up; a Bluetooth one is then run by the controller. */
    void startMode(DeviceManager.ConnectionType type, BluetoothSocket socket, BluetoothGatt gatt,
            BluetoothGattCharacteristic characteristic, PipedInputStream bleInput, boolean deviceKeyConnection, Object bleObject,
            Hashtable<String, String> audioConfig, InputStream serialInput, OutputStream serialOutput,
            PipedInputStream usbInput, PipedOutputStream usbOutput) {
        // The mode is set even for AUDIO or NONE, which start nothing else here.
        mode = type;
        if (type == DeviceManager.ConnectionType.BLUETOOTH_2 || type == DeviceManager.ConnectionType.BLUETOOTH_4) {
            // Set true for BLUETOOTH_4 and false for BLUETOOTH_2.
            bleConnected = type == DeviceManager.ConnectionType.BLUETOOTH_4;
            // startMode returns before the controller is connected. None of the arguments after
            // type are handed to connectBluetooth from here.
            new Thread(manager::connectBluetooth).start();
        } else if (type == DeviceManager.ConnectionType.SERIAL) {
            // serialState is set to 1, marking the module powered, before the listener hears of
            // the connection.
            serialState = 1;
            manager.notifySerialConnected();
        } else if (type == DeviceManager.ConnectionType.USB) {
            manager.notifyUsbConnected();
        }
    }

    /**
     * Only an AUDIO mode is cleared. Any other link stays up, and nothing is notified either way.
     */
    void releaseAudio() {
        if (mode == DeviceManager.ConnectionType.AUDIO) {
            mode = DeviceManager.ConnectionType.NONE;
        }
    }

    /**
     * Reports the error and then returns false, so the caller learns that no amount was set.
     */
    boolean setAmount(Hashtable<String, Object> amountConfigMap) {
        unavailable();
        return false;
    }

    /**
     * The error message passed is always empty.
     */
    private void unavailable() {
        manager.notifyError(mode == DeviceManager.ConnectionType.NONE ? DeviceManager.ErrorCode.COMM_LINK_UNINITIALIZED
                : DeviceManager.ErrorCode.CMD_NOT_AVAILABLE, "");
    }

    /**
     * As with every command below, the argument is never read; only the current mode decides which
     * error is reported.
     */
    void addCapk(CapkInfo arg0) {
        unavailable();
    }

    void bypassPin() {
        unavailable();
    }

    void cancelAmount() {
        unavailable();
    }

    void cancelAppSelect() {
        unavailable();
    }

    void cancelCheck() {
        unavailable();
    }

    void cancelPhone() {
        unavailable();
    }

    void cancelPin() {
        unavailable();
    }

    void cancelPrompt() {
        unavailable();
    }

    void checkCard(Hashtable<String, Object> arg0) {
        unavailable();
    }

    void checkDeviceHere() {
        unavailable();
    }

    void controlLed(Hashtable<String, Object> arg0) {
        unavailable();
    }

    void disableAccount() {
        unavailable();
    }

    void disableAmount() {
        unavailable();
    }

    void enableAccount(Hashtable<String, Object> arg0) {
        unavailable();
    }

    void enableAmount(Hashtable<String, Object> arg0) {
        unavailable();
    }

    void enableReader() {
        unavailable();
    }

    void encryptData(Hashtable<String, Object> arg0) {
        unavailable();
    }

    void encryptPin(Hashtable<String, Object> arg0) {
        unavailable();
    }

    void enterStandby() {
        unavailable();
    }

    void findCapk(Hashtable<String, String> arg0) {
        unavailable();
    }

    void getCapkDetail(String arg0) {
        unavailable();
    }

    void getCapkList() {
        unavailable();
    }

    void getDeviceInfo() {
        unavailable();
    }

    void getEmvCardData() {
        unavailable();
    }

    void getEmvCardNumber() {
        unavailable();
    }

    void getEmvReport(String arg0) {
        unavailable();
    }

    void getEmvReportList() {
        unavailable();
    }

    void initSession(String arg0) {
        unavailable();
    }

    void injectSessionKey(Hashtable<String, String> arg0) {
        unavailable();
    }

    void nfcExchange(Hashtable<String, Object> arg0) {
        unavailable();
    }

    void powerDown() {
        unavailable();
    }

    void powerOffIcc() {
        unavailable();
    }

    void powerOnIcc(Hashtable<String, Object> arg0) {
        unavailable();
    }

    void readAid(String arg0) {
        unavailable();
    }

    void readGprs() {
        unavailable();
    }

    void readTerminal(String arg0) {
        unavailable();
    }

    void readWifi() {
        unavailable();
    }

    void resetDevice() {
        unavailable();
    }

    void selectApp(int arg0) {
        unavailable();
    }

    void sendApdu(Hashtable<String, Object> arg0) {
        unavailable();
    }

    void sendConfirm(boolean arg0) {
        unavailable();
    }

    void sendOnline(String arg0) {
        unavailable();
    }

    void sendPin(String arg0) {
        unavailable();
    }

    /**
     * This overload, with an extra string, is handled exactly like sendConfirm(boolean).
     */
    void sendConfirm(boolean arg0, String arg1) {
        unavailable();
    }

    void setTerminalSetting(String arg0) {
        unavailable();
    }

    void sendPrint(byte[] arg0) {
        unavailable();
    }

    void sendText(String arg0) {
        unavailable();
    }

    void sendTime(String arg0) {
        unavailable();
    }

    void setCurrencyInfo(Hashtable<Integer, String[]> arg0) {
        unavailable();
    }

    void setTerminalId(String arg0) {
        unavailable();
    }

    void showPrompt(Hashtable<String, Object> arg0) {
        unavailable();
    }

    void startDetection() {
        unavailable();
    }

    void startEmv(Hashtable<String, Object> arg0) {
        unavailable();
    }

    void startNfc(Hashtable<String, Object> arg0) {
        unavailable();
    }

    void startPhone() {
        unavailable();
    }

    void startPin(Hashtable<String, Object> arg0) {
        unavailable();
    }

    /**
     * pollingActive is not touched here, so a poll request leaves it as it was.
     */
    void startPolling() {
        unavailable();
    }

    void startPrint(Hashtable<String, Object> arg0) {
        unavailable();
    }

    void stopDetection() {
        unavailable();
    }

    void stopNfc(Hashtable<String, Object> arg0) {
        unavailable();
    }

    void stopPrint() {
        unavailable();
    }

    void updateAid(Hashtable<String, String> arg0) {
        unavailable();
    }

    void updateGprs(Hashtable<String, String> arg0) {
        unavailable();
    }

    void updateSettings(String arg0) {
        unavailable();
    }

    void updateWifi(Hashtable<String, String> arg0) {
        unavailable();
    }
}
