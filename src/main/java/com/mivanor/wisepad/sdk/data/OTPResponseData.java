package com.mivanor.wisepad.sdk.data;

import java.io.Serializable;

/** Outcome of the request; the gateway's confirmation is the success message. */
public class OTPResponseData extends MSDataStore implements Serializable {
}
