/*
 * Keeps one static WebSocket connection to a server whose URL comes from shared preferences, sends
 * request text over it, and hands the reply or failure to a caller's Handler as a Message whose
 * Bundle holds "httperror", "errorcode" and "responsedata". send either writes at once on an open
 * socket or queues the text and starts SocketConnectTask on a new thread; the listener's onConnect
 * then flushes the queue, and the next reply or error callback calls dispatchError. All state is
 * in static fields shared by the static methods, the task and the listener, and the class object
 * is the lock for send, start2 and the task's connect. Connection state changes reach the
 * instance's connectionListener on the thread behind mainHandler.
 */
package com.mivanor.sdk.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mivanor.sdk.network.messages.ErrorMessages;
import com.mivanor.wisepad.sdk.R;
import com.socket.client.SocketClient;

import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.TrustManagerFactory;

import org.apache.http.message.BasicNameValuePair;

public class WebSocketManager {

    /**
     * Read for shared preferences, the trust store resource and ErrorMessages lookups; each send
     * and start2 overwrite it.
     */
    static public Context appContext;
    /**
     * Cleared before each outgoing send; no shown code adds to it.
     */
    static public String responseBuffer = "";
    private static WebSocketManager instance = null;
    private static String serverHost = "";
    private static SocketClient webSocket = null;
    /**
     * Despite the name, holds the latest error text built by the connect and callback paths,
     * passed to dispatchError as "httperror"; cleared by start2 and by a delivered reply.
     */
    private static String currentUrl = "";
    private static String pendingMessage = "";
    private static byte[] pendingData = null;
    /**
     * True while a sent request awaits its reply; onMessage forwards a message only while this is
     * set, so a reply arriving with it false is dropped.
     */
    private static boolean connecting = true;
    private static Handler errorHandler;
    /**
     * Only reset by start2; no shown code counts with it.
     */
    private static int attemptCount;
    /**
     * Set to 1 just before connect() so a second createSocket call while the handshake runs does
     * not connect again; every callback resets it to 0.
     */
    private static int connectPhase = 0;//1 connecting
    /**
     * 1 means pendingMessage was queued by send and waits for onConnect to flush it.
     */
    private static int sendPhase = 0;//1 send
    public static Handler mainHandler = new Handler();
    /**
     * Set by onConnect so the first message after each connect is discarded by onMessage.
     */
    static private boolean ignoreNextMessage = false;
    // receives connection state callbacks
    MSGatewayConnectionListener connectionListener = null;
    /**
     * Only ever cleared, in dispatchError.
     */
    private static boolean errorPending = false;

    public WebSocketManager() {
    }

