package com.mivanor.wisepad.sdk.device;

import android.app.Service;

import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice.ota.BBDeviceOTAController;
import com.mivanor.wisepad.sdk.data.CardData;
import com.mivanor.wisepad.sdk.data.SdkConfig;
import java.util.Hashtable;

/**
 * Android Service wrapping a BBDeviceController; reader callbacks are translated into
 * MSWisepadDeviceControllerResponseListener calls, and card state for the current transaction is
 * accumulated in cardData.
 */
public class MSWisepadDeviceController extends Service {
    private BBDeviceController bbDeviceController;
    public MSWisepadDeviceControllerResponseListener mMswipeWisepadDeviceControllerResponseListener;

    BBDeviceOTAController otaController = null;
    private boolean magCardMode = false;

    private boolean reversalPending = false;
    private CardData cardData = new CardData();

    String deviceAddress = "";

    // Forwards reader events to the response listener.
    class DeviceEventListener implements BBDeviceController.BBDeviceControllerListener {
        /**
         * This method is called when the reader requests display text.
         *
         * @param displayText the text to display
         */
        @Override
        public void onRequestDisplayText(BBDeviceController.DisplayText displayText) {


            // Both NOT_ICC_CARD and NO_EMV_APPS are treated as a magstripe fallback: the
            // transaction state goes back to Ready and fallback is enabled both globally in
            // SdkConfig and on cardData, so the next swipe is accepted. The listener gets NOT_ICC
            // with null data, so it must not expect a decode table here.
            if (displayText == BBDeviceController.DisplayText.NOT_ICC_CARD
                    || displayText == BBDeviceController.DisplayText.NO_EMV_APPS) {

                // Resetting to Ready here, before notifying the listener, means a new card read
                // started from the listener callback sees a ready state.
                setTransactionState(WisePadTransactionState.WisePadTransactionState_Ready);
                // Fallback is kept in two places, SdkConfig and cardData; both must be set
                // together, because onRequestOnlineProcess clears both and any later reader of
                // either would disagree otherwise.
                SdkConfig.setAllowFallBack(true);
                cardData.setAllowFallBack(true);

                // Every listener call in this class is guarded because the listener is a public
                // field that may be unset; with no listener, the state changes still happen but no
                // event is delivered.
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    // this is a magstripe fallback card.
                    mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.NOT_ICC, null);
                }

            } else if (displayText == BBDeviceController.DisplayText.ENTER_PIN) {
                // In mag card mode the PIN prompt is reported as ENTER_PIN_BYPASS instead of
                // ENTER_PIN, so the caller can offer skipping the PIN for a swiped card.
                if (magCardMode) {
                    if (mMswipeWisepadDeviceControllerResponseListener != null)
                        mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.ENTER_PIN_BYPASS);

                } else {
                    if (mMswipeWisepadDeviceControllerResponseListener != null)
                        mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.ENTER_PIN);

                }
            } else if (displayText == BBDeviceController.DisplayText.REMOVE_CARD) {


                // REMOVE_CARD also returns the transaction state to Ready before the prompt is
                // forwarded, so a card removal ends the active card state.
                setTransactionState(WisePadTransactionState.WisePadTransactionState_Ready);

                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.REMOVE_CARD);

            } else if (displayText == BBDeviceController.DisplayText.APPROVED) {
                // The remaining branches forward the reader text one-to-one to the listener enum
                // of the same name; text values with no branch here are dropped silently.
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
         * The final confirmation is always answered with true; the caller is never asked to
         * confirm, and the reader waits until the reply is sent.
         */
        @Override
        public void onRequestFinalConfirm() {

            // short pause before confirming to the reader
            try {
                // This blocks the calling thread for one second. An interruption or other
                // exception is swallowed and the confirmation is still sent, only sooner.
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

            // An online request means the chip was read, so the state is first marked ICC_Card and
            // any pending reversal flag is cleared for this new authorisation.
            setTransactionState(WisePadTransactionState.WisePadTransactionState_ICC_Card);
            reversalPending = false;

            // Fallback is switched off in both places because a chip read succeeded; this undoes
            // the setting made by the NOT_ICC_CARD or NO_EMV_APPS branch for an earlier attempt.
            SdkConfig.setAllowFallBack(false);
            cardData.setAllowFallBack(false);
            // The card scheme result is set to ICC_CARD on cardData and in SdkConfig before
            // parsing, so values filled in by parseTlvResponse are stored alongside a scheme
            // result that is already correct.
            cardData.setCardSchemeResults(MSWisepadDeviceControllerResponseListener.CARDSCHEMERRESULTS.ICC_CARD);
            SdkConfig.setCardSchemeResults(MSWisepadDeviceControllerResponseListener.CARDSCHEMERRESULTS.ICC_CARD);
            // Parsing must come before the listener is called, since the listener receives the
            // same cardData instance that this call fills in.
            parseTlvResponse(tlvData);
            // Without a listener the state stays at ICC_Card and never moves to
            // ICC_Online_Process, even though the TLV data has been parsed.
            if (mMswipeWisepadDeviceControllerResponseListener != null) {
                setTransactionState(WisePadTransactionState.WisePadTransactionState_ICC_Online_Process);
                // The listener gets a table with one entry, key "cardData", holding the shared
                // cardData object itself, not a copy. Later changes made by this controller will
                // be visible to anyone keeping that reference.
                Hashtable<String, Object> decodeData = new Hashtable<String, Object>();
                decodeData.put("cardData", cardData);
                mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.ON_REQUEST_ONLINEPROCESS, decodeData);
            }
        }

    }

}
