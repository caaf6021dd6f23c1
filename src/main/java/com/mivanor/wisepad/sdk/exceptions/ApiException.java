/*
 * Only forwards message, error number and error code to WisepadException.
 */
package com.mivanor.wisepad.sdk.exceptions;

public class ApiException extends WisepadException {
    public ApiException(String message, int errorNo, String errorCode) {
        super(message, errorNo, errorCode);
    }
}
