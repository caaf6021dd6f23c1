/*
 * Bridges a card-reader device controller to an app-level response listener, running as an Android
 * Service. The inner DeviceEventListener receives the controller's callbacks: card detection, PIN
 * entry, amount and time requests, EMV batch and reversal data, and NFC events. It turns each into
 * a WisePadTransactionState change and a call on mMswipeWisepadDeviceControllerResponseListener.
 * Per-transaction state lives in fields shared across callbacks: magCardMode, the amount flags,
 * reversalPending and the CardData instance. onReturnCheckCardResult replaces that CardData at the
 * start of each card read, and later PIN and batch callbacks fill it in. SdkConfig static values
 * are updated alongside cardData in most steps, so both must be kept in step when changing any
 * branch.
 */
package com.mivanor.wisepad.sdk.device;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.os.AsyncTask;
import android.os.Handler;

import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice.ota.BBDeviceOTAController;
import com.mivanor.wisepad.sdk.data.CardData;
import com.mivanor.wisepad.sdk.data.SdkConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;

/**
 * Extends Service, so its lifecycle is managed by the Android framework; the device controller,
 * the listener and the per-transaction flags below are instance fields shared by the inner
 * listener and the background task.
 */
public class MSWisepadDeviceController extends Service{

    /**
     * A non-static inner class, so every callback reads and writes the outer controller's fields
     * directly; the check-card result resets those fields before the PIN, amount and batch
     * callbacks of the same card use them.
     */
    class DeviceEventListener implements BBDeviceController.BBDeviceControllerListener {


        @Override
        public void onRequestPinEntry(BBDeviceController.PinEntrySource source) {
            // Both branches set the same state and differ only in the process code passed,
            // MAG_CARD versus ICC_CARD; magCardMode is cleared at each new check-card result and
            // after every PIN result, so it only reflects the current card read.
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

        @Override
        public void onRequestSelectApplication(ArrayList<String> appList) {
            // The application list is passed through unchanged; nothing is sent back to the device
            // from this method.
            if (null != mMswipeWisepadDeviceControllerResponseListener) {
                mMswipeWisepadDeviceControllerResponseListener.onRequestWisePadCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_SELECT_APPLICATION, appList);
            }
        }

        @Override
        public void onRequestSetAmount() {
            // Records the request even when no amount is ready yet.
            amountRequested = true;
            setTransactionState(WisePadTransactionState.WisePadTransactionState_ICC_SetAmount);
            // Sends the amount at most once per entry: only when an amount has been entered and
            // not yet sent, after which amountSent blocks a repeat and amountEntered is cleared so
            // a new entry is needed.
            if(amountEntered && !amountSent){
                // The amount goes through removeChar with ',' before being sent, together with an
                // empty second argument, the fixed "356" code string, transactionType and
                // SdkConfig.currencyCharacters.
                bbDeviceController.setAmount(removeChar(amount, ','), "", "356",
                        transactionType, SdkConfig.currencyCharacters);
                amountSent = true;
                amountEntered = false;
            }

            // The listener is told about every amount request, whether or not the amount was sent
            // above.
            if (null != mMswipeWisepadDeviceControllerResponseListener) {
                mMswipeWisepadDeviceControllerResponseListener.onRequestWisePadCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_SET_AMOUNT, null);
            }
        }

        @Override
        public void onRequestTerminalTime() {
            // The yyMMddHHmmss pattern yields a 12-digit string with a two-digit year, taken from
            // the current time in the default time zone, which is the form passed to
            // sendTerminalTime.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmss");
            String dateString = dateFormat.format(Calendar.getInstance().getTime());
            bbDeviceController.sendTerminalTime(dateString);
        }

        @Override
        public void onReturnBatchData(String tlv) {
            // cardData is only read after parseEmvTags has run on the TLV; TSI, TVR and certif are
            // copied into SdkConfig only when EMV data is enabled, otherwise they stay only in
            // cardData.
            parseEmvTags(tlv);
            if(SdkConfig.isEmvDataEnabled()){
                SdkConfig.setTsi(cardData.getTSI());
                SdkConfig.setTvr(cardData.getTVR());
                SdkConfig.setCertif(cardData.getCertif());
            }
        }

