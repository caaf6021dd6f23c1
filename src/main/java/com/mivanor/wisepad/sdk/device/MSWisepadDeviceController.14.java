/*
 * Runs as a bound Android service that tracks a card-reader connection and relays reader events to
 * one response listener. Clients bind, get the service object itself through LocalBinder, and
 * receive results through mMswipeWisepadDeviceControllerResponseListener, which each call through
 * it first checks for null. ConnectionInitTask waits on a worker thread, then on the main thread
 * marks the state CONNECTED, reports it with bluetoothDevice, and reissues a pending card check
 * using checkCardMode. DeviceControllerListener receives reader SDK callbacks; its
 * waiting-for-card callback turns the SDK's check-card mode into a CheckCardProcess value that is
 * both stored and forwarded.
 */
package com.mivanor.wisepad.sdk.device;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;

import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice.CAPK;
import com.bbpos.bbdevice.ota.BBDeviceOTAController;
import java.util.Hashtable;
import java.util.List;

public class MSWisepadDeviceController extends Service {
    /**
     * Mode passed to checkCard when ConnectionInitTask reissues a requested card check; until
     * something assigns it, that replay uses SWIPE_OR_INSERT.
     */
    private WisepadCheckCardMode checkCardMode = WisepadCheckCardMode.SWIPE_OR_INSERT;
    /**
     * When true, ConnectionInitTask calls checkCard with checkCardMode right after reporting
     * CONNECTED, whichever autoReconnect branch it takes.
     */
    private boolean checkCardRequested = false;
    private boolean amountEntered = false;
    BBDeviceOTAController otaController = null;

    /**
     * Starts as NOT_CONNECTED; within this class it changes only in
     * ConnectionInitTask.onConnected, which sets it to CONNECTED once the six-second wait ends.
     */
    private WisePadConnection connectionState = WisePadConnection.WisePadConnection_NOT_CONNECTED;

    /**
     * May be null, so every call through it is guarded; because it is public, a bound client can
     * assign it directly on the object returned by getService.
     */
    public MSWisepadDeviceControllerResponseListener mMswipeWisepadDeviceControllerResponseListener;

    private boolean connected;
    private boolean autoReconnect = false;
    /**
     * Passed unchanged to onReturnWisepadConnection, so it may still be null there and listeners
     * must accept a null device.
     */
    private BluetoothDevice bluetoothDevice = null;

    BroadcastReceiver broadcastReceiver;

    /**
     * Binder for clients in the same process: getService returns the outer service object itself,
     * so callers invoke its public methods directly rather than through a proxy.
     */
    public class LocalBinder extends Binder {
        public MSWisepadDeviceController getService() {
            // Return this instance of MSWisepadDeviceController so clients can call public methods
            return MSWisepadDeviceController.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new LocalBinder per bind gives no extra state, since every instance resolves to the
        // same outer service.
        return new LocalBinder();
    }


    /**
     * Two-phase task: the worker-thread phase does no work and yields an empty string, and the
     * main-thread phase attempts the connection.
     */
    private class BackgroundTask extends AsyncTask {


        protected String runInBackground(String... args) {
            return "";
        }

