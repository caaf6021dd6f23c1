package com.mivanor.sdk.network.messages;

import android.content.Context;

/** Message texts of the socket layer (shared with the SDK's). */
public class ErrorMessages {
    /**
     * Delegates to the SDK's table, so both layers show the same text for a code.
     */
    public static String getMessage(Context context, int code) {
        return com.mivanor.wisepad.sdk.util.ErrorMessages.getMessage(context, code);
    }
}
