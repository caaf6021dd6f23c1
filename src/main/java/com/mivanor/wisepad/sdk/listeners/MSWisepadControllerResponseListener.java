package com.mivanor.wisepad.sdk.listeners;

import com.mivanor.wisepad.sdk.data.MSDataStore;

/** Receives the result of every MSWisepadController request, on the main thread. */
public interface MSWisepadControllerResponseListener {
    /**
     * The argument's subclass matches the request. Failures arrive here too, flagged in its
     * response status.
     */
    void onReponseData(MSDataStore responseData);
}
