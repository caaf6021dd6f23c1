/*
 * Not the same class as exception.GatewayException; both extend WisepadException.
 */
package com.mivanor.wisepad.sdk.exceptions;

public class GatewayException extends WisepadException {
    public GatewayException(String message, int errorNo, String errorCode) {
        super(message, errorNo, errorCode);
    }
}
