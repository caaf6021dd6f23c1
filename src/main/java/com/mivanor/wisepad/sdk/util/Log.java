package com.mivanor.wisepad.sdk.util;

/** The SDK's log of failures. */
public class Log {
    /**
     * Forwards the arguments to ErrorLogger unchanged.
     */
    public static void handleException(String tag, Exception e, boolean withTrace, boolean isError) {
        ErrorLogger.logException(tag, e, withTrace, isError);
    }
}
