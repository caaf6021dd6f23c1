/*
 * Opens the fixed port as separate read and write streams and hands both to
 * DeviceManager.startSerialMode. stop closes the streams and forgets them.
 */
package com.bbpos.bbdevice001;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/** The serial port of a WisePOS terminal's built-in reader. */
class SerialConnector {

    static final String PORT = "/dev/ttyMT1";

    private final Context context;
    private final DeviceManager manager;
    private FileInputStream input;
    private FileOutputStream output;

    SerialConnector(Context context, DeviceManager manager) {
        this.context = context;
        this.manager = manager;
    }

    void start() throws IOException {
        // If either open throws, the IOException reaches the caller and startSerialMode is not
        // called.
        input = new FileInputStream(new File(PORT));
        output = new FileOutputStream(new File(PORT));
        manager.startSerialMode(input, output);
    }

    void stop() {
        // Both fields are set to null afterwards, even when a close fails.
        try {
            if (input != null) input.close();
            if (output != null) output.close();
        } catch (IOException e) {
        }
        input = null;
        output = null;
    }
}