    private static class SocketConnectTask implements Runnable {
        /**
         * Builds the client once and connects it, or reports an already open connection. On any
         * exception it reports a disconnect, drops webSocket so the next call rebuilds it, stores
         * the exception text in currentUrl and rethrows.
         */
        public static SocketClient createSocket() throws Exception {
            try {
                connecting = false;
                Context context = appContext;
                Context context2 = appContext;
                SharedPreferences sharedPref1 =
                        context.getSharedPreferences("mswipeprefrences", Context.MODE_PRIVATE);

                // An empty default means no stored URL; the URI built from it then has no scheme.
                String serverUrl = sharedPref1
                        .getString("4406161100111", "");
                if (webSocket == null) {
                    connectPhase = 0;
                    // Every connection carries the same fixed Cookie header.
                    List<BasicNameValuePair> headers = Arrays.asList(new BasicNameValuePair[]{
                            new BasicNameValuePair("Cookie", "session=abcd"),});
                    URI uri = new URI(serverUrl);
                    // Both "wss" and "https" take the trust-store path; any other scheme connects
                    // with the client's default trust handling.
                    boolean isSecure = uri.getScheme().equals("wss")
                            || uri.getScheme().equals("https");
                    if (isSecure) {
                        KeyStore localTrustStore =
                                KeyStore.getInstance("BKS");
                        // The BKS store is loaded from a bundled raw resource with a fixed
                        // password, and its trust managers are passed to the client.
                        InputStream in = appContext.getResources().openRawResource(R.raw.mivanor);
                        localTrustStore.load(in, "changeit".toCharArray());
                        in.close();
                        TrustManagerFactory tmf =
                                TrustManagerFactory.getInstance("X509");
                        tmf.init(localTrustStore);

                        webSocket = new SocketClient(new URI(serverUrl), new WebSocketListener(), headers, tmf.getTrustManagers(), appContext);
                    } else {
                        webSocket = new SocketClient(new URI(serverUrl), new WebSocketListener(), headers, appContext);
                    }

                }
                // Runs for a new client and for one kept from before; the connect only starts when
                // no handshake is already in progress.
                if (!webSocket.isConnected()) {
                    if (connectPhase != 1) {
                        dispatchConnecting();
                        connectPhase = 1;
                        webSocket.connect();
                    }
                } else {
                    notifyConnected();
                }
            } catch (URISyntaxException e) {
                notifyDisconnected();
                e.printStackTrace();
                webSocket = null;
                setCurrentUrl(e.getMessage());
                StringBuffer sb = new StringBuffer();
                sb.append(e.getMessage() + "\n");
                  for (StackTraceElement element : e.getStackTrace()) {
                    sb.append(element.toString() + "\n");
                }
                throw e;
            } catch (Exception e) {
                notifyDisconnected();
                e.printStackTrace();
                webSocket = null;
                StringBuffer sb = new StringBuffer();
                sb.append(e.getMessage() + "\n");
                  for (StackTraceElement element : e.getStackTrace()) {
                    sb.append(element.toString() + "\n");
                }
                setCurrentUrl(e.getMessage());
                throw e;
            }
            return webSocket;
        }

        /**
         * Runs createSocket off the caller's thread; failures are printed and reported to
         * errorHandler.
         */
        public void run() {
            try {
                // Takes the same lock as the static synchronized send and start2, so the connect
                // waits until the send that started this thread has returned and its pending state
                // is set.
                synchronized (WebSocketManager.class) {
                    createSocket();
                }
            } catch (Exception e) {
                e.printStackTrace();
                sendPhase = 0;
                // Failure text is message 10001 followed by the exception text, with empty
                // response data and error code.
                dispatchError(ErrorMessages.getMessage(appContext, 10001) + e.getMessage(), "", "");
            }
        }
    }
    static void notifyConnected(){
        dispatchConnected();
    }
    static void notifyDisconnected(){
        dispatchDisconnected();
    }
    /**
     * The new thread only posts to mainHandler, so the listener runs on the thread mainHandler is
     * bound to, not on the caller's.
     */
    private static void dispatchConnecting() {

        new Thread(new Runnable() {
            public void run() {
                mainHandler.post(new Runnable() {
                    public void run() {
                        // connectionListener is an instance field, so getInstance creates the
                        // instance on first use; while the listener is null the event is skipped.
                        if(getInstance(appContext).connectionListener!=null)
                            getInstance(appContext).connectionListener.Connecting("host connecting");
                    }
                });
            }
        }).start();

    }
    private static void dispatchConnected() {
		
        new Thread(new Runnable() {
            public void run() {
                mainHandler.post(new Runnable() {
                    public void run() {
                        if(getInstance(appContext).connectionListener!=null)
                            getInstance(appContext).connectionListener.Connected("host connected");
                    }
                });
            }
        }).start();

    }
    private static void dispatchDisconnected() {
		
        new Thread(new Runnable() {
            public void run() {
                mainHandler.post(new Runnable() {
                    public void run() {
                        if(getInstance(appContext).connectionListener!=null)
                            getInstance(appContext).connectionListener.disConnect("host disconnected");
                    }
                });
            }
        }).start();

    }
    private static class WebSocketListener implements SocketClient.Listener {

        @Override
        public void onConnect() {
            synchronized (WebSocketManager.class) {
            notifyConnected();
            connecting = false;
            connectPhase = 0;
            ignoreNextMessage = true;

            // flush a message queued while the connection was being opened
            if (sendPhase == 1) {
                connecting = true;
                responseBuffer = "";
                if (pendingMessage == null
                        || pendingMessage.trim().length() == 0) {
                    if (pendingData != null) {
                        webSocket.send(pendingData);
                        pendingData = null;
                    }
                } else {
                    webSocket.send(pendingMessage);
                    pendingMessage = "";
                }
            }

            sendPhase = 0;
            }
        }


