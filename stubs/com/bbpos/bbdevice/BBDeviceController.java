/*
 * Stand-in for BBPOS's BBDeviceController (the SDK of the BBPOS card readers, which no registry
 * serves), used by com.bbpos.bbdevice001.DeviceManager for a reader on Bluetooth. It plays the
 * reader: connects to the address it is given, waits for a card when asked, reports a swiped card's
 * tracks or an inserted chip card, runs the EMV steps (amount, online request as TLV, the host's
 * answer) and answers the other commands through the listener. The cardholder's side (swiping or
 * inserting a card) is swipeCard / insertCard.
 */
package com.bbpos.bbdevice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.io.PipedInputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class BBDeviceController {

    public enum AccountSelectionResult {
        SUCCESS, CANCEL, TIMEOUT
    }
    public enum AudioAutoConfigError {
        PHONE_NOT_SUPPORTED, INTERRUPTED
    }
    public enum BatteryStatus {
        LOW, CRITICALLY_LOW
    }
    public enum CheckCardMode {
        SWIPE, INSERT, TAP, SWIPE_OR_INSERT, SWIPE_OR_TAP, INSERT_OR_TAP, SWIPE_OR_INSERT_OR_TAP, MANUAL_PAN_ENTRY, QR_CODE
    }
    public enum CheckCardResult {
        NO_CARD, INSERTED_CARD, NOT_ICC, BAD_SWIPE, MCR, MAG_HEAD_FAIL, TAP_CARD_DETECTED, USE_ICC_CARD, KEY_ERROR, MANUAL_PAN_ENTRY
    }
    public enum ConnectionMode {
        NONE, AUDIO, BLUETOOTH, SERIAL, USB
    }
    public enum ContactlessStatus {
        NOT_READY, IDLE, READY_TO_READ, PROCESSING, CARD_READ_SUCCESS, PROCESSING_ERROR
    }
    public enum ContactlessStatusTone {
        NONE, SUCCESS, ALERT
    }
    public enum CurrencyCharacter {
        A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z, RUPEE, YEN, POUND, EURO, WON, DIRHAM, RIYAL, RIYAL_2, DOLLAR, SPACE, SLASH_AND_DOT, DOT, YUAN, NEW_SHEKEL
    }
    public enum DisplayPromptResult {
        CONFIRM, CANCEL, TIMEOUT
    }
    public enum DisplayText {
        AMOUNT, AMOUNT_OK_OR_NOT, APPROVED, CALL_YOUR_BANK, CANCEL_OR_ENTER, CARD_ERROR, DECLINED, ENTER_AMOUNT, ENTER_PIN, INCORRECT_PIN, INSERT_CARD, NOT_ACCEPTED, PIN_OK, PLEASE_WAIT, PROCESSING_ERROR, REMOVE_CARD, USE_CHIP_READER, USE_MAG_STRIPE, TRY_AGAIN, WELCOME, INSERT_OR_TAP_CARD, PROCESSING, INSERT_OR_SWIPE_CARD, PRESENT_ONLY_ONE_CARD, APPROVED_PLEASE_SIGN, AUTHORISING, INSERT_SWIPE_OR_TRY_ANOTHER_CARD, REFER_TO_YOUR_PAYMENT_DEVICE, TAP_CARD_AGAIN, LAST_PIN_TRY, TRANSACTION_TERMINATED, SELECT_ACCOUNT, TRY_ANOTHER_INTERFACE, ONLINE_REQUIRED, CAPK_LOADING_FAILED, MULTIPLE_CARDS_DETECTED, TIMEOUT, APPLICATION_EXPIRED, FINAL_CONFIRM, SHOW_THANK_YOU, PIN_TRY_LIMIT_EXCEEDED, NOT_ICC_CARD, CARD_INSERTED, CARD_REMOVED, NO_EMV_APPS
    }
    public enum EmvOption {
        START, START_WITH_FORCE_ONLINE
    }
    public enum Error {
        CMD_NOT_AVAILABLE, CMD_NOT_SUPPORT, COMM_ERROR, COMM_LINK_UNINITIALIZED, CRC_ERROR, DEVICE_BUSY, FIRMWARE_NOT_SUPPORTED, INPUT_INVALID, CASHBACK_NOT_SUPPORTED, TIMEOUT, UNKNOWN, VOLUME_WARNING_NOT_ACCEPTED, WAITING_FOR_DEVICE, INVALID_FUNCTION_IN_CURRENT_MODE, ILLEGAL_STATE, FAIL_TO_START_BTV2, FAIL_TO_START_BTV4, FAIL_TO_START_AUDIO, BTV4_NOT_SUPPORTED, FAIL_TO_START_SERIAL, USB_DEVICE_NOT_FOUND, USB_DEVICE_PERMISSION_DENIED, USB_NOT_SUPPORTED, CHANNEL_BUFFER_FULL, BLUETOOTH_PERMISSION_DENIED, HARDWARE_NOT_SUPPORTED, TAMPER, PCI_ERROR
    }
    public enum NfcDetectCardResult {
        DETECTED, TIMEOUT, CANCEL
    }
    public enum PhoneEntryResult {
        ENTERED, TIMEOUT, CANCEL, WRONG_LENGTH, BYPASS
    }
    public enum PinEntryResult {
        ENTERED, BYPASS, CANCEL, TIMEOUT, KEY_ERROR, WRONG_PIN_LENGTH, INCORRECT_PIN
    }
    public enum PinEntrySource {
        PHONE, KEYPAD
    }
    public enum PrintResult {
        SUCCESS, NO_PAPER_OR_COVER_OPENED, WRONG_PRINTER_COMMAND, OVERHEAT, PRINTER_ERROR
    }
    public enum SessionError {
        FIRMWARE_NOT_SUPPORTED, INVALID_SESSION, INVALID_VENDOR_TOKEN, SESSION_NOT_INITIALIZED
    }
    public enum TerminalSettingStatus {
        SUCCESS, TAG_NOT_FOUND, INVALID_LENGTH, INVALID_TLV_FORMAT, BOOTLOADER_NOT_SUPPORTED, TAG_NOT_ALLOWED_TO_ACCESS, USER_DEFINED_DATA_NOT_ENALBLED, TAG_NOT_WRITTEN_CORRECTLY, INVALID_VALUE
    }
    public enum TransactionResult {
        APPROVED, TERMINATED, DECLINED, CANCELED_OR_TIMEOUT, CAPK_FAIL, NOT_ICC, CARD_BLOCKED, DEVICE_ERROR, CARD_NOT_SUPPORTED, MISSING_MANDATORY_DATA, NO_EMV_APPS, INVALID_ICC_DATA, CONDITION_NOT_SATISFIED, APPLICATION_BLOCKED, ICC_CARD_REMOVED, NOT_ACCEPTED, SELECT_APP_FAIL, CANCELED, TIMEOUT
    }
    public enum TransactionType {
        GOODS, SERVICES, CASHBACK, INQUIRY, TRANSFER, PAYMENT, REFUND, VOID, REVERSAL
    }
    public enum VASResult {
        SUCCESS, VAS_DATA_NOT_FOUND, NON_VAS_CARD_DETECTED
    }

    /** The reader's callbacks, in the order a session reports them. */
    public interface BBDeviceControllerListener {
        void onSerialConnected();
        void onSerialDisconnected();
        void onAudioDevicePlugged();
        void onAudioDeviceUnplugged();
        void onNoAudioDeviceDetected();
        void onAudioAutoConfigProgressUpdate(double progress);
        void onAudioAutoConfigCompleted(boolean isConfigured, String configData);
        void onAudioAutoConfigError(AudioAutoConfigError error);
        void onUsbConnected();
        void onUsbDisconnected();
        void onBTConnected(BluetoothDevice bluetoothDevice);
        void onBTDisconnected();
        void onBTReturnScanResults(List<BluetoothDevice> devices);
        void onBTScanStopped();
        void onBTScanTimeout();
        void onReturnAmountConfirmResult(boolean isSuccess);
        void onReturnBarcode(String barcode);
        void onReturnAmount(Hashtable<String, String> result);
        void onRequestTerminalTime();
        void onRequestDisplayText(DisplayText displayText);
        void onReturnCheckCardResult(CheckCardResult checkCardResult, Hashtable<String, String> decodeData);
        void onReturnCancelCheckCardResult(boolean isSuccess);
        void onWaitingForCard(CheckCardMode checkCardMode);
        void onBatteryLow(BatteryStatus batteryStatus);
        void onDeviceHere(boolean isDeviceHere);
        void onBarcodeReaderConnected();
        void onBarcodeReaderDisconnected();
        void onEnterStandbyMode();
        void onRequestDisplayAsterisk(int count);
        void onReturnPrintResult(PrintResult printResult);
        void onRequestPrintData(int index, boolean isPaused);
        void onPrintDataCancelled();
        void onPrintDataEnd();
        void onReturnEnableInputAmountResult(boolean isSuccess);
        void onReturnDisableInputAmountResult(boolean isSuccess);
        void onReturnAccountSelectionResult(AccountSelectionResult accountSelectionResult, int selectedAccountIndex);
        void onWaitingReprintOrPrintNext();
        void onRequestProduceAudioTone(ContactlessStatusTone contactlessStatusTone);
        void onRequestSetAmount();
        void onRequestSelectApplication(ArrayList<String> appList);
        void onReturnTransactionResult(TransactionResult transactionResult);
        void onReturnEnableAccountSelectionResult(boolean isSuccess);
        void onReturnDisableAccountSelectionResult(boolean isSuccess);
        void onReturnDisplayPromptResult(DisplayPromptResult displayPromptResult);
        void onDeviceDisplayingPrompt();
        void onReturnEmvCardNumber(boolean isConfirmViaCard, String cardNumber);
        void onReturnEmvCardDataResult(boolean isSuccess, String emvData);
        void onReturnBatchData(String emvData);
        void onReturnReversalData(String encryptedEmvReversalData);
        void onRequestOnlineProcess(String requestData);
        void onReturnReadTerminalSettingResult(Hashtable<String, Object> bbTerminalInfo);
        void onRequestDisplayLEDIndicator(ContactlessStatus contactlessStatus);
        void onReturnUpdateTerminalSettingResult(TerminalSettingStatus terminalSettingStatus);
        void onRequestClearDisplay();
        void onRequestStartEmv();
        void onReturnEmvReport(String emvReport);
        void onReturnEmvReportList(Hashtable<String, String> dataList);
        void onReturnDeviceInfo(Hashtable<String, String> deviceInfoData);
        void onRequestFinalConfirm();
        void onRequestPinEntry(PinEntrySource pinEntrySource);
        void onReturnEncryptPinResult(boolean isSuccess, Hashtable<String, String> result);
        void onReturnEncryptDataResult(boolean isSuccess, Hashtable<String, String> result);
        void onReturnPinEntryResult(PinEntryResult pinEntryResult, Hashtable<String, String> result);
        void onReturnPhoneNumber(PhoneEntryResult phoneEntryResult, String phoneNumber);
        void onReturnApduResult(boolean isSuccess, Hashtable<String, Object> apduResult);
        void onRequestKeypadResponse();
        void onDeviceReset();
        void onPowerDown();
        void onPowerButtonPressed();
        void onReturnPowerOnIccResult(boolean isSuccess, String ksn, String atr, int atrLength);
        void onReturnPowerOffIccResult(boolean isSuccess);
        void onReturnReadWiFiSettingsResult(boolean isSuccess, Hashtable<String, Object> wifiValues);
        void onReturnUpdateWiFiSettingsResult(boolean isSuccess, Hashtable<String, TerminalSettingStatus> updateWifiResult);
        void onReturnReadGprsSettingsResult(boolean isSuccess, Hashtable<String, Object> gprsValues);
        void onReturnUpdateGprsSettingsResult(boolean isSuccess, Hashtable<String, TerminalSettingStatus> updateGprsResult);
        void onReturnReadAIDResult(Hashtable<String, Object> data);
        void onReturnUpdateAIDResult(Hashtable<String, TerminalSettingStatus> result);
        void onReturnUpdateCAPKResult(boolean isSuccess);
        void onReturnCAPKList(List<CAPK> list);
        void onReturnCAPKLocation(String location);
        void onReturnRemoveCAPKResult(boolean isSuccess);
        void onReturnCAPKDetail(CAPK key);
        void onReturnControlLEDResult(boolean isSuccess, String command);
        void onReturnVasResult(VASResult vasResult, Hashtable<String, Object> data);
        void onReturnNfcDetectCardResult(NfcDetectCardResult nfcDetectCardResult, Hashtable<String, Object> data);
        void onReturnNfcDataExchangeResult(boolean isSuccess, Hashtable<String, String> data);
        void onReturnInjectSessionKeyResult(boolean isSuccessful, Hashtable<String, String> data);
        void onSessionInitialized();
        void onSessionError(SessionError sessionError, String errorId);
        void onError(Error error, String errorMessage);
    }

    private static BBDeviceController instance;

    private final Context context;
    private BBDeviceControllerListener listener;
    private ConnectionMode connectionMode = ConnectionMode.NONE;
    private String address;
    private CheckCardMode waitingFor;
    /** The chip card in the slot (its TLV data), null when none. */
    private String insertedCard;
    private boolean emvStarted;
    private String amount;
    private final Hashtable<String, Object> terminalSettings = new Hashtable<>();
    private String terminalTime;
    private final ArrayList<byte[]> printed = new ArrayList<>();
    private int receiptsToPrint;

    private BBDeviceController(Context context) {
        this.context = context;
    }

    /** The one controller of the process; the listener given last (not null) receives the callbacks. */
    public static BBDeviceController getInstance(Context context, BBDeviceControllerListener listener) {
        if (instance == null) {
            instance = new BBDeviceController(context);
        }
        if (listener != null) {
            instance.listener = listener;
        }
        return instance;
    }

    /** Connects to the reader at a Bluetooth (classic) address. */
    public void internalFunction1(String deviceAddress, String deviceKey) {
        if (deviceAddress == null || !BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
            listener.onError(Error.FAIL_TO_START_BTV2, "Invalid Bluetooth address " + deviceAddress);
            return;
        }
        address = deviceAddress;
        connectionMode = ConnectionMode.BLUETOOTH;
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress);
        listener.onBTConnected(device);
    }

    /** Connects to a reader on Bluetooth LE, whose data arrives on the given stream. */
    public void internalFunction2(String serviceUuid, String characteristicUuid, PipedInputStream inputStream, int readTimeout) {
        if (serviceUuid == null || characteristicUuid == null) {
            listener.onError(Error.FAIL_TO_START_BTV4, "No service");
            return;
        }
        connectionMode = ConnectionMode.BLUETOOTH;
    }

    public ConnectionMode getConnectionMode() {
        return connectionMode;
    }

    public void disconnectBT() {
        connectionMode = ConnectionMode.NONE;
        waitingFor = null;
        emvStarted = false;
        listener.onBTDisconnected();
    }

    private boolean connected() {
        if (connectionMode == ConnectionMode.NONE) {
            listener.onError(Error.COMM_LINK_UNINITIALIZED, "Reader not connected");
            return false;
        }
        return true;
    }

    /** Waits for a card in the given mode ("checkCardMode"); a chip card already in the slot is reported at once. */
    public void checkCard(Hashtable<String, Object> config) {
        if (!connected()) return;
        CheckCardMode mode = (CheckCardMode) config.get("checkCardMode");
        if (insertedCard != null && mode.name().contains("INSERT")) {
            listener.onReturnCheckCardResult(CheckCardResult.INSERTED_CARD, new Hashtable<String, String>());
            return;
        }
        waitingFor = mode;
        listener.onWaitingForCard(mode);
    }

    public void cancelCheckCard() {
        boolean wasWaiting = waitingFor != null;
        waitingFor = null;
        listener.onReturnCancelCheckCardResult(wasWaiting);
    }

    /**
     * The cardholder swipes a card: track 2 is PAN=YYMM + service code + discretionary data, track 1
     * (optional) B PAN^NAME^YYMM.... A swipe while the reader waits for one reports the card; a
     * track 2 without its separator is a bad swipe.
     */
    public void swipeCard(String track1, String track2) {
        if (waitingFor == null || !waitingFor.name().contains("SWIPE")) return;
        waitingFor = null;
        int sep = track2 == null ? -1 : track2.indexOf('=');
        if (sep < 12 || track2.length() < sep + 8) {
            listener.onReturnCheckCardResult(CheckCardResult.BAD_SWIPE, new Hashtable<String, String>());
            return;
        }
        String pan = track2.substring(0, sep);
        Hashtable<String, String> data = new Hashtable<>();
        data.put("maskedPAN", pan.substring(0, 6) + pan.substring(6, pan.length() - 4).replaceAll(".", "X") + pan.substring(pan.length() - 4));
        data.put("expiryDate", track2.substring(sep + 1, sep + 5));
        data.put("serviceCode", track2.substring(sep + 5, sep + 8));
        if (track1 != null && track1.split("\\^").length > 1) {
            data.put("cardholderName", track1.split("\\^")[1].trim());
        }
        data.put("track2Length", String.valueOf(track2.length()));
        listener.onReturnCheckCardResult(CheckCardResult.MCR, data);
    }

    /** The cardholder inserts a chip card holding the given EMV data (TLV, hex). */
    public void insertCard(String cardTlv) {
        insertedCard = cardTlv;
        if (waitingFor != null && waitingFor.name().contains("INSERT")) {
            waitingFor = null;
            listener.onReturnCheckCardResult(CheckCardResult.INSERTED_CARD, new Hashtable<String, String>());
        }
    }

    public void removeCard() {
        insertedCard = null;
        if (emvStarted) {
            emvStarted = false;
            listener.onReturnTransactionResult(TransactionResult.ICC_CARD_REMOVED);
        }
    }

    /** Starts the EMV steps with the card in the slot: asks for the amount, then for online processing. */
    public void startEmv(Hashtable<String, Object> config) {
        if (!connected()) return;
        if (insertedCard == null) {
            listener.onReturnTransactionResult(TransactionResult.NOT_ICC);
            return;
        }
        emvStarted = true;
        amount = null;
        listener.onRequestSetAmount();
    }

    public boolean setAmount(String amount, String cashbackAmount, String currencyCode, TransactionType transactionType,
            CurrencyCharacter[] currencyCharacters) {
        if (!amount.matches("\\d+(\\.\\d{1,2})?")) {
            return false;
        }
        this.amount = amount;
        if (emvStarted) {
            long minor = Math.round(Double.parseDouble(amount) * 100);
            String amountTag = "9F0206" + String.format("%012d", minor);
            String currency = currencyCode == null ? "" : "5F2A02" + String.format("%4s", currencyCode).replace(' ', '0');
            listener.onRequestOnlineProcess(insertedCard + amountTag + currency);
        }
        return true;
    }

    public void cancelSetAmount() {
        if (emvStarted) {
            emvStarted = false;
            listener.onReturnTransactionResult(TransactionResult.CANCELED);
        }
    }

    /** The host's answer (TLV): tag 8A "3030" ("00") approves, any other code declines. */
    public void sendOnlineProcessResult(String tlv) {
        if (!emvStarted) return;
        emvStarted = false;
        boolean approved = tlv != null && tlv.toUpperCase().contains("8A023030");
        if (approved) {
            listener.onReturnBatchData(insertedCard + (amount == null ? "" : "9F0206" + String.format("%012d", Math.round(Double.parseDouble(amount) * 100))) + tlv);
        } else {
            listener.onReturnReversalData(insertedCard);
        }
        listener.onReturnTransactionResult(approved ? TransactionResult.APPROVED : TransactionResult.DECLINED);
    }

    public void getEmvCardNumber() {
        String pan = tagValue(insertedCard, "5A");
        listener.onReturnEmvCardNumber(pan != null, pan);
    }

    public void getEmvCardData() {
        listener.onReturnEmvCardDataResult(insertedCard != null, insertedCard);
    }

    public void getDeviceInfo() {
        Hashtable<String, String> info = new Hashtable<>();
        info.put("isConnected", String.valueOf(connectionMode != ConnectionMode.NONE));
        if (address != null) info.put("bID", address);
        info.put("isSupportedTrack1", "true");
        info.put("isSupportedTrack2", "true");
        info.put("isUsbConnected", "false");
        listener.onReturnDeviceInfo(info);
    }

    public void readTerminalSetting(String tag) {
        Hashtable<String, Object> result = new Hashtable<>();
        if (terminalSettings.containsKey(tag)) result.put(tag, terminalSettings.get(tag));
        listener.onReturnReadTerminalSettingResult(result);
    }

    public void updateTerminalSetting(String tlv) {
        if (tlv == null || tlv.length() < 6) {
            listener.onReturnUpdateTerminalSettingResult(TerminalSettingStatus.INVALID_TLV_FORMAT);
            return;
        }
        String tag = tlv.substring(0, (Integer.parseInt(tlv.substring(0, 2), 16) & 0x1F) == 0x1F ? 4 : 2);
        terminalSettings.put(tag, tlv.substring(tag.length() + 2));
        listener.onReturnUpdateTerminalSettingResult(TerminalSettingStatus.SUCCESS);
    }

    public void sendTerminalTime(String time) {
        terminalTime = time;
    }

    public void selectApplication(int index) {
        listener.onReturnTransactionResult(index < 0 ? TransactionResult.SELECT_APP_FAIL : TransactionResult.TERMINATED);
    }

    public void cancelSelectApplication() {
        listener.onReturnTransactionResult(TransactionResult.CANCELED);
    }

    public void sendFinalConfirmResult(boolean isConfirmed) {
        if (!isConfirmed) {
            emvStarted = false;
            listener.onReturnTransactionResult(TransactionResult.CANCELED);
        }
    }

    public void startPinEntry(Hashtable<String, Object> config) {
        listener.onRequestPinEntry(PinEntrySource.KEYPAD);
    }

    public void startGetPhoneNumber() {
        listener.onReturnPhoneNumber(PhoneEntryResult.TIMEOUT, "");
    }

    public void cancelGetPhoneNumber() {
        listener.onReturnPhoneNumber(PhoneEntryResult.CANCEL, "");
    }

    public void displayPrompt(Hashtable<String, Object> config) {
        listener.onDeviceDisplayingPrompt();
    }

    public void cancelDisplayPrompt() {
        listener.onReturnDisplayPromptResult(DisplayPromptResult.CANCEL);
    }

    public void enableAccountSelection(Hashtable<String, Object> config) {
        listener.onReturnEnableAccountSelectionResult(true);
    }

    public void disableAccountSelection() {
        listener.onReturnDisableAccountSelectionResult(true);
    }

    public void enableInputAmount(Hashtable<String, Object> config) {
        listener.onReturnEnableInputAmountResult(true);
    }

    public void disableInputAmount() {
        listener.onReturnDisableInputAmountResult(true);
    }

    /** The reader holds no keys here: nothing is encrypted. */
    public void encryptDataWithSettings(Hashtable<String, Object> config) {
        listener.onReturnEncryptDataResult(false, new Hashtable<String, String>());
    }

    public void startPrint(int numOfReceipt, int reprintTimeout) {
        printed.clear();
        receiptsToPrint = numOfReceipt;
        listener.onRequestPrintData(0, false);
    }

    public void sendPrintData(byte[] data) {
        printed.add(data);
        if (printed.size() < receiptsToPrint) {
            listener.onRequestPrintData(printed.size(), false);
        } else {
            listener.onPrintDataEnd();
            listener.onReturnPrintResult(PrintResult.SUCCESS);
        }
    }

    /** Value (hex) of a one- or two-byte tag at the top level of a TLV string, null when absent. */
    static String tagValue(String tlv, String tag) {
        int i = 0;
        while (tlv != null && i + 4 <= tlv.length()) {
            int tagLength = (Integer.parseInt(tlv.substring(i, i + 2), 16) & 0x1F) == 0x1F ? 4 : 2;
            String t = tlv.substring(i, i + tagLength);
            int length = Integer.parseInt(tlv.substring(i + tagLength, i + tagLength + 2), 16);
            int start = i + tagLength + 2;
            if (t.equalsIgnoreCase(tag)) return tlv.substring(start, start + length * 2);
            i = start + length * 2;
        }
        return null;
    }
}
