/* Stand-in for the Epson ePOS2 SDK (not served by any registry here): network printer discovery, with the members the KOT screens call. Discovery looks for a printer answering on the printer port (9100) of this machine. */
package com.epson.epos2.discovery;

import android.content.Context;

import com.epson.epos2.Epos2Exception;

import java.net.InetSocketAddress;
import java.net.Socket;

public class Discovery {
    public static final int TYPE_PRINTER = 1;
    public static final int FILTER_NAME = 0;
    static final String[] HOSTS = {"127.0.0.1"};
    static final int PRINTER_PORT = 9100;
    static Thread running;

    /** Probes the printer port of each host in the background and reports every printer that answers. */
    public static synchronized void start(Context context, FilterOption filterOption, DiscoveryListener listener) throws Epos2Exception {
        if (running != null && running.isAlive()) throw new Epos2Exception(Epos2Exception.ERR_PROCESSING);
        // Ignores filterOption, unlike the ePOS2 SDK, which filters found devices by it.
        running = new Thread(() -> {
            for (String host : HOSTS) {
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(host, PRINTER_PORT), 1000);
                    listener.onDiscovery(new DeviceInfo("Network printer " + host, host));
                } catch (Exception e) {
                    // no printer there
                }
            }
        });
        running.start();
    }

    public static synchronized void stop() throws Epos2Exception {
        if (running != null && running.isAlive()) throw new Epos2Exception(Epos2Exception.ERR_PROCESSING);
        running = null;
    }
}
