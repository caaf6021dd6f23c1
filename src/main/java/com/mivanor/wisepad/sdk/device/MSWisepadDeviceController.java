/*
 * Runs as a bound Android service that drives a card reader through the BBDeviceController
 * library, in one of two modes fixed in onCreate: serial mode uses bbDeviceController with
 * DeviceEventListener, and Bluetooth mode uses deviceController with DeviceControllerListener. A
 * client binds, calls initMswipeWisepadDeviceController to set the response listener and connect,
 * then runs a sale with checkCard or startEmv, setAmount, PIN and application choices, and the
 * online result. Library callbacks fill the shared cardData and the static SdkConfig state, move
 * connectionState and transactionState, and report to the listener. An OTA controller, made only
 * in Bluetooth mode, runs firmware, config and key updates.
 */
package com.mivanor.wisepad.sdk.device;

import android.bluetooth.BluetoothAdapter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import com.mivanor.wisepad.sdk.tlv.TlvEntry;
import com.mivanor.wisepad.sdk.tlv.TlvParser;
import com.mivanor.wisepad.sdk.data.CardSaleResponseData;
import java.util.HashMap;
import java.util.Set;
import android.os.Handler;
import com.bbpos.bbdevice.CAPK;
import java.util.List;
import com.bbpos.bbdevice.BBDeviceController.BBDeviceControllerListener;
import com.bbpos.bbdevice.BBDeviceController.CheckCardResult;
import com.bbpos.bbdevice.BBDeviceController.NfcDetectCardResult;
import com.bbpos.bbdevice.BBDeviceController.PinEntryResult;
import com.bbpos.bbdevice.BBDeviceController.PinEntrySource;
import com.bbpos.bbdevice.BBDeviceController.TransactionType;
import com.mivanor.wisepad.sdk.device.MSWisepadDeviceControllerResponseListener.CARDSCHEMERRESULTS;
import com.mivanor.wisepad.sdk.device.MSWisepadDeviceControllerResponseListener.CheckCardProcessResults;
import com.bbpos.bbdevice.BBDeviceController.TerminalSettingStatus;
import com.bbpos.bbdevice.BBDeviceController.TransactionResult;
import com.mivanor.wisepad.sdk.device.MSWisepadDeviceControllerResponseListener.WispadNetwrokSetting;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice.ota.BBDeviceOTAController;
import com.mivanor.wisepad.sdk.data.CardData;
import com.mivanor.wisepad.sdk.data.SdkConfig;
import com.mivanor.wisepad.sdk.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;

public class MSWisepadDeviceController extends Service {
    /**
     * Controller for serial mode, created by initDeviceController only when autoReconnect is true
     * and null otherwise. Most public methods choose between this and deviceController by
     * autoReconnect, so a call that names it directly, such as the NFC methods, does nothing in
     * Bluetooth mode.
     */
    private BBDeviceController bbDeviceController;
    /**
     * Controller for Bluetooth mode, created only when autoReconnect is false and paired with
     * DeviceControllerListener. The OTA controller is attached to this instance, so firmware and
     * config updates run over the Bluetooth link.
     */
    private BBDeviceController deviceController;
    /**
     * Receives every reader event that this service passes on. It is set by
     * initMswipeWisepadDeviceController and cleared in onDestroy, and it can be null before init
     * or after destroy, which is why each callback checks it before use.
     */
    public MSWisepadDeviceControllerResponseListener mMswipeWisepadDeviceControllerResponseListener;
    /**
     * Set to true when the host sends back no issuer script, or when parseTlvResponse fails and
     * sends a null result. While it is true, onReturnReversalData does not set reversalPending.
     * checkCard and startEmv reset it to false for each new transaction.
     */
    private boolean onlineProcessCanceled;
    /**
     * Marks that a connect attempt is under way or a link is up. connectDevice sets it before
     * asking the library to connect, and the disconnect and error callbacks clear it.
     * startConnectTask checks it alongside connectionState, so a second BackgroundTask is not
     * started while the first attempt is still waiting for the library.
     */
    private boolean connected;

    /**
     * Each bind registers a fresh issuer-script receiver and hands back the LocalBinder, through
     * which the client calls getService. onUnbind removes the receiver again, so binds and unbinds
     * have to stay paired.
     */
    @Override
    public IBinder onBind(Intent intent) {
        registerIssuerScriptReceiver();
        return binder;
    }

    /**
     * Drops the reader link before the receiver is removed. It then clears the fallback flag in
     * both SdkConfig and cardData, so the next bound client does not start a swipe with fallback
     * already allowed.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        disconnect();
        unregisterIssuerScriptReceiver();
        SdkConfig.setAllowFallBack(false);
        cardData.setAllowFallBack(false);
        return super.onUnbind(intent);
    }

    /**
     * Clears the listener so that callbacks arriving after destruction reach no client, and resets
     * the fallback flags in the same way onUnbind does.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mMswipeWisepadDeviceControllerResponseListener = null;
        SdkConfig.setAllowFallBack(false);
        cardData.setAllowFallBack(false);
    }

    /**
     * autoReconnect has to be decided before initDeviceController runs, because it picks which
     * controller and which listener class are created. It is assigned only here, so the mode is
     * fixed for the life of the service.
     */
    @Override
    public void onCreate() {
        // WisePOS terminals report a model name starting with "BBPOS_WSC"
        if (Build.MODEL.startsWith("BBPOS_WSC")) {
            autoReconnect = true;
        } else {
            autoReconnect = false;
        }
        super.onCreate();
        initDeviceController();
    }
    /**
     * Binder for clients in the same process. getService returns this service instance, so the
     * client calls the public methods directly.
     */
    public class LocalBinder extends Binder {
        public MSWisepadDeviceController getService() {
            return MSWisepadDeviceController.this;
        }
    }
    /**
     * The single binder instance that every onBind call returns.
     */
    private LocalBinder binder = new LocalBinder();
    /**
     * Stays null unless initMswipeWisepadDeviceController asks for a firmware update in Bluetooth
     * mode. Every OTA method checks for null and does nothing in that case.
     */
    BBDeviceOTAController otaController = null;
    /**
     * Receives OTA progress and results from OtaEventListener, apart from the main response
     * listener.
     */
    public MSWisepadOTADeviceControllerResponseListener mMSWisepadOTADeviceControllerResponseListener = null;
    /**
     * True when the latest online result sent to the reader carried an issuer script.
     * notifySaleResponse clears it, and that method sends the same broadcast whether it is set or
     * not.
     */
    Boolean hasIssuerScript = false;
    /**
     * One parameter table shared by all three OTA operations.
     * setMSWisepadOTADeviceControllerResponseListener clears and refills it, while
     * startRemoteFirmwareUpdate adds firmwareType and forceUpdate. Those two keys stay in the
     * table for any later config update or key injection until the next refill.
     */
    Hashtable<String, Object> otaParams = new Hashtable<String, Object>();
    /**
     * Starts as NOT_CONNECTED. It becomes CONNECTED only in ConnectionInitTask.onConnected, six
     * seconds after the library reports the link, and checkCard, connect, disconnect and
     * isDevicePresent all test it. Failed attempts leave a reason here, such as
     * BLUETOOTH_SWITCHEDOFF, and notifyConnectionState reports that value.
     */
    private WisePadConnection connectionState = WisePadConnection.WisePadConnection_NOT_CONNECTED;
    /**
     * Follows the steps of a sale from one callback to the next. Both setAmount methods send an
     * amount to the reader only while this is ICC_SetAmount, and that state is set only by
     * onRequestSetAmount.
     */
    private WisePadTransactionState transactionState = WisePadTransactionState.WisePadTransactionState_Ready;
    /**
     * Filled by connectDevice with the bonded readers whose names match, and cleared at the start
     * of each attempt. The getter returns this same list, so a caller holding it sees the next
     * attempt's contents.
     */
    private ArrayList<BluetoothDevice> pairedDevices = new ArrayList<>();
    /**
     * True when a swiped or tapped card needs a PIN. The check-card handlers set it just before
     * startPinEntry, and onRequestPinEntry and onRequestDisplayText read it to choose the
     * magnetic-card variants. It is reset by every check-card result and at the end of
     * onReturnPinEntryResult.
     */
    private boolean magCardMode = false;

    /**
     * The same text is used as a literal preference key in connectDevice. The stored value is
     * compared with each bonded device's name.
     */
    public static final String LAST_CONNECTED_DEVCIECLASSNAME = "mswipeLastConnectedDeviceClassName";
    public static final boolean isMergeWiseposWisepad = true;
    /**
     * True for the serial mode. It is set once in onCreate and returned by isWiseposDevice.
     */
    private boolean autoReconnect;
    /**
     * Set by onReturnReversalData when the reader sends reversal data and online processing was
     * not canceled. It is cleared by checkCard, startEmv and the online-process and inserted-card
     * callbacks. onReturnTransactionResult reads it to decide whether to broadcast an offline
     * decline.
     */
    private boolean reversalPending = false;
    /**
     * When true in Bluetooth mode, connectDevice returns success without searching paired devices,
     * and startConnectTask ignores the connected flag. After initMswipeWisepadDeviceController it
     * holds false, whatever was passed in.
     */
    private boolean alreadyConnected = false;
    /**
     * The device from the last onBTConnected callback. ConnectionInitTask passes it with the
     * CONNECTED notification, so in serial mode it stays null unless a Bluetooth callback ran
     * earlier.
     */
    private BluetoothDevice bluetoothDevice = null;
    /**
     * When true, ConnectionInitTask starts checkCard with checkCardMode as soon as the connection
     * is reported.
     */
    private boolean checkCardRequested = false;
    /**
     * The last waiting stage that onWaitingForCard reported, kept so the client can read it back
     * with getCheckCardProcess.
     */
    private MSWisepadDeviceControllerResponseListener.CheckCardProcess checkCardProcess = MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_CARD;
    /**
     * startPrint does nothing while this is false.
     */
    private boolean printerEnabled = false;
    /**
     * Set when the reader has asked for an amount through onRequestSetAmount. Both setAmount
     * methods send at once only when it is set.
     */
    private boolean amountRequested = false;
    /**
     * True when the client gave an amount that has not yet reached the reader. For example,
     * setAmount("1,250.00") before the reader asks stores "1250.00" with this set, and the later
     * onRequestSetAmount sends it and clears the flag.
     */
    private boolean amountEntered = false;
    /**
     * Guards against sending the amount twice in one transaction. cancelSetAmount and
     * resetSetAmount call the reader's cancel only when this is set.
     */
    private boolean amountSent = false;
    /**
     * The amount with commas removed. Both reset methods put it back to "0.00".
     */
    private String amount = "0.00";
     /**
      * GOODS unless setAmount was given CASHBACK. The one-argument setAmount switches it back to
      * GOODS.
      */
     private BBDeviceController.TransactionType transactionType = BBDeviceController.TransactionType.GOODS;
     /**
      * Card data for the current transaction. checkCard and each check-card result replace it with
      * a new object. The listener receives it by reference under the key "cardData", so an object
      * handed out earlier no longer changes once the field is replaced.
      */
     private CardData cardData = new CardData();
    /**
     * Holds the first argument of setMSWisepadOTAServerSettings. It is later passed to the OTA
     * controller as the server URL.
     */
    String deviceAddress = "";
    /**
     * Holds the vendorId argument of setMSWisepadOTAServerSettings, which is sent as the
     * "vendorID" OTA parameter.
     */
    String firmwareVersion = "";
    /**
     * Holds the posMode argument, which is sent as the "appID" OTA parameter.
     */
    String appId = "";
    /**
     * Holds the vendorSecret argument, which is sent as the "vendorSecret" OTA parameter.
     */
    String lastStatusMessage = "";
    /**
     * Holds the appSecret argument, which is sent as the "appSecret" OTA parameter.
     */
    String appSecret = "";
    /**
     * The card entry mode used by startEmv() with no argument, by ConnectionInitTask and by
     * scheduleCheckCard. initMswipeWisepadDeviceController replaces the SWIPE_OR_INSERT default.
     */
    private WisepadCheckCardMode checkCardMode = WisepadCheckCardMode.SWIPE_OR_INSERT;



    /**
     * Does nothing while an attempt is connecting or a link is connected, so repeated taps cannot
     * start parallel attempts. ensureConnected does the actual work.
     */
    public void connect() {
        if (connectionState != WisePadConnection.WisePadConnection_CONNECTING && connectionState != WisePadConnection.WisePadConnection_CONNECTED) {
               ensureConnected();
        }
    }

    /**
     * Passes the reader only the number of entries and a timeout of 60; the byte arrays themselves
     * are not handed over in this call. Only deviceController is used, whatever the mode.
     */
    public void startPrint(ArrayList<byte[]> printData) {
        if (printerEnabled) {
            deviceController.startPrint(printData.size(), 60);
        }
    }

    /**
     * Uses otaParams as the last OTA setup left them, including any firmwareType and forceUpdate
     * keys added earlier. The result arrives in OtaEventListener.onReturnRemoteKeyInjectionResult.
     */
    public void startRemoteKeyInjection() {
        if (otaController != null) {
            otaController.startRemoteKeyInjection(otaParams);
        }
    }

    /**
     * The reply comes back through onReturnReadWiFiSettingsResult. DeviceControllerListener
     * forwards it as WISEPAD_ReadWiFiSettingsResult, while the serial-mode listener's handler does
     * nothing with it.
     */
    public void readWiFiSettings() {
        if (!autoReconnect) {
            deviceController.readWiFiSettings();
        } else {
            bbDeviceController.readWiFiSettings();
        }
    }

    /**
     * Asks the OTA controller to stop. The library then reports STOPPED, which OtaEventListener
     * turns into an OTA onError.
     */
    public void stopFirmwareUpdate() {
        if (otaController != null) {
            otaController.stop();
        }
    }

    /**
     * The outcome arrives through onReturnUpdateWiFiSettingsResult. Only the Bluetooth listener
     * forwards it, and it sends no status table.
     */
    public void updateWiFiSettings(Hashtable<String, String> wifiSettings) {
        if (!autoReconnect) {
            deviceController.updateWiFiSettings(wifiSettings);
        } else {
            bbDeviceController.updateWiFiSettings(wifiSettings);
        }
    }



    /**
     * Checks the chosen controller for null, so a call made before onCreate's init returns
     * quietly. Both listeners pass the info table straight to the response listener.
     */
    public void getDeviceInfo() {
        if (!autoReconnect) {
            if (deviceController != null) {
                deviceController.getDeviceInfo();
            }
        } else {
            if (bbDeviceController != null) {
                bbDeviceController.getDeviceInfo();
            }
        }

    }

    /**
     * An AsyncTask whose background step does no work. Its use is to run connectDevice later on
     * the main thread, because AsyncTask calls onPostExecute there.
     */
    private class BackgroundTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPostExecute(String result) {
            handleResult(result);
        }

        @Override
        protected String doInBackground(String... params) {
            return runInBackground(params);
        }

        /**
         * Returns an empty string, which handleResult ignores.
         */
        protected String runInBackground(String... params) {
            return "";
        }

