package com.mivanor.wisepad.sdk.tlv;

/** One BER-TLV element: tag and value in hex, length in bytes. */
public class TlvEntry {
    public final String tag;
    /**
     * A count of bytes, so value holds twice as many hex characters.
     */
    public final int length;
    public final String value;

    public TlvEntry(String tag, int length, String value) {
        this.tag = tag;
        this.length = length;
        this.value = value;
    }
}
