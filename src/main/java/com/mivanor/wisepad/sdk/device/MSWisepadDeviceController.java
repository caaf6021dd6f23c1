package com.mivanor.wisepad.sdk.device;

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
    private BBDeviceController bbDeviceController;
    private BBDeviceController deviceController;
    public MSWisepadDeviceControllerResponseListener mMswipeWisepadDeviceControllerResponseListener;
    private boolean onlineProcessCanceled;
    private boolean connected;

    @Override
    public IBinder onBind(Intent intent) {
        // The issuer-script receiver lives exactly as long as a binding; onUnbind unregisters it,
        // so bind and unbind must stay paired or unregisterReceiver throws.
        registerIssuerScriptReceiver();
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Order matters: the reader is disconnected while the receiver can still forward results,
        // then fallback is switched off in both the global config and the current card data.
        disconnect();
        unregisterIssuerScriptReceiver();
        SdkConfig.setAllowFallBack(false);
        cardData.setAllowFallBack(false);
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the listener stops callbacks from reaching a client after the service is gone.
        mMswipeWisepadDeviceControllerResponseListener = null;
        SdkConfig.setAllowFallBack(false);
        cardData.setAllowFallBack(false);
    }

    @Override
    public void onCreate() {
        // WisePOS terminals report a model name starting with "BBPOS_WSC"
        if (Build.MODEL.startsWith("BBPOS_WSC")) {
            // This flag picks which controller field is used for the whole service:
            // bbDeviceController when true, deviceController when false. Only the one chosen in
            // initDeviceController is created, so the other stays null.
            autoReconnect = true;
        } else {
            autoReconnect = false;
        }
        // The flag has to be set before initDeviceController, which reads it to decide which
        // controller and listener to build.
        super.onCreate();
        initDeviceController();
    }
    public class LocalBinder extends Binder {
        public MSWisepadDeviceController getService() {
            return MSWisepadDeviceController.this;
        }
    }
    private LocalBinder binder = new LocalBinder();
    BBDeviceOTAController otaController = null;
    public MSWisepadOTADeviceControllerResponseListener mMSWisepadOTADeviceControllerResponseListener = null;
    Boolean hasIssuerScript = false;
    Hashtable<String, Object> otaParams = new Hashtable<String, Object>();
    private WisePadConnection connectionState = WisePadConnection.WisePadConnection_NOT_CONNECTED;
    private WisePadTransactionState transactionState = WisePadTransactionState.WisePadTransactionState_Ready;
    private ArrayList<BluetoothDevice> pairedDevices = new ArrayList<>();
    private boolean magCardMode = false;

    public static final String LAST_CONNECTED_DEVCIECLASSNAME = "mswipeLastConnectedDeviceClassName";
    public static final boolean isMergeWiseposWisepad = true;
    private boolean autoReconnect;
    private boolean reversalPending = false;
    private boolean alreadyConnected = false;
    private BluetoothDevice bluetoothDevice = null;
    private boolean checkCardRequested = false;
    private MSWisepadDeviceControllerResponseListener.CheckCardProcess checkCardProcess = MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_WAITING_FOR_CARD;
    private boolean printerEnabled = false;
    private boolean amountRequested = false;
    private boolean amountEntered = false;
    private boolean amountSent = false;
    private String amount = "0.00";
     private BBDeviceController.TransactionType transactionType = BBDeviceController.TransactionType.GOODS;
     private CardData cardData = new CardData();
    String deviceAddress = "";
    String firmwareVersion = "";
    String appId = "";
    String lastStatusMessage = "";
    String appSecret = "";
    private WisepadCheckCardMode checkCardMode = WisepadCheckCardMode.SWIPE_OR_INSERT;



    public void connect() {
        // Only starts a connection from a not-connected state, so repeated calls while connecting
        // or connected do nothing.
        if (connectionState != WisePadConnection.WisePadConnection_CONNECTING && connectionState != WisePadConnection.WisePadConnection_CONNECTED) {
               ensureConnected();
        }
    }

    public void startPrint(ArrayList<byte[]> printData) {
        if (printerEnabled) {
            // Only the number of buffers is passed; the data itself is not sent from here. Nothing
            // happens unless printerEnabled is set.
            deviceController.startPrint(printData.size(), 60);
        }
    }

    public void startRemoteKeyInjection() {
        if (otaController != null) {
            otaController.startRemoteKeyInjection(otaParams);
        }
    }

    public void readWiFiSettings() {
        deviceController.readWiFiSettings();
    }

    public void stopFirmwareUpdate() {
        if (otaController != null) {
            otaController.stop();
        }
    }

    public void updateWiFiSettings(Hashtable<String, String> wifiSettings) {
        deviceController.updateWiFiSettings(wifiSettings);
    }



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
     * Runs no work in the background; it only uses onPostExecute to try connectDevice on the main
     * thread and report the state when that fails.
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

        protected String runInBackground(String... params) {
            return "";
        }

        protected void handleResult(String result) {
            if (!connectDevice()) {
                notifyConnectionState();

            }
        }
    }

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

    public boolean isWiseposDevice() {
        return autoReconnect;
    }

    public enum WisepadCheckCardMode {
        SWIPE,
        INSERT,
        TAP,
        SWIPE_OR_INSERT,
        SWIPE_OR_INSERT_OR_TAP,
    }

    /**
     * Modes are mapped one to one onto the reader's modes; TAP has no branch here, so no
     * checkCardMode key is put for it.
     */
    public void checkCard(WisepadCheckCardMode checkCardMode) {
        if (!autoReconnect) {
            if (connectionState == WisePadConnection.WisePadConnection_CONNECTED) {
                setTransactionState(WisePadTransactionState.WisePadTransactionState_CheckCard);
                // Per-transaction flags and the card-presented markers are cleared, and cardData
                // is replaced, before the reader is asked for a card, so no value from the
                // previous card leaks into this one.
                onlineProcessCanceled = false;
                reversalPending = false;
                amountRequested = false;
                amountSent = false;
                SdkConfig.setCardSwiped(false);
                SdkConfig.setCardInserted(false);
                SdkConfig.setCardTapped(false);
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
                checkCardParams.put("checkCardTimeout", 90);
                SdkConfig.resetAll();
                cardData = new CardData();
                deviceController.checkCard(checkCardParams);
            }
        } else {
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
                // This branch starts a full EMV flow with the stored checkCardMode instead of a
                // plain card check.
                startEmv();
            }
        }

    }

    public void cancelCheckCard() {
        setTransactionState(WisePadTransactionState.WisePadTransactionState_Ready);
        if (!autoReconnect) {
            deviceController.cancelCheckCard();
        } else {
            bbDeviceController.cancelCheckCard();
        }

    }

    public void selectApplication(int index) {
        if (!autoReconnect) {
            deviceController.selectApplication(index);
        } else {
            bbDeviceController.selectApplication(index);
        }

    }

    public void cancelSelectApplication() {
        if (!autoReconnect) {
            deviceController.cancelSelectApplication();
        } else {
            bbDeviceController.cancelSelectApplication();
        }

    }


    public void cancelOnlineProcess() {
        setTransactionState(WisePadTransactionState.WisePadTransactionState_Ready);
        if (!autoReconnect) {
            // A null online result is how the reader is told the online step did not complete.
            deviceController.sendOnlineProcessResult(null);
        } else {
            bbDeviceController.sendOnlineProcessResult(null);
        }

    }

    public void sendOnlineProcessResult(String issuerScript) {
        // A null script marks the online process as cancelled; any non-null script, even an empty
        // one, counts as an issuer script.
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
     * The reader is only told to cancel when an amount was actually sent; the local amount state
     * is reset in every case, back to "0.00".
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

    public ArrayList<BluetoothDevice> getMswipeWisepadPairedDevices() {
        return pairedDevices;
    }

    public WisePadConnection getWisepadConnectionState() {
        return connectionState;
    }

    public WisePadTransactionState getWisePadTransactionState() {
        return transactionState;
    }


    public void disconnect() {
        try {
            // Nothing is sent unless the state is CONNECTED. The Bluetooth reader is disconnected
            // with disconnectBT, the other one by stopping its serial link.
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

    public void startNfcDetection(Hashtable<String, Object> startNfcDetectParam) {
        if (bbDeviceController != null) {
            bbDeviceController.startNfcDetection(startNfcDetectParam);
        }
    }

    public void stopNfcDetection(Hashtable<String, Object> stopNfcDetectParam) {
        if (bbDeviceController != null) {
            bbDeviceController.stopNfcDetection(stopNfcDetectParam);
        }
    }



    public void startRemoteFirmwareUpdate(String firmwareType) {
        if (otaController != null) {
            BBDeviceOTAController.FirmwareType firmwareTypeConst = BBDeviceOTAController.FirmwareType.MAIN_PROCESSOR;
            // Any value other than "MAIN_PROCESSOR", compared without case, selects the
            // coprocessor. A null firmwareType throws here.
            if (firmwareType.equalsIgnoreCase("MAIN_PROCESSOR")) {
                firmwareTypeConst = BBDeviceOTAController.FirmwareType.MAIN_PROCESSOR;
            } else {
                firmwareTypeConst = BBDeviceOTAController.FirmwareType.COPROCESSOR;
            }
            // Both keys are removed before being put again so each call leaves exactly one
            // firmwareType and forceUpdate in the shared otaParams, and every update from here is
            // forced.
            otaParams.remove("firmwareType");
            otaParams.remove("forceUpdate");
            otaParams.put("forceUpdate", true);
            otaParams.put("firmwareType", firmwareTypeConst);
            otaController.startRemoteFirmwareUpdate(otaParams);
        }
    }

    public void setCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess process) {
        checkCardProcess = process;
    }

    public MSWisepadDeviceControllerResponseListener.CheckCardProcess getCheckCardProcess() {
        return checkCardProcess;
    }

    /**
     * The same online result can arrive as a broadcast with an "issuerScript" extra; a missing
     * extra is passed on as null.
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
        IntentFilter issuerScriptFilter = new IntentFilter("NOTIFICAION_sendOnlineProcessResultNotification");
        // From Android 13 on, a receiver registered at run time must state whether it is exported;
        // NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, issuerScriptFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, issuerScriptFilter);
        }
    }

    BroadcastReceiver broadcastReceiver;

    private void unregisterIssuerScriptReceiver() {
        unregisterReceiver(broadcastReceiver);
    }

    public void nfcDataExchange(Hashtable<String, Object> nfcDataExchangeParam) {
        // The caller's enum is swapped in place for the reader's enum under the same key, so the
        // map passed in is changed. Any unknown value falls back to READ_1ST.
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
     * as the OTA server URL.
     */
    public void setMSWisepadOTADeviceControllerResponseListener(MSWisepadOTADeviceControllerResponseListener mswipeWisepadOTADeviceControllerResponseListener, boolean autoStart) {
        mMSWisepadOTADeviceControllerResponseListener = mswipeWisepadOTADeviceControllerResponseListener;
        otaParams.clear();
        otaController.setOTAServerURL(deviceAddress);
        otaParams.put("vendorID", firmwareVersion);
        otaParams.put("appID", appId);
        otaParams.put("vendorSecret", lastStatusMessage);
        otaParams.put("appSecret", appSecret);
    }

    public void startRemoteConfigUpdate() {
        if (otaController != null) {
            otaController.startRemoteConfigUpdate(otaParams);
        }
    }

    private void initDeviceController() {
        if (autoReconnect) {
            bbDeviceController = BBDeviceController.getInstance(this,  new DeviceEventListener());
        } else {
            deviceController = BBDeviceController.getInstance(this, new DeviceControllerListener());
        }
    }

    /**
     * When a firmware update is requested on the Bluetooth reader, only the OTA controller is set
     * up and no connection is started; otherwise a connection starts only for the primary caller.
     */
    public void initMswipeWisepadDeviceController(MSWisepadDeviceControllerResponseListener wisepadDeviceControllerResponseListener, boolean isPrimary, boolean alreadyConnected, boolean checkCardRequested, boolean isFwUpdateRequired, WisepadCheckCardMode cardMode) {
        this.alreadyConnected = alreadyConnected;
        this.checkCardRequested = checkCardRequested;
        this.checkCardMode = cardMode;
        this.alreadyConnected = false;
        mMswipeWisepadDeviceControllerResponseListener = wisepadDeviceControllerResponseListener;
        if (isFwUpdateRequired && !autoReconnect) {
            otaController = BBDeviceOTAController.getInstance(this,  new OtaEventListener());
            try {
                // The OTA controller drives updates through the same deviceController used for
                // transactions.
                otaController.setBBDeviceController(deviceController);
            } catch (Exception e) {
                String stackTraceText = e.toString() + "\n";
                StackTraceElement[] fullStackTrace = e.getStackTrace();
                for (int index = 0; index < fullStackTrace.length; index++) {
                    stackTraceText = stackTraceText + fullStackTrace[index].toString() + "\n";
                }
            }
        } else {
            if (isPrimary){
                ensureConnected();
            }
        }
    }

    /**
     * A new connect attempt starts only while not CONNECTED; unless alreadyConnected is set, the
     * connected flag must also be false.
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


    public void connect(BluetoothDevice device) {
        if (!autoReconnect) {
            // For the Bluetooth reader the CONNECTING state is reported to the listener before
            // connectBT, so the client sees it even if the connection result comes back quickly.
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


    public void startEmv() {
            startEmv(this.checkCardMode);
    }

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
            Hashtable<String, Object> startEmvParams = new Hashtable<String, Object>();
            startEmvParams.put("emvOption", BBDeviceController.EmvOption.START);
            startEmvParams.put("onlineProcessTimeout",  120);
            startEmvParams.put("pinEntryTimeout", 30);
            deviceController.startEmv(startEmvParams);
        } else {
            // Terminal time is formatted as yyMMddHHmmss, two digits per field, for example
            // 250314093005 for 09:30:05 on 14 March 2025.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmss");
            String terminalTime =  dateFormat.format(Calendar.getInstance().getTime());
            Hashtable<String, Object> startEmvParams = new Hashtable<String, Object>();
            startEmvParams.put("terminalTime", terminalTime);
            startEmvParams.put("checkCardTimeout", 90);
            startEmvParams.put("pinEntryTimeout", 30);
            startEmvParams.put("onlineProcessTimeout",  120);
            startEmvParams.put("emvOption", BBDeviceController.EmvOption.START);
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
            // resetAll runs after the individual markers are cleared and before startEmv, so the
            // reader callbacks begin from a reset config.
            SdkConfig.resetAll();
            bbDeviceController.startEmv(startEmvParams);
        }
    }

    public void setAmount(String amount) {
        // Commas are stripped before sending, so "1,250.00" is stored and sent as "1250.00".
        this.amount = removeChar(amount, ',');
        amountEntered = true;
        if (!autoReconnect) {
            // The amount reaches the reader only when the reader has asked for it and the state is
            // ICC_SetAmount; otherwise it is only stored, and amountEntered records that a value
            // is waiting.
            if (amountRequested && transactionState == WisePadTransactionState.WisePadTransactionState_ICC_SetAmount) {
                // amountSent makes this a one-shot per transaction, so a second call during the
                // same prompt does not send the amount again; checkCard, startEmv and the reset
                // methods clear it.
                if (!amountSent) {
                    deviceController.setAmount(this.amount, "", "356", BBDeviceController.TransactionType.GOODS, SdkConfig.currencyCharacters);
                    amountSent = true;
                }
            }
        } else {
            if (amountRequested && transactionState == WisePadTransactionState.WisePadTransactionState_ICC_SetAmount) {
                if (!amountSent) {
                    bbDeviceController.setAmount(this.amount, "", "356", BBDeviceController.TransactionType.GOODS, SdkConfig.currencyCharacters);
                    amountSent = true;
                }

            }
        }
    }

    public void readGprsSettings() {
        deviceController.readGprsSettings();
    }

    public void updateGprsSettings(Hashtable<String, String> gprsSettings) {
        deviceController.updateGprsSettings(gprsSettings);
    }



}
