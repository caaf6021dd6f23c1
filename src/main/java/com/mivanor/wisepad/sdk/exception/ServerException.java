/*
 * Distinct from exceptions.ServerException, which has the same simple name; a catch of one does
 * not catch the other.
 */
package com.mivanor.wisepad.sdk.exception;

import com.mivanor.wisepad.sdk.exceptions.WisepadException;

public class ServerException extends WisepadException {
    public ServerException(String message, int errorNo, String errorCode) {
        super(message, errorNo, errorCode);
    }
}