        @Override
        public void onMessage(byte[] arg0) {
            if (ignoreNextMessage) {
                ignoreNextMessage = false;
                return;
            }
            connectPhase = 0;
            sendPhase = 0;
            if (connecting) {
                setCurrentUrl("");
                connecting = false;
                dispatchError("", new String(arg0), "");
            }
            connecting = false;

        }

        @Override
        public void onMessage(String message) {
            if (ignoreNextMessage) {
                ignoreNextMessage = false;
                return;
            }
            connectPhase = 0;
            sendPhase = 0;
            if (connecting) {
                setCurrentUrl("");
                connecting = false;
                dispatchError("", message, "");
            }
            connecting = false;

        }

        @Override
        public void onDisconnect(int code, String reason) {
            notifyDisconnected();
            webSocket = null;
            connectPhase = 0;
            sendPhase = 0;
            if (!connecting && sendPhase != 1) {
                setCurrentUrl(ErrorMessages.getMessage(appContext,
                        10001) + reason);
                if (code == 801) {
                    setCurrentUrl(String.format(
                                    ErrorMessages.getMessage(appContext,
                                            801), "" + code));
                } else if (code == 802) {
                    setCurrentUrl(String.format(
                                    ErrorMessages.getMessage(appContext,
                                            802), "" + code));
                } else if (code == 803) {
                    setCurrentUrl(String.format(
                                    ErrorMessages.getMessage(appContext,
                                            803), "" + code));
                } else if (code == 804) {
                    setCurrentUrl(String.format(
                                    ErrorMessages.getMessage(appContext,
                                            804), "" + code));
                } else if (code == 805) {
                    setCurrentUrl(String.format(
                                    ErrorMessages.getMessage(appContext,
                                            805), "" + code));
                }
                if (errorHandler != null) {
                    dispatchError(currentUrl, reason, "" + code);
                }
            } else {
                setCurrentUrl(ErrorMessages.getMessage(appContext,
                        10001) + reason);
                if (code == 801) {
                    setCurrentUrl(String.format(
                                    ErrorMessages.getMessage(appContext,
                                            801), "" + code));
                } else if (code == 802) {
                    setCurrentUrl(String.format(
                                    ErrorMessages.getMessage(appContext,
                                            802), "" + code));
                } else if (code == 803) {
                    setCurrentUrl(String.format(
                                    ErrorMessages.getMessage(appContext,
                                            803), "" + code));
                } else if (code == 804) {
                    setCurrentUrl(String.format(
                                    ErrorMessages.getMessage(appContext,
                                            804), "" + code));
                } else if (code == 805) {
                    setCurrentUrl(String.format(
                                    ErrorMessages.getMessage(appContext,
                                            805), "" + code));
                }
                connecting = false;
                if (errorHandler != null) {
                    dispatchError(currentUrl, reason, "" + code);
                }
            }
            connecting = false;
        }

