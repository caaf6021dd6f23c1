package com.mivanor.sdk.network;

/** Connection state of the gateway socket, posted on the main thread. */
public interface MSGatewayConnectionListener {
    /**
     * The three callbacks follow the socket through opening, open and closed.
     */
    void Connecting(String message);

    void Connected(String message);

    void disConnect(String message);
}
