package com.mivanor.sdk.network.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Message texts of the HTTP layer (shared with the SDK's), and the network check. */
public class ErrorMessages {
    /**
     * Same delegation as the socket layer, so the text for a code matches across layers.
     */
    public static String getMessage(Context context, int code) {
        return com.mivanor.wisepad.sdk.util.ErrorMessages.getMessage(context, code);
    }

    /**
     * False when there is no connectivity service, no active network, or the network is not yet
     * connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
