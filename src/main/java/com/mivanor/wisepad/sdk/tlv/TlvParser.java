/*
 * Walks a hex string one element at a time, reading a tag, a length and a value, and stores each
 * element in one map. A constructed element's value is walked again by the same method, so nested
 * elements land beside their parents.
 */
package com.mivanor.wisepad.sdk.tlv;

import java.util.HashMap;

/** Splits a hex BER-TLV string (the reader's EMV data) into its elements, keyed by lower-case tag; constructed elements are opened too. */
public class TlvParser {
    public static HashMap<String, TlvEntry> decode(String hex) {
        HashMap<String, TlvEntry> out = new HashMap<String, TlvEntry>();
        // Lower-casing keys a tag such as 9F26 as 9f26. Null input gives an empty map.
        if (hex != null) parse(hex.toLowerCase(), out);
        return out;
    }

    private static void parse(String hex, HashMap<String, TlvEntry> out) {
        int i = 0;
        // Four hex digits are the smallest header, one tag byte plus one length byte, so fewer
        // trailing digits are ignored.
        while (i + 4 <= hex.length()) {
            int start = i;
            int first = Integer.parseInt(hex.substring(i, i + 2), 16);
            i += 2;
            // Low five bits all set mean a multi-byte tag. Following bytes with the top bit set
            // continue it, and the first byte without that bit ends it, so 9f 26 gives tag 9f26.
            if ((first & 0x1f) == 0x1f) {
                while (i + 2 <= hex.length() && (Integer.parseInt(hex.substring(i, i + 2), 16) & 0x80) != 0) i += 2;
                i += 2;
            }
            String tag = hex.substring(start, i);
            int length = Integer.parseInt(hex.substring(i, i + 2), 16);
            i += 2;
            // Long-form length: the low seven bits count the length bytes that follow, so 81 b4
            // gives 0xb4, which is 180 bytes.
            if ((length & 0x80) != 0) {
                int n = length & 0x7f;
                length = Integer.parseInt(hex.substring(i, i + 2 * n), 16);
                i += 2 * n;
            }
            // A value that runs past the end stops this level's walk, and elements already stored
            // are kept.
            if (i + 2 * length > hex.length()) return;
            String value = hex.substring(i, i + 2 * length);
            i += 2 * length;
            out.put(tag, new TlvEntry(tag, length, value));
            // Bit 0x20 marks a constructed element. Its inner elements go into the same map, so a
            // repeated tag overwrites the earlier entry.
            if ((first & 0x20) != 0) parse(value, out);
        }
    }
}
