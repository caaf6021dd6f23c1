/*
 * A card failure that adds nothing to WisepadException; message, error number and error code pass
 * straight through.
 */
package com.mivanor.wisepad.sdk.exception;

import com.mivanor.wisepad.sdk.exceptions.WisepadException;

public class CardException extends WisepadException {
    public CardException(String message, int errorNo, String errorCode) {
        super(message, errorNo, errorCode);
    }
}
