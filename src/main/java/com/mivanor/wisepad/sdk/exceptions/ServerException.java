/*
 * Not the same class as exception.ServerException; both extend WisepadException.
 */
package com.mivanor.wisepad.sdk.exceptions;

public class ServerException extends WisepadException {
    public ServerException(String message, int errorNo, String errorCode) {
        super(message, errorNo, errorCode);
    }
}
