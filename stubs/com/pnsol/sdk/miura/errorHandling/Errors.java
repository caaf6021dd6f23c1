/* Stand-in for the pnsol (Miura card reader) payment SDK, which no registry serves: only what the unnamed gateway helpers use. */
package com.pnsol.sdk.miura.errorHandling;

/** One error the reader reported: its cause text and the throwable. */
public class Errors {
    private String cause;
    private Throwable error;

    public String getCause() {
        return cause;
    }

    public Throwable getError() {
        return error;
    }
}
