package com.mivanor.wisepad.sdk.device;

import android.app.Service;
import android.content.BroadcastReceiver;

import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice.ota.BBDeviceOTAController;
import com.mivanor.wisepad.sdk.data.CardData;
import com.mivanor.wisepad.sdk.data.SdkConfig;
import java.util.Hashtable;

/**
 * Android service that wraps the reader controller, tracks transaction state and forwards reader
 * events to a single response listener.
 */
public class MSWisepadDeviceController extends Service {

    BBDeviceOTAController otaController = null;
    private BBDeviceController deviceController;
    /**
     * Every callback checks this listener for null, so events arriving before one is set are not
     * delivered, while state and fallback changes still happen.
     */
    public MSWisepadDeviceControllerResponseListener mMswipeWisepadDeviceControllerResponseListener;
    /**
     * When set, a PIN prompt is reported to the listener as a bypassable PIN entry.
     */
    private boolean magCardMode = false;

    /**
     * Cleared whenever the reader asks for online processing.
     */
    private boolean reversalPending = false;

    /**
     * One CardData object is kept for the life of the service and passed to the listener by
     * reference, so later reader events change the object the listener already holds.
     */
    private CardData cardData = new CardData();

    BroadcastReceiver broadcastReceiver;

    // Maps display text and card events from the reader to the response listener and
    // handles the final confirm and online process steps.
    private class DeviceControllerListener
            implements BBDeviceController.BBDeviceControllerListener {


        /**
         * Every reader prompt is mapped one to one onto the listener's DisplayText of the same
         * name; only NOT_ICC_CARD, NO_EMV_APPS, ENTER_PIN and REMOVE_CARD carry extra handling,
         * and prompts not listed here are dropped silently.
         */
        @Override
        public void onRequestDisplayText(BBDeviceController.DisplayText displayText) {
            // A card that is not a chip card, or a chip card with no EMV application, is treated
            // as a fallback case: the state returns to ready, fallback is allowed, and the
            // listener gets a NOT_ICC result with no card data map.
            if (displayText == BBDeviceController.DisplayText.NOT_ICC_CARD || displayText == BBDeviceController.DisplayText.NO_EMV_APPS) {
                MSWisepadDeviceController.this.setTransactionState(WisePadTransactionState.WisePadTransactionState_Ready);
                // Fallback is recorded both globally in SdkConfig and on the current card data;
                // the two flags are kept in step here and in the online process step.
                SdkConfig.setAllowFallBack(true);
                cardData.setAllowFallBack(true);
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    // The map argument is null on this path, so listeners handling NOT_ICC must
                    // not expect card data.
                    mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.NOT_ICC, null);
                }
            } else if (displayText == BBDeviceController.DisplayText.ENTER_PIN) {
                // In magnetic stripe mode the PIN prompt is reported as ENTER_PIN_BYPASS instead
                // of ENTER_PIN, so the app can offer to skip the PIN for a swiped card.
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
                // Removing the card returns the controller to the ready state before the prompt is
                // passed on, even when no listener is registered.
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
                // FINAL_CONFIRM is only shown to the listener; the actual confirmation reply is
                // sent from onRequestFinalConfirm.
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
         * Called by the reader when it needs the cardholder's final confirmation; the reply is
         * given without asking the app.
         */
        @Override
        public void onRequestFinalConfirm() {
            try {

                // The one second pause runs on the thread that delivers the reader callback, so
                // the confirm reply is held back by that long; an interruption only ends the pause
                // early and the confirm is still sent.
                Thread.sleep(1000);

            } catch (Exception e) {
            }

            // The final confirm is always answered true, so the transaction is never cancelled at
            // this step from the phone side.
            deviceController.sendFinalConfirmResult(true);
        }

        /**
         * Called by the reader with the chip TLV data once the card needs online authorisation; it
         * sets the card scheme and passes the parsed card data to the listener.
         */
        @Override
        public void onRequestOnlineProcess(String tlv) {
            // The state is set to ICC card first and only moved to the online process state
            // further down when a listener is registered, so without a listener the controller
            // stays in the ICC card state.
            MSWisepadDeviceController.this.setTransactionState(WisePadTransactionState.WisePadTransactionState_ICC_Card);
            // An online request starts a new card authorisation, so any earlier pending reversal
            // flag is cleared here before the card data is handed on.
            MSWisepadDeviceController.this.reversalPending = false;
            // Reaching the online request means the chip read succeeded, so fallback is switched
            // off in both the global config and the per-card data, undoing any permission granted
            // earlier by a NOT_ICC_CARD or NO_EMV_APPS prompt.
            SdkConfig.setAllowFallBack(false);
            cardData.setAllowFallBack(false);
            // The scheme result is written to the card data and to the global config alike, so
            // code reading either one sees ICC_CARD for this transaction.
            cardData.setCardSchemeResults(MSWisepadDeviceControllerResponseListener.CARDSCHEMERRESULTS.ICC_CARD);
            SdkConfig.setCardSchemeResults(MSWisepadDeviceControllerResponseListener.CARDSCHEMERRESULTS.ICC_CARD);

            // The TLV is parsed before the map is built, so the listener receives the card data
            // already filled in for this online request rather than the values left from an
            // earlier read.
            parseTlvResponse(tlv);
            if (mMswipeWisepadDeviceControllerResponseListener != null) {

                MSWisepadDeviceController.this.setTransactionState(WisePadTransactionState.WisePadTransactionState_ICC_Online_Process);
                MSWisepadDeviceControllerResponseListener.CheckCardProcessResults results = MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.ON_REQUEST_ONLINEPROCESS;

                // The map carries the card data under the "cardData" key, which listeners must use
                // to read it back; the same CardData instance is reused across transactions rather
                // than rebuilt per call.
                Hashtable mapCardData = new Hashtable<>();


                mapCardData.put("cardData", cardData);
                mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(results, mapCardData);

            }

        }

    }

}
