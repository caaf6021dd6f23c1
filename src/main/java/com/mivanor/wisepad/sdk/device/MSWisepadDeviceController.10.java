package com.mivanor.wisepad.sdk.device;

import android.app.Service;
import android.content.BroadcastReceiver;

import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice.ota.BBDeviceOTAController;
import com.mivanor.wisepad.sdk.data.SdkConfig;

/**
 * Android Service that holds the card-reader connection state and relays reader callbacks to the
 * registered MSWisepadDeviceControllerResponseListener, which may be null; every callback below
 * checks it before use.
 */
public class MSWisepadDeviceController extends Service {

    BroadcastReceiver broadcastReceiver;
    public MSWisepadDeviceControllerResponseListener mMswipeWisepadDeviceControllerResponseListener;
    /**
     * Set to false when Bluetooth fails to start or its permission is denied; kept alongside
     * connectionState.
     */
    private boolean connected;
    private boolean onlineProcessCanceled;
    BBDeviceOTAController otaController = null;

    /**
     * Starts as NOT_CONNECTED. The error handler moves it to DIS_CONNECTED only for the two
     * Bluetooth errors.
     */
    private WisePadConnection connectionState = WisePadConnection.WisePadConnection_NOT_CONNECTED;

    private boolean reversalPending = false;

    /**
     * Empty until a device address is assigned.
     */
    String deviceAddress = "";

    /**
     * Receives callbacks from BBDeviceController and turns them into state changes on this service
     * and calls to the SDK's own listener.
     */
    private class DeviceControllerListener implements BBDeviceController.BBDeviceControllerListener {

