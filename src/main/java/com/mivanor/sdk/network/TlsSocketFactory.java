/*
 * Decorates another SSLSocketFactory. Every createSocket overload delegates to the wrapped factory
 * and passes the new socket through tls(), which sets its enabled protocols. Cipher suite queries
 * go straight to the wrapped factory.
 */
package com.mivanor.sdk.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/** Wraps a socket factory so every socket it makes has TLS 1.1 and 1.2 enabled (old Android left them off). */
public class TlsSocketFactory extends SSLSocketFactory {
    private final SSLSocketFactory base;

    public TlsSocketFactory(SSLSocketFactory base) {
        this.base = base;
    }

    /**
     * Replaces the socket's enabled protocol list with exactly TLSv1.1 and TLSv1.2. A socket that
     * is not an SSLSocket is returned untouched. If the platform lacks either version,
     * setEnabledProtocols throws IllegalArgumentException.
     */
    private Socket tls(Socket socket) {
        if (socket instanceof SSLSocket) ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.1", "TLSv1.2"});
        return socket;
    }

    @Override public String[] getDefaultCipherSuites() { return base.getDefaultCipherSuites(); }
    @Override public String[] getSupportedCipherSuites() { return base.getSupportedCipherSuites(); }
    /**
     * This is the layered form: it wraps the already connected socket s, and autoClose decides
     * whether closing the TLS socket also closes s.
     */
    @Override public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException { return tls(base.createSocket(s, host, port, autoClose)); }
    @Override public Socket createSocket(String host, int port) throws IOException { return tls(base.createSocket(host, port)); }
    @Override public Socket createSocket(String host, int port, InetAddress local, int localPort) throws IOException { return tls(base.createSocket(host, port, local, localPort)); }
    @Override public Socket createSocket(InetAddress host, int port) throws IOException { return tls(base.createSocket(host, port)); }
    @Override public Socket createSocket(InetAddress address, int port, InetAddress local, int localPort) throws IOException { return tls(base.createSocket(address, port, local, localPort)); }
}