        protected void handleResult(String resultOfBackgroundTask) {

            // connectDevice is called on the main thread from onPostExecute; only a false result
            // leads to notifyConnectionState, so a successful start sends nothing from here.
            if(!connectDevice()) {
                notifyConnectionState();
            }


        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast needs execute to be given a String array, for example execute(new
            // String[0]); any other array type makes it throw ClassCastException.
            return runInBackground((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // onPostExecute runs on the main thread, so handleResult and everything it calls run
            // there as well.
            handleResult((String) result);
        }

    }

    /**
     * Delays the CONNECTED report: the sleep runs in doInBackground off the main thread, and
     * onPostExecute then applies the state change and listener callbacks on the main thread.
     */
    private class ConnectionInitTask extends AsyncTask {


        // Waits six seconds before the connection is reported.
        protected String delay(String... args) {

            try {
                // An interrupt ends the wait early and is swallowed, so onConnected then runs
                // sooner than six seconds.
                Thread.sleep(6000);

            } catch (Exception e) {
            }

            return "";
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Same String-array requirement as BackgroundTask: execute must be given a String
            // array or the cast fails.
            return delay((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onConnected((String) result);
        }

        protected void onConnected(String result) {

            // Set before the callback, so the stored state and the value handed to the listener
            // agree when it runs.
            connectionState = WisePadConnection.WisePadConnection_CONNECTED;
            if (mMswipeWisepadDeviceControllerResponseListener != null)
                mMswipeWisepadDeviceControllerResponseListener.onReturnWisepadConnection(connectionState, bluetoothDevice);

            // Both branches end the same way: if a card check was requested it is reissued with
            // checkCardMode, so autoReconnect does not change which call is made.
            if (autoReconnect) {
                if (amountEntered) {
                }
                if (checkCardRequested) {

                    checkCard(checkCardMode);

                }

            } else {
                if (checkCardRequested) {


                    checkCard(checkCardMode);



                    }
                }

        }
    }

    /**
     * Adapter from the reader SDK's callback interface to this service; onWaitingForCard is the
     * only override with a body, and the rest take no action on their events.
     */
    private class DeviceControllerListener implements BBDeviceController.BBDeviceControllerListener {


        @Override
        public void onWaitingForCard(BBDeviceController.CheckCardMode checkCardMode) {
            // The transaction state moves to WaitingForCard for any mode, including one that
            // matches none of the branches below, in which case no check-card process is set or
            // sent.
            setTransactionState(WisePadTransactionState.WisePadTransactionState_WaitingForCard);
            // Each SDK mode maps to one CheckCardProcess; for example SWIPE_OR_TAP becomes
            // WAITING_FOR_SWIPE_OR_TAP. The value is stored through setCheckCardProcess before it
            // is forwarded, always with null as the second argument.
            if(checkCardMode == BBDeviceController.CheckCardMode.SWIPE) {
                setCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_SWIPE);
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestWisePadCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_SWIPE, null);
            }
            else if(checkCardMode == BBDeviceController.CheckCardMode.INSERT) {
                setCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_INSERT);
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestWisePadCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_INSERT, null);
            }
            else if(checkCardMode == BBDeviceController.CheckCardMode.SWIPE_OR_INSERT) {
                // The combined swipe-or-insert mode is reported as the generic WAITING_FOR_CARD
                // rather than as a named pair like the other combined modes.
                setCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_CARD);
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestWisePadCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_CARD, null);
            }
            else if(checkCardMode == BBDeviceController.CheckCardMode.TAP) {
                setCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_TAP);
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestWisePadCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_TAP, null);
            }
            else if(checkCardMode == BBDeviceController.CheckCardMode.SWIPE_OR_TAP) {
                setCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_SWIPE_OR_TAP);
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestWisePadCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_SWIPE_OR_TAP, null);
            }
            else if(checkCardMode == BBDeviceController.CheckCardMode.INSERT_OR_TAP) {
                setCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_INSERT_OR_TAP);
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestWisePadCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_INSERT_OR_TAP, null);
            }
            else if(checkCardMode == BBDeviceController.CheckCardMode.SWIPE_OR_INSERT_OR_TAP) {
                // The three-way mode is the last case; a mode matching none of the seven checks
                // leaves the process unchanged and sends no callback.
                setCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_SWIPE_OR_INSERT_OR_TAP);
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestWisePadCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_SWIPE_OR_INSERT_OR_TAP, null);
            }
        }

        @Override
        public void onPowerDown() {

        }

        @Override
        public void onDeviceReset() {

        }

        @Override
        public void onBarcodeReaderDisconnected() {

        }

        @Override
        public void onBarcodeReaderConnected() {

        }

        @Override
        public void onReturnDisplayPromptResult(BBDeviceController.DisplayPromptResult displayPromptResult) {

        }

        @Override
        public void onNoAudioDeviceDetected() {

        }

        @Override
        public void onRequestProduceAudioTone(BBDeviceController.ContactlessStatusTone contactlessStatusTone) {

        }

        @Override
        public void onRequestDisplayLEDIndicator(BBDeviceController.ContactlessStatus contactlessStatus) {

        }

        @Override
        public void onRequestClearDisplay() {

        }

        @Override
        public void onReturnVasResult(BBDeviceController.VASResult vasResult, Hashtable<String, Object> hashtable) {

        }

        @Override
        public void onWaitingReprintOrPrintNext() {

        }

        @Override
        public void onPrintDataEnd() {

        }

        @Override
        public void onRequestDisplayAsterisk(int i) {

        }

        @Override
        public void onEnterStandbyMode() {

        }

        @Override
        public void onReturnCAPKLocation(String s) {

        }

        @Override
        public void onRequestStartEmv() {

        }

        @Override
        public void onPowerButtonPressed() {

        }

        @Override
        public void onRequestKeypadResponse() {

        }

        @Override
        public void onReturnEnableInputAmountResult(boolean b) {

        }

        @Override
        public void onReturnControlLEDResult(boolean b, String s) {

        }

        @Override
        public void onDeviceDisplayingPrompt() {

        }

        @Override
        public void onReturnReadTerminalSettingResult(Hashtable<String, Object> hashtable) {

        }

        @Override
        public void onReturnRemoveCAPKResult(boolean b) {

        }

        @Override
        public void onReturnPowerOnIccResult(boolean b, String s, String s1, int i) {

        }

        @Override
        public void onPrintDataCancelled() {

        }

        @Override
        public void onReturnUpdateCAPKResult(boolean b) {

        }

        @Override
        public void onReturnEnableAccountSelectionResult(boolean b) {

        }

        @Override
        public void onDeviceHere(boolean b) {

        }

        @Override
        public void onReturnAmountConfirmResult(boolean b) {

        }

        @Override
        public void onReturnDisableInputAmountResult(boolean b) {

        }

        @Override
        public void onReturnEncryptPinResult(boolean b, Hashtable<String, String> hashtable) {

        }

        @Override
        public void onSessionInitialized() {

        }

        @Override
        public void onReturnInjectSessionKeyResult(boolean b, Hashtable<String, String> hashtable) {

        }

        @Override
        public void onReturnUpdateAIDResult(Hashtable<String, BBDeviceController.TerminalSettingStatus> hashtable) {

        }

        @Override
        public void onReturnCAPKDetail(CAPK capk) {

        }

        @Override
        public void onReturnEmvCardDataResult(boolean b, String s) {

        }

        @Override
        public void onReturnEmvCardNumber(boolean b, String s) {

        }

        @Override
        public void onRequestPrintData(int i, boolean b) {

        }

        @Override
        public void onReturnPrintResult(BBDeviceController.PrintResult printResult) {

        }

        @Override
        public void onReturnReadAIDResult(Hashtable<String, Object> hashtable) {

        }

        @Override
        public void onReturnUpdateTerminalSettingResult(BBDeviceController.TerminalSettingStatus terminalSettingStatus) {

        }

        @Override
        public void onReturnEmvReport(String s) {

        }

        @Override
        public void onReturnPhoneNumber(BBDeviceController.PhoneEntryResult phoneEntryResult, String s) {

        }

        @Override
        public void onAudioDeviceUnplugged() {

        }

        @Override
        public void onReturnEncryptDataResult(boolean b, Hashtable<String, String> hashtable) {

        }

        @Override
        public void onReturnAmount(Hashtable<String, String> hashtable) {

        }

        @Override
        public void onReturnAccountSelectionResult(BBDeviceController.AccountSelectionResult accountSelectionResult, int i) {

        }

        @Override
        public void onReturnBarcode(String s) {

        }

        @Override
        public void onAudioDevicePlugged() {

        }

        @Override
        public void onReturnApduResult(boolean b, Hashtable<String, Object> hashtable) {

        }

        @Override
        public void onReturnEmvReportList(Hashtable<String, String> hashtable) {

        }

        @Override
        public void onReturnCAPKList(List<CAPK> list) {

        }

        @Override
        public void onBTScanStopped() {

        }

        @Override
        public void onBTReturnScanResults(List<BluetoothDevice> list) {

        }

        @Override
        public void onSessionError(BBDeviceController.SessionError sessionError, String s) {

        }

        @Override
        public void onReturnPowerOffIccResult(boolean b) {

        }

        @Override
        public void onReturnDisableAccountSelectionResult(boolean b) {

        }

        @Override
        public void onSerialConnected() {

        }

        @Override
        public void onSerialDisconnected() {

        }

        @Override
        public void onAudioAutoConfigProgressUpdate(double v) {

        }

        @Override
        public void onAudioAutoConfigError(BBDeviceController.AudioAutoConfigError audioAutoConfigError) {

        }

        @Override
        public void onAudioAutoConfigCompleted(boolean b, String s) {

        }

        @Override
        public void onUsbConnected() {

        }

        @Override
        public void onUsbDisconnected() {

        }
    }

    /**
     * Type of checkCardMode; it has five values, while onWaitingForCard handles seven SDK modes,
     * so SWIPE_OR_TAP and INSERT_OR_TAP have no counterpart here.
     */
    public enum WisepadCheckCardMode {
        SWIPE,
        INSERT,
        TAP,
        SWIPE_OR_INSERT,
        SWIPE_OR_INSERT_OR_TAP
    }
}
