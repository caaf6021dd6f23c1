/*
 * Stand-in for BBPOS's BBDeviceOTAController (firmware updates over the air), part of the BBPOS
 * reader SDK that no registry serves. DeviceManager tells it when a reader session ends, so that an
 * update in progress stops.
 */
package com.bbpos.bbdevice.ota;

public class BBDeviceOTAController {

    /** Callbacks of an update; DeviceManager registers none. */
    public interface BBDeviceOTAControllerListener {
    }

    private static BBDeviceOTAController instance;
    private BBDeviceOTAControllerListener listener;
    /** Why the last update stopped, null while none stopped. */
    private String stopReason;

    public static BBDeviceOTAController getInstance(android.content.Context context, BBDeviceOTAControllerListener listener) {
        if (instance == null) {
            instance = new BBDeviceOTAController();
        }
        if (listener != null) {
            instance.listener = listener;
        }
        return instance;
    }

    /** Stops (stop = true) a running update because of the given reason. */
    public void internalFunction1(boolean stop, String reason) {
        if (stop) {
            stopReason = reason;
        }
    }
}
