/* Stand-in for the pnsol (Miura card reader) payment SDK, which no registry serves: only what the unnamed gateway helpers use. */
package com.pnsol.sdk.exception;

/** A failure in the reader's own processing: where (tag, method) and the error code. */
public class MiuraException extends Exception {
    public MiuraException(String tag, String method, String message) {
        super(tag + "." + method + ": " + message);
    }
}
