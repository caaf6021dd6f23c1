package com.mivanor.sdk.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * Sends one request over the shared gateway socket (WebSocketManager) and hands the reply, or the
 * socket's error text and code, to onResponse on the main thread.
 */
public abstract class WebSocketSender {
    protected final Handler handler;
    private final Context context;

    public WebSocketSender(Context context) {
        this.context = context;
        // Kept for subclasses. sendText builds its own main-looper handler for each call.
        this.handler = new Handler(context.getMainLooper());
    }

    /**
     * Missing bundle entries become "", so onResponse never receives null.
     */
    public void sendText(String text) {
        WebSocketManager.send(context, text, new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                String error = msg.getData().getString("httperror");
                String code = msg.getData().getString("errorcode");
                String response = msg.getData().getString("responsedata");
                onResponse(response == null ? "" : response, error == null ? "" : error, code == null ? "" : code);
            }
        });
    }

    /**
     * Runs on the main thread. All three arguments are non-null and are "" when absent.
     */
    public abstract void onResponse(String response, String serverErrorMessage, String serverErrorNo);
}
