/*
 * Logs an exception under the given tag at error or warning level, with either its full stack
 * trace or only its string form.
 */
package com.mivanor.wisepad.sdk.util;

/** Writes an SDK failure to the log. */
public class ErrorLogger {
    public static void logException(String tag, Exception e, boolean withTrace, boolean isError) {
        android.util.Log.println(isError ? android.util.Log.ERROR : android.util.Log.WARN, tag,
                withTrace ? android.util.Log.getStackTraceString(e) : String.valueOf(e));
    }
}
