/*
 * Stand-in for the BBPOS card reader SDK's controller (com.bbpos.bbdevice, served by no registry):
 * the members the app's code calls, acting as one reader on this machine. Commands are answered
 * through the listener on the main thread: connecting reports connected, checkCard waits for a
 * card, and the card and PIN the customer presents come in through swipeCard, insertCard and
 * enterPin. A chip card goes through startEmv: amount, PIN, online request (its TLV data),
 * and the approval or decline the host sends back with sendOnlineProcessResult.
 */
package com.bbpos.bbdevice;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class BBDeviceController {
    public enum CurrencyCharacter {
        RUPEE, DOLLAR, EURO, POUND, YEN, A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z, SPACE, DIRHAM, DOT, COMMA
    }

    public enum AccountSelectionResult { SUCCESS, CANCEL, TIMEOUT }
    public enum AudioAutoConfigError { PHONE_NOT_SUPPORTED, INTERRUPTED }
    public enum BatteryStatus { LOW, CRITICALLY_LOW }
    public enum CheckCardMode { SWIPE, INSERT, TAP, SWIPE_OR_INSERT, SWIPE_OR_TAP, INSERT_OR_TAP, SWIPE_OR_INSERT_OR_TAP, QR_CODE }
    public enum CheckCardResult { NONE, INSERTED_CARD, NOT_ICC, BAD_SWIPE, MSR, MAG_HEAD_FAIL, NO_CARD, USE_ICC_CARD, TAP_CARD_DETECTED }
    public enum ContactlessStatus { OFF, IDLE, READY_TO_READ, PROCESSING, CARD_READ_SUCCESSFULLY, PROCESSING_ERROR }
    public enum ContactlessStatusTone { NONE, SUCCESS, ALERT }
    public enum DisplayPromptResult { OPTION_1, OPTION_2, TIMEOUT, CANCEL }
    public enum DisplayText {
        APPLICATION_EXPIRED, APPROVED, APPROVED_PLEASE_SIGN, AUTHORISING, CALL_YOUR_BANK, CARD_INSERTED, CARD_REMOVED, DECLINED, ENTER_AMOUNT,
        ENTER_PIN, FINAL_CONFIRM, INCORRECT_PIN, INSERT_CARD, INSERT_OR_SWIPE_CARD, INSERT_SWIPE_OR_TRY_ANOTHER_CARD, LAST_PIN_TRY,
        MULTIPLE_CARDS_DETECTED, NOT_ACCEPTED, NOT_ICC_CARD, NO_EMV_APPS, PIN_OK, PIN_TRY_LIMIT_EXCEEDED, PLEASE_WAIT, PRESENT_CARD,
        PRESENT_CARD_AGAIN, PROCESSING, REFER_TO_YOUR_PAYMENT_DEVICE, REMOVE_CARD, SELECT_ACCOUNT, SHOW_THANK_YOU, TIMEOUT,
        TRANSACTION_TERMINATED, TRY_AGAIN, USE_MAG_STRIPE
    }
    public enum EmvOption { START, START_WITH_FORCE_ONLINE }
    public enum Error {
        AUDIO_PERMISSION_DENIED, BLUETOOTH_LOCATION_PERMISSION_DENIED, BLUETOOTH_PERMISSION_DENIED, BTV4_NOT_SUPPORTED, CASHBACK_NOT_SUPPORTED,
        CHANNEL_BUFFER_FULL, CMD_NOT_AVAILABLE, COMM_ERROR, COMM_LINK_UNINITIALIZED, CRC_ERROR, DEVICE_BUSY, FAIL_TO_START_AUDIO, FAIL_TO_START_BT,
        FAIL_TO_START_SERIAL, HARDWARE_NOT_SUPPORTED, INPUT_INVALID, INPUT_INVALID_FORMAT, INPUT_OUT_OF_RANGE,
        INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE, PCI_ERROR, SERIAL_PERMISSION_DENIED, TAMPER, TIMEOUT, UNKNOWN, USB_DEVICE_NOT_FOUND,
        USB_DEVICE_PERMISSION_DENIED, USB_NOT_SUPPORTED, VOLUME_WARNING_NOT_ACCEPTED
    }
    public enum NfcDetectCardResult { CARD_DETECTED, CARD_NOT_SUPPORTED, CARD_REMOVED, MULTIPLE_CARD_DETECTED, TIMEOUT, WAITING_CARD_REMOVAL, WAITING_FOR_CARD }
    public enum PhoneEntryResult { ENTERED, TIMEOUT, CANCEL }
    public enum PinEntryResult { ENTERED, BYPASS, CANCEL, TIMEOUT, INCORRECT_PIN, WRONG_PIN_LENGTH }
    public enum PinEntrySource { KEYPAD, SMARTPOS }
    public enum PrintResult { SUCCESS, NO_PAPER_OR_COVER_OPENED, WRONG_PRINTER_COMMAND, OVERHEAT, PRINTER_ERROR }
    public enum ReadNdefRecord { READ_1ST, READ_NEXT }
    public enum SessionError { FIRMWARE_NOT_SUPPORTED, INVALID_SESSION, INVALID_VENDOR_TOKEN, SESSION_NOT_INITIALIZED }
    public enum TerminalSettingStatus { SUCCESS, LENGTH_INCORRECT, TLV_INCORRECT, TAG_NOT_FOUND, BOOTLOADER_NOT_SUPPORT, TAG_NOT_ALLOWED_TO_ACCESS, USER_DEFINED_DATA_NOT_ENALBLED, TAG_NOT_WRITTEN_CORRECTLY }
    public enum TransactionResult {
        APPROVED, TERMINATED, DECLINED, CANCELED_OR_TIMEOUT, CAPK_FAIL, NOT_ICC, SELECT_APP_FAIL, DEVICE_ERROR, CARD_NOT_SUPPORTED, MISSING_MANDATORY_DATA,
        CARD_BLOCKED, INVALID_ICC_DATA, APPLICATION_BLOCKED, ICC_CARD_REMOVED, CARD_SCHEME_NOT_MATCHED, CANCELED, TIMEOUT, CONDITION_NOT_SATISFIED, NO_EMV_APPS
    }
    public enum TransactionType { GOODS, SERVICES, CASHBACK, INQUIRY, TRANSFER, PAYMENT, REFUND }
    public enum VASResult { SUCCESS, FAIL }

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
    private final Handler main = new Handler(Looper.getMainLooper());
    private BBDeviceControllerListener listener;
    private boolean connected;
    private boolean waitingForCard;
    private boolean waitingForPin;
    private Hashtable<String, String> chip;
    private String amount = "";
    private int printPages;

    public static BBDeviceController getInstance(Context context, BBDeviceControllerListener listener) {
        if (instance == null) instance = new BBDeviceController();
        instance.listener = listener;
        return instance;
    }

    private void post(Runnable r) {
        main.post(r);
    }

    public void connectBT(BluetoothDevice device) {
        connected = true;
        post(() -> listener.onBTConnected(device));
    }

    public void disconnectBT() {
        connected = false;
        post(() -> listener.onBTDisconnected());
    }

    public void startSerial() {
        connected = true;
        post(() -> listener.onSerialConnected());
    }

    public void stopSerial() {
        connected = false;
        post(() -> listener.onSerialDisconnected());
    }

    public void getDeviceInfo() {
        Hashtable<String, String> info = new Hashtable<String, String>();
        info.put("serialNumber", "WP0000000001");
        info.put("firmwareVersion", "1.0.0");
        info.put("batteryLevel", "4.10");
        info.put("isCharging", "false");
        post(() -> listener.onReturnDeviceInfo(info));
    }

    public void checkCard(Hashtable<String, Object> params) {
        if (!connected) {
            post(() -> listener.onError(Error.COMM_LINK_UNINITIALIZED, "Reader not connected"));
            return;
        }
        waitingForCard = true;
        chip = null;
        Object mode = params.get("checkCardMode");
        post(() -> listener.onWaitingForCard(mode instanceof CheckCardMode ? (CheckCardMode) mode : CheckCardMode.SWIPE_OR_INSERT));
    }

    public void cancelCheckCard() {
        waitingForCard = false;
        post(() -> listener.onReturnCancelCheckCardResult(true));
    }

    /** The customer swipes a card (track data as the reader reports it: maskedPAN, expiryDate, cardholderName, serviceCode, encTrack2, ksn ...). */
    public static void swipeCard(Hashtable<String, String> trackData) {
        present(CheckCardResult.MSR, trackData);
    }

    /** The customer inserts a chip card; emvTlv is the card's data as the reader reads it in startEmv (hex TLV). */
    public static void insertCard(Hashtable<String, String> emvTlv) {
        instance.chip = emvTlv;
        present(CheckCardResult.INSERTED_CARD, new Hashtable<String, String>());
    }

    private static void present(CheckCardResult result, Hashtable<String, String> data) {
        BBDeviceController reader = instance;
        if (reader == null || !reader.waitingForCard) return;
        reader.waitingForCard = false;
        reader.post(() -> reader.listener.onReturnCheckCardResult(result, data));
    }

    public void startEmv(Hashtable<String, Object> params) {
        if (chip == null) {
            post(() -> listener.onReturnTransactionResult(TransactionResult.NOT_ICC));
            return;
        }
        post(() -> listener.onRequestSetAmount());
    }

    public void setAmount(String amount, String cashbackAmount, String currencyCode, TransactionType type, CurrencyCharacter[] currency) {
        this.amount = amount;
        post(() -> listener.onRequestPinEntry(PinEntrySource.KEYPAD));
    }

    public void cancelSetAmount() {
        chip = null;
        post(() -> listener.onReturnTransactionResult(TransactionResult.CANCELED));
    }

    public void startPinEntry(Hashtable<String, Object> params) {
        waitingForPin = true;
        post(() -> listener.onRequestPinEntry(PinEntrySource.KEYPAD));
    }

    /** The customer keys in a PIN on the reader's keypad; the reader returns it only as an encrypted PIN block. */
    public static void enterPin(String pin) {
        BBDeviceController reader = instance;
        Hashtable<String, String> data = new Hashtable<String, String>();
        PinEntryResult result = pin.length() < 4 || pin.length() > 12 ? PinEntryResult.WRONG_PIN_LENGTH : PinEntryResult.ENTERED;
        if (result == PinEntryResult.ENTERED) {
            data.put("epb", Integer.toHexString(pin.hashCode() ^ 0x5a5a5a5a) + "0000000000000000".substring(0, 8));
            data.put("ksn", "FFFF9876543210E00001");
        }
        reader.waitingForPin = false;
        reader.post(() -> {
            reader.listener.onReturnPinEntryResult(result, data);
            if (reader.chip != null && result == PinEntryResult.ENTERED) {
                String tlv = reader.chip.get("tlv") + "9f0206" + String.format("%012d", Math.round(Double.parseDouble(reader.amount.isEmpty() ? "0" : reader.amount) * 100));
                reader.listener.onRequestOnlineProcess(tlv);
            }
        });
    }

    public void selectApplication(int index) {
        post(() -> listener.onRequestPinEntry(PinEntrySource.KEYPAD));
    }

    public void cancelSelectApplication() {
        chip = null;
        post(() -> listener.onReturnTransactionResult(TransactionResult.CANCELED));
    }

    /** The host's answer to the online request: an issuer script (approved) or null (declined). */
    public void sendOnlineProcessResult(String issuerScript) {
        chip = null;
        post(() -> listener.onReturnTransactionResult(issuerScript == null ? TransactionResult.DECLINED : TransactionResult.APPROVED));
    }

    public void sendFinalConfirmResult(boolean confirmed) {
        if (!confirmed) post(() -> listener.onReturnTransactionResult(TransactionResult.CANCELED));
    }

    public void sendTerminalTime(String terminalTime) {
    }

    /** Prints the given number of pages, one data request each, then reports the result. */
    public void startPrint(int pages, int timeout) {
        printPages = pages;
        for (int i = 0; i < pages; i++) {
            int page = i;
            post(() -> listener.onRequestPrintData(page, page == pages - 1));
        }
        post(() -> listener.onPrintDataEnd());
        post(() -> listener.onReturnPrintResult(PrintResult.SUCCESS));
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

    private final Hashtable<String, Object> wifi = new Hashtable<String, Object>();
    private final Hashtable<String, Object> gprs = new Hashtable<String, Object>();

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
}
