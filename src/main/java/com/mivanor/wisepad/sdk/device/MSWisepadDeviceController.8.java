/*
 * An Android Service that holds the state of a card-reader connection and turns a magnetic-stripe
 * swipe result into either a PIN-entry request or an online-processing request. Device callbacks
 * arrive through DeviceEventListener, whose methods are all empty except handleCheckCardResult.
 * That method reads the decoded swipe fields and writes them into the shared cardData object and
 * into static SdkConfig fields. It then rejects an unreadable track 2, or a stripe swipe when
 * fallback is not allowed and the service code starts with "2" or "6". Otherwise it picks PIN
 * entry through bbDeviceController by service code or card prefix, and if PIN entry is not chosen
 * it reports the card to the response listener for online processing.
 */
package com.mivanor.wisepad.sdk.device;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.os.AsyncTask;

import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice.CAPK;
import com.bbpos.bbdevice.ota.BBDeviceOTAController;
import com.mivanor.wisepad.sdk.data.CardData;
import com.mivanor.wisepad.sdk.data.SdkConfig;
import java.util.Hashtable;
import java.util.List;

public class MSWisepadDeviceController extends Service {
    BroadcastReceiver broadcastReceiver;
    /**
     * Receives every swipe outcome from handleCheckCardResult; each report is guarded by a null
     * check, so with no listener set, outcomes are dropped silently.
     */
    public MSWisepadDeviceControllerResponseListener mMswipeWisepadDeviceControllerResponseListener;
    /**
     * The controller that handleCheckCardResult uses to start PIN entry; it is dereferenced
     * without a null check, so it must be assigned before a swipe that selects PIN entry is
     * handled.
     */
    private BBDeviceController bbDeviceController;
    private boolean connected;
    private LocalBinder binder = new LocalBinder();
    BBDeviceOTAController otaController = null;
    private BBDeviceController deviceController;
    private WisePadConnection connectionState = WisePadConnection.WisePadConnection_NOT_CONNECTED;
    /**
     * Starts as Ready and is moved to MAG_Online_Process only when a swipe is sent for online
     * processing and a listener is present.
     */
    private WisePadTransactionState transactionState = WisePadTransactionState.WisePadTransactionState_Ready;
    /**
     * Reset to false at the start of every PIN decision and set true exactly when startPinEntry is
     * called; the final step of handleCheckCardResult reads it to decide whether to request online
     * processing instead.
     */
    private boolean magCardMode = false;
    /**
     * One instance is reused across swipes, and each swipe overwrites its fields through setters
     * rather than creating a new object; the same object is handed to the listener under the key
     * "cardData".
     */
    private CardData cardData = new CardData();
    String deviceAddress = "";
    String appSecret = "";
    /**
     * doInBackground runs on a worker thread and hands its strings to runInBackground, which
     * returns an empty string here. onPostExecute then runs on the main thread and passes that
     * value to handleResult.
     */
    private class BackgroundTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String[] data) {
            return runInBackground(data);
        }

        @Override
        protected void onPostExecute(String value) {
            handleResult(value);
        }

        protected String runInBackground(String... data) {
            return "";
        }

        /**
         * The value is ignored; only the boolean from connectDevice matters, and
         * notifyConnectionState runs only when it returns false.
         */
        protected void handleResult(String value) {
            if (!connectDevice()) {
                notifyConnectionState();
            }
        }
    }

    /**
     * Implements the full controller callback interface with empty bodies, so every device event
     * other than the swipe handling below has no effect in this service.
     */
    class DeviceEventListener implements BBDeviceController.BBDeviceControllerListener {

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

            // The tags built here are only used if PIN entry is started; they carry the
            // pinEntryTimeout value of 30 to startPinEntry.
            Hashtable<String, Object> tags = new Hashtable<String, Object>();

            int pinEntryTimeOut = 30;

            tags.put("pinEntryTimeout", pinEntryTimeOut);

            // Unlike the other fields, serviceCode gets no empty-string default; it is used below
            // with startsWith and endsWith.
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

            // Cuts the name at the first caret. For example, "DOE/JOHN^" has its caret at index 8
            // and becomes "DOE/JOHN". A caret at index 0 fails the check, so that name is kept
            // whole, and an empty name becomes the placeholder "XXXX-XXXX".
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

            // Swaps the two halves of the date. The five-character form expects a separator at
            // index 2: "12/27" becomes "27" + "12" = "2712". The four-character form "2712"
            // becomes "12" + "27" = "1227". Any other length, including empty, is kept unchanged.
            if (expiryDate.length() == 5) {
                expiryDate = expiryDate.substring(3, 5) + expiryDate.substring(0, 2);
            } else if (expiryDate.length() == 4) {
                expiryDate = expiryDate.substring(2, 4) + expiryDate.substring(0, 2);
            }

            cardData.setServiceCode(serviceCode);
            cardData.setCreditCardNo(maskedPan);
            cardData.setCardHolderName(cardholderName);
            cardData.setExpiryDate(expiryDate);
            // The key serial number is stored both as the card's device id and in
            // SdkConfig.epbKsn.
            cardData.setDeviceId(ksn);

            // These static copies are written on every swipe whatever the run mode, while the card
            // object receives tlvData and paddingInfo only in APP mode.
            SdkConfig.epbKsn = ksn;
            SdkConfig.tlvData = tlvData;
            SdkConfig.paddingInfo = ppString;

            if (SdkConfig.runMode == SdkConfig.RunMode.APP) {
                cardData.setTlvData(tlvData);
                cardData.setPaddingInfo(ppString);
            }

            // Takes the last four characters of the masked number, or all of it when it has four
            // or fewer. For example, a 16-character value ending in "0119" yields "0119", which is
            // then passed through extractDigits.
            int len = maskedPan.length();

            String lastDigits;
            if (len > 4) {
                lastDigits = maskedPan.substring(len - 4, len);
            } else {
                lastDigits = maskedPan;
            }
            cardData.setLast4Digits(extractDigits(lastDigits));

            // The first six characters, or the whole value if shorter, are stored through
            // setFirst4Digits and also drive the scheme choice below. A prefix of "34" or "37" is
            // marked MAG_AMEXCARD; everything else, including an empty value, is MAG_CARD.
            String bin = "";
            if (len >= 6) {
                bin = maskedPan.substring(0, 6);
            } else {
                bin = maskedPan;
            }
            cardData.setFirst4Digits(bin);

            if (bin.startsWith("34") || bin.startsWith("37")) {
                cardData.setCardSchemeResults(MSWisepadDeviceControllerResponseListener.CARDSCHEMERRESULTS.MAG_AMEXCARD);
            } else {
                cardData.setCardSchemeResults(MSWisepadDeviceControllerResponseListener.CARDSCHEMERRESULTS.MAG_CARD);
            }


            // The card details are saved to SdkConfig before the track 2 check, so they are kept
            // even when the swipe is then reported as bad.
            SdkConfig.saveCardHolderName(cardData.getCardHolderName());
            SdkConfig.saveCreditCardNo(cardData.getCreditCardNo());
            SdkConfig.saveExpiryDate(cardData.getExpiryDate());
            SdkConfig.saveFirst4Digits(cardData.getFirst4Digits());
            SdkConfig.saveLast4Digits(cardData.getLast4Digits());
            SdkConfig.setCardSchemeResults(cardData.getCardSchemeResults());

            // A missing "track2Length" entry makes parseInt throw, and so does non-numeric text;
            // both are caught and become 0, so they end as BAD_SWIPE with no additional data.
            int track2Length = 0;
            try {
                track2Length = Integer.parseInt(decodeData.get("track2Length"));
            } catch (Exception e) {
                track2Length = 0;
            }

            if (track2Length == 0) {
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.BAD_SWIPE, null);
                }
                return;
            }


            // Applies only when fallback is not allowed. A service code such as "201" or "601"
            // stops the swipe with USE_ICC_CARD before any PIN decision, and the card is also
            // marked as not allowing fallback.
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

            // The PIN decision has two stages. A service code ending in "0" or "6", such as "106",
            // starts PIN entry at once. Otherwise the first six characters of the masked number
            // are compared against the exact list and then the ranges.
            magCardMode = false;

            if (serviceCode.endsWith("0") || serviceCode.endsWith("6")) {
                magCardMode = true;
                bbDeviceController.startPinEntry(tags);
            } else {
                // A masked number shorter than six characters skips the prefix checks entirely, so
                // magCardMode stays false and the swipe goes to online processing.
                if (maskedPan.length() >= 6) {
                    // If the first six characters are not all digits, parseInt fails and firstSix
                    // stays 0. That value is below every listed prefix and range, so such a card
                    // is sent for online processing.
                    int firstSix = 0;
                    try {
                        firstSix = Integer.parseInt(maskedPan.substring(0, 6));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // An exact-match list of six-digit prefixes that always lead to PIN entry. It
                    // is checked before the ranges, and the loop breaks on the first hit so
                    // startPinEntry is called only once.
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

                    // The range chain runs only when the exact list did not match, and its else-if
                    // form lets at most one branch fire. Together with the service-code branch,
                    // startPinEntry is called at most once per swipe. For example, 505123 falls in
                    // 500000–509999 and starts PIN entry.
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

            // Reached with magCardMode false when no PIN entry was started. With a listener
            // present, the transaction state is changed first and then cardData is sent in a table
            // under "cardData" with ON_REQUEST_ONLINEPROCESS. Without a listener, neither the
            // state nor any report changes.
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
}
