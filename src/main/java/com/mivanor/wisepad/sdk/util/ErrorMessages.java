/*
 * Maps SDK message codes to fixed English texts and keeps the network source in a static field. It
 * also offers two encodings: Base64 over UTF-8 for single values such as passwords, and
 * CompositeCipher for whole request and response payloads.
 */
package com.mivanor.wisepad.sdk.util;

import android.content.Context;

import com.mivanor.wisepad.sdk.MSWisepadController;
import com.mivanor.wisepad.sdk.manager.cipher.variants.CompositeCipher;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The SDK's message texts by number, and the encodings of what it stores and sends: single values
 * (Base64) and request/response payloads (CompositeCipher).
 */
public class ErrorMessages {
    /**
     * Starts as SIM and is replaced by setNetworkSource. Being static, one value is shared by
     * every caller in the process.
     */
    static MSWisepadController.NETWORK_SOURCE networkSource = MSWisepadController.NETWORK_SOURCE.SIM;

    /**
     * The texts for 801 to 805 keep a %s placeholder, which is left unfilled here. Any code not
     * listed comes back as "Error " followed by the number, so 12345 gives "Error 12345".
     */
    public static String getMessage(Context context, int code) {
        switch (code) {
            case 801: return "No network connection (%s)";
            case 802: return "The server did not answer in time (%s)";
            case 803: return "The server refused the connection (%s)";
            case 804: return "The secure connection failed (%s)";
            case 805: return "The server could not be reached (%s)";
            case 10001: return "Unable to connect to the server ";
            case 10006: return "Unable to open a connection to the server";
            case 20001: return "GATEWAY_ERROR";
            case 20002: return "No response listener was given";
            case 20003: return "Unable to read the server response";
            case 20004: return "Unable to send the request";
            case 20005: return "Invalid response from the server";
            case 20006: return "A request is already in progress, please try again";
            case 20009: return "SDK_ERROR";
            case 20010: return "Unable to process the server response";
            case 20033: return "No transactions found";
            case 20034: return "Unable to read the summary";
            case 20035: return "No summary found";
            case 20037: return "NETWORK_ERROR";
            default: return "Error " + code;
        }
    }

    public static void setNetworkSource(Context context, MSWisepadController.NETWORK_SOURCE source) {
        networkSource = source;
    }

    /**
     * Converts UTF-8 bytes to standard Base64 text, so "abc" becomes "YWJj". Null input throws on
     * getBytes.
     */
    public static String encode(String value) {
        return new String(Base64.getEncoder().encode(value.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    }

    /**
     * Reverses encode. Input that is not valid Base64 makes the decoder throw
     * IllegalArgumentException.
     */
    public static String decode(String value) {
        return new String(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    }

    /**
     * A thin alias of encode, so a value passed through encodeValue and then decodeValue comes
     * back unchanged.
     */
    public static String encodeValue(String value) {
        return encode(value);
    }

    public static String decodeValue(String value) {
        return decode(value);
    }

    /**
     * Each call builds its own CompositeCipher, and decodePayload calls decrypt with null as its
     * second argument.
     */
    public static String encodePayload(String payload, Context context) {
        return new CompositeCipher().encrypt(payload);
    }

    public static String decodePayload(String payload, Context context) {
        return new CompositeCipher().decrypt(payload, null);
    }
}
