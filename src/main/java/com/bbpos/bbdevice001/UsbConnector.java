/*
 * connect succeeds only when the USB service lists at least one device. It then links a pipe pair,
 * passes both ends to DeviceManager.startUsbMode and returns true. disconnect closes the writing
 * end and forgets both.
 */
package com.bbpos.bbdevice001;

import android.content.Context;
import android.hardware.usb.UsbManager;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

/** A reader on USB host: connects when a USB device is attached. */
class UsbConnector {

    private final Context context;
    private final DeviceManager manager;
    private PipedInputStream input;
    private PipedOutputStream output;

    UsbConnector(Context context, DeviceManager manager) {
        this.context = context;
        this.manager = manager;
    }

    boolean connect() {
        UsbManager usb = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (usb == null || usb.getDeviceList().isEmpty()) {
            return false;
        }
        try {
            input = new PipedInputStream();
            // Connecting output to input here means bytes written to output are read back from
            // input.
            output = new PipedOutputStream(input);
        } catch (IOException e) {
            return false;
        }
        manager.startUsbMode(input, output);
        return true;
    }

    void disconnect() {
        try {
            if (output != null) output.close();
        } catch (IOException e) {
        }
        // Both ends are forgotten, so a later connect builds a fresh pair.
        input = null;
        output = null;
    }
}
