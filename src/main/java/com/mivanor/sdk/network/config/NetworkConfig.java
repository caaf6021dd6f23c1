package com.mivanor.sdk.network.config;

/** Network settings shared by the SDK's requests. */
public class NetworkConfig {
    /** Read timeout of gateway requests, in milliseconds. */
    public static int timeoutMs = 60000;
}
