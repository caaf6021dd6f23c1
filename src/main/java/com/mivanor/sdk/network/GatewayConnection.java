package com.mivanor.sdk.network;

import android.content.Context;

/** The public face of the shared gateway socket kept by WebSocketManager. */
public class GatewayConnection {
    private static GatewayConnection instance;

    /**
     * WebSocketManager is set up with the caller's context before the facade is made. The facade
     * holds no state of its own, so one instance serves every caller.
     */
    public static GatewayConnection getInstance(Context context) {
        WebSocketManager.getInstance(context);
        if (instance == null) instance = new GatewayConnection();
        return instance;
    }

    /**
     * Replaces any earlier listener, since the manager keeps only one.
     */
    public void setConnectionListener(MSGatewayConnectionListener listener) {
        WebSocketManager.getInstance(WebSocketManager.appContext).connectionListener = listener;
    }

    /** Opens the socket off the calling thread (WebSocketManager is set up here first: its handler belongs to the caller's looper). */
    public static void start3(Context context) {
        WebSocketManager.getInstance(context);
        new Thread(() -> WebSocketManager.start2(context)).start();
    }

    public static void close() {
        WebSocketManager.disconnect();
    }
}
