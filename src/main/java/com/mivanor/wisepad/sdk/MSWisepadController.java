/*
 * Sends merchant logins, card, cash and bank sales, receipts, voids, OTP requests, and history,
 * summary and detail queries to request objects, one per operation. Each request object is built
 * with the Context the controller holds and the caller's listener. The private constructor makes
 * getSharedMSWisepadController the only way to get the single instance, and that method also sets
 * the Context. Logins and sales first pass a throttle on SdkConfig.ready and SdkConfig.lastUpdate,
 * which admits a call only when no gated request is marked busy and at least 2000 ms have passed.
 * Exceptions thrown while a request is built or sent become a response with status false, posted
 * to the main looper for the same listener.
 */
package com.mivanor.wisepad.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.mivanor.sdk.network.GatewayConnection;
import com.mivanor.sdk.network.MSGatewayConnectionListener;
import com.mivanor.sdk.network.config.NetworkConfig;
import com.mivanor.wisepad.sdk.component.CardSaleReceiptView;
import com.mivanor.wisepad.sdk.component.CashSaleReceiptView;
import com.mivanor.wisepad.sdk.data.BankHistoryDetailsResponseData;
import com.mivanor.wisepad.sdk.data.BankSummaryDetailsResponseData;
import com.mivanor.wisepad.sdk.data.CardHistoryDetailsResponseData;
import com.mivanor.wisepad.sdk.data.CardSaleReceiptResponseData;
import com.mivanor.wisepad.sdk.data.CardSaleResponseData;
import com.mivanor.wisepad.sdk.data.CardSummaryDetailsResponseData;
import com.mivanor.wisepad.sdk.data.CashHistoryDetailsResponseData;
import com.mivanor.wisepad.sdk.data.CashSaleReceiptResponseData;
import com.mivanor.wisepad.sdk.data.CashSaleResponseData;
import com.mivanor.wisepad.sdk.data.CashSaleTrxDetailsResponseData;
import com.mivanor.wisepad.sdk.data.CashSummaryDetailsResponseData;
import com.mivanor.wisepad.sdk.data.ChangePasswordResponseData;
import com.mivanor.wisepad.sdk.data.EMITransactionDetailsResponseData;
import com.mivanor.wisepad.sdk.data.InvoiceTransactionDetailsResponseData;
import com.mivanor.wisepad.sdk.data.LastTransactionResponseData;
import com.mivanor.wisepad.sdk.data.LoginResponseData;
import com.mivanor.wisepad.sdk.data.MSDataStore;
import com.mivanor.wisepad.sdk.data.OTPResponseData;
import com.mivanor.wisepad.sdk.data.PreauthTransactionDetailsResponsedata;
import com.mivanor.wisepad.sdk.data.PreferenceStore;
import com.mivanor.wisepad.sdk.data.ResendReceiptResponsedata;
import com.mivanor.wisepad.sdk.data.SdkConfig;
import com.mivanor.wisepad.sdk.data.TransactionDetailsResponseData;
import com.mivanor.wisepad.sdk.data.VoidTransactionResponseData;
import com.mivanor.wisepad.sdk.device.MSWisepadDeviceControllerResponseListener;
import com.mivanor.wisepad.sdk.exception.CardException;
import com.mivanor.wisepad.sdk.exception.GatewayException;
import com.mivanor.wisepad.sdk.exception.ServerException;
import com.mivanor.wisepad.sdk.listeners.MSWisepadControllerResponseListener;
import com.mivanor.wisepad.sdk.manager.login.ChangePasswordRequest;
import com.mivanor.wisepad.sdk.manager.login.LoginHandler;
import com.mivanor.wisepad.sdk.manager.bank.BankHistoryRequest;
import com.mivanor.wisepad.sdk.manager.bank.BankSummaryRequest;
import com.mivanor.wisepad.sdk.manager.bank.CashHistoryRequest;
import com.mivanor.wisepad.sdk.manager.bank.CashSaleReceiptRequest;
import com.mivanor.wisepad.sdk.manager.bank.CashSaleRequest;
import com.mivanor.wisepad.sdk.manager.bank.CashSaleTrxDetailsRequest;
import com.mivanor.wisepad.sdk.manager.bank.CashSummaryRequest;
import com.mivanor.wisepad.sdk.manager.bank.CashVoidTransactionRequest;
import com.mivanor.wisepad.sdk.manager.card.CardHistoryRequest;
import com.mivanor.wisepad.sdk.manager.card.CardSaleReceiptRequest;
import com.mivanor.wisepad.sdk.manager.card.CardSaleRequest;
import com.mivanor.wisepad.sdk.manager.card.CardSummaryRequest;
import com.mivanor.wisepad.sdk.manager.card.CardTrxDetailsRequest;
import com.mivanor.wisepad.sdk.manager.card.EmiTransactionDetailsRequest;
import com.mivanor.wisepad.sdk.manager.card.InitiateVoidOtpRequest;
import com.mivanor.wisepad.sdk.manager.card.LastTransactionRequest;
import com.mivanor.wisepad.sdk.manager.card.PreauthTransactionDetailsRequest;
import com.mivanor.wisepad.sdk.manager.card.ResendReceiptRequest;
import com.mivanor.wisepad.sdk.manager.card.VerifyTransactionRequest;
import com.mivanor.wisepad.sdk.manager.card.VoidTransactionOtpRequest;
import com.mivanor.wisepad.sdk.manager.card.VoidTransactionRequest;
import com.mivanor.wisepad.sdk.util.ErrorLogger;
import com.mivanor.wisepad.sdk.util.ErrorMessages;

import java.io.PrintWriter;
import java.io.StringWriter;

/**********************************************************************************************
 * <h1>MS Wisepad Controller</h1>
 * <p>public class <b>{@link MSWisepadController}</b> - MS Wisepad Controller Handler.</p>
 *********************************************************************************************/
public class MSWisepadController {

    public static final String log_tab = "MswipeWisepadController=>";

    // DEBUG FLAG
    private final boolean debugEnabled = false;

    // REQUEST TIME INTERVAL
    private final int requestIntervalMs = 2000;

    //******************************************************
    // MULTIPLE REQUEST ALLOWED SETTING
    //******************************************************
    private boolean multipleRequestResponse = false;

    //******************************************************
    // NETWORK CONFIGURATION
    //******************************************************
    private static NETWORK_SOURCE networkSource = NETWORK_SOURCE.SIM;

    /**
     * Gateway Environment Setting
     */
    public enum GATEWAY_ENVIRONMENT {
        /**
         * These values reach PreferenceStore.configureEnvironment in two ways: through
         * setGatewaySource, or through the first call to getSharedMSWisepadController. What each
         * value selects is decided inside PreferenceStore, not in this class.
         */
        LABS,
        PRODUCTION
    }

    /**
     * To check the network source
     *
     * @return {@link NETWORK_SOURCE}
     */
    public static NETWORK_SOURCE getNetworkSource() {
        // The field is static and starts as SIM, so every caller reads the same value. Each
        // request method reads it at the moment it builds its request, so the value is not fixed
        // when the instance is created.
        return networkSource;
    }

    /**
     * To set the network source
     *
     * @param networkSrc {@link NETWORK_SOURCE}
     */
    public static void setNetworkSource(NETWORK_SOURCE networkSrc) {
        // A change applies to the next request any method sends. Requests already handed to their
        // request objects were given the earlier value as an argument. This is the only way to
        // change the source after the first getSharedMSWisepadController call, because later calls
        // to that method ignore their networkSrc argument.
        networkSource = networkSrc;
    }

    /**
     * {@link NETWORK_SOURCE}
     */
    public enum NETWORK_SOURCE {
        /**
         * The values are used as given. The chosen one is passed unchanged as the last or
         * near-last argument of almost every request call in this class; requestVoidOtp and
         * requestVerifyTransaction do not receive it.
         */
        WIFI,
        EHTERNET,
        SIM
    }

    /**
     * To set the gateway source
     *
     * @param env {@link GATEWAY_ENVIRONMENT}
     */
    public static void setGatewaySource(GATEWAY_ENVIRONMENT env) {
        // to set the environment
        PreferenceStore.configureEnvironment(env);
    }

    /**
     * This package-private field is replaced on every getSharedMSWisepadController call and by
     * setContext. It is read each time a request object is constructed and by
     * broadcastIssuerScript. Swapping it affects only requests started after the swap, since each
     * request object receives the Context at construction.
     */
    Context context;

    //******************************************************
    // NETWORK TIME OUT
    //******************************************************

    /**
     * To set the network connection time out in seconds
     *
     * @param seconds Timeout in seconds
     */
    public static void setRequestTimeOut(int seconds) {

        // Zero and negative values are ignored, so the previous timeout stays in force. The stored
        // value lives in a static field of NetworkConfig, so it is shared program-wide rather than
        // held per controller.
        if (seconds > 0) {
            // The product is computed in int arithmetic. For example, 45 seconds gives 45 * 1000 =
            // 45000 ms. The result stays exact only up to 2,147,483 seconds; past that the int
            // multiplication wraps around.
            NetworkConfig.timeoutMs = seconds * 1000;
        }
    }

    /**
     * CONSTRUCTOR: <constructor>.
     */
    private MSWisepadController() {
    }

    /**
     * MS Wisepad Controller handler
     */
    private static MSWisepadController sharedInstance = null;

    /**
     * To get the single instance of Controller
     *
     * @param context            {@link Context}
     * @param env                {@link GATEWAY_ENVIRONMENT}
     * @param networkSrc         {@link NETWORK_SOURCE}
     * @param connectionListener {@link MSGatewayConnectionListener} - Callback to receive connection related status
     * @return {@link MSWisepadController}
     */
    public static MSWisepadController getSharedMSWisepadController(Context context, GATEWAY_ENVIRONMENT env, NETWORK_SOURCE networkSrc, MSGatewayConnectionListener connectionListener) {

        // Any exception in this block is logged through ErrorLogger and swallowed, and the method
        // then returns whatever sharedInstance holds. If the very first call throws before the
        // instance is assigned, for example inside SdkConfig init, the caller receives null.
        // SdkConfig init runs on every call, not only the first.
        try {
            // initialize the SDK config
            SdkConfig.getInstance().init(context);

            // Environment and network source are applied only when the instance is first created.
            // A later call passing a different env or networkSrc leaves both as they were; to
            // change them afterwards, use setGatewaySource or setNetworkSource.
            if (sharedInstance == null) {
                sharedInstance = new MSWisepadController();
                MSWisepadController.setNetworkSource(networkSrc);
                PreferenceStore.configureEnvironment(env);
            }

            // The Context is replaced on every call, even when the instance already exists. So the
            // most recent caller's Context is the one all later request objects and issuer-script
            // broadcasts use.
            sharedInstance.context = context;

            // With a null listener this call leaves the GatewayConnection's listener untouched.
            // Passing null therefore neither registers nor removes a listener, and whatever was
            // set earlier stays in effect.
            if (connectionListener != null) {
                GatewayConnection.getInstance(context).setConnectionListener(connectionListener);
            }

        } catch (Exception e) {
            ErrorLogger.logException("com.mivanor.wisepad.sdk", e, true, true);
        }
        return sharedInstance;
    }

    public Context getContext() {
        return context;
    }

