/*
 * Lists the connection states the controller reports through onReturnWisepadConnection: not
 * connected, connecting, connected, disconnected, and the Bluetooth and pairing failure cases.
 */
package com.mivanor.wisepad.sdk.device;

/** Connection state of the card reader. */
public enum WisePadConnection {
    WisePadConnection_NOT_CONNECTED,
    WisePadConnection_CONNECTING,
    WisePadConnection_CONNECTED,
    WisePadConnection_DIS_CONNECTED,
    WisePadConnection_BLUETOOTH_DISABLED,
    WisePadConnection_BLUETOOTH_SWITCHEDOFF,
    WisePadConnection_FAIL_TO_START_BT,
    WisePadConnection_NO_PAIRED_DEVICES_FOUND,
    WisePadConnection_MULTIPLE_PAIRED_DEVCIES_FOUND
}
