package com.mivanor.wisepad.sdk.exceptions;

/**
 * An SDK failure carrying the text shown to the caller, an error number and an error code, plus
 * the stack trace rendered as text for the response.
 */
public class WisepadException extends RuntimeException {
    private final int errorNo;
    private final String errorCode;
    /**
     * Starts as "" and changes only through setStackTraceText. Number and code are fixed at
     * construction.
     */
    private String stackTraceText = "";

    public WisepadException(String message, int errorNo, String errorCode) {
        super(message);
        this.errorNo = errorNo;
        this.errorCode = errorCode;
    }

    public int getErrorNo() {
        return errorNo;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getStackTraceText() {
        return stackTraceText;
    }

    public void setStackTraceText(String stackTraceText) {
        this.stackTraceText = stackTraceText;
    }
}