        @Override
        public void onError(BBDeviceController.Error errorCode, String errorDescription) {

            // Every reader error returns the transaction state to Ready first, whatever the error
            // code and whether or not online processing is running. Code that checks the
            // transaction state after an error will therefore always see Ready.
            setTransactionState(WisePadTransactionState.WisePadTransactionState_Ready);

            // errors are only forwarded to the listener while no online processing is running
            if (!(SdkConfig.isOnlineProcessing())) {
                // Only FAIL_TO_START_BT and BLUETOOTH_PERMISSION_DENIED mark the link as
                // disconnected. Every other code is forwarded while connectionState and connected
                // stay as they were.
                if (errorCode == BBDeviceController.Error.FAIL_TO_START_BT) {
                    connectionState = WisePadConnection.WisePadConnection_DIS_CONNECTED;
                    connected = false;
                    if (null != mMswipeWisepadDeviceControllerResponseListener)
                        mMswipeWisepadDeviceControllerResponseListener.onReturnWisepadConnection(WisePadConnection.WisePadConnection_FAIL_TO_START_BT, null);
                } else if (errorCode == BBDeviceController.Error.BLUETOOTH_PERMISSION_DENIED) {
                    connectionState = WisePadConnection.WisePadConnection_DIS_CONNECTED;
                    connected = false;
                    if (null != mMswipeWisepadDeviceControllerResponseListener)
                        mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.BLUETOOTH_PERMISSION_DENIED, errorDescription);
                } else if (errorCode == BBDeviceController.Error.USB_DEVICE_PERMISSION_DENIED) {
                    if (null != mMswipeWisepadDeviceControllerResponseListener)
                        mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.USB_DEVICE_PERMISSION_DENIED, errorDescription);
                } else if (errorCode == BBDeviceController.Error.UNKNOWN) {
                    if (null != mMswipeWisepadDeviceControllerResponseListener)
                        mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.UNKNOWN, errorDescription);
                } else if (errorCode == BBDeviceController.Error.CMD_NOT_AVAILABLE) {
                    if (null != mMswipeWisepadDeviceControllerResponseListener)
                        mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.CMD_NOT_AVAILABLE, errorDescription);
                } else if (errorCode == BBDeviceController.Error.TIMEOUT) {
                    if (null != mMswipeWisepadDeviceControllerResponseListener)
                        mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.TIMEOUT, errorDescription);
                } else if (errorCode == BBDeviceController.Error.DEVICE_BUSY) {
                    if (null != mMswipeWisepadDeviceControllerResponseListener)
                        mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.DEVICE_BUSY, errorDescription);
                } else if (errorCode == BBDeviceController.Error.INPUT_OUT_OF_RANGE) {
                    if (null != mMswipeWisepadDeviceControllerResponseListener)
                        mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.INPUT_OUT_OF_RANGE, errorDescription);
                } else if (errorCode == BBDeviceController.Error.INPUT_INVALID_FORMAT) {
                    if (null != mMswipeWisepadDeviceControllerResponseListener)
                        mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.INPUT_INVALID_FORMAT, errorDescription);
                } else if (errorCode == BBDeviceController.Error.INPUT_INVALID) {
                    if (null != mMswipeWisepadDeviceControllerResponseListener)
                        mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.INPUT_INVALID, errorDescription);
                } else if (errorCode == BBDeviceController.Error.INPUT_INVALID_FORMAT) {
                    if (null != mMswipeWisepadDeviceControllerResponseListener)
                        mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.INPUT_INVALID_FORMAT, errorDescription);
                } else if (errorCode == BBDeviceController.Error.CASHBACK_NOT_SUPPORTED) {
                    if (null != mMswipeWisepadDeviceControllerResponseListener)
                        mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.CASHBACK_NOT_SUPPORTED, errorDescription);
                } else if (errorCode == BBDeviceController.Error.CRC_ERROR) {
                    if (null != mMswipeWisepadDeviceControllerResponseListener)
                        mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.CRC_ERROR, errorDescription);
                } else if (errorCode == BBDeviceController.Error.COMM_ERROR) {
                    if (null != mMswipeWisepadDeviceControllerResponseListener)
                        mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.COMM_ERROR, errorDescription);
                } else if (errorCode == BBDeviceController.Error.VOLUME_WARNING_NOT_ACCEPTED) {
                    if (null != mMswipeWisepadDeviceControllerResponseListener)
                        mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.VOLUME_WARNING_NOT_ACCEPTED, errorDescription);
                } else if (errorCode == BBDeviceController.Error.FAIL_TO_START_AUDIO) {
                    if (null != mMswipeWisepadDeviceControllerResponseListener)
                        mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.FAIL_TO_START_AUDIO, errorDescription);
                } else if (errorCode == BBDeviceController.Error.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE) {
                    if (null != mMswipeWisepadDeviceControllerResponseListener)
                        mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE, errorDescription);
                } else if (errorCode == BBDeviceController.Error.COMM_LINK_UNINITIALIZED) {
                    if (null != mMswipeWisepadDeviceControllerResponseListener)
                        mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.COMM_LINK_UNINITIALIZED, errorDescription);
                } else if (errorCode == BBDeviceController.Error.FAIL_TO_START_SERIAL) {
                    if (null != mMswipeWisepadDeviceControllerResponseListener)
                        mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.FAIL_TO_START_SERIAL, errorDescription);
                } else if (errorCode == BBDeviceController.Error.USB_DEVICE_NOT_FOUND) {
                    if (null != mMswipeWisepadDeviceControllerResponseListener)
                        mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.USB_DEVICE_NOT_FOUND, errorDescription);
                } else if (errorCode == BBDeviceController.Error.USB_NOT_SUPPORTED) {
                    if (null != mMswipeWisepadDeviceControllerResponseListener)
                        mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.USB_NOT_SUPPORTED, errorDescription);
                } else if (errorCode == BBDeviceController.Error.CHANNEL_BUFFER_FULL) {
                    if (null != mMswipeWisepadDeviceControllerResponseListener)
                        mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.CHANNEL_BUFFER_FULL, errorDescription);
                } else if (errorCode == BBDeviceController.Error.USB_NOT_SUPPORTED) {
                    if (null != mMswipeWisepadDeviceControllerResponseListener)
                        mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.USB_NOT_SUPPORTED, errorDescription);
                } else if (errorCode == BBDeviceController.Error.HARDWARE_NOT_SUPPORTED) {
                    if (null != mMswipeWisepadDeviceControllerResponseListener)
                        mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.HARDWARE_NOT_SUPPORTED, errorDescription);
                } else if (errorCode == BBDeviceController.Error.TAMPER) {
                    if (null != mMswipeWisepadDeviceControllerResponseListener)
                        mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.TAMPER, errorDescription);
                } else if (errorCode == BBDeviceController.Error.PCI_ERROR) {
                    if (null != mMswipeWisepadDeviceControllerResponseListener)
                        mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.PCI_ERROR, errorDescription);
                } else if (errorCode == BBDeviceController.Error.AUDIO_PERMISSION_DENIED) {
                    if (null != mMswipeWisepadDeviceControllerResponseListener)
                        mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.AUDIO_PERMISSION_DENIED, errorDescription);
                } else if (errorCode == BBDeviceController.Error.BLUETOOTH_LOCATION_PERMISSION_DENIED) {
                    if (null != mMswipeWisepadDeviceControllerResponseListener)
                        mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.BLUETOOTH_LOCATION_PERMISSION_DENIED, errorDescription);
                } else if (errorCode == BBDeviceController.Error.SERIAL_PERMISSION_DENIED) {
                    if (null != mMswipeWisepadDeviceControllerResponseListener)
                        mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.SERIAL_PERMISSION_DENIED, errorDescription);
                } else if (errorCode == BBDeviceController.Error.BTV4_NOT_SUPPORTED) {
                    if (null != mMswipeWisepadDeviceControllerResponseListener)
                        mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.BTV4_NOT_SUPPORTED, errorDescription);
                }

            }

            // Runs after the error has been forwarded or suppressed. When no online processing is
            // active, the transaction and card-check flags are cleared so that a new transaction
            // or card check can start after the error. During online processing those flags stay
            // set, and if a reversal is pending, notifySaleResponse is called with a null response
            // and true so the pending sale is concluded.
            if (!(SdkConfig.isOnlineProcessing())) {
                SdkConfig.setTransactionStarted(false);
                SdkConfig.setCheckCardStarted(false);
            } else {
                if (SdkConfig.isReversalPending()) {
                    notifySaleResponse(null, true);
                }
            }
        }
    }
}
