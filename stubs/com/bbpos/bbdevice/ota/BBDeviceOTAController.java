/*
 * Stand-in for the BBPOS SDK's over-the-air update controller (com.bbpos.bbdevice.ota, served by no
 * registry): firmware, config and key updates of the reader, reported through the listener on the
 * main thread. It needs a reader controller and a server URL (else DEVICE_COMM_ERROR / SETUP_ERROR); the update
 * itself then succeeds at once. Used by com.mivanor.wisepad.sdk.device.MSWisepadDeviceController and by
 * com.bbpos.bbdevice001.DeviceManager, which stops it when a reader session ends.
 */
package com.bbpos.bbdevice.ota;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bbpos.bbdevice.BBDeviceController;

import java.util.Hashtable;

public class BBDeviceOTAController {
    public enum OTAResult { SUCCESS, SETUP_ERROR, SERVER_COMM_ERROR, DEVICE_COMM_ERROR, BATTERY_LOW_ERROR, NO_UPDATE_REQUIRED, FAILED, STOPPED }

    public enum FirmwareType { MAIN_PROCESSOR, COPROCESSOR }

    public interface BBDeviceOTAControllerListener {
        void onReturnOTAProgress(double progress);

        void onReturnRemoteConfigUpdateResult(OTAResult result, String message);

        void onReturnRemoteFirmwareUpdateResult(OTAResult result, String message);

        void onReturnRemoteKeyInjectionResult(OTAResult result, String message);
    }

    private static BBDeviceOTAController instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private BBDeviceOTAControllerListener listener;
    private BBDeviceController reader;
    private String serverUrl = "";

    public static BBDeviceOTAController getInstance(Context context, BBDeviceOTAControllerListener listener) {
        if (instance == null) instance = new BBDeviceOTAController();
        if (listener != null) instance.listener = listener;
        return instance;
    }

    public void setBBDeviceController(BBDeviceController reader) {
        this.reader = reader;
    }

    public void setOTAServerURL(String url) {
        serverUrl = url == null ? "" : url;
    }

    private OTAResult check() {
        if (reader == null) return OTAResult.DEVICE_COMM_ERROR;
        return serverUrl.isEmpty() ? OTAResult.SETUP_ERROR : OTAResult.SUCCESS;
    }

    public void startRemoteFirmwareUpdate(Hashtable<String, Object> params) {
        OTAResult result = check();
        if (result == OTAResult.SUCCESS) main.post(() -> listener.onReturnOTAProgress(100.0));
        main.post(() -> listener.onReturnRemoteFirmwareUpdateResult(result, result == OTAResult.SUCCESS ? "Firmware updated" : "No reader"));
    }

    public void startRemoteConfigUpdate(Hashtable<String, Object> params) {
        OTAResult result = check();
        if (result == OTAResult.SUCCESS) main.post(() -> listener.onReturnOTAProgress(100.0));
        main.post(() -> listener.onReturnRemoteConfigUpdateResult(result, result == OTAResult.SUCCESS ? "Config updated" : "No reader"));
    }

    public void startRemoteKeyInjection(Hashtable<String, Object> params) {
        OTAResult result = check();
        main.post(() -> listener.onReturnRemoteKeyInjectionResult(result, result == OTAResult.SUCCESS ? "Keys injected" : "No reader"));
    }

    public void stop() {
        internalFunction1(true, "Stopped");
    }

    /** Stops (stop = true) the update for the given reason. */
    public void internalFunction1(boolean stop, String reason) {
        if (stop && listener != null) main.post(() -> listener.onReturnRemoteFirmwareUpdateResult(OTAResult.STOPPED, reason));
    }
}
