/* Stand-in for the Epson ePOS2 SDK (not served by any registry here): network printer discovery, with the members the KOT screens call. Discovery looks for a printer answering on the printer port (9100) of this machine. */
package com.epson.epos2.discovery;

public interface DiscoveryListener {
    void onDiscovery(DeviceInfo deviceInfo);
}
