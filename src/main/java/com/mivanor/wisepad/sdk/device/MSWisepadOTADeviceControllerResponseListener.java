package com.mivanor.wisepad.sdk.device;

/** Progress and outcome of a reader firmware, config or key update. */
public interface MSWisepadOTADeviceControllerResponseListener {
    enum OTAWisePadResults {
        PROGRESS,
        COMPLTED
    }

    enum Error {
        SETUP_ERROR,
        SERVER_COMM_ERROR,
        DEVICE_COMM_ERROR,
        BATTERY_LOW_ERROR,
        NO_UPDATE_REQUIRED,
        FAILED,
        STOPPED
    }

    /**
     * progress goes with PROGRESS. Failures arrive through onError instead.
     */
    void onReturnWisePadOTAResults(OTAWisePadResults result, double progress);

    void onError(Error error);
}
