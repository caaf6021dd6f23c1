package com.mivanor.wisepad.sdk.data;

import java.io.Serializable;

/** The receipt text of a transaction as the gateway sends it, line by line. */
public class ReceiptData implements Serializable {
}
