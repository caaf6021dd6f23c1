/*
 * Declares the contract between the card reader controller and the app. The nested enums name the
 * states, outcomes, prompts and errors the controller reports, and each callback delivers one of
 * them, often with a Hashtable of extra values. Implementers receive every callback, and none of
 * them returns a value.
 */
package com.mivanor.wisepad.sdk.device;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.Hashtable;

/** Callbacks of the card reader controller, and the states it reports. */
public interface MSWisepadDeviceControllerResponseListener {
    /** How the card was read: chip, or magnetic stripe (Amex apart). */
    enum CARDSCHEMERRESULTS {
        ICC_CARD,
        MAG_CARD,
        MAG_AMEXCARD
    }

    /**
     * Names what the reader is waiting for. It is passed to onRequestWisePadCheckCardProcess
     * together with a list of application names.
     */
    enum CheckCardProcess {
        CheckCardProcess_WAITING_FOR_CARD, CheckCardProcess_WAITING_FOR_SWIPE, CheckCardProcess_WAITING_FOR_INSERT, CheckCardProcess_WAITING_FOR_TAP,
        CheckCardProcess_WAITING_FOR_SWIPE_OR_TAP, CheckCardProcess_WAITING_FOR_INSERT_OR_TAP, CheckCardProcess_WAITING_FOR_SWIPE_OR_INSERT_OR_TAP,
        CheckCardProcess_WAITING_FOR_QRCODE, CheckCardProcess_SET_AMOUNT, CheckCardProcess_SELECT_APPLICATION, CheckCardProcess_PIN_ENTRY_ICC_CARD,
        CheckCardProcess_PIN_ENTRY_MAG_CARD
    }

    /**
     * Outcomes delivered through onReturnWisePadOfflineCardTransactionResults. Names are grouped
     * by prefix: card read problems first, then the PIN_ results, then the TRANSACTION_ outcomes,
     * with UNKNOWN_ERROR as the catch-all.
     */
    enum CheckCardProcessResults {
        NO_CARD, BAD_SWIPE, MAG_HEAD_FAIL, NOT_ICC, USE_ICC_CARD, CANCEL_CHECK_CARD, ON_REQUEST_ONLINEPROCESS,
        PIN_ENTERED, PIN_BYPASS, PIN_CANCEL, PIN_TIMEOUT, PIN_INCORRECT_PIN, PIN_WRONG_PIN_LENGTH, PIN_UNKNOWN_ERROR, PIN_Asterisk,
        TRANSACTION_APPLICATION_BLOCKED, TRANSACTION_CANCELED, TRANSACTION_CANCELED_OR_TIMEOUT, TRANSACTION_CAPK_FAIL, TRANSACTION_CARD_BLOCKED,
        TRANSACTION_CARD_NOT_SUPPORTED, TRANSACTION_CARD_SCHEME_NOT_MATCHED, TRANSACTION_CONDITION_NOT_SATISFIED, TRANSACTION_DECLINED,
        TRANSACTION_DEVICE_ERROR, TRANSACTION_ICC_CARD_REMOVED, TRANSACTION_INVALID_ICC_DATA, TRANSACTION_MISSING_MANDATORY_DATA,
        TRANSACTION_NOT_ICC, TRANSACTION_NO_EMV_APPS, TRANSACTION_SELECT_APP_FAIL, TRANSACTION_TERMINATED, TRANSACTION_TIMEOUT, UNKNOWN_ERROR
    }

    /**
     * The prompts passed to onRequestDisplayWispadStatusInfo, one constant per message.
     */
    enum DisplayText {
        APPLICATION_EXPIRED, APPROVED, APPROVED_PLEASE_SIGN, AUTHORISING, CALL_YOUR_BANK, CARD_INSERTED, CARD_REMOVED, CRITICALLY_LOW, DECLINED,
        ENTER_AMOUNT, ENTER_PIN, ENTER_PIN_BYPASS, FINAL_CONFIRM, INCORRECT_PIN, INSERT_CARD, INSERT_OR_SWIPE_CARD, INSERT_SWIPE_OR_TRY_ANOTHER_CARD,
        LAST_PIN_TRY, LOW, MULTIPLE_CARDS_DETECTED, NOT_ACCEPTED, PIN_OK, PIN_TRY_LIMIT_EXCEEDED, PLEASE_WAIT, PRESENT_CARD, PRESENT_CARD_AGAIN,
        PROCESSING, REFER_TO_YOUR_PAYMENT_DEVICE, REMOVE_CARD, SELECT_ACCOUNT, SHOW_THANK_YOU, TIMEOUT, TRANSACTION_TERMINATED, TRY_AGAIN, USE_MAG_STRIPE
    }

