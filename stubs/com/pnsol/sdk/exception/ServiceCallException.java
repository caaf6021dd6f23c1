/* Stand-in for the pnsol (Miura card reader) payment SDK, which no registry serves: only what the unnamed gateway helpers use. */
package com.pnsol.sdk.exception;

/** A failed call to the payment host (HTTP or JSON), carrying an error code; unchecked. */
public class ServiceCallException extends RuntimeException {
    public ServiceCallException(String message) {
        super(message);
    }
}
