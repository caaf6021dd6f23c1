/*
 * Stand-in for the BBPOS card reader SDK's controller (com.bbpos.bbdevice, served by no registry),
 * used by com.mivanor.wisepad.sdk.device.MSWisepadDeviceController and by
 * com.bbpos.bbdevice001.DeviceManager: the members their code calls, acting as one reader on this
 * machine. Commands are answered through the listener on the main thread. Connecting (Bluetooth
 * or serial) starts a session with an empty card slot; checkCard waits for a card, and the
 * cardholder's side comes in through swipeCard, insertCard, removeCard and enterPin. A chip card
 * goes through startEmv: amount, a PIN when the card's CVM list (tag 8E) names a PIN method, the
 * online request (the card's TLV data with amount and currency), and the host's answer sent back
 * with sendOnlineProcessResult (tag 8A "00" approves).
 */
package com.bbpos.bbdevice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.PipedInputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class BBDeviceController {
    public enum AccountSelectionResult { SUCCESS, CANCEL, TIMEOUT }
    public enum AudioAutoConfigError { PHONE_NOT_SUPPORTED, INTERRUPTED }
    public enum BatteryStatus { LOW, CRITICALLY_LOW }
    public enum CheckCardMode { SWIPE, INSERT, TAP, SWIPE_OR_INSERT, SWIPE_OR_TAP, INSERT_OR_TAP, SWIPE_OR_INSERT_OR_TAP, MANUAL_PAN_ENTRY, QR_CODE }
    public enum CheckCardResult { NONE, NO_CARD, INSERTED_CARD, NOT_ICC, BAD_SWIPE, MSR, MCR, MAG_HEAD_FAIL, TAP_CARD_DETECTED, USE_ICC_CARD, KEY_ERROR, MANUAL_PAN_ENTRY }
    public enum ConnectionMode { NONE, AUDIO, BLUETOOTH, SERIAL, USB }
    public enum ContactlessStatus { OFF, NOT_READY, IDLE, READY_TO_READ, PROCESSING, CARD_READ_SUCCESSFULLY, CARD_READ_SUCCESS, PROCESSING_ERROR }
    public enum ContactlessStatusTone { NONE, SUCCESS, ALERT }
    public enum CurrencyCharacter {
        A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z, RUPEE, YEN, POUND, EURO, WON, DIRHAM, RIYAL, RIYAL_2, DOLLAR,
        SPACE, SLASH_AND_DOT, DOT, COMMA, YUAN, NEW_SHEKEL
    }
    public enum DisplayPromptResult { OPTION_1, OPTION_2, CONFIRM, CANCEL, TIMEOUT }
    public enum DisplayText {
        AMOUNT, AMOUNT_OK_OR_NOT, APPLICATION_EXPIRED, APPROVED, APPROVED_PLEASE_SIGN, AUTHORISING, CALL_YOUR_BANK, CANCEL_OR_ENTER,
        CAPK_LOADING_FAILED, CARD_ERROR, CARD_INSERTED, CARD_REMOVED, DECLINED, ENTER_AMOUNT, ENTER_PIN, FINAL_CONFIRM, INCORRECT_PIN,
        INSERT_CARD, INSERT_OR_SWIPE_CARD, INSERT_OR_TAP_CARD, INSERT_SWIPE_OR_TRY_ANOTHER_CARD, LAST_PIN_TRY, MULTIPLE_CARDS_DETECTED,
        NOT_ACCEPTED, NOT_ICC_CARD, NO_EMV_APPS, ONLINE_REQUIRED, PIN_OK, PIN_TRY_LIMIT_EXCEEDED, PLEASE_WAIT, PRESENT_CARD,
        PRESENT_CARD_AGAIN, PRESENT_ONLY_ONE_CARD, PROCESSING, PROCESSING_ERROR, REFER_TO_YOUR_PAYMENT_DEVICE, REMOVE_CARD, SELECT_ACCOUNT,
        SHOW_THANK_YOU, TAP_CARD_AGAIN, TIMEOUT, TRANSACTION_TERMINATED, TRY_AGAIN, TRY_ANOTHER_INTERFACE, USE_CHIP_READER, USE_MAG_STRIPE,
        WELCOME
    }
    public enum EmvOption { START, START_WITH_FORCE_ONLINE }
    public enum Error {
        AUDIO_PERMISSION_DENIED, BLUETOOTH_LOCATION_PERMISSION_DENIED, BLUETOOTH_PERMISSION_DENIED, BTV4_NOT_SUPPORTED, CASHBACK_NOT_SUPPORTED,
        CHANNEL_BUFFER_FULL, CMD_NOT_AVAILABLE, CMD_NOT_SUPPORT, COMM_ERROR, COMM_LINK_UNINITIALIZED, CRC_ERROR, DEVICE_BUSY, FAIL_TO_START_AUDIO,
        FAIL_TO_START_BT, FAIL_TO_START_BTV2, FAIL_TO_START_BTV4, FAIL_TO_START_SERIAL, FIRMWARE_NOT_SUPPORTED, HARDWARE_NOT_SUPPORTED,
        ILLEGAL_STATE, INPUT_INVALID, INPUT_INVALID_FORMAT, INPUT_OUT_OF_RANGE, INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE,
        INVALID_FUNCTION_IN_CURRENT_MODE, PCI_ERROR, SERIAL_PERMISSION_DENIED, TAMPER, TIMEOUT, UNKNOWN, USB_DEVICE_NOT_FOUND,
        USB_DEVICE_PERMISSION_DENIED, USB_NOT_SUPPORTED, VOLUME_WARNING_NOT_ACCEPTED, WAITING_FOR_DEVICE
    }
    public enum NfcDetectCardResult { DETECTED, CARD_DETECTED, CARD_NOT_SUPPORTED, CARD_REMOVED, MULTIPLE_CARD_DETECTED, TIMEOUT, CANCEL, WAITING_CARD_REMOVAL, WAITING_FOR_CARD }
    public enum PhoneEntryResult { ENTERED, TIMEOUT, CANCEL, WRONG_LENGTH, BYPASS }
    public enum PinEntryResult { ENTERED, BYPASS, CANCEL, TIMEOUT, KEY_ERROR, INCORRECT_PIN, WRONG_PIN_LENGTH }
    public enum PinEntrySource { PHONE, KEYPAD, SMARTPOS }
    public enum PrintResult { SUCCESS, NO_PAPER_OR_COVER_OPENED, WRONG_PRINTER_COMMAND, OVERHEAT, PRINTER_ERROR }
    public enum ReadNdefRecord { READ_1ST, READ_NEXT }
    public enum SessionError { FIRMWARE_NOT_SUPPORTED, INVALID_SESSION, INVALID_VENDOR_TOKEN, SESSION_NOT_INITIALIZED }
    public enum TerminalSettingStatus {
        SUCCESS, LENGTH_INCORRECT, INVALID_LENGTH, TLV_INCORRECT, INVALID_TLV_FORMAT, TAG_NOT_FOUND, BOOTLOADER_NOT_SUPPORT, BOOTLOADER_NOT_SUPPORTED,
        TAG_NOT_ALLOWED_TO_ACCESS, USER_DEFINED_DATA_NOT_ENALBLED, TAG_NOT_WRITTEN_CORRECTLY, INVALID_VALUE
    }
    public enum TransactionResult {
        APPROVED, TERMINATED, DECLINED, CANCELED_OR_TIMEOUT, CAPK_FAIL, NOT_ICC, SELECT_APP_FAIL, DEVICE_ERROR, CARD_NOT_SUPPORTED, MISSING_MANDATORY_DATA,
        CARD_BLOCKED, INVALID_ICC_DATA, APPLICATION_BLOCKED, ICC_CARD_REMOVED, CARD_SCHEME_NOT_MATCHED, NOT_ACCEPTED, CANCELED, TIMEOUT, CONDITION_NOT_SATISFIED,
        NO_EMV_APPS
    }
    public enum TransactionType { GOODS, SERVICES, CASHBACK, INQUIRY, TRANSFER, PAYMENT, REFUND, VOID, REVERSAL }
    public enum VASResult { SUCCESS, FAIL, VAS_DATA_NOT_FOUND, NON_VAS_CARD_DETECTED }

    /** The reader's callbacks; each has an empty default, so a listener overrides the ones it needs. */
    public interface BBDeviceControllerListener {
        default void onAudioAutoConfigCompleted(boolean a0, String a1) {
        }

        default void onAudioAutoConfigError(AudioAutoConfigError a0) {
        }

        default void onAudioAutoConfigProgressUpdate(double a0) {
        }

        default void onAudioDevicePlugged() {
        }

        default void onAudioDeviceUnplugged() {
        }

        default void onBTConnected(BluetoothDevice a0) {
        }

        default void onBTDisconnected() {
        }

        default void onBTReturnScanResults(List<BluetoothDevice> a0) {
        }

        default void onBTScanStopped() {
        }

        default void onBTScanTimeout() {
        }

        default void onBarcodeReaderConnected() {
        }

        default void onBarcodeReaderDisconnected() {
        }

        default void onBatteryLow(BatteryStatus a0) {
        }

        default void onDeviceDisplayingPrompt() {
        }

        default void onDeviceHere(boolean a0) {
        }

        default void onDeviceReset() {
        }

        default void onEnterStandbyMode() {
        }

        default void onError(Error a0, String a1) {
        }

        default void onNoAudioDeviceDetected() {
        }

        default void onPowerButtonPressed() {
        }

        default void onPowerDown() {
        }

        default void onPrintDataCancelled() {
        }

        default void onPrintDataEnd() {
        }

        default void onRequestClearDisplay() {
        }

        default void onRequestDisplayAsterisk(int a0) {
        }

        default void onRequestDisplayLEDIndicator(ContactlessStatus a0) {
        }

        default void onRequestDisplayText(DisplayText a0) {
        }

        default void onRequestFinalConfirm() {
        }

        default void onRequestKeypadResponse() {
        }

        default void onRequestOnlineProcess(String a0) {
        }

        default void onRequestPinEntry(PinEntrySource a0) {
        }

        default void onRequestPrintData(int a0, boolean a1) {
        }

        default void onRequestProduceAudioTone(ContactlessStatusTone a0) {
        }

        default void onRequestSelectApplication(ArrayList<String> a0) {
        }

        default void onRequestSetAmount() {
        }

        default void onRequestStartEmv() {
        }

        default void onRequestTerminalTime() {
        }

        default void onReturnAccountSelectionResult(AccountSelectionResult a0, int a1) {
        }

        default void onReturnAmount(Hashtable<String, String> a0) {
        }

        default void onReturnAmountConfirmResult(boolean a0) {
        }

        default void onReturnApduResult(boolean a0, Hashtable<String, Object> a1) {
        }

        default void onReturnBarcode(String a0) {
        }

        default void onReturnBatchData(String a0) {
        }

        default void onReturnCAPKDetail(CAPK a0) {
        }

        default void onReturnCAPKList(List<CAPK> a0) {
        }

        default void onReturnCAPKLocation(String a0) {
        }

        default void onReturnCancelCheckCardResult(boolean a0) {
        }

        default void onReturnCheckCardResult(CheckCardResult a0, Hashtable<String, String> a1) {
        }

        default void onReturnControlLEDResult(boolean a0, String a1) {
        }

        default void onReturnDeviceInfo(Hashtable<String, String> a0) {
        }

        default void onReturnDisableAccountSelectionResult(boolean a0) {
        }

        default void onReturnDisableInputAmountResult(boolean a0) {
        }

        default void onReturnDisplayPromptResult(DisplayPromptResult a0) {
        }

        default void onReturnEmvCardDataResult(boolean a0, String a1) {
        }

        default void onReturnEmvCardNumber(boolean a0, String a1) {
        }

        default void onReturnEmvReport(String a0) {
        }

        default void onReturnEmvReportList(Hashtable<String, String> a0) {
        }

        default void onReturnEnableAccountSelectionResult(boolean a0) {
        }

        default void onReturnEnableInputAmountResult(boolean a0) {
        }

        default void onReturnEncryptDataResult(boolean a0, Hashtable<String, String> a1) {
        }

        default void onReturnEncryptPinResult(boolean a0, Hashtable<String, String> a1) {
        }

        default void onReturnInjectSessionKeyResult(boolean a0, Hashtable<String, String> a1) {
        }

        default void onReturnNfcDataExchangeResult(boolean a0, Hashtable<String, String> a1) {
        }

        default void onReturnNfcDetectCardResult(NfcDetectCardResult a0, Hashtable<String, Object> a1) {
        }

        default void onReturnPhoneNumber(PhoneEntryResult a0, String a1) {
        }

        default void onReturnPinEntryResult(PinEntryResult a0, Hashtable<String, String> a1) {
        }

        default void onReturnPowerOffIccResult(boolean a0) {
        }

        default void onReturnPowerOnIccResult(boolean a0, String a1, String a2, int a3) {
        }

        default void onReturnPrintResult(PrintResult a0) {
        }

        default void onReturnReadAIDResult(Hashtable<String, Object> a0) {
        }

        default void onReturnReadGprsSettingsResult(boolean a0, Hashtable<String, Object> a1) {
        }

        default void onReturnReadTerminalSettingResult(Hashtable<String, Object> a0) {
        }

        default void onReturnReadWiFiSettingsResult(boolean a0, Hashtable<String, Object> a1) {
        }

        default void onReturnRemoveCAPKResult(boolean a0) {
        }

        default void onReturnReversalData(String a0) {
        }

        default void onReturnTransactionResult(TransactionResult a0) {
        }

        default void onReturnUpdateAIDResult(Hashtable<String, TerminalSettingStatus> a0) {
        }

        default void onReturnUpdateCAPKResult(boolean a0) {
        }

        default void onReturnUpdateGprsSettingsResult(boolean a0, Hashtable<String, TerminalSettingStatus> a1) {
        }

        default void onReturnUpdateTerminalSettingResult(TerminalSettingStatus a0) {
        }

        default void onReturnUpdateWiFiSettingsResult(boolean a0, Hashtable<String, TerminalSettingStatus> a1) {
        }

        default void onReturnVasResult(VASResult a0, Hashtable<String, Object> a1) {
        }

        default void onSerialConnected() {
        }

        default void onSerialDisconnected() {
        }

        default void onSessionError(SessionError a0, String a1) {
        }

        default void onSessionInitialized() {
        }

        default void onUsbConnected() {
        }

        default void onUsbDisconnected() {
        }

        default void onWaitingForCard(CheckCardMode a0) {
        }

        default void onWaitingReprintOrPrintNext() {
        }

    }

    private static BBDeviceController instance;
    private BBDeviceControllerListener listener;
    private ConnectionMode connectionMode = ConnectionMode.NONE;
    private String address;
    /** The mode checkCard waits in, null while it waits for no card. */
    private CheckCardMode waitingFor;
    /** The chip card in the slot (its TLV data, hex), null when none. */
    private String card;
    private boolean emvStarted;
    private String amount;
    private TransactionType transactionType;
    private String currencyCode;
    private final Hashtable<String, Object> terminalSettings = new Hashtable<String, Object>();
    private String terminalTime;
    private final ArrayList<byte[]> printed = new ArrayList<byte[]>();
    private int receiptsToPrint;
    private final Hashtable<String, Object> wifi = new Hashtable<String, Object>();
    private final Hashtable<String, Object> gprs = new Hashtable<String, Object>();

    /** The one controller of the process; the listener given last (not null) receives the callbacks. */
    public static BBDeviceController getInstance(Context context, BBDeviceControllerListener listener) {
        if (instance == null) instance = new BBDeviceController();
        if (listener != null) instance.listener = listener;
        return instance;
    }

    private void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** A new connection starts a session with the reader: no card in the slot, nothing waiting. */
    private void connect(ConnectionMode mode) {
        connectionMode = mode;
        waitingFor = null;
        card = null;
        emvStarted = false;
    }

    public void connectBT(BluetoothDevice device) {
        connect(ConnectionMode.BLUETOOTH);
        address = device.getAddress();
        post(() -> listener.onBTConnected(device));
    }

    /** Connects to the reader at a Bluetooth (classic) address. */
    public void internalFunction1(String deviceAddress, String deviceKey) {
        if (deviceAddress == null || !BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
            post(() -> listener.onError(Error.FAIL_TO_START_BTV2, "Invalid Bluetooth address " + deviceAddress));
            return;
        }
        connect(ConnectionMode.BLUETOOTH);
        address = deviceAddress;
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress);
        post(() -> listener.onBTConnected(device));
    }

    /** Connects to a reader on Bluetooth LE, whose data arrives on the given stream. */
    public void internalFunction2(String serviceUuid, String characteristicUuid, PipedInputStream inputStream, int readTimeout) {
        if (serviceUuid == null || characteristicUuid == null) {
            post(() -> listener.onError(Error.FAIL_TO_START_BTV4, "No service"));
            return;
        }
        connect(ConnectionMode.BLUETOOTH);
    }

    public ConnectionMode getConnectionMode() {
        return connectionMode;
    }

    public void disconnectBT() {
        connectionMode = ConnectionMode.NONE;
        waitingFor = null;
        emvStarted = false;
        post(() -> listener.onBTDisconnected());
    }

    public void startSerial() {
        connect(ConnectionMode.SERIAL);
        post(() -> listener.onSerialConnected());
    }

    public void stopSerial() {
        connectionMode = ConnectionMode.NONE;
        waitingFor = null;
        emvStarted = false;
        post(() -> listener.onSerialDisconnected());
    }

    private boolean connected() {
        if (connectionMode == ConnectionMode.NONE) {
            post(() -> listener.onError(Error.COMM_LINK_UNINITIALIZED, "Reader not connected"));
            return false;
        }
        return true;
    }

    /**
     * Serial number, firmware version and battery level are fixed values here, unlike a real
     * reader, which reports its own.
     */
    public void getDeviceInfo() {
        Hashtable<String, String> info = new Hashtable<String, String>();
        info.put("serialNumber", "WP0000000001");
        info.put("firmwareVersion", "1.0.0");
        info.put("batteryLevel", "4.10");
        info.put("isCharging", "false");
        info.put("isConnected", String.valueOf(connectionMode != ConnectionMode.NONE));
        if (address != null) info.put("bID", address);
        info.put("isSupportedTrack1", "true");
        info.put("isSupportedTrack2", "true");
        info.put("isUsbConnected", "false");
        post(() -> listener.onReturnDeviceInfo(info));
    }

    /** Waits for a card in the given mode ("checkCardMode", else swipe or insert); a chip card already in the slot is reported at once. */
    public void checkCard(Hashtable<String, Object> params) {
        if (!connected()) return;
        Object given = params.get("checkCardMode");
        CheckCardMode mode = given instanceof CheckCardMode ? (CheckCardMode) given : CheckCardMode.SWIPE_OR_INSERT;
        if (card != null && mode.name().contains("INSERT")) {
            post(() -> listener.onReturnCheckCardResult(CheckCardResult.INSERTED_CARD, new Hashtable<String, String>()));
            return;
        }
        waitingFor = mode;
        post(() -> listener.onWaitingForCard(mode));
    }

    public void cancelCheckCard() {
        boolean wasWaiting = waitingFor != null;
        waitingFor = null;
        post(() -> listener.onReturnCancelCheckCardResult(wasWaiting));
    }

    private boolean waitingFor(String kind) {
        return waitingFor != null && waitingFor.name().contains(kind);
    }

    private void cardResult(CheckCardResult result, Hashtable<String, String> data) {
        waitingFor = null;
        post(() -> listener.onReturnCheckCardResult(result, data));
    }

    /** The customer swipes a card (track data as the reader reports it: maskedPAN, expiryDate, cardholderName, serviceCode, encTrack2, ksn ...). */
    public static void swipeCard(Hashtable<String, String> trackData) {
        BBDeviceController reader = instance;
        if (reader != null && reader.waitingFor("SWIPE")) reader.cardResult(CheckCardResult.MSR, trackData);
    }

    /**
     * The cardholder swipes a card: track 2 is PAN=YYMM + service code + discretionary data, track 1
     * (optional) B PAN^NAME^YYMM.... A swipe while the reader waits for one reports the card; a
     * track 2 without its separator is a bad swipe.
     */
    public void swipeCard(String track1, String track2) {
        if (!waitingFor("SWIPE")) return;
        int sep = track2 == null ? -1 : track2.indexOf('=');
        if (sep < 12 || track2.length() < sep + 8) {
            cardResult(CheckCardResult.BAD_SWIPE, new Hashtable<String, String>());
            return;
        }
        String pan = track2.substring(0, sep);
        Hashtable<String, String> data = new Hashtable<String, String>();
        data.put("maskedPAN", pan.substring(0, 6) + pan.substring(6, pan.length() - 4).replaceAll(".", "X") + pan.substring(pan.length() - 4));
        data.put("expiryDate", track2.substring(sep + 1, sep + 5));
        data.put("serviceCode", track2.substring(sep + 5, sep + 8));
        if (track1 != null && track1.split("\\^").length > 1) {
            data.put("cardholderName", track1.split("\\^")[1].trim());
        }
        data.put("track2Length", String.valueOf(track2.length()));
        cardResult(CheckCardResult.MSR, data);
    }

    /** The customer inserts a chip card; its "tlv" entry is the card's data as the reader reads it in startEmv (hex TLV). */
    public static void insertCard(Hashtable<String, String> emvTlv) {
        instance.insertCard(emvTlv.get("tlv"));
    }

    /** The cardholder inserts a chip card holding the given EMV data (TLV, hex). */
    public void insertCard(String cardTlv) {
        card = cardTlv;
        if (waitingFor("INSERT")) cardResult(CheckCardResult.INSERTED_CARD, new Hashtable<String, String>());
    }

    public void removeCard() {
        card = null;
        if (emvStarted) {
            emvStarted = false;
            post(() -> listener.onReturnTransactionResult(TransactionResult.ICC_CARD_REMOVED));
        }
    }

    /** Starts the EMV steps with the card in the slot: asks for the amount, then (PIN and) online processing. */
    public void startEmv(Hashtable<String, Object> params) {
        if (!connected()) return;
        if (card == null) {
            post(() -> listener.onReturnTransactionResult(TransactionResult.NOT_ICC));
            return;
        }
        emvStarted = true;
        amount = null;
        post(() -> listener.onRequestSetAmount());
    }

    public boolean setAmount(String amount, String cashbackAmount, String currencyCode, TransactionType type, CurrencyCharacter[] currency) {
        if (amount == null || !amount.matches("\\d+(\\.\\d{1,2})?")) {
            return false;
        }
        this.amount = amount;
        this.transactionType = type;
        this.currencyCode = currencyCode;
        if (emvStarted) verifyCardholder();
        return true;
    }

    /** The card's CVM list (8E: amounts X, Y, then two-byte rules) asks for a PIN when a rule names a PIN method (codes 01 to 05). */
    private boolean cardWantsPin() {
        String cvm = tagValue(card, "8E");
        for (int i = 16; cvm != null && i + 4 <= cvm.length(); i += 4) {
            int method = Integer.parseInt(cvm.substring(i, i + 2), 16) & 0x3F;
            if (method >= 1 && method <= 5) return true;
        }
        return false;
    }

    private void verifyCardholder() {
        if (cardWantsPin()) {
            post(() -> listener.onRequestPinEntry(PinEntrySource.KEYPAD));
        } else {
            goOnline();
        }
    }

    private String amountTag() {
        return amount == null ? "" : "9F0206" + String.format("%012d", Math.round(Double.parseDouble(amount) * 100));
    }

    private void goOnline() {
        String currency = currencyCode == null || currencyCode.isEmpty() ? "" : "5F2A02" + String.format("%4s", currencyCode).replace(' ', '0');
        String tlv = card + amountTag() + currency;
        post(() -> listener.onRequestOnlineProcess(tlv));
    }

    public void cancelSetAmount() {
        if (emvStarted) {
            emvStarted = false;
            post(() -> listener.onReturnTransactionResult(TransactionResult.CANCELED));
        }
    }

    public void startPinEntry(Hashtable<String, Object> params) {
        post(() -> listener.onRequestPinEntry(PinEntrySource.KEYPAD));
    }

    /** The customer keys in a PIN on the reader's keypad; the reader returns it only as an encrypted PIN block. A chip card then goes online. */
    public static void enterPin(String pin) {
        BBDeviceController reader = instance;
        Hashtable<String, String> data = new Hashtable<String, String>();
        PinEntryResult result = pin.length() < 4 || pin.length() > 12 ? PinEntryResult.WRONG_PIN_LENGTH : PinEntryResult.ENTERED;
        if (result == PinEntryResult.ENTERED) {
            // The PIN block is the PIN's hashCode XORed with a constant, and the KSN never
            // changes; a real reader computes both under its keys.
            data.put("epb", Integer.toHexString(pin.hashCode() ^ 0x5a5a5a5a) + "0000000000000000".substring(0, 8));
            data.put("ksn", "FFFF9876543210E00001");
        }
        reader.post(() -> reader.listener.onReturnPinEntryResult(result, data));
        if (reader.emvStarted && result == PinEntryResult.ENTERED) reader.goOnline();
    }

    public void selectApplication(int index) {
        if (index < 0 || !emvStarted) {
            post(() -> listener.onReturnTransactionResult(TransactionResult.SELECT_APP_FAIL));
            return;
        }
        verifyCardholder();
    }

    public void cancelSelectApplication() {
        emvStarted = false;
        post(() -> listener.onReturnTransactionResult(TransactionResult.CANCELED));
    }

    /** The host's answer (TLV): tag 8A "3030" ("00") approves; any other answer, or none (null), declines. */
    public void sendOnlineProcessResult(String tlv) {
        if (!emvStarted) return;
        emvStarted = false;
        boolean approved = tlv != null && tlv.toUpperCase().contains("8A023030");
        String cardData = card;
        String batch = card + amountTag() + tlv;
        post(() -> {
            if (approved) {
                listener.onReturnBatchData(batch);
            } else {
                listener.onReturnReversalData(cardData);
            }
            listener.onReturnTransactionResult(approved ? TransactionResult.APPROVED : TransactionResult.DECLINED);
        });
    }

    public void sendFinalConfirmResult(boolean isConfirmed) {
        if (!isConfirmed) {
            emvStarted = false;
            post(() -> listener.onReturnTransactionResult(TransactionResult.CANCELED));
        }
    }

    public void sendTerminalTime(String time) {
        terminalTime = time;
    }

    public void getEmvCardNumber() {
        String pan = tagValue(card, "5A");
        post(() -> listener.onReturnEmvCardNumber(pan != null, pan));
    }

    public void getEmvCardData() {
        String data = card;
        post(() -> listener.onReturnEmvCardDataResult(data != null, data));
    }

    public void readTerminalSetting(String tag) {
        Hashtable<String, Object> result = new Hashtable<String, Object>();
        if (terminalSettings.containsKey(tag)) result.put(tag, terminalSettings.get(tag));
        post(() -> listener.onReturnReadTerminalSettingResult(result));
    }

    public void updateTerminalSetting(String tlv) {
        if (tlv == null || tlv.length() < 6) {
            post(() -> listener.onReturnUpdateTerminalSettingResult(TerminalSettingStatus.INVALID_TLV_FORMAT));
            return;
        }
        String tag = tlv.substring(0, (Integer.parseInt(tlv.substring(0, 2), 16) & 0x1F) == 0x1F ? 4 : 2);
        terminalSettings.put(tag, tlv.substring(tag.length() + 2));
        post(() -> listener.onReturnUpdateTerminalSettingResult(TerminalSettingStatus.SUCCESS));
    }

    /**
     * Answers TIMEOUT with an empty number at once, without waiting for entry as a real reader
     * does.
     */
    public void startGetPhoneNumber() {
        post(() -> listener.onReturnPhoneNumber(PhoneEntryResult.TIMEOUT, ""));
    }

    public void cancelGetPhoneNumber() {
        post(() -> listener.onReturnPhoneNumber(PhoneEntryResult.CANCEL, ""));
    }

    public void displayPrompt(Hashtable<String, Object> config) {
        post(() -> listener.onDeviceDisplayingPrompt());
    }

    public void cancelDisplayPrompt() {
        post(() -> listener.onReturnDisplayPromptResult(DisplayPromptResult.CANCEL));
    }

    public void enableAccountSelection(Hashtable<String, Object> config) {
        post(() -> listener.onReturnEnableAccountSelectionResult(true));
    }

    public void disableAccountSelection() {
        post(() -> listener.onReturnDisableAccountSelectionResult(true));
    }

    public void enableInputAmount(Hashtable<String, Object> config) {
        post(() -> listener.onReturnEnableInputAmountResult(true));
    }

    public void disableInputAmount() {
        post(() -> listener.onReturnDisableInputAmountResult(true));
    }

    /** The reader holds no keys here: nothing is encrypted. */
    public void encryptDataWithSettings(Hashtable<String, Object> config) {
        post(() -> listener.onReturnEncryptDataResult(false, new Hashtable<String, String>()));
    }

    /** Prints the given number of receipts, asking for each one's data (sendPrintData), then reports the result. */
    public void startPrint(int numOfReceipt, int reprintTimeout) {
        printed.clear();
        receiptsToPrint = numOfReceipt;
        post(() -> listener.onRequestPrintData(0, false));
    }

    public void sendPrintData(byte[] data) {
        printed.add(data);
        int count = printed.size();
        if (count < receiptsToPrint) {
            post(() -> listener.onRequestPrintData(count, false));
        } else {
            post(() -> {
                listener.onPrintDataEnd();
                listener.onReturnPrintResult(PrintResult.SUCCESS);
            });
        }
    }

    public void startNfcDetection(Hashtable<String, Object> params) {
        post(() -> listener.onReturnNfcDetectCardResult(NfcDetectCardResult.WAITING_FOR_CARD, new Hashtable<String, Object>()));
    }

    public void stopNfcDetection(Hashtable<String, Object> params) {
        post(() -> listener.onReturnNfcDetectCardResult(NfcDetectCardResult.CARD_REMOVED, new Hashtable<String, Object>()));
    }

    public void nfcDataExchange(Hashtable<String, Object> params) {
        post(() -> listener.onReturnNfcDataExchangeResult(false, new Hashtable<String, String>()));
    }

    public void readWiFiSettings() {
        post(() -> listener.onReturnReadWiFiSettingsResult(true, new Hashtable<String, Object>(wifi)));
    }

    public void updateWiFiSettings(Hashtable<String, String> settings) {
        wifi.putAll(settings);
        post(() -> listener.onReturnUpdateWiFiSettingsResult(true, new Hashtable<String, TerminalSettingStatus>()));
    }

    public void readGprsSettings() {
        post(() -> listener.onReturnReadGprsSettingsResult(true, new Hashtable<String, Object>(gprs)));
    }

    public void updateGprsSettings(Hashtable<String, String> settings) {
        gprs.putAll(settings);
        post(() -> listener.onReturnUpdateGprsSettingsResult(true, new Hashtable<String, TerminalSettingStatus>()));
    }

    /** Value (hex) of a one- or two-byte tag in a TLV string, looked for inside constructed tags too; null when absent. */
    static String tagValue(String tlv, String tag) {
        int i = 0;
        while (tlv != null && i + 4 <= tlv.length()) {
            int first = Integer.parseInt(tlv.substring(i, i + 2), 16);
            int tagLength = (first & 0x1F) == 0x1F ? 4 : 2;
            String t = tlv.substring(i, i + tagLength);
            int length = Integer.parseInt(tlv.substring(i + tagLength, i + tagLength + 2), 16);
            int start = i + tagLength + 2;
            String value = tlv.substring(start, Math.min(start + length * 2, tlv.length()));
            if (t.equalsIgnoreCase(tag)) return value;
            if ((first & 0x20) != 0) {
                String inner = tagValue(value, tag);
                if (inner != null) return inner;
            }
            i = start + length * 2;
        }
        return null;
    }
}
