package com.mivanor.wisepad.sdk.data;

import java.io.Serializable;

/** One EMI plan line of an EMI transaction. */
public class EMIData implements Serializable {
}
