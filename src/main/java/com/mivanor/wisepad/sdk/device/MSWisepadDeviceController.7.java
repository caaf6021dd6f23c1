package com.mivanor.wisepad.sdk.device;

import android.app.Service;
import android.content.BroadcastReceiver;

import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice.ota.BBDeviceOTAController;
import com.mivanor.wisepad.sdk.data.CardData;
import com.mivanor.wisepad.sdk.data.SdkConfig;

public class MSWisepadDeviceController extends Service {
    public MSWisepadDeviceControllerResponseListener mMswipeWisepadDeviceControllerResponseListener;
    private boolean connected;
    private boolean onlineProcessCanceled;
    /**
     * Starts as NOT_CONNECTED, and a serial disconnect sets it to DIS_CONNECTED.
     */
    private WisePadConnection
        connectionState = WisePadConnection.WisePadConnection_NOT_CONNECTED;

    /**
     * Set while a reversal is awaited. When it is set together with a pending offline sale, a
     * transaction result is broadcast as an offline decline.
     */
    private boolean reversalPending = false;

    /**
     * Holds card flags for the current read, such as fallback allowance. The NOT_ICC and
     * NO_EMV_APPS results set these flags.
     */
    private CardData cardData = new CardData();

    String deviceAddress= "";

    BBDeviceOTAController otaController= null;

    BroadcastReceiver mBbReceiver;

    /**
     * Receives BBDeviceController callbacks and translates them into this controller's transaction
     * state, card check process and listener calls. Each callback checks the listener for null, so
     * events that arrive with no listener set only update the internal state.
     */
    class DeviceEventListener implements BBDeviceController.BBDeviceControllerListener {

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

        @Override
        public void onReturnTransactionResult(
                BBDeviceController.TransactionResult transactionResult) {

            // Maps the device result to a short code for the offline decline broadcast. TERMINATED
            // and ICC_CARD_REMOVED both give "E2", DECLINED gives "E1", and every other result,
            // approved or not, leaves it empty.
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
            // A reversal is broadcast as an offline decline only when a reversal is pending and an
            // offline sale with a pending transaction is in progress; the decline flag then stops
            // the sale response from also being sent further down. errorCode is empty here for
            // results other than TERMINATED, ICC_CARD_REMOVED and DECLINED, which includes
            // APPROVED.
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
                // The state goes back to Ready and the listener hears the result only when no
                // offline transaction is pending. A pending transaction suppresses every result
                // callback here, including those for declines.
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

                    // A card that is not ICC turns on fallback both in the shared SdkConfig and in
                    // this controller's cardData, so the next read can fall back to swipe. Both
                    // have to be set together, or they will disagree.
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

                    // With no EMV applications on the chip, fallback is enabled the same way as
                    // for NOT_ICC.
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
                // Once nothing is left to persist, both offline flags are cleared so the next
                // transaction starts clean. This runs after the result callbacks, so a listener
                // still sees the flags as they were at the result.
                SdkConfig.setOfflineSale(false);
                SdkConfig.setOfflineTransactionPending(false);
            }

            // If an offline transaction is still pending and no decline was broadcast, the sale
            // response is sent here. When the offline sale branch above has already fired, this is
            // a second call.
            if (!decline && SdkConfig.isOfflineTransactionPending()) {
                notifySaleResponse(null, true);
            }
        }

        @Override
        public void onSerialConnected() {

            // reset the state variables.
            SdkConfig.setOfflineSale(false);
            // A new serial link clears any offline sale state left from an earlier session before
            // the connection init task starts.
            SdkConfig.setOfflineTransactionPending(false);

            // The connection is set up in an asynchronous task and is not done inline on the
            // callback.
            new ConnectionInitTask().execute(new String[0]);
        }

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

    }
}
