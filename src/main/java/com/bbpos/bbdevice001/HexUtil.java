package com.bbpos.bbdevice001;

import java.util.Locale;

/**
 * Hex text helpers for TLV data and session keys.
 */
class HexUtil {

    /** Non-empty, an even number of hex digits. */
    static boolean isHex(String value) {
        return value != null && value.length() > 0 && value.length() % 2 == 0 && value.matches("[0-9A-Fa-f]+");
    }

    /** A length as TLV writes it: one byte (two hex digits), or 81/82 and one or two bytes. */
    static String toHex(int length) {
        // Example: 0x7F gives "7F", 0xC8 gives "81C8", 0x1234 gives "821234".
        if (length < 0x80) return String.format(Locale.ENGLISH, "%02X", length);
        if (length < 0x100) return String.format(Locale.ENGLISH, "81%02X", length);
        return String.format(Locale.ENGLISH, "82%04X", length);
    }

    /** The bytes of a hex session key. */
    static byte[] parseSession(String hex) {
        // Null, empty, odd-length or non-hex input gives null.
        if (!isHex(hex)) return null;
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
