/*
 * Distinct from exceptions.GatewayException, which has the same simple name; a catch of one does
 * not catch the other.
 */
package com.mivanor.wisepad.sdk.exception;

import com.mivanor.wisepad.sdk.exceptions.WisepadException;

public class GatewayException extends WisepadException {
    public GatewayException(String message, int errorNo, String errorCode) {
        super(message, errorNo, errorCode);
    }
}
