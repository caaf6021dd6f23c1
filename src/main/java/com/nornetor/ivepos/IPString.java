package com.nornetor.ivepos;

/** Checks a typed printer address. */
public class IPString {

    /** The address when it is four dot-separated numbers from 0 to 255, else null. */
    public static String IsIPValid(String ip) {
        if (ip == null) return null;
        // Limit -1 keeps empty trailing parts, so "1.2.3." gives four parts and fails on the empty
        // one.
        String[] parts = ip.trim().split("\\.", -1);
        if (parts.length != 4) return null;
        for (String part : parts) {
            // Leading zeros pass, e.g. "010".
            if (!part.matches("\\d{1,3}") || Integer.parseInt(part) > 255) return null;
        }
        return ip.trim();
    }
}
