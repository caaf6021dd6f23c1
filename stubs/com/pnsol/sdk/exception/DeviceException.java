/* Stand-in for the pnsol (Miura card reader) payment SDK, which no registry serves: only what the unnamed gateway helpers use. */
package com.pnsol.sdk.exception;

/** A failure on the device side (hardware, files, hashing), carrying an error code or message. */
public class DeviceException extends Exception {
    public DeviceException(String message) {
        super(message);
    }
}
