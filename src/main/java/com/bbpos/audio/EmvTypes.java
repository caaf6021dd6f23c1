/*
 * Holds one audio-jack session. Bytes written are appended to a single buffer, and strings are
 * encoded as US-ASCII first. setRunning(true) or restart marks the session running and tells the
 * callback it is ready. stopAudio only clears the running flag, while release clears it and also
 * empties the buffer.
 */
package com.bbpos.audio;

import android.content.Context;

import com.bbpos.bbdevice001.AudioCallback;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** An audio-jack session with a reader: the data queued to play, and whether it runs. */
public class EmvTypes {

    private final Context context;
    private final AudioCallback callback;
    private final ByteArrayOutputStream queued = new ByteArrayOutputStream();
    private boolean running;

    private EmvTypes(Context context, AudioCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static EmvTypes create(Context context, AudioCallback callback) {
        return new EmvTypes(context, callback);
    }

    public void writeData(byte[] data) {
        // Null data is dropped silently. Each write appends, so the queued bytes keep growing
        // until release resets them.
        if (data != null) queued.write(data, 0, data.length);
    }

    public void writeData(String data) {
        writeData(data.getBytes(StandardCharsets.US_ASCII));
    }

    public void setRunning(boolean running) {
        this.running = running;
        if (running) callback.onReady();
    }

    public void stopAudio() {
        running = false;
    }

    public void release() {
        running = false;
        queued.reset();
    }

    public void restart() {
        setRunning(true);
    }
}
