/*
 * Changes a merchant's password under operation wm25. The user name goes in the business id slot
 * with an empty terminal id, and the three passwords are Base64-encoded through
 * ErrorMessages.encodeValue. The reply's t2 value is stored as the session token.
 */
package com.mivanor.wisepad.sdk.manager.login;

import android.content.Context;

import com.mivanor.wisepad.sdk.MSWisepadController.NETWORK_SOURCE;
import com.mivanor.wisepad.sdk.data.ChangePasswordResponseData;
import com.mivanor.wisepad.sdk.data.MSDataStore;
import com.mivanor.wisepad.sdk.listeners.MSWisepadControllerResponseListener;
import com.mivanor.wisepad.sdk.manager.GatewayRequest;
import com.mivanor.wisepad.sdk.util.ErrorMessages;

/** Changes the merchant's password (wm25); the passwords travel encoded. */
public class ChangePasswordRequest extends GatewayRequest {
    public ChangePasswordRequest(Context context, MSWisepadControllerResponseListener listener) {
        super(context, listener);
    }

    public void requestChangePassword(String userName, String oldPassword, String newPassword, String confirmPassword, NETWORK_SOURCE source) {
        // encodeValue is Base64 over UTF-8, so the password "ab" is sent as "YWI=". A null
        // password throws in getBytes before send is reached.
        send("wm25", userName, "", source, ErrorMessages.encodeValue(oldPassword), ErrorMessages.encodeValue(newPassword), ErrorMessages.encodeValue(confirmPassword));
    }

    @Override
    protected MSDataStore result() {
        ChangePasswordResponseData data = new ChangePasswordResponseData();
        data.setSessionTokeniser(value("t2"));
        return data;
    }
}