    /**
     * This nested Error shadows java.lang.Error inside this interface and inside implementing
     * classes, which inherit the member type. Unqualified Error there means this enum.
     */
    enum Error {
        AUDIO_PERMISSION_DENIED, BLUETOOTH_LOCATION_PERMISSION_DENIED, BLUETOOTH_PERMISSION_DENIED, BTV4_NOT_SUPPORTED, CASHBACK_NOT_SUPPORTED,
        CHANNEL_BUFFER_FULL, CMD_NOT_AVAILABLE, COMM_ERROR, COMM_LINK_UNINITIALIZED, CRC_ERROR, DEVICE_BUSY, FAIL_TO_START_AUDIO, FAIL_TO_START_SERIAL,
        HARDWARE_NOT_SUPPORTED, INPUT_INVALID, INPUT_INVALID_FORMAT, INPUT_OUT_OF_RANGE, INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE, PCI_ERROR,
        SERIAL_PERMISSION_DENIED, TAMPER, TIMEOUT, UNKNOWN, USB_DEVICE_NOT_FOUND, USB_DEVICE_PERMISSION_DENIED, USB_NOT_SUPPORTED, VOLUME_WARNING_NOT_ACCEPTED
    }

    /**
     * The NFC card detection states reported through onReturnNfcDetectCardResult, alongside a data
     * table.
     */
    enum NfcDetectCardResult {
        NFC_CARD_DETECTED, NFC_CARD_NOT_SUPPORTED, NFC_CARD_REMOVED, NFC_MULTIPLE_CARD_DETECTED, NFC_TIMEOUT, NFC_WAITING_CARD_REMOVAL, NFC_WAITING_FOR_CARD
    }

    enum ReadNdefRecord {
        READ_1ST, READ_NEXT
    }

    enum TransactionType {
        GOODS, CASHBACK
    }

    /**
     * Names which read or update of the reader's GPRS or Wi-Fi settings a call to
     * onReturnWispadNetwrokSettingInfo reports on.
     */
    enum WispadNetwrokSetting {
        WISEPAD_ReadGprsSettingsResult, WISEPAD_ReadWiFiSettingsResult, WISEPAD_UpdateGprsSettingsResult, WISEPAD_UpdateWiFiSettingsResult
    }

    /**
     * Pairs a WisePadConnection state with the Bluetooth device it concerns.
     */
    void onReturnWisepadConnection(WisePadConnection connection, BluetoothDevice device);

    void onRequestWisePadCheckCardProcess(CheckCardProcess process, ArrayList<String> applications);

    void onRequestDisplayWispadStatusInfo(DisplayText text);

    /**
     * The data table is typed Hashtable<String, ?>, so its values can be of any type and must be
     * cast by the receiver.
     */
    void onReturnWisePadOfflineCardTransactionResults(CheckCardProcessResults result, Hashtable<String, ?> data);

    void onReturnDeviceInfo(Hashtable<String, String> info);

    void onReturnNfcDetectCardResult(NfcDetectCardResult result, Hashtable<String, Object> data);

    void onReturnNfcDataExchangeResult(boolean success, Hashtable<String, String> data);

    /**
     * The success flag and the data table accompany the setting name, so a failed read or update
     * is still told apart by its constant.
     */
    void onReturnWispadNetwrokSettingInfo(WispadNetwrokSetting setting, boolean success, Hashtable<String, Object> data);

    /**
     * Error here is the nested enum above, not java.lang.Error.
     */
    void onError(Error error, String message);
}