        @Override
        public void onError(Exception arg0, int code) {
            notifyDisconnected();
            webSocket = null;
            connectPhase = 0;
            sendPhase = 0;
            if (!connecting && sendPhase != 1) {
                setCurrentUrl(ErrorMessages.getMessage(appContext,
                        10001)
                        + arg0.getLocalizedMessage());
                if (code == 801) {
                    setCurrentUrl(String.format(
                                    ErrorMessages.getMessage(appContext,
                                            801), "" + code));
                } else if (code == 802) {
                    setCurrentUrl(String.format(
                                    ErrorMessages.getMessage(appContext,
                                            802), "" + code));
                } else if (code == 803) {
                    setCurrentUrl(String.format(
                                    ErrorMessages.getMessage(appContext,
                                            803), "" + code));
                } else if (code == 804) {
                    setCurrentUrl(String.format(
                                    ErrorMessages.getMessage(appContext,
                                            804), "" + code));
                } else if (code == 805) {
                    setCurrentUrl(String.format(
                                    ErrorMessages.getMessage(appContext,
                                            805), "" + code));
                }
                if (errorHandler != null) {
                    dispatchError(currentUrl, arg0.getLocalizedMessage(), ""
                            + code);
                }
            } else {
                setCurrentUrl(ErrorMessages.getMessage(appContext,
                        10001)
                        + arg0.getLocalizedMessage());
                if (code == 801) {
                    setCurrentUrl(String.format(
                                    ErrorMessages.getMessage(appContext,
                                            801), "" + code));
                } else if (code == 802) {
                    setCurrentUrl(String.format(
                                    ErrorMessages.getMessage(appContext,
                                            802), "" + code));
                } else if (code == 803) {
                    setCurrentUrl(String.format(
                                    ErrorMessages.getMessage(appContext,
                                            803), "" + code));
                } else if (code == 804) {
                    setCurrentUrl(String.format(
                                    ErrorMessages.getMessage(appContext,
                                            804), "" + code));
                } else if (code == 805) {
                    setCurrentUrl(String.format(
                                    ErrorMessages.getMessage(appContext,
                                            805), "" + code));
                }
                connecting = false;
                if (errorHandler != null) {
                    dispatchError(currentUrl, arg0.getLocalizedMessage(), ""
                            + code);
                }
            }
            connecting = false;
        }

    }

    /**
     * Returns its argument so callers can store and use the text in one expression.
     */
    static String setCurrentUrl(String s) {
        currentUrl = s;
        return s;
    }

    /**
     * Opens the connection on the caller's thread after resetting connection state, unlike send,
     * which connects on a new thread. Failures are printed and reported to the listener only, not
     * to errorHandler.
     */
    public static synchronized void start2(Context context) {
        appContext = context;
        try {
            dispatchConnecting();
            attemptCount = 0;
            connectPhase = 0;
            currentUrl = "";
            connecting = false;
            SocketConnectTask.createSocket();
        } catch (Exception ex) {
            dispatchDisconnected();

             ex.printStackTrace();
        }
    }

    /**
     * Not synchronized; appContext is set here only when the instance is first created, and later
     * calls leave it unchanged.
     */
    public static WebSocketManager getInstance(Context context) {
        if (WebSocketManager.instance == null) {
            appContext = context;
            WebSocketManager.instance = new WebSocketManager();
        }
        return WebSocketManager.instance;
    }

    /**
     * webSocket is cleared in finally, so even when disconnect throws the next send builds a new
     * client.
     */
    public static void disconnect() {
        connecting = false;
        try {
            if (webSocket != null) {
                webSocket.disconnect();
            }
            webSocket = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            webSocket = null;
        }
    }

    /**
     * Sends a request and routes its reply (or the socket error) to handler. With the socket open
     * the text goes out at once; otherwise it is queued for onConnect and the socket is opened.
     */
    public static synchronized void send(Context context, String message, Handler handler) {
        // Each send replaces errorHandler, so any later reply or error goes to the handler of the
        // most recent call.
        appContext = context;
        errorHandler = handler;
        if (webSocket != null && webSocket.isConnected()) {
            // Marks a reply as awaited so the next onMessage forwards it.
            connecting = true;
            responseBuffer = "";
            webSocket.send(message);
        } else {
            // A later send before onConnect overwrites this text, so only the newest queued
            // request is flushed.
            pendingMessage = message;
            sendPhase = 1;
            new Thread(new SocketConnectTask()).start();
        }
    }

    /**
     * Message.setData plus sendMessage deliver the Bundle on the handler's own thread; with no
     * handler registered the result is dropped.
     */
    private static void dispatchError(String s, String response, String code) {

        errorPending = false;
        if (errorHandler != null) {
            Message mm = new Message();
            Bundle bb = new Bundle();
            bb.putString("httperror", s);
            bb.putString("errorcode", code);
            bb.putString("responsedata", response);
            mm.setData(bb);
            errorHandler.sendMessage(mm);
        }

    }

}