        /**
         * When connectDevice returns false, it has already stored the reason in connectionState,
         * such as NO_PAIRED_DEVICES_FOUND, and notifyConnectionState reports it. On success,
         * connectDevice has either reported CONNECTING itself or returned early because
         * alreadyConnected was set.
         */
        protected void handleResult(String result) {
            if (!connectDevice()) {
                notifyConnectionState();

            }
        }
    }

    /**
     * Both modes give the same answer: true only when connectionState is CONNECTED. Because
     * ConnectionInitTask sets that six seconds after the link callback, this stays false during
     * that wait.
     */
    public Boolean isDevicePresent() {
        if (!autoReconnect) {
            if (connectionState == WisePadConnection.WisePadConnection_CONNECTED) {
                return true;
            } else {
                return false;
            }
        } else {

            if (connectionState == WisePadConnection.WisePadConnection_CONNECTED) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * True in serial mode, matching the autoReconnect flag chosen in onCreate.
     */
    public boolean isWiseposDevice() {
        return autoReconnect;
    }

    /**
     * Modes a client can ask for. TAP matches no branch in checkCard or startEmv, so no
     * checkCardMode entry is added to the parameters for it.
     */
    public enum WisepadCheckCardMode {
        SWIPE,
        INSERT,
        TAP,
        SWIPE_OR_INSERT,
        SWIPE_OR_INSERT_OR_TAP,
    }

    /**
     * Does nothing unless connectionState is CONNECTED. It clears the per-transaction flags and
     * the SdkConfig card flags and starts with a new cardData. Bluetooth mode then calls the
     * library's checkCard with a timeout value of 90. Serial mode goes straight to startEmv(),
     * which reads the checkCardMode field rather than this parameter.
     */
    public void checkCard(WisepadCheckCardMode checkCardMode) {
        if (!autoReconnect) {
            if (connectionState == WisePadConnection.WisePadConnection_CONNECTED) {
                // Set before the reader is asked, so that a state query during the wait already
                // shows CheckCard.
                setTransactionState(WisePadTransactionState.WisePadTransactionState_CheckCard);
                // A new transaction must not inherit a canceled online step or a pending reversal
                // from the one before.
                onlineProcessCanceled = false;
                reversalPending = false;
                amountRequested = false;
                amountSent = false;
                // Clears the per-card flags in SdkConfig so that the coming result alone decides
                // how the card was read.
                SdkConfig.setCardSwiped(false);
                SdkConfig.setCardInserted(false);
                SdkConfig.setCardTapped(false);
                // Maps the SDK mode to the library's CheckCardMode. For example,
                // SWIPE_OR_INSERT_OR_TAP becomes the library constant of the same name.
                Hashtable<String, Object> checkCardParams = new Hashtable<String, Object>();
                if (checkCardMode == WisepadCheckCardMode.SWIPE) {
                    checkCardParams.put("checkCardMode", BBDeviceController.CheckCardMode.SWIPE);
                } else if (checkCardMode == WisepadCheckCardMode.INSERT) {
                    checkCardParams.put("checkCardMode", BBDeviceController.CheckCardMode.INSERT);
                } else if (checkCardMode == WisepadCheckCardMode.SWIPE_OR_INSERT) {
                    checkCardParams.put("checkCardMode", BBDeviceController.CheckCardMode.SWIPE_OR_INSERT);
                } else if (checkCardMode == WisepadCheckCardMode.SWIPE_OR_INSERT_OR_TAP) {
                    checkCardParams.put("checkCardMode", BBDeviceController.CheckCardMode.SWIPE_OR_INSERT_OR_TAP);
                }
                // The timeout value 90 is passed to the library as given.
                checkCardParams.put("checkCardTimeout", 90);
                // resetAll runs before the new cardData is made, so neither static nor per-object
                // card data survives from the last card.
                SdkConfig.resetAll();
                cardData = new CardData();
                deviceController.checkCard(checkCardParams);
            }
        } else {
            // Serial branch: the same resets, then startEmv() with no argument, which carries its
            // own check-card mode, timeouts and terminal time.
            if (connectionState == WisePadConnection.WisePadConnection_CONNECTED) {
                setTransactionState(WisePadTransactionState.WisePadTransactionState_CheckCard);
                onlineProcessCanceled = false;
                reversalPending = false;
                amountRequested = false;
                amountSent = false;
                SdkConfig.setCardSwiped(false);
                SdkConfig.setCardInserted(false);
                SdkConfig.setCardTapped(false);

                SdkConfig.resetAll();
                cardData = new CardData();
                startEmv();
            }
        }

    }

    /**
     * The state goes back to Ready before the request is sent. When the reader answers,
     * onReturnCancelCheckCardResult moves it to CancelCheckCard and tells the listener.
     */
    public void cancelCheckCard() {
        setTransactionState(WisePadTransactionState.WisePadTransactionState_Ready);
        if (!autoReconnect) {
            deviceController.cancelCheckCard();
        } else {
            bbDeviceController.cancelCheckCard();
        }

    }

    /**
     * index is a position in the appList that onRequestSelectApplication passed to the listener.
     */
    public void selectApplication(int index) {
        if (!autoReconnect) {
            deviceController.selectApplication(index);
        } else {
            bbDeviceController.selectApplication(index);
        }

    }

    /**
     * Declines application selection on whichever controller the mode uses.
     */
    public void cancelSelectApplication() {
        if (!autoReconnect) {
            deviceController.cancelSelectApplication();
        } else {
            bbDeviceController.cancelSelectApplication();
        }

    }


    /**
     * Sends a null online result and sets the state to Ready. Unlike
     * sendOnlineProcessResult(null), it leaves onlineProcessCanceled and hasIssuerScript as they
     * were, so a later onReturnReversalData can still set reversalPending.
     */
    public void cancelOnlineProcess() {
        setTransactionState(WisePadTransactionState.WisePadTransactionState_Ready);
        if (!autoReconnect) {
            deviceController.sendOnlineProcessResult(null);
        } else {
            bbDeviceController.sendOnlineProcessResult(null);
        }

    }

    /**
     * A null issuerScript marks the online step as canceled, which stops a later
     * onReturnReversalData from setting reversalPending. A non-null script is recorded in
     * hasIssuerScript before it goes to the reader.
     */
    public void sendOnlineProcessResult(String issuerScript) {
        if (issuerScript == null) {
            hasIssuerScript = false;
            onlineProcessCanceled = true;
        } else {
            hasIssuerScript = true;
            onlineProcessCanceled = false;
        }
        if (!autoReconnect) {
            deviceController.sendOnlineProcessResult(issuerScript);
        } else {
            bbDeviceController.sendOnlineProcessResult(issuerScript);
        }
    }

    /**
     * Calls the reader's cancelSetAmount only when an amount actually went out, then clears all
     * three amount flags, resets the amount to "0.00" and sets the state to Ready. The steps match
     * cancelSetAmount.
     */
    public void resetSetAmount() {
        if (!autoReconnect) {
            if (deviceController != null) {
                if (amountSent) {
                    deviceController.cancelSetAmount();
                }
            }
        } else {
            if (bbDeviceController != null) {
                if (amountSent) {
                    bbDeviceController.cancelSetAmount();
                }
            }
        }
        setTransactionState(WisePadTransactionState.WisePadTransactionState_Ready);
        amountRequested = false;
        amountEntered = false;
        amountSent = false;
        amount = "0.00";
    }

    /**
     * Same steps as resetSetAmount: cancel on the reader only if amountSent is set, then clear the
     * amount state locally.
     */
    public void cancelSetAmount() {
        if (!autoReconnect) {
            if (deviceController != null) {
                if (amountSent) {
                    deviceController.cancelSetAmount();
                }
            }
        } else {
            if (bbDeviceController != null) {
                if (amountSent) {
                    bbDeviceController.cancelSetAmount();
                }
            }
        }
        setTransactionState(WisePadTransactionState.WisePadTransactionState_Ready);
        amountRequested = false;
        amountEntered = false;
        amountSent = false;
        amount = "0.00";
    }

    /**
     * Returns the live list, which the next connectDevice call clears and refills.
     */
    public ArrayList<BluetoothDevice> getMswipeWisepadPairedDevices() {
        return pairedDevices;
    }

    /**
     * The current connection state, which callbacks also push to the listener through
     * onReturnWisepadConnection.
     */
    public WisePadConnection getWisepadConnectionState() {
        return connectionState;
    }

    public WisePadTransactionState getWisePadTransactionState() {
        return transactionState;
    }


    /**
     * Acts only while CONNECTED: Bluetooth mode calls disconnectBT and serial mode calls
     * stopSerial. The state change comes later through onBTDisconnected or onSerialDisconnected.
     * Exceptions are logged through Log.handleException and not thrown, so onUnbind still goes on
     * to remove the receiver.
     */
    public void disconnect() {
        try {
            if (connectionState == WisePadConnection.WisePadConnection_CONNECTED) {
                if (!autoReconnect) {
                    if (deviceController != null) {
                        deviceController.disconnectBT();
                    }
                } else {
                    if (bbDeviceController != null) {
                        bbDeviceController.stopSerial();
                    }
                }
            }
        } catch (Exception e) {
            Log.handleException("com.mivanor.wisepad.sdk", e, true, true);
        }

    }

    /**
     * Uses bbDeviceController only, so in Bluetooth mode, where that field is null, the call does
     * nothing. Results return through onReturnNfcDetectCardResult.
     */
    public void startNfcDetection(Hashtable<String, Object> startNfcDetectParam) {
        if (bbDeviceController != null) {
            bbDeviceController.startNfcDetection(startNfcDetectParam);
        }
    }

    /**
     * Same rule as startNfcDetection: the call goes only to the serial-mode controller.
     */
    public void stopNfcDetection(Hashtable<String, Object> stopNfcDetectParam) {
        if (bbDeviceController != null) {
            bbDeviceController.stopNfcDetection(stopNfcDetectParam);
        }
    }



    /**
     * Any firmwareType other than "MAIN_PROCESSOR" selects COPROCESSOR, with case ignored. For
     * example, "main_processor" gives MAIN_PROCESSOR and "" gives COPROCESSOR. forceUpdate is
     * always true, and both keys stay in otaParams after the call.
     */
    public void startRemoteFirmwareUpdate(String firmwareType) {
        if (otaController != null) {
            BBDeviceOTAController.FirmwareType firmwareTypeConst = BBDeviceOTAController.FirmwareType.MAIN_PROCESSOR;
            if (firmwareType.equalsIgnoreCase("MAIN_PROCESSOR")) {
                firmwareTypeConst = BBDeviceOTAController.FirmwareType.MAIN_PROCESSOR;
            } else {
                firmwareTypeConst = BBDeviceOTAController.FirmwareType.COPROCESSOR;
            }
            otaParams.remove("firmwareType");
            otaParams.remove("forceUpdate");
            otaParams.put("forceUpdate", true);
            otaParams.put("firmwareType", firmwareTypeConst);
            otaController.startRemoteFirmwareUpdate(otaParams);
        }
    }

    /**
     * Written by onWaitingForCard in both listeners.
     */
    public void setCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess process) {
        checkCardProcess = process;
    }

    /**
     * Returns the last stage stored by setCheckCardProcess, which starts as WAITING_FOR_CARD.
     */
    public MSWisepadDeviceControllerResponseListener.CheckCardProcess getCheckCardProcess() {
        return checkCardProcess;
    }

    /**
     * Builds a new receiver on every call and stores it in broadcastReceiver, which
     * unregisterIssuerScriptReceiver then removes. The "issuerScript" extra of the broadcast is
     * passed straight to the reader. A missing extra sends null. Unlike sendOnlineProcessResult,
     * this path does not touch onlineProcessCanceled.
     */
    private void registerIssuerScriptReceiver() {
        broadcastReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                String arpcS = intent.getStringExtra("issuerScript");
                if (arpcS == null) {
                    hasIssuerScript = false;
                    if (!autoReconnect) {
                        deviceController.sendOnlineProcessResult(null);
                    } else {
                        bbDeviceController.sendOnlineProcessResult(null);
                    }
                } else {
                    hasIssuerScript = true;
                    if (!autoReconnect) {
                        deviceController.sendOnlineProcessResult(arpcS);
                    } else {
                        bbDeviceController.sendOnlineProcessResult(arpcS);
                    }
                }

            }
        };
        // The action text has to match the one the sending component uses, exactly as written.
        IntentFilter issuerScriptFilter = new IntentFilter("NOTIFICAION_sendOnlineProcessResultNotification");
        // From Android 13 on, a receiver registered at run time must state whether it is exported;
        // NOT_EXPORTED limits it to broadcasts from this app, and below 13 ContextCompat does the same.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, issuerScriptFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(this, broadcastReceiver, issuerScriptFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * The receiver registered by the latest onBind, which unregisterIssuerScriptReceiver removes.
     */
    BroadcastReceiver broadcastReceiver;
    BroadcastReceiver mBbReceiver;
    String statusMessage = "";

    /**
     * Android's unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered, so this must only follow a matching onBind.
     */
    private void unregisterIssuerScriptReceiver() {
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * Rewrites the caller's own table so that the SDK value under "readNdefRecord" becomes the
     * library enum. Any other value becomes READ_1ST, and a missing key is left missing. The
     * exchange itself runs only through bbDeviceController, so Bluetooth mode sends nothing.
     */
    public void nfcDataExchange(Hashtable<String, Object> nfcDataExchangeParam) {
        MSWisepadDeviceControllerResponseListener.ReadNdefRecord readNdefRecord = (MSWisepadDeviceControllerResponseListener.ReadNdefRecord) nfcDataExchangeParam.get("readNdefRecord");
        if (readNdefRecord != null) {
            if (readNdefRecord == MSWisepadDeviceControllerResponseListener.ReadNdefRecord.READ_1ST) {
                nfcDataExchangeParam.put("readNdefRecord", BBDeviceController.ReadNdefRecord.READ_1ST);
            } else if (readNdefRecord == MSWisepadDeviceControllerResponseListener.ReadNdefRecord.READ_NEXT) {
                nfcDataExchangeParam.put("readNdefRecord", BBDeviceController.ReadNdefRecord.READ_NEXT);
            } else {
                nfcDataExchangeParam.put("readNdefRecord", BBDeviceController.ReadNdefRecord.READ_1ST);
            }
        }
        if (bbDeviceController != null) {
            bbDeviceController.nfcDataExchange(nfcDataExchangeParam);
        }
    }

    /**
     * Only stores the values; nothing is sent until
     * setMSWisepadOTADeviceControllerResponseListener copies them into otaParams.
     * deviceProductionMode is stored in deviceAddress and used as the server URL. vendorId goes to
     * firmwareVersion ("vendorID"), posMode to appId ("appID"), and vendorSecret to
     * lastStatusMessage ("vendorSecret").
     */
    public void setMSWisepadOTAServerSettings(String deviceProductionMode, String vendorId, String posMode, String vendorSecret, String appSecret) {
          deviceAddress = deviceProductionMode;
          firmwareVersion = vendorId;
          appId = posMode;
          lastStatusMessage = vendorSecret;
          this.appSecret = appSecret;
    }

    /**
     * Clears otaParams and rebuilds them from the values stored by setMSWisepadOTAServerSettings,
     * so that method has to run first or empty strings are sent. The stored deviceAddress is used
     * as the OTA server URL of the OTA controller, which only an init asking for a firmware update
     * creates.
     */
    public void setMSWisepadOTADeviceControllerResponseListener(MSWisepadOTADeviceControllerResponseListener mswipeWisepadOTADeviceControllerResponseListener, boolean autoStart) {
        mMSWisepadOTADeviceControllerResponseListener = mswipeWisepadOTADeviceControllerResponseListener;
        // Clearing also removes the firmwareType and forceUpdate keys that an earlier firmware
        // update left behind.
        otaParams.clear();
        // The server URL is applied only when the OTA controller already exists. Calling this
        // before an init that asked for a firmware update therefore sets the parameters but no
        // URL.
        if (otaController != null) {
            otaController.setOTAServerURL(deviceAddress);
        }
        // Keys are the parameter names the OTA controller reads. Each value comes from a field
        // that setMSWisepadOTAServerSettings filled.
        otaParams.put("vendorID", firmwareVersion);
        otaParams.put("appID", appId);
        otaParams.put("vendorSecret", lastStatusMessage);
        otaParams.put("appSecret", appSecret);
    }

    /**
     * Sends the same otaParams, so settings from setMSWisepadOTADeviceControllerResponseListener
     * must be in place. The result comes back through onReturnRemoteConfigUpdateResult.
     */
    public void startRemoteConfigUpdate() {
        if (otaController != null) {
            otaController.startRemoteConfigUpdate(otaParams);
        }
    }

    /**
     * Exactly one controller is created, chosen by autoReconnect, and its listener class matches
     * it. The other field stays null for the life of the service.
     */
    private void initDeviceController() {
        if (autoReconnect) {
            bbDeviceController = BBDeviceController.getInstance(this,  new DeviceEventListener());
        } else {
            deviceController = BBDeviceController.getInstance(this, new DeviceControllerListener());
        }
    }

    /**
     * Stores the listener and the check-card settings. In Bluetooth mode with isFwUpdateRequired,
     * it creates the OTA controller on top of deviceController and does not connect. Otherwise it
     * connects only when isPrimary is true. In serial mode isFwUpdateRequired has no effect.
     */
    public void initMswipeWisepadDeviceController(MSWisepadDeviceControllerResponseListener wisepadDeviceControllerResponseListener, boolean isPrimary, boolean alreadyConnected, boolean checkCardRequested, boolean isFwUpdateRequired, WisepadCheckCardMode cardMode) {
        this.alreadyConnected = alreadyConnected;
        this.checkCardRequested = checkCardRequested;
        this.checkCardMode = cardMode;
        // After this assignment alreadyConnected is false, so the next connectDevice searches
        // paired devices instead of returning early.
        this.alreadyConnected = false;
        mMswipeWisepadDeviceControllerResponseListener = wisepadDeviceControllerResponseListener;
        if (isFwUpdateRequired && !autoReconnect) {
            // The OTA controller gets its own listener, OtaEventListener, which reports to
            // mMSWisepadOTADeviceControllerResponseListener.
            otaController = BBDeviceOTAController.getInstance(this,  new OtaEventListener());
            // If attaching the Bluetooth controller throws, the exception stays inside this method
            // and the caller is not told.
            try {
                otaController.setBBDeviceController(deviceController);
            } catch (Exception e) {
                String stackTraceText = e.toString() + "\n";
                StackTraceElement[] fullStackTrace = e.getStackTrace();
                for (int index = 0; index < fullStackTrace.length; index++) {
                    stackTraceText = stackTraceText + fullStackTrace[index].toString() + "\n";
                }
            }
        } else {
            // A secondary client sets the listener and mode without starting a connection.
            if (isPrimary){
                ensureConnected();
            }
        }
    }

    /**
     * Starts a BackgroundTask only when the state is not CONNECTED and, except for Bluetooth with
     * alreadyConnected set, no attempt is marked by the connected flag. For example, once
     * connectDevice has set connected and the library has not yet reported the link, a second
     * ensureConnected starts nothing.
     */
    private void startConnectTask() {
        if (!autoReconnect) {
            if (alreadyConnected) {
                if (connectionState != WisePadConnection.WisePadConnection_CONNECTED) {
                    new BackgroundTask().execute();
                }
            } else {
                if (connectionState != WisePadConnection.WisePadConnection_CONNECTED && !connected) {
                    new BackgroundTask().execute();
                }
            }

        } else {
            if (connectionState != WisePadConnection.WisePadConnection_CONNECTED && !connected) {
                new BackgroundTask().execute();
            }
        }
    }


    /**
     * In Bluetooth mode it connects straight to the given device, skipping the paired-device
     * search, and reports CONNECTING with that device. That is how a client resolves
     * MULTIPLE_PAIRED_DEVCIES_FOUND. In serial mode the device is ignored and the normal serial
     * connect runs.
     */
    public void connect(BluetoothDevice device) {
        if (!autoReconnect) {
            connectionState = WisePadConnection.WisePadConnection_CONNECTING;
            if (mMswipeWisepadDeviceControllerResponseListener != null) {
                mMswipeWisepadDeviceControllerResponseListener.onReturnWisepadConnection(connectionState, device);
            }
            if (deviceController != null) {
                deviceController.connectBT(device);
            }
        } else {
            if (connectionState != WisePadConnection.WisePadConnection_CONNECTING && connectionState != WisePadConnection.WisePadConnection_CONNECTED) {
                   ensureConnected();
            }
        }


    }


    /**
     * Uses the checkCardMode field, which is how checkCard's serial branch and the inserted-card
     * callbacks start EMV.
     */
    public void startEmv() {
            startEmv(this.checkCardMode);
    }

    /**
     * In Bluetooth mode this runs after the card is already inserted, so only the EMV option and
     * the online and PIN timeouts are sent. In serial mode EMV also waits for the card, so
     * checkCardMode, a check-card timeout and the terminal time go along as well. Both modes clear
     * the per-transaction flags and SdkConfig first.
     */
    public void startEmv(WisepadCheckCardMode checkCardmode) {
        if (!autoReconnect) {
            onlineProcessCanceled  = false;
            reversalPending = false;
            amountRequested = false;
            amountSent = false;
            SdkConfig.setCardSwiped(false);
            SdkConfig.setCardInserted(false);
            SdkConfig.setCardTapped(false);
            SdkConfig.resetAll();
            // 120 and 30 are passed to the library as the online-process and PIN-entry timeouts.
            // There is no terminal time here, and the Bluetooth reader asks for it through
            // onRequestTerminalTime.
            Hashtable<String, Object> startEmvParams = new Hashtable<String, Object>();
            startEmvParams.put("emvOption", BBDeviceController.EmvOption.START);
            startEmvParams.put("onlineProcessTimeout",  120);
            startEmvParams.put("pinEntryTimeout", 30);
            deviceController.startEmv(startEmvParams);
        } else {
            // Local device time as twelve digits: two each for year, month, day, hour on a 24-hour
            // clock, minute and second.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmss");
            String terminalTime =  dateFormat.format(Calendar.getInstance().getTime());
            Hashtable<String, Object> startEmvParams = new Hashtable<String, Object>();
            startEmvParams.put("terminalTime", terminalTime);
            // Serial mode also needs the check-card timeout, because the card is detected inside
            // the EMV flow.
            startEmvParams.put("checkCardTimeout", 90);
            startEmvParams.put("pinEntryTimeout", 30);
            startEmvParams.put("onlineProcessTimeout",  120);
            startEmvParams.put("emvOption", BBDeviceController.EmvOption.START);
            // The same mapping as in checkCard. A TAP request adds no checkCardMode entry.
            if (checkCardmode == WisepadCheckCardMode.SWIPE) {
                startEmvParams.put("checkCardMode", BBDeviceController.CheckCardMode.SWIPE);
            } else if (checkCardmode == WisepadCheckCardMode.INSERT) {
                startEmvParams.put("checkCardMode", BBDeviceController.CheckCardMode.INSERT);
            } else if (checkCardmode == WisepadCheckCardMode.SWIPE_OR_INSERT) {
                startEmvParams.put("checkCardMode", BBDeviceController.CheckCardMode.SWIPE_OR_INSERT);
            } else if (checkCardmode == WisepadCheckCardMode.SWIPE_OR_INSERT_OR_TAP) {
                startEmvParams.put("checkCardMode", BBDeviceController.CheckCardMode.SWIPE_OR_INSERT_OR_TAP);
            }
            SdkConfig.setCardSwiped(false);
            SdkConfig.setCardInserted(false);
            onlineProcessCanceled = false;
            reversalPending = false;
            amountRequested = false;
            amountSent = false;
            SdkConfig.setCardSwiped(false);
            SdkConfig.setCardInserted(false);
            // resetAll is the last step before the library call, so stale SdkConfig data is gone
            // when the first callback arrives.
            SdkConfig.resetAll();
            bbDeviceController.startEmv(startEmvParams);
        }
    }

    /**
     * Strips commas, so "1,250.00" becomes "1250.00", and always sets GOODS, replacing a CASHBACK
     * set earlier. The amount goes to the reader at once only when the reader has already asked
     * (state ICC_SetAmount) and nothing was sent yet. Otherwise it waits for onRequestSetAmount.
     * "356" and SdkConfig.currencyCharacters are passed as given.
     */
    public void setAmount(String amount) {
        this.amount = removeChar(amount, ',');
        this.transactionType = BBDeviceController.TransactionType.GOODS;
        amountEntered = true;
        if (!autoReconnect) {
            if (amountRequested && transactionState == WisePadTransactionState.WisePadTransactionState_ICC_SetAmount) {
                if (!amountSent) {
                    // Marking the amount as sent stops onRequestSetAmount from sending it a second
                    // time.
                    deviceController.setAmount(this.amount, "", "356", BBDeviceController.TransactionType.GOODS, SdkConfig.currencyCharacters);
                    amountSent = true;
                    amountEntered = false;
                }
            }
        } else {
            if (amountRequested && transactionState == WisePadTransactionState.WisePadTransactionState_ICC_SetAmount) {
                if (!amountSent) {
                    bbDeviceController.setAmount(this.amount, "", "356", BBDeviceController.TransactionType.GOODS, SdkConfig.currencyCharacters);
                    amountSent = true;
                    amountEntered = false;
                }

            }
        }
    }

    /**
     * Only the Bluetooth listener forwards the reply, as WISEPAD_ReadGprsSettingsResult. The
     * serial-mode handler is empty.
     */
    public void readGprsSettings() {
        if (!autoReconnect) {
            deviceController.readGprsSettings();
        } else {
            bbDeviceController.readGprsSettings();
        }
    }

    /**
     * The outcome is forwarded only in Bluetooth mode, and without the status table.
     */
    public void updateGprsSettings(Hashtable<String, String> gprsSettings) {
        if (!autoReconnect) {
            deviceController.updateGprsSettings(gprsSettings);
        } else {
            bbDeviceController.updateGprsSettings(gprsSettings);
        }
    }



    // Starts connecting to the reader; returns false when no connection attempt could be made
    private boolean connectDevice()
    {
        // In serial mode this never returns false: it marks an attempt, reports CONNECTING and
        // starts the serial link. In Bluetooth mode it returns false for a missing or disabled
        // adapter, no matching device, or more than one match, after storing the reason in
        // connectionState.
        String key = "";
        String savedDeviceAddress = "";

        // Each attempt starts from an empty list, so the result reflects the devices bonded now.
        pairedDevices.clear();
        if (autoReconnect) {
            // Set before the library answers, so that startConnectTask does not start another
            // attempt while this one is pending.
            this.connected = true;

            connectionState = WisePadConnection.WisePadConnection_CONNECTING;
            if (mMswipeWisepadDeviceControllerResponseListener != null) {
                mMswipeWisepadDeviceControllerResponseListener.onReturnWisepadConnection(connectionState,
                        null);
            }

            // The link comes up through onSerialConnected, which starts ConnectionInitTask. A
            // failure comes back through onError, for example as FAIL_TO_START_SERIAL.
            bbDeviceController.startSerial();
        } else {
            // Bluetooth on device?
            if(BluetoothAdapter.getDefaultAdapter() == null) {
                // A device with no Bluetooth adapter at all is reported with the same
                // BLUETOOTH_DISABLED state as a disabled one.
                connectionState = WisePadConnection.WisePadConnection_BLUETOOTH_DISABLED;
                return false;
            } else {
                // Bluetooth enabled?
                if(!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    // bluetooth is switched off
                    connectionState = WisePadConnection.WisePadConnection_BLUETOOTH_SWITCHEDOFF;
                    return false;
                }
            }

            // The alreadyConnected shortcut returns success without reporting CONNECTING and
            // without connecting.
            if (alreadyConnected) {
                return true;
            }
            // The saved value is read from the default shared preferences under the same key text
            // as LAST_CONNECTED_DEVCIECLASSNAME. A missing entry gives "", which matches no real
            // device name.
            SharedPreferences settings  = PreferenceManager.getDefaultSharedPreferences(this);
            key = "mswipeLastConnectedDeviceClassName";
            savedDeviceAddress = settings.getString(key, "");
            
            Set<BluetoothDevice> pairedDevices1 = BluetoothAdapter.getDefaultAdapter().getBondedDevices();

            if(pairedDevices1.size() > 0) {
                for(BluetoothDevice device : pairedDevices1) {
                    // Keeps devices whose names start with "wisepad", "1084" or "wp", with case
                    // ignored. Devices that report no name are skipped.
                    if (device.getName() != null && (device.getName().toLowerCase().startsWith("wisepad") || 
                            device.getName().toLowerCase().startsWith("1084") || device.getName().toLowerCase().startsWith("wp"))) {
                        // A device whose name equals the saved value replaces the whole list and
                        // ends the loop. For example, with "WisePad A" and "WP-B" bonded and
                        // "WP-B" saved, the list becomes just "WP-B". The comparison is exact and
                        // case-sensitive.
                        if (savedDeviceAddress.equals(device.getName())) {
                            pairedDevices.clear();
                            pairedDevices.add(device);
                            break;
                        } else {
                            pairedDevices.add(device);
                        }
                    }
                }
            }

            // With several matches and none saved, the choice is left to the client, which can
            // call connect(BluetoothDevice).
            if (pairedDevices.size() > 1) {
                connectionState = WisePadConnection.WisePadConnection_MULTIPLE_PAIRED_DEVCIES_FOUND;
                return false;
            } else if (pairedDevices.size() == 1) {
                this.connected = true;

                connectionState = WisePadConnection.WisePadConnection_CONNECTING;
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    mMswipeWisepadDeviceControllerResponseListener.onReturnWisepadConnection(connectionState,
                            null);
                }
                deviceController.connectBT(pairedDevices.get(0));
            } else {
                // No bonded device passed the name filter.
                connectionState = WisePadConnection.WisePadConnection_NO_PAIRED_DEVICES_FOUND;
                return false;

            }
        }
        return true;
    }


    /**
     * Reports the current state with no device. BackgroundTask uses it to tell the client why an
     * attempt failed.
     */
    private void notifyConnectionState()
    {
        if (mMswipeWisepadDeviceControllerResponseListener != null) {
            mMswipeWisepadDeviceControllerResponseListener.onReturnWisepadConnection(connectionState,
                    null);
        }

    }


    // extract digits of the string
    private String extractDigits(String s) {
        String result = "";

        // Keeps only the characters '0' to '9'. For example, "X12Y" gives "12", "1234" stays
        // "1234", and "XXXX" gives "".
        for (int i = 0; i < s.length(); i ++) {
            if (s.charAt(i) >= (char)0x30 && s.charAt(i) <= (char)0x39) {
                result += s.charAt(i);
            }
        }

        return result;
    }


    /**
     * Broadcasts the reason code under "aOfflineDeclineTag". Callers pass "E1" for a decline, "E2"
     * for a terminated transaction or a removed card, and "" for any other result.
     */
    private void broadcastOfflineDecline(String aOfflineDeclineTag)
    {
        Intent i = new Intent("NOTIFICAION_processAutoReversalCardSaleNotification");
        i.putExtra("aOfflineDeclineTag", aOfflineDeclineTag);
        sendBroadcast(i);
    }


    /**
     * Both modes do the same thing: start a connect task unless the state is already CONNECTED.
     * startConnectTask adds the check that no attempt is already in flight.
     */
    private void ensureConnected() {
        if (!autoReconnect) {
            if (connectionState != WisePadConnection.WisePadConnection_CONNECTED) {
                startConnectTask();
            } else {
                connectionState = WisePadConnection.WisePadConnection_CONNECTED;
            }
        } else {
            if (connectionState != WisePadConnection.WisePadConnection_CONNECTED) {
                startConnectTask();
            } else {
                connectionState = WisePadConnection.WisePadConnection_CONNECTED;
            }
        }

    }

    /**
     * CASHBACK maps to the library's CASHBACK, and every other value, null included, maps to
     * GOODS. The type is kept, so a later onRequestSetAmount sends it with the stored amount. The
     * send rules are the same as for the one-argument setAmount.
     */
    public void setAmount(String amount, MSWisepadDeviceControllerResponseListener.TransactionType transactionType) {
        if (transactionType == MSWisepadDeviceControllerResponseListener.TransactionType.CASHBACK) {
            this.transactionType = BBDeviceController.TransactionType.CASHBACK;
        } else {
            this.transactionType = BBDeviceController.TransactionType.GOODS;
        }
        this.amount = removeChar(amount, ',');
        amountEntered = true;
        if (amountRequested == true && transactionState == WisePadTransactionState.WisePadTransactionState_ICC_SetAmount) {
            if (!autoReconnect) {
                if (amountSent == false) {
                    deviceController.setAmount(this.amount, "", "356", this.transactionType, com.mivanor.wisepad.sdk.data.SdkConfig.currencyCharacters);
                    amountSent = true;
                    amountEntered = false;
                }
            } else {
                if (amountSent == false) {
                    bbDeviceController.setAmount(this.amount, "", "356", this.transactionType, com.mivanor.wisepad.sdk.data.SdkConfig.currencyCharacters);
                    amountSent = true;
                    amountEntered = false;
                }
            }
        }
    }


    /**
     * Called from onRequestOnlineProcess in both modes, this fills cardData and SdkConfig from the
     * reader's online-request TLV. The lookups use lowercase tag strings, so a tag decoded under
     * another case is treated as absent. Any exception cancels the online step by sending a null
     * result to the reader.
     */
    private void parseTlvResponse(String tlvData) {
        HashMap<String, TlvEntry> decodeData = TlvParser.decode(tlvData);

        String tlvString = "";
        String temp;
        try {
            // The hex value is turned into text by hexToText and stored in both cardData and
            // SdkConfig. It is trimmed further down.
            TlvEntry tlvList = decodeData.get("5f20"); // Cardholder name
            if(tlvList != null) {
                cardData.setCardHolderName(hexToText(tlvList.value));
                com.mivanor.wisepad.sdk.data.SdkConfig.setCardHolderName(hexToText(tlvList.value));
            }

            // The c0 value becomes the deviceId and also starts the rebuilt TLV string.
            TlvEntry tlvList1 = decodeData.get("c0");
            temp = "";
            if (tlvList1 != null) {
                cardData.setDeviceId(tlvList1.value);
                com.mivanor.wisepad.sdk.data.SdkConfig.deviceId = tlvList1.value;
                // Each present tag is appended as its uppercase name, then TlvEntry.length as
                // stored, then the value. Missing tags are skipped, so with only c0 and c2 present
                // the string holds just those two entries in that order.
                tlvString += "C0" + tlvList1.length + tlvList1.value;
            }

            tlvList1 = decodeData.get("c1");
            if (tlvList1 != null) {
                tlvString += "C1" + tlvList1.length + tlvList1.value;
            }

            tlvList1 = decodeData.get("c2");
            if (tlvList1 != null) {
                tlvString += "C2" + tlvList1.length + tlvList1.value;
            }


            com.mivanor.wisepad.sdk.data.SdkConfig.tlvData = tlvString;
            // SdkConfig always gets the rebuilt string, but cardData gets it only in APP run mode.
            if (com.mivanor.wisepad.sdk.data.SdkConfig.runMode == com.mivanor.wisepad.sdk.data.SdkConfig.RunMode.APP) {
                cardData.setTlvData(tlvString);
            }

            // Falls back to 9f06 when 4f is missing or empty. The result goes to SdkConfig either
            // way, even when both are absent and it is "".
            TlvEntry tlvList3 = decodeData.get("4f"); // appIdentifier
            cardData.setAppIdentifier(tlvList3 == null ? "" : tlvList3.value);
            if (cardData.getAppIdentifier().length() < 1) {
                tlvList3 = decodeData.get("9f06");
                cardData.setAppIdentifier(tlvList3 == null ? "" : tlvList3.value);
            }
            com.mivanor.wisepad.sdk.data.SdkConfig.setAppIdentifier(cardData.getAppIdentifier());

            // The name is decoded with hexToText, with 50 tried when 9f12 gives an empty name.
            TlvEntry tlvList4 = decodeData.get("9f12"); // Application Name
            cardData.setApplicationName(tlvList4 == null ? "" : hexToText(tlvList4.value));
            if (cardData.getApplicationName().length() < 1) {
                tlvList4 = decodeData.get("50");
                cardData.setApplicationName(tlvList4 == null ? "" : hexToText(tlvList4.value));
            }
            com.mivanor.wisepad.sdk.data.SdkConfig.setApplicationName(cardData.getApplicationName());

            TlvEntry tlvList5 = decodeData.get("95"); // TVR
            cardData.setTVR(tlvList5 == null ? "" : tlvList5.value);
            com.mivanor.wisepad.sdk.data.SdkConfig.setTvr(cardData.getTVR());

            TlvEntry tlvList6 = decodeData.get("9b"); // TSI
            cardData.setTSI(tlvList6 == null ? "" : tlvList6.value);
            com.mivanor.wisepad.sdk.data.SdkConfig.setTsi(cardData.getTSI());

            // Trace for the value "4000XXXXXXXX1234": the last four are "1234", which stay "1234"
            // after extractDigits, and the first six are "4000XX". A value of four characters or
            // fewer is used whole for both.
            TlvEntry tlvList7 = decodeData.get("c4"); // credit card no
            cardData.setCreditCardNo(tlvList7 == null ? "" : tlvList7.value);
            int creditCardLength = cardData.getCreditCardNo().length();
            String creditCardLast4 = creditCardLength > 4 ?
                    cardData.getCreditCardNo().substring(creditCardLength - 4, creditCardLength) :
                    cardData.getCreditCardNo();
            creditCardLast4 = extractDigits(creditCardLast4);
            cardData.setLast4Digits(creditCardLast4);
            com.mivanor.wisepad.sdk.data.SdkConfig.setLast4Digits(creditCardLast4);

            String creditCardFirst;
            if (creditCardLength >= 6) {
                creditCardFirst = cardData.getCreditCardNo().substring(0, 6);
            } else {
                creditCardFirst = cardData.getCreditCardNo();
            }
            // The first six characters, or all of a shorter value, are stored through
            // setFirst4Digits.
            cardData.setFirst4Digits(creditCardFirst);
            com.mivanor.wisepad.sdk.data.SdkConfig.setFirstDigits(creditCardFirst);
            com.mivanor.wisepad.sdk.data.SdkConfig.setCardNumber(cardData.getCreditCardNo());

            if (creditCardFirst.startsWith("34") ||
                    creditCardFirst.startsWith("37")) {

            } else {

            }
            // An empty name becomes "XXXX-XXXX". Otherwise the name is cut at the first '^' when
            // that is not the first character, so "ABC/DEF^" becomes "ABC/DEF", while a name
            // starting with '^' is left whole.
            if (cardData.getCardHolderName().length() <= 0) {
                cardData.setCardHolderName("XXXX-XXXX");
            } else {
                int k = cardData.getCardHolderName().indexOf("^");

                if (k > 0) {
                    try {
                        cardData.setCardHolderName(cardData.getCardHolderName().substring(0, k));
                    } catch (Exception e) {

                    }
                }
            }
            com.mivanor.wisepad.sdk.data.SdkConfig.setCardHolderName(cardData.getCardHolderName());

            // 5f24 is read raw here and converted to month-year just below.
            TlvEntry tlvList8 = decodeData.get("5f24");
            cardData.setExpiryDate(tlvList8 == null ? "" : tlvList8.value);

            TlvEntry tlvList9 = decodeData.get("9f26");
            cardData.setCertif(tlvList9 == null ? "" : tlvList9.value);
            // Convert expiryDate from YYMMDD to MMYY
            try {
                // Trace: "271231" is cut to "2712", then month plus year gives "1227". A
                // five-character value such as "27/12" takes characters 3–4 and then 0–1, also
                // giving "1227". Any other length is stored unchanged.
                temp = cardData.getExpiryDate();
                if (temp.length() == 6) {
                    temp = temp.substring(0,4);
                }
                if (temp.length() == 5) {
                    cardData.setExpiryDate(temp.substring(3, 5));
                    cardData.setExpiryDate(cardData.getExpiryDate() + temp.substring(0, 2));
                } else if (temp.length() == 4) {
                    cardData.setExpiryDate(temp.substring(2, 4));
                    cardData.setExpiryDate(cardData.getExpiryDate() + temp.substring(0, 2));
                } else {
                    cardData.setExpiryDate(temp);
                }
                com.mivanor.wisepad.sdk.data.SdkConfig.setExpiryDate(cardData.getExpiryDate());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {

            e.printStackTrace();
            this.onlineProcessCanceled = true;
            if (!autoReconnect) {
                deviceController.sendOnlineProcessResult(null);
            } else {
                bbDeviceController.sendOnlineProcessResult(null);
            }
        }
    }


    /**
     * The one setter for transactionState. Inner listeners call it directly or through
     * MSWisepadDeviceController.this.
     */
    private void setTransactionState(WisePadTransactionState transactionState)
    {
        this.transactionState = transactionState;
    }


    /**
     * Refreshes TVR, TSI and the cryptogram from the batch data that comes at the end of an EMV
     * transaction. An exception is swallowed, so values set before the failure stay in place.
     */
    private void parseEmvTags(String tlvData) {

        HashMap<String, TlvEntry> decodeData = TlvParser.decode(
                tlvData);

        try {

            TlvEntry tlvList = decodeData.get("95"); // TVR
            cardData.setTVR(tlvList == null ? "" : tlvList.value);
            com.mivanor.wisepad.sdk.data.SdkConfig.setTvr(cardData.getTVR());

            TlvEntry tlvList1 = decodeData.get("9b"); // TSI
            cardData.setTSI(tlvList1 == null ? "" : tlvList1.value);
            com.mivanor.wisepad.sdk.data.SdkConfig.setTsi(cardData.getTSI());

            TlvEntry tlvList2 = decodeData.get("9f26"); // Application Cryptogram
            cardData.setCertif(tlvList2 == null ? "" : tlvList2.value);
            com.mivanor.wisepad.sdk.data.SdkConfig.setCertif(cardData.getCertif());


        } catch (Exception e) {

        }

    }


    /**
     * Removes every copy of c. For example, "1,00,000.50" with ',' gives "100000.50".
     */
    private String removeChar(String s, char c) {

        String r = "";

        for (int n = 0; n < s.length(); ++n) {
            if (s.charAt(n) != c) {
                r += s.charAt(n);
            }
        }
        return r;
    }


    /**
     * r is not read. Every call in this class passes null and true, so the legacy URL is always
     * cleared. SdkConfig.ready and lastUpdate are reset, and the same
     * NOTIFICATION_sendMSResponseListener broadcast goes out whether or not an issuer script was
     * sent, with hasIssuerScript cleared on the way.
     */
    private void notifySaleResponse(CardSaleResponseData r, boolean isApproved) {
        if (isApproved) {
            com.mivanor.wisepad.sdk.data.PreferenceStore.setLegacyUrl("");
        }
        com.mivanor.wisepad.sdk.data.SdkConfig.ready = false;
        com.mivanor.wisepad.sdk.data.SdkConfig.lastUpdate = 0L;
        if (hasIssuerScript) {
            hasIssuerScript = false;
            Intent i = new Intent("NOTIFICATION_sendMSResponseListener");
            sendBroadcast(i);

        } else {
            Intent i = new Intent("NOTIFICATION_sendMSResponseListener");
            sendBroadcast(i);
        }

    }


    /**
     * Reads two hex digits per character and drops a trailing odd digit. For example, "4A4F" gives
     * "JO" and "4A4" gives "J". A non-hex pair throws NumberFormatException, which in
     * parseTlvResponse lands in its catch and cancels the online step.
     */
    private String hexToText(String s) {
        StringBuilder output = new StringBuilder();
        for (int i = 0; i < s.length() - 1; i += 2) {
            String hex = s.substring(i, (i + 2));
            output.append((char) Integer.parseInt(hex, 16));
        }
        return output.toString();
    }



	/**
	 * Turns OTA controller results into calls on the OTA listener. Each result callback maps
	 * SUCCESS to COMPLTED with 100.0 and the listed failures to onError with the same name. A
	 * result not listed is dropped, and the message argument is never forwarded.
	 */
	class OtaEventListener implements BBDeviceOTAController.BBDeviceOTAControllerListener {

		/**
		 * The progress value is passed on exactly as the library gives it.
		 */
		public void onReturnOTAProgress(double progress) {

			if(mMSWisepadOTADeviceControllerResponseListener != null){
				mMSWisepadOTADeviceControllerResponseListener.onReturnWisePadOTAResults(MSWisepadOTADeviceControllerResponseListener.OTAWisePadResults.PROGRESS, progress);
			}

		}

		/**
		 * Config update outcome, mapped by the rule shared with the firmware and key-injection
		 * handlers.
		 */
		public void onReturnRemoteConfigUpdateResult(BBDeviceOTAController.OTAResult result, String arg1) {

			switch(result) {

				// Completion is reported as the progress callback at 100.0, not as a separate
				// success call.
				case SUCCESS:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onReturnWisePadOTAResults(MSWisepadOTADeviceControllerResponseListener.OTAWisePadResults.COMPLTED, 100.0);
					}
					break;
				case BATTERY_LOW_ERROR:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.BATTERY_LOW_ERROR);
					}
					break;
				case DEVICE_COMM_ERROR:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.DEVICE_COMM_ERROR);
					}
					break;
				case FAILED:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.FAILED);
					}
					break;
				case NO_UPDATE_REQUIRED:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.NO_UPDATE_REQUIRED);
					}
					break;
				case SERVER_COMM_ERROR:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.SERVER_COMM_ERROR);
					}
					break;
				case SETUP_ERROR:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.SETUP_ERROR);
					}
					break;
				case STOPPED:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.STOPPED);
					}
					break;
				// Any OTA result outside these cases reaches no listener.
				default:
					break;

			}

		}

		/**
		 * Firmware update outcome, mapped by the same rule as the config handler.
		 */
		public void onReturnRemoteFirmwareUpdateResult(BBDeviceOTAController.OTAResult result, String arg1) {

			switch(result) {

				case SUCCESS:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onReturnWisePadOTAResults(MSWisepadOTADeviceControllerResponseListener.OTAWisePadResults.COMPLTED, 100.0);
					}
					break;
				case BATTERY_LOW_ERROR:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.BATTERY_LOW_ERROR);
					}
					break;
				case DEVICE_COMM_ERROR:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.DEVICE_COMM_ERROR);
					}
					break;
				case FAILED:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.FAILED);
					}
					break;
				case NO_UPDATE_REQUIRED:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.NO_UPDATE_REQUIRED);
					}
					break;
				case SERVER_COMM_ERROR:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.SERVER_COMM_ERROR);
					}
					break;
				case SETUP_ERROR:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.SETUP_ERROR);
					}
					break;
				case STOPPED:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.STOPPED);
					}
					break;
				default:
					break;

			}

		}

		/**
		 * Key injection outcome, mapped by the same rule as the other two handlers.
		 */
		public void onReturnRemoteKeyInjectionResult(BBDeviceOTAController.OTAResult result, String arg1) {

			switch(result) {

				case SUCCESS:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onReturnWisePadOTAResults(MSWisepadOTADeviceControllerResponseListener.OTAWisePadResults.COMPLTED, 100.0);
					}
					break;
				case BATTERY_LOW_ERROR:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.BATTERY_LOW_ERROR);
					}
					break;
				case DEVICE_COMM_ERROR:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.DEVICE_COMM_ERROR);
					}
					break;
				case FAILED:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.FAILED);
					}
					break;
				case NO_UPDATE_REQUIRED:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.NO_UPDATE_REQUIRED);
					}
					break;
				case SERVER_COMM_ERROR:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.SERVER_COMM_ERROR);
					}
					break;
				case SETUP_ERROR:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.SETUP_ERROR);
					}
					break;
				case STOPPED:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.STOPPED);
					}
					break;
				default:
					break;

			}

		}

	}


	/**
	 * Listener for the serial-mode controller. It reports connection changes, runs the swipe PIN
	 * rules in handleCheckCardResult, parses online requests, and decides how a finished
	 * transaction is reported, using the offline-sale flags in SdkConfig.
	 */
	class DeviceEventListener implements BBDeviceController.BBDeviceControllerListener{

		/**
		 * Waits 500 ms on a new thread and then calls checkCard from that thread, not from the
		 * main thread, using the checkCardMode field.
		 */
		void scheduleCheckCard() {

			// Starts the card check again with the current mode after a short delay
			Thread delayThread = new Thread(new Runnable() {
				public void run() {

					try {
						Thread.sleep(500);
					} catch (Exception ex) {

					}
					checkCard(checkCardMode);
				}
			});

			delayThread.start();

		}

		/**
		 * Clears the report flags, keeps the device for the CONNECTED notification, and starts
		 * ConnectionInitTask, which reports the connection only after its wait.
		 */
		public  void onBTConnected(final BluetoothDevice device) {

			Boolean reset = false;
			SdkConfig.setReportState(reset);
			SdkConfig.setReportBusy(reset);

			bluetoothDevice = device;

			new ConnectionInitTask().execute(new String[0]);

		}

		/**
		 * Clears the connected flag so that the next ensureConnected can start a new attempt, then
		 * reports DIS_CONNECTED with no device.
		 */
		public  void onBTDisconnected() {
			Boolean reset = false;
			connected = false;

			connectionState = WisePadConnection.WisePadConnection_DIS_CONNECTED;

			SdkConfig.setReportState(reset);
			SdkConfig.setReportBusy(reset);

			if(mMswipeWisepadDeviceControllerResponseListener != null) {

				mMswipeWisepadDeviceControllerResponseListener.onReturnWisepadConnection(connectionState, null);

			}

		}

		/**
		 * Sets the state without telling the listener.
		 */
		public  void onBTScanTimeout() {
			connectionState = WisePadConnection.WisePadConnection_DIS_CONNECTED;
		}

		/**
		 * Only LOW and CRITICALLY_LOW reach the listener, and any other status is ignored.
		 */
		public  void onBatteryLow(BBDeviceController.BatteryStatus status) {

			if (status == BBDeviceController.BatteryStatus.LOW) {

				if (mMswipeWisepadDeviceControllerResponseListener != null) {

					mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.LOW);
				}

			} else if (status == BBDeviceController.BatteryStatus.CRITICALLY_LOW) {

				if (mMswipeWisepadDeviceControllerResponseListener != null) {

					mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.CRITICALLY_LOW);

				}

			}

		}

		/**
		 * The state goes back to Ready on every error. Errors reach the listener only while no
		 * sale is in progress, and an error not named here is dropped. Afterwards it either clears
		 * the sale flags or, during a sale with a response still pending, sends the sale response
		 * so that the sale is still closed.
		 */
		@Override
		public void onError(BBDeviceController.Error error, String errorMessage) {
            MSWisepadDeviceController.this.setTransactionState(WisePadTransactionState.WisePadTransactionState_Ready);

			// errors are only forwarded to the listener while no sale is in progress
			if(!SdkConfig.isSaleInProgress()){
					/* bluetooth failed to start */
				if (error == BBDeviceController.Error.FAIL_TO_START_BT)
				{
					// Besides reporting, a Bluetooth start failure marks the link as down so that
					// a new attempt can start. It is reported through onReturnWisepadConnection as
					// FAIL_TO_START_BT rather than through onError.
					MSWisepadDeviceController.this.connectionState  = WisePadConnection.WisePadConnection_DIS_CONNECTED;
					MSWisepadDeviceController.this.connected        = false;
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onReturnWisepadConnection( WisePadConnection.WisePadConnection_FAIL_TO_START_BT,null);
					}
				}
				else if (error == BBDeviceController.Error.BLUETOOTH_PERMISSION_DENIED)
				{
					// A denied Bluetooth permission also marks the link as down, and it is
					// reported through onError.
					MSWisepadDeviceController.this.connectionState  = WisePadConnection.WisePadConnection_DIS_CONNECTED;
					MSWisepadDeviceController.this.connected        = false;
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.BLUETOOTH_PERMISSION_DENIED, errorMessage);
					}
				}
				else if (error == BBDeviceController.Error.USB_DEVICE_PERMISSION_DENIED)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.USB_DEVICE_PERMISSION_DENIED, errorMessage);					}

				}
				/* unknown error  */
				else if (error == BBDeviceController.Error.UNKNOWN)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.UNKNOWN, errorMessage);
					}
				}
			 	/* cmd not available  */
				else if (error == BBDeviceController.Error.CMD_NOT_AVAILABLE)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.CMD_NOT_AVAILABLE, errorMessage);
					}
				}
				/* timeout  */
				else if (error == BBDeviceController.Error.TIMEOUT)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.TIMEOUT, errorMessage);
					}

				}
				/* device busy  */
				else if (error == BBDeviceController.Error.DEVICE_BUSY)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.DEVICE_BUSY, errorMessage);
					}
				}
				/* input out of range  */
				else if (error == BBDeviceController.Error.INPUT_OUT_OF_RANGE)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.INPUT_OUT_OF_RANGE, errorMessage);
					}
				}
				/* input invalid format  */
				else if (error == BBDeviceController.Error.INPUT_INVALID_FORMAT)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.INPUT_INVALID_FORMAT, errorMessage);
					}
				}
				/* input invalid  */
				else if (error == BBDeviceController.Error.INPUT_INVALID)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.INPUT_INVALID, errorMessage);
					}
				}
				/* input invalid format  */
				else if (error == BBDeviceController.Error.INPUT_INVALID_FORMAT)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.INPUT_INVALID_FORMAT,  errorMessage);
					}
				}
				/* cashback not supported  */
				else if (error == BBDeviceController.Error.CASHBACK_NOT_SUPPORTED)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.CASHBACK_NOT_SUPPORTED, errorMessage);
					}
				}
				/* crc error  */
				else if (error == BBDeviceController.Error.CRC_ERROR)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.CRC_ERROR, errorMessage);
					}
				}
				/* com error  */
				else if (error == BBDeviceController.Error.COMM_ERROR)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.COMM_ERROR, errorMessage);
					}
				}
				/* volume warning  */
				else if (error == BBDeviceController.Error.VOLUME_WARNING_NOT_ACCEPTED)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.VOLUME_WARNING_NOT_ACCEPTED, errorMessage);
					}
				}
				/* failed to start audio  */
				else if (error == BBDeviceController.Error.FAIL_TO_START_AUDIO)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.FAIL_TO_START_AUDIO, errorMessage);
					}
				}
				/* invalid fun .in current connect mode  */
				else if (error == BBDeviceController.Error.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE, errorMessage);
					}
				}
				/* comm link uninitialized  */
				else if (error == BBDeviceController.Error.COMM_LINK_UNINITIALIZED)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.COMM_LINK_UNINITIALIZED, errorMessage);
					}
				}
		    	/* failed to start serial  */
				else if (error == BBDeviceController.Error.FAIL_TO_START_SERIAL)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.FAIL_TO_START_SERIAL, errorMessage);
					}
				}
		    	/* usb device not found  */
				else if (error == BBDeviceController.Error.USB_DEVICE_NOT_FOUND)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.USB_DEVICE_NOT_FOUND, errorMessage);
					}
				}
		    	/* usb not supported  */
				else if (error == BBDeviceController.Error.USB_NOT_SUPPORTED)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.USB_NOT_SUPPORTED, errorMessage);
					}
				}
		    	/* channel buffer full  */
				else if (error == BBDeviceController.Error.CHANNEL_BUFFER_FULL)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.CHANNEL_BUFFER_FULL, errorMessage);
					}
				}
		    	/* usb not supported  */
				else if (error == BBDeviceController.Error.USB_NOT_SUPPORTED)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.USB_NOT_SUPPORTED, errorMessage);
					}
				}
		    	/* hardware not supported  */
				else if (error == BBDeviceController.Error.HARDWARE_NOT_SUPPORTED)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.HARDWARE_NOT_SUPPORTED, errorMessage);
					}
				}
		    	/* tamper  */
				else if (error == BBDeviceController.Error.TAMPER)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.TAMPER, errorMessage);
					}
				}
				else if (error == BBDeviceController.Error.PCI_ERROR)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.PCI_ERROR, errorMessage);
					}
				}
			 	/* audio permission denied  */
				else if (error == BBDeviceController.Error.AUDIO_PERMISSION_DENIED)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.AUDIO_PERMISSION_DENIED, errorMessage);
					}
				}
				/* bluetooth location permission denied  */
				else if (error == BBDeviceController.Error.BLUETOOTH_LOCATION_PERMISSION_DENIED)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.BLUETOOTH_LOCATION_PERMISSION_DENIED, errorMessage);
					}
				}
				/* serial permission denied  */
				else if (error == BBDeviceController.Error.SERIAL_PERMISSION_DENIED)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.SERIAL_PERMISSION_DENIED, errorMessage);
					}
				}
				/* bluetooth v4 not supported  */
				else if (error == BBDeviceController.Error.BTV4_NOT_SUPPORTED)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.BTV4_NOT_SUPPORTED, errorMessage);
					}
				}
			}

			// With no sale running, the initiated and processing flags are cleared. During a sale
			// they are kept, and only a pending response is completed.
			if(SdkConfig.isSaleInProgress()==false){
				SdkConfig.setSaleInitiated(false);
				SdkConfig.setSaleProcessing(false);
			}else {
				if(SdkConfig.isSaleResponsePending()){
					 notifySaleResponse(null,true);
				}
			}
		}

		/**
		 * Passes the count as text under "key", so four PIN digits give "4". The state moves to
		 * Pin_Entry_Asterisk.
		 */
		@Override
		public void onRequestDisplayAsterisk(int asteriskCount) {
			Hashtable<String, String> decodeData = new Hashtable<String, String>();
			decodeData.put("key", "" + asteriskCount);
			setTransactionState(WisePadTransactionState.WisePadTransactionState_Pin_Entry_Asterisk);

			if (mMswipeWisepadDeviceControllerResponseListener != null)
				mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.PIN_Asterisk, decodeData);
		}
        /**
         * This method is called when the reader requests display text.
         *
         * @param displayText the text to display
         */
        @Override
        public void onRequestDisplayText(BBDeviceController.DisplayText displayText) {


            // Both texts mean the chip cannot be used. Fallback is allowed in both SdkConfig and
            // cardData, the state returns to Ready, and the listener gets NOT_ICC so it can ask
            // for a swipe.
            if (displayText == BBDeviceController.DisplayText.NOT_ICC_CARD
                    || displayText == BBDeviceController.DisplayText.NO_EMV_APPS) {

                setTransactionState(WisePadTransactionState.WisePadTransactionState_Ready);
                SdkConfig.setAllowFallBack(true);
                cardData.setAllowFallBack(true);

                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    // this is a magstripe fallback card.
                    mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.NOT_ICC, null);
                }

            } else if (displayText == BBDeviceController.DisplayText.ENTER_PIN) {
                // A PIN asked for after a swipe is shown as ENTER_PIN_BYPASS, because magCardMode
                // is set only by the swipe handler.
                if (magCardMode) {
                    if (mMswipeWisepadDeviceControllerResponseListener != null)
                        mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.ENTER_PIN_BYPASS);

                } else {
                    if (mMswipeWisepadDeviceControllerResponseListener != null)
                        mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.ENTER_PIN);

                }
            } else if (displayText == BBDeviceController.DisplayText.REMOVE_CARD) {


                // REMOVE_CARD also ends the transaction state, setting it to Ready.
                setTransactionState(WisePadTransactionState.WisePadTransactionState_Ready);

                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.REMOVE_CARD);

            } else if (displayText == BBDeviceController.DisplayText.APPROVED) {
                // From here on each text maps to the DisplayText of the same name and changes no
                // state. A text with no branch is not passed on.
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.APPROVED);


            } else if (displayText == BBDeviceController.DisplayText.CALL_YOUR_BANK) {
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.CALL_YOUR_BANK);


            } else if (displayText == BBDeviceController.DisplayText.DECLINED) {
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.DECLINED);

            } else if (displayText == BBDeviceController.DisplayText.ENTER_AMOUNT) {
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.ENTER_AMOUNT);

            } else if (displayText == BBDeviceController.DisplayText.INCORRECT_PIN) {
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.INCORRECT_PIN);

            } else if (displayText == BBDeviceController.DisplayText.INSERT_CARD) {
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.INSERT_CARD);

            } else if (displayText == BBDeviceController.DisplayText.NOT_ACCEPTED) {
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.NOT_ACCEPTED);

            } else if (displayText == BBDeviceController.DisplayText.PIN_OK) {
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.PIN_OK);

            } else if (displayText == BBDeviceController.DisplayText.PLEASE_WAIT) {
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.PLEASE_WAIT);

            } else if (displayText == BBDeviceController.DisplayText.USE_MAG_STRIPE) {
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.USE_MAG_STRIPE);

            } else if (displayText == BBDeviceController.DisplayText.TRY_AGAIN) {
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.TRY_AGAIN);

            } else if (displayText == BBDeviceController.DisplayText.REFER_TO_YOUR_PAYMENT_DEVICE) {
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.REFER_TO_YOUR_PAYMENT_DEVICE);

            } else if (displayText == BBDeviceController.DisplayText.TRANSACTION_TERMINATED) {
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.TRANSACTION_TERMINATED);

            } else if (displayText == BBDeviceController.DisplayText.PROCESSING) {
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.PROCESSING);

            } else if (displayText == BBDeviceController.DisplayText.LAST_PIN_TRY) {
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.LAST_PIN_TRY);

            } else if (displayText == BBDeviceController.DisplayText.PRESENT_CARD) {
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.PRESENT_CARD);

            } else if (displayText == BBDeviceController.DisplayText.SELECT_ACCOUNT) {
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.SELECT_ACCOUNT);

            } else if (displayText == BBDeviceController.DisplayText.APPROVED_PLEASE_SIGN) {
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.APPROVED_PLEASE_SIGN);

            } else if (displayText == BBDeviceController.DisplayText.PRESENT_CARD_AGAIN) {
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.PRESENT_CARD_AGAIN);

            } else if (displayText == BBDeviceController.DisplayText.AUTHORISING) {
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.AUTHORISING);

            } else if (displayText == BBDeviceController.DisplayText.INSERT_SWIPE_OR_TRY_ANOTHER_CARD) {
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.INSERT_SWIPE_OR_TRY_ANOTHER_CARD);

            } else if (displayText == BBDeviceController.DisplayText.INSERT_OR_SWIPE_CARD) {
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.INSERT_OR_SWIPE_CARD);

            } else if (displayText == BBDeviceController.DisplayText.MULTIPLE_CARDS_DETECTED) {
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.MULTIPLE_CARDS_DETECTED);

            } else if (displayText == BBDeviceController.DisplayText.TIMEOUT) {
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.TIMEOUT);

            } else if (displayText == BBDeviceController.DisplayText.APPLICATION_EXPIRED) {
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.APPLICATION_EXPIRED);
            } else if (displayText == BBDeviceController.DisplayText.FINAL_CONFIRM) {

                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.FINAL_CONFIRM);

            } else if (displayText == BBDeviceController.DisplayText.SHOW_THANK_YOU) {

                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.SHOW_THANK_YOU);

            } else if (displayText == BBDeviceController.DisplayText.PIN_TRY_LIMIT_EXCEEDED) {

                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.PIN_TRY_LIMIT_EXCEEDED);

            } else if (displayText == BBDeviceController.DisplayText.CARD_INSERTED) {

                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.CARD_INSERTED);

            } else if (displayText == BBDeviceController.DisplayText.CARD_REMOVED) {

                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.CARD_REMOVED);

            }

        }

        /**
         * Waits one second on the callback thread and then always confirms with true, without
         * asking the client.
         */
        @Override
        public void onRequestFinalConfirm() {

            // short pause before confirming to the reader
            try {
                Thread.sleep(1000);
            } catch (Exception e) {

            }

            bbDeviceController.sendFinalConfirmResult(true);
        }

        /**
         * This method is called when the EMV transaction requests online process.
         *
         * @param tlvData the TLV-encoded data for online process
         */
        @Override
        public void onRequestOnlineProcess(String tlvData) {

            // The state is set to ICC_Card before parsing and to ICC_Online_Process afterwards,
            // but only when a listener is set to receive the data.
            setTransactionState(WisePadTransactionState.WisePadTransactionState_ICC_Card);
            reversalPending = false;

            // The chip is working, so fallback is turned off and the scheme is set to ICC_CARD
            // before the tags are read.
            SdkConfig.setAllowFallBack(false);
            cardData.setAllowFallBack(false);
            cardData.setCardSchemeResults(MSWisepadDeviceControllerResponseListener.CARDSCHEMERRESULTS.ICC_CARD);
            SdkConfig.setCardSchemeResults(MSWisepadDeviceControllerResponseListener.CARDSCHEMERRESULTS.ICC_CARD);
            // Parsing runs first so that the cardData handed to the listener already holds the
            // name, PAN parts, expiry and TLV string.
            parseTlvResponse(tlvData);
            if (mMswipeWisepadDeviceControllerResponseListener != null) {
                setTransactionState(WisePadTransactionState.WisePadTransactionState_ICC_Online_Process);
                Hashtable<String, Object> decodeData = new Hashtable<String, Object>();
                decodeData.put("cardData", cardData);
                mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.ON_REQUEST_ONLINEPROCESS, decodeData);
            }
        }


        /**
         * Both branches set Pin_Entry_Request. They differ only in telling the listener whether
         * the PIN belongs to a swiped card or a chip card, based on magCardMode.
         */
        @Override
        public void onRequestPinEntry(BBDeviceController.PinEntrySource source) {
            if (magCardMode) {
                    setTransactionState(WisePadTransactionState.WisePadTransactionState_Pin_Entry_Request);
                    if (null != mMswipeWisepadDeviceControllerResponseListener) {
                        mMswipeWisepadDeviceControllerResponseListener.onRequestWisePadCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_PIN_ENTRY_MAG_CARD, null);
                    }
                } else {
                    setTransactionState(WisePadTransactionState.WisePadTransactionState_Pin_Entry_Request);
                    if (null != mMswipeWisepadDeviceControllerResponseListener) {
                        mMswipeWisepadDeviceControllerResponseListener.onRequestWisePadCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_PIN_ENTRY_ICC_CARD, null);
                    }
                }
        }

        /**
         * The list goes to the listener as it is. The client answers with selectApplication(index)
         * or cancelSelectApplication.
         */
        @Override
        public void onRequestSelectApplication(ArrayList<String> appList) {
            if (null != mMswipeWisepadDeviceControllerResponseListener) {
                mMswipeWisepadDeviceControllerResponseListener.onRequestWisePadCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_SELECT_APPLICATION, appList);
            }
        }

        /**
         * If the client set an amount before this request, it is sent here at once, for example
         * "1250.00" with the stored transaction type. The listener is told SET_AMOUNT either way,
         * so a client that has not set an amount yet does so now.
         */
        @Override
        public void onRequestSetAmount() {
            amountRequested = true;
            setTransactionState(WisePadTransactionState.WisePadTransactionState_ICC_SetAmount);
            if(amountEntered && !amountSent){
                bbDeviceController.setAmount(removeChar(amount, ','), "", "356",
                        transactionType, SdkConfig.currencyCharacters);
                amountSent = true;
                amountEntered = false;
            }

            if (null != mMswipeWisepadDeviceControllerResponseListener) {
                mMswipeWisepadDeviceControllerResponseListener.onRequestWisePadCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_SET_AMOUNT, null);
            }
        }

        /**
         * The same twelve-digit local time format that startEmv uses.
         */
        @Override
        public void onRequestTerminalTime() {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmss");
            String dateString = dateFormat.format(Calendar.getInstance().getTime());
            bbDeviceController.sendTerminalTime(dateString);
        }

        /**
         * parseEmvTags already writes these three values to SdkConfig. The copy here repeats it
         * only when EMV data is enabled.
         */
        @Override
        public void onReturnBatchData(String tlv) {
            parseEmvTags(tlv);
            if(SdkConfig.isEmvDataEnabled()){
                SdkConfig.setTsi(cardData.getTSI());
                SdkConfig.setTvr(cardData.getTVR());
                SdkConfig.setCertif(cardData.getCertif());
            }
        }

        /**
         * Moves to CancelCheckCard whether or not the cancel succeeded.
         */
        @Override
        public void onReturnCancelCheckCardResult(boolean b) {
            setTransactionState(WisePadTransactionState.WisePadTransactionState_CancelCheckCard);
            if (null != mMswipeWisepadDeviceControllerResponseListener) {
                mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.CANCEL_CHECK_CARD, null);
            }
        }

        /**
         * Every result starts from cleared SdkConfig data, a new cardData and magCardMode false. A
         * swipe or tap then goes through handleCheckCardResult, an inserted card starts EMV, and
         * the remaining results only notify the listener.
         */
        @Override
        public void onReturnCheckCardResult(BBDeviceController.CheckCardResult checkCardResult, Hashtable<String, String> resultData) {
            SdkConfig.setTransactionApproved(false);
            SdkConfig.setTransactionDeclined(false);
            SdkConfig.resetAll();
            cardData = new CardData();
            magCardMode = false;
            setTransactionState(WisePadTransactionState.WisePadTransactionState_Ready);
            if (checkCardResult == BBDeviceController.CheckCardResult.MSR) {
                setTransactionState(WisePadTransactionState.WisePadTransactionState_MAG_Card);
                handleCheckCardResult( checkCardResult,resultData);
            } else if (checkCardResult == BBDeviceController.CheckCardResult.INSERTED_CARD) {
                setTransactionState(WisePadTransactionState.WisePadTransactionState_ICC_Card);
                reversalPending = false;
                SdkConfig.setAllowFallBack(false);
                cardData.setAllowFallBack(false);
                cardData.setCardSchemeResults(MSWisepadDeviceControllerResponseListener.CARDSCHEMERRESULTS.ICC_CARD);

                SdkConfig.setCardSchemeResults(MSWisepadDeviceControllerResponseListener.CARDSCHEMERRESULTS.ICC_CARD);
                // EMV starts with the stored checkCardMode.
                startEmv();
            } else if (checkCardResult == BBDeviceController.CheckCardResult.NOT_ICC) {
                SdkConfig.setAllowFallBack(true);
                cardData.setAllowFallBack(true);
                if (null != mMswipeWisepadDeviceControllerResponseListener) {
                    mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.NOT_ICC, null);
                }
            } else if (checkCardResult == BBDeviceController.CheckCardResult.NO_CARD) {
                if (null != mMswipeWisepadDeviceControllerResponseListener) {
                    mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.NO_CARD, null);
                }
            } else if (checkCardResult == BBDeviceController.CheckCardResult.BAD_SWIPE) {
                if (null != mMswipeWisepadDeviceControllerResponseListener) {
                    mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.BAD_SWIPE, null);
                }
            } else if (checkCardResult == BBDeviceController.CheckCardResult.MAG_HEAD_FAIL) {
                if (null != mMswipeWisepadDeviceControllerResponseListener) {
                    mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.MAG_HEAD_FAIL, null);
                }
                // After the listener has been told about MAG_HEAD_FAIL, a connect is started,
                // which happens only when the state is not CONNECTED.
                ensureConnected();
            } else if (checkCardResult == BBDeviceController.CheckCardResult.USE_ICC_CARD) {
                // reported to the listener as a bad swipe
                if (null != mMswipeWisepadDeviceControllerResponseListener) {
                    mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.BAD_SWIPE, null);
                }
            } else if (checkCardResult == BBDeviceController.CheckCardResult.TAP_CARD_DETECTED) {
                // A tapped card gets its own state but the same handling as a swipe.
                setTransactionState(WisePadTransactionState.WisePadTransactionState_MAG_Card_TAP);
                handleCheckCardResult( checkCardResult,resultData);
            }
        }

        @Override
        public void onReturnDeviceInfo(Hashtable<String, String> resultData) {
            if (null != mMswipeWisepadDeviceControllerResponseListener) {
                mMswipeWisepadDeviceControllerResponseListener.onReturnDeviceInfo(resultData);
            }
        }

        @Override
        public void onReturnNfcDataExchangeResult(boolean b, Hashtable<String, String> stringStringHashtable) {
            if (null != mMswipeWisepadDeviceControllerResponseListener) {
                mMswipeWisepadDeviceControllerResponseListener.onReturnNfcDataExchangeResult(b, stringStringHashtable);
            }
        }

        /**
         * Each library result maps to the NFC result of the same name, with its data passed
         * through. An unlisted result is dropped.
         */
        @Override
        public void onReturnNfcDetectCardResult(BBDeviceController.NfcDetectCardResult checkCardResult, Hashtable<String, Object> resultData) {
            if(checkCardResult == BBDeviceController.NfcDetectCardResult.WAITING_FOR_CARD){
                if (null != mMswipeWisepadDeviceControllerResponseListener) {
                    mMswipeWisepadDeviceControllerResponseListener.onReturnNfcDetectCardResult(MSWisepadDeviceControllerResponseListener.NfcDetectCardResult.NFC_WAITING_FOR_CARD, resultData);
                }
            }else if(checkCardResult == BBDeviceController.NfcDetectCardResult.CARD_DETECTED){
                if (null != mMswipeWisepadDeviceControllerResponseListener) {
                    mMswipeWisepadDeviceControllerResponseListener.onReturnNfcDetectCardResult(MSWisepadDeviceControllerResponseListener.NfcDetectCardResult.NFC_CARD_DETECTED, resultData);
                }
            }else if(checkCardResult == BBDeviceController.NfcDetectCardResult.WAITING_CARD_REMOVAL){
                if (null != mMswipeWisepadDeviceControllerResponseListener) {
                    mMswipeWisepadDeviceControllerResponseListener.onReturnNfcDetectCardResult(MSWisepadDeviceControllerResponseListener.NfcDetectCardResult.NFC_WAITING_CARD_REMOVAL, resultData);
                }
            }else if(checkCardResult == BBDeviceController.NfcDetectCardResult.CARD_REMOVED){
                if (null != mMswipeWisepadDeviceControllerResponseListener) {
                    mMswipeWisepadDeviceControllerResponseListener.onReturnNfcDetectCardResult(MSWisepadDeviceControllerResponseListener.NfcDetectCardResult.NFC_CARD_REMOVED, resultData);
                }
            }else if(checkCardResult == BBDeviceController.NfcDetectCardResult.TIMEOUT){
                if (null != mMswipeWisepadDeviceControllerResponseListener) {
                    mMswipeWisepadDeviceControllerResponseListener.onReturnNfcDetectCardResult(MSWisepadDeviceControllerResponseListener.NfcDetectCardResult.NFC_TIMEOUT, resultData);
                }
            }else if(checkCardResult == BBDeviceController.NfcDetectCardResult.CARD_NOT_SUPPORTED){
                if (null != mMswipeWisepadDeviceControllerResponseListener) {
                    mMswipeWisepadDeviceControllerResponseListener.onReturnNfcDetectCardResult(MSWisepadDeviceControllerResponseListener.NfcDetectCardResult.NFC_CARD_NOT_SUPPORTED, resultData);
                }
            }else if(checkCardResult == BBDeviceController.NfcDetectCardResult.MULTIPLE_CARD_DETECTED){
                if (null != mMswipeWisepadDeviceControllerResponseListener) {
                    mMswipeWisepadDeviceControllerResponseListener.onReturnNfcDetectCardResult(MSWisepadDeviceControllerResponseListener.NfcDetectCardResult.NFC_MULTIPLE_CARD_DETECTED, resultData);
                }
            }
        }

        /**
         * PIN outcome in serial mode. ENTERED keeps the PIN block under "epb" and its KSN. ENTERED
         * and BYPASS are posted to the Handler and sent later, and for a swipe an online request
         * follows 100 ms later. The other outcomes are sent at once with their matching result.
         */
        @Override
        public void onReturnPinEntryResult(final BBDeviceController.PinEntryResult result, final Hashtable<String, String> resultData) {
            boolean isOnlineProcess = false;
            SdkConfig.setPinBypass(false);
            MSWisepadDeviceControllerResponseListener.CheckCardProcessResults results = MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.PIN_UNKNOWN_ERROR;
            if (result == BBDeviceController.PinEntryResult.ENTERED) {
                results = MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.PIN_ENTERED;
                isOnlineProcess = true;
                cardData.setPin(true);
                SdkConfig.setPinEntered(true);
                SdkConfig.setSignatureRequired(false);
                cardData.setSignatureRequired(false);

                if (resultData.containsKey("epb")) {
                    SdkConfig.pinBlock = resultData.get("epb");
                    if (SdkConfig.runMode == SdkConfig.RunMode.APP) {
                        cardData.setEPB(resultData.get("epb"));
                    }
                }
                // The KSN is reset before it is read, so a reply without "ksn" leaves "" rather
                // than a value from an earlier card.
                SdkConfig.pinKsn = "";
                cardData.setEPBKsn("");
                if (resultData.containsKey("ksn")) {
                    SdkConfig.pinKsn = resultData.get("ksn");
                    if (SdkConfig.runMode == SdkConfig.RunMode.APP) {
                        cardData.setEPBKsn(resultData.get("ksn"));
                    }
                }

            } else if (result == BBDeviceController.PinEntryResult.BYPASS) {
                results = MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.PIN_BYPASS;
                isOnlineProcess = true;
                SdkConfig.setPinBypass(true);
            } else if (result == BBDeviceController.PinEntryResult.CANCEL) {
                results = MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.PIN_CANCEL;
            } else if (result == BBDeviceController.PinEntryResult.TIMEOUT) {
                results = MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.PIN_TIMEOUT;
            } else if (result == BBDeviceController.PinEntryResult.WRONG_PIN_LENGTH) {
                results = MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.PIN_WRONG_PIN_LENGTH;
            } else if (result == BBDeviceController.PinEntryResult.INCORRECT_PIN) {
                results = MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.PIN_INCORRECT_PIN;
            }
            // A Handler created with no Looper binds to the calling thread's Looper, so this
            // callback has to arrive on a thread that has one. The posted tasks run after this
            // method has reset magCardMode, and they do not read it.
            final Handler handler = new Handler();
            // The success runnables run later, so they check the listener as the error path does.
            if (isOnlineProcess) {
                if (result == BBDeviceController.PinEntryResult.BYPASS) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setTransactionState(WisePadTransactionState.WisePadTransactionState_Pin_Entry_Results);
                            Hashtable<String, Object> resultData = new Hashtable<String, Object>();
                            resultData.put("cardData", cardData);
                            if (mMswipeWisepadDeviceControllerResponseListener != null) {
                                mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.PIN_BYPASS, resultData);
                            }
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setTransactionState(WisePadTransactionState.WisePadTransactionState_Pin_Entry_Results);
                            Hashtable<String, Object> resultData = new Hashtable<String, Object>();
                            resultData.put("cardData", cardData);
                            if (mMswipeWisepadDeviceControllerResponseListener != null) {
                                mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.PIN_ENTERED, resultData);
                            }
                        }
                    });
                }
                // The swipe flow has no reader-side online request, so one is sent 100 ms after
                // the PIN result, in that order. A chip card instead gets its online request from
                // onRequestOnlineProcess.
                if (magCardMode) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setTransactionState(WisePadTransactionState.WisePadTransactionState_MAG_Online_Process);
                            Hashtable<String, Object> resultData = new Hashtable<String, Object>();
                            resultData.put("cardData", cardData);
                            if (mMswipeWisepadDeviceControllerResponseListener != null) {
                                mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.ON_REQUEST_ONLINEPROCESS, resultData);
                            }
                        }
                    }, 100);
                }
            } else { // Handle Errors
                setTransactionState(WisePadTransactionState.WisePadTransactionState_Pin_Entry_Results);
                Hashtable<String, Object> resultData2 = new Hashtable<String, Object>();
                resultData2.put("cardData", cardData);
                if (null != mMswipeWisepadDeviceControllerResponseListener) {
                    mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(results, resultData2);
                }
            }
            // Cleared after every PIN result, so the next card starts without a swipe PIN flag.
            magCardMode = false;
        }

        /**
         * The reversal data is not stored. Only the flag is set, and only if the online step was
         * not canceled.
         */
        @Override
        public void onReturnReversalData(String tlv) {
            if (!onlineProcessCanceled) {
                reversalPending = true;
            }
        }

        /**
         * The state moves to WaitingForCard, and each library mode maps to the CheckCardProcess of
         * the matching name, which is stored and sent to the listener. A mode with no branch only
         * sets the state.
         */
        @Override
        public void onWaitingForCard(BBDeviceController.CheckCardMode checkCardMode) {

            setTransactionState(
                    WisePadTransactionState.WisePadTransactionState_WaitingForCard);

            if (checkCardMode == BBDeviceController.CheckCardMode.SWIPE) {

                setCheckCardProcess(
                        MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_SWIPE);

                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    mMswipeWisepadDeviceControllerResponseListener
                            .onRequestWisePadCheckCardProcess(
                                    MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_SWIPE,
                                    null);
                }
            } else if (checkCardMode == BBDeviceController.CheckCardMode.INSERT) {
                setCheckCardProcess(
                        MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_INSERT);

                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    mMswipeWisepadDeviceControllerResponseListener
                            .onRequestWisePadCheckCardProcess(
                                    MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_INSERT,
                                    null);
                }
            } else if (checkCardMode == BBDeviceController.CheckCardMode.SWIPE_OR_INSERT) {
                setCheckCardProcess(
                        MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_CARD);

                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    mMswipeWisepadDeviceControllerResponseListener
                            .onRequestWisePadCheckCardProcess(
                                    MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_CARD,
                                    null);
                }
            } else if (checkCardMode == BBDeviceController.CheckCardMode.TAP) {
                setCheckCardProcess(
                        MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_TAP);

                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    mMswipeWisepadDeviceControllerResponseListener
                            .onRequestWisePadCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_TAP,
                                    null);
                }
            } else if (checkCardMode == BBDeviceController.CheckCardMode.SWIPE_OR_TAP) {
                setCheckCardProcess(
                        MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_SWIPE_OR_TAP);

                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    mMswipeWisepadDeviceControllerResponseListener.onRequestWisePadCheckCardProcess(
                            MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_SWIPE_OR_TAP,
                            null);
                }
            } else if (checkCardMode == BBDeviceController.CheckCardMode.INSERT_OR_TAP) {
                setCheckCardProcess(
                        MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_INSERT_OR_TAP);

                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    mMswipeWisepadDeviceControllerResponseListener
                            .onRequestWisePadCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_INSERT_OR_TAP,
                                    null);
                }
            } else if (checkCardMode == BBDeviceController.CheckCardMode.SWIPE_OR_INSERT_OR_TAP) {
                setCheckCardProcess(
                        MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_SWIPE_OR_INSERT_OR_TAP);

                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    mMswipeWisepadDeviceControllerResponseListener
                            .onRequestWisePadCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_SWIPE_OR_INSERT_OR_TAP,
                                    null);
                }
            } else if (checkCardMode == BBDeviceController.CheckCardMode.QR_CODE) {
                setCheckCardProcess(
                        MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_QRCODE);

                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    mMswipeWisepadDeviceControllerResponseListener
                            .onRequestWisePadCheckCardProcess(
                                    MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_QRCODE,
                                    null);
                }
            }
        }

        /**
         * Serial-mode finish. A non-approved result gets a code: "E2" for TERMINATED or
         * ICC_CARD_REMOVED, "E1" for DECLINED, "" otherwise. An offline sale either broadcasts a
         * decline or sends its response. The listener hears the result only when no offline
         * transaction is pending.
         */
        @Override
        public void onReturnTransactionResult(
                BBDeviceController.TransactionResult transactionResult) {

            String errorCode = "";
            // failed
            if (transactionResult != BBDeviceController.TransactionResult.APPROVED) {

                if ((transactionResult == BBDeviceController.TransactionResult.TERMINATED)
                        || (transactionResult
                        == BBDeviceController.TransactionResult.ICC_CARD_REMOVED)) {

                    errorCode = "E2";
                } else if (transactionResult
                        == BBDeviceController.TransactionResult.DECLINED) {

                    errorCode = "E1";
                }
            }

            boolean decline = false;
            // Trace: reversalPending, offline sale and pending all true with DECLINED broadcasts
            // "E1" and sets decline. The listener gets nothing, the flags are kept, and the final
            // check sends no response.
            if (reversalPending && SdkConfig.isOfflineSale()
                    && SdkConfig.isOfflineTransactionPending()) {
                broadcastOfflineDecline(errorCode);
                decline = true;
            }
            else if (SdkConfig.isOfflineSale()) {
                notifySaleResponse(null, true);
            }

            // if the transaction is not pending then we want to show errors
            if (!SdkConfig.isOfflineTransactionPending()) {
                setTransactionState(
                        WisePadTransactionState.WisePadTransactionState_Ready);

                if (transactionResult == BBDeviceController.TransactionResult.TERMINATED) {

                    if (mMswipeWisepadDeviceControllerResponseListener != null) {
                        mMswipeWisepadDeviceControllerResponseListener
                                .onReturnWisePadOfflineCardTransactionResults(
                                        MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.TRANSACTION_TERMINATED,
                                        null);
                    }
                } else if (transactionResult == BBDeviceController.TransactionResult.DECLINED) {

                    if (mMswipeWisepadDeviceControllerResponseListener != null) {
                        mMswipeWisepadDeviceControllerResponseListener
                                .onReturnWisePadOfflineCardTransactionResults(
                                        MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.TRANSACTION_DECLINED,
                                        null);
                    }
                } else if (transactionResult == BBDeviceController.TransactionResult.CANCELED_OR_TIMEOUT) {

                    if (mMswipeWisepadDeviceControllerResponseListener != null) {
                        mMswipeWisepadDeviceControllerResponseListener
                                .onReturnWisePadOfflineCardTransactionResults(
                                        MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.TRANSACTION_CANCELED_OR_TIMEOUT,
                                        null);
                    }
                } else if (transactionResult
                        == BBDeviceController.TransactionResult.CAPK_FAIL) {

                    if (mMswipeWisepadDeviceControllerResponseListener != null) {
                        mMswipeWisepadDeviceControllerResponseListener
                                .onReturnWisePadOfflineCardTransactionResults(
                                        MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.TRANSACTION_CAPK_FAIL,
                                        null);
                    }
                } else if (transactionResult
                        == BBDeviceController.TransactionResult.NOT_ICC) {

                    // Like NO_EMV_APPS below, this allows a swipe by setting the fallback flag
                    // before the listener is told.
                    SdkConfig.setFallbackAllowed(true);
                    cardData.setAllowFallBack(true);

                    if (mMswipeWisepadDeviceControllerResponseListener != null) {
                        mMswipeWisepadDeviceControllerResponseListener
                                .onReturnWisePadOfflineCardTransactionResults(
                                        MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.TRANSACTION_NOT_ICC,
                                        null);
                    }
                } else if (transactionResult
                        == BBDeviceController.TransactionResult.SELECT_APP_FAIL) {

                    if (mMswipeWisepadDeviceControllerResponseListener != null) {
                        mMswipeWisepadDeviceControllerResponseListener
                                .onReturnWisePadOfflineCardTransactionResults(
                                        MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.TRANSACTION_SELECT_APP_FAIL,
                                        null);
                    }
                } else if (transactionResult
                        == BBDeviceController.TransactionResult.DEVICE_ERROR) {

                    if (mMswipeWisepadDeviceControllerResponseListener != null) {
                        mMswipeWisepadDeviceControllerResponseListener
                                .onReturnWisePadOfflineCardTransactionResults(
                                        MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.TRANSACTION_DEVICE_ERROR,
                                        null);
                    }
                } else if (transactionResult
                        == BBDeviceController.TransactionResult.APPLICATION_BLOCKED) {

                    if (mMswipeWisepadDeviceControllerResponseListener != null) {
                        mMswipeWisepadDeviceControllerResponseListener
                                .onReturnWisePadOfflineCardTransactionResults(
                                        MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.TRANSACTION_APPLICATION_BLOCKED,
                                        null);
                    }
                } else if (transactionResult
                        == BBDeviceController.TransactionResult.ICC_CARD_REMOVED) {

                    if (mMswipeWisepadDeviceControllerResponseListener != null) {
                        mMswipeWisepadDeviceControllerResponseListener
                                .onReturnWisePadOfflineCardTransactionResults(
                                        MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.TRANSACTION_ICC_CARD_REMOVED,
                                        null);
                    }
                } else if (transactionResult
                        == BBDeviceController.TransactionResult.CARD_BLOCKED) {

                    if (mMswipeWisepadDeviceControllerResponseListener != null) {
                        mMswipeWisepadDeviceControllerResponseListener
                                .onReturnWisePadOfflineCardTransactionResults(
                                        MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.TRANSACTION_CARD_BLOCKED,
                                        null);
                    }
                } else if (transactionResult
                        == BBDeviceController.TransactionResult.CARD_NOT_SUPPORTED) {

                    if (mMswipeWisepadDeviceControllerResponseListener != null) {
                        mMswipeWisepadDeviceControllerResponseListener
                                .onReturnWisePadOfflineCardTransactionResults(
                                        MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.TRANSACTION_CARD_NOT_SUPPORTED,
                                        null);
                    }
                } else if (transactionResult
                        == BBDeviceController.TransactionResult.CONDITION_NOT_SATISFIED) {

                    if (mMswipeWisepadDeviceControllerResponseListener != null) {
                        mMswipeWisepadDeviceControllerResponseListener
                                .onReturnWisePadOfflineCardTransactionResults(
                                        MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.TRANSACTION_CONDITION_NOT_SATISFIED,
                                        null);
                    }
                } else if (transactionResult
                        == BBDeviceController.TransactionResult.INVALID_ICC_DATA) {

                    if (mMswipeWisepadDeviceControllerResponseListener != null) {
                        mMswipeWisepadDeviceControllerResponseListener
                                .onReturnWisePadOfflineCardTransactionResults(
                                        MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.TRANSACTION_INVALID_ICC_DATA,
                                        null);
                    }
                } else if (transactionResult
                        == BBDeviceController.TransactionResult.MISSING_MANDATORY_DATA) {

                    if (mMswipeWisepadDeviceControllerResponseListener != null) {
                        mMswipeWisepadDeviceControllerResponseListener
                                .onReturnWisePadOfflineCardTransactionResults(
                                        MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.TRANSACTION_MISSING_MANDATORY_DATA,
                                        null);
                    }
                } else if (transactionResult
                        == BBDeviceController.TransactionResult.NO_EMV_APPS) {

                    SdkConfig.setFallbackAllowed(true);
                    cardData.setAllowFallBack(true);

                    if (mMswipeWisepadDeviceControllerResponseListener != null) {
                        mMswipeWisepadDeviceControllerResponseListener
                                .onReturnWisePadOfflineCardTransactionResults(
                                        MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.TRANSACTION_NO_EMV_APPS,
                                        null);
                    }
                } else if (transactionResult
                        == BBDeviceController.TransactionResult.CARD_SCHEME_NOT_MATCHED) {

                    if (mMswipeWisepadDeviceControllerResponseListener != null) {
                        mMswipeWisepadDeviceControllerResponseListener
                                .onReturnWisePadOfflineCardTransactionResults(
                                        MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.TRANSACTION_CARD_SCHEME_NOT_MATCHED,
                                        null);
                    }
                } else if (transactionResult
                        == BBDeviceController.TransactionResult.CANCELED) {

                    if (mMswipeWisepadDeviceControllerResponseListener != null) {
                        mMswipeWisepadDeviceControllerResponseListener
                                .onReturnWisePadOfflineCardTransactionResults(
                                        MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.TRANSACTION_CANCELED,
                                        null);
                    }
                } else if (transactionResult
                        == BBDeviceController.TransactionResult.TIMEOUT) {

                    if (mMswipeWisepadDeviceControllerResponseListener != null) {
                        mMswipeWisepadDeviceControllerResponseListener
                                .onReturnWisePadOfflineCardTransactionResults(
                                        MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.TRANSACTION_TIMEOUT,
                                        null);
                    }
                } else {

                    if (mMswipeWisepadDeviceControllerResponseListener != null) {
                        mMswipeWisepadDeviceControllerResponseListener
                                .onReturnWisePadOfflineCardTransactionResults(
                                        MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.UNKNOWN_ERROR,
                                        null);
                    }
                }
            }

            // If we don't have a transaction to persist then we want to zero out all of the flags
            if (!SdkConfig.isOfflineTransactionPending()) {
                SdkConfig.setOfflineSale(false);
                SdkConfig.setOfflineTransactionPending(false);
            }

            // If an offline transaction is still pending and neither a decline was broadcast nor
            // the offline sale branch above has sent it, the sale response is sent here.
            if (!decline && !SdkConfig.isOfflineSale() && SdkConfig.isOfflineTransactionPending()) {
                // The response goes out here only if neither the decline nor the offline-sale
                // branch above has already sent it.
                notifySaleResponse(null, true);
            }
        }

        /**
         * Clears the offline sale flags from any earlier link, then reports the connection after
         * ConnectionInitTask's wait.
         */
        @Override
        public void onSerialConnected() {

            // reset the state variables.
            SdkConfig.setOfflineSale(false);
            SdkConfig.setOfflineTransactionPending(false);

            new ConnectionInitTask().execute(new String[0]);
        }

        /**
         * Clears the connected flag and the offline sale state, then reports DIS_CONNECTED with no
         * device.
         */
        @Override
        public void onSerialDisconnected() {

            // return not connected and reset all states and process.
            connected = false;
            connectionState = WisePadConnection.WisePadConnection_DIS_CONNECTED;

            // reset the state variables.
            SdkConfig.setOfflineSale(false);
            SdkConfig.setOfflineTransactionPending(false);

            // notify that device is not connected
            if(mMswipeWisepadDeviceControllerResponseListener!=null) {
                mMswipeWisepadDeviceControllerResponseListener
                        .onReturnWisepadConnection(connectionState,
                                null);
            }
        }

        /**
         * Every callback from here up to handleCheckCardResult has an empty body. In serial mode
         * the events they carry, such as print data requests, Wi-Fi and GPRS results, and scan
         * results, go no further.
         */
        @Override
        public void onPowerButtonPressed() {
        }

        @Override
        public void onRequestDisplayLEDIndicator(BBDeviceController.ContactlessStatus status) {
        }

        @Override
        public void onRequestStartEmv() {
        }

        @Override
        public void onDeviceDisplayingPrompt() {
        }

        @Override
        public void onRequestClearDisplay() {
        }

        @Override
        public void onRequestKeypadResponse() {
        }

        @Override
        public void onDeviceHere(boolean isWisePadPresented) {
        }

        @Override
        public void onDeviceReset() {
        }

        @Override
        public void onEnterStandbyMode() {

        }

        @Override
        public void onPowerDown() {
        }

        @Override
        public void onSessionInitialized() {

        }

        @Override
        public void onSessionError(BBDeviceController.SessionError arg0,String errorMessage) {
        }

        @Override
        public void onUsbConnected() {
        }

        @Override
        public void onUsbDisconnected() {
        }

        @Override
        public void onBTReturnScanResults(
                List<BluetoothDevice> foundDevices) {

        }

        @Override
        public void onBTScanStopped() {

        }

        @Override
        public void onNoAudioDeviceDetected() {

        }

        @Override
        public void onAudioAutoConfigProgressUpdate(double arg0) {

        }

        @Override
        public void onAudioAutoConfigCompleted(boolean arg0, String arg1) {

        }

        @Override
        public void onAudioAutoConfigError(BBDeviceController.AudioAutoConfigError arg0) {

        }

        @Override
        public void onWaitingReprintOrPrintNext() {

        }

        @Override
        public void onPrintDataCancelled() {

        }

        @Override
        public void onPrintDataEnd() {

        }

        @Override
        public void onRequestPrintData(int arg0, boolean arg1) {
        }

        @Override
        public void onReturnPowerOffIccResult(boolean arg0) {
        }

        @Override
        public void onReturnPowerOnIccResult(boolean arg0, String arg1,
                                             String arg2, int arg3) {
        }

        @Override
        public void onReturnApduResult(boolean arg0, Hashtable<String, Object> arg1) {
        }

        @Override
        public void onReturnRemoveCAPKResult(boolean arg0) {
        }

        @Override
        public void onReturnUpdateTerminalSettingResult(
                BBDeviceController.TerminalSettingStatus status) {

        }

        @Override
        public void onRequestProduceAudioTone(BBDeviceController.ContactlessStatusTone tone) {

        }

        @Override
        public void onAudioDevicePlugged() {

        }

        @Override
        public void onAudioDeviceUnplugged() {

        }

        @Override
        public void onReturnControlLEDResult(boolean isSuccess,
                                             String errorMessage) {

        }

        @Override
        public void onBarcodeReaderConnected() {

        }

        @Override
        public void onBarcodeReaderDisconnected() {

        }

        @Override
        public void onReturnEmvReport(String emvReport) {

        }

        @Override
        public void onReturnCAPKDetail(CAPK capk) {

        }

        @Override
        public void onReturnUpdateCAPKResult(boolean isSuccess) {

        }

        @Override
        public void onReturnUpdateAIDResult(
                Hashtable<String, BBDeviceController.TerminalSettingStatus> statusList) {

        }

        @Override
        public void onReturnVasResult(BBDeviceController.VASResult result, Hashtable<String, Object> vasData) {

        }

        @Override
        public void onReturnEnableInputAmountResult(boolean result) {

        }

        @Override
        public void onReturnDisableInputAmountResult(boolean result) {

        }

        @Override
        public void onReturnEnableAccountSelectionResult(boolean result) {

        }

        @Override
        public void onReturnDisableAccountSelectionResult(boolean result) {

        }

        @Override
        public void onReturnAccountSelectionResult(BBDeviceController.AccountSelectionResult selectionResult, int arg1) {

        }

        @Override
        public void onReturnDisplayPromptResult(BBDeviceController.DisplayPromptResult result) {
        }

        @Override
        public void onReturnEmvCardDataResult(boolean result, String decodeData) {

        }

        @Override
        public void onReturnEmvCardNumber(boolean isSuccess,String cardNumber) {

        }

        @Override
        public void onReturnEmvReportList(Hashtable<String, String> emvReportList) {

        }

        @Override
        public void onReturnAmount(Hashtable<String, String> amountParameter) {

        }

        @Override
        public void onReturnAmountConfirmResult(boolean result) {

        }

        @Override
        public void onReturnPhoneNumber(BBDeviceController.PhoneEntryResult result,String phoneNumber) {

        }

        @Override
        public void onReturnPrintResult(BBDeviceController.PrintResult result) {

        }

        @Override
        public void onReturnReadAIDResult(Hashtable<String, Object> tags) {

        }

        @Override
        public void onReturnBarcode(String barcode) {

        }

        @Override
        public void onReturnEncryptDataResult(boolean result, Hashtable<String, String> decodeData) { }

        @Override
        public void onReturnInjectSessionKeyResult(boolean isSuccess, Hashtable<String, String> sessionData) { }

        @Override
        public void onReturnCAPKLocation(String arg0) {

        }

        @Override
        public void onReturnReadTerminalSettingResult(Hashtable<String, Object> tags) {

        }

        @Override
        public void onReturnUpdateWiFiSettingsResult(boolean result,
                                                     Hashtable<String, BBDeviceController.TerminalSettingStatus> statusList) {

        }

        /**
         * Because this handler is empty, readWiFiSettings in serial mode sends no result to the
         * listener.
         */
        @Override
        public void onReturnReadWiFiSettingsResult(boolean isSuccess, Hashtable<String, Object> tlvList) {
        }

        @Override
        public void onReturnUpdateGprsSettingsResult(boolean isSuccess, Hashtable<String, BBDeviceController.TerminalSettingStatus> statusList) { }

        @Override
        public void onReturnReadGprsSettingsResult(boolean isSuccess, Hashtable<String, Object> tlvList) { }

        @Override
        public void onReturnCAPKList(List<CAPK> capkList) { }

        @Override
        public void onReturnEncryptPinResult(boolean result, Hashtable<String, String> decodeData) { }

        // Fills cardData from a swiped card, then either starts PIN entry or asks for online processing.
        public void handleCheckCardResult(BBDeviceController.CheckCardResult checkCardResult,
                                          Hashtable<String, String> decodeData) {

            // Swiped or tapped card in serial mode. It fills cardData and SdkConfig, rejects a
            // missing track 2, sends a chip card back to the slot unless fallback is allowed, and
            // then starts PIN entry or asks the listener for online processing.
            Hashtable<String, Object> tags = new Hashtable<String, Object>();

            // The PIN timeout value 30 is passed to startPinEntry as given.
            int pinEntryTimeOut = 30;

            tags.put("pinEntryTimeout", pinEntryTimeOut);

            String serviceCode = decodeData.get("serviceCode");

            String cardholderName;
            if (decodeData.get("cardholderName") == null) {
                cardholderName = "";
            } else {
                cardholderName = decodeData.get("cardholderName");
            }

            // A missing track adds nothing, so a swipe with track 2 alone gives track 2 alone.
            String tlvData = (decodeData.get("encTrack1") == null ? "" : decodeData.get("encTrack1")) + (decodeData.get("encTrack2") == null ? "" : decodeData.get("encTrack2"));

            String expiryDate;
            if (decodeData.get("expiryDate") == null) {
                expiryDate = "";
            } else {
                expiryDate = decodeData.get("expiryDate");
            }

            String maskedPan;
            if (decodeData.get("maskedPAN") == null) {
                maskedPan = "";
            } else {
                maskedPan = decodeData.get("maskedPAN");
            }

            final String ksn;

            if (decodeData.get("ksn") == null) {
                ksn = "";
            } else {
                ksn = decodeData.get("ksn");
            }

            String ppString = "";

            if (decodeData.get("partialTrack") != null) {
                ppString = decodeData.get("partialTrack");
            }

            // Same name rule as for chip cards: cut at the first '^' that is not at the start, and
            // use "XXXX-XXXX" when there is no name.
            if (cardholderName.length() > 0) {
                int caretIndex = cardholderName.indexOf("^");
                if (caretIndex > 0) {
                    try {
                        cardholderName = cardholderName.substring(0, caretIndex);
                    } catch (Exception e) {
                        // keep the name as read
                    }
                }
            } else {
                cardholderName = "XXXX-XXXX";
            }

            // Swaps the two halves: "2712" becomes "1227", and a five-character "27/12" also
            // becomes "1227". Other lengths pass unchanged.
            if (expiryDate.length() == 5) {
                expiryDate = expiryDate.substring(3, 5) + expiryDate.substring(0, 2);
            } else if (expiryDate.length() == 4) {
                expiryDate = expiryDate.substring(2, 4) + expiryDate.substring(0, 2);
            }

            cardData.setServiceCode(serviceCode);
            cardData.setCreditCardNo(maskedPan);
            cardData.setCardHolderName(cardholderName);
            cardData.setExpiryDate(expiryDate);
            // The KSN from the swipe is stored as the card's deviceId, matching what c0 supplies
            // for chip cards.
            cardData.setDeviceId(ksn);

            SdkConfig.epbKsn = ksn;
            SdkConfig.tlvData = tlvData;
            SdkConfig.paddingInfo = ppString;

            // SdkConfig always gets the track data and padding, but cardData gets them only in APP
            // run mode.
            if (SdkConfig.runMode == SdkConfig.RunMode.APP) {
                cardData.setTlvData(tlvData);
                cardData.setPaddingInfo(ppString);
            }

            // Trace for the masked PAN "400000XXXXXX1234": the last four are "1234" and the first
            // six are "400000", and the first six are stored through setFirst4Digits.
            int len = maskedPan.length();

            String lastDigits;
            if (len > 4) {
                lastDigits = maskedPan.substring(len - 4, len);
            } else {
                lastDigits = maskedPan;
            }
            cardData.setLast4Digits(extractDigits(lastDigits));

            String bin = "";
            if (len >= 6) {
                bin = maskedPan.substring(0, 6);
            } else {
                bin = maskedPan;
            }
            cardData.setFirst4Digits(bin);

            // A prefix of "34" or "37" gives MAG_AMEXCARD, and any other gives MAG_CARD.
            if (bin.startsWith("34") || bin.startsWith("37")) {
                cardData.setCardSchemeResults(MSWisepadDeviceControllerResponseListener.CARDSCHEMERRESULTS.MAG_AMEXCARD);
            } else {
                cardData.setCardSchemeResults(MSWisepadDeviceControllerResponseListener.CARDSCHEMERRESULTS.MAG_CARD);
            }


            SdkConfig.saveCardHolderName(cardData.getCardHolderName());
            SdkConfig.saveCreditCardNo(cardData.getCreditCardNo());
            SdkConfig.saveExpiryDate(cardData.getExpiryDate());
            SdkConfig.saveFirst4Digits(cardData.getFirst4Digits());
            SdkConfig.saveLast4Digits(cardData.getLast4Digits());
            SdkConfig.setCardSchemeResults(cardData.getCardSchemeResults());

            // A missing or non-numeric track2Length counts as 0.
            int track2Length = 0;
            try {
                track2Length = Integer.parseInt(decodeData.get("track2Length"));
            } catch (Exception e) {
                track2Length = 0;
            }

            // A zero-length track 2 is a bad swipe. cardData has been filled by this point but is
            // not passed to the listener.
            if (track2Length == 0) {
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.BAD_SWIPE, null);
                }
                return;
            }


            // While fallback is not allowed, a service code starting with '2' or '6', such as
            // "201", is refused with USE_ICC_CARD, so the card has to be inserted.
            if (!SdkConfig.isFallbackAllowed()) {
                if (serviceCode.startsWith("2") || serviceCode.startsWith("6")) {
                    SdkConfig.setFallbackAllowed(false);
                    cardData.setAllowFallBack(false);

                    if (mMswipeWisepadDeviceControllerResponseListener != null) {
                        mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.USE_ICC_CARD, null);
                    }
                    return;
                }
            }

            magCardMode = false;

            // A service code ending in '0' or '6', such as "120", goes straight to PIN entry.
            // Other codes fall through to the prefix checks.
            if (serviceCode.endsWith("0") || serviceCode.endsWith("6")) {
                magCardMode = true;
                bbDeviceController.startPinEntry(tags);
            } else {
                // Prefix checks need at least six characters. If the first six are not all digits,
                // parsing fails and firstSix stays 0, which is in no list or range, so the card
                // goes online without a PIN.
                if (maskedPan.length() >= 6) {
                    int firstSix = 0;
                    try {
                        firstSix = Integer.parseInt(maskedPan.substring(0, 6));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Each entry is compared with the six-digit prefix, and the first match starts
                    // PIN entry and ends the loop.
                    int process_303[] = {
                            512652, 557554, 549752, 549753, 519617, 521074, 526419, 531831, 512968, 514834, 532676, 535938, 557633, 557664, 557665,
                            521075, 514837, 531820, 532700, 555942, 532711, 514260, 528756,
                            532673, 532728, 558963, 511878, 528095, 535930, 543765, 557582, 557677,
                            428414, 434676, 461732,
                            437501, 437502, 437503, 442411, 462244, 483580,
                            483581, 462851
                    };

                    for (int bIdx = 0; bIdx < process_303.length; bIdx++) {
                        if (firstSix == process_303[bIdx]) {
                            magCardMode = true;
                            bbDeviceController.startPinEntry(tags);
                            break;
                        }
                    }

                    // The bounds are inclusive. For example, a prefix of 505123 lies in
                    // 500000–509999, so PIN entry starts.
                    if (!magCardMode) {
                        if ((firstSix >= 500000 && firstSix <= 509999)
                                || (firstSix >= 600000 && firstSix <= 699999)
                        ) {
                            magCardMode = true;
                            bbDeviceController.startPinEntry(tags);
                        } else if (
                                (firstSix >= 407660 && firstSix <= 407699)
                                        ||
                                        (firstSix >= 459150 && firstSix <= 459299)) {
                            magCardMode = true;
                            bbDeviceController.startPinEntry(tags);
                        } else if (
                                (firstSix >= 300000 && firstSix <= 305999)
                                        || (firstSix >= 309500 && firstSix <= 309599)
                                        || (firstSix >= 360000 && firstSix <= 369999)
                                        || (firstSix >= 380000 && firstSix <= 399999)
                                        || (firstSix >= 601100 && firstSix <= 601109)
                                        || (firstSix >= 601120 && firstSix <= 601149)
                                        || (firstSix >= 601174 && firstSix <= 601174)
                                        || (firstSix >= 601177 && firstSix <= 601179)
                                        || (firstSix >= 601186 && firstSix <= 601199)
                                        || (firstSix >= 644000 && firstSix <= 659999)
                        ) {
                            magCardMode = true;
                            bbDeviceController.startPinEntry(tags);
                        } else if (
                                (firstSix >= 777766 && firstSix <= 777766)
                        ) {
                            magCardMode = true;
                            bbDeviceController.startPinEntry(tags);
                        }
                    }
                }
            }

            // With no PIN needed, the listener gets the online request at once. The state changes
            // to MAG_Online_Process only when a listener is set.
            if (!magCardMode) {
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    setTransactionState(WisePadTransactionState.WisePadTransactionState_MAG_Online_Process);
                    Hashtable<String, Object> addtionalData = new Hashtable<String, Object>();
                    addtionalData.put("cardData", cardData);
                    mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.ON_REQUEST_ONLINEPROCESS, addtionalData);
                }
            }
        }
    }


    /**
     * Listener for the Bluetooth controller. It mirrors DeviceEventListener, but uses the
     * onlineProcessing and sale-control flags in SdkConfig, forwards network-setting results, and
     * handles swipes in onCardChecked.
     */
    private class DeviceControllerListener implements
            BBDeviceController.BBDeviceControllerListener{


        /**
         * Bluetooth version of the swipe handling. The steps match handleCheckCardResult, but it
         * writes through other SdkConfig setters, stores the track block only when track 2 is
         * present, and gates the chip-card refusal on isFallbackSwipe.
         */
        public void onCardChecked(final BBDeviceController.CheckCardResult checkCardResult,
                                  Hashtable<String, String> decodeData) {

            Hashtable<String, Object> getpin = new Hashtable<String, Object>();
            getpin.put("pinEntryTimeout", 30);


            String serviceCode = decodeData.get("serviceCode");
            String cardHolderName = "";
            String expiryDate = "";
            String encTrack1 = "";
            String encTrack2 = "";
            String maskedPAN = "";
            String ksn = "";
            String partialTrack = "";
            String trackblock = "";


            if (decodeData.get("cardholderName") == null) {
                cardHolderName = "";
            } else {
                cardHolderName = decodeData.get("cardholderName");
            }

            if (decodeData.get("expiryDate") == null) {
                expiryDate = "";
            } else {
                expiryDate = decodeData.get("expiryDate");
            }

            if (decodeData.get("maskedPAN") == null) {
                maskedPAN = "";
            } else {
                maskedPAN = decodeData.get("maskedPAN");
            }

            encTrack1 = decodeData.get("encTrack1");
            encTrack2 = decodeData.get("encTrack2");
            // A missing track adds nothing, so a swipe that gives only encTrack2 produces
            // encTrack2 alone.
            trackblock = (encTrack1 == null ? "" : encTrack1) + (encTrack2 == null ? "" : encTrack2);



            if (decodeData.get("ksn") == null) {
                ksn = "";
            } else {
                ksn = decodeData.get("ksn");
            }

            if (decodeData.get("partialTrack") == null) {
                partialTrack = "";
            } else {
                partialTrack = decodeData.get("partialTrack");
            }



            String cardHolderName1 = "";
            String creditCardNo1;

            // An empty name becomes "XXXX-XXXX". A name with '^' past the first character keeps
            // only the part before it.
            if (cardHolderName.length() <= 0) {
                cardHolderName = "XXXX-XXXX";
            } else {


                int index = cardHolderName.indexOf("^");
                try {
                    if (index > 0) {
                        cardHolderName1 = cardHolderName.substring(0, index);
                        cardHolderName = cardHolderName1;

                    }
                } catch (Exception e) {

                }
            }
            // Swap the year and month parts of the expiry date
            if (expiryDate.length() == 5) {
                expiryDate = expiryDate.substring(3, 5) + expiryDate.substring(0, 2);
            } else if (expiryDate.length() == 4) {
                expiryDate = expiryDate.substring(2, 4) + expiryDate.substring(0, 2);
            }

            // Holds the PAN length. A PAN of four characters or fewer is used whole for the last
            // digits, and one of fewer than six is used whole for the first six.
            int creditCardNo = maskedPAN.length();
            if (creditCardNo > 4) {

                creditCardNo1 = maskedPAN.substring(creditCardNo - 4, creditCardNo);
            } else {
                creditCardNo1 = maskedPAN;
            }


            String last4Digits = extractDigits(creditCardNo1);
            String first6Digits = "";
            cardData.setLast4Digits(last4Digits);

            if (creditCardNo >= 6) {

                first6Digits = maskedPAN.substring(0, 6);
            } else {
                first6Digits = maskedPAN;

            }

            cardData.setFirst4Digits(first6Digits);


            if (first6Digits.startsWith("34") || first6Digits.startsWith("37")) {
                cardData.setCardSchemeResults(MSWisepadDeviceControllerResponseListener.CARDSCHEMERRESULTS.MAG_AMEXCARD);
            } else {
                cardData.setCardSchemeResults(MSWisepadDeviceControllerResponseListener.CARDSCHEMERRESULTS.MAG_CARD);
            }


            // SdkConfig is written before the track 2 check, so even a bad swipe leaves these
            // values set.
            SdkConfig.setCardHolderName(cardHolderName);
            SdkConfig.setMaskedPan(maskedPAN);
            SdkConfig.setExpiryDate(expiryDate);
            SdkConfig.setFirst6Digits(first6Digits);
            SdkConfig.setLast4Digits(last4Digits);
            SdkConfig.setCardSchemeResults(cardData.getCardSchemeResults());



            cardData.setServiceCode(serviceCode);
            cardData.setCreditCardNo(maskedPAN);
            cardData.setCardHolderName(cardHolderName);
            cardData.setExpiryDate(expiryDate);
            cardData.setDeviceId(ksn);

            SdkConfig.setKsn(ksn);
            SdkConfig.setPartialTrack(partialTrack);




            // A missing or non-numeric "track2Length" leaves this at 0 and ends in BAD_SWIPE.
            int track2Len = 0;

            try {
                track2Len = Integer.parseInt(decodeData
                        .get("track2Length"));
            } catch (Exception nfe) {
            }

            // check if track2 is null/empty
            if (track2Len == 0) {
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener
                            .onReturnWisePadOfflineCardTransactionResults(
                                    MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.BAD_SWIPE,
                                    null);

                return;

            }
            else
            {
                // The track block is saved only for a usable swipe. In APP run mode cardData also
                // gets it with the padding.
                SdkConfig.setTrackBlock(trackblock);

                if(SdkConfig.runMode == SdkConfig.RunMode.APP) {
                    cardData.setPaddingInfo(partialTrack);
                    cardData.setTlvData(trackblock);

                }

            }

            // Unless the swipe is a fallback swipe, a service code starting with '2' or '6' is
            // refused with USE_ICC_CARD.
            if (!SdkConfig.isFallbackSwipe() && (serviceCode.startsWith("2") || serviceCode.startsWith("6"))) {

                SdkConfig.setAllowFallBack(false);
                cardData.setAllowFallBack(false);

                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener
                            .onReturnWisePadOfflineCardTransactionResults(
                                    MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.USE_ICC_CARD,
                                    null);

                return;
            }

            magCardMode = false;


            if (serviceCode.endsWith("0") || serviceCode.endsWith("6")) {
                // Service code asks for PIN entry
                magCardMode = true;

                deviceController.startPinEntry(getpin);


            } else {

                // The prefix rules are the same as in serial mode. A non-numeric prefix leaves bin
                // at 0, so the card goes online without a PIN.
                if (maskedPAN.length() >= 6) {

                    int bin = 0;
                    try {
                        String binstr = maskedPAN.substring(0, 6);
                        bin = Integer.parseInt(binstr);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // The same prefix list as in handleCheckCardResult, used with the same
                    // matching rule.
                    int[] MagCardBinList = {512652, 557554, 549752, 549753, 519617, 521074, 526419, 531831, 512968, 514834, 532676, 535938, 557633, 557664, 557665, 521075, 514837, 531820, 532700, 555942, 532711, 514260, 528756, 532673, 532728, 558963, 511878, 528095, 535930, 543765, 557582, 557677
                            , 428414, 434676, 461732, 437501, 437502, 437503, 442411, 462244, 483580, 483581, 462851
                    };
                    for (int i = 0; i < MagCardBinList.length; i++)
                        if (bin == MagCardBinList[i]) {
                            magCardMode = true;

                            deviceController.startPinEntry(getpin);
                            break;
                        }


                    if (!magCardMode) {
                        // The bounds are inclusive, and the first range that matches starts PIN
                        // entry.
                        if ((bin >= 500000 && bin <= 509999) || (bin >= 600000 && bin <= 699999)) {

                            magCardMode = true;

                            deviceController.startPinEntry(getpin);

                        } else if ((bin >= 407660 && bin <= 407699) || (bin >= 459150 && bin <= 459299)) {

                            magCardMode = true;

                            deviceController.startPinEntry(getpin);

                        } else if ((bin >= 300000 && bin <= 305999) || (bin >= 309500 && bin <= 309599) || (bin >= 360000 && bin <= 369999) || (bin >= 380000 && bin <= 399999) || (bin >= 601100 && bin <= 601109) || (bin >= 601120 && bin <= 601149) || (bin >= 601174 && bin <= 601174) || (bin >= 601177 && bin <= 601179)
                                || (bin >= 601186 && bin <= 601199) || (bin >= 644000 && bin <= 659999)) {

                            magCardMode = true;

                            deviceController.startPinEntry(getpin);

                        } else if (bin >= 777766 && bin <= 777766) {

                            magCardMode = true;

                            deviceController.startPinEntry(getpin);
                        }


                    }
                }

            }

            // Without PIN entry, the online request goes to the listener right away.
            if (!magCardMode) {

                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    setTransactionState(WisePadTransactionState.WisePadTransactionState_MAG_Online_Process);

                    Hashtable<String, Object> dataObj = new Hashtable<String, Object>();
                    dataObj.put("cardData", cardData);

                    mMswipeWisepadDeviceControllerResponseListener
                            .onReturnWisePadOfflineCardTransactionResults(
                                    MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.ON_REQUEST_ONLINEPROCESS,
                                    dataObj);

                }

            }

        }


        /**
         * Clears the session flags, keeps the device for the CONNECTED notification, and starts
         * ConnectionInitTask.
         */
        @Override
        public void onBTConnected(BluetoothDevice device) {
            SdkConfig.setSessionActive(false);
            SdkConfig.setSessionVerified(false);

            bluetoothDevice = device;
            new ConnectionInitTask().execute(new String[0]);

        }

        /**
         * Frees the connect guard and reports DIS_CONNECTED with no device.
         */
        @Override
        public void onBTDisconnected() {

            connected = false;
            connectionState = WisePadConnection.WisePadConnection_DIS_CONNECTED;


            SdkConfig.setSessionActive(false);
            SdkConfig.setSessionVerified(false);


            if (mMswipeWisepadDeviceControllerResponseListener != null)
                mMswipeWisepadDeviceControllerResponseListener
                        .onReturnWisepadConnection(connectionState, null);

        }

        /**
         * Sets the state without notifying the listener.
         */
        @Override
        public void onBTScanTimeout() {

            connectionState = WisePadConnection.WisePadConnection_DIS_CONNECTED;

        }

        /**
         * Only the two low levels are shown to the listener.
         */
        @Override
        public void onBatteryLow(BBDeviceController.BatteryStatus batteryStatus) {
            if (batteryStatus == BBDeviceController.BatteryStatus.LOW) {

                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener
                            .onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.LOW);

            } else if (batteryStatus == BBDeviceController.BatteryStatus.CRITICALLY_LOW) {

                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener
                            .onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.CRITICALLY_LOW);
            }

        }

        /**
         * The state goes back to Ready, and errors are forwarded only while no online processing
         * is running. Afterwards it clears the started flags, or during online processing with a
         * reversal pending it sends the sale response.
         */
        @Override
        public void onError(BBDeviceController.Error errorCode, String errorDescription) {

            setTransactionState(WisePadTransactionState.WisePadTransactionState_Ready);

            // errors are only forwarded to the listener while no online processing is running
            if (!(SdkConfig.isOnlineProcessing())) {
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

            if (!(SdkConfig.isOnlineProcessing())) {
                SdkConfig.setTransactionStarted(false);
                SdkConfig.setCheckCardStarted(false);
            } else {
                if (SdkConfig.isReversalPending()) {
                    notifySaleResponse(null, true);
                }
            }
        }


        /**
         * The mapping is the same as in the serial-mode listener: the two non-chip texts allow
         * fallback and report NOT_ICC, ENTER_PIN depends on magCardMode, REMOVE_CARD resets the
         * state, and the other texts pass through under the same name.
         */
        @Override
        public void onRequestDisplayText(BBDeviceController.DisplayText displayText) {
            if (displayText == BBDeviceController.DisplayText.NOT_ICC_CARD || displayText == BBDeviceController.DisplayText.NO_EMV_APPS) {
                MSWisepadDeviceController.this.setTransactionState(WisePadTransactionState.WisePadTransactionState_Ready);
                SdkConfig.setAllowFallBack(true);
                cardData.setAllowFallBack(true);
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.NOT_ICC, null);
                }
            } else if (displayText == BBDeviceController.DisplayText.ENTER_PIN) {
                if (magCardMode) {
                    if (mMswipeWisepadDeviceControllerResponseListener != null) {
                        MSWisepadDeviceControllerResponseListener.DisplayText returnDisplayText = MSWisepadDeviceControllerResponseListener.DisplayText.ENTER_PIN_BYPASS;
                        mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(returnDisplayText);

                    }
                } else {
                    if (mMswipeWisepadDeviceControllerResponseListener != null) {
                        MSWisepadDeviceControllerResponseListener.DisplayText returnDisplayText = MSWisepadDeviceControllerResponseListener.DisplayText.ENTER_PIN;
                        mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(returnDisplayText);
                    }
                }
            } else if (displayText == BBDeviceController.DisplayText.REMOVE_CARD) {
                MSWisepadDeviceController.this.setTransactionState(WisePadTransactionState.WisePadTransactionState_Ready);
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    MSWisepadDeviceControllerResponseListener.DisplayText returnDisplayText = MSWisepadDeviceControllerResponseListener.DisplayText.REMOVE_CARD;
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(returnDisplayText);
                }
            } else if (displayText == BBDeviceController.DisplayText.APPROVED) {
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    MSWisepadDeviceControllerResponseListener.DisplayText returnDisplayText = MSWisepadDeviceControllerResponseListener.DisplayText.APPROVED;
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(returnDisplayText);

                }
            } else if (displayText == BBDeviceController.DisplayText.CALL_YOUR_BANK) {
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    MSWisepadDeviceControllerResponseListener.DisplayText returnDisplayText = MSWisepadDeviceControllerResponseListener.DisplayText.CALL_YOUR_BANK;
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(returnDisplayText);

                }
            } else if (displayText == BBDeviceController.DisplayText.DECLINED) {
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    MSWisepadDeviceControllerResponseListener.DisplayText returnDisplayText = MSWisepadDeviceControllerResponseListener.DisplayText.DECLINED;
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(returnDisplayText);

                }
            } else if (displayText == BBDeviceController.DisplayText.ENTER_AMOUNT) {
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    MSWisepadDeviceControllerResponseListener.DisplayText returnDisplayText = MSWisepadDeviceControllerResponseListener.DisplayText.ENTER_AMOUNT;
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(returnDisplayText);

                }
            } else if (displayText == BBDeviceController.DisplayText.INCORRECT_PIN) {
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    MSWisepadDeviceControllerResponseListener.DisplayText returnDisplayText = MSWisepadDeviceControllerResponseListener.DisplayText.INCORRECT_PIN;
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(returnDisplayText);

                }
            } else if (displayText == BBDeviceController.DisplayText.INSERT_CARD) {
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    MSWisepadDeviceControllerResponseListener.DisplayText returnDisplayText = MSWisepadDeviceControllerResponseListener.DisplayText.INSERT_CARD;
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(returnDisplayText);

                }
            } else if (displayText == BBDeviceController.DisplayText.NOT_ACCEPTED) {
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    MSWisepadDeviceControllerResponseListener.DisplayText returnDisplayText = MSWisepadDeviceControllerResponseListener.DisplayText.NOT_ACCEPTED;
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(returnDisplayText);

                }
            } else if (displayText == BBDeviceController.DisplayText.PIN_OK) {
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    MSWisepadDeviceControllerResponseListener.DisplayText returnDisplayText = MSWisepadDeviceControllerResponseListener.DisplayText.PIN_OK;
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(returnDisplayText);

                }
            } else if (displayText == BBDeviceController.DisplayText.PLEASE_WAIT) {
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    MSWisepadDeviceControllerResponseListener.DisplayText returnDisplayText = MSWisepadDeviceControllerResponseListener.DisplayText.PLEASE_WAIT;
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(returnDisplayText);

                }
            } else if (displayText == BBDeviceController.DisplayText.USE_MAG_STRIPE) {
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    MSWisepadDeviceControllerResponseListener.DisplayText returnDisplayText = MSWisepadDeviceControllerResponseListener.DisplayText.USE_MAG_STRIPE;
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(returnDisplayText);
                }
            } else if (displayText == BBDeviceController.DisplayText.TRY_AGAIN) {
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    MSWisepadDeviceControllerResponseListener.DisplayText returnDisplayText = MSWisepadDeviceControllerResponseListener.DisplayText.TRY_AGAIN;
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(returnDisplayText);

                }
            } else if (displayText == BBDeviceController.DisplayText.REFER_TO_YOUR_PAYMENT_DEVICE) {
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    MSWisepadDeviceControllerResponseListener.DisplayText returnDisplayText = MSWisepadDeviceControllerResponseListener.DisplayText.REFER_TO_YOUR_PAYMENT_DEVICE;
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(returnDisplayText);

                }
            } else if (displayText == BBDeviceController.DisplayText.TRANSACTION_TERMINATED) {
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    MSWisepadDeviceControllerResponseListener.DisplayText returnDisplayText = MSWisepadDeviceControllerResponseListener.DisplayText.TRANSACTION_TERMINATED;
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(returnDisplayText);

                }
            } else if (displayText == BBDeviceController.DisplayText.PROCESSING) {
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    MSWisepadDeviceControllerResponseListener.DisplayText returnDisplayText = MSWisepadDeviceControllerResponseListener.DisplayText.PROCESSING;
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(returnDisplayText);

                }
            } else if (displayText == BBDeviceController.DisplayText.LAST_PIN_TRY) {
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    MSWisepadDeviceControllerResponseListener.DisplayText returnDisplayText = MSWisepadDeviceControllerResponseListener.DisplayText.LAST_PIN_TRY;
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(returnDisplayText);

                }
            } else if (displayText == BBDeviceController.DisplayText.PRESENT_CARD) {
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    MSWisepadDeviceControllerResponseListener.DisplayText returnDisplayText = MSWisepadDeviceControllerResponseListener.DisplayText.PRESENT_CARD;
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(returnDisplayText);

                }
            } else if (displayText == BBDeviceController.DisplayText.SELECT_ACCOUNT) {
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    MSWisepadDeviceControllerResponseListener.DisplayText returnDisplayText = MSWisepadDeviceControllerResponseListener.DisplayText.SELECT_ACCOUNT;
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(returnDisplayText);

                }
            } else if (displayText == BBDeviceController.DisplayText.APPROVED_PLEASE_SIGN) {
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    MSWisepadDeviceControllerResponseListener.DisplayText returnDisplayText = MSWisepadDeviceControllerResponseListener.DisplayText.APPROVED_PLEASE_SIGN;
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(returnDisplayText);

                }
            } else if (displayText == BBDeviceController.DisplayText.PRESENT_CARD_AGAIN) {
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    MSWisepadDeviceControllerResponseListener.DisplayText returnDisplayText = MSWisepadDeviceControllerResponseListener.DisplayText.PRESENT_CARD_AGAIN;
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(returnDisplayText);

                }
            } else if (displayText == BBDeviceController.DisplayText.AUTHORISING) {
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    MSWisepadDeviceControllerResponseListener.DisplayText returnDisplayText = MSWisepadDeviceControllerResponseListener.DisplayText.AUTHORISING;
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(returnDisplayText);

                }
            } else if (displayText == BBDeviceController.DisplayText.INSERT_SWIPE_OR_TRY_ANOTHER_CARD) {
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    MSWisepadDeviceControllerResponseListener.DisplayText returnDisplayText = MSWisepadDeviceControllerResponseListener.DisplayText.INSERT_SWIPE_OR_TRY_ANOTHER_CARD;
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(returnDisplayText);

                }
            } else if (displayText == BBDeviceController.DisplayText.INSERT_OR_SWIPE_CARD) {
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    MSWisepadDeviceControllerResponseListener.DisplayText returnDisplayText = MSWisepadDeviceControllerResponseListener.DisplayText.INSERT_OR_SWIPE_CARD;
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(returnDisplayText);

                }
            } else if (displayText == BBDeviceController.DisplayText.MULTIPLE_CARDS_DETECTED) {
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    MSWisepadDeviceControllerResponseListener.DisplayText returnDisplayText = MSWisepadDeviceControllerResponseListener.DisplayText.MULTIPLE_CARDS_DETECTED;
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(returnDisplayText);

                }
            } else if (displayText == BBDeviceController.DisplayText.TIMEOUT) {
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    MSWisepadDeviceControllerResponseListener.DisplayText returnDisplayText = MSWisepadDeviceControllerResponseListener.DisplayText.TIMEOUT;
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(returnDisplayText);

                }
            } else if (displayText == BBDeviceController.DisplayText.APPLICATION_EXPIRED) {
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    MSWisepadDeviceControllerResponseListener.DisplayText returnDisplayText = MSWisepadDeviceControllerResponseListener.DisplayText.APPLICATION_EXPIRED;
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(returnDisplayText);

                }
            } else if (displayText == BBDeviceController.DisplayText.FINAL_CONFIRM) {
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    MSWisepadDeviceControllerResponseListener.DisplayText returnDisplayText = MSWisepadDeviceControllerResponseListener.DisplayText.FINAL_CONFIRM;
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(returnDisplayText);

                }
            } else if (displayText == BBDeviceController.DisplayText.SHOW_THANK_YOU) {
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    MSWisepadDeviceControllerResponseListener.DisplayText returnDisplayText = MSWisepadDeviceControllerResponseListener.DisplayText.SHOW_THANK_YOU;
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(returnDisplayText);

                }
            } else if (displayText == BBDeviceController.DisplayText.PIN_TRY_LIMIT_EXCEEDED) {
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    MSWisepadDeviceControllerResponseListener.DisplayText returnDisplayText = MSWisepadDeviceControllerResponseListener.DisplayText.PIN_TRY_LIMIT_EXCEEDED;
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(returnDisplayText);

                }
            } else if (displayText == BBDeviceController.DisplayText.CARD_INSERTED) {
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    MSWisepadDeviceControllerResponseListener.DisplayText returnDisplayText = MSWisepadDeviceControllerResponseListener.DisplayText.CARD_INSERTED;
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(returnDisplayText);

                }
            } else if (displayText == BBDeviceController.DisplayText.CARD_REMOVED) {
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    MSWisepadDeviceControllerResponseListener.DisplayText returnDisplayText = MSWisepadDeviceControllerResponseListener.DisplayText.CARD_REMOVED;
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(returnDisplayText);

                }
            }
        }


        /**
         * Waits one second and then always confirms with true.
         */
        @Override
        public void onRequestFinalConfirm() {
            try {

                Thread.sleep(1000);

            } catch (Exception e) {
            }

            deviceController.sendFinalConfirmResult(true);
        }

        /**
         * The same order as in serial mode: mark the chip card, turn off fallback, parse the TLV,
         * then hand cardData to the listener.
         */
        @Override
        public void onRequestOnlineProcess(String tlv) {
            MSWisepadDeviceController.this.setTransactionState(WisePadTransactionState.WisePadTransactionState_ICC_Card);
            MSWisepadDeviceController.this.reversalPending = false;
            SdkConfig.setAllowFallBack(false);
            cardData.setAllowFallBack(false);
            cardData.setCardSchemeResults(MSWisepadDeviceControllerResponseListener.CARDSCHEMERRESULTS.ICC_CARD);
            SdkConfig.setCardSchemeResults(MSWisepadDeviceControllerResponseListener.CARDSCHEMERRESULTS.ICC_CARD);

            parseTlvResponse(tlv);
            if (mMswipeWisepadDeviceControllerResponseListener != null) {

                MSWisepadDeviceController.this.setTransactionState(WisePadTransactionState.WisePadTransactionState_ICC_Online_Process);
                MSWisepadDeviceControllerResponseListener.CheckCardProcessResults results = MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.ON_REQUEST_ONLINEPROCESS;

                Hashtable mapCardData = new Hashtable<>();


                mapCardData.put("cardData", cardData);
                mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(results, mapCardData);

            }

        }

		/**
		 * The PIN prompt type follows magCardMode, which only onCardChecked sets.
		 */
		@Override
		public void onRequestPinEntry(PinEntrySource pinEntrySource) {
			if(magCardMode) {
				MSWisepadDeviceController.this.setTransactionState(WisePadTransactionState.WisePadTransactionState_Pin_Entry_Request);
				if(mMswipeWisepadDeviceControllerResponseListener !=null) {
					mMswipeWisepadDeviceControllerResponseListener.onRequestWisePadCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_PIN_ENTRY_MAG_CARD,null);
				}
			} else {
				MSWisepadDeviceController.this.setTransactionState(WisePadTransactionState.WisePadTransactionState_Pin_Entry_Request);
				if(mMswipeWisepadDeviceControllerResponseListener !=null) {
					mMswipeWisepadDeviceControllerResponseListener.onRequestWisePadCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_PIN_ENTRY_ICC_CARD,null);
				}
			}

		}

		@Override
		public void onRequestSelectApplication(ArrayList<String> applicationList) {
			if(mMswipeWisepadDeviceControllerResponseListener != null) {
				mMswipeWisepadDeviceControllerResponseListener.onRequestWisePadCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_SELECT_APPLICATION, applicationList);
			}
		}

		/**
		 * Sends an amount that was set earlier, if any, through deviceController, then tells the
		 * listener SET_AMOUNT.
		 */
		@Override
		public void onRequestSetAmount() {
			amountRequested = true;
			MSWisepadDeviceController.this.setTransactionState(WisePadTransactionState.WisePadTransactionState_ICC_SetAmount);
			if(amountEntered && !amountSent) {
				deviceController.setAmount(removeChar(amount, ','), "",
						"356", transactionType, SdkConfig.currencyCharacters);
				amountSent = true;
				amountEntered = false;
			}
			if(mMswipeWisepadDeviceControllerResponseListener !=null) {
				mMswipeWisepadDeviceControllerResponseListener.onRequestWisePadCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_SET_AMOUNT,null);
			}

		}

		/**
		 * Twelve-digit local time, the same format as in the serial-mode listener.
		 */
		@Override
		public void onRequestTerminalTime() {
			String dateFormat = "yyMMddHHmmss";
			java.text.DateFormat df = new SimpleDateFormat(dateFormat);
			Calendar cal = Calendar.getInstance();
			String terminalTime = df.format(cal.getTime());
			deviceController.sendTerminalTime(terminalTime);
		}

		/**
		 * After parseEmvTags, the three values are copied to SdkConfig again when
		 * shouldSendEmvData says so.
		 */
		@Override
		public void onReturnBatchData(String tlv) {
			parseEmvTags(tlv);

			if (SdkConfig.shouldSendEmvData()) {
				SdkConfig.setTsi(cardData.getTSI());
				SdkConfig.setTvr(cardData.getTVR());
				SdkConfig.setCertif(cardData.getCertif());
			}
		}

		/**
		 * Sets CancelCheckCard even when isSuccess is false.
		 */
		@Override
		public void onReturnCancelCheckCardResult(boolean isSuccess) {
			MSWisepadDeviceController.this.setTransactionState(WisePadTransactionState.WisePadTransactionState_CancelCheckCard);
			if(mMswipeWisepadDeviceControllerResponseListener !=null) {
				mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(CheckCardProcessResults.CANCEL_CHECK_CARD,null);
			}
		}

		/**
		 * Starts from clear data, then an inserted card starts EMV, a swipe or tap goes to
		 * onCardChecked, and the other results notify the listener. NOT_ICC sets the ICC flow flag
		 * to true and an inserted card sets it to false. Unlike serial mode, MAG_HEAD_FAIL does
		 * not start a reconnect.
		 */
		@Override
		public void onReturnCheckCardResult(CheckCardResult checkCardResult,
											Hashtable<String, String> decodeData) {
			SdkConfig.setOnlineEnabled(false);
			SdkConfig.setOfflineEnabled(false);
			SdkConfig.resetAll();
			cardData = new CardData();
			magCardMode = false;
			MSWisepadDeviceController.this.setTransactionState(WisePadTransactionState.WisePadTransactionState_Ready);
			if(checkCardResult == CheckCardResult.MSR) {
				MSWisepadDeviceController.this.setTransactionState(WisePadTransactionState.WisePadTransactionState_MAG_Card);
				onCardChecked(checkCardResult, decodeData);

			} else if (checkCardResult == CheckCardResult.INSERTED_CARD) {
				MSWisepadDeviceController.this.setTransactionState(WisePadTransactionState.WisePadTransactionState_ICC_Card);
				reversalPending = false;
				SdkConfig.setIccFlow(false);
				cardData.setAllowFallBack(false);
				cardData.setCardSchemeResults(CARDSCHEMERRESULTS.ICC_CARD);
				SdkConfig.setCardSchemeResults(CARDSCHEMERRESULTS.ICC_CARD);
				startEmv();
			} else if (checkCardResult == CheckCardResult.NO_CARD) {
				if(mMswipeWisepadDeviceControllerResponseListener !=null) {
					mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(CheckCardProcessResults.NO_CARD,null);
				}
			} else if (checkCardResult == CheckCardResult.NOT_ICC) {
				SdkConfig.setIccFlow(true);
				cardData.setAllowFallBack(true);
				if(mMswipeWisepadDeviceControllerResponseListener !=null) {
					mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(CheckCardProcessResults.NOT_ICC, null);
				}
			} else if(checkCardResult == CheckCardResult.BAD_SWIPE) {
				if(mMswipeWisepadDeviceControllerResponseListener !=null) {
					mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(CheckCardProcessResults.BAD_SWIPE,null);
				}
			} else if(checkCardResult == CheckCardResult.MAG_HEAD_FAIL) {
				if(mMswipeWisepadDeviceControllerResponseListener !=null) {
					mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(CheckCardProcessResults.MAG_HEAD_FAIL,null);
				}
			}
			else if(checkCardResult == CheckCardResult.USE_ICC_CARD) {
				if(mMswipeWisepadDeviceControllerResponseListener !=null) {
					mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(CheckCardProcessResults.BAD_SWIPE,null);
				}
			} else if(checkCardResult == CheckCardResult.TAP_CARD_DETECTED){
				MSWisepadDeviceController.this.setTransactionState(WisePadTransactionState.WisePadTransactionState_MAG_Card_TAP);
				onCardChecked(checkCardResult, decodeData);
			}
		}

		@Override
		public void onReturnDeviceInfo(Hashtable<String, String> decodeData) {
			if(mMswipeWisepadDeviceControllerResponseListener !=null) {
				mMswipeWisepadDeviceControllerResponseListener.onReturnDeviceInfo(decodeData);
			}
		}

		@Override
		public void onReturnNfcDataExchangeResult(boolean isSuccess,
				Hashtable<String, String> mapData) {
			if(mMswipeWisepadDeviceControllerResponseListener !=null) {
				mMswipeWisepadDeviceControllerResponseListener.onReturnNfcDataExchangeResult(isSuccess,mapData);
			}
		}

		/**
		 * Library NFC results map to the NFC results of the same name, and an unlisted result is
		 * dropped.
		 */
		@Override
		public void onReturnNfcDetectCardResult(NfcDetectCardResult detectResult,
				Hashtable<String, Object> mapData) {

			if(detectResult == NfcDetectCardResult.WAITING_FOR_CARD) {
				if(mMswipeWisepadDeviceControllerResponseListener !=null) {
					mMswipeWisepadDeviceControllerResponseListener.onReturnNfcDetectCardResult(MSWisepadDeviceControllerResponseListener.NfcDetectCardResult.NFC_WAITING_FOR_CARD,mapData);
				}
			} else if(detectResult == NfcDetectCardResult.CARD_DETECTED) {
				if(mMswipeWisepadDeviceControllerResponseListener !=null) {
					mMswipeWisepadDeviceControllerResponseListener.onReturnNfcDetectCardResult(MSWisepadDeviceControllerResponseListener.NfcDetectCardResult.NFC_CARD_DETECTED,mapData);
				}
			} else if(detectResult == NfcDetectCardResult.WAITING_CARD_REMOVAL) {
				if(mMswipeWisepadDeviceControllerResponseListener !=null) {
					mMswipeWisepadDeviceControllerResponseListener.onReturnNfcDetectCardResult(MSWisepadDeviceControllerResponseListener.NfcDetectCardResult.NFC_WAITING_CARD_REMOVAL,mapData);
				}
			} else if(detectResult == NfcDetectCardResult.CARD_REMOVED) {
				if(mMswipeWisepadDeviceControllerResponseListener !=null) {
					mMswipeWisepadDeviceControllerResponseListener.onReturnNfcDetectCardResult(MSWisepadDeviceControllerResponseListener.NfcDetectCardResult.NFC_CARD_REMOVED,mapData);
				}
			} else if(detectResult == NfcDetectCardResult.TIMEOUT) {
				if(mMswipeWisepadDeviceControllerResponseListener !=null) {
					mMswipeWisepadDeviceControllerResponseListener.onReturnNfcDetectCardResult(MSWisepadDeviceControllerResponseListener.NfcDetectCardResult.NFC_TIMEOUT,mapData);
				}
			} else if(detectResult == NfcDetectCardResult.CARD_NOT_SUPPORTED) {
				if(mMswipeWisepadDeviceControllerResponseListener !=null) {
					mMswipeWisepadDeviceControllerResponseListener.onReturnNfcDetectCardResult(MSWisepadDeviceControllerResponseListener.NfcDetectCardResult.NFC_CARD_NOT_SUPPORTED,mapData);
				}
			} else if(detectResult == NfcDetectCardResult.MULTIPLE_CARD_DETECTED) {
				if(mMswipeWisepadDeviceControllerResponseListener !=null) {
					mMswipeWisepadDeviceControllerResponseListener.onReturnNfcDetectCardResult(MSWisepadDeviceControllerResponseListener.NfcDetectCardResult.NFC_MULTIPLE_CARD_DETECTED,mapData);
				}
			}
		}

		/**
		 * Bluetooth PIN outcome. ENTERED is sent to the listener at once, within this callback,
		 * while BYPASS is posted to the Handler. For a swipe, the online request follows 100 ms
		 * later. The other outcomes are sent at once with PIN_ENTERED cleared.
		 */
		@Override
		public void onReturnPinEntryResult(PinEntryResult pinResult,
										   Hashtable<String, String> decodeData) {
			CheckCardProcessResults results = CheckCardProcessResults.PIN_UNKNOWN_ERROR;
			Boolean isOnline = false;
			// This starts false and is set true only on ENTERED.
			SdkConfig.setPinEntered(false);

			if (pinResult == PinEntryResult.ENTERED) {
				cardData.setPin(true);
				SdkConfig.setPinEntered(true);
				SdkConfig.setPinCompleted(true);
				SdkConfig.setPinBypassed(false);
				cardData.setSignatureRequired(false);
				results = CheckCardProcessResults.PIN_ENTERED;
				isOnline = true;
				if (decodeData.containsKey("epb")) {
					SdkConfig.epbValue = decodeData.get("epb");
					if (SdkConfig.runMode == SdkConfig.RunMode.APP) {
						cardData.setEPB(decodeData.get("epb"));
					}
				}
				// Reset before reading, so a reply without "ksn" leaves "" instead of an older
				// value.
				SdkConfig.ksnValue = "";
				cardData.setEPBKsn("");
				if (decodeData.containsKey("ksn")) {
					SdkConfig.ksnValue = decodeData.get("ksn");
					if (SdkConfig.runMode == SdkConfig.RunMode.APP) {
						cardData.setEPBKsn(decodeData.get("ksn"));
					}
				}

			} else if (pinResult == PinEntryResult.BYPASS) {
				results = CheckCardProcessResults.PIN_BYPASS;
				SdkConfig.setPinBypassed(true);
				isOnline = true;
			} else if (pinResult == PinEntryResult.CANCEL) {
				results = CheckCardProcessResults.PIN_CANCEL;
			} else if (pinResult == PinEntryResult.TIMEOUT) {
				results = CheckCardProcessResults.PIN_TIMEOUT;
			} else if (pinResult == PinEntryResult.WRONG_PIN_LENGTH) {
				results = CheckCardProcessResults.PIN_WRONG_PIN_LENGTH;
			} else if (pinResult == PinEntryResult.INCORRECT_PIN) {
				results = CheckCardProcessResults.PIN_INCORRECT_PIN;
			}
			Handler handler = new Handler();

			if(isOnline) {
				if (results == CheckCardProcessResults.PIN_BYPASS) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							MSWisepadDeviceController.this.setTransactionState(WisePadTransactionState.WisePadTransactionState_Pin_Entry_Results);
							Hashtable decodeData = new Hashtable<>();
							decodeData.put("cardData", cardData);
							if (mMswipeWisepadDeviceControllerResponseListener != null) {
								mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(CheckCardProcessResults.PIN_BYPASS, decodeData);
							}
						}
					});
				}

				if (results == CheckCardProcessResults.PIN_ENTERED) {
					MSWisepadDeviceController.this.setTransactionState(WisePadTransactionState.WisePadTransactionState_Pin_Entry_Results);
					Hashtable decodeData1 = new Hashtable<>();
					decodeData1.put("cardData", cardData);
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(CheckCardProcessResults.PIN_ENTERED, decodeData1);
					}
					handler.post(new Runnable() {
						@Override
						public void run() {

						}
					});
				}

				// As in serial mode, the online request for a swipe follows the PIN result after
				// 100 ms.
				if(magCardMode) {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							MSWisepadDeviceController.this.setTransactionState(WisePadTransactionState.WisePadTransactionState_MAG_Online_Process);
							Hashtable decodeData1 = new Hashtable<>();
							decodeData1.put("cardData", cardData);
							if (mMswipeWisepadDeviceControllerResponseListener != null) {
								mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(CheckCardProcessResults.ON_REQUEST_ONLINEPROCESS, decodeData1);
							}
						}
					}, 100L);
				}
			} else {
				MSWisepadDeviceController.this.setTransactionState(WisePadTransactionState.WisePadTransactionState_Pin_Entry_Results);
				Hashtable decodeData1 = new Hashtable<>();
				decodeData1.put("cardData", cardData);
				if (mMswipeWisepadDeviceControllerResponseListener != null) {
					mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(results, decodeData1);
				}
			}

			// Cleared after every PIN outcome.
			magCardMode = false;
		}

		/**
		 * Forwards the GPRS settings read with the table the reader returned.
		 */
		@Override
		public void onReturnReadGprsSettingsResult(boolean isSuccess,
				Hashtable<String, Object> iGprsSetting) {
			if (mMswipeWisepadDeviceControllerResponseListener != null) {
				mMswipeWisepadDeviceControllerResponseListener
						.onReturnWispadNetwrokSettingInfo(
								WispadNetwrokSetting.WISEPAD_ReadGprsSettingsResult,
								isSuccess, iGprsSetting);
			}
		}

		/**
		 * Forwards the Wi-Fi settings read with the table the reader returned.
		 */
		@Override
		public void onReturnReadWiFiSettingsResult(boolean isSuccess,
				Hashtable<String, Object> iWiFiSetting) {
			if (mMswipeWisepadDeviceControllerResponseListener != null) {
				mMswipeWisepadDeviceControllerResponseListener
						.onReturnWispadNetwrokSettingInfo(
								WispadNetwrokSetting.WISEPAD_ReadWiFiSettingsResult,
								isSuccess, iWiFiSetting);
			}
		}

		/**
		 * Only the flag is kept; the reversal data itself is not stored.
		 */
		@Override
		public void onReturnReversalData(String tlv) {
			// a reversal is only flagged when online processing was not canceled
			if (onlineProcessCanceled == false) {
				reversalPending = true;
			}
		}

		/**
		 * Bluetooth-mode finish. A reversal during an online sale under sale control sends the
		 * response when the offline decline setting is "false" (case ignored) or the decline check
		 * is bypassed, and otherwise broadcasts the reason. Without a reversal, sale control alone
		 * sends the response. The listener hears the result only outside an online transaction.
		 */
		@Override
		public void onReturnTransactionResult(TransactionResult result) {
			String reason = "";
			// set when the pending reversal was handled or the sale response sent here
			int handledDecline = 0;
			if (result != TransactionResult.APPROVED) {
				
				if (result == TransactionResult.TERMINATED) {
					reason = "E2";
				} else if (result == TransactionResult.ICC_CARD_REMOVED) {
					reason = "E2";
				} else if (result == TransactionResult.DECLINED) {
					reason = "E1";
				} 
			}

			// Trace: reversalPending true, sale control on, online transaction, and setting
			// "FALSE" clear the reversal and send the response. handledDecline becomes 1, the
			// listener gets nothing, and the final step sends nothing.
			if (reversalPending && SdkConfig.isSaleControlEnabled()
					&& SdkConfig.isOnlineTransaction()) {
				
				if(SdkConfig.getOfflineDeclineSetting().equalsIgnoreCase("false") || SdkConfig.isDeclineCheckBypassed()) {
					reversalPending = false;
					notifySaleResponse(null, true);
				} else {
					broadcastOfflineDecline(reason);
				}
				
				handledDecline = 1;
				
			} else {
				if (SdkConfig.isSaleControlEnabled()) {
					notifySaleResponse(null, true);
					handledDecline = 1;
				}
			}

			// reader is ready to process next card
			if (!SdkConfig.isOnlineTransaction()) {
				setTransactionState(WisePadTransactionState.WisePadTransactionState_Ready);

				if (result == TransactionResult.TERMINATED) {
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_TERMINATED,
										null);
					}
				} else if (result == TransactionResult.DECLINED) {
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_DECLINED,
										null);
					}
				} else if (result == TransactionResult.CANCELED_OR_TIMEOUT) {
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_CANCELED_OR_TIMEOUT,
										null);
					}
				} else if (result == TransactionResult.CAPK_FAIL) {
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_CAPK_FAIL,
										null);
					}
				} else if (result == TransactionResult.NOT_ICC) {
					SdkConfig.setFallbackAllowed(true);
					cardData.setAllowFallBack(true);

					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_NOT_ICC,
										null);
					}
				} else if (result == TransactionResult.SELECT_APP_FAIL) {
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_SELECT_APP_FAIL,
										null);
					}
				} else if (result == TransactionResult.DEVICE_ERROR) {
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_DEVICE_ERROR,
										null);
					}
				} else if (result == TransactionResult.APPLICATION_BLOCKED) {
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_APPLICATION_BLOCKED,
										null);
					}
				} else if (result == TransactionResult.ICC_CARD_REMOVED) {
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_ICC_CARD_REMOVED,
										null);
					}
				} else if (result == TransactionResult.CARD_BLOCKED) {
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_CARD_BLOCKED,
										null);
					}
				} else if (result == TransactionResult.CARD_NOT_SUPPORTED) {
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_CARD_NOT_SUPPORTED,
										null);
					}
				} else if (result == TransactionResult.CONDITION_NOT_SATISFIED) {
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_CONDITION_NOT_SATISFIED,
										null);
					}
				} else if (result == TransactionResult.INVALID_ICC_DATA) {
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_INVALID_ICC_DATA,
										null);
					}
				} else if (result == TransactionResult.MISSING_MANDATORY_DATA) {
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_MISSING_MANDATORY_DATA,
										null);
					}
				} else if (result == TransactionResult.NO_EMV_APPS) {
					SdkConfig.setFallbackAllowed(true);
					cardData.setAllowFallBack(true);

					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_NO_EMV_APPS,
										null);
					}
				} else if (result == TransactionResult.CARD_SCHEME_NOT_MATCHED) {
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_CARD_SCHEME_NOT_MATCHED,
										null);
					}
				} else if (result == TransactionResult.CANCELED) {
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_CANCELED,
										null);
					}
				} else if (result == TransactionResult.TIMEOUT) {
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_TIMEOUT,
										null);
					}
				} else {
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.UNKNOWN_ERROR,
										null);
					}
				}
			}
			
			// The started flags are cleared only when no online transaction is running.
			if (!SdkConfig.isOnlineTransaction()) {
				SdkConfig.setTransactionStarted(false);
				SdkConfig.setCardProcessStarted(false);
			}
			// last action once the result has been processed
			if (handledDecline == 0 && SdkConfig.isOnlineTransaction()) {
				notifySaleResponse(null, true);
			}
		}

		/**
		 * Only the success flag goes to the listener; the status table is replaced by null.
		 */
		@Override
		public void onReturnUpdateGprsSettingsResult(boolean isSuccess,
				Hashtable<String, TerminalSettingStatus> iGprsSettingStatus) {
			if (mMswipeWisepadDeviceControllerResponseListener != null) {
				mMswipeWisepadDeviceControllerResponseListener
						.onReturnWispadNetwrokSettingInfo(
								WispadNetwrokSetting.WISEPAD_UpdateGprsSettingsResult,
								isSuccess, null);
			}
		}

		/**
		 * Same as the GPRS update: the success flag goes on with a null table.
		 */
		@Override
		public void onReturnUpdateWiFiSettingsResult(boolean isSuccess,
				Hashtable<String, TerminalSettingStatus> iWiFiSettingStatus) {
			if (mMswipeWisepadDeviceControllerResponseListener != null) {
				mMswipeWisepadDeviceControllerResponseListener
						.onReturnWispadNetwrokSettingInfo(
								WispadNetwrokSetting.WISEPAD_UpdateWiFiSettingsResult,
								isSuccess, null);
			}
		}


        /**
         * Same mapping as in the serial-mode listener, except that QR_CODE has no branch here and
         * only sets the WaitingForCard state.
         */
        @Override
        public void onWaitingForCard(BBDeviceController.CheckCardMode checkCardMode) {
            setTransactionState(WisePadTransactionState.WisePadTransactionState_WaitingForCard);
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
                setCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_SWIPE_OR_INSERT_OR_TAP);
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestWisePadCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_SWIPE_OR_INSERT_OR_TAP, null);
            }
        }

        /**
         * Every callback from here to the end of this listener has an empty body. In Bluetooth
         * mode that covers the PIN asterisk count, print requests, scan results and the serial
         * link events.
         */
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
     * Raw AsyncTask started after the reader link comes up. It waits off the main thread and then,
     * on the main thread, reports CONNECTED and starts a requested card check. During the wait the
     * state stays CONNECTING, so checkCard does nothing and connect ignores new calls.
     */
    private class ConnectionInitTask extends AsyncTask {


        // Waits six seconds before the connection is reported.
        protected String delay(String... args) {

            try {
                // An interrupted sleep is ignored, and the task goes on to report the connection
                // all the same.
                Thread.sleep(6000);

            } catch (Exception e) {
            }

            return "";
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast works because each caller passes new String[0] as the whole argument array.
            // A call to execute() with no arguments would give an Object[] and fail here with
            // ClassCastException.
            return delay((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // onPostExecute runs on the main thread, so the listener and checkCard are called from
            // there.
            onConnected((String) result);
        }

        protected void onConnected(String result) {

            // This is the one place that sets CONNECTED. The device passed is the last Bluetooth
            // one seen, which may be null in serial mode.
            connectionState = WisePadConnection.WisePadConnection_CONNECTED;
            if (mMswipeWisepadDeviceControllerResponseListener != null)
                mMswipeWisepadDeviceControllerResponseListener.onReturnWisepadConnection(connectionState, bluetoothDevice);

            // Both branches behave the same: a card check starts only when init asked for one.
            // Since connectionState is now CONNECTED, checkCard goes ahead.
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
}
