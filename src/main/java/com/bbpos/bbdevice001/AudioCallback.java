package com.bbpos.bbdevice001;

/** Told by the audio session when it is ready to carry data. */
public class AudioCallback {

    private final DeviceManager manager;
    volatile boolean ready;

    AudioCallback(DeviceManager manager) {
        this.manager = manager;
    }

    public void onReady() {
        // Only set here; nothing in this class clears it again.
        ready = true;
    }
}
