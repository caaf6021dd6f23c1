package com.nornetor.ivepos;

import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * A socket to a network printer (KOT slots): connects, reports its state to the screen's handler
 * (what 1 = state change, arg1 = one of the STATE_ values) and sends the bytes to print.
 */
public class WifiPrintDriver {
    public static final int STATE_NONE = 0;
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;
    static final int MESSAGE_STATE_CHANGE = 1;
    /**
     * Milliseconds: a printer that does not answer fails after 3 seconds.
     */
    static final int CONNECT_TIMEOUT = 3000;

    final Handler handler;
    Socket socket;

    public WifiPrintDriver(Context context, Handler handler) {
        this.handler = handler;
    }

    void setState(int state) {
        // arg1 carries the state and arg2 is unused (-1). With no handler, as in print(), no state
        // is reported.
        if (handler != null) handler.obtainMessage(MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }

    /** Connects to ip:port, waiting for the result off the main thread. */
    public void WIFISocket(String ip, int port) {
        // An open socket is closed first, which reports STATE_NONE before STATE_CONNECTING.
        stop();
        setState(STATE_CONNECTING);
        Socket attempt = new Socket();
        // The address lookup and connect run off the calling thread, as Android forbids network
        // work on the main thread. The join still blocks the caller until they end.
        Thread connect = new Thread(() -> {
            try {
                attempt.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT);
            } catch (IOException e) {
                // stays unconnected
            }
        });
        connect.start();
        try {
            connect.join();
        } catch (InterruptedException e) {
            // The interrupt flag is restored. An attempt still running then reads as not connected
            // and reports STATE_NONE.
            Thread.currentThread().interrupt();
        }
        // A failed attempt leaves socket null, so IsNoConnection() is true.
        socket = attempt.isConnected() ? attempt : null;
        setState(socket != null ? STATE_CONNECTED : STATE_NONE);
    }

    public boolean IsNoConnection() {
        // isClosed() turns true only after our own close; a printer that dropped the link is found
        // only when a write fails.
        return socket == null || socket.isClosed();
    }

    /** Sends the text to the printer; false when not connected or the write failed. */
    public boolean WIFI_Write(String text) {
        if (IsNoConnection()) return false;
        Socket target = socket;
        boolean[] written = {false};
        // The write runs on its own thread for the same reason as connect. The array carries the
        // result out of the lambda, and join makes it visible here.
        Thread write = new Thread(() -> {
            try {
                OutputStream out = target.getOutputStream();
                // Sent as UTF-8 bytes, with no other encoding for the printer.
                out.write(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                out.flush();
                written[0] = true;
            } catch (IOException e) {
                // not written
            }
        });
        write.start();
        try {
            write.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return written[0];
    }

    /** One print job: connects to ip:port, sends the text and closes. */
    public static void print(Context context, String ip, int port, String text) {
        // No handler, so no state messages. The write result is ignored, and stop always runs.
        WifiPrintDriver driver = new WifiPrintDriver(context, null);
        driver.WIFISocket(ip, port);
        driver.WIFI_Write(text);
        driver.stop();
    }

    public void stop() {
        // With no socket, stop does nothing and sends no state.
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
            socket = null;
            setState(STATE_NONE);
        }
    }
}