        @Override
        public void onReturnCancelCheckCardResult(boolean b) {
            // The boolean result is ignored: the state becomes CancelCheckCard and the listener
            // gets CANCEL_CHECK_CARD whether or not the cancel succeeded.
            setTransactionState(WisePadTransactionState.WisePadTransactionState_CancelCheckCard);
            if (null != mMswipeWisepadDeviceControllerResponseListener) {
                mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.CANCEL_CHECK_CARD, null);
            }
        }

        @Override
        public void onReturnCheckCardResult(BBDeviceController.CheckCardResult checkCardResult, Hashtable<String, String> resultData) {
            // Every check-card result first clears the approved and declined flags, resets
            // SdkConfig and replaces cardData with a fresh object. This keeps data from the
            // previous card out of this read, and the later PIN and batch callbacks write into the
            // new instance.
            SdkConfig.setTransactionApproved(false);
            SdkConfig.setTransactionDeclined(false);
            SdkConfig.resetAll();
            cardData = new CardData();
            magCardMode = false;
            // Ready is set first, so results with no state of their own (NOT_ICC, NO_CARD,
            // BAD_SWIPE, MAG_HEAD_FAIL, USE_ICC_CARD) leave the transaction in Ready.
            setTransactionState(WisePadTransactionState.WisePadTransactionState_Ready);
            // Swipe and tap both go to handleCheckCardResult, each with its own state; only an
            // inserted card starts EMV from here.
            if (checkCardResult == BBDeviceController.CheckCardResult.MSR) {
                setTransactionState(WisePadTransactionState.WisePadTransactionState_MAG_Card);
                handleCheckCardResult( checkCardResult,resultData);
            } else if (checkCardResult == BBDeviceController.CheckCardResult.INSERTED_CARD) {
                setTransactionState(WisePadTransactionState.WisePadTransactionState_ICC_Card);
                // For a chip card, reversalPending and fallback are cleared and the ICC scheme is
                // recorded in both cardData and SdkConfig before startEmv, so these values are
                // already set when the EMV callbacks arrive.
                reversalPending = false;
                SdkConfig.setAllowFallBack(false);
                cardData.setAllowFallBack(false);
                cardData.setCardSchemeResults(MSWisepadDeviceControllerResponseListener.CARDSCHEMERRESULTS.ICC_CARD);

                SdkConfig.setCardSchemeResults(MSWisepadDeviceControllerResponseListener.CARDSCHEMERRESULTS.ICC_CARD);
                startEmv();
            } else if (checkCardResult == BBDeviceController.CheckCardResult.NOT_ICC) {
                // Fallback is allowed in both SdkConfig and cardData; no state change is made for
                // this result.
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
                // The listener is notified before ensureConnected is called, so it sees
                // MAG_HEAD_FAIL even if reconnecting takes time.
                ensureConnected();
            } else if (checkCardResult == BBDeviceController.CheckCardResult.USE_ICC_CARD) {
                // reported to the listener as a bad swipe
                if (null != mMswipeWisepadDeviceControllerResponseListener) {
                    mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.BAD_SWIPE, null);
                }
            } else if (checkCardResult == BBDeviceController.CheckCardResult.TAP_CARD_DETECTED) {
                setTransactionState(WisePadTransactionState.WisePadTransactionState_MAG_Card_TAP);
                handleCheckCardResult( checkCardResult,resultData);
            }
        }

        @Override
        public void onReturnDeviceInfo(Hashtable<String, String> resultData) {
            // Device info is forwarded unchanged.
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

        @Override
        public void onReturnNfcDetectCardResult(BBDeviceController.NfcDetectCardResult checkCardResult, Hashtable<String, Object> resultData) {
            // Each of the seven device NFC results maps one-to-one to the listener's NFC enum with
            // the same result data; any other value is dropped without a callback.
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

        @Override
        public void onReturnPinEntryResult(final BBDeviceController.PinEntryResult result, final Hashtable<String, String> resultData) {
            // The result starts as PIN_UNKNOWN_ERROR, so a PinEntryResult outside the six handled
            // below reaches the listener as that error, with no online step. The pin-bypass flag
            // is reset on every result.
            boolean isOnlineProcess = false;
            SdkConfig.setPinBypass(false);
            MSWisepadDeviceControllerResponseListener.CheckCardProcessResults results = MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.PIN_UNKNOWN_ERROR;
            if (result == BBDeviceController.PinEntryResult.ENTERED) {
                results = MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.PIN_ENTERED;
                isOnlineProcess = true;
                // An entered PIN marks the card as PIN-verified and clears the signature
                // requirement in both cardData and SdkConfig.
                cardData.setPin(true);
                SdkConfig.setPinEntered(true);
                SdkConfig.setSignatureRequired(false);
                cardData.setSignatureRequired(false);

                // The encrypted PIN block under "epb" is always stored in SdkConfig.pinBlock, but
                // copied into cardData only in APP run mode.
                if (resultData.containsKey("epb")) {
                    SdkConfig.pinBlock = resultData.get("epb");
                    if (SdkConfig.runMode == SdkConfig.RunMode.APP) {
                        cardData.setEPB(resultData.get("epb"));
                    }
                }
                // The KSN is cleared before the lookup, so a result without a "ksn" key leaves an
                // empty string rather than a value from an earlier PIN entry.
                SdkConfig.pinKsn = "";
                cardData.setEPBKsn("");
                if (resultData.containsKey("ksn")) {
                    SdkConfig.pinKsn = resultData.get("ksn");
                    if (SdkConfig.runMode == SdkConfig.RunMode.APP) {
                        cardData.setEPBKsn(resultData.get("ksn"));
                    }
                }

            } else if (result == BBDeviceController.PinEntryResult.BYPASS) {
                // Bypass sets only the SdkConfig bypass flag; cardData's PIN and signature flags
                // keep the values of the fresh object created at card detection.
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
            // new Handler() binds to the calling thread's Looper and throws if that thread has
            // none; the posted runnables run after this method returns, once magCardMode has
            // already been cleared at its end.
            final Handler handler = new Handler();
            if (isOnlineProcess) {
                if (result == BBDeviceController.PinEntryResult.BYPASS) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setTransactionState(WisePadTransactionState.WisePadTransactionState_Pin_Entry_Results);
                            Hashtable<String, Object> resultData = new Hashtable<String, Object>();
                            resultData.put("cardData", cardData);
                            mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.PIN_BYPASS, resultData);
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setTransactionState(WisePadTransactionState.WisePadTransactionState_Pin_Entry_Results);
                            Hashtable<String, Object> resultData = new Hashtable<String, Object>();
                            resultData.put("cardData", cardData);
                            mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.PIN_ENTERED, resultData);
                        }
                    });
                }
                // magCardMode is checked here, synchronously, before the reset at the end of the
                // method, so the online request is queued only for a PIN result in mag-card mode.
                if (magCardMode) {
                    // The online-process request is posted 100 ms later, so it reaches the
                    // listener after the PIN_ENTERED or PIN_BYPASS report queued just above; both
                    // carry the same cardData object.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setTransactionState(WisePadTransactionState.WisePadTransactionState_MAG_Online_Process);
                            Hashtable<String, Object> resultData = new Hashtable<String, Object>();
                            resultData.put("cardData", cardData);
                            mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.ON_REQUEST_ONLINEPROCESS, resultData);
                        }
                    }, 100);
                }
            } else { // Handle Errors
                // Failure results are reported at once rather than posted, together with the
                // cardData built so far.
                setTransactionState(WisePadTransactionState.WisePadTransactionState_Pin_Entry_Results);
                Hashtable<String, Object> resultData2 = new Hashtable<String, Object>();
                resultData2.put("cardData", cardData);
                if (null != mMswipeWisepadDeviceControllerResponseListener) {
                    mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(results, resultData2);
                }
            }
            // Cleared for every PIN outcome, so a following read starts outside mag-card mode
            // unless it is set again.
            magCardMode = false;
        }

        @Override
        public void onReturnReversalData(String tlv) {
            // The TLV itself is not kept; only the flag is raised, and only while the online
            // process has not been canceled.
            if (!onlineProcessCanceled) {
                reversalPending = true;
            }
        }
    }

    /**
     * Used by the callbacks to send the amount and the terminal time back to the device.
     */
    private BBDeviceController bbDeviceController;
    BBDeviceOTAController otaController = null;
    private ArrayList<BluetoothDevice> pairedDevices = new ArrayList<BluetoothDevice>();

    /**
     * The receiver of every translated device event; most callbacks check it for null before
     * calling.
     */
    public MSWisepadDeviceControllerResponseListener mMswipeWisepadDeviceControllerResponseListener;
    BroadcastReceiver broadcastReceiver;

    /**
     * Chooses between the mag-card and chip-card codes in the PIN callbacks and triggers the
     * delayed online-process request after a PIN result.
     */
    private boolean magCardMode = false;
    private boolean onlineProcessCanceled;

    /**
     * Set when the device returns reversal data; cleared when a chip card is inserted.
     */
    private boolean reversalPending = false;
    /**
     * Set by the first amount request from the device; the shown code never clears it.
     */
    private boolean amountRequested = false;
    /**
     * Together with amountSent, gates onRequestSetAmount to a single setAmount call per entered
     * amount.
     */
    private boolean amountEntered = false;
    private boolean amountSent = false;
    /**
     * Held as display text that may contain commas, which are passed through removeChar before the
     * amount is sent to the device.
     */
    private String amount = "0.00";
    /**
     * Replaced on every check-card result and then filled by the PIN and batch callbacks; the same
     * instance is placed under the "cardData" key of the listener's result tables.
     */
    private CardData cardData = new CardData();

    String deviceAddress = "";
    String firmwareVersion = "";
    String lastStatusMessage = "";

    /**
     * Runs runInBackground on a worker thread, then handleResult on the main thread through
     * onPostExecute; subclasses override the two protected hooks to change either step.
     */
    private class BackgroundTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return runInBackground(params);
        }

        /**
         * Returns an empty string here; whatever it returns is the message that onPostExecute
         * passes to handleResult.
         */
        protected String runInBackground(String... params){
            return "";
        }

        @Override
        protected void onPostExecute(String message) {
            handleResult(message);
        }

        /**
         * The message is not used; a connection attempt is made, and connection state is reported
         * only when connectDevice returns false.
         */
        protected void handleResult(String message) {
            if(!connectDevice()){
                notifyConnectionState();
            }
        }
    }

}