    /**
     * No null check is made. Whatever Context is stored here is handed to every request
     * constructor built afterwards and is used by broadcastIssuerScript when a card sale fails.
     */
    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * To authenticate the Merchant
     *
     * @param userName         (String) The user name of the merchant to login
     * @param password         (String) The password of the merchant to login
     * @param responseListener Receives the login response
     */
    public void authenticateMerchant(String userName, String password, final MSWisepadControllerResponseListener responseListener) {

        // Exceptions thrown by LoginHandler while the lock is held propagate out of the
        // synchronized block. The lock is released as they leave it, before the catch clauses
        // build the failure response.
        try {
            // Locking the single shared instance makes the read, compare and update of
            // SdkConfig.ready and SdkConfig.lastUpdate one atomic step for threads calling through
            // this controller. Because the first call to pass sets ready to true while still
            // holding the lock, two gated calls cannot both pass at the same moment.
            synchronized (this) {
                // ready set to true marks a gated request as in flight. In this class it is set
                // when a call passes the gate, by changePassword and by verifyTransactionStatus.
                // It is cleared on the rejection, legacy-URL and failure paths. While it stays
                // true, every gated login and sale is turned away.
                if (!SdkConfig.ready) {

                    final long currentTimeStamp = System.currentTimeMillis();

                    // requests arriving within the request interval are rejected
                    if (currentTimeStamp - SdkConfig.lastUpdate >= requestIntervalMs) {
                        // Worked case: with lastUpdate at 10,000 and a call at 11,500, the gap of
                        // 1,500 is below 2,000, so the call is rejected. A call at 12,000 has a
                        // gap of exactly 2,000, which meets the greater-or-equal test, so it
                        // passes and 12,000 becomes the new lastUpdate.
                        SdkConfig.lastUpdate = currentTimeStamp;
                        // Marking the SDK busy before the login is sent means that any login or
                        // sale arriving while this request is pending finds ready set and goes to
                        // the busy branch.
                        SdkConfig.ready = true;

                        // The empty merchant id and false select the plain login. The other two
                        // login methods differ from this call only in these two arguments: one
                        // passes a merchant id, the other passes true for non-PIN devices.
                        new LoginHandler(context, responseListener)
                                .sendLogin(userName, password, "", false, networkSource);
                    } else {
                        // multipleRequestResponse defaults to false. In that state a throttled
                        // call returns without building a response and without any callback, so
                        // the caller gets no signal that the call was dropped.
                        if (multipleRequestResponse) {
                            // SEND RESPONSE
                            final Handler handler = new Handler(Looper.getMainLooper());
                            final LoginResponseData responseData = new LoginResponseData();

                            responseData.setResponseStatus(false);
                            // The failure reason and error code are looked up by the message ids
                            // 20006 and 20001. The error number set on the next lines is the
                            // literal 105. All three values are fixed for every rejected login.
                            responseData.setResponseFailureReason(ErrorMessages.getMessage(context, 20006));
                            responseData.setExceptoinStackTrace("");
                            responseData.setErrorCode(ErrorMessages.getMessage(context, 20001));
                            responseData.setErrorNo(105);

                            // Rejection also clears ready and restarts the interval from now. A
                            // caller that retries at once is rejected again, and each retry pushes
                            // the window forward. For example, retries at 11,000 and 12,500 leave
                            // the earliest accepted time at 14,500.
                            SdkConfig.ready = false;
                            SdkConfig.lastUpdate = System.currentTimeMillis();

                            // response back to caller
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The listener runs on the main thread only after this method
                                    // has returned, because the response is queued through a
                                    // Handler bound to the main looper rather than delivered
                                    // directly.
                                    responseListener.onReponseData(responseData);
                                }
                            });
                        }
                    }
                } else {
                    // Busy path: a login arrives while another gated request is marked in flight.
                    // When rejection responses are enabled, this branch also clears ready. The
                    // next call that comes 2000 ms later therefore passes even if the earlier
                    // request has not yet answered.
                    if (multipleRequestResponse) {
                        // SEND RESPONSE
                        final Handler handler = new Handler(Looper.getMainLooper());
                        final LoginResponseData responseData = new LoginResponseData();

                        responseData.setResponseStatus(false);
                        responseData.setResponseFailureReason(ErrorMessages.getMessage(context, 20006));
                        responseData.setExceptoinStackTrace("");
                        responseData.setErrorCode(ErrorMessages.getMessage(context, 20001));
                        responseData.setErrorNo(105);

                        SdkConfig.ready = false;
                        SdkConfig.lastUpdate = System.currentTimeMillis();

                        // response back to caller
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                responseListener.onReponseData(responseData);
                            }
                        });
                    }
                }
            }
        } catch (final GatewayException e) {
            // GatewayException and ServerException carry their own stack text, error code and
            // error number, and these are copied into the response unchanged. The caller sees the
            // same code and number the request layer raised.
            final Handler handler = new Handler(Looper.getMainLooper());
            final LoginResponseData responseData = new LoginResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());
            responseData.setErrorCode(e.getErrorCode());
            responseData.setErrorNo(e.getErrorNo());

            // ready was set to true by the gate before LoginHandler threw. Clearing it here, and
            // stamping the time, means the next gated request is accepted from 2000 ms after this
            // failure. Without the reset, gated calls would keep taking the busy branch until
            // something else cleared ready.
            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            // Even a failure thrown synchronously inside this call reaches the listener
            // asynchronously. A caller on the main thread gets the callback only after its current
            // message finishes, never before this method returns.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    responseListener.onReponseData(responseData);
                }
            });

        } catch (final ServerException e) {
            final Handler handler = new Handler(Looper.getMainLooper());
            final LoginResponseData responseData = new LoginResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());
            responseData.setErrorCode(e.getErrorCode());
            responseData.setErrorNo(e.getErrorNo());

            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            // RESPONSE BACK TO CALLER
            handler.post(new Runnable() {
                @Override
                public void run() {
                    responseListener.onReponseData(responseData);
                }
            });

        } catch (final Exception e) {
            // This catch covers any exception not caught by the typed clauses. It sets no error
            // code or error number, so listeners relying on those fields see them unset on this
            // path. e.printStackTrace also writes the trace to standard error.
            e.printStackTrace();

            final Handler handler = new Handler(Looper.getMainLooper());
            final LoginResponseData responseData = new LoginResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            // Printing the trace into a PrintWriter that wraps a StringWriter collects the same
            // text printStackTrace writes to the console, so it can be stored in the response's
            // stack-trace field.
            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));

            responseData.setExceptoinStackTrace(errors.toString());

            // RESPONSE BACK TO CALLER
            handler.post(new Runnable() {
                @Override
                public void run() {
                    responseListener.onReponseData(responseData);
                }
            });
        }
    }


    /**
     * To authenticate the Merchant
     *
     * @param userName         (String) The user name of the merchant to login
     * @param password         (String) The password of the merchant to login
     * @param responseListener Receives the login response
     * @param merchantId       (String) The merchant ID
     */
    public void authenticateMerchantForApps(String userName, String password, final MSWisepadControllerResponseListener responseListener, String merchantId) {

        // This method has the same gate and failure handling as authenticateMerchant. The only
        // difference is that the caller's merchant id travels as the third login argument, with
        // non-PIN mode off.
        try {
            synchronized (this) {
                if (!SdkConfig.ready) {

                    final long currentTimeStamp = System.currentTimeMillis();

                    if (currentTimeStamp - SdkConfig.lastUpdate >= requestIntervalMs) {
                        SdkConfig.lastUpdate = currentTimeStamp;
                        SdkConfig.ready = true;

                        // merchantId takes the slot where authenticateMerchant passes an empty
                        // string. The false flag keeps the PIN-based login, the same as
                        // authenticateMerchant.
                        new LoginHandler(context, responseListener)
                                .sendLogin(userName, password, merchantId, false, networkSource);
                    } else {
                        if (multipleRequestResponse) {
                            // SEND RESPONSE
                            final Handler handler = new Handler(Looper.getMainLooper());
                            // The response is declared as the MSDataStore base type, so only
                            // setters that type offers are used. The object built is still a
                            // LoginResponseData.
                            final MSDataStore responseData = new LoginResponseData();

                            responseData.setResponseStatus(false);
                            responseData.setResponseFailureReason(ErrorMessages.getMessage(context, 20006));
                            responseData.setExceptoinStackTrace("");
                            responseData.setErrorCode(ErrorMessages.getMessage(context, 20001));
                            responseData.setErrorNo(105);

                            SdkConfig.ready = false;
                            SdkConfig.lastUpdate = System.currentTimeMillis();

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                    }
                } else {
                    if (multipleRequestResponse) {
                        // SEND RESPONSE
                        final Handler handler = new Handler(Looper.getMainLooper());
                        final MSDataStore responseData = new LoginResponseData();

                        responseData.setResponseStatus(false);
                        responseData.setResponseFailureReason(ErrorMessages.getMessage(context, 20006));
                        responseData.setExceptoinStackTrace("");
                        responseData.setErrorCode(ErrorMessages.getMessage(context, 20001));
                        responseData.setErrorNo(105);

                        SdkConfig.ready = false;
                        SdkConfig.lastUpdate = System.currentTimeMillis();

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                }
            }
        } catch (final GatewayException e) {
            final Handler handler = new Handler(Looper.getMainLooper());
            final LoginResponseData responseData = new LoginResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());
            responseData.setErrorCode(e.getErrorCode());
            responseData.setErrorNo(e.getErrorNo());

            // ready was set to true before LoginHandler threw. Resetting it here lets the next
            // gated call in, once 2000 ms have passed since this failure's timestamp.
            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            handler.post(new Runnable() {
                @Override
                public void run() {
                    responseListener.onReponseData(responseData);
                }
            });

        } catch (final ServerException e) {
            final Handler handler = new Handler(Looper.getMainLooper());
            final LoginResponseData responseData = new LoginResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());
            responseData.setErrorCode(e.getErrorCode());
            responseData.setErrorNo(e.getErrorNo());

            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            // RESPONSE BACK TO CALLER
            handler.post(new Runnable() {
                @Override
                public void run() {
                    responseListener.onReponseData(responseData);
                }
            });

        } catch (final Exception e) {
            // Any other exception is reported without error code or number. Its trace is rendered
            // to text through a StringWriter, as in authenticateMerchant.
            e.printStackTrace();

            final Handler handler = new Handler(Looper.getMainLooper());
            final LoginResponseData responseData = new LoginResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));

            responseData.setExceptoinStackTrace(errors.toString());

            // RESPONSE BACK TO CALLER
            handler.post(new Runnable() {
                @Override
                public void run() {
                    responseListener.onReponseData(responseData);
                }
            });
        }
    }


    /**
     * To authenticate the Non Pin enabled devices only.
     *
     * @param userName         (String) The user name of the merchant to login
     * @param password         (String) The password of the merchant to login
     * @param responseListener Receives the login response
     */
    public void authenticateNonPinBasedMerchant(String userName, String password, final MSWisepadControllerResponseListener responseListener) {

        // This method has the same gate, busy handling and failure reporting as
        // authenticateMerchant. Only the fourth login argument differs.
        try {
            synchronized (this) {
                if (!SdkConfig.ready) {

                    final long currentTimeStamp = System.currentTimeMillis();

                    if (currentTimeStamp - SdkConfig.lastUpdate >= requestIntervalMs) {
                        SdkConfig.lastUpdate = currentTimeStamp;
                        SdkConfig.ready = true;

                        // true in the fourth position is what separates this from
                        // authenticateMerchant. The merchant id stays an empty string, as in the
                        // plain login.
                        new LoginHandler(context, responseListener)
                                .sendLogin(userName, password, "", true, networkSource);
                    } else {
                        if (multipleRequestResponse) {
                            // SEND RESPONSE
                            final Handler handler = new Handler(Looper.getMainLooper());
                            final LoginResponseData responseData = new LoginResponseData();

                            responseData.setResponseStatus(false);
                            responseData.setResponseFailureReason(ErrorMessages.getMessage(context, 20006));
                            responseData.setExceptoinStackTrace("");
                            responseData.setErrorCode(ErrorMessages.getMessage(context, 20001));
                            responseData.setErrorNo(105);

                            SdkConfig.ready = false;
                            SdkConfig.lastUpdate = System.currentTimeMillis();

                            // response back to caller
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    responseListener.onReponseData(responseData);
                                }
                            });
                        }
                    }
                } else {
                    if (multipleRequestResponse) {
                        // SEND RESPONSE
                        final Handler handler = new Handler(Looper.getMainLooper());
                        final LoginResponseData responseData = new LoginResponseData();

                        responseData.setResponseStatus(false);
                        responseData.setResponseFailureReason(ErrorMessages.getMessage(context, 20006));
                        responseData.setExceptoinStackTrace("");
                        responseData.setErrorCode(ErrorMessages.getMessage(context, 20001));
                        responseData.setErrorNo(105);

                        SdkConfig.ready = false;
                        SdkConfig.lastUpdate = System.currentTimeMillis();

                        // response back to caller
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                responseListener.onReponseData(responseData);
                            }
                        });
                    }
                }
            }
        } catch (final GatewayException e) {
            final Handler handler = new Handler(Looper.getMainLooper());
            final LoginResponseData responseData = new LoginResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());
            responseData.setErrorCode(e.getErrorCode());
            responseData.setErrorNo(e.getErrorNo());

            // Both typed failures leave the gate open for the next call from 2000 ms after the
            // failure.
            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            handler.post(new Runnable() {
                @Override
                public void run() {
                    responseListener.onReponseData(responseData);
                }
            });

        } catch (final ServerException e) {
            final Handler handler = new Handler(Looper.getMainLooper());
            final LoginResponseData responseData = new LoginResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());
            responseData.setErrorCode(e.getErrorCode());
            responseData.setErrorNo(e.getErrorNo());

            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            // RESPONSE BACK TO CALLER
            handler.post(new Runnable() {
                @Override
                public void run() {
                    responseListener.onReponseData(responseData);
                }
            });

        } catch (final Exception e) {
            e.printStackTrace();

            final Handler handler = new Handler(Looper.getMainLooper());
            final LoginResponseData responseData = new LoginResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));

            responseData.setExceptoinStackTrace(errors.toString());

            // RESPONSE BACK TO CALLER
            handler.post(new Runnable() {
                @Override
                public void run() {
                    responseListener.onReponseData(responseData);
                }
            });
        }
    }

    /**
     * To change the Merchant password
     *
     * @param userName               (String) The user name of the merchant
     * @param oldPassword            (String) The old password of the merchant
     * @param newPassword            (String) The new password of the merchant
     * @param confirmPassword        (String) The new password as confirm
     * @param changePasswordlistener Receives the change password response
     */
    public void changePassword(String userName, String oldPassword, String newPassword, String confirmPassword, final MSWisepadControllerResponseListener changePasswordlistener) {

        // No gate is checked here. Every call marks the SDK busy and stamps the time whatever
        // state it finds, so a password change is never rejected by the throttle. Gated logins and
        // sales are then turned away until ready is cleared.
        try {
            synchronized (this) {
                // Setting ready before the request is sent means a login or sale started while the
                // password change is pending takes the busy branch. Repeated calls to this method
                // are not blocked.
                SdkConfig.ready = true;
                SdkConfig.lastUpdate = System.currentTimeMillis();

                new ChangePasswordRequest(context, changePasswordlistener)
                        .requestChangePassword(userName, oldPassword, newPassword, confirmPassword, networkSource);
            }
        } catch (final ServerException e) {
            // Only ServerException is caught by type here. Its error code and number are not
            // copied, so the response carries only the failure reason and stack text.
            final Handler handler = new Handler(Looper.getMainLooper());
            final ChangePasswordResponseData responseData = new ChangePasswordResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());

            // Clearing ready reopens the gate for logins and sales, which pass 2000 ms after this
            // failure's timestamp.
            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            // RESPONSE BACK TO CALLER
            handler.post(new Runnable() {
                @Override
                public void run() {
                    changePasswordlistener.onReponseData(responseData);
                }
            });

        } catch (final Exception e) {
            // Any other exception is reported with its message and the trace rendered to text, and
            // still reaches the same listener through the main looper.
            e.printStackTrace();

            final Handler handler = new Handler(Looper.getMainLooper());
            final ChangePasswordResponseData responseData = new ChangePasswordResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));

            responseData.setExceptoinStackTrace(errors.toString());

            // RESPONSE BACK TO CALLER
            handler.post(new Runnable() {
                @Override
                public void run() {
                    changePasswordlistener.onReponseData(responseData);
                }
            });
        }
    }


    //******************************** PROCESS - CARD SALE *******************************

    /**
     * To process the Card Sale by the application amount entry.
     */
    public void processCardSaleOnlineForApps(String businessId, String terminalId, String invoiceNo, boolean isPin, String amount, String currency, boolean isEmi, boolean isSignature, boolean cardAcceptorTerminalFlag, final MSWisepadControllerResponseListener processCardSaleListener) {

        // Gated like the logins. The app supplies the amount, and SdkConfig's stored card scheme
        // result decides whether the chip-card request or the plain request is sent. Card, gateway
        // and server failures are reported separately, and every failure broadcasts a null issuer
        // script before notifying the listener.
        try {
            synchronized (this) {
                if (!SdkConfig.ready) {

                    final long currentTimeStamp = System.currentTimeMillis();

                    if (currentTimeStamp - SdkConfig.lastUpdate >= requestIntervalMs) {
                        SdkConfig.ready = true;
                        SdkConfig.lastUpdate = System.currentTimeMillis();

                        // The request object is built before the legacy URL check. It is therefore
                        // created even on the branch that sends nothing, and it receives isPin at
                        // construction as well as in the request call.
                        CardSaleRequest cardSaleRequestHandler = new CardSaleRequest(
                                context,
                                processCardSaleListener,
                                isPin
                        );

                        // A non-empty legacy URL skips the send entirely, with no callback, and
                        // clears ready. setTransactionVerified empties that URL.
                        if (PreferenceStore.getLegacyUrl().length() == 0) {
                            // CHECK CARD TYPE
                            if (SdkConfig.getCardSchemeResults() == MSWisepadDeviceControllerResponseListener.CARDSCHEMERRESULTS.ICC_CARD) {
                                // The ICC flag is raised only for PIN sales. A non-PIN chip card
                                // still goes through requestIccCardSale, with the flag left as it
                                // was before.
                                if (isPin) {
                                    SdkConfig.setIccCardFlag(true);
                                }
                                cardSaleRequestHandler.requestIccCardSale(businessId, terminalId, invoiceNo, isPin, amount, currency, isEmi, networkSource);
                            } else {
                                // Both branches send the same eight values in the same order:
                                // business id, terminal id, invoice, isPin, amount, currency,
                                // isEmi and network source. Only the CardSaleRequest method
                                // differs.
                                cardSaleRequestHandler.requestCardSale(businessId, terminalId, invoiceNo, isPin, amount, currency, isEmi, networkSource);
                            }
                        } else {
                            // This branch uses up the gate without sending anything. ready goes
                            // back to false, but lastUpdate keeps the time just stamped. For
                            // example, an attempt at 20,000 pushes the next accepted call to
                            // 22,000 or later.
                            SdkConfig.ready = false;
                        }
                    } else {
                        if (multipleRequestResponse) {
                            // SEND RESPONSE
                            final Handler handler = new Handler(Looper.getMainLooper());
                            final MSDataStore responseData = new CardSaleResponseData();

                            responseData.setResponseStatus(false);
                            responseData.setResponseFailureReason(ErrorMessages.getMessage(context, 20006));
                            responseData.setExceptoinStackTrace("");
                            responseData.setErrorCode(ErrorMessages.getMessage(context, 20001));
                            responseData.setErrorNo(105);

                            SdkConfig.ready = false;
                            SdkConfig.lastUpdate = System.currentTimeMillis();

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                    }
                } else {
                    if (multipleRequestResponse) {
                        // SEND RESPONSE
                        final Handler handler = new Handler(Looper.getMainLooper());
                        final MSDataStore responseData = new CardSaleResponseData();

                        responseData.setResponseStatus(false);
                        responseData.setResponseFailureReason(ErrorMessages.getMessage(context, 20006));
                        responseData.setExceptoinStackTrace("");
                        responseData.setErrorCode(ErrorMessages.getMessage(context, 20001));
                        responseData.setErrorNo(105);

                        SdkConfig.ready = false;
                        SdkConfig.lastUpdate = System.currentTimeMillis();

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                }
            }
        } catch (final CardException e) {
            // Card errors, like gateway and server errors, copy their stack text, error code and
            // error number into the response. A listener can therefore tell the failure source
            // from those fields.
            final Handler handler = new Handler(Looper.getMainLooper());
            final CardSaleResponseData responseData = new CardSaleResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());
            responseData.setErrorCode(e.getErrorCode());
            responseData.setErrorNo(e.getErrorNo());

            // Clearing ready and stamping the time lets the next gated call in 2000 ms after this
            // failure.
            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Each card-sale failure runs three steps on the main thread in a fixed order:
                    // broadcast a null issuer script, reset partial SDK state, then notify the
                    // listener. Because the listener runs last, it sees SDK state that has already
                    // been reset.
                    broadcastIssuerScript(null);

                    SdkConfig.resetPartial();

                    processCardSaleListener.onReponseData(responseData);
                }
            });

        } catch (final GatewayException e) {
            final Handler handler = new Handler(Looper.getMainLooper());
            final CardSaleResponseData responseData = new CardSaleResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());
            responseData.setErrorCode(e.getErrorCode());
            responseData.setErrorNo(e.getErrorNo());

            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            handler.post(new Runnable() {
                @Override
                public void run() {
                    broadcastIssuerScript(null);

                    SdkConfig.resetPartial();

                    processCardSaleListener.onReponseData(responseData);
                }
            });

        } catch (final ServerException e) {
            final Handler handler = new Handler(Looper.getMainLooper());
            final CardSaleResponseData responseData = new CardSaleResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());
            responseData.setErrorCode(e.getErrorCode());
            responseData.setErrorNo(e.getErrorNo());

            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            // RESPONSE BACK TO CALLER
            handler.post(new Runnable() {
                @Override
                public void run() {
                    broadcastIssuerScript(null);

                    SdkConfig.resetPartial();

                    processCardSaleListener.onReponseData(responseData);
                }
            });

        } catch (final Exception e) {

            // Any other exception is reported with its message and rendered trace, and no error
            // code or number. The same three-step main-thread sequence as the typed failures
            // follows.
            final Handler handler = new Handler(Looper.getMainLooper());
            final CardSaleResponseData responseData = new CardSaleResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setResponseFailureReason(e.getLocalizedMessage());

            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            responseData.setExceptoinStackTrace(errors.toString());

            // The gate is cleared here too, so an unexpected failure does not leave ready stuck at
            // true.
            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            // RESPONSE BACK TO CALLER
            handler.post(new Runnable() {
                @Override
                public void run() {
                    broadcastIssuerScript(null);

                    SdkConfig.resetPartial();

                    processCardSaleListener.onReponseData(responseData);
                }
            });
        }
    }

    /**
     * To process the Card Sale.
     */
    public void processCardSaleOnline(String businessId, String terminalId, String invoiceNo, String amount, String currency, String cardNo, String expiryDateYYMM, String cardHolderName, boolean byPassPin, boolean signatureEnabled, String servicecode, double latitude, double longitude, String cardTrackData, String cardTrackKsn, String cardTrackPinBlock, String cardTrackEncTvr, String cardTrackEncTsi, String cardTrackAppName, String cardTrackEncAID, String cardTrackAppLabel, String cardTrackIccData, String encPIN, final MSWisepadControllerResponseListener processListener) {

        // Plain sale: the flags after longitude switch off pre-auth, cash advice and EMI. The cash
        // advice amount, EMI term, EMI data and additional data are all passed as empty strings.
        submitCardSale(businessId, terminalId, invoiceNo, amount, currency, cardNo, expiryDateYYMM, cardHolderName, byPassPin, signatureEnabled, servicecode, latitude, longitude, false, false, "", false, "", "", "", cardTrackData, cardTrackKsn, cardTrackPinBlock, cardTrackEncTvr, cardTrackEncTsi, cardTrackAppName, cardTrackEncAID, cardTrackAppLabel, cardTrackIccData, encPIN, processListener);
    }

    /**
     * To process the Card Sale with additional data.
     */
    public void processCardSaleOnline(String businessId, String terminalId, String invoiceNo, String amount, String currency, String cardNo, String expiryDateYYMM, String cardHolderName, boolean byPassPin, boolean signatureEnabled, String servicecode, double latitude, double longitude, String additionalData, String cardTrackData, String cardTrackKsn, String cardTrackPinBlock, String cardTrackEncTvr, String cardTrackEncTsi, String cardTrackAppName, String cardTrackEncAID, String cardTrackAppLabel, String cardTrackIccData, String encPIN, final MSWisepadControllerResponseListener processListener) {

        // Same as the overload above, except that additionalData is forwarded in the slot after
        // the EMI data instead of an empty string.
        submitCardSale(businessId, terminalId, invoiceNo, amount, currency, cardNo, expiryDateYYMM, cardHolderName, byPassPin, signatureEnabled, servicecode, latitude, longitude, false, false, "", false, "", "", additionalData, cardTrackData, cardTrackKsn, cardTrackPinBlock, cardTrackEncTvr, cardTrackEncTsi, cardTrackAppName, cardTrackEncAID, cardTrackAppLabel, cardTrackIccData, encPIN, processListener);
    }

    /**
     * Shared card sale processing for sale, EMI, pre-auth and sale with cash.
     */
    private void submitCardSale(String businessId, String terminalId, String invoiceNo, String amount, String currency, String cardNo, String expiryDateYYMM, String cardHolderName, boolean byPassPin, boolean signatureEnabled, String servicecode, double latitude, double longitude, boolean isPreauth, boolean is_salewithcashadvice, String cashadviceamount, boolean isEmi, String emiTerm, String emiData, String additionalData, String cardTrackData, String cardTrackKsn, String cardTrackPinBlock, String cardTrackEncTvr, String cardTrackEncTsi, String cardTrackAppName, String cardTrackEncAID, String cardTrackAppLabel, String cardTrackIccData, String encPIN, final MSWisepadControllerResponseListener processListener) {
        // Every public card-sale variant funnels through this method and chooses the transaction
        // kind by setting isPreauth, is_salewithcashadvice or isEmi. Unlike
        // processCardSaleOnlineForApps, a non-empty legacy URL does not stop the send. It selects
        // a shorter request call that leaves out additional data and all card track fields.
        try {
            synchronized (this) {
                if (!SdkConfig.ready) {

                    final long currentTimeStamp = System.currentTimeMillis();

                    // Same gate as the logins. For example, if the previous gated call was stamped
                    // at 50,000, a sale at 51,999 is rejected and a sale at 52,000 is sent.
                    if (currentTimeStamp - SdkConfig.lastUpdate >= requestIntervalMs) {
                        SdkConfig.ready = true;
                        SdkConfig.lastUpdate = System.currentTimeMillis();

                        // The third constructor argument is fixed at true here.
                        // processCardSaleOnlineForApps passes its isPin value in that position
                        // instead.
                        CardSaleRequest cardSaleRequestHandler = new CardSaleRequest(context, processListener, true);

                        if (PreferenceStore.getLegacyUrl().length() == 0) {
                            // For chip cards the ICC flag is always raised, whatever byPassPin
                            // holds, and the request call leaves out servicecode. Other cards send
                            // servicecode, positioned between signatureEnabled and latitude.
                            if (SdkConfig.getCardSchemeResults() == MSWisepadDeviceControllerResponseListener.CARDSCHEMERRESULTS.ICC_CARD) {
                                SdkConfig.setIccCardFlag(true);
                                cardSaleRequestHandler.requestCardSale(businessId, terminalId, cardNo, invoiceNo, amount, currency, expiryDateYYMM, cardHolderName, byPassPin, signatureEnabled, latitude, longitude, isPreauth, is_salewithcashadvice, cashadviceamount, isEmi, emiTerm, emiData, additionalData,
                                        cardTrackData, cardTrackKsn, cardTrackPinBlock, cardTrackEncTvr, cardTrackEncTsi, cardTrackAppName, cardTrackEncAID, cardTrackAppLabel, cardTrackIccData, encPIN, networkSource);
                            } else {
                                cardSaleRequestHandler.requestCardSale(businessId, terminalId, cardNo, invoiceNo, amount, currency, expiryDateYYMM, cardHolderName, byPassPin, signatureEnabled, servicecode, latitude, longitude, isPreauth, is_salewithcashadvice, cashadviceamount, isEmi, emiTerm, emiData, additionalData,
                                        cardTrackData, cardTrackKsn, cardTrackPinBlock, cardTrackEncTvr, cardTrackEncTsi, cardTrackAppName, cardTrackEncAID, cardTrackAppLabel, cardTrackIccData, encPIN, networkSource);
                            }

                        } else {
                            // Legacy URL path: the additional data argument is not forwarded.
                            cardSaleRequestHandler.requestCardSale(
                                    businessId,
                                    terminalId,
                                    cardNo,
                                    invoiceNo,
                                    amount,
                                    currency,
                                    expiryDateYYMM,
                                    cardHolderName,
                                    byPassPin,
                                    signatureEnabled,
                                    servicecode,
                                    latitude,
                                    longitude,
                                    isPreauth,
                                    is_salewithcashadvice,
                                    cashadviceamount,
                                    isEmi,
                                    emiTerm,
                                    emiData,
                                    networkSource);
                        }

                    } else {
                        // A throttled card sale builds its rejection response only when
                        // multipleRequestResponse is true. Otherwise it returns silently.
                        if (multipleRequestResponse) {
                            // SEND RESPONSE
                            final Handler handler = new Handler(Looper.getMainLooper());
                            final MSDataStore responseData = new CardSaleResponseData();

                            responseData.setResponseStatus(false);
                            responseData.setResponseFailureReason(ErrorMessages.getMessage(context, 20006));
                            responseData.setExceptoinStackTrace("");
                            responseData.setErrorCode(ErrorMessages.getMessage(context, 20001));
                            responseData.setErrorNo(105);

                            SdkConfig.ready = false;
                            SdkConfig.lastUpdate = System.currentTimeMillis();

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                    }
                } else {
                    // Busy path for card sales. With rejection responses enabled it also clears
                    // ready and restarts the 2000 ms interval.
                    if (multipleRequestResponse) {
                        // SEND RESPONSE
                        final Handler handler = new Handler(Looper.getMainLooper());
                        final MSDataStore responseData = new CardSaleResponseData();

                        responseData.setResponseStatus(false);
                        responseData.setResponseFailureReason(ErrorMessages.getMessage(context, 20006));
                        responseData.setExceptoinStackTrace("");
                        responseData.setErrorCode(ErrorMessages.getMessage(context, 20001));
                        responseData.setErrorNo(105);

                        SdkConfig.ready = false;
                        SdkConfig.lastUpdate = System.currentTimeMillis();

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                }
            }
        } catch (final CardException e) {
            final Handler handler = new Handler(Looper.getMainLooper());
            final CardSaleResponseData responseData = new CardSaleResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());
            responseData.setErrorCode(e.getErrorCode());
            responseData.setErrorNo(e.getErrorNo());

            // Clearing ready lets the next sale pass once 2000 ms have elapsed. lastUpdate is
            // stamped at failure time, not at admission, so a request that fails after 1500 ms of
            // work blocks the gate for a further 2000 ms.
            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            handler.post(new Runnable() {
                @Override
                public void run() {
                    broadcastIssuerScript(null);

                    SdkConfig.resetPartial();

                    processListener.onReponseData(responseData);
                }
            });

        } catch (final GatewayException e) {
            // Gateway failures are reported the same way as card failures, with code and number
            // copied from the exception.
            final Handler handler = new Handler(Looper.getMainLooper());
            final CardSaleResponseData responseData = new CardSaleResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());
            responseData.setErrorCode(e.getErrorCode());
            responseData.setErrorNo(e.getErrorNo());

            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            handler.post(new Runnable() {
                @Override
                public void run() {
                    broadcastIssuerScript(null);

                    SdkConfig.resetPartial();

                    processListener.onReponseData(responseData);
                }
            });

        } catch (final ServerException e) {
            // Server failures follow the same sequence: clear the gate, then broadcast, reset and
            // notify on the main thread.
            final Handler handler = new Handler(Looper.getMainLooper());
            final CardSaleResponseData responseData = new CardSaleResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());
            responseData.setErrorCode(e.getErrorCode());
            responseData.setErrorNo(e.getErrorNo());

            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            // RESPONSE BACK TO CALLER
            handler.post(new Runnable() {
                @Override
                public void run() {
                    broadcastIssuerScript(null);

                    SdkConfig.resetPartial();

                    processListener.onReponseData(responseData);
                }
            });

        } catch (final Exception e) {

            // Any other exception, including a NullPointerException from a null argument used
            // inside this method, ends up here and is reported without error code or number.
            final Handler handler = new Handler(Looper.getMainLooper());
            final CardSaleResponseData responseData = new CardSaleResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setResponseFailureReason(e.getLocalizedMessage());

            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            responseData.setExceptoinStackTrace(errors.toString());

            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            // RESPONSE BACK TO CALLER
            handler.post(new Runnable() {
                @Override
                public void run() {
                    broadcastIssuerScript(null);

                    SdkConfig.resetPartial();

                    processListener.onReponseData(responseData);
                }
            });
        }
    }

    //******************************** PROCESS - CARD SALE RECEIPT *******************************

    /**
     * To execute the card sale receipt
     */
    public void processCardSaleReceipt(String businessId, String terminalId, CardSaleResponseData cardSaleResponseData, CardSaleReceiptView cardSaleReceiptView, final MSWisepadControllerResponseListener processCardSaleReceiptListener) {

        // Receipts are not gated and never set ready, so a receipt can be sent while a sale is
        // marked in flight. A failure here still clears ready and stamps the time, which opens the
        // gate for gated calls 2000 ms later.
        try {
            synchronized (this) {
                // The last four digits, amount, stand id, TVR, TSI, certificate and PIN flag all
                // come from the sale response, and the signature comes from the receipt view. If
                // either object is null, a NullPointerException is thrown, and the general catch
                // reports it to the listener.
                new CardSaleReceiptRequest(context, processCardSaleReceiptListener)
                        .requestCardSaleReceipt(
                                businessId,
                                terminalId,
                                cardSaleResponseData.getLast4Digits(),
                                cardSaleResponseData.getTrxAmount(),
                                cardSaleResponseData.getStandId(),
                                cardSaleResponseData.getTVR(),
                                cardSaleResponseData.getTSI(),
                                cardSaleResponseData.getCertif(),
                                cardSaleResponseData.isPin(),
                                cardSaleReceiptView.getCardSaleSignatureData(),
                                networkSource);
            }
        } catch (final ServerException e) {
            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final CardSaleReceiptResponseData responseData = new CardSaleReceiptResponseData();

            responseData.setResponseStatus(false);
            // The gate is cleared even though this method never set it. A receipt failure
            // therefore also unblocks a sale that is marked in flight.
            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    processCardSaleReceiptListener.onReponseData(responseData);
                }
            });
        } catch (final Exception ex) {
            // Any other exception is reported with its message and rendered trace, but without
            // error code or number.
            ex.printStackTrace();

            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final CardSaleReceiptResponseData responseData = new CardSaleReceiptResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(ex.getLocalizedMessage());
            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            StringWriter errors = new StringWriter();
            ex.printStackTrace(new PrintWriter(errors));
            responseData.setExceptoinStackTrace(errors.toString());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    processCardSaleReceiptListener.onReponseData(responseData);
                }
            });
        }
    }


    /**
     * To execute the card sale receipt
     */
    public void processCardSaleReceiptForApps(String businessId, String terminalId, String referenceNumber, String amount, CardSaleReceiptView cardSaleReceiptView, boolean pinEnabled, final MSWisepadControllerResponseListener processCardSaleReceiptListener) {

        // The app variant sends only the ids, amount, PIN flag and signature. The value after
        // terminalId is an empty string, and none of the sale response getters are used.
        try {
            synchronized (this) {
                new CardSaleReceiptRequest(context, processCardSaleReceiptListener)
                        .requestCardSaleReceipt(
                                businessId,
                                terminalId,
                                "",
                                amount,
                                pinEnabled,
                                cardSaleReceiptView.getCardSaleSignatureData(),
                                networkSource);
            }
        } catch (final ServerException e) {
            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final CardSaleReceiptResponseData responseData = new CardSaleReceiptResponseData();

            responseData.setResponseStatus(false);
            // As with the other receipt method, a failure here clears the shared gate even though
            // no gate was taken.
            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    processCardSaleReceiptListener.onReponseData(responseData);
                }
            });
        } catch (final Exception ex) {
            ex.printStackTrace();

            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final CardSaleReceiptResponseData responseData = new CardSaleReceiptResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(ex.getLocalizedMessage());
            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            StringWriter errors = new StringWriter();
            ex.printStackTrace(new PrintWriter(errors));
            responseData.setExceptoinStackTrace(errors.toString());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    processCardSaleReceiptListener.onReponseData(responseData);
                }
            });
        }
    }


    //******************************** PROCESS - CASH / BANK SALE *******************************

    /**
     * PROCESS CASH SALE
     */
    public void processCashSaleOnline(String businessId, String terminalId, String invoiceNo, String amount, String currency, String cardNo, String expiryDateYYMM, String cvv, String cardHolderName, String servicecode, String cardTrackData, String cardTrackKsn, String cardTrackPinBlock, String cardTrackEncTvr, String cardTrackEncTsi, String cardTrackAppName, String cardTrackIccData, final MSWisepadControllerResponseListener cashSaleListener) {

        // Cash sale: isBankSale is false, the bank data and bank extra data are empty, and no
        // additional data is sent.
        submitOnlineSale(businessId, terminalId, invoiceNo, amount, currency, cardNo, expiryDateYYMM, false, "", "", "", cvv, cardHolderName, servicecode, cardTrackData, cardTrackKsn, cardTrackPinBlock, cardTrackEncTvr, cardTrackEncTsi, cardTrackAppName, cardTrackIccData, cashSaleListener);
    }

    /**
     * PROCESS CASH SALE with additional data
     */
    public void processCashSaleOnline(String businessId, String terminalId, String invoiceNo, String amount, String currency, String cardNo, String expiryDateYYMM, String additionalData, String cvv, String cardHolderName, String servicecode, String cardTrackData, String cardTrackKsn, String cardTrackPinBlock, String cardTrackEncTvr, String cardTrackEncTsi, String cardTrackAppName, String cardTrackIccData, final MSWisepadControllerResponseListener cashSaleListener) {

        // Same as the cash overload above, except that additionalData is forwarded instead of an
        // empty string.
        submitOnlineSale(businessId, terminalId, invoiceNo, amount, currency, cardNo, expiryDateYYMM, false, "", "", additionalData, cvv, cardHolderName, servicecode, cardTrackData, cardTrackKsn, cardTrackPinBlock, cardTrackEncTvr, cardTrackEncTsi, cardTrackAppName, cardTrackIccData, cashSaleListener);
    }

    /**
     * PROCESS BANK SALE
     */
    public void processBankSaleOnline(String businessId, String terminalId, String invoiceNo, String amount, String currency, String cardNo, String expiryDateYYMM, String bankData, String bankExtraData, String cvv, String cardHolderName, String servicecode, String cardTrackData, String cardTrackKsn, String cardTrackPinBlock, String cardTrackEncTvr, String cardTrackEncTsi, String cardTrackAppName, String cardTrackIccData, final MSWisepadControllerResponseListener bankSaleListener) {

        // Bank sale: isBankSale is true, with bankData and bankExtraData filled in and additional
        // data left empty.
        submitOnlineSale(businessId, terminalId, invoiceNo, amount, currency, cardNo, expiryDateYYMM, true, bankData, bankExtraData, "", cvv, cardHolderName, servicecode, cardTrackData, cardTrackKsn, cardTrackPinBlock, cardTrackEncTvr, cardTrackEncTsi, cardTrackAppName, cardTrackIccData, bankSaleListener);
    }

    /**
     * PROCESS BANK SALE with additional data
     */
    public void processBankSaleOnline(String businessId, String terminalId, String invoiceNo, String amount, String currency, String cardNo, String expiryDateYYMM, String bankData, String bankExtraData, String additionalData, String cvv, String cardHolderName, String servicecode, String cardTrackData, String cardTrackKsn, String cardTrackPinBlock, String cardTrackEncTvr, String cardTrackEncTsi, String cardTrackAppName, String cardTrackIccData, final MSWisepadControllerResponseListener bankSaleListener) {

        // Bank sale carrying both bank strings and additionalData.
        submitOnlineSale(businessId, terminalId, invoiceNo, amount, currency, cardNo, expiryDateYYMM, true, bankData, bankExtraData, additionalData, cvv, cardHolderName, servicecode, cardTrackData, cardTrackKsn, cardTrackPinBlock, cardTrackEncTvr, cardTrackEncTsi, cardTrackAppName, cardTrackIccData, bankSaleListener);
    }

    /**
     * Shared cash and bank sale processing.
     */
    private void submitOnlineSale(String businessId, String terminalId, String invoiceNo, String amount, String currency, String cardNo, String expiryDateYYMM, boolean isBankSale, String bankData, String bankExtraData, String additionalData, String cvv, String cardHolderName, String servicecode, String cardTrackData, String cardTrackKsn, String cardTrackPinBlock, String cardTrackEncTvr, String cardTrackEncTsi, String cardTrackAppName, String cardTrackIccData, final MSWisepadControllerResponseListener cashSaleListener) {

        // Same gate as the card sales, but there is no legacy URL check and no card scheme check.
        // isBankSale alone decides whether CashSaleRequest sends requestCashSale or
        // requestBankSale.
        try {
            synchronized (this) {
                if (!SdkConfig.ready) {

                    final long currentTimeStamp = System.currentTimeMillis();

                    if (currentTimeStamp - SdkConfig.lastUpdate >= requestIntervalMs) {
                        SdkConfig.ready = true;
                        SdkConfig.lastUpdate = System.currentTimeMillis();

                        if (!isBankSale) {
                            // The cash request leaves out the two bank strings. Every other value
                            // is passed in the same order as the bank request, including all the
                            // track fields and the network source.
                            new CashSaleRequest(context, cashSaleListener)
                                    .requestCashSale(businessId, terminalId, amount, currency, cardNo, invoiceNo, expiryDateYYMM, additionalData, cvv, cardHolderName, servicecode, cardTrackData, cardTrackKsn, cardTrackPinBlock, cardTrackEncTvr, cardTrackEncTsi, cardTrackAppName, cardTrackIccData, networkSource);
                        } else {
                            new CashSaleRequest(context, cashSaleListener)
                                    .requestBankSale(businessId, terminalId, amount, currency, cardNo, invoiceNo, expiryDateYYMM, bankData, bankExtraData, additionalData, cvv, cardHolderName, servicecode, cardTrackData, cardTrackKsn, cardTrackPinBlock, cardTrackEncTvr, cardTrackEncTsi, cardTrackAppName, cardTrackIccData, networkSource);
                        }
                    } else {
                        if (multipleRequestResponse) {
                            // SEND RESPONSE
                            final Handler handler = new Handler(Looper.getMainLooper());
                            final MSDataStore responseData = new CashSaleResponseData();

                            responseData.setResponseStatus(false);
                            // Cash-side rejections carry a literal reason string and no error code
                            // or number. Login and card rejections instead look up message ids and
                            // set error number 105.
                            responseData.setResponseFailureReason("Multiple request exceeds...");
                            responseData.setExceptoinStackTrace("");

                            SdkConfig.ready = false;
                            SdkConfig.lastUpdate = System.currentTimeMillis();

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                    }
                } else {
                    // Busy path for cash and bank sales. It behaves like the card busy path and,
                    // when enabled, clears ready.
                    if (multipleRequestResponse) {
                        // SEND RESPONSE
                        final Handler handler = new Handler(Looper.getMainLooper());
                        final MSDataStore responseData = new CashSaleResponseData();

                        responseData.setResponseStatus(false);
                        responseData.setResponseFailureReason("Multiple request exceeds...");
                        responseData.setExceptoinStackTrace("");

                        SdkConfig.ready = false;
                        SdkConfig.lastUpdate = System.currentTimeMillis();

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                }
            }
        } catch (final ServerException e) {
            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            // Failures here set only the reason and stack text. No error code or number is copied
            // from ServerException, and no issuer-script broadcast is sent.
            final CashSaleResponseData responseData = new CashSaleResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());

            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cashSaleListener.onReponseData(responseData);
                }
            });
        } catch (final Exception e) {
            // Any other exception is reported to the same listener with its rendered trace.
            e.printStackTrace();

            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final CashSaleResponseData responseData = new CashSaleResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            responseData.setExceptoinStackTrace(errors.toString());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cashSaleListener.onReponseData(responseData);
                }
            });
        }
    }

    /**
     * PROCESS CASH SALE
     */
    public void processCashSaleOnlineForApps(String businessId, String terminalId, String invoiceNo, String amount, final MSWisepadControllerResponseListener cashSaleListener) {

        // The app cash sale sends only the ids, invoice and amount through the short
        // CashSaleRequest overload. It passes the same gate as the full cash sale.
        try {
            synchronized (this) {
                if (!SdkConfig.ready) {

                    final long currentTimeStamp = System.currentTimeMillis();

                    if (currentTimeStamp - SdkConfig.lastUpdate >= requestIntervalMs) {
                        SdkConfig.ready = true;
                        SdkConfig.lastUpdate = System.currentTimeMillis();

                        // None of the card or track fields exist on this path, so the request
                        // carries only what the app entered.
                        new CashSaleRequest(context, cashSaleListener)
                                .requestCashSale(
                                        businessId,
                                        terminalId,
                                        invoiceNo,
                                        amount,
                                        networkSource);
                    } else {
                        if (multipleRequestResponse) {
                            // SEND RESPONSE
                            final Handler handler = new Handler(Looper.getMainLooper());
                            final MSDataStore responseData = new CashSaleResponseData();

                            responseData.setResponseStatus(false);
                            responseData.setResponseFailureReason("Multiple request exceeds...");
                            responseData.setExceptoinStackTrace("");

                            SdkConfig.ready = false;
                            SdkConfig.lastUpdate = System.currentTimeMillis();

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                    }
                } else {
                    if (multipleRequestResponse) {
                        // SEND RESPONSE
                        final Handler handler = new Handler(Looper.getMainLooper());
                        final MSDataStore responseData = new CashSaleResponseData();

                        responseData.setResponseStatus(false);
                        responseData.setResponseFailureReason("Multiple request exceeds...");
                        responseData.setExceptoinStackTrace("");

                        SdkConfig.ready = false;
                        SdkConfig.lastUpdate = System.currentTimeMillis();

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                }
            }
        } catch (final ServerException e) {
            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final CashSaleResponseData responseData = new CashSaleResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());

            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cashSaleListener.onReponseData(responseData);
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();

            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final CashSaleResponseData responseData = new CashSaleResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            responseData.setExceptoinStackTrace(errors.toString());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cashSaleListener.onReponseData(responseData);
                }
            });
        }
    }

    /**
     * PROCESS BANK SALE
     */
    public void processBankSaleOnlineForApps(String businessId, String terminalId, String invoiceNo, String amount, final MSWisepadControllerResponseListener bankSaleListener) {

        // App bank sale. It takes the same ids, invoice and amount as processCashSaleOnlineForApps
        // and goes out as a bank sale.
        try {
            synchronized (this) {
                if (!SdkConfig.ready) {

                    final long currentTimeStamp = System.currentTimeMillis();

                    if (currentTimeStamp - SdkConfig.lastUpdate >= requestIntervalMs) {
                        SdkConfig.ready = true;
                        SdkConfig.lastUpdate = System.currentTimeMillis();

                        // Only the CashSaleRequest method differs from
                        // processCashSaleOnlineForApps; the gate, rejection and failure handling
                        // are the same.
                        new CashSaleRequest(context, bankSaleListener)
                                .requestBankSale(
                                        businessId,
                                        terminalId,
                                        invoiceNo,
                                        amount,
                                        networkSource);
                    } else {
                        if (multipleRequestResponse) {
                            // SEND RESPONSE
                            final Handler handler = new Handler(Looper.getMainLooper());
                            final MSDataStore responseData = new CashSaleResponseData();

                            responseData.setResponseStatus(false);
                            responseData.setResponseFailureReason("Multiple request exceeds...");
                            responseData.setExceptoinStackTrace("");

                            SdkConfig.ready = false;
                            SdkConfig.lastUpdate = System.currentTimeMillis();

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                    }
                } else {
                    if (multipleRequestResponse) {
                        // SEND RESPONSE
                        final Handler handler = new Handler(Looper.getMainLooper());
                        final MSDataStore responseData = new CashSaleResponseData();

                        responseData.setResponseStatus(false);
                        responseData.setResponseFailureReason("Multiple request exceeds...");
                        responseData.setExceptoinStackTrace("");

                        SdkConfig.ready = false;
                        SdkConfig.lastUpdate = System.currentTimeMillis();

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                }
            }
        } catch (final ServerException e) {
            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final CashSaleResponseData responseData = new CashSaleResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());

            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    bankSaleListener.onReponseData(responseData);
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();

            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final CashSaleResponseData responseData = new CashSaleResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            responseData.setExceptoinStackTrace(errors.toString());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    bankSaleListener.onReponseData(responseData);
                }
            });
        }
    }

    //******************************** PROCESS - CASH SALE RECEIPT *******************************
    public void processCashSaleReceipt(String businessId, String terminalId, CashSaleResponseData cashSaleResponseData, CashSaleReceiptView cashSaleReceiptView, final MSWisepadControllerResponseListener processCashSaleReceiptListener) {

        // The invoice and voucher numbers come from the cash sale response, and the signature
        // comes from the receipt view. As with the card receipts, no gate applies and ready is
        // never set.
        try {
            synchronized (this) {
                new CashSaleReceiptRequest(context, processCashSaleReceiptListener)
                        .requestCashSaleReceipt(
                                businessId,
                                terminalId,
                                cashSaleResponseData.getInvoiceNo(),
                                cashSaleResponseData.getVoucherNo(),
                                cashSaleReceiptView.getCashSaleSignatureData(),
                                networkSource);
            }
        } catch (final ServerException e) {
            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final CashSaleReceiptResponseData responseData = new CashSaleReceiptResponseData();

            responseData.setResponseStatus(false);
            // A failure frees the shared gate and stamps the time, exactly as the card receipt
            // does.
            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    processCashSaleReceiptListener.onReponseData(responseData);
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();

            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final CashSaleReceiptResponseData responseData = new CashSaleReceiptResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            responseData.setExceptoinStackTrace(errors.toString());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    processCashSaleReceiptListener.onReponseData(responseData);
                }
            });
        }
    }

    //******************************** PROCESS - CASH VOID TRANSACTION *******************************

    /**
     * To pass the data for cash void process
     */
    public void processCashVoidTransaction(String businessId, String terminalId, String invoiceNo, String amount, String voucherNo, final MSWisepadControllerResponseListener cashVoidTrxListener) {

        // Voids are not gated and do not mark the SDK busy. Their failures still clear ready and
        // stamp the time, so a failed void reopens the gate for sales 2000 ms later.
        try {
            synchronized (this) {
                new CashVoidTransactionRequest(context, cashVoidTrxListener)
                        .requestCashVoidTransaction(
                                businessId,
                                terminalId,
                                invoiceNo,
                                amount,
                                voucherNo,
                                networkSource);
            }
        } catch (final ServerException e) {
            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final VoidTransactionResponseData responseData = new VoidTransactionResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());

            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cashVoidTrxListener.onReponseData(responseData);
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();

            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            // The general path reports a TransactionDetailsResponseData, while the server path
            // uses VoidTransactionResponseData. The listener may therefore receive either type
            // from this method.
            final TransactionDetailsResponseData responseData = new TransactionDetailsResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            responseData.setExceptoinStackTrace(errors.toString());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cashVoidTrxListener.onReponseData(responseData);
                }
            });
        }
    }


    //******************************** PROCESS - EMI SALE TRANSACTION ************************************

    /**
     * To Process the EMI Sale Online Transaction
     */
    public void processEMISaleOnline(String businessId, String terminalId, String invoiceNo, String amount, String currency, String cardNo, String expiryDateYYMM, String cardHolderName, boolean isPin, boolean isSignature, String servicecode, String emiTerm, String emiData, String cardTrackData, String cardTrackKsn, String cardTrackPinBlock, String cardTrackEncTvr, String cardTrackEncTsi, String cardTrackAppName, String cardTrackEncAID, String cardTrackAppLabel, String cardTrackIccData, String encPIN, final MSWisepadControllerResponseListener cardSaleEmiListener) {
        // EMI sale: the location is fixed at 0.0, 0.0, isEmi is true and carries emiTerm and
        // emiData, and isPin and isSignature fill the two flag slots after cardHolderName.
        // Pre-auth and cash advice are off.
        submitCardSale(businessId, terminalId, invoiceNo, amount, currency, cardNo, expiryDateYYMM, cardHolderName, isPin, isSignature, servicecode, 0.0, 0.0, false, false, "", true, emiTerm, emiData, "", cardTrackData, cardTrackKsn, cardTrackPinBlock, cardTrackEncTvr, cardTrackEncTsi, cardTrackAppName, cardTrackEncAID, cardTrackAppLabel, cardTrackIccData, encPIN, cardSaleEmiListener);
    }

    /**
     * To Process the EMI Sale Online Transaction with additional data
     */
    public void processEMISaleOnline(String businessId, String terminalId, String invoiceNo, String amount, String currency, String cardNo, String expiryDateYYMM, String cardHolderName, boolean isPin, boolean isSignature, String servicecode, String emiTerm, String emiData, String additionalData, String cardTrackData, String cardTrackKsn, String cardTrackPinBlock, String cardTrackEncTvr, String cardTrackEncTsi, String cardTrackAppName, String cardTrackEncAID, String cardTrackAppLabel, String cardTrackIccData, String encPIN, final MSWisepadControllerResponseListener cardSaleEmiListener) {
        // The same EMI sale, with additionalData forwarded. Under a non-empty legacy URL that
        // value is not sent, because the short request has no slot for it.
        submitCardSale(businessId, terminalId, invoiceNo, amount, currency, cardNo, expiryDateYYMM, cardHolderName, isPin, isSignature, servicecode, 0.0, 0.0, false, false, "", true, emiTerm, emiData, additionalData, cardTrackData, cardTrackKsn, cardTrackPinBlock, cardTrackEncTvr, cardTrackEncTsi, cardTrackAppName, cardTrackEncAID, cardTrackAppLabel, cardTrackIccData, encPIN, cardSaleEmiListener);
    }


    //******************************** PROCESS - PREAUTH SALE TRANSACTION ************************************

    /**
     * To Process PreAuth Sale Transaction
     */
    public void processPreauthSaleOnline(String businessId, String terminalId, String invoiceNo, String amount, String currency, String cardNo, String expiryDateYYMM, String cardHolderName, boolean isPin, boolean isSignature, String servicecode, String cardTrackData, String cardTrackKsn, String cardTrackPinblock, String cardTrackEncTvr, String cardTrackEncTsi, String cardTrackAppName, String cardTrackEncAID, String cardTrackAppLabel, String cardTrackIccData, String encPIN, final MSWisepadControllerResponseListener preauthsaleTrxListener) {

        // Pre-auth sale: isPreauth is true, EMI and cash advice are off, and the location is 0.0,
        // 0.0. Its additional data is empty.
        submitCardSale(businessId, terminalId, invoiceNo, amount, currency, cardNo, expiryDateYYMM, cardHolderName, isPin, isSignature, servicecode, 0.0, 0.0, true, false, "", false, "", "", "", cardTrackData, cardTrackKsn, cardTrackPinblock, cardTrackEncTvr, cardTrackEncTsi, cardTrackAppName, cardTrackEncAID, cardTrackAppLabel, cardTrackIccData, encPIN, preauthsaleTrxListener);
    }

    /**
     * To Process PreAuth Sale Transaction with additional data
     */
    public void processPreauthSaleOnline(String businessId, String terminalId, String invoiceNo, String amount, String currency, String cardNo, String expiryDateYYMM, String cardHolderName, boolean isPin, boolean isSignature, String servicecode, String additionalData, String cardTrackData, String cardTrackKsn, String cardTrackPinblock, String cardTrackEncTvr, String cardTrackEncTsi, String cardTrackAppName, String cardTrackEncAID, String cardTrackAppLabel, String cardTrackIccData, String encPIN, final MSWisepadControllerResponseListener preauthsaleTrxListener) {

        // Pre-auth sale with additionalData forwarded into the slot after the EMI data.
        submitCardSale(businessId, terminalId, invoiceNo, amount, currency, cardNo, expiryDateYYMM, cardHolderName, isPin, isSignature, servicecode, 0.0, 0.0, true, false, "", false, "", "", additionalData, cardTrackData, cardTrackKsn, cardTrackPinblock, cardTrackEncTvr, cardTrackEncTsi, cardTrackAppName, cardTrackEncAID, cardTrackAppLabel, cardTrackIccData, encPIN, preauthsaleTrxListener);
    }

    //******************************** PROCESS - SALE WITH CASH TRANSACTION ************************************

    /**
     * To process Sale With Cash Advice Transaction
     */
    public void processSaleWithCashOnline(String businessId, String terminalId, String invoiceNo, String amount, String currencyCode, String cardNo, String expiryDate, String cardHolderName, boolean isPin, boolean isSignature, String servicecode, String cashAmount, String cardTrackData, String cardTrackKsn, String cardTrackPinblock, String cardTrackEncTvr, String cardTrackEncTsi, String cardTrackAppName, String cardTrackEncAID, String cardTrackAppLabel, String cardTrackIccData, String encPIN, final MSWisepadControllerResponseListener saleWithCashAdviceTrxListener) {

        // cashAmount goes into the cash advice slot, with is_salewithcashadvice set to true. The
        // short request used under a non-empty legacy URL also forwards both values.
        submitCardSale(businessId, terminalId, invoiceNo, amount, currencyCode, cardNo, expiryDate, cardHolderName, isPin, isSignature, servicecode, 0.0, 0.0, false, true, cashAmount, false, "", "", "", cardTrackData, cardTrackKsn, cardTrackPinblock, cardTrackEncTvr, cardTrackEncTsi, cardTrackAppName, cardTrackEncAID, cardTrackAppLabel, cardTrackIccData, encPIN, saleWithCashAdviceTrxListener);
    }

    /**
     * To process Sale With Cash Advice Transaction with additional data
     */
    public void processSaleWithCashOnline(String businessId, String terminalId, String invoiceNo, String amount, String currencyCode, String cardNo, String expiryDate, String cardHolderName, boolean isPin, boolean isSignature, String servicecode, String cashAmount, String additionalData, String cardTrackData, String cardTrackKsn, String cardTrackPinblock, String cardTrackEncTvr, String cardTrackEncTsi, String cardTrackAppName, String cardTrackEncAID, String cardTrackAppLabel, String cardTrackIccData, String encPIN, final MSWisepadControllerResponseListener saleWithCashAdviceTrxListener) {

        // Sale with cash advice carrying additionalData in addition to cashAmount.
        submitCardSale(businessId, terminalId, invoiceNo, amount, currencyCode, cardNo, expiryDate, cardHolderName, isPin, isSignature, servicecode, 0.0, 0.0, false, true, cashAmount, false, "", "", additionalData, cardTrackData, cardTrackKsn, cardTrackPinblock, cardTrackEncTvr, cardTrackEncTsi, cardTrackAppName, cardTrackEncAID, cardTrackAppLabel, cardTrackIccData, encPIN, saleWithCashAdviceTrxListener);
    }


    //******************************** BANK HISTORY LIST RESPONSE *******************************

    /**
     * To get the Bank History Details
     */
    public void getBankHistory(String businessId, String terminalId, final MSWisepadControllerResponseListener bankHistoryListener) {
        // The date-less overload passes an empty date. What the server does with an empty date is
        // decided inside BankHistoryRequest.
        getBankHistoryInternal(businessId, terminalId, "", bankHistoryListener);
    }

    /**
     * To get the Bank History Details
     */
    public void getBankHistory(String businessId, String terminalId, String date, final MSWisepadControllerResponseListener bankHistoryListener) {
        getBankHistoryInternal(businessId, terminalId, date, bankHistoryListener);
    }

    /**
     * Report queries are not gated. Their failures clear ready but leave lastUpdate alone, so the
     * 2000 ms interval still counts from the last stamped request. For example, with a sale
     * stamped at 10,000 and a history failure at 11,000, the next sale at 12,000 passes.
     */
    private void getBankHistoryInternal(String businessId, String terminalId, String date, final MSWisepadControllerResponseListener bankHistoryListener) {

        try {
            synchronized (this) {
                new BankHistoryRequest(context, bankHistoryListener)
                        .requestBankHistory(
                                businessId,
                                terminalId,
                                date,
                                networkSource);
            }
        } catch (final ServerException e) {
            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final BankHistoryDetailsResponseData responseData = new BankHistoryDetailsResponseData();

            responseData.setResponseStatus(false);
            // Clearing ready here can release a sale that is marked in flight. The report did not
            // set the flag itself.
            SdkConfig.ready = false;

            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    bankHistoryListener.onReponseData(responseData);
                }
            });
        } catch (final Exception e) {
            // Any other exception is reported with its rendered trace. lastUpdate again stays
            // untouched.
            e.printStackTrace();

            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final BankHistoryDetailsResponseData responseData = new BankHistoryDetailsResponseData();

            responseData.setResponseStatus(false);
            SdkConfig.ready = false;

            responseData.setResponseFailureReason(e.getLocalizedMessage());

            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            responseData.setExceptoinStackTrace(errors.toString());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    bankHistoryListener.onReponseData(responseData);
                }
            });
        }
    }

    //******************************** BANK SUMMARY LIST RESPONSE *******************************

    /**
     * To get the Bank Summary Details
     */
    public void getBankSummary(String businessId, String terminalId, String fromdate, final MSWisepadControllerResponseListener bankSummaryDetailsListener) {
        // The single-date overload sends an empty toDate. fromdate is passed through as given.
        getBankSummary(businessId, terminalId, fromdate, "", bankSummaryDetailsListener);
    }

    /**
     * To get the Bank Summary Details
     */
    public void getBankSummary(String businessId, String terminalId, String fromdate, String toDate, final MSWisepadControllerResponseListener bankSummaryDetailsListener) {
        // Same failure handling as the history queries: ready is cleared and lastUpdate is kept.
        // Both typed and general failures reach the listener on the main thread.
        try {
            synchronized (this) {
                new BankSummaryRequest(context, bankSummaryDetailsListener)
                        .requestBankSummary(
                                businessId,
                                terminalId,
                                fromdate,
                                toDate,
                                networkSource);
            }
        } catch (final ServerException e) {
            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final BankSummaryDetailsResponseData responseData = new BankSummaryDetailsResponseData();

            responseData.setResponseStatus(false);
            SdkConfig.ready = false;

            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    bankSummaryDetailsListener.onReponseData(responseData);
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();

            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final BankSummaryDetailsResponseData responseData = new BankSummaryDetailsResponseData();

            responseData.setResponseStatus(false);
            SdkConfig.ready = false;

            responseData.setResponseFailureReason(e.getLocalizedMessage());

            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            responseData.setExceptoinStackTrace(errors.toString());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    bankSummaryDetailsListener.onReponseData(responseData);
                }
            });
        }
    }


    //******************************** CARD HISTORY LIST RESPONSE *******************************

    /**
     * To get the Card History details
     */
    public void getCardHistory(String businessId, String terminalId, final MSWisepadControllerResponseListener cardHistoryListener) {
        // An empty date is sent when the caller gives none, in the same way as the bank history
        // overload.
        getCardHistory(businessId, terminalId, "", cardHistoryListener);
    }

    /**
     * To get the Card History details
     */
    public void getCardHistory(String businessId, String terminalId, String date, final MSWisepadControllerResponseListener cardHistoryListener) {
        // Not gated. A card history request can run while a sale is in flight, and a failure
        // clears ready without stamping the time.
        try {
            synchronized (this) {
                new CardHistoryRequest(context, cardHistoryListener)
                        .requestCardHistory(
                                businessId,
                                terminalId,
                                date,
                                networkSource);
            }
        } catch (final ServerException e) {
            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final CardHistoryDetailsResponseData responseData = new CardHistoryDetailsResponseData();

            responseData.setResponseStatus(false);
            SdkConfig.ready = false;

            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cardHistoryListener.onReponseData(responseData);
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();

            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final CardHistoryDetailsResponseData responseData = new CardHistoryDetailsResponseData();

            responseData.setResponseStatus(false);
            SdkConfig.ready = false;

            responseData.setResponseFailureReason(e.getLocalizedMessage());

            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            responseData.setExceptoinStackTrace(errors.toString());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cardHistoryListener.onReponseData(responseData);
                }
            });
        }
    }

    //******************************** CARD SUMMARY LIST RESPONSE *******************************

    /**
     * To get the Card Summary details
     */
    public void getCardSummary(String businessId, String terminalId, String fromdate, final MSWisepadControllerResponseListener cardSummaryListener) {
        // The two-argument date form becomes a range whose toDate is an empty string.
        getCardSummary(businessId, terminalId, fromdate, "", cardSummaryListener);
    }

    /**
     * To get the Card Summary details
     */
    public void getCardSummary(String businessId, String terminalId, String fromdate, String toDate, final MSWisepadControllerResponseListener cardSummaryListener) {
        // Card summary failures behave like bank summary failures: ready is cleared and the
        // interval timestamp stays as it was.
        try {
            synchronized (this) {
                new CardSummaryRequest(context, cardSummaryListener)
                        .requestCardSummary(
                                businessId,
                                terminalId,
                                fromdate,
                                toDate,
                                networkSource);
            }
        } catch (final ServerException e) {
            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final CardSummaryDetailsResponseData responseData = new CardSummaryDetailsResponseData();

            responseData.setResponseStatus(false);
            SdkConfig.ready = false;

            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cardSummaryListener.onReponseData(responseData);
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();

            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final CardSummaryDetailsResponseData responseData = new CardSummaryDetailsResponseData();

            responseData.setResponseStatus(false);
            SdkConfig.ready = false;

            responseData.setResponseFailureReason(e.getLocalizedMessage());

            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            responseData.setExceptoinStackTrace(errors.toString());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cardSummaryListener.onReponseData(responseData);
                }
            });
        }
    }


    //******************************** CASH HISTORY LIST RESPONSE *******************************

    /**
     * To get the Cash History Details
     */
    public void getCashHistory(String businessId, String terminalId, final MSWisepadControllerResponseListener cashHistoryListener) {
        // The date-less form passes an empty date to CashHistoryRequest.
        getCashHistory(businessId, terminalId, "", cashHistoryListener);
    }

    /**
     * To get the Cash History Details
     */
    public void getCashHistory(String businessId, String terminalId, String date, final MSWisepadControllerResponseListener cashHistoryListener) {
        // The failure paths clear ready without touching lastUpdate, matching the other report
        // queries.
        try {
            synchronized (this) {
                new CashHistoryRequest(context, cashHistoryListener)
                        .requestCashHistory(
                                businessId,
                                terminalId,
                                date,
                                networkSource);
            }
        } catch (final ServerException e) {
            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final CashHistoryDetailsResponseData responseData = new CashHistoryDetailsResponseData();

            responseData.setResponseStatus(false);
            SdkConfig.ready = false;

            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cashHistoryListener.onReponseData(responseData);
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();

            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final CashHistoryDetailsResponseData responseData = new CashHistoryDetailsResponseData();

            responseData.setResponseStatus(false);
            SdkConfig.ready = false;

            responseData.setResponseFailureReason(e.getLocalizedMessage());

            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            responseData.setExceptoinStackTrace(errors.toString());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cashHistoryListener.onReponseData(responseData);
                }
            });
        }
    }

    //******************************** CASH SUMMARY LIST RESPONSE *******************************

    /**
     * To get the Cash summary details
     */
    public void getCashSummary(String businessId, String terminalId, String fromdate, final MSWisepadControllerResponseListener cashSummaryListener) {
        // fromdate is kept and toDate is passed as an empty string.
        getCashSummary(businessId, terminalId, fromdate, "", cashSummaryListener);
    }

    /**
     * To get the Cash summary details
     */
    public void getCashSummary(String businessId, String terminalId, String fromdate, String toDate, final MSWisepadControllerResponseListener cashSummaryListener) {
        // Cash summary is not gated. Its failures report reason and stack text only, with no error
        // code.
        try {
            synchronized (this) {
                new CashSummaryRequest(context, cashSummaryListener)
                        .requestCashSummary(
                                businessId,
                                terminalId,
                                fromdate,
                                toDate,
                                networkSource);
            }
        } catch (final ServerException e) {
            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final CashSummaryDetailsResponseData responseData = new CashSummaryDetailsResponseData();

            responseData.setResponseStatus(false);
            SdkConfig.ready = false;

            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cashSummaryListener.onReponseData(responseData);
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();

            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final CashSummaryDetailsResponseData responseData = new CashSummaryDetailsResponseData();

            responseData.setResponseStatus(false);
            SdkConfig.ready = false;

            responseData.setResponseFailureReason(e.getLocalizedMessage());

            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            responseData.setExceptoinStackTrace(errors.toString());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cashSummaryListener.onReponseData(responseData);
                }
            });
        }
    }


    //******************************** TRANSACTION DETAILS *******************************

    /**
     * To get the card sale transaction details
     */
    public void getCardSaleTrxDetails(String businessId, String terminalId, String invoiceNo, String amount, String trxDate, final MSWisepadControllerResponseListener trxDetailsListener) {
        // The reference number defaults to an empty string when the caller does not have one.
        getCardSaleTrxDetails(businessId, terminalId, invoiceNo, amount, trxDate, "", trxDetailsListener);
    }

    /**
     * To get the card sale transaction details
     */
    public void getCardSaleTrxDetails(String businessId, String terminalId, String invoiceNo, String amount, String trxDate, String referenceNo, final MSWisepadControllerResponseListener trxDetailsListener) {
        // The request is tagged TRX_VOID, the same type the OTP variant uses. referenceNo is
        // passed after the transaction date, followed by the network source.
        try {
            synchronized (this) {
                new CardTrxDetailsRequest(context, trxDetailsListener)
                        .requestCardTrxDetails(
                                businessId,
                                terminalId,
                                invoiceNo,
                                amount,
                                trxDate,
                                referenceNo,
                                networkSource,
                                CardTrxDetailsRequest.TrxType.TRX_VOID);
            }
        } catch (final ServerException e) {
            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final TransactionDetailsResponseData responseData = new TransactionDetailsResponseData();

            responseData.setResponseStatus(false);
            SdkConfig.ready = false;

            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    trxDetailsListener.onReponseData(responseData);
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();

            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final TransactionDetailsResponseData responseData = new TransactionDetailsResponseData();

            responseData.setResponseStatus(false);
            SdkConfig.ready = false;

            responseData.setResponseFailureReason(e.getLocalizedMessage());

            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            responseData.setExceptoinStackTrace(errors.toString());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    trxDetailsListener.onReponseData(responseData);
                }
            });
        }
    }

    /**
     * To get the card sale transaction details for an OTP based void
     */
    public void getCardSaleTrxDetailsForOTP(String businessId, String terminalId, String invoiceNo, String amount, String trxDate, final MSWisepadControllerResponseListener trxDetailsListener) {
        // This calls requestCardTrxDetailsForOtp with an empty reference slot. Otherwise it
        // matches getCardSaleTrxDetails, including the TRX_VOID tag and the failure handling.
        try {
            synchronized (this) {
                new CardTrxDetailsRequest(context, trxDetailsListener)
                        .requestCardTrxDetailsForOtp(
                                businessId,
                                terminalId,
                                invoiceNo,
                                amount,
                                trxDate,
                                "",
                                networkSource,
                                CardTrxDetailsRequest.TrxType.TRX_VOID);
            }
        } catch (final ServerException e) {
            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final TransactionDetailsResponseData responseData = new TransactionDetailsResponseData();

            responseData.setResponseStatus(false);
            SdkConfig.ready = false;

            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    trxDetailsListener.onReponseData(responseData);
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();

            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final TransactionDetailsResponseData responseData = new TransactionDetailsResponseData();

            responseData.setResponseStatus(false);
            SdkConfig.ready = false;

            responseData.setResponseFailureReason(e.getLocalizedMessage());

            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            responseData.setExceptoinStackTrace(errors.toString());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    trxDetailsListener.onReponseData(responseData);
                }
            });
        }
    }

    /**
     * To get the cash sale transaction details
     */
    public void getCashSaleTrxDetails(String businessId, String terminalId, String invoiceNo, String amount, String voucherNo, final MSWisepadControllerResponseListener trxDetailsListener) {
        // An empty string and true are passed between amount and voucherNo. Their meaning is set
        // inside CashSaleTrxDetailsRequest, and this method always sends the same two values.
        try {
            synchronized (this) {
                new CashSaleTrxDetailsRequest(context, trxDetailsListener)
                        .requestCashSaleTrxDetails(
                                businessId,
                                terminalId,
                                invoiceNo,
                                amount,
                                "",
                                true,
                                voucherNo,
                                networkSource);
            }
        } catch (final ServerException e) {
            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final CashSaleTrxDetailsResponseData responseData = new CashSaleTrxDetailsResponseData();

            responseData.setResponseStatus(false);
            SdkConfig.ready = false;

            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    trxDetailsListener.onReponseData(responseData);
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();

            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final CashSaleTrxDetailsResponseData responseData = new CashSaleTrxDetailsResponseData();

            responseData.setResponseStatus(false);
            SdkConfig.ready = false;

            responseData.setResponseFailureReason(e.getLocalizedMessage());

            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            responseData.setExceptoinStackTrace(errors.toString());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    trxDetailsListener.onReponseData(responseData);
                }
            });
        }
    }

    /**
     * To get the EMI sale transaction details
     */
    public void getEMISaleTrxDetails(String businessId, String terminalId, String invoiceNo, String amount, final MSWisepadControllerResponseListener trxDetailsListener) {
        // No transaction date is sent for EMI details, only the ids, invoice and amount.
        try {
            synchronized (this) {
                new EmiTransactionDetailsRequest(context, trxDetailsListener)
                        .requestEmiTransactionDetails(
                                businessId,
                                terminalId,
                                invoiceNo,
                                amount,
                                networkSource);
            }
        } catch (final ServerException e) {
            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final EMITransactionDetailsResponseData responseData = new EMITransactionDetailsResponseData();

            responseData.setResponseStatus(false);
            SdkConfig.ready = false;

            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    trxDetailsListener.onReponseData(responseData);
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();

            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final EMITransactionDetailsResponseData responseData = new EMITransactionDetailsResponseData();

            responseData.setResponseStatus(false);
            SdkConfig.ready = false;

            responseData.setResponseFailureReason(e.getLocalizedMessage());

            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            responseData.setExceptoinStackTrace(errors.toString());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    trxDetailsListener.onReponseData(responseData);
                }
            });
        }
    }

    /**
     * To get the pre-auth sale transaction details
     */
    public void getPreauthSaleTrxDetails(String businessId, String terminalId, String invoiceNo, String amount, String trxDate, final MSWisepadControllerResponseListener trxDetailsListener) {
        // Pre-auth details use the same five identifying values as card sale details, but without
        // a reference number.
        try {
            synchronized (this) {
                new PreauthTransactionDetailsRequest(context, trxDetailsListener)
                        .requestPreauthTransactionDetails(
                                businessId,
                                terminalId,
                                invoiceNo,
                                amount,
                                trxDate,
                                networkSource);
            }
        } catch (final ServerException e) {
            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final PreauthTransactionDetailsResponsedata responseData = new PreauthTransactionDetailsResponsedata();

            responseData.setResponseStatus(false);
            SdkConfig.ready = false;

            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    trxDetailsListener.onReponseData(responseData);
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();

            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final PreauthTransactionDetailsResponsedata responseData = new PreauthTransactionDetailsResponsedata();

            responseData.setResponseStatus(false);
            SdkConfig.ready = false;

            responseData.setResponseFailureReason(e.getLocalizedMessage());

            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            responseData.setExceptoinStackTrace(errors.toString());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    trxDetailsListener.onReponseData(responseData);
                }
            });
        }
    }


    //******************************** LAST TRANSACTION DETAILS *******************************

    /**
     * To get the last transaction details
     */
    public void getLastTransactionDetails(String businessId, String terminalId, final MSWisepadControllerResponseListener lastTransactionListener) {

        // This overload's failure paths leave SdkConfig untouched. The invoice overload below
        // clears ready instead. Neither one stamps lastUpdate.
        try {
            synchronized (this) {
                new LastTransactionRequest(context, lastTransactionListener)
                        .requestLastTransaction(
                                businessId,
                                terminalId,
                                networkSource);
            }
        } catch (final ServerException e) {
            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final LastTransactionResponseData responseData = new LastTransactionResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    lastTransactionListener.onReponseData(responseData);
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();

            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final LastTransactionResponseData responseData = new LastTransactionResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());

            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            responseData.setExceptoinStackTrace(errors.toString());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    lastTransactionListener.onReponseData(responseData);
                }
            });
        }
    }

    /**
     * To get the last transaction details
     */
    public void getLastTransactionDetails(String businessId, String terminalId, String invoiceNo, final MSWisepadControllerResponseListener lastTransactionListener) {

        // This overload passes the invoice number between terminalId and the network source. Its
        // failures clear ready, unlike the date-less overload.
        try {
            synchronized (this) {
                new LastTransactionRequest(context, lastTransactionListener)
                        .requestLastTransaction(
                                businessId,
                                terminalId,
                                invoiceNo,
                                networkSource);
            }
        } catch (final ServerException e) {
            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final LastTransactionResponseData responseData = new LastTransactionResponseData();

            responseData.setResponseStatus(false);
            SdkConfig.ready = false;
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    lastTransactionListener.onReponseData(responseData);
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();

            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final LastTransactionResponseData responseData = new LastTransactionResponseData();

            responseData.setResponseStatus(false);
            SdkConfig.ready = false;
            responseData.setResponseFailureReason(e.getLocalizedMessage());

            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            responseData.setExceptoinStackTrace(errors.toString());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    lastTransactionListener.onReponseData(responseData);
                }
            });
        }
    }


    //******************************** PROCESS - VOID TRANSACTION DETAILS *******************************
    @Deprecated
    public void processVoidTransaction(String businessId, String terminalId, String invoiceNo, String amount, String voucherNo, String trxDate, String referenceNo, final MSWisepadControllerResponseListener voidTransactionListener) {

        // referenceNo goes in the slot the newer overload fills with authCode, and the last two
        // string slots are empty. The two overloads therefore send the reference number in
        // different positions.
        try {
            synchronized (this) {
                new VoidTransactionRequest(context, voidTransactionListener)
                        .requestVoidTransaction(
                                businessId,
                                terminalId,
                                invoiceNo,
                                amount,
                                voucherNo,
                                trxDate,
                                referenceNo,
                                "",
                                "",
                                networkSource,
                                VoidTransactionRequest.TrxType.TRX_VOID
                        );
            }

        } catch (final ServerException e) {
            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final VoidTransactionResponseData responseData = new VoidTransactionResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());

            // Void failures clear ready and stamp the time, like sale failures, so the next gated
            // call must wait 2000 ms from here.
            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    voidTransactionListener.onReponseData(responseData);
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();

            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final TransactionDetailsResponseData responseData = new TransactionDetailsResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            responseData.setExceptoinStackTrace(errors.toString());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    voidTransactionListener.onReponseData(responseData);
                }
            });
        }
    }

    //******************************** PROCESS - VOID TRANSACTION *******************************

    /**
     * To complete the Void transaction
     */
    public void processVoidTransaction(
            String businessId,
            String terminalId,
            String invoiceNo,
            String amount,
            String voucherNo,
            String trxDate,
            String authCode,
            String referenceNo,
            final MSWisepadControllerResponseListener doVoidTransactionListener) {

        // authCode and referenceNo take the seventh and ninth slots, with an empty eighth.
        // Pre-auth voids use that eighth slot for preauthData.
        try {
            synchronized (this) {
                new VoidTransactionRequest(context, doVoidTransactionListener)
                        .requestVoidTransaction(
                                businessId,
                                terminalId,
                                invoiceNo,
                                amount,
                                voucherNo,
                                trxDate,
                                authCode,
                                "",
                                referenceNo,
                                networkSource,
                                VoidTransactionRequest.TrxType.TRX_VOID
                        );
            }
        } catch (final ServerException e) {
            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final VoidTransactionResponseData responseData = new VoidTransactionResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());

            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    doVoidTransactionListener.onReponseData(responseData);
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();

            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            // As with the other void methods, the general path reports through
            // TransactionDetailsResponseData.
            final TransactionDetailsResponseData responseData = new TransactionDetailsResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            responseData.setExceptoinStackTrace(errors.toString());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    doVoidTransactionListener.onReponseData(responseData);
                }
            });
        }
    }

    //******************************** PROCESS - PREAUTH VOID TRANSACTION *******************************

    /**
     * To complete the Preauth-Void Capture transaction
     */
    public void processPreauthVoidTransaction(
            String businessId,
            String terminalId,
            String invoiceNo,
            String amount,
            String voucherNo,
            String trxDate,
            String authCode,
            String preauthData,
            final MSWisepadControllerResponseListener preauthVoidListener) {

        // This is tagged TRX_PREAUTH, with preauthData in the eighth slot and an empty reference
        // slot. Otherwise it matches processVoidTransaction.
        try {
            synchronized (this) {
                new VoidTransactionRequest(context, preauthVoidListener)
                        .requestVoidTransaction(
                                businessId,
                                terminalId,
                                invoiceNo,
                                amount,
                                voucherNo,
                                trxDate,
                                authCode,
                                preauthData,
                                "",
                                networkSource,
                                VoidTransactionRequest.TrxType.TRX_PREAUTH
                        );
            }
        } catch (final ServerException e) {
            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final VoidTransactionResponseData responseData = new VoidTransactionResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());

            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    preauthVoidListener.onReponseData(responseData);
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();

            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final TransactionDetailsResponseData responseData = new TransactionDetailsResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            responseData.setExceptoinStackTrace(errors.toString());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    preauthVoidListener.onReponseData(responseData);
                }
            });
        }
    }


    //******************************** PROCESS - INITIATE VOID TRANSACTION THROUGH OTP *******************************

    /**
     * To request the OTP for a void transaction
     */
    public void initiateVoidTransactionWithOTP(String businessId, String terminalId, final MSWisepadControllerResponseListener initiateVoidTransactionOtpListener) {

        // Only the two ids are sent. Unlike most requests in this class, the network source is not
        // passed to this call.
        try {
            synchronized (this) {
                new InitiateVoidOtpRequest(context, initiateVoidTransactionOtpListener)
                        .requestVoidOtp(
                                businessId,
                                terminalId);
            }
        } catch (final ServerException e) {
            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final OTPResponseData responseData = new OTPResponseData();

            responseData.setResponseStatus(false);
            // The failure clears ready without stamping the time, as the report queries do.
            SdkConfig.ready = false;

            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    initiateVoidTransactionOtpListener.onReponseData(responseData);
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();

            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final OTPResponseData responseData = new OTPResponseData();

            responseData.setResponseStatus(false);
            SdkConfig.ready = false;

            responseData.setResponseFailureReason(e.getLocalizedMessage());

            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            responseData.setExceptoinStackTrace(errors.toString());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    initiateVoidTransactionOtpListener.onReponseData(responseData);
                }
            });
        }
    }


    //******************************** PROCESS - VOID TRANSACTION THROUGH OTP *******************************

    /**
     * To void a transaction with an OTP
     */
    public void processVoidTransactionWithOTP(
            String businessId,
            String terminalId,
            String invoiceNo,
            String amount,
            String voucherNo,
            String trxDate,
            String authCode,
            String referenceNo,
            String otpNumber,
            final MSWisepadControllerResponseListener processVoidTransactionOtpListener) {

        // Same argument layout as processVoidTransaction, with otpNumber inserted just before the
        // network source and the same TRX_VOID tag.
        try {
            synchronized (this) {
                new VoidTransactionOtpRequest(context, processVoidTransactionOtpListener)
                        .requestVoidTransactionOtp(
                                businessId,
                                terminalId,
                                invoiceNo,
                                amount,
                                voucherNo,
                                trxDate,
                                authCode,
                                "",
                                referenceNo,
                                otpNumber,
                                networkSource,
                                VoidTransactionOtpRequest.TrxType.TRX_VOID
                        );
            }
        } catch (final ServerException e) {
            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final VoidTransactionResponseData responseData = new VoidTransactionResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());

            // The failure clears ready and stamps the time, so gated calls wait 2000 ms from now.
            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    processVoidTransactionOtpListener.onReponseData(responseData);
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();

            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final TransactionDetailsResponseData responseData = new TransactionDetailsResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            responseData.setExceptoinStackTrace(errors.toString());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    processVoidTransactionOtpListener.onReponseData(responseData);
                }
            });
        }
    }


    //******************************** PROCESS - RE-SEND RECEIPT TRANSACTION *******************************

    /**
     * To re-send the receipt of a transaction
     */
    public void processResendReceipt(String businessId, String terminalId, String invoiceNo, String trxDate, String amount, final MSWisepadControllerResponseListener sendTransactionListener) {

        // The transaction date precedes the amount, both here and in the request call. The call is
        // not gated, and a failure clears ready without stamping the time.
        try {
            synchronized (this) {
                new ResendReceiptRequest(context, sendTransactionListener)
                        .requestResendReceipt(
                                businessId,
                                terminalId,
                                invoiceNo,
                                trxDate,
                                amount,
                                networkSource);
            }
        } catch (final ServerException e) {
            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final ResendReceiptResponsedata responseData = new ResendReceiptResponsedata();

            responseData.setResponseStatus(false);
            SdkConfig.ready = false;

            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    sendTransactionListener.onReponseData(responseData);
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();

            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final ResendReceiptResponsedata responseData = new ResendReceiptResponsedata();

            responseData.setResponseStatus(false);
            SdkConfig.ready = false;

            responseData.setResponseFailureReason(e.getLocalizedMessage());

            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            responseData.setExceptoinStackTrace(errors.toString());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    sendTransactionListener.onReponseData(responseData);
                }
            });
        }
    }


    //******************************** PROCESS - DO TRANSACTION VERIFICATION DETAILS *******************************

    /**
     * To verify the status of a transaction
     */
    public void verifyTransactionStatus(String businessId, String terminalId, String invoiceNo, String amount, final MSWisepadControllerResponseListener verifyTransactionTrxListener) {
        // Like changePassword, this skips the gate and marks the SDK busy on every call. Gated
        // logins and sales are rejected until ready is cleared, and once it is cleared they still
        // need 2000 ms from the latest timestamp.
        try {
            synchronized (this) {
                // Setting ready before the request is sent means that a sale attempted while
                // verification is pending takes the busy branch.
                SdkConfig.ready = true;
                SdkConfig.lastUpdate = System.currentTimeMillis();

                new VerifyTransactionRequest(context, verifyTransactionTrxListener)
                        .requestVerifyTransaction(
                                businessId,
                                terminalId,
                                invoiceNo,
                                amount);
            }
        } catch (final ServerException e) {
            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final InvoiceTransactionDetailsResponseData responseData = new InvoiceTransactionDetailsResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            responseData.setExceptoinStackTrace(e.getStackTraceText());

            // A failure reopens the gate, timed from now, so a sale retried right after a failed
            // verification still waits 2000 ms.
            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    verifyTransactionTrxListener.onReponseData(responseData);
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();

            // SEND RESPONSE
            final Handler handler = new Handler(Looper.getMainLooper());
            final InvoiceTransactionDetailsResponseData responseData = new InvoiceTransactionDetailsResponseData();

            responseData.setResponseStatus(false);
            responseData.setResponseFailureReason(e.getLocalizedMessage());
            SdkConfig.ready = false;
            SdkConfig.lastUpdate = System.currentTimeMillis();

            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            responseData.setExceptoinStackTrace(errors.toString());

            // response back to caller
            handler.post(new Runnable() {
                @Override
                public void run() {
                    verifyTransactionTrxListener.onReponseData(responseData);
                }
            });
        }
    }


    //******************************** PROCESS - TRANSACTION SUCCESSFULLY VERIFIED *******************************

    /**
     * To perform the transaction Verification action
     */
    public void setTransactionVerified() {
        // Emptying the legacy URL lets processCardSaleOnlineForApps send again. It also sends
        // submitCardSale down its full path, with track data and additional data.
        PreferenceStore.setLegacyUrl("");
    }

    /**
     * To clear the transaction request data
     */
    public void clearTransactionRequestData() {
        // This empties three stored URL values. The legacy URL read by the sale paths is not one
        // of them, so this call does not change which card-sale path is taken.
        PreferenceStore.setReportUrlValue("");
        PreferenceStore.setTransferUrl("");
        PreferenceStore.setErpUrlValue("");
    }

    public void startMSGatewayConnection(Context context) {
        // Calls the static start method with the Context passed here, which can differ from the
        // Context the controller holds for its requests.
        GatewayConnection.start3(context);
    }

    public void stopMSGatewayConnection() {
        // A static close with no argument. It does not depend on this instance or on its Context.
        GatewayConnection.close();
    }

    public void setMultipelRequestTrxRespose(boolean enable) {
        // This only decides whether throttled or busy calls build a rejection response, and on
        // those paths it also clears ready. Admitted calls and exception reporting do not depend
        // on it. It is stored per instance, but there is only one shared instance.
        multipleRequestResponse = enable;
    }

    private void broadcastIssuerScript(String issuerScr) {
        // Card-sale failure paths call this with null, so receivers get the issuerScript extra set
        // to null. It runs inside the posted Runnable on the main thread, using whatever Context
        // the controller holds at that moment.
        final Intent broadCast = new Intent("NOTIFICAION_sendOnlineProcessResultNotification");
        broadCast.putExtra("issuerScript", issuerScr);
        context.sendBroadcast(broadCast);
    }
}
