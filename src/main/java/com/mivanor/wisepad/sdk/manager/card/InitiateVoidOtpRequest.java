/*
 * Asks for a void OTP under operation wm51 with only the business and terminal ids. The network
 * source is read from MSWisepadController rather than passed in, and the reply object is returned
 * without reading any tag.
 */
package com.mivanor.wisepad.sdk.manager.card;

import android.content.Context;

import com.mivanor.wisepad.sdk.MSWisepadController;
import com.mivanor.wisepad.sdk.listeners.MSWisepadControllerResponseListener;
import com.mivanor.wisepad.sdk.manager.GatewayRequest;
import com.mivanor.wisepad.sdk.data.MSDataStore;
import com.mivanor.wisepad.sdk.data.OTPResponseData;

/** Asks the gateway to send the merchant an OTP for a void (wm51). */
public class InitiateVoidOtpRequest extends GatewayRequest {
    public InitiateVoidOtpRequest(Context context, MSWisepadControllerResponseListener listener) {
        super(context, listener);
    }

    public void requestVoidOtp(String businessId, String terminalId) {
        send("wm51", businessId, terminalId, MSWisepadController.getNetworkSource());
    }

    @Override
    protected MSDataStore result() {
        return new OTPResponseData();
    }
}
